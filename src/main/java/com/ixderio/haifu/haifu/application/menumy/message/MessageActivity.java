/*
 * Shows one switch that turns payment voice announcements on or off and stores the choice in
 * shared preferences under ReceiveMessageSoundStatus. The switch starts from the stored value,
 * which is true when nothing was saved. Each change is written at once, so the setting survives
 * leaving the screen.
 */
package com.ixderio.haifu.haifu.application.menumy.message;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

/**
 * 消息设置：收款语音播报开关（SpeakManage 播报前读取 ReceiveMessageSoundStatus）
 */
public class MessageActivity extends BasicActivity {

    private SwitchViewCommen voiceSwitchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("消息设置");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        voiceSwitchButton = (SwitchViewCommen) findViewById(R.id.voice_switch_commen_btn);
        // 默认播报
        boolean voiceStatus = MyInfoUtils.getInstance(this).getMySharedPreferences().getBoolean("ReceiveMessageSoundStatus", true);
        // The stored value is applied before the listener is attached, so setting it here cannot
        // cause a write-back.
        voiceSwitchButton.setSwitchStatus(voiceStatus);
        voiceSwitchButton.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isChecked) {
                // commit writes right away and returns whether it worked; that result is not
                // checked.
                MyInfoUtils.getInstance(MessageActivity.this).getEditor().putBoolean("ReceiveMessageSoundStatus", isChecked).commit();
            }
        });
    }
}
