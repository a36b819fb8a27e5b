/*
 * Shows the settings screen: the user's portrait, name and merchant or store name read from the
 * MyInfoUtils preferences, a sound switch stored under SoundStatus, and rows whose clicks
 * SettingAction handles. onCreate reads the account type, then initiView finds the views, fills
 * them through myInfo and wires up SettingAction, and saveSwitchStatus attaches the switch
 * listener. onResume repeats myInfo and saveSwitchStatus, so the header and switch follow the
 * stored values each time the screen comes back. The handler below receives messages from the
 * logout started in the SettingAction dialog.
 */
package com.ixderio.haifu.haifu.application.menumy.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public class SettingActivity extends BasicActivity{

    private Toolbar toolsbar;

    private LinearLayout personalInfo,msgButton;

    private TextView changePwd,twLogout,title;

    private SwitchViewCommen soundSwitchButton;

    private Button printBtn;

    private PushManager pushManager;

    private ImageView icon;

    private TextView name,storeOrMerchantName;

    /**
     * Account type is read once in onCreate from the key type and is -1 when absent; myInfo treats
     * 0 as merchant and 1 or 2 as store.
     */
    private int type;

    private String portraitUrl,realname,merchantName,storeName;

    /**
     * This preferences wrapper is assigned in setSwitchStatus, and the switch listener uses it, so
     * setSwitchStatus must have run before a toggle is saved.
     */
    private MyInfoUtils instance;


    /**
     * The handler is created with the activity on the main thread, so messages posted to it by the
     * logout flow are handled on the UI thread.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);{
                switch (msg.what){
                    // Code 1000 carries a message string in obj; it is shown centered and the
                    // logosuccess flag in the logoutMessage preferences is set to false.
                    case 1000:
                        String message = (String) msg.obj;
                        ConstraintUtils.showMessage(SettingActivity.this, message, Gravity.CENTER);
                        getSharedPreferences("logoutMessage", MODE_PRIVATE).edit().putBoolean("logosuccess",false).apply();
                        break;
                    // Code 1002 shows a fixed operation-failed notice, and 1001 clears the stored
                    // login content through LogoutUtils.
                    case 1002:
                        ConstraintUtils.showMessage(SettingActivity.this, "操作失败", Gravity.CENTER);
                        break;
                    case 1001:
                        LogoutUtils.logoutClearContent(SettingActivity.this);
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        toolsbar = (Toolbar) this.findViewById(R.id.toolbar_back_w);
        title= (TextView) this.findViewById(R.id.toolbar_title);
        title.setText("设置");
        if(toolsbar!=null){
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingActivity.this.finish();
                }
            });
        }
        // The type must be read before initiView, because myInfo inside it chooses the merchant or
        // store line from it.
        type = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type",-1);
        initiView();
        saveSwitchStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        myInfo();
        saveSwitchStatus();
    }

    private void initiView() {
        name = (TextView) findViewById(R.id.tw_name);
        storeOrMerchantName = (TextView) findViewById(R.id.tw_store_or_merchant_name);
        icon = (ImageView) findViewById(R.id.iv_icon);
        personalInfo = (LinearLayout) findViewById(R.id.ll_personal_info);
        msgButton = (LinearLayout) findViewById(R.id.msg_switch);
        soundSwitchButton = (SwitchViewCommen) findViewById(R.id.sound_switch_commen_btn);
        changePwd = (TextView) findViewById(R.id.tw_change_pwd);
        twLogout = (TextView) findViewById(R.id.tw_logout);

        // The header is filled before the listener is built; myInfo also sets the switch state and
        // assigns instance, which the listener from saveSwitchStatus needs later.
        myInfo();

        // One shared listener serves all four rows and tells them apart by view id.
        SettingAction robotPrintListener = new SettingAction(this,personalInfo, changePwd,msgButton,twLogout,handler);
        personalInfo.setOnClickListener(robotPrintListener);
        msgButton.setOnClickListener(robotPrintListener);
        changePwd.setOnClickListener(robotPrintListener);
        twLogout.setOnClickListener(robotPrintListener);
    }

    private void myInfo() {

        portraitUrl = MyInfoUtils.getInstance(SettingActivity.this).getMySharedPreferences().getString("portraitUrl", null);
        realname = MyInfoUtils.getInstance(SettingActivity.this).getMySharedPreferences().getString("realname", null);
        if (portraitUrl != null) {
            // Glide is only asked to load when this runs on the main thread; otherwise the icon
            // keeps whatever it showed before.
            if (Util.isOnMainThread()) {
                // The application context is used, so the load is not tied to this activity's
                // lifecycle, and GlideCircleTransform crops the portrait for display.
                Glide.with(getApplicationContext())
                        .load(portraitUrl)
                        .transform(new GlideCircleTransform(SettingActivity.this))
                        .into(icon);
            }
        }else{
            icon.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_me));
        }
        if (realname != null) {
            name.setText(realname);
        } else {
            name.setText("");
        }

        // For example, type 0 shows merchantName, type 2 shows storeName, and the default -1 or
        // any other value leaves this line unchanged.
        if(type==0){
            merchantName = MyInfoUtils.getInstance(SettingActivity.this).getMySharedPreferences().getString("merchantName",null);
            if(merchantName!=null){
                storeOrMerchantName.setText(merchantName);
            } else {
                storeOrMerchantName.setText("");
            }
        }
        if(type==1||type==2){
            storeName = MyInfoUtils.getInstance(SettingActivity.this).getMySharedPreferences().getString("storeName",null);
            if(storeName!=null){
                storeOrMerchantName.setText(storeName);
            } else {
                storeOrMerchantName.setText("");
            }
        }
        setSwitchStatus();
    }

    private void setSwitchStatus(){
        instance = MyInfoUtils.getInstance(this);
        // A missing key defaults to true, so sound starts on for a user who has never touched the
        // switch.
        boolean soundStatus= instance.getMySharedPreferences().getBoolean("SoundStatus",true);
        soundSwitchButton.setSwitchStatus(soundStatus);
    }

    private void saveSwitchStatus(){

        soundSwitchButton.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isChecked) {
                // Each toggle writes the new state at once, and setSwitchStatus reads it back on
                // the next myInfo.
                instance.getEditor().putBoolean("SoundStatus",isChecked).commit();
            }
        });
    }
}
