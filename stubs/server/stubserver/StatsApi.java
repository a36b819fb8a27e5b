/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "stats-my-messages": statistics, reconciliation,
 * consumer analysis, my menu (own details, Alipay signing, feedback), messages, extend apps, push registration and
 * binding (the payment push itself is sent by OrderApi when an order is paid).
 *
 * Statistics, reconciliation, consumer analysis and trade messages are computed from the "orders" collection (the
 * main-orders area keeps it, see OrderApi; member stored-value orders, mbrOrder true, are left out as in its lists). Roles: the plain paths serve the merchant (type 0, all
 * stores of its merchant, narrowed by storeId: -1 all, 0 the main account), the "store-" paths a store manager (type 1,
 * its store), the "clerk-" paths a clerk (type 2, the orders it took); anyone else is refused.
 *
 * Own collections: messages {id, title, content (HTML), releaseTime} (system notices), extendApps {id, applicationName,
 * enable (0 in use), sort, color}, alipayApplies {merchantId, status (0 待申请, 1 审核中, 3 申请成功, 4 申请失败,
 * 5 授权成功, 6 授权失败), payChannelId, appId}, advices {userId, title, content, createTime}, pushApps {appid,
 * appsecret}, pushDevices {xid, appid, deviceId, deviceDesc, osCodename}, pushBindings {userId, xid, deviceToken}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class StatsApi {

    private static final long DAY = 24L * 3600 * 1000;

    private StatsApi() {
    }

    static void register(final StubServer s) {
        final State st = s.state();

        // ------------------------------------------------------------------ statistics

        // 某天的基本流量：form time (yyyy-MM-dd), storeId（商户）
        for (String[] p : rolePaths("/statistics/app/", "basic-statistics")) {
            final int type = Integer.parseInt(p[1]);
            s.route(p[0], req -> {
                List<JsonObject> orders = scope(st, req, type);
                long from = State.parseTime(req.param("time", State.format(State.now()).substring(0, 10)));
                if (from < 0) {
                    throw new ApiError("000001", "time格式不正确");
                }
                return basicStatistics(inRange(orders, from, from + DAY), req.param("time"));
            });
        }

        // 近几天每天的收入：form time (天数), storeId（商户）→ data[]{day, totalIncome}，由远到近
        for (String[] p : rolePaths("/statistics/app/", "overview")) {
            final int type = Integer.parseInt(p[1]);
            s.route(p[0], req -> {
                List<JsonObject> orders = scope(st, req, type);
                int days = Math.max(1, Math.min(31, req.intParam("time", 6)));
                long today = startOfDay(State.now());
                JsonArray out = new JsonArray();
                for (int i = days - 1; i >= 0; i--) {
                    long from = today - i * DAY;
                    JsonObject d = new JsonObject();
                    d.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(new Date(from)));
                    d.addProperty("totalIncome", State.round(sum(paid(inRange(orders, from, from + DAY)), "amount")));
                    out.add(d);
                }
                return out;
            });
        }

        // 销量排行：form ranking (day/week/month), page, type (0 员工 1 门店，商户), storeId（商户）
        s.route("/statistics/app/ranking", req -> {
            List<JsonObject> orders = scope(st, req, 0);
            return ranking(st, req, orders, req.intParam("type", 0) == 1);
        });
        s.route("/statistics/app/store-ranking", req -> ranking(st, req, scope(st, req, 1), false));

        // 对账：form startTime, endTime（yyyy-MM-dd HH:mm:ss，空为不限）, storeUserId（-1 全部）, storeId（商户）
        for (String[] p : rolePaths("/statistics/app/", "check-account")) {
            final int type = Integer.parseInt(p[1]);
            s.route(p[0], req -> {
                List<JsonObject> orders = scope(st, req, type);
                long from = req.has("startTime") ? State.parseTime(req.param("startTime")) : Long.MIN_VALUE;
                long to = req.has("endTime") ? State.parseTime(req.param("endTime")) + 1 : Long.MAX_VALUE;
                long storeUserId = type == 2 ? -1 : req.longParam("storeUserId", -1);
                if (storeUserId != -1) {
                    orders = filter(orders, o -> State.num(o, "storeUserId", -2) == storeUserId);
                }
                return checkAccount(inRange(orders, from, to));
            });
        }

        // 对账可选的员工：storeId（商户，-1 全部）→ data.storeUserRealnameDto[]{storeUserId, realname}
        s.route("/statistics/app/search-user-realname", req -> {
            JsonObject user = req.userOfType(0);
            long storeId = req.longParam("storeId", -1);
            return realnames(st, user, storeId);
        });
        s.route("/statistics/app/store-search-user-realname", req -> {
            JsonObject user = req.userOfType(1);
            return realnames(st, user, State.num(user, "storeId", -2));
        });

        // ------------------------------------------------------------------ consumer analysis

        // 客单价：支付成功订单的平均金额 → data = 数字
        for (String[] p : rolePaths("/consumer/analysis/", "unit-price")) {
            final int type = Integer.parseInt(p[1]);
            s.route(p[0], req -> {
                List<JsonObject> paid = paid(scope(st, req, type));
                return paid.isEmpty() ? 0 : State.round(sum(paid, "amount") / paid.size());
            });
        }

        // 新老顾客（近30天有消费的顾客中，首次消费在30天内的为新顾客）→ data{newConsumer, oldConsumer}
        for (String[] p : rolePaths("/consumer/analysis/", "new-old-consumer-ratio")) {
            final int type = Integer.parseInt(p[1]);
            s.route(p[0], req -> {
                long since = startOfDay(State.now()) - 29 * DAY;
                Map<String, Long> first = new HashMap<>();
                Map<String, Long> last = new HashMap<>();
                for (JsonObject o : paid(scope(st, req, type))) {
                    String who = customer(o);
                    long t = time(o);
                    if (who == null || t < 0) {
                        continue;
                    }
                    first.merge(who, t, Math::min);
                    last.merge(who, t, Math::max);
                }
                int fresh = 0;
                int old = 0;
                for (Map.Entry<String, Long> e : last.entrySet()) {
                    if (e.getValue() >= since) {
                        if (first.get(e.getKey()) >= since) {
                            fresh++;
                        } else {
                            old++;
                        }
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("newConsumer", fresh);
                data.addProperty("oldConsumer", old);
                return data;
            });
        }

        // 消费时间分布：支付成功订单按支付时刻的小时计数 → data.consumeTime[]{hour, count}
        for (String[] p : rolePaths("/consumer/analysis/", "consume-time")) {
            final int type = Integer.parseInt(p[1]);
            s.route(p[0], req -> {
                int[] counts = new int[24];
                Calendar c = Calendar.getInstance();
                for (JsonObject o : paid(scope(st, req, type))) {
                    long t = time(o);
                    if (t >= 0) {
                        c.setTimeInMillis(t);
                        counts[c.get(Calendar.HOUR_OF_DAY)]++;
                    }
                }
                JsonArray list = new JsonArray();
                for (int h = 0; h < 24; h++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("hour", h);
                    item.addProperty("count", counts[h]);
                    list.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("consumeTime", list);
                return data;
            });
        }

        // ------------------------------------------------------------------ messages

        // 最新一条系统消息和交易消息 → data{systemTime, systemTitle, tradeTime, tradeAmount, tradeStatus}
        for (String[] p : rolePaths("/notice/app/", "first-notice")) {
            final int type = Integer.parseInt(p[1]);
            s.route(p[0], req -> {
                List<JsonObject> trades = tradeNotices(scope(st, req, type));
                List<JsonObject> systems = systemNotices(st);
                JsonObject data = new JsonObject();
                if (!systems.isEmpty()) {
                    data.addProperty("systemTime", State.num(systems.get(0), "releaseTime", 0));
                    data.addProperty("systemTitle", State.str(systems.get(0), "title"));
                }
                if (!trades.isEmpty()) {
                    data.addProperty("tradeTime", State.num(trades.get(0), "payTime", 0));
                    data.addProperty("tradeAmount", State.fmt(State.dbl(trades.get(0), "amount", 0)));
                    data.addProperty("tradeStatus", State.num(trades.get(0), "status", 1));
                }
                return data;
            });
        }

        // 交易消息：page → data{page, noticeDto[]{payTime, status (1 收款成功 0 退款成功), type, orderNumber, amount, note}}
        for (String[] p : rolePaths("/notice/app/", "trade-notice")) {
            final int type = Integer.parseInt(p[1]);
            s.route(p[0], req -> State.page(tradeNotices(scope(st, req, type)), req, "noticeDto"));
        }

        // 系统消息（所有角色）：page → data{page, systemNoticeDto[]{releaseTime, title, content}}
        s.route("/notice/app/system-notice", req -> {
            req.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : systemNotices(st)) {
                JsonObject row = State.pick(m, "title", "content");
                row.addProperty("releaseTime", State.num(m, "releaseTime", 0));
                out.add(row);
            }
            return State.page(out, req, "systemNoticeDto");
        });

        // ------------------------------------------------------------------ extend apps

        // 我的页面的扩展应用：json page → data{openApplication[]{id, applicationName, applicationPicture}}
        s.route("/extend/app/extend-application", req -> {
            req.user();
            JsonObject data = new JsonObject();
            data.add("openApplication", State.toArray(State.slice(extendApps(s), req.pageNo(), req.pageSize())));
            return data;
        });

        // 全部扩展应用 → data[]{id, applicationName, applicationPicture}
        s.route("/extend/app/extend-list", req -> {
            req.user();
            return State.toArray(extendApps(s));
        });

        // 打开扩展应用：form id → data{firstUrl}
        s.route("/extend/app/click-application", req -> {
            req.user();
            JsonObject app = st.find("extendApps", "id", req.required("id"));
            if (app == null || State.num(app, "enable", 0) != 0) {
                throw new ApiError("800001", "应用不存在或已停用");
            }
            app.addProperty("clicks", State.num(app, "clicks", 0) + 1);
            JsonObject data = new JsonObject();
            data.addProperty("firstUrl", s.baseUrl() + "/extend/app/page/" + State.str(app, "id"));
            return data;
        });

        // 扩展应用的图标（纯色方块）和首页
        s.routePrefix("/extend/app/picture", req -> {
            JsonObject app = st.find("extendApps", "id", req.tail());
            if (app == null) {
                return Raw.notFound();
            }
            return new Raw("image/png", picture(State.str(app, "color")));
        });
        s.routePrefix("/extend/app/page", req -> {
            JsonObject app = st.find("extendApps", "id", req.tail());
            if (app == null) {
                return Raw.notFound();
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + State.str(app, "applicationName")
                    + "</title></head><body><h1>" + State.str(app, "applicationName") + "</h1></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // ------------------------------------------------------------------ Alipay signing (merchant)

        // 签约状态 → data{status, payChannelId}
        s.route("/app/alipay-apply/info", req -> {
            JsonObject apply = alipayApply(st, req.userOfType(0));
            JsonObject data = new JsonObject();
            data.addProperty("status", State.num(apply, "status", 0));
            data.add("payChannelId", apply.has("payChannelId") ? apply.get("payChannelId") : com.google.gson.JsonNull.INSTANCE);
            return data;
        });

        // 申请签约：待申请、申请失败、授权失败时可申请，之后为审核中 → data{status}
        s.route("/app/alipay-apply/apply", req -> {
            JsonObject apply = alipayApply(st, req.userOfType(0));
            long status = State.num(apply, "status", 0);
            if (status != 0 && status != 4 && status != 6) {
                throw new ApiError("700001", "当前状态不能申请签约");
            }
            apply.addProperty("status", 1);
            apply.addProperty("applyTime", State.nowText());
            JsonObject data = new JsonObject();
            data.addProperty("status", 1);
            return data;
        });

        // 授权前校验登录密码：form password
        s.route("/app/alipay-apply/password-check", req -> {
            JsonObject user = req.userOfType(0);
            if (!req.param("password", "").equals(State.str(user, "password"))) {
                throw new ApiError("700002", "密码错误");
            }
            return null;
        });

        // 授权二维码：申请成功、授权成功、授权失败时 → data{url（授权回调地址）, appId}
        s.route("/app/alipay-apply/use-qrcode", req -> {
            JsonObject user = req.userOfType(0);
            JsonObject apply = alipayApply(st, user);
            long status = State.num(apply, "status", 0);
            if (status != 3 && status != 5 && status != 6) {
                throw new ApiError("700003", "签约尚未成功，不能授权");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", s.baseUrl() + "/alipay_prepay/merchant/auth_callback?merchantId=" + State.str(user, "merchantId"));
            data.addProperty("appId", State.num(apply, "appId", 0));
            return data;
        });

        // ------------------------------------------------------------------ my details, feedback

        // 商户修改个人资料：form realname, mobilePhone, portrait（可无）
        s.route("/main/app/edit-my-details", req -> editMyDetails(req, req.userOfType(0), false));
        // 店长、店员修改个人资料：另有 sex
        s.route("/main/app/store-edit-my-details", req -> editMyDetails(req, req.userOfType(1, 2), true));

        // 意见反馈：form content, title（联系方式）
        s.route("/advice/app/customer-advice", req -> {
            JsonObject user = req.user();
            JsonObject advice = new JsonObject();
            advice.addProperty("userId", State.num(user, "id", 0));
            advice.addProperty("content", req.required("content"));
            advice.addProperty("title", req.param("title", ""));
            advice.addProperty("createTime", State.nowText());
            st.insert("advices", advice);
            return null;
        });

        // ------------------------------------------------------------------ push

        // 推送设备注册（不带 token）：json {appid, data{deviceDesc, deviceId, osCodename}, nonce, signature, timestamp}
        // signature = MD5("appid=..&nonce=..&timestamp=..&appsecret=..") 大写 → data = xid（同一设备同一个）。
        s.route("/api/message/device/register", req -> {
            String appid = req.param("appid", "");
            JsonObject app = st.find("pushApps", "appid", appid);
            if (app == null) {
                throw new ApiError("900001", "appid不存在");
            }
            String sign = md5("appid=" + appid + "&nonce=" + req.param("nonce", "") + "&timestamp=" + req.param("timestamp", "")
                    + "&appsecret=" + State.str(app, "appsecret")).toUpperCase(Locale.ROOT);
            if (!sign.equals(req.param("signature"))) {
                throw new ApiError("900002", "签名错误");
            }
            String deviceId = req.param("data.deviceId", "");
            JsonObject device = deviceId.isEmpty() ? null : st.find("pushDevices", "deviceId", deviceId);
            if (device == null || !appid.equals(State.str(device, "appid"))) {
                device = new JsonObject();
                device.addProperty("xid", UUID.randomUUID().toString().replace("-", ""));
                device.addProperty("appid", appid);
                device.addProperty("deviceId", deviceId);
                st.insert("pushDevices", device);
            }
            device.addProperty("deviceDesc", req.param("data.deviceDesc", ""));
            device.addProperty("osCodename", req.param("data.osCodename", ""));
            return State.str(device, "xid");
        });

        // 绑定推送：json {xid, deviceToken}（有哪个发哪个），绑到当前登录账号
        s.route("/app/push-message/binding", req -> {
            JsonObject user = req.user();
            String xid = req.param("xid");
            String deviceToken = req.param("deviceToken");
            if ((xid == null || xid.isEmpty()) && (deviceToken == null || deviceToken.isEmpty())) {
                throw new ApiError("000001", "xid不能为空");
            }
            if (xid != null && !xid.isEmpty() && st.find("pushDevices", "xid", xid) == null) {
                throw new ApiError("900003", "设备未注册");
            }
            JsonObject binding = st.find("pushBindings", "userId", State.num(user, "id", 0));
            if (binding == null) {
                binding = new JsonObject();
                binding.addProperty("userId", State.num(user, "id", 0));
                st.insert("pushBindings", binding);
            }
            if (xid != null && !xid.isEmpty()) {
                binding.addProperty("xid", xid);
            }
            if (deviceToken != null && !deviceToken.isEmpty()) {
                binding.addProperty("deviceToken", deviceToken);
            }
            binding.addProperty("time", State.nowText());
            return null;
        });
    }

    // ------------------------------------------------------------------ order accessors (the "orders" collection)

    /** Pay type ("type"): 0 微信 1 支付宝 2 银行卡 3 翼支付 4 分期 5 银联二维码 6 会员储值卡. */
    private static final String[] PAY_TYPES = {"weixin", "alipay", "bankCard", "wingPay", "instalmentPay", "unionPay"};

    /** The statistics' terminal of an order's "channel" (1 收银台, 2/3 移动端, 4 收银API, 5 二维码, 6/9 智慧pos, 7 小程序, 8 点餐, 10 拉卡拉, 11 会员储值). */
    private static String terminal(JsonObject o) {
        switch ((int) State.num(o, "channel", -1)) {
            case 1:
                return "pc";
            case 2:
            case 3:
                return "app";
            case 4:
                return "api";
            case 5:
                return "qrcode";
            case 7:
                return "miniProgram";
            case 8:
                return "ordering";
            case 10:
                return "laCara";
            default:
                return "other";
        }
    }

    /** Paid at some time: 支付成功, 已退款, 部分退款; not a member stored-value order. */
    private static boolean isPaid(JsonObject o) {
        long status = State.num(o, "status", -1);
        boolean mbrOrder = o.has("mbrOrder") && o.get("mbrOrder").isJsonPrimitive() && o.get("mbrOrder").getAsBoolean();
        return !mbrOrder && (status == 1 || status == 3 || status == 5);
    }

    /** Pay time (millis), else create time; -1 when neither can be read. */
    private static long time(JsonObject o) {
        String t = State.str(o, "payTime");
        if (t == null || t.isEmpty()) {
            t = State.str(o, "createTime");
        }
        return State.parseTime(t);
    }

    private static double amount(JsonObject o) {
        return State.dbl(o, "orderAmount", 0);
    }

    private static double discount(JsonObject o) {
        return State.dbl(o, "discountAmount", 0);
    }

    private static double realPay(JsonObject o) {
        return State.dbl(o, "realPayAmount", amount(o) - discount(o));
    }

    /** Refunded so far. */
    private static double refund(JsonObject o) {
        return State.dbl(o, "sumRefundAmount", 0);
    }

    /** Received after refunds. */
    private static double paidIn(JsonObject o) {
        return State.dbl(o, "paidInAmount", realPay(o) - refund(o));
    }

    /** The paying customer when known: the member (orders carry no other payer identity). */
    private static String customer(JsonObject o) {
        long memberId = State.num(o, "memberId", 0);
        return memberId > 0 ? String.valueOf(memberId) : null;
    }

    // ------------------------------------------------------------------ statistics helpers

    private static JsonObject basicStatistics(List<JsonObject> orders, String day) {
        List<JsonObject> paid = paid(orders);
        Map<String, Double> byType = new LinkedHashMap<>();
        for (String t : PAY_TYPES) {
            byType.put(t, 0d);
        }
        Map<String, Double> byTerminal = new LinkedHashMap<>();
        for (String t : new String[]{"app", "qrcode", "api", "other", "frog", "dragonfly", "pc", "laCara", "miniProgram", "ordering", "scenic"}) {
            byTerminal.put(t, 0d);
        }
        int refundCount = 0;
        double refund = 0;
        for (JsonObject o : paid) {
            int type = (int) State.num(o, "type", -1);
            if (type >= 0 && type < PAY_TYPES.length) {
                byType.merge(PAY_TYPES[type], amount(o), Double::sum);
            }
            byTerminal.merge(terminal(o), amount(o), Double::sum);
            double r = refund(o);
            if (r > 0) {
                refundCount++;
                refund += r;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("day", day);
        data.addProperty("totalOrders", paid.size());
        data.addProperty("totalIncome", State.round(sum(paid, "amount")));
        data.addProperty("totalrefund", State.round(refund));
        data.addProperty("refundCount", refundCount);
        data.addProperty("paidInAmount", State.round(sum(paid, "paidIn")));
        data.addProperty("merchantDiscount", State.round(sum(paid, "merchantDiscount")));
        data.addProperty("otherOffers", State.round(sum(paid, "otherOffers")));
        for (Map.Entry<String, Double> e : byType.entrySet()) {
            data.addProperty(e.getKey(), State.round(e.getValue()));
        }
        for (Map.Entry<String, Double> e : byTerminal.entrySet()) {
            data.addProperty(e.getKey(), State.round(e.getValue()));
        }
        return data;
    }

    private static JsonObject checkAccount(List<JsonObject> orders) {
        List<JsonObject> paid = paid(orders);
        JsonObject data = new JsonObject();
        for (String t : new String[]{"api", "app", "laCara", "miniProgram", "ordering", "scenic", "frog", "dragonfly", "pc", "qrcode"}) {
            double amount = 0;
            int number = 0;
            for (JsonObject o : paid) {
                if (t.equals(terminal(o))) {
                    amount += amount(o);
                    number++;
                }
            }
            data.addProperty(t, State.round(amount));
            data.addProperty(t + "Number", number);
        }
        double refund = 0;
        int refundNumber = 0;
        for (JsonObject o : paid) {
            double r = refund(o);
            if (r > 0) {
                refund += r;
                refundNumber++;
            }
        }
        data.addProperty("totalDiscount", State.round(sum(paid, "discount")));
        data.addProperty("totalIncome", State.round(sum(paid, "amount")));
        data.addProperty("totalOrdersNumber", paid.size());
        data.addProperty("totalRealPay", State.round(sum(paid, "realPay")));
        data.addProperty("totalrefund", State.round(refund));
        data.addProperty("totalrefundNumber", refundNumber);
        return data;
    }

    private static JsonArray ranking(State st, Req req, List<JsonObject> orders, boolean byStore) throws ApiError {
        String ranking = req.param("ranking", "day");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(State.now()));
        if ("week".equals(ranking)) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (c.getTimeInMillis() > State.now()) {
                c.add(Calendar.DAY_OF_MONTH, -7);
            }
        } else if ("month".equals(ranking)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else if (!"day".equals(ranking)) {
            throw new ApiError("000001", "ranking只能是day、week、month");
        }
        Map<String, Double> totals = new LinkedHashMap<>();
        for (JsonObject o : paid(inRange(orders, c.getTimeInMillis(), Long.MAX_VALUE))) {
            String key = State.str(o, byStore ? "storeId" : "storeUserId");
            if (key != null) {
                totals.merge(key, amount(o), Double::sum);
            }
        }
        List<Map.Entry<String, Double>> rows = new ArrayList<>(totals.entrySet());
        rows.sort(Comparator.comparing((Map.Entry<String, Double> e) -> e.getValue()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Double> e : rows) {
            JsonObject row = new JsonObject();
            JsonObject user = byStore ? null : st.find("users", "id", e.getKey());
            JsonObject store = st.find("stores", "id", byStore ? e.getKey() : State.str(user, "storeId"));
            row.addProperty("storeName", text(State.str(store, "storeName")));
            row.addProperty("storeLogo", text(State.str(store, "storeLogo")));
            row.addProperty("storeUserName", text(State.str(user, "realname")));
            String portrait = State.str(user, "portraitUrl");
            row.addProperty("storeUserLogo", text(portrait != null ? portrait : State.str(user, "portrait")));
            row.addProperty("totalIncome", State.round(e.getValue()));
            out.add(row);
        }
        return State.toArray(State.slice(out, req.pageNo(), req.pageSize()));
    }

    private static JsonObject realnames(State st, JsonObject user, long storeId) {
        JsonArray list = new JsonArray();
        for (JsonObject u : st.where("users", "merchantId", State.str(user, "merchantId"))) {
            long type = State.num(u, "type", -1);
            if ((type == 1 || type == 2) && (storeId == -1 || State.num(u, "storeId", -2) == storeId)) {
                JsonObject row = new JsonObject();
                row.addProperty("storeUserId", State.num(u, "id", 0));
                row.addProperty("realname", State.str(u, "realname"));
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("storeUserRealnameDto", list);
        return data;
    }

    // ------------------------------------------------------------------ messages helpers

    /** Receipts and refunds of the orders as trade notices, newest first. */
    private static List<JsonObject> tradeNotices(List<JsonObject> orders) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : paid(orders)) {
            out.add(notice(o, 1, time(o), amount(o)));
            double r = refund(o);
            if (r > 0) {
                long refundTime = State.parseTime(State.str(o, "refundTime"));
                out.add(notice(o, 0, refundTime < 0 ? time(o) : refundTime, r));
            }
        }
        out.sort(Comparator.comparing((JsonObject n) -> State.num(n, "payTime", 0)).reversed());
        return out;
    }

    private static JsonObject notice(JsonObject o, int status, long time, double amount) {
        JsonObject n = new JsonObject();
        n.addProperty("payTime", time);
        n.addProperty("status", status);
        n.addProperty("type", State.num(o, "type", -1));
        n.addProperty("orderNumber", State.str(o, "orderNumber"));
        n.addProperty("amount", State.round(amount));
        n.addProperty("note", text(State.str(o, "note")));
        return n;
    }

    /** System notices released by now, newest first, with releaseTime in millis. */
    private static List<JsonObject> systemNotices(State st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.list("messages")) {
            long t = State.parseTime(State.str(m, "releaseTime"));
            if (t >= 0 && t <= State.now()) {
                JsonObject row = State.pick(m, "id", "title", "content");
                row.addProperty("releaseTime", t);
                out.add(row);
            }
        }
        out.sort(Comparator.comparing((JsonObject n) -> State.num(n, "releaseTime", 0)).reversed());
        return out;
    }

    // ------------------------------------------------------------------ other helpers

    /** Apps in use, by sort then id, as {id, applicationName, applicationPicture}. */
    private static List<JsonObject> extendApps(StubServer s) {
        List<JsonObject> apps = s.state().filter("extendApps", a -> State.num(a, "enable", 0) == 0);
        apps.sort(Comparator.comparing((JsonObject a) -> State.num(a, "sort", 0)).thenComparing(a -> State.num(a, "id", 0)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : apps) {
            JsonObject row = State.pick(a, "id", "applicationName");
            row.addProperty("applicationPicture", s.baseUrl() + "/extend/app/picture/" + State.str(a, "id"));
            out.add(row);
        }
        return out;
    }

    private static JsonObject alipayApply(State st, JsonObject user) {
        JsonObject apply = st.find("alipayApplies", "merchantId", State.str(user, "merchantId"));
        if (apply == null) {
            apply = new JsonObject();
            apply.addProperty("merchantId", State.num(user, "merchantId", 0));
            apply.addProperty("status", 0);
            st.insert("alipayApplies", apply);
        }
        return apply;
    }

    private static Object editMyDetails(Req req, JsonObject user, boolean withSex) throws ApiError {
        String realname = req.required("realname").trim();
        String phone = req.required("mobilePhone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("100012", "手机号格式不正确");
        }
        user.addProperty("realname", realname);
        user.addProperty("mobilePhone", phone);
        if (withSex && req.has("sex")) {
            long sex = req.longParam("sex", -1);
            if (sex != 0 && sex != 1) {
                throw new ApiError("000001", "sex只能是0或1");
            }
            user.addProperty("sex", sex);
        }
        if (req.has("portrait")) {
            user.addProperty("portraitUrl", req.param("portrait"));
            user.addProperty("portrait", req.param("portrait"));
        }
        return null;
    }

    /**
     * The orders the role's path may see: the merchant's (narrowed by storeId: -1/absent all, 0 the main account),
     * a store manager's store, a clerk's own.
     */
    private static List<JsonObject> scope(State st, Req req, int type) throws ApiError {
        JsonObject user = req.userOfType(type);
        if (type == 0) {
            final String merchantId = State.str(user, "merchantId");
            final long storeId = req.longParam("storeId", -1);
            return st.filter("orders", o -> merchantId.equals(merchantOf(st, o))
                    && (storeId == -1 || State.num(o, "storeId", 0) == storeId));
        }
        if (type == 1) {
            final long storeId = State.num(user, "storeId", -2);
            return st.filter("orders", o -> State.num(o, "storeId", -1) == storeId);
        }
        final long userId = State.num(user, "id", -2);
        return st.filter("orders", o -> State.num(o, "storeUserId", -1) == userId);
    }

    private static String merchantOf(State st, JsonObject o) {
        String m = State.str(o, "merchantId");
        if (m != null) {
            return m;
        }
        JsonObject store = st.find("stores", "id", State.str(o, "storeId"));
        if (store != null) {
            return State.str(store, "merchantId");
        }
        return State.str(st.find("users", "id", State.str(o, "storeUserId")), "merchantId");
    }

    /** {path, role} for the plain, "store-" and "clerk-" variants. */
    private static String[][] rolePaths(String prefix, String name) {
        return new String[][]{{prefix + name, "0"}, {prefix + "store-" + name, "1"}, {prefix + "clerk-" + name, "2"}};
    }

    private static List<JsonObject> filter(List<JsonObject> orders, Predicate<JsonObject> t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (t.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> paid(List<JsonObject> orders) {
        return filter(orders, StatsApi::isPaid);
    }

    /** Orders whose time is in [from, to). */
    private static List<JsonObject> inRange(List<JsonObject> orders, long from, long to) {
        return filter(orders, o -> {
            long t = time(o);
            return t >= 0 && t >= from && t < to;
        });
    }

    private static double sum(List<JsonObject> orders, String what) {
        double total = 0;
        for (JsonObject o : orders) {
            if ("amount".equals(what)) {
                total += amount(o);
            } else if ("discount".equals(what)) {
                total += discount(o);
            } else if ("realPay".equals(what)) {
                total += realPay(o);
            } else if ("paidIn".equals(what)) {
                total += paidIn(o);
            } else {
                total += State.dbl(o, what, 0);
            }
        }
        return total;
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 96x96 PNG of one colour ("#RRGGBB"). */
    private static byte[] picture(String color) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color == null ? "#1E88E5" : color).getRGB();
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
