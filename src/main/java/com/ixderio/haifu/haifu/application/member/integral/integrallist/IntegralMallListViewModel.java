/*
 * Runs the goods-list and member-lookup requests on a thread pool and posts each Response to the
 * caller's Handler, tagged GET_DATA or GET_INFO. The service result is passed on unchecked, so the
 * receiver must handle failure and null. Item clicks are turned into a start of the detail screen
 * with the goods id, phone and member id as extras.
 */
package com.ixderio.haifu.haifu.application.member.integral.integrallist;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.modle.member.shop.ShopList;
import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;

import java.util.HashMap;

public class IntegralMallListViewModel {
    private Context mContext;
    private MyThreadPool mPool;
    private MemberService mService;
    /**
     * These codes are what the activity's handler switches on to choose how a reply is processed.
     */
    public final static int GET_INFO = 101;
    public final static int GET_DATA = 102;

    public IntegralMallListViewModel(Context context){
        mContext = context;
        mPool = new MyThreadPool();
        mService = new MemberService(mContext);
    }

    //获取积分商城列表
    public void getListData(final Handler handler){
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                // An empty parameter map is sent, so the request carries no filters.
                final Response mShopData = mService.getLGoodList(new HashMap<String, String>(),ShopList.class);
                Message message = Message.obtain();
                message.what = GET_DATA;
                message.obj = mShopData;
                // The message is delivered on the thread of the handler's looper, not this pool
                // thread.
                handler.sendMessage(message);
            }
        });
    }
    //获取会员信息
    public void getMemberData(final Handler handler,final String phone){
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                // The phone is passed to the service as given; the activity has already checked
                // its format.
                final Response mMemData = mService.searchMemberInfo(phone,MemberInfo.class);
                Message message = Message.obtain();
                message.what = GET_INFO;
                message.obj = mMemData;
                handler.sendMessage(message);
            }
        });
    }
    //点击跳转
    public void setOnItemClick(int goodsId,String phone,int memberId){
        Intent intent = new Intent(mContext, IntegralMallDetailActivity.class);
        //积分商品的ID
        intent.putExtra("goodsId", goodsId);
        //会员的电话号码
        intent.putExtra("phone", phone);
        // memberId arrives as 0 and phone as null when no member has been looked up.
        intent.putExtra("memberId", memberId);
        // Starting from mContext works without a new-task flag because the context given here is
        // the activity itself.
        mContext.startActivity(intent);
    }
}
