/*
 * Loads gift verification records page by page from MemberService on MyThreadPool and shows them
 * in a RecyclerView. Every load goes through getData, which builds the JSON query from
 * mPageNumber, PAGE_SIZE and the search and time filters; mHandler passes the response to
 * processList on the main thread. A new or cleared search, a new time range and pull-to-refresh
 * all reset to page 1, which replaces the list, while scrolling to the last row appends the next
 * page. mHasMore and mLoading gate paging, and mPageNumber is stepped back when a page fails.
 */
package com.ixderio.haifu.haifu.application.member.integral.integrallist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.ResponseLogoutUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.member.verificationrecord.VerificationRecordBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityVerificationRecordBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 礼品核销记录：按取货码或手机号搜索、按时间筛选，上拉到底加载下一页，点击一条查看核销详情。
 */
public class VerificationRecordActivity extends BasicActivity implements View.OnClickListener {
    private static final int GET_DATA = 100;
    private static final int PAGE_SIZE = 20;
    private ActivityVerificationRecordBinding mBind;
    private Context mContext;
    private MemberService mService;
    private MyThreadPool mPool;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    /**
     * Touched only on the main thread: cleared and appended in processList, and read by the
     * adapter and the scroll listener.
     */
    private final ArrayList<VerificationRecordBean> mShowList = new ArrayList<>();
    private RecordAdapter mAdapter;
    /**
     * 1-based page index. It is advanced before a next-page request and stepped back when that
     * request fails, so a later scroll retries the same page.
     */
    private int mPageNumber = 1;
    // 上一页是满页时才可能还有下一页
    private boolean mHasMore = false;
    /**
     * True from submitting a request until processList runs, which keeps the scroll listener from
     * requesting another page meanwhile.
     */
    private boolean mLoading = false;
    // 搜索内容：取货码或手机号，为空时不筛选
    private String mSearch;
    // 毫秒时间的字符串，为空时不限时间
    private String mStartTime;
    private String mEndTime;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every response hides the overlay and stops the swipe spinner, whichever one started
            // the load.
            loadingHide();
            if (msg.what == GET_DATA) {
                processList((Response) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_verification_record);
        mContext = this;
        mService = new MemberService(mContext);
        mPool = new MyThreadPool();
        initView();
        // First load: page 1, no search and no time filter, with the overlay shown.
        getData(true);
    }

    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        mBind.iwBack.setOnClickListener(this);
        mBind.twSearch.setOnClickListener(this);
        mBind.twSearchCancel.setOnClickListener(this);
        mBind.twGiftTime.setOnClickListener(this);
        mBind.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-up only, so one Enter press triggers one search; returning false
                // leaves the event to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String text = mBind.etSearch.getText().toString().trim();
                    // An empty query only shows a hint and keeps the current filter; clearing it
                    // is done with the cancel button.
                    if (TextUtils.isEmpty(text)) {
                        ConstraintUtils.showMessageCenter(mContext, getString(R.string.member_record_search_what));
                    } else {
                        mSearch = text;
                        hideInput();
                        mPageNumber = 1;
                        getData(true);
                    }
                }
                return false;
            }
        });
        mBind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        mBind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNumber = 1;
                // No overlay here because the swipe layout already shows its own spinner.
                getData(false);
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBind.rwGiftList.setLayoutManager(layoutManager);
        mAdapter = new RecordAdapter();
        mBind.rwGiftList.setAdapter(mAdapter);
        mBind.rwGiftList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到最后一条时加载下一页
                if (dy > 0 && mHasMore && !mLoading
                        && layoutManager.findLastVisibleItemPosition() == mShowList.size() - 1) {
                    mPageNumber++;
                    getData(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iw_back:
                finish();
                break;
            case R.id.tw_search:
                mBind.ltSearchInputClick.setVisibility(View.VISIBLE);
                mBind.etSearch.requestFocus();
                break;
            case R.id.tw_search_cancel:
                mBind.etSearch.getText().clear();
                mBind.ltSearchInputClick.setVisibility(View.GONE);
                hideInput();
                // Cancel clears the search filter and reloads page 1 but keeps any time filter.
                mSearch = null;
                mPageNumber = 1;
                getData(true);
                break;
            case R.id.tw_gift_time:
                showTimeDialog();
                break;
        }
    }

    private void getData(boolean showLoading) {
        // With no network, a page already advanced by the scroll listener is undone, and mLoading
        // is never set.
        if (!InternetUtils.isNetworkConnected(mContext)) {
            mBind.stRefreshLayout.setRefreshing(false);
            if (mPageNumber > 1) {
                mPageNumber--;
            }
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.wangluoweilianjie));
            return;
        }
        if (showLoading) {
            loadingShow();
        }
        mLoading = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", mPageNumber);
        map.put("pageSize", PAGE_SIZE);
        map.put("codeOrMobile", mSearch);
        map.put("startTime", mStartTime);
        map.put("endTime", mEndTime);
        final String json = new Gson().toJson(map);
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; the response, possibly null, is posted back without being
                // inspected.
                Response response = mService.getVerificationRecordList(json);
                Message message = Message.obtain();
                message.what = GET_DATA;
                message.obj = response;
                mHandler.sendMessage(message);
            }
        });
    }

    private void processList(Response response) {
        mLoading = false;
        // A null response rolls the page back silently; a failed one also hands its error code and
        // message to ResponseLogoutUtils.
        if (response == null) {
            if (mPageNumber > 1) {
                mPageNumber--;
            }
            return;
        }
        if (!response.isSuccess()) {
            if (mPageNumber > 1) {
                mPageNumber--;
            }
            ResponseLogoutUtils.sendErrMsg(mContext, response.getErr_code(), response.getErr_msg());
            return;
        }
        List<VerificationRecordBean> list = (List<VerificationRecordBean>) response.getData();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Page 1 replaces the list; an empty later page keeps the existing rows and shows the
        // no-more toast.
        if (mPageNumber == 1) {
            mShowList.clear();
        } else if (list.isEmpty()) {
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.zanwugengduoshuju));
        }
        mShowList.addAll(list);
        // A full page of 20 means more may follow; 13 rows, or none, stops paging until something
        // resets to page 1.
        mHasMore = list.size() == PAGE_SIZE;
        mAdapter.notifyDataSetChanged();
        boolean empty = mShowList.isEmpty();
        // The empty-state view appears only when no rows are shown at all.
        mBind.ltLoad.setVisibility(empty ? View.VISIBLE : View.GONE);
        mBind.tvLoadfail.setText(empty ? getString(R.string.zanwugengduoshuju) : "");
    }

    /**
     * 时间筛选：取消时清除时间条件
     */
    private void showTimeDialog() {
        SelectDateDialog dialog = new SelectDateDialog(mContext);
        dialog.setOnClickListener(new SelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int year, int month, int day, int hour, int yearend, int monthend, int dayend, int hourend, long startTime, long endTime) {
                // An end not after the start is rejected with a toast, and the filters stay
                // unchanged.
                if (startTime >= endTime) {
                    ConstraintUtils.showMessageCenter(mContext, "开始时间应该小于结束时间");
                } else {
                    setTime(startTime, endTime);
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                // Cancel removes the time filter and reloads rather than just closing.
                setTime(null, null);
                return false;
            }

            @Override
            public boolean onThreeDay(long startTime, long endTime) {
                setTime(startTime, endTime);
                return false;
            }

            @Override
            public boolean onSevenDay(long startTime, long endTime) {
                setTime(startTime, endTime);
                return false;
            }

            @Override
            public boolean onOneMonth(long startTime, long endTime) {
                setTime(startTime, endTime);
                return false;
            }
        });
        // Prefills the dialog with the last 24 hours by splitting yyyy-MM-dd-HH into year, month,
        // day and hour; months are passed minus one, so they are zero-based.
        String[] end = new SimpleDateFormat("yyyy-MM-dd-HH").format(new Date(System.currentTimeMillis())).split("-");
        String[] start = new SimpleDateFormat("yyyy-MM-dd-HH").format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)).split("-");
        dialog.show(Integer.parseInt(start[0]), Integer.parseInt(start[1]) - 1, Integer.parseInt(start[2]), Integer.parseInt(start[3]),
                Integer.parseInt(end[0]), Integer.parseInt(end[1]) - 1, Integer.parseInt(end[2]), Integer.parseInt(end[3]));
    }

    private void setTime(Long startTime, Long endTime) {
        if (startTime == null) {
            mStartTime = null;
            mEndTime = null;
            mBind.twGiftTime.setText("时间");
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Stored as millisecond strings for the query, while the label shows both ends as
            // yyyy-MM-dd HH:mm:ss.
            mStartTime = String.valueOf(startTime);
            mEndTime = String.valueOf(endTime);
            mBind.twGiftTime.setText(formatter.format(new Date(startTime)) + " 至 " + formatter.format(new Date(endTime)));
        }
        // Any change to the time filter restarts from page 1 with the overlay.
        mPageNumber = 1;
        getData(true);
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBind.etSearch.getWindowToken(), 0);
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(mContext, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
        mBind.stRefreshLayout.setRefreshing(false);
    }

    /**
     * 核销记录列表：取货码、礼品名称、会员手机号、核销时间；点击打开核销详情
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verification_record_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final VerificationRecordBean bean = mShowList.get(position);
            holder.twCode.setText(bean.getClaimCode());
            holder.twName.setText(bean.getGoodsName());
            holder.twPhone.setText(bean.getMemberMobile());
            holder.twTime.setText(bean.getClaimDate());
            // The listener is replaced on every bind, so a recycled row opens the record it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VerificationRecordDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows mShowList, so the notifyDataSetChanged call in processList is all it takes
            // to update the list.
            return mShowList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView twCode;
            private TextView twName;
            private TextView twPhone;
            private TextView twTime;

            ViewHolder(View itemView) {
                super(itemView);
                twCode = (TextView) itemView.findViewById(R.id.tw_code);
                twName = (TextView) itemView.findViewById(R.id.tw_name);
                twPhone = (TextView) itemView.findViewById(R.id.tw_phone);
                twTime = (TextView) itemView.findViewById(R.id.tw_time);
            }
        }
    }
}
