/*
 * Wraps the app's QR code server calls: paging the QR code list, loading store employees (with or
 * without a leading "全部" entry), loading a store's QR code names, and enabling or disabling one QR
 * code. A constructor fixes the token, role and filters and picks role-specific endpoints. Each
 * public method builds a form body, posts it asynchronously with OkHttp and, on the callback
 * thread, parses the JSON reply into model objects. Results and errors reach the caller only as
 * Handler messages told apart by their what-code. Each successful reply clears and refills a list
 * field and sends that same list object as message.obj.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.Employee;
import com.ixderio.haifu.haifu.base.modle.QRCode;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码数据交互
 */
public class QRCodeListServices {

    /**
     * Receives every result and error; the OkHttp callbacks run on worker threads, so posting to
     * this handler is how replies reach the handler's own thread.
     */
    private Handler handler;
    // 二维码列表请求成功
    private final static int QRCODE_LIST_SUCCESS = 1;
    // 二维码列表请求失败
    private final static int ORDER_LIST_FAIL = 2;
    // 网络异常
    private final static int INTERNET_FAIL = 3;
    // 列表请求成功
    private final static int QRCODE_EMPLOYEE_SUCCESS = 5;

    /**
     * What-code for a failed employee, QR code name or enable/disable request; message.obj carries
     * the server's err_msg.
     */
    private final static int ORDER_EMPLOYEE_FAIL = 7;

    private String baseUrl;
    /**
     * qrcodeListUrl and getEmployeeUlr are chosen by role in every constructor: role 0 uses the
     * search endpoints, role 1 the store-search ones, and any other role leaves them null.
     */
    private String qrcodeListUrl;
    private String getEmployeeUlr;
    /**
     * Only the nine-argument constructor sets enableUrl and disableUrl, so updateOrdertail depends
     * on that constructor.
     */
    private String enableUrl;
    private String disableUrl;
    private String token;
    /**
     * pageNo, storeUserId, qrcodeName, storeName and status are set only by the nine-argument
     * constructor; getQRCodeList calls toString on pageNo, storeUserId and status, so it needs
     * that constructor.
     */
    private Integer pageNo;
    private Integer role;
    /**
     * Stays -1 when the constructor takes no store id; getEmployeeList and getEmployeeListTow
     * still send that -1 for role 0.
     */
    private Integer storeId = -1;
    /**
     * Result lists belong to the instance: a later successful reply clears and refills the same
     * object the handler was given earlier.
     */
    private ArrayList<QRCode> qrcodeList;
    private ArrayList<Employee> employeeList;
    private Integer storeUserId;
    private String qrcodeName;
    private String storeName;
    private Integer status;
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by every request method; each call overwrites it before building its request.
     */
    private RequestBody formBody;//表单
    private ArrayList<QRCode> selectQRCodeList;

    /**
     * Each service instance builds its own client, which checks TLS hostnames with
     * HaipayHostnameVerifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();

    /**
     * Leaves storeId at -1 and the list filters unset, so from this constructor only the employee
     * and QR code name lookups have what they need.
     */
    public QRCodeListServices(Handler handler, String token, int role) {
        qrcodeList = new ArrayList<>();
        employeeList = new ArrayList<>();
        selectQRCodeList = new ArrayList<>();
        baseUrl = InternetUtils.getBaseUrl();
        this.handler = handler;
        this.token = token;
        this.role = role;

        // Role 0 gets the general search endpoints and role 1 the store-level ones.
        switch (role) {
            case 0:
                qrcodeListUrl = baseUrl + "/qrcode/app/search";
                getEmployeeUlr = baseUrl + "/qrcode/app/search-user-realname";
                break;
            case 1:
                qrcodeListUrl = baseUrl + "/qrcode/app/store-search";
                getEmployeeUlr = baseUrl + "/qrcode/app/store-search-user-realname";
                break;
        }
    }

    //商户角色用  获取员工列表
    public QRCodeListServices(Handler handler, String token, int role, int storeId) {
        qrcodeList = new ArrayList<>();
        employeeList = new ArrayList<>();
        selectQRCodeList = new ArrayList<>();
        baseUrl = InternetUtils.getBaseUrl();
        this.handler = handler;
        this.token = token;
        this.role = role;
        // For role 0 this value is sent as the storeId field of the employee request.
        this.storeId = storeId;
        switch (role) {
            case 0:
                qrcodeListUrl = baseUrl + "/qrcode/app/search";
                getEmployeeUlr = baseUrl + "/qrcode/app/search-user-realname";
                break;
            case 1:
                qrcodeListUrl = baseUrl + "/qrcode/app/store-search";
                getEmployeeUlr = baseUrl + "/qrcode/app/store-search-user-realname";
                break;
        }
    }

    /**
     * storeUserId arrives as a float and is truncated to int, so 12.9f becomes 12.
     */
    public QRCodeListServices(Handler handler, String token, int role, int storeId, float storeUserId, String qrcodeName, String storeName, int status, int pageNo) {

        qrcodeList = new ArrayList<>();
        employeeList = new ArrayList<>();
        selectQRCodeList = new ArrayList<>();
        baseUrl = InternetUtils.getBaseUrl();
        this.handler = handler;
        this.token = token;
        this.role = role;
        this.storeId = storeId;
        this.storeUserId = (int) storeUserId;
        this.qrcodeName = qrcodeName;
        this.storeName = storeName;
        this.status = status;
        this.pageNo = pageNo;

        // Same role split as the other constructors, plus the role-specific enable and disable
        // endpoints.
        switch (role) {
            case 0:
                qrcodeListUrl = baseUrl + "/qrcode/app/search";
                getEmployeeUlr = baseUrl + "/qrcode/app/search-user-realname";
                disableUrl = baseUrl + "/qrcode/app/disable";
                enableUrl = baseUrl + "/qrcode/app/enable";
                break;
            case 1:
                qrcodeListUrl = baseUrl + "/qrcode/app/store-search";
                getEmployeeUlr = baseUrl + "/qrcode/app/store-search-user-realname";
                disableUrl = baseUrl + "/qrcode/app/store-disable";
                enableUrl = baseUrl + "/qrcode/app/store-enable";
                break;
        }
    }

    /**
     * Posts one page of the filtered QR code list, 20 per page. It reports what=1 with the parsed
     * list, 4 when the server's totalCount is 0, 2 with err_msg on failure, or 3 on a network
     * error.
     */
    public void getQRCodeList() {
        // Role 0 also filters by storeId; other roles send only storeUserId. In both branches
        // qrcodeName is added only when it is non-null.
        if (role == 0) {
            if (qrcodeName == null) {
                formBody = new FormBody.Builder()
                        .add("storeId", storeId.toString())
                        .add("storeUserId", storeUserId.toString())
                        .add("enable", status.toString())
                        .add("page.pageNO", pageNo.toString())
                        .add("page.everyPageCount", "20")
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("storeId", storeId.toString())
                        .add("storeUserId", storeUserId.toString())
                        .add("enable", status.toString())
                        .add("qrcodeName", qrcodeName)
                        .add("page.pageNO", pageNo.toString())
                        .add("page.everyPageCount", "20")
                        .build();
            }
        } else{
            if (qrcodeName == null) {
                formBody = new FormBody.Builder()
                        .add("storeUserId", storeUserId.toString())
                        .add("enable", status.toString())
                        .add("page.pageNO", pageNo.toString())
                        .add("page.everyPageCount", "20")
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("storeUserId", storeUserId.toString())
                        .add("qrcodeName", qrcodeName)
                        .add("enable", status.toString())
                        .add("page.pageNO", pageNo.toString())
                        .add("page.everyPageCount", "20")
                        .build();
            }
        }

        // The auth token travels as a "token" header on every request in this class.
        Request request = new Request.Builder()
                .url(qrcodeListUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();

        // enqueue returns at once; the reply is handled later on an OkHttp thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure posts an empty message with no obj.
                handler.sendEmptyMessage(INTERNET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body into memory and closes it.
                String responseData = response.body().string();

                try {
                    Message message = Message.obtain();
                    JSONObject jsonObject = new JSONObject(responseData);
                    if (jsonObject.getBoolean("success")) {
                        // A successful reply with null data posts no message at all.
                        if (!jsonObject.isNull("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject page = data.getJSONObject("page");
                            int totalCount = page.getInt("totalCount");
                            page.getInt("pageNO");
                            // Returning here skips the clear below, so qrcodeList keeps the items
                            // from the previous reply.
                            if (totalCount == 0) {
                                handler.sendEmptyMessage(4);
                                return;
                            }
                            qrcodeList.clear();

                            // Each element becomes a QRCode; a missing id, qrcodeUrl, qrcodeName,
                            // amount or enable throws JSONException and aborts the whole parse.
                            JSONArray qrcodeArray = data.getJSONArray("qrcodeSearchDto");
                            int size = qrcodeArray.length();
                            for (int i = 0; i < size; i++) {

                                JSONObject qrcodeJsonObj = qrcodeArray.getJSONObject(i);
                                QRCode qrcode = new QRCode();
                                qrcode.setId(qrcodeJsonObj.getInt("id"));
                                qrcode.setQrcodeUrl(qrcodeJsonObj.getString("qrcodeUrl"));
                                qrcode.setQrcodeName(qrcodeJsonObj.getString("qrcodeName"));
                                // The amount is parsed as a double and then narrowed to float.
                                qrcode.setAmount((float) qrcodeJsonObj.getDouble("amount"));

                                // A null realname becomes "" so the row always has a string. A
                                // null storeName leaves the field unset.
                                if(!qrcodeJsonObj.isNull("realname")){
                                    qrcode.setRealname(qrcodeJsonObj.getString("realname"));
                                }else{
                                    qrcode.setRealname("");
                                }
                                qrcode.setEnable(qrcodeJsonObj.getInt("enable"));
                                if (!qrcodeJsonObj.isNull("storeName")) {
                                    qrcode.setStoreName(qrcodeJsonObj.getString("storeName"));
                                }
                                qrcodeList.add(qrcode);
                            }
                            message.obj = qrcodeList;
                            message.what = QRCODE_LIST_SUCCESS;
                            handler.sendMessage(message);
                        }
                    } else {
                        // When LogoutUtils.sendErrMsgYourself returns false, this method reports
                        // err_msg itself as what=2. When it returns true, nothing more is sent
                        // from here.
                        if (LogoutUtils.sendErrMsgYourself(jsonObject, handler) == false) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = ORDER_LIST_FAIL;
                            handler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that isn't valid JSON, or lacks a required key, is only logged, and
                    // the handler gets no message.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Loads the employee list and puts a "全部" entry with id -1 first. It posts what=5 with the
     * list, 6 with "暂无员工" when the array is null, 7 with err_msg, or 3 with "网络异常".
     */
    public void getEmployeeList() {
        // Only role 0 sends storeId; other roles post an empty form.
        if (role == 0) {
            formBody = new FormBody.Builder()
                    .add("storeId", storeId.toString())
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .build();
        }

        Request request = new Request.Builder()
                .url(getEmployeeUlr)//url配置
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Unlike getQRCodeList, this failure message carries the text "网络异常" in obj.
                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = INTERNET_FAIL;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                try {
                    Message message = Message.obtain();
                    JSONObject jsonObject = new JSONObject(responseData);
                    if (jsonObject.getBoolean("success")) {
                        if (!jsonObject.isNull("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (!data.isNull("storeUserRealnameDto")) {
                                JSONArray employeeArray = data.getJSONArray("storeUserRealnameDto");
                                employeeList.clear();

                                Employee employee;
                                int size = employeeArray.length();
                                // Starting at -1 adds one extra pass for the "全部" entry. With 3
                                // employees the loop runs for i = -1 to 2, and the list holds 4
                                // entries, "全部" first with id -1.
                                for (int i = -1; i < size; i++) {
                                    employee = new Employee();

                                    if (i >= 0) {
                                        JSONObject employeeObject = employeeArray.getJSONObject(i);
                                        employee.setId(employeeObject.getInt("storeUserId"));
                                        employee.setName(employeeObject.getString("realname"));
                                    } else {
                                        employee.setName("全部");
                                        employee.setId(i);
                                    }
                                    employeeList.add(employee);
                                }
                                message.obj = employeeList;
                                message.what = QRCODE_EMPLOYEE_SUCCESS;
                                handler.sendMessage(message);
                            } else {
                                message.obj = "暂无员工";
                                // Sent only when the array is null. An empty but non-null array
                                // gives a list holding just "全部".
                                message.what = 6;
                                handler.sendMessage(message);
                            }
                        }
                    } else {
                        if (LogoutUtils.sendErrMsgYourself(jsonObject, handler) == false) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = ORDER_EMPLOYEE_FAIL;
                            handler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request and replies as getEmployeeList but with no "全部" entry, so an empty array is
     * sent as an empty list with what=5.
     */
    public void getEmployeeListTow() {
        if (role == 0) {
            formBody = new FormBody.Builder()
                    .add("storeId", storeId.toString())
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .build();
        }

        Request request = new Request.Builder()
                .url(getEmployeeUlr)//url配置
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = INTERNET_FAIL;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                try {
                    Message message = Message.obtain();
                    JSONObject jsonObject = new JSONObject(responseData);
                    if (jsonObject.getBoolean("success")) {
                        if (!jsonObject.isNull("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (!data.isNull("storeUserRealnameDto")) {
                                JSONArray employeeArray = data.getJSONArray("storeUserRealnameDto");
                                employeeList.clear();

                                Employee employee;
                                int size = employeeArray.length();
                                for (int i = 0; i < size; i++) {
                                    employee = new Employee();

                                    JSONObject employeeObject = employeeArray.getJSONObject(i);
                                    employee.setId(employeeObject.getInt("storeUserId"));
                                    employee.setName(employeeObject.getString("realname"));
                                    employeeList.add(employee);
                                }
                                message.obj = employeeList;
                                message.what = QRCODE_EMPLOYEE_SUCCESS;
                                handler.sendMessage(message);
                            } else {
                                message.obj = "暂无员工";
                                message.what = 6;
                                handler.sendMessage(message);
                            }
                        }
                    } else {
                        if (LogoutUtils.sendErrMsgYourself(jsonObject, handler) == false) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = ORDER_EMPLOYEE_FAIL;
                            handler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches QR code names for the given store. The storeId parameter is sent, not the field, and
     * the endpoint is the same for every role.
     */
    public void getSelectQRCodeList(String storeId) {

        String getQRCodeUrl = baseUrl + "/store/app/search-qrcode-name";

        formBody = new FormBody.Builder()
                .add("storeId", storeId)
                .build();
        Request request = new Request.Builder()
                .url(getQRCodeUrl)//url配置
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = INTERNET_FAIL;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                try {
                    Message message = Message.obtain();
                    JSONObject jsonObject = new JSONObject(responseData);
                    if (jsonObject.getBoolean("success")) {
                        if (!jsonObject.isNull("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A null array and an empty one both end as what=6 with "暂无二维码"; only
                            // a non-empty list is sent as what=5.
                            if (!data.isNull("searchQrcodeNameDto")) {
                                JSONArray QRCodeNames = data.getJSONArray("searchQrcodeNameDto");
                                selectQRCodeList.clear();

                                QRCode qrCode;
                                int size = QRCodeNames.length();
                                for (int i = 0; i < size; i++) {
                                    qrCode = new QRCode();

                                    JSONObject qrCodeObject = QRCodeNames.getJSONObject(i);
                                    // The server's qrcodeId becomes the QRCode id; only the id and
                                    // name are filled.
                                    qrCode.setId(qrCodeObject.getInt("qrcodeId"));
                                    qrCode.setQrcodeName(qrCodeObject.getString("qrcodeName"));
                                    selectQRCodeList.add(qrCode);
                                }
                                if (selectQRCodeList.size() > 0) {
                                    message.obj = selectQRCodeList;
                                    // Uses the same what=5 as the employee lists, so the handler
                                    // must already know which request it made.
                                    message.what = QRCODE_EMPLOYEE_SUCCESS;
                                    handler.sendMessage(message);
                                } else {
                                    message.obj = "暂无二维码";
                                    message.what = 6;
                                    handler.sendMessage(message);
                                }
                            } else {
                                message.obj = "暂无二维码";
                                message.what = 6;
                                handler.sendMessage(message);
                            }
                        }
                    } else {
                        // This failure path skips LogoutUtils and always posts err_msg as what=7.
                        message.obj = jsonObject.getString("err_msg");
                        message.what = ORDER_EMPLOYEE_FAIL;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends only qrcodeId: enable 0 posts to enableUrl and any other value to disableUrl. enable
     * is final so the callback can return it as message.obj with what=9, which tells the handler
     * which action succeeded.
     */
    public void updateOrdertail(final Integer enable, Integer id) {
        String url = "";

        if (enable == 0) {
            url = enableUrl;
            formBody = new FormBody.Builder()
                    .add("qrcodeId", id.toString())
                    .build();
        } else {
            url = disableUrl;
            formBody = new FormBody.Builder()
                    .add("qrcodeId", id.toString())
                    .build();
        }

        Request request = new Request.Builder()
                .url(url)//url配置
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure posts an empty what=3.
                handler.sendEmptyMessage(INTERNET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                try {
                    Message message = Message.obtain();
                    JSONObject jsonObject = new JSONObject(responseData);
                    if (jsonObject.getBoolean("success")) {
                        // Echoes the caller's enable value, not a value read from the server.
                        message.obj = enable;
                        message.what = 9;
                        handler.sendMessage(message);
                    } else {
                        if (LogoutUtils.sendErrMsgYourself(jsonObject, handler) == false) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = ORDER_EMPLOYEE_FAIL;
                            handler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
