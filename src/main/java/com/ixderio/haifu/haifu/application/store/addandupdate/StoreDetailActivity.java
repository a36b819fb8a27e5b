/*
 * Shows one store's details, chosen by the "id" intent extra, and lets the user enlarge its QR
 * code, call its phone number or open the edit screen. onCreate reads the saved token, builds a
 * StoreListServices around the handler, wires the views and starts a load; onResume and
 * pull-to-refresh load again. The handler turns message codes into actions: code 2 fills the page
 * through setData, code 3 shows the failure text, and code 6 stores the province and city name
 * table so the address line can be shown. The call action needs CALL_PHONE, requested at start
 * through the permissions dispatcher.
 */
package com.ixderio.haifu.haifu.application.store.addandupdate;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.application.store.storelist.StoreListServices;
import com.ixderio.haifu.haifu.base.component.utils.CityUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.store.StoreAddressDto;
import com.ixderio.haifu.haifu.base.modle.store.StoreDetail;
import com.ixderio.haifu.haifu.base.modle.store.StoreDetailResponse;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityStoreDetailBinding;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class StoreDetailActivity extends BasicActivity implements View.OnClickListener {
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView, qrcodeImage;
    private LinearLayout linearLoadFail;
    private TextView twLoadFail;
    private Toolbar toolsbar;
    private ImageView iwStoreLogo,iwStoreQRCode,iwStorePhone,iwqrcodeLarge,iwStoreLocation;
    private TextView twStoreAddress,twStoreQRCodeName;
    /**
     * True only while a pull-to-refresh load runs, so getData skips the full-screen loading
     * overlay; the handler resets it after every message.
     */
    private Boolean fresh=false;
    private LinearLayout linearLayoutEnlarge;
    private int role;
    private String token;
    private StoreListServices storeListServices;
    private SwipeRefreshLayout refreshLayout;
    private String id;
    private NestedScrollView swQRCodeDetail;
    private PopupWindow popupWindowMessage;
    /**
     * Kept from the last loaded response so the call button and the edit screen can use them
     * later; they are null before the first load.
     */
    private String qrcodeName,qrcodeUrl,storeNameText,mobilePhone,goodsDescription1,storeNoText,
            logoUrl1,qrcodeId,address,storeLogoUrl,addrNote,longitude,latitude;
    /**
     * Boxed so null can mean not loaded yet: updateStoreMessage opens nothing while enableBoolean
     * is null, and city and province become shared preference keys.
     */
    private Integer city, province,enableBoolean;
    private SharedPreferences.Editor editor;
    private SharedPreferences mySharedPreferences;
    /**
     * Created with no looper argument while the activity is built, so it runs on the UI thread and
     * may touch views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String messageContent;

            switch (msg.what) {
                // Both codes carry a String in obj, shown centered on screen.
                case 1000:
                case 1003: {
                    messageContent = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StoreDetailActivity.this, messageContent);
                }
                break;
                case 1002:
                    ConstraintUtils.showMessageCenter(StoreDetailActivity.this, "操作失败");
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(StoreDetailActivity.this);
                    break;
                case 1111:
                    LogoutUtils.logout(StoreDetailActivity.this, handler);
                    break;
                case 3:
                    getFailed(msg.obj);
                    break;
                case 6:
                    getProvinceSuccess(msg.obj);
                    break;
                // Success: obj is the response JSONObject, turned into a StoreDetailResponse with
                // Gson before binding.
                case 2:

                    JSONObject jsonObject = (JSONObject) (msg.obj);
                    StoreDetailResponse storeDetailResponse = GsonUtils.gsonFormate(jsonObject.toString(), StoreDetailResponse.class);
                    setData(storeDetailResponse);
                    break;
                default:

                    break;
            }
            // Runs after every code, unknown ones included, so the overlay, the swipe spinner and
            // the fresh flag are reset once any message arrives.
            loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Saves the province and city table in both directions in one preferences file: a province
     * with value 11 and name X gives keys "11p" to X and "Xp" to "11"; cities use the suffix "c",
     * so codes of the two levels cannot collide. Then it shows the address if both names for the
     * loaded store are found.
     */
    private void getProvinceSuccess(Object object) {
        JSONArray provinceArray = (JSONArray) object;
        try {
            editor = CityUtils.getInstance(this).getEditor();
            int sLength = provinceArray.length();
            for (int i = 0; i < sLength; i++) {
                JSONObject jsonObject = provinceArray.getJSONObject(i);
                editor.putString(jsonObject.getString("value") + "p", jsonObject.getString("name"));
                editor.putString(jsonObject.getString("name") + "p", jsonObject.getString("value"));
                JSONArray cityArray = jsonObject.getJSONArray("children");
                int cLength = cityArray.length();
                for (int j = 0; j < cLength; j++) {
                    JSONObject cityJsonObject = cityArray.getJSONObject(j);
                    editor.putString(cityJsonObject.getString("value") + "c", cityJsonObject.getString("name"));
                    editor.putString(cityJsonObject.getString("name") + "c", cityJsonObject.getString("value"));
                }
            }
        } catch (JSONException e) {

        } finally {
            // commit runs in finally, so entries put before a malformed item are still saved.
            editor.commit();
        }
        mySharedPreferences = CityUtils.getInstance(this).getMySharedPreferences();
        // "null" is the default for a missing key; city and province were set in setData before it
        // asked for this table.
        String cityName = mySharedPreferences.getString(city.toString() + "c", "null");
        String provinceName = mySharedPreferences.getString(province.toString() + "p", "null");
        if (!"null".equals(provinceName) && !"null".equals(cityName)) {
            twStoreAddress.setText(provinceName + " " + cityName + " " + address);
        }
    }

    /**
     * Shows the failure panel with obj's text.
     */
    private void getFailed(Object object) {
        linearLoadFail.setVisibility(View.VISIBLE);
        String s = object.toString();
        twLoadFail.setText(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated and then bound, so bind gives typed access to the layout's data variables.
        View inflate = View.inflate(this, R.layout.activity_store_detail, null);
        bind = DataBindingUtil.bind(inflate);
        setContentView(bind.getRoot());
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        // The token must be read first, since the service is built from it and the handler.
        storeListServices = new StoreListServices(handler, token);
        initView();
        // Runs after initView, so the first load is already under way when the CALL_PHONE prompt
        // appears.
        StoreDetailActivityPermissionsDispatcher.requestPermissionWithCheck(StoreDetailActivity.this);
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    public void doFailSomething() {
        //        PermissionsDispatcher处理失败
        Toast toast = Toast.makeText(this, "需要打电话的权限", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which then calls requestPermission or
        // doFailSomething.
        StoreDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //初始化数据绑定
    private ActivityStoreDetailBinding bind;

    /**
     * Finds the loading and failure views and the toolbar; the title and the edit button's text
     * are set only when the toolbar exists.
     */
    private void loadingInitView() {
        //初始化加载刷新的组件
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView viewById = (TextView) findViewById(R.id.toolbar_title);
        Button btnFuncotion = (Button) findViewById(R.id.btn_funcotion);
        btnFuncotion.setOnClickListener(this);
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            viewById.setText("门店详情");
            btnFuncotion.setVisibility(View.VISIBLE);
            btnFuncotion.setText("修改");
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Starts a load of the store by id; the outcome reaches the handler as message 2 or 3. The
     * overlay is skipped on pull-to-refresh because the swipe spinner already shows.
     */
    private void getData() {
        if (!fresh) {
            loadingShow();
        }
        // Hides an earlier failure message before trying again.
        linearLoadFail.setVisibility(View.INVISIBLE);

        storeListServices.getStoreDetail(id);


    }

    /**
     * Fills a StoreDetail for the bound text fields, then loads the logo, QR code and address into
     * their views.
     */
    private void setData(StoreDetailResponse storeDetailResponse) {
        swQRCodeDetail.setVisibility(View.VISIBLE);
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshLayout.setVisibility(View.INVISIBLE);
        //数据中间变量
        StoreDetail storeDetail = new StoreDetail();
        //处理数据绑定
        storeNoText = storeDetailResponse.getStoreNo();

        storeDetail.setBiaoHao(storeNoText);
        storeDetail.setNumber(String.valueOf(storeDetailResponse.getEmployees()));
        goodsDescription1 = storeDetailResponse.getGoodsDescription();
        storeDetail.setDescription(goodsDescription1);
        //开关
        enableBoolean = storeDetailResponse.getEnable();
        // Enable 0 shows as 启用; any other value shows as 注销.
        storeDetail.setStatus(enableBoolean == 0 ? "启用" : "注销");
        storeNameText = storeDetailResponse.getStoreName();

        storeDetail.setStoreName(storeNameText);
        storeDetail.setCreatTime("创建于 " + storeDetailResponse.getCreateTime());
        bind.setDetail(storeDetail);
        // All of this sits in one catch-all, so the first exception, for example from a missing
        // address object, stops the remaining fields from being set and is ignored.
        try {
            mobilePhone = storeDetailResponse.getMobilePhone();
            latitude = storeDetailResponse.getStoreAddressDto().getLatitude();
            longitude = storeDetailResponse.getStoreAddressDto().getLongitude();
            addrNote = storeDetailResponse.getStoreAddressDto().getAddrNote();
            storeLogoUrl = storeDetailResponse.getStoreLogo();
            Glide.with(getApplicationContext()).load(storeLogoUrl).transform(new GlideCircleTransform(this)).into(iwStoreLogo);
            qrcodeName = storeDetailResponse.getQrcodeName();
            if (qrcodeName!=null){
                twStoreQRCodeName.setText(qrcodeName);
            }
            qrcodeUrl = storeDetailResponse.getQrcodeUrl();
            // "0" counts as no URL, so no QR code is drawn for it.
            if (qrcodeUrl!=null&&!"0".equals(qrcodeUrl)){
                ConstraintUtils.createEnglishQRCode(qrcodeUrl,iwStoreQRCode,this);
            }
            storeDetailResponse.getTemplateStyle();
            logoUrl1 = storeDetailResponse.getLogoUrl();
            qrcodeId = storeDetailResponse.getQrcodeId();
            StoreAddressDto storeAddressDto = storeDetailResponse.getStoreAddressDto();
            address = storeAddressDto.getAddress();
            province = storeAddressDto.getProvince();
            city = storeAddressDto.getCity();
            // The default "-1" marks a table never fetched: getCityProvince is then called and
            // getProvinceSuccess shows the address after message 6. Otherwise the names are read
            // straight from the stored table.
            String cityName = CityUtils.getInstance(this).getMySharedPreferences().getString(city.toString()+"c","-1");
            if ("-1".equals(cityName)){
                storeListServices.getCityProvince();
            }else {
                mySharedPreferences= CityUtils.getInstance(this).getMySharedPreferences();
                String cityName1 = mySharedPreferences.getString(city.toString()+"c","null");
                String provinceName = mySharedPreferences.getString(province.toString()+"p","null");
                if (!"null".equals(provinceName)&&!"null".equals(cityName1)){
                    twStoreAddress.setText(provinceName+" "+cityName1+" "+address);
                }
            }

        } catch (Exception e) {
        }


    }

    private void initView() {
        // Must be read before getData, which sends it to the service.
        id = getIntent().getStringExtra("id");
        loadingInitView();
        initWidgit();
        getData();
    }

    private void initWidgit() {
        linearLayoutEnlarge =(LinearLayout)findViewById(R.id.lt_enlarge);
        iwqrcodeLarge = (ImageView)findViewById(R.id.iw_qrcode_image_lagre);
        linearLayoutEnlarge.setOnClickListener(this);
        iwStoreLogo = (ImageView)findViewById(R.id.iw_storelogo) ;
        iwStoreQRCode= (ImageView)findViewById(R.id.iw_store_qrcode);
        iwStoreQRCode.setOnClickListener(this);
        iwStorePhone = (ImageView)findViewById(R.id.iw_store_phone);
        iwStorePhone.setOnClickListener(this);
        twStoreAddress = (TextView)findViewById(R.id.tw_store_address) ;
        twStoreQRCodeName = (TextView)findViewById(R.id.tw_store_qrcode_name);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.st_refreshLayout);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        swQRCodeDetail=(NestedScrollView)findViewById(R.id.sw_qrcode_detail);
        // Hidden until setData shows it after a successful load.
        swQRCodeDetail.setVisibility(View.GONE);

        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新对应的方法
                fresh = true;
                getData();
                refreshLayout.setRefreshing(true);
            }
        });





    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean visiable = linearLayoutEnlarge.getVisibility() == View.VISIBLE ? true : false;
        MobclickAgent.onResume(this);
        // Reloads on each resume, so changes made on the edit screen show on return; on first
        // start this follows the load begun in onCreate.
        getData();
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.lt_enlarge:
                linearLayoutEnlarge.setVisibility(View.GONE);
                break;

            case R.id.iw_store_qrcode:
                // Only a loaded URL is enlarged; the large QR image is drawn again on each tap.
                if (qrcodeUrl!=null){
                linearLayoutEnlarge.setVisibility(View.VISIBLE);
                ConstraintUtils.createEnglishQRCode(qrcodeUrl,iwqrcodeLarge,this);
                }
                break;
            case R.id.iw_store_phone:
                warningDialog("拨打电话：" + mobilePhone);
                break;
            case R.id.btn_funcotion:
               updateStoreMessage();
                break;
            case R.id.bn_ok:
                // The action string comes from resources; with a tel: URI it starts a call to the
                // stored mobilePhone.
                startActivity(new Intent(MyApplication.getContext().getString(R.string.action_call),
                        Uri.parse("tel:" + mobilePhone)));

                break;
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Passes the current fields to the edit screen; enable, province and city are Integers turned
     * to strings. Nothing opens before enable has loaded, and a missing province or city is
     * passed as null.
     */
    private void updateStoreMessage(){
        if (enableBoolean == null) {
            return;
        }
        Intent intent = new Intent(this, AddAndUpdateActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("storeName",storeNameText);
        intent.putExtra("mobilePhone",mobilePhone);
        intent.putExtra("enable",enableBoolean.toString());
        intent.putExtra("storeNo",storeNoText);
        intent.putExtra("goodsDescription",goodsDescription1);
        intent.putExtra("address",address);
        intent.putExtra("province",province == null ? null : province.toString());
        intent.putExtra("city",city == null ? null : city.toString());
        intent.putExtra("storeLogo",storeLogoUrl);
        intent.putExtra("qrcodeId",qrcodeId);
        intent.putExtra("longitude",longitude);
        intent.putExtra("latitude",latitude);
        intent.putExtra("addrNote",addrNote);
        startActivity(intent);
    }

    /**
     * Empty: the dispatcher calls it once CALL_PHONE is granted, and nothing more is done at that
     * point.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void requestPermission() {
    }

    /**
     * Builds a new full-screen popup on each call, replacing popupWindowMessage, showing s; its OK
     * and cancel buttons route to onClick. The background drawable, focus and outside touch let
     * taps outside close it, and it is anchored under the toolbar.
     */
    private void warningDialog(String s) {
        View popupView = View.inflate(this, R.layout.popupwindow_message, null);
        Button btnOk = (Button) popupView.findViewById(R.id.bn_ok);
        Button btnCancle = (Button) popupView.findViewById(R.id.bn_cancle);
        btnCancle.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        TextView twMessage = (TextView) popupView.findViewById(R.id.tw_message);
        twMessage.setText(s);
        popupWindowMessage = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.setBackgroundColor(Color.parseColor("#4c231815"));
        popupWindowMessage.setFocusable(true);
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session covers the time the screen
        // is shown.
        MobclickAgent.onPause(this);
    }
}
