/*
 * Screen for creating a QR code or editing an existing one, chosen by whether the launching intent
 * carries a qrcodeId. Name, amount and description are edited in text dialogs, and the store and
 * employee are picked in other activities whose results come back through onActivityResult. Each
 * accepted change clears saveBoolean, so leaving the screen then asks for confirmation. Saving
 * builds a string parameter map and passes it, together with the handler, to QRCodeDetailService.
 * In create mode the back button instead opens a prompt leading to ActivateQrcodeActivity, with an
 * ActivateQrcodeBean built from the same field rules as a save.
 */
package com.ixderio.haifu.haifu.application.qrcode.addqrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.detailqrcode.QRCodeDetailService;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.SelectEmployeeActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.zbar.ActivateQrcodeActivity;
import com.ixderio.haifu.haifu.base.modle.ActivateQrcodeBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

import java.util.HashMap;

public class AddQRcodeActivity extends BasicActivity implements View.OnClickListener {

    private String token;
    private Activity activity;

    /**
     * The store and employee pickers must return their request code as the result code, because
     * onActivityResult requires the two to match; activation instead expects result code 1004.
     */
    private static final int RESULT_STORE_CODE = 1001;
    private static final int RESULT_REALNAME_CODE = 1002;
    private static final int REQUEST_ACTIVATE_CODE = 1003;
    private static final int RESULT_ACTIVATE_CODE = 1004;

    private TextView qrcodeName;
    private TextView qrcodeAmount;
    private TextView qrcodeDetail;
    private TextView realName;
    private TextView qrcodeStoreName;
    private SwitchViewCommen snStoreEnable;
    private PopupWindow popupWindowMessage;

    private String qrcodeNameText;
    private String amountText;
    private String detailText;
    private String realnameText;
    private String qrcodeId;
    private String storeNameText;
    /**
     * -1 means no store is chosen; role 0 users must pick one before saving or choosing an
     * employee.
     */
    private Integer storeId = -1;
    private Integer role;
    /**
     * True while there are no unsaved edits; in edit mode a save is refused while it is still
     * true.
     */
    private Boolean saveBoolean = true;
    private Handler handler;
    private Integer snStoreEnableText;
    private Button btnBack;
    private Button btnEdit;
    /**
     * Both -1 and 0 mean no employee; such values are left out of the save parameters and the
     * activation bean.
     */
    private Integer userId = -1;

    /**
     * Set only when opened with a qrcodeId; it makes saveQRCode add id and enable and is passed on
     * to the service.
     */
    private boolean update = false;
    private LinearLayout ltButton;
    private LinearLayout ltStatus;
    private Toolbar toolsbar;
    private LinearLayout ltqrcodeStoreName;

    public AddQRcodeActivity() {
        // Created in the constructor, so it uses the looper of the thread that builds the
        // activity; it reads the activity field, which is assigned only in onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message codes: 2 reports success and closes the screen, 1000 and 3 show the text
                // carried in msg.obj, 1002 shows a generic failure, and 1111 and 1001 log the user
                // out.
                switch (msg.what) {
                    case 2:
                        ConstraintUtils.showMessage(activity, "保存成功", Gravity.CENTER);
                        finish();
                        break;
                    case 1002:
                        ConstraintUtils.showMessageCenter(activity, "操作失败");
                        break;
                    case 1000:
                        String  messageStr = (String) msg.obj;
                        ConstraintUtils.showMessageCenter(activity,messageStr);
                        break;
                    case 3:
                        String message = (String) msg.obj;
                        ConstraintUtils.showMessage(activity, message, Gravity.CENTER);
                        break;
                    case 1111:
                        LogoutUtils.logout(activity,handler);
                        break;
                    case 1001:
                        LogoutUtils.logoutClearContent(activity);
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qrcode);
        // Assigned before initView so that click handlers, dialogs and the handler have a context
        // to show messages on.
        activity = this;
        initView();
    }

    private void initView() {
        // Token and role come from the stored login; a missing role defaults to -1, which
        // initRoleView and onClick treat like any non-zero role.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);

        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView toolsbarTitle = (TextView) findViewById(R.id.toolbar_title);

        Intent intent = this.getIntent();

        if (null != toolsbar) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves at once when nothing has changed; otherwise it asks in the popup from
                    // wraningDialog, whose buttons are routed to onClick.
                    if (saveBoolean) {
                        finish();
                    } else {
                        wraningDialog("当前设置未保存，确定退出？");
                    }
                }

            });
        }

        ltqrcodeStoreName = (LinearLayout) findViewById(R.id.lt_qrcode_storename);
        ltButton = (LinearLayout) findViewById(R.id.lt_button);
        ltStatus = (LinearLayout) findViewById(R.id.lt_status);

        qrcodeStoreName = (TextView) findViewById(R.id.tw_qrcode_store);
        qrcodeName = (TextView) findViewById(R.id.tw_qrcode_name);
        qrcodeAmount = (TextView) findViewById(R.id.tw_qrcode_amount);
        qrcodeDetail = (TextView) findViewById(R.id.tw_qrcode_detail);
        realName = (TextView) findViewById(R.id.order_employee);
        btnEdit = (Button) findViewById(R.id.btn_edit);
        btnBack = (Button) findViewById(R.id.btn_back);
        snStoreEnable = (SwitchViewCommen) findViewById(R.id.sn_store_enable);
        snStoreEnable.setOnClickListener(this);
        snStoreEnable.setSwitchStatus(true);
        // Any change of the switch counts as an unsaved edit.
        snStoreEnable.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isChecked) {
                saveBoolean = false;
            }
        });

        qrcodeStoreName.setOnClickListener(this);
        qrcodeName.setOnClickListener(this);
        qrcodeAmount.setOnClickListener(this);
        qrcodeDetail.setOnClickListener(this);
        realName.setOnClickListener(this);

        qrcodeId = intent.getStringExtra("qrcodeId");
        // With no qrcodeId the screen is in create mode: the status row is hidden and the
        // two-button bar for saving and for the activation prompt stays visible.
        if (null == qrcodeId) {
            toolsbarTitle.setText("新增二维码");
            ltStatus.setVisibility(View.GONE);
            btnEdit.setOnClickListener(this);
            btnBack.setOnClickListener(this);
        } else {
            // Edit mode replaces the two-button bar with a single save button that checks for
            // changes first.
            Button btnFunction = (Button) findViewById(R.id.btn_funcotion);
            btnFunction.setOnClickListener(this);

            btnFunction.setVisibility(View.VISIBLE);
            btnFunction.setText("保存");
            ltButton.setVisibility(View.GONE);

            toolsbarTitle.setText("修改二维码");
            // Extras are read into fields first and only then copied into the views.
            getQRCodeDetail(intent);
            setQRCodeDetailMessage();
        }

        initRoleView();
    }

    private void initRoleView() {
        // Only role 0 sees the store row; for other roles it is hidden, so storeId keeps whatever
        // value the intent gave it.
        if (role != 0) {
            ltqrcodeStoreName.setVisibility(View.GONE);
        }
    }

    private void setQRCodeDetailMessage() {
        qrcodeName.setText(qrcodeNameText);
        qrcodeStoreName.setText(storeNameText);
        qrcodeAmount.setText(amountText);
        qrcodeDetail.setText(detailText);
        realName.setText(realnameText);
    }

    private void getQRCodeDetail(Intent intent) {

        qrcodeNameText = intent.getStringExtra("qrcodeName");
        if (TextUtils.isEmpty(qrcodeNameText)) {
            qrcodeNameText = "未填写";
        }

        amountText = intent.getStringExtra("amount");
        // The "amount" extra is either a number or already the non-fixed label (the detail shows a
        // missing amount that way); a zero amount also shows as the non-fixed label.
        if ("非固定金额".equals(amountText) || Float.parseFloat(amountText) == 0) {
            amountText = "非固定金额";
        }
        // Set here because getQRCodeDetail runs only when a qrcodeId is present.
        update = true;

        realnameText = intent.getStringExtra("realname");
        if (TextUtils.isEmpty(realnameText)) {
            realnameText = "未归属员工";
        }
        // A missing extra falls back to -1, the value the save rules treat as not chosen.
        userId = intent.getIntExtra("streUserId", -1);

        storeNameText = intent.getStringExtra("storeName");
        storeId = intent.getIntExtra("storeId", -1);

        if (TextUtils.isEmpty(storeNameText)) {
            storeNameText = "未绑定门店";
        }

        // 0 means enabled and turns the switch on; any other value, including a missing extra
        // (-1), turns it off. saveQRCode maps the switch back the same way.
        snStoreEnableText = intent.getIntExtra("enable", -1);
        if (null != snStoreEnableText) {
            if (snStoreEnableText == 0) {
                snStoreEnable.setSwitchStatus(true);
            } else {
                snStoreEnable.setSwitchStatus(false);
            }
        }

        // An empty string is the no-description value that the save rules skip.
        detailText = intent.getStringExtra("detail");
        if (TextUtils.isEmpty(detailText)) {
            detailText = "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tw_qrcode_store:
                Intent intentSelectStore = new Intent(this, SelectStoreActivity.class);
                startActivityForResult(intentSelectStore, RESULT_STORE_CODE);
                break;
            case R.id.tw_qrcode_name:
                showTextDialog("设置二维码名称", 15, 1);
                break;
            case R.id.tw_qrcode_amount:
                showTextDialog("设置二维码金额", 7, 2);
                break;
            case R.id.tw_qrcode_detail:
                showTextDialog("设置二维码描述", 20, 3);
                break;
            case R.id.order_employee:
                Intent intentSelectEmployee;
                // For role 0 the employee list is scoped to the chosen store, so a store is
                // required first; other roles open the picker without a storeId.
                if (role == 0) {
                    if (storeId == -1) {
                        ConstraintUtils.showMessage(activity, "请先选择门店", Gravity.CENTER);
                        return;
                    }
                    intentSelectEmployee = new Intent(this, SelectEmployeeActivity.class);
                    intentSelectEmployee.putExtra("storeId", storeId);
                    startActivityForResult(intentSelectEmployee, RESULT_REALNAME_CODE);
                } else {
                    intentSelectEmployee = new Intent(this, SelectEmployeeActivity.class);
                    startActivityForResult(intentSelectEmployee, RESULT_REALNAME_CODE);
                }
                break;
            // Save in create mode skips the change check, because a new code has no earlier state
            // to compare against.
            case R.id.btn_edit:
                clickSaveButton(false);
                break;
            case R.id.btn_funcotion:
                clickSaveButton(true);
                break;
            case R.id.btn_back:
                // In create mode this button opens the activation prompt instead of leaving the
                // screen.
                showHintPop();
                break;
            // Buttons of the unsaved-changes popup from wraningDialog: cancel keeps editing, while
            // ok discards the edits and closes the screen.
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_ok:
                popupWindowMessage.dismiss();
                finish();
                break;
        }
    }

    private void showHintPop() {
        // The dialog cannot be cancelled; its buttons are looked up only after show(), once the
        // layout set on the builder has been inflated.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myDialog);
        builder.setView(R.layout.dialog_message);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button btnNO = (Button) alertDialog.findViewById(R.id.bn_cancle_dialog);
        Button btnYES = (Button) alertDialog.findViewById(R.id.bn_ok_dialog);
        btnYES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(activity, ActivateQrcodeActivity.class);
                intent.putExtra("ActivateQrcodeBean", getActivateQrcodeBean());
                // A RESULT_ACTIVATE_CODE result from that screen closes this one in
                // onActivityResult.
                startActivityForResult(intent,REQUEST_ACTIVATE_CODE);
            }
        });
        btnNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @NonNull
    private ActivateQrcodeBean getActivateQrcodeBean() {
        // Uses the same inclusion rules as saveQRCode, so the activation screen gets what a save
        // would send; for example, userId 0 and the name placeholder are left unset, and a
        // non-fixed or non-positive amount becomes 0.
        ActivateQrcodeBean activateQrcodeBean = new ActivateQrcodeBean();
        if(storeId != -1){
            activateQrcodeBean.setStoreId(storeId);
        }
        if(userId != -1 && userId != 0){
            activateQrcodeBean.setStoreUserId(userId);
        }

        if(!"未填写".equals(qrcodeNameText) && qrcodeNameText != null){
            activateQrcodeBean.setName(qrcodeNameText);
        }
        if(!"非固定金额".equals(amountText) && amountText != null && Float.parseFloat(amountText) > 0){
            activateQrcodeBean.setAmount(Float.parseFloat(amountText));
        } else {
            activateQrcodeBean.setAmount(Float.parseFloat("0"));
        }
        if(!"".equals(detailText) && detailText != null){
            activateQrcodeBean.setDetail(detailText);
        }
        // The type field carries the user's role.
        activateQrcodeBean.setType(role);
        return activateQrcodeBean;
    }

    /**
     * 点击保存按钮
     */
    private void clickSaveButton(boolean isNeedCheckUpdate) {
        // The checks run in order: a store for role 0, then the change check in edit mode, then a
        // real name that is neither empty nor the placeholder.
        if (role == 0 && storeId == -1) {
            ConstraintUtils.showMessage(activity, "请选择门店", Gravity.CENTER);
        } else if (isNeedCheckUpdate && saveBoolean) {
            ConstraintUtils.showMessage(activity, "未修改", Gravity.CENTER);
        } else if (!TextUtils.isEmpty(qrcodeNameText) && !"未填写".equals(qrcodeNameText)) {
            saveQRCode();
        } else {
            ConstraintUtils.showMessage(activity, "请填写二维码名称", Gravity.CENTER);
        }
    }

    /**
     * 保存
     */
    private void saveQRCode() {
        // Example: storeId 12, userId 0 and the non-fixed amount label give storeId=12 and
        // amount=0, with no storeUserId entry.
        HashMap<String, String> params = new HashMap<String, String>();

        if (storeId != -1) {
            params.put("storeId", storeId.toString());
        }
        if (userId != -1 && userId != 0) {
            params.put("storeUserId", userId.toString());
        }
        if (!"未填写".equals(qrcodeNameText) && qrcodeNameText != null) {
            params.put("qrcodeName", qrcodeNameText);
        }
        if (!"非固定金额".equals(amountText) && amountText != null && Float.parseFloat(amountText) > 0) {
            params.put("amount", amountText);
        } else {
            params.put("amount", "0");
        }
        if (!"".equals(detailText) && detailText != null) {
            params.put("detail", detailText);
        }
        if (update) {
            params.put("id", qrcodeId);
            // A switch that is on sends enable 0 and one that is off sends 1, matching how
            // getQRCodeDetail reads the extra.
            if (Boolean.valueOf(snStoreEnable.getIsOpen())) {
                params.put("enable", "0");
            } else {
                params.put("enable", "1");
            }
        }

        // The service is given the handler, token and role, and the edit-mode flag is passed along
        // with the parameters.
        QRCodeDetailService qRCodeDetailService = new QRCodeDetailService(handler, token, role, activity);
        qRCodeDetailService.addQRCode(params, update);
    }

    /**
     * type picks the field (1 name, 2 amount, 3 detail), and countNum is returned from
     * countSizeYouself, for example 15 for the name.
     */
    private void showTextDialog(String title, final int countNum, final int type) {
        DialogEditYourself dialogEditYourself = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText string) {
                String allMessage = string.getText().toString();
                // Empty input is rejected without a message, and the field keeps its old value.
                if (TextUtils.isEmpty(allMessage)) {
                    return false;
                }
                switch (type) {
                    case 1:
                        qrcodeNameText = allMessage;
                        qrcodeName.setText(allMessage);
                        break;
                    case 2:
                        // Accepts 0 up to below 99000 with at most two decimals, e.g. "12.5"
                        // passes and "12.345" fails; input that is not a number is rejected.
                        float amount;
                        try {
                            amount = Float.parseFloat(allMessage);
                        } catch (NumberFormatException e) {
                            ConstraintUtils.showMessage(activity, "请输入正确金额", Gravity.CENTER);
                            return false;
                        }
                        if (amount >= 0 && amount < 99000) {
                            String[] strArray;
                            if (allMessage.contains(".")) {
                                strArray = allMessage.split("\\.");
                                if (strArray.length > 1 && strArray[1].length() > 2) {
                                    ConstraintUtils.showMessage(activity, "请输入正确金额", Gravity.CENTER);
                                    return false;
                                }
                            }
                        } else {
                            ConstraintUtils.showMessage(activity, "金额在99000 和 0之间,不包含99000 和 0", Gravity.CENTER);
                            return false;
                        }
                        // The text is stored as typed, for example "12.50", and saveQRCode sends
                        // it unchanged when it is positive.
                        qrcodeAmount.setText(allMessage);
                        amountText = allMessage;
                        break;
                    case 3:
                        qrcodeDetail.setText(allMessage);
                        detailText = allMessage;
                        break;
                }
                // Reached only after a value is accepted, so rejected input leaves saveBoolean
                // unchanged.
                saveBoolean = false;
                return true;
            }

            @Override
            public void editStyleYouself(EditText edit) {
                // The amount dialog gets a decimal number keyboard; the parse check above still
                // guards whatever text arrives.
                if (type == 2) {
                    edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    edit.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            @Override
            public int countSizeYouself() {
                return countNum;
            }
        };
        dialogEditYourself.showTextDialog(title);
        dialogEditYourself.setInputShow();
    }

    /**
     * 消息二次确认弹框
     */
    private void wraningDialog(String str) {
        // Builds a full-screen popup anchored to the toolbar and keeps it in popupWindowMessage,
        // which onClick dismisses when either button is pressed.
        View layout = View.inflate(this, R.layout.popupwindow_message, null);
        Button bn_ok = (Button) layout.findViewById(R.id.bn_ok);
        Button bn_cancle = (Button) layout.findViewById(R.id.bn_cancle);
        bn_cancle.setOnClickListener(this);
        bn_ok.setOnClickListener(this);

        TextView tw = (TextView) layout.findViewById(R.id.tw_message);
        tw.setText(str);

        popupWindowMessage = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setBackgroundColor(Color.parseColor("#4c231815"));// 实现PopupWindow背景半透明
        popupWindowMessage.setFocusable(true);
        // The background drawable, together with outside-touchable, lets a touch outside the popup
        // dismiss it.
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled picker returns a different result code and changes
        // nothing.
        if (requestCode == RESULT_STORE_CODE && resultCode == RESULT_STORE_CODE) {
            storeNameText = data.getStringExtra("storeName");
            qrcodeStoreName.setText(storeNameText);
            // A new store drops the chosen employee, because employees are listed per store.
            realName.setText("未归属员工");
            userId = -1;
            storeId = data.getIntExtra("storeId", -1);
            // Only a valid store id counts as an unsaved edit.
            if (storeId != -1) {
                saveBoolean = false;
            }
        } else if (requestCode == RESULT_REALNAME_CODE && resultCode == RESULT_REALNAME_CODE) {
            realnameText = data.getStringExtra("userName");
            realName.setText(realnameText);
            userId = data.getIntExtra("userId", -1);
            saveBoolean = false;
        } else if(requestCode == REQUEST_ACTIVATE_CODE && resultCode == RESULT_ACTIVATE_CODE){
            // Activation has finished, so this screen closes as well.
            finish();
        }
    }
}
