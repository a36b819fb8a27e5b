/*
 * Retrofit declaration of the app's backend calls, all of them POST requests returning a Flowable.
 * Methods marked @Body send their map as a request body serialized by the configured converter.
 * Methods marked @FormUrlEncoded send each map entry as a form field. Most replies come wrapped in
 * CommonBean or ResponseBean, and the caller unwraps them.
 */
package com.ixderio.haifu.haifu.network;

import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerBindingBean;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerBindingDeviceListBean;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerDetailBean;
import com.ixderio.haifu.haifu.base.modle.network.CommonBean;
import com.ixderio.haifu.haifu.base.modle.network.ResponseBean;
import com.ixderio.haifu.haifu.base.modle.pay.OrderDetailBean;
import com.ixderio.haifu.haifu.base.modle.qrcode.DeviceBean;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface ApiServer {

    @POST("/app/push-message/binding")
    Flowable<ResponseBean> bindPush(@Body Map<String, Object> options);

    @POST(" /app/audio/qrcode/search")
    Flowable<CommonBean<DeviceBean>> getDevices(@Body Map<String, Object> options);


    @FormUrlEncoded
    @POST("/qrcode/app/{rolecode}")
    Flowable<CommonBean<QRCode>> getQrCodeDetail(@Path("rolecode") String url, @FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/order/app/{roleCode}")
    Flowable<CommonBean<OrderDetailBean>> getOrderDetail(@Path("roleCode") String roleCode, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/invoice/qrcode-url")
    Flowable<Response> invoice(@FieldMap Map<String,Object> params);

    /**
     * These paths have no leading slash, so Retrofit resolves them relative to the base URL's
     * path. Paths with a leading slash resolve from the host root.
     */
    @POST("app/audio/qrcode/binding")
    Flowable<CommonBean<CloudSpeakerBindingBean>> bindCloudSpeaker(@Body Map<String, Object> options);
    @POST("app/audio/qrcode/binding-info")
    Flowable<CommonBean<CloudSpeakerBindingDeviceListBean>> getCloudSpeakerBindingDetail(@Body Map<String, Object> options);
    @POST("app/audio/qrcode/detail")
    Flowable<CommonBean<CloudSpeakerDetailBean>>  getCloudSpeakerDetail(@Body Map<String, Object> options);
    @POST("app/audio/qrcode/delete")
    Flowable<ResponseBean>  deleteCloudSpeaker(@Body Map<String, Object> options);
    @POST("app/audio/qrcode/edit")
    Flowable<ResponseBean>  editCloudSpeaker(@Body Map<String, Object> options);
    @POST("app/audio/qrcode/disable")
    Flowable<ResponseBean>  disableCloudSpeaker(@Body Map<String, Object> options);
    @POST("app/audio/qrcode/enable")
    Flowable<ResponseBean>  enableCloudSpeaker(@Body Map<String, Object> options);
}
