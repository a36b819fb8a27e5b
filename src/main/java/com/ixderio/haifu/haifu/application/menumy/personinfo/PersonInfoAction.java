/*
 * Handles clicks on a personal-info screen and turns each one into a dialog, a system picker or a
 * profile update. Row clicks open a photo-source sheet, a phone-number editor, a name editor or a
 * gender chooser. Each editor reloads the stored profile through getMyInfo, changes one value,
 * checks the network and then passes the full set of values to PersonInfoService with the shared
 * handler. The same instance also listens to the buttons of the photo sheet it builds, so those
 * clicks come back to onClick. A separate constructor, together with upLoadFile, sends a chosen
 * file.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogChooseYourself;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;

/**
 * 用户动作监听
 */
public class PersonInfoAction implements View.OnClickListener {

    /**
     * The order matches the stored sex code: index 0 maps to 0 and index 1 maps to 1 in
     * showSexDialog.
     */
    private static final String[] sexArr = {"\u7537", "\u5973"};

    /**
     * Passed to startActivityForResult, so the activity's result callback can tell a camera result
     * from an album result.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_ALBUM_CODE = 2;

    /**
     * 0 takes the client branch, which sends no sex value; 1 or 2 takes the merchant branch, which
     * includes sex; any other value sends nothing from the edit dialogs.
     */
    private int type;
    private String fileName;

    private TextView name, gender, phoneNumber, contacts, count;
    private LinearLayout llName, llGender, llPhoneNumber, llContacts;

    private Handler handler;

    /**
     * Created by showDialog and dismissed by the camera, album and cancel clicks, so those clicks
     * assume showDialog has already run.
     */
    private AlertDialog alertDialog;
    private Activity activity;

    private LinearLayout personalInfoIcon;

    private String username;//账号
    private String merchantName;//商户名称
    private String realname;//真实姓名/昵称
    private String portraitUrl;//头像网络地址
    /**
     * getMyInfo always resets this to null, so text and gender edits never send a new portrait.
     */
    private String portrait;
    /**
     * Holds -1 when the preference is missing; type 0 never reloads it.
     */
    private int sex;//性别 0 男 1 女
    private String storeName;//店铺名
    private String mobilePhone;//手机号

    /**
     * 初始化
     *
     * @param activity         Activity
     * @param personalInfoIcon LinearLayout 头像
     * @param llName           LinearLayout 姓名
     * @param llPhoneNumber    LinearLayout 电话
     * @param llGender         LinearLayout 性别
     * @param type             判断是什么用户
     * @param handler          handler
     */
    public PersonInfoAction(Activity activity, LinearLayout personalInfoIcon, LinearLayout llName, LinearLayout llPhoneNumber,
                            LinearLayout llGender, int type, Handler handler) {
        // Used by the main profile screen, whose row ids are handled in onClick.
        this.activity = activity;
        this.personalInfoIcon = personalInfoIcon;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.gender = gender;
        this.llName = llName;
        this.llPhoneNumber = llPhoneNumber;
        this.llGender = llGender;
        this.type = type;
        this.handler = handler;
    }

    /**
     * 修改电话姓名等
     *
     * @param activity         Activity
     * @param personalInfoIcon LinearLayout
     * @param llContacts       LinearLayout 姓名
     * @param llPhoneNumber    LinearLayout 电话
     * @param type             判断是什么用户
     * @param handler          handler
     */
    public PersonInfoAction(Activity activity, LinearLayout personalInfoIcon, LinearLayout llContacts, LinearLayout llPhoneNumber,
                            int type, Handler handler) {
        // Used by screens that edit only the contact name and phone number.
        this.activity = activity;
        this.personalInfoIcon = personalInfoIcon;
        this.contacts = contacts;
        this.phoneNumber = phoneNumber;
        this.llContacts = llContacts;
        this.llPhoneNumber = llPhoneNumber;
        this.type = type;
        this.handler = handler;
    }

    /**
     * Used only for uploading; the view fields stay unset, so this instance should only call
     * upLoadFile.
     */
    public PersonInfoAction(Activity activity, String fileName, Handler handler, int type) {
        this.activity = activity;
        this.fileName = fileName;//文件路径名称
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the screen rows and the buttons inside the photo sheet, so the
        // ids from both layouts share this switch.
        switch (v.getId()) {
            case R.id.ll_personal_info://个人信息界面-头像
                showDialog();
                break;
            case R.id.ll_phone_number://个人信息界面-修改电话
                showPhoneDialog();
                break;
            case R.id.ll_name://个人信息界面-修改姓名
                showTextDialog();
                break;
            case R.id.ll_gender://个人信息界面-修改性别
                showSexDialog();
                break;
            case R.id.ll_contacts://其他界面-修改姓名
                showTextDialog();
                break;
            case R.id.tw_camera://拍照提交
                // The result arrives in the activity under REQUEST_CAMERA_CODE; the sheet is
                // dismissed once the camera intent is launched.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_photo_album://手机相册提交
                Intent intentPhotoAlbum = new Intent();
                intentPhotoAlbum.setType("image/*");
                intentPhotoAlbum.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(intentPhotoAlbum, REQUEST_ALBUM_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_cancel://取消
                alertDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The chosen label is mapped back to 0 or 1 and sent with the stored name and phone, whatever
     * the type.
     */
    private void showSexDialog() {
        new DialogChooseYourself(activity, sexArr) {
            @Override
            public void writeOkButtonYouselfSuccess(String sex) {
                // This must run before the mapping below, because it reloads sex from preferences
                // for types 1 and 2 and would otherwise overwrite the choice. A label matching
                // neither entry keeps the reloaded value.
                getMyInfo();
                if ("\u7537".equals(sex)) {
                    PersonInfoAction.this.sex = 0;
                } else if ("\u5973".equals(sex)) {
                    PersonInfoAction.this.sex = 1;
                }

                //判断网络
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast mToast = Toast.makeText(activity, "\u7f51\u7edc\u672a\u8fde\u63a5", Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                } else {


                    new PersonInfoService(realname, mobilePhone, PersonInfoAction.this.sex, portrait, handler, type).editMyDetails();
                }
            }

        }.showDialogNoSetText();
    }

    /**
     * Edits the phone number. Input that fails StringUtils.testPhoneNum returns false; every other
     * path, including being offline, returns true.
     */
    private void showPhoneDialog() {
        DialogEditYourself dialogEdit = new DialogEditYourself(activity) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText value) {
                String s = value.getText().toString();
                if (StringUtils.testPhoneNum(s)) {
                    //判断网络
                    if (!InternetUtils.isNetworkConnected(activity)) {
                        Toast mToast = Toast.makeText(activity, "\u7f51\u7edc\u672a\u8fde\u63a5", Toast.LENGTH_SHORT);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.show();
                    } else {
                        // The stored profile is reloaded only after validation and the network
                        // check, so the new number replaces the stored mobilePhone while the
                        // stored name and sex are sent unchanged.
                        getMyInfo();
                        // Type 0 uses the constructor without sex; types 1 and 2 send the sex just
                        // loaded from preferences.
                        if (type == 0) {//客户修改
                            new PersonInfoService(realname, s, portrait, handler, type).editMyDetails();
                        } else if (type == 1 || type == 2) {//商家修改
                            new PersonInfoService(realname, s, sex, portrait, handler, type).editMyDetails();
                        }
                    }
                } else {
                    ConstraintUtils.showMessageCenter(activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
                    return false;
                }
                return true;
            }

            @Override
            public void editStyleYouself(EditText edit) {
                // Number input, paired with the value 11 below that is returned to the dialog.
                edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                return 11;
            }
        };
        dialogEdit.showTextDialog("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        dialogEdit.setInputShow();
    }

    /**
     * Edits the name, reached from both the name row and the contacts row. An empty string returns
     * false; otherwise the new name replaces the stored realname and the stored mobilePhone is
     * kept.
     */
    private void showTextDialog() {
        DialogEditYourself dialogEdit = new DialogEditYourself(activity) {

            @Override
            public boolean writeOkButtonYouselfSuccess(EditText value) {
                String s = value.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ConstraintUtils.showMessageCenter(activity, "\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                    return false;
                } else {
                    //判断网络
                    if (!InternetUtils.isNetworkConnected(activity)) {
                        Toast mToast = Toast.makeText(activity, "\u7f51\u7edc\u672a\u8fde\u63a5", Toast.LENGTH_SHORT);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.show();
                    } else {
                        // The branching by type below is the same as in showPhoneDialog.
                        getMyInfo();
                        if (type == 0) {//客户修改
                            new PersonInfoService(s, mobilePhone, portrait, handler, type).editMyDetails();
                        } else if (type == 1 || type == 2) {//商家修改
                            new PersonInfoService(s, mobilePhone, sex, portrait, handler, type).editMyDetails();
                        }
                    }
                }
                return true;
            }

            @Override
            public void editStyleYouself(EditText edit) {
                edit.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            @Override
            public int countSizeYouself() {
                return 7;
            }
        };
        dialogEdit.showTextDialog("\u8bf7\u8f93\u5165\u59d3\u540d");
        dialogEdit.setInputShow();
    }

    /**
     * Refreshes the fields from the preferences of the MyInfoUtils singleton. Missing strings
     * become null and a missing sex becomes -1. Type 0 reads merchantName; types 1 and 2 read sex
     * and storeName.
     */
    private void getMyInfo() {
        portrait = null;//头像上传的地址
        username = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("username", null);// 账号
        mobilePhone = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("mobilePhone", null);// 手机号
        realname = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("realname", null);// 真实姓名/昵称

        if (type == 0) {
            merchantName = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("merchantName", null);// 商户名称
        } else if (type == 1 || type == 2) {
            sex = MyInfoUtils.getInstance(activity).getMySharedPreferences().getInt("sex", -1);// 性别 0 男 1 女
            storeName = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("storeName", null);// 店铺名
        }
    }


    private void showDialog() {

        alertDialog = new AlertDialog.Builder(activity).create();
        // The content view is set after show(), because AlertDialog installs its own layout when
        // it is first shown and would replace content set earlier.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_icon_show);
        // 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and anchored to the bottom, so the sheet spans the screen's lower edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);


        // The lookups work only after setContentView has put dialog_icon_show into the window.
        TextView tw_camera = (TextView) alertDialog.findViewById(R.id.tw_camera);
        TextView tw_photo_album = (TextView) alertDialog.findViewById(R.id.tw_photo_album);
        TextView tw_cancel = (TextView) alertDialog.findViewById(R.id.tw_cancel);

        // Registering this instance sends these clicks back to the tw_camera, tw_photo_album and
        // tw_cancel cases in onClick.
        tw_camera.setOnClickListener(this);
        tw_photo_album.setOnClickListener(this);
        tw_cancel.setOnClickListener(this);

    }

    /**
     * 上传文件
     */
    public void upLoadFile() {
        //判断网络
        if (!InternetUtils.isNetworkConnected(activity)) {
            // When offline, the upload is skipped and only the toast appears.
            Toast mToast = Toast.makeText(activity, "\u7f51\u7edc\u672a\u8fde\u63a5", Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } else {
            // Delegates the upload of fileName to the service, which reports through the same
            // handler.
            new PersonInfoService(activity, fileName, handler, type).upLoadFile();
        }
    }
}
