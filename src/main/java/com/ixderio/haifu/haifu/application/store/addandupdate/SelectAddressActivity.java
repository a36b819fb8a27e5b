/*
 * Lets the user pick a store address: a province/city picker, a detail-address field and a
 * landmark note, plus an AMap map whose center marks the exact spot. On start the map goes to
 * coordinates passed in the Intent, to the first POI found for the passed province, city and
 * address, or to the device's first good location fix. Search results and location fixes share
 * flags (locationMySelfBoolean, shouldShowCenter, isProvinceQuery) that decide whether the camera
 * follows the device and whether the center pin is shown. Confirm returns the codes, address, note
 * and map-center coordinates through setResult, and is accepted only while the pin is visible.
 */
package com.ixderio.haifu.haifu.application.store.addandupdate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.CityUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.modle.CityBean;
import com.ixderio.haifu.haifu.base.modle.ProvinceBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddressActivity extends BasicActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    /**
     * Passed as the result code to setResult when the user confirms, so the caller can tell a
     * confirmed address from a plain back press.
     */
    private static final int RESULT_ADDRESS_CODE=1007;
    private PopupWindow popupWindowMessage;
    private MapView mMapView;
    private AMap aMap;
    private Toolbar toolsbar;
    private TextView provinceAndCity;
    private EditText address;
    private PoiSearch.Query query;
    /**
     * Set to false whenever the detail address is typed or a city is picked.
     */
    private boolean saveBoolean =true;
    /**
     * Tells onPoiSearched whether the search that just finished was the province/city-only retry,
     * so that retry is not repeated.
     */
    private boolean isProvinceQuery =false;
    /**
     * Reset to 0 by every search; with a page size of 1, only the first POI is ever requested.
     */
    private int currentPage =0;
    private PoiSearch poiSearch;
    private PoiResult poiResult; // poi返回的结果
    private EditText etRemark;
    /**
     * 定位客户端
     */
    private AMapLocationClient locationClient = null;
    /**
     * 定位参数
     */
    private AMapLocationClientOption locationOption = null;
    /**
     * city and province hold the picker's value codes (not display names); they are what the
     * confirm button returns, and both must be non-null to confirm. cityName is the display name
     * and limits the POI search area.
     */
    private String city;
    private String cityName;
    private ImageView ivCenter;
    private String cityCode;
    /**
     * 是否定位自身
     */
    private boolean locationMySelfBoolean=true;
/**
     * 是否展示地图锚点
     */
    private boolean shouldShowCenter=false;
    private String province;
    /**
     * Moves the camera only on the first successful fix, because it stops the client there. A null
     * location or a non-zero error code is ignored, and the client keeps retrying at the
     * configured interval.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location && location.getErrorCode() == 0) {
                locationClient.stopLocation();
                // Once a search, the picker or Intent coordinates have set this flag to false, a
                // later fix no longer moves the map away from the chosen spot.
                if (locationMySelfBoolean) {
                    // Zoom is raised to at least 12 but never lowered: a camera at zoom 8 moves to
                    // 12, while one at 15 stays at 15.
                    float level = aMap.getCameraPosition().zoom;
                    if (level < 12) {
                        level = 12F;
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), level));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        mMapView = (MapView)findViewById(R.id.mapview);
        // The MapView must receive onCreate with the saved state before getMap is called; the
        // other lifecycle methods below forward to it for the same reason.
        mMapView.onCreate(savedInstanceState);
        //下面的代码是进行地图初始化。
        if(aMap ==null){
            aMap = mMapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // initView may start a POI search, and startLocation dereferences locationClient, so
        // initLocation has to run before startLocation.
        initView();
        initLocation();
        startLocation();
    }

    private void initView() {
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView quxiaoBtn = (TextView) findViewById(R.id.toolbar_title);
        Button okBtn = (Button) findViewById(R.id.btn_funcotion);
        okBtn.setText("确定");
        okBtn.setVisibility(View.VISIBLE);
        quxiaoBtn.setText("选择门店地址");
        okBtn.setOnClickListener(this);
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        provinceAndCity = (TextView) findViewById(R.id.tw_store_address);
        address = (EditText) findViewById(R.id.tw_store_detail_address);
        ivCenter = (ImageView) findViewById(R.id.iv_center);
        etRemark = (EditText)findViewById(R.id.et_landmark);
        // Moves the initial focus to this view, so neither EditText takes focus when the screen
        // opens.
        findViewById(R.id.item_attention).requestFocus();
        findViewById(R.id.btn_qw).setOnClickListener(this);
        findViewById(R.id.iv_location_myself).setOnClickListener(this);
        provinceAndCity.setOnClickListener(this);

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                saveBoolean=false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        String editCity = getIntent().getStringExtra("city");
        String editProvince = getIntent().getStringExtra("province");
        String longitude = getIntent().getStringExtra("longitude");
        String  latitude= getIntent().getStringExtra("latitude");
        String  addrNote= getIntent().getStringExtra("addrNote");
        String  detailAddress= getIntent().getStringExtra("twStoreAddressText");
        // Edit mode: all three extras must be present. The codes are stored, and the display names
        // are read from CityUtils preferences using the code plus a "c" or "p" suffix (city code
        // "X" gives key "Xc"). A missing key yields "", so the label may show only part of the
        // name.
        if(!TextUtils.isEmpty(editCity)&&!TextUtils.isEmpty(editProvince)&&!TextUtils.isEmpty(detailAddress)){
            SharedPreferences sharedPreferences = CityUtils.getInstance(this).getMySharedPreferences();
            city=editCity;
            province = editProvince;
            cityName = sharedPreferences.getString(editCity + "c", "");
            String provinceName = sharedPreferences.getString(editProvince + "p", "");
            provinceAndCity.setText(String.format("%s%s",provinceName,cityName));
            address.setText(detailAddress);
        }
        if(!TextUtils.isEmpty(addrNote)){
            etRemark.setText(addrNote);
        }
        // Saved coordinates take precedence over searching: the camera jumps straight to them at
        // maximum zoom and the pin shows at once. Double.parseDouble throws NumberFormatException
        // if either extra is not numeric.
        if(!TextUtils.isEmpty(latitude)&&!TextUtils.isEmpty(longitude)){
            shouldShowCenter=true;
            locationMySelfBoolean=false;
            ivCenter.setVisibility(View.VISIBLE);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom((new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))), aMap.getMaxZoomLevel()));
        }else if(!TextUtils.isEmpty(editCity)&&!TextUtils.isEmpty(editProvince)&&!TextUtils.isEmpty(detailAddress)){
            locationMySelfBoolean=false;
            doSearchQuery(false);
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(boolean isProvince) {
        // Each call replaces the query field, and onPoiSearched compares against it, so a result
        // from an earlier, slower search is discarded.
        currentPage = 0;
        isProvinceQuery = isProvince;
        if (!isProvince) {
            query = new PoiSearch.Query(provinceAndCity.getText().toString() + address.getText().toString(), "", cityName);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        }else {
            query = new PoiSearch.Query(provinceAndCity.getText().toString(), "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        }
        // Only one POI is requested, because the camera is moved to the first hit only.
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_ok:
                popupWindowMessage.dismiss();
                this.finish();
                break;
            case R.id.btn_funcotion:
                hideSoftInput();
                // Confirm needs the province and city codes, a non-empty address and a visible
                // pin. The pin becomes visible only from Intent coordinates or from a successful
                // search while shouldShowCenter is true. The coordinates returned come from the
                // map center, not from the search hit, so panning after a search changes them.
                if(city!=null&&province!=null&&!TextUtils.isEmpty(address.getText())&&ivCenter.getVisibility()==View.VISIBLE){
                    LatLng pointBottom=getGeo();
                    Intent data = new Intent();
                    data.putExtra("city",city);
                    data.putExtra("province",province);
                    data.putExtra("address",address.getText().toString());
                    // Coordinates are returned as decimal strings, in the same form this screen
                    // reads back from its Intent extras.
                    data.putExtra("longitude",pointBottom.longitude+"");
                    data.putExtra("latitude",pointBottom.latitude+"");
                    data.putExtra("addrNote",etRemark.getText().toString());
                    setResult(RESULT_ADDRESS_CODE,data);
                    finish();
                }else if(city!=null&&province!=null&&!TextUtils.isEmpty(address.getText())){
                    ConstraintUtils.showMessage(SelectAddressActivity.this, "请点击前往，在地图上标出门店地址，方便顾客准确导航到店",17);
                }else {
                    ConstraintUtils.showMessage(SelectAddressActivity.this, "请填写完整数据",17);
                }

                break;
            case R.id.btn_qw:

               // The search result is now meant to place the map, so later device fixes must not
               // move it, and the pin should appear when a result arrives. No search is started
               // unless both the label and the address are filled in.
               locationMySelfBoolean=false;
                shouldShowCenter=true;
                hideSoftInput();
                if (!TextUtils.isEmpty(address.getText()) && !TextUtils.isEmpty(provinceAndCity.getText())) {
                    doSearchQuery(false);
                }
                break;
            case R.id.iv_location_myself:
                // The camera follows this fix only if locationMySelfBoolean is still true; an
                // earlier search or pick has already set it to false.
                shouldShowCenter=true;
                startLocation();
                break;
            case R.id.tw_store_address:
                locationMySelfBoolean=false;
                hideSoftInput();
                getCityAndProvince();
                break;
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 弹出提示dialog
     */
    private void wrammingDialog(String content) {
        View v = View.inflate(this, R.layout.popupwindow_message, null);// 获取布局
        Button ok = (Button) v.findViewById(R.id.bn_ok);
        Button cancle = (Button) v.findViewById(R.id.bn_cancle);
        cancle.setOnClickListener(this);
        ok.setOnClickListener(this);
        TextView msgTw = (TextView) v.findViewById(R.id.tw_message);
        msgTw.setText(content);
        popupWindowMessage = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        v.setBackgroundColor(Color.parseColor("#33505050"));
        popupWindowMessage.setFocusable(true);
        // A background drawable is set along with outside touchability so that touching outside
        // the popup closes it.
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);
    }

    /**
     * 选择省市
     */
    private void getCityAndProvince() {
        OptionsPickerView<ProvinceBean> pvOptions = new OptionsPickerView<ProvinceBean>(this);
        final ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
        final ArrayList<ProvinceBean> options1Items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(getString(R.string.select_address));
            int jsonLength = array.length();
            for (int i = 0; i < jsonLength; i++) {
                JSONObject object= array.getJSONObject(i);
                JSONArray array2=object.getJSONArray("children");
                String provinceName=object.getString("name");
                String provinceValue=object.getString("value");
                ProvinceBean bean=new ProvinceBean(provinceName,provinceValue);
                options1Items.add(bean);
                ArrayList<CityBean> beanArrayList=new ArrayList<>();
                int cityLength=array2.length();
                for (int j = 0; j < cityLength; j++) {
                    JSONObject object1= array2.getJSONObject(j);
                    String cityName=object1.getString("name");
                    String cityValue=object1.getString("value");
                    CityBean bean1=new CityBean(cityName,cityValue);
                    beanArrayList.add(bean1);
                }
                options2Items.add(beanArrayList);
            }
        } catch (JSONException e) {
        }
        pvOptions.setPicker(options1Items, options2Items, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        // Preselects index 1 in both the province column and the city column.
        pvOptions.setSelectOptions(1, 1);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // The two indices come straight from the picker columns, so option2 indexes into
                // the city list of the chosen province. The label is the province name followed by
                // the city name, and a search for it plus the typed address starts at once.
                province = options1Items.get(options1).getValue();

                CityBean bean = options2Items.get(options1).get(option2);
                city = bean.getValue();
                cityName=bean.getName();
                String key=options1Items.get(options1).getName() + bean.getName();
                provinceAndCity.setText(key);
                saveBoolean=false;
                doSearchQuery(false);
            }
        });
        pvOptions.show();
    }

    @Override
    public void onBackPressed() {
        // An open message popup is closed first; only a second back press leaves the screen.
        if (popupWindowMessage != null && popupWindowMessage.isShowing()) {
            popupWindowMessage.dismiss();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The listener is detached so that a search finishing after destruction does not call back
        // into this activity's views.
        if (null != poiSearch) {
            poiSearch.setOnPoiSearchListener(null);
            poiSearch = null;
        }
        destroyLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
/**
     *POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the success code. On any other code, the search is retried once without the
        // detail address.
        if (rCode == 1000) {
            // A result is used only if it holds at least one POI and belongs to the latest query.
            // The pin is shown only if a go or locate-me tap has set shouldShowCenter; otherwise
            // just the camera moves.
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getPois() != null && result.getPois().size() > 0) {// 是否搜索到poiitem
                    if (result.getQuery().equals(query)) {// 是否是同一条
                        poiResult = result;
                        if(shouldShowCenter){
                            ivCenter.setVisibility(View.VISIBLE);
                        }
                        double latitude=poiResult.getPois().get(0).getLatLonPoint().getLatitude();
                        double longitude=poiResult.getPois().get(0).getLatLonPoint().getLongitude();
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom((new LatLng(latitude, longitude)), aMap.getMaxZoomLevel()));

                    }
                }
            }
        } else if (!isProvinceQuery) {
            // Retries with the province+city label only. If that also fails, no further retry is
            // made.
            doSearchQuery(true);
            }

    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // 初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        // 获取默认定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it is applied on the class rather than on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    /**
     * 输入法收回键盘
     */
    private void hideSoftInput() {
        // The window token is taken from the address field. This is called before searches,
        // picking and confirming so the keyboard does not cover the map or picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imm.hideSoftInputFromWindow(address.getWindowToken(), 0);
    }

    /**
     * Converts the pixel at the middle of the MapView into map coordinates. For a 1080×1200 view
     * the point is (540, 600), which is where the center pin image sits. This is the location
     * returned on confirm.
     */
    private LatLng getGeo() {
        // 地图中心点
        Point pointBottom = new Point((mMapView.getWidth()) / 2,
                ((mMapView.getHeight())) / 2);
        LatLng geoPointBottom = aMap.getProjection().fromScreenLocation(
                pointBottom);

        return geoPointBottom;
    }
}
