/*
 * Fetches the paged employee list and switches an employee between enabled and disabled over HTTP,
 * choosing endpoints and form fields by the caller's role. Both calls post a form with a token
 * header through the instance's OkHttp client and run asynchronously. Results come back as Handler
 * messages, not return values: 102 with a NewEmployeeBean or 101 for the list, and 9, 7 or 3 for a
 * status change. The role, token and handler are fixed at construction. The form body field is
 * rebuilt by each request just before use.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployee;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployeeBean;
import com.ixderio.haifu.haifu.base.component.http.bean.TotalCount;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工管理
 */

public class EmployeeManagerService {

    private Context context;
    /**
     * Both requests post their results here from OkHttp's worker thread, so the handler's looper
     * decides where they are handled.
     */
    private Handler handler;

    public EmployeeManagerService(Context context, int role, Handler handler, String token) {
        this.context = context;
        // Only the values 0 and 1 are matched when an endpoint is chosen.
        this.role = role;
        this.handler = handler;
        this.token = token;
    }

    private int role;
    private String token;

    /**
     * Message code for a transport failure on enable or disable.
     */
    private static final int INTERNET_FAIL = 3;

    /**
     * Message code for a rejected enable or disable; obj carries err_msg.
     */
    private static final int ORDER_EMPLOYEE_FAIL = 7;

    //返回数据
    private static final int GET_DATE_FAIL = 101;//发送Handler的标志码，表示获取数据失败
    private static final int GET_DATE_SUCCESS = 102;//发送Handler的标志码，表示获取数据成功

    /**
     * One client per service instance, with HaipayHostnameVerifier deciding which server hostnames
     * are accepted.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    /**
     * Shared by both request methods and overwritten by each one, right before its request is
     * built.
     */
    private RequestBody formBody;


    /**
     * 获取员工列表
     */
    public void getEmployeeList(String storeId, String type, String search, String status, String page) {
        String url = null;
        // Role 0 posts storeId as well; role 1 omits it and calls the store-search endpoint.
        if (role == 0) {
            url = InternetUtils.getBaseUrl() + "/user/app/search";
            // search is added only when non-empty, so an empty box sends no search field at all;
            // every page asks for 20 rows.
            if (TextUtils.isEmpty(search)) {
                formBody = new FormBody.Builder()
                        .add("storeId", storeId)
                        .add("type", type)
                        .add("status", status)
                        .add("page.pageNO", page)
                        .add("page.everyPageCount", "20")
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("storeId", storeId)
                        .add("type", type)
                        .add("search", search)
                        .add("status", status)
                        .add("page.pageNO", page)
                        .add("page.everyPageCount", "20")
                        .build();
            }
        } else if (role == 1) {
            url = InternetUtils.getBaseUrl() + "/user/app/store-search";
            if (TextUtils.isEmpty(search)) {
                formBody = new FormBody.Builder()
                        .add("type", type)
                        .add("status", status)
                        .add("page.pageNO", page)
                        .add("page.everyPageCount", "20")
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("type", type)
                        .add("search", search)
                        .add("status", status)
                        .add("page.pageNO", page)
                        .add("page.everyPageCount", "20")
                        .build();
            }
        }
        // The token goes in a header named token, not in the form.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .post(formBody)
                .build();

        // enqueue returns at once, and the callbacks below run later on a background thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any transport failure, including no connection, posts 101 with no payload.
                handler.sendEmptyMessage(GET_DATE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The body is read fully as a string, and OkHttp allows this only once per
                // response.
                String str = response.body().string();
                Message msg = Message.obtain();
                try {
                    JSONObject object = new JSONObject(str);
                    // A false success flag hands the whole response object to
                    // LogoutUtils.sendErrMsg instead of building a bean.
                    boolean b = object.getBoolean("success");
                    if (b) {
                        JSONObject data = object.getJSONObject("data");
                        NewEmployeeBean newEmployeeBean = new NewEmployeeBean();
                        // Starts empty, so receivers get a list even when userSearchDto is missing
                        // or null.
                        newEmployeeBean.userSearchDto = new ArrayList<>();
                        //员工列表
                        if (!isNull(data, "userSearchDto")) {
                            try {
                                JSONArray userSearchDto = data.getJSONArray("userSearchDto");
                                for (int i = 0; i < userSearchDto.length(); i++) {
                                    NewEmployee newEmployee = new NewEmployee();
                                    JSONObject jsonObjectUserSearchDto = userSearchDto.getJSONObject(i);
                                    //ID
                                    if (!isNull(jsonObjectUserSearchDto, "id")) {
                                        newEmployee.id = jsonObjectUserSearchDto.getInt("id");
                                    }
                                    //姓名
                                    if (!isNull(jsonObjectUserSearchDto, "realname")) {
                                        newEmployee.realname = jsonObjectUserSearchDto.getString("realname");
                                    }
                                    //手机号码
                                    if (!isNull(jsonObjectUserSearchDto, "mobilePhone")) {
                                        newEmployee.mobilePhone = jsonObjectUserSearchDto.getLong("mobilePhone");
                                    }
                                    //用户所属门店名称
                                    if (!isNull(jsonObjectUserSearchDto, "storeName")) {
                                        newEmployee.storeName = jsonObjectUserSearchDto.getString("storeName");
                                    }
                                    //用户类别（1.店长2.员工）
                                    if (!isNull(jsonObjectUserSearchDto, "type")) {
                                        newEmployee.type = jsonObjectUserSearchDto.getInt("type");
                                    }
                                    //是否可用
                                    if (!isNull(jsonObjectUserSearchDto, "enable")) {
                                        newEmployee.enable = jsonObjectUserSearchDto.getInt("enable");
                                    }
                                    //头像
                                    if (!isNull(jsonObjectUserSearchDto, "portrait")) {
                                        newEmployee.portrait = jsonObjectUserSearchDto.getString("portrait");
                                    }
                                    newEmployeeBean.userSearchDto.add(newEmployee);
                                }
                            } catch (Exception e) {
                                // 解析出错时保留已解析的员工
                            }
                        }
                        //分页情况
                        try {
                            // A missing or malformed page object sets page to null while the
                            // employee list is still delivered, so receivers must null-check page.
                            newEmployeeBean.page = new TotalCount();
                            JSONObject dataPage = data.getJSONObject("page");
                            //当前页码
                            if (!isNull(dataPage, "pageNO")) {
                                newEmployeeBean.page.pageNO = dataPage.getInt("pageNO");
                            }

                            //每页条数
                            if (!isNull(dataPage, "everyPageCount")) {
                                newEmployeeBean.page.everyPageCount = dataPage.getInt("everyPageCount");
                            }
                            //总条数
                            if (!isNull(dataPage, "totalCount")) {
                                newEmployeeBean.page.totalCount = dataPage.getInt("totalCount");
                            }
                        } catch (Exception e) {
                            newEmployeeBean.page = null;
                        }
                        // Success is posted even when the array or page parsing stopped partway.
                        msg.what = GET_DATE_SUCCESS;
                        msg.obj = newEmployeeBean;
                        handler.sendMessage(msg);
                    } else {
                        LogoutUtils.sendErrMsg(object, handler);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing success or data key only prints the trace and
                    // posts no message, so the screen gets no result for this request.
                    e.printStackTrace();
                }
            }
        });
    }


    public boolean isNull(JSONObject object, String type) {
        // JSONObject.isNull is true both for an absent key and for an explicit JSON null, so the
        // parsers above skip both.
        boolean b = object.isNull(type);
        if (b == true) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 启用或禁用员工
     */
    public void updateOrdertail(final Integer enable, Integer storeUserId) {
        String url = InternetUtils.getBaseUrl();
        // An enable value of 0 calls an enable endpoint and any other value a disable endpoint,
        // with role picking the plain or store- variant. Both forms carry only storeUserId.
        if (enable == 0) {
            if (role == 0) {
                url = url + "/user/app/enable";
            } else if (role == 1) {
                url = url + "/user/app/store-enable";
            }
            formBody = new FormBody.Builder()
                    .add("storeUserId", storeUserId.toString())
                    .build();
        } else {
            if (role == 0) {
                url = url + "/user/app/disable";
            } else if (role == 1) {
                url = url + "/user/app/store-disable";
            }
            formBody = new FormBody.Builder()
                    .add("storeUserId", storeUserId.toString())
                    .build();
        }


        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure posts 3 with no payload.
                handler.sendEmptyMessage(INTERNET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JSONObject jsonObject;
                try {
                    Message msg = Message.obtain();
                    jsonObject = new JSONObject(str);
                    boolean b = jsonObject.getBoolean("success");
                    if (b == true) {
                        // On success the enable value that was sent goes back with code 9, so the
                        // handler can tell which switch was made.
                        msg.obj = enable;
                        msg.what = 9;
                        handler.sendMessage(msg);
                    } else {
                        // On rejection the server's err_msg becomes the payload of code 7. If
                        // err_msg is absent, the JSONException below is only printed and nothing
                        // is posted.
                        msg.obj = jsonObject.getString("err_msg");
                        msg.what = ORDER_EMPLOYEE_FAIL;
                        handler.sendMessage(msg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
