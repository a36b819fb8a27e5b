/*
 * Turns any error delivered to an RxJava Consumer into onRequestFail calls on every callback given
 * to the constructor. Unknown host, refused connection and timeout become one HttpException with
 * code CJ_NET_BREAK. An HttpException is passed through unchanged, and any other throwable becomes
 * CJ_DATA_ERROR. Both new messages are read from string resources through mContext. One error code
 * is handled by opening the login screen instead of notifying callbacks.
 */
package com.ixderio.haifu.haifu.network.error;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.network.callback.ErrorNetCallback;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorConsumer implements Consumer<Throwable> {
    private Context mContext;
    private ErrorNetCallback[] mErrorNetCallbacks;

    public ErrorConsumer(Context context, ErrorNetCallback... callbacks) {
        mContext = context;
        mErrorNetCallbacks = callbacks;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // A null throwable does nothing; a non-empty message is logged before the error is
        // classified.
        if (throwable != null) {
            if (!TextUtils.isEmpty(throwable.getMessage())) {
                Log.e(ErrorConsumer.class.getSimpleName(), throwable.getMessage());
            }
            // These three network failures share one code and message, so callbacks cannot tell
            // them apart.
            if (throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
                HttpException break_exception = new HttpException("CJ_NET_BREAK", mContext.getString(R.string.wangluoweilianjie));

                // If the constructor got no callbacks, the varargs array is empty and the error is
                // only logged.
                for (ErrorNetCallback callback : mErrorNetCallbacks) {
                    callback.onRequestFail(break_exception);
                }
            } else {
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;

                    String code = httpException.getErrCode();

                    // For the code compared here, the task is cleared and login started, and no
                    // callback is told.
                    if ("".equals(code)) {
                        LoginActivity.startActivityAndClearTask(mContext);
                    } else {
                        for (ErrorNetCallback callback : mErrorNetCallbacks) {
                            callback.onRequestFail(httpException);
                        }
                    }
                } else {
                    // 其他错误（如返回数据无法解析）也告知回调
                    HttpException data_exception = new HttpException("CJ_DATA_ERROR", mContext.getString(R.string.dqsjyc));

                    for (ErrorNetCallback callback : mErrorNetCallbacks) {
                        callback.onRequestFail(data_exception);
                    }
                }
            }
        }
    }


}
