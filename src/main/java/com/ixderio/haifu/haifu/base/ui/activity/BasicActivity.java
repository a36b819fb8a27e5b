/*
 * Common base activity. Its only added behaviour is registering each created instance with the
 * application object, right after the framework's onCreate has run.
 */
package com.ixderio.haifu.haifu.base.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixderio.haifu.haifu.application.MyApplication;

/**
 * 所有界面的基类
 */
public class BasicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加入容器，退出登录时由 MyApplication.finishActivitys() 一并关闭
        MyApplication.getInstance().addActivity(this);
    }
}
