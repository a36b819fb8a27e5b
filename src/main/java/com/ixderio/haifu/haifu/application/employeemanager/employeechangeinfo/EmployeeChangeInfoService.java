/*
 * Sends an employee's form fields to the server to edit an existing employee or create a new one,
 * and reports the outcome to the caller's Handler. The constructor captures every input.
 * changeEmployeeInfoEdit then picks the endpoint from isChange and role, turns hashMap into a form
 * body through ConstraintUtils.formateRequest and posts it with the token header. On OkHttp's
 * callback thread it sends GET_DATA_SUCCESS or GET_DATA_FAIL, or passes the JSON to
 * LogoutUtils.sendErrMsg.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo;

import android.os.Handler;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeChangeInfoService {
    private Handler handler;
    private int role;
    private String  token;
    private HashMap<String ,String > hashMap;
    private RequestBody formBody;
    /**
     * Boxed Boolean, unboxed by the if in changeEmployeeInfoEdit, so a null here throws
     * NullPointerException there.
     */
    private Boolean isChange;
    /**
     * The receiving Handler must switch on 200 and 201. These differ from the 100 and 101 the
     * password service uses.
     */
    private static final int GET_DATA_SUCCESS = 200;
    private static final int GET_DATA_FAIL = 201;
    public EmployeeChangeInfoService(int role,String token,HashMap<String ,String > hashMap,Handler handler,Boolean isChange) {
        this.role=role;
        this.token=token;
        this.hashMap=hashMap;
        this.handler=handler;
        this.isChange=isChange;
    }

    FormBody.Builder builder = new FormBody.Builder();
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public void changeEmployeeInfoEdit(){

        String url = InternetUtils.getBaseUrl();
        // isChange true selects the edit endpoints and false selects the create endpoints. Within
        // each, role 0 picks the user path and role 1 the store path, and any other role leaves
        // url as the bare base URL.
        if(isChange){
            if(role==0){
                url=url+ "/user/app/edit";
            }else if(role==1){
                url=url+"/user/app/store-edit";
            }
        }else{
            if(role==0){
                url=url+ "/user/app/create";
            }else if(role==1){
                url=url+"/user/app/store-create";
            }
        }

        // The body is stored in formBody and built from the field-level builder, so whatever
        // ConstraintUtils.formateRequest adds goes into that shared builder.
        formBody= ConstraintUtils.formateRequest(builder,hashMap);
        Request request= new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .post(formBody)
                .build();
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // results travel as Handler messages instead of touching views here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result= response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If "success" is missing or not a boolean, getBoolean throws JSONException.
                    // That lands in the catch below and reports GET_DATA_FAIL, the same as a body
                    // that is not JSON.
                    if(jsonObject.getBoolean("success")) {
                       handler.sendEmptyMessage(GET_DATA_SUCCESS);
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject, handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

}
