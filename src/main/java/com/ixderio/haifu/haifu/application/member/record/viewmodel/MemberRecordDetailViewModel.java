/*
 * Runs member order requests on a worker pool and reports each result to a caller's Handler. Each
 * public method submits one task that calls MemberService, wraps the returned Response in a
 * Message tagged with a what code, and sends it. The Handler then receives it on its own thread
 * and switches on the code. The what constants are distinct so one Handler can tell the replies
 * apart.
 */
package com.ixderio.haifu.haifu.application.member.record.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerRefundBean;

/**
 * *****************************************************************
 * MemberRecordDetailViewModel.java
 * <p>
 * 会员消费记录
 * <p>
 * *****************************************************************
 */
public class MemberRecordDetailViewModel {
    public static final int MEMBER_DETAIL_DATA = 1006;//订单处理结果
    public static final int MEMBER_BACK_MONEY_DATA = 1007;//退款请求数据
    public static final int MEMBER_CANCEL_ORDER_DATA = 1008;//取消订单数据返回
    public static final int MEMBER_REMARK_DATA =1009;//备注修改数据返回
    /**
     * Alternative code for getDetail, letting a caller tell a detail load for a refund apart from
     * a plain one.
     */
    public static final int MEMBER_DETAIL_DATA_FOR_BACK = 1010;//订单处理结果(退款申请)
    private Context mContext;
    private MemberService mService;
    private MyThreadPool mPool;

    public MemberRecordDetailViewModel(Context mContext) {
        this.mContext = mContext;
        // Each instance owns its own pool and service, created here.
        mPool = new MyThreadPool();
        mService = new MemberService(mContext);
    }

    /**
     * 获取详情数据
     *
     * @param handler
     * @param orderNumber
     */
    public void getDetail(final Handler handler, final String orderNumber, final int what) {
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                Response response = mService.getMemberConsumptionDetail(ConsumerDetailBean.class, orderNumber);
                // Message.obtain takes a pooled message. The Response, success or not, goes in
                // obj, and the Handler decides what to do with it.
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 退款申请
     *
     * @param handler
     * @param json
     */
    public void backMoney(final Handler handler, final String json) {
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                // json is handed to the service unchanged, with ConsumerRefundBean as the data
                // type; the reply is tagged MEMBER_BACK_MONEY_DATA.
                Response response = mService.backMoney(ConsumerRefundBean.class, json);
                Message msg = Message.obtain();
                msg.what = MEMBER_BACK_MONEY_DATA;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 订单取消
     *
     * @param handler
     */
    public void canOrder(final Handler handler, final long id) {
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                // Sends only the order id; the reply is tagged MEMBER_CANCEL_ORDER_DATA.
                Response response  = mService.cancelOrder(id);
                Message msg = Message.obtain();
                msg.what = MEMBER_CANCEL_ORDER_DATA;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 订单备注修改
     *
     * @param handler
     */
    public void editNote(final Handler handler, final long id, final String note) {
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                // Sends the id and the new note together; the reply is tagged MEMBER_REMARK_DATA.
                Response response  = mService.editOrder(id, note);
                Message msg = Message.obtain();
                msg.what = MEMBER_REMARK_DATA;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }
}
