/*
 * Shows and edits one member's details: the balance, points, coupon and recharge rows open
 * sub-screens, and the name, sex and birthday rows open editors. Loading and saving go through
 * MemberInfoViewModel, which is built with this activity's handler, the member id and the phone;
 * that handler turns GET_INFO into a display refresh and, on a successful SAVE_INFO, reloads and
 * posts an EventMsg. Every editor changes the shared member object in place and passes the whole
 * object to saveData. The IS_MEMBER_THREE preference picks which response shape is read and
 * whether the discount row is shown. The activity registers itself on EventBus in onCreate and
 * unregisters in onDestroy, and reloads when a stored-value screen posts its event.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.IntegralSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.StoredValueSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.coupon.CouponCenterActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.stored.StoredActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.viewmodel.MemberInfoViewModel;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.EventMsg;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;
import com.ixderio.haifu.haifu.base.ui.PickViewTime;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogChooseYourself;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.databinding.ActivityMemberInfoBinding;
import com.ixderio.haifu.haifu.databinding.PopupwindowPhoneBinding;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  类描述：会员信息
 */
public class MemberInfoActivity extends BasicActivity implements View.OnClickListener {
    private ActivityMemberInfoBinding bind;
    private Context context;
    /**
     * Index 0 maps to sex 0 and index 1 to sex 1 in setSexDialog.
     */
    private static final String[] sexArr={"男","女"};

    /**
     * Starts as the "id" extra, or 0 when it is absent, and is replaced from the loaded member in
     * showMessage; openActivity passes it to each sub-screen.
     */
    private Integer mId;
    private String mPhone;
    /**
     * Null until the first GET_INFO; from then on showMessage always leaves a non-null Member,
     * which the editors change in place.
     */
    private Member member;

    private boolean isMemberTwo;
    private MemberService service;
    private MyThreadPool pool;
    public static final int GET_INFO=100;
    public static final int SAVE_INFO=105;
    //加载指示条
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private boolean isMemberThr;
    private EventBus eventBus;
    private HashMap<String, String> mHashMap;
    private MemberInfoViewModel mModel;

    /**
     * 适配检查功能权限
     */
    private List<RoleFunctionBean> list;

    private static final int REQUEST_STORENAME_CODE = 0x68;

    /**
     * Hides the overlay for every message, then dispatches on the code.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            switch (msg.what){
                case GET_INFO:
                    showMessage((Response)msg.obj);
                    break;
                case SAVE_INFO:
                    Response response = (Response) msg.obj;
                    // On success the data is reloaded and an event is posted; a null response only
                    // hides the overlay.
                    if (response != null && response.isSuccess()){
                        mModel.getData(true);
                        // 会员列表页据此刷新
                        eventBus.post(new EventMsg("MemberInfoActivity"));
                    }else if(response!=null){
                        ConstraintUtils.showMessageCenter(context, response.getErr_msg());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind= DataBindingUtil.setContentView(this,R.layout.activity_member_info);
        context=this;
        list = MyInfoUtils.getInstance(context).getDataList("RoleFunctionBean",context, RoleFunctionBean.class);
        // Defaults to false when the preference was never written.
        isMemberThr = MyInfoUtils.getInstance(context).getMySharedPreferences().getBoolean("IS_MEMBER_THREE",false);
        eventBus = EventBus.getDefault();
        // Registers this activity, since context is this, which is the same object onDestroy
        // unregisters.
        eventBus.register(context);
        service=new MemberService(context);
        mPhone = getIntent().getStringExtra("phone");
        mId=getIntent().getIntExtra("id",0);
        mHashMap = new HashMap<>();
        // The handler passed here is the one that handles GET_INFO and SAVE_INFO.
        mModel = new MemberInfoViewModel(this,isMemberThr,handler,mId,mPhone);
        initToolBar();
        initView();
        // The first load runs only after the toolbar, views and pool are set up.
        mModel.getData(true);
        initEvent();
    }

    private void initToolBar() {
        String title = getResources().getString(R.string.hyxx);
        /** 没有第二个功能的Title */
        bind.setToolbar(new ToolBar(title));

        Toolbar toolbar = bind.toolBar.toolBar;
        if (toolbar!=null){
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initEvent() {
        isMemberTwo = isMemberTwo(list);
        bind.setIsMemberTwo(isMemberTwo);
    }

    /**
     *  判断权2级是否存在
     */
    private boolean isMemberTwo(List<RoleFunctionBean> list){
        // No saved role list gives false; otherwise the first entry with code 59014 and type
        // "menu" gives true.
        if (list==null) return false;
        for (int i=0,count = list.size(); i<count;i++){
            if ((59014==list.get(i).code)&&("menu".equals(list.get(i).type))){
                return true;
            }
        }
        return false;
    }

    private void initView() {
        loadingImageView=(ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh=(LinearLayout)findViewById(R.id.lt_load_refresh);
        // The discount row and its divider are shown only when the flag is set; otherwise the
        // layout's defaults stay.
        if (isMemberThr){
            bind.ltDiscount.setVisibility(View.VISIBLE);
            bind.twLine2.setVisibility(View.VISIBLE);
        }
        pool=new MyThreadPool();
        bind.ltChuzhi.setOnClickListener(this);
        bind.ltKeyong.setOnClickListener(this);
        bind.ltDiscount.setOnClickListener(this);
        bind.rtRecharge.setOnClickListener(this);

        bind.cmMemName.setOnClickListener(this);
        bind.cmMemSex.setOnClickListener(this);
        bind.cmMemBirth.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lt_chuzhi:
                openActivity(mId,StoredValueSubsidiaryActivity.class,null);
                break;
            case R.id.lt_keyong:
                openActivity(mId,IntegralSubsidiaryActivity.class,null);
                break;
            case R.id.lt_discount:
                // The coupon center opens only when the count is non-null and above zero; a count
                // of 0 or null ignores the tap.
                if (member != null && member.getAvailableCouponCount() != null && member.getAvailableCouponCount() > 0)
                    openActivity(mId,CouponCenterActivity.class,null);
                break;
            case R.id.rt_recharge:
                // Ignored until the first load has set member.
                if (member != null)
                    openActivity(mId,StoredActivity.class,new String[]{"availableBalance",String.valueOf(member.getAvailableBalance()),"mobile",member.getMobile()});
                break;
            case R.id.cm_mem_name:
                // 修改名称
                showNameDialog();
                break;
            case R.id.cm_mem_birth:
                // 修改生日
                if (member != null)
                    setBirth(member.getBirthday());
                break;
            case R.id.cm_mem_sex:
                // 修改性别
                setSexDialog();
                break;
        }
    }

    /**
     * str holds key/value pairs in order: {"availableBalance","12.5","mobile","m"} gives two
     * putExtra calls, at i=0 and i=2; a null str sends only the id.
     */
    private void openActivity(Integer id,Class<?> cls,String[] str){
        // A null id opens nothing.
        if (id==null) return;
        Intent intent = new Intent(context,cls);
        intent.putExtra("id",id);
        if (str!=null){
            for (int i=0,count=str.length;i<count;i+=2){
                intent.putExtra(str[i],str[i+1]);
            }
        }
        startActivity(intent);
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    private void showMessage(Response response){
        if (response!=null){
            if (response.isSuccess()){
                // The flag decides whether the payload is a Member itself or a MemberInfo that
                // wraps one.
                if (isMemberThr){
                    member = (Member) response.getData();
                }else {
                    MemberInfo memberInfo=(MemberInfo)response.getData();
                    if (memberInfo != null)
                        member=memberInfo.getMemberInfo();
                }
            }else{
                // After a failure, member keeps whatever the last successful load set.
                ConstraintUtils.showMessageCenter(context,response.getErr_msg());
            }
        }
        // After this line member is never null, so the click handlers and editors can use it; an
        // empty Member shows blank fields.
        member= member ==null?new Member(): member;
        // The id comes from memberId in one shape and from id in the other, and is copied into id
        // so getId agrees in both.
        mId = isMemberThr?member.getMemberId():member.getId();
        member.setId(mId);
        bind.setMember(member);
        // Birthday and register time are millisecond counts stored as strings and parsed with
        // Long.valueOf, so they must hold digits only.
        if(!TextUtils.isEmpty(member.getBirthday()))
            bind.setBirth(StringUtils.getTimeForStringSec(Long.valueOf(member.getBirthday())));
        if (!TextUtils.isEmpty(member.getRegisterTime()))
            bind.setDate(StringUtils.getTimeForString(Long.valueOf(member.getRegisterTime())));


        /** 加载头像 */
        Glide.with(getApplicationContext())
                .load(TextUtils.isEmpty(member.getHeadimgurl())?(R.mipmap.icon_member_default):member.getHeadimgurl())
                .transform(new BitmapTransformation[]{new CenterCrop(context),new GlideCircleTransform(MemberInfoActivity.this)})
                .into(bind.iwHeadIcon);
    }

    public void setFail(String str) {
        ConstraintUtils.showMessageCenter(context,str);
        loadingHide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data intent is ignored, even for REQUEST_STORENAME_CODE.
        if (data == null){
            return;
        }
        switch (requestCode){
            case REQUEST_STORENAME_CODE:
                //录入风格，更新UI
                mModel.getData(true);
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN, priority = 80)
    public void onEvent(EventMsg eventMsg) {   //event为post的信息类
        if ("StoredActivity".equals(eventMsg.getWhichActivity())){
            mModel.getData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus != null && context != null) {
            eventBus.unregister(context);       //:此处不传递字符串，是按照对象区分注册对象的
        }
    }


    /**
     *  选性别 提交数据
     */
    private void setSexDialog() {
        // The chosen text is written into bind.cmMemSex by the dialog, and an unmatched string
        // leaves sex unchanged but still saves.
        new DialogChooseYourself(context,sexArr, bind.cmMemSex){
            @Override
            public void writeOkButtonYouselfSuccess(String str){
                if ("男".equals(str)){
                    member.setSex(0);
                }else if ("女".equals(str)){
                    member.setSex(1);
                }
                mModel.saveData(true,member);
            }
        }.showDialog();
    }

    /**
     *  选时间  提交数据
     */
    public void setBirth(String time) {
        PickViewTime option= new PickViewTime(context, TimePickerView.Type.YEAR_MONTH_DAY);
        // The upper year bound is the text before the first "-" of the formatted current time,
        // parsed as an int.
        int curTime = Integer.parseInt(StringUtils.getTimeForStringSec(System.currentTimeMillis()).split("-")[0]);
        option.setRange(1900,curTime);
        // The picker opens on the stored birthday when there is one, otherwise on today.
        if(TextUtils.isEmpty(time)){
            option.setTime(new Date(System.currentTimeMillis()));
        }else{
            option.setTime(new Date(Long.valueOf(time)));
        }
        option.show();
        option.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                long timeLong=date.getTime();
                // A date later than now is rejected with a toast, and nothing is saved.
                if(System.currentTimeMillis()<timeLong){
                    ConstraintUtils.showMessageCenter(context,context.getString(R.string.bukedayu));
                    return;
                }
                // The display changes before the save, and the value is stored as milliseconds in
                // text, the same form showMessage parses.
                bind.setBirth(StringUtils.getTimeForStringSec(timeLong));
                member.setBirthday(String.valueOf(timeLong));
                mModel.saveData(true,member);
            }
        });
    }


    /**
     *  流程： 点击名称区 显示 alert   点击ok 关闭dialog 且当前页面失去焦点 推至底端（输入法消失）
     */
    private void showNameDialog() {
        final View v = View.inflate(this, R.layout.popupwindow_phone, null);
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this,v,true);
        // This local bind shadows the activity's binding, so inside this method it refers to the
        // dialog's layout.
        final PopupwindowPhoneBinding bind = DataBindingUtil.bind(v);
        final EditText etPhone = bind.etPhone;
        bind.bnName.setText(getString(R.string.member_nickname_edit));
        // Switched to plain text input so the nickname can hold any characters.
        etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        bind.bnPhoneCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod(bind.etPhone);
                myAlertDialog.closeDialog();
            }
        });
        bind.bnPhoneOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = bind.etPhone.getText().toString().trim();
                // Blank or whitespace-only input returns and leaves the dialog open.
                if (TextUtils.isEmpty(trim)) return;
                hideInputMethod(bind.etPhone);
                myAlertDialog.closeDialog();
                // 提交数据 并 更新成功刷新数据
                member.setName(trim);
                mModel.saveData(true, member);
            }
        });
    }

    public void hideInputMethod(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token with flag 0 to close the keyboard before the dialog
        // closes.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); //隐藏键盘
    }

}
