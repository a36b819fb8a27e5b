/*
 * Shows the member service agreement from a bundled HTML asset in a WebView, under a toolbar whose
 * back arrow closes the screen. onCreate sets up the toolbar, then on API levels 11 to 16 removes
 * three built-in JavaScript interfaces before initWebView enables JavaScript and zoom and loads
 * the page.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityMemberAgreeBinding;

/**
 * 类描述：会员协议
 */
public class MemberAgreeActivity extends BasicActivity {
    private ActivityMemberAgreeBinding bind;
    private Context context;
    //消息内容
    private WebView wwMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind= DataBindingUtil.setContentView(this,R.layout.activity_member_agree);
        wwMessage=bind.wwMessage;
        context=this;
        initToolBar();
        /** 旧版本WebView移除系统自带的JS接口 */
        if(Build.VERSION.SDK_INT>10&&Build.VERSION.SDK_INT<17){//>10即3.0及以上//<17小于4.2
            fixWebView();
        }
        initWebView();
    }

    private void initToolBar() {
        String title = getString(R.string.huiyuanfuwuxie);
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

    private void initWebView() {
        setWebSetting(wwMessage.getSettings());
        // The page is read from the app's assets folder, so no network is needed.
        wwMessage.loadUrl("file:///android_asset/jsWeb/agree.html");
    }

    /**
     * Turns on JavaScript, lets scripts open windows without a user gesture, and enables zoom with
     * on-screen controls.
     */
    private void setWebSetting(WebSettings settings){
        settings.setJavaScriptEnabled(true);//启用JS脚本
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高网页渲染的优先级
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
    }

    /**
     * removeJavascriptInterface exists from API 11, which the caller's version check guarantees.
     */
    @TargetApi(11)
    private void fixWebView() {
        wwMessage.removeJavascriptInterface("searchBoxJavaBridge_");
        wwMessage.removeJavascriptInterface("accessibility");
        wwMessage.removeJavascriptInterface("accessibilityTraversal");
    }
}
