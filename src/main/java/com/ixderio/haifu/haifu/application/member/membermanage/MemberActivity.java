/*
 * Looks up a member by an 11-character phone number and opens the member detail screen for it; the
 * toolbar function icon opens member registration instead. A text watcher switches the OK button
 * on only at exactly 11 characters, and a tap runs searchMember, which checks the number and the
 * network, shows the loading overlay and calls MemberService.searchMemberInfo on a MyThreadPool
 * thread. That worker stores the Response in a field and posts CHECK_MEMBER_DATA to the handler,
 * which hides the overlay, clears the searching flag and then starts MemberInfoActivity or reports
 * the error. The searching flag and the saved phone tie each tap to exactly one result.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.ResponseLogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityMemberBinding;

public class MemberActivity extends BasicActivity implements View.OnClickListener{
    private ActivityMemberBinding bind;
    private Context context;
    private MemberService service;
    private MyThreadPool pool;
    /**
     * Message code posted by the lookup worker and matched in handleMessage.
     */
    private static final int CHECK_MEMBER_DATA=0X66;
    /**
     * Written on a pool thread and read in the handler; only one search runs at a time.
     */
    private Response checkMemberResponse;
    /** Phone number of the lookup in progress. */
    private String checkMemberPhone;
    /** True while a lookup is running, so further taps are ignored. */
    private boolean searching;
    //加载指示条
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * each message is handled on the main looper, where views may be touched.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The overlay is hidden for every message, before the switch on what.
            loadingHide();
            switch (msg.what){
                case CHECK_MEMBER_DATA:
                    searching=false;
                    startDetailActivity();
                    break;
            }
        }
    };

    /**
     * 开启会员详情
     */
    private void startDetailActivity() {
        // A null response shows nothing; with searching already cleared, the next tap can start a
        // new lookup.
        if (checkMemberResponse!=null){
            if (checkMemberResponse.isSuccess()) {
                Intent intentDetail=new Intent(context,MemberInfoActivity.class);
                // The phone that was looked up is passed on, whatever the field holds now.
                intentDetail.putExtra("phone",checkMemberPhone);
                startActivity(intentDetail);
                // Clearing the field fires the text watcher, which turns the OK button off until
                // 11 characters are typed again.
                bind.etPhone.getText().clear();
            }else{
                //错误信息
                ResponseLogoutUtils.sendErrMsg(context,checkMemberResponse.getErr_code(),checkMemberResponse.getErr_msg());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind= DataBindingUtil.setContentView(this,R.layout.activity_member);
        context=this;
        service=new MemberService(context);
        pool=new MyThreadPool();
        initView();
        initToolBar();
    }

    private void initView() {
        loadingImageView=(ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh=(LinearLayout)findViewById(R.id.lt_load_refresh);
        bind.etPhone.addTextChangedListener(textWatcherPhone);
    }

    private void initToolBar() {
        String title = getResources().getString(R.string.huiyuan);
        bind.setToolbar(new ToolBar(title));

        Toolbar toolbar = bind.toolBar.toolBar;
        // The function icon is made visible here and routed to onClick, where it opens
        // RegeistMemberActivity.
        bind.toolBar.ivFunction.setVisibility(View.VISIBLE);
        bind.toolBar.ivFunction.setOnClickListener(this);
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

    /**
     * Exactly 11 characters enables the button: a 10-character entry gets the pressed background
     * and a null listener, so taps do nothing; the 11th character restores the ok_btn drawable and
     * this activity as listener.
     */
    private void setLoginButtonBg(String pwd) {
        if (TextUtils.isEmpty(pwd) || pwd.length() != 11){
            bind.okButton.setBackgroundResource(R.mipmap.ok_btn_bg_press);
            bind.okButton.setOnClickListener(null);
        }else{
            bind.okButton.setBackgroundResource(R.drawable.ok_btn);
            bind.okButton.setOnClickListener(this);
        }
    }

    /** 电话号EditText区域文字变化监听 */
    public TextWatcher textWatcherPhone= new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, including the clear after a successful lookup.
            String num = String.valueOf(s);
            setLoginButtonBg(num);
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_Function: {
                Intent intentReg=new Intent(context,RegeistMemberActivity.class);
                startActivity(intentReg);
            }
                break;
            case R.id.ok_button:
                searchMember();
                break;
        }
    }

    private void searchMember() {
        final String phone=bind.etPhone.getText().toString();
        // A tap while a lookup is still running returns here, so a second request cannot overwrite
        // checkMemberResponse before it is read.
        if (searching){
            return;
        }
        // Any other length returns with no message.
        if (!TextUtils.isEmpty(phone)&&phone.length()==11){
            // An 11-character entry that fails testPhoneNum gets the invalid-number toast instead
            // of a request.
            if (StringUtils.testPhoneNum(phone)){
                // This check comes before searching is set, so with no network the screen stays
                // ready for another tap.
                if (!InternetUtils.isNetworkConnected(context)) {
                    ConstraintUtils.showMessageCenter(context,"网络未连接");
                    loadingHide();
                    return;
                }
                loadingShow();
                searching=true;
                // Saved before submitting, so the detail screen gets the number that was searched
                // even if the field is edited meanwhile.
                checkMemberPhone=phone;
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        // The field is written first and the message sent after it, so the handler
                        // reads the finished response.
                        checkMemberResponse=service.searchMemberInfo(phone, MemberInfo.class);
                        handler.sendEmptyMessage(CHECK_MEMBER_DATA);
                    }
                });
            }else{
                ConstraintUtils.showMessageCenter(context, getString(R.string.qingshuruzhengqueshoujihao));
            }
        }
    }

    public void loadingShow() {
        // Hands the image view to LoadingUtil and shows the container; loadingHide only hides the
        // container again.
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
