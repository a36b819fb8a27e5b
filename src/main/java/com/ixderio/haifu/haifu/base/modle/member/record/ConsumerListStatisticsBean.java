/*
 * Summarizes member orders over a time range: order and refund counts, amounts, and start and end
 * times kept as text. getPrintBean converts this into a ResponsePrintStatistics, copying the
 * counts and amounts field by field and parsing the two time strings into epoch milliseconds.
 */
package com.ixderio.haifu.haifu.base.modle.member.record;

import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConsumerListStatisticsBean {

    private int mbrOrders;
    private double mbrOrderAmount;//消费金额
    private double mbrOrderSum;//实收金额

    private int mbrOrderRefunds;
    private double mbrOrderRefundSum;//退款金额

    /**
     * Both times must match the pattern yyyy-MM-dd HH:mm:ss for getPrintBean to turn them into
     * milliseconds.
     */
    private String startTime;
    private String endTime;

    public int getMbrOrders() {
        return mbrOrders;
    }

    public void setMbrOrders(int mbrOrders) {
        this.mbrOrders = mbrOrders;
    }

    public double getMbrOrderSum() {
        return mbrOrderSum;
    }

    public void setMbrOrderSum(double mbrOrderSum) {
        this.mbrOrderSum = mbrOrderSum;
    }

    public int getMbrOrderRefunds() {
        return mbrOrderRefunds;
    }

    public void setMbrOrderRefunds(int mbrOrderRefunds) {
        this.mbrOrderRefunds = mbrOrderRefunds;
    }

    public double getMbrOrderRefundSum() {
        return mbrOrderRefundSum;
    }

    public void setMbrOrderRefundSum(double mbrOrderRefundSum) {
        this.mbrOrderRefundSum = mbrOrderRefundSum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * mbrOrders fills both number and mbrOrders on the result, amount takes mbrOrderAmount, and
     * mbrOrderSum is copied to a field of the same name.
     */
    public ResponsePrintStatistics getPrintBean(){
        Date date = new Date(System.currentTimeMillis());
        // A new SimpleDateFormat is built on each call and uses the device's default time zone, so
        // the same text can give different milliseconds on devices set to different zones.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        ResponsePrintStatistics bean = new ResponsePrintStatistics();
        bean.number = mbrOrders;
        bean.amount = mbrOrderAmount;

        bean.refundNumber = mbrOrderRefunds;
        bean.refundAmount = mbrOrderRefundSum;

        // Both parses share one try block. If startTime fails, endTime is not attempted and
        // neither time is set here; if only endTime fails, startTime stays set. In both cases the
        // exception is printed and the bean is still returned.
        try {
            Date parse = format.parse(startTime);
            bean.startTime = parse.getTime();
            parse = format.parse(endTime);
            bean.endTime = parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bean.mbrOrders = mbrOrders;
        bean.mbrOrderSum = mbrOrderSum;

        return bean;
    }

    public double getMbrOrderAmount() {
        return mbrOrderAmount;
    }

    public void setMbrOrderAmount(double mbrOrderAmount) {
        this.mbrOrderAmount = mbrOrderAmount;
    }
}
