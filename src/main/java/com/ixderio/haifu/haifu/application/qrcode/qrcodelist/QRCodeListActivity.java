/*
 * Shows a paged, filterable list of QR codes in a pull-to-refresh list, and reloads it whenever a
 * filter, the search text, the store or the page changes. Every reload goes through getData. It
 * checks connectivity, then builds a fresh QRCodeListServices from the current filter fields
 * (token, role, storeId, storeUserId, qrcodeName, storeName, status, pageNO) and asks it for the
 * list. Results and errors come back as Messages on handlerQRCode, which updates arrayList1 and
 * the adapter, shows toasts or logs out, and then ends the pull-to-refresh state. The flags
 * isPullToRefresh and pageNO decide whether a result replaces the list or is appended to it.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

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
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.qrcode.addqrcode.AddQRcodeActivity;
import com.ixderio.haifu.haifu.application.qrcode.detailqrcode.QRCodeDetailActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.Employee;
import com.ixderio.haifu.haifu.base.modle.QRCode;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;

import java.util.ArrayList;

/**
 * 二维码
 *
 */
public class QRCodeListActivity extends BasicActivity implements View.OnClickListener {

    private PullToRefreshListView refreshMyListView;
    private ListView refreshableView;
    private ImageView iwLoadFail;
    private LinearLayout linearLoadFail, llStatus, llEmployee;
    private TextView tvLoadFail;
    private ImageView loadingImageView;
    private TextView spStatus, spEmployee;
    private TextView tvStoreName, twQrcodeMsg, iWQrcode;
    private LinearLayout ltLoadRefresh, ltRoleOb;
    /**
     * Set only from the store picker's result, so it stays null until then; it is sent with every
     * request.
     */
    private String storeName = null;
    private QRCodeListServices qrCodeListServices;
    /**
     * Stays -1 until a store is chosen. Admins start from the saved storeIdSelect preference;
     * store managers keep -1.
     */
    private int storeId = -1;
    /**
     * Status filter sent to the server: -1 for all, 0 for the 启用 item and 1 for the 禁用 item, as
     * set by getQRCodeStatus.
     */
    public int status = -1;
    /**
     * 1-based page number. It is reset to 1 before every replacing reload and incremented only by
     * pull-up.
     */
    public int pageNO = 1;
    /**
     * Employee filter, taken from the chosen Employee's id; it is -1 until an employee is picked.
     */
    private float storeUserId = -1;
    /**
     * Result code the store picker must return; onActivityResult compares it with resultCode, not
     * with requestCode.
     */
    private static final int RESULT_CODE = 1001;
    private String qrcodeName;          //当前查询的二维码
    private Context context;                         //上下文环境
    /**
     * Cleared when a list row is tapped and set back by a background thread after 2 seconds, so
     * further taps in that window open no second detail screen.
     */
    private boolean booleanFirstClickListView = true;//防止重复点击
    private RelativeLayout.LayoutParams layoutParams;//输入框和搜索键布局的layoutParams
    private LinearLayout ltSearchInputClick;         //点击搜索键布局
    private TextView twSearchClick;                  //搜索键
    private EditText twSearchInputClick;             //搜索输入框
    private SharedPreferences mMySharedPreferences;  //SharedPreferences
    /**
     * When true, the next successful page replaces arrayList1 and a new adapter is attached; when
     * false, the page is appended to the rows already shown.
     */
    private boolean isPullToRefresh;                 //是否重新加载列表
    private String token;                            //口令
    public int role;                                 //权限
    private TextView twRoleOb;                       //角色告知
    /**
     * While true, getData skips the loading overlay because the list shows its own refresh
     * indicator; the handler resets it after every message.
     */
    private boolean isDrageRefresh = false;          //是否进行了拖拽刷新操作
    private Integer qrcodeId;                        //二维码Id
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so
     * notifyDataSetChanged sees the changes.
     */
    private ArrayList<QRCode> arrayList1 = new ArrayList<QRCode>();//二维码列表数据
    private int dp_45 = 0;      //搜索框收起时的左边距
    private int dp_10 = 0;      //layout_marginTop值
    private int dp_15 = 0;      //layout_marginLeft/Reight值
    /**
     * Null until the first non-empty page arrives; it is replaced on each replacing reload.
     */
    private QRCodeAdapterslide adapter;
    /**
     * Holds the last page received and is overwritten by each success message.
     */
    private ArrayList<QRCode> arrayList2 = new ArrayList<QRCode>();


    /**
     * 加载刷新处理
     */
    Handler handlerQRCode = new Handler() {
        // Built with the no-argument Handler constructor in a field initializer, so messages run
        // on the main thread and may touch views. Each message first hides the loading overlay and
        // is then dispatched on msg.what. Afterwards the drag flag is cleared and the refresh
        // animation is ended, whatever the code.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            switch (msg.what) {
                case 1://获取成功之后
                    getDataSuccess(msg);
                    break;
                case 2://获取失败
                    getDataFail(msg);
                    break;
                case 3://获取异常
                    // The error page stays over the list; the cached rows are dropped and the
                    // adapter is told so.
                    loadingHide();
                    linearLoadFail.setVisibility(View.VISIBLE);
                    tvLoadFail.setText("网络异常");
                    arrayList1.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    refreshMyListView.setVisibility(View.VISIBLE);
                    break;
                case 4://暂无数据
                    arrayList1.clear();
                    tvLoadFail.setText("暂无数据");
                    linearLoadFail.setVisibility(View.VISIBLE);
                    arrayList1.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 5://店员获取成功
                    getEmployeeMessageSuccess(msg);
                    break;
                case 6:
                    getDataFail(msg);
                    break;
                case 7:
                    getDataFail(msg);
                    break;
                case 8:
                    // Expects an int array of two values. Both are handed to the service instance
                    // created by the most recent getData call.
                    int[] obj = (int[]) msg.obj;
                    qrCodeListServices.updateOrdertail(obj[0], obj[1]);
                    break;
                case 9://更新成功
                    Integer integer = (Integer) msg.obj;
                    updateSuccess(integer);
                    break;
                case 1000:
                    ConstraintUtils.showMessageCenter(QRCodeListActivity.this, (String) msg.obj);
                    break;
                // Codes 1001 and 1111 hand logout to LogoutUtils; 1111 also passes this handler
                // along.
                case 1001://其他设备登陆
                    LogoutUtils.logoutClearContent(QRCodeListActivity.this);
                    break;
                case 1002://更新失败
                    ConstraintUtils.showMessageCenter(QRCodeListActivity.this, "操作失败");
                    break;
                case 1003:
                    ConstraintUtils.showMessageCenter(QRCodeListActivity.this, (String) msg.obj);
                    break;
                case 1111://口令过期
                    LogoutUtils.logout(QRCodeListActivity.this, handlerQRCode);
                    break;
            }
            // Runs after every case, unknown codes included, so the pull-to-refresh indicator is
            // closed after any message.
            isDrageRefresh = false;
            //结束刷新状态
            refreshMyListView.onRefreshComplete();
        }
    };

    /**
     * 更新成功
     *
     * @param integer
     */
    private void updateSuccess(Integer integer) {
        // 0 is reported as disabled and any other value as enabled. Either way the list is
        // reloaded from page 1 with the current filters, so the changed row shows its new state.
        if (integer == 0) {
            ConstraintUtils.showMessageCenter(context, "禁用成功");
        } else {
            ConstraintUtils.showMessageCenter(context, "启用成功");
        }
        pageNO = 1;
        isPullToRefresh = true;
        getData();
    }

    /**
     * 获取活动店员成功
     *
     * @param msg
     */
    private void getEmployeeMessageSuccess(Message msg) {
        // Unchecked cast, so msg.obj must be an ArrayList of Employee. Names are copied into a
        // parallel array so that a popup position indexes both lists alike.
        final ArrayList<Employee> employeesArray = (ArrayList<Employee>) msg.obj;
        final String[] stringArray = new String[employeesArray.size()];
        for (int i = 0; i < employeesArray.size(); i++) {
            stringArray[i] = employeesArray.get(i).getName();
        }
        PopUpWindow popUpWindow = new PopUpWindow(this, stringArray, null, llEmployee);
        popUpWindow.setShowLocationYourself(true);
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking an employee filters by that employee's id and restarts from page 1.
                storeUserId = employeesArray.get(position).getId();
                spEmployee.setText(stringArray[position]);
                //当前拉取数据的接口是拉取二维码列表
                isPullToRefresh = true;
                pageNO = 1;
                getData();
            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {
                // Centers the popup under llEmployee. With a 600 px wide row and a 400 px
                // title_width, (600 - 400) / 2 = 100, which is then run through StringUtils.px2dp
                // before being used as the x offset.
                int xlocation = (llEmployee.getWidth() - getResources().getDimensionPixelSize(R.dimen.title_width)) / 2;
                xlocation = StringUtils.px2dp(context, xlocation);
                popupWindow.showAsDropDown(llEmployee, xlocation, 0);
            }
        });
    }

    /**
     * 获取数据失败
     *
     * @param msg
     */
    private void getDataFail(Message msg) {
        //服务返回错误消息
        String msgStr = (String) msg.obj;
        // Concatenating with an empty string turns a null obj into the text "null" instead of
        // passing null.
        ConstraintUtils.showMessageCenter(context, "" + msgStr);
    }

    /**
     * 获取数据成功
     *
     * @param msg
     */
    private void getDataSuccess(Message msg) {
        // Unchecked cast, so msg.obj must be an ArrayList of QRCode.
        arrayList2 = (ArrayList<QRCode>) msg.obj;
        if (arrayList2.size() > 0) {
            // A replacing reload attaches a fresh adapter over the same arrayList1 instead of only
            // notifying the old one.
            if (isPullToRefresh) {
                arrayList1.clear();
                arrayList1.addAll(arrayList2);
                //再次重置 adapter
                isPullToRefresh = true;
                adapter = new QRCodeAdapterslide(context, arrayList1, handlerQRCode);
                refreshableView.setAdapter(adapter);
            } else {
                // Load-more appends to the same backing list. The adapter is only created and
                // attached here if none exists yet.
                arrayList1.addAll(arrayList2);
                if (adapter == null) {
                    adapter = new QRCodeAdapterslide(context, arrayList1, handlerQRCode);
                    refreshableView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page leaves the shown rows as they were and only shows the end-of-list
            // toast.
            ConstraintUtils.showMessageCenter(context, "加载到最后一条");
        }
        // Both the success path and the end-of-list path hide the error layout and show the list.
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_list);
        context = this;
        //获取权限参数
        role = getRole();
        // Depends on getRole having just run: it loads mMySharedPreferences and token, which
        // initView reads when it restores the admin's saved store.
        initView(role);
        //获取数据
        getData();
    }

    /**
     * 初始化
     */
    private void initView(int role) {
        refreshMyListView = (PullToRefreshListView) this.findViewById(R.id.lw_qrcodelist);
        //既能下拉又能上拉
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshMyListView.getRefreshableView();//真正的数据listview
        ltLoadRefresh = (LinearLayout) this.findViewById(R.id.lt_load_refresh);//刷新
        ltRoleOb = (LinearLayout) this.findViewById(R.id.lt_role_ob);          //角色告知
        twRoleOb = (TextView) this.findViewById(R.id.tw_role_ob);              //角色告知
        linearLoadFail = (LinearLayout) this.findViewById(R.id.lt_loadfail);   //加载失败布局
        tvLoadFail = (TextView) this.findViewById(R.id.tw_loadfail);
        iwLoadFail = (ImageView) this.findViewById(R.id.iw_loadfail);
        //返回键
        ImageView imageView = (ImageView) this.findViewById(R.id.iw_back);
        imageView.setOnClickListener(this);

        //店铺名称
        tvStoreName = (TextView) this.findViewById(R.id.tv_storename);//店铺名
        String strStoreName = "";
        // Role 0 restores the saved store selection, falling back to id -1 and 全部门店, and lets the
        // store name open the store picker.
        if (role == 0) {//管理员
            storeId = mMySharedPreferences.getInt("storeIdSelect", -1);
            strStoreName = mMySharedPreferences.getString("storeNameSelect", "全部门店");
            tvStoreName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectStoreActivity.class);
                    startActivityForResult(intent, RESULT_CODE);
                }
            });
        } else if (role == 1) {//店长
            // Role 1 gets no picker: the drawable is removed, the merchant name is shown and the
            // role notice is hidden.
            tvStoreName.setCompoundDrawables(null, null, null, null);
            strStoreName = mMySharedPreferences.getString("merchantName", "");
            ltRoleOb.setVisibility(View.GONE);
            twRoleOb.setVisibility(View.GONE);

        } else {
            // Any other role, including the -1 default when type is unset, closes this screen,
            // clears the stored user info and opens login. The rest of initView still runs
            // afterwards.
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            MyInfoUtils myInfoUtils = MyInfoUtils.getInstance(this);
            myInfoUtils.getEditor().clear().commit();
            startActivity(intent);
        }
        tvStoreName.setText(strStoreName);


        //选择状态
        spStatus = (TextView) this.findViewById(R.id.tw_qrcode_status);//进行状态的赛选
        llStatus = (LinearLayout) this.findViewById(R.id.ll_qrcode_status);//spStatus 的父。用于popupWindows showAsDropDown
        spStatus.setOnClickListener(this);

        //选择员工
        spEmployee = (TextView) this.findViewById(R.id.tw_qrcode_employee);
        llEmployee = (LinearLayout) this.findViewById(R.id.ll_qrcode_employee);
        spEmployee.setOnClickListener(this);
        //点击搜索图标获取搜索二维码名称
        twSearchClick = (TextView) this.findViewById(R.id.tw_search_click);//搜索键：visibility消失
        twSearchClick.setOnClickListener(this);

        //二维码信息
        twQrcodeMsg = (TextView) this.findViewById(R.id.tw_qrcode_msg);//混合文本信息
        iWQrcode = (TextView) this.findViewById(R.id.iw_addview);//添加二维码的“+”
        iWQrcode.setOnClickListener(this);
        //loading
        loadingImageView = (ImageView) this.findViewById(R.id.iv_loading);

        ltSearchInputClick = (LinearLayout) this.findViewById(R.id.lt_search_input_click);
        // This same LayoutParams object is changed later to move the search box between its
        // collapsed and expanded margins.
        layoutParams = (RelativeLayout.LayoutParams) ltSearchInputClick.getLayoutParams();
        ltSearchInputClick.setOnClickListener(this);
        twSearchInputClick = (EditText) this.findViewById(R.id.tw_qrcode_search_input_click);
        twSearchInputClick.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter, on key up, hides the keyboard and searches with the typed name. An empty
                // name shows the placeholder text and searches without a name filter.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {     // 按下的如果是回车键
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0);//隐藏键盘
                    qrcodeName = twSearchInputClick.getText().toString();//输入框搜索
                    if (qrcodeName.equals("")) {
                        twQrcodeMsg.setText("搜索");
                    } else {
                        twQrcodeMsg.setText(qrcodeName);
                    }
                    isPullToRefresh = true;
                    pageNO = 1;
                    getData();
                    setSearchClickUiHide();
                }
                // Returning false leaves the key event to the EditText's normal handling.
                return false;
            }
        });
        // getDimension returns pixels as a float; the int cast drops any fraction.
        dp_45 = (int) getResources().getDimension(R.dimen.search_click);//获取尺寸对应像素
        dp_10 = (int) getResources().getDimension(R.dimen.margin_top);         //获取尺寸对应像素
        dp_15 = (int) getResources().getDimension(R.dimen.left_and_right_border_margin);         //获取尺寸对应像素
        // Registers the list listeners and starts with the loading overlay shown and the list
        // hidden until the first result arrives.
        setFrefreshView();
    }

    /**
     * 每次回到页面时刷新列表
     */
    @Override
    protected void onResume() {
        // Runs after onCreate and on each return from another screen, so the list is requested
        // again from page 1 with the current filters.
        super.onResume();
        isPullToRefresh = true;
        pageNO = 1;
        getData();
    }

    /**
     * 设置下拉刷新view
     */
    private void setFrefreshView() {
        //列表项点击事件
        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row item must be a QRCode; its id is kept in qrcodeId.
                QRCode item = (QRCode) adapterView.getItemAtPosition(i);
                qrcodeId = item.getId();
                if (booleanFirstClickListView) {
                    openQrCodeDetail(qrcodeId);
                    booleanFirstClickListView = false;
                    //线程延迟2s
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Re-enables row taps after 2000 ms, set from this worker thread.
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
        // Pull-down clears the search and reloads page 1; pull-up keeps all filters and appends
        // the next page.
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //每当重新搜索之前,page设置为1.否则当前的page有可能已经不是1
                pageNO = 1;
                twQrcodeMsg.setText("搜索");
                // Moves the search box back to its collapsed left margin dp_45, matching
                // setSearchClickUiHide.
                layoutParams.setMargins(dp_45, dp_10, dp_10, 0);
                ltSearchInputClick.setLayoutParams(layoutParams);
                // Clearing the name drops the search filter from this request and later ones.
                qrcodeName = "";
                //获取用户数据
                isPullToRefresh = true;
                isDrageRefresh = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Appends: if pageNO is 2 before the pull, page 3 is requested and its rows are
                // added after the current ones.
                isPullToRefresh = false;
                isDrageRefresh = true;
                pageNO++;
                getData();
            }
        });
        //显示加载中，隐藏列表
        loadingShow();
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 跳转二维码详情
     *
     * @param qrcodeId
     */
    private void openQrCodeDetail(Integer qrcodeId) {
        Intent intent = new Intent(context, QRCodeDetailActivity.class);
        // The id is passed as a String extra under the key qrcodeId.
        intent.putExtra("qrcodeId", qrcodeId.toString());
        startActivity(intent);
    }

    /**
     * 获取数据支持方法
     */
    private void getData() {
        // With no network, a toast is shown and code 3 is posted, so the handler shows the 网络异常
        // page and empties the list; no service is created.
        if (!InternetUtils.isNetworkConnected(context)) {
            Toast toast = Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            //按网络异常处理
            handlerQRCode.sendEmptyMessage(3);
            return;
        }
        if (!isDrageRefresh) {
            loadingShow();
        }

        // A new service is built for each request, so it carries the filter values current at this
        // moment. getQRCodeEmployee and handler case 8 reuse this latest instance.
        qrCodeListServices = new QRCodeListServices(handlerQRCode, token, role, storeId,
                storeUserId, qrcodeName, storeName, status, pageNO);
        qrCodeListServices.getQRCodeList();
    }

    /**
     * 获取储存在手机中的权限
     *
     * @return 角色
     */
    public int getRole() {
        int role;
        // Also stores the preferences and the token in fields. The token defaults to the string
        // "null" when absent, and the role defaults to -1.
        mMySharedPreferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        token = mMySharedPreferences.getString("token", "null");
        role = mMySharedPreferences.getInt("type", -1);
        return role;
    }

    /**
     * 获取页面的返回数据
     *
     * @param requestCode 请求码
     * @param resultCode  响应吗
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the store picker's result code is handled, and on that path data must be non-null.
        // The name is written to tvStoreName and then to the same view looked up again by id.
        if (resultCode == RESULT_CODE) {
            storeName = data.getStringExtra("storeName");
            tvStoreName.setText(storeName);
            TextView tv_storename = (TextView) this.findViewById(R.id.tv_storename);//店铺名
            if (tv_storename != null) {
                tv_storename.setText(storeName);
            }
            // Is -1 when the picker returns no storeId extra; the list then reloads from page 1
            // for the chosen store.
            storeId = data.getIntExtra("storeId", -1);
            isPullToRefresh = true;
            pageNO = 1;
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iw_back:
                finish();
                break;
            case R.id.iw_addview:
                //跳转到 添加二维码的 界面
                Intent intent = new Intent(context, AddQRcodeActivity.class);startActivity(intent);
                break;
            case R.id.tw_qrcode_employee://活动店员
                getQRCodeEmployee();
                break;
            case R.id.tw_qrcode_status://状态
                getQRCodeStatus();
                break;
            case R.id.tw_search_click:
                getCancalStatus();
                break;
            case R.id.lt_search_input_click:
                setSearchClickUiShow();
                break;

        }
    }

    /**
     * 将二维码名称清空
     */
    private void getCancalStatus() {
        // Clears the search name and resets paging; setSearchClickUiHide then collapses the box
        // and triggers the reload.
        twQrcodeMsg.setText("搜索");
        twSearchInputClick.setText("");
        qrcodeName = twSearchInputClick.getText().toString();//输入框搜索
        isPullToRefresh = true;
        pageNO = 1;
        setSearchClickUiHide();
    }

    /**
     * 获取员工信息
     */
    private void getQRCodeEmployee() {
        //未联网时服务尚未创建
        if (qrCodeListServices == null) {
            return;
        }
        //管理员、店长获取员工列表
        qrCodeListServices.getEmployeeList();
    }

    /**
     * 状态选择框
     */
    private void getQRCodeStatus() {
        // Popup positions 0, 1 and 2 map to status -1, 0 and 1. Any other position keeps the old
        // status but still reloads.
        final String[] statusName = new String[]{"全部", "启用", "禁用"};
        PopUpWindow popUpWindow = new PopUpWindow(this, statusName, null, llStatus);
        popUpWindow.setShowLocationYourself(true);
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
                    default:
                        break;
                }
                //更新当前刷新二维码列表的接口
                isPullToRefresh = true;
                pageNO = 1;
                getData();
            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {
                // Same centering as the employee popup, based on the width of llStatus.
                int xlocation = (llStatus.getWidth() - getResources().getDimensionPixelSize(R.dimen.title_width)) / 2;
                xlocation = StringUtils.px2dp(context, xlocation);
                popupWindow.showAsDropDown(llStatus, xlocation, 0);
            }
        });
    }

   /**
     * 设置搜索键和搜索框的位置
    */
    public void setSearchClickUiShow() {
        // Expanded state: a narrower left margin dp_15, the input shown holding the current name,
        // the + and summary text hidden, and the soft keyboard requested.
        twSearchClick.setVisibility(View.VISIBLE);
        iWQrcode.setVisibility(View.INVISIBLE);
        twSearchInputClick.setVisibility(View.VISIBLE);
        layoutParams.setMargins(dp_15, dp_10, dp_10, 0);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchInputClick.setText(qrcodeName);
        twQrcodeMsg.setVisibility(View.GONE);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchInputClick.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(twSearchInputClick, 0);
    }

    /**
     * 设置Ui搜索隐藏
     */
    public void setSearchClickUiHide() {
        // Reverses setSearchClickUiShow and then reloads with whatever pageNO and qrcodeName hold
        // at that moment.
        layoutParams.setMargins(dp_45, dp_10, dp_10, 0);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchInputClick.setVisibility(View.GONE);
        twQrcodeMsg.setVisibility(View.VISIBLE);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchClick.setVisibility(View.INVISIBLE);
        iWQrcode.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0);//隐藏键盘
        getData();
    }

    /**
     * 显示加载
     */
    public void loadingShow() {
        //刷新
        LoadingUtil.loadingShow(context, loadingImageView);
        // Shown by getData and hidden by the handler's loadingHide call on every message.
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 加载完成
     */
    public void loadingHide() {
        // 加载完成
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
