/*
 * Stand-in for the merchant platform's HTTP server (stubs/server): one request as a handler sees it.
 * Holds the method, the normalized path, headers, query parameters, form fields
 * (application/x-www-form-urlencoded and multipart/form-data, with the file parts), the raw body and,
 * when the body is JSON, its parsed form.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Req {

    /** A file part of a multipart/form-data body. */
    public static final class FilePart {
        public final String filename;
        public final String contentType;
        public final byte[] data;

        FilePart(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final String method;
    private final String path;
    private String tail = "";
    private final Map<String, String> headers;
    private final Map<String, String> query;
    private final Map<String, String> form = new LinkedHashMap<>();
    private final Map<String, FilePart> files = new LinkedHashMap<>();
    private final byte[] bodyBytes;
    private final String body;
    private JsonElement json;
    private final State state;

    Req(String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] bodyBytes, State state) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = normalize(rawPath);
        this.headers = headers;
        this.query = parseUrlEncoded(rawQuery);
        this.bodyBytes = bodyBytes == null ? new byte[0] : bodyBytes;
        this.body = new String(this.bodyBytes, StandardCharsets.UTF_8);
        this.state = state;
        String type = header("Content-Type");
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (t.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseUrlEncoded(body));
        } else if (t.startsWith("multipart/form-data")) {
            parseMultipart(type);
        } else {
            String b = body.trim();
            if (!b.isEmpty() && (t.contains("json") || b.startsWith("{") || b.startsWith("["))) {
                try {
                    json = JsonParser.parseString(b);
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }
    }

    // ------------------------------------------------------------------ request line and headers

    /** The normalized path: one leading slash, no blank or empty segments, no trailing slash. */
    public String path() {
        return path;
    }

    /** For a prefix route: the rest of the path after the prefix (e.g. "info" for /qrcode/app/info). */
    public String tail() {
        return tail;
    }

    void tail(String tail) {
        this.tail = tail;
    }

    /** A header, looked up without regard to case; null if absent. */
    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** The "token" header, or null. */
    public String token() {
        return header("token");
    }

    // ------------------------------------------------------------------ parameters and body

    /** A query parameter, or null. */
    public String query(String name) {
        return lookup(query, name);
    }

    /** A form field (urlencoded or multipart), or null. Field names are matched as sent and trimmed. */
    public String form(String name) {
        return lookup(form, name);
    }

    /** The file part sent under the field name, or null. */
    public FilePart file(String field) {
        return files.get(field);
    }

    /**
     * The body as one value: the text of a bare JSON string or number ("\"13800000001\"", 12), else the
     * trimmed raw body (e.g. a bare id sent without quotes).
     */
    public String bodyValue() {
        if (json != null && json.isJsonPrimitive()) {
            return json.getAsString();
        }
        String b = body.trim();
        if (b.length() >= 2 && b.startsWith("\"") && b.endsWith("\"")) {
            return b.substring(1, b.length() - 1);
        }
        return b;
    }

    /** The JSON body (object, array or primitive), or null when the body is not JSON. */
    public JsonElement json() {
        return json;
    }

    /** The JSON body when it is an object, else null. */
    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    /**
     * A parameter wherever the app put it: form field, then JSON body member (a dotted name such as
     * "page.pageNO" also walks nested objects), then query parameter. Objects/arrays come back as JSON text.
     * Null when absent or JSON null.
     */
    public String param(String name) {
        String v = form(name);
        if (v != null) {
            return v;
        }
        v = jsonParam(name);
        if (v != null) {
            return v;
        }
        return query(name);
    }

    /** param(name), or def when absent or empty. */
    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** True when the parameter is present and not empty. */
    public boolean has(String name) {
        String v = param(name);
        return v != null && !v.isEmpty();
    }

    /** The parameter as an int; def when absent, empty or not a number. */
    public int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    public long longParam(String name, long def) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? def : (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parameter, refused with ApiError("000001", "<name>不能为空") when absent or empty. */
    public String required(String name) throws ApiError {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError("000001", name + "不能为空");
        }
        return v;
    }

    /** Page number as the app sends it: page.pageNO, pageNO, pageNumber or pageNo; 1 if none. */
    public int pageNo() {
        for (String n : new String[]{"page.pageNO", "pageNO", "pageNumber", "pageNo"}) {
            if (has(n)) {
                return Math.max(1, intParam(n, 1));
            }
        }
        return 1;
    }

    /** Page size as the app sends it: page.everyPageCount, everyPageCount or pageSize; 20 if none. */
    public int pageSize() {
        for (String n : new String[]{"page.everyPageCount", "everyPageCount", "pageSize"}) {
            if (has(n)) {
                return Math.max(1, intParam(n, 20));
            }
        }
        return 20;
    }

    // ------------------------------------------------------------------ account

    /**
     * The logged-in account (the "users" object) for the "token" header.
     * Refused with ApiError("000006", "登录已过期，请重新登录") when the token is missing, unknown or expired.
     */
    public JsonObject user() throws ApiError {
        String token = token();
        if (token == null || token.trim().isEmpty()) {
            throw ApiError.tokenExpired();
        }
        JsonObject t = state.find("tokens", "token", token.trim());
        if (t == null) {
            throw ApiError.tokenExpired();
        }
        long expire = State.num(t, "expireTime", Long.MAX_VALUE);
        if (expire < State.now()) {
            throw ApiError.tokenExpired();
        }
        JsonObject u = state.find("users", "id", State.str(t, "userId"));
        if (u == null) {
            throw ApiError.tokenExpired();
        }
        return u;
    }

    /** The logged-in account (see user()), refused with ApiError.noRight() unless its type is one of types. */
    public JsonObject userOfType(int... types) throws ApiError {
        JsonObject u = user();
        long type = State.num(u, "type", -1);
        for (int t : types) {
            if (type == t) {
                return u;
            }
        }
        throw ApiError.noRight();
    }

    // ------------------------------------------------------------------ parsing

    /** Trims each segment, drops blank ones: " /app/x", "app/x", "//app//x/" and "/%20/app/x" all give "/app/x". */
    static String normalize(String rawPath) {
        if (rawPath == null) {
            return "/";
        }
        StringBuilder sb = new StringBuilder();
        for (String seg : rawPath.split("/")) {
            String s = decode(seg.replace("+", "%2B")).trim();
            if (!s.isEmpty()) {
                sb.append('/').append(s);
            }
        }
        return sb.length() == 0 ? "/" : sb.toString();
    }

    private String jsonParam(String name) {
        JsonObject o = jsonObject();
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(name);
        if (e == null && name.contains(".")) {
            JsonElement cur = o;
            for (String part : name.split("\\.")) {
                if (cur == null || !cur.isJsonObject()) {
                    cur = null;
                    break;
                }
                cur = cur.getAsJsonObject().get(part);
            }
            e = cur;
        }
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String lookup(Map<String, String> map, String name) {
        String v = map.get(name);
        if (v == null) {
            v = map.get(name.trim());
        }
        return v;
    }

    private static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(out, k, v);
        }
        return out;
    }

    /** Keeps the name as sent, and also its trimmed form (the app sends " deviceType"). */
    private static void put(Map<String, String> map, String k, String v) {
        if (!map.containsKey(k)) {
            map.put(k, v);
        }
        String t = k.trim();
        if (!t.equals(k) && !map.containsKey(t)) {
            map.put(t, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            String t = p.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = t.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() >= 2) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(bodyBytes, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < bodyBytes.length && bodyBytes[start] == '-' && bodyBytes[start + 1] == '-') {
                break; // closing delimiter
            }
            if (start + 1 < bodyBytes.length && bodyBytes[start] == '\r' && bodyBytes[start + 1] == '\n') {
                start += 2;
            }
            int next = indexOf(bodyBytes, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(bodyBytes, crlf2, start);
            if (headEnd < 0 || headEnd > next) {
                pos = next;
                continue;
            }
            String head = new String(bodyBytes, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            if (dataEnd < dataStart) {
                dataEnd = dataStart;
            }
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(bodyBytes, dataStart, data, 0, data.length);
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new FilePart(filename, partType, data));
                } else {
                    put(form, name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            String t = p.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = t.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** For logging. */
    List<String> describe() {
        List<String> out = new ArrayList<>();
        out.add(method + " " + path);
        if (!query.isEmpty()) {
            out.add("query " + query);
        }
        if (!form.isEmpty()) {
            out.add("form " + form);
        }
        if (!files.isEmpty()) {
            out.add("files " + files.keySet());
        }
        if (form.isEmpty() && files.isEmpty() && !body.isEmpty()) {
            out.add("body " + (body.length() > 500 ? body.substring(0, 500) + "..." : body));
        }
        return out;
    }
}
