/*
 * Shows the signed-in user's profile from stored preferences and drives the avatar change.
 * onCreate reads the account type once, picks one of two layouts, binds only that layout's views,
 * fills them in myInfo, and hands row clicks to a PersonInfoAction that gets this activity's
 * handler. A picture chosen from the album or taken with the camera comes back through
 * onActivityResult and starts an upload. The handler then chains the results: an uploaded link
 * triggers a details edit, a saved edit triggers a fresh details fetch, and a stored fetch redraws
 * the page. type must be set before initiView, initData and the handler run, because each of them
 * branches on it.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.component.utils.CommonUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GetAlbumImageUrl;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with PersonInfoActivityPermissionsDispatcher, which decides whether requestPermission or
 * permissionFailed below is called.
 */
@RuntimePermissions
public class PersonInfoActivity extends BasicActivity {

    private LinearLayout personalInfoIcon;
    private LinearLayout llName;
    private LinearLayout llPhoneNumber;
    private LinearLayout llGender;
    private LinearLayout llContacts;
    private TextView title;
    private Toolbar toolsbar;
    private TextView phoneNumber;
    private TextView gender;
    private TextView contacts;
    private TextView merchant;
    private TextView name;
    private TextView firstName;
    private TextView accountNumber;
    private ImageView icon;
    private ImageView loadingImageView;
    private TextView belongStoreName;
    private LinearLayout ltLoadRefresh;
    /**
     * Profile values cached by myInfo; realname, mobilePhone and sex are sent again unchanged when
     * only the portrait is edited.
     */
    private String merchantName;
    private String storeName;
    private String username;
    private String mobilePhone;
    private int sex;
    private String realname;
    private String portraitUrl;
    /**
     * Account type read in onCreate, or -1 when it is not stored; -1 matches none of the type
     * branches in this class.
     */
    private int type;
    private Button printBtn;

    /**
     * Message codes that must equal PersonInfoService's: 100 carries the uploaded link, 101 marks
     * a saved edit, 103 a failed call.
     */
    private static final int CHANGE_FAIL = 103;
    private static final int CHANGE_SUCCESS = 101;
    /**
     * Request codes matched in onActivityResult to tell a camera result from an album result.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_ALBUM_CODE = 2;
    private static final int UP_LOAD_FILE_SUCCESS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取账户类型
        type = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        //type 0-商户 1、2-门店员工
        if (type == 0) {
            // Type 0 gets the merchant layout, with contacts and merchant rows; types 1 and 2
            // share the employee layout, with name, gender and store rows.
            setContentView(R.layout.activity_person_info_merchant);
        } else if (type == 1 || type == 2) {
            setContentView(R.layout.activity_person_info_store_employee);
        }
        // The chosen layout may lack this toolbar, hence the null check; its navigation button
        // just finishes the activity.
        toolsbar = findViewById(R.id.toolbar_back_w);
        title = findViewById(R.id.toolbar_title);
        title.setText("个人信息");
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonInfoActivity.this.finish();
                }
            });
        }
        // Views must be bound before initData, because myInfo writes into them and the listeners
        // are attached to them.
        initiView();
        initData();
        // Asks for camera and storage permission as soon as the page opens; both outcome methods
        // have empty bodies, so nothing on this page changes with the answer.
        PersonInfoActivityPermissionsDispatcher.requestPermissionWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer to the dispatcher, which matches the request code and calls
        // requestPermission or permissionFailed.
        PersonInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Empty body; the dispatcher calls it once all three permissions are granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    public void requestPermission() {
    }

    /**
     * Empty body; the dispatcher calls it when any of the three is refused.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    public void permissionFailed() {
    }

    /**
     * Binds the views both layouts share, then only those that exist in the layout chosen by type;
     * the others stay null, so later code checks type before touching them.
     */
    private void initiView() {
        personalInfoIcon = findViewById(R.id.ll_personal_info);
        icon = findViewById(R.id.iv_icon);
        firstName = findViewById(R.id.tw_first_name);
        accountNumber = findViewById(R.id.tw_account_number);
        phoneNumber = findViewById(R.id.tw_phone_number);
        llPhoneNumber = findViewById(R.id.ll_phone_number);
        ltLoadRefresh = findViewById(R.id.lt_load_refresh);
        loadingImageView = findViewById(R.id.iv_loading);
        if (type == 0) {
            merchant = findViewById(R.id.tw_merchant);
            contacts = findViewById(R.id.tw_contacts);
            llContacts = findViewById(R.id.ll_contacts);
        } else if (type == 1 || type == 2) {
            name = findViewById(R.id.tw_name);
            llName = findViewById(R.id.ll_name);
            gender = findViewById(R.id.tw_gender);
            llGender = findViewById(R.id.ll_gender);
            belongStoreName = findViewById(R.id.tw_store_name);
        }
    }

    /**
     * Fills the page first, then builds one PersonInfoAction for the rows of the current layout
     * and sets it as the click listener of each row; the action is given the shared handler and
     * the type.
     */
    private void initData() {
        myInfo();
        PersonInfoAction personInfoAction;
        if (type == 0) {
            personInfoAction = new PersonInfoAction(this, personalInfoIcon, llContacts, llPhoneNumber, type, handler);
            personalInfoIcon.setOnClickListener(personInfoAction);
            llContacts.setOnClickListener(personInfoAction);
            llPhoneNumber.setOnClickListener(personInfoAction);
        } else if (type == 1 || type == 2) {
            personInfoAction = new PersonInfoAction(this, personalInfoIcon, llName, llPhoneNumber, llGender, type, handler);
            personalInfoIcon.setOnClickListener(personInfoAction);
            llName.setOnClickListener(personInfoAction);
            llPhoneNumber.setOnClickListener(personInfoAction);
            llGender.setOnClickListener(personInfoAction);
        }
    }

    /**
     * Rereads the profile from MyInfoUtils' preferences and writes it to the views; it runs at
     * start and again on message 4, so the page shows newly stored details. A missing string
     * clears its field instead of leaving an old value.
     */
    private void myInfo() {

        //1获取sp存储的个人信息
        portraitUrl = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("portraitUrl", null);
        username = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("username", null);
        mobilePhone = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("mobilePhone", null);
        realname = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("realname", null);

        //2显示信息
        icon.setVisibility(View.VISIBLE);
        if (portraitUrl != null) {
            // Glide is started only on the main thread; elsewhere the icon keeps whatever it
            // showed before.
            if (Util.isOnMainThread()) {
                Glide.with(getApplicationContext())
                        .load(portraitUrl)
                        .transform(new GlideCircleTransform(this))
                        .into(icon);
            }
        } else {
            icon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_me));
        }
        if (username != null) {
            accountNumber.setText(username);
        } else {
            accountNumber.setText("");
        }
        if(type == 0){
            if (realname != null) {
                contacts.setText(realname);//联系人
            } else {
                contacts.setText("");
            }
        }
        if (type == 1 || type == 2) {
            if (realname != null) {
                name.setText(realname);//姓名
            } else {
                name.setText("");
            }
        }
        if (mobilePhone != null) {
            phoneNumber.setText(mobilePhone);//手机号
        } else {
            phoneNumber.setText("");
        }


        if (type == 0) {
            merchantName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("merchantName", null);
            if (merchantName != null) {
                merchant.setText(merchantName);//所属商户
            } else {
                merchant.setText("");
            }
        }
        if (type == 1 || type == 2) {
            // sex is stored as an int: 0 shows 男, 1 shows 女, and -1 (not stored) clears the text;
            // any other value leaves the previous text in place.
            sex = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("sex", -1);
            storeName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeName", null);
            if (sex != -1) {
                if (sex == 0) {
                    gender.setText("男");//性别
                } else if (sex == 1) {
                    gender.setText("女");//性别
                }
            } else {
                gender.setText("");
            }
            if (storeName != null) {
                belongStoreName.setText(storeName);//所属门店
            } else {
                belongStoreName.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //相册回调
            case REQUEST_ALBUM_CODE:
                if (resultCode == Activity.RESULT_OK) {

                    // Album result: the returned Uri is turned into a file path, the loading
                    // overlay is shown, and a new PersonInfoAction uploads that path.
                    String picPath = GetAlbumImageUrl.getPath(this, data.getData());
                    loadingShow();
                    PersonInfoAction insertProductAction = new PersonInfoAction(this, picPath, handler, type);
                    insertProductAction.upLoadFile();
                }
                break;
            case REQUEST_CAMERA_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Camera result: the Bitmap in the data extras is written as a JPEG into a
                    // QRCode folder on external storage and that file is uploaded; if storage is
                    // not mounted, the result is dropped after a log line.
                    String sdStatus = Environment.getExternalStorageState();
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                        Log.v("TestFile",
                                "SD card is not avaiable/writeable right now.");
                        return;
                    }
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    FileOutputStream outputStream = null;
                    File file = new File(Environment.getExternalStorageDirectory(), "QRCode");
                    //创建文件夹
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // Naming the file after the current millisecond time keeps each capture from
                    // overwriting the one before.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file1 = new File(file, fileName);
                    String path = file1.getAbsolutePath();
                    try {
                        outputStream = new FileOutputStream(file1);
                        // Quality 100 is the top of the JPEG quality range.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // Flushing and closing in finally releases the file whatever happened
                        // above, and the upload below runs either way.
                        try {
                            if (outputStream != null) {
                                outputStream.flush();
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    PersonInfoAction insertProductAction = new PersonInfoAction(this, path, handler, type);
                    insertProductAction.upLoadFile();
                }
                break;
            default:
                break;
        }
    }

    //由Uri获取文件真实路径
    public static String getRealFilePath(final Context context, final Uri uri) {
        // Maps a Uri to a filesystem path: a null Uri gives null; no scheme or the file scheme
        // gives the Uri's own path; the content scheme queries MediaStore's DATA column and takes
        // the first row; any other scheme, an empty cursor or a missing column gives null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }


    //接收消息显示数据
    public Handler handler = new Handler() {
        // The handler is created together with the activity, so messages sent from the network
        // threads are handled on the main thread, where the views may be changed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message hides the loading overlay first, whichever case follows.
            loadingHide();
            switch (msg.what) {
                //http刷新页面
                case 4:
                    // The details were fetched and stored, so rereading the preferences shows the
                    // new values.
                    myInfo();
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, "修改成功");
                    break;
                case 5:
                    // On a failed fetch, every entry in CommonUtils' preferences is cleared before
                    // the failure is shown.
                    SharedPreferences.Editor editor = CommonUtils.getInstance(PersonInfoActivity.this).getMySharedPreferences().edit();
                    editor.clear().commit();
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, "修改失败");
                    break;
                case UP_LOAD_FILE_SUCCESS:
                    // The uploaded link is sent with the cached realname and mobilePhone (plus sex
                    // for employees), so only the portrait changes; the reply comes back here as
                    // 101, 103 or whatever LogoutUtils.sendErrMsg sends.
                    String portraitUrl = (String) msg.obj;
                    if (type == 0) {
                        //商务修改个人资料
                        PersonInfoService upMyDetialsService = new PersonInfoService(realname, mobilePhone, portraitUrl, handler, type);
                        upMyDetialsService.editMyDetails();
                    } else if (type == 1 || type == 2) {
                        //员工修改个人资料
                        PersonInfoService upMyDetialsService = new PersonInfoService(realname, mobilePhone, sex, portraitUrl, handler, type);
                        upMyDetialsService.editMyDetails();
                    }
                    break;
                case 1000:
                    // Codes 1000 and 1003 both carry text in obj and show it unchanged.
                    String msgText = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, msgText);
                    break;
                case 1001:
                    // 1001 clears the login content through LogoutUtils, and 1111 starts a logout
                    // that reports back through this same handler.
                    LogoutUtils.logoutClearContent(PersonInfoActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, "操作失败");
                    break;
                case 1003:
                    String msText = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, msText);
                    break;
                case CHANGE_SUCCESS:
                    // After a saved edit the details are fetched again only when a network is
                    // connected; otherwise a centred toast says so and the page keeps its old
                    // values.
                    if (!InternetUtils.isNetworkConnected(PersonInfoActivity.this)) {
                        Toast toast = Toast.makeText(PersonInfoActivity.this, "网络未连接", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        PersonInfoService myInfoService = new PersonInfoService(PersonInfoActivity.this, handler);
                        myInfoService.getMyInfo();
                    }
                    break;
                case CHANGE_FAIL:
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, "操作失败");
                    break;
                case 1111:
                    LogoutUtils.logout(PersonInfoActivity.this, handler);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the loading animation and shows the overlay; loadingHide only hides the overlay, and
     * handleMessage calls it for every message.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(PersonInfoActivity.this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
