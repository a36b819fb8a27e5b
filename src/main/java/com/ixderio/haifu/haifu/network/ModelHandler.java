/*
 * Unwraps a CommonBean for an Rx map. A failed bean becomes an HttpException carrying the server's
 * code and message, which errors the stream. A successful bean yields its data cast to T.
 */
package com.ixderio.haifu.haifu.network;

import com.ixderio.haifu.haifu.base.modle.network.CommonBean;
import com.ixderio.haifu.haifu.network.error.HttpException;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ModelHandler<T> implements Function<CommonBean, T> {


    @Override
    public T apply(@NonNull CommonBean commonBean) throws Exception {
        if (!commonBean.isSuccess()) throw new HttpException(commonBean.getErrCode(), commonBean.getErrMsg());
        // A null payload is returned as null. Inside an RxJava 2 map, that ends the stream with a
        // NullPointerException instead of an item.
        if (commonBean.getData() == null) return null;
        // The cast is unchecked, so a wrong T shows up only as a ClassCastException where the
        // value is used.
        return (T) commonBean.getData();
    }
}
