/*
 * Sends the profile network calls through one OkHttp client and reports each outcome to the
 * caller's Handler as a message code instead of returning it. Each constructor fills a subset of
 * the fields: context and fileName for the upload, the profile values and type for the details
 * edit, and context alone for the details fetch. upLoadFile and editMyDetails are queued with
 * OkHttp's enqueue, and getMyInfo runs on its own thread, so all results arrive later through the
 * handler.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.service.MySelfDetialService;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */

public class PersonInfoService {

    /**
     * Only the fields set by the chosen constructor carry values; the rest keep their defaults of
     * null or 0.
     */
    private Context context;
    private Handler handler;
    private String fileName;
    private String mobilePhone;
    private int sex;
    private String realname;
    private String portrait;
    private int type;

    /**
     * These must equal the codes that PersonInfoActivity's handler switches on.
     */
    private static final int CHANGE_SUCCESS = 101;
    private static final int CHANGE_FAIL = 103;
    private static final int UP_LOAD_FILE_SUCCESS = 100;

    public PersonInfoService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    //用于上传头像文件
    public PersonInfoService(Context context, String fileName, Handler handler, int type) {
        this.context = context;
        this.fileName = fileName;
        this.handler = handler;
        this.type = type;
    }

    //用于适配门店员工修改个人信息
    public PersonInfoService(String realname, String mobilePhone, int sex, String portrait, Handler handler, int type) {
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.portrait = portrait;
        this.handler = handler;
        this.type = type;
    }

    //用于适配商务修改个人信息
    public PersonInfoService(String realname, String mobilePhone, String portrait, Handler handler, int type) {
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.portrait = portrait;
        this.handler = handler;
        this.type = type;
    }

    public void upLoadFile() {

        String url = InternetUtils.getBaseUrl() + "/main/app/upload-file";
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);

        //新建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(fileName);
        //压缩文件
        try {
            // Files over 5242880 bytes (5 MiB) are recompressed into the external cache, if there
            // is one, with quality scaled by the ratio of the limit to the size: a 10485760-byte
            // file gives 100 / 2.0 = 50. Smaller files are sent unchanged.
            if (file.length() > 5242880 && context.getExternalCacheDir() != null) {
                //使用在计算图片压缩比例的方法计算出要压缩的比率
                int quality = (int) (100 / (file.length() / 5242880f));
                //调用Compressor对此文件进行压缩
                file = new Compressor(context)
                        .setQuality(quality)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(context.getExternalCacheDir().getAbsolutePath())
                        .compressToFile(file);
            }
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file", file.getName(), body);
            Request request = new Request.Builder()
                    .url(url)
                    .post(builder.build())
                    .addHeader("token", token)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure before any response sends 103.
                    handler.sendEmptyMessage(CHANGE_FAIL);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                    // Callbacks run on OkHttp's thread, so results reach the UI only as Handler
                    // messages. success true sends 100 with data.link in obj, success false is
                    // passed to LogoutUtils.sendErrMsg, and a body that is not JSON or lacks a key
                    // sends 103.
                    String responseText = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        boolean myStoreSuccess = jsonObject.getBoolean("success");
                        if (myStoreSuccess) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String link = data.getString("link");

                            Message message = Message.obtain();
                            message.what = UP_LOAD_FILE_SUCCESS;
                            message.obj = link;
                            handler.sendMessage(message);

                        } else {
                            LogoutUtils.sendErrMsg(jsonObject, handler);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(CHANGE_FAIL);
                    }
                }
            });
        } catch (
                IOException e)

        {
            // An IOException from compression or from building the request is only printed, and no
            // message is sent.
            e.printStackTrace();
        }
    }

    public void editMyDetails() {

        RequestBody formBody = null;

        // Type 0 posts to the merchant endpoint and types 1 and 2 to the store-employee endpoint;
        // any other type leaves url null.
        String url = null;
        //type 0-商户 1、2-门店员工
        switch (type) {
            case 0:
                url = InternetUtils.getBaseUrl() + "/main/app/edit-my-details";//修改商务个人信息
                break;
            case 1:
                url = InternetUtils.getBaseUrl() + "/main/app/store-edit-my-details";//修改员工个人信息
                break;
            case 2:
                url = InternetUtils.getBaseUrl() + "/main/app/store-edit-my-details";//修改员工个人信息
                break;
        }

        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
        // portrait is added only when it is non-empty, so an empty link edits the other fields
        // alone; employees also send sex as a decimal string, so 1 becomes "1".
        if (type == 0) {
            if (TextUtils.isEmpty(portrait)) {
                formBody = new FormBody.Builder()
                        .add("realname", realname)
                        .add("mobilePhone", mobilePhone)
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("realname", realname)
                        .add("mobilePhone", mobilePhone)
                        .add("portrait", portrait)
                        .build();
            }
        } else if (type == 1 || type == 2) {
            if (TextUtils.isEmpty(portrait)) {
                formBody = new FormBody.Builder()
                        .add("realname", realname)
                        .add("mobilePhone", mobilePhone)
                        .add("sex", "" + sex)
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("realname", realname)
                        .add("mobilePhone", mobilePhone)
                        .add("sex", "" + sex)
                        .add("portrait", portrait)
                        .build();
            }
        }

        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .post(formBody)
                .build();
        client
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure
                            (@NonNull Call call, @NonNull IOException e) {
                        handler.sendEmptyMessage(CHANGE_FAIL);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String responseText = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(responseText);
                            boolean myStoreSuccess = jsonObject.getBoolean("success");
                            // success true sends 101, which makes the activity fetch the details
                            // again; the error and 103 rules are the same as in upLoadFile.
                            if (myStoreSuccess) {
                                handler.sendEmptyMessage(CHANGE_SUCCESS);
                            } else {
                                LogoutUtils.sendErrMsg(jsonObject, handler);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(CHANGE_FAIL);
                        }
                    }
                });
    }

    /**
     * Each service instance builds its own client, used by both upLoadFile and editMyDetails, with
     * HaipayHostnameVerifier checking HTTPS hostnames.
     */
    OkHttpClient client = new

            OkHttpClient().

            newBuilder().

            hostnameVerifier(new HaipayHostnameVerifier())

            .

                    build();

    /**
     * A blocking fetch on a new thread; 4 means details were stored, 5 means they weren't, and an
     * IOException also sends 5.
     */
    public void getMyInfo() {

        // setMsg performs the request and blocks, so it is called on the new thread below, not on
        // the caller's thread.
        final MySelfDetialService myInfo = new MySelfDetialService(context);

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    // The token is read inside the thread, when the request is made.
                    String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
                    String url = InternetUtils.getBaseUrl() + "/main/app/search-my-details";
                    boolean success = myInfo.setMsg(url, token);
                    if (success) {
                        handler.sendEmptyMessage(4);
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                }
            }
        };
        thread.start();
    }
}
