/*
 * Shows a paged, filterable list of payment orders and drives a three-step flow-statistics print
 * from it. User actions such as swipe refresh, pull down or up, the time dialog, the status and
 * type popups, order-number search and the store picker update the filter fields and pageNo, then
 * call getData. getData passes the current filters and the shared handler to OrderListService.
 * handler's handleMessage then rebinds or appends to arrayList, switches between the list and the
 * empty/failure layout, and resets fresh, inputSearchClick and the swipe spinner. Order taps fetch
 * details through handlerOrder before OrderDetailActivity opens.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailServices;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;
import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;
import com.ixderio.haifu.haifu.base.component.okhttp.global.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StatusBarUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDate0Dialog;
import com.ixderio.haifu.haifu.base.component.zbar.BackScanActivity;
import com.ixderio.haifu.haifu.base.component.zbar.SunmiscBackScanActivity;
import com.ixderio.haifu.haifu.base.modle.PrintInfo;
import com.ixderio.haifu.haifu.base.modle.order.OrderModeItem;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.machine.MachineManage;
import com.ixderio.haifu.haifu.printer.PrintManage;
import com.ixderio.haifu.haifu.printer.itf.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class OrderFragment extends Fragment implements View.OnClickListener
{

    private       ImageView             loadingImageView;
    private       LinearLayout          linearLoadFail;
    private       LinearLayout          ltLoadRefresh;
    /**
     * Result code accepted by onActivityResult from the store picker; it is compared against
     * resultCode, not requestCode.
     */
    private final Integer               RESULT_CODE_NOT_MAIN = 1003;
    /**
     * Store id read from preferences key "storeIdSelect" for role 0, or -1 when none is saved;
     * getDataEveryIn copies it into storeId on each reload.
     */
    private       int                   storeIdSelect;
    private       Context               context;
    private       View                  viewFragment;
    /**
     * Request code passed to startActivityForResult when opening the store picker;
     * onActivityResult never checks it.
     */
    private final Integer               RESULT_CODE          = 1001;
    private       TextView              tvLoadFail;
    private       LinearLayout          llSpStatus;
    private       TextView              spStatus;
    private       String                token;
    private PullToRefreshListView refreshMyListView;
    private OrderPayAdapter adapter;
    private       ListView           refreshableView;

    /**
     * From the arguments, -1 when missing. Role 0 enables the store picker and puts the merchant
     * name on printouts, and openOrderDetail maps 0, 1 and any other value to different endpoints.
     */
    private int                  role;
    private TextView             tvStorename;
    private TextView             twSearchClick;
    private LinearLayout         ltSearchInputClick;
    private EditText             twSearchInputClick;
    private ImageView            iwSearchview, iwAddview;
    private TextView             twTimewBtn;
    private TextView             twOrderType;
    /**
     * Both are kept as "yyyy-MM-dd HH:mm:ss" strings and sent to OrderListService for list queries
     * and print queries alike.
     */
    private String               timeStart, timeEnd;
    /**
     * -1 in each is the constructor default and also the value of the "all" entry that getModeList
     * prepends.
     */
    private Integer              storeId, status, type;
    private String               orderNumber;
    /**
     * Set by editPrint from the PRINT_OK message and read later by the ORDER_PRINT_LIST_SUCCESS
     * case, so printing relies on that dialog having run first.
     */
    private ResponsePrintStatistics printStatistics;
    /**
     * Backing list of the adapter; arrayList2 holds the page carried by the latest success
     * message.
     */
    private ArrayList<OrderPaySum>arrayList;
    private ArrayList<OrderPaySum> arrayList2;
    private       String storeName;
    /**
     * Raw JSON from preferences key "TIMER_TASK_BEAN", or an empty string when absent. getModeList
     * parses it into the status and entry-mode options.
     */
    private       String configPay;
    /**
     * Values of msg.what dispatched by handler; codes 1111 and 1000 to 1003 are also handled there
     * as literals.
     */
    private final int    ORDER_LIST_SUCCESS        = 1, ORDER_LIST_FAIL = 2, ORDER_LISTCOUNT_Null = 5, PRINT_OK = 111;
    private final int    ORDER_PRINT_LIST_SUCCESS  = 100;
    private final int    ORDER_PRINT_LIST_IS_NULL  = 101;
    private final int    PRINT_FAIL                = 222;
    private final int    GET_DATA_SUCCESS          =4;
    private final int    INTERNET_FAIL             =103;
    private final int    PRINT_MESSAGE             =7;
    private final int    PRINT_MESSAGEFAIL         =9;


    /**
     * Created in the constructor and shared by every list and print request, and by
     * LogoutUtils.logout calls from both handlers.
     */
    private Handler handler;
    /**
     * Set back to true whenever a new time window is chosen; cleared by the first page appended
     * after that.
     */
    private Boolean booleanFirst             = true;
    /**
     * True means the next non-empty page replaces the list and binds a new adapter. False is set
     * only by pull-up and means the page is appended. The success case always sets it back to
     * true.
     */
    private Boolean booleanFreash            = true;
    private Boolean booleanFirstClickListView=true;
    /**
     * 1-based page sent to OrderListService. Every filter change resets it to 1 and pull-up
     * increments it; a failed later page decrements it so the same page is requested again.
     */
    private Integer pageNo = 1;
    /**
     * True only during a swipe refresh, so that getData shows no loader; every message in either
     * handler sets it back to false.
     */
    private Boolean fresh        = false;
    /**
     * Gate that lets one Enter press start at most one search; both handlers reopen it after each
     * message.
     */
    private Boolean inputSearchClick = true;
    /**
     * Kept by onHiddenChanged so onResume styles the status bar only while this fragment is shown.
     */
    private Boolean isFragmentHidden = false;
    /**
     * Static and public; getData resets it to "-1" on any load that is not a pull-up page.
     */
    public  static String      mtempTime = "-1";
    private        String      orderNumber1;
    /**
     * Static, so its value is shared by all instances; true while a pull-up page is in flight.
     */
    public  static boolean     isOnPullUpToRefresh = false;
    private        boolean     isPullToRefresh = false;
    /**
     * Set by onActivityResult so that the following onResume skips getDataEveryIn and keeps the
     * chosen store instead of the saved one; nothing in this class sets it back to false.
     */
    private        Boolean     isActivityResult = false;
    /**
     * Custom print text from preferences key "PRINT_STRING"; the print case passes it on as null
     * when it is empty.
     */
    private        String      printStringYourself;

    /**
     * Reads role and token with the defaults -1 and "null", which openOrderDetail treats as an
     * expired login. Also reads the saved print text and option JSON. The first window is the last
     * 72 hours: 3*24*60*60*1000 = 259,200,000 ms, which is small enough for int arithmetic before
     * it is subtracted from the long clock.
     */
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        role = getArguments().getInt( "role", -1 );
        token = getArguments().getString( "token", "null" );
        //页面跳转传过来的门店名字
        storeName = getArguments().getString( "storeName", null );
        printStringYourself = MyInfoUtils.getInstance( getActivity() ).getMySharedPreferences().getString( "PRINT_STRING", "" );
        configPay = MyInfoUtils.getInstance( getActivity() ).getMySharedPreferences().getString( "TIMER_TASK_BEAN", "" );
        timeStart = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" )
            .format( System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000 );
        timeEnd = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( System.currentTimeMillis() );
    }

    /**
     * Sets every filter to its "all" value (-1 ids, empty order number) and creates handler. new
     * Handler() binds to the looper of the thread running the constructor, so the fragment must be
     * built on a looper thread such as the main thread for the view updates in handleMessage to
     * work.
     */
    public OrderFragment() {
        arrayList = new ArrayList<>();
        arrayList2 = new ArrayList<>();
        storeId = -1;
        status = -1;
        type = -1;
        orderNumber = "";
        handler = new Handler() {
            @Override
            public void handleMessage( Message msg ) {
                Integer selectPosition = 0;
                Integer selectPositionMode = 0;
                super.handleMessage( msg );

                // Every message ends the loading overlay, including print, logout and error
                // messages.
                loadingHide();

                switch (msg.what) {

                    //返回订单列表数据成功
                    case ORDER_LIST_SUCCESS: {
                        // msg.obj must be an ArrayList<OrderPaySum>; the unchecked cast fails on
                        // anything else.
                        Object obj = msg.obj;
                        arrayList2 = (ArrayList<OrderPaySum>) obj;
                        // An empty result on page 1 shows the empty/failure layout; on a later
                        // page it only shows a toast and keeps the rows already shown.
                        if (0 == arrayList2.size()) {
                            if (pageNo == 1) {
                                refreshLayout.setVisibility( View.VISIBLE );
                                linearLoadFail.setVisibility( View.VISIBLE );
                                refreshMyListView.setVisibility( View.INVISIBLE );
                            } else {
                                ConstraintUtils.showMessageCenter( getActivity(), "暂无更多数据" );
                            }
                            refreshMyListView.setVisibility( View.VISIBLE );
                        } else {
                            // Example: a refresh or filter change leaves booleanFreash true, so
                            // page 1 replaces everything under a new adapter. A pull-up sets it
                            // false, so page 2 is first passed with the current list to
                            // OrderDataCleaner.clearData, then appended, and the existing adapter
                            // is notified.
                            if (booleanFreash) {
                                arrayList.clear();
                                arrayList.addAll( arrayList2 );
                                booleanFreash = true;
                                adapter = new OrderPayAdapter( context, arrayList );
                                refreshableView.setAdapter( adapter );
                            } else {
                                OrderDataCleaner.clearData( arrayList, arrayList2 );
                                arrayList.addAll( arrayList2 );
                                if (booleanFirst)
                                    booleanFirst = false;
                                adapter.notifyDataSetChanged();
                            }
                            refreshLayout.setVisibility( View.INVISIBLE );
                            linearLoadFail.setVisibility( View.INVISIBLE );
                            refreshMyListView.setVisibility( View.VISIBLE );
                        }
                        // Both flags return to their defaults, so the next getData resets
                        // mtempTime and treats its page as a replacement unless another pull-up
                        // sets them again.
                        isOnPullUpToRefresh = false;
                        booleanFreash = true;
                        refreshMyListView.onRefreshComplete();
                        break;
                    }
                    case ORDER_LIST_FAIL: {
                        refreshMyListView.onRefreshComplete();
                        // On page 1 the failure layout replaces the list. On a later page pageNo
                        // is rolled back: a failed page 3 leaves pageNo at 2, so the next pull-up
                        // asks for page 3 again.
                        if (1 == pageNo) {
                            refreshLayout.setVisibility( View.VISIBLE );
                            linearLoadFail.setVisibility( View.VISIBLE );
                            refreshMyListView.setVisibility( View.INVISIBLE );
                        } else {
                            pageNo = pageNo - 1;
                            ConstraintUtils.showMessageCenter( getActivity(), "加载失败,请查看是否联网" );
                        }
                        refreshMyListView.onRefreshComplete();
                        break;
                    }

                    case ORDER_LISTCOUNT_Null: {
                        // msg.obj must be an Integer, which the cast unboxes. A value of 1 clears
                        // the list and binds an empty adapter under "暂无数据"; any other value only
                        // shows a toast.
                        if ((int) msg.obj == 1) {
                            arrayList.clear();
                            refreshMyListView.onRefreshComplete();
                            tvLoadFail.setText( "暂无数据" );
                            refreshLayout.setVisibility( View.VISIBLE );
                            linearLoadFail.setVisibility( View.VISIBLE );
                            adapter = new OrderPayAdapter( context, arrayList );
                            refreshableView.setAdapter( adapter );
                            System.out.println( "到这里了" );
                        } else {
                            ConstraintUtils.showMessageCenter( getActivity(), "暂无更多数据" );
                        }
                        refreshMyListView.onRefreshComplete();
                        break;
                    }
                        case ORDER_PRINT_LIST_SUCCESS: {
                            // 准备数据
                            List<Flowable> orderPaySumArrayList = (List<Flowable>) msg.obj;
                            // Role 0 prints the merchant name from preferences and other roles
                            // print the store name; these locals shadow the fields of the same
                            // names. printStatistics comes from the PRINT_OK dialog shown earlier.
                            String merchantName = MyInfoUtils.getInstance(getActivity()).getMySharedPreferences().getString("merchantName", "null");
                            String storeName = MyInfoUtils.getInstance(getActivity()).getMySharedPreferences().getString("storeName", "");
                            String printStringYourself;
                            if (TextUtils.isEmpty(OrderFragment.this.printStringYourself)) {
                                printStringYourself = null;
                            } else {
                                printStringYourself = OrderFragment.this.printStringYourself;
                            }
                            if (role == 0) {
                                new PrintManage().printBillFlowNew(merchantName, printStringYourself, printStatistics, orderPaySumArrayList);
                            } else {
                                new PrintManage().printBillFlowNew(storeName, printStringYourself, printStatistics, orderPaySumArrayList);
                            }
                            break;
                        }
                    case PRINT_MESSAGE:
                    case PRINT_MESSAGEFAIL:
                        break;

                    // Goes through showPrintPop, so PRINT_OK messages arriving within two seconds
                    // of each other open only one dialog.
                    case PRINT_OK: {
                        showPrintPop( msg );
                    }

                    break;

                    case ORDER_PRINT_LIST_IS_NULL: {
                        ConstraintUtils.showMessageCenter( getActivity(), "数据为空" );
                        break;
                    }
                    // getData posts this itself when offline; it shows the failure layout whatever
                    // the page number.
                    case INTERNET_FAIL:
                        refreshMyListView.onRefreshComplete();
                        refreshLayout.setVisibility( View.VISIBLE );
                        linearLoadFail.setVisibility( View.VISIBLE );
                        refreshMyListView.setVisibility( View.INVISIBLE );
                        tvLoadFail.setText( "加载失败" );
                        break;
                    case PRINT_FAIL:
                        break;

                    // Codes 1111 and 1000 to 1003 are handled the same way in handlerOrder. 1111
                    // logs out through LogoutUtils with handler, 1001 clears login content, 1000
                    // and 1003 show msg.obj as text, and 1002 shows a fixed failure toast.
                    case 1111 :
                        LogoutUtils.logout( getActivity(),handler );
                        break;

                    case 1000 :
                        ConstraintUtils.showMessageCenter( getActivity(), (String) msg.obj );
                        break;
                    case 1001:
                            LogoutUtils.logoutClearContent( getActivity() );
                        break;
                    case 1002:
                        ConstraintUtils.showMessageCenter( getActivity(),"操作失败" );
                        break;
                    case 1003:
                        ConstraintUtils.showMessageCenter( getActivity(), (String) msg.obj );
                            break;

                    default:
                        break;
                }
                // Runs after every case, so each message re-enables Enter search, ends the
                // swipe-refresh mode and stops the spinner.
                fresh = false;
                inputSearchClick = true;
                refreshLayout.setRefreshing( false );
            }
        };
    }

    /**
     * bPrint is static, so the two-second lock is shared by all instances. A background thread
     * clears it after Thread.sleep(2000); if the sleep is interrupted, bPrint stays false.
     */
    private void showPrintPop( Message msg ) {
        if (bPrint) {
            bPrint = false;
            editPrint( msg );
            new Thread( new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep( 2000 );
                        bPrint = true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


            } ).start();
        }
    }

    /**
     * Stores msg.obj as printStatistics and fills the dialog with the amount, the count and the
     * start-end range formatted by StringUtils.getTimeForString. Confirm calls
     * getOrderPrintDetail, which queries the fragment's timeStart and timeEnd rather than the
     * times shown here; cancel only closes the dialog.
     */
    private void editPrint( Message msg ) {
        printStatistics = (ResponsePrintStatistics) msg.obj;
        View v = getActivity().getLayoutInflater().inflate( R.layout.popupwindow_print, null );
        final MyAlertDialog alertDialog = new MyAlertDialog( context, v, false );
        RelativeLayout popupWindow_parent = (RelativeLayout) v.findViewById( R.id.rt_printwindow );
        Button bn_cancle = (Button) v.findViewById( R.id.bn_cancle );
        Button bn_ok = (Button) v.findViewById( R.id.bn_ok );
        TextView twTextAmount = (TextView) v.findViewById( R.id.tw_amount );
        TextView twTextNumber = (TextView) v.findViewById( R.id.tw_number );
        TextView twTextTime = (TextView) v.findViewById( R.id.tw_time );

        twTextAmount.setText( "流水金额: " + printStatistics.amount + "元" );
        twTextNumber.setText( "流水笔数: " + printStatistics.number + "笔" );

        long timeStart = printStatistics.startTime;
        long timeEnd = printStatistics.endTime;

        twTextTime.setText( StringUtils.getTimeForString( timeStart ) + " 至 " + StringUtils.getTimeForString( timeEnd ) );

        bn_cancle.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                alertDialog.closeDialog();
            }
        } );
        bn_ok.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                getOrderPrintDetail();
                alertDialog.closeDialog();
            }
        } );
    }

    /**
     * Picks the loader state first: none during a swipe refresh (fresh), hidden for pull gestures,
     * shown otherwise. It then sends role, order number, store, window, page, status, type and
     * token to OrderListService with handler, or posts INTERNET_FAIL when there is no network.
     */
    private void getData() {
        if (!fresh) {
            if (isPullToRefresh) {
                loadingHide();
            } else {
                loadingShow();
            }
        }
        if (!isOnPullUpToRefresh){
            // Static field written through this; any load other than a pull-up page resets it.
            this.mtempTime = "-1";
        }
        // Cleared on every call, so a later load not started by a gesture shows the loader again.
        isPullToRefresh=false;
        if (!InternetUtils.isNetworkConnected( getActivity() )) {
            ConstraintUtils.showMessageCenter( getActivity(), "网络未连接" );
            handler.sendEmptyMessage( INTERNET_FAIL );

        } else {

            new OrderListService( context, role, orderNumber, storeId, timeStart, timeEnd, pageNo, status, type, token, handler )
                .getOrderList();
        }

    }

    /**
     * Debounce flag for showPrintPop; true means a print dialog may open.
     */
    private static boolean bPrint = true;

    /**
     * Styles the status bar only while the fragment is shown: translucent on LOLLIPOP and later, a
     * solid colour before that. It reloads on every resume except after a store-picker result. The
     * framework delivers onActivityResult before onResume, so the reload started by that result is
     * the one that stands.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFragmentHidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar( this.getActivity(), true );
            } else {
                StatusBarCompat.setStatusBarColor( this.getActivity(), getResources().getColor( R.color.centToolbar ) );
            }

            StatusBarUtil.statusBarLightMode( getActivity() );
        }
        if (!isActivityResult) {
            getDataEveryIn();
        }
    }
    /**
     * Resets the window to the last 72 hours and the page to 1. For role 0 it also restores the
     * store from preferences, using "全部门店" and -1 when unset. Status, type and order number keep
     * their values. It needs the views created in onCreateView.
     */
    private void getDataEveryIn(){
        timeStart = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" )
            .format( System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000 );
        timeEnd = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( System.currentTimeMillis() );
        twTimewBtn.setText( timeStart + "\n" );
        twTimewBtn.append( timeEnd );
        twTimewBtn.setTextSize( 10 );
        if (0 == role) {
            String storeNameSelect = MyInfoUtils.getInstance( getActivity() ).getMySharedPreferences().getString( "storeNameSelect", "全部门店" );
            storeIdSelect = MyInfoUtils.getInstance( getActivity() ).getMySharedPreferences().getInt( "storeIdSelect", -1 );
            tvStorename.setText( storeNameSelect );
            storeId = storeIdSelect;
        }
        pageNo = 1;
        isOnPullUpToRefresh = false;
        getData();
    }

    /**
     * Records visibility for onResume. When the fragment is shown again, it restyles the status
     * bar and reloads the same way onResume does.
     */
    @Override
    public void onHiddenChanged( boolean hidden ) {
        super.onHiddenChanged( hidden );
        this.isFragmentHidden = hidden;
        if (!hidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar( getActivity(), true );
            } else {
                StatusBarCompat.setStatusBarColor( getActivity(), getResources().getColor( R.color.centToolbar ) );
            }
            StatusBarUtil.statusBarLightMode( getActivity() );
            getDataEveryIn();
        }
    }

    private SwipeRefreshLayout refreshLayout;

    /**
     * Binds the views and listeners; store picking is wired only for role 0. The list starts
     * invisible with the loader shown until the first handler message chooses between the list and
     * the failure layout.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        context = getActivity();
        viewFragment = inflater.inflate( R.layout.fragment_order, container, false );
        refreshMyListView = viewFragment.findViewById( R.id.lw_orderlist );
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page,
        // through the OnRefreshListener2 below.
        refreshMyListView.setMode( PullToRefreshBase.Mode.BOTH );
        linearLoadFail = viewFragment.findViewById( R.id.lt_loadfail );
        ltLoadRefresh = viewFragment.findViewById( R.id.lt_load_refresh );
        // Passing null still makes the overlay clickable, so taps on it are consumed while it is
        // visible instead of reaching the views behind it.
        ltLoadRefresh.setOnClickListener( null );
        loadingImageView = viewFragment.findViewById( R.id.iv_loading );
        tvLoadFail = viewFragment.findViewById( R.id.tv_loadfail );
        refreshLayout = viewFragment.findViewById( R.id.st_refreshLayout );
        refreshLayout.setColorSchemeResources( R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor );
        refreshLayout.setSize( SwipeRefreshLayout.LARGE );
        refreshLayout.setProgressBackgroundColor( R.color.whiteColor );
        refreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh sets page 1 and fresh, then setSearchClickUiHide clears the search
                // and calls getData without the loader.
                pageNo = 1;
                refreshLayout.setRefreshing( true );
                fresh = true;
                setSearchClickUiHide();
            }
        } );
        tvStorename = viewFragment.findViewById( R.id.tv_storename );
        if (null != storeName) {
            tvStorename.setText( storeName );
        }
        twSearchClick = viewFragment.findViewById( R.id.tw_search_click );
        ltSearchInputClick = viewFragment.findViewById( R.id.lt_search_input_click );
        twSearchInputClick = viewFragment.findViewById( R.id.tw_search_input_click );
        iwSearchview = viewFragment.findViewById( R.id.iw_searchview );
        twSearchInputClick.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // onKey fires on both key down and key up for Enter; inputSearchClick lets only
                // the first start a load until a handler message resets it. Empty text takes the
                // reset path through setSearchClickUiHide instead. Returning false leaves the
                // event to the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) ((Activity) context).getSystemService( Context.INPUT_METHOD_SERVICE ))
                        .hideSoftInputFromWindow( twSearchInputClick.getWindowToken(), 0 );
                    orderNumber = twSearchInputClick.getText().toString();
                    if (inputSearchClick) {
                        inputSearchClick = false;
                        pageNo = 1;
                        if (TextUtils.isEmpty( orderNumber )) {
                            setSearchClickUiHide();
                        }
                        else {
                            getData();
                        }
                    }
                }
                return false;
            }
        } );

        iwAddview = viewFragment.findViewById( R.id.iw_addview );
        // Only role 0 may change the store; other roles show the saved "storeName", or "未知" when
        // unset, without the drop-down drawable.
        if (0 == role) {
            tvStorename.setOnClickListener( this );
        } else {
            String storeName = MyInfoUtils.getInstance( getActivity() ).getMySharedPreferences().getString( "storeName", "未知" );
            tvStorename.setText( storeName );
            tvStorename.setCompoundDrawables( null, null, null, null );
        }
        iwSearchview.setOnClickListener( this );
        twSearchClick.setOnClickListener( this );
        iwAddview.setOnClickListener( this );
        refreshableView = refreshMyListView.getRefreshableView();
        spStatus = viewFragment.findViewById( R.id.tw_order_status );
        llSpStatus = viewFragment.findViewById( R.id.ll_order_status );
        twOrderType = viewFragment.findViewById( R.id.tw_order_type );

        twOrderType.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // false selects the entry-mode options; the status row below passes true.
                getModeList( false );
            }
        } );
        llSpStatus.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                getModeList( true );
            }
        } );

        twTimewBtn = viewFragment.findViewById( R.id.spinnertime );
        twTimewBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                final SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                final SelectDate0Dialog selectDateDialog;
                selectDateDialog = new SelectDate0Dialog( context );
                selectDateDialog.setOnClickListener( new SelectDate0Dialog.OnClickListener() {

                    @Override
                    public boolean onSure( int year1, int month1, int day1, int hour1, int minute1, int year2, int month2, int day2, int hour2, int minute2, int flag1, int flag2, long startTime, long stopTime ) {
                        // An equal or reversed start and stop is rejected with a toast and
                        // triggers no reload.
                        if (startTime >= stopTime) {
                            ConstraintUtils.showMessageCenter( context, "开始时间应该小于结束时间" );
                        } else {
                            arrayList.clear();
                            timeStart = format.format( startTime );
                            timeEnd = format.format( stopTime );
                            twTimewBtn.setTextSize( 10 );
                            twTimewBtn.setText( timeStart + "\n" );
                            twTimewBtn.append( timeEnd );
                            // Marks a new window so that the first page appended afterwards clears
                            // booleanFirst again.
                            booleanFirst = true;
                            pageNo = 1;
                            getData();
                        }
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        // Cancelling restores the default 72-hour window and reloads from page 1.
                        timeStart = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" )
                            .format( System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000 );
                        timeEnd = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( System.currentTimeMillis() );
                        twTimewBtn.setTextSize( 10 );
                        twTimewBtn.setText( timeStart + "\n" );
                        twTimewBtn.append( timeEnd );
                        pageNo = 1;
                        getData();
                        return false;
                    }

                    @Override
                    public boolean onThreeDay( long startTime, long stopTime ) {
                        // Preset ranges arrive with their own start and stop and are applied
                        // without the ordering check that onSure performs.
                        arrayList.clear();
                        timeStart = format.format( startTime );
                        timeEnd = format.format( stopTime );
                        twTimewBtn.setTextSize( 10 );
                        twTimewBtn.setText( timeStart + "\n" );
                        twTimewBtn.append( timeEnd );
                        booleanFirst = true;
                        pageNo = 1;
                        getData();

                        return false;
                    }

                    @Override
                    public boolean onSevenDay( long startTime, long stopTime ) {
                        arrayList.clear();
                        timeStart = format.format( startTime );
                        timeEnd = format.format( stopTime );
                        twTimewBtn.setTextSize( 10 );
                        twTimewBtn.setText( timeStart + "\n" );
                        twTimewBtn.append( timeEnd );
                        booleanFirst = true;
                        pageNo = 1;
                        getData();
                        return false;
                    }

                    //一个月的回调
                    @Override
                    public boolean onOneMonth( long startTime, long stopTime ) {
                        // Unlike the other presets, this one leaves arrayList intact until the
                        // response replaces it.
                        timeStart = format.format( startTime );
                        timeEnd = format.format( stopTime );
                        twTimewBtn.setTextSize( 10 );
                        twTimewBtn.setText( timeStart + "\n" );
                        twTimewBtn.append( timeEnd );
                        booleanFirst = true;
                        pageNo = 1;
                        getData();
                        return false;
                    }

                } );

                // The formatter gives five dash-separated fields (year, month, day, hour, minute)
                // for now and for 24 hours earlier (86,400,000 ms). Each month is passed minus 1,
                // turning 01 to 12 into 0 to 11, so the dialog opens preset to the last day.
                SimpleDateFormat format1 = new SimpleDateFormat( "yyyy-MM-dd-HH-mm" );
                Date nowDate = new Date( System.currentTimeMillis() );
                Date yesterDate = new Date( System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000 );
                String sNowTime = format1.format( nowDate );
                String sYesterTime = format1.format( yesterDate );
                String[] sNowTimeSplit = sNowTime.split( "-" );
                String[] sYesterTimeSplit = sYesterTime.split( "-" );
                selectDateDialog.show( Integer.parseInt( sYesterTimeSplit[0] ),
                    Integer.parseInt( sYesterTimeSplit[1] ) - 1,
                    Integer.parseInt( sYesterTimeSplit[2] ),
                    Integer.parseInt( sYesterTimeSplit[3] ),
                    Integer.parseInt( sYesterTimeSplit[4] ),
                    Integer.parseInt( sNowTimeSplit[0] ),
                    Integer.parseInt( sNowTimeSplit[1] ) - 1,
                    Integer.parseInt( sNowTimeSplit[2] ),
                    Integer.parseInt( sNowTimeSplit[3] ),
                    Integer.parseInt( sNowTimeSplit[4] )

                );
            }
        } );

        refreshMyListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                // Only rows whose time field is empty open details. The order number is read from
                // the row's pay_order text, and a two-second lock cleared on a background thread
                // stops a double tap from sending two detail requests.
                if (TextUtils.isEmpty( ((OrderPaySum) parent.getItemAtPosition( position )).time )) {
                    if(booleanFirstClickListView){
                        TextView viewimage = view.findViewById( R.id.pay_order );
                        orderNumber1 = viewimage.getText().toString();
                        openOrderDetail();
                        booleanFirstClickListView = false;
                        new Thread( new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    Thread.sleep( 2000 );
                                    booleanFirstClickListView = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }


                        } ).start();


                    }
                }
            }
        } );
        refreshMyListView.setOnRefreshListener( new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh( PullToRefreshBase<ListView> refreshView ) {
                // Pull-down mirrors the swipe refresh: page 1 in replace mode, then
                // setSearchClickUiHide resets the search and reloads.
                pageNo = 1;
                booleanFreash = true;
                isPullToRefresh=true;
                setSearchClickUiHide();

            }

           @Override
            public void onPullUpToRefresh( PullToRefreshBase<ListView> refreshView ) {
                // Pull-up switches to append mode and moves to the next page before getData;
                // isOnPullUpToRefresh keeps getData from resetting mtempTime.
                booleanFreash = false;
                isPullToRefresh=true;
                isOnPullUpToRefresh = true;
                pageNo = pageNo + 1;
                getData();
            }
        } );

        loadingShow();
        refreshLayout.setVisibility( View.INVISIBLE );
        linearLoadFail.setVisibility( View.INVISIBLE );
        refreshMyListView.setVisibility( View.INVISIBLE );
        return viewFragment;
    }

    /**
     * Role -1 or token "null" are the onCreate defaults for missing arguments and send the user to
     * login, finishing the host, which must be a MainActivity for the cast. Role 0 uses the info
     * path, role 1 the store-info path and any other role the clerk-info path under BASEURL. The
     * reply goes to handlerOrder.
     */
    private void openOrderDetail() {
        if (role == -1 || "null".equals( token )) {
            Intent intent = new Intent( context, LoginActivity.class );
            ConstraintUtils.showMessageCenter( context, "登陆过期，请重新登陆" );
            startActivity( intent );
            ((MainActivity) context).finish();
            return;
        } else if (role == 0) {
            urlOderdetail = BASEURL + "/order/app/info";
        } else if (role == 1) {
            urlOderdetail = BASEURL + "/order/app/store-info";
        } else {
            urlOderdetail = BASEURL + "/order/app/clerk-info";
        }

        OrderDetailServices orderDetailServices = new OrderDetailServices( context );
        orderDetailServices.getOrderDetail( urlOderdetail, orderNumber1, token, handlerOrder );
    }

    /**
     * Read from InternetUtils once per instance, when the fragment is constructed.
     */
    private String BASEURL           = InternetUtils.getBaseUrl();
    private           String    urlOderdetail;
    /**
     * Code 1 opens OrderDetailActivity with orderNumber1, the number read at tap time; code 2 is
     * ignored. Like handler, it resets fresh, inputSearchClick and the spinner after every
     * message, but it does not hide the loader.
     */
    Handler handlerOrder = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage( msg );
            switch (msg.what) {

                case 1: {
                    Intent intent = new Intent( context, OrderDetailActivity.class );
                    intent.putExtra( "orderNumber", orderNumber1 );
                    startActivity( intent );
                    break;
                }
                case 2:
                    break;
                case 1111: {
                    LogoutUtils.logout( getActivity(), handler );
                    break;
                }
                case 1000: {
                    String s = (String) msg.obj;
                    ConstraintUtils.showMessageCenter( getActivity(), s );
                    break;
                }
                case 1001:
                    LogoutUtils.logoutClearContent( getActivity() );
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter( getActivity(), "操作失败" );
                    break;
                case 1003: {
                    String s = (String) msg.obj;
                    ConstraintUtils.showMessageCenter( getActivity(), s );
                    break;
                }

                default: {
                    break;

                }
            }
            fresh = false;
            inputSearchClick = true;
            refreshLayout.setRefreshing( false );
        }


    };


    /**
     * Parses configPay into PrintInfo and offers either its status list or its entry-mode list,
     * with an "all" item of value -1 prepended. Names are built from the same list in the same
     * order, so a popup position indexes finalConfigPay directly. A pick sets status or type,
     * updates the label and reloads page 1 in replace mode. Nothing is shown when the JSON is
     * empty or the chosen list is null.
     */
    private void getModeList( boolean isStatus ) {
        if (!TextUtils.isEmpty( configPay ) && null != configPay) {
            PrintInfo printInfo = GsonUtils.parseJsonToBean( configPay, PrintInfo.class );
            ArrayList<OrderModeItem> configPay;
            if (isStatus) {
                configPay = printInfo.getConfigPayStatus();
            } else {
                configPay = printInfo.getConfigPayEnter();
            }
            if (null != configPay) {
                OrderModeItem orderMode = new OrderModeItem();

                if (isStatus) {
                    orderMode.setName( getString( R.string.quanbuzhuangtai ) );
                } else {
                    orderMode.setName( getString( R.string.quanbufangshi ) );
                }

                orderMode.setValue( -1 );
                // Inserted at index 0, so position 0 is "all" and position n is the nth configured
                // item.
                configPay.add( 0, orderMode );
                final int[] picIds = null;
                final String[] names = new String[configPay.size()];
                for (int i = 0; i < configPay.size(); i++) {
                    names[i] = configPay.get( i ).getName();
                }

                final TextView textView = isStatus ? spStatus : twOrderType;
                PopUpWindow popUpWindow = new PopUpWindow( getActivity(), names, picIds, textView );
                popUpWindow.setShowLocationYourself( true );
                final ArrayList<OrderModeItem> finalConfigPay = configPay;
                popUpWindow.showPopUpWindow( new PopUpWindow.OnitemClickListener() {
                    @Override
                    public void onItemClick( int position ) {
                        if (isStatus) {
                            status = finalConfigPay.get( position ).getValue();
                        } else {
                            type = finalConfigPay.get( position ).getValue();
                        }
                        textView.setText( finalConfigPay.get( position ).getName() );
                        booleanFreash = true;
                        pageNo = 1;
                        getData();
                    }

                    @Override
                    public void onshowLocation( PopupWindow popupWindow ) {
                        popupWindow.showAsDropDown( textView, 0, 0 );
                    }
                } );
            }
        }

    }

    @Override
    public void onClick( View view ) {
        switch (view.getId()) {
            case R.id.tv_storename:
                Intent intent = new Intent( getActivity(), SelectStoreActivity.class );
                intent.putExtra( "NOT_MAIN", true );
                // onActivityResult accepts a store-picker result by resultCode
                // RESULT_CODE_NOT_MAIN, not by this request code.
                startActivityForResult( intent, RESULT_CODE );
                break;
            case R.id.iw_searchview:
                setSearchClickUiShow();
                break;

            case R.id.tw_search_click:
                setSearchClickUiHide();
                break;
            case R.id.iw_addview:
                showPopUpWindow();
                break;

            case R.id.tv_loadfail:
                pageNo = 1;
                getData();
                break;

            default:
                break;
        }
    }

    /**
     * Offers two actions. Position 0 opens a scanner: SunmiscBackScanActivity when MachineManage
     * reports isSunmisc, otherwise BackScanActivity. Position 1 starts the print flow through
     * getPrintQurePopupWindow.
     */
    private void showPopUpWindow() {
        final int[] picIds = {R.mipmap.icon_saoma, R.mipmap.icon_dayin};
        final String[] names = {getString( R.string.add_query ), getString( R.string.add_print )};
        int[] location = new int[2];
        PopUpWindow popUpWindow = new PopUpWindow( getActivity(), names, picIds, iwAddview );
        popUpWindow.setShowLocationYourself( true );
        popUpWindow.showPopUpWindow( new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick( int position ) {
                switch (position) {
                    case 0:
                        if (MachineManage.getMachine().isSunmisc()) {

                            getActivity().startActivity( new Intent( getActivity(), SunmiscBackScanActivity.class ) );

                        } else {
                            getActivity().startActivity( new Intent( getActivity(), BackScanActivity.class ) );
                        }
                        break;

                    case 1:

                        getPrintQurePopupWindow();
                        break;
                }
            }

            @Override
            public void onshowLocation( PopupWindow popupWindow ) {
                // location is filled when the popup is shown, placing its top-left corner one icon
                // width left of the icon and just below it.
                iwAddview.getLocationOnScreen( location );
                popupWindow.showAtLocation( iwAddview, Gravity.TOP | Gravity.LEFT, location[0] - iwAddview.getWidth(), location[1] + iwAddview.getHeight() );
            }
        } );
    }

    /**
     * Reveals the search bar, hides the add button, focuses the field and opens the soft keyboard;
     * no load happens until Enter is pressed.
     */
    public void setSearchClickUiShow() {
        twSearchClick.setVisibility( View.VISIBLE );
        ltSearchInputClick.setVisibility( View.VISIBLE );
        twSearchInputClick.setVisibility( View.VISIBLE );
        iwAddview.setVisibility( View.INVISIBLE );
        twSearchInputClick.requestFocus();
        ((InputMethodManager) ((Activity) context).getSystemService( Context.INPUT_METHOD_SERVICE ))
            .showSoftInput( twSearchInputClick, 0 );

    }

    /**
     * Clearing the text first makes orderNumber empty, so the getData here reloads without an
     * order-number filter. Swipe refresh, pull-down, the search-bar cancel button and an empty
     * Enter all use it to reset the search and reload.
     */
    public void setSearchClickUiHide() {

        twSearchInputClick.setText( "" );
        twSearchClick.setVisibility( View.INVISIBLE );
        ltSearchInputClick.setVisibility( View.INVISIBLE );
        twSearchInputClick.setVisibility( View.INVISIBLE );
        iwAddview.setVisibility( View.VISIBLE );
        orderNumber = twSearchInputClick.getText().toString();
        getData();

        ((InputMethodManager) ((Activity) context).getSystemService( Context.INPUT_METHOD_SERVICE ))
            .hideSoftInputFromWindow( twSearchInputClick.getWindowToken(), 0 );
    }

    /**
     * First print step: shows the loader and requests totals. handler's PRINT_OK case expects a
     * ResponsePrintStatistics in msg.obj.
     */
    public void getPrintQurePopupWindow() {

        loadingShow();
        getOrderCount();
    }

    // 获取所有流水
    private void getOrderCount() {
        // Without a network, no message reaches handler, so the loader shown by
        // getPrintQurePopupWindow is hidden here.
        if (!InternetUtils.isNetworkConnected( getActivity() )) {
            ConstraintUtils.showMessageCenter( getActivity(), "网络未连接" );
            loadingHide();
        } else {
            // Queries the same time window as the list but passes no store, status or type.
            new OrderListService( context, role, timeStart, timeEnd, token, handler ).getPrintTotalMessage();
        }
    }

    // 获取需要打印的流水信息
    private void getOrderPrintDetail() {
        // Second print step, run after the dialog is confirmed; it shows no loader, and when
        // offline it only shows a toast. handler's ORDER_PRINT_LIST_SUCCESS case expects a
        // List<Flowable> in msg.obj.
        if (!InternetUtils.isNetworkConnected( getActivity() )) {
            ConstraintUtils.showMessageCenter( getActivity(), "网络未连接" );
        } else {
            new OrderListService( context, role, timeStart, timeEnd, token, handler ).getPrintMessage();
        }
    }

    /**
     * LoadingUtil animates the image, and the overlay stays visible until loadingHide, which
     * handler calls for every message.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow( context, loadingImageView );
        ltLoadRefresh.setVisibility( View.VISIBLE );
    }

    /**
     * Hides only the overlay container; LoadingUtil is not called here.
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility( View.GONE );
    }


    /**
     * Acts only on resultCode 1003, and then requires data carrying "storeName" and "storeId"
     * (default -1). tvStorename may be null if the view does not exist yet. It reloads page 1
     * immediately and sets isActivityResult so the next onResume does not reload again.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        if (resultCode==RESULT_CODE_NOT_MAIN){
            storeName = data.getStringExtra("storeName");
            if (null != tvStorename) {
                tvStorename.setText(storeName);
            }
            isActivityResult = true;
            storeId = data.getIntExtra("storeId",-1);
            pageNo = 1;
            isOnPullUpToRefresh =false;
            getData();
        }
    }

}
