/*
 * Shows the error message of a failed request as a centred toast.
 */
package com.ixderio.haifu.haifu.view.toast;

import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.network.callback.ErrorNetCallback;
import com.ixderio.haifu.haifu.network.error.HttpException;

/**
 * 接口请求失败时以Toast提示错误信息
 */
public class ToastCallback implements ErrorNetCallback {

    @Override
    public void onRequestFail(HttpException e) {
        // Uses the application context, so the toast can be shown without a reference to any
        // activity.
        ConstraintUtils.showMessageCenter(MyApplication.getContext(), e.getErrMsg());
    }
}
