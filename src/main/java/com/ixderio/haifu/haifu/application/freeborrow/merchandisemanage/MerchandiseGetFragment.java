/*
 * Lists goods waiting to be collected, one page at a time. getData calls service.obtainableList
 * for pageNo on a new thread and posts the Response to handler as message 1. showMessage then
 * replaces the list for page 1 or appends to it for later pages. A row button leads to
 * getMerchandise(position), which calls service.obtain on a thread and posts message 2; on success
 * the list reloads from page 1. A SwipeRefreshLayout shown in the failure or empty state and a
 * pull-to-refresh ListView both trigger reloads, and onSelect lets the pager reload the list.
 * Worker threads only read pageNo and showList; listener and handler callbacks change them.
 */
package com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.modle.freeborrow.MerchandiseGetResultBean;
import com.ixderio.haifu.haifu.base.modle.freeborrow.MerchandiseRentResultBean;
import com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 待领取商品列表
 */

public class MerchandiseGetFragment extends Fragment implements ISelectable {


    private FragmentMerchandiseGetBinding binding;
    private MerchandiseService service;
    private MerchandiseGetAdapter adapter;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    /**
     * pageNo is 1-based. Pulling down resets it to 1; pulling up increments it before fetching, and
     * it is rolled back when that page brings no rows, so the next pull asks for it again.
     */
    private int pageNo = 1;

    /**
     * This list object is handed to the adapter and is only changed inside showMessage.
     */
    private ArrayList<MerchandiseGetResultBean.StoreGoodsListBean> showList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_merchandise_get, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        service = new MerchandiseService(getContext());
        loadingImageView = (ImageView) view.findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) view.findViewById(R.id.lt_load_refresh);
        //初始化加载控件
        binding.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        // 0 is SwipeRefreshLayout.LARGE.
        binding.stRefreshLayout.setSize(0);
        binding.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // The swipe layout is visible only in the failure or empty state, so pulling it retries
        // page 1.
        binding.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData(false);
            }
        });
        // BOTH enables pulling down, which reloads page 1, and pulling up, which loads the next
        // page.
        binding.lwIntegralList.setMode(PullToRefreshBase.Mode.BOTH);
        binding.lwIntegralList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getData(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is raised before the fetch; getData or showMessage lowers it again when
                // that page fails or comes back empty.
                pageNo++;
                getData(false);
            }
        });

        // The first load shows the full loading overlay; refreshes rely on the pull animations
        // instead.
        getData(true);
    }

    //加载数据，首次加载isFirst=true，显示加载页面，刷新时不显示
    private void getData(boolean isFirst) {
        if (isFirst) {
            loadingShow();
        }
        if (!InternetUtils.isNetworkConnected(getContext())) {
            // Undoes a pull-up increment; pageNo never goes below 1.
            if (pageNo > 1) pageNo--;
            setFail(getString(R.string.wangluoweilianjie));
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This call blocks the worker thread. A null response is treated as a network
                // failure in showMessage.
                Response response = service.obtainableList(pageNo, MerchandiseGetResultBean.class);
                Message message = Message.obtain();
                message.what = 1;
                message.obj = response;
                handler.sendMessage(message);
            }
        }).start();
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(getContext(), loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * Message 1 carries a list result and message 2 a collect result. Returning false lets
     * Handler's own handleMessage run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 页面已离开时不再处理结果
            if (!isAdded()) return false;
            if (msg.what == 1) {
                hideAllLoad(false);
                Response responsedto = (Response) msg.obj;
                showMessage(responsedto);
            } else if (msg.what == 2) {
                hideAllLoad(false);
                Response responsedto = (Response) msg.obj;
                getMerchandise(responsedto);
            }
            return false;
        }
    });


    private void showMessage(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                //服务器正常返回，不表明一定有数据，有可能是没有数据了
                MerchandiseGetResultBean bean = (MerchandiseGetResultBean) response.getData();
                if (bean != null) {
                    List<MerchandiseGetResultBean.StoreGoodsListBean> beens = bean.getStoreGoodsList();
                    // Any successful response first shows the list. An empty page 1 then swaps it
                    // back through showNoData.
                    binding.stRefreshLayout.setVisibility(View.INVISIBLE);
                    binding.lwIntegralList.setVisibility(View.VISIBLE);
                    // Page 1 with no rows shows the empty state. Page 1 with rows rebuilds the
                    // adapter. A later page with no rows only shows a toast and rolls pageNo back.
                    if (pageNo == 1 && beens.size() == 0) {
                        //还第一页，还没数据；显示暂无数据
                        showNoData();
                    } else if (pageNo == 1 && beens.size() != 0) {
                        //第一页有数据，显示第一页的数据
                        showList.clear();
                        showList.addAll(beens);
                        // A new adapter is set for every page 1 that has rows. Later pages reuse
                        // it, so adapter exists only after such a page has loaded.
                        adapter = new MerchandiseGetAdapter(this, showList);
                        binding.lwIntegralList.setAdapter(adapter);

                    } else if (beens.size() == 0) {
                        // For example, a pull-up from page 2 to page 3 that brings no rows puts
                        // pageNo back to 2, and the next pull asks for page 3 again.
                        pageNo--;
                        ConstraintUtils.showMessageCenter(getContext(), getString(R.string.zanwugengduoshuju));
                    } else {
                        showList.addAll(beens);
                        // This relies on the adapter set by an earlier page 1 that had rows.
                        adapter.notifyDataSetChanged();
                    }
                }


            } else {
                // A server-side error on a later page also rolls the page back, so it can be
                // requested again.
                if (pageNo > 1) pageNo--;
                ConstraintUtils.showMessageCenter(getContext(), response.getErr_msg());
            }

        } else {
            // A null response counts as no network and shows the failure state.
            if (pageNo > 1) pageNo--;
            setFail(getString(R.string.wangluoweilianjie));
        }
    }

    private void showNoData() {
        setFail(getString(R.string.zanwugengduoshuju));
    }

    /**
     * Shows the message in place of the list and finishes the pull animation after a one-second
     * delay.
     */
    private void setFail(String msg) {
        binding.stRefreshLayout.setVisibility(View.VISIBLE);
        binding.lwIntegralList.setVisibility(View.INVISIBLE);
        binding.tvLoadfail.setText(msg);
        hideAllLoad(true);
    }

    /**
     * 隐藏所以加载控件，回退动画
     *
     * @param interval 是否间隔1s 再，true间隔1s
     */
    private void hideAllLoad(boolean interval) {
        if (interval) {
            // With interval true, the pull-to-refresh animation ends 1000 ms later instead of
            // right away.
            binding.lwIntegralList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.lwIntegralList.onRefreshComplete();

                }
            }, 1000);
        } else {
            binding.lwIntegralList.onRefreshComplete();
        }

        // Both refresh indicators and the loading overlay are cleared together, whichever one
        // started the load.
        binding.stRefreshLayout.setRefreshing(false);

        loadingHide();
    }


    /**
     * Called from the adapter's row button; position indexes showList.
     */
    public void getMerchandise(final int position) {
        loadingShow();
        // Unlike getData, this path leaves pageNo unchanged.
        if (!InternetUtils.isNetworkConnected(getContext())) {
            setFail(getString(R.string.wangluoweilianjie));
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // showList is read by position on the worker thread, so the list must not shrink
                // before this runs.
                Response response = service.obtain(showList.get(position).getId(), MerchandiseRentResultBean.class);
                Message message = Message.obtain();
                message.what = 2;
                message.arg1 = showList.get(position).getId();
                message.obj = response;
                handler.sendMessage(message);
            }
        }).start();

    }

    private void getMerchandise(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                //领取成功，从新加载数据
                pageNo = 1;
                // After a successful collect, the whole list reloads from page 1 with the loading
                // overlay.
                getData(true);
            } else {
                ConstraintUtils.showMessageCenter(getContext(), response.getErr_msg());
            }
        } else {
            setFail(getString(R.string.wangluoweilianjie));
        }
    }

    @Override
    public void onSelect() {
        // Called when the pager selects this page; it always reloads from page 1.
        pageNo = 1;
        getData(true);
    }
}
