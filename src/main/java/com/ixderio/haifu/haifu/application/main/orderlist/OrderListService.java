/*
 * Fetches order data from the server at InternetUtils.getBaseUrl() over OkHttp and reports each
 * result as a Message to the Handler given by the caller; the role passed to a constructor (0, 1
 * or 2) picks the endpoint paths. getOrderList posts a paged search and turns the reply into rows
 * in orderList, adding a day header row whenever an order's creation day differs from the day last
 * seen in OrderFragment.mtempTime. Each new header at once starts getOrderSubTotalList, whose
 * reply fills in that header's subtotal. The internal myHandler counts those subtotal replies and
 * gives orderList to the caller only once the count equals the number of headers the page created.
 * getPrintMessage and getPrintTotalMessage are separate single requests, one for a print list and
 * one for per-channel totals.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderSubTotalDtoBean;
import com.ixderio.haifu.haifu.base.component.http.bean.PrintSearchDtoBean;
import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.Order;

import java.io.IOException;
import java.math.BigDecimal;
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

public class OrderListService {

    /**正在获取订单列表*/
    private static final int ORDER_LIST_SUCCESS = 1;
    /**获取订单失败*/
    private static final int ORDER_LIST_FAIL = 2;
    /**
     * GET_ORDER_COUNT_COMPLETE and GET_SUB_TOTAL are only sent to myHandler; the other codes go to
     * the caller's handler. ORDER_LIST_FAIL (2) is also sent on network failure of the print-list
     * and print-total requests, so the code alone does not tell the caller which request failed.
     */
    private static final int GET_ORDER_COUNT_COMPLETE = 0;
    private static final int GET_SUB_TOTAL = 3;
    /**列表为空*/
    private static final int ORDER_LISTCOUNT_Null = 5;
    /**工作小票打印的列表信息*/
    private static final int ORDER_PRINT_LIST_SUCCESS = 100;
    /**工作小票打印的订单列表为空*/
    private static final int ORDER_PRINT_LIST_IS_NULL = 101;
    /**工作小票打印的总计信息*/
    private static final int PRINT_TOTAL_SUCCESS = 111;
    /**
     * Sent only when the print-total reply cannot be parsed; a network failure on that request
     * sends ORDER_LIST_FAIL instead.
     */
    private static final int PRINT_TOTAL_FAIL = 222;
    private final int PRINT_MESSAGE = 7;
    private final int PRINT_MESSAGEFAIL = 9;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client per service instance, built with HaipayHostnameVerifier, and used for every
     * request this class makes.
     */
    OkHttpClient client;
    /**
     * The caller's handler. Every OkHttp callback here runs on a worker thread, so results reach
     * the caller by being posted to this handler's looper and are not returned directly.
     */
    private Handler handler;
    /**
     * Stays -1 when the short constructor is used. Only role 0 puts it into a request.
     */
    private Integer storeId=-1;
    private Integer status;
    private Integer type;//交易类型
    private String timeStart;
    private String timeEnd;
    /**
     * Defaults to empty; only the long constructor replaces it, and getOrderList always sends it.
     */
    private String orderNumber = "";
    private Integer pageNo;
    /**
     * Grows with each getOrderList call on the same instance, so later pages are appended after
     * earlier ones. It holds header rows (time set, order null) and order rows (time "", order
     * set). The caller receives this same list object.
     */
    private ArrayList<OrderPaySum> orderList = new ArrayList<>();
    /**
     * Like orderList, it keeps rows from earlier getPrintMessage calls, and the caller gets the
     * same list each time.
     */
    private ArrayList<PrintSearchDtoBean> orderListPrint = new ArrayList<>();
    /**
     * Read once, when the instance is created; the URL fields below are built from it in the
     * constructors.
     */
    private String baseUrl = InternetUtils.getBaseUrl();
    /**
     * Reused by every request method. Each method builds its own body here just before building
     * its Request, and the Request keeps the body it was built with.
     */
    private RequestBody formBody;
    private String orderListUrl;
    private String OrderSubTotalListUrl;
    private String printMessageUrl;
    private String printTotalUrl;
    private Integer role;
    private String token;
    /**
     * Number of subtotal replies counted since the list was last published. Only myHandler reads
     * or writes it, so it changes on that handler's thread alone.
     */
    private int getSumTotalCount = 0;
    // Waits until every per-day subtotal request has answered before publishing the list
    private Handler myHandler=new Handler(){
        @Override
        public void
        handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_ORDER_COUNT_COMPLETE:
                    // Worked case: a page creates 3 headers and only 2 GET_SUB_TOTAL messages have
                    // been handled, so 3 != 2 and the check is posted again; once the third
                    // reply's increment has run, 3 == 3 and the list is published.
                    Integer orderCount = (Integer) msg.obj;
                    if (orderCount == getSumTotalCount){
                        Message message = Message.obtain();
                        message.obj = orderList;
                        message.what = ORDER_LIST_SUCCESS;
                        handler.sendMessage(message);
                        // Resetting here lets the next page start counting its own subtotal
                        // replies from zero.
                        getSumTotalCount = 0;
                    }else{
                        Message message = Message.obtain();
                        message.obj = orderCount;
                        message.what = GET_ORDER_COUNT_COMPLETE;
                        // sendMessage puts the repeated check at the back of the queue, so any
                        // increments already queued are handled before the count is compared
                        // again.
                        myHandler.sendMessage(message);
                    }
                    break;
                case GET_SUB_TOTAL:
                    // Posted once for each subtotal reply, whether or not it succeeded.
                    getSumTotalCount = getSumTotalCount+1;
                    break;
            }
        }
    };
    /**
     * Takes the full search filter and derives every endpoint from role. getOrderList and
     * getOrderSubTotalList need the fields and subtotal URL that only this constructor sets.
     */
    public OrderListService(Context context,
                            int role,
                            String orderNumber,
                            Integer storeId,
                            String tiemStart,
                            String timeEnd,
                            Integer pageNo,
                            Integer status,
                            Integer type ,
                            String token,
                            Handler handler
    ) {
        client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
        this.storeId = storeId;
        this.status = status;
        this.type = type;
        this.timeEnd = timeEnd;
        this.pageNo = pageNo;
        this.timeStart = tiemStart;
        this.orderNumber = orderNumber;
        this.role = role;
        // Roles 0, 1 and 2 each map to their own search, print-statistics and print-search paths.
        // Any other value leaves these URLs null.
        switch (role) {
            case 0:
                orderListUrl = baseUrl + "/order/app/order-search";
                printTotalUrl = baseUrl + "/print/app/statistics";
                printMessageUrl = baseUrl + "/print/app/search";
                break;
            case 1:
                orderListUrl = baseUrl + "/order/app/store-search";
                printTotalUrl = baseUrl + "/print/app/store-statistics";
                printMessageUrl = baseUrl + "/print/app/store-search";
                break;
            case 2:
                orderListUrl = baseUrl + "/order/app/clerk-search";
                printTotalUrl = baseUrl + "/print/app/store-user-statistics";
                printMessageUrl = baseUrl + "/print/app/store-user-search";
                break;
        }
        // The subtotal endpoint is set only here, so day subtotals work only on instances built
        // with this constructor.
        switch (role){
            case 0:
                OrderSubTotalListUrl = baseUrl + "/order/app/sub-total";
                break;
            case 1:
                OrderSubTotalListUrl = baseUrl + "/order/app/store-sub-total";
                break;
            case 2:
                OrderSubTotalListUrl = baseUrl + "/order/app/clerk-sub-total";
                break;
        }
        this.token = token;
        this.handler = handler;
    }

    /**
     * Sets only the time range, role, token and handler. storeId stays -1, and status, type,
     * pageNo and the subtotal URL stay null, so this form fits getPrintMessage and
     * getPrintTotalMessage.
     */
    public OrderListService(Context context, int role, String time1, String time2, String token, Handler handler ) {
        client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
        this.timeEnd = time2;
        this.timeStart = time1;
        this.role = role;
        switch (role) {
            case 0:
                orderListUrl = baseUrl + "/order/app/order-search";
                printTotalUrl = baseUrl + "/print/app/statistics";
                printMessageUrl = baseUrl + "/print/app/search";
                break;
            case 1:
                orderListUrl = baseUrl + "/order/app/store-search";
                printTotalUrl = baseUrl + "/print/app/store-statistics";
                printMessageUrl = baseUrl + "/print/app/store-search";
                break;
            case 2:
                orderListUrl = baseUrl + "/order/app/clerk-search";
                printTotalUrl = baseUrl + "/print/app/store-user-statistics";
                printMessageUrl = baseUrl + "/print/app/store-user-search";
                break;
        }
        this.token = token;
        this.handler = handler;
    }

    /**
     * Requests one page of orders, builds the row list with day headers and starts a subtotal
     * request for each new day. The caller gets ORDER_LIST_SUCCESS with orderList only after every
     * one of those subtotal replies has been counted.
     */
    public void getOrderList() {
        if (role == 0){
            // Only role 0 sends storeId; the other roles send the same fields without it. status,
            // type and pageNo must be non-null, since toString is called on each. Each page asks
            // for 20 rows.
            formBody = new FormBody.Builder()
                    .add("storeId",storeId.toString())
                    .add("orderNumber",orderNumber)
                    .add("startTime",timeStart)
                    .add("endTime",timeEnd)
                    .add("status",status.toString())
                    .add("type",type.toString())
                    .add("page.pageNO",pageNo.toString())
                    .add("page.everyPageCount", "20")
                    .build();
        }else {
            formBody= new FormBody.Builder()
                    .add("orderNumber", orderNumber)
                    .add("startTime", timeStart)
                    .add("endTime", timeEnd)
                    .add("status", status.toString())
                    .add("type", type.toString())
                    .add("page.pageNO", pageNo.toString())
                    .add("page.everyPageCount", "20")
                    .build();
        }

        // Every request in this class is a form POST that carries the session token in a "token"
        // header.
        Request request = new Request.Builder()
                .url(orderListUrl)
                .addHeader("token",token)
                .post(formBody)
                .build();
        // enqueue returns at once, and the callbacks later run on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(ORDER_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The body can be read only once, so it is read into a string before it is parsed.
                final String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getBoolean throws JSONException when "success" is missing, and that ends in
                    // ORDER_LIST_FAIL.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Integer totalCount = null;
                        int newCount = 0;
                        if (!jsonObject.isNull("data")){
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject pageNode = data.getJSONObject("page");
                            totalCount = pageNode.getInt("totalCount");
                            Integer pageNO = pageNode.getInt("pageNO");
                            System.out.println("totalCount+++++++++++"+totalCount);
                            // A non-zero total with no orderSearchDto array goes to neither
                            // branch, so nothing is posted.
                            if (totalCount!=0 && !data.isNull("orderSearchDto")){
                                JSONArray jsonArray = data.getJSONArray("orderSearchDto");
                                for (int i = 0,length = jsonArray.length();i<length;i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // BigDecimal.valueOf goes through Double.toString, so a reply
                                    // amount of 0.1 becomes exactly 0.1 rather than its longer
                                    // binary expansion.
                                    BigDecimal bigDecimal = BigDecimal.valueOf(jsonObject1.getDouble("orderAmount"));
                                    // The cast keeps the low 8 bits, so codes from -128 to 127
                                    // pass through unchanged, while 200, for example, becomes -56.
                                    Byte orderType = (byte) jsonObject1.getInt("type");
                                    Byte orderStatus = (byte) jsonObject1.getInt("status");
                                    String payTime = jsonObject1.getString("payTime");
                                    // A missing createTime becomes "", which isSameDay treats as
                                    // the same day, so that order gets no header row.
                                    String createTime = jsonObject1.isNull("createTime")?"":jsonObject1.getString("createTime");
                                    String orderException = jsonObject1.isNull("orderException")?"":jsonObject1.getString("orderException");
                                    // Example: with mtempTime on another day, orders A and B from
                                    // day one and C from day two give the rows header1, A, B,
                                    // header2, C. newCount is then 2 and two subtotal requests
                                    // start. Because mtempTime persists, a page that continues the
                                    // previous page's day opens with no new header.
                                    if (!isSameDay(createTime)) {
                                        newCount++;
                                        OrderPaySum timeOrder = new OrderPaySum();
                                        timeOrder.time = createTime;
                                        timeOrder.order = null;
                                        timeOrder.orderSubTotalDtoBean = null;
                                        orderList.add(timeOrder);
                                        // The header is already in orderList; the subtotal reply
                                        // fills in its orderSubTotalDtoBean later, and the count
                                        // check makes publishing wait for that.
                                        getOrderSubTotalList(timeOrder);
                                    }
                                    OrderPaySum modle = new OrderPaySum();
                                    modle.time = "";
                                    modle.orderSubTotalDtoBean = null;
                                    modle.order = new Order(jsonObject1.getLong("id"),jsonObject1.getString("orderNumber"),bigDecimal,orderStatus,payTime,orderType,orderException);
                                    modle.order.setCreateTime(createTime);
                                    orderList.add(modle);
                                }
                                // The header count is sent only after the loop, so myHandler
                                // compares against the final number for this page.
                                Message message = Message.obtain();
                                message.obj = newCount;
                                message.what = GET_ORDER_COUNT_COMPLETE;
                                myHandler.sendMessage(message);
                            }else if (totalCount == 0){
                                Message message = Message.obtain();
                                message.obj = pageNO;
                                message.what = ORDER_LISTCOUNT_Null;
                                handler.sendMessage(message);
                            }
                        }
                    }else {
                        // A reply with success false is passed to LogoutUtils together with the
                        // caller's handler, which sends whatever message results.
                        LogoutUtils.sendErrMsg(jsonObject,handler);
                    }
                } catch (JSONException e) {
                    // Rows added before the parse error remain in orderList.
                    handler.sendEmptyMessage(ORDER_LIST_FAIL);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the print list for the time range and posts ORDER_PRINT_LIST_SUCCESS with
     * orderListPrint.
     */
    public void getPrintMessage() {
        // Page 1 with a page size of 100000 is used to get the whole range in one reply instead of
        // paging.
        formBody = new FormBody.Builder()
                .add("startTime", timeStart)
                .add("endTime", timeEnd)
                .add("page.pageNO", "1")
                .add("page.everyPageCount", "100000")
                .build();
        Request request = new Request.Builder()
                .url(printMessageUrl)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure here is reported with the order-list failure code.
                handler.sendEmptyMessage(ORDER_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        int totalCount = 0;
                        if (!jsonObject.isNull("data")){
                            JSONObject data = jsonObject.getJSONObject("data");
                            // getJSONArray throws when printSearchDto is missing or null, and the
                            // catch below turns that into ORDER_LIST_FAIL.
                            JSONArray jsonArray = data.getJSONArray("printSearchDto");
                            for (int i = 0,length = jsonArray.length();i<length;i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                double orderAmount= jsonObject1.getDouble("orderAmount");
                                double refundAmount=jsonObject1.getDouble("refundAmount");
                                long payTime=0;
                                // A null payTime is kept as 0.
                                if (!jsonObject1.isNull("payTime")){
                                    payTime= jsonObject1.getLong("payTime");
                                }
                                int status= jsonObject1.getInt("status");
                                int type=jsonObject1.getInt("type");
                                PrintSearchDtoBean printSearchDtoBean=new PrintSearchDtoBean();
                                printSearchDtoBean.orderAmount=orderAmount;
                                printSearchDtoBean.payTime=payTime;
                                printSearchDtoBean.refundAmount=refundAmount;
                                printSearchDtoBean.status=status;
                                printSearchDtoBean.type=type;
                                orderListPrint.add(printSearchDtoBean);
                            }
                            // The page node is read after the rows, and its values are only
                            // logged; if it is missing, the rows are already appended and the
                            // caller gets ORDER_LIST_FAIL instead of the list.
                            JSONObject pageNode = data.getJSONObject("page");
                            totalCount = pageNode.getInt("totalCount");
                            Integer pageNO = pageNode.getInt("pageNO");
                            System.out.println("totalCount+++++++++++"+totalCount);
                            Message message = Message.obtain();
                            message.obj = orderListPrint;
                            message.what = ORDER_PRINT_LIST_SUCCESS;
                            handler.sendMessage(message);
                        }
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject,handler);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(ORDER_LIST_FAIL);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the totals for the time range into one ResponsePrintStatistics and posts it as
     * PRINT_TOTAL_SUCCESS.
     */
    public void getPrintTotalMessage() {
        formBody = new FormBody.Builder()
                .add("startTime", timeStart)
                .add("endTime", timeEnd)
                .build();
        Request request = new Request.Builder()
                .url(printTotalUrl)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure posts ORDER_LIST_FAIL, not PRINT_TOTAL_FAIL.
                handler.sendEmptyMessage(ORDER_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        if (!jsonObject.isNull("data")){
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            ResponsePrintStatistics printStatistics = new ResponsePrintStatistics();
                            // Amounts that can be null fall back to 0, while plain counts such as
                            // aliNumber are read with getInt, which throws when missing and ends
                            // in PRINT_TOTAL_FAIL.
                            if (!jsonObject1.isNull("aliAmount")){
                                printStatistics.aliAmount = jsonObject1.getDouble("aliAmount");
                            }else {
                                printStatistics.aliAmount=0;
                            }
                            printStatistics.aliNumber = jsonObject1.getInt("aliNumber");
                            if (!jsonObject1.isNull("amount")){
                                printStatistics.amount = jsonObject1.getDouble("amount");
                            }else {
                                printStatistics.amount=0;
                            }
                            // Both time bounds are required longs; a missing one gives
                            // PRINT_TOTAL_FAIL.
                            printStatistics.endTime = jsonObject1.getLong("endTime");
                            printStatistics.startTime = jsonObject1.getLong("startTime");
                            printStatistics.number = jsonObject1.getInt("number");
                            if (!jsonObject1.isNull("refundAmount")){
                                printStatistics.refundAmount = jsonObject1.getDouble("refundAmount");
                            }else {
                                printStatistics.refundAmount=0;
                            }
                            printStatistics.refundNumber = jsonObject1.getInt("refundNumber");
                            if (!jsonObject1.isNull("wxAmount")){
                                printStatistics.wxAmount = jsonObject1.getDouble("wxAmount");
                            }else {
                                printStatistics.wxAmount=0;
                            }
                            printStatistics.wxNumber = jsonObject1.getInt("wxNumber");
                            // The server's bank fields fill cardAmount and cardNumber. For this
                            // and the next three channels, the count is read only when the amount
                            // is present and otherwise set to 0.
                            if (!jsonObject1.isNull("bankAmount")){//银行卡
                                printStatistics.cardAmount = jsonObject1.getDouble("bankAmount");
                                printStatistics.cardNumber = jsonObject1.getInt("bankNumber");
                            }else {
                                printStatistics.cardAmount=0;
                                printStatistics.cardNumber=0;
                            }

                            if (!jsonObject1.isNull("wingPayAmount")){//翼支付
                                printStatistics.wingPayAmount = jsonObject1.getDouble("wingPayAmount");
                                printStatistics.wingPayNumber=jsonObject1.getInt("wingPayNumber");
                            }else {
                                printStatistics.wingPayAmount=0;
                                printStatistics.wingPayNumber=0;
                            }

                            if (!jsonObject1.isNull("instalmentPayAmount")){//分期支付
                                printStatistics.instalmentPayAmount = jsonObject1.getDouble("instalmentPayAmount");
                                printStatistics.instalmentPayNumber=jsonObject1.getInt("instalmentPayNumber");
                            }else {
                                printStatistics.instalmentPayAmount=0;
                                printStatistics.instalmentPayNumber=0;
                            }

                            if (!jsonObject1.isNull("unionpayAmount")){//银联支付
                                printStatistics.unionpayAmount = BigDecimal.valueOf(jsonObject1.getDouble("unionpayAmount"));
                                printStatistics.unionpayNumber=jsonObject1.getInt("unionpayNumber");
                            }else {
                                printStatistics.unionpayAmount=new BigDecimal(0);
                                printStatistics.unionpayNumber=0;
                            }

                            // Member card data is used only when both amount and count are
                            // non-null; if either is null, both become zero.
                            if (!jsonObject1.isNull("memberCardAmount")&&!jsonObject1.isNull("memberCardNumber")){//会员卡支付
                                printStatistics.memberCardAmount = BigDecimal.valueOf(jsonObject1.getDouble("memberCardAmount"));
                                printStatistics.memberCardNumber=jsonObject1.getInt("memberCardNumber");
                            }else {
                                printStatistics.memberCardAmount=new BigDecimal(0);
                                printStatistics.memberCardNumber=0;
                            }


                            // For each refund pair below, a null count is left as
                            // ResponsePrintStatistics initialises it, while a null amount is set
                            // to BigDecimal zero.
                            if (!jsonObject1.isNull("aliRefundNumber")){//支付宝退款数量
                                printStatistics.aliRefundNumber = jsonObject1.getInt("aliRefundNumber");
                            }
                            if (!jsonObject1.isNull("aliRefundAmount")){//支付宝退款金额
                                printStatistics.aliRefundAmount = BigDecimal.valueOf(jsonObject1.getDouble("aliRefundAmount"));
                            }else {
                                printStatistics.aliRefundAmount = new BigDecimal(0);
                            }

                            if (!jsonObject1.isNull("wxRefundNumber")){//微信退款数量
                                printStatistics.wxRefundNumber = jsonObject1.getInt("wxRefundNumber");
                            }
                            if ( !jsonObject1.isNull("wxRefundAmount")){//微信退款金额
                                printStatistics.wxRefundAmount = BigDecimal.valueOf(jsonObject1.getDouble("wxRefundAmount"));
                            }else {
                                printStatistics.wxRefundAmount = new BigDecimal(0);
                            }

                            if (!jsonObject1.isNull("bankRefundNumber")){//银行卡退款数量
                                printStatistics.bankRefundNumber = jsonObject1.getInt("bankRefundNumber");
                            }
                            if ( !jsonObject1.isNull("bankRefundAmount")){//银行卡退款金额
                                printStatistics.bankRefundAmount = BigDecimal.valueOf(jsonObject1.getDouble("bankRefundAmount"));
                            }else {
                                printStatistics.bankRefundAmount = new BigDecimal(0);
                            }


                            if (!jsonObject1.isNull("wingPayRefundNumber")){//翼支付退款数量
                                printStatistics.wingPayRefundNumber = jsonObject1.getInt("wingPayRefundNumber");
                            }
                            if ( !jsonObject1.isNull("wingPayRefundAmount")){//翼支付退款金额
                                printStatistics.wingPayRefundAmount = BigDecimal.valueOf(jsonObject1.getDouble("wingPayRefundAmount"));
                            }else {
                                printStatistics.wingPayRefundAmount = new BigDecimal(0);
                            }


                            if (!jsonObject1.isNull("instalmentPayRefundNumber")){//分期支付退款数量
                                printStatistics.instalmentPayRefundNumber = jsonObject1.getInt("instalmentPayRefundNumber");
                            }
                            if ( !jsonObject1.isNull("instalmentPayRefundAmount")){//分期支付退款金额
                                printStatistics.instalmentPayRefundAmount = BigDecimal.valueOf(jsonObject1.getDouble("instalmentPayRefundAmount"));
                            }else {
                                printStatistics.instalmentPayRefundAmount = new BigDecimal(0);
                            }


                            if (!jsonObject1.isNull("unionPayRefundNumber")){//银联支付退款数量
                                printStatistics.unionPayRefundNumber = jsonObject1.getInt("unionPayRefundNumber");
                            }
                            if ( !jsonObject1.isNull("unionPayRefundAmount")){//银联支付退款金额
                                printStatistics.unionPayRefundAmount = BigDecimal.valueOf(jsonObject1.getDouble("unionPayRefundAmount"));
                            }else {
                                printStatistics.unionPayRefundAmount = new BigDecimal(0);
                            }


                            if (!jsonObject1.isNull("memberCardRefundNumber")){//会员卡支付退款数量
                                printStatistics.memberCardRefundNumber = jsonObject1.getInt("memberCardRefundNumber");
                            }
                            if ( !jsonObject1.isNull("memberCardRefundAmount")){//会员卡支付退款金额
                                printStatistics.memberCardRefundAmount = BigDecimal.valueOf(jsonObject1.getDouble("memberCardRefundAmount"));
                            }else {
                                printStatistics.memberCardRefundAmount = new BigDecimal(0);
                            }


                            if (!jsonObject1.isNull("discountNumber")){//优惠数量
                                printStatistics.discountNumber = jsonObject1.getInt("discountNumber");
                            }
                            if ( !jsonObject1.isNull("discountAmount")){//优惠金额
                                printStatistics.discountAmount = BigDecimal.valueOf(jsonObject1.getDouble("discountAmount"));
                            }else {
                                printStatistics.discountAmount = new BigDecimal(0);
                            }


                            // paidIn follows the same rule: a null count is left as it is, and a
                            // null amount becomes zero.
                            if (!jsonObject1.isNull("paidInNumber")){
                                printStatistics.paidInNumber = jsonObject1.getInt("paidInNumber");
                            }
                            if ( !jsonObject1.isNull("paidInAmount")){
                                printStatistics.paidInAmount = BigDecimal.valueOf(jsonObject1.getDouble("paidInAmount"));
                            }else {
                                printStatistics.paidInAmount = new BigDecimal(0);
                            }
                            Message message = Message.obtain();
                            message.obj = printStatistics;
                            message.what = PRINT_TOTAL_SUCCESS;
                            handler.sendMessage(message);
                        }
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject,handler);
                    }
                } catch (JSONException e) {
                    // Only parse errors reach here, including a required field that is missing.
                    handler.sendEmptyMessage(PRINT_TOTAL_FAIL);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tells whether a timestamp falls on the day last recorded in OrderFragment.mtempTime and,
     * when it does not, records the new day. Because that field is static, the day carries across
     * pages and across service instances.
     */
    private boolean isSameDay(String time){
        String tempTime;
        if (!TextUtils.isEmpty(time)) {
            // The day is the first ten characters, so a non-empty time shorter than ten characters
            // throws StringIndexOutOfBoundsException.
            tempTime = time.substring(0,10);
            if (OrderFragment.mtempTime.equals(tempTime)){
                return true;
            }else{
                // Storing the new day here is why the same call both tests for a new day and marks
                // it as seen.
                OrderFragment.mtempTime = tempTime;
                return false;
            }
        }
        // Empty times count as the same day, so they never create a header.
        return true;
    }

    /**
     * Asks for the subtotal of the header's day and stores it in that header, then posts
     * GET_SUB_TOTAL to myHandler so the count check can advance.
     */
    public void getOrderSubTotalList(final OrderPaySum orderPaySum){
        // Header times already passed the ten-character cut in isSameDay, so this cut is safe for
        // headers built by getOrderList.
        String time = orderPaySum.time.substring(0, 10);
        String startTime;
        // The window is clipped to the search range only on the boundary days. If the filter
        // starts at 08:30 on the header's day, the start sent is that 08:30 time; on any other day
        // it is that day's 00:00.
        if (TextUtils.isEmpty(timeStart)) {
            startTime = time+" 00:00";
        }else {
            String timeSubStart = timeStart.substring(0,10);
            if (timeSubStart.equals(time)) {
                startTime = timeStart;
            }else{
                startTime = time+" 00:00";
            }
        }
        String endTime;
        // The end follows the same rule, using the filter's end on its own day and 23:59:59
        // otherwise.
        if (TextUtils.isEmpty(timeEnd)) {
            endTime = time+" 23:59:59";
        }else {
            String timeSubend = timeEnd.substring(0, 10);
            if (timeSubend.equals(time)) {
                endTime = timeEnd;
            }else{
                endTime = time+" 23:59:59";
            }
        }
        // Only role 0 sends storeId. type must be non-null because toString is called on it.
        if(role==0){
            formBody = new FormBody.Builder()
                    .add("storeId",storeId+"")
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .add("type", type.toString())
                    .build();
        }else if(role==1||role==2){
            formBody = new FormBody.Builder()
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .add("type", type.toString())
                    .build();
        }
        Request request = new Request.Builder()
                .url(OrderSubTotalListUrl)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request still counts as a reply, so the check in myHandler can reach
                // the header total.
                myHandler.sendEmptyMessage(GET_SUB_TOTAL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        if (!jsonObject.isNull("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // getJSONObject throws when orderSubTotalDto is missing, and that path
                            // ends in the catch below.
                            JSONObject jsonObject1 = data.getJSONObject("orderSubTotalDto");
                            String startTime = jsonObject1.getString("startTime");
                            String endTime = jsonObject1.getString("endTime");
                            Double refundAmount = jsonObject1.getDouble("refundAmount");
                            Double totalAmount = jsonObject1.getDouble("totalAmount");
                            Double discountAmount = 0D;
                            Double receive = 0D;
                            // discountAmount and realPayAmount are read together, based only on
                            // whether discountAmount is null; when it is null, both stay 0.
                            if(!jsonObject1.isNull("discountAmount")){
                                discountAmount = jsonObject1.getDouble("discountAmount");
                                receive = jsonObject1.getDouble("realPayAmount");
                            }
                            OrderSubTotalDtoBean orderSubTotalDto = new OrderSubTotalDtoBean();
                            orderSubTotalDto.startTime = startTime;
                            orderSubTotalDto.endTime = endTime;
                            orderSubTotalDto.refundAmount = refundAmount;
                            orderSubTotalDto.totalAmount = totalAmount;
                            orderSubTotalDto.discountAmount = discountAmount;
                            orderSubTotalDto.realPayAmount = receive;

                            // This changes the header object already in orderList from a worker
                            // thread; the caller sees the value because the list is published only
                            // after this reply's GET_SUB_TOTAL is counted.
                            orderPaySum.orderSubTotalDtoBean = orderSubTotalDto;
                            myHandler.sendEmptyMessage(GET_SUB_TOTAL);
                        }
                    }else{
                        // The error goes to the caller and the reply is also counted, so the
                        // page's list can still be published, with this header's subtotal left
                        // null.
                        LogoutUtils.sendErrMsg(jsonObject,handler);
                        myHandler.sendEmptyMessage(GET_SUB_TOTAL);
                    }
                } catch (JSONException e) {
                    // A parse error is counted as a reply too, and that header keeps a null
                    // subtotal.
                    myHandler.sendEmptyMessage(GET_SUB_TOTAL);
                    e.printStackTrace();
                }
            }
        });
    }

}
