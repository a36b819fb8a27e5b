/*
 * Collects a new employee's details through a series of pick and edit dialogs. Each accepted value
 * goes into a field with a sentinel default and is mirrored into a bound EmployeeDetail for
 * display. On save, the fields are validated in a fixed order and a parameter map is handed to
 * EmployeeChangeInfoService. A portrait taken with the camera or chosen from the album is uploaded
 * through PersonInfoAction, and the returned link is sent as portrait. Upload and save results
 * arrive as messages on the shared handler, which hides the loading overlay, reacts to the code
 * and resets saveBoolean. The stored role decides whether the store row is shown, which job
 * options appear and whether a store is required.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeeadd;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo.EmployeeChangeInfoService;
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
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeAddBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for every form row, the save button, the portrait dialog's three
 * options and the exit popup's two buttons, all dispatched by view id in onClick.
 */
public class EmployeeAddActivity extends BasicActivity implements View.OnClickListener {
    /**
     * handler treats 200 as a completed save that closes the screen after a toast, and 201 as a
     * failure that only shows a toast.
     */
    private static final int GET_DATA_SUCCESS = 200;
    private static final int GET_DATA_FAIL = 201;
    private Toolbar toolbar;
    private TextView toolbarTitle, btnFuncotion, twFirstName;
    private ImageView ivIcon, loadingImageView;
    private LinearLayout ltLoadRefresh, llEmployeeInfoIcon;
    private CommonViewItem llStorename, llJob, llRealname, llSex, llPhoneNumber, llUsername, llPassword;
    private SwitchViewCommen swStatus;
    private ActivityEmployeeAddBinding bind;
    private PopupWindow popupWindowMessage;
    private AlertDialog alertDialog;
    /**
     * Order matters: showSexDialog maps the first entry to sex 0 and the second to sex 1.
     */
    private static final String[] sexArr = { "男", "女" };
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_ALBUM_CODE = 2;
    /**
     * Kept distinct from the camera and album codes so onActivityResult can tell the three results
     * apart.
     */
    private static final int REQUEST_STORENAME_CODE = 101;
    /**
     * A store pick is accepted only when the result carries this code rather than RESULT_OK.
     */
    private static final int RESULT_CODE = 1001;//返回码
    private String realname, storeName;
    /**
     * -1 marks storeId, type and sex as not yet chosen; save and isAddChange both test against it.
     * enable is 0 while the status switch is on and 1 when it is off. role is read from the stored
     * preferences and steers store and job handling.
     */
    private int storeId = -1, type = -1, sex = -1, position, enable = 0, role;
    /**
     * -1 means no phone has been entered; otherwise it holds the parsed digits of the accepted
     * number.
     */
    private long mobilePhone = -1;
    /**
     * Each stays null until its dialog accepts a value; link is set by handler from a finished
     * portrait upload.
     */
    private String username = null, password = null, link = null;
    private String portrait, fileName;
    private String token;
    private int id;
    private EmployeeInfo employeeInfo;
    private EmployeeDetail detail;
    /**
     * True means leaving needs no confirmation. isAddChange sets it when nothing was entered, and
     * a successful save sets it too; handler resets it to false after every message.
     */
    private Boolean saveBoolean = false;

    //上传文件成功
    private static final int UP_LOAD_FILE_SUCCESS = 100;
    //保存网络错误
    private static final int INTERNET_FAIL = 203;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is bound for data binding so that each bind.setDetail call can refresh every
        // row label at once.
        View view = View.inflate(this, R.layout.activity_employee_add, null);
        bind = DataBindingUtil.bind(view);
        setContentView(bind.getRoot());
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("新增员工");
        btnFuncotion = (Button) findViewById(R.id.btn_funcotion);
        btnFuncotion.setVisibility(View.VISIBLE);
        btnFuncotion.setOnClickListener(this);
        btnFuncotion.setText("保存");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // saveBoolean is refreshed first. With every field at its default the screen
                    // closes directly; otherwise the popup asks the user to confirm discarding the
                    // entries.
                    isAddChange();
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
        employeeInfo = (EmployeeInfo) intent.getSerializableExtra("employeeInfo");
        // token is passed to the save service. role comes from the stored type key and is -1 if
        // that key is absent.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        // initView reads role, so it must run after role is loaded.
        initView();
    }

    /**
     * Sets saveBoolean to true only when every tracked field still holds its default; it never
     * sets it to false, so an earlier true stays until handler resets it. For example, entering
     * only a name makes realname non-null and leaves saveBoolean as it was.
     */
    private void isAddChange() {
        if (link == null && realname == null
            && mobilePhone == -1 && storeId == -1
            && type == -1 && username == null
            && password == null && sex == -1
            && enable == 0) {
            saveBoolean = true;
        }
    }

    private void initView() {
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        llStorename = (CommonViewItem) findViewById(R.id.ll_storename);
        //如果是店长，将所属门店隐藏
        if (role == 1) {
            // With role 1 the store row is never offered, and save asks for storeId only when role
            // is 0.
            llStorename.setVisibility(View.GONE);
        }
        llEmployeeInfoIcon = (LinearLayout) findViewById(R.id.ll_employee_info_icon);
        llJob = (CommonViewItem) findViewById(R.id.ll_job);
        llRealname = (CommonViewItem) findViewById(R.id.ll_realname);
        llSex = (CommonViewItem) findViewById(R.id.ll_sex);
        llPhoneNumber = (CommonViewItem) findViewById(R.id.ll_phone_number);
        llUsername = (CommonViewItem) findViewById(R.id.ll_username);
        llPassword = (CommonViewItem) findViewById(R.id.ll_password);
        swStatus = (SwitchViewCommen) findViewById(R.id.sw_status);
        llEmployeeInfoIcon.setOnClickListener(this);
        llStorename.setOnClickListener(this);
        llJob.setOnClickListener(this);
        llRealname.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llPhoneNumber.setOnClickListener(this);
        llUsername.setOnClickListener(this);
        llPassword.setOnClickListener(this);
        // The switch starts on, which matches the default enable of 0, so an untouched switch
        // counts as unchanged in isAddChange.
        swStatus.setSwitchStatus(true);
        swStatus.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean state) {
                // On maps to enable 0 and off maps to enable 1; save always sends this value.
                if (state) {
                    enable = 0;
                } else {
                    enable = 1;
                }
            }
        });
        // Each row starts with a prompt string. A dialog overwrites its prompt with the accepted
        // value and re-binds to refresh the UI.
        detail = new EmployeeDetail();
        detail.setStore(getString(R.string.choose_store_name));
        detail.setJob(getString(R.string.choose_employee_job));
        detail.setRealname(getString(R.string.choose_employee_name));
        detail.setSex(getString(R.string.choose_employee_sex));
        detail.setPhone(getString(R.string.choose_employee_phone));
        detail.setAccount(getString(R.string.choose_employee_username));
        detail.setPwd(getString(R.string.choose_employee_password));
        bind.setDetail(detail);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_employee_info_icon:
                showDialog();
                break;
            case R.id.ll_job:
                showJobDialog();
                break;
            case R.id.ll_realname:
                showRealNameDialog();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_phone_number:
                showPhoneDialog();
                break;
            case R.id.ll_username:
                showUserNameDialog();
                break;
            case R.id.ll_password:
                showPassWordDialog();
                break;
            case R.id.btn_funcotion:
                //保存
                //判断网络
                if (!InternetUtils.isNetworkConnected(this)) {
                    Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // INTERNET_FAIL makes handler hide the loading overlay and clear saveBoolean;
                    // no request is sent.
                    handler.sendEmptyMessage(INTERNET_FAIL);
                    return;
                }
                // Checks run in a fixed order and stop at the first missing value with a centered
                // message, so only one problem is reported per tap. For example, with name and
                // phone set but sex still -1, the sex message shows and type is never checked.
                HashMap<String, String> map = new HashMap<>();
                if (TextUtils.isEmpty(realname)) {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "员工姓名不能为空");
                    return;
                } else {
                    map.put("realname", realname);
                }
                // The string form of a long is never empty, so the comparison with -1 is what
                // rejects a number that was never entered.
                if (TextUtils.isEmpty(mobilePhone + "") || "-1".equals(mobilePhone + "")) {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "手机号码不能为空");
                    return;
                } else {
                    map.put("mobilePhone", mobilePhone + "");
                }

                if ("0".equals(sex + "") || "1".equals(sex + "")) {
                    map.put("sex", sex + "");
                } else {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "员工性别不能为空");
                    return;
                }
                // enable+"" is always a digit string, so enable always goes into the map.
                if (TextUtils.isEmpty(enable + "")) {
                } else {
                    map.put("enable", enable + "");
                }
                // type is 1 or 2 only after showJobDialog has accepted an option.
                if ("1".equals(type + "") || "2".equals(type + "")) {
                    map.put("type", type + "");
                } else {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "员工职位不能为空");
                    return;
                }
                // Only role 0 must pick a store; other roles send no storeId.
                if (role == 0) {
                    if (!"-1".equals(storeId + "")) {
                        map.put("storeId", storeId + "");
                    } else {
                        ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "所属门店不能为空");
                        return;
                    }
                }
                if (TextUtils.isEmpty(username)) {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "登录账号不能为空");
                    return;
                } else {
                    map.put("username", username);
                }
                if (TextUtils.isEmpty(password)) {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "登录密码不能为空");
                    return;
                } else {
                    map.put("password", password);
                }
                // portrait is optional and is sent only once an upload has set link.
                if (!TextUtils.isEmpty(link)) {
                    map.put("portrait", link);
                }
                //传递服务器
                EmployeeChangeInfoService save = new EmployeeChangeInfoService(role, token, map, handler, false);
                save.changeEmployeeInfoEdit();
                break;
            case R.id.ll_storename:
                // The chosen store comes back in onActivityResult under REQUEST_STORENAME_CODE.
                intent = new Intent(this, SelectStoreActivity.class);
                startActivityForResult(intent, REQUEST_STORENAME_CODE);
                break;
            // bn_cancle and bn_ok belong to the popup built in warningDialog; ok discards the
            // entries and closes the screen.
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_ok:
                popupWindowMessage.dismiss();
                finish();
                break;
            // tw_camera, tw_photo_album and tw_cancel belong to the dialog from showDialog, which
            // set alertDialog; each option closes that dialog after starting its request.
            case R.id.tw_camera:
                // Without an output URI, ACTION_IMAGE_CAPTURE returns a small bitmap in the data
                // extra, which onActivityResult reads.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_photo_album:
                // ACTION_GET_CONTENT with an image type lets the user pick any image; the result
                // carries a URI that onActivityResult resolves to a path.
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_ALBUM_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_cancel:
                alertDialog.dismiss();
                break;
        }
    }

    /**
     * Role 0 may choose either job, while any other role sees only the second option, so type can
     * only become 2. The chosen text maps to type 1 or 2 and replaces the job row's label.
     */
    private void showJobDialog() {
        String[] jobArr = new String[] { "店长", "店员" };
        if (role != 0) {
            jobArr = new String[] { "店员" };
        }
        new DialogChooseYourself(this, jobArr, llJob) {
            @Override
            public void writeOkButtonYouselfSuccess(String input) {
                if ("店长".equals(input)) {
                    type = 1;
                } else if ("店员".equals(input)) {
                    type = 2;
                }
                detail.setJob(input);
                bind.setDetail(detail);
            }
        }.showDialog();
    }

    /**
     * Maps the picked label to sex 0 or 1 by its position in sexArr and shows the label on the sex
     * row.
     */
    private void showSexDialog() {
        new DialogChooseYourself(this, sexArr, llSex) {
            @Override
            public void writeOkButtonYouselfSuccess(String input) {
                if ("男".equals(input)) {
                    sex = 0;
                } else if ("女".equals(input)) {
                    sex = 1;
                }
                detail.setSex(input);
                bind.setDetail(detail);
            }
        }.showDialog();
    }

    /**
     * Passes the entered text to testPassword, whose boolean result tells the dialog whether the
     * input is accepted.
     */
    private void showPassWordDialog() {
        DialogEditYourself dt = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                return testPassword(editText);
            }

            @Override
            public void editStyleYouself(final EditText input) {
                // getAcceptedChars limits input to the 62 ASCII letters and digits, so spaces and
                // symbols never reach the field.
                input.setKeyListener(new DigitsKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        String digis = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                        char[] strr = digis.toCharArray();
                        return strr;
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_URI;
                    }
                });
            }

            @Override
            public int countSizeYouself() {
                // 16 matches the upper bound that the password pattern allows.
                return 16;
            }
        };
        dt.showTextDialog("请输入登录密码");
        dt.setInputShow();
    }

    /**
     * Accepts any non-empty text as the real name and stores it both in realname and on the name
     * row; an empty entry is refused with a message.
     */
    private void showRealNameDialog() {
        DialogEditYourself dt = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String firstname = editText.getText().toString();
                if (TextUtils.isEmpty(firstname)) {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "姓名不能为空");
                    return false;
                } else {
                    realname = firstname;
                    detail.setRealname(realname);
                    bind.setDetail(detail);
                    return true;
                }
            }

            @Override
            public void editStyleYouself(EditText input) {
                input.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            @Override
            public int countSizeYouself() {
                return 16;
            }
        };
        dt.showTextDialog("请输入姓名");
        dt.setInputShow();
    }

    /**
     * Username must be 6 to 16 ASCII letters and digits and contain at least one of each. The
     * first match checks length and alphabet, and the second rejects text that is all letters or
     * all digits. Example: abc123 is kept, while abcdef and 123456 are refused.
     */
    private void showUserNameDialog() {
        DialogEditYourself dt = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                // The text is not trimmed here; the key listener below already keeps spaces out.
                String usernametext = editText.getText().toString();
                if (TextUtils.isEmpty(usernametext)) {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "账号不能为空");
                    return false;
                } else {
                    if (usernametext.matches("^[a-zA-Z\\d]{6,16}$")) {
                        if (usernametext.matches("^[a-zA-Z]{6,16}$") || usernametext.matches("^[\\d]{6,16}$")) {
                            ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "请输入6-16位字母+数字组合");
                            return false;
                        } else {
                            username = usernametext;
                            detail.setAccount(username);
                            bind.setDetail(detail);
                            return true;
                        }
                    } else {
                        ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "请输入6-16位字母+数字组合");
                        return false;
                    }

                }
            }

            @Override


            public void editStyleYouself(final EditText input) {
                //登录账号
                input.setKeyListener(new DigitsKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        String digis = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                        char[] strr = digis.toCharArray();
                        return strr;
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_URI;
                    }
                });
            }

            @Override
            public int countSizeYouself() {
                return 16;
            }
        };
        dt.showTextDialog("请输入登录账号");
        dt.setInputShow();
    }

    /**
     * Validity is decided by StringUtils.testPhoneNum. An accepted number is parsed into
     * mobilePhone, and the row shows that long's decimal form.
     */
    private void showPhoneDialog() {
        DialogEditYourself dt = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String phoneNumber = editText.getText().toString();
                boolean bo = StringUtils.testPhoneNum(phoneNumber);
                if (bo) {
                    mobilePhone = Long.parseLong(phoneNumber);
                    detail.setPhone(mobilePhone + "");
                    bind.setDetail(detail);
                    return true;
                } else {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "请输入正确手机号");
                    return false;
                }
            }

            @Override
            public void editStyleYouself(EditText input) {
                // The numeric input class brings up a number keyboard; 11 is the size handed to
                // the dialog.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                return 11;
            }
        };
        dt.showTextDialog("请输入手机号");
        dt.setInputShow();
    }

    /**
     * Builds a full-width sheet anchored at the bottom that offers camera, album and cancel, and
     * keeps it in alertDialog so onClick can dismiss it.
     */
    private void showDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        // The custom layout is applied only after show(), and the findViewById calls below rely on
        // that layout being in place.
        window.setContentView(R.layout.dialog_icon_show);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);//设置window背景 
        TextView twCamera = (TextView) alertDialog.findViewById(R.id.tw_camera);
        TextView twPhotoAlbum = (TextView) alertDialog.findViewById(R.id.tw_photo_album);
        TextView twCancel = (TextView) alertDialog.findViewById(R.id.tw_cancel);
        twCamera.setOnClickListener(this);
        twPhotoAlbum.setOnClickListener(this);
        twCancel.setOnClickListener(this);
    }

    /**
     * Handles three request codes. A result with any other code, or a camera or album result that
     * is not OK, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bmp = null;
        Uri uri = null;
        File file = null;
        FileOutputStream outStream = null;
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                if (resultCode == RESULT_OK) {
                    //如果sd卡存在
                    String sdChallen = Environment.getExternalStorageState();
                    // Without mounted external storage the photo is neither saved nor uploaded.
                    if (!sdChallen.equals(Environment.MEDIA_MOUNTED)) {
                        Log.v("TestFile", "SD card is not avaiable/writeable right now.");
                        return;
                    } else {
                        //获取拍的照片
                        bmp = (Bitmap) data.getExtras().get("data");
                        //创建文件夹
                        file = new File(Environment.getExternalStorageDirectory(), "QRCode");
                        //判断文件夹是否存在，创建文件夹
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        //文件名称
                        String name = System.currentTimeMillis() + ".jpg";
                        //图片文件
                        file = new File(file, name);
                        //获取文件的绝对路径
                        fileName = file.getAbsolutePath();
                        // fileName keeps the absolute path, so the upload and the later Glide
                        // preview in handler use the same file.
                        file = new File(fileName);
                        try {
                            //输出流
                            outStream = new FileOutputStream(file.toString());
                            // The stream is flushed and closed in finally whether or not
                            // compression ran.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (outStream != null) {
                                try {
                                    outStream.flush();
                                    outStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Offline, the photo stays saved on disk but is not uploaded, and link
                        // keeps its previous value.
                        if (!InternetUtils.isNetworkConnected(this)) {
                            Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            handler.sendEmptyMessage(INTERNET_FAIL);
                        } else {
                            loadingShow();
                            // The current job choice, type, is passed along with the path. Success
                            // comes back to handler as UP_LOAD_FILE_SUCCESS, carrying the link in
                            // msg.obj.
                            PersonInfoAction personInfoAction = new PersonInfoAction(this, fileName, handler, type);
                            personInfoAction.upLoadFile();
                        }
                    }
                }
                break;
            case REQUEST_ALBUM_CODE:
                if (resultCode == RESULT_OK) {
                    String imgUrlString = null;
                    uri = data.getData();
                    // The picked URI is resolved to a file path, which becomes fileName for both
                    // the upload and the preview.
                    imgUrlString = GetAlbumImageUrl.getPath(this, uri);
                    fileName = imgUrlString;//获取图片名称
                    if (!InternetUtils.isNetworkConnected(this)) {
                        Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        handler.sendEmptyMessage(INTERNET_FAIL);
                    } else {
                        loadingShow();
                        PersonInfoAction personInfoAction = new PersonInfoAction(this, fileName, handler, type);
                        personInfoAction.upLoadFile();
                    }
                }
                break;
            case REQUEST_STORENAME_CODE:
                // A result whose id is -1 is refused with a message, and the current store choice
                // stays as it was.
                if (resultCode == RESULT_CODE) {
                    String name = data.getStringExtra("storeName");
                    int id = data.getIntExtra("storeId", -1);
                    if (id == -1) {
                        ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "请选择正确门店");
                    } else {
                        storeId = id;
                        storeName = name;
                        detail.setStore(storeName);
                        bind.setDetail(detail);
                    }
                }
                break;
        }
    }

    /**
     * The handler is created on the thread that builds the activity, so every message is handled
     * there and may touch views. Each message first hides the loading overlay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingHide();
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "保存成功");
                    saveBoolean = true;
                    finish();
                    break;
                case GET_DATA_FAIL:
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "操作失败");
                    break;
                case INTERNET_FAIL:
                    break;
                // Keeps the returned link for the save map, and previews the local file rather
                // than the link, cropped to a circle.
                case UP_LOAD_FILE_SUCCESS:
                    link = (String) msg.obj;
                    ivIcon.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(fileName).transform(new GlideCircleTransform(EmployeeAddActivity.this)).into(ivIcon);
                    break;
                // Codes 1000 and 1003 show the text carried in msg.obj. Code 1001 clears the
                // stored login data, 1111 starts a logout that reports back to this handler, and
                // 1002 only shows a failure.
                case 1000:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, message);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(EmployeeAddActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "操作失败");
                    break;
                case 1003:
                    String text = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, text);
                    break;
                case 1111:
                    LogoutUtils.logout(EmployeeAddActivity.this, handler);
                    break;

            }
            // This runs after every code, so after an upload or a failed save the back button asks
            // for confirmation unless isAddChange sets the flag true again.
            saveBoolean = false;
        }
    };

    //密码验证
    private boolean testPassword(EditText editText) {
        // The two lookaheads reject text made only of digits or only of letters, and the class
        // allows 6 to 16 ASCII letters and digits. Example: abc123 matches, while 123456 and
        // abcdef do not.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
        // Leading and trailing spaces are trimmed before the check, so an entry of only spaces
        // counts as empty.
        String input = editText.getText().toString().trim();
        Matcher match = pattern.matcher(input);
        if (!input.isEmpty()) {
            if (match.matches()) {
                password = input;
                // The row shows one asterisk per character, so abc123 appears as six asterisks,
                // while password keeps the real text for the save map.
                String passWord = "";
                for (int i = 0; i < input.length(); i++) {
                    passWord = passWord + "*";
                }
                detail.setPwd(passWord);
                bind.setDetail(detail);
                return true;
            }
            ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "请输入6-16位字母+数字组合");
            return false;
        }
        ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "密码不能为空");
        return false;
    }

    /**
     * Shows a full-screen popup below the toolbar with the given text. Its buttons route to
     * onClick, where ok finishes the screen and cancel only dismisses the popup.
     */
    private void warningDialog(String warningText) {
        final View popupWindowView = View.inflate(this, R.layout.popupwindow_message, null);
        Button bnOk = (Button) popupWindowView.findViewById(R.id.bn_ok);
        Button bnCancle = (Button) popupWindowView.findViewById(R.id.bn_cancle);
        bnCancle.setOnClickListener(this);
        bnOk.setOnClickListener(this);
        TextView twMessage = (TextView) popupWindowView.findViewById(R.id.tw_message);
        twMessage.setText(warningText);
        popupWindowMessage = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A semi-transparent gray backdrop dims the screen behind the message.
        popupWindowView.setBackgroundColor(Color.parseColor("#33505050"));
        popupWindowMessage.setFocusable(true);
        // A background drawable is set together with the outside-touchable flag so that touches
        // outside the content can dismiss the popup.
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolbar, 0, 0);
    }

    /**
     * Starts the loading animation on loadingImageView and shows the overlay; handler hides the
     * overlay when the next message arrives.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * handler calls this first for every message, including offline and failure codes.
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
