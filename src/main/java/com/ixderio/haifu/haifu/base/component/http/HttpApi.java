package com.ixderio.haifu.haifu.base.component.http;

import com.ixderio.haifu.haifu.base.component.http.response.ResponseUpDate;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit接口
 */
public interface HttpApi {

    /**
     * 获取app版本更新信息
     */
    @FormUrlEncoded
    @POST("/main/app/update")
    Call<ResponseUpDate> appUpdate(@FieldMap Map<String, String> data);
}
