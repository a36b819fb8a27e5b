/*
 * Builds request URLs for the member, points, stored-value, consumption, refund and analysis
 * endpoints. It hands each URL, with the session token, to the DataLoader singleton and returns
 * DataLoader's Response as is. The constructor copies the token, the app version name and the role
 * (the "type" preference) once, so a later change to those preferences reaches only new instances.
 * The role picks the endpoint variant: several methods send role 0 to one URL and every other
 * value to another, while backMoney handles only roles 0, 1 and 2. Body calls go through
 * getDataBean2 with a string or map, and some also pass versionName; query calls go through doGet
 * with the parameters in the URL.
 */
package com.ixderio.haifu.haifu.application.member;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.member.coupon.MemberCoupon;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerListStatisticsDetailBean;
import com.ixderio.haifu.haifu.base.modle.member.verificationrecord.VerificationRecordBean;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class MemberService {
    private Context context;
    /**
     * The base URL is read once, when the object is created.
     */
    private String url_base = InternetUtils.getBaseUrl();
    private SharedPreferences myInfoSharedPreferences;
    /**
     * The token is null when none is stored, and it is passed on unchanged.
     */
    private final String token;
    private final String versionName;
    /**
     * The role defaults to -1 when no type is stored. In that case the non-zero branches are
     * taken, and backMoney returns null.
     */
    private int role;

    public MemberService(Context context) {
        this.context = context;
        this.myInfoSharedPreferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        token = myInfoSharedPreferences.getString("token", null);
        versionName = StringUtils.getVersionName(context);
        role = myInfoSharedPreferences.getInt("type", -1);
    }


    /**
     * 会员积分充值(商户端，门店端)
     *
     * @return
     */
    public <T> Response searchScoreInfoList(String phone, Class<T> clazz) {

        String url = null;
        // Role 0 uses the ForMerchant endpoint and any other role uses the ForScore endpoint. The
        // phone string is sent as the body exactly as given.
        if (role == 0) {
            url = url_base + "/app/member/score/searchScoreInfoListForMerchant";
        } else {
            url = url_base + "/app/member/score/searchScoreInfoListForScore";
        }
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, phone, token);

        return response;

    }

    /**
     * 请求充值积分详情（一条充值记录）(商户端)
     *
     * @param id
     * @return
     */
    public <T> Response searchScoreInfo(Integer id, Class<T> clazz) {
        String url = url_base + "/app/member/score/searchScoreInfo";
        HashMap<String, String> paraMeters = new HashMap<String, String>();
        // String.valueOf turns a null id into the text "null" rather than failing.
        paraMeters.put("id", String.valueOf(id));
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, paraMeters, token);
        return response;

    }

    /**
     * 获取认证会员信息
     *
     * @param qrCode
     * @return
     */
    public <T> Response searchMemberInfo(String qrCode, Class<T> clazz) {

        String url = url_base + "/app/member/searchMemberInfo";

        // The body is built by concatenation, so a qrCode value q is sent as {"phone": "q"}.
        String query = "{\"phone\": \"" + qrCode + "\"}";

        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, query, token);

        return response;
    }

    /**
     * 获取一级页面商城数据
     *
     * @param paraMeters
     * @return
     */
    public <T> Response getLGoodList(HashMap<String, String> paraMeters, Class<T> clazz) {

        String url = url_base + "/app/member/store/searchGoodsList";
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, paraMeters, token);

        return response;

    }

    /**
     * 礼品兑换
     *
     * @param
     * @return
     */
    public <T> Response convertGift(String paraMeters, Class<T> clazz) {

        String url = url_base + "/app/member/store/convertGift";
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, paraMeters, token);
        return response;

    }

    /**
     * 发送验证码
     *
     * @param phone
     * @return
     */
    public <T> Response sendCode(String phone) {

        String url = url_base + "/app/member/send-code";
        String query = "{\"phone\": \"" + phone + "\"}";
        // The response is always parsed with String.class, whatever T the caller expects.
        Response<T> response = DataLoader.getInstance().getDataBean2(url, String.class, query, token);

        return response;

    }

    /**
     * 修改会员手机号
     *
     * @param paraMeters
     * @return
     */
    public <T> Response updateMemberPhone(String paraMeters) {

        String url = url_base + "/app/member/updateMemberPhone";
        // The result is parsed as a plain Object, so the caller receives only generic data.
        Response<T> response = DataLoader.getInstance().getDataBean2(url, Object.class, paraMeters, token);

        return response;

    }

    /**
     * 删除会员
     *
     * @param memberId
     * @return
     */
    public <T> Response deleteMember(int memberId) {


        String url = url_base + "/app/member/deleteMember";
        // The numeric id is sent as a JSON string. For example, 42 becomes {"memberId": "42"}.
        String query = "{\"memberId\": \"" + memberId + "\"}";

        // This overload also sends the app version name.
        Response<T> response = DataLoader.getInstance().getDataBean2(url, Object.class, query, token, versionName);

        return response;

    }

    /**
     * 注册会员，或者更新
     *
     * @param isUpdate
     * @return
     */
    public <T> Response updateRegisteMember(boolean isUpdate, String paraMeters) {

        String url_register = url_base + "/app/member/register";
        String url_update = url_base + "/app/member/updateMember";
        // Updates and registrations share the same body, and only the endpoint differs.
        String url = isUpdate ? url_update : url_register;
        Response<T> response = DataLoader.getInstance().getDataBean2(url, Object.class, paraMeters, token, versionName);
        return response;

    }

    /**
     * 填写手机号检查此手机是属于哪些门店
     *
     * @param paramjsob
     * @return
     */
    public <T> Response checkMember(String paramjsob) {

        String url = url_base + "/app/member/checkMember";
        // The body is built the same way as in sendCode.
        String query = "{\"phone\": \"" + paramjsob + "\"}";

        Response<T> response = DataLoader.getInstance().getDataBean2(url, Object.class, query, token, versionName);

        return response;
    }

    /**
     * 我的送赠积分列表
     *
     * @param phone
     * @return
     */
    public <T> Response getscoreDetailList(String phone, Class<T> clazz) {

        String url_o = url_base + "/app/member/personalScore/searchScoreDetailListForStore";
        String url_m = url_base + "/app/member/personalScore/searchScoreDetailList";

        String url = "";
        // Role 0 uses searchScoreDetailList and any other role uses the ForStore variant. This is
        // the same pattern as getStoredDetailList.
        if (role == 0) {
            url = url_m;
        } else {
            url = url_o;
        }

        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, phone, token, versionName);

        return response;

    }

    /**
     * 我的赠送积分详情
     *
     * @param id
     * @return
     */
    public <T> Response searchScoreDetail(Integer id, Class<T> clazz) {

        String url = url_base + "/app/member/personalScore/searchScoreInfo";

        String query = "{\"id\": \"" + id + "\"}";
        // The id is sent as a JSON string value. For example, 5 becomes {"id": "5"}.
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, query, token, versionName);

        return response;

    }

    /**
     * 我的储值券列表
     *
     * @param phone
     * @return
     */
    public <T> Response getStoredDetailList(String phone, Class<T> clazz) {

        String url_o = url_base + "/app/member/personalStored/searchStoreStoredList";

        String url_m = url_base + "/app/member/personalStored/searchStoredDetailList";
        String url = "";
        // Role 0 uses searchStoredDetailList and any other role uses searchStoreStoredList.
        if (role == 0) {
            url = url_m;
        } else {
            url = url_o;
        }

        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, phone, token, versionName);

        return response;

    }

    /**
     * 我的储值券详情
     *
     * @param id
     * @return
     */
    public <T> Response searchStoredDetail(Integer id, Class<T> clazz) {

        String url = url_base + "/app/member/personalStored/searchStoredDetail";

        String query = "{\"id\": \"" + id + "\"}";
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, query, token, versionName);

        return response;

    }

    /**
     * 我的储值券规则
     *
     * @return
     */
    public <T> Response getStoredRuleList(Class<T> clazz) {

        String url = url_base + "/app/member/stored-rules/search-list";

        // The request is sent with a null body.
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, null, token, versionName);

        return response;

    }

    /**
     * 我的储值券规则开关是否打开
     *
     * @return
     */
    public <T> Response isStoredSwitchOpen(Class<T> clazz) {

        String url = url_base + "/app/member/stored-rules/check-rules-open";

        // This call sends an empty string body and, unlike the neighbouring calls, no version
        // name.
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, "", token);

        return response;

    }

    /**
     * 获取消费记录列表
     *
     * @param clazz
     * @param parameters 参数
     * @return
     */
    public <T> Response getMemberConsumptionList(Class<T> clazz, String parameters) {
        // The parameters are appended after "?" unchanged, so the caller must pass a ready query
        // string such as "page=1&size=10".
        String url = url_base + "/mbr/order/consumer-list?" + parameters;
        Response<T> response = DataLoader.getInstance().doGet(url, clazz, token);
        return response;
    }

    /**
     * 获取消费记录列表头部数据
     *
     * @param clazz
     * @param parameters 参数
     */
    public <T> Response getMemberConsumptionListHead(Class<T> clazz, String parameters) {
        // The query is built the same way as in getMemberConsumptionList.
        String url = url_base + "/mbr/count/order-count?" + parameters;
        Response<T> response = DataLoader.getInstance().doGet(url, clazz, token);
        return response;
    }


    /**
     * 获取消费记录列表详情
     *
     * @param clazz
     * @param
     * @return
     */
    public <T> Response getMemberConsumptionDetail(Class<T> clazz, String id) {
        // The id becomes the last path segment of the URL.
        String url = url_base + "/mbr/order/detail/" + id;
        Response<T> response = DataLoader.getInstance().doGet(url, clazz, token);
        return response;
    }

    /**
     * 退款（按角色选择接口）
     *
     * @param clazz
     * @param
     * @return
     */
    public <T> Response backMoney(Class<T> clazz, String s) {
        String url = null;
        // Role 0 uses refund-all, role 1 uses refund-store and role 2 uses refund-self.
        if (role == 0) {
            url = url_base + "/mbr/refund/refund-all";
        } else if (role == 1) {
            url = url_base + "/mbr/refund/refund-store";
        } else if (role == 2) {
            url = url_base + "/mbr/refund/refund-self";
        }
        // Any other role sends no request and returns null, so callers must handle a null result.
        if (url == null) {
            return null;
        }
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, s, token);
        return response;
    }



    /**
     * 积分商城详情
     */
    public <T> Response getMemberIntegralMallDetail(Class<T> clazz, int id) {
        String url = url_base + "/app/member/store/detail/" + id;
        // An empty map is sent as the body, and the id is carried only in the path.
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, new HashMap<String, String>(), token);
        return response;
    }


    /**
     * 消费记录统计
     */
    public <T> Response getMemberConsumptionListStatistics(Class<T> clazz, String startDate, String endDate) {
        // Both dates are put into the URL as given, so they must already be in the form the server
        // expects.
        String url = url_base + "/mbr/count/order-stream-count?start=" + startDate + "&end=" + endDate;
        Response<T> response = DataLoader.getInstance().doGet(url, clazz, token);
        return response;
    }

    /**
     * 消费记录流水明细
     */
    public Response getOrderPrintList(String startDate, String endDate) {
        String url = url_base + "/mbr/count/order-stream-detail?start=" + startDate + "&end=" + endDate;
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // ConsumerListStatisticsDetailBean elements instead of generic maps.
        Type type = new TypeToken<Response<List<ConsumerListStatisticsDetailBean>>>() {
        }.getType();
        Response response = DataLoader.getInstance().doGet(url, type, token);
        return response;
    }

    /**
     * 核销 消费券
     */
    public <T> Response cancelGiftCode(Class<T> clazz, String code) {
        String url = url_base + "/mbr/score-gift-record/validation";
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, code, token);
        return response;
    }

    /**
     * 核销记录
     */
    public <T> Response getVerificationRecordList(String paramMap) {
        String url = url_base + "/mbr/score-gift-record/validation-history";
        // The full list type is captured the same way here, so the elements become
        // VerificationRecordBean objects.
        Type type = new TypeToken<Response<List<VerificationRecordBean>>>() {
        }.getType();
        Response response = DataLoader.getInstance().getDataBean2(url, type, paramMap, token);
        return response;
    }

    /**
     * 核销记录详情
     */
    public <T> Response getVerificationRecordDetail(Class<T> clazz, long id) {
        // The id is carried in the path and the body is an empty map.
        String url = url_base + "/mbr/score-gift-record/validation-detail/" + id;
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, new HashMap<String, String>(), token);
        return response;
    }

    /**
     * 会员列表
     */
    public <T> Response getMemberList(Class<T> clazz, HashMap paramMap) {
        String url = url_base + "/app/member/member-list";
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, paramMap, token);
        return response;
    }

    /**
     * 会员详情
     */
    public <T> Response getMemberDetail(Class<T> clazz, HashMap paramMap) {
        String url = url_base + "/app/member/member-detail";
        Response<T> response = DataLoader.getInstance().getDataBean2(url, clazz, paramMap, token);
        return response;
    }


    /**
     * 查询会员可用券
     */
    public <T> Response getMemberCoupons(HashMap map) {
        String url = url_base + "/mbr/coupon/member-use-coupon";
        // MemberCoupon elements are kept by the same TypeToken pattern.
        Type type = new TypeToken<Response<List<MemberCoupon>>>() {
        }.getType();
        Response response = DataLoader.getInstance().getDataBean2(url, type, map, token);
        return response;
    }

    /**
     * 取消支付
     */
    public <T> Response cancelOrder(long id) {
        // Only the order id in the path identifies the payment to undo.
        String url = url_base + "/mbr/pay/undo/" + id;
        Response<T> response = DataLoader.getInstance().getDataBean2(url, Object.class, new HashMap<String, String>(), token);
        return response;
    }

    /**
     * 修改消费记录备注
     *
     * @param id
     * @param remark
     * @return
     */
    public <T> Response editOrder(long id, String remark) {
        // 备注为用户输入，需转义后再拼入 JSON
        String js = "{" + "\"id\":\"" + id + "\"," + "\"remark\":" + JSONObject.quote(String.valueOf(remark)) + "}";
        String url = url_base + "/mbr/pay/edit-remark";
        // For id 7 and a remark containing a"b, the body becomes {"id":"7","remark":"a\"b"}. A
        // null remark is sent as the text "null".
        Response<T> response = DataLoader.getInstance().getDataBean2(url, Object.class, js, token);
        return response;
    }

    /**
     * 营业分析概况
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public <T> Response analysis(String startTime, String endTime, String countType, Class<T> clazz) {
        // All three values are appended unencoded in the order countType, startTime, endTime.
        String url = url_base + "/mbr/analysis/consumer-analysis?countType=" + countType + "&startTime=" + startTime + "&endTime=" + endTime;
        Response<T> response = DataLoader.getInstance().doGet(url, clazz, token);
        return response;
    }

    /**
     * 营业分析渠道详情
     *
     * @param startTime
     * @param endTime
     * @param countType
     * @return
     */
    public <T> Response analysisChild(String startTime, String endTime, String countType, Class<T> clazz) {
        // This uses the same query layout as analysis, against the sub-channel endpoint.
        String url = url_base + "/mbr/analysis/consumer-analysis-sub?countType=" + countType + "&startTime=" + startTime + "&endTime=" + endTime;
        Response<T> response = DataLoader.getInstance().doGet(url, clazz, token);
        return response;
    }
}
