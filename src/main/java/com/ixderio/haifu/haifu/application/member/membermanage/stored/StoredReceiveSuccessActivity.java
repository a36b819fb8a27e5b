/*
 * Shows the outcome of a member's stored-value top-up and prints a receipt for it. onCreate reads
 * the custom print line from shared preferences under "PRINT_STRING". It then builds the toolbar
 * and parses the JSON response passed in the "response" intent extra into a Response wrapping a
 * StoredReceiveBean. On success the bean is bound to the layout, its QR URL is kept, text fields
 * are built, and a receipt prints at once. The toolbar button prints it again. Both the back arrow
 * and the confirm button post an EventMsg carrying the activity name before finishing.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.stored;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.EventMsg;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.store.StoredReceiveBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityStoredReceiveSuccessBinding;
import com.ixderio.haifu.haifu.printer.PrintManage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class StoredReceiveSuccessActivity extends BasicActivity {
    private ActivityStoredReceiveSuccessBinding bind;
    /**
     * Null until a successful parse; printStoredDetail returns early while it is null, so a failed
     * or empty response never prints.
     */
    private StoredReceiveBean mStoredReceiveBean;
    private JSONObject dataObject;
    /**
     * Starts empty and is replaced by the bean's QR code URL before the first print, so every
     * printed receipt receives that URL.
     */
    private String qrString = "";
    /**
     * titleText, contentText, moneyText and titleSecText are filled as receipt text by getDate;
     * printStoredDetail later resets titleSecText.
     */
    private String titleText;
    private String contentText;
    private String moneyText;
    private String address;
    private String titleSecText="";
    private Context context;
    /**
     * Custom line from shared preferences, defaulting to an empty string, used as the second title
     * line on the receipt.
     */
    private String printStringYourself;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_stored_receive_success);

        // Set before innitLayout runs, because the bean and the error message both receive this
        // context.
        context=this;
         // Must be read before innitLayout, because innitLayout triggers the first print and that
         // print uses this value.
         printStringYourself = MyInfoUtils.getInstance(this).getMySharedPreferences()
                .getString("PRINT_STRING", "");
        initToolBar();
        innitLayout(getIntent());
    }

    private void initToolBar() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.czjg),getString(R.string.print)));
        // The function button is made visible here so the print action is reachable from the
        // toolbar.
        bind.toolBar.btnFuncotion.setVisibility(View.VISIBLE);
        bind.toolBar.btnFuncotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Block repeated taps for two seconds while printing
                bind.toolBar.btnFuncotion.setClickable(false);
                printStoredDetail();
                // Each tap starts a short-lived thread that only sleeps, so the UI thread is never
                // blocked. Taps during the two-second wait do nothing because the button is not
                // clickable.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            // 在主线程恢复按钮
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bind.toolBar.btnFuncotion.setClickable(true);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        });
        Toolbar toolbar = bind.toolBar.toolBar;
        // The action bar and back handling are set up only when the binding actually holds a
        // Toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts the same event as the confirm button, so listeners react the
                            // same way whichever exit the user takes.
                            EventBus.getDefault().post(new EventMsg("StoredReceiveSuccessActivity"));
                            finish();
                        }
                    });
        }
    }

    private void innitLayout(Intent intent) {
        // The extra may be absent; Gson returns null for a null string, and the null check below
        // then stops setup early.
        String response = intent.getStringExtra("response");
        try {
            // The anonymous TypeToken subclass keeps the generic type, so Gson parses the data
            // field as a StoredReceiveBean rather than a map.
            Response<StoredReceiveBean> mStoredReceiveBeanResponse = new Gson().fromJson(response, new TypeToken<Response<StoredReceiveBean>>() {
            }.getType());
            if (mStoredReceiveBeanResponse == null) {
                return;
            }
            // If the response reports failure, its error message is shown and nothing is bound or
            // printed.
            if (mStoredReceiveBeanResponse.isSuccess()) {
                mStoredReceiveBean = mStoredReceiveBeanResponse.getData();
                if (mStoredReceiveBean == null) {
                    return;
                }
                mStoredReceiveBean.setContext(context);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int widthPixels = dm.widthPixels;
                // Picks a text size from the screen width, for example 1080 px gives 17 and 600 px
                // gives 14. At 450 px or less the layout's own size stays.
                if (widthPixels > 1900) {
                    bind.twJiao.setTextSize(18);
                } else if (widthPixels > 980 && widthPixels <= 1900) {
                    bind.twJiao.setTextSize(17);
                } else if (widthPixels > 700 && widthPixels <= 980) {
                    bind.twJiao.setTextSize(16);
                } else if (widthPixels > 450 && widthPixels <= 700) {
                    bind.twJiao.setTextSize(14);
                }
                bind.setStoredReceiveBean(mStoredReceiveBean);
                // Assigned before printStoredDetail runs so the automatic first print already
                // carries the QR URL.
                qrString = mStoredReceiveBean.getQrcodeUrl();

                getDate(mStoredReceiveBean);

                // First print happens automatically; later prints come only from the toolbar
                // button.
                printStoredDetail();
            } else {
                ConstraintUtils.showMessageCenter(context, mStoredReceiveBeanResponse.getErrMsg());
            }
        } catch (Exception e) {
            // Parse or binding errors are only logged. The confirm listener below sits outside the
            // try, so it is attached in every case.
            e.printStackTrace();
        }

        bind.buttonQure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventMsg("StoredReceiveSuccessActivity"));
                finish();
            }
        });
    }

    /**
     * Builds the receipt text fields from the bean, replacing each missing value with a default:
     * an empty string, "0", "0.0" or zero.
     */
    private void getDate(StoredReceiveBean storedReceiveBean) {
        try {
            String merchantNameText;
            if (storedReceiveBean.getMerchantName() == null) {
                merchantNameText = "";
            } else {
                merchantNameText = storedReceiveBean.getMerchantName();
            }
            // An empty merchant name becomes an empty string, so the title never contains the text
            // "null".
            titleText = "\r\n" + merchantNameText + "\n\n";
            titleSecText = TextUtils.isEmpty(printStringYourself) ? "" : printStringYourself + "\n\n";
            contentText = "*********  充值凭证   *********\n\n";
            // When the store name is empty, the merchant name stands in for it.
            String storeName = TextUtils.isEmpty(storedReceiveBean.getStoreName()) ? merchantNameText : storedReceiveBean.getStoreName();
            String realname = TextUtils.isEmpty(storedReceiveBean.getRealname()) ? "" : storedReceiveBean.getRealname();
            String payMethod = TextUtils.isEmpty(storedReceiveBean.getPayMethod()) ? "" : storedReceiveBean.getPayMethod();
            String statusText = TextUtils.isEmpty(storedReceiveBean.getStatusText()) ? "" : storedReceiveBean.getStatusText();
            // A null amount becomes 0, so moneyText reads "RMB：0.0"; an amount of 100 gives
            // "RMB：100.0".
            double realPayAmount = storedReceiveBean.getRealPayAmount() == null ? 0 : storedReceiveBean.getRealPayAmount().doubleValue();

            String channelText = TextUtils.isEmpty(storedReceiveBean.getChannelText()) ? "" : storedReceiveBean.getChannelText();
            String orderAmount = TextUtils.isEmpty(storedReceiveBean.getOrderAmount()) ? "0.0" : storedReceiveBean.getOrderAmount();

            String giftScore = TextUtils.isEmpty(storedReceiveBean.getGiftScore())?"0":storedReceiveBean.getGiftScore();
            String giftAmount = TextUtils.isEmpty(storedReceiveBean.getGiftAmount())?"0.0":storedReceiveBean.getGiftAmount();
            // A null gift type is treated as -1, the same as an explicit -1, so neither gift line
            // is added.
            int giftType = storedReceiveBean.getGiftType()==null|| storedReceiveBean.getGiftType()==-1?-1:storedReceiveBean.getGiftType();

            String payTime = TextUtils.isEmpty(storedReceiveBean.getPayTime()) ? "" : storedReceiveBean.getPayTime();
            // The mobile number is masked through setPhoneDesensitization only when present; an
            // empty number leaves its line out later.
            String memberMobile = TextUtils.isEmpty(storedReceiveBean.getMemberMobile()) ? "" : StringUtils.setPhoneDesensitization(storedReceiveBean.getMemberMobile());
            String availableAmount = TextUtils.isEmpty(storedReceiveBean.getAvailableAmount()) ? "0.0" : storedReceiveBean.getAvailableAmount();
            long availableScore = storedReceiveBean.getAvailableScore() == null ? 0 : storedReceiveBean.getAvailableScore().longValue();

            String orderNumber = TextUtils.isEmpty(storedReceiveBean.getOrderNumber()) ? "" : storedReceiveBean.getOrderNumber();

            // contentText already holds the header line, and each field below is appended as one
            // CRLF-terminated line in a fixed order.
            contentText += "门 店 名：" + storeName + "\r\n";
            contentText += "收 银 员：" + realname + "\r\n";
            contentText += "交易单号：" + "\r\n " + orderNumber + "\r\n";
            contentText += "充值方式：" + payMethod + "\r\n";
            contentText += "充值状态：" + statusText + "\r\n";
            contentText += "充值平台：" + channelText + "\r\n";
            contentText += "充值时间：" + payTime + "\r\n";
            contentText += "充值金额：" + orderAmount + "\r\n";
            // Gift type 0 appends the gift score line and type 1 appends the gift amount line; any
            // other value appends neither.
            if (giftType==0){
                contentText += "赠送积分：" + giftScore + "\r\n";
            }else if (giftType==1){
                contentText += "赠送金额：" + giftAmount + "\r\n";
            }
            if (!TextUtils.isEmpty(memberMobile))
                contentText += "顾客手机号：" + memberMobile + "\r\n";
            contentText += "储值余额：" + availableAmount + "\r\n";
            // The available score line appears only for gift type 0, matching the gift score line
            // above.
            if (giftType==0){
                contentText += "可用积分：" + availableScore + "\r\n";
            }


            contentText += "顾客实储：" + "\r\n";


            moneyText = "RMB：" + realPayAmount + "\n\n";
        } catch (Exception e) {
            // Any exception is only logged, and fields assigned before the failure keep their new
            // values.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the bean is parsed, then recomputes each field with the same defaults as
     * getDate and hands them to PrintManage. It runs once after parsing and again on each toolbar
     * tap.
     */
    private void printStoredDetail() {
        if (mStoredReceiveBean == null) {
            return;
        }
        String merchantNameText;
        if (mStoredReceiveBean.getMerchantName() == null) {
            merchantNameText = "";
        } else {
            merchantNameText = mStoredReceiveBean.getMerchantName();
        }
        // Overwrites the field without the trailing blank lines getDate adds, so the printer gets
        // the bare custom line.
        titleSecText = TextUtils.isEmpty(printStringYourself) ? "" : printStringYourself ;
        String storeName = TextUtils.isEmpty(mStoredReceiveBean.getStoreName()) ? merchantNameText :mStoredReceiveBean.getStoreName();
        String realname = TextUtils.isEmpty(mStoredReceiveBean.getRealname()) ? "" : mStoredReceiveBean.getRealname();

        String orderNumber = TextUtils.isEmpty(mStoredReceiveBean.getOrderNumber()) ? "" : mStoredReceiveBean.getOrderNumber();
        String payMethod = TextUtils.isEmpty(mStoredReceiveBean.getPayMethod()) ? "" : mStoredReceiveBean.getPayMethod();
        String statusText = TextUtils.isEmpty(mStoredReceiveBean.getStatusText()) ? "" : mStoredReceiveBean.getStatusText();
        String channelText = TextUtils.isEmpty(mStoredReceiveBean.getChannelText()) ? "" : mStoredReceiveBean.getChannelText();
        String payTime = TextUtils.isEmpty(mStoredReceiveBean.getPayTime()) ? "" : mStoredReceiveBean.getPayTime();
        String orderAmount = TextUtils.isEmpty(mStoredReceiveBean.getOrderAmount()) ? "0.0" : mStoredReceiveBean.getOrderAmount();

        // Masked in the same way as on screen, so the printed receipt never shows the full mobile
        // number.
        String memberMobile = TextUtils.isEmpty(mStoredReceiveBean.getMemberMobile()) ? "" : StringUtils.setPhoneDesensitization(mStoredReceiveBean.getMemberMobile());
        String availableAmount = TextUtils.isEmpty(mStoredReceiveBean.getAvailableAmount()) ? "0.0" : mStoredReceiveBean.getAvailableAmount();
        long availableScore = mStoredReceiveBean.getAvailableScore() == null ? 0 : mStoredReceiveBean.getAvailableScore().longValue();

        //储值金额  //	顾客实储
        double realPayAmount = mStoredReceiveBean.getRealPayAmount() == null ? 0 : mStoredReceiveBean.getRealPayAmount().doubleValue();

        //赠送
        String giftScore = TextUtils.isEmpty(mStoredReceiveBean.getGiftScore())?"0":mStoredReceiveBean.getGiftScore();
        String giftAmount = TextUtils.isEmpty(mStoredReceiveBean.getGiftAmount())?"0.0":mStoredReceiveBean.getGiftAmount();
        // Normalised as in getDate, so a null gift type reaches the printer as -1.
        int giftType = mStoredReceiveBean.getGiftType()==null|| mStoredReceiveBean.getGiftType()==-1?-1:mStoredReceiveBean.getGiftType();

        // Arguments are positional; the literals 2, "0", 1, true, the empty strings and the final
        // null go to printBillDetail unchanged, alongside the normalised bean fields and qrString.
        new PrintManage().printBillDetail(merchantNameText, titleSecText, 2, storeName, realname, "", orderNumber, payMethod, statusText, channelText, payTime, "", orderAmount,
                "", memberMobile,"", availableAmount, String.valueOf(availableScore),"0",String.valueOf(realPayAmount),qrString,1,true,giftType,giftScore,giftAmount,"",null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
