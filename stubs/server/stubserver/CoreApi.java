/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "core": password login and tokens,
 * the SMS code request and the SMS-code login (with the platform agreement page), role functions (menu
 * permissions), the account's own details, app version report,
 * logout, token refresh, the forced account/password reset, the four forgot-password steps, the ticket
 * (print) settings, the app's version file and package, and file upload (/main/app/upload-file, used by
 * the store logo and the portrait).
 * Collections used: users, merchants, stores, tokens, roleFunctions, smsCodes, uploads; settings: printConfig,
 * appVersion, agreement.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class CoreApi {

    /** Where useAsAppHost() points haifu.versionUrl / haifu.newPackageUrl. */
    static final String VERSION_PATH = "/install/android/version.json";
    static final String APK_PATH = "/install/android/app-release.apk";
    /** The platform agreement page named in the code login's answer. */
    static final String AGREEMENT_PATH = "/agreement.html";

    /** A token lives this long; /main/refresh-token-expire extends it. */
    static final long TOKEN_LIFE = 7L * 24 * 3600 * 1000;
    /** An SMS code may be asked for once a minute and is good for ten minutes. */
    static final long CODE_INTERVAL = 60L * 1000;
    static final long CODE_LIFE = 10L * 60 * 1000;

    private static final Random RANDOM = new Random();

    private CoreApi() {
    }

    static void register(final StubServer s) {
        final State st = s.state();

        // 账号密码登录：form username, password, cid, macCode, deviceType → data = token
        s.route("/main/app/login", req -> {
            String username = req.param("username", "").trim();
            String password = req.param("password", "");
            JsonObject user = st.find("users", "username", username);
            if (username.isEmpty() || user == null || !password.equals(State.str(user, "password"))) {
                throw new ApiError("100001", "用户名或密码错误");
            }
            return State.str(issueToken(st, user, req), "token");
        });

        // 验证码登录：form username(手机号或账号), code(/tel-code 发出的验证码), cid, macCode, version, deviceType
        // → data{token, url(平台服务协议), agreed(是否已同意协议)}
        s.route("/main/app/code-login", req -> {
            String username = req.param("username", "").trim();
            JsonObject user = st.find("users", "mobilePhone", username);
            if (user == null) {
                user = st.find("users", "username", username);
            }
            if (username.isEmpty() || user == null) {
                throw new ApiError("100012", "账号不存在");
            }
            JsonObject code = validCode(st, State.str(user, "mobilePhone"), req.param("code", "").trim(), "login");
            JsonObject token = issueToken(st, user, req);
            code.addProperty("used", true);
            JsonObject data = new JsonObject();
            data.addProperty("token", State.str(token, "token"));
            data.addProperty("url", s.baseUrl() + AGREEMENT_PATH);
            data.addProperty("agreed", "true".equals(State.str(user, "agreed")));
            return data;
        });

        // 平台服务协议（网页，不经信封）
        s.route(AGREEMENT_PATH, req -> new Raw("text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>平台服务协议</title></head><body><h3>平台服务协议</h3>"
                        + "<p>" + State.str(st.obj("agreement"), "text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));

        // 获取短信验证码：form telephone
        s.route("/tel-code", req -> {
            String phone = req.param("telephone", "").trim();
            if (st.find("users", "mobilePhone", phone) == null) {
                throw new ApiError("100010", "手机号未注册");
            }
            issueCode(st, phone, "login");
            return null;
        });

        // 角色功能（菜单权限）：data[]{name, code, type}
        s.route("/main/app-component-list", req -> {
            JsonObject user = req.user();
            long type = State.num(user, "type", -1);
            JsonArray out = new JsonArray();
            for (JsonObject f : st.list("roleFunctions")) {
                JsonElement roles = f.get("roles");
                boolean mine = false;
                if (roles != null && roles.isJsonArray()) {
                    for (JsonElement r : roles.getAsJsonArray()) {
                        mine |= r.getAsLong() == type;
                    }
                }
                if (mine) {
                    out.add(State.pick(f, "name", "code", "type"));
                }
            }
            return out;
        });

        // 我的资料：data.mainSearchMyDetailsDto
        s.route("/main/app/search-my-details", req -> {
            JsonObject user = req.user();
            JsonObject dto = State.pick(user, "realname", "type", "editUsernameCount", "mobilePhone", "portraitUrl", "username");
            JsonObject merchant = st.find("merchants", "id", State.str(user, "merchantId"));
            dto.addProperty("merchantName", merchant == null ? "" : State.str(merchant, "merchantName"));
            if (State.num(user, "type", 0) != 0) {
                dto.addProperty("sex", State.num(user, "sex", 0));
                JsonObject store = st.find("stores", "id", State.str(user, "storeId"));
                String storeName = State.str(store, "storeName");
                dto.addProperty("storeName", storeName == null ? "" : storeName);
            }
            JsonObject data = new JsonObject();
            data.add("mainSearchMyDetailsDto", dto);
            return data;
        });

        // 同步app版本号：form version
        s.route("/main/synchronize-version", req -> {
            JsonObject user = req.user();
            user.addProperty("appVersion", req.required("version"));
            return null;
        });

        // 退出登录：令 token 失效（已失效的 token 也可退出）
        s.route("/main/logout", req -> {
            String token = req.token() == null ? "" : req.token().trim();
            JsonObject t = st.find("tokens", "token", token);
            if (t != null) {
                st.remove("tokens", t);
            }
            return null;
        });

        // token 续期
        s.route("/main/refresh-token-expire", req -> {
            req.user();
            JsonObject token = st.find("tokens", "token", req.token().trim());
            token.addProperty("expireTime", State.now() + TOKEN_LIFE);
            return null;
        });

        // 强制重置账号和密码：name(新账号), password(旧密码), newPassword, verifyPassword
        s.route("/main/app/force-edit-password", req -> {
            JsonObject user = req.user();
            String name = req.required("name").trim();
            String newPassword = req.required("newPassword");
            if (!req.param("password", "").equals(State.str(user, "password"))) {
                throw new ApiError("100003", "原密码错误");
            }
            if (!newPassword.equals(req.param("verifyPassword"))) {
                throw new ApiError("100004", "两次输入的新密码不一致");
            }
            JsonObject other = st.find("users", "username", name);
            if (other != null && other != user) {
                throw new ApiError("100005", "账号已存在");
            }
            if (!name.equals(State.str(user, "username"))) {
                user.addProperty("username", name);
                user.addProperty("editUsernameCount", State.num(user, "editUsernameCount", 0) + 1);
            }
            user.addProperty("password", newPassword);
            return null;
        });

        // 找回密码 1：form username → data = 绑定的手机号
        s.route("/main/forget-pwd/name-check", req -> {
            JsonObject user = st.find("users", "username", req.param("username", "").trim());
            if (user == null) {
                throw new ApiError("100006", "账号不存在");
            }
            return State.str(user, "mobilePhone");
        });

        // 找回密码 2a：form username, phone → 发送验证码
        s.route("/main/forget-pwd/phone-check", req -> {
            JsonObject user = st.find("users", "username", req.param("username", "").trim());
            String phone = req.param("phone", "").trim();
            if (user == null || !phone.equals(State.str(user, "mobilePhone"))) {
                throw new ApiError("100007", "手机号与账号不匹配");
            }
            issueCode(st, phone, "forget-pwd");
            return null;
        });

        // 找回密码 2b：form code, phone → 校验验证码
        s.route("/main/forget-pwd/code-check", req -> {
            validCode(st, req.param("phone", "").trim(), req.param("code", "").trim(), "forget-pwd");
            return null;
        });

        // 找回密码 3：form username, newPassword, verifyPassword, code, phone → 修改密码
        s.route("/main/forget-pwd/alter-paw", req -> {
            String phone = req.param("phone", "").trim();
            JsonObject code = validCode(st, phone, req.param("code", "").trim(), "forget-pwd");
            JsonObject user = st.find("users", "username", req.param("username", "").trim());
            if (user == null || !phone.equals(State.str(user, "mobilePhone"))) {
                throw new ApiError("100007", "手机号与账号不匹配");
            }
            String newPassword = req.required("newPassword");
            if (!newPassword.equals(req.param("verifyPassword"))) {
                throw new ApiError("100004", "两次输入的新密码不一致");
            }
            user.addProperty("password", newPassword);
            code.addProperty("used", true);
            return null;
        });

        // 小票打印设置及订单状态、入账方式等配置（PrintInfo）
        s.route("/app/config/ticketing/info", req -> {
            req.user();
            return st.get("printConfig");
        });

        // 新版本信息与安装包（不经信封）
        Handler version = req -> Raw.json(StubServer.GSON.toJson(st.get("appVersion")));
        s.route(VERSION_PATH, version);
        s.route("/android/version.json", version);
        Handler apk = req -> new Raw("application/vnd.android.package-archive", apk(State.str(st.obj("appVersion"), "version")));
        s.route(APK_PATH, apk);
        s.route("/android/app-release.apk", apk);

        // 上传文件（门店logo、头像）：multipart "file" → data{link, previewLink}
        s.route("/main/app/upload-file", req -> {
            req.user();
            Req.FilePart file = req.file("file");
            if (file == null || file.data.length == 0) {
                throw new ApiError("100011", "请选择文件");
            }
            String name = file.filename == null ? "file" : file.filename.replace('\\', '/');
            name = name.substring(name.lastIndexOf('/') + 1);
            JsonObject up = new JsonObject();
            long id = st.nextId("uploads");
            up.addProperty("id", id);
            up.addProperty("name", name);
            up.addProperty("contentType", file.contentType == null ? "application/octet-stream" : file.contentType);
            up.addProperty("content", Base64.getEncoder().encodeToString(file.data));
            String link = s.baseUrl() + "/files/" + id + "/" + name;
            up.addProperty("link", link);
            st.insert("uploads", up);
            JsonObject data = new JsonObject();
            data.addProperty("link", link);
            data.addProperty("previewLink", link);
            return data;
        });
        s.routePrefix("/files", req -> {
            String id = req.tail().contains("/") ? req.tail().substring(0, req.tail().indexOf('/')) : req.tail();
            JsonObject up = st.find("uploads", "id", id);
            if (up == null) {
                return Raw.notFound();
            }
            return new Raw(State.str(up, "contentType"), Base64.getDecoder().decode(State.str(up, "content")));
        });
    }

    /** The name printConfig gives value in its list listKey (configPayEnter: pay types, configPayStatus: order statuses); "" if none. */
    static String printConfigName(State st, String listKey, long value) {
        JsonObject config = st.obj("printConfig");
        JsonElement list = config == null ? null : config.get(listKey);
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (State.eq(e.getAsJsonObject(), "value", value)) {
                    return State.str(e.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /** Checks the account may log in and issues a token for it (collection "tokens"). */
    static JsonObject issueToken(State st, JsonObject user, Req req) throws ApiError {
        if (State.num(user, "enable", 0) != 0) {
            throw new ApiError("100002", "账号已被禁用");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("userId", State.num(user, "id", 0));
        token.addProperty("cid", req.param("cid", ""));
        token.addProperty("macCode", req.param("macCode", ""));
        token.addProperty("deviceType", req.param("deviceType", ""));
        token.addProperty("createTime", State.nowText());
        token.addProperty("expireTime", State.now() + TOKEN_LIFE);
        st.insert("tokens", token);
        return token;
    }

    /** Issues a 4-digit code for the phone (at most once a minute) and keeps it in "smsCodes". */
    static JsonObject issueCode(State st, String phone, String purpose) throws ApiError {
        long now = State.now();
        for (JsonObject c : st.where("smsCodes", "phone", phone)) {
            if (purpose.equals(State.str(c, "purpose")) && now - State.num(c, "sendTime", 0) < CODE_INTERVAL) {
                throw new ApiError("100008", "获取验证码太频繁请稍后获取");
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        code.addProperty("purpose", purpose);
        code.addProperty("sendTime", now);
        code.addProperty("used", false);
        st.insert("smsCodes", code);
        // The code is only printed to standard output here and no text message is sent, whereas
        // the platform's server delivers the code to the phone by SMS.
        System.out.println("[stub-server] SMS code for " + phone + " (" + purpose + "): " + State.str(code, "code"));
        return code;
    }

    /** The latest unused, unexpired code of the phone for the purpose, when it equals the given one. */
    static JsonObject validCode(State st, String phone, String code, String purpose) throws ApiError {
        List<JsonObject> codes = st.where("smsCodes", "phone", phone);
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject c = codes.get(i);
            if (purpose.equals(State.str(c, "purpose"))) {
                boolean fresh = State.now() - State.num(c, "sendTime", 0) <= CODE_LIFE;
                if (fresh && !"true".equals(State.str(c, "used")) && code.equals(State.str(c, "code"))) {
                    return c;
                }
                break;
            }
        }
        throw new ApiError("100009", "验证码错误");
    }

    /** A package file: a zip holding the version it stands for. */
    private static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The package served here is a zip that holds only assets/version.txt with the
                // version text, so it is not an installable Android app like the platform's real
                // package.
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write(String.valueOf(version).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
