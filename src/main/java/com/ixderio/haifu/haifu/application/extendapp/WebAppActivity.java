/*
 * Opens one extension app in a WebView. The id and title come from the launching intent,
 * ExtendService.getApplicationCode fetches the app's start URL, and the page loads once that
 * arrives. A ValueAnimator-driven progress bar follows the page's load progress. The load and
 * error views switch on the service's message codes, and the data-bound toolbar's navigation
 * button closes the screen.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendCodeBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityWebappBinding;

public class WebAppActivity extends BasicActivity {
    private ActivityWebappBinding bind;
    private WebView wwMessage;
    private Context context;
    View loadView, errorView;
    private ProgressBar progressBar;
    ValueAnimator progressAnimator;
    /**
     * LogoutUtils.logout receives this handler on code 1111. Code 1000 shows the text in msg.obj,
     * 1001 clears login content, and 1002 shows a fixed failure notice.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(WebAppActivity.this, message);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(WebAppActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(WebAppActivity.this, "操作失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_webapp);
        wwMessage = bind.wwMessage;
        context = this;
        loadView = findViewById(R.id.lt_load_refresh);
        errorView = findViewById(R.id.lt_loadfail);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        initToolBar();
        //兼容低版本
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            // This runs only on API levels 11 through 16. removeJavascriptInterface exists from
            // API 11, which matches the @TargetApi on fixWebView.
            fixWebView();
        }
        // The bar starts at 0, so this animates it from 0 to 5 and shows activity while the start
        // URL is still being fetched.
        setBarProgress(5);
        initWebView();

    }

    private void initToolBar() {
        String title = getIntent().getStringExtra("title");
        bind.setToolbar(new ToolBar(title));
        Toolbar toolsbar = bind.toolBar.toolBar;
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);

            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initWebView() {
        WebSettings settings = wwMessage.getSettings();
        setWebSetting(settings);

        // A missing id defaults to 0 and is still sent to the server.
        long id = getIntent().getLongExtra("id", 0L);
        ExtendService es = new ExtendService(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        loadView.setVisibility(View.GONE);
                        ExtendCodeBean.DataBean d = (ExtendCodeBean.DataBean) msg.obj;
                        if (d != null) {
                            // Only a successful response with non-null data starts loading a page.
                            // From then on the WebChromeClient's reports drive the progress bar.
                            wwMessage.loadUrl(d.getFirstUrl());
                        }
                        break;
                    case 3:
                        // On failure the error view replaces the load view and the progress bar is
                        // hidden. The WebView stays empty.
                        errorView.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);

                        break;
                    case 1111:
                        LogoutUtils.logout(WebAppActivity.this, handler);
                        break;
                }

                return false;
            }

        }), MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null"), this);
        es.getApplicationCode(id);
    }

    private void setWebSetting(WebSettings settings) {
        // JavaScript, script-opened windows and DOM storage are enabled so the loaded web app can
        // run scripts and use local storage.
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        //是否显示缩放按钮
        settings.setDisplayZoomControls(true);
        //开启 DOM 存储
        settings.setDomStorageEnabled(true);
        wwMessage.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });//设置 网页打开在webview上，而不是自带的浏览器
        wwMessage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebChromeClient reports progress from 0 to 100, and each report restarts the
                // bar animation toward that value.
                setBarProgress(newProgress);

            }
        });


    }

    /**
     * 移除系统 WebView 默认注入的 JS 接口
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        wwMessage.removeJavascriptInterface("searchBoxJavaBridge_");
        wwMessage.removeJavascriptInterface("accessibility");
        wwMessage.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Animates the bar from its current value to the new one over 500 ms. If the new value is not
     * above the current one, the animation starts at 0: current 80 with new 10 animates 0 to 10,
     * while current 30 with new 60 animates 30 to 60.
     */
    private void setBarProgress(int newProgress) {
        int currentProgress = progressBar.getProgress();
        if (newProgress <= currentProgress) {
            currentProgress = 0;
        }
        // The previous animator is stopped and its listeners removed first, so its remaining
        // updates cannot overwrite the new animation's values.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(currentProgress, newProgress);
        progressAnimator.setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();

                progressBar.setProgress(value);

                // The bar is hidden once it reaches 100 and shown again for any lower value, so a
                // later page load brings it back.
                if (value>=100){
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        progressAnimator.start();
    }
}
