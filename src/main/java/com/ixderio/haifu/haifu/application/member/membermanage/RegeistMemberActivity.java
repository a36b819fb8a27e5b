/*
 * Registers a new member or edits an existing one, chosen by whether the intent carries a "member"
 * extra. With the extra the screen is in update mode and hides the verification-code, agreement
 * and phone views; without it a fresh Member is bound and the agreement box must be checked before
 * saving. Saving converts the bound Member to a MemberCommit on a background thread, sends it
 * through MemberService, stores the reply in saveResponse and signals the main-thread handler with
 * SAVE_DATA. On success the screen sets result 104, finishes and posts an EventMsg so the member
 * list reloads.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.membermanage.viewmodel.RegeistMemberViewModel;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.EventMsg;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.MemberCommit;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityRegeistMemberBinding;

import org.greenrobot.eventbus.EventBus;

/*******************************************************************************
 * 是注册和修改资料页面
 ******************************************************************************/

public class RegeistMemberActivity extends BasicActivity {

    /**
     * The what value the save thread sends to handler; handleMessage acts only on this value.
     */
    private final int SAVE_DATA = 100;

    // 绑定的布局文件
    private ActivityRegeistMemberBinding bind;
    // 这是自定义的loading动画
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;

    // 绑定数据
    private RegeistMemberViewModel model;
    // 上下文
    private Context context;
    // 会员信息
    private Member member;
    // 接口请求
    private MemberService service;
    // 保存请求的返回值
    private Response saveResponse;

    // 返回结果
    private static final int RESULT_CODE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(RegeistMemberActivity.this, R.layout.activity_regeist_member);
        context = this;
        service = new MemberService(context);
        // 获取传过来的数据
        member = (Member) getIntent().getSerializableExtra("member");
        // 初始化控件
        initToolBar();
        // initToolBar runs before initView, so the title depends only on the intent extra; the
        // save click reads isUpdate later, after initView has set it.
        initView();
        // 初始化点击事件
        initEvent();
    }

    /**
     * 初始化右上角按钮
     */
    private void initToolBar() {
        String title0 = context.getString(R.string.zhucehuiyuan);
        if (member != null){
            title0 = context.getString(R.string.bianjihuiyuan);
        }
        String title1 = context.getString(R.string.baocun);
        bind.toolBar.btnFuncotion.setVisibility(View.VISIBLE);
        bind.toolBar.btnFuncotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In register mode the agreement must be checked; in update mode the box is hidden
                // and saving goes ahead directly.
                if (!bind.getIsUpdate()){
                    // 判断是否点击协议
                    if (bind.cbAgree.isChecked()){
                        saveData();
                    }else {
                        ConstraintUtils.showMessageCenter(context, getString(R.string.qinggouxuan));
                    }
                }else {
                    saveData();
                }
            }
        });
        // 设置标题
        bind.setToolbar(new ToolBar(title0, title1));
        Toolbar toolbar = bind.toolBar.toolBar;
        // The navigation button finishes without saving or setting a result.
        if (null != toolbar) {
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
     * 保存数据
     */
    private void saveData() {
    	// The overlay is shown before the network check; setFail hides it again when offline.
    	loadingShow();
        if (InternetUtils.isNetworkConnected(context)){
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    // Serialising the Member and parsing the JSON as MemberCommit copies the
                    // values whose JSON keys match MemberCommit's fields.
                    MemberCommit memberCommit = gson.fromJson(gson.toJson(member), MemberCommit.class);
                    if (!bind.getIsUpdate()){
                        // Only registration sends the code typed in etPhoneCode.
                        memberCommit.setVerifyCode(bind.etPhoneCode.getText().toString());
                    }
                    // isUpdate tells the service which request to make; the reply is kept in
                    // saveResponse for showMessage, which runs after the handler receives
                    // SAVE_DATA.
                    saveResponse = service.updateRegisteMember(bind.getIsUpdate(), gson.toJson(memberCommit));
                    handler.sendEmptyMessage(SAVE_DATA);
                }
            });
            thread.start();
        }else {
            setFail("网络未连接");
        }
    }

    private void setFail(String str){
        ConstraintUtils.showMessageCenter(context, str);
        // Shows the message and hides the overlay; used when no request could be sent.
        loadingHide();
    }

    /**
     * 消息提示
     */
    private void showMessage(){
        // A null reply shows nothing; the handler has already hidden the overlay.
        if (saveResponse != null){
            if (saveResponse.isSuccess()){
                ConstraintUtils.showMessageCenter(context, getString(R.string.baocunchenggong));
                // Result code 104 with an empty intent tells the calling screen the save
                // succeeded.
                setResult(RESULT_CODE, new Intent());
                finish();
                // 给会员页面发送广播
                EventBus.getDefault().post(new EventMsg("RegeistMemberActivity"));
            }else {
                ConstraintUtils.showMessageCenter(context, saveResponse.getErr_msg());
            }
        }
    }

    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);

        // 判断页面显示怎样的类型
        if (member != null){
            // The birthday is parsed with Long.valueOf and formatted for the birth binding only
            // when present.
            if (member.getBirthday() != null){
                bind.setBirth(StringUtils.getTimeForStringSec(Long.valueOf(member.getBirthday())));
            }
            bind.rtCode.setVisibility(View.GONE);
            bind.ltAgree.setVisibility(View.GONE);
            bind.cmMemPhone.setVisibility(View.GONE);
            // isUpdate on the binding is the mode flag read by the save button and saveData.
            bind.setIsUpdate(true);
        }else {
            bind.setIsUpdate(false);
            bind.ltAgree.setVisibility(View.VISIBLE);
            bind.cbAgree.setChecked(true);
            // A blank Member is bound so saveData always has a Member to serialise.
            member = new Member();
        }

        bind.setMember(member);
        // The view model receives the binding and the mode after the member is bound.
        model = new RegeistMemberViewModel(context, bind, bind.getIsUpdate());
    }


    /**
     * 初始化点击事件
     */
    private void initEvent() {
    }

    /**
     * 显示正在刷新和隐藏刷新
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * 用于网络请求时的接受
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler was created on the main thread, so the overlay and showMessage update
            // views there rather than on the worker thread.
            loadingHide();
            switch (msg.what) {
                case SAVE_DATA:
                    showMessage();
                    break;
            }
        }
    };
}
