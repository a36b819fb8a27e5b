/*
 * Formats receipts and sends them to the machine's printer: payment, refund and recharge slips,
 * plus a flow report that lists single payments and per-channel totals. Each print method reads
 * the copy count and the pause between copies from shared preferences and calls checkPrint once.
 * For each copy it builds text blocks with getSplicedText, which drops null lines and joins the
 * rest with newlines, pushes them through the Printable, and ends the copy with feedPaper and
 * flushPrint. The Printable comes from MachineManage when the object is built, and init and close
 * forward to it only when one was supplied. Print switches in the same preferences can stop a slip
 * with an on-screen message before anything is sent.
 */
package com.ixderio.haifu.haifu.printer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.machine.MachineManage;
import com.ixderio.haifu.haifu.printer.itf.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one Printable per instance. mCount and mDelay are overwritten at the start of every print
 * call, so they only ever describe the most recent call.
 */
public class PrintManage {
    /**
     * Taken from the current machine in the constructor. init and close skip their call when it is
     * null.
     */
    private Printable mPrintable;
    private Context mContext = MyApplication.getContext();
    /**
     * Number of copies per print call, read from "printCount" with a default of 1. A stored 0
     * means the loops print nothing after checkPrint.
     */
    private int mCount;
    /**
     * Pause between copies in milliseconds. "printDelayTime" is stored in seconds and multiplied
     * by 1000, so the default 1 gives 1000 and a stored 3 gives 3000.
     */
    private int mDelay;
    /**
     * Account preference store, fetched once at construction. Every print call reads the copy
     * count, the delay and the print switches from it.
     */
    private SharedPreferences mSharedPreferences = AccountUtils.getInstance(mContext).getMySharedPreferences();

    /*
     * desc: 构造函数
     * 参数: 0
     */
    public PrintManage() {
        // The Printable is looked up only here, so this instance keeps using the one it got at
        // construction.
        this.mPrintable = MachineManage.getMachine().getPrintable();
    }

    /*
     * desc: 初始化打印机
     * 参数: 0
     */
    public void init() {
        // A machine that supplies no Printable turns init into a no-op.
        if (mPrintable != null) {
            this.mPrintable.init();
        }
    }

    /*
     * desc: 打印交易明细
     * 参数: 28, billType 0 付款 / 1 退款 / 2 充值
     */
    public void printBillDetail(String header, String headerTop, int billType, String storeName, String cashierName, String refundMen,
                                String orderSn, String payUserIdTitle, String orderPayStatus, String payUserType, String finishTime, String refundFinishTime,
                                String totalAmt, String discountAmt, String linktel, String orderScore, String orderBalance, String customerIntegral,
                                String refundAmt, String printAmt, String qrcodeUrl, int orderType, boolean isMember, int gift_type, String gift_score, String gift_amount, String remark,String auth_code) {
        // 打印次数
        mCount = mSharedPreferences.getInt("printCount", 1);
        // 打印延迟时间
        mDelay = mSharedPreferences.getInt("printDelayTime", 1) * 1000;

        // Both switches default to true, so a device with no saved setting prints. Only payment
        // (billType 0) and refund (billType 1) slips are gated; a recharge slip (billType 2)
        // prints whatever either switch says.
        boolean isPrinterOpenCurrent = mSharedPreferences.getBoolean("isPrinterOpenCurrent", true);
        boolean isBackPrinterOpenCurrent = mSharedPreferences.getBoolean("isBackPrinterOpenCurrent", true);


        // Returning here skips checkPrint and every copy, and the user only gets the message.
        if (!isPrinterOpenCurrent && billType == 0) {
            ConstraintUtils.showMessageCenter(mContext, "付款凭证打印开关未打开，请到设置页设置");
            return;
        }

        if (!isBackPrinterOpenCurrent && billType == 1) {
            ConstraintUtils.showMessageCenter(mContext, "退款凭证打印开关未打开，请到设置页设置");
            return;
        }
        // 校验是否可以打印
        mPrintable.checkPrint();
        // 循环打印不同联
        for (int i = 0; i < mCount; i++) {
            // 打印头部
            mPrintable.printText(header, true, true);
            // Refund slips never print the second header. For the other types an empty or null
            // headerTop is skipped, and when it is printed a blank line comes before it.
            if (!TextUtils.isEmpty(headerTop) && billType != 1) {
                // 打印空一行
                mPrintable.printText("", true, false);
                mPrintable.printText(headerTop, true, true);
            }
            // 打印数据
            mPrintable.printText(getSplicedText(
                    "",
                    "**********  " + getBillType(billType) + "  **********",
                    "",
                    "门店名称：" + getEmptyWrapText(storeName),
                    "收 银 员：" + getEmptyWrapText(cashierName),
                    billType != 2 && !TextUtils.isEmpty(refundMen)
                            ? "退 款 人：" + refundMen : null,
                    billType != 2 ? "订单编号：" : null,
                    billType == 2 ? "交易单号：" : null,
                    orderSn,
                    billType != 2 ? "支付方式：" + getEmptyWrapText(payUserIdTitle) : null,
                    billType != 2 ? "支付状态：" + getEmptyWrapText(orderPayStatus) : null,
                    billType != 2 ? "支付终端：" + getEmptyWrapText(payUserType) : null,
                    billType != 2 && !TextUtils.isEmpty(auth_code)
                            ? "二 维 码：" + getEmptyWrapText(auth_code) : null,
                    billType != 2 ? "支付时间：" + getEmptyWrapText(finishTime) : null,
                    billType == 1 ? "退款时间：" + getEmptyWrapText(refundFinishTime): null,
                    billType != 2 ? "订单金额：" + getEmptyWrapText(totalAmt) : null,
                    billType != 2 ? "优惠金额：" + getEmptyWrapText(discountAmt) : null,

                    billType == 2 ? "充值方式：" + getEmptyWrapText(payUserIdTitle) : null,
                    billType == 2 ? "充值状态：" + getEmptyWrapText(orderPayStatus) : null,
                    billType == 2 ? "充值平台：" + getEmptyWrapText(payUserType) : null,
                    billType == 2 ? "充值时间：" + getEmptyWrapText(finishTime) : null,
                    billType == 2 ? "充值金额：" + getEmptyWrapText(totalAmt) : null,

                    billType == 2 && gift_type == 0 ?
                            "赠送积分：" + gift_score : null, // 储值送积分
                    billType == 2 && gift_type == 1 ?
                            "赠送金额：" + gift_amount : null, // 储值送赠金

                    getCustomerPhoneNum(billType, orderType, isMember, linktel),
                    getIntegral(billType, orderType, isMember, orderScore),
                    getStoreBalance(billType, orderType, isMember, orderBalance),
                    getIntegralAvailable(billType, orderType, isMember, gift_type, customerIntegral),
                    Double.valueOf(refundAmt) != 0 && billType == 0
                            ? "退款金额：" + refundAmt : null,
                    Double.valueOf(refundAmt) != 0 && billType == 1
                            ? "总 退 款：" + refundAmt : null,
                    Double.valueOf(refundAmt) != 0 && billType == 2
                            ? "退款金额：" + refundAmt : null,
                    billType == 0 ? "顾客实付：" : null,
                    billType == 1 && printAmt != null ? "本次退款：" : null,
                    billType == 2 ? "顾客实储：" : null
            ), false, false);
            // 打印金额放大
            if (billType != 1 || printAmt != null) {
                // The data block above switches whole rows on billType. Payment and refund rows
                // are null for a recharge and recharge rows are null otherwise, so getSplicedText
                // leaves them out. The order number label and orderSn sit on separate lines. The
                // block ends with a label ("顾客实付：" for payments, "本次退款：" for refunds with a
                // printAmt, "顾客实储：" for recharges), and this amount follows it. A refund with a
                // null printAmt gets neither label nor amount. refundAmt goes through
                // Double.valueOf, so it must be numeric text: null or "" throws.
                mPrintable.printText("RMB:" + printAmt, true, true);
            }
            // 打印签名和备注
            mPrintable.printText(getSplicedText(
                    "",
                    "签　　名：____________",
                    "",
                    "备　　注：" + remark,
                    "",
                    billType == 0 ? "**********   退款码   **********" : null,
                    billType == 1 ? "********** completed ***********" : null),
                    false, false);
            // 打印条形码
            if (billType == 0) {
                // Only payment slips get a barcode of orderSn, printed under the refund-code
                // banner that the block above ends with. Refund slips end with the completed
                // banner instead, and recharge slips have neither.
                mPrintable.printBarcode(orderSn);
            }
            // 打印尾部
            if (billType == 2) {
                // The closing reminder lines are printed only on recharge slips.
                mPrintable.printText(getSplicedText(
                        "请仔细核对小票，并妥善保管",
                        "如有疑问请与门店总台联系"), true, true);
            }
            // 打印发票提示
            if (!TextUtils.isEmpty(qrcodeUrl) && billType != 2) {
                // Payment and refund slips get the invoice prompt and QR code whenever qrcodeUrl
                // is non-empty. Recharge slips skip both even when a URL is given.
                mPrintable.printText(getSplicedText(
                        "",
                        "可在30日内扫码开具发票"), true, false);
                // 打印二维码
                mPrintable.printQrcode(qrcodeUrl);
            }
            // 打印走纸空行
            mPrintable.feedPaper();
            // 清空打印缓存
            mPrintable.flushPrint();
            // 打印延迟
            if (i != mCount - 1) {
                // There is no pause after the last copy. With mCount 3 the delay runs after copies
                // 1 and 2 only; with the default 1 it never runs.
                mPrintable.delay(mDelay);
            }
        }
    }

    /*
     * desc: 打印交易明细
     * 参数: 20, billType 0 付款 / 1 退款
     */
    public void printBillDetail(String header, String headerTop, int billType, String storeName, String cashierName,
                                String orderSn, String payUserIdTitle, String orderPayStatus, String payUserType, String finishTime,
                                String totalAmt, String discountAmt, String linktel, String storeBalance,
                                String customerIntegral, String usable_credit_score, String printAmt, String refundAmount,
                                String qrcodeUrl, String remark) {
        // 打印次数
        mCount = mSharedPreferences.getInt("printCount", 1);
        // 打印延迟时间
        mDelay = mSharedPreferences.getInt("printDelayTime", 1) * 1000;

        // This overload reads only the payment switch and stops both payment and refund slips when
        // it is off. There is no separate refund switch here as in the 28-argument overload.
        boolean isPrinterOpenCurrent = mSharedPreferences.getBoolean("isPrinterOpenCurrent", true);

        if (!isPrinterOpenCurrent) {
            ConstraintUtils.showMessageCenter(mContext, "付款凭证打印开关未打开，请到设置页设置");
            return;
        }
        // 校验是否可以打印
        mPrintable.checkPrint();
        // 循环打印不同联
        for (int i = 0; i < mCount; i++) {
            // 打印头部
            mPrintable.printText(header, true, true);
            // Rows here are chosen only by billType 0 or 1. Any other value drops the terminal,
            // time and amount rows. Its last label falls to the else branch, "本次退款：", and
            // getBillType gives it an empty title.
            if (!TextUtils.isEmpty(headerTop) && billType != 1) {
                // 打印空一行
                mPrintable.printText("", true, false);
                mPrintable.printText(headerTop, true, true);
            }
            // 打印数据
            mPrintable.printText(getSplicedText("",
                    "**********  " + getBillType(billType) + "  **********",
                    "", "门 店 名：" + getEmptyWrapText(storeName),
                    "收 银 员：" + getEmptyWrapText(cashierName),
                    "订单编号：",
                    orderSn,
                    "支付方式：" + getEmptyWrapText(payUserIdTitle),
                    "支付状态：" + getEmptyWrapText(orderPayStatus),
                    billType == 0 ? "支付终端：" + getEmptyWrapText(payUserType) : null,
                    billType == 1 ? "退款平台：" + getEmptyWrapText(payUserType) : null,
                    billType == 0 ? "支付时间：" + getEmptyWrapText(finishTime) : null,
                    billType == 1 ? "退款时间：" + getEmptyWrapText(finishTime) : null,
                    billType == 0 ? "订单金额：" + getEmptyWrapText(totalAmt) : null,
                    billType == 0 ? "会员优惠：" + getEmptyWrapText(discountAmt) : null,
                    TextUtils.isEmpty(linktel) ? null : "顾客手机号：" + linktel,
                    "储值余额：" + storeBalance,
                    billType == 0 ? "本次积分：" + customerIntegral : null,
                    billType == 1 ? "扣除积分：" + customerIntegral : null,
                    "可用积分：" + usable_credit_score,
                    billType == 1 ? "总 退 款：" + refundAmount : null,
                    billType == 0 ? "顾客扣款：" : "本次退款："
            ), false, false);
            // 打印金额放大
            mPrintable.printText("RMB:" + printAmt, true, true);
            // 打印签名和备注
            mPrintable.printText(getSplicedText(
                    "",
                    "签　　名：____________",
                    "",
                    "备　　注：" + remark,
                    "",
                    billType == 0 ? "**********   退款码   **********" : null,
                    billType == 1 ? "********** completed ***********" : null),
                    false, false);
            // 打印条形码
            if (billType == 0) {
                // Barcode again only for payments. The balance and available-points rows above are
                // added without a check, so a null storeBalance or usable_credit_score prints as
                // the text "null".
                mPrintable.printBarcode(orderSn);
            }
            // 打印发票提示
            if (!TextUtils.isEmpty(qrcodeUrl)) {
                // The invoice prompt here depends only on qrcodeUrl, not on billType. It has two
                // text lines instead of one.
                mPrintable.printText(getSplicedText("",
                        "可扫描二维码进行电子发票申请",
                        "开票有效期为交易日起30天"), true, false);
                // 打印二维码
                mPrintable.printQrcode(qrcodeUrl);
            }
            // 打印走纸空行
            mPrintable.feedPaper();
            // 清空打印缓存
            mPrintable.flushPrint();
            // 打印延迟
            if (i != mCount - 1) {
                // Same rule as the other overload: no pause after the final copy.
                mPrintable.delay(mDelay);
            }
        }
    }


    /*
     * desc: 打印流水明细
     * 参数: 4
     */
    public void printBillFlowNew(String header, String headerTop, ResponsePrintStatistics response, List<Flowable> list) {
        //打印次数
        mCount = mSharedPreferences.getInt("printCount", 1);
        //打印延迟时间
        mDelay = mSharedPreferences.getInt("printDelayTime", 1) * 1000;
        //检查是否可以打印
        mPrintable.checkPrint();
        // Flow reports are not gated by the payment or refund switches. Only the detail switch,
        // read inside the text builder, changes their content.
        for (int i = 0; i < mCount; i++) {
            // getSplicedText(header, "") gives header plus one trailing newline, so "Shop" becomes
            // "Shop\n". A null header is dropped and yields "".
            mPrintable.printText(getSplicedText(header, ""), true, true);
            // The report text is rebuilt for every copy, so the detail switch and the operator
            // name are read again each time.
            mPrintable.printText(getBillFlowTextNew(response, list), false, false);
            mPrintable.feedPaper();
            mPrintable.flushPrint();
            // Same copy pause as the receipt methods, skipped after the last copy.
            if(i != mCount - 1)
                mPrintable.delay(mDelay);
        }
    }

    /*
     * desc: 打印流水明细
     * 参数: 4
     */
    public void printBillFlow(String header, String headerTop, ResponsePrintStatistics response, List<Flowable> list) {
        //打印次数
        mCount = mSharedPreferences.getInt("printCount", 1);
        //打印延迟时间
        mDelay = mSharedPreferences.getInt("printDelayTime", 1) * 1000;
        //检查是否可以打印
        mPrintable.checkPrint();
        // Same copy loop as printBillFlowNew, but it uses the older layout from getBillFlowText.
        for (int i = 0; i < mCount; i++) {
            mPrintable.printText(getSplicedText(header, ""), true, true);
            // getBillFlowText calls list.size() with no null check, so this path needs a non-null
            // list, while getBillFlowTextNew accepts null.
            mPrintable.printText(getBillFlowText(response, list), false, false);
            mPrintable.feedPaper();
            mPrintable.flushPrint();
            if(i != mCount - 1)
                mPrintable.delay(mDelay);
        }
    }

    /*
     * desc: 关闭打印机
     * 参数: 0
     */
    public void close() {
        // As with init, a machine without a Printable makes close do nothing.
        if (mPrintable != null) {
            mPrintable.close();
        }
    }

    /*
     * desc: 获取顾客手机号
     * 参数: 4
     * 返回: String
     */
    private String getCustomerPhoneNum(int billType, int orderType, boolean isMember, String linktel) {
        // Recharge slips (billType 2) show the phone even for non-members; payments and refunds
        // need isMember. Example: billType 0, orderType 3, isMember false returns null. billType
        // 2, orderType 3 with a non-empty linktel returns the phone row.
        if (isOrderNormal(orderType) && (isMember || billType == 2) && !TextUtils.isEmpty(linktel)) {
            return "顾客手机号：" + linktel;
        }
        return null;
    }

    /*
     * desc: 获取会员积分
     * 参数: 4
     * 返回: String
     */
    private String getIntegral(int billType, int orderType, boolean isMember, String orderIntegrals) {
        // The label depends on orderType, not billType: orderType 1 gives "本次积分：" and 3 or 5 give
        // "扣除积分：". Recharges never get this row. orderIntegrals is concatenated as given, so null
        // prints "null".
        if (isOrderNormal(orderType) && isMember && billType != 2) {
            return (orderType == 1 ? "本次积分：" : "扣除积分：") + orderIntegrals;
        }
        return null;
    }

    /*
     * desc: 获取会员储值余额
     * 参数: 4
     * 返回: String
     */
    private String getStoreBalance(int billType, int orderType, boolean isMember, String orderBalances) {
        // Same gate as the phone row, but an empty or null balance hides the row.
        if (isOrderNormal(orderType) && (isMember || billType == 2) && !TextUtils.isEmpty(orderBalances)) {
            return "储值余额：" + orderBalances;
        }
        return null;
    }


    /*
     * desc: 获取会员可用积分
     * 参数: 5
     * 返回: String
     */
    private String getIntegralAvailable(int billType, int orderType, boolean isMember, int ogift_type, String customerIntegral) {
        // Recharges show available points only with gift_type 0. For example, billType 2 with
        // gift_type 1 returns null even for a member. Unlike the phone and balance rows, there is
        // no empty check on customerIntegral.
        if (isOrderNormal(orderType) && (isMember || billType == 2)
                && !(billType == 2 && ogift_type != 0)) { //储值单赠送赠金打印不可用积分
            return "可用积分：" + customerIntegral;
        }
        return null;
    }

    /*
     * desc: 获取拼接后的文本，跳过null
     * 参数: 可变参数
     * 返回: String
     */
    private String getSplicedText(String... splicedStrings) {
        // The first pass drops nulls so the separator loop below can use the filtered size. Empty
        // strings are kept and become blank lines. Example: ("A", null, "", "B") gives "A\n\nB"
        // with no trailing newline; all nulls or no arguments give "".
        List<String> contentList = new ArrayList<>();
        for (String string : splicedStrings) {
            if (string != null) {
                contentList.add(string);
            }
        }
        StringBuilder contentBuilder = new StringBuilder();
        for (int i = 0; i < contentList.size(); i++) {
            contentBuilder.append(contentList.get(i));
            // A newline goes only between items. Callers pass a final "" when they want a trailing
            // line break.
            if (i < contentList.size() - 1) {
                contentBuilder.append("\n");
            }
        }
        return contentBuilder.toString();
    }

    /*
     * desc: 获取拼接后的文本，跳过null
     * 参数: 1 List<String>
     * 返回: String
     */
    private String getSplicedText(List<String> splicedStrings) {
        // Same joining rules as the varargs version, used for the line lists built by the flow
        // report methods. A null list itself would throw in the for-each.
        List<String> contentList = new ArrayList<>();
        for (String string : splicedStrings) {
            if (string != null) {
                contentList.add(string);
            }
        }
        StringBuilder contentBuilder = new StringBuilder();
        for (int i = 0; i < contentList.size(); i++) {
            contentBuilder.append(contentList.get(i));
            if (i < contentList.size() - 1) {
                contentBuilder.append("\n");
            }
        }
        return contentBuilder.toString();
    }

    /*
     * desc: 获取流水明细打印的文字
     * 参数: 2 List<Flowable>
     * 返回: String
     */
    private String getBillFlowText(ResponsePrintStatistics response, List<Flowable> list){
        // The operator name comes from the MyInfoUtils preference store, not the account store in
        // mSharedPreferences. A missing value prints an empty name.
        String oName = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("realname", "");
        long startTime = response.startTime;
        long endTime = response.endTime;
        String sStartTime = StringUtils.getTimeForString(startTime);
        String sEndTime = StringUtils.getTimeForString(endTime);

        int oAlipayOrder = response.aliNumber;
        double oAlipayAmount = response.aliAmount;
        int oWechatOrder = response.wxNumber;
        double oWechatAmount = response.wxAmount;
        int oBankOrder = response.cardNumber;
        double oBankAmount = response.cardAmount;
        int oDueOrder = response.instalmentPayNumber;
        double oDueAmount =response.instalmentPayAmount;
        // unionpayNumber and memberCardNumber are boxed and may be null; null counts as 0 orders.
        // The matching BigDecimal amounts are only dereferenced when their count is non-zero.
        int oUnionPayOrder = response.unionpayNumber == null ? 0:response.unionpayNumber;
        BigDecimal oUnionPayAmount = response.unionpayAmount;
        int oMembercardOrder = response.memberCardNumber == null ? 0:response.memberCardNumber;
        BigDecimal oMembercardAmount = response.memberCardAmount;

        int oRefundOrder = response.refundNumber;
        double oRefundAmount = response.refundAmount;
        int oTotalOrder = response.number;
        double oTotalAmount = response.amount;

        int mbrOrders = response.mbrOrders;
        double mbrOrderSum = response.mbrOrderSum;

        List<String> contentList = new ArrayList<>();
        // With the detail switch on (the default), each payment is listed with its time and the
        // statistics heading follows the list. With it off, the statistics heading replaces the
        // detail heading and no single payments are listed.
        boolean isDetailPrinterOpenCurrent = mSharedPreferences.getBoolean("isDetailPrinterOpenCurrent", true);
        if (isDetailPrinterOpenCurrent) {
            contentList.add("**********  流水明细  **********");
            contentList.add("");
            contentList.add("打 印 人  " + oName);
            contentList.add("起始时间  " + sStartTime);
            contentList.add("截止时间  " + sEndTime);
            contentList.add("- - - - - - - - - - - - - - - -");
            for (int i = 0; i < list.size(); i++) {
                Flowable item = list.get(i);
                int type = item.getType();
                double amount = item.getAmount();
                long time = item.getPayTime();
                String sTime = StringUtils.getTimeForString(time);
                // Each item adds two lines, the amount and then the time. A type with no branch
                // here, such as 3, still adds the time line but no amount line. Amounts use Java's
                // plain double text, so 12.5 prints as "12.5元".
                if (type == 0) {
                    contentList.add("微　　信  " + amount + "元");
                } else if (type == 1) {
                    contentList.add("支 付 宝  " + amount + "元");
                }else if (type == 2) {
                    contentList.add("银 行 卡  " + amount + "元");
                }else if (type == 4) {
                    contentList.add("分　　期  " + amount + "元");
                }else if (type == 5) {
                    contentList.add("银联二维码 " + amount + "元");
                }else if (type == 6) {
                    contentList.add("会员储值卡 " + amount + "元");
                }else if (type == 7) {
                    contentList.add("会员消费 " + amount + "元");
                }
                contentList.add("　　　　  " + sTime);
            }
            contentList.add(" ");
            contentList.add("**********  流水统计  **********");
        } else {
            contentList.add("**********  流水统计  **********");
            contentList.add("");
            contentList.add("打 印 人  " + oName);
            contentList.add("起始时间  " + sStartTime);
            contentList.add("截止时间  " + sEndTime);
            contentList.add("- - - - - - - - - - - - - - - -");
        }
        // Channel totals appear only for channels with a non-zero order count, with the amount as
        // raw double text.
        if (oAlipayOrder != 0) {
            contentList.add("支 付 宝" + StringUtils.getContentText("" + oAlipayOrder, 10) + "笔" + StringUtils.getContentText("" + oAlipayAmount, 9) + "元");
        }
        if (oWechatOrder != 0) {
            contentList.add("微　　信" + StringUtils.getContentText("" + oWechatOrder, 10) + "笔" + StringUtils.getContentText("" + oWechatAmount, 9) + "元");
        }
        if (oBankOrder != 0) {
            contentList.add("银 行 卡" + StringUtils.getContentText("" + oBankOrder, 10) + "笔" + StringUtils.getContentText("" + oBankAmount, 9) + "元");
        }
        if(oDueOrder != 0){
            contentList.add("分　　期" + StringUtils.getContentText("" + oDueOrder, 10) +"笔" + StringUtils.getContentText("" + oDueAmount, 9) + "元");
        }
        if(oUnionPayOrder != 0){
            // Labels one character longer than the four-character ones pass 8 instead of 10 as the
            // count width. stripTrailingZeros().toPlainString() turns a BigDecimal 12.50 into
            // "12.5" and 100 into "100" rather than "1E+2".
            contentList.add("银联二维码" + StringUtils.getContentText("" + oUnionPayOrder, 8) +"笔" + StringUtils.getContentText(oUnionPayAmount.stripTrailingZeros().toPlainString(), 9) + "元");
        }
        if(oMembercardOrder != 0){
            contentList.add("会员储值卡" + StringUtils.getContentText("" + oMembercardOrder, 8) +"笔" + StringUtils.getContentText(oMembercardAmount.stripTrailingZeros().toPlainString(), 9) + "元");
        }
        // mbrOrders adds a second member-card row, with the same label as the row above but built
        // from a separate pair of fields.
        if (mbrOrders != 0) {
            contentList.add("会员储值卡" + StringUtils.getContentText("" + mbrOrders, 8) +"笔" + StringUtils.getContentText("" + mbrOrderSum, 9) + "元");
        }
        // The refund row is always printed, even with zero refunds. Its label switches to "部分退款"
        // when mbrOrders is non-zero.
        contentList.add((mbrOrders != 0 ? "部分退款" : "含　　退") + StringUtils.getContentText("" + oRefundOrder, 10) + "笔" + StringUtils.getContentText("" + oRefundAmount, 9) + "元");
        // The order total and amount total rows are always printed. The amount row has no count
        // column, so its amount takes the width of 10.
        contentList.add("流水笔数" + StringUtils.getContentText("" + oTotalOrder, 10) + "笔");
        contentList.add("流水金额" + StringUtils.getContentText("" + oTotalAmount, 10) + "元");
        contentList.add("");
        contentList.add("********** completed ***********");

        return getSplicedText(contentList);
    }

    /*
     * desc: 获取流水明细打印的文字
     * 参数: 2 List<Flowable>
     * 返回: String
     */
    private String getBillFlowTextNew(ResponsePrintStatistics response, List<Flowable> list){
        String oName = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("realname", "");
        long startTime = response.startTime;
        long endTime = response.endTime;
        String sStartTime = StringUtils.getTimeForString(startTime);
        String sEndTime = StringUtils.getTimeForString(endTime);

        int oAlipayOrder = response.aliNumber;
        double oAlipayAmount = response.aliAmount;
        int oWechatOrder = response.wxNumber;
        double oWechatAmount = response.wxAmount;
        int oBankOrder = response.cardNumber;
        double oBankAmount = response.cardAmount;
        int oDueOrder = response.instalmentPayNumber;
        double oDueAmount =response.instalmentPayAmount;
        int oUnionPayOrder = response.unionpayNumber == null ? 0:response.unionpayNumber;
        BigDecimal oUnionPayAmount = response.unionpayAmount;
        int oMembercardOrder = response.memberCardNumber == null ? 0:response.memberCardNumber;
        BigDecimal oMembercardAmount = response.memberCardAmount;

        int oRefundOrder = response.refundNumber;
        double oRefundAmount = response.refundAmount;
        int oTotalOrder = response.number;
        double oTotalAmount = response.amount;

        int mbrOrders = response.mbrOrders;
        double mbrOrderSum = response.mbrOrderSum;

        List<String> contentList = new ArrayList<>();
        boolean isDetailPrinterOpenCurrent = mSharedPreferences.getBoolean("isDetailPrinterOpenCurrent", true);
        if (isDetailPrinterOpenCurrent) {
            contentList.add("**********  流水明细  **********");
            contentList.add("");
            contentList.add("打 印 人  " + oName);
            contentList.add("起始时间  " + sStartTime);
            contentList.add("截止时间  " + sEndTime);
            contentList.add("- - - - - - - - - - - - - - - -");
            // A null or empty list leaves out the per-payment lines and their closing separator.
            // Unlike the older layout, the detail branch adds no statistics heading.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Flowable item = list.get(i);
                    int type = item.getType();
                    double amount = item.getAmount();
                    long time = item.getPayTime();
                    String sTime = StringUtils.getTimeForString(time);
                    // Type 3 has a row here, unlike the older layout. Amounts go through
                    // StringUtils.doubleForText instead of raw double text.
                    if (type == 0) {
                        contentList.add("微　　信  " + StringUtils.doubleForText(amount) + "元");
                    } else if (type == 1) {
                        contentList.add("支 付 宝  " + StringUtils.doubleForText(amount) + "元");
                    } else if (type == 2) {
                        contentList.add("银 行 卡  " + StringUtils.doubleForText(amount) + "元");
                    } else if (type == 3) {
                        contentList.add("翼 支 付  " + StringUtils.doubleForText(amount) + "元");
                    } else if (type == 4) {
                        contentList.add("分　　期  " + StringUtils.doubleForText(amount) + "元");
                    } else if (type == 5) {
                        contentList.add("银联二维码 " + StringUtils.doubleForText(amount) + "元");
                    } else if (type == 6) {
                        contentList.add("会员储值卡 " + StringUtils.doubleForText(amount) + "元");
                    } else if (type == 7) {
                        contentList.add("会员消费 " + StringUtils.doubleForText(amount) + "元");
                    }
                    contentList.add("　　　　  " + sTime);

                }
                contentList.add("- - - - - - - - - - - - - - - -");
            }
        } else {
            contentList.add("**********  流水统计  **********");
            contentList.add("");
            contentList.add("打 印 人  " + oName);
            contentList.add("起始时间  " + sStartTime);
            contentList.add("截止时间  " + sEndTime);
            contentList.add("- - - - - - - - - - - - - - - -");
        }
        //订单统计
        if (response.number != 0) {
            // Summary rows come first: total orders, merchant discount and amount actually
            // received. Each appears only when non-zero.
            contentList.add("订单统计" + StringUtils.getContentText("" + response.number, 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(response.amount), 9) + "元");
        }
        //商户优惠
        if(response.discountAmount.doubleValue() != 0){
            // discountAmount is a BigDecimal compared through doubleValue. Its row has no order
            // count, so the amount alone gets the wider field of 21.
            contentList.add("商户优惠" + StringUtils.getContentText("" + response.discountAmount, 21) + "元");
        }
        //商户实收
        if(response.paidInNumber != 0){
            contentList.add("商户实收" + StringUtils.getContentText("" + response.paidInNumber, 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(response.paidInAmount), 9) + "元");
        }
        if (oAlipayOrder != 0) {
            contentList.add("支 付 宝" + StringUtils.getContentText("" + oAlipayOrder, 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(oAlipayAmount), 9) + "元");
        }
        if (oWechatOrder != 0) {
            contentList.add("微　　信" + StringUtils.getContentText("" + oWechatOrder, 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(oWechatAmount), 9) + "元");
        }
        if (oBankOrder != 0) {
            contentList.add("银 行 卡" + StringUtils.getContentText("" + oBankOrder, 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(oBankAmount), 9) + "元");
        }
        if (response.wingPayNumber != 0) {
            contentList.add("翼 支 付" + StringUtils.getContentText("" + response.wingPayNumber , 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(response.wingPayAmount), 9) + "元");
        }
        if(oDueOrder != 0){
            contentList.add("分　　期" + StringUtils.getContentText("" + oDueOrder, 10) +"笔" + StringUtils.getContentText(StringUtils.doubleForText(oDueAmount), 9) + "元");
        }
        if(oUnionPayOrder != 0){
            // The BigDecimal amounts have trailing zeros stripped before formatting, as in the
            // older layout.
            contentList.add("银联二维码" + StringUtils.getContentText("" + oUnionPayOrder, 8) +"笔" + StringUtils.getContentText(StringUtils.doubleForText(oUnionPayAmount.stripTrailingZeros()), 9) + "元");
        }
        if(oMembercardOrder != 0){
            contentList.add("会员储值卡" + StringUtils.getContentText("" + oMembercardOrder, 8) +"笔" + StringUtils.getContentText(StringUtils.doubleForText(oMembercardAmount.stripTrailingZeros()), 9) + "元");
        }
        if (mbrOrders != 0) {
            contentList.add("会员储值卡" + StringUtils.getContentText("" + mbrOrders, 8) +"笔" + StringUtils.getContentText(StringUtils.doubleForText(mbrOrderSum), 9) + "元");
        }
        if((response.number != 0 || response.discountNumber != 0 || response.paidInNumber != 0) && response.refundNumber != 0){
            // The separator between the payment and refund sections appears only when both have
            // content: a non-zero refund count and at least one of the order, discount or paid-in
            // counts.
            contentList.add("- - - - - - - - - - - - - - - -");
        }
        if (response.refundNumber != 0) {
            // Refund rows mirror the payment channels, and each one appears only when its own
            // count is non-zero.
            contentList.add("退款统计" + StringUtils.getContentText("" + response.refundNumber, 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(response.refundAmount), 9) + "元");
        }
        if (response.aliRefundNumber != 0) {
            contentList.add("支 付 宝" + StringUtils.getContentText("" + response.aliRefundNumber, 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(response.aliRefundAmount), 9) + "元");
        }
        if (response.wxRefundNumber != 0) {
            contentList.add("微　　信" + StringUtils.getContentText("" + response.wxRefundNumber, 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(response.wxRefundAmount), 9) + "元");
        }
        if (response.bankRefundNumber != 0) {
            contentList.add("银 行 卡" + StringUtils.getContentText("" + response.bankRefundNumber, 10) + "笔" + StringUtils.getContentText(StringUtils.doubleForText(response.bankRefundAmount), 9) + "元");
        }
        if(response.wingPayRefundNumber != 0){
            contentList.add("翼 支 付" + StringUtils.getContentText("" + response.wingPayRefundNumber, 10) +"笔" + StringUtils.getContentText(StringUtils.doubleForText(response.wingPayRefundAmount), 9) + "元");
        }
        if(response.instalmentPayRefundNumber != 0){
            contentList.add("分　　期" + StringUtils.getContentText("" + response.instalmentPayRefundNumber, 10) +"笔" + StringUtils.getContentText(StringUtils.doubleForText(response.instalmentPayRefundAmount), 9) + "元");
        }
        if(response.unionPayRefundNumber != 0){
            contentList.add("银联二维码" + StringUtils.getContentText("" + response.unionPayRefundNumber, 8) +"笔" + StringUtils.getContentText(StringUtils.doubleForText(response.unionPayRefundAmount.stripTrailingZeros()), 9) + "元");
        }
        if(response.memberCardRefundNumber != 0){
            contentList.add("会员储值卡" + StringUtils.getContentText("" + response.memberCardRefundNumber, 8) +"笔" + StringUtils.getContentText(StringUtils.doubleForText(response.memberCardRefundAmount.stripTrailingZeros()), 9) + "元");
        }
        if(response.number != 0){
            // The blank line and completed banner are added only when there were orders. A report
            // with refunds only ends after its last refund row.
            contentList.add("");
            contentList.add("********** completed ***********");
        }
        return getSplicedText(contentList);
    }

    /*
     * desc: 获取账单类别
     * 参数: 1 int
     * 返回: String
     */
    private String getBillType(int billType) {
        // Any billType other than 0, 1 or 2 yields an empty title, leaving only the asterisk runs
        // and spaces in the banner.
        if (billType == 0) {
            return "付款凭证";
        } else if (billType == 1) {
            return "退款凭证";
        } else if (billType == 2) {
            return "充值凭证";
        }
        return "";
    }

    /*
     * desc: null转为空字符串
     * 参数: 1 String
     * 返回: String
     */
    private String getEmptyWrapText(String text) {
        // Used on optional row values so that null prints as an empty value instead of the "null"
        // that plain concatenation would give.
        return text == null ? "" : text;
    }

    /*
     * desc: 订单类型是否正常
     * 参数: 1 int
     * 返回: boolean
     */
    private boolean isOrderNormal(int orderType) {
        // Only orderType 1, 3 and 5 count as normal. Every member row helper returns null for
        // other types; for example, orderType 2 hides phone, points, balance and available points.
        return orderType == 1 || orderType == 3 || orderType == 5;
    }

}
