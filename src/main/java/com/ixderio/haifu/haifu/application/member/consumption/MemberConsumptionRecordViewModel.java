/*
 * Runs the two consumption requests as tasks on a pool and reports each result back through a
 * Handler supplied by the caller. Each task calls MemberService with the time range and count
 * type. It then sends a Message whose what is GET_ANALYSIS or GET_ANALYSIS_CHILD and whose obj is
 * the Response. This lets one Handler serve both calls and tell them apart.
 */
package com.ixderio.haifu.haifu.application.member.consumption;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.modle.member.consumer.ConsumptionBean;

/**
 * 类描述：获取消费统计对象 及 消费详情列表对象
 */
public class MemberConsumptionRecordViewModel {
    private Context mContext;
    /**
     * One pool per instance, shared by both requests.
     */
    private final MyThreadPool mPool;
    public static final int GET_ANALYSIS = 1000;//统计
    public static final int GET_ANALYSIS_CHILD = 1001;//统计详细
    private MemberService mService;

    public MemberConsumptionRecordViewModel(Context context) {
        mContext = context;
        mPool = new MyThreadPool();
        mService = new MemberService(mContext);
    }
    /**
     * 获取统计列表
     */
    public void getData(final String startTime, final String endTime, final String countType, final Handler handler) {
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                Response response = mService.analysis(startTime, endTime ,countType, ConsumptionBean.class);
                // Message.obtain takes a message from the global pool instead of allocating one;
                // after sendMessage the Handler owns it.
                Message message = Message.obtain();
                message.obj = response;
                message.what = GET_ANALYSIS;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获取详情列表
     */
    public void getChildData(final String startTime, final String endTime, final String countType, final Handler handler) {
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                Response response = mService.analysisChild(startTime, endTime ,countType, ConsumptionBean.class);
                Message message = Message.obtain();
                message.obj = response;
                message.what = GET_ANALYSIS_CHILD;
                handler.sendMessage(message);
            }
        });
    }

}
