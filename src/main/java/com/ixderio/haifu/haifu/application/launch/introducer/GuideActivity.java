/*
 * Shows the one-time guide screen; its start button writes firstOpen=false to the account
 * preferences, then opens LoginActivity and closes itself.
 */
package com.ixderio.haifu.haifu.application.launch.introducer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;

/**
 * 引导页：首次打开应用时显示，点击“立即体验”后记下已打开过，进入登录页
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoginActivity();
            }
        });
    }

    private void startLoginActivity() {
        // 启动页据此判断是否再显示引导页
        AccountUtils.getInstance(this).getEditor().putBoolean("firstOpen", false).commit();
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing after startActivity drops the guide from the back stack, so pressing Back on
        // the login screen leaves the app instead of showing the guide again.
        finish();
    }
}
