/*
 * Routes clicks from the settings screen's rows to the matching action. The profile, password and
 * message rows each start their own activity, while the logout row opens a confirmation dialog.
 * SettingActivity builds one instance, registers it on all four views and passes in its Handler.
 * This class does nothing with that handler except forward it to LogoutUtils.logout once the user
 * confirms.
 */
package com.ixderio.haifu.haifu.application.menumy.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.changepwd.ChangePwdActivity;
import com.ixderio.haifu.haifu.application.menumy.message.MessageActivity;
import com.ixderio.haifu.haifu.application.menumy.personinfo.PersonInfoActivity;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;
import com.ixderio.haifu.haifu.databinding.PopupwindowCenterBindBinding;

public class SettingAction implements View.OnClickListener {

    private Context context;
    private LinearLayout personalInfo,msgButton;
    private TextView changePwd,twLogout;
    private SwitchView msgSwitchButton;
    private Handler handler;

    public SettingAction(Context context,LinearLayout personalInfo, TextView changePwd,
                         LinearLayout msgButton,TextView twLogout,Handler handler) {
        this.context=context;
        this.personalInfo=personalInfo;
        this.changePwd=changePwd;
        this.msgButton=msgButton;
        this.twLogout=twLogout;
        this.handler=handler;
    }
    @Override
    public void onClick(View v) {
        // Dispatch goes by view id only, so a view whose id is not listed here does nothing when
        // clicked.
        switch (v.getId()){
            case R.id.ll_personal_info:
                context.startActivity(new Intent(context,PersonInfoActivity.class));
                break;
            case R.id.tw_change_pwd:        //修改登陆密码
                context.startActivity(new Intent(context,ChangePwdActivity.class));
                break;
            // msg_switch is the id of the message row (msgButton in SettingActivity), and clicking
            // it opens MessageActivity.
            case R.id.msg_switch:
                context.startActivity(new Intent(context,MessageActivity.class));
                break;
            case R.id.tw_logout:
                shouDialog();
                break;
        }
    }

    /**
     * Builds the logout confirmation from the popupwindow_center_bind layout. The same inflated
     * view is given to both the dialog and the data-binding object, so the listeners below attach
     * to the views the dialog holds.
     */
    private void shouDialog(){
        //  创建一个自定义的dialog对象
        View dialogView = View.inflate(context, R.layout.popupwindow_center_bind, null);
        final MyAlertDialog dialog = new MyAlertDialog(context, dialogView, false);
        PopupwindowCenterBindBinding binding = DataBindingUtil.bind(dialogView);
        //取消
        binding.leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.closeDialog();
            }
        });
        //确定
        binding.rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutUtils.logout(context,handler);
                dialog.closeDialog();
            }
        });
    }
}
