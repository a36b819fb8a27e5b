/*
 * Sends the store screens' requests to the backend and reports each outcome to the caller's
 * Handler as a Message. Every method builds a POST with the token header, enqueues it on the
 * shared OkHttpClient and parses the JSON reply in a background callback. A true success flag
 * yields a result message; otherwise most methods first pass the error to
 * LogoutUtils.sendErrMsgYourself and send err_msg only if it returns false. Every network failure
 * sends code 3, but other what codes mean different things in different methods, so the Handler
 * must know which request it made. formBody is overwritten by each call, and the store and city
 * lists are instance fields that are cleared, refilled and handed out by reference.
 */
package com.ixderio.haifu.haifu.application.store.storelist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.City;
import com.ixderio.haifu.haifu.base.modle.Store;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListServices {
    /**
     * Read once, when the instance is created, and the endpoint URLs below are built from it at
     * that time. upLoadFile instead asks InternetUtils again on each call.
     */
    private String baseUrl = InternetUtils.getBaseUrl();
    private String storeListUrl = baseUrl + "/store/app/search";
    private String getCityUlr = baseUrl + "/store/app/obtain-district";
    private String disableUrl = baseUrl + "/store/app/disable";
    private String enableUrl = baseUrl + "/store/app/enable";
    private String updateUrl = baseUrl + "/store/app/edit";
    private String saveUrl = baseUrl + "/store/app/create";
    /**
     * Body of the most recent request, replaced by every method. Each built Request keeps its own
     * reference to the body, so overwriting this field does not affect calls already in flight.
     */
    private RequestBody formBody;
    private Handler handler;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private Integer pageNo;
    private Integer status;
    /**
     * Named message codes: 1 is a store list and 2 a store-list error. 3 is a network failure, 5 a
     * city list, and 7 a city or enable/disable error. The other codes appear as bare numbers in
     * the methods.
     */
    private static final int QRCODE_LIST_SUCCESS = 1;
    private Integer storeId = -1;
    private static final int ORDER_LIST_FAIL = 2;
    /**
     * Reused for every store-list reply: it is cleared, refilled and then sent as msg.obj. A
     * receiver that kept an earlier message therefore sees the newer contents.
     */
    private ArrayList<Store> storedeList = new ArrayList<Store>();
    /**
     * Same reuse as storedeList, but for getCityList replies.
     */
    private ArrayList<City> cityList = new ArrayList<City>();
    private static final int INTERNET_FAIL = 3;
    private static final int QRCODE_EMPLOYEE_SUCCESS = 5;
    private static final int ORDER_EMPLOYEE_FAIL = 7;
    /**
     * A single client serves every call, so all requests share its connection pool and dispatcher.
     * Hostnames are checked by HaipayHostnameVerifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new
            HaipayHostnameVerifier()).build();//带主机名校验的客户端
    /**
     * This builder is shared. getStoreList uses a fresh builder on each call, so fields added on
     * one call are not sent again on later calls.
     */
    FormBody.Builder builder = new FormBody.Builder();//创建表单实例

    private String token;

    public StoreListServices(Handler handler, String token) {
        // The handler receives every result, and the token goes out as the token header of each
        // request.
        this.handler = handler;
        this.token = token;
    }

    public StoreListServices(Handler handler, String token, int storeId) {
        this.handler = handler;
        this.token = token;
        this.storeId = storeId;
    }


    /**
     * 获取门店列表
     *
     * @param map 参数
     */
    public void getStoreList(HashMap<String, String> map) {
        // ConstraintUtils.formateRequest turns the map entries into form fields, on a new builder
        // for each call.
        formBody = ConstraintUtils.formateRequest(new FormBody.Builder(), map);//表单信息
        Request request = new Request.Builder().url(storeListUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once. onFailure and onResponse run on an OkHttp worker thread, which
        // is why results travel through the Handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(INTERNET_FAIL);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body and closes it, so it can be called only once per
                // response.
                String jsonString = response.body().string();//回调结果
                try {
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    boolean ir = jsonObject.getBoolean("success");
                    if (ir) {
                        //判断data不为空
                        if (!jsonObject.isNull("data")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            //获取page
                            JSONObject object1 = object.getJSONObject("page");
                            //获得总数totalCount
                            int totalCount = object1.getInt("totalCount");
                            // 页码pageNO
                            int pageNO = object1.getInt("pageNO");
                            // An empty result is reported as what 4 with no payload and leaves
                            // storedeList as it was. A success reply whose data is null sends
                            // nothing at all.
                            if (totalCount == 0) {
                                handler.sendEmptyMessage(4);
                            } else {
                                // Cleared only once a non-empty page has arrived, so afterwards
                                // the list holds exactly this page's stores.
                                storedeList.clear();
                                //获取storeSearchDto
                                JSONArray jsonArray = object.getJSONArray("storeSearchDto");
                                //获取长度
                                int jsonLength = jsonArray.length();
                                //Store实例
                                for (int i = 0; i < jsonLength; i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    //id
                                    int id = jsonObject1.getInt("id");
                                    //store名称
                                    String storeName = jsonObject1.getString("storeName");
                                    // Defaults to empty. The Store only receives it when the field
                                    // is present and not JSON null; otherwise the Store keeps its
                                    // own default, which the adapter checks for null or empty.
                                    String storeLogo = "";
                                    if (!jsonObject1.isNull("storeLogo")) {
                                        storeLogo = jsonObject1.getString("storeLogo");
                                    }
                                    //mobilePhone
                                    String mobilePhone = jsonObject1.getString("mobilePhone");
                                    //enable
                                    int enable = jsonObject1.getInt("enable");
                                    //storeNo
                                    String storeNo = jsonObject1.getString("storeNo");

                                    //新建实例
                                    Store store = new Store();
                                    //set到Store中
                                    store.setId(id);
                                    store.setStoreName(storeName);
                                    if (!jsonObject1.isNull("storeLogo")) {
                                        store.setStoreLogo(storeLogo);
                                    }
                                    store.setMobilePhone(mobilePhone);
                                    store.setEnable(enable);
                                    store.setStoreNo(storeNo);
                                    store.setStoreName(storeName);
                                    storedeList.add(store);
                                }
                                // Sends the shared list itself, not a copy.
                                msg.obj = storedeList;
                                msg.what = QRCODE_LIST_SUCCESS;
                                handler.sendMessage(msg);
                            }
                        }
                    } else {
                        // If sendErrMsgYourself returns true, the error counts as handled and no
                        // what 2 message is sent. Otherwise err_msg must be present, or getString
                        // throws and the catch below takes over.
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {

                            String err_msg = jsonObject.getString("err_msg");
                            msg.obj = err_msg;
                            msg.what = ORDER_LIST_FAIL;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed or incomplete reply only prints the stack trace. The handler
                    // receives no message for it.
                    e.printStackTrace();
                }
            }
        });

    }

    public void getCityList() {
        // Fetches districts with an empty form. Success sends what 5 with cityList, whose first
        // entry is a synthetic "all" choice.
        formBody = new FormBody.Builder().build();//表单信息
        Request request = new Request.Builder().url(getCityUlr)
                .addHeader("token", token)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(INTERNET_FAIL);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String jsonString = response.body().string();//回调结果
                try {
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    boolean ir = jsonObject.getBoolean("success");
                    if (ir) {
                        //判断data不为空
                        if (!jsonObject.isNull("data")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            // A success reply without districtDto sends what 6 with a fixed text
                            // and returns before cityList is touched.
                            if (object.isNull("districtDto")) {
                                msg.obj = "暂无城市";
                                msg.what = 6;
                                handler.sendMessage(msg);
                                return;
                            }
                            //获取districtDto
                            JSONArray jsonArray = object.getJSONArray("districtDto");
                            cityList.clear();
                            //获取长度
                            int jsonLength = jsonArray.length();
                            //city实例，第一项为"全部"
                            for (int i = -1; i < jsonLength; i++) {
                                // The loop starts at -1 so that one extra entry comes first. For 3
                                // districts it runs i = -1 to 2 and adds 4 cities, and each i from
                                // 0 up reads array index i.
                                City city = new City();
                                if (i >= 0) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    //city
                                    city.setCity(jsonObject1.getInt("city"));
                                    //province
                                    city.setProvince(jsonObject1.getInt("province"));
                                    //cityName名称
                                    city.setCityName(jsonObject1.getString("cityName"));
                                    //provinceName名称
                                    city.setProvinceName(jsonObject1.getString("provinceName"));

                                } else {
                                    // -1 marks the "all" entry for both city and province. Its
                                    // province name is left unset.
                                    city.setCity(-1);
                                    city.setProvince(-1);
                                    //cityName名称
                                    city.setCityName("全部");
                                }
                                cityList.add(city);
                            }

                            msg.obj = cityList;
                            msg.what = QRCODE_EMPLOYEE_SUCCESS;
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            String err_msg = jsonObject.getString("err_msg");
                            msg.obj = err_msg;
                            msg.what = ORDER_EMPLOYEE_FAIL;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * enable is the store's current value, as carried in the adapter's tap message. 0 posts to the
     * enable endpoint and any other value posts to the disable endpoint. Both bodies carry only
     * storeId.
     */
    public void updateOrdertail(final Integer enable, Integer id) {

        String url = null;
        // Unboxes the Integer, so enable must not be null.
        if (enable == 0) {
            url = enableUrl;
            formBody = new FormBody.Builder()
                    .add("storeId", id.toString())
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("storeId", id.toString())
                    .build();

            url = disableUrl;
        }

        Request request = new Request.Builder().url(url)
                .addHeader("token", token)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(INTERNET_FAIL);

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String jsonString = response.body().string();//回调结果
                try {
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    boolean ir = jsonObject.getBoolean("success");
                    if (ir) {
                        // Echoes the caller's enable value back, so whoever receives what 9 can
                        // tell which of the two actions succeeded.
                        msg.obj = enable;
                        msg.what = 9;
                        handler.sendMessage(msg);
                    } else {
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            String err_msg = jsonObject.getString("err_msg");
                            msg.obj = err_msg;
                            // Uses code 7, the same code as getCityList errors.
                            msg.what = ORDER_EMPLOYEE_FAIL;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获得门店详情
     */
    public void getStoreDetail(String storeId) {
        // Posts storeId to the info endpoint. Success sends what 2 with the data object; errors
        // and network failures both send what 3 with a text.
        String strUrl = baseUrl + "/store/app/info";

        formBody = new FormBody.Builder()
                .add("storeId", storeId)
                .build();

        Request request = new Request.Builder()
                .url(strUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.obj = "网络异常";
                msg.what = 3;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String jsonString = response.body().string();

                try {
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(jsonString);

                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        // getJSONObject throws if data is missing or not an object. The empty
                        // catch below then drops the reply, and no message is sent.
                        msg.obj = jsonObject.getJSONObject("data");
                        msg.what = 2;
                        handler.sendMessage(msg);

                    } else {
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            msg.obj = jsonObject.getString("err_msg");
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    }

                } catch (JSONException e) {
                }
            }
        });
    }

    public void getCityProvince() {
        // Fetches provinces and cities with an empty form.
        final String strUrl = baseUrl + "/cities/app/search-provinces-and-cities";

        formBody = new FormBody.Builder().build();

        Request request = new Request.Builder()
                .url(strUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.obj = "网络异常";
                msg.what = 3;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                String jsonString = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(jsonString);

                    boolean success = jsonObject.getBoolean("success");

                    if (success) {

                        // Sends the raw data array as what 6. getCityList also uses 6 for its
                        // no-cities case, and upLoadFile uses it for success, so a Handler serving
                        // several of these must tell them apart by which call it made.
                        msg.obj = jsonObject.getJSONArray("data");
                        msg.what = 6;
                        handler.sendMessage(msg);

                    } else {
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            msg.obj = jsonObject.getString("err_msg");
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    }

                } catch (JSONException e) {
                }
            }
        });
    }

    public void updateAndAdd(HashMap map, Boolean isAdd) {
        // The map's entries become the form fields of the create or edit request.
        formBody = ConstraintUtils.formateRequest(new FormBody
                .Builder(), map);//表单信息

        // true为编辑，false为新建
        String url = null;
        // isAdd is unboxed here, so it must not be null.
        if (isAdd) {
            url = updateUrl;
        } else {
            url = saveUrl;
        }
        Request request = new Request.Builder().url(url)
                .addHeader("token", token)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.obj = "网络异常";
                msg.what = 3;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String jsonString = response.body().string();//回调结果
                try {
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    boolean ir = jsonObject.getBoolean("success");
                    if (ir) {
                        // Success sends what 2 with no obj. Both an error reply and a network
                        // failure send what 3 with text.
                        msg.what = 2;
                        handler.sendMessage(msg);
                    } else {
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            msg.obj = jsonObject.getString("err_msg");
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    public void upLoadFile(Context context, String filePath) {
        String url = InternetUtils.getBaseUrl() + "/main/app/upload-file";

        // Builds a multipart form for the upload.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // The File is read when OkHttp writes the body, not here, so the path must still exist
        // when the call actually runs.
        File file = new File(filePath);
        // 添加参数
        multipartBuilder.addFormDataPart("file", filePath, RequestBody.create(MediaType.parse("image/*"), file));


        // 嵌入到Request中
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBuilder.build())
                .addHeader("token", token)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.obj = "网络异常";
                msg.what = 3;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String jsonString = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // Success sends what 6 with the data object. On failure,
                    // LogoutUtils.sendErrMsg is called directly, without the err_msg fallback the
                    // other methods use.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject object = jsonObject.getJSONObject("data");

                        Message msg = Message.obtain();
                        msg.what = 6;
                        msg.obj = object;
                        handler.sendMessage(msg);
                    } else {
                        LogoutUtils.sendErrMsg(jsonObject, handler);
                    }
                } catch (JSONException e) {
                }
            }
        });
    }
}
