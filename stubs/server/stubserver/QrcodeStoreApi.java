/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "qrcode-store-employee": payment QR codes,
 * cloud speakers, stores, employees.
 *
 * Collections used: qrcodes {id, merchantId, storeId, storeUserId, qrcodeName, amount (0: no fixed amount), detail,
 * enable (0 enabled, 1 disabled), qrcodeUrl, templateStyle, createTime}, qrcodeBlanks {content, qrcodeId} (pre-printed
 * codes that activation binds), cloudSpeakers {id, qrcodeId, deviceNum, status (1 enabled, 0 disabled)},
 * regions {name, value, children[{name, value}]} (the province/city table), and the core's stores and users
 * (employees are users of type 1 store manager / 2 clerk, so a new employee can log in).
 *
 * Roles: the plain paths serve the merchant (type 0, all stores of its merchant), the "store-" paths a store
 * manager (type 1, its own store only); anyone else is refused.
 *
 * Enable / disable of QR codes, stores and employees: the app posts to ".../enable" for a row whose enable flag is 0
 * (enabled, its menu reads 禁用) and to ".../disable" for a row whose flag is 1, then reports 禁用成功 / 启用成功 for
 * those two cases. So the paths name the flag the item has when the request is sent: ".../enable" takes an enabled
 * item out of use (enable = 1) and ".../disable" puts a disabled one back (enable = 0). The cloud speaker's
 * app/audio/qrcode/enable and /disable are named by the result (status 1 / 0), as the speaker screen uses them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class QrcodeStoreApi {

    private QrcodeStoreApi() {
    }

    static void register(final StubServer s) {
        final State st = s.state();

        // ------------------------------------------------------------------ QR codes

        // 二维码列表：storeId(-1 全部), storeUserId(-1 全部), enable(-1 全部), qrcodeName(模糊), page
        s.route("/qrcode/app/search", req -> qrcodeSearch(st, req, req.userOfType(0)));
        s.route("/qrcode/app/store-search", req -> qrcodeSearch(st, req, req.userOfType(1)));

        // 二维码可归属的员工：data.storeUserRealnameDto[]{storeUserId, realname}，没有员工时为空
        s.route("/qrcode/app/search-user-realname", req -> {
            JsonObject user = req.userOfType(0);
            long storeId = req.longParam("storeId", -1);
            return realnames(st, user, storeId == -1 ? null : ownStore(st, user, storeId));
        });
        s.route("/qrcode/app/store-search-user-realname", req -> {
            JsonObject user = req.userOfType(1);
            return realnames(st, user, st.find("stores", "id", State.str(user, "storeId")));
        });

        // 二维码启用/禁用：form qrcodeId（见文件头：路径名是二维码当前的状态）
        s.route("/qrcode/app/enable", req -> setEnable(ownQrcode(st, req.userOfType(0), req.required("qrcodeId")), 1));
        s.route("/qrcode/app/disable", req -> setEnable(ownQrcode(st, req.userOfType(0), req.required("qrcodeId")), 0));
        s.route("/qrcode/app/store-enable", req -> setEnable(ownQrcode(st, req.userOfType(1), req.required("qrcodeId")), 1));
        s.route("/qrcode/app/store-disable", req -> setEnable(ownQrcode(st, req.userOfType(1), req.required("qrcodeId")), 0));

        // 二维码详情：form id → data{id, qrcodeUrl, qrcodeName, amount, realname, enable, enableText, detail, storeName,
        // streUserId, storeId, templateStyle, logoUrl}
        s.route("/qrcode/app/info", req -> qrcodeInfo(st, ownQrcode(st, req.userOfType(0), req.required("id"))));
        s.route("/qrcode/app/store-info", req -> qrcodeInfo(st, ownQrcode(st, req.userOfType(1), req.required("id"))));

        // 新增/修改二维码：form storeId（商户）, storeUserId, qrcodeName, amount, detail；修改另有 id, enable
        s.route("/qrcode/app/create", req -> {
            JsonObject user = req.userOfType(0);
            JsonObject store = ownStore(st, user, req.longParam("storeId", -1));
            return saveQrcode(st, req, user, store, null);
        });
        s.route("/qrcode/app/store-create", req -> {
            JsonObject user = req.userOfType(1);
            return saveQrcode(st, req, user, st.find("stores", "id", State.str(user, "storeId")), null);
        });
        s.route("/qrcode/app/edit", req -> {
            JsonObject user = req.userOfType(0);
            JsonObject code = ownQrcode(st, user, req.required("id"));
            JsonObject store = ownStore(st, user, req.longParam("storeId", State.num(code, "storeId", -1)));
            return saveQrcode(st, req, user, store, code);
        });
        s.route("/qrcode/app/store-edit", req -> {
            JsonObject user = req.userOfType(1);
            JsonObject code = ownQrcode(st, user, req.required("id"));
            return saveQrcode(st, req, user, st.find("stores", "id", State.str(user, "storeId")), code);
        });

        // 激活空码：JSON {storeId, storeUserId, name, amount, detail, type, content}；content 是扫到的预印二维码内容
        s.route("/app/qrcode/activate", req -> {
            JsonObject user = req.user();
            long type = State.num(user, "type", -1);
            String content = req.param("content", "").trim();
            JsonObject blank = st.find("qrcodeBlanks", "content", content);
            if (content.isEmpty() || blank == null) {
                throw new ApiError("200010", "无效的二维码，请扫描未激活的收款码");
            }
            if (blank.has("qrcodeId") && !blank.get("qrcodeId").isJsonNull()) {
                throw new ApiError("200011", "该二维码已被激活");
            }
            JsonObject store;
            if (type == 0) {
                if (!req.has("storeId")) {
                    throw new ApiError("200012", "请选择门店");
                }
                store = ownStore(st, user, req.longParam("storeId", -1));
            } else if (type == 1) {
                store = st.find("stores", "id", State.str(user, "storeId"));
            } else {
                throw ApiError.noRight();
            }
            JsonObject code = newQrcode(st, user, store, content);
            code.addProperty("qrcodeName", req.param("name", ""));
            code.add("amount", amount(amountParam(req.param("amount"))));
            code.addProperty("detail", req.param("detail", ""));
            code.addProperty("storeUserId", employeeOf(st, store, req.longParam("storeUserId", 0)));
            st.insert("qrcodes", code);
            blank.addProperty("qrcodeId", State.num(code, "id", 0));
            blank.addProperty("activateTime", State.nowText());
            return null;
        });

        // ------------------------------------------------------------------ cloud speakers (JSON bodies)

        // 二维码绑定的设备：{qrcodeId, page.pageNO, page.everyPageCount} → data{audioList[]{id, deviceNum}, page}
        s.route("/app/audio/qrcode/search", req -> {
            JsonObject code = qrcodeOfUser(st, req.user(), req.required("qrcodeId"));
            List<JsonObject> list = st.where("cloudSpeakers", "qrcodeId", State.str(code, "id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : list) {
                rows.add(State.pick(o, "id", "deviceNum", "status"));
            }
            return State.page(rows, req, "audioList");
        });

        // 二维码的云音箱：{qrcodeId} → data{id, deviceNum, status}，没有绑定时无 data
        s.route("/app/audio/qrcode/detail", req -> {
            JsonObject code = qrcodeOfUser(st, req.user(), req.required("qrcodeId"));
            JsonObject bound = st.find("cloudSpeakers", "qrcodeId", State.str(code, "id"));
            return bound == null ? null : speaker(bound);
        });

        // 设备已绑定的二维码：{offset, deviceNum} → data{qrcodeNames[]}
        s.route("/app/audio/qrcode/binding-info", req -> {
            req.user();
            String deviceNum = req.required("deviceNum").trim();
            JsonArray names = new JsonArray();
            for (JsonObject o : st.where("cloudSpeakers", "deviceNum", deviceNum)) {
                JsonObject code = st.find("qrcodes", "id", State.str(o, "qrcodeId"));
                if (code != null) {
                    names.add(State.str(code, "qrcodeName"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("qrcodeNames", names);
            return data;
        });

        // 绑定设备：{qrcodeId, deviceNum, status} → data{id}
        s.route("/app/audio/qrcode/binding", req -> {
            JsonObject code = qrcodeOfUser(st, req.user(), req.required("qrcodeId"));
            String deviceNum = req.required("deviceNum").trim();
            for (JsonObject o : st.where("cloudSpeakers", "qrcodeId", State.str(code, "id"))) {
                if (deviceNum.equalsIgnoreCase(State.str(o, "deviceNum"))) {
                    throw new ApiError("200020", "该设备已绑定此二维码");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("qrcodeId", State.num(code, "id", 0));
            o.addProperty("deviceNum", deviceNum);
            o.addProperty("status", req.intParam("status", 1) == 0 ? 0 : 1);
            o.addProperty("createTime", State.nowText());
            st.insert("cloudSpeakers", o);
            JsonObject data = new JsonObject();
            data.addProperty("id", State.num(o, "id", 0));
            return data;
        });

        // 修改设备号：{id, deviceNum}
        s.route("/app/audio/qrcode/edit", req -> {
            JsonObject o = speakerOfUser(st, req.user(), req.required("id"));
            o.addProperty("deviceNum", req.required("deviceNum").trim());
            return null;
        });

        // 启用/禁用设备：{id}
        s.route("/app/audio/qrcode/enable", req -> {
            speakerOfUser(st, req.user(), req.required("id")).addProperty("status", 1);
            return null;
        });
        s.route("/app/audio/qrcode/disable", req -> {
            speakerOfUser(st, req.user(), req.required("id")).addProperty("status", 0);
            return null;
        });

        // 解绑设备：{id}
        s.route("/app/audio/qrcode/delete", req -> {
            st.remove("cloudSpeakers", speakerOfUser(st, req.user(), req.required("id")));
            return null;
        });

        // ------------------------------------------------------------------ stores

        // 门店列表：storeName(模糊), city, province(-1 全部), enable(-1 全部), page
        // → data{page, storeSearchDto[]{id, storeName, storeLogo, mobilePhone, enable, storeNo}}
        s.route("/store/app/search", req -> {
            JsonObject user = req.userOfType(0);
            String name = req.param("storeName", "").trim();
            long city = req.longParam("city", -1);
            long province = req.longParam("province", -1);
            long enable = req.longParam("enable", -1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject store : stores(st, user)) {
                if ((name.isEmpty() || text(store, "storeName").contains(name))
                        && (city == -1 || State.num(store, "city", -2) == city)
                        && (province == -1 || State.num(store, "province", -2) == province)
                        && (enable == -1 || State.num(store, "enable", 0) == enable)) {
                    JsonObject row = State.pick(store, "id", "storeName", "storeLogo", "enable");
                    row.addProperty("mobilePhone", text(store, "mobilePhone"));
                    row.addProperty("storeNo", text(store, "storeNo"));
                    rows.add(row);
                }
            }
            return State.page(newestFirst(rows), req, "storeSearchDto");
        });

        // 门店所在城市：data.districtDto[]{city, province, cityName, provinceName}
        s.route("/store/app/obtain-district", req -> {
            JsonObject user = req.userOfType(0);
            Map<String, JsonObject> cities = new LinkedHashMap<>();
            for (JsonObject store : stores(st, user)) {
                if (store.has("city") && !cities.containsKey(State.str(store, "city"))) {
                    cities.put(State.str(store, "city"), State.pick(store, "city", "province", "cityName", "provinceName"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("districtDto", State.toArray(new ArrayList<>(cities.values())));
            return data;
        });

        s.route("/store/app/enable", req -> setEnable(ownStore(st, req.userOfType(0), req.longParam("storeId", -1)), 1));
        s.route("/store/app/disable", req -> setEnable(ownStore(st, req.userOfType(0), req.longParam("storeId", -1)), 0));

        // 门店详情：form storeId
        s.route("/store/app/info", req -> {
            JsonObject store = ownStore(st, req.userOfType(0), req.longParam("storeId", -1));
            JsonObject data = State.pick(store, "storeName", "mobilePhone", "storeNo", "goodsDescription", "storeLogo",
                    "createTime", "enable");
            data.addProperty("employees", st.where("users", "storeId", State.str(store, "id")).size());
            JsonObject code = store.has("qrcodeId") ? st.find("qrcodes", "id", State.str(store, "qrcodeId")) : null;
            if (code != null) {
                data.addProperty("qrcodeId", State.str(code, "id"));
                data.addProperty("qrcodeName", State.str(code, "qrcodeName"));
                data.addProperty("qrcodeUrl", State.str(code, "qrcodeUrl"));
                data.addProperty("templateStyle", State.str(code, "templateStyle"));
            }
            data.add("storeAddressDto", State.pick(store, "address", "province", "city", "latitude", "longitude", "addrNote"));
            return data;
        });

        // 省市表：data[]{name, value, children[]{name, value}}
        s.route("/cities/app/search-provinces-and-cities", req -> {
            req.user();
            return State.toArray(st.list("regions"));
        });

        // 新增/修改门店：form id（修改）, storeName, storeNo, mobilePhone, storeLogo, goodsDescription, enable, province,
        // city, address, latitude, longitude, addrNote, qrcodeId（修改时，选门店的二维码）
        s.route("/store/app/create", req -> saveStore(st, req, req.userOfType(0), null));
        s.route("/store/app/edit", req -> {
            JsonObject user = req.userOfType(0);
            return saveStore(st, req, user, ownStore(st, user, req.longParam("id", -1)));
        });

        // 选择门店：form storeName(模糊) → data{城市名: [{storeName, city, mobilePhone, storeId}]}
        s.route("/store/app/city-store-name", req -> {
            JsonObject user = req.user();
            String name = req.param("storeName", "").trim();
            List<JsonObject> mine;
            if (State.num(user, "type", -1) == 0) {
                mine = stores(st, user);
            } else {
                mine = st.where("stores", "id", State.str(user, "storeId"));
            }
            JsonObject data = new JsonObject();
            for (JsonObject store : mine) {
                if (!name.isEmpty() && !text(store, "storeName").contains(name)) {
                    continue;
                }
                String city = State.str(store, "cityName") == null ? "其他" : State.str(store, "cityName");
                if (!data.has(city)) {
                    data.add(city, new JsonArray());
                }
                JsonObject row = new JsonObject();
                row.addProperty("storeName", text(store, "storeName"));
                row.addProperty("city", city);
                row.addProperty("mobilePhone", text(store, "mobilePhone"));
                row.addProperty("storeId", State.num(store, "id", 0));
                data.getAsJsonArray(city).add(row);
            }
            return data;
        });

        // 门店的二维码（选门店二维码）：form storeId → data.searchQrcodeNameDto[]{qrcodeId, qrcodeName}
        s.route("/store/app/search-qrcode-name", req -> {
            JsonObject user = req.user();
            JsonObject store = State.num(user, "type", -1) == 0 ? ownStore(st, user, req.longParam("storeId", -1))
                    : st.find("stores", "id", State.str(user, "storeId"));
            if (store == null || !State.str(store, "id").equals(req.param("storeId", ""))) {
                throw ApiError.noRight();
            }
            JsonArray rows = new JsonArray();
            for (JsonObject code : st.where("qrcodes", "storeId", State.str(store, "id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("qrcodeId", State.num(code, "id", 0));
                row.addProperty("qrcodeName", text(code, "qrcodeName"));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("searchQrcodeNameDto", rows);
            return data;
        });

        // ------------------------------------------------------------------ employees (users of type 1 / 2)

        // 员工列表：storeId(-1 全部，商户), type(-1 全部，1 店长，2 店员), status(-1 全部), search(姓名或手机号), page
        s.route("/user/app/search", req -> employeeSearch(st, req, req.userOfType(0)));
        s.route("/user/app/store-search", req -> employeeSearch(st, req, req.userOfType(1)));

        // 启用/禁用员工：form storeUserId（见文件头）
        s.route("/user/app/enable", req -> setEnable(ownEmployee(st, req.userOfType(0), req.required("storeUserId")), 1));
        s.route("/user/app/disable", req -> setEnable(ownEmployee(st, req.userOfType(0), req.required("storeUserId")), 0));
        s.route("/user/app/store-enable", req -> setEnable(ownEmployee(st, req.userOfType(1), req.required("storeUserId")), 1));
        s.route("/user/app/store-disable", req -> setEnable(ownEmployee(st, req.userOfType(1), req.required("storeUserId")), 0));

        // 员工详情：form id → data.userStoreUserInfoDto
        s.route("/user/app/info", req -> employeeInfo(st, ownEmployee(st, req.userOfType(0), req.required("id"))));
        s.route("/user/app/store-info", req -> employeeInfo(st, ownEmployee(st, req.userOfType(1), req.required("id"))));

        // 新增员工：form realname, mobilePhone, sex, enable, type, storeId（商户）, username, password, portrait
        s.route("/user/app/create", req -> saveEmployee(st, req, req.userOfType(0), null));
        s.route("/user/app/store-create", req -> saveEmployee(st, req, req.userOfType(1), null));

        // 修改员工：form id 及要改的项（同上，没有 password）
        s.route("/user/app/edit", req -> {
            JsonObject user = req.userOfType(0);
            return saveEmployee(st, req, user, ownEmployee(st, user, req.required("id")));
        });
        s.route("/user/app/store-edit", req -> {
            JsonObject user = req.userOfType(1);
            return saveEmployee(st, req, user, ownEmployee(st, user, req.required("id")));
        });

        // 重置员工密码：form id, password
        s.route("/user/app/edit-password", req -> setPassword(req, ownEmployee(st, req.userOfType(0), req.required("id"))));
        s.route("/user/app/store-edit-password", req -> setPassword(req, ownEmployee(st, req.userOfType(1), req.required("id"))));
    }

    // ====================================================================== roles and ownership

    /** The stores of the caller's merchant. */
    private static List<JsonObject> stores(State st, JsonObject user) {
        return st.where("stores", "merchantId", State.str(user, "merchantId"));
    }

    /** A store of the caller's merchant (merchant) or the caller's own store (store manager). */
    private static JsonObject ownStore(State st, JsonObject user, long storeId) throws ApiError {
        JsonObject store = st.find("stores", "id", storeId);
        if (store == null || !State.eq(store, "merchantId", State.str(user, "merchantId"))) {
            throw new ApiError("200002", "门店不存在");
        }
        if (State.num(user, "type", -1) == 1 && !State.eq(user, "storeId", storeId)) {
            throw ApiError.noRight();
        }
        return store;
    }

    /** A QR code the caller may manage: any of its merchant (merchant), or of its own store (store manager). */
    private static JsonObject ownQrcode(State st, JsonObject user, String id) throws ApiError {
        JsonObject code = st.find("qrcodes", "id", id);
        if (code == null || !State.eq(code, "merchantId", State.str(user, "merchantId"))) {
            throw new ApiError("200003", "二维码不存在");
        }
        if (State.num(user, "type", -1) == 1 && !State.eq(code, "storeId", State.str(user, "storeId"))) {
            throw ApiError.noRight();
        }
        return code;
    }

    /** ownQrcode for the merchant and store manager; any other role is refused. */
    private static JsonObject qrcodeOfUser(State st, JsonObject user, String id) throws ApiError {
        long type = State.num(user, "type", -1);
        if (type != 0 && type != 1) {
            throw ApiError.noRight();
        }
        return ownQrcode(st, user, id);
    }

    /** A cloud speaker binding of a QR code the caller may manage. */
    private static JsonObject speakerOfUser(State st, JsonObject user, String id) throws ApiError {
        JsonObject o = st.find("cloudSpeakers", "id", id);
        if (o == null) {
            throw new ApiError("200021", "设备未绑定");
        }
        qrcodeOfUser(st, user, State.str(o, "qrcodeId"));
        return o;
    }

    /** An employee (type 1/2) the caller may manage: of its merchant (merchant), a clerk of its store (manager). */
    private static JsonObject ownEmployee(State st, JsonObject user, String id) throws ApiError {
        JsonObject e = st.find("users", "id", id);
        long type = State.num(e, "type", -1);
        if (e == null || (type != 1 && type != 2) || !State.eq(e, "merchantId", State.str(user, "merchantId"))) {
            throw new ApiError("200004", "员工不存在");
        }
        if (State.num(user, "type", -1) == 1 && (type != 2 || !State.eq(e, "storeId", State.str(user, "storeId")))) {
            throw ApiError.noRight();
        }
        return e;
    }

    /** The id of an employee of the store (0: none, or not of this store). */
    private static long employeeOf(State st, JsonObject store, long storeUserId) {
        JsonObject e = storeUserId > 0 ? st.find("users", "id", storeUserId) : null;
        if (e == null || store == null || !State.eq(e, "storeId", State.str(store, "id"))) {
            return 0;
        }
        return storeUserId;
    }

    private static Object setEnable(JsonObject item, int enable) {
        item.addProperty("enable", enable);
        return null;
    }

    // ====================================================================== QR codes

    private static Object qrcodeSearch(State st, Req req, JsonObject user) {
        long storeId = State.num(user, "type", -1) == 1 ? State.num(user, "storeId", -2) : req.longParam("storeId", -1);
        long storeUserId = req.longParam("storeUserId", -1);
        long enable = req.longParam("enable", -1);
        String name = req.param("qrcodeName", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject code : st.where("qrcodes", "merchantId", State.str(user, "merchantId"))) {
            if ((storeId == -1 || State.num(code, "storeId", -2) == storeId)
                    && (storeUserId == -1 || State.num(code, "storeUserId", 0) == storeUserId)
                    && (enable == -1 || State.num(code, "enable", 0) == enable)
                    && (name.isEmpty() || text(code, "qrcodeName").contains(name))) {
                JsonObject row = State.pick(code, "id", "enable", "templateStyle", "logoUrl");
                row.addProperty("qrcodeUrl", text(code, "qrcodeUrl"));
                row.addProperty("qrcodeName", text(code, "qrcodeName"));
                row.add("amount", amount(State.dbl(code, "amount", 0)));
                JsonObject e = st.find("users", "id", State.str(code, "storeUserId"));
                if (e != null) {
                    row.addProperty("realname", State.str(e, "realname"));
                }
                JsonObject store = st.find("stores", "id", State.str(code, "storeId"));
                if (store != null) {
                    row.addProperty("storeName", State.str(store, "storeName"));
                }
                rows.add(row);
            }
        }
        return State.page(newestFirst(rows), req, "qrcodeSearchDto");
    }

    private static Object realnames(State st, JsonObject user, JsonObject store) {
        JsonArray rows = new JsonArray();
        for (JsonObject e : st.where("users", "merchantId", State.str(user, "merchantId"))) {
            long type = State.num(e, "type", -1);
            if ((type == 1 || type == 2) && (store == null || State.eq(e, "storeId", State.str(store, "id")))) {
                JsonObject row = new JsonObject();
                row.addProperty("storeUserId", State.num(e, "id", 0));
                row.addProperty("realname", State.str(e, "realname"));
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        if (rows.size() > 0) {
            data.add("storeUserRealnameDto", rows);
        }
        return data;
    }

    private static Object qrcodeInfo(State st, JsonObject code) {
        JsonObject data = State.pick(code, "id", "qrcodeUrl", "qrcodeName", "enable", "detail", "storeId", "templateStyle",
                "logoUrl");
        data.add("amount", amount(State.dbl(code, "amount", 0)));
        data.addProperty("enableText", State.num(code, "enable", 0) == 0 ? "启用" : "禁用");
        data.addProperty("streUserId", State.num(code, "storeUserId", 0));
        JsonObject e = st.find("users", "id", State.str(code, "storeUserId"));
        if (e != null) {
            data.addProperty("realname", State.str(e, "realname"));
        }
        JsonObject store = st.find("stores", "id", State.str(code, "storeId"));
        if (store != null) {
            data.addProperty("storeName", State.str(store, "storeName"));
        }
        return data;
    }

    /** Creates (code == null) or edits a QR code of the store from the form. */
    private static Object saveQrcode(State st, Req req, JsonObject user, JsonObject store, JsonObject code)
            throws ApiError {
        String name = req.param("qrcodeName", "").trim();
        if (name.isEmpty()) {
            throw new ApiError("200005", "请填写二维码名称");
        }
        double amount = amountParam(req.param("amount"));
        if (amount < 0 || amount >= 99000) {
            throw new ApiError("200006", "金额不正确");
        }
        if (code == null) {
            // 新建的收款码内容：HFPAY-QR- 加随机编号（预印的空码激活后用空码自己的内容）
            code = newQrcode(st, user, store, "HFPAY-QR-"
                    + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
            st.insert("qrcodes", code);
        } else if (req.has("enable")) {
            code.addProperty("enable", req.intParam("enable", 0) == 0 ? 0 : 1);
        }
        code.addProperty("storeId", State.num(store, "id", 0));
        code.addProperty("qrcodeName", name);
        code.add("amount", amount(amount));
        code.addProperty("detail", req.param("detail", ""));
        code.addProperty("storeUserId", employeeOf(st, store, req.longParam("storeUserId", 0)));
        return null;
    }

    private static JsonObject newQrcode(State st, JsonObject user, JsonObject store, String url) {
        JsonObject code = new JsonObject();
        code.addProperty("id", st.nextId("qrcodes"));
        code.addProperty("merchantId", State.num(user, "merchantId", 0));
        code.addProperty("storeId", State.num(store, "id", 0));
        code.addProperty("enable", 0);
        code.addProperty("qrcodeUrl", url);
        code.addProperty("templateStyle", 0);
        code.addProperty("createTime", State.nowText());
        return code;
    }

    /** The amount sent ("" or missing: 0, no fixed amount); a text that is no number is refused. */
    private static double amountParam(String text) throws ApiError {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("200006", "金额不正确");
        }
    }

    /** An amount as the platform sends it: whole amounts without decimals ("0" means no fixed amount). */
    private static JsonElement amount(double value) {
        double cents = Math.round(value * 100) / 100.0;
        return cents == Math.rint(cents) ? new com.google.gson.JsonPrimitive((long) cents)
                : new com.google.gson.JsonPrimitive(cents);
    }

    private static JsonObject speaker(JsonObject o) {
        JsonObject data = new JsonObject();
        data.addProperty("id", State.str(o, "id"));
        data.addProperty("deviceNum", State.str(o, "deviceNum"));
        data.addProperty("status", State.str(o, "status"));
        return data;
    }

    // ====================================================================== stores

    /** Creates (store == null) or edits a store of the merchant from the form. */
    private static Object saveStore(State st, Req req, JsonObject user, JsonObject store) throws ApiError {
        boolean create = store == null;
        if (create) {
            store = new JsonObject();
            store.addProperty("merchantId", State.num(user, "merchantId", 0));
            store.addProperty("createTime", State.nowText());
        }
        String name = req.param("storeName", create ? "" : text(store, "storeName")).trim();
        String storeNo = req.param("storeNo", create ? "" : text(store, "storeNo")).trim();
        if (name.isEmpty() || storeNo.isEmpty()) {
            throw new ApiError("200007", "门店名称和门店编号不能为空");
        }
        for (JsonObject other : stores(st, user)) {
            if (other != store && storeNo.equals(State.str(other, "storeNo"))) {
                throw new ApiError("200008", "门店编号已存在");
            }
        }
        if (req.has("province") || req.has("city")) {
            JsonObject province = region(st.list("regions"), req.param("province", ""));
            JsonObject city = province == null ? null : region(children(province), req.param("city", ""));
            if (city == null) {
                throw new ApiError("200009", "省市不正确");
            }
            store.addProperty("province", State.num(province, "value", 0));
            store.addProperty("provinceName", State.str(province, "name"));
            store.addProperty("city", State.num(city, "value", 0));
            store.addProperty("cityName", State.str(city, "name"));
        }
        if (req.has("qrcodeId")) {
            JsonObject code = st.find("qrcodes", "id", req.param("qrcodeId"));
            if (create || code == null || !State.eq(code, "storeId", State.str(store, "id"))) {
                throw new ApiError("200003", "二维码不存在");
            }
            store.addProperty("qrcodeId", State.num(code, "id", 0));
        }
        store.addProperty("storeName", name);
        store.addProperty("storeNo", storeNo);
        for (String f : new String[]{"mobilePhone", "storeLogo", "goodsDescription", "address", "latitude", "longitude",
                "addrNote"}) {
            if (req.param(f) != null) {
                store.addProperty(f, req.param(f));
            }
        }
        store.addProperty("enable", req.intParam("enable", (int) State.num(store, "enable", 0)) == 0 ? 0 : 1);
        if (create) {
            st.insert("stores", store);
        }
        return null;
    }

    private static JsonObject region(List<JsonObject> list, String value) {
        for (JsonObject o : list) {
            if (State.eq(o, "value", value)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> children(JsonObject province) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement c = province.get("children");
        if (c != null && c.isJsonArray()) {
            for (JsonElement e : c.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ====================================================================== employees

    private static Object employeeSearch(State st, Req req, JsonObject user) {
        boolean manager = State.num(user, "type", -1) == 1;
        long storeId = manager ? State.num(user, "storeId", -2) : req.longParam("storeId", -1);
        long type = manager ? 2 : req.longParam("type", -1);
        long status = req.longParam("status", -1);
        String search = req.param("search", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : st.where("users", "merchantId", State.str(user, "merchantId"))) {
            long t = State.num(e, "type", -1);
            if ((t == 1 || t == 2)
                    && (type == -1 || t == type)
                    && (storeId == -1 || State.num(e, "storeId", -2) == storeId)
                    && (status == -1 || State.num(e, "enable", 0) == status)
                    && (search.isEmpty() || text(e, "realname").contains(search) || text(e, "mobilePhone").contains(search))) {
                JsonObject row = State.pick(e, "id", "realname", "mobilePhone", "type", "enable", "portrait");
                JsonObject store = st.find("stores", "id", State.str(e, "storeId"));
                if (store != null) {
                    row.addProperty("storeName", State.str(store, "storeName"));
                }
                rows.add(row);
            }
        }
        return State.page(newestFirst(rows), req, "userSearchDto");
    }

    private static Object employeeInfo(State st, JsonObject e) {
        JsonObject dto = State.pick(e, "id", "enable", "sex", "storeId", "type", "mobilePhone", "portrait", "realname",
                "username");
        JsonObject store = st.find("stores", "id", State.str(e, "storeId"));
        if (store != null) {
            dto.addProperty("storeName", State.str(store, "storeName"));
        }
        JsonObject data = new JsonObject();
        data.add("userStoreUserInfoDto", dto);
        return data;
    }

    /** Creates (e == null) or edits an employee: a user that logs in with username / password. */
    private static Object saveEmployee(State st, Req req, JsonObject user, JsonObject e) throws ApiError {
        boolean create = e == null;
        boolean manager = State.num(user, "type", -1) == 1;
        if (create) {
            e = new JsonObject();
            e.addProperty("merchantId", State.num(user, "merchantId", 0));
            e.addProperty("editUsernameCount", 0);
            e.addProperty("createTime", State.nowText());
            for (String f : new String[]{"realname", "mobilePhone", "sex", "type", "username", "password"}) {
                req.required(f);
            }
        }
        long type = req.longParam("type", State.num(e, "type", -1));
        if (type != 1 && type != 2 || manager && type != 2) {
            throw new ApiError("200013", "员工职位不正确");
        }
        JsonObject store;
        if (manager) {
            store = st.find("stores", "id", State.str(user, "storeId"));
        } else if (req.has("storeId") || create) {
            store = ownStore(st, user, req.longParam("storeId", -1));
        } else {
            store = st.find("stores", "id", State.str(e, "storeId"));
        }
        String username = req.param("username", State.str(e, "username")).trim();
        JsonObject other = st.find("users", "username", username);
        if (other != null && other != e) {
            throw new ApiError("100005", "账号已存在");
        }
        for (String f : new String[]{"realname", "mobilePhone", "portrait", "password"}) {
            if (req.has(f)) {
                e.addProperty(f, req.param(f));
            }
        }
        if (req.has("sex")) {
            e.addProperty("sex", req.intParam("sex", 0) == 1 ? 1 : 0);
        }
        if (req.has("enable") || create) {
            e.addProperty("enable", req.intParam("enable", 0) == 0 ? 0 : 1);
        }
        e.addProperty("username", username);
        e.addProperty("type", type);
        e.addProperty("storeId", State.num(store, "id", 0));
        if (create) {
            st.insert("users", e);
        }
        return null;
    }

    private static Object setPassword(Req req, JsonObject e) throws ApiError {
        String password = req.required("password");
        if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            throw new ApiError("200014", "请输入6-16位字母+数字组合");
        }
        e.addProperty("password", password);
        return null;
    }

    // ====================================================================== helpers

    /** The field as text, "" when absent. */
    private static String text(JsonObject o, String field) {
        String v = State.str(o, field);
        return v == null ? "" : v;
    }

    /** The rows, largest id first (the newest first). */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(State.num(b, "id", 0), State.num(a, "id", 0));
            }
        });
        return out;
    }
}
