/*
 * Shows one points-mall item and lets a member exchange points for it. The goods id, member id and
 * phone come from the intent. The view model fetches the item detail and, when a phone is known,
 * the member's data on a thread pool, and each reply arrives on mHandler tagged GET_DETAIL,
 * GET_INFO or EXCHANGE_DETAIL. The two fetches can finish in either order, so the flags
 * isDetailComplete and isMemberComplete let whichever reply arrives second set the exchange
 * button's state. A visitor without a member id is asked for a phone number, which is looked up as
 * a member; after a successful exchange both fetches run again and an EventBus message tells
 * earlier screens to refresh.
 */
package com.ixderio.haifu.haifu.application.member.integral.integrallist;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralMallDetail;
import com.ixderio.haifu.haifu.base.modle.member.sub.Conversion;
import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralMallDetailBinding;
import com.ixderio.haifu.haifu.databinding.DialogFinancialExchangeBinding;
import com.ixderio.haifu.haifu.databinding.PopupwindowPhoneBinding;

public class IntegralMallDetailActivity extends BasicActivity implements View.OnClickListener{
    private ActivityIntegralMallDetailBinding mBind;
    private Context mContext;
    /**
     * 0 means no member is known yet; processMemberData fills it in after a successful phone
     * lookup.
     */
    private int mMemberId;
    private int mAvailableScore;
    private IntegralMallDetailViewModel mViewModel;
    private int mGoodsId;
    private IntegralMallDetail mDetail;
    private String mPhone;
    /**
     * Each flag turns true once its reply has been processed; the button state is computed only
     * when both are true, and isDetailComplete is set only after mDetail is known to be non-null.
     */
    private boolean isMemberComplete=false;
    private boolean isDetailComplete=false;
    private EditText mEtPhone;
    /**
     * Created in a field initializer on the main thread, so the process methods it dispatches to
     * can update views directly.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case IntegralMallDetailViewModel.GET_DETAIL:
                    processDetailData((Response) msg.obj);
                    break;
                case IntegralMallDetailViewModel.EXCHANGE_DETAIL:
                    processExchangeData((Response)msg.obj);
                    break;
                case IntegralMallDetailViewModel.GET_INFO:
                    processMemberData((Response)msg.obj);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind= DataBindingUtil.setContentView(this,R.layout.activity_integral_mall_detail);
        mContext=this;
        mMemberId=getIntent().getIntExtra("memberId",0);
        mGoodsId=getIntent().getIntExtra("goodsId",0);
        mPhone=getIntent().getStringExtra("phone");
        mViewModel=new IntegralMallDetailViewModel(mContext,mGoodsId);
        initView();
        initToolBar();
        getData();
    }

    private void getData() {
        mViewModel.getDetail(mHandler);
        // With no phone there is no member lookup to wait for, so the member side is marked
        // complete at once and the detail reply alone sets the button.
        if(TextUtils.isEmpty(mPhone))
            isMemberComplete=true;
        else
        mViewModel.getMemberData(mHandler,mPhone);
    }

    private void initToolBar() {
        mBind.setToolbar(new ToolBar(getString(R.string.member_integral_exchange_detail)));
        Toolbar toolbar = mBind.toolBar.toolBar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initView() {
        mBind.twExchange.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tw_exchange:
                clickExchangeView();
                break;
        }
    }
    private void clickExchangeView(){
        // Taps are ignored until the detail is loaded, and also when a known member's available
        // score minus the item's score is negative; for example, 50 available against an item
        // costing "80" gives -30, so nothing happens.
        if(mDetail==null||(mMemberId!=0&&mAvailableScore-Integer.parseInt(mDetail.getScore())<0)) return;
        // A known member with stock left gets the confirm dialog; without a member id the phone
        // dialog comes first so a member can be found; with a remainCount of 0 or less the tap
        // does nothing.
        if(mMemberId!=0&&mDetail.getRemainCount()>0){
            showExchangePop();
        }else if(mDetail.getRemainCount()>0){
            showPhoneDialog();
        }
    }

    private void showPhoneDialog() {
        View view=View.inflate(this,R.layout.popupwindow_phone,null);
        final  MyAlertDialog dialog=new MyAlertDialog(mContext,view,true);
         final PopupwindowPhoneBinding bind= DataBindingUtil.bind(view);
        mEtPhone = bind.etPhone;
        // mEtPhone is assigned before the watcher is attached because the watcher reads that field
        // to place the cursor.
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
                if(!TextUtils.isEmpty(phone)){
                    // Only a number that passes StringUtils.testPhoneNum starts the member lookup;
                    // an empty field and an invalid number each get their own message and keep the
                    // dialog open.
                    if(StringUtils.testPhoneNum(phone)){
                        hideInputMethod(bind.etPhone);
                        // The phone is kept in mPhone so the refresh after a successful exchange
                        // can look the member up again.
                        mPhone=phone;
                        mViewModel.getMemberData(mHandler,mPhone);
                        dialog.closeDialog();
                    }else{
                        ConstraintUtils.showMessageCenter(mContext,getString(R.string.qingshuruzhengqueshoujihao));
                    }
                }else{
                    ConstraintUtils.showMessageCenter(mContext,getString(R.string.choose_employee_phone));
                }
            }
        });
    }
    public void hideInputMethod(EditText editText) {
        // The cast holds because mContext is this activity, set in onCreate.
        InputMethodManager imm = ((InputMethodManager) ((Activity) mContext)
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }
    private void showExchangePop() {
        View view=View.inflate(this,R.layout.dialog_financial_exchange,null);

        final  MyAlertDialog dialog=new MyAlertDialog(mContext,view,false);
        DialogFinancialExchangeBinding binding=DataBindingUtil.bind(view);
        binding.bnCancleDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.closeDialog();
            }
        });
        binding.bnOkDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the current member and goods ids; the view model sends it to
                // the service as JSON.
                Conversion conversion=new Conversion(mMemberId,mGoodsId);
                dialog.closeDialog();
                mViewModel.exchange(mHandler,conversion);
            }
        });
    }

    private void processDetailData(Response object){
        if(object==null)return;
        if(object.isSuccess()){
            mDetail = (IntegralMallDetail) object.getData();
            if(mDetail!=null) {
                isDetailComplete=true;
                mBind.setDetail(mDetail);
                // An exchange limit of exactly 99999999 is shown with the no-limit text; any other
                // value, such as 3, is shown between the per-exchange prefix and the times suffix.
                mBind.twIntegralLimitValue.setText(mDetail.getExchangeLimit()==99999999?getString(R.string.member_integral_exchange_no_limit):getString(R.string.member_integral_every_exchange)+mDetail.getExchangeLimit()+getString(R.string.member_integral_times));
                // The image is loaded only when a URL is present, center-cropped and then passed
                // through GlideRoundTransform.
                if(!TextUtils.isEmpty(mDetail.getImageUrl()))
               Glide.with(getApplicationContext()).load(mDetail.getImageUrl()).transform(new CenterCrop(mContext), new GlideRoundTransform(this,8)).into(mBind.iwIntegralIcon);
                if(isMemberComplete&&isDetailComplete) {
                    // enoughState is true when the score is insufficient: a known member whose
                    // available score minus the cost is negative. That gives state 1; otherwise
                    // state 2 if stock remains and 3 if not. With no member id it is always false,
                    // so only stock decides.
                    boolean enoughState=mMemberId!=0&&mAvailableScore-Integer.parseInt(mDetail.getScore())<0;
                    setExchangeUI(enoughState? 1 : mDetail.getRemainCount() > 0 ? 2 : 3);
                }
            }
        }else{
            ConstraintUtils.showMessageCenter(mContext,object.getErr_msg());
        }
    }

    private void processExchangeData(Response object) {
        if(object==null)return;
        if(object.isSuccess()){
            ConstraintUtils.showMessageCenter(mContext,"兑换成功");
            // Both flags are reset so the button keeps its current look until both refreshed
            // replies have arrived.
            isMemberComplete=false;
            isDetailComplete=false;
            mViewModel.getDetail(mHandler);
            mViewModel.getMemberData(mHandler,mPhone);
            // A null phone makes the event carry only the class name.
            mViewModel.refreshPreActivity("IntegralMallDetailActivity",null);
        }else{
            ConstraintUtils.showMessageCenter(mContext,object.getErr_msg());
        }
    }
    private void processMemberData(Response response) {

        if(response==null)return;
        if(response.isSuccess()){
            MemberInfo info = (MemberInfo) response.getData();
            if(info!=null){
                Member member = info.getMemberInfo();

                if(member!=null){
                    isMemberComplete=true;
                    // A member id of 0 here means the member was found by phone rather than passed
                    // in; the success message and the event carrying the mobile number are sent in
                    // that case, and the id is filled in just below.
                    if(mMemberId==0){
                        ConstraintUtils.showMessageCenter(mContext,getString(R.string.member_integral_login_success));
                        mViewModel.refreshPreActivity("IntegralMallDetailActivity",member.getMobile());
                    }
                       // A null id or score from the server becomes 0, so a member without an id
                       // stays unknown and a null score counts as no points.
                       mMemberId=member.getId()==null?0:member.getId();
                    mAvailableScore=member.getAvailableScore()==null?0:member.getAvailableScore();
                }
                   // As in processDetailData, the button state is computed here only when the
                   // detail reply has already arrived.
                   if(isMemberComplete&&isDetailComplete) {
                       boolean enoughState=mMemberId!=0&&mAvailableScore-Integer.parseInt(mDetail.getScore())<0;
                       setExchangeUI(enoughState?1:mDetail.getRemainCount()>0?2:3);
                   }
            }
        }else{
            ConstraintUtils.showMessageCenter(mContext,response.getErr_msg());
        }
    }

    private void setExchangeUI(int i) {
        mBind.twExchange.setText((i==1)?getString(R.string.member_integral_score_not_enough):(i==2)?getString(R.string.member_integral_exchange_now):getString(R.string.member_integral_exchange_nothing));
        // Only state 2 gets the theme colour; states 1 and 3 are grey. The button stays clickable
        // in every state, and clickExchangeView checks the conditions again on each tap.
        mBind.twExchange.setBackgroundColor(i==2?ContextCompat.getColor(mContext,R.color.themeColor):ContextCompat.getColor(mContext,R.color.integral_grey_text));
    }
    TextWatcher watcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            if (mEtPhone != null) {
                editStart = mEtPhone.getSelectionStart();
                editEnd = mEtPhone.getSelectionEnd();
                // Keeps the phone input to 11 characters by deleting the character just before the
                // cursor, then placing the cursor where the deleted character was.
                if (temp.length() > 11) {
                    ConstraintUtils.showMessageCenter(mContext, "你输入的字数已经超过了限制！");
                    // Trace: typing a 12th digit with the cursor at the end gives editStart 12, so
                    // the range 11 to 12 is removed, dropping the digit just typed, and the cursor
                    // goes back to 11.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // setText fires the watcher again, but the text now has 11 characters, so no
                    // second deletion happens.
                    mEtPhone.setText(s);
                    mEtPhone.setSelection(tempSelection);
                }
            }

        }
    };
}
