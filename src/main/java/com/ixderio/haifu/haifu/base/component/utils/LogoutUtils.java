/*
 * Ends a session in two ways. logout checks connectivity and then passes the request to
 * LogoutService with the caller's Handler. logoutClearContent wipes three preference stores and
 * sends the user back to the login screen. The sendErrMsg overloads read an error code and
 * message, from either a JSON object or a Response, and turn them into Handler messages: code
 * "000006" becomes empty message 1111, and anything else becomes message 1003 carrying the text.
 * sendErrMsgYourself handles only the "000006" case and reports whether it did.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.service.LogoutService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登出工具类
 */
public class LogoutUtils {

    /**
     * 退出登录
     */
    public static void logout(Context context, Handler handler){
        // With no network, a short centered toast is shown and no LogoutService is created.
        if (!InternetUtils.isNetworkConnected(context)) {//判断是否有网络
            Toast toast = Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        LogoutService logoutService = new LogoutService(context, handler);
        logoutService.logout();
    }

     /**
     *清空缓存，跳回登录页面
     */
    public static void logoutClearContent(Context context) {

        if (context == null) {
            return;
        }
        // The cast requires an Activity. Any other non-null Context throws ClassCastException
        // here, before anything is cleared.
        Activity activity1 = (Activity) context;

        //清除login界面中SharePerferences里面的内容
        CommonUtils.getInstance(context).getEditor().clear().commit();//进入登陆页面这里会清空其中的数据

        //清除MyInfoUtil中的缓存数据
        MyInfoUtils.getInstance(context).getEditor().clear().commit();

        //清除搜索缓存
        SearchCacheUtil.getInstance(context).getEditor().clear().commit();

        // The result must be set before finish so that the activity that started this one receives
        // code 1005 in onActivityResult.
        activity1.setResult(1005, new Intent());
        ConstraintUtils.showMessage(activity1, "请重新登录", Gravity.CENTER);
        //跳转到登录界面的
        activity1.finish();
        //关闭所有的Activity
        MyApplication.getInstance().finishActivitys();
        // Login is started last, after this activity and the ones tracked by MyApplication have
        // been told to finish.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 发送错误信息方法（为了判断是否是因为长时间不操作，会自动退出登录）
     *
     * @param jsonObject
     * @param handler
     */
    public static void sendErrMsg(JSONObject jsonObject, Handler handler) {
        String errCode = "";
        String errMsg = "";
        // isNull is true both for a missing key and for an explicit JSON null, so in either case
        // the code stays an empty string.
        if (!jsonObject.isNull("err_code")) {
            try {
                errCode = jsonObject.getString("err_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!jsonObject.isNull("err_msg")) {
            try {
                errMsg = jsonObject.getString("err_msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //判断错误码
        if ("000006".equals(errCode)) {
            handler.sendEmptyMessage(1111);//跳到登录页面
        } else {
            Message message = Message.obtain();
            message.what = 1003;
            // The text travels as obj, so the handler has to cast it back to String. An absent
            // err_msg arrives as "".
            message.obj = errMsg;
            handler.sendMessage(message);
        }

    }
    /**
     * 发送错误信息方法（为了判断是否是因为长时间不操作，会自动退出登录）
     *
     * @param response
     * @param handler
     */
    public static void sendErrMsg(Response response,  Handler handler) {

        // No defaults are applied here, unlike the JSON overload, so the handler receives exactly
        // what the Response returns.
        String errCode = response.getErr_code();
        String errMsg = response.getErr_msg();
        //判断错误码
        if ("000006".equals(errCode)) {
            handler.sendEmptyMessage(1111);//跳到登录页面
        } else {
           Message message = Message.obtain();
           message.what = 1003;
           message.obj = errMsg;
           handler.sendMessage(message);
        }

    }
    public static boolean sendErrMsgYourself(JSONObject jsonObject , Handler handler) {
        String errCode = "";
        String errMsg = "";
        if (!jsonObject.isNull("err_code")) {
            try {
                errCode = jsonObject.getString("err_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!jsonObject.isNull("err_msg")) {
            try {
                errMsg = jsonObject.getString("err_msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //判断错误码
        if ("000006".equals(errCode)) {
            handler.sendEmptyMessage(1111);//跳到登录页面
            return true;
        } else {
            // false means no message was sent, so the caller must report the error itself.
            return false;
        }

    }



}
