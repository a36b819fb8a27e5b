/*
 * Lets a user edit one employee's details and send them to the server. onCreate reads the employee
 * passed in the intent, plus the stored token and role. It binds the views in initView, then
 * copies the employee into fields and into a bound EmployeeDetail in showData. Each row opens a
 * dialog or another activity whose result updates both a field and the EmployeeDetail; a picked or
 * photographed avatar is uploaded first and its returned link is kept. Save collects the fields
 * into a map for EmployeeChangeInfoService and passes handler along, whose messages hide the
 * loading overlay and report the outcome.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.employeemanager.SetImageIcon;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.application.menumy.personinfo.PersonInfoAction;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GetAlbumImageUrl;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogChooseYourself;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeChangeInfoBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

//更改员工信息的页面
public class EmployeeChangeInfoActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Index order matches the sex codes: position 0 "男" is stored as 0 and "女" as 1, as both
     * showData and showSexDialog map them.
     */
    private static final String[] sexArr = new String[]{"男", "女"};
    /**
     * These codes are matched in handler; 200 closes the page after showing a success toast.
     */
    private static final int GET_DATA_SUCCESS = 200;//获取网络数据成功
    private static final int GET_DATA_FAIL = 201;//获取网络数据失败
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each one
     * must stay distinct.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_ALBUM_CODE = 2;
    private static final int REQUEST_STORENAME_CODE = 101;
    /**
     * The store picker must return this result code for its selection to be applied; any other
     * result, including a plain back press, is ignored.
     */
    private static final int RESULT_CODE = 1001;
    private static final int UP_LOAD_FILE_SUCCESS = 100;
    private static final int INTERNET_FAIL = 203;
    private LinearLayout llEmployeeInfoIcon;
    private TextView twFirstName;
    private ImageView ivIcon;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private CommonViewItem llStorename;//门店名
    private CommonViewItem llJob;//职务
    private CommonViewItem llRealname;
    private CommonViewItem llSex;//性别
    private CommonViewItem llPhoneNumber;//电话
    private CommonViewItem llUsername;//账号
    private SwitchViewCommen swStatus;//状态
    /**
     * Runs on the main thread and receives messages from the upload and save helpers, from
     * LogoutUtils and from the save button itself; the cases 1111, 1001, 1000, 1003 and 1002 are
     * matched as literals.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hiding the overlay first means every message, including an unknown code, ends the
            // loading state started by loadingShow.
            loadingHide();//隐藏加载
            super.handleMessage(msg);
            switch (msg.what) {
                case UP_LOAD_FILE_SUCCESS:
                    // The uploaded address goes into link, which is later sent as "portrait" on
                    // save and makes isInfoChange treat the page as changed.
                    link = (String) msg.obj;
                    twFirstName.setVisibility(View.INVISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    // The preview is loaded from the local fileName, not from link, so fileName
                    // must still hold the picked or captured file when this message arrives.
                    Glide.with(getApplicationContext()).load(fileName).transform(new GlideCircleTransform(EmployeeChangeInfoActivity.this)).into(ivIcon);
                    break;
                case GET_DATA_FAIL:
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "操作失败");
                    break;
                // The toast is already shown by the sender; this case only lets the shared
                // loadingHide call run.
                case INTERNET_FAIL:
                    break;
                case GET_DATA_SUCCESS:
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "保存成功");
                    finish();
                    break;
                case 1111:
                    // Passes this same handler, so any message LogoutUtils sends back is handled
                    // by the cases here.
                    LogoutUtils.logout(EmployeeChangeInfoActivity.this, handler);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(EmployeeChangeInfoActivity.this);
                    break;
                case 1000:
                    String messageSuccess = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, messageSuccess);
                    break;
                case 1003:
                    String messageError = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, messageError);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "操作失败");
                    break;
            }
        }
    };
    //是否保存过传入数据
    private Boolean saveBoolean = false;
    /**
     * Avatar source dialog built by showDialog; the camera, album and cancel cases in onClick
     * dismiss it, and those buttons exist only inside the dialog showDialog creates.
     */
    private AlertDialog alertDialog;
    /**
     * List index from the caller, or -1 when the extra is absent; showData passes it minus one to
     * SetImageIcon, so a missing extra gives -2.
     */
    private int position;
    /**
     * Absolute path of the latest picked or captured image, written in onActivityResult and read
     * again by handler when the upload succeeds.
     */
    private String fileName;
    private Toolbar toolbar;
    private TextView toolbarTitle, btnFuncotion;
    /**
     * Exit confirmation created by warningDialog; the bn_ok and bn_cancle cases in onClick dismiss
     * it.
     */
    private PopupWindow popupWindowMessage;
    private EmployeeInfo employeeInfo;
    private AlertDialog alertDialogJob;
    private ActivityEmployeeChangeInfoBinding bind;

    //员工信息
    private int id;//1
    /**
     * Sent only when role is 0, and changed only by a store picker result, which is refused when
     * it carries the default -1.
     */
    private int storeId;//2
    /**
     * Job code: 1 shows as "店长" and 2 as "店员"; any other value shows an empty job.
     */
    private int type;//3
    private int sex;//4
    /**
     * 0 means the status switch is on and 1 means off, both in showData and in the switch
     * listener.
     */
    private int enable;//5
    /**
     * Kept as a long and turned into a string both for display and for the save map.
     */
    private long mobilePhone;//6
    private String portrait;//7
    private String storeName;//8
    private String realname;//9
    private String username;//10
    /**
     * Null until an avatar upload succeeds; while it is null, save omits "portrait" and
     * isInfoChange can still find no change.
     */
    private String link;//链接
    /**
     * Bound model behind the layout; every edit changes it and then calls bind.setDetail again so
     * the rows show the new value.
     */
    private EmployeeDetail detail;
    /**
     * Read from shared preferences with -1 as default; 0 unlocks store editing and the "店长" job
     * option, and 1 marks the detail as not updatable.
     */
    private int role;//账号角色
    private String token;//获取身份信息

    /**
     * Order matters here: role must be read before initView decides which rows are clickable, and
     * initView must run before showData, which writes into twFirstName, ivIcon and swStatus.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and wraps it in a binding so setDetail can drive the rows; the
        // binding root then becomes the content view.
        bind = DataBindingUtil.bind(View.inflate(EmployeeChangeInfoActivity.this, R.layout.activity_employee_change_info, null));
        setContentView(bind.getRoot());
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("信息修改");
        // The toolbar's function button serves as the save button and is handled by the
        // btn_funcotion case in onClick.
        btnFuncotion = (Button) findViewById(R.id.btn_funcotion);
        btnFuncotion.setVisibility(View.VISIBLE);
        btnFuncotion.setOnClickListener(this);
        btnFuncotion.setText("保存");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back closes at once only when isInfoChange finds nothing edited; otherwise
                    // the user must confirm in a popup.
                    isInfoChange();
                    if (saveBoolean) {
                        finish();
                    } else {
                        warningDialog("当前设置未保存，确定退出？");
                    }
                }
            });
        }
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        // May be null; showData then does nothing, the fields keep their defaults and the rows
        // stay unbound.
        employeeInfo = (EmployeeInfo) intent.getSerializableExtra("employeeInfo");
        // Token and role come from stored login data; the token is handed to the save service
        // together with the role.
        token = MyInfoUtils.getInstance(EmployeeChangeInfoActivity.this).getMySharedPreferences().getString("token", null);
        role = MyInfoUtils.getInstance(EmployeeChangeInfoActivity.this).getMySharedPreferences().getInt("type", -1);
        initView();

        showData();
    }

    /**
     * Sets saveBoolean to true when every field still matches the passed employee; it never sets
     * it back to false, and with a null employeeInfo it leaves it false, so the warning is shown.
     */
    private void isInfoChange() {
        if (employeeInfo != null) {
            try {
                // Every compared field except link starts as a copy from employeeInfo in showData().
                // Only edits made through the dialogs or an avatar upload can make a comparison fail.
                if (link == null &&
                        id == employeeInfo.id &&
                        storeId == employeeInfo.storeId &&
                        type == employeeInfo.type &&
                        sex == employeeInfo.sex &&
                        mobilePhone == employeeInfo.mobilePhone &&
                        enable == employeeInfo.enable &&
                        portrait == employeeInfo.portrait &&
                        storeName == employeeInfo.storeName &&
                        realname == employeeInfo.realname &&
                        username == employeeInfo.username) {
                    saveBoolean = true;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies the passed employee into the fields that save sends, then mirrors them as display
     * text in a new EmployeeDetail; for example, type 2 and sex 1 show as "店员" and "女".
     */
    private void showData() {
        if (employeeInfo != null) {
            id = employeeInfo.id;
            storeId = employeeInfo.storeId;
            portrait = employeeInfo.portrait;
            storeName = employeeInfo.storeName;
            type = employeeInfo.type;
            realname = employeeInfo.realname;
            sex = employeeInfo.sex;
            mobilePhone = employeeInfo.mobilePhone;
            enable = employeeInfo.enable;
            username = employeeInfo.username;

            //绑定数据
            detail = new EmployeeDetail();
            // Roles other than 0 and 1 leave update at EmployeeDetail's default.
            if (role == 0) {
                detail.setUpdate(true);
            } else if (role == 1) {
                detail.setUpdate(false);
            }
            detail.setStore(storeName);
            detail.setJob(type == 1 ? "店长" : type == 2 ? "店员" : "");
            detail.setRealname(realname);
            detail.setSex(sex == 0 ? "男" : sex == 1 ? "女" : "");
            detail.setPhone(String.valueOf(mobilePhone));
            detail.setUsername(username);
            bind.setDetail(detail);

            //设置头像
            SetImageIcon.setImage(this, realname, portrait, position - 1, twFirstName, ivIcon);

            //设置开关
            if (enable == 0) {
                swStatus.setSwitchStatus(true);
            } else {
                swStatus.setSwitchStatus(false);
            }
        }
    }

    /**
     * Only looks up views and attaches listeners; the store row gets its click listener only for
     * role 0, so for other roles tapping it does nothing.
     */
    private void initView() {
        llEmployeeInfoIcon = (LinearLayout) findViewById(R.id.ll_employee_info_icon);
        twFirstName = (TextView) findViewById(R.id.tw_first_name);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        llStorename = (CommonViewItem) findViewById(R.id.ll_storename);
        llJob = (CommonViewItem) findViewById(R.id.ll_job);
        llRealname = (CommonViewItem) findViewById(R.id.ll_realname);
        llSex = (CommonViewItem) findViewById(R.id.ll_sex);
        llPhoneNumber = (CommonViewItem) findViewById(R.id.ll_phone_number);
        llUsername = (CommonViewItem) findViewById(R.id.ll_username);
        swStatus = (SwitchViewCommen) findViewById(R.id.sw_status);

        if (role == 0) {
            llStorename.setOnClickListener(this);
        }
        llEmployeeInfoIcon.setOnClickListener(this);
        llJob.setOnClickListener(this);
        llRealname.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llPhoneNumber.setOnClickListener(this);
        llUsername.setOnClickListener(this);
        swStatus.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean flag) {
                // On maps to 0 and off to 1, the same codes showData reads, so toggling twice
                // restores the original value.
                if (flag) {
                    enable = 0;
                } else {
                    enable = 1;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves the rows, the save button, the avatar dialog's three buttons and the
        // exit popup's two buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.ll_storename:
                Intent intentStore = new Intent(this, SelectStoreActivity.class);
                startActivityForResult(intentStore, REQUEST_STORENAME_CODE);
                break;
            case R.id.ll_employee_info_icon:
                showDialog();
                break;
            case R.id.ll_job:
                showJobDialog();
                break;
            case R.id.ll_realname:
                showRealNameDialog();
                break;
            case R.id.ll_username:
                showUserNameDialog();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_phone_number:
                showPhoneDialog();
                break;
            case R.id.btn_funcotion:
                // Without a network the request is skipped; the INTERNET_FAIL message only makes
                // handler hide the loading overlay.
                if (!InternetUtils.isNetworkConnected(EmployeeChangeInfoActivity.this)) {
                    Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    handler.sendEmptyMessage(INTERNET_FAIL);
                } else {
                    // Each value goes through getHashMap, which drops null and empty strings;
                    // numeric fields become strings, so 0 is sent as "0" and never dropped.
                    HashMap<String, String> changeInfoMap = new HashMap<String, String>();//修改参数MAP
                    getHashMap("id", id + "", changeInfoMap);
                    getHashMap("realname", realname, changeInfoMap);
                    getHashMap("mobilePhone", mobilePhone + "", changeInfoMap);
                    getHashMap("sex", sex + "", changeInfoMap);
                    getHashMap("enable", enable + "", changeInfoMap);
                    getHashMap("type", type + "", changeInfoMap);
                    // storeId is added only for role 0, and getHashMap also skips it for role 1.
                    if (role == 0) {
                        getHashMap("storeId", storeId + "", changeInfoMap);
                    }
                    getHashMap("username", username, changeInfoMap);
                    // link is null unless an avatar upload succeeded, so "portrait" is otherwise
                    // left out of the map.
                    getHashMap("portrait", link, changeInfoMap);
                    // The activity's handler is passed in; its GET_DATA_SUCCESS case closes the
                    // page after a "保存成功" toast.
                    new EmployeeChangeInfoService(role, token, changeInfoMap, handler, true).changeEmployeeInfoEdit();
                }
                break;
            case R.id.tw_camera:
                // A capture intent without an output file returns a small Bitmap in the "data"
                // extra, which onActivityResult writes to disk.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, REQUEST_CAMERA_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_photo_album:
                Intent intent = new Intent();
                // Any image type can be picked; onActivityResult turns the returned content URI
                // into a file path.
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_ALBUM_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_cancel:
                alertDialog.dismiss();
                break;
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_ok:
                popupWindowMessage.dismiss();
                // Confirms leaving without saving, so the edits held in the fields are dropped.
                finish();
                break;
        }
    }

    /**
     * Role 0 can choose between "店长" and "店员"; any other role is offered only "店员".
     */
    private void showJobDialog() {
        String[] jobArr;
        if (role == 0) {
            jobArr = new String[]{"店长", "店员"};
        } else {
            jobArr = new String[]{"店员"};
        }
        DialogChooseYourself dialogChooseYourself = new DialogChooseYourself(EmployeeChangeInfoActivity.this, jobArr, llJob) {
            @Override
            public void writeOkButtonYouselfSuccess(String values) {
                // The text maps back to the job code, "店长" to 1 and "店员" to 2; any other text
                // leaves type unchanged but still updates the displayed job.
                if ("店长".equals(values)) {
                    type = 1;
                } else if ("店员".equals(values)) {
                    type = 2;
                }
                detail.setJob(values);
                bind.setDetail(detail);
            }
        };
        dialogChooseYourself.showDialog();
    }


    /**
     * Uses sexArr, whose order matches the codes 0 and 1 written here.
     */
    private void showSexDialog() {
        DialogChooseYourself dialogChooseYourself = new DialogChooseYourself(EmployeeChangeInfoActivity.this, sexArr, llSex) {
            @Override
            public void writeOkButtonYouselfSuccess(String values) {
                if ("男".equals(values)) {
                    sex = 0;
                } else if ("女".equals(values)) {
                    sex = 1;
                }
                detail.setSex(values);
                bind.setDetail(detail);
            }
        };
        dialogChooseYourself.showDialog();

    }

    /**
     * Returns false after a toast for an empty entry; only a nonempty name is stored in realname
     * and rebound to the row.
     */
    private void showRealNameDialog() {
        DialogEditYourself dial = new DialogEditYourself(EmployeeChangeInfoActivity.this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText edit) {
                String txt = edit.getText().toString();
                if (TextUtils.isEmpty(txt)) {
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "姓名不能为空");
                    return false;
                }
                realname = txt;
                detail.setRealname(realname);
                bind.setDetail(detail);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            @Override
            public int countSizeYouself() {
                // The value 16 is given to DialogEditYourself for this field; the user name dialog
                // returns the same value and the phone dialog returns 11.
                return 16;
            }
        };
        dial.showTextDialog("请输入姓名");
        //弹出键盘
        dial.setInputShow();
    }

    /**
     * Validates a login name before storing it, showing a toast and returning false on any
     * rejection.
     */
    private void showUserNameDialog() {
        DialogEditYourself dial = new DialogEditYourself(EmployeeChangeInfoActivity.this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText edit) {
                String txt = edit.getText().toString();
                if (TextUtils.isEmpty(txt)) {
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "账号不能为空");
                    return false;
                }
                // The outer pattern allows only 6 to 16 ASCII letters or digits, and the inner
                // checks reject names made only of letters or only of digits: "abc123" is stored,
                // "abcdef" and "123456" fail the inner check, and "ab_12" or "abc12" fail the
                // outer one.
                if (txt.matches("^[a-zA-Z\\d]{6,16}$")) {
                    if (txt.matches("^[a-zA-Z]{6,16}$") || txt.matches("^[\\d]{6,16}$")) {
                        ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "请输入6-16位字母+数字组合");
                        return false;
                    } else {
                        username = txt;
                    }
                } else {
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "请输入6-16位字母+数字组合");
                    return false;
                }
                detail.setUsername(username);
                bind.setDetail(detail);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                // The key listener accepts only ASCII digits and letters, the same set the outer
                // pattern allows, so other characters cannot be typed; the returned input type
                // asks for a URI-style keyboard.
                editText.setKeyListener(new DigitsKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        char[] chars = ("0123456789abcdefghijklmnopqrstuvwxyz" +
                                "ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();
                        return chars;
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_URI;
                    }
                });
            }

            @Override
            public int countSizeYouself() {
                // 16 equals the upper length bound in the patterns above.
                return 16;
            }
        };
        dial.showTextDialog("请输入登录账号");
        //弹出键盘
        dial.setInputShow();

    }

    private void showPhoneDialog() {
        DialogEditYourself dial = new DialogEditYourself(EmployeeChangeInfoActivity.this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText edit) {
                String txt = edit.getText().toString();
                // The whole check is done by StringUtils.testPhoneNum; the text is parsed only
                // after it passes, so Long.parseLong never sees text that check rejects.
                if (StringUtils.testPhoneNum(txt)) {
                    mobilePhone = Long.parseLong(txt);
                    detail.setPhone(String.valueOf(mobilePhone));
                    bind.setDetail(detail);
                    return true;
                } else {
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "请输入正确手机号");
                    return false;
                }
            }

            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                // 11 is returned here, where the name dialogs return 16.
                return 11;
            }
        };
        dial.showTextDialog("请输入手机号");
        //弹出键盘
        dial.setInputShow();

    }

    /**
     * Builds the bottom dialog that offers camera, album or cancel, and routes each of its buttons
     * to onClick.
     */
    private void showDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because AlertDialog fills its window while showing,
        // which would otherwise replace the custom layout; findViewById only finds the buttons
        // once that layout is set.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_icon_show);

        //在底部显示Dialog,设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);
        TextView twCamera = (TextView) alertDialog.findViewById(R.id.tw_camera);
        TextView twPhotoAlbum = (TextView) alertDialog.findViewById(R.id.tw_photo_album);
        TextView twCancel = (TextView) alertDialog.findViewById(R.id.tw_cancel);

        twCamera.setOnClickListener(this);
        twPhotoAlbum.setOnClickListener(this);
        twCancel.setOnClickListener(this);
    }

    /**
     * Adds the pair only when value is nonempty, and always skips storeId when role is 1; for
     * example, a null realname leaves the key "realname" out instead of storing null.
     */
    private void getHashMap(String key, String value, HashMap<String, String> changeInfoMap) {
        if ("storeId".equals(key) && role == 1) {

        } else {
            if (!TextUtils.isEmpty(value)) {
                changeInfoMap.put(key, value);
            }
        }
    }

    /**
     * Handles the three picker results; the album and camera paths both end in an upload of
     * fileName when a network is available.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                // -1 is Activity.RESULT_OK, so a cancelled pick leaves fileName and the avatar
                // unchanged.
                if (resultCode == -1) {
                    // GetAlbumImageUrl turns the returned content URI into a file path, which is
                    // kept in fileName so handler can show it after the upload.
                    fileName = GetAlbumImageUrl.getPath(this, data.getData());
                    if (!InternetUtils.isNetworkConnected(EmployeeChangeInfoActivity.this)) {
                        Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        handler.sendEmptyMessage(INTERNET_FAIL);
                    } else {
                        // The overlay stays up until handler receives a message, since every
                        // message hides it.
                        loadingShow();
                        // PersonInfoAction receives this activity's handler and the employee's
                        // type along with the file path.
                        PersonInfoAction personInfoAction = new PersonInfoAction(EmployeeChangeInfoActivity.this, fileName, handler, type);
                        personInfoAction.upLoadFile();
                    }
                }
                break;
            case REQUEST_CAMERA_CODE:
                if (resultCode == -1) {
                    //确认生成成功，利用bitmap.compress，将bitmap转为文件，并指定目录，和文件名
                    String sdStatus = Environment.getExternalStorageState();
                    // Without mounted external storage the capture is dropped, with only a verbose
                    // log and no upload or toast.
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                        Log.v("TestFile",
                                "SD card is not avaiable/writeable right now.");
                        return;
                    }
                    // The capture intent had no output file, so the image arrives as the Bitmap in
                    // the "data" extra.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                    //创建路径
                    String path = Environment.getExternalStorageDirectory().toString();
                    // The image is saved into a "QRCode" folder under external storage, created on
                    // first use.
                    File folderPath = new File(path, "QRCode");
                    if (!folderPath.exists()) {
                        folderPath.mkdir();//如果不存在文件夹就创建
                    }
                    long secondsSinceEpoch = System.currentTimeMillis();//获得毫秒数
                    // Millisecond time gives each capture its own name, e.g. 1234567890123 becomes
                    // "1234567890123.jpg", so earlier captures are not overwritten.
                    String fileNameC = secondsSinceEpoch + ".jpg";//以当前时间戳来区分每次新生成的filename
                    File file = new File(folderPath, fileNameC);
                    fileName = file.getAbsolutePath();//存在全局变量中，方便后续调用

                    //生成文件一、追加模式；二、覆写模式（采用）
                    FileOutputStream fosc = null;
                    try {
                        fosc = new FileOutputStream(fileName);
                        // Quality 100 is the highest JPEG setting; the stream is flushed and
                        // closed in finally whether or not compress succeeds.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosc);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (fosc != null) {
                            try {
                                fosc.flush();
                                fosc.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Same network check as the album path; the saved file is uploaded only when
                    // it passes.
                    if (!InternetUtils.isNetworkConnected(EmployeeChangeInfoActivity.this)) {
                        Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        handler.sendEmptyMessage(INTERNET_FAIL);
                    } else {
                        loadingShow();
                        PersonInfoAction personInfoAction = new PersonInfoAction(EmployeeChangeInfoActivity.this, fileName, handler, type);
                        personInfoAction.upLoadFile();
                    }
                }

                break;

            case REQUEST_STORENAME_CODE:
                // The store picker must answer with RESULT_CODE; an answer without a "storeId"
                // extra gives -1 and is refused with a toast.
                if (resultCode == RESULT_CODE) {
                    String storeNameRE = data.getStringExtra("storeName");
                    int storeIdRE = data.getIntExtra("storeId", -1);
                    if (storeIdRE == -1) {
                        ConstraintUtils.showMessageCenter(this, "请选择正确门店");
                    } else {
                        // Store id and name are updated together, so save sends the id while the
                        // row shows the matching name.
                        storeId = storeIdRE;
                        storeName = storeNameRE;
                        detail.setStore(storeName);
                        bind.setDetail(detail);
                    }
                }
                break;
        }
    }

    /**
     * Shows a full-screen popup under the toolbar asking the user to confirm leaving; its buttons
     * are handled in onClick by the bn_ok and bn_cancle cases.
     */
    private void warningDialog(String message) {
        View view = View.inflate(this, R.layout.popupwindow_message, null);
        Button bnOk = (Button) view.findViewById(R.id.bn_ok);
        Button bnCancle = (Button) view.findViewById(R.id.bn_cancle);
        bnCancle.setOnClickListener(this);
        bnOk.setOnClickListener(this);
        TextView messageText = (TextView) view.findViewById(R.id.tw_message);
        messageText.setText(message);
        popupWindowMessage = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setBackgroundColor(Color.parseColor("#33505050"));
        //设置PopupWindow特性
        popupWindowMessage.setFocusable(true);
        // Setting a background drawable together with outside touch lets a tap outside the content
        // dismiss the popup.
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());//点击外部popupWindowMessage消失
        popupWindowMessage.setOutsideTouchable(true);//设置自身以外触摸消失
        popupWindowMessage.setTouchable(true);//设置是否响应touch事件
        popupWindowMessage.showAsDropDown(toolbar, 0, 0);
    }

    /**
     * 显示加载
     */
    public void loadingShow() {
        // LoadingUtil drives the loading image and ltLoadRefresh makes the overlay visible;
        // loadingHide only hides the container again.
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
