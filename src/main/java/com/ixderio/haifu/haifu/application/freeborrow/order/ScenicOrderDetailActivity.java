/*
 * Shows one borrow/return order and lets staff act on it. Every server call runs on a new thread
 * and posts its Response to the handler with a code. Code 1 loads the details into the header,
 * goods list, footer and timeline. Codes 2 and 4 report a cancel or a return and reload on
 * success. Code 3 brings the amounts and opens the return dialog. Cancel appears in the toolbar
 * only for status 1, and return appears on btnSh for status 2 or sub-status 61. The RecyclerView
 * wraps the goods adapter with a header, a totals footer and a timeline layout.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScenicDetailBean;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScenicReceiptDetailBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.edittext.MoneyWatcher;
import com.ixderio.haifu.haifu.base.ui.recyclerview.ComplexAdapterBuilder;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderDetailBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 借还订单详情：订单状态、商品、时间线；待领取可取消订单，待归还可确认归还（填写赔偿金）
 */
public class ScenicOrderDetailActivity extends BasicActivity {

    ActivityScenicOrderDetailBinding bind;
    ScenicOrderService service;
    ScenicOrderDetailAdapter adapter;
    ComplexAdapterBuilder.ComplexAdapter complexAdapter;
    View ltLoadRefresh;
    ImageView ivLoading;
    View header;
    View footer;
    LinearLayout messageLayout;
    /**
     * Falls back to 0 when the extra is missing, and every request uses it.
     */
    int orderId;

    /**
     * 1 订单详情，2 取消订单，3 归还前的金额，4 确认归还
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every reply ends loading and the refresh spinner first, whatever its code.
            loadingHide();
            bind.stRefreshLayout.setRefreshing(false);
            if (msg.what == 1) {
                init((Response) msg.obj);
            } else if (msg.what == 2) {
                refreshAfter((Response) msg.obj, getString(R.string.ddyqx1));
            } else if (msg.what == 3) {
                showReceipt((Response) msg.obj);
            } else if (msg.what == 4) {
                refreshAfter((Response) msg.obj, getString(R.string.ghcg));
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 订单列表传入的订单id
        orderId = getIntent().getIntExtra("id", 0);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_scenic_order_detail);
        service = new ScenicOrderService(this);
        initView();
        // true shows the full loading overlay. Pull-to-refresh passes false, because the spinner
        // is already visible.
        getData(true);
    }

    private void initView() {
        bind.setToolbar(new ToolBar(getString(R.string.ddxq)));
        Toolbar toolbar = bind.toolBar.toolBar;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.the_arrow_icon_black1);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The function button is drawn in the theme colour; init decides its text and visibility.
        bind.toolBar.btnFuncotion.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ltLoadRefresh = findViewById(R.id.lt_load_refresh);
        ivLoading = (ImageView) ltLoadRefresh.findViewById(R.id.iv_loading);

        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(false);
            }
        });

        bind.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScenicOrderDetailAdapter(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        header = inflater.inflate(R.layout.rv_scenic_scan_result_header, bind.recyclerview, false);
        footer = inflater.inflate(R.layout.rv_scenic_scan_result_footer, bind.recyclerview, false);
        // 时间线各段（ScenicDetailBottomView）加在这里
        messageLayout = new LinearLayout(this);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        // Rows run in this order: header, goods items, goods total footer, then the timeline
        // layout last.
        complexAdapter = new ComplexAdapterBuilder(adapter).addHeader(header).addFooter(footer).addFooter(messageLayout).build();
        bind.recyclerview.setAdapter(complexAdapter);
    }

    private void getData(boolean isShowLoad) {
        if (isShowLoad) {
            loadingShow();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, and the result goes back as code 1. init treats a null
                // response as no network.
                Response response = service.scenicOrderDetail(orderId, ScenicDetailBean.class);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void init(Response response) {
        // A null response fills the failure panel. A server error only shows a message and leaves
        // the previous content.
        if (response == null) {
            setFail(getString(R.string.wangluoweilianjie));
            return;
        }
        if (!response.isSuccess()) {
            ConstraintUtils.showMessageCenter(this, response.getErr_msg());
            return;
        }
        final ScenicDetailBean data = (ScenicDetailBean) response.getData();
        bind.ltLoadfail.setVisibility(View.GONE);
        // 待领取：标题栏可取消订单
        if (data.getOrderStatus() == 1) {
            // Rebuilds the toolbar model so the function button gets the cancel text, since the
            // binding draws from this model.
            ToolBar toolBar = new ToolBar(getString(R.string.ddxq));
            toolBar.setMethod(getString(R.string.qxdd));
            bind.setToolbar(toolBar);
            bind.toolBar.btnFuncotion.setVisibility(View.VISIBLE);
            bind.toolBar.btnFuncotion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog();
                }
            });
        } else {
            bind.setToolbar(new ToolBar(getString(R.string.ddxq)));
            bind.toolBar.btnFuncotion.setVisibility(View.GONE);
        }
        // 商品还在用户手里（待归还、逾期未还）：可确认归还
        if (data.getOrderStatus() == 2 || data.getOrderSecStatus() == 61) {
            bind.btnSh.setVisibility(View.VISIBLE);
            bind.btnSh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getReceipt();
                }
            });
        } else {
            bind.btnSh.setVisibility(View.GONE);
        }

        ((TextView) header.findViewById(R.id.tv_header0)).setText(OderDictionary.getOrderStatus(data.getOrderStatus()));
        ((TextView) header.findViewById(R.id.tv_header1)).setText(OderDictionary.getOrderChildStatus(data.getOrderSecStatus()));
        ((TextView) header.findViewById(R.id.tv_order_num)).setText(String.format("订单编号：%s", data.getOrderNum()));

        // Adds up goods quantities across lines. For example, lines of 2 and 3 give "共5件", and a
        // null list gives 0.
        int num = 0;
        if (data.getOrderGoodsList() != null) {
            for (ScenicDetailBean.OrderGoodsListBean goods : data.getOrderGoodsList()) {
                num += goods.getGoodsNum();
            }
        }
        ((TextView) footer.findViewById(R.id.tv_num)).setText("共" + num + "件");
        // The rent total is hidden while the order waits for pickup, and shown for every other
        // status.
        if (data.getOrderStatus() == 1) {
            footer.findViewById(R.id.rl_zj).setVisibility(View.GONE);
        } else {
            footer.findViewById(R.id.rl_zj).setVisibility(View.VISIBLE);
            ((TextView) footer.findViewById(R.id.tv_amount)).setText(String.format(Locale.getDefault(), "%.2f", data.getTotalRentAmount()));
        }
        refreshMessage(data);

        // The header, footer and timeline views are changed in place, so a full notify on the
        // wrapping adapter redraws them with the new goods.
        adapter.setOrderListBeen(data.getOrderGoodsList());
        complexAdapter.notifyDataSetChanged();
    }

    /**
     * 时间线：发生过的每一步一段（下单、借出、归还、支付、关闭），最近的在上（高亮），最早的在最下
     */
    private void refreshMessage(ScenicDetailBean data) {
        // Each step is a flat array: the title at index 0, then three label/value pairs at 1-2,
        // 3-4 and 5-6.
        List<String[]> steps = new ArrayList<>();
        // A time of 0 or less means the step has not happened, so it is left out.
        if (data.getCreateTime() > 0) {
            steps.add(new String[]{"用户下单",
                    "下单时间", time(data.getCreateTime()),
                    "下单门店", data.getCreateStoreName(),
                    "下单用户", join(data.getAliUserName(), data.getAliUserPhone())});
        }
        if (data.getRentTime() > 0) {
            steps.add(new String[]{"商品借出",
                    "借出时间", time(data.getRentTime()),
                    "借出门店", data.getRentStoreName(),
                    "操作人", data.getRentMerchantUserName()});
        }
        if (data.getReturnTime() > 0) {
            steps.add(new String[]{"商品归还",
                    "归还时间", time(data.getReturnTime()),
                    "归还门店", data.getReturnStoreName(),
                    "赔偿金额", String.format(Locale.getDefault(), "¥%.2f", data.getDamageAmount())});
        }
        if (data.getPaidTime() > 0) {
            steps.add(new String[]{"用户支付",
                    "支付时间", time(data.getPaidTime()),
                    "支付金额", String.format(Locale.getDefault(), "¥%.2f", data.getPaidAmount()),
                    "支付方式", data.getFundType()});
        }
        if (data.getCloseTime() > 0) {
            steps.add(new String[]{"订单关闭",
                    "关闭时间", time(data.getCloseTime()),
                    "关闭原因", OderDictionary.getOrderChildStatus(data.getOrderSecStatus()),
                    "操作人", data.getCloseMerchantUserName()});
        }
        // Cleared first, so a reload does not append a second timeline.
        messageLayout.removeAllViews();
        // 各步按发生的先后加入，倒着显示
        for (int i = steps.size() - 1; i >= 0; i--) {
            String[] step = steps.get(i);
            ScenicDetailBottomView view = new ScenicDetailBottomView(this);
            view.setTitle(step[0]);
            // Mode 1 marks the newest step at the top, 3 the oldest at the bottom, and 2 those in
            // between. For example, with placed, borrowed and returned, index 2 gets 1, index 1
            // gets 2 and index 0 gets 3. A single step is also the newest, so it gets 1.
            view.setTitleMode(i == steps.size() - 1 ? 1 : (i == 0 ? 3 : 2));
            view.setItem0(step[1], step[2]);
            view.setItem1(step[3], step[4]);
            view.setItem2(step[5], step[6]);
            // 没有操作人的一步少一行
            view.setItemCount(TextUtils.isEmpty(step[6]) ? 2 : 3);
            messageLayout.addView(view);
        }
    }

    private String time(long millis) {
        // A new formatter is made on each call. The epoch milliseconds are rendered in the default
        // time zone.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    private String join(String name, String phone) {
        // Returns whichever part is present, or both joined by a space. For example, name "A" with
        // an empty phone gives "A".
        if (TextUtils.isEmpty(name)) {
            return phone;
        }
        return TextUtils.isEmpty(phone) ? name : name + " " + phone;
    }

    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
        builder.setView(view);
        // The dialog can only be closed through its buttons.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) view.findViewById(R.id.tw_message)).setText(R.string.qqdspb);
        view.findViewById(R.id.bn_cancle_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bn_ok_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the request starts. The result comes back as code 2 and is
                // handled by refreshAfter.
                dialog.dismiss();
                loadingShow();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Response response = service.cancelOrder(orderId, String.class);
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }
                }).start();
            }
        });
    }

    /**
     * 归还前先取租金和最大赔偿金额
     */
    private void getReceipt() {
        loadingShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result comes back as code 3; showReceipt opens the return dialog only on
                // success.
                Response response = service.receiptAmount(orderId, ScenicReceiptDetailBean.class);
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void showReceipt(Response response) {
        if (response == null) {
            ConstraintUtils.showMessageCenter(this, getString(R.string.lwsb));
        } else if (!response.isSuccess()) {
            ConstraintUtils.showMessageCenter(this, response.getErr_msg());
        } else {
            ScenicReceiptDetailBean data = (ScenicReceiptDetailBean) response.getData();
            // The rent total and maximum damage from the server fill the dialog labels and the
            // input limit.
            showReturnDialog(data.getTotalRentAmount(), data.getMaxDamageAmount());
        }
    }

    /**
     * 确认归还：租金、赔偿金（不超过最大赔偿金额，不填为0）
     */
    private void showReturnDialog(double rentAmount, double maxDamageAmount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_scenic_order_detail, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final EditText etPcj = (EditText) view.findViewById(R.id.et_pcj);
        ((TextView) view.findViewById(R.id.tv_zu)).setText(String.format(Locale.getDefault(), "¥%.2f", rentAmount));
        ((TextView) view.findViewById(R.id.tv_pcj)).setText(String.format(Locale.getDefault(), "*该物品的最大赔偿金额为¥%.2f", maxDamageAmount));
        // MoneyWatcher receives the maximum damage amount along with the field it watches.
        etPcj.addTextChangedListener(new MoneyWatcher(etPcj, maxDamageAmount));
        ((Button) view.findViewById(R.id.bn_cancle_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((Button) view.findViewById(R.id.bn_ok_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty field means 0 damage; otherwise the typed text is parsed, so "12.5"
                // sends 12.5. The value is final so the worker thread can read it.
                final double damage = TextUtils.isEmpty(etPcj.getText()) ? 0.0 : Double.parseDouble(etPcj.getText().toString());
                loadingShow();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The result comes back as code 4 and is handled by refreshAfter.
                        Response response = service.goodReceipt(orderId, damage, String.class);
                        Message msg = Message.obtain();
                        msg.what = 4;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }
                }).start();
            }
        });
    }

    /**
     * 取消或归还之后：提示，重新加载详情
     */
    private void refreshAfter(Response response, String success) {
        if (response == null) {
            ConstraintUtils.showMessageCenter(this, getString(R.string.lwsb));
        } else if (!response.isSuccess()) {
            ConstraintUtils.showMessageCenter(this, response.getErr_msg());
        } else {
            ConstraintUtils.showMessageCenter(this, success);
            // Reloads with the loading overlay, so the status, buttons and timeline show the
            // change.
            getData(true);
        }
    }

    /**
     * init hides this panel again on the next successful load.
     */
    private void setFail(String s) {
        bind.ltLoadfail.setVisibility(View.VISIBLE);
        bind.tvLoadfail.setText(s);
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(this, ivLoading);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        // Only hides the overlay; unlike loadingShow, it does not call LoadingUtil.
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
