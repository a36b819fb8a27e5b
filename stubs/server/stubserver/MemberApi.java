/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "members": member lookup, list, detail,
 * registration (SMS code), profile and phone change; stored value (rules, history, detail); points (history, detail);
 * coupons; the points mall (gifts, detail, exchange) and gift pick-up codes (verification, history, detail); member
 * orders (consumption records, day heads, detail, refund, cancel, remark, flow statistics and rows for printing);
 * member analysis.
 *
 * Collections (all of merchant "merchantId"):
 *   members {id, merchantId, name, mobile, sex (0 男 1 女), birthday (ms text), registerTime (ms), headimgurl,
 *     memberCardNum, payCode (the member's payment code "MPC-…", read by OrderApi), availableBalance, availableScore,
 *     registerStoreId, registerTerminal (name of the registering channel)};
 *   storedRules {id, amount (text), freeGift (text), giftType (0 积分 1 金额), giftAmount, giftScore};
 *   storedRecords {id, memberId, storedNum, type (1 充值 2 消费 3 退款), transactionAmount, availableBalance, payType,
 *     payTerminal, storeId, storeName, storeUser, orderNumber, ruleId, giftType, giftAmount, giftScore, dateTime (ms)};
 *   scoreRecords {id, memberId, type (1 消费 2 兑换 3 退款 4 储值赠送 6 开卡赠送), score (signed), availableScore,
 *     ruleName, storeId, storeName, orderNumber, createTime (ms)};
 *   memberCoupons {id, memberId, mbrCouponId, couponNumber, name, logo, type, amount, miniExpendLimit, validType,
 *     validTimeStart, validTimeEnd (ms, 0: none), claimTime, status (0 可用 1 锁定 2 已使用), useTime};
 *   scoreGifts {id, goodsName, goodsPrice, score, imageUrl, totalCount, exchangeLimit (99999999: no limit), startTime,
 *     endTime, remark};
 *   giftRecords {id, memberId, scoreGiftId, claimCode ("82…", 13 digits), score, status (0 待取货 1 已核销),
 *     createTime (ms), storeId, storeName, operate, claimTime (ms)};
 *   mbrOrders: member orders of the seed, in the shape OrderApi gives the member orders it makes in "orders"
 *     (mbrOrder true, number "88…"); member records read both;
 *   mbrRefunds {id, mbrOrderId, mbrRefundNumber, merchantId, merchantUserId, storeId, storeUserId, memberId,
 *     refundAmount, score, terminal, status, createTime (ms)}.
 * Settings: storedRulesSetting {customRecharge}, memberSettings {openCardScore}.
 *
 * Payments made while receiving money (OrderApi: member code, top-up by a rule) change members and "orders" only;
 * before any history is read, ledger() books each such order once into storedRecords / scoreRecords (flag mbrLedger
 * on the order, and the count of its refunds already booked in mbrLedgerRefunds), so the histories are complete.
 *
 * Roles: the merchant (type 0) sees its whole merchant; a store manager (1) and a clerk (2) see their store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class MemberApi {

    private static final Random RANDOM = new Random();
    /** payTerminal: 1 收银台, 2/3 移动端, 4 收银API, 5 二维码, 6/9 智能POS, 7 小程序, 8 点餐收银台, 10 景区定制小程序, 11 会员储值. */
    private static final String[] PAY_TERMINAL_TEXT = {"", "收银台", "移动端", "移动端", "收银API", "二维码", "智能POS", "小程序",
            "点餐收银台", "智能POS", "景区定制小程序", "会员储值"};
    private static final String[] STORED_TYPE_TEXT = {"", "充值", "消费", "退款"};
    private static final String[] SCORE_TYPE_TEXT = {"", "消费", "兑换", "退款", "储值赠送", "", "开卡赠送"};
    private static final int NO_LIMIT = 99999999;

    private MemberApi() {
    }

    static void register(final StubServer s) {
        final State st = s.state();

        // ------------------------------------------------------------------ members

        // 按手机号查会员（searchMemberInfo；checkMember：手机号属于哪些门店）：JSON {"phone"} → {memberInfo}
        Handler byPhone = req -> {
            JsonObject user = req.user();
            JsonObject m = memberByMobile(st, user, req.param("phone", "").trim());
            if (m == null) {
                throw new ApiError("400001", "该手机号不是会员");
            }
            JsonObject data = new JsonObject();
            data.add("memberInfo", memberView(st, m));
            return data;
        };
        s.route("/app/member/searchMemberInfo", byPhone);
        s.route("/app/member/checkMember", byPhone);

        // 会员列表：form pageSize, pageNumber, [nameOrMobile] → {total, items[]}
        s.route("/app/member/member-list", req -> {
            JsonObject user = req.user();
            String key = req.param("nameOrMobile", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : members(st, user)) {
                if (key.isEmpty() || contains(State.str(m, "name"), key) || contains(State.str(m, "mobile"), key)) {
                    found.add(m);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject m) -> State.num(m, "registerTime", 0)).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject m : State.slice(found, req.pageNo(), req.pageSize())) {
                JsonObject row = State.pick(m, "id", "mobile", "name");
                row.addProperty("headImgUrl", State.str(m, "headimgurl"));
                row.addProperty("lastConsumeTime", lastConsumeTime(st, m));
                items.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.add("items", items);
            return data;
        });

        // 会员详情：form id → 会员（含 memberId）
        s.route("/app/member/member-detail", req -> memberView(st, ownMember(st, req.user(), req.required("id"))));

        // 注册会员的短信验证码：JSON {"phone"}
        s.route("/app/member/send-code", req -> {
            req.user();
            String phone = req.param("phone", "").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("400002", "请输入正确的手机号");
            }
            CoreApi.issueCode(st, phone, "member");
            return null;
        });

        // 注册会员：JSON MemberCommit {name, mobile, sex, birthday, verifyCode}
        s.route("/app/member/register", req -> {
            JsonObject user = req.user();
            String mobile = req.param("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("400002", "请输入正确的手机号");
            }
            if (req.param("name", "").trim().isEmpty()) {
                throw new ApiError("400003", "请输入会员姓名");
            }
            if (memberByMobile(st, user, mobile) != null) {
                throw new ApiError("400004", "该手机号已是会员");
            }
            JsonObject code = CoreApi.validCode(st, mobile, req.param("verifyCode", "").trim(), "member");
            code.addProperty("used", true);
            long id = st.nextId("members");
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("merchantId", State.num(user, "merchantId", 0));
            m.addProperty("name", req.param("name").trim());
            m.addProperty("mobile", mobile);
            m.addProperty("sex", req.intParam("sex", 0));
            if (req.has("birthday")) {
                m.addProperty("birthday", req.param("birthday"));
            }
            m.addProperty("registerTime", State.now());
            m.addProperty("memberCardNum", String.format("6000%08d", id));
            m.addProperty("payCode", String.format("MPC-1%012d", id));
            m.addProperty("availableBalance", 0.0);
            m.addProperty("availableScore", 0);
            if (user.has("storeId")) {
                m.addProperty("registerStoreId", State.num(user, "storeId", 0));
            }
            m.addProperty("registerTerminal", "商户APP");
            st.insert("members", m);
            long gift = State.num(st.obj("memberSettings"), "openCardScore", 0);
            if (gift > 0) {
                addScore(st, m, 6, gift, storeOf(st, user), "开卡赠送积分", null);
            }
            return null;
        });

        // 修改会员资料：JSON MemberCommit {id, name, sex, birthday}（手机号另有接口）
        s.route("/app/member/updateMember", req -> {
            JsonObject m = ownMember(st, req.user(), req.required("id"));
            if (req.has("name")) {
                m.addProperty("name", req.param("name").trim());
            }
            if (req.has("sex")) {
                m.addProperty("sex", req.intParam("sex", 0));
            }
            if (req.has("birthday")) {
                if (State.parseTime(req.param("birthday")) > State.now()) {
                    throw new ApiError("400005", "生日不可大于当前日期");
                }
                m.addProperty("birthday", req.param("birthday"));
            }
            return null;
        });

        // 修改会员手机号：JSON {memberId, mobile, verifyCode}（验证码发到新手机号）
        s.route("/app/member/updateMemberPhone", req -> {
            JsonObject user = req.user();
            JsonObject m = ownMember(st, user, req.required("memberId"));
            String mobile = req.param("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("400002", "请输入正确的手机号");
            }
            JsonObject other = memberByMobile(st, user, mobile);
            if (other != null && other != m) {
                throw new ApiError("400004", "该手机号已是会员");
            }
            JsonObject code = CoreApi.validCode(st, mobile, req.param("verifyCode", "").trim(), "member");
            code.addProperty("used", true);
            m.addProperty("mobile", mobile);
            return null;
        });

        // 删除会员：JSON {memberId}
        s.route("/app/member/deleteMember", req -> {
            st.remove("members", ownMember(st, req.user(), req.required("memberId")));
            return null;
        });

        // ------------------------------------------------------------------ stored value

        // 储值规则：→ {storedRulesList[]{id, amount, freeGift}}
        s.route("/app/member/stored-rules/search-list", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonObject r : st.list("storedRules")) {
                list.add(State.pick(r, "id", "amount", "freeGift"));
            }
            JsonObject data = new JsonObject();
            data.add("storedRulesList", list);
            return data;
        });

        // 是否允许自定义充值金额：→ {customRecharge}
        s.route("/app/member/stored-rules/check-rules-open", req -> {
            req.user();
            JsonObject data = new JsonObject();
            data.addProperty("customRecharge", State.num(st.obj("storedRulesSetting"), "customRecharge", 0));
            return data;
        });

        // 储值明细：JSON IntegralSubsidiaryRequest → {memberStoredList[], page}（门店端只看本门店的记录）
        Handler storedList = req -> {
            JsonObject user = req.user();
            ledger(st);
            JsonObject m = ownMember(st, user, req.required("memberId"));
            List<JsonObject> found = records(st, req, user, "storedRecords", m, "dateTime");
            JsonArray rows = new JsonArray();
            for (JsonObject r : State.slice(found, req.pageNo(), req.pageSize())) {
                JsonObject row = State.pick(r, "id", "dateTime", "type", "storedNum");
                row.addProperty("typeText", STORED_TYPE_TEXT[(int) State.num(r, "type", 0)]);
                row.addProperty("transactionAmount", State.fmt(State.dbl(r, "transactionAmount", 0)));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("memberStoredList", rows);
            data.add("page", State.pageInfo(found.size(), req.pageNo(), req.pageSize()));
            return data;
        };
        s.route("/app/member/personalStored/searchStoredDetailList", storedList);
        s.route("/app/member/personalStored/searchStoreStoredList", storedList);

        // 储值详情：JSON {"id"} → {memberStoredInfo}
        s.route("/app/member/personalStored/searchStoredDetail", req -> {
            JsonObject user = req.user();
            ledger(st);
            JsonObject r = st.find("storedRecords", "id", req.required("id"));
            JsonObject m = r == null ? null : st.find("members", "id", State.str(r, "memberId"));
            if (m == null || !mine(m, user) || !inStore(r, user)) {
                throw new ApiError("400010", "记录不存在");
            }
            JsonObject d = State.pick(r, "id", "storedNum", "type", "transactionAmount", "availableBalance",
                    "payTerminal", "payType", "storeName", "storeUser", "dateTime", "giftType", "giftAmount", "giftScore");
            d.addProperty("typeText", STORED_TYPE_TEXT[(int) State.num(r, "type", 0)]);
            d.addProperty("memberCardNum", State.str(m, "memberCardNum"));
            d.addProperty("mobile", State.str(m, "mobile"));
            long terminal = State.num(r, "payTerminal", 0);
            d.addProperty("payTerminalText", terminal >= 0 && terminal < PAY_TERMINAL_TEXT.length ? PAY_TERMINAL_TEXT[(int) terminal] : "");
            if (r.has("payType")) {
                d.addProperty("payTypeText", CoreApi.printConfigName(st, "configPayEnter", State.num(r, "payType", 0)));
            }
            JsonObject data = new JsonObject();
            data.add("memberStoredInfo", d);
            return data;
        });

        // ------------------------------------------------------------------ points

        // 积分明细：JSON IntegralSubsidiaryRequest → {memberScoreInfoList[], page}（门店端只看本门店的记录）
        Handler scoreList = req -> {
            JsonObject user = req.user();
            ledger(st);
            JsonObject m = ownMember(st, user, req.required("memberId"));
            List<JsonObject> found = records(st, req, user, "scoreRecords", m, "createTime");
            JsonArray rows = new JsonArray();
            for (JsonObject r : State.slice(found, req.pageNo(), req.pageSize())) {
                JsonObject row = State.pick(r, "id", "createTime", "type");
                row.addProperty("typeText", SCORE_TYPE_TEXT[(int) State.num(r, "type", 0)]);
                row.addProperty("score", Math.abs(State.num(r, "score", 0)));
                row.addProperty("mobile", State.str(m, "mobile"));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("memberScoreInfoList", rows);
            data.add("page", State.pageInfo(found.size(), req.pageNo(), req.pageSize()));
            return data;
        };
        s.route("/app/member/personalScore/searchScoreDetailList", scoreList);
        s.route("/app/member/personalScore/searchScoreDetailListForStore", scoreList);

        // 积分详情：JSON {"id"} → {scoreInfo}
        Handler scoreInfo = req -> {
            JsonObject user = req.user();
            ledger(st);
            JsonObject r = st.find("scoreRecords", "id", req.required("id"));
            JsonObject m = r == null ? null : st.find("members", "id", State.str(r, "memberId"));
            if (m == null || !mine(m, user) || !inStore(r, user)) {
                throw new ApiError("400010", "记录不存在");
            }
            JsonObject data = new JsonObject();
            data.add("scoreInfo", scoreView(r, m));
            return data;
        };
        s.route("/app/member/personalScore/searchScoreInfo", scoreInfo);
        s.route("/app/member/score/searchScoreInfo", scoreInfo);

        // 会员的积分记录（商户端、门店端）：body = 手机号 → {memberScoreInfoList[]}
        Handler scoreByPhone = req -> {
            JsonObject user = req.user();
            ledger(st);
            String phone = req.json() != null && req.json().isJsonObject() ? req.param("phone", "") : req.bodyValue();
            JsonObject m = memberByMobile(st, user, phone.trim());
            if (m == null) {
                throw new ApiError("400001", "该手机号不是会员");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject r : st.where("scoreRecords", "memberId", State.num(m, "id", 0))) {
                if (inStore(r, user)) {
                    rows.add(scoreView(r, m));
                }
            }
            JsonObject data = new JsonObject();
            data.add("memberScoreInfoList", rows);
            return data;
        };
        s.route("/app/member/score/searchScoreInfoListForMerchant", scoreByPhone);
        s.route("/app/member/score/searchScoreInfoListForScore", scoreByPhone);

        // ------------------------------------------------------------------ coupons

        // 会员可用的券：form id → [MemberCoupon]
        s.route("/mbr/coupon/member-use-coupon", req -> {
            JsonObject m = ownMember(st, req.user(), req.required("id"));
            JsonArray list = new JsonArray();
            for (JsonObject c : usableCoupons(st, m)) {
                JsonObject row = State.pick(c, "couponNumber", "name", "logo", "type", "validType", "validTimeStart",
                        "validTimeEnd", "claimTime", "amount", "miniExpendLimit", "mbrCouponId");
                row.addProperty("mbrHasCouponId", State.num(c, "id", 0));
                list.add(row);
            }
            return list;
        });

        // ------------------------------------------------------------------ points mall

        // 积分商城礼品：form [phone] → {giftsListDTOs[], memberDetail}
        s.route("/app/member/store/searchGoodsList", req -> {
            JsonObject user = req.user();
            JsonObject m = req.has("phone") ? memberByMobile(st, user, req.param("phone").trim()) : null;
            JsonArray gifts = new JsonArray();
            for (JsonObject g : st.list("scoreGifts")) {
                JsonObject row = State.pick(g, "id", "goodsName", "score", "imageUrl");
                row.addProperty("name", State.str(g, "goodsName"));
                int remain = remain(st, g);
                row.addProperty("overConvertCount", remain);
                row.addProperty("availableConvert", m == null ? (remain > 0 ? 1 : 0) : (refuse(st, m, g) == null ? 1 : 0));
                gifts.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("giftsListDTOs", gifts);
            if (m != null) {
                data.add("memberDetail", memberView(st, m));
            }
            return data;
        });

        // 礼品详情：/app/member/store/detail/{id}
        s.routePrefix("/app/member/store/detail", req -> {
            req.user();
            JsonObject g = st.require("scoreGifts", "id", req.tail(), "400020", "礼品不存在");
            JsonObject d = State.pick(g, "goodsName", "goodsPrice", "imageUrl", "startTime", "endTime", "remark", "exchangeLimit");
            d.addProperty("score", String.valueOf(State.num(g, "score", 0)));
            d.addProperty("remainCount", remain(st, g));
            return d;
        });

        // 兑换礼品：JSON {memberId, scoreGiftId, payTerminal} → 兑换记录（含取货码）
        s.route("/app/member/store/convertGift", req -> {
            JsonObject user = req.user();
            JsonObject m = ownMember(st, user, req.required("memberId"));
            JsonObject g = st.require("scoreGifts", "id", req.required("scoreGiftId"), "400020", "礼品不存在");
            String why = refuse(st, m, g);
            if (why != null) {
                throw new ApiError("400021", why);
            }
            long score = State.num(g, "score", 0);
            JsonObject rec = new JsonObject();
            rec.addProperty("memberId", State.num(m, "id", 0));
            rec.addProperty("scoreGiftId", State.num(g, "id", 0));
            rec.addProperty("claimCode", claimCode(st));
            rec.addProperty("score", score);
            rec.addProperty("status", 0);
            rec.addProperty("createTime", State.now());
            rec.addProperty("payTerminal", req.intParam("payTerminal", 2));
            st.insert("giftRecords", rec);
            addScore(st, m, 2, -score, storeOf(st, user), State.str(g, "goodsName"), null);
            return State.pick(rec, "id", "claimCode", "score");
        });

        // 取货码核销：JSON {claimCode, terminal}
        s.route("/mbr/score-gift-record/validation", req -> {
            JsonObject user = req.user();
            JsonObject rec = st.find("giftRecords", "claimCode", req.param("claimCode", "").trim());
            JsonObject m = rec == null ? null : st.find("members", "id", State.str(rec, "memberId"));
            if (m == null || !mine(m, user)) {
                throw new ApiError("400030", "取货码无效");
            }
            if (State.num(rec, "status", 0) != 0) {
                throw new ApiError("400031", "该取货码已核销");
            }
            JsonObject store = storeOf(st, user);
            rec.addProperty("status", 1);
            rec.addProperty("claimTime", State.now());
            if (store != null) {
                rec.addProperty("storeId", State.num(store, "id", 0));
            }
            rec.addProperty("storeName", store != null ? State.str(store, "storeName") : merchantName(st, user));
            rec.addProperty("operate", State.str(user, "realname"));
            rec.addProperty("terminal", req.intParam("terminal", 2));
            JsonObject g = st.find("scoreGifts", "id", State.str(rec, "scoreGiftId"));
            JsonObject data = State.pick(rec, "claimCode");
            data.addProperty("goodsName", State.str(g, "goodsName"));
            return data;
        });

        // 核销记录：JSON {pageNumber, pageSize, codeOrMobile, startTime, endTime (ms)} → [记录]
        s.route("/mbr/score-gift-record/validation-history", req -> {
            JsonObject user = req.user();
            String key = req.param("codeOrMobile", "").trim();
            long from = time(req, "startTime");
            long to = time(req, "endTime");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject rec : st.list("giftRecords")) {
                JsonObject m = st.find("members", "id", State.str(rec, "memberId"));
                long at = State.num(rec, "claimTime", 0);
                if (State.num(rec, "status", 0) != 1 || m == null || !mine(m, user) || !inStore(rec, user)
                        || (from >= 0 && at < from) || (to >= 0 && at > to)
                        || !(key.isEmpty() || key.equals(State.str(rec, "claimCode")) || contains(State.str(m, "mobile"), key))) {
                    continue;
                }
                found.add(rec);
            }
            found.sort(Comparator.comparingLong((JsonObject r) -> State.num(r, "claimTime", 0)).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject rec : State.slice(found, req.pageNo(), req.pageSize())) {
                JsonObject m = st.find("members", "id", State.str(rec, "memberId"));
                JsonObject g = st.find("scoreGifts", "id", State.str(rec, "scoreGiftId"));
                JsonObject row = State.pick(rec, "id", "claimCode");
                row.addProperty("goodsName", State.str(g, "goodsName"));
                row.addProperty("memberMobile", State.str(m, "mobile"));
                row.addProperty("claimDate", State.format(State.num(rec, "claimTime", 0)));
                rows.add(row);
            }
            return rows;
        });

        // 核销详情：/mbr/score-gift-record/validation-detail/{id}
        s.routePrefix("/mbr/score-gift-record/validation-detail", req -> {
            JsonObject user = req.user();
            JsonObject rec = st.find("giftRecords", "id", req.tail());
            JsonObject m = rec == null ? null : st.find("members", "id", State.str(rec, "memberId"));
            if (m == null || !mine(m, user) || State.num(rec, "status", 0) != 1 || !inStore(rec, user)) {
                throw new ApiError("400032", "核销记录不存在");
            }
            JsonObject g = st.find("scoreGifts", "id", State.str(rec, "scoreGiftId"));
            JsonObject d = State.pick(rec, "claimCode", "storeName", "operate");
            d.addProperty("cardNO", State.str(m, "memberCardNum"));
            d.addProperty("memberName", State.str(m, "name"));
            d.addProperty("memberMobile", State.str(m, "mobile"));
            d.addProperty("goodsName", State.str(g, "goodsName"));
            d.addProperty("claimDate", State.format(State.num(rec, "claimTime", 0)));
            return d;
        });

        // ------------------------------------------------------------------ member orders

        // 会员消费记录：GET pageNumber, pageSize, [orderNumber], [mobile], [payStatus], [payEntry], [storeId 商户],
        // [startTime], [endTime] → {total, items[]}
        s.route("/mbr/order/consumer-list", req -> {
            JsonObject user = req.user();
            long from = State.parseTime(req.query("startTime"));
            long to = State.parseTime(req.query("endTime"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : mbrOrders(st)) {
                long at = State.parseTime(State.str(o, "createTime"));
                if (!inScope(o, user)
                        || (State.num(user, "type", -1) == 0 && req.has("storeId") && !State.eq(o, "storeId", req.query("storeId")))
                        || (req.has("orderNumber") && !State.eq(o, "orderNumber", req.query("orderNumber")))
                        || (req.has("mobile") && !contains(State.str(o, "mobile"), req.query("mobile")))
                        || (req.has("payStatus") && !State.eq(o, "status", req.query("payStatus")))
                        || (req.has("payEntry") && !State.eq(o, "payEntry", req.query("payEntry")))
                        || (from >= 0 && at < from) || (to >= 0 && at > to)) {
                    continue;
                }
                found.add(o);
            }
            found.sort(Comparator.comparingLong((JsonObject o) -> State.parseTime(State.str(o, "createTime"))).reversed()
                    .thenComparing(Comparator.comparingLong((JsonObject o) -> State.num(o, "id", 0)).reversed()));
            JsonArray items = new JsonArray();
            for (JsonObject o : State.slice(found, req.pageNo(), req.pageSize())) {
                items.add(orderView(o));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.add("items", items);
            return data;
        });

        // 某天（start～end）的扣款和退款合计：→ {totalDeduct, totalRefund}
        s.route("/mbr/count/order-count", req -> {
            JsonObject user = req.user();
            long from = State.parseTime(req.query("start"));
            long to = State.parseTime(req.query("end"));
            double deduct = 0;
            for (JsonObject o : mbrOrders(st)) {
                long at = State.parseTime(State.str(o, "createTime"));
                if (inScope(o, user) && paid(o) && State.num(o, "payEntry", 0) == 6 && at >= from && at <= to) {
                    deduct += State.dbl(o, "paidAmount", 0);
                }
            }
            double refund = 0;
            for (JsonObject r : refundsIn(st, user, from, to)) {
                refund += State.dbl(r, "refundAmount", 0);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalDeduct", State.round(deduct));
            data.addProperty("totalRefund", State.round(refund));
            return data;
        });

        // 流水统计（打印用）：→ {mbrOrders, mbrOrderAmount, mbrOrderSum, mbrOrderRefunds, mbrOrderRefundSum}
        s.route("/mbr/count/order-stream-count", req -> {
            JsonObject user = req.user();
            long from = State.parseTime(req.query("start"));
            long to = State.parseTime(req.query("end"));
            int count = 0;
            double amount = 0;
            double sum = 0;
            for (JsonObject o : paidIn(st, user, from, to)) {
                count++;
                amount += State.dbl(o, "orderAmount", 0);
                sum += State.dbl(o, "paidAmount", 0);
            }
            int refunds = 0;
            double refundSum = 0;
            for (JsonObject r : refundsIn(st, user, from, to)) {
                refunds++;
                refundSum += State.dbl(r, "refundAmount", 0);
            }
            JsonObject data = new JsonObject();
            data.addProperty("mbrOrders", count);
            data.addProperty("mbrOrderAmount", State.round(amount));
            data.addProperty("mbrOrderSum", State.round(sum));
            data.addProperty("mbrOrderRefunds", refunds);
            data.addProperty("mbrOrderRefundSum", State.round(refundSum));
            return data;
        });

        // 流水明细（打印用）：→ [{amount, payTime, payEntry}]
        s.route("/mbr/count/order-stream-detail", req -> {
            JsonObject user = req.user();
            JsonArray rows = new JsonArray();
            for (JsonObject o : paidIn(st, user, State.parseTime(req.query("start")), State.parseTime(req.query("end")))) {
                JsonObject row = new JsonObject();
                row.addProperty("amount", State.dbl(o, "paidAmount", 0));
                row.addProperty("payTime", State.parseTime(State.str(o, "paidTime")));
                row.addProperty("payEntry", State.num(o, "payEntry", 0));
                rows.add(row);
            }
            return rows;
        });

        // 会员订单详情：GET /mbr/order/detail/{orderNumber}
        s.routePrefix("/mbr/order/detail", req -> {
            JsonObject user = req.user();
            JsonObject o = ownOrder(st, user, "orderNumber", req.tail());
            JsonObject d = orderView(o);
            JsonObject m = st.find("members", "id", State.str(o, "memberId"));
            d.addProperty("mobile", State.str(o, "mobile"));
            d.addProperty("score", State.num(o, "score", 0));
            d.addProperty("postTradingBalance", State.dbl(o, "availableAmount", 0));
            d.addProperty("storeName", State.str(o, "storeName"));
            d.addProperty("cashierName", State.str(o, "realname"));
            d.addProperty("availableScore", m == null ? State.num(o, "availableScore", 0) : State.num(m, "availableScore", 0));
            JsonArray refunds = new JsonArray();
            for (JsonObject r : st.where("mbrRefunds", "mbrOrderId", State.num(o, "id", 0))) {
                refunds.add(State.pick(r, "id", "mbrOrderId", "mbrRefundNumber", "merchantId", "merchantUserId", "storeId",
                        "storeUserId", "memberId", "refundAmount", "createTime", "updateTime", "refundTime", "score",
                        "terminal", "status"));
            }
            d.add("refundDetails", refunds);
            return d;
        });

        // 会员订单退款：JSON {password, refundAmount, orderNumber} → {resultCode, errCodeDes}
        // refund-all 商户（全部），refund-store 店长（本门店），refund-self 店员（自己收的）
        Handler refund = req -> {
            String last = req.path().substring(req.path().lastIndexOf('/') + 1);
            JsonObject user = req.userOfType("refund-all".equals(last) ? 0 : "refund-store".equals(last) ? 1 : 2);
            JsonObject o = ownOrder(st, user, "orderNumber", req.param("orderNumber", "").trim());
            if (!req.param("password", "").equals(State.str(user, "password"))) {
                throw new ApiError("300002", "密码错误");
            }
            ledger(st);
            double fee;
            try {
                fee = new BigDecimal(req.param("refundAmount", "").trim()).setScale(2, RoundingMode.HALF_UP).doubleValue();
            } catch (NumberFormatException e) {
                return refundFail("退款金额格式不正确");
            }
            int status = (int) State.num(o, "status", 0);
            if (status != 1 && status != 5) {
                return refundFail("该订单不能退款");
            }
            double paidAmount = State.dbl(o, "paidAmount", 0);
            double refunded = State.dbl(o, "refundAmount", 0);
            if (fee <= 0 || fee > State.round(paidAmount - refunded) + 0.001) {
                return refundFail("退款金额超出可退金额");
            }
            doRefund(st, user, o, fee);
            JsonObject data = new JsonObject();
            data.addProperty("resultCode", "SUCCESS");
            return data;
        };
        s.route("/mbr/refund/refund-all", refund);
        s.route("/mbr/refund/refund-store", refund);
        s.route("/mbr/refund/refund-self", refund);

        // 取消未支付的会员订单：/mbr/pay/undo/{id}
        s.routePrefix("/mbr/pay/undo", req -> {
            JsonObject user = req.user();
            JsonObject o = ownOrder(st, user, "id", req.tail());
            if (State.num(o, "status", 0) != 0) {
                throw new ApiError("300006", "订单已支付或已撤销");
            }
            o.addProperty("status", 2);
            o.addProperty("updateTime", State.nowText());
            JsonObject coupon = st.find("memberCoupons", "id", State.str(o, "mbrHasCouponId"));
            if (coupon != null && State.num(coupon, "status", 0) == 1) {
                coupon.addProperty("status", 0);
                coupon.remove("orderNumber");
            }
            return null;
        });

        // 修改会员订单备注：JSON {id, remark}
        s.route("/mbr/pay/edit-remark", req -> {
            JsonObject o = ownOrder(st, req.user(), "id", req.required("id"));
            String remark = req.param("remark", "");
            if (remark.length() > 100) {
                throw new ApiError("300007", "备注不能超过100字");
            }
            o.addProperty("remark", remark);
            return null;
        });

        // ------------------------------------------------------------------ analysis

        // 会员分析概况：GET countType (TIME/SEX/TERMINAL/STORE), startTime, endTime
        // → {countType, newMembers, totalMembers, actives[], 及所选维度的数据}
        s.route("/mbr/analysis/consumer-analysis", req -> {
            JsonObject user = req.user();
            ledger(st);
            long from = State.parseTime(req.query("startTime"));
            long to = State.parseTime(req.query("endTime"));
            if (from < 0 || to < 0) {
                throw new ApiError("000001", "时间格式错误");
            }
            List<JsonObject> joined = joined(st, user, from, to);
            int total = 0;
            for (JsonObject m : members(st, user)) {
                if (State.num(m, "registerTime", 0) <= to) {
                    total++;
                }
            }
            JsonObject data = analysis(st, req.param("countType", "TIME"), joined, from, to);
            data.addProperty("newMembers", String.valueOf(joined.size()));
            data.addProperty("totalMembers", String.valueOf(total));
            data.add("actives", actives(st, user, from, to));
            return data;
        });

        // 会员分析某一维度：GET countType, startTime, endTime
        s.route("/mbr/analysis/consumer-analysis-sub", req -> {
            JsonObject user = req.user();
            long from = State.parseTime(req.query("startTime"));
            long to = State.parseTime(req.query("endTime"));
            if (from < 0 || to < 0) {
                throw new ApiError("000001", "时间格式错误");
            }
            return analysis(st, req.param("countType", "TIME"), joined(st, user, from, to), from, to);
        });
    }

    // ------------------------------------------------------------------ members

    /** The merchant's members (a store manager and a clerk see every member of their merchant). */
    private static List<JsonObject> members(State st, JsonObject user) {
        return st.where("members", "merchantId", State.num(user, "merchantId", 0));
    }

    private static boolean mine(JsonObject member, JsonObject user) {
        return State.eq(member, "merchantId", State.num(user, "merchantId", 0));
    }

    private static JsonObject memberByMobile(State st, JsonObject user, String mobile) {
        for (JsonObject m : members(st, user)) {
            if (mobile.equals(State.str(m, "mobile"))) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject ownMember(State st, JsonObject user, String id) throws ApiError {
        JsonObject m = st.find("members", "id", id == null ? "" : id.trim());
        if (m == null || !mine(m, user)) {
            throw new ApiError("400001", "会员不存在");
        }
        return m;
    }

    /** A member as the app reads it (memberInfo, member-detail, memberDetail). */
    static JsonObject memberView(State st, JsonObject m) {
        JsonObject v = State.pick(m, "id", "name", "mobile", "sex", "birthday", "headimgurl", "memberCardNum", "availableScore");
        v.addProperty("memberId", State.num(m, "id", 0));
        v.addProperty("registerTime", String.valueOf(State.num(m, "registerTime", 0)));
        v.addProperty("availableBalance", new BigDecimal(State.dbl(m, "availableBalance", 0)).setScale(2, RoundingMode.HALF_UP));
        v.addProperty("availableCouponCount", usableCoupons(st, m).size());
        return v;
    }

    private static long lastConsumeTime(State st, JsonObject m) {
        long last = 0;
        for (JsonObject o : mbrOrders(st)) {
            if (State.eq(o, "memberId", State.num(m, "id", 0)) && paid(o)) {
                last = Math.max(last, State.parseTime(State.str(o, "paidTime")));
            }
        }
        for (JsonObject o : st.list("orders")) {
            if (State.eq(o, "memberId", State.num(m, "id", 0)) && paid(o) && !isTrue(o, "isRecharge")) {
                last = Math.max(last, State.parseTime(State.str(o, "payTime")));
            }
        }
        return last;
    }

    private static List<JsonObject> usableCoupons(State st, JsonObject m) {
        long now = State.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("memberCoupons", "memberId", State.num(m, "id", 0))) {
            long start = State.num(c, "validTimeStart", 0);
            long end = State.num(c, "validTimeEnd", 0);
            if (State.num(c, "status", 0) == 0 && (start == 0 || start <= now) && (end == 0 || now <= end)) {
                out.add(c);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ stored value and points

    /** Records of the member (newest first) with the request's type, registerStoreId and time filters. */
    private static List<JsonObject> records(State st, Req req, JsonObject user, String collection, JsonObject m,
                                            String timeField) throws ApiError {
        long from = time(req, "startTime");
        long to = time(req, "endTime");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : st.where(collection, "memberId", State.num(m, "id", 0))) {
            long at = State.num(r, timeField, 0);
            if (!inStore(r, user)
                    || (req.has("type") && !State.eq(r, "type", req.param("type")))
                    || (req.has("registerStoreId") && !State.eq(r, "storeId", req.param("registerStoreId")))
                    || (from >= 0 && at < from) || (to >= 0 && at > to)) {
                continue;
            }
            found.add(r);
        }
        found.sort(Comparator.comparingLong((JsonObject r) -> State.num(r, timeField, 0)).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject r) -> State.num(r, "id", 0)).reversed()));
        return found;
    }

    /** A millisecond time parameter; -1 when absent; refused when it is not a number of milliseconds. */
    private static long time(Req req, String name) throws ApiError {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) {
            return -1;
        }
        if (!v.trim().matches("\\d+")) {
            throw new ApiError("000001", name + "格式错误");
        }
        return Long.parseLong(v.trim());
    }

    /** A store manager or clerk sees only the records of their store. */
    private static boolean inStore(JsonObject record, JsonObject user) {
        return State.num(user, "type", -1) == 0 || State.eq(record, "storeId", State.num(user, "storeId", -1));
    }

    private static JsonObject scoreView(JsonObject r, JsonObject m) {
        JsonObject v = State.pick(r, "type", "ruleName", "storeName", "availableScore");
        v.addProperty("score", Math.abs(State.num(r, "score", 0)));
        v.addProperty("typeText", SCORE_TYPE_TEXT[(int) State.num(r, "type", 0)]);
        v.addProperty("createTime", String.valueOf(State.num(r, "createTime", 0)));
        v.addProperty("memberCardNum", State.str(m, "memberCardNum"));
        v.addProperty("mobile", State.str(m, "mobile"));
        return v;
    }

    /** Changes the member's points by score (signed) and books it. */
    private static void addScore(State st, JsonObject m, int type, long score, JsonObject store, String ruleName, String orderNumber) {
        long after = State.num(m, "availableScore", 0) + score;
        m.addProperty("availableScore", after);
        bookScore(st, m, type, score, after, store == null ? null : State.str(store, "id"),
                store == null ? null : State.str(store, "storeName"), ruleName, orderNumber, State.now());
    }

    private static void bookScore(State st, JsonObject m, int type, long score, long after, String storeId, String storeName,
                                  String ruleName, String orderNumber, long time) {
        JsonObject r = new JsonObject();
        r.addProperty("memberId", State.num(m, "id", 0));
        r.addProperty("type", type);
        r.addProperty("score", score);
        r.addProperty("availableScore", after);
        r.addProperty("ruleName", ruleName);
        if (storeId != null) {
            r.addProperty("storeId", Long.parseLong(storeId));
        }
        r.addProperty("storeName", storeName);
        r.addProperty("orderNumber", orderNumber);
        r.addProperty("createTime", time);
        st.insert("scoreRecords", r);
    }

    private static void bookStored(State st, JsonObject m, int type, double amount, double after, JsonObject order, long time) {
        JsonObject r = new JsonObject();
        long id = st.nextId("storedRecords");
        r.addProperty("id", id);
        r.addProperty("memberId", State.num(m, "id", 0));
        r.addProperty("storedNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + String.format("%04d", id % 10000));
        r.addProperty("type", type);
        r.addProperty("transactionAmount", State.round(amount));
        r.addProperty("availableBalance", State.round(after));
        r.addProperty("payTerminal", State.num(order, "payTerminal", 2));
        r.addProperty("payType", State.num(order, "type", 0));
        if (order.has("storeId")) {
            r.addProperty("storeId", State.num(order, "storeId", 0));
        }
        r.addProperty("storeName", State.str(order, "storeName"));
        r.addProperty("storeUser", State.str(order, "realname"));
        r.addProperty("orderNumber", State.str(order, "orderNumber"));
        r.addProperty("dateTime", time);
        st.insert("storedRecords", r);
    }

    /**
     * Books into storedRecords / scoreRecords the member payments, top-ups and refunds made through "orders"
     * (OrderApi) that are not booked yet.
     */
    static void ledger(State st) {
        for (JsonObject o : st.list("orders")) {
            JsonObject m = st.find("members", "id", State.str(o, "memberId"));
            if (m == null || !paid(o)) {
                continue;
            }
            long at = State.parseTime(State.str(o, "payTime"));
            if (!isTrue(o, "mbrLedger")) {
                o.addProperty("mbrLedger", true);
                if (isTrue(o, "isRecharge")) {
                    bookStored(st, m, 1, State.dbl(o, "orderAmount", 0) + State.dbl(o, "giftAmount", 0),
                            State.dbl(o, "availableAmount", 0), o, at);
                    JsonObject rec = last(st.list("storedRecords"));
                    rec.addProperty("ruleId", State.num(o, "storedRulesId", 0));
                    rec.addProperty("giftType", State.num(o, "giftType", -1));
                    rec.addProperty("giftAmount", State.dbl(o, "giftAmount", 0));
                    rec.addProperty("giftScore", State.num(o, "giftScore", 0));
                    if (State.num(o, "giftScore", 0) > 0) {
                        bookScore(st, m, 4, State.num(o, "giftScore", 0), State.num(o, "availableScore", 0),
                                State.str(o, "storeId"), State.str(o, "storeName"), "储值赠送积分", State.str(o, "orderNumber"), at);
                    }
                } else {
                    if (State.num(o, "type", 0) == 6 && State.dbl(o, "paidAmount", 0) > 0) {
                        bookStored(st, m, 2, State.dbl(o, "paidAmount", 0), State.dbl(o, "availableAmount", 0), o, at);
                    }
                    if (State.num(o, "score", 0) > 0) {
                        bookScore(st, m, 1, State.num(o, "score", 0), State.num(o, "availableScore", 0),
                                State.str(o, "storeId"), State.str(o, "storeName"), "消费送积分", State.str(o, "orderNumber"), at);
                    }
                }
            }
            JsonArray backs = o.has("orderRefundInfoDto") && o.get("orderRefundInfoDto").isJsonArray()
                    ? o.getAsJsonArray("orderRefundInfoDto") : new JsonArray();
            for (long i = State.num(o, "mbrLedgerRefunds", 0); i < backs.size(); i++) {
                JsonObject back = backs.get((int) i).getAsJsonObject();
                if (State.num(o, "type", 0) == 6) {
                    bookStored(st, m, 3, State.dbl(back, "refundAmount", 0), State.dbl(m, "availableBalance", 0), o,
                            State.parseTime(State.str(back, "refundTime")));
                }
            }
            o.addProperty("mbrLedgerRefunds", backs.size());
        }
    }

    // ------------------------------------------------------------------ points mall

    private static int remain(State st, JsonObject g) {
        return (int) Math.max(0, State.num(g, "totalCount", 0) - st.where("giftRecords", "scoreGiftId", State.num(g, "id", 0)).size());
    }

    /** Why the member may not exchange the gift now, or null. */
    private static String refuse(State st, JsonObject m, JsonObject g) {
        long now = State.now();
        long start = State.parseTime(State.str(g, "startTime"));
        long end = State.parseTime(State.str(g, "endTime"));
        if ((start >= 0 && now < start) || (end >= 0 && now > end + 24L * 3600 * 1000 - 1)) {
            return "礼品不在兑换时间内";
        }
        if (remain(st, g) <= 0) {
            return "礼品已兑完";
        }
        if (State.num(m, "availableScore", 0) < State.num(g, "score", 0)) {
            return "积分不足";
        }
        int times = 0;
        for (JsonObject rec : st.where("giftRecords", "scoreGiftId", State.num(g, "id", 0))) {
            if (State.eq(rec, "memberId", State.num(m, "id", 0))) {
                times++;
            }
        }
        if (times >= State.num(g, "exchangeLimit", NO_LIMIT)) {
            return "已达到该礼品的兑换次数上限";
        }
        return null;
    }

    /** A new pick-up code: "82" and 11 digits, unique. */
    private static String claimCode(State st) {
        while (true) {
            String code = "82" + String.format("%011d", (long) (RANDOM.nextDouble() * 1e11));
            if (st.find("giftRecords", "claimCode", code) == null) {
                return code;
            }
        }
    }

    // ------------------------------------------------------------------ member orders

    /** The member orders: those OrderApi makes in "orders" (mbrOrder) and those of the seed in "mbrOrders". */
    private static List<JsonObject> mbrOrders(State st) {
        List<JsonObject> out = st.filter("orders", o -> isTrue(o, "mbrOrder"));
        out.addAll(st.list("mbrOrders"));
        return out;
    }

    private static JsonObject ownOrder(State st, JsonObject user, String field, String value) throws ApiError {
        for (JsonObject o : mbrOrders(st)) {
            if (State.eq(o, field, value) && inScope(o, user)) {
                return o;
            }
        }
        throw new ApiError("300001", "订单不存在");
    }

    private static boolean inScope(JsonObject o, JsonObject user) {
        switch ((int) State.num(user, "type", -1)) {
            case 0:
                return State.eq(o, "merchantId", State.num(user, "merchantId", 0));
            case 1:
            case 2:
                return State.eq(o, "storeId", State.num(user, "storeId", -1));
            default:
                return false;
        }
    }

    private static boolean paid(JsonObject o) {
        long s = State.num(o, "status", 0);
        return s == 1 || s == 3 || s == 5;
    }

    /** The caller's member orders paid between from and to. */
    private static List<JsonObject> paidIn(State st, JsonObject user, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mbrOrders(st)) {
            long at = State.parseTime(State.str(o, "paidTime"));
            if (inScope(o, user) && paid(o) && at >= from && at <= to) {
                out.add(o);
            }
        }
        return out;
    }

    /** The refunds of the caller's member orders made between from and to. */
    private static List<JsonObject> refundsIn(State st, JsonObject user, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.list("mbrRefunds")) {
            long at = State.num(r, "createTime", 0);
            JsonObject o = null;
            for (JsonObject c : mbrOrders(st)) {
                if (State.eq(c, "id", State.num(r, "mbrOrderId", 0))) {
                    o = c;
                }
            }
            if (o != null && inScope(o, user) && at >= from && at <= to) {
                out.add(r);
            }
        }
        return out;
    }

    /** A member order as the records list reads it (ConsumerListBean.ItemsBean; times in ms). */
    private static JsonObject orderView(JsonObject o) {
        JsonObject v = State.pick(o, "id", "orderNumber", "merchantId", "storeId", "memberId", "orderAmount",
                "discountAmount", "payTerminal", "payEntry", "status", "mbrHasCouponId", "remark", "mbrRechargeRuleId");
        v.addProperty("merchantUserId", State.num(o, "storeUserId", 0));
        v.addProperty("storeUserId", State.num(o, "storeUserId", 0));
        v.addProperty("paidAmount", State.dbl(o, "paidAmount", 0));
        v.addProperty("refundAmount", State.dbl(o, "refundAmount", 0));
        v.addProperty("payType", State.num(o, "type", 0));
        v.addProperty("createTime", State.parseTime(State.str(o, "createTime")));
        v.addProperty("updateTime", Math.max(0, State.parseTime(State.str(o, "updateTime"))));
        v.addProperty("paidTime", Math.max(0, State.parseTime(State.str(o, "paidTime"))));
        v.addProperty("refundTime", Math.max(0, State.parseTime(State.str(o, "refundTime"))));
        v.addProperty("orderPayNumber", State.str(o, "authCode"));
        if (!v.has("remark")) {
            v.addProperty("remark", State.str(o, "note"));
        }
        return v;
    }

    private static JsonObject refundFail(String text) {
        JsonObject d = new JsonObject();
        d.addProperty("resultCode", "FAIL");
        d.addProperty("errCodeDes", text);
        return d;
    }

    /** Refunds fee of the member order: back to stored value when paid by it, points earned taken back in proportion. */
    private static void doRefund(State st, JsonObject user, JsonObject o, double fee) {
        long now = State.now();
        String nowText = State.format(now);
        double paidAmount = State.dbl(o, "paidAmount", 0);
        double sum = State.round(State.dbl(o, "refundAmount", 0) + fee);
        o.addProperty("refundAmount", sum);
        o.addProperty("sumRefundAmount", sum);
        o.addProperty("paidInAmount", State.round(paidAmount - sum));
        o.addProperty("status", sum + 0.001 >= paidAmount ? 3 : 5);
        o.addProperty("refundTime", nowText);
        o.addProperty("updateTime", nowText);
        o.addProperty("refunder", State.str(user, "realname"));
        JsonObject back = new JsonObject();
        back.addProperty("refundAmount", State.round(fee));
        back.addProperty("refundTime", nowText);
        back.addProperty("status", 1);
        back.addProperty("refunder", State.str(user, "realname"));
        if (!o.has("orderRefundInfoDto") || !o.get("orderRefundInfoDto").isJsonArray()) {
            o.add("orderRefundInfoDto", new JsonArray());
        }
        o.getAsJsonArray("orderRefundInfoDto").add(back);
        o.addProperty("mbrLedgerRefunds", o.getAsJsonArray("orderRefundInfoDto").size());
        JsonObject m = st.find("members", "id", State.str(o, "memberId"));
        long score = 0;
        if (m != null) {
            if (State.num(o, "payEntry", 0) == 6) {
                double after = State.round(State.dbl(m, "availableBalance", 0) + fee);
                m.addProperty("availableBalance", after);
                bookStored(st, m, 3, fee, after, o, now);
            }
            long already = 0;
            for (JsonObject r : st.where("mbrRefunds", "mbrOrderId", State.num(o, "id", 0))) {
                already += State.num(r, "score", 0);
            }
            long earned = State.num(o, "score", 0);
            score = sum + 0.001 >= paidAmount ? earned - already
                    : Math.min(earned - already, (long) Math.floor(earned * fee / paidAmount));
            score = Math.min(score, State.num(m, "availableScore", 0));
            if (score > 0) {
                JsonObject store = st.find("stores", "id", State.str(o, "storeId"));
                addScore(st, m, 3, -score, store, "退款扣回积分", State.str(o, "orderNumber"));
            }
        }
        JsonObject r = new JsonObject();
        long id = st.nextId("mbrRefunds");
        r.addProperty("id", id);
        r.addProperty("mbrOrderId", State.num(o, "id", 0));
        r.addProperty("mbrRefundNumber", "RF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id % 10000));
        r.addProperty("merchantId", State.num(o, "merchantId", 0));
        r.addProperty("merchantUserId", State.num(user, "id", 0));
        r.addProperty("storeId", State.num(o, "storeId", 0));
        r.addProperty("storeUserId", State.num(user, "id", 0));
        r.addProperty("memberId", State.num(o, "memberId", 0));
        r.addProperty("refundAmount", State.round(fee));
        r.addProperty("score", score);
        r.addProperty("terminal", 2);
        r.addProperty("status", 1);
        r.addProperty("createTime", now);
        r.addProperty("updateTime", now);
        r.addProperty("refundTime", now);
        st.insert("mbrRefunds", r);
    }

    // ------------------------------------------------------------------ analysis

    /** The caller's members who joined between from and to (a store manager or clerk: those of their store). */
    private static List<JsonObject> joined(State st, JsonObject user, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members(st, user)) {
            long at = State.num(m, "registerTime", 0);
            if (at >= from && at <= to && (State.num(user, "type", -1) == 0
                    || State.eq(m, "registerStoreId", State.num(user, "storeId", -1)))) {
                out.add(m);
            }
        }
        return out;
    }

    /** {countType, and timeScales | sexScales | terminalScales | storeScales} of the members who joined. */
    private static JsonObject analysis(State st, String countType, List<JsonObject> joined, long from, long to) throws ApiError {
        JsonObject data = new JsonObject();
        data.addProperty("countType", countType);
        JsonArray scales = new JsonArray();
        switch (countType) {
            case "TIME": {
                boolean hours = to - from < 24L * 3600 * 1000;
                SimpleDateFormat f = new SimpleDateFormat(hours ? "yyyy-MM-dd HH" : "yyyy-MM-dd");
                Map<String, Integer> counts = new LinkedHashMap<>();
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(from);
                while (c.getTimeInMillis() <= to) {
                    counts.put(f.format(c.getTime()), 0);
                    c.add(hours ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH, 1);
                }
                for (JsonObject m : joined) {
                    String key = f.format(new Date(State.num(m, "registerTime", 0)));
                    if (counts.containsKey(key)) {
                        counts.put(key, counts.get(key) + 1);
                    }
                }
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JsonObject p = new JsonObject();
                    p.addProperty("timeStr", e.getKey());
                    p.addProperty("newMembers", e.getValue());
                    scales.add(p);
                }
                data.add("timeScales", scales);
                break;
            }
            case "SEX":
                for (int sex = 0; sex <= 1; sex++) {
                    int n = 0;
                    for (JsonObject m : joined) {
                        n += State.num(m, "sex", 0) == sex ? 1 : 0;
                    }
                    JsonObject p = new JsonObject();
                    p.addProperty("sex", sex);
                    p.addProperty("newMembers", n);
                    scales.add(p);
                }
                data.add("sexScales", scales);
                break;
            case "TERMINAL":
            case "STORE": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonObject m : joined) {
                    String name;
                    if ("TERMINAL".equals(countType)) {
                        name = State.str(m, "registerTerminal");
                    } else {
                        name = State.str(st.find("stores", "id", State.str(m, "registerStoreId")), "storeName");
                    }
                    name = name == null ? "其他" : name;
                    counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
                }
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JsonObject p = new JsonObject();
                    p.addProperty("name", e.getKey());
                    p.addProperty("newMembers", e.getValue());
                    scales.add(p);
                }
                data.add("TERMINAL".equals(countType) ? "terminalScales" : "storeScales", scales);
                break;
            }
            default:
                throw new ApiError("000001", "countType格式错误");
        }
        return data;
    }

    /** How many members were active between from and to: consumed, topped up, exchanged a gift. */
    private static JsonArray actives(State st, JsonObject user, long from, long to) {
        Set<String> consumed = new HashSet<>();
        Set<String> recharged = new HashSet<>();
        Set<String> exchanged = new HashSet<>();
        for (JsonObject r : st.list("scoreRecords")) {
            long at = State.num(r, "createTime", 0);
            if (at >= from && at <= to && inStore(r, user)) {
                if (State.num(r, "type", 0) == 1) {
                    consumed.add(State.str(r, "memberId"));
                } else if (State.num(r, "type", 0) == 2) {
                    exchanged.add(State.str(r, "memberId"));
                }
            }
        }
        for (JsonObject r : st.list("storedRecords")) {
            long at = State.num(r, "dateTime", 0);
            if (at >= from && at <= to && inStore(r, user)) {
                if (State.num(r, "type", 0) == 1) {
                    recharged.add(State.str(r, "memberId"));
                } else if (State.num(r, "type", 0) == 2) {
                    consumed.add(State.str(r, "memberId"));
                }
            }
        }
        JsonArray out = new JsonArray();
        String[] names = {"消费会员", "储值会员", "兑换会员"};
        List<Set<String>> sets = new ArrayList<>();
        sets.add(consumed);
        sets.add(recharged);
        sets.add(exchanged);
        for (int i = 0; i < names.length; i++) {
            if (!sets.get(i).isEmpty()) {
                JsonObject a = new JsonObject();
                a.addProperty("name", names[i]);
                a.addProperty("count", sets.get(i).size());
                out.add(a);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject storeOf(State st, JsonObject user) {
        return st.find("stores", "id", State.str(user, "storeId"));
    }

    private static String merchantName(State st, JsonObject user) {
        return State.str(st.find("merchants", "id", State.str(user, "merchantId")), "merchantName");
    }

    private static boolean contains(String text, String key) {
        return text != null && key != null && text.contains(key);
    }

    private static boolean isTrue(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() && "true".equals(e.getAsString());
    }

    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }
}
