/*
 * Shows a titled web page, such as an agreement, in a WebView. jumpToAgreementWebActivity packs
 * the title and URL into the intent, and onCreate builds the views before initData reads those
 * extras, because the title view and WebView must exist first.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.BaseActivity;

public class PlatformAgreementActivity extends BaseActivity {


    private static final String WEB_PATH = "WEB_PATH";
    private static final String WEB_TITLE = "WEB_TITLE";
    private WebView webAgreement;
    private TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_agreement);
        initView();
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        if(intent != null){
            String path = intent.getStringExtra(WEB_PATH);
            String title = intent.getStringExtra(WEB_TITLE);
            tvTitle.setText(title);
            // An empty or missing path leaves the WebView blank while the title is still set; a
            // missing title sets null text.
            if(!TextUtils.isEmpty(path)){
                webAgreement.loadUrl(path);
            }
        }
    }

    private void initView() {
        Toolbar toolbarBackW = (Toolbar)findViewById(R.id.toolbar_back_w);
        tvTitle = (TextView)findViewById(R.id.toolbar_title);
        if(toolbarBackW != null){
            toolbarBackW.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        webAgreement = (WebView)findViewById(R.id.web_agreement);
        WebSettings settings = webAgreement.getSettings();
        setWebSetting(settings);
    }

    private void setWebSetting(WebSettings settings) {
        // JavaScript is enabled and may open windows by itself, and zoom and on-screen zoom
        // controls are on, for whatever page the URL points to.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);

    }

    /**
     * Other screens open this page through this method, since the extra keys are private
     * constants.
     */
    public static void jumpToAgreementWebActivity(Context context, String title, String url){
        Intent intent = new Intent(context,PlatformAgreementActivity.class);
        intent.putExtra(WEB_TITLE,title);
        intent.putExtra(WEB_PATH,url);
        context.startActivity(intent);
    }
}
