/*
 * Lets the user set a new password for the employee whose id arrives in the launching Intent.
 * Tapping the change button runs getEditText, which validates both fields with testPassword,
 * checks that they match and that the network is up, then starts EmployeeChangePwdService with the
 * stored role and token. The service answers through handler, which shows a toast and, on success,
 * closes the screen. The codes 100 and 101 here must equal the constants in
 * EmployeeChangePwdService.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmployeeChangePwdActivity extends BasicActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private EditText etNewPwd,etNewPwdAgain;
    private Button btnChange;

    private int id;

    /**
     * Must stay equal to CHANGE_PWD_SUCCESS and CHANGE_PWD_FAIL in EmployeeChangePwdService, since
     * handler matches on these numbers.
     */
    private static final int CHANGE_PWD_SUCCESS = 100;
    private static final int CHANGE_PWD_FAIL = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_change_pwd);

        toolbar=(Toolbar) findViewById(R.id.toolbar_back_w);
        toolbarTitle=(TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText("重置密码");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EmployeeChangePwdActivity.this.finish();
                }
            });
        }

        Intent intent = getIntent();
        // Falls back to -1 when the extra is missing, and that value is sent to the server
        // unchanged.
        id = intent.getIntExtra("id", -1);

        initView();
    }

    private void initView() {
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etNewPwdAgain = (EditText) findViewById(R.id.et_new_pwd_again);
        btnChange = (Button) findViewById(R.id.btn_change);
        btnChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change:
                getEditText();
                break;
        }
    }

    private void getEditText() {

        // The second field is tested only if the first passes, so one tap shows at most one
        // validation toast.
        boolean judge;
        judge = testPassword(etNewPwd);
        if (judge) {
            judge = testPassword(etNewPwdAgain);
        }
        if (judge) {
            // Both values are trimmed before comparison and before sending, so " abc123 " and
            // "abc123" count as equal and the spaces never reach the server.
            String pwd = etNewPwd.getText().toString().trim();
            if (!pwd.equals(etNewPwdAgain.getText().toString().trim())) {
                ConstraintUtils.showMessageCenter(this, "两次输入不一致");
            } else {
                if (!InternetUtils.isNetworkConnected(this)) {
                    ConstraintUtils.showMessageCenter(this, "网络未连接");
                } else {
                    // Defaults are -1 for role and null for token when preferences lack them. The
                    // role then chooses the user or store endpoint in the service.
                    int role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
                    String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token",null);
                    new EmployeeChangePwdService(this, role, token, handler, id, pwd).changePwd();
                }
            }
        }
    }


    /**
     * Created without a Looper argument, so it binds to the thread constructing the activity, the
     * main thread. That lets handleMessage touch views even though the service posts from an
     * OkHttp thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_PWD_SUCCESS:
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, "修改成功");
                    EmployeeChangePwdActivity.this.finish();
                    break;
                case CHANGE_PWD_FAIL:
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, "操作失败");
                    break;
                // Codes 1000 and 1003 carry a String in msg.obj that is shown as is. 1001 calls
                // LogoutUtils.logoutClearContent, 1111 calls LogoutUtils.logout with this handler,
                // and 1002 shows the generic failure toast.
                case 1000:
                    String errMsg1 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, errMsg1);
                    break;
                case 1003:
                    String errMsg2 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, errMsg2);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(EmployeeChangePwdActivity.this);
                    break;
                case 1111:
                    LogoutUtils.logout(EmployeeChangePwdActivity.this, handler);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this,"操作失败");
                    break;
            }
        }
    };

    private boolean testPassword(EditText et) {


        // Accepts 6 to 16 ASCII letters and digits, and the two lookaheads reject all-digit and
        // all-letter strings. For example, "abc123" matches, while "123456", "abcdef" and "ab12"
        // (too short) do not.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
        String pwd = et.getText().toString().trim();
        Matcher matcher = pattern.matcher(pwd);
        // Emptiness is checked first so a blank field gets its own toast instead of the format
        // message. The matcher is only consulted for non-empty input.
        if (pwd.isEmpty()) {
            ConstraintUtils.showMessageCenter(this, "密码不能为空");
            return false;
        } else {
            if (matcher.matches()) {
                return true;
            } else {
                ConstraintUtils.showMessageCenter(this, "请输入6-16位字母+数字组合");
                return false;
            }
        }
    }

}
