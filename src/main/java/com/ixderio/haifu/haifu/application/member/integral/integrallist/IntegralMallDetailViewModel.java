/*
 * Runs the points-mall network calls for one goods id off the main thread and reports each result
 * back through a Handler supplied by the caller. Each call submits a task to the instance's own
 * MyThreadPool. The task calls MemberService synchronously, wraps the Response in a Message whose
 * what is GET_DETAIL, EXCHANGE_DETAIL or GET_INFO, and sends it, so the UI work happens on the
 * handler's thread. refreshPreActivity instead posts an EventMsg on the default EventBus for other
 * screens to react to.
 */
package com.ixderio.haifu.haifu.application.member.integral.integrallist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.modle.EventMsg;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralMallDetail;
import com.ixderio.haifu.haifu.base.modle.member.sub.Conversion;
import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;

import org.greenrobot.eventbus.EventBus;

public class IntegralMallDetailViewModel {
    /**
     * The activity's handler switches on these three codes to pick the method that processes each
     * reply, so they must stay distinct.
     */
    public static final int GET_DETAIL = 103;
    public static final int EXCHANGE_DETAIL = 104;
    public static final int GET_INFO = 105;
    private Context mContext;
    private int mGoodsId;
    private MemberService mService;
    private MyThreadPool mPool;

    public IntegralMallDetailViewModel(Context context,int goodsId) {
        this.mContext = context;
        mGoodsId=goodsId;
        mPool=new MyThreadPool();
        mService = new MemberService(mContext);
    }

    public void getDetail(final Handler handler){
        mPool.submit(new Runnable() {
             @Override
             public void run() {
                 Response result=mService.getMemberIntegralMallDetail(IntegralMallDetail.class,mGoodsId);
                 // Message.obtain takes a message from the platform's shared pool rather than
                 // allocating a new one.
                 Message msg = Message.obtain();
                 msg.obj = result;
                 msg.what = GET_DETAIL;
                 handler.sendMessage(msg);
             }
         });

    }
    public void exchange(final Handler handler, final Conversion conversion){
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                Gson gson =new Gson();
                // The conversion is serialised with Gson and sent to the service as a JSON string.
                Response result=mService.convertGift(gson.toJson(conversion),Conversion.class);
                Message msg = Message.obtain();
                msg.obj = result;
                msg.what = EXCHANGE_DETAIL;
                handler.sendMessage(msg);
            }
        });

    }
    public void getMemberData(final Handler handler, final String phone){
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                Response response = mService.searchMemberInfo(phone, MemberInfo.class);
                Message msg = Message.obtain();
                msg.what = GET_INFO;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }
    public void refreshPreActivity(String className,String phone){
        EventMsg msg=new EventMsg(className);
        // With a null phone the event carries only the class name, which is how the activity
        // signals a plain refresh after an exchange.
        if(phone!=null)
            msg.setParameter(phone);
        EventBus.getDefault().post(msg);
    }
}
