/*
 * Shows a paged member list with a name-or-mobile search box, pull-to-refresh and an auto-loading
 * footer. Every load goes through getData, which writes the current page number and search text
 * into the shared query map and asks the view model to fetch. The result comes back to mHandler,
 * which hides the loading views and passes message 103 to processMemberList to fill or extend
 * mShowList. The search key, cancel button, refresh gesture, footer callbacks and EventBus events
 * differ only in how they set mPageNumber and nameOrMobile before calling getData. The activity
 * registers itself with EventBus in onCreate and unregisters in onDestroy.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.membermanage.viewmodel.MemberThreeViewModel;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.ResponseLogoutUtils;
import com.ixderio.haifu.haifu.base.modle.EventMsg;
import com.ixderio.haifu.haifu.base.modle.member.MemberList;
import com.ixderio.haifu.haifu.base.modle.member.MemberListBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.recyclerview.ComplexAdapterBuilder;
import com.ixderio.haifu.haifu.base.ui.recyclerview.loadmore.AutoLoadView;
import com.ixderio.haifu.haifu.base.ui.recyclerview.loadmore.OnLoadListener;
import com.ixderio.haifu.haifu.databinding.ActivityMemberThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*******************************************************************************
 * 会员列表界面
 ******************************************************************************/

public class MemberThreeActivity extends BasicActivity implements View.OnClickListener, OnLoadListener {

    // 列表adapter
    private MemberThreeAdapter mAdapter;
    /**
     * Wraps mAdapter with mAutoLoadView as a footer; this is the adapter actually set on the
     * RecyclerView, so list changes are notified through it.
     */
    private ComplexAdapterBuilder.ComplexAdapter mComplexAdapter;


    // 会员的数据
    private ArrayList<MemberListBean> mShowList;

    // 布局文件绑定
    private ActivityMemberThreeBinding mBind;

    // 页码
    private int mPageNumber = 1;

    // 请求查询条件
    private HashMap<String, String> mHashMap;
    /**
     * Search text sent as nameOrMobile, null after cancel; it is written into the query map on
     * every request, so the last search also applies to refresh and load-more pages.
     */
    private String nameOrMobile;

    // 页面封装类
    private MemberThreeViewModel mViewModel;

    // 列表类
    private AutoLoadView mAutoLoadView;
    /**
     * Default bus, kept so onDestroy unregisters from the same instance onCreate registered with.
     */
    private EventBus mEventBus;

    // 是否需要搜索
    private boolean search = true;

    // 这是自定义的loading动画
    private ImageView loadingImageView;
    /**
     * Overlay holding loadingImageView; its visibility is what loadingShow and loadingHide toggle.
     */
    private LinearLayout ltLoadRefresh;

    /**
     * Always this activity; used both as a Context and as the object registered with EventBus.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(MemberThreeActivity.this, R.layout.activity_member_three);
        mContext = MemberThreeActivity.this;

        // initView runs before mViewModel and mHashMap are created; this works only because its
        // listeners use them when triggered later, not during setup.
        initView();
        mEventBus = EventBus.getDefault();
        // Registration lets onEvent receive posts such as the EventMsg that RegeistMemberActivity
        // posts after a successful save.
        mEventBus.register(mContext);

        mViewModel = new MemberThreeViewModel(mContext);
        mHashMap = new HashMap<>();
        // pageSize is set once and stays 20 for every request, while pageNumber and nameOrMobile
        // are overwritten by each getData call.
        mHashMap.put("pageSize", String.valueOf(20));
        // First load: page 1 with no search text.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The network is checked before each request; without a connection nothing is sent, the
        // spinner stops and the footer is switched to its failed state.
        if (InternetUtils.isNetworkConnected(mContext)){
            // Both values are read at call time, so callers must set mPageNumber and nameOrMobile
            // first; the response arrives later on mHandler.
            mHashMap.put("pageNumber", String.valueOf(mPageNumber));
            mHashMap.put("nameOrMobile", nameOrMobile);
            mViewModel.getMemberList(mHandler, mHashMap);
        }else {
            mBind.ltTotalItem.setVisibility(View.GONE);
            // 关闭下拉刷新
            mBind.stRefreshLayout.setRefreshing(false);
            // 允许加载更多
            mAutoLoadView.shouldOver(null);
            // 设置加载失败
            mAutoLoadView.loadFail();
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.wangluoweilianjie));
        }

    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        mBind.iwAdd.setOnClickListener(this);
        mBind.iwBack.setOnClickListener(this);
        mBind.twCancel.setOnClickListener(this);
        mBind.twQrcodeMsgShow.setOnClickListener(this);
        mBind.twQrcodeMsg.addTextChangedListener(mTextWatcher);
        mBind.twQrcodeMsg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter key events for both press and release reach this listener; the search flag
                // lets only the first start a request, and loadingHide sets it back to true when
                // the response is handled.
                if (i == KeyEvent.KEYCODE_ENTER && search) {
                    search = false;
                    String nameOrPhone = mBind.twQrcodeMsg.getText().toString();
                    if (!InternetUtils.isNetworkConnected(mContext)) {
                        // Reopened at once because no request was sent, so no response would reset
                        // it.
                        search = true;
                        ConstraintUtils.showMessageCenter(mContext, "网络未连接");
                        loadingHide();
                    } else {
                        loadingShow();
                        // A new search restarts from page 1 so its rows replace the previous
                        // query's rows instead of being appended.
                        nameOrMobile = nameOrPhone;
                        mPageNumber = 1;
                        getData();
                    }
                }
                // Returning false leaves the key event to the EditText's normal handling.
                return false;
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        initClick();
        initAdapter();
        // 初始化下拉刷新
        initSwipeRefresh();
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        // 进度条颜色
        mBind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        // 设置刷新箭头大小
        mBind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // 添加下拉刷新监听
        mBind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 with the current search text; processMemberList clears
                // mShowList when page 1 returns rows.
                mPageNumber = 1;
                mBind.stRefreshLayout.setRefreshing(true);
                getData();
            }
        });
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        mShowList = new ArrayList<>();
        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MemberThreeAdapter(mContext, mShowList);
        // The footer reports load-more and retry through onLoad and onErrorLoad, which this
        // activity implements.
        mAutoLoadView = new AutoLoadView(this, false);
        mAutoLoadView.setOnLoadListener(this);
        // 创建ComplexAdapter
        mComplexAdapter = new ComplexAdapterBuilder(mAdapter)
                .addFooter(mAutoLoadView)
                .build();
        mComplexAdapter.setOnAutoLoadListener(mAutoLoadView.getOnAutoLoadListener());

        // Must be set before setAdapter: MemberThreeAdapter hands its current listener to each
        // holder when the holder is created, so holders made earlier would keep no listener.
        mAdapter.setOnItemClickListener(new MemberThreeAdapter.ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into mShowList, and the id is narrowed
                // from long to int for the view model call.
                long id = mShowList.get(position).getId();
                mViewModel.startDetailActivity((int) id);
            }
        });
        mBind.recyclerView.setAdapter(mComplexAdapter);
    }

    /**
     * 显示正在加载
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(mContext, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏刷新中
     */
    public void loadingHide() {
        // Called from mHandler on every response, so besides hiding the overlay it stops the
        // refresh spinner and re-enables Enter-key searching.
        ltLoadRefresh.setVisibility(View.GONE);
        mBind.stRefreshLayout.setRefreshing(false);
        search = true;
    }

    /**
     * 处理查询的数据
     */
    private void processMemberList(Response response) {
        // The list area is shown and the empty view hidden before the result is inspected; a null
        // response returns after that with the rows unchanged.
        mBind.ltLayout.setVisibility(View.VISIBLE);
        mBind.ltLoadfail.setVisibility(View.GONE);
        mBind.ltTotalItem.setVisibility(View.VISIBLE);
        // 默认第一次加载不移除View
        mAutoLoadView.setHideAfterOver(false);
        if (response == null) {
            return;
        }
        // On success the page's items are always appended, and clearing happens only when
        // mPageNumber is 1 and the total is not 0. Example: a refresh with 45 members returns page
        // 1, mShowList is cleared, 20 rows are added and the header shows 45.
        if (response.isSuccess()) {
            MemberList memberList = (MemberList) response.getData();
            // 判断数据
            if (memberList.getTotal() == 0) {
                // A total of 0 shows the no-more-data message and hides the list layout.
                mBind.ltLoadfail.setVisibility(View.VISIBLE);
                mBind.tvLoadfail.setText(getString(R.string.zanwugengduoshuju));
                mBind.ltLayout.setVisibility(View.GONE);
            } else if (mPageNumber == 1) {
                // 初始化数据
                mShowList.clear();
                // 最后一页可以移除加载条
                mAutoLoadView.setHideAfterOver(true);
            }
            // 添加数据到集合
            List<MemberListBean> items = memberList.getItems();
            mShowList.addAll(items);
            // 是否可以加载更多
            mAutoLoadView.shouldOver(items);
            // 刷新列表
            mComplexAdapter.notifyDataSetChanged();
            mAutoLoadView.overLoad();
            // 显示总记录数
            mBind.twTotalItem.setText(getString(R.string.member_manager_total) + memberList.getTotal() + getString(R.string.member_manager_item));
        } else {
            mBind.ltTotalItem.setVisibility(View.GONE);
            // On failure the error code and message go to ResponseLogoutUtils; the rows already
            // shown stay.
            ResponseLogoutUtils.sendErrMsg(mContext, response.getErr_code(), response.getErr_msg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iw_back:
                finish();
                break;
            case R.id.iw_add:
                startActivity(new Intent(mContext, RegeistMemberActivity.class));
                break;
            case R.id.tw_cancel:
                // Cancel clears the search and reloads page 1 without a filter, then brings back
                // the view that was hidden when searching started.
                clickCancel();
                mBind.twQrcodeMsgShow.setVisibility(View.VISIBLE);
                break;
            case R.id.tw_qrcode_msg_show:
                // Tapping it hides it and focuses the search box with the keyboard open; tw_cancel
                // reverses the visibility.
                mBind.twQrcodeMsgShow.setVisibility(View.GONE);
                // 打开软键盘
                showInput();
                break;
        }
    }


    private void clickCancel() {
        // Clearing the text also runs mTextWatcher; with empty text its length check does nothing.
        mBind.twQrcodeMsg.getText().clear();
        mPageNumber = 1;
        // null drops the filter; the map keeps the key with a null value, which HashMap accepts.
        nameOrMobile = null;
        // 查询全部,初始化数据
        getData();
    }

    /**
     * 自动弹出软键盘
     */
    public void showInput() {
        // Focus is requested first because showSoftInput acts on the focused view.
        mBind.twQrcodeMsg.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mBind.twQrcodeMsg, 0);
    }

    /**
     * 关闭软键盘
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called from mHandler after every response, so the keyboard closes once results arrive.
        imm.hideSoftInputFromWindow(mBind.twQrcodeMsg.getWindowToken(), 0);
    }

    /**
     * 监听由EventBus发送的事件
     *
     * @param eventMsg 事件对象
     */
    @Subscribe(priority = 80, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {
        // Only saves reported by the member-info and registration screens trigger a reload; other
        // EventMsg posts are ignored. Priority 80 orders this subscriber among other EventMsg
        // subscribers.
        if ("MemberInfoActivity".equals(eventMsg.getWhichActivity()) || "RegeistMemberActivity".equals(eventMsg.getWhichActivity())) {
            // Reloads from page 1 with the current filter, replacing the rows already shown.
            mPageNumber = 1;
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same object registered in onCreate.
        if (mEventBus != null && mContext != null) {
            mEventBus.unregister(mContext);
        }
    }

    @Override
    public void onLoad() {
        // Load-more asks for the next page; processMemberList appends its rows because mPageNumber
        // is no longer 1.
        mPageNumber++;
        getData();
    }

    @Override
    public void onErrorLoad() {
        // Retry keeps mPageNumber, so the page that failed is requested again.
        getData();
    }

    // 监听String改变
    TextWatcher mTextWatcher = new TextWatcher() {
        // Latest text from onTextChanged, checked in afterTextChanged.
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
            // The cursor position locates the characters just typed, so the excess is cut at the
            // cursor.
            editStart = mBind.twQrcodeMsg.getSelectionStart();
            editEnd = mBind.twQrcodeMsg.getSelectionEnd();

            // 限制长度
            if (temp.length() > 12) {
                ConstraintUtils.showMessageCenter(mContext, "你输入的字数已经超过了限制！");
                // The excess is removed from just before the cursor. Example: 10 characters with
                // the cursor at the end, 4 pasted: length 14, overflow 2, from 12, delete 12 to
                // 14, leaving 12 characters with the cursor at 12. from is clamped at 0 when the
                // cursor is nearer the start than overflow.
                int overflow = temp.length() - 12;
                int from = Math.max(0, editStart - overflow);
                s.delete(from, from + overflow);
                int tempSelection = from;
                // setText fires the watcher again, but the text is then 12 characters long, so no
                // further trimming happens.
                mBind.twQrcodeMsg.setText(s);
                mBind.twQrcodeMsg.setSelection(tempSelection);
            }
        }
    };


    // 请求数据的hand
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            loadingHide();
            hideInput();
            // The loading views and keyboard are closed for any message; only what 103 carries a
            // member list response.
            if (msg.what == 103) {
                processMemberList((Response) msg.obj);
            }
        }
    };

}
