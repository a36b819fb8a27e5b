/*
 * Fetches statistics from the server over OkHttp and reports the results to the caller's Handler
 * as Messages. Each public method picks an endpoint from the role given at construction, posts a
 * form with the stored token as a header, and enqueues the call. Parsing then runs in OkHttp's
 * callback thread, so the Handler is the only path by which results reach the caller. Success
 * posts what 200, 202 or 203 with a bean or list in obj. A transport or JSON parse error posts 201
 * with no obj. A reply whose success flag is false goes to LogoutUtils.sendErrMsg with the same
 * Handler.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForRecentDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticsOrderBean;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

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

public class StatisticService {

    private Context context;
    private Handler handler;
    /**
     * Sent unchanged as the "token" header on every request this service builds.
     */
    private String token;
    /**
     * Selects the endpoint on each call: 0 uses headquarters paths, 1 uses store paths and 2 uses
     * clerk paths. The order ranking only has paths for 0 and 1.
     */
    private int role;

    public StatisticService(Context context, int role, Handler handler,
                            String token) {
        this.context = context;
        this.role = role;
        this.handler = handler;
        this.token = token;
    }

    /**
     * One client per service instance, shared by all three request kinds; host name checks are
     * delegated to HaipayHostnameVerifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier()).build();
    /**
     * Each request method overwrites this just before building its Request, so it holds only the
     * body of the latest call.
     */
    private RequestBody formBody;

    /**
     * These are the what codes the Handler receives; 201 covers both network failure and
     * unparseable or incomplete JSON, so the receiver cannot tell those apart by code.
     */
    private static final int GET_DATA_FAIL = 201;
    private static final int GET_STATISTIC_FOR_DAY_SUCCESS = 200;
    private static final int GET_STATISTIC_FOR_RECENT_DAY_SUCCESS = 202;
    private static final int GET_STATISTIC_FOR_ORDER_SUCCESS = 203;

    // 获取基本流量
    public void getStatisticForDay(HashMap<String, String> params) {
        // Example: with role 1 the URL becomes the base URL plus
        // /statistics/app/store-basic-statistics; a role outside 0 to 2 matches no case and the
        // base URL is used as is.
        String url = InternetUtils.getBaseUrl();
        switch (role) {
            case 0:// 总部
                url = url + "/statistics/app/basic-statistics";
                break;
            case 1:// 店长
                url = url + "/statistics/app/store-basic-statistics";
                break;
            case 2:// 店员
                url = url + "/statistics/app/clerk-basic-statistics";
                break;
        }
        FormBody.Builder builder = new FormBody.Builder();
        // ConstraintUtils.formateRequest turns the caller's params map into form fields; this
        // method adds none of its own.
        formBody = ConstraintUtils.formateRequest(builder, params);
        Request request = new Request.Builder().url(url)
                .addHeader("token", token).post(formBody).build();
        // enqueue returns at once, and both callbacks below run off the main thread, which is why
        // results travel through the Handler instead of touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failure such as no connection or a timeout; no body is read and no
                // obj is attached.
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // string() reads the whole body into memory and can be called only once per
                // response.
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "success" key throws JSONException and so ends in the
                    // GET_DATA_FAIL branch.
                    if (jsonObject.getBoolean("success")) {
                        jsonObject = jsonObject.getJSONObject("data");
                        StatisticForDayBean bean = new StatisticForDayBean();
                        // These keys are required: if any is absent or not numeric, the getter
                        // throws and the whole result is reported as 201 rather than as a partly
                        // filled bean.
                        bean.alipay = jsonObject.getDouble("alipay");
                        bean.api = jsonObject.getDouble("api");
                        // other, frog and dragonfly may be absent from the reply; when a key is
                        // absent, the bean keeps its initial value for it.
                        if (jsonObject.has("other"))
                            bean.other = jsonObject.getDouble("other");
                        if (jsonObject.has("frog"))
                            bean.frog = jsonObject.getDouble("frog");
                        if (jsonObject.has("dragonfly"))
                            bean.dragonfly = jsonObject
                                    .getDouble("dragonfly");
                        bean.app = jsonObject.getDouble("app");
                        bean.day = jsonObject.getString("day");
                        bean.pc = jsonObject.getDouble("pc");
                        bean.qrcode = jsonObject.getDouble("qrcode");
                        bean.totalIncome = jsonObject.getDouble("totalIncome");
                        bean.totalOrders = jsonObject.getInt("totalOrders");
                        bean.totalrefund = jsonObject.getDouble("totalrefund");
                        bean.weixin = jsonObject.getDouble("weixin");
                        // 以下字段可能为 null
                        if (!jsonObject.isNull("bankCard"))
                            bean.bankCard = jsonObject.getDouble("bankCard");
                        // isNull is true both for an absent key and for a JSON null, so either
                        // case skips the assignment and leaves the bean field as it was.
                        if (!jsonObject.isNull("laCara"))
                            bean.laCara = jsonObject.getDouble("laCara");
                        if (!jsonObject.isNull("wingPay"))
                            bean.wingPay = jsonObject.getDouble("wingPay");
                        if (!jsonObject.isNull("instalmentPay"))
                            bean.instalmentPay = jsonObject
                                    .getDouble("instalmentPay");
                        if (!jsonObject.isNull("unionPay"))
                            bean.unionPay = jsonObject.getDouble("unionPay");
                        if (!jsonObject.isNull("miniProgram"))
                            bean.miniProgram = jsonObject
                                    .getDouble("miniProgram");
                        if (!jsonObject.isNull("ordering"))
                            bean.ordering = jsonObject.getDouble("ordering");
                        if (!jsonObject.isNull("paidInAmount"))
                            bean.paidInAmount = jsonObject
                                    .getDouble("paidInAmount");
                        if (!jsonObject.isNull("refundCount"))
                            bean.refundCount = jsonObject.getInt("refundCount");
                        if (!jsonObject.isNull("otherOffers"))
                            bean.otherOffers = jsonObject
                                    .getDouble("otherOffers");
                        if (!jsonObject.isNull("merchantDiscount"))
                            bean.merchantDiscount = jsonObject
                                    .getDouble("merchantDiscount");
                        if (!jsonObject.isNull("scenic"))
                            bean.scenic = jsonObject.getDouble("scenic");
                        // Message.obtain takes a pooled Message; the bean travels in obj and the
                        // receiver tells the result apart by what == 200.
                        Message message = Message.obtain();
                        message.what = GET_STATISTIC_FOR_DAY_SUCCESS;
                        message.obj = bean;
                        handler.sendMessage(message);
                    } else {
                        // The server rejected the request, so the decoded reply is handed to
                        // LogoutUtils for its error handling instead of being parsed.
                        LogoutUtils.sendErrMsg(jsonObject, handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // printStackTrace only logs the error; the caller learns of it through code
                    // 201.
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    // 获取近期流量走势图
    public void getStatisticForRecentDay(HashMap<String, String> params) {
        String url = InternetUtils.getBaseUrl();
        switch (role) {
            case 0:// 总部
                url = url + "/statistics/app/overview";
                break;
            case 1:// 店长
                url = url + "/statistics/app/store-overview";
                break;
            case 2:// 店员
                url = url + "/statistics/app/clerk-overview";
                break;
        }
        FormBody.Builder builder = new FormBody.Builder();
        formBody = ConstraintUtils.formateRequest(builder, params);
        Request request = new Request.Builder().url(url)
                .addHeader("token", token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        // Here data is an array rather than an object. Each element contributes
                        // only day and totalIncome, kept in server order. An empty array yields an
                        // empty list, which is still reported as success.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        ArrayList<StatisticForRecentDayBean> statisticForRecentDayBeanList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            StatisticForRecentDayBean bean = new StatisticForRecentDayBean();
                            String day = jsonArray.getJSONObject(i).getString(
                                    "day");
                            double totalIncome = jsonArray.getJSONObject(i)
                                    .getDouble("totalIncome");
                            bean.day = day;
                            bean.totalIncome = totalIncome;
                            statisticForRecentDayBeanList.add(bean);
                        }
                        Message message = Message.obtain();
                        message.what = GET_STATISTIC_FOR_RECENT_DAY_SUCCESS;
                        message.obj = statisticForRecentDayBeanList;
                        handler.sendMessage(message);
                    } else {
                        LogoutUtils.sendErrMsg(jsonObject, handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    // 获取销量排行
    public void getStatisticForOrder(String ranking) {
        // Shortcut that passes type 0 and storeId -1; those two values are sent only when role is
        // 0.
        getStatisticForOrder(ranking, 0, -1);
    }

    // 获取销量排行
    public void getStatisticForOrder(String ranking, int type, int storeId) {
        String url = InternetUtils.getBaseUrl();
        switch (role) {
            case 0:// 总部
                url = url + "/statistics/app/ranking";
                break;
            case 1:// 店长
                url = url + "/statistics/app/store-ranking";
                break;
        }
        if (role == 0) {
            // Headquarters always asks for page 1 with 3 entries, which is the top three, plus
            // type and storeId as decimal strings. For example, the one-argument overload sends
            // type=0 and storeId=-1.
            formBody = new FormBody.Builder().add("ranking", ranking)
                    .add("page.pageNO", "1").add("page.everyPageCount", "3")
                    .add("type", type + "").add("storeId", storeId + "")
                    .build();
        } else if (role == 1) {
            // Store role uses the same top-three paging but sends no type or storeId.
            formBody = new FormBody.Builder().add("ranking", ranking)
                    .add("page.pageNO", "1").add("page.everyPageCount", "3")
                    .build();
        }
        Request request = new Request.Builder().url(url)
                .addHeader("token", token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        ArrayList<StatisticsOrderBean> datas = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each element must carry all five keys; a missing one fails the whole
                        // list with code 201 instead of skipping that row.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject subJsonObject = jsonArray.getJSONObject(i);
                            StatisticsOrderBean bean = new StatisticsOrderBean();
                            bean.storeLogo = subJsonObject.getString("storeLogo");
                            bean.storeName = subJsonObject.getString("storeName");
                            bean.storeUserLogo = subJsonObject
                                    .getString("storeUserLogo");
                            bean.storeUserName = subJsonObject
                                    .getString("storeUserName");
                            bean.totalIncome = subJsonObject.getDouble("totalIncome");
                            datas.add(bean);
                        }
                        Message message = Message.obtain();
                        message.what = GET_STATISTIC_FOR_ORDER_SUCCESS;
                        message.obj = datas;
                        handler.sendMessage(message);
                    } else {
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
