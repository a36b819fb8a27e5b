/*
 * Shows one order's details, looked up by the order number passed in the launching intent, and
 * lets staff refund it, edit its note, print a receipt and fetch an invoice. initiView binds the
 * views, then getRole picks the endpoint URLs from the stored role and builds the
 * OrderDetailServices and OrderDetailAction objects, and only then does getDetailMessage request
 * the order. Results come back as messages to handler, which parses the order into orderDetailBean
 * and calls setContent to fill the screen. setContent also stores statusText, methodText,
 * orderStatusText and the member values, which getDate and printBillDetail read later, so printing
 * only works once an order has loaded.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.BaseActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.OrderBack;
import com.ixderio.haifu.haifu.base.modle.order.OrderDetailItem;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.network.error.ErrorConsumer;
import com.ixderio.haifu.haifu.printer.PrintManage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen per order number; onNewIntent starts a fresh instance rather than reusing this one.
 */
public class OrderDetailActivity extends BaseActivity {
    private Button backBtn;
    private Button editBtn;
    private TextView orderStatus;
    /**
     * Numeric order status from the server, mapped to display text in setContent: 1 paid, 3
     * refunded, 5 partly refunded, 8 refunding, 9 refund failed, and the remaining codes are
     * failure, closed or frozen states.
     */
    private int orderStatusText;
    private String statusText;
    private ListView listView;
    private TextView orderAmount;
    private String orderAmountText;
    private TextView orderNumber;
    private String orderNumberText;
    private TextView payMethod;
    /**
     * Payment type code from the order, 0 to 6, which setContent maps to an icon and to
     * methodText.
     */
    private int payMethodText;
    private String methodText;
    private TextView payTime;
    private TextView createTime;
    private TextView returnMoney;
    private TextView orderMsg;
    private TextView storeName;
    private TextView saleMoney;
    private TextView twMerchantDiscount;
   private TextView twRealPay;//实付款
    private TextView twPadInAmount;//已支付金额
    private Context context;
    private TextView twOtherOffers;
    private TextView twpayChannel;
    private ImageView payMethodIcon;
    /**
     * Role read from the "type" preference; -1 means it is missing and sends the user to login.
     */
    private int role;
    private String urlBackMoney;
    private String urlEdit;
    private String refreUrlOrderDetail;
    private String urlOrderDetail;
    /**
     * Server id of the loaded order; while it is 0, getDetailMessage uses the plain info request
     * instead of the refresh request.
     */
    private long orderId;
    private OrderDetailAction orderDetailAction;
    private SwipeRefreshLayout refreshLayout;
    private OrderDetailServices orderDetailServices;
    private String note = "";
    private String titleSecText = "";
    /**
     * what codes checked by handler for note-edit and refund results, next to the literal codes 1,
     * 3 and 1000 to 1111.
     */
    private static final int GET_NOTE_SUCCESS = 100;
    private static final int GET_NOTE_FAIL = 101;
    private static final int GETFUND_SUCCESS = 103;
    private static final int GETFUND_FAIL = 102;
    private LinearLayout ltLayoutLkl;
    private String contentText;
    private String endText;
    private String titleText;
    private String qrString="";
    private String moneyText;
    private Toolbar toolsbar;
    private TextView title;
    private SharedPreferences mySharedPreferences;
    private String urlBase = InternetUtils.getBaseUrl();
    /**
     * Debounce flag for the print button; cleared on click and set again on the UI thread two
     * seconds later.
     */
    private Boolean clickStatus = true;
    private Button printBtn;
    private Button printTicket;
    private LinearLayout llQrname;
    private TextView tvQrname;
    private TextView tvQrnameLine;
    /**
     * Preference that allows the invoice (bill) button at all; setContent adds the status and
     * pay-type conditions.
     */
    private boolean isBillVisible;
    private Boolean detail;
    private TextView twMobile;
    private TextView twMomentLeft;
    private TextView twMomentRight;
    private TextView twAvailableAmount;
    private TextView twAvailableScore;
    /**
     * Both flags are refreshed from orderDetailBean in setContent and decide whether member rows
     * are shown and which receipt type is printed.
     */
    private Boolean isMember=false;
    private Boolean isRecharge=false;
    private SharedPreferences mySharedPreferences1;
    private LinearLayout ltMoment;
    private LinearLayout ltAvailableScore;
    private LinearLayout ltMoneySum;
    private LinearLayout ltMember;
    private TextView twMomentLine;
    private String member="";
    private long score=0;
    private TextView twAvailableScoreLine;
    private long availableScore=0;
    private String titleStr;
    private String orderNumberStr;
    /**
     * Set by handler case 3 after a refund succeeds, so the next successful detail load prints a
     * refund receipt automatically and then clears it.
     */
    private Boolean printStatus = false;
    private String printStringYourself;
    /**
     * When true, getDate titles the text receipt as a refund voucher; setContent sets it for
     * statuses 3, 5, 8 and 9.
     */
    private Boolean printBoolean=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Registers this instance with the application object before any views are bound.
        MyApplication.getInstance().addOrderDetailActivity(this);
        toolsbar = findViewById(R.id.toolbar_back_w);
        printBtn = findViewById(R.id.btn_funcotion);
        printBtn.setVisibility(View.VISIBLE);
        printBtn.setText("打印");
        printTicket = findViewById(R.id.btn_bill);
        title = findViewById(R.id.toolbar_title);
        title.setText("订单详细");
        listView = findViewById(R.id.lw_detail_backmoney);
        context = OrderDetailActivity.this;
        // The toolbar navigation arrow only closes this screen; there is no other back handling
        // here.
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetailActivity.this.finish();
                }
            });
        }
        // Everything else, including the first network request, starts from initiView.
        initiView();


    }

    private void initiView() {
        // Two preference stores are used: the account store holds the back-printer switch, and the
        // info store holds the token, role, merchant name and print settings.
        mySharedPreferences1 = AccountUtils.getInstance(context).getMySharedPreferences();
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        printStringYourself = mySharedPreferences.getString("PRINT_STRING", "");
        isBillVisible = mySharedPreferences.getBoolean("IS_BILL_VISIBLE", false);
        Intent intent = getIntent();
        orderNumberText = intent.getStringExtra("orderNumber");
        orderAmount = (TextView) findViewById(R.id.order_amount);
        orderNumber = findViewById(R.id.order_number);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        // Order-number text size steps down with screen width, for example 1080 px gives 16 and
        // 600 px gives 14; widths of 450 px or less keep the layout's size.
        if(widthPixels>1900){
            orderNumber.setTextSize(17);
        }else if(widthPixels>980&&widthPixels<=1900){
            orderNumber.setTextSize(16);
        }else if(widthPixels>700&&widthPixels<=980){
            orderNumber.setTextSize(16);
        }else if(widthPixels>450&&widthPixels<=700){
            orderNumber.setTextSize(14);
        }
        orderStatus = findViewById(R.id.order_status);
        storeName = (TextView) findViewById(R.id.store_name);
        saleMoney = (TextView) findViewById(R.id.sale_money);
        payMethod = (TextView) findViewById(R.id.iv_qrcode_num);
        payMethodIcon = (ImageView) findViewById(R.id.pay_method_icon);
        payTerminal = (TextView) findViewById(R.id.pay_terminal);
        tvQrname = (TextView) findViewById(R.id.tv_qrname);
        llQrname = (LinearLayout) findViewById(R.id.ll_qrname);
        tvQrnameLine = (TextView) findViewById(R.id.tv_qrname_line);
        payTime = (TextView) findViewById(R.id.pay_time);
        createTime = (TextView) findViewById(R.id.create_time);
        returnMoney = (TextView) findViewById(R.id.return_money);
        orderMsg = (TextView) findViewById(R.id.order_msg);
        twMerchantDiscount = (TextView) findViewById(R.id.tw_merchant_discount);
        twOtherOffers = (TextView) findViewById(R.id.tw_other_offers);
        twRealPay = (TextView) findViewById(R.id.tw_real_pay);
        twPadInAmount = (TextView) findViewById(R.id.tw_pad_in_amount);
        twpayChannel = (TextView) findViewById(R.id.pay_channel);
        backBtn = (Button) findViewById(R.id.btn_back);
        TextView textView2 = findViewById(R.id.tw_money);
        editBtn = (Button) findViewById(R.id.btn_edit);
        ltLayoutLkl = findViewById(R.id.lt_layout_lkl);
        ltMoneySum = findViewById(R.id.lt_money_sum);
        ltMember = findViewById(R.id.lt_member);
        twMobile = findViewById(R.id.tw_mobile);
        twMomentLeft = findViewById(R.id.tw_moment_left);
        twMomentRight = findViewById(R.id.tw_moment_right);
        ltMoment = findViewById(R.id.lt_moment);
        twMomentLine = findViewById(R.id.tw_moment_line);
        twAvailableAmount = findViewById(R.id.tw_available_amount);
        twAvailableScore = findViewById(R.id.tw_available_score);
        twAvailableScoreLine = findViewById(R.id.tw_available_score_line);
        ltAvailableScore = findViewById(R.id.lt_available_score);
        // The LKL section starts hidden; setContent shows it for pay channel 13 or channel 10.
        ltLayoutLkl.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // Starting in the refreshing state means setButtonForRefresh only disables the buttons, so
        // no listener is attached before getRole has built orderDetailAction.
        isRefresh(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh rebuilds the role objects first, so the URLs and services are
                // in place before the request goes out.
                getRole(intent);
                getDetailMessage(orderNumberText);

            }
        });
        setPrintTicket();
        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button and clearing clickStatus together blocks repeated taps
                // until the background thread restores both after two seconds.
                printBtn.setClickable(false);
                if (clickStatus) {
                    clickStatus = false;
                    // Receipt type: 2 for a recharge, 1 (refund) for statuses 3, 5, 8 and 9,
                    // otherwise 0 (payment); the empty string means no invoice link.
                    if (isRecharge) {
                        printBillDetail(2, "");
                    } else if (orderStatusText == 3 || orderStatusText == 5 || orderStatusText == 8 || orderStatusText == 9) {
                        printBillDetail(1, "");
                    } else {
                        printBillDetail(0, "");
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
                                        clickStatus = true;
                                        printBtn.setClickable(true);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }

            }
        });
        // getRole must run first because it creates orderDetailServices and sets urlOrderDetail;
        // when the login has expired it calls finish(), and the isFinishing check then skips the
        // request.
        getRole(intent);
        if (!isFinishing()) getDetailMessage(orderNumberText);
    }

    private void setPrintTicket() {
        printTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two-second lock as the print button, but without a flag; only clickability
                // is toggled.
                printTicket.setClickable(false);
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
                isRefresh(true);
                // Before any order has loaded the invoice is requested with an empty order number.
                String ordNumber = orderDetailBean == null ? "" : orderDetailBean.getOrderNumber();
                // The disposable goes into mCompositeDisposable, and results are delivered on the
                // main thread because they touch views.
                mCompositeDisposable.add(RetrofitClient.get().invoice(ordNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs on success and on error alike, so the spinner always stops
                                // and the buttons are re-enabled.
                                isRefresh(false);
                            }
                        })
                        .subscribe(new Consumer<com.ixderio.haifu.haifu.base.component.okhttp.global.Response>() {
                            @Override
                            public void accept(com.ixderio.haifu.haifu.base.component.okhttp.global.Response response) throws Exception {
                                if (response.isSuccess()) {
                                    // The invoice data string is printed as the receipt link:
                                    // status 5 prints a refund receipt, status 1 a payment
                                    // receipt, and any other status prints nothing.
                                    String data = (String) response.getData();
                                    if (orderStatusText == 5) {
                                        printBillDetail(1, data);
                                    } else if (orderStatusText == 1) {
                                        printBillDetail(0, data);
                                    }

                                } else {
                                    if (!TextUtils.isEmpty(response.getErr_msg())) {
                                        ConstraintUtils.showMessageCenter(context, response.getErr_msg());
                                    }

                                }
                            }
                        }, new ErrorConsumer(context)));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Restarts with the new intent and closes the current instance, so the new screen reads
        // its own orderNumber extra in initiView.
        if (intent != null) {
            intent.getStringExtra("orderNumber");
            startActivity(intent);
            finish();
        }
    }

    /**
     * @param orderNumber 获取订单详情
     */
    private void getDetailMessage(String orderNumber) {
        // A missing token is read as the literal string "null", the same sentinel getRole checks.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null");
        if (!InternetUtils.isNetworkConnected(this)) {
            ConstraintUtils.showMessageCenter(this, "网络未连接");
            // Offline, the spinner is stopped here because handler will never receive a reply.
            isRefresh(false);
        } else {
            // The first request, or any request before an id is known, uses the info URL; later
            // ones use the refresh URL with orderId. For example, clickNumber 1 and orderId 42
            // take the refresh path.
            if (clickNumber == 0 || orderId == 0) {
                orderDetailServices.getOrderDetail(urlOrderDetail, orderNumber, token, handler);
            } else {
                orderDetailServices.refreshOrderDetail(urlOrderDetail, refreUrlOrderDetail, String.valueOf(orderId), orderNumber, token, handler);
            }
            // Counts only requests actually sent; GET_NOTE_SUCCESS resets it to 0 so the next
            // fetch is a plain info request.
            clickNumber++;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Read on every message and defaults to true, so the automatic refund print happens
            // unless the switch was turned off.
            Boolean isBackPrinterOpen = mySharedPreferences1.getBoolean("isBackPrinterOpenCurrent", true);
            // Every reply, success or failure, ends the refreshing state and re-applies the button
            // rules.
            isRefresh(false);
            switch (msg.what) {

                case 1:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    try {
                        // Only the orderInfoDto object is turned into an OrderDetailItem by Gson;
                        // if that key is missing, the JSONException leaves the previous
                        // orderDetailBean in place and setContent shows it again.
                        String jsondto = jsonObject.getJSONObject("orderInfoDto").toString();
                        Gson gson = new Gson();
                        Type conettype = new TypeToken<OrderDetailItem>() {

                        }.getType();
                        orderDetailBean = gson.fromJson(jsondto, conettype);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    setContent();
                    // After a refund (printStatus) the fresh order is printed as a refund receipt:
                    // printBoolean and getDate prepare the text fields, and printStatus is cleared
                    // so later reloads do not print again.
                    if (printStatus && isBackPrinterOpen) {
                        printBoolean=true;
                        getDate(true, true, orderDetailBean);
                        printBillDetail(1, "");
                        printStatus = false;
                    }
                    break;
                case 3:
                    // Refund success: the order is fetched again and the auto-print flag is set
                    // for when that reply arrives.
                    printStatus = true;
                    getDetailMessage(orderNumberText);
                    try {
                        JSONObject jsonObject1 = (JSONObject) msg.obj;
                        // The member phone is masked by StringUtils before it is stored, and score
                        // and availableScore are only replaced when the reply holds non-null
                        // values.
                        if (jsonObject1 != null) {
                            if (!jsonObject1.isNull("memberMobile")) {
                                member = jsonObject1.getString("memberMobile");
                                member = StringUtils.setPhoneDesensitization(member);
                            }
                            if (!jsonObject1.isNull("score")) {
                                score = jsonObject1.getLong("score");
                            }
                            if (!jsonObject1.isNull("availableScore")) {
                                availableScore = jsonObject1.getLong("availableScore");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ConstraintUtils.showMessageCenter(context, "退款成功");
                    // Redraws from the current orderDetailBean until the refetch started above
                    // comes back.
                    setContent();
                    break;
                case GET_NOTE_SUCCESS:
                    // Resetting the counter makes getDetailMessage use the info request instead of
                    // the refresh request.
                    clickNumber = 0;
                    getDetailMessage(orderNumberText);
                    setContent();
                    ConstraintUtils.showMessageCenter(context, "提交成功");
                    break;
                case GET_NOTE_FAIL:
                    ConstraintUtils.showMessageCenter(context, "提交失败");
                    break;
                case GETFUND_SUCCESS:
                    ConstraintUtils.showMessageCenter(context, "退款成功");
                    break;
                case GETFUND_FAIL:
                    ConstraintUtils.showMessageCenter(context, "退款失败");
                    break;
                // 1000 and 1003 carry a ready message string in obj; 1001 and 1111 lead to logout,
                // with 1111 passing this handler to the logout call.
                case 1000:
                    String s = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(OrderDetailActivity.this, s);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(OrderDetailActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(OrderDetailActivity.this, "操作失败");
                    break;
                case 1003:
                    String stringAny = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(OrderDetailActivity.this.context, stringAny);
                    break;
                case 1111:
                    LogoutUtils.logout(OrderDetailActivity.this, handler);
                    break;
            }
        }
    };
    /**
     * Last parsed order; null until the first case 1 message, and each print path checks for it.
     */
    private OrderDetailItem orderDetailBean;
    private TextView payTerminal;
    private int clickNumber = 0;
    /**
     * Tracks whether the order allows a refund, so setButtonForRefresh does not re-enable a back
     * button that setContent disabled.
     */
    private boolean backBtnEnabled = true;

    /**
     * 根据获取详情请求返回的数据刷新页面
     */
    private void setContent() {
        // The whole update runs in one try block, so a null field or list stops it at that point
        // and leaves the remaining views as they were.
        try {
            orderId = orderDetailBean.getId();
            // The id and amount are pushed into orderDetailAction here because the action was
            // built in getRole before any order existed.
            orderDetailAction.setOrderId(orderId);
            orderMsg.setText(orderDetailBean.getNote());
            orderAmountText = String.valueOf(orderDetailBean.getOrderAmount());
            orderDetailAction.setOrderAmountText(orderAmountText);
            orderAmount.setText(orderAmountText);
            twMerchantDiscount.setText(StringUtils.doubleForText(orderDetailBean.getMerchantDiscount()));
            isMember = orderDetailBean.isMember();
            isRecharge = orderDetailBean.isRecharge();
            String mobile = orderDetailBean.getMobile();
            score = orderDetailBean.getScore();
            int giftType = orderDetailBean.getGiftType();
            String momentLeft = "";
            // Member and recharge orders show the member block. giftType 0 means gift points and 1
            // means gift amount; for example, a recharge with giftType 1 shows the gift amount and
            // hides the available-points row, while a plain member order shows this order's
            // points.
            if (isRecharge || isMember) {
                ltMember.setVisibility(View.VISIBLE);
                twMobile.setText(mobile);
                momentLeft = giftType == 0 ? "赠送积分" : giftType == 1 ? "赠送金额" : "";
                String momentRight = giftType == 0 ? String.valueOf(orderDetailBean.getGiftScore()) : giftType == 1 ? String.valueOf(orderDetailBean.getGiftAmount()) : "";
                String afterL = isRecharge ? momentLeft : "本次积分";
                String afterR = isRecharge ? momentRight : String.valueOf(score);
                twMomentLeft.setText(afterL);
                twMomentRight.setText(afterR);
                // A recharge with no gift (giftType -1) hides the gift row and its divider.
                if (isRecharge && giftType == -1) {
                    ltMoment.setVisibility(View.GONE);
                    twMomentLine.setVisibility(View.GONE);
                }
                twAvailableAmount.setText(String.valueOf(orderDetailBean.getAvailableAmount()));
                if (isRecharge && giftType != 0) {
                    twAvailableScoreLine.setVisibility(View.GONE);
                    ltAvailableScore.setVisibility(View.GONE);
                } else {
                    twAvailableScore.setText(String.valueOf(orderDetailBean.getAvailableScore()));
                }
            }
            availableScore = orderDetailBean.getAvailableScore();
            String otherOffersText = StringUtils.doubleForText((orderDetailBean.getOtherOffers()));
            twOtherOffers.setText(otherOffersText);
            String realPayText = String.valueOf(orderDetailBean.getRealPayAmount());
            twRealPay.setText(realPayText);
            String paidInAmountText = String.valueOf(orderDetailBean.getPaidInAmount());
            twPadInAmount.setText(paidInAmountText);
            String pChannelName = orderDetailBean.getPayChannelName();
            twpayChannel.setText(pChannelName);
            orderStatusText = orderDetailBean.getStatus();
            switch (orderStatusText) {
                case 0:
                    statusText = orderDetailBean.getOrderException();
                    break;
                case 1:
                    statusText = "支付成功";
                    break;
                case 2:
                    statusText = "支付失败（已撤销）";
                    break;
                case 3:
                    statusText = "已退款";
                    break;
                case 4:
                    statusText = "支付失败";
                    break;
                case 5:
                    statusText = "已退款(部分退款)";
                    break;
                case 6:
                    statusText = "支付失败（已关闭）";
                    break;
                case 7:
                    statusText = context.getString(R.string.dongjiezhong);
                    break;
                case 8:
                    statusText = context.getString(R.string.tuikuanzhong);
                    break;
                case 9:
                    statusText = context.getString(R.string.tuikuanshibai);
                    break;
                default:
                    statusText = "";
                    break;
            }
            orderStatus.setText(statusText);
            // Refund is allowed unless the status is 0, 2, 3, 4 or 6. The checks below can still
            // disable it (zero amount, pay channel 13, channel 10, bank card), so this enable must
            // come before them; for example, a status 5 WeChat order of 50.0 stays enabled.
            if (orderStatusText != 3 && orderStatusText != 0 && orderStatusText != 6 && orderStatusText != 4 && orderStatusText !=2) {
                backBtnSetClick();
            }else {
                backBtnSet();
            }
            if (orderDetailBean != null) {
                if (orderDetailBean.getOrderAmount() == 0.0) {
                    backBtnSet();
                }
            }
            if (orderStatusText == 3 || orderStatusText == 5 || orderStatusText == 8 || orderStatusText == 9) {
                printBoolean = true;
            }
            if (orderDetailBean.getPayChannel() == 13) {
                backBtnSet();
                ltLayoutLkl.setVisibility(View.VISIBLE);
            } else {
                ltLayoutLkl.setVisibility(View.GONE);
            }
            storeName.setText(orderDetailBean.getStoreName());
            saleMoney.setText(orderDetailBean.getRealname());
            orderNumber.setText(orderDetailBean.getOrderNumber());
            // Each refund record is copied down to its amount, time and status for the adapter; a
            // null list throws inside the inner try, so the list keeps its old adapter while the
            // rest of the update goes on.
            ArrayList<OrderBack> jaBack = orderDetailBean.getOrderRefundInfoDto();
            ArrayList<OrderBack> accountAdapterList = new ArrayList<>();
            try {
                for (int i = 0; i < jaBack.size(); i++) {
                    OrderBack orderBack = jaBack.get(i);
                    Integer status1 = orderBack.getStatus();
                    accountAdapterList.add(new OrderBack(orderBack.getRefundAmount(), orderBack.getRefundTime(), status1));
                }
                AccountAdapter accountAdapter = new AccountAdapter(context, accountAdapterList);
                listView.setAdapter(accountAdapter);
                // The list is given its full content height because its rows are sized by hand
                // rather than scrolled.
                setHeight(listView, accountAdapter);
            } catch (Exception e) {

            }
            int channel = orderDetailBean.getChannel();
            // Channel 10 orders get no refund and no pull-to-refresh, show the LKL section and are
            // tagged 10 on that layout.
            if (channel == 10) {
                backBtnSet();
                refreshLayout.setEnabled(false);
                ltLayoutLkl.setVisibility(View.VISIBLE);
                ltLayoutLkl.setTag(10);

            }
            payTerminal.setText(orderDetailBean.getChannelText());
            // The QR-code name row and its divider only appear for channel 5, the same condition
            // printBillDetail uses for qrName.
            llQrname.setVisibility(orderDetailBean.getChannel() == 5 ? View.VISIBLE : View.GONE);
            tvQrnameLine.setVisibility(orderDetailBean.getChannel() == 5 ? View.VISIBLE : View.GONE);
            tvQrname.setText(orderDetailBean.getQrcodeName());
            payMethodText = orderDetailBean.getType();
            // Bank card (type 2) also blocks refund and refresh. A type outside 0 to 6 keeps the
            // previous methodText and icon.
            if (payMethodText == 0) {
                payMethodIcon.setImageResource(R.mipmap.icon_wechat);
                methodText = "微信";
            } else if (payMethodText == 1) {
                payMethodIcon.setImageResource(R.mipmap.icon_zhifubao);
                methodText = "支付宝";
            } else if (payMethodText == 2) {
                payMethodIcon.setImageResource(R.mipmap.icon_bank_card_red);
                backBtnSet();
                methodText = "银行卡";
                refreshLayout.setEnabled(false);
            } else if (payMethodText == 3) {
                payMethodIcon.setImageResource(R.mipmap.icon_wing_pay);
                methodText = "翼支付";
            } else if (payMethodText == 4) {
                payMethodIcon.setImageResource(R.mipmap.icon_consumption_stage_little);
                methodText = "分期";
            } else if (payMethodText == 5) {
                payMethodIcon.setImageResource(R.mipmap.icon_unionpay_little);
                methodText = "银联二维码";
            } else if (payMethodText == 6) {
                payMethodIcon.setImageResource(R.mipmap.icon_member_card_small);
                methodText = "会员储值卡";
            }
            payMethod.setText(TextUtils.isEmpty(methodText) ? "" : methodText);
            payTime.setText(orderDetailBean.getPayTime());
            createTime.setText(orderDetailBean.getCreateTime());
            returnMoney.setText(String.valueOf(orderDetailBean.getSumRefundAmount()));
            // The invoice button needs the bill preference, a type other than member stored-value
            // card (6), and status 1 or 5, the two statuses setPrintTicket handles.
            boolean isVisiable = (orderDetailBean.getType() == 6);
            boolean b = orderStatusText == 5 || orderStatusText == 1;
            printTicket.setVisibility(isBillVisible && !isVisiable && b ? View.VISIBLE : View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Sums each row's measured height and gives the ListView exactly that height; measure(0, 0)
     * measures with unspecified bounds, so for example three rows of 60 px give 180 px. An empty
     * adapter gives height 0.
     */
    public void setHeight(ListView listView, AccountAdapter accountAdapter) {
        int totalHeight = 0;
        for (int i = 0, len = accountAdapter.getCount(); i < len; i++) {
            View listItem = accountAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    private void backBtnSet() {
        // Clearing the flag keeps the button disabled on later refresh toggles, not just until the
        // next setButtonForRefresh call.
        backBtnEnabled = false;
        if (backBtn != null) {
            backBtn.setBackgroundResource(R.drawable.button_click);
            LinearLayout.LayoutParams layoutCancel = (LinearLayout.LayoutParams) backBtn.getLayoutParams();
            layoutCancel.gravity = Gravity.CENTER;
            backBtn.setGravity(Gravity.CENTER);
            backBtn.setLayoutParams(layoutCancel);
            backBtn.setEnabled(false);
        }
    }

    /**
     * Sets the flag first so setButtonForRefresh keeps the button enabled after a refresh.
     */
    private void backBtnSetClick() {
        backBtnEnabled = true;
        if (backBtn != null) {
            backBtn.setBackgroundResource(R.drawable.button_can_click);
            backBtn.setEnabled(true);
        }
    }


    /// <summary>
    /// 根据角色，权限加载页面的显示功能
    /// </summary>
    private void getRole(Intent intent) {
        // Role and token come from the info store; a role of -1 or the "null" token sends the user
        // to login and closes this screen.
        role = mySharedPreferences.getInt("type", -1);
        String token = mySharedPreferences.getString("token", "null");
        // A new OrderDetailServices is created on every call, including each pull-to-refresh, and
        // the action objects built below hold it.
        orderDetailServices = new OrderDetailServices(context, orderMsg);
        if (role == -1 || "null".equals(token)) {
            Intent intentLg = new Intent(this, LoginActivity.class);
            ConstraintUtils.showMessageCenter(this, "登陆过期，请重新登陆");
            startActivity(intentLg);
            finish();
        } else {
            if (role == 0) {
                urlEdit = urlBase + "/order/app/edit-note";
                urlBackMoney = urlBase + "/order/app/order-refund";
                urlOrderDetail = urlBase + "/order/app/info";
                refreUrlOrderDetail = urlBase + "/order/app/order-refresh";
                // Roles 0 and 1 differ only in endpoint paths; both pass handler so refund and
                // note results come back as messages. orderAmountText may still be null here, and
                // setContent sets it later.
                orderDetailAction = new OrderDetailAction(context, orderStatus, backBtn, editBtn, urlBackMoney, urlEdit, intent, orderMsg, handler, orderAmountText, orderDetailServices, returnMoney, ltLayoutLkl, orderAmount,ltMoneySum);
                setButtonForRefresh(backBtn);
                setButtonForRefresh(editBtn);
            } else if (role == 1) {
                urlBackMoney = urlBase + "/order/app/store-order-refund";
                urlEdit = urlBase + "/order/app/store-edit-note";
                refreUrlOrderDetail = urlBase + "/order/app/store-order-refresh";
                urlOrderDetail = urlBase + "/order/app/store-info";
                orderDetailAction = new OrderDetailAction(context, orderStatus, backBtn, editBtn, urlBackMoney, urlEdit, intent, orderMsg, handler, orderAmountText, orderDetailServices, returnMoney,ltLayoutLkl,orderAmount,ltMoneySum);
                setButtonForRefresh(backBtn);
                setButtonForRefresh(editBtn);
            } else {
                // Any other role gets no refund URL, its back button is hidden, and the action is
                // built without handler or back button.
                urlEdit = urlBase + "/order/app/clerk-edit-note";
                urlOrderDetail = urlBase + "/order/app/clerk-info";
                refreUrlOrderDetail = urlBase + "/order/app/clerk-order-refresh";
                backBtn.setVisibility(View.GONE);
                orderDetailAction = new OrderDetailAction(context, orderStatus, editBtn, urlEdit, intent, orderMsg, orderDetailServices, returnMoney, ltLayoutLkl, orderAmount,ltMoneySum);
                setButtonForRefresh(editBtn);
            }
        }
    }

    /**
     * While refreshing, the button is only disabled and gets no listener; once refreshing ends,
     * the back button follows backBtnEnabled, the edit button is always enabled, and both are
     * wired to orderDetailAction.
     */
    private void setButtonForRefresh(Button button) {
        if (refreshLayout.isRefreshing()) {
            button.setEnabled(false);
        } else {
            button.setEnabled(button != backBtn || backBtnEnabled);
            button.setOnClickListener(orderDetailAction);
        }
    }

    /**
     * Called around every request so the two buttons cannot be used while a request is running.
     */
    private void isRefresh(Boolean isRefresh) {

        if (isRefresh) {
            refreshLayout.setRefreshing(true);

        } else {
            refreshLayout.setRefreshing(false);

        }
        setButtonForRefresh(backBtn);
        setButtonForRefresh(editBtn);
    }

    /**
     * Builds the text receipt into titleText, contentText and moneyText. The title is a recharge
     * voucher for recharges, otherwise a refund voucher when printBoolean is set and a payment
     * voucher when it is not.
     */
    private void getDate(boolean isCheck, boolean isPrint, OrderDetailItem orderDetailBean) {
        if (orderDetailBean == null) return;
        if (orderDetailBean.isRecharge()) {
            titleStr = "充值凭证";
        } else {
            if (printBoolean) {
                titleStr = "退款凭证";
            } else {
                titleStr = "付款凭证";
            }
        }
        try {
            // The merchant name defaults to the string "null". If it is missing, the store name is
            // used, unless the store name is also "null", which gives an empty header; for
            // example, a missing merchant and store "A" give the header "A".
            String mySharedPreferencesMerid = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("merchantName", "null");
            String storeName = "";
            if (TextUtils.isEmpty(orderDetailBean.getStoreName())) {
                storeName = mySharedPreferencesMerid;
            } else {
                storeName = orderDetailBean.getStoreName();
            }
            if (mySharedPreferencesMerid.equals("null")) {
                if (storeName.equals("null")) {
                    mySharedPreferencesMerid = "";
                } else {
                    mySharedPreferencesMerid = storeName;
                }
            }
            qrString = orderDetailBean.getQrcodeUrl();
            titleText = "\r\n" + mySharedPreferencesMerid + " \n\n";
            contentText = "*********   " + titleStr + "  *********\n\n";
            String realname = orderDetailBean.getRealname();
            String payTime = orderDetailBean.getPayTime();
            double sumRefundAmount = orderDetailBean.getSumRefundAmount();
            double realPayAmount = orderDetailBean.getRealPayAmount();
            String refundTime = orderDetailBean.getRefundTime();
            double discountAmount = orderDetailBean.getDiscountAmount();
            note = orderDetailBean.getNote();
            member = StringUtils.setPhoneDesensitization(orderDetailBean.getMobile());
            score = orderDetailBean.getScore();
            String availableAmount = String.valueOf(orderDetailBean.getAvailableAmount());
            availableScore = orderDetailBean.getAvailableScore();
            isMember = orderDetailBean.isMember();
            Integer giftType = orderDetailBean.getGiftType();
            String channelText = orderDetailBean.getChannelText();
            orderNumberStr = orderDetailBean.getOrderNumber();
            String orderAmount = String.valueOf(orderDetailBean.getOrderAmount());
            String realPaySumFund = "退款金额：";
            // With isPrint the labels read as payment amount and total refunded, and a refund time
            // line is added for non-recharge orders.
            String orderSumPay = orderDetailBean.isRecharge() ? "充值金额：" : isPrint ? "支付金额：" : "订单金额：";
            realPaySumFund = orderDetailBean.isRecharge() ? "退款金额：" : isPrint ? "总 退 款：" : "退款金额：";
            contentText = contentText + "门 店 名：" + storeName + "\r\n";
            contentText = contentText + "收 银 员：" + realname + "\r\n";
            if (orderDetailBean.isRecharge()) {
                contentText = contentText + "交易单号：\r\n " + orderNumberStr + "\r\n";
                contentText = contentText + "充值方式：" + methodText + "\r\n";
                contentText = contentText + "充值状态：" + statusText + "\r\n";
                contentText = contentText + "充值平台：" + channelText + "\r\n";
                contentText = contentText + "充值时间：" + payTime + "\r\n";
                contentText = contentText + orderSumPay + orderAmount + "\r\n";
                if (giftType == 0) {
                    contentText = contentText + "赠送积分：" + String.valueOf(orderDetailBean.getGiftScore()) + "\r\n";
                } else if (giftType == 1) {
                    contentText = contentText + "赠送金额：" + String.valueOf(orderDetailBean.getGiftAmount()) + "\r\n";
                }
            } else {
                contentText = contentText + "订单编号：\r\n " + orderNumberStr + "\r\n";
                contentText = contentText + "支付方式：" + methodText + "\r\n";
                contentText = contentText + "支付状态：" + statusText + "\r\n";
                contentText = contentText + "支付终端：" + channelText + "\r\n";
                contentText = contentText + "支付时间：" + payTime + "\r\n";
                if (isPrint) {
                    contentText = contentText + "退款时间：" + refundTime + "\r\n";
                }
                contentText = contentText + orderSumPay + orderAmount + "\r\n";
                contentText = contentText + "优惠金额：" + discountAmount + "\r\n";
            }
            // Member lines are only written for statuses 1, 3 and 5 on member or recharge orders;
            // status 1 labels the points as earned, the others as deducted.
            String scoreText = orderStatusText == 1 ? "本次积分：" : "扣除积分：";
            if ((orderStatusText == 1 || orderStatusText == 3 || orderStatusText == 5 ) && (isMember || isRecharge)) {
                if (!TextUtils.isEmpty(member)) {
                    contentText = contentText + "顾客手机号：" + member + "\r\n";
                }
                if (!isRecharge) {
                    contentText = contentText + scoreText + score + "\r\n";
                }
                contentText = contentText + "储值余额：" + availableAmount + "\r\n";
                if (!orderDetailBean.isRecharge() || giftType == 0) {
                    contentText = contentText + "可用积分：" + availableScore + "\r\n";
                }
            }
            // A total refund line appears only when some amount has been refunded.
            if (sumRefundAmount != 0.0) {
                contentText = contentText + realPaySumFund + sumRefundAmount + "\r\n";
            }
            if (orderDetailBean.isRecharge()) {
                contentText = contentText + "顾客实储：" + "\r\n";
                moneyText = "RMB：" + realPayAmount + "\n\n";
            } else {
                // For refund printing the amount comes from orderDetailAction.getBackMoney(); when
                // that is null, no amount line is written and moneyText is empty.
                if (isPrint) {
                    String money = orderDetailAction.getBackMoney();
                    if (money != null) {
                        contentText = contentText + "本次退款：" + "\r\n";
                        moneyText = "　  　　　RMB：" + money + "\n\n";
                    } else {
                        moneyText = "";
                    }
                } else {
                    contentText = contentText + "顾客实付：" + "\r\n";
                    moneyText = "　  　　　RMB：" + realPayAmount + "\n\n";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * status is 0 payment, 1 refund or 2 recharge, and url is the invoice link or empty. Nothing
     * is printed until orderDetailBean exists, and statusText, methodText, member and score come
     * from earlier loads.
     */
    private void printBillDetail(int status, String url) {

        if (orderDetailBean != null) {
            SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
            // Here a missing merchant name is null, not "null". It falls back to the store name,
            // and to an empty string when both are absent.
            String mySharedPreferencesMerchantName = mySharedPreferences.getString("merchantName", null);
            // PRINT_STRING holds the user's own receipt text, passed as the second argument.
            String mySharedPreferencesStoreName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("PRINT_STRING", "");
            String storeName = "";
            if (TextUtils.isEmpty(orderDetailBean.getStoreName())) {
                storeName = mySharedPreferencesMerchantName;
            } else {
                storeName = orderDetailBean.getStoreName();
            }
            if (TextUtils.isEmpty(mySharedPreferencesMerchantName)) {
                if (storeName == null) {
                    mySharedPreferencesMerchantName = "";
                } else {
                    mySharedPreferencesMerchantName = storeName;
                }
            }
            String moneyText = "";

            // A refund receipt prints the amount held by orderDetailAction; every other receipt
            // prints the formatted real paid amount.
            if (status == 1) {
                moneyText = orderDetailAction.getBackMoney();
            } else {
                moneyText = StringUtils.doubleForText(orderDetailBean.getRealPayAmount());
            }
            url = TextUtils.isEmpty(url) ? "" : url;
            // The QR-code name is only sent for channel 5 orders, matching the row setContent
            // shows.
            String qrName = orderDetailBean.getChannel() == 5 ? orderDetailBean.getQrcodeName() : null;
            PrintManage printManage = new PrintManage();
            printManage.printBillDetail(
                    mySharedPreferencesMerchantName,     //商户名
                    mySharedPreferencesStoreName,        //打印文案
                    status,                              // 0 支付 1 退款 2 充值
                    storeName,                           //门店名
                    orderDetailBean.getRealname(),       //收银员
                    orderDetailBean.getRefunder(),       //退款人
                    orderDetailBean.getOrderNumber(),   //交易单号
                    methodText,                          //支付方式
                    statusText,                          //支付状态
                    orderDetailBean.getChannelText(),   //支付终端
                    orderDetailBean.getPayTime(),         //支付时间
                    orderDetailBean.getRefundTime(),     //退款时间
                    StringUtils.doubleForText(orderDetailBean.getOrderAmount()),
                    StringUtils.doubleForText(orderDetailBean.getDiscountAmount()),
                    member,  //顾客手机号
                    String.valueOf(score),     //积分
                    StringUtils.doubleForText(orderDetailBean.getAvailableAmount()),
                    String.valueOf(orderDetailBean.getAvailableScore()),    //可用积分
                    StringUtils.doubleForText(orderDetailBean.getSumRefundAmount()),
                    moneyText,
                    url,
                    orderStatusText,
                    orderDetailBean.isMember(),
                    orderDetailBean.getGiftType(),
                    String.valueOf(orderDetailBean.getGiftScore()),
                    StringUtils.doubleForText(orderDetailBean.getGiftAmount()),
                    orderDetailBean.getNote(), qrName);
        }
    }
}
