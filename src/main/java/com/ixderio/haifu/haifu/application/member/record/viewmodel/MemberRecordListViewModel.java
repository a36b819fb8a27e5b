/*
 * Drives a screen that lists member consumption records, filtered by time range, pay status, pay
 * entry, store and a search key, and prints a flow summary for a time range. Each network call
 * runs on the thread pool and posts a Message to mHandler, which updates the views and showList on
 * the handler's thread. A page load goes getData, then processListMessage, then getHeadData: that
 * inserts one header row per calendar day and requests that day's totals, and MEMBER_HEAD_DATA_ALL
 * refreshes the adapter once the header requests are counted back. Printing goes showAdd, then the
 * statistics dialog, then getOrderPrintDetail, then the printer.
 */
package com.ixderio.haifu.haifu.application.member.record.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.record.MemberRecordListActivity;
import com.ixderio.haifu.haifu.application.member.record.MemberRecordListAdapter;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;
import com.ixderio.haifu.haifu.base.component.okhttp.global.GsonUtils;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDate0Dialog;
import com.ixderio.haifu.haifu.base.component.zbar.BackScanActivity;
import com.ixderio.haifu.haifu.base.modle.PrintInfo;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerListBean;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerListHead;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerListStatisticsBean;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerListStatisticsDetailBean;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerListSum;
import com.ixderio.haifu.haifu.base.modle.order.OrderModeItem;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.databinding.ActivityMemberRecordListBinding;
import com.ixderio.haifu.haifu.printer.PrintManage;
import com.ixderio.haifu.haifu.printer.itf.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the screen's clicks and keeps all filter and paging state; every filter change resets
 * mPageNumber to 1 and calls getData again.
 */
public class MemberRecordListViewModel implements View.OnClickListener {

    private MemberRecordListActivity mContext;
    private ActivityMemberRecordListBinding mBind;
    private MemberService mService;
    /**
     * Display rows in order, shared with the adapter: a header row carries only head content (and
     * later a ConsumerListHead), and a record row carries only an ItemsBean.
     */
    private List<ConsumerListSum> showList;

    /**
     * Written on a pool thread just before MEMBER_LIST_DATA is posted, then read by
     * processListMessage on the handler thread.
     */
    private Response mMemberConsumptionList;
    /**
     * An empty string means no bound; setHashMapValue then leaves the parameter out of the query.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    public int mPageNumber = 1;
    /**
     * -1 means no filter for pay status, pay entry and store, and the parameter is then omitted.
     */
    public int mPayStatus = -1;
    public int mPayEntry = -1;
    public int mStoreId = -1;
    /**
     * Date string of the last header row added, so a day spanning two pages keeps a single header;
     * it is cleared only when page 1 is requested.
     */
    private String headTime = "";
    /**
     * headCountMain counts header requests submitted (main side), and headCountThread counts those
     * that have returned (pool side, under the object's lock); both only grow.
     */
    private int headCountThread = 0, headCountMain = 0;
    /**
     * Gate for the ENTER handler: it is set false when a search starts, so the key-up of the same
     * ENTER does not start a second search.
     */
    public boolean isSearching = true;
    private String mMobile, mOrderNumber;

    /**
     * Query parameters for the list request; it is rebuilt on the main thread before each submit
     * and read by the worker.
     */
    private final HashMap<String, String> mHashMapList;
    private MemberRecordListAdapter mAdapter;
    /**
     * Kept from the statistics response, because the detail print case reads its print bean later;
     * a print therefore needs a statistics result first.
     */
    private ConsumerListStatisticsBean mConsumerListStatisticsBean;

    private MyThreadPool mPool;

    /**
     * what codes for the messages that pool tasks post to mHandler.
     */
    private static final int MEMBER_LIST_DATA = 1005;
    private static final int MEMBER_HEAD_DATA = 1006;
    private static final int MEMBER_HEAD_DATA_ALL = 1007;
    private static final int MEMBER_LIST_STATISTIS = 1008;
    private static final int MEMBER_LIST_STATISTIS_DETAIL = 1009;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object; all view and showList updates go through it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MEMBER_LIST_DATA:
                    processListMessage();
                    break;
                case MEMBER_HEAD_DATA:
                    processHeadMessage(msg.getData());
                    break;
                case MEMBER_HEAD_DATA_ALL:
                    // If header requests are still in flight, the message re-posts itself and the
                    // check repeats on every later pass of the queue, until the returned count
                    // catches up with the submitted count.
                    if (headCountThread == headCountMain){
                        mContext.loadingHide();
                        processAllMessage();
                    }else{
                        mHandler.sendEmptyMessage(MEMBER_HEAD_DATA_ALL);
                    }
                    break;
                case MEMBER_LIST_STATISTIS:
                    // A null obj means the statistics request gave no data, and then no dialog is
                    // shown.
                    if (msg.obj != null) {
                        mConsumerListStatisticsBean = (ConsumerListStatisticsBean) msg.obj;
                        showPrintWindow(mConsumerListStatisticsBean);
                    }
                    break;
                case MEMBER_LIST_STATISTIS_DETAIL:
                    // The payload is the raw data of the order print list response and is assumed
                    // to be a List whose elements are ConsumerListStatisticsDetailBean. A null
                    // payload prints nothing.
                    List<Flowable> consumerListStatisticsDetailBeans = (List<Flowable>) msg.obj;
                    if (consumerListStatisticsDetailBeans == null) {
                        break;
                    }

                    // Only entries whose pay entry equals 6 are sent to the printer.
                    List<Flowable> detailBeanArrayList = new ArrayList<>();
                    for (Flowable bean : consumerListStatisticsDetailBeans){
                        if (((ConsumerListStatisticsDetailBean)bean).getPayEntry() == 6){
                            detailBeanArrayList.add(bean);
                        }
                    }

                    // Receipt title, footer text and account type come from shared preferences; an
                    // empty PRINT_STRING is passed to the printer as null.
                    String merchantName = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("merchantName", "null");
                    String title = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("storeName", "");
                    String PRINT_STRING = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("PRINT_STRING", "");
                    PRINT_STRING = TextUtils.isEmpty(PRINT_STRING) ? null : PRINT_STRING;
                    int type = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getInt("type", -1);
                    ResponsePrintStatistics printBean = mConsumerListStatisticsBean.getPrintBean();
                    // An account type of 0 prints the merchant name as the title, and any other
                    // value prints the store name.
                    if (type == 0){
                        new PrintManage().printBillFlow(merchantName, PRINT_STRING, printBean, detailBeanArrayList);
                    }else {
                        new PrintManage().printBillFlow(title, PRINT_STRING, printBean, detailBeanArrayList);
                    }

                    break;
            }
        }
    };

    /**
     * The adapter wraps showList itself, so later changes to the list show up after
     * notifyDataSetChanged.
     */
    public MemberRecordListViewModel(MemberRecordListActivity context, ActivityMemberRecordListBinding bind) {
        this.mContext = context;
        this.mBind = bind;

        mService = new MemberService(mContext);
        mHashMapList = new HashMap<>();
        mPool = new MyThreadPool();

        showList = new ArrayList<>();
        mAdapter = new MemberRecordListAdapter(mContext, showList);
        mBind.lwOrderlist.setAdapter(mAdapter);
    }

    private void processAllMessage() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches a day's totals to its header row when the request succeeded; on failure it hides
     * loading and shows the server message, and a null bundle or response only hides loading.
     */
    private void processHeadMessage(Bundle bundle) {
        if (bundle != null ) {
            Response response = (Response) bundle.getSerializable("response");
            ConsumerListSum consumerListSum = (ConsumerListSum) bundle.getSerializable("consumerListSum");
            if (response != null) {
                if (response.isSuccess()) {
                    consumerListSum.setHead((ConsumerListHead) response.getData());
                } else {
                    mContext.loadingHide();
                    ConstraintUtils.showMessageCenter(mContext, response.getErr_msg());
                }
            } else {
                mContext.loadingHide();
            }
        }else{
            mContext.loadingHide();
        }
    }

    /**
     * Decides what a list response means: no response hides loading, a failed response shows its
     * error, and null data shows the load-fail text with an emptied list.
     */
    private void processListMessage() {
        if(mMemberConsumptionList != null){
            if(mMemberConsumptionList.isSuccess()){
                ConsumerListBean consumerListBean = (ConsumerListBean) mMemberConsumptionList.getData();
                if(consumerListBean != null){
                    List<ConsumerListBean.ItemsBean> items = consumerListBean.getItems();
                    // A total of 0 means no records match the filters, so the list is emptied and
                    // the empty text is shown.
                    if (consumerListBean.getTotal() == 0){
                        showList.clear();
                        mAdapter.notifyDataSetChanged();
                        mContext.loadingHide();
                        mBind.stRefreshLayout.setVisibility(View.VISIBLE);
                        mBind.tvLoadfail.setText(mContext.getString(R.string.zanwugengduoshuju));
                    }else if (items == null || items.size() == 0){
                        // An empty page 1 still goes through getHeadData so the old rows are
                        // cleared, while an empty later page means the end was reached and the
                        // list is left as it is.
                        if (mPageNumber == 1){
                            getHeadData(items);
                        }else {
                            mContext.loadingHide();
                            ConstraintUtils.showMessageCenter(mContext, mContext.getString(R.string.load_last));
                        }
                    }else{
                        getHeadData(items);
                    }
                }else{
                    showList.clear();
                    mAdapter.notifyDataSetChanged();
                    mContext.loadingHide();
                    mBind.stRefreshLayout.setVisibility(View.VISIBLE);
                    mBind.tvLoadfail.setText(mContext.getString(R.string.load_fail));
                }
            }else{
                mContext.loadingHide();
                ConstraintUtils.showMessageCenter(mContext, mMemberConsumptionList.getErr_msg());
            }
        }else{
            mContext.loadingHide();
        }
    }

    /**
     * Routes each clickable view of the screen; ids not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iw_back:
                mContext.finish();
                break;
            case R.id.tv_storename:
                // The picked store comes back through the activity's result for REQUEST_CODE.
                Intent intent = new Intent(mContext, SelectStoreActivity.class);
                intent.putExtra("NOT_MAIN", true);
                mContext.startActivityForResult(intent, MemberRecordListActivity.REQUEST_CODE);
                break;
            case R.id.iw_addview:
                showAdd();
                break;
            case R.id.spinnertime:
                showSpinnerTime();
                break;
            case R.id.iw_searchview:
                // Switches the binding into search mode, shows the keyboard and attaches the key
                // and text listeners.
                mBind.setSearch(true);
                showInputMethod();
                startSearch();
                break;
            case R.id.tw_cancel:
                // Cancel clears both search keys and reloads from page 1.
                mBind.etSearchInputClick.getText().clear();
                mMobile = null;
                mOrderNumber = null;
                mPageNumber = 1;
                getData();
                mBind.setSearch(false);
                hideInputMethod();
                break;
            case R.id.tw_order_status:
                getModeList(true);
                break;
            case R.id.tw_order_type:
                getModeList(false);
                break;
        }
    }

    /**
     * Attaches the length watcher and the ENTER handler to the search box each time search is
     * opened.
     */
    private void startSearch() {
        mBind.etSearchInputClick.addTextChangedListener(mTextWatcher);
        mBind.etSearchInputClick.setOnKeyListener(new View.OnKeyListener(){

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // onKey fires for both key-down and key-up of ENTER. isSearching lets only the
                // first one through while a search runs; the activity sets it back when loading ends.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    String trim = mBind.etSearchInputClick.getText().toString().trim();
                    // Text starting with "88" is sent as an order number and any other text as a
                    // mobile number, so exactly one of the two keys is set and the other is null.
                    mMobile = trim.startsWith("88") ? null : trim;
                    mOrderNumber = trim.startsWith("88") ? trim : null;
                    if (isSearching){
                        if (TextUtils.isEmpty(trim)){
                            ConstraintUtils.showMessageCenter(mContext, mContext.getString(R.string.member_record_search_what));
                        }else {
                            isSearching = false;
                            mPageNumber = 1;
                            getData();
                        }
                    }
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
    }

    /**
     * Caps the search box length and removes the character just typed once the cap is exceeded.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mBind.etSearchInputClick.getSelectionStart();
            editEnd = mBind.etSearchInputClick.getSelectionEnd();
            // The cap is 24 characters for text starting with "88" and 11 for any other text,
            // matching the order number and mobile split used by the ENTER handler.
            int _llength = temp.toString().startsWith("88") ? 0x18 : 0xb;
            // 限制长度
            if (temp.length() > _llength) {
                ConstraintUtils.showMessageCenter(mContext, "你输入的字数已经超过了限制！");
                // Deletes the character before the cursor, then resets the text and puts the
                // cursor back at the old start position.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mBind.etSearchInputClick.setText(s);
                mBind.etSearchInputClick.setSelection(tempSelection);
            }
        }
    };

    /**
     * Opens the range picker; every choice except an invalid custom range ends in setTime, which
     * reloads page 1.
     */
    private void showSpinnerTime() {
        SelectDate0Dialog selectDateDialog = new SelectDate0Dialog(mContext);
        selectDateDialog.setOnClickListener(new SelectDate0Dialog.OnClickListener() {
            @Override
            public boolean onCancel() {
                // Cancel clears both bounds (0 becomes an empty string) and shows the placeholder
                // label at size 16.
                setTime(0, 0, 16, false);
                return false;
            }

            @Override
            public boolean onSure(int startYear, int startMonth, int startDay, int startHour, int startMinute,
                                  int endYear, int endMonth, int endDay, int endHour, int endMinute,
                                  int endHourPosition, int endMinutePosition, long startTime, long endTime) {
                // A custom range whose start is not before its end only gets a message and keeps
                // the current filter.
                if (startTime >= endTime) {
                    ConstraintUtils.showMessageCenter(mContext, "开始时间应该小于结束时间");
                } else {
                    setTime(startTime, endTime, 10, false);
                }
                return false;
            }

            @Override
            public boolean onThreeDay(long startTime, long endTime) {
                // The preset ranges pass isday true, so they are widened to whole days.
                setTime(startTime, endTime, 10, true);
                return false;
            }

            @Override
            public boolean onSevenDay(long startTime, long endTime) {
                setTime(startTime, endTime, 10, true);
                return false;
            }

            @Override
            public boolean onOneMonth(long startTime, long endTime) {
                setTime(startTime, endTime, 10, true);
                return false;
            }
        });
        // The picker opens preset to the last 24 hours.
        showToday(selectDateDialog);
    }

    /**
     * Turns epoch-millisecond bounds into query strings: 0 gives an empty string (no bound), day
     * presets give the start date with 00:00:00 and the end date with 23:59:59, and custom picks
     * use getTimeForString's format.
     */
    private void setTime(long startTime, long endTime, int textsize, boolean isday) {
        mStartTime = startTime == 0? "":(isday ? StringUtils.getTimeForStringSec(startTime) + " 00:00:00" : StringUtils.getTimeForString(startTime));
        mEndTime = endTime == 0? "":(isday? StringUtils.getTimeForStringSec(endTime) + " 23:59:59" : StringUtils.getTimeForString(endTime));
        mBind.spinnertime.setTextSize(textsize);
        // The label shows the two bounds on two lines, or a placeholder when both are empty.
        mBind.spinnertime.setText(TextUtils.isEmpty(mStartTime) && TextUtils.isEmpty(mEndTime) ?
                "时间" : mStartTime + "\n" + mEndTime);
        mPageNumber = 1;
        getData();
    }

    /**
     * Sets the range from midnight today to the current time.
     */
    private void setDefaultTime(){
        Date date2 = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mStartTime = simpleDateFormat.format(date2);
        mEndTime = simpleDateFormat1.format(date2);
    }

    /**
     * Formats now and now minus one day as year-month-day-hour-minute, splits on '-', and passes
     * the ten fields as start and end.
     */
    private void showToday(SelectDate0Dialog picker) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        Date date21 = new Date(System.currentTimeMillis());
        // 86400000 ms is 24 hours, so the start is this same time yesterday.
        Date date22 = new Date(System.currentTimeMillis() - 86400000);
        String s21 = simpleDateFormat1.format(date21);
        String s22 = simpleDateFormat1.format(date22);
        String[] s21s = s21.split("-");
        String[] s22s = s22.split("-");
        // Calendar months are passed zero-based, hence the -1.
        picker.show(
                Integer.parseInt(s22s[0]), Integer.parseInt(s22s[1]) - 1, Integer.parseInt(s22s[2]),
                Integer.parseInt(s22s[3]), Integer.parseInt(s22s[4]),
                Integer.parseInt(s21s[0]), Integer.parseInt(s21s[1]) - 1, Integer.parseInt(s21s[2]),
                Integer.parseInt(s21s[3]), Integer.parseInt(s21s[4]));
    }

    /**
     * Shows a two-item menu under the add icon: item 0 opens the scan screen, and item 1 loads
     * flow statistics for the current range on the pool.
     */
    private void showAdd() {
        String[] names = new String[]{mContext.getString(R.string.add_query), mContext.getString(R.string.add_print)};
        int[] mipmaps = new int[]{R.mipmap.icon_saoma, R.mipmap.icon_dayin};
        final int[] location = new int[2];
        final PopUpWindow popUpWindow = new PopUpWindow(mContext, names, mipmaps, mBind.iwAddview);
        popUpWindow.setShowLocationYourself(true);
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {

            @Override
            public void onshowLocation(final PopupWindow pw) {
                // Places the popup's top-left corner below the icon, shifted left by one icon
                // width.
                mBind.iwAddview.getLocationOnScreen(location);
                pw.showAtLocation(mBind.iwAddview, Gravity.TOP | Gravity.LEFT,
                        location[0] - mBind.iwAddview.getWidth(), location[1] + mBind.iwAddview.getHeight());
            }

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, BackScanActivity.class));
                        break;
                    case 1:
                        mPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                // With no start bound, the request covers midnight today to now;
                                // only mStartTime is tested, so an end bound is then replaced as
                                // well.
                                String beginTime = mStartTime;
                                String endTime = mEndTime;
                                if (TextUtils.isEmpty(mStartTime)) {
                                    Date date2 = new Date(System.currentTimeMillis());
                                    SimpleDateFormat beginTimeSdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                                    SimpleDateFormat endTimeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    beginTime = beginTimeSdf.format(date2);
                                    endTime = endTimeSdf.format(date2);
                                }
                                Response response = mService.getMemberConsumptionListStatistics(ConsumerListStatisticsBean.class, String.valueOf(beginTime), String.valueOf(endTime));
                                // A failed request still posts the message, with a null obj.
                                // The handler then skips the print window.
                                if (response.getData() != null) {
                                    ConsumerListStatisticsBean consumerListStatisticsBean = (ConsumerListStatisticsBean) response.getData();
                                    consumerListStatisticsBean.setStartTime(beginTime);
                                    consumerListStatisticsBean.setEndTime(endTime);
                                }
                                Message msg = Message.obtain();
                                msg.what = MEMBER_LIST_STATISTIS;
                                msg.obj = response.getData();
                                mHandler.sendMessage(msg);
                            }
                        });
                        break;
                }
            }


        });
    }

    /**
     * Fills the print confirmation view with the flow amount (two decimals), the order count and
     * the range; OK fetches the details to print and Cancel only closes.
     */
    public void showPrintWindow(ConsumerListStatisticsBean bean) {
        View view = View.inflate(mContext, R.layout.popupwindow_print, null);
        final MyAlertDialog dialog = new MyAlertDialog(mContext, view, false);
        RelativeLayout rt_printwindow = (RelativeLayout) view.findViewById(R.id.rt_printwindow);
        Button bn_cancle = (Button) view.findViewById(R.id.bn_cancle);
        Button bn_ok = (Button) view.findViewById(R.id.bn_ok);
        TextView tw_amount = (TextView) view.findViewById(R.id.tw_amount);
        TextView tw_number = (TextView) view.findViewById(R.id.tw_number);
        TextView tw_time = (TextView) view.findViewById(R.id.tw_time);
        tw_amount.setText(String.format("流水金额: %.2f元", bean.getMbrOrderSum()));
        tw_number.setText("流水笔数: " + bean.getMbrOrders() + "笔");
        tw_time.setText(bean.getStartTime() + " 至 " + bean.getEndTime());

        bn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.closeDialog();
            }
        });
        bn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details are fetched asynchronously and printed by the
                // MEMBER_LIST_STATISTIS_DETAIL case.
                getOrderPrintDetail();
                dialog.closeDialog();
            }
        });
    }
    
    /**
     * Fetches the printable order list for the current range, or midnight today to now when no
     * start is set, and hands its raw data to the handler.
     */
    private void getOrderPrintDetail() {
        if (!InternetUtils.isNetworkConnected(mContext)){
            ConstraintUtils.showMessageCenter(mContext, "网络未连接");
        }else{
            mPool.submit(new Runnable() {
                @Override
                public void run() {
                    String beginTime = mStartTime;
                    String endTime = mEndTime;
                    if(TextUtils.isEmpty(mStartTime)){
                        Date date2 = new Date(System.currentTimeMillis());
                        SimpleDateFormat beginTimeSdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                        SimpleDateFormat endTimeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        beginTime = beginTimeSdf.format(date2);
                        endTime = endTimeSdf.format(date2);
                    }
                    Response response = mService.getOrderPrintList(String.valueOf(beginTime), String.valueOf(endTime));
                    Message msg = Message.obtain();
                    msg.what = MEMBER_LIST_STATISTIS_DETAIL;
                    msg.obj = response.getData();
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Builds a filter popup from the PrintInfo JSON stored in preferences: the order status list
     * when isStatus is true, otherwise the pay entry list; nothing opens if that JSON is empty or
     * the list is null.
     */
    private void getModeList(final boolean isStatus) {
        String bean1 = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("TIMER_TASK_BEAN", "");
        if (!TextUtils.isEmpty(bean1)) {
            PrintInfo printInfo = GsonUtils.parseJsonToBean(bean1, PrintInfo.class);
            // The list comes from a fresh parse on every call, so the "all" item below is added
            // once per popup.
            ArrayList<OrderModeItem> configPay = isStatus ? printInfo.getMbrOrderStatuses() : printInfo.getConfigPayEnter();
            if (configPay != null) {
                String allTitle = isStatus ? mContext.getString(R.string.quanbuzhuangtai) : mContext.getString(R.string.quanbufangshi);
                // The "all" item carries -1, the no-filter value, so picking it drops that
                // parameter from the next query.
                OrderModeItem orderModeItem = new OrderModeItem(allTitle, -1);
                configPay.add(0, orderModeItem);
                String[] values = new String[configPay.size()];
                for (int i = 0; i < configPay.size(); i++) {
                    values[i] = configPay.get(i).getName();
                }
                TextView textView = isStatus ? mBind.twOrderStatus : mBind.twOrderType;
                PopUpWindow popUpWindow = new PopUpWindow(mContext, values, null, textView);
                popUpWindow.setShowLocationYourself(true);
                popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (isStatus) {
                            // Position maps straight into configPay because values was built from
                            // it in the same order.
                            mPayStatus = configPay.get(position).getValue();
                        } else {
                            mPayEntry = configPay.get(position).getValue();
                        }
                        textView.setText(configPay.get(position).getName());
                        mPageNumber = 1;
                        getData();
                    }

                    @Override
                    public void onshowLocation(PopupWindow popupWindow) {
                        popupWindow.showAsDropDown(textView, 0, 0);
                    }
                });
            }
        }
    }

    /**
     * Loads one page of records with the current filters; the list request runs on the pool, and
     * MEMBER_LIST_DATA hands the response to processListMessage.
     */
    public void getData() {
        if (InternetUtils.isNetworkConnected(mContext)) {
            // A new first page restarts day grouping, so its first record always gets a header.
            if (mPageNumber == 1) {
                headTime = "";
            }
            // Hides the empty/fail view while the request runs; processListMessage shows it again
            // on empty or failed data.
            mBind.stRefreshLayout.setVisibility(View.GONE);
            mContext.loadingShow();
            setHashMapValue();
            mPool.submit(new Runnable() {
                @Override
                public void run() {
                    // Joins non-null parameters as key=value& in HashMap iteration order, so their
                    // order in the query is not fixed.
                    String str = "";
                    for (Map.Entry<String, String> map : mHashMapList.entrySet()) {
                        if (map.getValue() != null) {
                            String a = map.getKey() + "=" + map.getValue() + "&";
                            str += a;
                        }
                    }
                    // Drops the trailing '&'; pageNumber and pageSize are always present, so the
                    // string is never empty here.
                    str = str.substring(0, str.length()-1);
                    mMemberConsumptionList = mService.getMemberConsumptionList(ConsumerListBean.class, str);
                    mHandler.sendEmptyMessage(MEMBER_LIST_DATA);
                }
            });
        } else {
            ConstraintUtils.showMessageCenter(mContext, mContext.getString(R.string.wangluoweilianjie));
        }
    }

    /**
     * Appends a page of records to showList, putting a header row before each new calendar day and
     * starting one totals request per header; null items only hide loading.
     */
    private void getHeadData(List<ConsumerListBean.ItemsBean> items) {
        if (items == null){
            mContext.loadingHide();
            return;
        }
        // Page 1 replaces the list, and later pages append to it.
        if (mPageNumber == 1) {
            showList.clear();
        }
        for (int i=0; i<items.size();i++) {
            ConsumerListBean.ItemsBean itemsBean = items.get(i);
            long createTime = itemsBean.getCreateTime();
            String timeForString = StringUtils.getTimeForStringSec(createTime);
            // Records are grouped by consecutive runs of the same date string, so one header
            // covers a run of records from the same day.
            if (!headTime.equals(timeForString)) {
                headCountMain++;
                // The label is "today" or "yesterday" where that applies; otherwise day and month
                // are cut from the date string (from index 8, and indexes 5 to 7) with their unit
                // strings.
                String headContent = StringUtils.isToday(createTime) ? mContext.getString(R.string.today) : StringUtils.isYesterday(createTime) ? mContext.getString(R.string.yesterday) : timeForString.substring(8).concat(mContext.getString(R.string.member_record_day)).concat(timeForString.substring(5, 7).concat(mContext.getString(R.string.member_record_month)));
                final ConsumerListSum consumerListSum = new ConsumerListSum(null, null, headContent);
                showList.add(consumerListSum);
                headTime = timeForString;
                String start = "";
                String end = "";
                // A day's totals cover the whole day unless the user's bound falls on that same
                // date, in which case that bound is used instead, so the header matches the
                // filtered range.
                if (!TextUtils.isEmpty(mStartTime) && mStartTime.substring(0, 10).equals(timeForString)){
                    start = mStartTime;
                }else{
                    start = timeForString + " 00:00:00";
                }
                if (!TextUtils.isEmpty(mEndTime) && mEndTime.substring(0, 10).equals(timeForString)){
                    end = mEndTime;
                }else{
                    end = timeForString + " 23:59:59";
                }
                final String text = "start=" + start + "&end=" + end;
                // headCountMain was raised on this thread before the submit, and the worker raises
                // headCountThread once its response arrives; MEMBER_HEAD_DATA_ALL waits for the
                // two counts to match.
                mPool.submit(new Runnable(){
                    @Override
                    public void run() {
                        Response response = mService.getMemberConsumptionListHead(ConsumerListHead.class, text);
                        // The counter is raised on several pool threads, so the lock keeps
                        // increments from being lost.
                        synchronized (MemberRecordListViewModel.this) {
                            headCountThread ++;
                        }
                        Message msg = Message.obtain();
                        msg.what = MEMBER_HEAD_DATA;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("response", response);
                        bundle.putSerializable("consumerListSum", consumerListSum);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                });
            }
            // Each record row follows the header of its day.
            showList.add(new ConsumerListSum(null, itemsBean, null));
        }
        // Queued after the header requests are submitted, so this check runs only after this
        // page's rows are in showList.
        mHandler.sendEmptyMessage(MEMBER_HEAD_DATA_ALL);
    }

    /**
     * Rebuilds the query parameters from the current state, with 20 records per page; null values
     * are skipped when the query string is built.
     */
    private void setHashMapValue() {
        mHashMapList.clear();
        mHashMapList.put("pageNumber", String.valueOf(mPageNumber));
        mHashMapList.put("pageSize", "20");
        mHashMapList.put("orderNumber", mOrderNumber);
        mHashMapList.put("mobile", mMobile);
        mHashMapList.put("payStatus", mPayStatus == -1 ? null : String.valueOf(mPayStatus));
        mHashMapList.put("payEntry", mPayEntry == -1 ? null : String.valueOf(mPayEntry));
        mHashMapList.put("storeId", mStoreId == -1 ? null : String.valueOf(mStoreId));
        mHashMapList.put("startTime", mStartTime == "" ? null : mStartTime);
        mHashMapList.put("endTime", mEndTime == "" ? null : mEndTime);
    }

    /**
     * Makes the search box visible and focused before asking for the keyboard, because the request
     * is tied to that view.
     */
    public void showInputMethod() {
        mBind.etSearchInputClick.setVisibility(View.VISIBLE);
        mBind.etSearchInputClick.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBind.etSearchInputClick, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Closes the keyboard opened for the search box by using its window token.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBind.etSearchInputClick.getWindowToken(), 0);
    }

    /**
     * Only stores the id; a caller must run getData for the filter to take effect.
     */
    public void setStoreId(int storeId) {
        this.mStoreId = storeId;
    }
    
}
