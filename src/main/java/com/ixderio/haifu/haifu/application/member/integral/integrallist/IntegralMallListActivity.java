/*
 * Shows a two-column grid of points-mall goods, lets a user look up a member by phone, and opens a
 * goods detail screen when an item is tapped. onCreate sets up the views, adapter and toolbar,
 * then loadingData starts the goods fetch. The view model runs each request on a pool thread and
 * posts the Response back to handler, which passes it to processListMessage or
 * processMemberMessage according to msg.what. A successful member lookup stores mMember, mPhone
 * and mMemberId, shows the member panel and reloads the list so every item carries the member's
 * available score. One TextWatcher caps both phone fields at 11 characters.
 */
package com.ixderio.haifu.haifu.application.member.integral.integrallist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.index.MyAdapter;
import com.ixderio.haifu.haifu.application.menumy.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.zbar.GiftScanActivity;
import com.ixderio.haifu.haifu.base.modle.EventMsg;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop;
import com.ixderio.haifu.haifu.base.modle.member.shop.ShopList;
import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralMallListBinding;
import com.ixderio.haifu.haifu.databinding.PopupwindowPhoneBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralMallListActivity extends BasicActivity implements View.OnClickListener{
    private IntegralMallListViewModel mViewModel;
    private ActivityIntegralMallListBinding mBind;
    private Context mContext;
    private EventBus mEventBus;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private EditText mEtPhone;
    //屏幕宽度
    private int mScreenWidth;

    private IntegralMallListAdapter mAdapter;
    private Member mMember;
    private ArrayList<IntegralShop> mList;
    private ShopList mData;
    private String mPhone;
    private int mMemberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this,R.layout.activity_integral_mall_list);
        mContext = this;
        mViewModel = new IntegralMallListViewModel(mContext);
        mEventBus = EventBus.getDefault();
        // The activity itself is registered, so EventBus finds the onEvent subscriber on it; the
        // matching unregister is in onDestroy.
        mEventBus.register(mContext);
        // The order matters: initView must set mScreenWidth before initAdapter reads it, and the
        // adapter must exist before initList starts a load whose result is written into mList.
        initView();
        initAdapter();
        initToolBar();
        initList();
    }


    //初始化控件
    private void initView(){
        setRefresh(mBind.stRefreshLayout);
        mBind.etIntegralPhone.addTextChangedListener(watcher);
        mBind.bnConversion.setOnClickListener(this);
        mBind.toolBar.ivFunction.setOnClickListener(this);
        mBind.bnIntegralLogin.setOnClickListener(this);
        WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();//获取屏幕宽高
        // This is the full display width in pixels; the adapter halves it to size each card.
        mScreenWidth = display.getWidth();//获取屏幕宽
    }

    //初始化适配器
    private void initAdapter(){
        mList = new ArrayList<>();
        // The adapter's even/odd margin rule assumes exactly this column count.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        mBind.rwIntegralList.setLayoutManager(layoutManager);
        // The adapter keeps this same list object, so later clear and addAll calls on mList
        // followed by notifyDataSetChanged are what refresh the grid.
        mAdapter = new IntegralMallListAdapter(mContext,mList,mScreenWidth);
        mBind.rwIntegralList.setAdapter(mAdapter);
    }
    //初始化列表
    private void initList(){
        // These two views must be looked up before loadingData runs, because loadingShow and
        // loadingHide use them straight away.
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout)findViewById(R.id.lt_load_refresh);
        loadingData(true,null);
    }

    //设置ToolBar
    private void initToolBar(){
        mBind.setToolbar(new ToolBar(getResources().getString(R.string.jifenshangcheng)));
        Toolbar toolbar = mBind.toolBar.toolBar;
        mBind.toolBar.ivFunction.setVisibility(View.VISIBLE);
        mBind.toolBar.ivFunction.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.member_scan));
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntegralMallListActivity.this.finish();
                }
            });
        }
    }
    //下拉刷新
    private void setRefresh(final SwipeRefreshLayout refreshLayout){
        // All four colour slots get the theme colour, so the refresh arrow stays one colour.
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor,
                R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);//开始刷新
                // Passing false hides the full-screen loading layer and leaves only the pull
                // spinner showing; the null phone makes this a list fetch, not a member lookup.
                loadingData(false,null);//开始第一页数据刷新
            }
        });
    }
    //显示输入手机号对话框
    private void showPhoneDialog(){
        View inflate = View.inflate(this, R.layout.popupwindow_phone, null);
        final MyAlertDialog dialog = new MyAlertDialog(mContext,inflate,true);
        final PopupwindowPhoneBinding bind = DataBindingUtil.bind(inflate);
        //设置监听器
        mEtPhone=  bind.etPhone;
        mEtPhone.addTextChangedListener(watcher);
        bind.bnPhoneCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod(bind.etPhone);
                dialog.closeDialog();
            }
        });
        bind.bnPhoneOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = bind.etPhone.getText().toString().trim();
                // getPhoneOk shows any error message and starts the lookup. The dialog closes only
                // when the same two checks pass, so an empty or badly formed number leaves it open
                // for correction.
                getPhoneOk(phone,bind.etPhone);
                if (!TextUtils.isEmpty(phone) && StringUtils.testPhoneNum(phone)) {//手机号有效则关闭对话框
                    dialog.closeDialog();
                }
            }
        });
    }

    //加载商品列表，有手机号时获取会员信息
    private void loadingData(boolean tag, String phone){
        // tag true shows the loading layer; tag false hides it for pull-to-refresh.
        if (tag){
            loadingShow();
        }else {
            loadingHide();
        }
        // No request is sent when offline, so no message will reach handler to clear the layer and
        // spinner; they are cleared here instead.
        if (!InternetUtils.isNetworkConnected(mContext)) {
            setFail("网络未连接");
            loadingHide();
            mBind.stRefreshLayout.setRefreshing(false);
        }else {
            // An empty phone fetches the goods list. Otherwise the member is looked up first, and
            // a successful lookup then calls loadingData again for the list, so a login makes two
            // requests one after the other.
            if (TextUtils.isEmpty(phone)){
                mViewModel.getListData(handler);
            }else {
                mViewModel.getMemberData(handler,phone);
            }

        }

    }
    //用于子线程刷新UI
    private Handler handler = new Handler(){
        // The handler is created on the main thread with the activity, so these results are
        // handled on the UI thread even though they are sent from pool threads.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case IntegralMallListViewModel.GET_INFO:
                    Response info = (Response)msg.obj;
                    processMemberMessage(info);
                    break;
                case IntegralMallListViewModel.GET_DATA:
                    Response data = (Response) msg.obj;
                    processListMessage(data);
                    break;
            }
            // The loading layer and spinner are cleared after every result, whether it succeeded,
            // failed or was null.
            loadingHide();
            mBind.stRefreshLayout.setRefreshing(false);
        }
    };
    //处理积分商品列表
    private void processListMessage(Response data){
        // A null Response shows nothing and leaves the current grid as it is.
        if (data == null) {
            return;
        }else {
            if (data.isSuccess()) {
                // mData is replaced before the goods list is checked, so it always holds the last
                // successful reply.
                mData = (ShopList)data.getData();
                mList.clear();
                ArrayList<IntegralShop> list = mData.getGiftsListDTOs();
                // mList has already been cleared, so a null goods list leaves the grid empty.
                if (list == null){mAdapter.notifyDataSetChanged();return;}
                for (IntegralShop shop : list){
                    // Each item gets -1 until a member has been looked up; after a lookup it gets
                    // that member's available score. For example, a member with 500 points makes
                    // every item carry 500.
                    shop.setMemberScore(mMember == null ? -1 : mMember.getAvailableScore());
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // The listener is set again on every successful load. Holders take the listener
                // when they are created, and this is done in the same main-thread pass as
                // notifyDataSetChanged.
                mAdapter.setOnItemClickListener(new MyAdapter.ViewHolder.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Before any login mPhone is null and mMemberId is 0, and these are passed
                        // to the detail screen as they are.
                        mViewModel.setOnItemClick(mList.get(position).getId(),mPhone,mMemberId);
                    }
                });
            }else {
                ConstraintUtils.showMessageCenter(mContext, data.getErr_msg());
            }
        }
    }
    //处理会员信息
    private void processMemberMessage(Response info){
        if (info == null) {
            return;
        }else {
            if (info.isSuccess()) {
                MemberInfo data = (MemberInfo)info.getData();
                if (data != null) {
                    mMember = data.getMemberInfo();
                    mPhone = mMember.getMobile();
                    // A null id from the member record is stored as 0.
                    mMemberId = mMember.getId() == null ? 0 : mMember.getId();
                    // The member detail panel replaces the login panel; nothing in this class
                    // switches them back.
                    mBind.ltIntegralDetail.setVisibility(View.VISIBLE);
                    mBind.ltIntegralLogin.setVisibility(View.GONE);
                    mBind.setMember(mMember);
                    //加载会员头像
                    if (!TextUtils.isEmpty(mMember.getHeadimgurl())) {
                        Glide.with(getApplicationContext())
                                .load(mMember.getHeadimgurl())
                                .transform(new BitmapTransformation[]{new CenterCrop(mContext),new GlideRoundTransform(this,8)})
                                .into(mBind.ivGood);
                    }
                    // The list is reloaded so each item gets the score of the member just loaded.
                    loadingData(true,null);
                }else {
                    // A successful reply with no member data is reported as an invalid member.
                    ConstraintUtils.showMessageCenter(mContext, getString(R.string.qingshuruyouxiaodehuiyuan));
                }
            }else {
                ConstraintUtils.showMessageCenter(mContext, info.getErr_msg());
            }
        }

    }
    //显示错误信息
    private void setFail(String msg){ConstraintUtils.showMessageCenter(mContext, msg);mBind.stRefreshLayout.setVisibility(View.VISIBLE);}
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bn_conversion://点击兑换
                showPhoneDialog();
                break;
            case R.id.bn_integral_login://登录
                // The page field goes through the same checks as the dialog field.
                getPhoneOk(mBind.etIntegralPhone.getText().toString().trim(),mBind.etIntegralPhone);
                break;
            case R.id.iv_Function:
                startActivity(new Intent(mContext, GiftScanActivity.class));
                break;
        }
    }
    //限制手机号输入长度
    TextWatcher watcher = new TextWatcher() {
        // onTextChanged stores the latest text here, and afterTextChanged checks its length
        // against the 11-character limit.
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        //在文本修改之前调用
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        //在文本修改时调用
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;//这里监听 文本改变后变量，记录监听文本变化
        }

        //在文本修改之后调用
        @Override
        public void afterTextChanged(Editable s) {
            // One watcher serves both the page field and the dialog field. The field whose text
            // changed is the one read and written.
            if (mEtPhone != null && s == mEtPhone.getText()) {
                editStart = mEtPhone.getSelectionStart();
                editEnd = mEtPhone.getSelectionEnd();
            }else {
                editStart = mBind.etIntegralPhone.getSelectionStart();
                editEnd = mBind.etIntegralPhone.getSelectionEnd();
            }

            // Example: typing a 12th digit at the end leaves the cursor at 12, so delete(11, 12)
            // removes that digit. setText then fires the watcher again, but the text is now 11
            // long and the check does not pass.
            if (temp.length() > 11) {//如果监听改变后文本大于 固定大小
                ConstraintUtils.showMessageCenter(mContext, "你输入的字数已经超过了限制！");
                s.delete(editStart - 1,editEnd);//删除最后输入的字
                //setText会再次触发监听并改写editStart，先保存光标位置
                int selection = editStart;
                if (mEtPhone != null && s == mEtPhone.getText()) {
                    mEtPhone.setText(s);
                    mEtPhone.setSelection(selection);
                }else {
                    mBind.etIntegralPhone.setText(s);
                    mBind.etIntegralPhone.setSelection(selection);
                }
            }

        }
    };
    //校验手机号并获取会员信息
    private void getPhoneOk(String phone,EditText etPhone){
        // Empty input and input that fails the phone-number check each get their own message. Only
        // valid input hides the keyboard and starts a member lookup.
        if (!TextUtils.isEmpty(phone)) {
            if (StringUtils.testPhoneNum(phone)) {//通过手机号获取会员信息
                hideInputMethod(etPhone);//如果信息通过则关闭输入法
                loadingData(true,phone);
            }else{
                ConstraintUtils.showMessageCenter(mContext, getString(R.string.qingshuruzhengqueshoujihao));
            }
        }else {
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.choose_employee_phone));
        }
    }

    //显示正在加载图标
    public void loadingShow(){
        // The loading image is started before its container is made visible.
        LoadingUtil.loadingShow(mContext, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }
    //隐藏正在加载图标
    public void loadingHide(){ltLoadRefresh.setVisibility(View.GONE);}

    //打开输入法
    public void showInputMethod(EditText editText){
        // SHOW_FORCED shows the keyboard even when the field did not get focus by user action.
        editText.requestFocus();
        InputMethodManager imm =(InputMethodManager)((Activity)mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    //隐藏输入法
    public void hideInputMethod(EditText editText){
        // The flag 0 hides the keyboard unconditionally, using the window token of the given
        // field.
        InputMethodManager imm =(InputMethodManager)((Activity)mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    /**
     * ThreadMode.MAIN delivers the event on the UI thread so views can be touched. priority orders
     * this subscriber against others for the same event type.
     */
    @Subscribe(priority = 80,threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg){
        // Only events tagged with the detail screen's name are handled. A non-null parameter
        // replaces mPhone, while a null one reloads with the phone already stored. If no phone is
        // stored, the reload fetches only the list.
        if ("IntegralMallDetailActivity".equals(eventMsg.getWhichActivity())){
            String phone = eventMsg.getParameter();
            if (phone != null) {
                mPhone = phone;
            }
            loadingData(true,mPhone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mEventBus and mContext are set together in onCreate, so this check only skips
        // unregistering if onCreate never reached them.
        if (mEventBus != null && mContext != null) {
            mEventBus.unregister(mContext);
        }
    }
}
