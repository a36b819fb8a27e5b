/*
 * Fetches a member's coupons off the main thread through MyThreadPool. It hands the Response back
 * to the caller's Handler as a GET_DATA message, with the response in obj.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.coupon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;

import java.util.HashMap;

public class CouponCenterViewModel {
    /**
     * The message code that CouponCenterActivity's handler checks before reading obj.
     */
    public static final int GET_DATA = 1000;

    private Context mContext;
    private MyThreadPool mPool;
    private final MemberService mService;

    /**
     * Reused across calls; each call overwrites the "id" entry.
     */
    private final HashMap<String, String> mHashMap;

    public CouponCenterViewModel(Context context) {
        mContext = context;
        mPool = new MyThreadPool();
        mService = new MemberService(mContext);
        mHashMap = new HashMap<>();
    }

    public void getData(final Handler handler, final int id) {
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                // The member id is sent as a string under the "id" key.
                mHashMap.put("id", String.valueOf(id));
                Response response = mService.getMemberCoupons(mHashMap);

                // 发送数据
                Message message = Message.obtain();
                message.what = GET_DATA;
                // The response may be null; the receiving activity returns early in that case.
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }
}
