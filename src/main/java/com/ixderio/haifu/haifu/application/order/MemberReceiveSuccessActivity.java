/*
 * Shows the result of a member payment, passed in the launching intent under "data" as a
 * MemberPayBean, binds it to the layout and prints a receipt once automatically on open. onCreate
 * reads the PRINT_STRING preference before setting up the toolbar and layout, because the
 * automatic print in innitLayout uses it. The toolbar's print button reprints through the same
 * printData path, which reads the merchant name from shared preferences and hands the receipt
 * fields to PrintManage. getDate separately assembles a plain-text receipt into the mTitleText,
 * mTitleSecText, mContentText and mMoneyText fields.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityMemberReceiveSuccessBinding;
import com.ixderio.haifu.haifu.printer.PrintManage;

public class MemberReceiveSuccessActivity extends BasicActivity {
    private ActivityMemberReceiveSuccessBinding mBind;
    private String mContentText;
    private String mMoneyText;
    private Context mContext;
    private String mTitleText;
    private String mOrderNu;
    private String mQrString="";
    private String mTitleSecText = "";
    /**
     * Stays null unless innitLayout gets past the bean setup without an exception; printData does
     * nothing while it is null, so the print button then has no effect.
     */
    private MemberPayBean mMemberPayBean;
    private String mAddress;
    /**
     * Optional custom line read from the PRINT_STRING preference; it is an empty string when the
     * preference is unset.
     */
    private String mPrintStringYourself;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_member_receive_success);
        mContext = this;
        SharedPreferences  mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        mPrintStringYourself = mySharedPreferences.getString("PRINT_STRING","");
        initToolBar();
        innitLayout(getIntent());
    }

    private void initToolBar() {
        mBind.setToolbar(new ToolBar("收款结果", getString(R.string.print)));
        mBind.toolBar.btnFuncotion.setVisibility(View.VISIBLE);
        mBind.toolBar.btnFuncotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before printing and re-enabling it two seconds later from a
                // background thread stops repeated taps from queuing several prints. The re-enable
                // goes through runOnUiThread because views may only be touched on the main thread.
                mBind.toolBar.btnFuncotion.setClickable(false);
                printData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            // 在主线程恢复按钮
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBind.toolBar.btnFuncotion.setClickable(true);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        });
        // The back arrow just closes the screen, and it is wired only when the binding exposes a
        // toolbar view.
        if (mBind.toolBar.toolBar != null) {
            setSupportActionBar(mBind.toolBar.toolBar);
            mBind.toolBar.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void innitLayout(Intent intent) {
        // If the extra is missing, setContext throws a NullPointerException that the catch
        // swallows. The layout is then left unbound and mMemberPayBean null, yet the confirm
        // button below is still wired.
        MemberPayBean memberPayBean = (MemberPayBean) intent.getSerializableExtra("data");
        try {
            memberPayBean.setContext(mContext);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;//宽度
            // Order-number text size steps with screen width in pixels. For example, a
            // 1080-pixel-wide screen falls in the 980 to 1900 band and gets size 17, while widths
            // of 450 or less keep the layout's own size.
            if(width > 1900){
                mBind.twOrderNumValue.setTextSize(18);
            } else  if( width > 980 && width <= 1900){
                mBind.twOrderNumValue.setTextSize(17);
            } else  if( width > 700 && width <= 980 ){
                mBind.twOrderNumValue.setTextSize(16);
            } else  if( width > 450 && width <= 700 ){
                mBind.twOrderNumValue.setTextSize(14);
            }

            mBind.setMemberPayBean(memberPayBean);
            getDate(memberPayBean);
            // The field must be set before printData, which checks it, so this assignment is what
            // enables the one automatic print.
            mMemberPayBean = memberPayBean;
            printData();
        }catch (Exception e){
            e.printStackTrace();
        }
        mBind.buttonQure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void printData() {
        if(mMemberPayBean != null){
            SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(mContext).getMySharedPreferences();
            // merchantName is the receipt's main heading and also the fallback when the bean has
            // no store name.
            String merchantName = mySharedPreferences.getString("merchantName", "");

            String printMchName = "";
            if (!TextUtils.isEmpty(mPrintStringYourself)){
                printMchName =  mPrintStringYourself;
            }
            String storeName = mMemberPayBean.getStoreName();
            if (TextUtils.isEmpty(storeName)) {
                storeName = merchantName;
            }
            String cashierName = mMemberPayBean.getCashierName();
            // The mobile number is masked by StringUtils before printing, and the fixed 0 and
            // empty strings fill the remaining parameters with constants.
            new PrintManage().printBillDetail(merchantName,printMchName,0,storeName,cashierName,mMemberPayBean.getOrderNumber(),
                    mMemberPayBean.getPayTypeText(),mMemberPayBean.getPayStatusText(),mMemberPayBean.getPayTerminalText(), mMemberPayBean.getPayTime(),
                    mMemberPayBean.getTotalFee(),mMemberPayBean.getDiscountFee(),StringUtils.setPhoneDesensitization(mMemberPayBean.getMobile()),
                    mMemberPayBean.getAvailableBalance(),mMemberPayBean.getScore(),mMemberPayBean.getAvailableScore(),mMemberPayBean.getRealPayFee(),
                    "",mQrString, "");
        }
    }

    /**
     * Builds the text receipt: a heading line, then one CRLF-terminated label-value line per
     * field, with the customer-paid amount kept apart in mMoneyText. A non-empty store name
     * replaces merchantName for the store line only, because mTitleText is taken first. The phone
     * line is added only when a mobile number exists, and it is masked. Other values are appended
     * as returned, so a null getter result appears as the text null. Any exception stops the build
     * and leaves mContentText partly filled.
     */
    private void getDate(MemberPayBean memberPayBean) {

        try{
            SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(mContext).getMySharedPreferences();
            String merchantName = mySharedPreferences.getString("merchantName", "");
            if (merchantName == null) {
                merchantName = "";
            }
            mTitleText = merchantName;
            mTitleSecText = TextUtils.isEmpty(mPrintStringYourself)? "" : mPrintStringYourself;
            mContentText = "*********  " + "付款凭证" + "   *********\n\n";
            String storeName = memberPayBean.getStoreName();
            if (!TextUtils.isEmpty(storeName)){
                merchantName = storeName;
            }
            String cashierName = memberPayBean.getCashierName();
            if(TextUtils.isEmpty(cashierName)){
                cashierName ="";
            }
            mOrderNu = memberPayBean.getOrderNumber();
            if(TextUtils.isEmpty(mOrderNu)){
                mOrderNu = "";
            }
            String payType = memberPayBean.getPayTypeText();
            String payStatus = memberPayBean.getPayStatusText();
            String payTerminal = memberPayBean.getPayTerminalText();
            String payTime = memberPayBean.getPayTime();
            String totalFee = memberPayBean.getTotalFee();
            String discountFee = memberPayBean.getDiscountFee();
            String mobile = "";
            if (!TextUtils.isEmpty(memberPayBean.getMobile())){
                mobile = StringUtils.setPhoneDesensitization(memberPayBean.getMobile());
            }
            String availableBalance = memberPayBean.getAvailableBalance();
            String score = memberPayBean.getScore();
            String availableScore = memberPayBean.getAvailableScore();
            String realPayFee = memberPayBean.getRealPayFee();
            mContentText += "门 店 名："+merchantName+"\r\n";
            mContentText += "收 银 员："+cashierName+"\r\n";
            mContentText += "订单编号：\r\n "+mOrderNu+"\r\n";
            mContentText += "支付方式："+payType+"\r\n";
            mContentText += "支付状态："+payStatus+"\r\n";
            mContentText += "付款平台："+payTerminal+"\r\n";
            mContentText += "支付时间："+payTime+"\r\n";
            mContentText += "订单金额："+totalFee+"\r\n";
            mContentText += "会员优惠："+discountFee+"\r\n";
            if(!TextUtils.isEmpty(mobile)){
                mContentText += "顾客手机号："+mobile+"\r\n";
            }
            mContentText += "储值余额："+availableBalance+"\r\n";
            mContentText += "本次积分："+score+"\r\n";
            mContentText += "可用积分："+availableScore+"\r\n";
            mContentText += "顾客扣款："+"\r\n";
            mMoneyText = "\u3000  \u3000\u3000\u3000RMB："+realPayFee+"\n\n";
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
