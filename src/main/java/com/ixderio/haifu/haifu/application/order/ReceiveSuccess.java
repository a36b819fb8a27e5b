/*
 * Shows the result screen after a payment has been collected and prints receipts for it. onCreate
 * reads a preference flag and the isBankCard extra, then innitLayout fills in the amount, method,
 * order number, status and time. These values come from the JSON "data" object in the "response"
 * extra, or from separate extras when that extra is empty. For payments that are not bank-card
 * payments, a bill prints as soon as the screen opens, using the response parsed with Gson. In
 * bank-card mode the order detail is first fetched from the server and cached in mOrderDetailBean
 * before any print. The receipt button asks the server for an invoice URL and prints with it, and
 * both print buttons stay unclickable for two seconds after each tap.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.BaseActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.pay.OrderDetailBean;
import com.ixderio.haifu.haifu.base.modle.pay.PayBean;
import com.ixderio.haifu.haifu.base.ui.FixToolbar;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.network.error.ErrorConsumer;
import com.ixderio.haifu.haifu.preference.MyinfoPreferences;
import com.ixderio.haifu.haifu.printer.PrintManage;
import com.ixderio.haifu.haifu.view.toast.ToastCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveSuccess extends BaseActivity implements View.OnClickListener {
    private TextView countMoney, payMethod, orderNumber, payStatus, payTime;
    private Button okBtn;
    private FixToolbar toolbar;
    /**
     * Holds the "data" object of the response extra, and stays null when that extra is empty.
     */
    private JSONObject dataObject;
    private Button printTicket;
    /**
     * Order detail loaded from the server in bank-card mode. It is null until a fetch returns
     * status 1, and after that it is reused for every later print.
     */
    private OrderDetailBean.OrderInfoDtoBean mOrderDetailBean;
    /**
     * Read from the IS_BILL_VISIBLE preference. It shows the receipt button only together with a
     * type other than 6.
     */
    private boolean isBillVisible;
    private String timeStr;
    private Button btnFuncotion;
    /**
     * Order number taken from the response or from the extras. It is the key for both the
     * order-detail request and the invoice request.
     */
    private String orderNumberStr;
    private Context context;
    /**
     * Taken from the isBankCard extra. It decides where printBillDetail reads its data and whether
     * a bill prints when the screen opens.
     */
    private boolean mIsBankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_success);
        isBillVisible = MyInfoUtils.getInstance(this).getMySharedPreferences().getBoolean("IS_BILL_VISIBLE", false);
        mIsBankCard = getIntent().getBooleanExtra("isBankCard", false);
        // Kept in a field so the anonymous listeners and the ContextCompat calls can reach the
        // activity.
        context = this;
        toolbar = findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReceiveSuccess.this.finish();
                }
            });
        }
        // Must run after setContentView, because innitLayout looks up every view by id.
        innitLayout(getIntent());
    }

    private void innitLayout(Intent intent) {
        countMoney = findViewById(R.id.result_total);
        payMethod = findViewById(R.id.result_method);
        orderNumber = findViewById(R.id.result_order);
        payStatus = findViewById(R.id.result_status);
        payTime = findViewById(R.id.result_time);

        okBtn = findViewById(R.id.button_qure);
        printTicket = findViewById(R.id.button_bill);
        printTicket.setOnClickListener(this);

        btnFuncotion = findViewById(R.id.btn_funcotion);
        btnFuncotion.setVisibility(View.VISIBLE);
        btnFuncotion.setText("打印");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // The order-number text size is chosen from the screen width in pixels. For example, a
        // width of 1080 falls in the 980–1900 band and gives 17, while a width of 450 or less
        // matches no band and keeps the size set by the layout.
        if (widthPixels > 1900) {
            //大屏宽度 px
            orderNumber.setTextSize(18);
        } else if (widthPixels > 980 && widthPixels <= 1900) {
            //中屏宽度 px
            orderNumber.setTextSize(17);
        } else if (widthPixels > 700 && widthPixels <= 980) {
            //中屏宽度 px
            orderNumber.setTextSize(16);
        } else if (widthPixels > 450 && widthPixels <= 700) {
            //小屏宽度 px
            orderNumber.setTextSize(14);
        }

        // When this extra is empty, every value below is read from individual intent extras
        // instead.
        String response = intent.getStringExtra("response");
        try {
            if (!TextUtils.isEmpty(response)) {
                dataObject = new JSONObject(response).getJSONObject("data");
            }

            // The amount is shown as the raw string, with no number formatting.
            if (dataObject != null) {
                countMoney.setText(dataObject.getString("orderAmount"));
            } else {
                countMoney.setText(getIntent().getStringExtra("orderAmount"));
            }

            // Bounds are set on each icon because setCompoundDrawables draws nothing for a
            // drawable without bounds.
            Drawable drawableWechat = ContextCompat.getDrawable(context, R.mipmap.icon_wechat);
            drawableWechat.setBounds(0, 0, drawableWechat.getMinimumWidth(), drawableWechat.getMinimumHeight());
            Drawable drawableAli = ContextCompat.getDrawable(context, R.mipmap.icon_zhifubao);
            drawableAli.setBounds(0, 0, drawableAli.getMinimumWidth(), drawableAli.getMinimumHeight());
            Drawable drawableWing = ContextCompat.getDrawable(context, R.mipmap.icon_wing_pay);
            drawableWing.setBounds(0, 0, drawableWing.getMinimumWidth(), drawableWing.getMinimumHeight());
            Drawable drawableBankCard = ContextCompat.getDrawable(context, R.mipmap.icon_bank_card_red);
            drawableBankCard.setBounds(0, 0, drawableBankCard.getMinimumWidth(), drawableBankCard.getMinimumHeight());
            Drawable drawableYinlian = ContextCompat.getDrawable(context, R.mipmap.icon_unionpay_little);
            drawableYinlian.setBounds(0, 0, drawableYinlian.getMinimumWidth(), drawableYinlian.getMinimumHeight());
            Drawable drawableStage = ContextCompat.getDrawable(context, R.mipmap.icon_consumption_stage_little);
            drawableStage.setBounds(0, 0, drawableStage.getMinimumWidth(), drawableStage.getMinimumHeight());
            Drawable drawableBalance = ContextCompat.getDrawable(context, R.mipmap.icon_member_card_small);
            drawableBalance.setBounds(0, 0, drawableBalance.getMinimumWidth(), drawableBalance.getMinimumHeight());
            // Type codes 0 to 6 each map to a label and an icon. Any other value leaves payMethod
            // unchanged.
            int type;
            if (!TextUtils.isEmpty(response)) {
                type = dataObject.getInt("type");
            } else {
                type = getIntent().getIntExtra("type", 0);
            }
            if (type == 0) {
                payMethod.setText("微信");
                payMethod.setCompoundDrawables(drawableWechat, null, null, null);
            } else if (type == 1) {
                payMethod.setText("支付宝");
                payMethod.setCompoundDrawables(drawableAli, null, null, null);
            } else if (type == 3) {
                payMethod.setText("翼支付");
                payMethod.setCompoundDrawables(drawableWing, null, null, null);
            } else if (type == 2) {
                payMethod.setText("银行卡");
                payMethod.setCompoundDrawables(drawableBankCard, null, null, null);
            } else if (type == 5) {
                payMethod.setText("银联二维码");
                payMethod.setCompoundDrawables(drawableYinlian, null, null, null);
            } else if (type == 4) {
                payMethod.setText("分期");
                payMethod.setCompoundDrawables(drawableStage, null, null, null);
            } else if (type == 6) {
                payMethod.setText("会员储值卡");
                payMethod.setCompoundDrawables(drawableBalance, null, null, null);
            }

            // payTime is in epoch milliseconds, and SimpleDateFormat.format accepts a Number as
            // milliseconds. A missing extra gives 0, which formats as the epoch start in the
            // device time zone.
            long payTimeInt;
            if (!TextUtils.isEmpty(response)) {
                orderNumberStr = dataObject.getString("orderNumber");
                orderNumber.setText(orderNumberStr);
                payStatus.setText(dataObject.getString("statusText"));
                payTimeInt = dataObject.getLong("payTime");
            } else {
                orderNumberStr = getIntent().getStringExtra("orderNumber");
                orderNumber.setText(orderNumberStr);
                payStatus.setText(getIntent().getStringExtra("statusText"));
                payTimeInt = getIntent().getLongExtra("payTime", 0);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeStr = sdf.format(payTimeInt);
            payTime.setText(timeStr);

            // Bills for payments that are not bank-card payments print automatically on open.
            // Bank-card mode prints only on a tap, because it first needs server data.
            if (!mIsBankCard) {
                printBillDetail("");
            }
            //如果是会员卡储值收银的支付方式，则不可以打印小票
            if (isBillVisible && type != 6) {
                printTicket.setVisibility(View.VISIBLE);
            } else {
                printTicket.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReceiveSuccess.this.finish();
            }
        });

        // This button reprints the bill without an invoice URL. In bank-card mode it goes through
        // the order-detail fetch first.
        btnFuncotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A background thread waits 2000 ms and then re-enables the button on the UI
                // thread, so taps register at most once every two seconds.
                btnFuncotion.setClickable(false);
                if (!mIsBankCard) {
                    printBillDetail("");
                } else {
                    // Passing false prints the plain bill and does not request an invoice URL.
                    setPrintTicketInBankCardMode(false);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            // 在主线程恢复按钮
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnFuncotion.setClickable(true);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Gathers the receipt fields and passes them by position to PrintManage.printBillDetail. When
     * the payment is not a bank-card payment, it parses the response extra again with Gson into a
     * PayBean. In bank-card mode it reads mOrderDetailBean, which setPrintTicketInBankCardMode
     * fills before it calls this method. An empty invoiceUrl is passed on as "".
     */
    private void printBillDetail(String invoiceUrl) {
        if (!mIsBankCard) {
            String response = getIntent().getStringExtra("response");
            PayBean payBean = new Gson().fromJson(response, PayBean.class);
            // A missing response or missing data returns without printing anything.
            if (payBean == null || payBean.getData() == null) {
                return;
            }
            PayBean.DataBean data = payBean.getData();
            String merchantName = data.getMerchantName();
            String printStringFont = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("PRINT_STRING", "");
            // When the store name is empty, the merchant name is used in its place.
            String storeName = TextUtils.isEmpty(data.getStoreName()) ? merchantName : data.getStoreName();
            String realPayAmount = StringUtils.doubleForText(data.getRealPayAmount());
            String payMethodText;
            String orderSourceType;
            // Uses the same type-to-label mapping as the screen. Unknown codes give an empty
            // label.
            if (data.getType() == 0) {
                payMethodText = "微信";
            } else if (data.getType() == 1) {
                payMethodText = "支付宝";
            } else if (data.getType() == 2) {
                payMethodText = "银行卡";
            } else if (data.getType() == 3) {
                payMethodText = "翼支付";
            } else if (data.getType() == 4) {
                payMethodText = "分期";
            } else if (data.getType() == 5) {
                payMethodText = "银联二维码";
            } else if (data.getType() == 6) {
                payMethodText = "会员储值卡";
            } else {
                payMethodText = "";
            }
            // Maps the channel code to an order-source label. Codes 2 and 3 share a label, as do
            // codes 6 and 9, and unknown codes give "".
            if (data.getChannel() == 1) {
                orderSourceType = "收银台";
            } else if (data.getChannel() == 2 || data.getChannel() == 3) {
                orderSourceType = "移动端";
            } else if (data.getChannel() == 4) {
                orderSourceType = "收银API";
            } else if (data.getChannel() == 5) {
                orderSourceType = "二维码";
            } else if (data.getChannel() == 6 || data.getChannel() == 9) {
                orderSourceType = "智慧pos";
            } else if (data.getChannel() == 7) {
                orderSourceType = "小程序";
            } else if (data.getChannel() == 8) {
                orderSourceType = "点餐收银台";
            } else if (data.getChannel() == 11) {
                orderSourceType = "会员储值";
            } else {
                orderSourceType = "";
            }
            // The time here is formatted from a numeric value with the default locale. The
            // bank-card branch prints the server's time string exactly as it is.
            String payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(data.getPayTime());
            String invoiceUrlText = TextUtils.isEmpty(invoiceUrl) ? "" : invoiceUrl;

            PrintManage printManage = new PrintManage();
            // The order of the arguments has to match the parameter list of
            // PrintManage.printBillDetail. The fixed zeros, "0", empty strings and the trailing
            // null fill the positions this screen has no data for.
            printManage.printBillDetail(
                    merchantName,
                    printStringFont,
                    0,
                    storeName,
                    data.getRealname(),
                    "",
                    data.getOrderNumber(),
                    payMethodText,
                    data.getStatusText(),
                    orderSourceType,
                    payTime,
                    "",
                    StringUtils.doubleForText(data.getOrderAmount()),
                    StringUtils.doubleForText(data.getDiscountAmount()),
                    StringUtils.setPhoneDesensitization(data.getMemberMobile()),
                    String.valueOf(data.getScore()),
                    "",
                    String.valueOf(data.getAvailableScore()),
                    "0",
                    realPayAmount,
                    invoiceUrlText,
                    data.getStatus(),
                    data.isMember(),
                    0,
                    "",
                    "",
                    "",
                    null);
        } else {
            // The merchant name comes from MyinfoPreferences, because this branch does not read it
            // from the order detail.
            String savedMerchantName = MyinfoPreferences.get().getString("merchantName", "");
            String printStringFont = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("PRINT_STRING", "");
            // When the store name in the order detail is empty, the saved merchant name is used in
            // its place.
            String storeName = TextUtils.isEmpty(mOrderDetailBean.getStoreName()) ? savedMerchantName : mOrderDetailBean.getStoreName();
            String realPayAmount = StringUtils.doubleForText(mOrderDetailBean.getRealPayAmount());
            String payMethodText;
            String orderSourceType;
            if (mOrderDetailBean.getType() == 0) {
                payMethodText = "微信";
            } else if (mOrderDetailBean.getType() == 1) {
                payMethodText = "支付宝";
            } else if (mOrderDetailBean.getType() == 2) {
                payMethodText = "银行卡";
            } else if (mOrderDetailBean.getType() == 3) {
                payMethodText = "翼支付";
            } else if (mOrderDetailBean.getType() == 4) {
                payMethodText = "分期";
            } else if (mOrderDetailBean.getType() == 5) {
                payMethodText = "银联二维码";
            } else if (mOrderDetailBean.getType() == 6) {
                payMethodText = "会员储值卡";
            } else {
                payMethodText = "";
            }
            if (mOrderDetailBean.getChannel() == 1) {
                orderSourceType = "收银台";
            } else if (mOrderDetailBean.getChannel() == 2 || mOrderDetailBean.getChannel() == 3) {
                orderSourceType = "移动端";
            } else if (mOrderDetailBean.getChannel() == 4) {
                orderSourceType = "收银API";
            } else if (mOrderDetailBean.getChannel() == 5) {
                orderSourceType = "二维码";
            } else if (mOrderDetailBean.getChannel() == 6 || mOrderDetailBean.getChannel() == 9) {
                orderSourceType = "智慧pos";
            } else if (mOrderDetailBean.getChannel() == 7) {
                orderSourceType = "小程序";
            } else if (mOrderDetailBean.getChannel() == 8) {
                orderSourceType = "点餐收银台";
            } else if (mOrderDetailBean.getChannel() == 11) {
                orderSourceType = "会员储值";
            } else {
                orderSourceType = "";
            }
            String payTime = mOrderDetailBean.getPayTime();

            String invoiceUrlText = TextUtils.isEmpty(invoiceUrl) ? "" : invoiceUrl;
            // The status is fixed here, because mOrderDetailBean is only ever assigned after the
            // server has reported status 1.
            String statusText = "支付成功";

            PrintManage printManage = new PrintManage();
            printManage.printBillDetail(
                    savedMerchantName,
                    printStringFont,
                    0,
                    storeName,
                    mOrderDetailBean.getRealname(),
                    "",
                    mOrderDetailBean.getOrderNumber(),
                    payMethodText,
                    statusText,
                    orderSourceType,
                    payTime,
                    "",
                    StringUtils.doubleForText(mOrderDetailBean.getOrderAmount()),
                    StringUtils.doubleForText(mOrderDetailBean.getDiscountAmount()),
                    StringUtils.setPhoneDesensitization(mOrderDetailBean.getMobile()),
                    String.valueOf(mOrderDetailBean.getScore()),
                    "",
                    String.valueOf(mOrderDetailBean.getAvailableScore()),
                    "0",
                    realPayAmount,
                    invoiceUrlText,
                    mOrderDetailBean.getStatus(),
                    mOrderDetailBean.getIsMember(),
                    0,
                    "",
                    "",
                    "",
                    null);
        }
    }

    /**
     * Only the receipt button is handled here. When the payment is not a bank-card payment, the
     * invoice URL is requested directly. In bank-card mode the order detail is loaded first.
     * Either way, setClickEnable re-enables the button after two seconds, whatever the request
     * outcome.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_bill) {
            printTicket.setClickable(false);
            if (!mIsBankCard) {
                getUrl();
            } else {
                setPrintTicketInBankCardMode(true);
            }
            setClickEnable();
        }
    }

    /**
     * Loads the order detail once and then reuses it. isClick set to true goes on to the invoice
     * request, and false prints the plain bill. A missing detail or a status other than 1 shows a
     * toast and leaves the cache null, so the next tap fetches it again.
     */
    private void setPrintTicketInBankCardMode(boolean isClick) {
        if (mOrderDetailBean == null) {
            // The subscription joins mCompositeDisposable from BaseActivity. Results are observed
            // on the main thread, so the toast and the printing run on the UI thread. Request
            // errors go to ErrorConsumer with a ToastCallback.
            mCompositeDisposable.add(RetrofitClient.get().getOrderDetail(orderNumberStr)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<OrderDetailBean>() {
                                @Override
                                public void accept(OrderDetailBean orderDetailBean) throws Exception {
                                    if (orderDetailBean.getOrderInfoDto() == null || orderDetailBean.getOrderInfoDto().getStatus() != 1) {
                                        Toast.makeText(ReceiveSuccess.this, "该订单尚未同步成功，请稍后重试或者到订单详情打印发票", Toast.LENGTH_SHORT).show();
                                    } else {
                                        mOrderDetailBean = orderDetailBean.getOrderInfoDto();

                                        if (isClick) {
                                            getUrl();
                                        } else {
                                            printBillDetail("");
                                        }
                                    }
                                }
                            },
                            new ErrorConsumer(this, new ToastCallback())));
        } else {
            if (isClick) {
                getUrl();
            } else {
                printBillDetail("");
            }
        }
    }


    /**
     * Requests the invoice for orderNumberStr. On success the data is cast to a String and printed
     * as the invoice URL. On failure a non-empty err_msg is shown centred, and nothing prints.
     */
    private void getUrl() {
        mCompositeDisposable.add(
                RetrofitClient.get().invoice(orderNumberStr)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<Response>() {
                                    @Override
                                    public void accept(Response ticketBean) throws Exception {
                                        if (ticketBean.isSuccess()) {
                                            String invoiceUrl = (String) ticketBean.getData();
                                            printBillDetail(invoiceUrl);
                                        } else {
                                            if (!TextUtils.isEmpty(ticketBean.getErr_msg())) {
                                                ConstraintUtils.showMessageCenter(context, ticketBean.getErr_msg());
                                            }
                                        }
                                    }
                                },
                                new ErrorConsumer(context, new ToastCallback()))
        );
    }

    /**
     * Does for printTicket what the btnFuncotion timer does: a background thread sleeps 2000 ms,
     * then re-enables the button through runOnUiThread.
     */
    private void setClickEnable() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    // 在主线程恢复按钮
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            printTicket.setClickable(true);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
