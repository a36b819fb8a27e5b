/*
 * Shows a paged list of stores. The user can search it, filter it by city and by enabled status,
 * open a store's details or add a store. Every load goes through getData, which builds a query
 * from the shared fields storeName, city, province, status and pageNO. It hands that query to a
 * new StoreListServices together with the Handler, and the outcomes come back as Handler messages
 * keyed by what. The isPullToRefresh flag decides whether a page that loads replaces the list or
 * is appended to it. So each path that changes a filter sets the flag to true and resets pageNO to
 * 1 before calling getData, while pull-up clears the flag and moves to the next page.
 */
package com.ixderio.haifu.haifu.application.store.storelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.store.addandupdate.AddAndUpdateActivity;
import com.ixderio.haifu.haifu.application.store.addandupdate.StoreDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.City;
import com.ixderio.haifu.haifu.base.modle.Store;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreListActivity extends BasicActivity implements View.OnClickListener{

    private Context context;
    private SharedPreferences mySharedPreferences;
    private StoreListServices storeListServices;
    /**
     * Null means the storeName key is left out of the query. Once a search or a pull-down has run
     * it holds a string, possibly "", which is always sent.
     */
    private String storeName = null;
    /**
     * Sent as the "enable" parameter; -1 is the "全部" choice in getStatus, and 0 or 1 are the other
     * two choices.
     */
    public Integer status = -1;
    /**
     * One-based page number sent as page.pageNO; reset to 1 by every path that replaces the list,
     * and incremented only by pull-up.
     */
    public Integer pageNO = 1;
    /**
     * Set in onDestroy and checked by getCitySuccess, so no popup is built for an activity that is
     * already destroyed.
     */
    private boolean isDestroy;
    /**
     * Debounce flag for list taps: false for two seconds after a tap opens a detail screen.
     */
    private boolean booleanFirstClickListView = true;
    //加载显示
    private ImageView loadingImageView;
    private LinearLayout linearLoadFail;
    private ImageView iwLoadFail;
    private TextView tvLoadFail;
    /**
     * True when the next page that loads should replace arrayList1, and false when it should be
     * appended to it.
     */
    private boolean isPullToRefresh;
    /**
     * True while the pull-to-refresh widget shows its own indicator, so getData skips the full
     * loading overlay; the Handler clears it after every message.
     */
    private boolean isDrageRefresh = false;
    //声明一个ListView
    private ListView refreshableView;
    /**
     * Backing list of the adapter; it holds every row shown so far across appended pages.
     */
    private ArrayList<Store> arrayList1 = new ArrayList<Store>();
    private StoreListAdapterslide adapter;
    private PullToRefreshListView refreshMyListView;//下拉刷新的组件
    //加载：正在加载
    private LinearLayout ltLoadRefresh;
    private String token;
    /**
     * Pixel sizes read from dimension resources in initView, used as margins of the search box in
     * its collapsed and expanded states.
     */
    private int dp_45 = 0;
    private int dp_10 = 0;
    private int dp_15 = 0;
    //order status view
    private LinearLayout llStatus;
    private TextView spStatus;
    //search view
    private RelativeLayout.LayoutParams layoutParams;
    private TextView twSearchClick;
    private EditText twSearchInputClick;
    private LinearLayout ltSearchInputClick;
    private LinearLayout llCity;
    private TextView twCity;
    private TextView twQrcodeMsg;
    private TextView iWQrcode;
    /**
     * The last page received in a success message, before it is merged into arrayList1.
     */
    private ArrayList<Store> arrayList2  = new ArrayList<Store>();
    /**
     * City and province codes taken from the chosen City; -1 is sent as "-1" until the user picks
     * a city.
     */
    private Integer city = -1;
    private Integer province = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        initView();
        // onResume also calls getData after this, and each call replaces the list with page 1.
        getData();
    }

    private void initView() {
        //初始化
        context = this;
        mySharedPreferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        // If no token is stored, the literal string "null" is what each service instance receives.
        String token = mySharedPreferences.getString("token", "null");
        this.token = token;
        refreshMyListView = (PullToRefreshListView)this.findViewById(R.id.lw_qrcodelist);
        // BOTH enables pull-down (refresh from page 1) and pull-up (load the next page) on the
        // same list.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshMyListView.getRefreshableView();
        ltLoadRefresh = (LinearLayout)this.findViewById(R.id.lt_load_refresh);
        linearLoadFail = (LinearLayout)this.findViewById(R.id.lt_loadfail);
        tvLoadFail = (TextView)this.findViewById(R.id.tw_loadfail);
        iwLoadFail = (ImageView)this.findViewById(R.id.iw_loadfail);
        ImageView ImageView = (ImageView)this.findViewById(R.id.iw_back);
        ImageView.setOnClickListener(this);
        spStatus = (TextView) findViewById(R.id.tw_qrcode_status);
        llStatus = (LinearLayout) findViewById(R.id.ll_qrcode_status);
        llStatus.setOnClickListener(this);
        twCity = (TextView) findViewById(R.id.tw_qrcode_employee);
        llCity = (LinearLayout) findViewById(R.id.ll_qrcode_employee);
        llCity.setOnClickListener(this);
        twSearchClick = (TextView) findViewById(R.id.tw_search_click);
        twSearchClick.setOnClickListener(this);
        twQrcodeMsg = (TextView) findViewById(R.id.tw_qrcode_msg);
        iWQrcode = (TextView) findViewById(R.id.iw_addview);
        iWQrcode.setOnClickListener(this);
        //加载：图标
        loadingImageView = (ImageView) this.findViewById(R.id.iv_loading);
        //搜索
        ltSearchInputClick = (LinearLayout)findViewById(R.id.lt_search_input_click);
        layoutParams = (RelativeLayout.LayoutParams) ltSearchInputClick.getLayoutParams();
        ltSearchInputClick.setOnClickListener(this);
        twSearchInputClick = (EditText)findViewById(R.id.tw_qrcode_search_input_click);
        twSearchInputClick.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key up of a KEYCODE_ENTER event is handled here.
                // Returning false also lets the EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {//如果回车
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(),0);//隐藏键盘
                    // An empty input leaves storeName as "", so the key is still sent, and the
                    // label goes back to the placeholder "搜索".
                    storeName = twSearchInputClick.getText().toString();
                    if(storeName.equals("")) {
                        twQrcodeMsg.setText("搜索");
                    } else {
                        twQrcodeMsg.setText(storeName);
                    }
                    // A new term replaces the list from page 1 instead of appending results to the
                    // old rows.
                    isPullToRefresh = true;
                    pageNO = 1;
                    getData();
                    setSearchClickUiHide();
                }
                return false;
            }
        });

        //手机密度像素转换
        dp_45 = (int) StoreListActivity.this.getResources().getDimension(
                R.dimen.search_click);
        dp_10 = (int) StoreListActivity.this.getResources().getDimension(
                R.dimen.margin_top);
        dp_15 = (int) StoreListActivity.this.getResources().getDimension(
                R.dimen.left_and_right_border_margin );
        //刷新
        setFrefreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the detail or add screens, and
        // reloads page 1 so edits show up.
        isPullToRefresh = true;
        pageNO = 1;
        getData();
    }


    /**
     * 设置上拉刷新和下拉加载的状态
     */
    private void setFrefreshView() {
        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Store order = (Store) parent.getItemAtPosition(position);
                Integer qrCodeId = order.getId();
                // Only the first tap opens a screen. A second tap 0.5 s later finds the flag false
                // and is ignored; a tap after the 2 s sleep sets it back to true opens a screen
                // again.
                if(booleanFirstClickListView) {
                    openQrCodeDetail(qrCodeId);
                    booleanFirstClickListView = false;

                    //创建睡眠Runnable线程并启动
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                booleanFirstClickListView = true;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });

        //添加刷新事件
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新接口
                // Pull-down drops any search term and puts the search box back to its collapsed
                // dp_45 left margin before reloading page 1.
                pageNO = 1;
                storeName = "";
                twQrcodeMsg.setText("搜索");
                layoutParams.setMargins(dp_45,dp_10,dp_10,0);
                ltSearchInputClick.setLayoutParams(layoutParams);
                isPullToRefresh = true;//刷新标志
                isDrageRefresh = true;//拖动图标显示标识
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载接口
                // Clearing the flag makes getDataSuccess append this page; for example, pageNO
                // goes from 1 to 2 and rows 21 to 40 are added after the first 20.
                isPullToRefresh = false;
                isDrageRefresh = true;
                pageNO++;
                getData();
            }
        });
        //是页面显示加载界面
        loadingShow();
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);
    }

    private void openQrCodeDetail(Integer qrCodeId) {
        Intent intent = new Intent();
        intent.setClass(context, StoreDetailActivity.class);
        // The id is passed as a String extra named "id".
        intent.putExtra("id", qrCodeId.toString());
        startActivity(intent);
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //加载：隐藏加载图标
            loadingHide();
            switch (msg.what) {
                case 1:
                    //加载成功
                    getDataSuccess(msg);
                    break;
                case 2:
                    //获取数据失败
                    getDataFail(msg);
                    break;
                case 3:
                    //网络异常
                    loadingHide();
                    // Message 3 is what getData sends itself when no network is connected.
                    linearLoadFail.setVisibility(View.VISIBLE);
                    tvLoadFail.setText("网络异常");
                    // Clears the backing list and tells the adapter, so the list shows no stale
                    // rows.
                    arrayList1.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    refreshMyListView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // Empty result: the list is cleared and the "暂无数据" view is shown instead.
                    arrayList1.clear();
                    //没有数据
                    tvLoadFail.setText("暂无数据");
                    linearLoadFail.setVisibility(View.VISIBLE);
                    arrayList1.clear();
                    if(adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    //获取城市列表信息
                    getCitySuccess(msg);
                    break;
                case 6:
                    getDataFail(msg);
                    break;
                case 7:
                    getDataFail(msg);
                    break;
                case 8:
                    // obj holds two ints, which are forwarded to the most recently created service
                    // instance.
                    int[] statusAndCan = (int[])msg.obj;
                    storeListServices.updateOrdertail(statusAndCan[0],statusAndCan[1]);
                    break;
                case 9:
                    // obj holds the new enable value; updateSuccess shows the matching text and
                    // then reloads page 1.
                    Integer enable = (Integer) msg.obj;
                    updateSuccess(enable);
                break;
                case 1000:
                    String content = (String)msg.obj;
                    ConstraintUtils.showMessageCenter(StoreListActivity.this, content);
                    break;
                case 1001:
                    //直接清除用户信息
                    LogoutUtils.logoutClearContent(StoreListActivity.this);
                    break;
                case 1002:
                    //操作失败
                    ConstraintUtils.showMessageCenter(StoreListActivity.this, "操作失败");
                    break;
                case 1111:
                    // The Handler is passed along to LogoutUtils.logout.
                    LogoutUtils.logout(StoreListActivity.this, handler);
                    break;
                case 1003:
                    String token = (String)msg.obj;
                    ConstraintUtils.showMessageCenter(StoreListActivity.this, token);
                    break;
            }
            isDrageRefresh = false;
            refreshMyListView.onRefreshComplete();
        }
    };

    private void updateSuccess(Integer enable) {
        // 0 shows "禁用成功" and any other value shows "启用成功"; both branches then reload page 1 so the
        // list reflects the change.
        if(enable == 0) {
            ConstraintUtils.showMessageCenter(context, "禁用成功");;
        } else {
            ConstraintUtils.showMessageCenter(context, "启用成功");;
        }

        pageNO = 1;
        isPullToRefresh = true;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    private void getCitySuccess(Message msg) {
        if(isDestroy) {
            return;
        }
        final ArrayList<City> cityArray = (ArrayList<City>) msg.obj;
        // The names are built in the same order as cityArray, so the position the popup returns
        // indexes both arrays.
        String[] cityName = new String[cityArray.size()];
        for(int  i = 0; i<cityArray.size();i++) {
            cityName[i] = cityArray.get(i).getCityName();
        }

        PopUpWindow pupUpWind = new PopUpWindow(this, cityName
                , null, llCity);
        pupUpWind.setShowLocationYourself(true);
        //设置位置
        pupUpWind.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int position) {
                //选择city
                city = cityArray.get(position).getCity();
                province = cityArray.get(position).getProvince();
                twCity.setText(cityArray.get(position).getCityName());
                isPullToRefresh = true;
                pageNO = 1;
                getData();

            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {
                //获取popWindow位置
                int offsetX = (llCity.getWidth()  - getResources().getDimensionPixelSize(R.dimen.title_width)) / 2;
                int xnew = StringUtils.px2dp(context, offsetX);
                //获取点击区域宽度，作为popWindow偏移设置
                popupWindow.showAsDropDown(llCity, xnew, 0);
            }
        });
    }

    /**
     * 获取数据失败
     * @param msg
     */
    private void getDataFail(Message msg) {
        String content = (String) msg.obj;
        // String concatenation turns a null obj into the text "null" instead of throwing.
        ConstraintUtils.showMessageCenter(context, "" + content);
    }

    /**
     * 获取数据成功
     * @param msg
     */
    private void getDataSuccess(Message msg) {
        // The failure view is hidden and the list shown even when the page turns out to be empty.
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);
        arrayList2  = (ArrayList<Store>) msg.obj;
        // An empty page leaves arrayList1 as it is and only tells the user the end of the list has
        // been reached.
        if(arrayList2.size() > 0) {
            if(isPullToRefresh) {
                //下拉刷新或者第一次请求
                arrayList1.clear();
                arrayList1.addAll(arrayList2);
                isPullToRefresh = true;
                // Each replacing load builds a new adapter over arrayList1 and sets it on the
                // list, which also scrolls it back to the top; appending only notifies the current
                // adapter.
                adapter = new StoreListAdapterslide(context, arrayList1, handler);
                refreshableView.setAdapter(adapter);
            } else {
                //直接刷新数据
                arrayList1.addAll(arrayList2);
                adapter.notifyDataSetChanged();
            }
        } else {
            //加载到最后一条
            ConstraintUtils.showMessageCenter(context, "加载到最后一条");
        }

        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);

    }

    private void getData() {
        // Offline: a centred toast is shown and message 3 is posted instead of sending any
        // request.
        boolean isLoad = InternetUtils.isNetworkConnected(context);
        if(!isLoad) {
            Toast toast = Toast.makeText(context,"网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            handler.sendEmptyMessage(3);
        } else {
            // A pull gesture already shows the widget's indicator, so the full overlay is shown
            // only for loads started in other ways.
            if(!isDrageRefresh) {
                loadingShow();
            }
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // Null omits the key entirely, while "" is sent as an empty storeName.
            if(storeName != null) {
                hashMap.put("storeName", storeName);
            }
            hashMap.put("city", city.toString());
            hashMap.put("province", province.toString());
            hashMap.put("enable", status.toString());
            hashMap.put("page.pageNO", pageNO.toString());
            // Fixed page size of 20 rows per request.
            hashMap.put("page.everyPageCount", "20");
            // A new service is created for each request. Message 8 calls methods on the latest
            // instance; onClick creates one first if none exists yet.
            storeListServices = new StoreListServices(handler, token);
            storeListServices.getStoreList(hashMap);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tw_search_click:
                // This button is visible only while the search box is expanded and cancels the
                // search.
                getCacalStatus();
                break;
            case R.id.ll_qrcode_employee:
                //获取城市列表
                if (storeListServices == null) {
                    storeListServices = new StoreListServices(handler, token);
                }
                storeListServices.getCityList();
                break;
            case R.id.iw_back:
                finish();
                break;
            case R.id.ll_qrcode_status:
                getStatus();
                break;
            case R.id.lt_search_input_click:
                setSearchClickUiShow();
                break;
            case R.id.iw_addview:
                Intent intent = new Intent(context,AddAndUpdateActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Cancels the search. It clears the term and reloads from page 1, replacing the list.
     */
    private void getCacalStatus() {
        twQrcodeMsg.setText("搜索");
        twSearchInputClick.setText("");
        storeName = twSearchInputClick.getText().toString();
        setSearchClickUiHide();
        isPullToRefresh = true;
        pageNO = 1;
        getData();
    }

    private void getStatus() {
        // Popup positions map to status values as 0 → -1, 1 → 0 and 2 → 1.
        String[] statusNames = {"全部", "启用", "禁用"};

        PopUpWindow popUpWindow = new PopUpWindow(this, statusNames
                , null, llStatus);
        popUpWindow.setShowLocationYourself(true);
        //设置位置
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        status = -1;
                        spStatus.setText("全部");
                        break;
                    case 1:
                        status = 0;
                        spStatus.setText("启用");
                        break;
                    case 2:
                        status = 1;
                        spStatus.setText("禁用");
                        break;
                }
                isPullToRefresh = true;
                pageNO = 1;
                getData();

            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {
                //获取popWindow位置
                int offsetX = (llStatus.getWidth()  - getResources().getDimensionPixelSize(R.dimen.title_width)) / 2;
                int xnew = StringUtils.px2dp(context, offsetX);
                //获取点击区域宽度，作为popWindow偏移设置
                popupWindow.showAsDropDown(llStatus, xnew, 0);
            }
        });
    }

    public void setSearchClickUiShow() {
        // The expanded box uses the smaller dp_15 left margin and hides the add button while the
        // cancel button is shown.
        layoutParams.setMargins(dp_15,dp_10,dp_10,0);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchClick.setVisibility(View.VISIBLE);
        iWQrcode.setVisibility(View.INVISIBLE);
        //设置编辑框文字，可编辑
        twSearchInputClick.setVisibility(View.VISIBLE);
        // Pre-fills the current term so the user can edit it; a null storeName gives an empty box.
        twSearchInputClick.setText(storeName);
        twQrcodeMsg .setVisibility(View.GONE);
        // The keyboard is requested only after the EditText has focus, because showSoftInput acts
        // on the focused view.
        twSearchInputClick.requestFocus();
        //请求焦点，生效
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(twSearchInputClick, 0);
    }

    public void setSearchClickUiHide() {
        // Restores the collapsed layout: dp_45 margin, the label shown instead of the input, and
        // the add button back.
        layoutParams.setMargins(dp_45,dp_10,dp_10,0);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchInputClick.setText("");
        twSearchInputClick .setVisibility(View.GONE);
        twQrcodeMsg .setVisibility(View.VISIBLE);
        twSearchClick.setVisibility(View.INVISIBLE);
        iWQrcode.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(),0);//隐藏键盘
    }

    /**
     * 加载：显示加载图标
     */
    public void loadingShow() {
        // The overlay container is made visible after LoadingUtil has started the icon on
        // loadingImageView.
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 加载：隐藏加载图标
     */
    public void loadingHide() {
        // Only the container is hidden; nothing in this method stops the icon itself.
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
