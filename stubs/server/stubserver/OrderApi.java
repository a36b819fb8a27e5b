/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "main-orders": receiving money (payment
 * code, payment QR code with its websocket, bank card on a POS), the member payments made
 * while receiving money (member code, coupon check, pay the rest, give the coupon up), orders (list, daily subtotals,
 * detail, refresh, refund, note), the shift print statistics and rows, the invoice QR, card coupon redemption.
 * Every payment creates an order in "orders" (which the lists, subtotals, detail, statistics and refunds read) and
 * sends a voice-announcement push through server.push(...).
 *
 * Collections:
 *   orders {id, orderNumber, merchantId, storeId, storeName, storeUserId, realname (cashier), orderAmount,
 *     discountAmount, realPayAmount, paidInAmount, merchantDiscount, otherOffers, sumRefundAmount, status
 *     (0 未支付 1 支付成功 2 已撤销 3 已退款 4 支付失败 5 部分退款), type (0 微信 1 支付宝 2 银行卡 3 翼支付 4 分期
 *     5 银联二维码 6 会员储值卡), payEntry (= type), channel (2 移动端, 5 二维码, 6 智慧pos), channelText, payChannel,
 *     payChannelName, payTerminal, authCode, createTime, payTime, refundTime ("yyyy-MM-dd HH:mm:ss"), note,
 *     orderException, isMember, memberId, mobile, score, availableScore, availableAmount, isRecharge, storedRulesId,
 *     giftType (-1 none, 0 score, 1 amount), giftAmount, giftScore, refunder,
 *     orderRefundInfoDto [{refundAmount, refundTime, status (1 退款成功), refunder}], and for member orders (numbers
 *     "88…", mbrOrder true): mbrHasCouponId, couponNumber, paidAmount, refundAmount, paidTime, remark}.
 *     Normal orders have numbers starting "2" (yyyyMMddHHmmss + id).
 *   payQrcodes {id, code, socketId, totalFee, memberId, ruleId, userId, payQrcodeUrl, status (0 waiting, 1 paid),
 *     orderNumber, createTime}; paySockets {socketId, token, time} (open payment websockets);
 *   cards {id, merchantId, storeId (absent: every store), code, title, canConsume (0 待核销 1 已核销), beginTime, endTime,
 *     description, canUseWithOtherDiscount, codeType (1 通用 2 礼品 3 折扣 4 代金 5 团购) with defaultDetail / gift /
 *     discount / reduceCost, leastCost (分) / dealDetail, timeInfoLists [{timeType, startTime, endTime}], note,
 *     cancelTime, cancelStoreId, cancelUserId}.
 * Read from other areas: users, merchants, stores, printConfig (core: names of pay types and statuses); members
 *   {id, payCode (the member's payment code "MPC-…"), mobile, availableBalance, availableScore}; memberCoupons {id,
 *   memberId, couponNumber, name, amount, miniExpendLimit, validTimeStart, validTimeEnd (ms, 0: no limit), status
 *   (0 可用 1 锁定 2 已使用)}; storedRules {id, giftType, giftAmount, giftScore} (recharge rules).
 *
 * Roles: the plain order/print/card paths serve the merchant (type 0, its whole merchant, storeId filter -1 = all),
 * "store-" paths a store manager (type 1, its store), "clerk-"/"store-user-" paths a clerk (type 2, its own orders).
 *
 * The payment QR page (application.pay.PayCode) talks to a websocket "/webSocketServer?token=…": the stand-in serves
 * it on its own port (the JDK HTTP server cannot upgrade a connection); useAsAppHost points the app's setting
 * haifu.payWsUrl at it. The first frame is the socket id; when the QR is paid (/qrcode/payqrcode?code=…) the payment result follows.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class OrderApi {

    /** JVM-wide: the port of the last payment websocket, bound again by the next server (the app keeps its URL). */
    private static final String LAST_PAY_WS_PORT = "stubserver.lastPayWsPort";
    private static PaySocket paySocket;

    /** Order statuses of an order that was paid (its money came in). */
    private static final int[] PAID = {1, 3, 5, 8, 9};

    private OrderApi() {
    }

    static void register(final StubServer s) {
        final State st = s.state();
        startPaySocket(st);

        // ------------------------------------------------------------------ receiving money

        // 付款码收款：form totalFee, authCode, payType, channel, [outTradedNo 验券后的订单号] | [memberId [ruleId 充值规则]]
        s.route("/pay/wx-pay", req -> {
            JsonObject user = req.user();
            double fee = money(req.required("totalFee"));
            String authCode = req.required("authCode").trim();
            int payType = req.intParam("payType", -1);
            if (payType < 0 || payType > 6 || !(authCode.matches("\\d{16,24}") || authCode.startsWith("MPC-"))) {
                throw new ApiError("200101", "付款码无效，请重新扫码");
            }
            JsonObject order;
            if (req.has("outTradedNo")) {
                order = pendingCouponOrder(st, req.param("outTradedNo"));
                if (Math.abs(State.dbl(order, "realPayAmount", 0) - fee) > 0.001) {
                    throw new ApiError("200102", "支付金额与订单不符");
                }
                pay(st, order, payType, authCode);
                useCoupon(st, order);
                addScore(st, order);
            } else {
                order = newOrder(st, user, fee, false);
                long memberId = req.longParam("memberId", 0);
                long ruleId = req.longParam("ruleId", 0);
                if (memberId != 0) {
                    JsonObject member = st.require("members", "id", memberId, "400001", "会员不存在");
                    if (ruleId != 0) {
                        recharge(st, order, member, ruleId, fee);
                    } else {
                        setMember(order, member);
                    }
                }
                pay(st, order, payType, authCode);
                if (memberId != 0 && ruleId == 0) {
                    addScore(st, order);
                }
            }
            push(s, order);
            return payData(st, order);
        });

        // 二维码收款：form totalFee, channel, id (收款页websocket的id), [memberId [ruleId]] → data.payQrcodeUrl
        s.route("/pay/create-pay-qrcode", req -> {
            JsonObject user = req.user();
            double fee = money(req.required("totalFee"));
            String socketId = req.required("id");
            if (st.find("paySockets", "socketId", socketId) == null) {
                throw new ApiError("200201", "连接已断开，请刷新二维码");
            }
            JsonObject pq = new JsonObject();
            String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            pq.addProperty("code", code);
            pq.addProperty("socketId", socketId);
            pq.addProperty("totalFee", fee);
            pq.addProperty("memberId", req.longParam("memberId", 0));
            pq.addProperty("ruleId", req.longParam("ruleId", 0));
            pq.addProperty("userId", State.num(user, "id", 0));
            pq.addProperty("payQrcodeUrl", s.baseUrl() + "/qrcode/payqrcode?code=" + code);
            pq.addProperty("status", 0);
            pq.addProperty("createTime", State.nowText());
            st.insert("payQrcodes", pq);
            JsonObject data = new JsonObject();
            data.addProperty("payQrcodeUrl", State.str(pq, "payQrcodeUrl"));
            return data;
        });

        // 顾客扫码付款（顾客一侧，无token）：code = 收款页二维码的内容（payQrcodeUrl 里的 code）；[payType 默认0微信]
        s.route("/qrcode/payqrcode", req -> {
            String code = req.required("code");
            int payType = req.intParam("payType", 0);
            if (payType < 0 || payType > 5) {
                throw new ApiError("200103", "不支持的支付方式");
            }
            JsonObject pq = st.require("payQrcodes", "code", code, "200202", "二维码已失效");
            if (State.num(pq, "status", 0) != 0) {
                throw new ApiError("200202", "二维码已失效");
            }
            JsonObject user = st.require("users", "id", State.str(pq, "userId"), "200202", "二维码已失效");
            double fee = State.dbl(pq, "totalFee", 0);
            JsonObject order = newOrder(st, user, fee, false);
            long memberId = State.num(pq, "memberId", 0);
            long ruleId = State.num(pq, "ruleId", 0);
            if (memberId != 0) {
                JsonObject member = st.require("members", "id", memberId, "400001", "会员不存在");
                if (ruleId != 0) {
                    recharge(st, order, member, ruleId, fee);
                } else {
                    setMember(order, member);
                }
            }
            pay(st, order, payType, "");
            if (memberId != 0 && ruleId == 0) {
                addScore(st, order);
            }
            pq.addProperty("status", 1);
            pq.addProperty("orderNumber", State.str(order, "orderNumber"));
            JsonObject data = payData(st, order);
            JsonObject frame = new JsonObject();
            frame.addProperty("success", true);
            frame.addProperty("err_code", "");
            frame.addProperty("err_msg", "");
            frame.add("data", data);
            sendToPaySocket(State.str(pq, "socketId"), StubServer.GSON.toJson(frame));
            push(s, order);
            return data;
        });

        // 拉卡拉刷卡：创建订单 form totalFee, termid → data = 订单号
        s.route("/pay/lacara/create", req -> {
            JsonObject user = req.user();
            JsonObject order = newOrder(st, user, money(req.required("totalFee")), false);
            order.addProperty("type", 2);
            order.addProperty("payEntry", 2);
            order.addProperty("channel", 6);
            order.addProperty("channelText", "智慧pos");
            order.addProperty("payChannel", 13);
            order.addProperty("payChannelName", "拉卡拉");
            order.addProperty("termid", req.param("termid", ""));
            return State.str(order, "orderNumber");
        });

        // 拉卡拉刷卡结果（刷卡后或补传）：orderNumber, rescode ("00" 成功), reason, endTime (ms), card_org, refernumber,
        // totalFee, appid, merid, termid, batchno, authcode
        s.route("/pay/lacara/update", req -> {
            req.user();
            JsonObject order = st.require("orders", "orderNumber", req.required("orderNumber"), "300001", "订单不存在");
            if (State.num(order, "status", 0) != 0) {
                return null; // 已同步过（补传重复）
            }
            for (String f : new String[]{"card_org", "refernumber", "merid", "termid", "batchno", "authcode", "appid"}) {
                if (req.has(f)) {
                    order.addProperty(f, req.param(f));
                }
            }
            if ("00".equals(req.param("rescode"))) {
                long end = req.longParam("endTime", State.now());
                order.addProperty("status", 1);
                order.addProperty("payTime", State.format(end));
                order.addProperty("paidTime", State.format(end));
                push(s, order);
            } else {
                order.addProperty("status", 4);
                order.addProperty("orderException", req.param("reason", "支付失败"));
            }
            return null;
        });

        // ------------------------------------------------------------------ member payments while receiving money

        // 会员码付款：JSON {authCode, payTerminal, amount} → MemberPayBean
        s.route("/mbr/pay/quick-pay", req -> {
            JsonObject user = req.user();
            double amount = money(req.required("amount"));
            JsonObject member = memberByCode(st, req.required("authCode"));
            JsonObject order = newOrder(st, user, amount, true);
            setMember(order, member);
            order.addProperty("payTerminal", req.intParam("payTerminal", 2));
            String fail = payByBalance(order, member, amount);
            if (fail != null) {
                st.remove("orders", order);
                return memberPayFail(fail);
            }
            pay(st, order, 6, req.param("authCode"));
            addScore(st, order);
            push(s, order);
            return memberPayBean(st, order, member);
        });

        // 收款时验券：JSON {type "COUPON", code, amount} → 锁定券并生成待支付订单，data = VerifyCoupons
        s.route("/mbr/pay/uniform-orders", req -> {
            JsonObject user = req.user();
            if (!"COUPON".equals(req.param("type"))) {
                throw new ApiError("400201", "不支持的核销类型");
            }
            double amount = money(req.required("amount"));
            JsonObject coupon = st.require("memberCoupons", "couponNumber", req.required("code").trim(), "400202", "券码无效");
            if (State.num(coupon, "status", 0) != 0) {
                throw new ApiError("400203", "该券已使用或正在使用中");
            }
            long now = State.now();
            long start = State.num(coupon, "validTimeStart", 0);
            long end = State.num(coupon, "validTimeEnd", 0);
            if ((start != 0 && now < start) || (end != 0 && now > end)) {
                throw new ApiError("400204", "该券不在有效期内");
            }
            if (amount < State.dbl(coupon, "miniExpendLimit", 0)) {
                throw new ApiError("400205", "订单金额未满足该券的使用条件");
            }
            JsonObject member = st.find("members", "id", State.str(coupon, "memberId"));
            double discount = Math.min(State.dbl(coupon, "amount", 0), amount);
            JsonObject order = newOrder(st, user, amount, true);
            if (member != null) {
                setMember(order, member);
            }
            order.addProperty("discountAmount", State.round(discount));
            order.addProperty("realPayAmount", State.round(amount - discount));
            order.addProperty("paidInAmount", State.round(amount - discount));
            order.addProperty("mbrHasCouponId", State.num(coupon, "id", 0));
            order.addProperty("couponNumber", State.str(coupon, "couponNumber"));
            coupon.addProperty("status", 1);
            coupon.addProperty("orderNumber", State.str(order, "orderNumber"));
            JsonObject data = new JsonObject();
            data.addProperty("orderNumber", State.str(order, "orderNumber"));
            data.addProperty("orderAmount", "¥ " + State.fmt(amount));
            data.addProperty("couponName", State.str(coupon, "name"));
            data.addProperty("couponAmount", State.fmt(discount));
            data.addProperty("needPayAmount", State.fmt(amount - discount));
            return data;
        });

        // 验券后的订单付款：JSON {authCode (会员码，应付为0时为空), payTerminal, orderNumber} → MemberPayBean
        s.route("/mbr/pay/pay-order", req -> {
            req.user();
            JsonObject order = pendingCouponOrder(st, req.required("orderNumber"));
            double need = State.dbl(order, "realPayAmount", 0);
            String authCode = req.param("authCode", "");
            JsonObject member = st.find("members", "id", State.str(order, "memberId"));
            if (need > 0) {
                member = memberByCode(st, authCode);
                setMember(order, member);
                String fail = payByBalance(order, member, need);
                if (fail != null) {
                    return memberPayFail(fail);
                }
            }
            order.addProperty("payTerminal", req.intParam("payTerminal", 2));
            pay(st, order, 6, authCode);
            useCoupon(st, order);
            addScore(st, order);
            push(s, order);
            return memberPayBean(st, order, member);
        });

        // 放弃使用优惠券：/mbr/coupon/unlock/{券码} → 解锁券，待支付订单撤销
        s.routePrefix("/mbr/coupon/unlock", req -> {
            req.user();
            JsonObject coupon = st.require("memberCoupons", "couponNumber", req.tail(), "400202", "券码无效");
            if (State.num(coupon, "status", 0) != 1) {
                throw new ApiError("400206", "该券未被锁定");
            }
            JsonObject order = st.find("orders", "orderNumber", State.str(coupon, "orderNumber"));
            if (order != null && State.num(order, "status", 0) == 0) {
                order.addProperty("status", 2);
            }
            coupon.addProperty("status", 0);
            coupon.remove("orderNumber");
            return null;
        });

        // ------------------------------------------------------------------ orders

        // 订单列表：form [storeId 商户], orderNumber, startTime, endTime, status(-1), type(-1), page
        // → data{page, orderSearchDto[]{id, orderNumber, orderAmount, type, status, payTime, createTime, orderException}}
        Handler search = req -> {
            JsonObject user = req.userOfType(role(req.path(), "order-search", "store-search", "clerk-search"));
            List<JsonObject> found = orders(st, req, user, true);
            found.sort(Comparator.comparingLong((JsonObject o) -> State.parseTime(State.str(o, "createTime"))).reversed()
                    .thenComparing(Comparator.comparingLong((JsonObject o) -> State.num(o, "id", 0)).reversed()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : found) {
                JsonObject r = State.pick(o, "id", "orderNumber", "orderAmount", "type", "status", "createTime", "orderException");
                r.addProperty("payTime", State.str(o, "payTime") == null ? "" : State.str(o, "payTime"));
                rows.add(r);
            }
            return State.page(rows, req, "orderSearchDto");
        };
        s.route("/order/app/order-search", search);
        s.route("/order/app/store-search", search);
        s.route("/order/app/clerk-search", search);

        // 每天小计：form [storeId], startTime, endTime, type → data.orderSubTotalDto
        Handler subTotal = req -> {
            JsonObject user = req.userOfType(role(req.path(), "sub-total", "store-sub-total", "clerk-sub-total"));
            double total = 0;
            double refund = 0;
            double discount = 0;
            double realPay = 0;
            for (JsonObject o : orders(st, req, user, false)) {
                if (paid(o)) {
                    total += State.dbl(o, "orderAmount", 0);
                    refund += State.dbl(o, "sumRefundAmount", 0);
                    discount += State.dbl(o, "discountAmount", 0);
                    realPay += State.dbl(o, "realPayAmount", 0);
                }
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("startTime", req.param("startTime", ""));
            dto.addProperty("endTime", req.param("endTime", ""));
            dto.addProperty("totalAmount", State.round(total));
            dto.addProperty("refundAmount", State.round(refund));
            dto.addProperty("discountAmount", State.round(discount));
            dto.addProperty("realPayAmount", State.round(realPay));
            JsonObject data = new JsonObject();
            data.add("orderSubTotalDto", dto);
            return data;
        };
        s.route("/order/app/sub-total", subTotal);
        s.route("/order/app/store-sub-total", subTotal);
        s.route("/order/app/clerk-sub-total", subTotal);

        // 订单详情：form orderNumber → data.orderInfoDto
        Handler info = req -> {
            JsonObject user = req.userOfType(role(req.path(), "info", "store-info", "clerk-info"));
            JsonObject order = st.find("orders", "orderNumber", req.required("orderNumber").trim());
            if (order == null || !inScope(order, user)) {
                throw new ApiError("300001", "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("orderInfoDto", order.deepCopy());
            return data;
        };
        s.route("/order/app/info", info);
        s.route("/order/app/store-info", info);
        s.route("/order/app/clerk-info", info);

        // 订单刷新（向支付渠道同步状态）：form orderId；退款中的退款记录此时完成
        Handler refresh = req -> {
            JsonObject user = req.userOfType(role(req.path(), "order-refresh", "store-order-refresh", "clerk-order-refresh"));
            JsonObject order = ownOrder(st, user, req.required("orderId"));
            if (State.num(order, "status", 0) == 8) {
                order.addProperty("status", State.dbl(order, "sumRefundAmount", 0) + 0.001 >= State.dbl(order, "orderAmount", 0) ? 3 : 5);
            }
            return null;
        };
        s.route("/order/app/order-refresh", refresh);
        s.route("/order/app/store-order-refresh", refresh);
        s.route("/order/app/clerk-order-refresh", refresh);

        // 退款：form orderId, refundFee, password (登录密码) → data{memberMobile, score, availableScore}（会员订单）
        Handler refund = req -> {
            JsonObject user = req.userOfType(role(req.path(), "order-refund", "store-order-refund", null));
            JsonObject order = ownOrder(st, user, req.required("orderId"));
            if (!req.param("password", "").equals(State.str(user, "password"))) {
                throw new ApiError("300002", "密码错误");
            }
            int status = (int) State.num(order, "status", 0);
            if ((status != 1 && status != 5) || State.num(order, "type", 0) == 2) {
                throw new ApiError("300003", "该订单不能退款");
            }
            double fee = money(req.required("refundFee"));
            double refunded = State.dbl(order, "sumRefundAmount", 0);
            double refundable = State.round(State.dbl(order, "orderAmount", 0) - refunded);
            if (fee > refundable + 0.001) {
                throw new ApiError("300004", "退款金额超出可退金额");
            }
            String now = State.nowText();
            double sum = State.round(refunded + fee);
            order.addProperty("sumRefundAmount", sum);
            order.addProperty("refundAmount", sum);
            order.addProperty("paidInAmount", State.round(State.dbl(order, "realPayAmount", 0) - sum));
            order.addProperty("status", sum + 0.001 >= State.dbl(order, "orderAmount", 0) ? 3 : 5);
            order.addProperty("refundTime", now);
            order.addProperty("refunder", State.str(user, "realname"));
            JsonObject back = new JsonObject();
            back.addProperty("refundAmount", State.round(fee));
            back.addProperty("refundTime", now);
            back.addProperty("status", 1);
            back.addProperty("refunder", State.str(user, "realname"));
            order.getAsJsonArray("orderRefundInfoDto").add(back);
            JsonObject member = st.find("members", "id", State.str(order, "memberId"));
            if (member == null) {
                return null;
            }
            if (State.num(order, "type", 0) == 6) {
                member.addProperty("availableBalance", State.round(State.dbl(member, "availableBalance", 0) + fee));
            }
            JsonObject data = new JsonObject();
            data.addProperty("memberMobile", State.str(member, "mobile"));
            data.addProperty("score", State.num(order, "score", 0));
            data.addProperty("availableScore", State.num(member, "availableScore", 0));
            return data;
        };
        s.route("/order/app/order-refund", refund);
        s.route("/order/app/store-order-refund", refund);

        // 订单备注：form orderId, note（20字以内）
        Handler note = req -> {
            JsonObject user = req.userOfType(role(req.path(), "edit-note", "store-edit-note", "clerk-edit-note"));
            JsonObject order = ownOrder(st, user, req.required("orderId"));
            String text = req.param("note", "");
            if (text.length() > 20) {
                throw new ApiError("300005", "备注不能超过20字");
            }
            order.addProperty("note", text);
            order.addProperty("remark", text);
            return null;
        };
        s.route("/order/app/edit-note", note);
        s.route("/order/app/store-edit-note", note);
        s.route("/order/app/clerk-edit-note", note);

        // 发票二维码：form orderNumber → data = 开票地址
        s.route("/invoice/qrcode-url", req -> {
            JsonObject user = req.user();
            JsonObject order = st.find("orders", "orderNumber", req.param("orderNumber", "").trim());
            if (order == null || State.num(order, "merchantId", -1) != State.num(user, "merchantId", -2)) {
                throw new ApiError("300001", "订单不存在");
            }
            JsonObject config = st.obj("printConfig");
            if (config == null || State.num(config, "invoice", 0) != 1) {
                throw new ApiError("500001", "未开通电子发票");
            }
            int status = (int) State.num(order, "status", 0);
            if (status != 1 && status != 5) {
                throw new ApiError("500002", "该订单不能开具发票");
            }
            return s.baseUrl() + "/invoice/apply?orderNumber=" + State.str(order, "orderNumber");
        });

        // ------------------------------------------------------------------ shift print

        // 流水统计：form startTime, endTime → data (ResponsePrintStatistics 的字段)
        Handler printStatistics = req -> {
            JsonObject user = req.userOfType(role(req.path(), "statistics", "store-statistics", "store-user-statistics"));
            return statistics(st, req, user);
        };
        s.route("/print/app/statistics", printStatistics);
        s.route("/print/app/store-statistics", printStatistics);
        s.route("/print/app/store-user-statistics", printStatistics);

        // 流水明细：form startTime, endTime, page → data{page, printSearchDto[]{orderAmount, refundAmount, payTime(ms), status, type}}
        Handler printSearch = req -> {
            JsonObject user = req.userOfType(role(req.path(), "search", "store-search", "store-user-search"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : paidBetween(st, req, user)) {
                JsonObject r = new JsonObject();
                r.addProperty("orderAmount", State.dbl(o, "orderAmount", 0));
                r.addProperty("refundAmount", State.dbl(o, "sumRefundAmount", 0));
                r.addProperty("payTime", State.parseTime(State.str(o, "payTime")));
                r.addProperty("status", State.num(o, "status", 0));
                r.addProperty("type", State.num(o, "type", 0));
                rows.add(r);
            }
            return State.page(rows, req, "printSearchDto");
        };
        s.route("/print/app/search", printSearch);
        s.route("/print/app/store-search", printSearch);
        s.route("/print/app/store-user-search", printSearch);

        // ------------------------------------------------------------------ card coupons

        // 核销记录：form [name 卡券名], startTime, endTime, page → data{page, cancelListDto[]{createTime(ms), title, discountNumber}}
        Handler cancelList = req -> {
            JsonObject user = req.userOfType(role(req.path(), "cancel-code-list", "store-cancel-code-list", "clerk-cancel-code-list"));
            long from = State.parseTime(req.param("startTime"));
            long to = State.parseTime(req.param("endTime"));
            String name = req.param("name", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.list("cards")) {
                long t = State.parseTime(State.str(c, "cancelTime"));
                if (State.num(c, "canConsume", 0) != 1 || !cardCanceledBy(c, user) || (from >= 0 && t < from) || (to >= 0 && t > to)
                        || !String.valueOf(State.str(c, "title")).contains(name)) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("createTime", t);
                r.addProperty("title", State.str(c, "title"));
                r.addProperty("discountNumber", State.str(c, "code"));
                rows.add(r);
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> State.num(r, "createTime", 0)).reversed());
            return State.page(rows, req, "cancelListDto");
        };
        s.route("/card/app/cancel-code-list", cancelList);
        s.route("/card/app/store-cancel-code-list", cancelList);
        s.route("/card/app/clerk-cancel-code-list", cancelList);

        // 查券：form code → data = 卡券
        Handler searchCard = req -> {
            JsonObject user = req.userOfType(role(req.path(), "search-card", "store-search-card", "clerk-search-card"));
            return card(st, user, req.required("code").trim()).deepCopy();
        };
        s.route("/card/app/search-card", searchCard);
        s.route("/card/app/store-search-card", searchCard);
        s.route("/card/app/clerk-search-card", searchCard);

        // 核销：form code, [note]
        Handler cancelCard = req -> {
            JsonObject user = req.userOfType(role(req.path(), "cancel-card", "store-cancel-card", "clerk-cancel-card"));
            JsonObject c = card(st, user, req.required("code").trim());
            if (State.num(c, "canConsume", 0) != 0) {
                throw new ApiError("600002", "该卡券已核销");
            }
            long now = State.now();
            long begin = State.parseTime(State.str(c, "beginTime"));
            long end = State.parseTime(State.str(c, "endTime"));
            if ((begin >= 0 && now < begin) || (end >= 0 && now > end)) {
                throw new ApiError("600003", "卡券不在有效期内");
            }
            c.addProperty("canConsume", 1);
            c.addProperty("cancelTime", State.nowText());
            c.addProperty("note", req.param("note", ""));
            c.addProperty("cancelUserId", State.num(user, "id", 0));
            if (user.has("storeId")) {
                c.addProperty("cancelStoreId", State.num(user, "storeId", 0));
            }
            return null;
        };
        s.route("/card/app/cancel-card", cancelCard);
        s.route("/card/app/store-cancel-card", cancelCard);
        s.route("/card/app/clerk-cancel-card", cancelCard);
    }

    // ------------------------------------------------------------------ orders: creation and payment

    /** A new unpaid order taken by the cashier (null: a code not tied to a cashier), in the orders collection. */
    private static JsonObject newOrder(State st, JsonObject cashier, double amount, boolean member) {
        long id = st.nextId("orders");
        String now = State.nowText();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNumber", (member ? "88" : "") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(State.now()))
                + String.format("%04d", id % 10000));
        if (cashier != null) {
            o.addProperty("merchantId", State.num(cashier, "merchantId", 0));
            o.addProperty("storeUserId", State.num(cashier, "id", 0));
            o.addProperty("realname", State.str(cashier, "realname"));
            JsonObject store = st.find("stores", "id", State.str(cashier, "storeId"));
            if (store != null) {
                o.addProperty("storeId", State.num(store, "id", 0));
                o.addProperty("storeName", State.str(store, "storeName"));
            }
        }
        o.addProperty("orderAmount", State.round(amount));
        o.addProperty("discountAmount", 0.0);
        o.addProperty("merchantDiscount", 0.0);
        o.addProperty("otherOffers", 0.0);
        o.addProperty("realPayAmount", State.round(amount));
        o.addProperty("paidInAmount", State.round(amount));
        o.addProperty("sumRefundAmount", 0.0);
        o.addProperty("refundAmount", 0.0);
        o.addProperty("status", 0);
        o.addProperty("type", 0);
        o.addProperty("payEntry", 0);
        o.addProperty("channel", 2);
        o.addProperty("channelText", "移动端");
        o.addProperty("payTerminal", 2);
        o.addProperty("payChannel", 1);
        o.addProperty("createTime", now);
        o.addProperty("note", "");
        o.addProperty("isMember", false);
        o.addProperty("isRecharge", false);
        o.addProperty("giftType", -1);
        o.addProperty("giftAmount", 0.0);
        o.addProperty("giftScore", 0);
        o.addProperty("score", 0);
        o.addProperty("mbrOrder", member);
        o.add("orderRefundInfoDto", new JsonArray());
        st.insert("orders", o);
        return o;
    }

    /** Marks the order paid by the given pay type now. */
    private static void pay(State st, JsonObject order, int payType, String authCode) {
        String now = State.nowText();
        order.addProperty("type", payType);
        order.addProperty("payEntry", payType);
        order.addProperty("payChannelName", CoreApi.printConfigName(st, "configPayEnter", payType));
        order.addProperty("authCode", authCode);
        order.addProperty("status", 1);
        order.addProperty("payTime", now);
        order.addProperty("paidTime", now);
        order.addProperty("paidAmount", State.dbl(order, "realPayAmount", 0));
    }

    private static void setMember(JsonObject order, JsonObject member) {
        order.addProperty("isMember", true);
        order.addProperty("memberId", State.num(member, "id", 0));
        order.addProperty("mobile", State.str(member, "mobile"));
        order.addProperty("availableAmount", State.dbl(member, "availableBalance", 0));
        order.addProperty("availableScore", State.num(member, "availableScore", 0));
    }

    /** A member order earns one point per whole yuan paid. */
    private static void addScore(State st, JsonObject order) {
        JsonObject member = st.find("members", "id", State.str(order, "memberId"));
        if (member == null) {
            return;
        }
        long score = (long) Math.floor(State.dbl(order, "realPayAmount", 0));
        member.addProperty("availableScore", State.num(member, "availableScore", 0) + score);
        order.addProperty("score", score);
        order.addProperty("availableScore", State.num(member, "availableScore", 0));
        order.addProperty("availableAmount", State.dbl(member, "availableBalance", 0));
    }

    /** A stored-value top-up by rule ruleId: the balance grows by the amount and the rule's gift. */
    private static void recharge(State st, JsonObject order, JsonObject member, long ruleId, double fee) {
        JsonObject rule = st.find("storedRules", "id", ruleId);
        int giftType = rule == null ? -1 : (int) State.num(rule, "giftType", -1);
        double giftAmount = giftType == 1 ? State.dbl(rule, "giftAmount", 0) : 0;
        long giftScore = giftType == 0 ? State.num(rule, "giftScore", 0) : 0;
        member.addProperty("availableBalance", State.round(State.dbl(member, "availableBalance", 0) + fee + giftAmount));
        member.addProperty("availableScore", State.num(member, "availableScore", 0) + giftScore);
        setMember(order, member);
        order.addProperty("isRecharge", true);
        order.addProperty("storedRulesId", ruleId);
        order.addProperty("giftType", giftType);
        order.addProperty("giftAmount", giftAmount);
        order.addProperty("giftScore", giftScore);
        order.addProperty("channelText", "会员储值");
    }

    /** Takes amount from the member's stored value; the failure text, or null when paid. */
    private static String payByBalance(JsonObject order, JsonObject member, double amount) {
        double balance = State.dbl(member, "availableBalance", 0);
        if (balance + 0.001 < amount) {
            return "会员储值余额不足";
        }
        member.addProperty("availableBalance", State.round(balance - amount));
        order.addProperty("availableAmount", State.round(balance - amount));
        return null;
    }

    private static JsonObject memberByCode(State st, String code) throws ApiError {
        JsonObject member = st.find("members", "payCode", code == null ? "" : code.trim());
        if (member == null) {
            throw new ApiError("400101", "会员码无效，请刷新后重新扫码");
        }
        return member;
    }

    /** The unpaid order made by a coupon check. */
    private static JsonObject pendingCouponOrder(State st, String orderNumber) throws ApiError {
        JsonObject order = st.find("orders", "orderNumber", orderNumber == null ? "" : orderNumber.trim());
        if (order == null || !order.has("mbrHasCouponId")) {
            throw new ApiError("300001", "订单不存在");
        }
        if (State.num(order, "status", 0) != 0) {
            throw new ApiError("300006", "订单已支付或已撤销");
        }
        return order;
    }

    private static void useCoupon(State st, JsonObject order) {
        JsonObject coupon = st.find("memberCoupons", "id", State.str(order, "mbrHasCouponId"));
        if (coupon != null) {
            coupon.addProperty("status", 2);
            coupon.addProperty("useTime", State.now());
        }
    }

    /** The payment result the app reads (PayBean; for a top-up also the StoredReceiveBean fields). */
    private static JsonObject payData(State st, JsonObject o) {
        JsonObject d = State.pick(o, "orderNumber", "realPayAmount", "discountAmount", "type", "channel", "channelText",
                "status", "storeName", "realname", "score", "availableScore", "isMember", "note", "giftType", "giftAmount",
                "giftScore", "availableAmount");
        d.addProperty("orderAmount", State.fmt(State.dbl(o, "orderAmount", 0)));
        d.addProperty("statusText", CoreApi.printConfigName(st, "configPayStatus", State.num(o, "status", 0)));
        d.addProperty("payTime", State.parseTime(State.str(o, "payTime")));
        d.addProperty("payMethod", CoreApi.printConfigName(st, "configPayEnter", State.num(o, "type", 0)));
        if (o.has("mobile")) {
            d.addProperty("memberMobile", State.str(o, "mobile"));
        }
        JsonObject merchant = st.find("merchants", "id", State.str(o, "merchantId"));
        d.addProperty("merchantName", State.str(merchant, "merchantName"));
        return d;
    }

    private static JsonObject memberPayBean(State st, JsonObject o, JsonObject member) {
        JsonObject d = new JsonObject();
        d.addProperty("resultCode", "SUCCESS");
        d.addProperty("orderNumber", State.str(o, "orderNumber"));
        d.addProperty("totalFee", State.dbl(o, "orderAmount", 0));
        d.addProperty("discountFee", State.dbl(o, "discountAmount", 0));
        d.addProperty("realPayFee", State.dbl(o, "realPayAmount", 0));
        d.addProperty("payTime", State.parseTime(State.str(o, "payTime")));
        d.addProperty("payType", State.num(o, "type", 6));
        d.addProperty("payStatus", 1);
        d.addProperty("payTerminal", State.num(o, "payTerminal", 2));
        d.addProperty("score", State.num(o, "score", 0));
        if (member != null) {
            d.addProperty("mobile", State.str(member, "mobile"));
            d.addProperty("availableScore", State.num(member, "availableScore", 0));
            d.addProperty("availableBalance", State.dbl(member, "availableBalance", 0));
        }
        d.addProperty("cashierName", State.str(o, "realname"));
        d.addProperty("storeName", State.str(o, "storeName"));
        return d;
    }

    private static JsonObject memberPayFail(String text) {
        JsonObject d = new JsonObject();
        d.addProperty("resultCode", "FAIL");
        d.addProperty("errCode", "BALANCE_NOT_ENOUGH");
        d.addProperty("errCodeDes", text);
        return d;
    }

    /** The voice announcement of a payment: {"id", "payload": TalkBean json} to every push client. */
    private static void push(StubServer s, JsonObject order) {
        JsonObject talk = new JsonObject();
        talk.addProperty("orderNumber", State.str(order, "orderNumber"));
        talk.addProperty("soundSwitch", "1");
        talk.addProperty("tradeTime", new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss").format(new Date(State.parseTime(State.str(order, "payTime")))));
        talk.addProperty("payEntry", String.valueOf(State.num(order, "type", 0)));
        talk.addProperty("orderAmount", State.fmt(State.dbl(order, "realPayAmount", 0)));
        JsonObject msg = new JsonObject();
        msg.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        msg.addProperty("payload", StubServer.GSON.toJson(talk));
        s.push(StubServer.GSON.toJson(msg));
    }

    // ------------------------------------------------------------------ orders: reading

    /** The account type a role path serves: 0, 1 or 2 by the last path segment naming the merchant, store or clerk variant; -1 for none. */
    private static int role(String path, String merchant, String store, String clerk) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        return last.equals(merchant) ? 0 : last.equals(store) ? 1 : last.equals(clerk) ? 2 : -1;
    }

    private static boolean inScope(JsonObject order, JsonObject user) {
        switch ((int) State.num(user, "type", -1)) {
            case 0:
                return State.eq(order, "merchantId", State.str(user, "merchantId"));
            case 1:
                return State.eq(order, "storeId", State.str(user, "storeId"));
            case 2:
                return State.eq(order, "storeUserId", State.str(user, "id"));
            default:
                return false;
        }
    }

    private static JsonObject ownOrder(State st, JsonObject user, String orderId) throws ApiError {
        JsonObject order = st.find("orders", "id", orderId);
        if (order == null || !inScope(order, user)) {
            throw new ApiError("300001", "订单不存在");
        }
        return order;
    }

    private static boolean paid(JsonObject o) {
        long status = State.num(o, "status", 0);
        for (int p : PAID) {
            if (status == p) {
                return true;
            }
        }
        return false;
    }

    /**
     * The caller's non-member orders created between startTime and endTime, filtered by storeId (merchant, -1 all),
     * and when withFilters by orderNumber, status and type (-1 all); type also filters the subtotals.
     */
    private static List<JsonObject> orders(State st, Req req, JsonObject user, boolean withFilters) {
        long from = State.parseTime(req.param("startTime"));
        long to = State.parseTime(req.param("endTime"));
        long storeId = State.num(user, "type", -1) == 0 ? req.longParam("storeId", -1) : -1;
        long status = withFilters ? req.longParam("status", -1) : -1;
        long type = req.longParam("type", -1);
        String number = withFilters ? req.param("orderNumber", "").trim() : "";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.list("orders")) {
            long created = State.parseTime(State.str(o, "createTime"));
            if (o.has("mbrOrder") && o.get("mbrOrder").getAsBoolean() || !inScope(o, user)
                    || (from >= 0 && created < from) || (to >= 0 && created > to)
                    || (storeId != -1 && !State.eq(o, "storeId", storeId))
                    || (status != -1 && State.num(o, "status", -1) != status)
                    || (type != -1 && State.num(o, "type", -1) != type)
                    || (!number.isEmpty() && !String.valueOf(State.str(o, "orderNumber")).contains(number))) {
                continue;
            }
            out.add(o);
        }
        return out;
    }

    /** The caller's paid non-member orders whose payment time is in [startTime, endTime]. */
    private static List<JsonObject> paidBetween(State st, Req req, JsonObject user) {
        long from = State.parseTime(req.param("startTime"));
        long to = State.parseTime(req.param("endTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.list("orders")) {
            long payTime = State.parseTime(State.str(o, "payTime"));
            if (o.has("mbrOrder") && o.get("mbrOrder").getAsBoolean() || !inScope(o, user) || !paid(o)
                    || (from >= 0 && payTime < from) || (to >= 0 && payTime > to)) {
                continue;
            }
            out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> State.parseTime(State.str(o, "payTime"))));
        return out;
    }

    /** Totals of the paid orders in the range by pay type, refunds, discounts and money actually kept. */
    private static JsonObject statistics(State st, Req req, JsonObject user) {
        String[] prefix = {"wx", "ali", "bank", "wingPay", "instalmentPay", "unionpay", "memberCard"};
        String[] refundPrefix = {"wx", "ali", "bank", "wingPay", "instalmentPay", "unionPay", "memberCard"};
        int[] number = new int[7];
        double[] amount = new double[7];
        int[] refundNumber = new int[7];
        double[] refundAmount = new double[7];
        int count = 0;
        double total = 0;
        int refunds = 0;
        double refundTotal = 0;
        int discounts = 0;
        double discountTotal = 0;
        double paidIn = 0;
        for (JsonObject o : paidBetween(st, req, user)) {
            int type = (int) State.num(o, "type", 0);
            double a = State.dbl(o, "orderAmount", 0);
            double r = State.dbl(o, "sumRefundAmount", 0);
            double d = State.dbl(o, "discountAmount", 0);
            count++;
            total += a;
            number[type]++;
            amount[type] += a;
            if (r > 0) {
                refunds++;
                refundTotal += r;
                refundNumber[type]++;
                refundAmount[type] += r;
            }
            if (d > 0) {
                discounts++;
                discountTotal += d;
            }
            paidIn += State.dbl(o, "paidInAmount", 0);
        }
        JsonObject data = new JsonObject();
        long from = State.parseTime(req.param("startTime"));
        long to = State.parseTime(req.param("endTime"));
        data.addProperty("startTime", from < 0 ? 0 : from);
        data.addProperty("endTime", to < 0 ? State.now() : to);
        data.addProperty("number", count);
        data.addProperty("amount", State.round(total));
        for (int i = 0; i < 7; i++) {
            data.addProperty(prefix[i] + "Number", number[i]);
            data.addProperty(prefix[i] + "Amount", State.round(amount[i]));
            data.addProperty(refundPrefix[i] + "RefundNumber", refundNumber[i]);
            data.addProperty(refundPrefix[i] + "RefundAmount", State.round(refundAmount[i]));
        }
        data.addProperty("refundNumber", refunds);
        data.addProperty("refundAmount", State.round(refundTotal));
        data.addProperty("discountNumber", discounts);
        data.addProperty("discountAmount", State.round(discountTotal));
        data.addProperty("paidInNumber", count);
        data.addProperty("paidInAmount", State.round(paidIn));
        return data;
    }

    // ------------------------------------------------------------------ card coupons

    private static JsonObject card(State st, JsonObject user, String code) throws ApiError {
        JsonObject c = st.find("cards", "code", code);
        if (c == null || !State.eq(c, "merchantId", State.str(user, "merchantId"))
                || (c.has("storeId") && user.has("storeId") && !State.eq(c, "storeId", State.str(user, "storeId")))) {
            throw new ApiError("600001", "卡券不存在");
        }
        return c;
    }

    /** A redeemed card shows in the list of the merchant, of the store it was redeemed in, or of its clerk. */
    private static boolean cardCanceledBy(JsonObject c, JsonObject user) {
        switch ((int) State.num(user, "type", -1)) {
            case 0:
                return State.eq(c, "merchantId", State.str(user, "merchantId"));
            case 1:
                return State.eq(c, "cancelStoreId", State.str(user, "storeId"));
            case 2:
                return State.eq(c, "cancelUserId", State.str(user, "id"));
            default:
                return false;
        }
    }

    // ------------------------------------------------------------------ numbers

    /** A positive amount of money with at most two decimals, refused otherwise. */
    private static double money(String text) throws ApiError {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            if (v.signum() <= 0 || v.scale() > 2 && v.stripTrailingZeros().scale() > 2 || v.compareTo(new BigDecimal("999999.99")) > 0) {
                throw new ApiError("000002", "金额不正确");
            }
            return v.doubleValue();
        } catch (NumberFormatException e) {
            throw new ApiError("000002", "金额不正确");
        }
    }

    // ------------------------------------------------------------------ payment websocket

    /** (Re)starts the payment websocket for this server's state, on the port the app already knows when free. */
    private static synchronized void startPaySocket(State st) {
        int port = Integer.getInteger(LAST_PAY_WS_PORT, 0);
        if (paySocket != null) {
            paySocket.shutdown();
            paySocket = null;
        }
        PaySocket socket = new PaySocket(st, port);
        if (!socket.begin() && port != 0) {
            socket = new PaySocket(st, 0);
            socket.begin();
        }
        paySocket = socket;
        System.setProperty(LAST_PAY_WS_PORT, String.valueOf(socket.boundPort));
    }

    /** "ws://127.0.0.1:<port>/webSocketServer", the payment websocket (StubServer.useAsAppHost sets haifu.payWsUrl to it). */
    static synchronized String payWsUrl() {
        return "ws://127.0.0.1:" + paySocket.boundPort + "/webSocketServer";
    }

    private static void sendToPaySocket(String socketId, String text) {
        PaySocket socket = paySocket;
        WebSocket conn = socket == null ? null : socket.conns.get(socketId);
        if (conn != null && conn.isOpen()) {
            conn.send(text);
        }
    }

    /** The payment page's socket: sends each new connection its id, then the payment result of its QR code. */
    private static final class PaySocket extends WebSocketServer {
        private final State st;
        private final Map<String, WebSocket> conns = new ConcurrentHashMap<>();
        private final AtomicLong ids = new AtomicLong();
        private final CountDownLatch started = new CountDownLatch(1);
        private volatile Exception failure;
        private volatile int boundPort;

        PaySocket(State st, int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            this.st = st;
            setReuseAddr(true);
        }

        boolean begin() {
            start();
            try {
                started.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return failure == null && boundPort != 0;
        }

        void shutdown() {
            try {
                stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onStart() {
            boundPort = getPort();
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String token = "";
            String resource = handshake.getResourceDescriptor();
            int q = resource == null ? -1 : resource.indexOf("token=");
            if (q >= 0) {
                token = resource.substring(q + "token=".length()).split("&")[0];
            }
            String socketId = "pay-" + ids.incrementAndGet() + "-" + UUID.randomUUID().toString().substring(0, 8);
            conn.setAttachment(socketId);
            conns.put(socketId, conn);
            JsonObject rec = new JsonObject();
            rec.addProperty("socketId", socketId);
            rec.addProperty("token", token);
            rec.addProperty("time", State.nowText());
            synchronized (st) {
                st.insert("paySockets", rec);
            }
            conn.send(socketId);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Object socketId = conn.getAttachment();
            if (socketId != null) {
                conns.remove(socketId.toString());
                synchronized (st) {
                    JsonObject rec = st.find("paySockets", "socketId", socketId.toString());
                    if (rec != null) {
                        st.remove("paySockets", rec);
                    }
                }
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }
    }
}
