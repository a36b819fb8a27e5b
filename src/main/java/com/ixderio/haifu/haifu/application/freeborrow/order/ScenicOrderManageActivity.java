/*
 * Shows a paged, filterable list of scenic orders, and keeps the filter state in fields that every
 * reload sends to ScenicOrderService. Each search, filter pick, date pick or pull sets pageNo and
 * calls getData. getData runs the request on a worker thread and posts the Response to handler
 * with what 1; the store picker fetches its options the same way with what 2. On the main thread,
 * showMessage replaces showList for page 1 or appends later pages to it, and the adapter reads
 * that list directly. Failures and empty results swap the list for the stRefreshLayout message
 * view, and pageNo is stepped back so the same page can be requested again.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.SoftInputUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScenicOrderBean;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScenicStoreListBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderManageBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScenicOrderManageActivity extends BasicActivity {
    ActivityScenicOrderManageBinding binding;

    private ScenicOrderService service;
    /**
     * Page requested by the next getData call. Every filter change and refresh resets it to 1 and
     * a pull-up raises it; when a later page fails or comes back empty it is lowered again, and it
     * never goes below 1.
     */
    private int pageNo = 1;
    /**
     * Range bounds in yyyy-MM-dd HH:mm:ss form; both are null when no time filter is set.
     */
    private String timeStart;
    private String timeEnd;
    private String searchStr;
    /**
     * status and store are null for no filter, otherwise the string form of a status code or a
     * store id.
     */
    private String status;
    private String store;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    /**
     * Index 0 means no status filter, and any other index is sent as the status code itself, so
     * position 2 sends "2". Indexes 1 to 6 carry the same labels the adapter shows for codes 1 to
     * 6.
     */
    private final static String[] statusString = new String[]{"全部状态", "待领取", "待归还", "待支付", "已完成", "已关闭", "已逾期"};
    /**
     * Shared with the adapter by reference: it is cleared and refilled for page 1 and appended to
     * for later pages.
     */
    private ArrayList<ScenicOrderBean.OrderListBean> showList = new ArrayList<>();
    private ScenicOrderManageAdapter adapter;

    /**
     * Created as a field on the main thread, so it is bound to the main looper and its callback
     * may touch views; worker threads hand over their results only through it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // what 1 carries an order-list Response; any other value carries a store-list
            // Response.
            if (msg.what==1) {
                hideAllLoad(false);
                showMessage((Response) msg.obj);
            } else {
                // The store filter was made unclickable when it was tapped. It is enabled again
                // here before the result is examined, whether or not the request succeeded.
                binding.filterStore.setClickable(true);
                showStoreList((Response) msg.obj);
            }
            return false;
        }
    });

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scenic_order_manage);
        initView();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        // 搜索
        binding.ivFunction.setVisibility(View.VISIBLE);
        binding.ivFunction.setImageResource(R.mipmap.icon_search_black);
        binding.ivFunction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                binding.ivFunction.setVisibility(View.GONE);
                binding.toolbarTitle.setVisibility(View.GONE);
                binding.etSearch.setVisibility(View.VISIBLE);
                binding.tvSearchCancel.setVisibility(View.VISIBLE);
            }
        });
        binding.tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                binding.ivFunction.setVisibility(View.VISIBLE);
                binding.toolbarTitle.setVisibility(View.VISIBLE);
                binding.etSearch.setVisibility(View.GONE);
                binding.tvSearchCancel.setVisibility(View.GONE);

                // Cancelling reloads only if a search had been applied; closing the box without
                // searching leaves the list as it is.
                if (searchStr != null) {
                    searchStr = null;
                    loadingShow();
                    pageNo = 1;
                    getData(true);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text is ignored, but the search action is still consumed by returning
                    // true.
                    if (!TextUtils.isEmpty(binding.etSearch.getText())) {
                        SoftInputUtils.hideInput(binding.etSearch);
                        searchStr = binding.etSearch.getText().toString();
                        loadingShow();
                        pageNo = 1;
                        getData(true);
                    }
                    return true;
                }
                return false;
            }
        });

        service = new ScenicOrderService(this);

        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);

        binding.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        binding.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        binding.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // This layout is visible only in the failure or no-data state (setFail shows it,
        // showMessage hides it), so a swipe there retries page 1 without the full-screen loader.
        binding.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                pageNo = 1;
                getData(false);
            }
        });

        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        binding.lwIntegralList.setMode(PullToRefreshBase.Mode.BOTH);
        binding.lwIntegralList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getData(false);
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request and rolled back when that page is empty or fails,
                // so the next pull asks for it again.
                pageNo++;
                getData(false);
            }
        });

        binding.filterStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFilterPop(statusString,binding.tvStatus, binding.filterStatus);
            }
        });

        binding.filterStore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stays disabled until handler receives the store-list result, so repeated taps do
                // not start more requests.
                binding.filterStore.setClickable(false);
                getStoreList();
            }
        });

        binding.filterTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Selected ranges are stored in this format; format(Object) accepts the long
                // millisecond values the dialog passes.
                final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SelectDateDialog dia = new SelectDateDialog(ScenicOrderManageActivity.this);
                dia.setOnClickListener(new SelectDateDialog.OnClickListener() {
                    public boolean onSure(int startYear, int startMonth, int startDay, int startHour, int endYear, int endMonth, int endDay, int endHour, long getStartMills, long getEndMills) {
                        // A start at or after the end only shows a message and leaves the current
                        // filter and list unchanged.
                        if (getStartMills >= getEndMills) {
                            ConstraintUtils.showMessageCenter(ScenicOrderManageActivity.this, getString(R.string.kssjyg));
                        } else {
                            timeStart = format.format(getStartMills);
                            timeEnd = format.format(getEndMills);
                            // The label uses 10dip while it holds the two timestamps on separate
                            // lines; onCancel restores 14dip and the default text.
                            binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            binding.tvTime.setText(timeStart + "\n");
                            binding.tvTime.append(timeEnd);
                            pageNo = 1;
                            getData(true);
                        }
                        return false;
                    }

                    // Cancel clears the range and reloads, so it also removes the time filter.
                    public boolean onCancel() {
                        timeStart = null;
                        timeEnd = null;
                        binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        binding.tvTime.setText(R.string.sj);
                        pageNo = 1;
                        getData(true);
                        return false;
                    }

                    // The preset ranges take their bounds from the dialog and apply them the same
                    // way onSure does, but without the start-before-end check.
                    public boolean onThreeDay(long getStartMills, long getEndMills) {
                        timeStart = format.format(getStartMills);
                        timeEnd = format.format(getEndMills);
                        binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        binding.tvTime.setText(timeStart + "\n");
                        binding.tvTime.append(timeEnd);
                        pageNo = 1;
                        getData(true);
                        return false;
                    }

                    public boolean onSevenDay(long getStartMills, long getEndMills) {
                        timeStart = format.format(getStartMills);
                        timeEnd = format.format(getEndMills);
                        binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        binding.tvTime.setText(timeStart + "\n");
                        binding.tvTime.append(timeEnd);
                        pageNo = 1;
                        getData(true);
                        return false;
                    }

                    public boolean onOneMonth(long getStartMills, long getEndMills) {
                        timeStart = format.format(getStartMills);
                        timeEnd = format.format(getEndMills);
                        binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        binding.tvTime.setText(timeStart + "\n");
                        binding.tvTime.append(timeEnd);
                        pageNo = 1;
                        getData(true);
                        return false;
                    }
                });
                // Builds the dialog's initial range, from this hour yesterday to now. Each date is
                // formatted as year-month-day-hour and split on "-" into four numbers, and 1 is
                // subtracted from the month to make it zero-based.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH");
                Date date1 = new Date(System.currentTimeMillis());
                // 1000*60*60*24 is 86,400,000 ms, one day, which still fits in an int.
                Date date2 = new Date(System.currentTimeMillis() - (1000*60*60*24));
                String data1 = dateFormat.format(date1);
                String data2 = dateFormat.format(date2);
                String[] data11 = data1.split("-");
                String[] data22 = data2.split("-");
                dia.show(Integer.parseInt(data22[0]), Integer.parseInt(data22[1])-1, Integer.parseInt(data22[2]), Integer.parseInt(data22[3]), Integer.parseInt(data11[0]), Integer.parseInt(data11[1])-1, Integer.parseInt(data11[2]), Integer.parseInt(data11[3]));
            }
        });
        // First load: page 1 with the full-screen loader and no filters.
        getData(true);
    }

    /**
     * Position 0 clears the filter. Picking position 3, for example, writes that label into
     * tvSale, sets status to "3" and reloads from page 1.
     */
    private void showFilterPop(final String[] stringArrays, final TextView tvSale, final View v) {
        final PopUpWindow window = new PopUpWindow(this, stringArrays, null, v);
        window.setShowLocationYourself(true);
        window.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            public void onItemClick(int position) {
                tvSale.setText(stringArrays[position]);
                if (position==0) {
                    status = null;
                } else {
                    status = "" + position;
                }
                loadingShow();
                pageNo = 1;
                getData(true);
            }

            // With setShowLocationYourself(true) the window calls this back, and the popup is
            // shown directly under the tapped filter view.
            public void onshowLocation(PopupWindow popupWindow) {
                popupWindow.showAsDropDown(v, 0, 0);
            }
        });
    }

    /**
     * Puts the qbzld string in front, so a list position p above 0 maps to storeList index p − 1.
     * With two stores the array has three entries, and position 2 selects the second store's id.
     */
    private void showStoreFilterPop(final List<ScenicStoreListBean.StoreListBean> storeList, final TextView tvSale, final View v) {
        String[] st = new String[storeList.size() + 1];
        st[0] = getString(R.string.qbzld);
        for (int i = 0; i < storeList.size(); i++) {
            st[i+1] = storeList.get(i).getStoreName();
        }

        final String[] stores = st;
        final PopUpWindow window = new PopUpWindow(this, stores, null, v);
        window.setShowLocationYourself(true);
        window.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            public void onItemClick(int position) {
                tvSale.setText(stores[position]);
                if (position==0) {
                    store = null;
                } else {
                    store = "" + storeList.get(position-1).getStoreId();
                }
                loadingShow();
                pageNo = 1;
                getData(true);
            }

            public void onshowLocation(PopupWindow popupWindow) {
                popupWindow.showAsDropDown(v, 0, 0);
            }
        },400);
    }

    // 门店列表
    private void getStoreList() {
        // The request runs off the main thread, and its result reaches showStoreList through
        // handler with what 2.
        new Thread(new Runnable() {
            public void run() {
                Response res= service.storeList(ScenicStoreListBean.class);
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = res;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * A null Response, or a success with no body, shows nothing; only an error shows a message.
     */
    private void showStoreList(Response res) {
        if (res != null) {
            if (res.isSuccess()) {
                ScenicStoreListBean storeListBean = (ScenicStoreListBean) res.getData();
                if (storeListBean != null) {
                    showStoreFilterPop(storeListBean.getStoreList(), binding.tvZld, binding.filterStore);
                }
            } else {
                ConstraintUtils.showMessageCenter(this, res.getErr_msg());
            }
        }
    }

    /**
     * true shows the full-screen loader; false hides it, and pull and swipe callers pass false.
     */
    private void getData(boolean isShowLoading) {
        if (isShowLoading) {
            loadingShow();
        } else {
            loadingHide();
        }

        // When offline no request is made: a page raised by a pull-up is handed back and the
        // failure view is shown at once.
        if (! InternetUtils.isNetworkConnected(this)) {
            if (pageNo > 1) pageNo--;
            setFail(getString(R.string.wangluoweilianjie));
        } else {
            new Thread(new Runnable() {
                public void run() {
                    // The filter fields and pageNo are read when the thread runs, so a filter set
                    // just before this call is included.
                    Response res = service.scenicOrderList(timeStart, timeEnd, searchStr, status, store, pageNo, ScenicOrderBean.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = res;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * Shows the list and hides the failure view before branching, then picks one of four cases
     * from pageNo and the list size; showNoData flips the views back.
     */
    private void showMessage(Response res) {
        if (res!=null) {
            if (res.isSuccess()) {
                ScenicOrderBean scenicOrderListBean = (ScenicOrderBean) res.getData();
                if (scenicOrderListBean != null) {
                    List<ScenicOrderBean.OrderListBean> list = scenicOrderListBean.getOrderList();
                    binding.stRefreshLayout.setVisibility(View.INVISIBLE);
                    binding.lwIntegralList.setVisibility(View.VISIBLE);

                    // For a later page, say pageNo 3 returning nothing, pageNo goes back to 2 so
                    // the next pull-up asks for 3 again.
                    if (pageNo == 1 && list.size()==0) {
                        showNoData();
                    } else if (pageNo == 1 && list.size() != 0) {
                        showList.clear();
                        showList.addAll(list);
                        // Each page-1 load builds a new adapter over the same showList. Later
                        // pages only notify it, so they need an adapter set by an earlier page-1
                        // load.
                        adapter = new ScenicOrderManageAdapter(this, showList);
                        binding.lwIntegralList.setAdapter(adapter);
                    } else {
                        if (list.size() == 0) {
                            pageNo--;
                            ConstraintUtils.showMessageCenter(this, getString(R.string.zanwugengduoshuju));
                        } else {
                            showList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // A server error keeps the current list on screen and only shows its message.
                if (pageNo > 1) pageNo--;
                ConstraintUtils.showMessageCenter(this, res.getErr_msg());
            }
        } else {
            // A null Response is handled like a network failure and replaces the list with the
            // failure view.
            if (pageNo > 1) pageNo--;
            setFail(getString(R.string.wangluoweilianjie));
        }
    }

    private void showNoData() {
        setFail(getString(R.string.zanwugengduoshuju));
    }

    /**
     * Shows the given text in the swipe layout in place of the list and ends every loading
     * indicator.
     */
    private void setFail(String fail) {
        binding.stRefreshLayout.setVisibility(View.VISIBLE);
        binding.lwIntegralList.setVisibility(View.INVISIBLE);
        binding.tvLoadfail.setText(fail);
        hideAllLoad(true);
    }

    /**
     * On the failure path the pull list's indicator ends after 1000 ms, and on success it ends at
     * once; the swipe indicator and the full-screen loader always stop immediately.
     */
    private void hideAllLoad(boolean isHasDelay) {
        if (isHasDelay) {
            binding.lwIntegralList.postDelayed(new Runnable() {
                public void run() {
                    binding.lwIntegralList.onRefreshComplete();
                }
            }, 1000);
        } else {
            binding.lwIntegralList.onRefreshComplete();
        }
        binding.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }
}
