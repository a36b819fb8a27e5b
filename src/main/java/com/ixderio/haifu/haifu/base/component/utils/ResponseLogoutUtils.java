/*
 * Logs out without a Handler. logout checks connectivity, runs LogoutService.logoutResponse on a
 * MyThreadPool, and posts the result back to the UI thread of the given Activity. On success,
 * logoutClearContent wipes the CommonUtils, MyInfoUtils and SearchCacheUtil preferences, finishes
 * the activities and opens login. On failure or a null response, only a centered message is shown.
 * sendErrMsg and sendErrMsgYourself start this logout when the code equals "000006".
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.service.LogoutService;

/**
 * 长时间不操作，退出登录工具类
 */
public class ResponseLogoutUtils {

    /**
     * 退出登录
     */
    public static void logout(final Context context) {
        //创建一个线程池
        final MyThreadPool myPool = new MyThreadPool();

        // Offline, a centered toast is shown and no request is sent.
        if (!InternetUtils.isNetworkConnected(context)) {//判断是否有网络
            Toast toast = Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        final LogoutService logoutService = new LogoutService(context);
        //线程池执行任务
        myPool.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread so the network call stays off the main thread. A null
                // response is handled below as a timeout.
                final Response response = logoutService.logoutResponse();//执行登出请求

                //显示在主页面上
                ((Activity)context).runOnUiThread(new Runnable() {
                    // Posting through runOnUiThread needs context to be an Activity, because the
                    // cast above fails otherwise.
                    @Override
                    public void run() {
                        //添加判断response是否为空
                        if (null != response) {//不为空
                            // Only a successful response clears local data. A server-side failure
                            // keeps the session data and shows err_msg.
                            if (response.isSuccess()) {
                                logoutClearContent(context);

                            } else {//提示失败的原因，请重新登录
                                ConstraintUtils.showMessageCenter(context, response.getErr_msg());
                            }
                        } else {//提示超时，请重新登录
                            ConstraintUtils.showMessageCenter(context, context.getString(R.string.lianjiechaoshi));
                        }
                    }
                });
            }
        });



    }
    /**
     *清空缓存，跳回登录页面
     */
    public static void logoutClearContent(Context context) {
        // context must be an Activity; this method makes no null check.
        Activity activity1 = (Activity) context;
        //清除login界面中SharePerferences里面的内容
        CommonUtils.getInstance(context).getEditor().clear().commit();//进入登陆页面这里会清空其中的数据

        //清除MyInfoUtil中的缓存数据
        MyInfoUtils.getInstance(context).getEditor().clear().commit();

        //清除搜索缓存
        SearchCacheUtil.getInstance(context).getEditor().clear().commit();

        // Set before finish so that the caller's onActivityResult receives code 1005.
        activity1.setResult(1005, new Intent());
        ConstraintUtils.showMessage(activity1, "请重新登录", Gravity.CENTER);
        //跳转到登录界面的
        activity1.finish();
        //关闭所有的Activity
        MyApplication.getInstance().finishActivitys();
        context.startActivity(new Intent(context, LoginActivity.class));
    }



    /**
     * 发送错误信息方法（为了判断是否是因为长时间不操作，会自动退出登录）
     *

     */
    public static void sendErrMsg(Context context, String err_code, String err_msg) {
        //判断错误码
        if ("000006".equals(err_code)) {
            // Code "000006" triggers a full network logout instead of just showing err_msg.
            logout(context);//跳到登录页面
        } else {
            ConstraintUtils.showMessageCenter(context, err_msg);
        }

    }



    public static boolean sendErrMsgYourself(Context context, String err_code) {
        //判断错误码
        if ("000006".equals(err_code)) {
            // true tells the caller a logout has started, so it should not show its own message.
            // false leaves other codes to the caller.
            logout(context);//跳到登录页面
            return true;
        } else {
            return false;
        }

    }



}
