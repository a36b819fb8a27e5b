/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "freeborrow": free borrow (goods, orders, scans).
 *
 * Collections used:
 * - freeBorrowStores {storeId, status (1 open, 0 paused), openingTime, closingTime ("HH:mm"), qrcode}: a store's rental
 *   settings; qrcode is the code of the store's current QR image (refreshing it makes a new one).
 * - freeBorrowGoods {id, merchantId, storeId, sourceId, goodsName, goodsPic, deposit, rentStatus (0 free of rent),
 *   rentAmt, unit (hours one rent covers), status (0 on shelf, 1 off shelf)}: goods without storeId are those the
 *   merchant offers; a store claims one by copying it (storeId, sourceId), and the copy starts off the shelf.
 * - freeBorrowOrders {id, orderNum, merchantId, createStoreId, orderStatus, orderSecStatus, createTime, rentTime,
 *   rentStoreId, rentMerchantUserName, preReturnTime, maxLimitTime, returnTime, returnStoreId, returnMerchantUserName,
 *   damageAmount, totalRentAmount, paidAmount, paidTime, fundType, closeTime, closeType, closeMerchantUserName,
 *   aliUserId, aliUserName, aliUserPhone, orderGoodsList[{goodsId, goodsName, goodsPic, guaranteeAmount, rentStatus,
 *   rentAmount, rentUnit, goodsNum}]}; times are epoch millis. Customers place orders elsewhere (seeded here).
 *   Status: 1 待领取 (11), 2 待归还 (21), 3 待支付 (31), 4 已完成 (41/42), 5 已关闭 (51 user, 52 merchant), 6 已逾期.
 *
 * Callers are store managers and clerks (type 1 / 2), each working for its own store. Rent is charged per started
 * rent unit from the hand-out to the return; the damage charge may not exceed the guarantee left after the rent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Registers the free-borrow routes on a StubServer. Every handler except the QR image route first
 * resolves the caller through storeUser, then reads form parameters from the Req and reads or
 * edits records of the shared State in place. A handler returns a JsonObject as data, null when
 * there is no data, or a Raw for the PNG. The private helpers below hold the lookups and ownership
 * checks the handlers share, throwing ApiError when a record is missing or belongs elsewhere.
 * Rent, guarantee and maxDamage are worked out from the order's goods at each call until the
 * return handler stores the rent in the order.
 */
final class FreeBorrowApi {

    /**
     * Milliseconds in an hour (60 × 60 × 1000), used for rent units and for the 24-hour and
     * 48-hour deadlines set at hand-out.
     */
    private static final long HOUR = 3600000L;

    private FreeBorrowApi() {
    }

    /**
     * The handlers edit the JsonObjects that State lookups hand back and call no save step
     * afterwards, so they rely on those objects being the stored records.
     */
    static void register(final StubServer s) {
        final State st = s.state();

        // ------------------------------------------------------------------ goods

        // 本店出租商品：page → data{page, storeGoodsList[]{id, goodsPic, goodsName, deposit, rentStatus, rentAmt, unit, status}}
        s.route("/scenic_store/goods/list", req -> {
            JsonObject user = storeUser(req);
            // Only copies claimed by the caller's store carry this storeId; goods the merchant
            // offers have none, so they never show here.
            List<JsonObject> list = st.where("freeBorrowGoods", "storeId", State.str(user, "storeId"));
            // Newest first by id; the explicit JsonObject parameter type is needed because
            // comparingLong cannot infer the lambda's type once reversed() is chained on.
            list.sort(Comparator.comparingLong((JsonObject g) -> State.num(g, "id", 0)).reversed());
            return goodsPage(list, req, true);
        });

        // 可领取商品：商户提供、本店还没有领取的商品
        s.route("/scenic_store/goods/obtainable/list", req -> {
            JsonObject user = storeUser(req);
            String storeId = State.str(user, "storeId");
            // Kept: offered goods (no storeId) of the caller's merchant that this store holds no
            // copy of; e.g. offered goods 5 drops out once a copy with sourceId 5 exists.
            List<JsonObject> list = st.filter("freeBorrowGoods", g -> State.str(g, "storeId") == null
                    && State.eq(g, "merchantId", State.str(user, "merchantId"))
                    && claimed(st, storeId, g) == null);
            return goodsPage(list, req, false);
        });

        // 上架 / 下架 / 删除：form goodsId（本店的商品）
        s.route("/scenic_store/goods/putaway", req -> {
            // Status 0 is on the shelf; the current status is not checked, so putting away twice
            // is harmless.
            ownGoods(st, storeUser(req), req.required("goodsId")).addProperty("status", 0);
            return null;
        });
        s.route("/scenic_store/goods/soldout", req -> {
            // Status 1 takes it off the shelf; goods_rent/confirm then refuses orders naming it,
            // since it needs status 0.
            ownGoods(st, storeUser(req), req.required("goodsId")).addProperty("status", 1);
            return null;
        });
        s.route("/scenic_store/goods/delete", req -> {
            // Deleting the store's copy makes the offered goods obtainable again, because claimed
            // no longer finds a copy; orders naming the deleted id then fail at
            // goods_rent/confirm.
            st.remove("freeBorrowGoods", ownGoods(st, storeUser(req), req.required("goodsId")));
            return null;
        });

        // 领取：form goodsId（商户提供的商品）→ 复制为本店商品，先不上架
        s.route("/scenic_store/goods/obtain", req -> {
            JsonObject user = storeUser(req);
            JsonObject offered = st.find("freeBorrowGoods", "id", req.required("goodsId"));
            // Only offered goods (no storeId) of the caller's merchant may be claimed; a store
            // copy or another merchant's goods is reported as missing.
            if (offered == null || State.str(offered, "storeId") != null
                    || !State.eq(offered, "merchantId", State.str(user, "merchantId"))) {
                throw new ApiError("1000102", "商品不存在");
            }
            // One copy per store and offered goods; a store that deleted its copy may claim it
            // again.
            if (claimed(st, State.str(user, "storeId"), offered) != null) {
                throw new ApiError("1000103", "该商品已领取");
            }
            // Only the listed fields are copied: the offered goods' id and status are not carried
            // over, so the copy is tied to its source only through sourceId.
            JsonObject g = State.pick(offered, "merchantId", "goodsName", "goodsPic", "deposit", "rentStatus", "rentAmt", "unit");
            g.addProperty("storeId", State.num(user, "storeId", 0));
            g.addProperty("sourceId", State.num(offered, "id", 0));
            // A new copy starts off the shelf and must be put away before it can be lent.
            g.addProperty("status", 1);
            st.insert("freeBorrowGoods", g);
            return null;
        });

        // ------------------------------------------------------------------ store settings and QR code

        // 门店设置：data{status, openingTime, closingTime, qrcodeUrl}
        s.route("/scenic_store/store_config/info", req -> {
            // Reading the settings creates the default record on first use, see config.
            JsonObject config = config(st, storeUser(req));
            JsonObject data = State.pick(config, "status", "openingTime", "closingTime");
            // The URL points at the image route below, keyed by the store's current code.
            data.addProperty("qrcodeUrl", qrcodeUrl(s, config));
            return data;
        });

        // 保存：form status (1/0), openingTime, closingTime ("HH:mm"，开始早于结束)
        s.route("/scenic_store/store_config", req -> {
            JsonObject config = config(st, storeUser(req));
            String status = req.required("status");
            String opening = req.required("openingTime");
            String closing = req.required("closingTime");
            // Status must be exactly "0" or "1", which also keeps the Integer.parseInt below from
            // throwing.
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new ApiError("000001", "营业状态不正确");
            }
            // minutes returns -1 for text not in "HH:mm" form, such as "9:30" or "24:00".
            if (minutes(opening) < 0 || minutes(closing) < 0) {
                throw new ApiError("000001", "营业时间格式不正确");
            }
            // Opening and closing must fall within one day: "09:00" to "21:00" (540 < 1260)
            // passes, while "22:00" to "02:00" (1320 ≥ 120) and equal times are refused.
            if (minutes(opening) >= minutes(closing)) {
                throw new ApiError("000001", "开始营业时间需早于结束营业时间");
            }
            config.addProperty("status", Integer.parseInt(status));
            config.addProperty("openingTime", opening);
            config.addProperty("closingTime", closing);
            return null;
        });

        // 刷新门店二维码：原码失效 → data{qrCodeUrl}
        s.route("/scenic_store/store/qrcode", req -> {
            JsonObject config = config(st, storeUser(req));
            // The new code replaces the old one, so the previous image URL no longer matches any
            // record and gets not found.
            config.addProperty("qrcode", newCode());
            JsonObject data = new JsonObject();
            data.addProperty("qrCodeUrl", qrcodeUrl(s, config));
            return data;
        });

        // 门店二维码图片（PNG）：二维码内容是用户扫码借用的地址
        s.routePrefix("/scenic_store/store/qrcode/image", req -> {
            // Looked up by code alone, with no caller check, so whoever holds the URL gets the
            // image.
            JsonObject config = st.find("freeBorrowStores", "qrcode", req.tail());
            // Unknown codes and an empty tail both give not found.
            if (config == null || req.tail().isEmpty()) {
                return Raw.notFound();
            }
            // The QR content carries storeId and the current code, so refreshing the code changes
            // the image as well as its URL.
            return new Raw("image/png", qrPng(s.baseUrl() + "/scenic/borrow?storeId=" + State.str(config, "storeId")
                    + "&code=" + State.str(config, "qrcode")));
        });

        // 租赁点（商户的门店）：data{storeList[]{storeId, storeName}}
        s.route("/scenic_store/list", req -> {
            JsonObject user = storeUser(req);
            JsonArray list = new JsonArray();
            // Lists every store of the caller's merchant, not only the caller's own store.
            for (JsonObject store : st.where("stores", "merchantId", State.str(user, "merchantId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("storeId", State.num(store, "id", 0));
                o.addProperty("storeName", State.str(store, "storeName"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("storeList", list);
            return data;
        });

        // ------------------------------------------------------------------ orders

        // 订单列表：form startTime, endTime ("yyyy-MM-dd HH:mm:ss"，按下单时间), search (订单号、用户、商品名),
        // status (1..6), storeId (下单门店), page → data{page, orderList[]{id, firstGoodsPic, createTime (毫秒文本),
        // totalGoodsName, storeName, status}}
        s.route("/scenic_order/list", req -> {
            JsonObject user = storeUser(req);
            // A negative value from State.parseTime is taken as no bound on that side; both bounds
            // are inclusive.
            long start = State.parseTime(req.param("startTime"));
            long end = State.parseTime(req.param("endTime"));
            String search = req.param("search");
            String status = req.param("status");
            String storeId = req.param("storeId");
            List<JsonObject> list = st.filter("freeBorrowOrders", o -> {
                long created = State.num(o, "createTime", 0);
                // Every condition must hold; an empty or missing status, storeId or search means
                // no filter on that field.
                return State.eq(o, "merchantId", State.str(user, "merchantId"))
                        && (start < 0 || created >= start) && (end < 0 || created <= end)
                        && (status == null || status.isEmpty() || State.eq(o, "orderStatus", status))
                        && (storeId == null || storeId.isEmpty() || State.eq(o, "createStoreId", storeId))
                        && (search == null || search.isEmpty() || matches(o, search));
            });
            // Newest order first by createTime, before paging.
            list.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, "createTime", 0)).reversed());
            JsonArray rows = new JsonArray();
            // Paging runs over the filtered, sorted list, so page numbers count only matching
            // orders.
            for (JsonObject o : State.slice(list, req.pageNo(), req.pageSize())) {
                JsonObject row = new JsonObject();
                row.addProperty("id", State.num(o, "id", 0));
                List<String> names = new ArrayList<>();
                for (JsonObject g : goods(o)) {
                    names.add(State.str(g, "goodsName"));
                }
                // An order without goods gets no firstGoodsPic member at all.
                if (!goods(o).isEmpty()) {
                    row.add("firstGoodsPic", goods(o).get(0).get("goodsPic"));
                }
                row.addProperty("createTime", String.valueOf(State.num(o, "createTime", 0)));
                // Goods names are joined with 、, e.g. "雨伞、充电宝".
                row.addProperty("totalGoodsName", String.join("、", names));
                // storeName gives null for an unknown store, which Gson writes as a JSON null.
                row.addProperty("storeName", storeName(st, State.str(o, "createStoreId")));
                row.addProperty("status", State.num(o, "orderStatus", 0));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            // The page info counts the whole filtered list, not just this page.
            data.add("page", State.pageInfo(list.size(), req.pageNo(), req.pageSize()));
            data.add("orderList", rows);
            return data;
        });

        // 订单详情：form orderId → 订单的全部字段，另有押金、租金合计和各门店名
        s.route("/scenic_order/detail", req -> {
            JsonObject o = ownOrder(st, storeUser(req), req.required("orderId"));
            // A deep copy, so removing merchantId and adding the totals change only the response,
            // not the stored order.
            JsonObject data = o.deepCopy();
            data.remove("merchantId");
            data.addProperty("totalGuaranteeAmount", guarantee(o));
            // Overrides any stored total: while the goods are out this is the running rent at this
            // moment, see rent.
            data.addProperty("totalRentAmount", rent(o));
            data.addProperty("damageAmount", State.dbl(o, "damageAmount", 0));
            data.addProperty("createStoreName", storeName(st, State.str(o, "createStoreId")));
            data.addProperty("rentStoreName", storeName(st, State.str(o, "rentStoreId")));
            data.addProperty("returnStoreName", storeName(st, State.str(o, "returnStoreId")));
            return data;
        });

        // 扫码：form orderNum → 待领取或待归还的订单 data{id, orderStatus, totalRentAmount, maxDamageAmount,
        // totalGoodsNum, orderGoodsList}；找不到或已结束的订单：1000101 二维码已失效
        s.route("/scenic_order/scan/detail", req -> {
            JsonObject user = storeUser(req);
            // A missing orderNum is looked up as empty text, and the scanned number is trimmed
            // first.
            JsonObject o = st.find("freeBorrowOrders", "orderNum", req.param("orderNum", "").trim());
            // A missing order, another merchant's order, and one already awaiting payment,
            // finished or closed all get the same 1000101.
            if (o == null || !State.eq(o, "merchantId", State.str(user, "merchantId"))
                    || !(State.num(o, "orderStatus", 0) == 1 || outstanding(o))) {
                throw new ApiError("1000101", "二维码已失效");
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", State.num(o, "id", 0));
            data.addProperty("orderStatus", State.num(o, "orderStatus", 0));
            data.addProperty("totalRentAmount", rent(o));
            data.addProperty("maxDamageAmount", maxDamage(o));
            // Counts pieces, not lines: 2 umbrellas and 1 charger give 3.
            int num = 0;
            for (JsonObject g : goods(o)) {
                num += State.num(g, "goodsNum", 0);
            }
            data.addProperty("totalGoodsNum", num);
            // Copied so the response does not share the stored goods array.
            data.add("orderGoodsList", o.get("orderGoodsList").deepCopy());
            return data;
        });

        // 确认借出：form orderId；订单须待领取（否则 1000101），商品须在本店上架（否则 1000109）
        s.route("/scenic_order/goods_rent/confirm", req -> {
            JsonObject user = storeUser(req);
            // Any store of the order's merchant may hand out, but every goods line must name a
            // copy held by the caller's own store.
            JsonObject o = ownOrder(st, user, req.required("orderId"));
            if (State.num(o, "orderStatus", 0) != 1) {
                throw new ApiError("1000101", "订单已取消或已借出");
            }
            // All goods are checked before anything is written, so one line off the shelf leaves
            // the order untouched.
            for (JsonObject g : goods(o)) {
                JsonObject own = st.find("freeBorrowGoods", "id", State.str(g, "goodsId"));
                // A missing status counts as off the shelf through the default 1.
                if (own == null || !State.eq(own, "storeId", State.str(user, "storeId")) || State.num(own, "status", 1) != 0) {
                    throw new ApiError("1000109", "商品" + State.str(g, "goodsName") + "未在本店上架");
                }
            }
            // One now serves every field, so the deadlines are exact offsets from rentTime: handed
            // out at 10:00, due back 10:00 the next day, limit 10:00 the day after.
            long now = State.now();
            o.addProperty("orderStatus", 2);
            o.addProperty("orderSecStatus", 21);
            o.addProperty("rentTime", now);
            o.addProperty("rentStoreId", State.num(user, "storeId", 0));
            o.addProperty("rentMerchantUserName", State.str(user, "realname"));
            o.addProperty("preReturnTime", now + 24 * HOUR);
            o.addProperty("maxLimitTime", now + 48 * HOUR);
            return null;
        });

        // 取消订单（商家）：form orderId；只有待领取的订单
        s.route("/scenic_order/cancel", req -> {
            JsonObject user = storeUser(req);
            JsonObject o = ownOrder(st, user, req.required("orderId"));
            // Only orders still waiting to be picked up can be cancelled here; once handed out
            // they go through the return routes.
            if (State.num(o, "orderStatus", 0) != 1) {
                throw new ApiError("1000101", "订单已借出或已关闭，不能取消");
            }
            o.addProperty("orderStatus", 5);
            o.addProperty("orderSecStatus", 52);
            o.addProperty("closeTime", State.now());
            // closeType 2 with orderSecStatus 52 records that the merchant, not the user, closed
            // the order.
            o.addProperty("closeType", 2);
            o.addProperty("closeMerchantUserName", State.str(user, "realname"));
            return null;
        });

        // 归还前的金额：form orderId → data{totalRentAmount, maxDamageAmount}
        s.route("/scenic_order/receipt/detail", req -> {
            // Amounts as of this call; rent keeps growing while the goods are out, so a later
            // confirm may charge more rent and allow less damage.
            JsonObject o = outstandingOrder(st, storeUser(req), req.required("orderId"));
            JsonObject data = new JsonObject();
            data.addProperty("totalRentAmount", rent(o));
            data.addProperty("maxDamageAmount", maxDamage(o));
            return data;
        });

        // 确认归还（扫码页 goods_return，详情页 goods_receipt）：form orderId, damageAmount
        Handler giveBack = req -> {
            JsonObject user = storeUser(req);
            JsonObject o = outstandingOrder(st, user, req.required("orderId"));
            // A missing damageAmount is 0, a plain return.
            double damage = req.doubleParam("damageAmount", 0);
            // The 0.001 slack absorbs floating-point error on an amount in cents: with maxDamage
            // 30.00, 30.0009 passes but 30.01 is refused.
            if (damage < 0 || damage > maxDamage(o) + 0.001) {
                throw new ApiError("000001", "赔偿金额不能超过" + String.format(Locale.ROOT, "%.2f", maxDamage(o)) + "元");
            }
            long now = State.now();
            // Rent is worked out before returnTime is set: rent() returns any stored
            // totalRentAmount once returnTime is positive, so reversing these steps would skip the
            // running charge.
            double rent = rent(o);
            o.addProperty("returnTime", now);
            o.addProperty("returnStoreId", State.num(user, "storeId", 0));
            o.addProperty("returnMerchantUserName", State.str(user, "realname"));
            o.addProperty("damageAmount", State.round(damage));
            o.addProperty("totalRentAmount", rent);
            // 有费用：等用户支付；没有费用：完成（过了应还时间为延期归还）
            if (rent + damage > 0) {
                o.addProperty("orderStatus", 3);
                o.addProperty("orderSecStatus", 31);
            } else {
                o.addProperty("orderStatus", 4);
                // Lateness is judged against preReturnTime; an order without one counts as on time
                // through the Long.MAX_VALUE default.
                o.addProperty("orderSecStatus", now > State.num(o, "preReturnTime", Long.MAX_VALUE) ? 42 : 41);
            }
            return null;
        };
        s.route("/scenic_order/goods_return/confirm", giveBack);
        s.route("/scenic_order/goods_receipt/confirm", giveBack);
    }

    // ------------------------------------------------------------------ helpers

    /** The caller: a store manager or clerk (type 1 / 2) of a store. */
    private static JsonObject storeUser(Req req) throws ApiError {
        // Clerks and managers only; a user without storeId is refused too, so every handler may
        // use the caller's storeId as set.
        JsonObject user = req.userOfType(1, 2);
        if (State.str(user, "storeId") == null) {
            throw ApiError.noRight();
        }
        return user;
    }

    /**
     * Builds one page of rows plus page info for both goods lists; withStatus adds the shelf
     * status, shown only on the store's own list, with a missing status shown as 1, off the shelf.
     */
    private static JsonObject goodsPage(List<JsonObject> list, Req req, boolean withStatus) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : State.slice(list, req.pageNo(), req.pageSize())) {
            JsonObject row = State.pick(g, "id", "goodsName", "deposit", "rentStatus", "rentAmt", "unit");
            row.add("goodsPic", g.get("goodsPic"));
            if (withStatus) {
                row.addProperty("status", State.num(g, "status", 1));
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("page", State.pageInfo(list.size(), req.pageNo(), req.pageSize()));
        data.add("storeGoodsList", rows);
        return data;
    }

    /** The store's own copy of an offered goods, or null. */
    private static JsonObject claimed(State st, String storeId, JsonObject offered) {
        for (JsonObject g : st.where("freeBorrowGoods", "storeId", storeId)) {
            // The offered goods' id, read as text, is compared with each copy's sourceId; only the
            // given store's goods are scanned.
            if (State.eq(g, "sourceId", State.str(offered, "id"))) {
                return g;
            }
        }
        return null;
    }

    /**
     * Goods of another store and the merchant's offered goods (no storeId) are reported as missing
     * like an unknown id, so these routes only touch the store's own copies.
     */
    private static JsonObject ownGoods(State st, JsonObject user, String goodsId) throws ApiError {
        JsonObject g = st.find("freeBorrowGoods", "id", goodsId);
        if (g == null || !State.eq(g, "storeId", State.str(user, "storeId"))) {
            throw new ApiError("1000102", "商品不存在");
        }
        return g;
    }

    /** The caller's store settings (made with defaults the first time). */
    private static JsonObject config(State st, JsonObject user) {
        JsonObject config = st.find("freeBorrowStores", "storeId", State.str(user, "storeId"));
        if (config == null) {
            config = new JsonObject();
            config.addProperty("storeId", State.num(user, "storeId", 0));
            config.addProperty("status", 0);
            config.addProperty("openingTime", "09:00");
            config.addProperty("closingTime", "21:00");
            config.addProperty("qrcode", newCode());
            // Appended to the stored list, so the next lookup for this store finds it instead of
            // making another; a new store starts paused, open 09:00 to 21:00, with a fresh code.
            st.list("freeBorrowStores").add(config);
        }
        return config;
    }

    private static String qrcodeUrl(StubServer s, JsonObject config) {
        // The image route matches the path segment after this prefix against the stored code.
        return s.baseUrl() + "/scenic_store/store/qrcode/image/" + State.str(config, "qrcode");
    }

    private static String newCode() {
        // FBQ plus the first 12 hex digits of a random UUID, upper-cased, 15 characters in all;
        // those digits come before the UUID's version digit, so every one of them is random.
        return "FBQ" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
    }

    /** Minutes of the day of a "HH:mm" text, or -1. */
    private static int minutes(String hhmm) {
        // The pattern allows only hours 00–23 and minutes 00–59, so the parseInt calls below
        // cannot fail; null also gives -1.
        if (hhmm == null || !hhmm.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            return -1;
        }
        // E.g. "09:30" gives 9 × 60 + 30 = 570.
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    private static byte[] qrPng(String content) {
        try {
            // The encoder can return a matrix larger than 300 × 300 when the content needs more
            // modules, so the image takes the matrix's own size.
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            // Checked failures are rethrown unchecked, so qrPng can be called inside a handler
            // expression without a throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String storeName(State st, String storeId) {
        // A null id or an unknown store gives null, e.g. for rentStoreId before the hand-out.
        JsonObject store = storeId == null ? null : st.find("stores", "id", storeId);
        return store == null ? null : State.str(store, "storeName");
    }

    private static JsonObject ownOrder(State st, JsonObject user, String orderId) throws ApiError {
        JsonObject o = st.find("freeBorrowOrders", "id", orderId);
        // Checked against the merchant only, so any store of that merchant reaches the order;
        // another merchant's order looks missing.
        if (o == null || !State.eq(o, "merchantId", State.str(user, "merchantId"))) {
            throw new ApiError("1000104", "订单不存在");
        }
        return o;
    }

    /** Goods still with the customer: 待归还, or 逾期未还. */
    private static boolean outstanding(JsonObject o) {
        // An overdue order still out is recognised by orderSecStatus 61, whatever its orderStatus.
        return State.num(o, "orderStatus", 0) == 2 || State.num(o, "orderSecStatus", 0) == 61;
    }

    private static JsonObject outstandingOrder(State st, JsonObject user, String orderId) throws ApiError {
        JsonObject o = ownOrder(st, user, orderId);
        if (!outstanding(o)) {
            throw new ApiError("1000101", "订单不是待归还状态");
        }
        return o;
    }

    private static List<JsonObject> goods(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        // No orderGoodsList, or a value that is not an array, gives an empty list; the elements
        // are the stored objects, not copies.
        if (o.has("orderGoodsList") && o.get("orderGoodsList").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean matches(JsonObject o, String search) {
        // Case-sensitive substring match on order number, customer name and phone, then on each
        // goods name; e.g. searching 伞 finds an order with goods 雨伞.
        for (String f : new String[]{"orderNum", "aliUserName", "aliUserPhone"}) {
            String v = State.str(o, f);
            if (v != null && v.contains(search)) {
                return true;
            }
        }
        for (JsonObject g : goods(o)) {
            String v = State.str(g, "goodsName");
            if (v != null && v.contains(search)) {
                return true;
            }
        }
        return false;
    }

    private static double guarantee(JsonObject o) {
        double sum = 0;
        for (JsonObject g : goods(o)) {
            // Guarantee per piece times pieces: 2 × 50.00 + 1 × 100.00 = 200.00.
            sum += State.dbl(g, "guaranteeAmount", 0) * State.num(g, "goodsNum", 0);
        }
        return State.round(sum);
    }

    /**
     * Rent: the stored total once returned; while out, each goods charged per started rent unit since the hand-out
     * (e.g. 2.00 per 1 hour, out 2.5 hours: 6.00); 0 before the hand-out and for goods free of rent.
     */
    private static double rent(JsonObject o) {
        // A stored total is used only after the return; before that, even a seeded totalRentAmount
        // is ignored and the charge is recomputed.
        if (o.has("totalRentAmount") && State.num(o, "returnTime", 0) > 0) {
            return State.dbl(o, "totalRentAmount", 0);
        }
        long rentTime = State.num(o, "rentTime", 0);
        // Not handed out yet, so nothing is charged.
        if (rentTime <= 0) {
            return 0;
        }
        // Clamped at 0, so a rentTime later than now cannot give a negative duration.
        long elapsed = Math.max(0, State.now() - rentTime);
        double sum = 0;
        for (JsonObject g : goods(o)) {
            // Order goods lines use rentUnit and rentAmount, not the unit and rentAmt fields of
            // the goods records.
            double unitHours = State.dbl(g, "rentUnit", 0);
            if (State.num(g, "rentStatus", 0) == 0 || unitHours <= 0) {
                continue;
            }
            // At least one unit is charged even right after the hand-out; with a 2-hour unit, 2 h
            // 1 min out gives ceil(121 / 120) = 2 units.
            long units = Math.max(1, (long) Math.ceil(elapsed / (unitHours * HOUR)));
            sum += State.dbl(g, "rentAmount", 0) * units * State.num(g, "goodsNum", 0);
        }
        return State.round(sum);
    }

    /** The damage charge may take what the guarantee leaves after the rent. */
    private static double maxDamage(JsonObject o) {
        // E.g. guarantee 200.00 and rent 6.00 leave 194.00; once the rent passes the guarantee,
        // the limit stays 0.
        return State.round(Math.max(0, guarantee(o) - rent(o)));
    }
}
