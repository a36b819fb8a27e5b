/*
 * Shows the cards for one selected day in a pull-to-refresh list, with day navigation, search by
 * card name, a scan entry and a detail screen opened by tapping a row. Every load goes through
 * getData, which builds a query from the shared fields selectTime, cardName and pageNO and hands
 * it to a new CardService together with the handler; results come back as handler messages.
 * Callers set isPullToRefresh before calling getData: true reloads page 1 and replaces the list,
 * false appends the next page. onCreate wires the views and listeners, and each onResume reloads
 * page 1.
 */
package com.ixderio.haifu.haifu.application.card.maincard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.carddetail.CardDetailActivity;
import com.ixderio.haifu.haifu.application.card.scancard.CardScanActivity;
import com.ixderio.haifu.haifu.application.card.service.CardService;
import com.ixderio.haifu.haifu.application.store.addandupdate.StoreDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.Card;
import com.ixderio.haifu.haifu.base.modle.Store;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class MainCardActivity extends BasicActivity implements View.OnClickListener {

    private Context context;
    private SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
    private PullToRefreshListView refreshMyListView;
    private LinearLayout linearLoadFail;
    private LinearLayout  ltSearchInputClick, ltLoadRefresh;
    private ImageView iwLoadFail, iwIconBackRow, iwIconGoRow, loadingImageView;
    private TextView tvLoadFail, twSearchClick, twCardeMsg, twScanCard, twSelectCardTime;
    private EditText twSearchInputClick;
    private ListView refreshableView;
    private String token;
    private int role;
    private CardService cardService;
    private CardAdapter adapter;
    private String cardName = null; //搜索条件
    /**
     * One-based page number sent as page.pageNO. It is reset to 1 for every replacing load and
     * raised by one only on a pull-up.
     */
    public Integer  pageNO= 1;
    /**
     * time is fixed when the view is set up and caps forward day navigation. selectTime is the day
     * being viewed; it only moves in whole days from time and never past it.
     */
    private Long time, selectTime;
    private SimpleDateFormat dateFormat;
    private boolean booleanFirstClickListView = true;
    /**
     * When true, the next non-empty page replaces arrayList1 and gets a fresh adapter; when false,
     * the page is appended to the current list.
     */
    private boolean isPullToRefresh;
    /**
     * Set while a pull gesture drives the load, so getData skips its own loading overlay; the
     * handler clears it after every message.
     */
    private boolean isDrageRefresh = false;
    /**
     * Backing list handed to CardAdapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Store> arrayList1 = new ArrayList<Store>();
    /**
     * Dimension resources converted to whole pixels. They are used as the left, top and right
     * margins of the search row.
     */
    private int dp_45 = 0, dp_10 = 0, dp_15 = 0;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Holds the last page taken from a success message.
     */
    private ArrayList<Store> arrayList2 = new ArrayList<Store>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_card);
        initView();
        initData();
    }

    private void initData() {
        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Asking the adapter view for the item lets its own adapter resolve position i,
                // rather than indexing arrayList1 directly.
                Card card = (Card) adapterView.getItemAtPosition(i);
                String cardNumber = card.getDiscountNumber();
                Intent intent = new Intent(context, CardDetailActivity.class);
                intent.putExtra("cardNumber", cardNumber);
                startActivity(intent);
            }
        });
    }

    /**
     * Receives the CardService replies on the thread that built the activity. Every message first
     * hides the loading overlay and ends any pull animation, then acts on msg.what: 2 carries a
     * page; 1000 and 1003 carry a text in obj; 3 carries a failure text for the empty panel; 4 and
     * 6 mean no data; 1111 and 1001 go to logout handling. isDrageRefresh is reset at the end
     * whatever the code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide(); // 隐藏加载进度条
            refreshMyListView.onRefreshComplete();
            switch (msg.what) {
                case 2:
                    getDataSuccess(msg);
                    break;
                case 1111:
                    LogoutUtils.logout(MainCardActivity.this, handler);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(MainCardActivity.this, "操作失败");
                    break;
                case 1000:
                    String failMessage = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(MainCardActivity.this, failMessage);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(MainCardActivity.this);
                    break;
                case 1003:
                    failMessage = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(MainCardActivity.this, failMessage);
                    break;
                // No data: empties the shown list and shows the empty panel, and also shows the
                // text through ConstraintUtils.
                case 6:
                    ConstraintUtils.showMessageCenter(context, "暂无数据");
                    arrayList1.clear();
                    if(adapter!=null) {
                        adapter.notifyDataSetChanged();
                    }
                    tvLoadFail.setText("暂无数据");
                    linearLoadFail.setVisibility(View.VISIBLE);
                    break;
                // Failure: the text from obj goes into the empty panel, and the list is emptied
                // but left visible.
                case 3:
                    loadingHide(); // 隐藏加载进度条
                    linearLoadFail.setVisibility(View.VISIBLE);
                    failMessage = (String) msg.obj;
                    tvLoadFail.setText(failMessage);
                    arrayList1.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    refreshMyListView.setVisibility(View.VISIBLE);
                    break;
                // Same empty-panel result as code 6, without the extra notice.
                case 4:
                    arrayList1.clear();
                    tvLoadFail.setText("暂无数据");
                    linearLoadFail.setVisibility(View.VISIBLE);
                    arrayList1.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            isDrageRefresh = false;
        }
    };

    private void getDataFail(Message msg) {
        String failMessage;
        failMessage = (String) msg.obj;
        ConstraintUtils.showMessageCenter(context, "" + failMessage);
    }

    /**
     * Takes the page from msg.obj. A non-empty page either replaces the list, when isPullToRefresh
     * is set, after which the flag is cleared, or is appended to it; for example, 20 shown rows
     * plus a 20-row page give 40. An empty page leaves the list untouched and only shows an
     * end-of-list notice.
     */
    private void getDataSuccess(Message msg) {
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);
        arrayList2 = (ArrayList<Store>) msg.obj;
        if(arrayList2.size() > 0){
            //点击获取的新数据
            if (isPullToRefresh) {
                arrayList1.clear();
                arrayList1.addAll(arrayList2);
                isPullToRefresh = false;
                adapter = new CardAdapter(context, arrayList1);
                refreshableView.setAdapter(adapter);
            } else {
                //滚动的时候增加数据
                arrayList1.addAll(arrayList2);
                // Paging before any first page has loaded has no adapter yet, so one is made here.
                if (adapter == null) {
                    adapter = new CardAdapter(context, arrayList1);
                    refreshableView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } }else{
                ConstraintUtils.showMessageCenter(context,"加载到最后一条");
             }

            linearLoadFail.setVisibility(View.INVISIBLE);
            refreshMyListView.setVisibility(View.VISIBLE);
        }

    /**
     * Must run before initData and before any load. It sets context, reads token and role, finds
     * the views, sets time and selectTime to now and registers the refresh listeners.
     */
    private void initView() {
        //全局容器  activity
        context = this;
        //个人信息
        token = mySharedPreferences.getString("token", "null");
        // role is the stored "type" value, or -1 when none is stored; token falls back to the
        // string "null".
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        //刷新表格
        refreshMyListView = (PullToRefreshListView) findViewById(R.id.lw_qrcodelist);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which fetches the next page.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshMyListView.getRefreshableView();  //表格
        refreshableView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //表格加载进度条 容器
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        //加载失败容器
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        //加载失败提示文字
        tvLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        iwLoadFail = (ImageView) findViewById(R.id.iw_loadfail);
        findViewById(R.id.iw_back).setOnClickListener(this);
        twSelectCardTime = (TextView) findViewById(R.id.tw_select_card_time);
        iwIconBackRow = (ImageView) findViewById(R.id.iw_icon_back_row);
        iwIconGoRow = (ImageView) findViewById(R.id.iw_icon_go_row);
        iwIconBackRow.setOnClickListener(this);
        iwIconGoRow.setOnClickListener(this);

        // selectTime starts at now, so the first load covers today.
        time = System.currentTimeMillis();
        selectTime = time;
        dateFormat = new SimpleDateFormat("MM月dd日");

        //搜索
        twSearchClick = (TextView) findViewById(R.id.tw_search_click);
        twSearchClick.setOnClickListener(this);
        twCardeMsg = (TextView) findViewById(R.id.tw_qrcode_msg);
        twScanCard = (TextView) findViewById(R.id.tw_scan_qrcode);
        twScanCard.setOnClickListener(this);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltSearchInputClick = (LinearLayout) findViewById(R.id.lt_search_input_click);
        layoutParams = (RelativeLayout.LayoutParams) ltSearchInputClick.getLayoutParams();
        ltSearchInputClick.setOnClickListener(this);
        twSearchInputClick = (EditText) findViewById(R.id.tw_qrcode_search_input_click);
        twSearchInputClick.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                // Enter, on key up, hides the keyboard, takes the typed text as the search term and
                // reloads from page 1; an empty term shows the hint text instead.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0);
                    cardName = twSearchInputClick.getText().toString();
                    if (cardName.equals("")) {
                        twCardeMsg.setText(getString(R.string.qingshurukaquanhao));
                    } else {
                        twCardeMsg.setText(cardName);
                    }
                    isPullToRefresh = true;
                    pageNO = 1;
                    getData();
                    setSearchClickUiHide();
                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });
        // getDimension returns pixels as a float; the cast drops the fraction.
        dp_45 = (int) getResources().getDimension(R.dimen.search_click);
        dp_10 = (int) getResources().getDimension(R.dimen.margin_top);
        dp_15 = (int) getResources().getDimension(R.dimen.left_and_right_border_margin);
        // Registers the refresh callbacks, then hides both the list and the fail panel behind the
        // loading overlay until the first reply arrives.
        setFrefreshView();

    }

    @Override
    protected void onResume() {
        super.onResume();
            // onResume also runs right after onCreate, so this is the first load too. Coming back
            // from the detail or scan screen reloads page 1 for the current day and search term.
            isPullToRefresh = true;
            pageNO = 1;
            getData(); //获取第一页数据
    }

    private void setFrefreshView() {
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down drops the search term, restores the hint text and moves the search
                // row back to its collapsed margin before reloading page 1.
                pageNO = 1;
                cardName = "";
                twCardeMsg.setText(getString(R.string.qingshurukaquanhao));
                layoutParams.setMargins(dp_45, dp_10, dp_10, 0);
                ltSearchInputClick.setLayoutParams(layoutParams);
                isPullToRefresh = true;
                isDrageRefresh = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up asks for the following page and appends it; for example, pageNO 1
                // becomes 2.
                isPullToRefresh = false;
                isDrageRefresh = true;
                pageNO = pageNO + 1;
                getData();
            }
        });
        // Runs once while the view is set up, so the overlay is already showing when onResume
        // starts the first load.
        loadingShow();
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);
    }

    /**
     * 调用详情
     * id 商家的id
     * @param id
     */
    private void openQrCodeDetail(Integer id) {
        // Sends the id as a String extra named "id"; a null id fails at toString.
        Intent intent = new Intent(context,StoreDetailActivity.class);
        intent.putExtra("id",id.toString());
        startActivity(intent);
    }

    private void getData() {
        // Pull gestures show their own indicator, so the overlay is used only for loads that a
        // pull did not start.
        if (!isDrageRefresh) {
            loadingShow();
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // cardName is null only before any search, clear or pull-down, so the first loads send no
        // name; after that an empty string may be sent as the name.
        if (cardName != null) {
            hashMap.put("name", cardName);
        }
        SimpleDateFormat dateFormatSearch = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormatSearchHMS = new SimpleDateFormat("yyyy-MM-d hh:mm:ss");
        // The query covers the whole selected day: the date of selectTime with 00:00:00 as start
        // and 23:59:59 as end.
        String date = dateFormatSearch.format(selectTime);
        String startTime = date + " 00:00:00";
        String endTime = date + " 23:59:59";
        hashMap.put("startTime", startTime);
        hashMap.put("endTime", endTime);
        hashMap.put("page.pageNO", pageNO.toString());
        // Pages are 20 rows each.
        hashMap.put("page.everyPageCount", "20");
        // A new CardService is made for each request, and its replies go to handler.
        cardService = new CardService(handler, token, role, this);
        cardService.getStoreCancleListUrl(hashMap);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iw_back:
                finish();
                break;
            case R.id.iw_icon_back_row:
                // Steps back one day (86,400,000 ms). From time, the first click gives time−1d;
                // then selectTime+1d equals time, which is not less than time, so the label reads
                // "昨天". A second click gives time−2d, and the date is shown, e.g. in the MM月dd日
                // form.
                selectTime = selectTime - 24 * 60 * 60 * 1000; //设置时间－
                if ((selectTime + 24 * 60 * 60 * 1000) < time) {
                    twSelectCardTime.setText(dateFormat.format(selectTime));
                } else {
                    twSelectCardTime.setText("昨天");
                }
                isPullToRefresh = true;
                isDrageRefresh = false;
                pageNO = 1;
                getData();
                break;
            case R.id.iw_icon_go_row:
                // Forward moves only while the viewed day is before time. From time−1d, one step
                // gives time, which is greater than time−1d, so the label is "今天". From time−2d,
                // one step gives time−1d, which falls in the second range, so the label is "昨天".
                if (selectTime < time) {
                    selectTime = selectTime + 24 * 60 * 60 * 1000; //设置时间＋
                    if (selectTime > time - 24 * 60 * 60 * 1000) {
                        twSelectCardTime.setText("今天");
                    } else if (selectTime > time - 2 * 24 * 60 * 60 * 1000 && selectTime <= (time - 24 * 60 * 60 * 1000)) {
                        twSelectCardTime.setText("昨天");
                    } else {
                        twSelectCardTime.setText(dateFormat.format(selectTime));
                    }
                    isPullToRefresh = true;
                    isDrageRefresh = false;
                    pageNO = 1;
                    getData();
                }
                break;
            case R.id.tw_search_click: //获取状态
                // Clears the search term and reloads page 1.
                getCacalStatus();
                break;
            case R.id.lt_search_input_click: //搜索点击事件
                // Opens the search input.
                setSearchClickUiShow();
                break;
            case R.id.tw_scan_qrcode: //扫一扫
                Intent intent = new Intent(this,CardScanActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the search term and reloads from page 1, replacing the list.
     */
    private void getCacalStatus() {
        twCardeMsg.setText(getString(R.string.qingshurukaquanhao));
        twSearchInputClick.setText("");
        // This leaves cardName as an empty string, not null, so later loads send an empty name.
        cardName = twSearchInputClick.getText().toString();
        setSearchClickUiHide();
        isPullToRefresh = true;
        pageNO = 1;
        getData();
    }


    /**
     * 显示搜索框
     **/
    public void setSearchClickUiShow() {
        // Expanded layout: the smaller left margin dp_15, the cancel text shown, the scan entry
        // hidden, and the input filled with the current term, focused and given the keyboard.
        layoutParams.setMargins(dp_15, dp_10, dp_10, 0);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchClick.setVisibility(View.VISIBLE);
        twScanCard.setVisibility(View.INVISIBLE);
        twSearchInputClick.setVisibility(View.VISIBLE);
        twSearchInputClick.setText(cardName);
        twCardeMsg.setVisibility(View.GONE);
        twSearchInputClick.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(twSearchInputClick, 0);
    }
    //搜索框隐藏
    public void setSearchClickUiHide() {
        // Reverses setSearchClickUiShow: it restores the dp_45 margin, empties and hides the
        // input, shows the term label and the scan entry, and closes the keyboard.
        layoutParams.setMargins(dp_45, dp_10, dp_10, 0);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchInputClick.setText("");
        twSearchInputClick.setVisibility(View.GONE);
        twCardeMsg.setVisibility(View.VISIBLE);
        twSearchClick.setVisibility(View.INVISIBLE);
        twScanCard.setVisibility(View.VISIBLE);
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0);
    }

    //控制刷新进度条,显示
    public void loadingShow() {
        // LoadingUtil drives loadingImageView, and then the overlay container is made visible.
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);

    }
    //控制刷新进度条,隐藏
    public void loadingHide() {
        // Only the container's visibility changes here.
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
