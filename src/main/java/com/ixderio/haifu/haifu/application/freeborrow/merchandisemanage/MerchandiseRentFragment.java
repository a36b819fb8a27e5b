/*
 * Shows the store's rentable goods in a paged pull-to-refresh list and lets the user put items on
 * or off the shelf or delete them. Each network call runs on a new Thread and posts its Response
 * to handler with a what code (1 list, 2 put away, 3 sold out, 4 delete), and the handler updates
 * views on its own thread. pageNo and showList are shared state: refreshes reset pageNo to 1,
 * pulling up increments it, and empty or failed pages roll it back. MerchandiseRentAdapter renders
 * showList and calls sj, xj and delete with row positions.
 */
package com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.modle.freeborrow.MerchandiseRentResultBean;
import com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseRentFragment extends Fragment implements ISelectable {

    private FragmentMerchandiseRentBinding binding;
    private MerchandiseService service;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private MerchandiseRentAdapter adapter;

    /**
     * 1-based page requested from goodList; the worker thread reads it when it runs, not when it
     * is started.
     */
    private int pageNo = 1;
    /**
     * Single list shared with the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private ArrayList<MerchandiseRentResultBean.StoreGoodsListBean> showList = new ArrayList<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * this callback runs there and not on the worker threads. arg1 carries the goods id for codes
     * 2 and 3; code 2 marks the item status 0 and code 3 status 1, matching the adapter's shelf
     * display.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 页面已离开时不再处理结果
            if (!isAdded()) return false;
            if (msg.what == 1) {
                hideAllLoad(false);
                showMessage((Response) msg.obj);
            } else if (msg.what == 2) {
                hideAllLoad(false);
                updateSj((Response) msg.obj, 0, msg.arg1);
            } else if (msg.what == 3) {
                hideAllLoad(false);
                updateSj((Response) msg.obj, 1, msg.arg1);
            } else if (msg.what == 4) {
                hideAllLoad(false);
                delete((Response) msg.obj);
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_merchandise_rent, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The service is created per view creation, so it reads the stored token at that point.
        service = new MerchandiseService(getContext());
        loadingImageView = (ImageView) view.findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) view.findViewById(R.id.lt_load_refresh);

        // The SwipeRefreshLayout is only visible in the failure state set by setFail, so this
        // listener is how the user retries from the fail view.
        binding.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor,
                R.color.themeColor, R.color.themeColor);
        binding.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        binding.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        binding.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData(false);
            }
        });

        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
        binding.lwIntegralList.setMode(PullToRefreshBase.Mode.BOTH);
        binding.lwIntegralList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is raised before the request and rolled back when the page is empty or
                // fails, so the next pull asks for it again.
                pageNo++;
                getData(false);
            }
        });

        // The first load uses the full loading overlay; later pulls rely on the list's own refresh
        // indicator.
        getData(true);
    }

    private void getData(boolean showRefresh) {
        if (showRefresh) loadingShow();
        // With no network the request is skipped, and a pull-up's increment is undone so the same
        // page is asked for next time.
        if (!InternetUtils.isNetworkConnected(getContext())) {
            if (pageNo > 1) pageNo--;
            setFail(getString(R.string.wangluoweilianjie));
        } else {
            // service.goodList returns only when the request is done, so it runs off the UI thread
            // and its result comes back through handler with what 1.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Response response = service.goodList(pageNo, MerchandiseRentResultBean.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(getContext(), loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * A null response shows the fail view, an unsuccessful one shows err_msg, and a successful one
     * with null data changes nothing.
     */
    private void showMessage(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                MerchandiseRentResultBean bean = (MerchandiseRentResultBean) response.getData();
                if (bean != null) {
                    List<MerchandiseRentResultBean.StoreGoodsListBean> tempList = bean.getStoreGoodsList();
                    binding.stRefreshLayout.setVisibility(View.INVISIBLE);
                    binding.lwIntegralList.setVisibility(View.VISIBLE);

                    // Page 1 empty shows the no-data view, page 1 with rows rebuilds the adapter,
                    // and later pages append or, when empty, step pageNo back. Example: pulling up
                    // from page 2 gets an empty page 3, so pageNo returns to 2 and the
                    // zanwugengduoshuju message shows.
                    if (pageNo == 1 && tempList.size() == 0) {
                        showNoData();
                    } else if (pageNo == 1 && tempList.size() != 0) {
                        showList.clear();
                        showList.addAll(tempList);
                        adapter = new MerchandiseRentAdapter(this, showList);
                        binding.lwIntegralList.setAdapter(adapter);
                    } else {
                        if (tempList.size() == 0) {
                            pageNo--;
                            ConstraintUtils.showMessageCenter(getContext(), getString(R.string.zanwugengduoshuju));
                        } else {
                            // Appending relies on the adapter created by an earlier page-1 load.
                            showList.addAll(tempList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // The guard keeps a failed page-1 request from dropping pageNo below 1.
                if (pageNo > 1) pageNo--;
                ConstraintUtils.showMessageCenter(getContext(), response.getErr_msg());
            }
        } else {
            if (pageNo > 1) pageNo--;
            setFail("网络未连接");
        }
    }

    /**
     * Finds the row by goods id rather than position, since the list may have been reloaded while
     * the request ran; only the first match is changed and redrawn.
     */
    private void updateSj(Response response, int status, int id) {
        if (response != null) {
            if (response.isSuccess()) {
                if (showList != null) {
                    for (MerchandiseRentResultBean.StoreGoodsListBean storeGoodsListBean : showList) {
                        if (storeGoodsListBean.getId() == id) {
                            storeGoodsListBean.setStatus(status);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } else {
                ConstraintUtils.showMessageCenter(getContext(), response.getErr_msg());
            }
        } else {
            ConstraintUtils.showMessageCenter(getContext(), getString(R.string.wangluoweilianjie));
        }
    }

    private void showNoData() {
        setFail(getString(R.string.zanwugengduoshuju));
    }

    /**
     * Failure view: the swipe layout carrying the message replaces the list.
     */
    private void setFail(String failMessage) {
        binding.stRefreshLayout.setVisibility(View.VISIBLE);
        binding.lwIntegralList.setVisibility(View.INVISIBLE);
        binding.tvLoadfail.setText(failMessage);
        hideAllLoad(true);
    }

    /**
     * isDelay postpones the list's onRefreshComplete by 1000 ms, while the swipe spinner and
     * loading overlay are cleared at once.
     */
    private void hideAllLoad(boolean isDelay) {
        if (isDelay) {
            binding.lwIntegralList.postDelayed(new Runnable() {
                @Override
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

    /**
     * Put-away request for the row at position; position is resolved against showList when the
     * thread runs, and the id goes in arg1 so updateSj can find the row.
     */
    public void sj(final int position) {
        loadingShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = service.putAway(showList.get(position).getId(), MerchandiseRentResultBean.class);
                Message message = Message.obtain();
                message.what = 2;
                message.arg1 = showList.get(position).getId();
                message.obj = response;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Asks for confirmation before the sold-out request; the dialog is not cancelable, so only its
     * two buttons close it.
     */
    public void xj(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.myDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);

        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        Button cancel = (Button) view.findViewById(R.id.bn_cancle_dialog);
        Button sure = (Button) view.findViewById(R.id.bn_ok_dialog);
        TextView textView = (TextView) view.findViewById(R.id.tw_message);
        textView.setText(R.string.qdyxjm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadingShow();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Response response = service.soldout(showList.get(position).getId(), MerchandiseRentResultBean.class);
                        Message message = Message.obtain();
                        message.what = 3;
                        message.arg1 = showList.get(position).getId();
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });

    }

    /**
     * Same confirm-then-request flow as xj, sending what 4 to the handler.
     */
    public void delete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.myDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);

        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        Button cancel = (Button) view.findViewById(R.id.bn_cancle_dialog);
        Button sure = (Button) view.findViewById(R.id.bn_ok_dialog);
        TextView textView = (TextView) view.findViewById(R.id.tw_message);
        textView.setText(R.string.qdyscm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadingShow();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Response response = service.delete(showList.get(position).getId(), MerchandiseRentResultBean.class);
                        Message message = Message.obtain();
                        message.what = 4;
                        message.arg1 = showList.get(position).getId();
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });

    }

    /**
     * A successful delete reloads from page 1 with the loading overlay instead of removing the row
     * locally, so showList matches the server afterwards.
     */
    private void delete(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                pageNo = 1;
                getData(true);
            } else {
                ConstraintUtils.showMessageCenter(getContext(), response.getErr_msg());
            }
        } else {
            ConstraintUtils.showMessageCenter(getContext(), getString(R.string.wangluoweilianjie));
        }
    }

    /**
     * ISelectable hook: each call resets to page 1 and reloads with the overlay.
     */
    @Override
    public void onSelect() {
        pageNo = 1;
        getData(true);
    }
}
