/*
 * Fetches two statistics reports over HTTP and hands the results back through an Android Handler.
 * Each public method picks an endpoint from the role given to the constructor. It builds a form
 * body from the caller's parameter map, posts it with the token header, and parses the JSON reply
 * on OkHttp's callback thread. On success the Handler gets a Message whose what is a success code
 * and whose obj is the parsed bean or list. Network or JSON errors send an empty failure message,
 * and replies with success false go whole to LogoutUtils.sendErrMsg.
 */
package com.ixderio.haifu.haifu.application.statistics.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticEmployeeBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForCheckAccountBean;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

public class StatisticAccountService {
    /**
     * One client per service instance, shared by both requests; hostname checking is delegated to
     * HaipayHostnameVerifier.
     */
    OkHttpClient client =new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    private Handler handler;
    /**
     * Reassigned by each request just before that request is built.
     */
    private RequestBody formBody;
    private String token;
    private Context context;
    /**
     * Chooses the endpoint: 0, 1 and 2 each map to a case in getStatisticCheckAccount, while
     * getEmployee handles only 0 and 1.
     */
    private int role;
    /**
     * Message codes sent to the handler: 200 and 202 mark success of the two requests, and 201
     * marks a network or parse failure from either.
     */
    private static final int GET_STATISTIC_CHECK_ACCOUNT_SUCCESS =200;
    private static final int GET_STATISTIC_GET_EMPLOYEE_SUCCESS =202;
    private static final int GET_DATA_FAIL =201;

    /**
     * The token is sent as the token header on every request, and the role stays fixed for this
     * instance.
     */
    public StatisticAccountService(Context context, int role, Handler handler, String token) {
        this.context = context;
        this.role = role;
        this.handler = handler;
        this.token = token;
    }



    /**
     * 对账统计接口
     *
     */
    public void getStatisticCheckAccount(HashMap<String,String> paramsMap) {
        String baseURL = InternetUtils.getBaseUrl();
        // A role outside 0 to 2 matches no case and posts to the bare base URL.
        switch (role) {
            case 0://机构
                baseURL+="/statistics/app/check-account";
                break;
            case 1://商户
                baseURL+="/statistics/app/store-check-account";
                break;
            case 2://店员
                baseURL+="/statistics/app/clerk-check-account";
                break;
        }


        formBody=ConstraintUtils.formateRequest(new FormBody.Builder(),paramsMap);
        Request request =new Request.Builder().url(baseURL).addHeader("token",token).post(formBody).build();
        // enqueue returns at once, and both callbacks run later on an OkHttp worker thread, so
        // results leave only through handler messages.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole reply body is buffered into a string before it is parsed.
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing success key throws JSONException and ends in GET_DATA_FAIL, like
                    // any other parse error.
                    if(jsonObject.getBoolean("success")){
                    JSONObject data= jsonObject.getJSONObject("data");
                        StatisticForCheckAccountBean statisticForCheckAccountBean=new StatisticForCheckAccountBean();
                        // Fields read without an isNull guard are required: if any is missing, the
                        // JSONException drops the whole result and the handler gets GET_DATA_FAIL
                        // instead.
                        statisticForCheckAccountBean.api=data.getDouble("api");//自有收银系统金额
                        statisticForCheckAccountBean.apiNumber=data.getInt("apiNumber");//自有收银系统交易笔数
                        statisticForCheckAccountBean.app=data.getDouble("app");//APP支付金额
                        statisticForCheckAccountBean.appNumber=data.getInt("appNumber");//APP支付交易笔数
                        // isNull is true for both an absent key and JSON null, so optional
                        // channels left out of the reply keep whatever value the bean starts with.
                        if(!data.isNull("laCara"))
                        statisticForCheckAccountBean.laCara=data.getDouble("laCara");//聆客拉卡拉订单金额
                        if(!data.isNull("laCaraNumber"))
                        statisticForCheckAccountBean.laCaraNumber=data.getInt("laCaraNumber");//聆客拉卡拉交易笔数
                        if(!data.isNull("miniProgram"))
                        statisticForCheckAccountBean.miniProgram=data.getDouble("miniProgram");//小程序订单金额
                        if(!data.isNull("miniProgramNumber"))
                        statisticForCheckAccountBean.miniProgramNumber=data.getInt("miniProgramNumber");//小程序交易笔数
                        if(!data.isNull("ordering"))
                        statisticForCheckAccountBean.ordering=data.getDouble("ordering");//点餐订单金额
                        if(!data.isNull("orderingNumber"))
                        statisticForCheckAccountBean.orderingNumber=data.getInt("orderingNumber");//点餐交易笔数
                        if(!data.isNull("scenic"))
                        statisticForCheckAccountBean.scenic=data.getDouble("scenic");//景乐行订单金额
                        if(!data.isNull("scenicNumber"))
                        statisticForCheckAccountBean.scenicNumber=data.getInt("scenicNumber");//景乐行交易笔数
                        if(!data.isNull("frog"))
                        statisticForCheckAccountBean.frog=data.getDouble("frog");//青蛙订单金额
                        if(!data.isNull("frogNumber"))
                        statisticForCheckAccountBean.frogNumber=data.getInt("frogNumber");//青蛙交易笔数
                        if(!data.isNull("dragonfly"))
                        statisticForCheckAccountBean.dragonfly=data.getDouble("dragonfly");//蜻蜓订单金额
                        if(!data.isNull("dragonflyNumber"))
                        statisticForCheckAccountBean.dragonflyNumber=data.getInt("dragonflyNumber");//蜻蜓交易笔数
                        statisticForCheckAccountBean.pc=data.getDouble("pc");//PC扫码支付金额
                        statisticForCheckAccountBean.pcNumber=data.getInt("pcNumber");//PC扫码交易笔数
                        statisticForCheckAccountBean.qrcode=data.getDouble("qrcode");//终端扫码支付金额
                        statisticForCheckAccountBean.qrcodeNumber=data.getInt("qrcodeNumber");//终端扫码交易笔数
                        statisticForCheckAccountBean.totalDiscount=data.getDouble("totalDiscount");//优惠总金额
                        statisticForCheckAccountBean.totalIncome=data.getDouble("totalIncome");//总收入
                        statisticForCheckAccountBean.totalOrdersNumber=data.getInt("totalOrdersNumber");//总交易笔数
                        statisticForCheckAccountBean.totalRealPay=data.getDouble("totalRealPay");//总实付
                        statisticForCheckAccountBean.totalrefund=data.getDouble("totalrefund");//总退款
                        statisticForCheckAccountBean.totalrefundNumber=data.getInt("totalrefundNumber");//总退款笔数
                        // Message.obtain takes a pooled message, and the receiver must cast obj
                        // back to StatisticForCheckAccountBean.
                        Message msg = Message.obtain();
                        msg.what = GET_STATISTIC_CHECK_ACCOUNT_SUCCESS;
                        msg.obj = statisticForCheckAccountBean;
                        handler.sendMessage(msg);
                    }else {
                        // A reply with success false sends no failure code here; the whole JSON
                        // object is passed to LogoutUtils.sendErrMsg along with the handler.
                        LogoutUtils.sendErrMsg(jsonObject,handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

       /**
     * 查询机构员工列表
     *
     */
    public void getEmployee(HashMap<String,String> paramsMap) {
        String baseURL = InternetUtils.getBaseUrl();
        // Only roles 0 and 1 have an employee endpoint; role 2 or any other value posts to the
        // bare base URL.
        switch (role) {
            case 0://机构
                baseURL+="/statistics/app/search-user-realname";
                break;
            case 1://商户
                baseURL+="/statistics/app/store-search-user-realname";
                break;

        }

        formBody=ConstraintUtils.formateRequest(new FormBody.Builder(),paramsMap);
        Request request =new Request.Builder().url(baseURL).addHeader("token",token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getBoolean("success")){
                        JSONObject data= jsonObject.getJSONObject("data");
                        List<StatisticEmployeeBean> employeeBeanList=new ArrayList<>();
                        // An absent or null storeUserRealnameDto still counts as success, and the
                        // handler receives an empty list with code 202.
                        if(!data.isNull("storeUserRealnameDto")){
                            JSONArray storeUserRealnameDto=data.getJSONArray("storeUserRealnameDto");
                            for (int i=0;i<storeUserRealnameDto.length();i++){
                                JSONObject jsonObject1=storeUserRealnameDto.getJSONObject(i);
                                StatisticEmployeeBean statisticEmployeeBean=new StatisticEmployeeBean();
                                // Each entry must carry storeUserId and realname, and one bad
                                // entry fails the whole list with GET_DATA_FAIL.
                                statisticEmployeeBean.storeUserId=jsonObject1.getInt("storeUserId");
                                statisticEmployeeBean.realname=jsonObject1.getString("realname");
                                employeeBeanList.add(statisticEmployeeBean);
                            }
                        }
                        Message msg = Message.obtain();
                        msg.what = GET_STATISTIC_GET_EMPLOYEE_SUCCESS;
                        // obj holds a List of StatisticEmployeeBean in the order the reply gives
                        // them.
                        msg.obj = employeeBeanList;
                        handler.sendMessage(msg);
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject,handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }
}
