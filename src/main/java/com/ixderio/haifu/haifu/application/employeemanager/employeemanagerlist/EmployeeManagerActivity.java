/*
 * Employee list screen with store, job and status filters, a text search and paged pull-to-refresh
 * loading. Every trigger (resume, search, filter pick, store pick, pull) sets the shared paging
 * state and calls getData. getData builds an EmployeeManagerService with the handler, so replies
 * come back as handler messages. The handler fills or clears showEmployeeList and then always
 * closes the loading overlay and the pull indicator. pageNO, isPullToRefresh and
 * isPullToRefreshUIShow must be set before each getData call, because getData and getDataSuccess
 * read them to choose the page, the overlay and whether to replace or append rows.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.ixderio.haifu.haifu.application.employeemanager.employeeadd.EmployeeAddActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeedetail.EmployeeDetailActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployee;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployeeBean;
import com.ixderio.haifu.haifu.base.component.http.bean.TotalCount;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;

import java.util.ArrayList;

/**
 * Activity that is also the click listener for the back, add, search, cancel, store, job and
 * status views; onClick dispatches on the view id.
 */
public class EmployeeManagerActivity extends BasicActivity implements View.OnClickListener {

    private TextView twRoleOb;
    private TextView twCancel;
    private TextView twAdd;
    private TextView twSearch;
    private TextView twStatus;
    private LinearLayout ltRoleOb;
    private LinearLayout llSearchInvisible;
    private TextView twStoreName;
    private LinearLayout llChooseJob;
    private TextView twChooseJob;
    private LinearLayout llStatus;
    private EditText etInput;
    private ImageView ivBack;
    private LinearLayout llSearch;
    private RelativeLayout rlSearchVisible;
    private KeyboardLayout mRoot;
    private PullToRefreshListView refreshMyListView;
    private ListView refreshableView;
    private EmployeeManagerAdapterslide employeeManagerAdapterslide;
    /**
     * Backing list handed to every adapter built here; a refresh clears and refills it, and
     * load-more appends to it.
     */
    private ArrayList<NewEmployee> showEmployeeList = new ArrayList<NewEmployee>();
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private LinearLayout llLoadfail;
    private TextView twLoadfail;

    /**
     * Filter values sent with each request; -1 is what the "全部" choice and the store default set.
     */
    private int type = -1;
    private int status = -1;
    private int storeId = -1;
    private EmployeeManagerService employeeManagerService;
    /**
     * Page requested next; pull-up increments it and every other trigger puts it back to 1.
     */
    private int pageNO = 1;
    private String search = "";
    /**
     * True means the next successful reply replaces the list, false means it is appended (only
     * pull-up sets false).
     */
    private boolean isPullToRefresh = true;
    /**
     * True when a pull gesture started the request, so getData skips the full-screen loading
     * overlay because the pull indicator is already showing.
     */
    private boolean isPullToRefreshUIShow = false;
    private int role;
    /**
     * Click guard: cleared when a detail screen opens and set again by a background thread two
     * seconds later.
     */
    private boolean booleanFirstClickListView = true;
    /**
     * Message codes the handler dispatches on; RESULT_CODE is the result code expected back from
     * the store picker.
     */
    private static final int GET_DATE_SUCCESS = 102;
    private static final int GET_DATE_FAIL = 101;
    private static final int GET_STORE_NAME_SUCCESS = 100;
    private static final int RESULT_CODE = 1001;
    private static final int ORDER_EMPLOYEE_FAIL = 7;
    /**
     * Tags telling the shared filter popup callback which filter it is serving.
     */
    private static final int statusCall = 11;
    private static final int jobCall = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_manager);
        initView();
        setListenerToRootView();//软件盘的监听
    }

    /**
     * Reloads page 1 with the overlay each time the screen returns, so changes made in the add or
     * detail screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPullToRefresh = true;
        isPullToRefreshUIShow = false;
        pageNO = 1;
        getData();
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than the named constants are matched as literals; 9 carries an Integer
            // status and 8 carries an int[] of two values that are forwarded to the service.
            switch (msg.what) {
                case GET_DATE_SUCCESS://获取员工列表成功
                    getDataSuccess(msg);
                    break;
                case 9:                     //修改员工状态成功
                    Integer status = (Integer) msg.obj;
                    updateSuccess(status);
                    break;
                case 8://修改员工状态
                    int[] array = (int[]) msg.obj;
                    // Reuses the service built by the last getData call, so a list request must
                    // have run before this message arrives.
                    employeeManagerService.updateOrdertail(array[0], array[1]);
                    break;
                case 1111:
                    LogoutUtils.logout(EmployeeManagerActivity.this, handler);
                    break;
                case 3://网络未连接
                    // Offline path: empties the list through a fresh adapter and resets paging so
                    // the next attempt starts at page 1 in replace mode.
                    internetFailShow();
                    showEmployeeList.clear();
                    employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
                    refreshableView.setAdapter(employeeManagerAdapterslide);
                    isPullToRefresh = true;
                    isPullToRefreshUIShow = false;
                    pageNO = 1;
                    break;
                // Same reset as the offline case, but shows the failure text in the empty view and
                // as a toast.
                case GET_DATE_FAIL:
                    showEmployeeList.clear();
                    employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
                    refreshableView.setAdapter(employeeManagerAdapterslide);
                    failShow();
                    isPullToRefresh = true;
                    isPullToRefreshUIShow = false;
                    pageNO = 1;
                    ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "操作失败");
                    break;
                case 1000:
                    String m1 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, m1);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(EmployeeManagerActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "操作失败");
                    break;
                case 1003:
                    String m2 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, m2);
                    break;
                default:
                    break;
            }
            // Runs after every code, the default included, so the overlay and the pull indicator
            // are always closed when any message is handled.
            loadingHide();
            refreshMyListView.onRefreshComplete();
        }
    };

    /**
     * Status 0 shows the disable message and any other value shows the enable message. It then
     * reloads page 1 with the overlay so the changed row is refetched.
     */
    private void updateSuccess(Integer status) {

        if (status == 0)
            ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "禁用成功");
        else {
            ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "启用成功");
        }
        pageNO = 1;
        isPullToRefresh = true;
        isPullToRefreshUIShow = false;
        getData();
    }

    /**
     * Binds the views and wires the listeners. Then the role saved under "type" decides the store
     * row: role 1 hides it and its divider, and any other role restores the last picked store.
     */
    private void initView() {
        mRoot = (KeyboardLayout) findViewById(R.id.root_view);
        rlSearchVisible = (RelativeLayout) findViewById(R.id.rl_search_visible);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        twAdd = (TextView) findViewById(R.id.tw_add);
        twSearch = (TextView) findViewById(R.id.tw_search);
        ltRoleOb = (LinearLayout) findViewById(R.id.lt_role_ob);
        twRoleOb = (TextView)findViewById(R.id.cut_line_horizontal1);
        llSearchInvisible = (LinearLayout) findViewById(R.id.ll_search_invisible);
        etInput = (EditText) findViewById(R.id.et_input);
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter, on key up, runs the search. The button shows the typed text, or "搜索" when
                // it is empty. Returning false lets the key event carry on to its default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    inputHide();
                    // Search text is captured before getData so the request uses it.
                    // getDataSuccess later re-reads the field as well.
                    search = etInput.getText().toString();
                    if (TextUtils.isEmpty(search))
                    {
                        twSearch.setText("搜索");
                    }
                    else
                    {
                        twSearch.setText(search);
                    }
                    isPullToRefresh = true;
                    isPullToRefreshUIShow = false;
                    pageNO = 1;
                    getData();
                    searchUiHide();
                }
                return false;
            }
        });
        twCancel = (TextView) findViewById(R.id.tw_cancel);
        twStoreName = (TextView) findViewById(R.id.tw_store_name);
        llChooseJob = (LinearLayout) findViewById(R.id.ll_choose_job);
        twChooseJob = (TextView) findViewById(R.id.tw_choose_job);
        llStatus = (LinearLayout) findViewById(R.id.ll_status);
        twStatus = (TextView) findViewById(R.id.tw_status);
        refreshMyListView = (PullToRefreshListView) findViewById(R.id.lw_employeelist);

        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        setFrefreshView();
        refreshableView = refreshMyListView.getRefreshableView();
        llLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail = (TextView) findViewById(R.id.tw_loadfail);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        llSearchInvisible.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        twAdd.setOnClickListener(this);
        twCancel.setOnClickListener(this);
        twStatus.setOnClickListener(this);
        twChooseJob.setOnClickListener(this);
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);

        // Only non-1 roles get the store-name click listener, so only they can open the store
        // picker.
        if (role == 1) {
            String merchantName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("merchantName", null);
            ltRoleOb.setVisibility(View.GONE);
            twRoleOb.setVisibility(View.GONE);
        } else {
            // Defaults apply when no store was saved: the label "全部门店" and id -1, matching the
            // storeId field's initial value.
            String storeNameSelect = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeNameSelect", "全部门店");
            int storeIdSelect = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("storeIdSelect", -1);
            twStoreName.setText(storeNameSelect);
            storeId = storeIdSelect;
            twStoreName.setOnClickListener(this);
        }
    }

    /**
     * Wires item clicks to the detail screen and the two pull gestures to paging.
     */
    private void setFrefreshView() {
        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's id and its list position are passed to the detail screen.
                NewEmployee item = (NewEmployee) parent.getItemAtPosition(position);
                int id2 = item.id;
                if (booleanFirstClickListView) {
                    Intent intent = new Intent(EmployeeManagerActivity.this, EmployeeDetailActivity.class);
                    intent.putExtra("id", id2);
                    intent.putExtra("position", position);
                    startActivity(intent);
                    booleanFirstClickListView = false;
                    // 两秒内不响应重复点击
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
        // Pull-down clears the search and reloads page 1 in replace mode. Pull-up keeps the
        // filters and fetches the next page in append mode. Both hide the overlay.
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNO = 1;
                isPullToRefresh = true;
                isPullToRefreshUIShow = true;
                searchUiHide();
                twSearch.setText("搜索");
                inputHide();
                etInput.setText("");
                search = "";
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after page 1, pulling up requests page 2, and getDataSuccess appends
                // its rows to the existing list.
                isPullToRefresh = false;
                isPullToRefreshUIShow = true;
                pageNO++;
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the search row and focuses the input with the soft keyboard.
            case R.id.ll_search:
                searchUiShow();
                inputShow();
                break;
            // Cancel clears the text, the button label and the search field, and closes the
            // keyboard.
            case R.id.tw_cancel:
                searchUiHide();
                twSearch.setText("搜索");
                inputHide();
                etInput.setText("");
                search = "";
                // Paging is reset here, so the request reloads the unfiltered first page.
                isPullToRefresh = true;
                isPullToRefreshUIShow = false;
                pageNO = 1;
                getData();
                break;
            case R.id.tw_add:
                Intent intentAdd = new Intent(EmployeeManagerActivity.this, EmployeeAddActivity.class);
                startActivity(intentAdd);
                break;
            // Opens the store picker; onActivityResult filters only on the result code, not on
            // this request code.
            case R.id.tw_store_name:
                Intent intent = new Intent(EmployeeManagerActivity.this, SelectStoreActivity.class);
                startActivityForResult(intent, GET_STORE_NAME_SUCCESS);
                break;
            case R.id.tw_choose_job:
                getJob();
                break;
            case R.id.tw_status:
                getStatus();
                break;
            default:
                break;
        }

    }

    /**
     * Shows the collapsed search bar and removes the input row; searchUiShow does the reverse.
     */
    private void searchUiHide() {
        rlSearchVisible.setVisibility(View.VISIBLE);
        llSearchInvisible.setVisibility(View.GONE);
    }

    private void inputHide() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(EmployeeManagerActivity.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard without any condition attached.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0); //强制隐藏键盘
    }

    private void inputShow() {
        // Focus is requested first so the keyboard attaches to this field.
        etInput.requestFocus();
        //调用系统输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(EmployeeManagerActivity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    private void searchUiShow() {
        rlSearchVisible.setVisibility(View.GONE);
        llSearchInvisible.setVisibility(View.VISIBLE);
    }

    /**
     * Handles any result whose code equals RESULT_CODE. The store name must then be present, since
     * its length is read without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE) {
            String storeName = data.getStringExtra("storeName");
            storeId = data.getIntExtra("storeId", -1);
            // Names of up to 4 characters are shown whole. Longer ones keep their first 4
            // characters plus "...", so a 6-character name becomes 4 characters and "...".
            if (storeName.length() < 5) {
                twStoreName.setText(storeName);
            } else {
                String t = storeName.substring(0, 4) + "...";
                twStoreName.setText(t);
            }
            // A new store means a new first page in replace mode with the overlay.
            pageNO = 1;
            isPullToRefresh = true;
            isPullToRefreshUIShow = false;
            getData();
        }
    }

    /**
     * When the keyboard closes, the search row collapses back to the bar, so the input never stays
     * open without a keyboard.
     */
    private void setListenerToRootView() {
        mRoot.setOnSizeChangedListener(new KeyboardLayout.onSizeChangedListener() {
            @Override
            public void onChanged(boolean shown) {
                if (shown) {
                    System.out.println(); //软键盘显示
                } else {
                    searchUiHide();
                }
            }
        });
    }

    /**
     * Position 0 sets status -1, position 1 ("启用") sets 0 and position 2 ("禁用") sets 1; the
     * mapping is in showFilterPop.
     */
    private void getStatus() {
        String[] listString = new String[]{"全部", "启用", "禁用"};
        showFilterPop(listString, statusCall, twStatus, llStatus);

    }

    /**
     * Position 0 sets type -1, position 1 ("店长") sets 1 and position 2 ("店员") sets 2.
     */
    private void getJob() {
        String[] listString = new String[]{"全部", "店长", "店员"};
        showFilterPop(listString, jobCall, twChooseJob, llChooseJob);
    }

    /**
     * Shared popup for both filters. whoCall picks the field to set, view receives the chosen
     * label, and llLayout is the popup's anchor.
     */
    private void showFilterPop(final String[] listString, final int whoCall, final TextView view,
                               final LinearLayout llLayout) {

        PopUpWindow pw = new PopUpWindow(this, listString, null, llLayout);
        pw.setShowLocationYourself(true);
        pw.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position outside 0 to 2 changes no filter, but the reload below still runs.
                switch (whoCall) {
                    case statusCall:
                        switch (position) {
                            case 0:
                                status = -1;
                                view.setText(listString[0]);
                                break;
                            case 1:
                                status = 0;
                                view.setText(listString[1]);
                                break;
                            case 2:
                                status = 1;
                                view.setText(listString[2]);
                                break;
                        }
                        break;
                    case jobCall:
                        switch (position) {
                            case 0:
                                type = -1;
                                view.setText(listString[0]);
                                break;
                            case 1:
                                type = 1;
                                view.setText(listString[1]);
                                break;
                            case 2:
                                type = 2;
                                view.setText(listString[2]);
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Any pick restarts paging at page 1 in replace mode with the overlay.
                isPullToRefresh = true;
                isPullToRefreshUIShow = false;
                pageNO = 1;
                getData();
            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {
                // Centres the popup under the anchor: (anchor width - title_width) / 2 in pixels,
                // then converted with px2dp. For example, 300 and 100 give 100 px before
                // conversion.
                int widthDate = llLayout.getWidth();
                int widthslide = getResources().getDimensionPixelSize(R.dimen.title_width);
                int width = (widthDate - widthslide) / 2;
                width = StringUtils.px2dp(EmployeeManagerActivity.this, width);
                popupWindow.showAsDropDown(llLayout, width, 0);
            }
        });
    }

    /**
     * The overlay shows unless a pull gesture started the request. The token and role are read
     * from preferences on every call, not cached.
     */
    private void getData() {
        if (isPullToRefreshUIShow) {
            loadingHide();
        } else {
            loadingShow();
        }
        String token = MyInfoUtils.getInstance(EmployeeManagerActivity.this).getMySharedPreferences().getString("token", null);
        int realRole = MyInfoUtils.getInstance(EmployeeManagerActivity.this).getMySharedPreferences().getInt("type", -1);
        //请求网络
        if (!InternetUtils.isNetworkConnected(this)) {
            Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            handler.sendEmptyMessage(3);
        } else {
            // A new service is built per request with the current handler. All filters and the
            // page go as strings, so "all" becomes "-1".
            employeeManagerService = new EmployeeManagerService(this, realRole, handler, token);
            employeeManagerService.getEmployeeList(storeId + "", type + "", search, status + "", pageNO + "");
        }
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the container; the loading animation is not stopped here.
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    private void noDataShow() {
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("暂无数据");
    }

    private void internetFailShow() {
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("网络异常");
    }

    private void failShow() {
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("操作失败");
    }

    /**
     * INVISIBLE keeps the empty-view space in the layout, whereas the show methods make it
     * VISIBLE.
     */
    private void noDataHide() {
        llLoadfail.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles a successful list reply. The page number and total come from newEmployeeBean.page,
     * and the rows come from userSearchDto.
     */
    private void getDataSuccess(Message msg) {
        search = etInput.getText().toString();
        NewEmployeeBean newEmployeeBean = (NewEmployeeBean) msg.obj;
        ArrayList<NewEmployee> arrayList = newEmployeeBean.userSearchDto;
        TotalCount totalCount = newEmployeeBean.page;
        // A total of zero clears the list, shows the empty view and resets paging, whichever page
        // was asked for.
        if (totalCount.pageNO == 1 && totalCount.totalCount == 0) {
            //传入0，则说明之后的页数都无数据,pageNO设置为1，isPullToRefresh赋值为true，使得，无数据的时候点刷新，可以进行，不会重复调用pageNO效果
            showEmployeeList.clear();
            employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
            refreshableView.setAdapter(employeeManagerAdapterslide);
            noDataShow();
            isPullToRefresh = true;
            isPullToRefreshUIShow = false;
            pageNO = 1;
        } else if (totalCount.pageNO != 1 && totalCount.totalCount == 0) {
            //防止无数据，点击刷新，直接到最后一页状况
            noDataHide();
            showEmployeeList.clear();
            employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
            refreshableView.setAdapter(employeeManagerAdapterslide);
            noDataShow();
            isPullToRefresh = true;
            isPullToRefreshUIShow = false;
            pageNO = 1;
        } else {
            noDataHide();
            // Replace mode rebuilds the adapter over the refilled list, so the list view starts
            // again from the top.
            if (isPullToRefresh) {
                showEmployeeList.clear();
                showEmployeeList.addAll(arrayList);
                isPullToRefresh = true;
                employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
                refreshableView.setAdapter(employeeManagerAdapterslide);
            } else {
                // Append mode: a null row list is ignored, and an empty one only shows the
                // end-of-list toast.
                if ((arrayList != null)) {
                    if (arrayList.size() == 0) {
                        //显示到最后一条
                        ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "加载到最后一条");
                    } else {
                        showEmployeeList.addAll(arrayList);
                        // In append mode, page 1 has no adapter from this path yet, so one is
                        // built before notifying. Later pages only notify the existing adapter.
                        if (pageNO == 1) {
                            employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
                            refreshableView.setAdapter(employeeManagerAdapterslide);
                        }
                        employeeManagerAdapterslide.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
