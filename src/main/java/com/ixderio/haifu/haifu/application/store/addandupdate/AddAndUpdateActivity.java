/*
 * Runs a form screen that creates a store, or edits one whose values arrive as intent extras, and
 * submits the fields through StoreListServices. Each way of editing writes into a String field and
 * sets saveBoolean to false: the text dialogs, the logo picker, the address and QR-code picker
 * activities, and the enable switch. That flag is the one unsaved-changes marker, and both the
 * back button and the save button read it. Logo images come from the camera or the album and are
 * uploaded by StoreListServices, and the reply reaches the handler, which stores the link and
 * shows a preview. Whether saving adds or updates depends on the update flag, which is set only
 * when an "id" extra was passed.
 */
package com.ixderio.haifu.haifu.application.store.addandupdate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

import com.bumptech.glide.Glide;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.SelectQRCodeListActivity;
import com.ixderio.haifu.haifu.application.store.storelist.StoreListServices;
import com.ixderio.haifu.haifu.base.component.utils.CityUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GetAlbumImageUrl;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.ProvinceBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and for the buttons inside the dialogs and popups
 * it inflates, so every tap is dispatched in onClick by view id.
 */
public class AddAndUpdateActivity extends BasicActivity implements View.OnClickListener {

    private String token;
    /**
     * True while nothing has been changed. Every edit path sets it to false and nothing sets it
     * back to true, so after one change the back button always asks for confirmation.
     */
    private Boolean saveBoolean = true;
    private Toolbar toolsbar;
    /**
     * Set to true only in getQRCodeDetail. It decides whether the QR-code row is shown and is
     * passed to updateAndAdd to choose between update and add.
     */
    private boolean update = false;
    private LinearLayout ltStoreLogo;
    private ImageView twStoreLogo;
    private ImageView iwStoreQuery;
    private TextView twStoreNo;
    private TextView twStoreName;
    private TextView twStorePhone;
    private TextView twStoreAddress;
    private TextView twPayDetail;
    private TextView twqrCodeName;
    private SwitchViewCommen snStoreEnable;
    private PopupWindow popupWindowMessage;
    /**
     * Request codes for the camera and album activities, matched in onActivityResult against
     * RESULT_OK.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_ALBUM_CODE = 2;

    //是否开启的文本显示
    private String snStoreEnableText;
    /**
     * URL of the logo preview shown in twStoreLogo. The value submitted as storeLogo is the
     * separate link field, which is filled from the upload reply.
     */
    private String storeLogoUrl;
    //门店名称
    private String storeNameText;
    //门店电话
    private String twStorePhoneText;
    //门店二维码
    private String link;
    //门店编号
    private String twStoreNoText;
    //支付详细描述
    private String twPayDetailText;
    private AlertDialog alertDialog;
    private StoreListServices storeListServices;
    private SharedPreferences mySharedPreferences;
    private Activity activity;
    private String id;
    private LinearLayout ltStoreQRCode;
    private ArrayList<ProvinceBean> options1Items;
    //省
    private String province;
    //市
    private String city;
    private String provinceId;
    //地址
    private String twStoreAddressText;
    /**
     * Coordinates and note picked in SelectAddressActivity during this session. Each stays null
     * until then, and getStoreAddress falls back to the launching intent's extras in that case.
     */
    private String longitude;
    private String addrNote;
    private String latitude;

    /**
     * Used both as request codes and as the result codes the picker activities must return.
     * onActivityResult accepts these results only when resultCode equals the request code, not
     * when it is RESULT_OK.
     */
    private final static int RESULT_REALNAME_CODE = 1002;
    private final static int RESULT_STORE_CODE = 1001;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private final static int RESULT_ADDRESS_CODE = 1007;


    /**
     * This handler is given to StoreListServices and to LogoutUtils.logout. Every message first
     * hides the loading overlay. Cases 3 and 1000 show the String in obj, case 2 reports a
     * finished save and closes the screen, and case 6 passes its JSONObject to updateStoreLogo.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            loadingHide();
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    String s = (String) msg.obj;
                    ConstraintUtils.showMessage(activity, s, Gravity.CENTER);
                    break;
                case 2:
                    ConstraintUtils.showMessage(activity, "保存成功", Gravity.CENTER);
                    finish();
                    break;
                case 1000:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(AddAndUpdateActivity.this, message);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(AddAndUpdateActivity.this, "操作失败");
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(AddAndUpdateActivity.this);
                    break;
                case 1111:
                    LogoutUtils.logout(AddAndUpdateActivity.this, handler);
                    break;
                case 6:
                    updateStoreLogo(msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * -1 means no QR code has been chosen, and saveQRCode leaves qrcodeId out of the request in
     * that case.
     */
    private Integer qrcodeId = -1;

    /**
     * Reads the upload reply. "link" is kept for saveQRCode, and "previewLink" is only loaded into
     * the round logo view. saveBoolean is cleared before parsing, so any reply of this kind marks
     * the form as changed. The image is loaded only when link is non-null.
     */
    private void updateStoreLogo(Object s) {
        JSONObject jsonObject = (JSONObject) s;
        try {
            saveBoolean = false;
            link = (String) jsonObject.getString("link");
            storeLogoUrl = (String) jsonObject.getString("previewLink");
        } catch (JSONException e) {

        }finally {
            if (link!=null){
                Glide.with(this.getApplicationContext())
                        .load(storeLogoUrl)
                        .transform(new GlideCircleTransform(this))
                        .into(twStoreLogo);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_and_update);
        activity = this;
        initView();
    }


    private void initView() {
        // The token is read once here and fixed into the StoreListServices instance, so every
        // request from this screen uses this value.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        storeListServices = new StoreListServices(handler, token);

        TextView toolTextName = (TextView) findViewById(R.id.toolbar_title);
        Button butSure = (Button) findViewById(R.id.btn_funcotion);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh1);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);

        butSure.setOnClickListener(this);
        Intent intent = getIntent();

        butSure.setVisibility(View.VISIBLE);
        butSure.setText("保存");
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            //返回按钮事件
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves at once when nothing changed; otherwise the warning popup lets the
                    // user choose, through bn_ok or bn_cancle in onClick.
                    if (saveBoolean) {
                        finish();
                    } else {
                        warningDialog("当前设置未保存，确定退出？");
                    }
                }
            });
        }

        ltStoreLogo = (LinearLayout) findViewById(R.id.lt_store_logo);
        twStoreLogo = (ImageView) findViewById(R.id.tw_store_logo);
        iwStoreQuery = (ImageView) findViewById(R.id.iw_store_query);
        twStoreNo = (TextView) findViewById(R.id.tw_store_no);
        twStoreName = (TextView) findViewById(R.id.tw_store_name);
        twStorePhone = (TextView) findViewById(R.id.tw_store_phone);
        twStoreAddress = (TextView) findViewById(R.id.tw_store_address);
        twPayDetail = (TextView) findViewById(R.id.tw_pay_detail);
        twqrCodeName = (TextView) findViewById(R.id.tw_store_qrcode_name);
        snStoreEnable = (SwitchViewCommen) findViewById(R.id.sn_store_enable);

        iwStoreQuery.setOnClickListener(this);
        snStoreEnable.setOnClickListener(this);
        ltStoreLogo.setOnClickListener(this);
        twStoreNo.setOnClickListener(this);
        twStoreName.setOnClickListener(this);
        twStorePhone.setOnClickListener(this);
        twStoreAddress.setOnClickListener(this);
        twPayDetail.setOnClickListener(this);
        twqrCodeName.setOnClickListener(this);

        // New stores start enabled. When editing, getQRCodeDetail may turn the switch off
        // afterwards, and the check-change listener below marks any toggle as an unsaved change.
        snStoreEnable.setSwitchStatus(true);
        snStoreEnable.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isOpen) {
            saveBoolean = false;
            }
        });

        // The presence of an id extra is what makes this an edit. getQRCodeDetail has to run
        // before the update check below, because it is what sets update to true.
        id = intent.getStringExtra("id");
        if (id == null) {
            toolTextName.setText("新增门店");
        } else {
            toolTextName.setText("修改门店");
            getQRCodeDetail(intent);
        }

        ltStoreQRCode = (LinearLayout) findViewById(R.id.lt_store_qrcode);
        TextView tw_cutline = (TextView) findViewById(R.id.tw_cutline);

        // For a new store the QR-code row and its divider are hidden, so the QR picker cannot be
        // reached without a store id.
        if (!update) {
            //新增的时候不显示二维码
            ltStoreQRCode.setVisibility(View.GONE);
            tw_cutline.setVisibility(View.GONE);
        }
    }

    /**
     * Copies each extra into its field and view. Null extras are skipped, so the view keeps its
     * layout text and the field stays null, which leaves it out of the saved request.
     */
    private void getQRCodeDetail(Intent intent) {
        storeLogoUrl = intent.getStringExtra("storeLogo");
        if (storeLogoUrl != null) {
            Glide.with(this.getApplicationContext())
                    .load(storeLogoUrl)
                    .transform(new GlideCircleTransform(this))
                    .into(twStoreLogo);
        }
        twStoreNoText = intent.getStringExtra("storeNo");
        if (twStoreNoText != null) {
            twStoreNo.setText(twStoreNoText);
        }
        // Set here rather than in initView, so edit mode depends on this method having been
        // called.
        update = true;

        //门店名称
        storeNameText = intent.getStringExtra("storeName");
        if (storeNameText != null) {
            twStoreName.setText(storeNameText);
        }

        //门店电话
        twStorePhoneText = intent.getStringExtra("mobilePhone");
        if (twStorePhoneText != null) {
            twStorePhone.setText(twStorePhoneText);
        }

        //门店地址
        twStoreAddressText = intent.getStringExtra("address");
        //门店省份
        province = intent.getStringExtra("province");
        //门店城市
        city = intent.getStringExtra("city");
        //设置地址的显示
        setAddress();

        //支付详细描述
        twPayDetailText = intent.getStringExtra("goodsDescription");
        if (twPayDetailText != null) {
            twPayDetail.setText(twPayDetailText);
        }

        //是否开启
        snStoreEnableText = intent.getStringExtra("enable");
        // An enable value of "0" turns the switch on and any other value turns it off. saveQRCode
        // writes the same encoding back.
        if (snStoreEnableText != null) {
            if ("0".equals(snStoreEnableText)) {
                snStoreEnable.setSwitchStatus(true);
            } else {
                snStoreEnable.setSwitchStatus(false);
            }
        }
    }

    /**
     * Builds the displayed address as province name, city name and street text. The names come
     * from the CityUtils preferences, stored under the province value followed by "p" and the city
     * value followed by "c", and a missing key gives an empty string. city and province must be
     * non-null when this runs.
     */
    private void setAddress() {
        mySharedPreferences = CityUtils.getInstance(this).getMySharedPreferences();
        String cityArea = mySharedPreferences.getString(city.toString() + "c", "");
        String provinceArea = mySharedPreferences.getString(province.toString() + "p", "");

        // This first write is skipped when either stored name is the literal text "null". The
        // write below runs whenever street text exists, and it does not check for "null".
        if (!"null".equals(provinceArea) && !"null".equals(cityArea)) {
            //区县如果字符串为null则不显示
            twStoreAddress.setText(provinceArea + " " + cityArea + " " + twStoreAddressText);
        }

        if (twStoreAddressText != null) {
            twStoreAddress.setText(provinceArea + " " + cityArea + " " + twStoreAddressText);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iw_store_query:
                queryView();
                break;
            case R.id.sn_store_enable:
                // The switch also has a check-change listener that clears saveBoolean; this case
                // covers a plain click on the view.
                saveBoolean = false;
                break;
            case R.id.lt_store_logo:
                showDialog();
                break;
            // Starts the camera without an output file, so onActivityResult gets only the
            // thumbnail Bitmap in the "data" extra.
            case R.id.tw_camera:
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                //手机调用系统照相机，onActivityResult(int requestCode,int resultCode,Intent data)
                activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
                // alertDialog is the dialog from showDialog, the only place these three choice
                // views exist. It is dismissed once the chooser has been launched.
                alertDialog.dismiss();
                break;
            case R.id.tw_photo_album:
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(intent1, REQUEST_ALBUM_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_cancel:
                alertDialog.dismiss();
                break;
            case R.id.bn_ok:
                // popupWindowMessage here is the warningDialog popup. Ok discards the unsaved
                // changes and closes the screen, while cancel only closes the popup.
                popupWindowMessage.dismiss();
                finish();
                break;
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.tw_store_no:
                // Arguments are the dialog title, the count returned by countSizeYouself, and the
                // type that chooses which field receives the input.
                showTextDialog("门店编号", 10, 1);
                break;
            case R.id.tw_store_name:
                showTextDialog("门店名称", 18, 2);
                break;
            case R.id.tw_store_phone:
                showTextDialog("手机号", 11, 3);
                break;
            case R.id.tw_store_address:
                getStoreAddress();
                break;
            case R.id.tw_pay_detail:
                showTextDialog("支付凭证描述", 20, 4);
                break;

            case R.id.tw_store_qrcode_name:
                // Passes the current store id to the picker. The row that triggers this is shown
                // only when editing, so the id is normally present.
                Intent intent2 = new Intent(AddAndUpdateActivity.this, SelectQRCodeListActivity.class);
                intent2.putExtra("storeId", id);
                startActivityForResult(intent2, RESULT_REALNAME_CODE);
                break;
            case R.id.btn_funcotion:
                // Saving needs at least one change plus a name, a number and a province. For
                // example, a new store with a name and number typed but no address picked has
                // province null and gets the incomplete-data message. Phone, description, logo and
                // QR code are optional.
                if (saveBoolean || storeNameText == null || twStoreNoText == null || province == null) {
                    if (saveBoolean){
                        ConstraintUtils.showMessage(activity,"未修改",Gravity.CENTER);
                    }else {
                        ConstraintUtils.showMessage(activity,"资料不完整，保存失败",Gravity.CENTER);
                    }

                } else {
                    saveQRCode();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows an explanatory overlay that fills the screen below the toolbar, and a tap anywhere on
     * it dismisses it. It is stored in popupWindowMessage, the same field warningDialog uses.
     */
    private void queryView() {
        View view = View.inflate(this, R.layout.popupwindow_store_query_message, null);
        //得到textview
        TextView textView = (TextView) view.findViewById(R.id.tw_message);
        //点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowMessage.dismiss();
            }
        });

        popupWindowMessage = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //对popupWindow设置透明颜色
        view.setBackgroundColor(Color.parseColor("#ac231815"));
        popupWindowMessage.setFocusable(true);
        //点击外部popuWindow消失
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);

    }

    /**
     * Sends the current address state to SelectAddressActivity. Values picked earlier in this
     * session take precedence over the launching intent's, so reopening the picker starts from the
     * latest choice.
     */
    private void getStoreAddress() {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("province", province);
        if (longitude != null) {
            intent.putExtra("longitude", longitude);
        } else {
            intent.putExtra("longitude", getIntent().getStringExtra("longitude"));
        }

        if (latitude != null) {
            intent.putExtra("latitude", latitude);
        } else {
            intent.putExtra("latitude", getIntent().getStringExtra("latitude"));
        }

        if (addrNote != null) {
            intent.putExtra("addrNote", addrNote);
        } else {
            intent.putExtra("addrNote", getIntent().getStringExtra("addrNote"));
        }

        intent.putExtra("twStoreAddressText", twStoreAddressText);
        startActivityForResult(intent, RESULT_ADDRESS_CODE);
    }


    /**
     * Opens a full-width chooser at the bottom of the screen. The content view and window
     * attributes are applied after show(), and then the three choice views are looked up in that
     * content and routed to onClick.
     */
    private void showDialog() {
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_icon_show);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);
        TextView tw_camera = (TextView) alertDialog.findViewById(R.id.tw_camera);
        TextView tw_photo_album = (TextView) alertDialog.findViewById(R.id.tw_photo_album);
        TextView tw_cancel = (TextView) alertDialog.findViewById(R.id.tw_cancel);
        tw_camera.setOnClickListener(this);
        tw_photo_album.setOnClickListener(this);
        tw_cancel.setOnClickListener(this);
    }


    /**
     * Puts only non-null fields into the request map, so untouched optional fields are left out
     * instead of being sent empty. id goes in only for updates. enable is always sent, "0" for on
     * and "1" for off. qrcodeId is sent only after a QR code has been picked.
     */
    private void saveQRCode() {
        HashMap<String, String> map = new HashMap<>();

        if (update && id != null) {
            map.put("id", id);
        }

        //手机号
        if (twStorePhoneText != null) {
            map.put("mobilePhone", twStorePhoneText);
        }

        //门店logo
        if (link != null) {
            map.put("storeLogo", link);
        }

        //门店名称
        if (storeNameText != null) {
            map.put("storeName", storeNameText);
        }

        //门店编号
        if (twStoreNoText != null) {
            map.put("storeNo", twStoreNoText);
        }

        //支付描述
        if (twPayDetailText != null) {
            map.put("goodsDescription", twPayDetailText);
        }

        //是否开启
        if (snStoreEnable.getIsOpen()) {
            map.put("enable", "0");
        } else {
            map.put("enable", "1");
        }
        //城市
        if (city != null) {
            map.put("city", city);
        }

        //省份
        if (province != null) {
            map.put("province", province);
        }

        if (twStoreAddressText != null) {
            map.put("address", twStoreAddressText);
        }

        if (qrcodeId != -1) {
            map.put("qrcodeId", qrcodeId.toString());
        }

        //经纬度
        if (latitude != null) {
            map.put("latitude", latitude);
        }

        if (longitude != null) {
            map.put("longitude", longitude);
        }

        if (addrNote != null) {
            map.put("addrNote", addrNote);
        }

        // The reply arrives through the handler, where code 2 closes the screen after a successful
        // save.
        storeListServices.updateAndAdd(map, update);
    }


    /**
     * type picks the target: 1 is the store number, 2 the name, 3 the phone and 4 the payment
     * description. Empty input returns false and changes neither the field nor saveBoolean.
     * Non-empty input updates both the field and its view and marks the form as changed.
     */
    private void showTextDialog(String name, int countSize, int type) {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText txtView) {
                String input = txtView.getText().toString();
                //如果不为空则提交修改
                if (!TextUtils.isEmpty(input)) {
                    switch (type) {
                        case 1:
                            twStoreNoText = input;
                            twStoreNo.setText(twStoreNoText);
                            break;
                        case 2:
                            storeNameText = input;
                            twStoreName.setText(storeNameText);
                            break;
                        case 3:
                            twStorePhoneText = input;
                            twStorePhone.setText(twStorePhoneText);
                            break;
                        case 4:
                            twPayDetailText = input;
                            twPayDetail.setText(twPayDetailText);
                            break;
                        default:
                            break;
                    }
                    saveBoolean = false;
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void editStyleYouself(EditText view) {
                // Number keyboard for the store number, phone keyboard for the phone number, and
                // plain text for the name and description.
                if (type == 1) {
                    view.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (type == 3) {
                    view.setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    view.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            @Override
            public int countSizeYouself() {
                // Comes from the call site in onClick: 10 for the number, 18 for the name, 11 for
                // the phone and 20 for the description.
                return countSize;
            }

        };
        dialog.showTextDialog(name);
        dialog.setInputShow();
    }

    /**
     * Confirmation popup shown when leaving with unsaved changes. Its ok and cancel buttons are
     * handled in onClick under bn_ok and bn_cancle. It replaces popupWindowMessage, so only the
     * most recent popup can be dismissed through that field.
     */
    private void warningDialog(String message) {
        View view = View.inflate(this, R.layout.popupwindow_message, null);
        Button ok = (Button) view.findViewById(R.id.bn_ok);
        Button cancle = (Button) view.findViewById(R.id.bn_cancle);


        TextView textView = (TextView) view.findViewById(R.id.tw_message);
        cancle.setOnClickListener(this);
        ok.setOnClickListener(this);

        textView.setText(message);
        popupWindowMessage = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //对popupWindow设置透明颜色
        view.setBackgroundColor(Color.parseColor("#4c231815"));
        popupWindowMessage.setFocusable(true);
        //点击外部popuWindow消失
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理直接拍照获得缩略图
        switch (requestCode) {
            //用户拍照返回
            case REQUEST_CAMERA_CODE:
                if (resultCode == RESULT_OK) {
                    String sdStatus = Environment.getExternalStorageState();
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                        Log.v("TestFile",
                                "SD card is not avaiable/writeable right now.");
                        return;
                    }

                    // Writes the thumbnail to a QRCode folder on external storage, named by the
                    // current time in milliseconds, so each shot produces a new file.
                    File sd_file = new File(Environment.getExternalStorageDirectory(), "QRCode");
                    if (!sd_file.exists()) {
                        sd_file.mkdir();
                    }
                    String name = System.currentTimeMillis() + ".jpg";
                    File file = new File(sd_file, name);

                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
                    FileOutputStream fileOutputStream = null;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        //把位图输出到指定的文件中
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.flush();

                                fileOutputStream.close();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The upload starts only after the stream has been flushed and closed. The
                    // loading overlay stays up until the handler receives any message.
                    loadingShow();
                    storeListServices.upLoadFile(this, file.getAbsolutePath());
                }

                break;
            //用户点击了从相册获取按钮
            case REQUEST_ALBUM_CODE:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // Resolves the album content Uri to a file path, which is what upLoadFile
                    // takes.
                    String dataPath = GetAlbumImageUrl.getPath(this, uri);

                    loadingShow();
                    storeListServices.upLoadFile(this, dataPath);
                }
                break;
            //选择真实绑定的二维码
            case RESULT_REALNAME_CODE:
                // Accepted only when the picker returns RESULT_REALNAME_CODE as its result;
                // RESULT_OK or a cancel leaves the selection unchanged.
                if (resultCode == RESULT_REALNAME_CODE) {
                    // Falls back to -1 when the extra is absent, and saveQRCode then treats that
                    // as no selection.
                    qrcodeId = (Integer) data.getIntExtra("qrcodeId", -1);
                    String qrcodeName = (String) data.getStringExtra("qrcodeName");
                    twqrCodeName.setText(qrcodeName);
                    saveBoolean = false;
                }
                break;

            case RESULT_ADDRESS_CODE:
                // An accepted address result replaces all six fields; getStringExtra returns null
                // for any extra the picker did not set. setAddress then redraws the display from
                // the new city and province.
                if (resultCode == RESULT_ADDRESS_CODE) {
                    city = (String) data.getStringExtra("city");
                    province = (String) data.getStringExtra("province");
                    twStoreAddressText = (String) data.getStringExtra("address");
                    longitude = (String) data.getStringExtra("longitude");
                    latitude = (String) data.getStringExtra("latitude");
                    addrNote = (String) data.getStringExtra("addrNote");
                    saveBoolean = false;
                    setAddress();
                }
                break;
        }
    }

    /**
     * 根据Uri获取文件的真实路径
     */
    @SuppressLint("NewApi")
    public static String getRealFilePath(final Context context, final Uri uri ) {

        // Returns null for a null Uri or for a scheme other than file or content. File Uris and
        // Uris with no scheme use the path directly. Content Uris query the media DATA column and
        // give null when the cursor is null, empty or lacks that column.
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Starts the loading animation and shows the overlay before an upload. Its counterpart is
     * loadingHide, called by the handler.
     */
    public void loadingShow(){
        LoadingUtil.loadingShow(this,loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Called at the start of every handler message, so any reply, including an error or a logout,
     * ends the loading state.
     */
    public void loadingHide(){
        ltLoadRefresh.setVisibility(View.GONE);
    }

}
