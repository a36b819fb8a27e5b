/*
 * Stand-in for the merchant platform's HTTP server (stubs/server): the platform's data, in memory.
 * Loaded from seed.json at each start. Every top-level array of the seed is a named collection of
 * JsonObjects (users, stores, qrcodes, members, orders ...); every other top-level value (e.g. printConfig)
 * is a setting read with get(key). Collections not in the seed are created empty on first use.
 *
 * Seed strings of the form {{now}}, {{now-2h}}, {{now+30m}}, {{now-3d}} (units s, m, h, d), optionally
 * followed by |ms (epoch millis, a number) or |date ("yyyy-MM-dd"), are replaced at load time by that
 * moment ("yyyy-MM-dd HH:mm:ss" by default), so seeded orders etc. are always recent.
 *
 * All methods lock the State; request handlers run holding the same lock, so a test may read and change
 * the state from its own thread.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class State {

    private static final Pattern NOW = Pattern.compile("\\{\\{now(?:([+-])(\\d+)([smhd]))?(?:\\|(ms|date|text))?\\}\\}");

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, JsonElement> settings = new LinkedHashMap<>();

    State(String seedJson) {
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        long now = now();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonElement value = expand(e.getValue(), now);
            if (value.isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : value.getAsJsonArray()) {
                    list.add(item.getAsJsonObject());
                }
                collections.put(e.getKey(), list);
            } else {
                settings.put(e.getKey(), value);
            }
        }
    }

    // ------------------------------------------------------------------ collections

    /** The live list of a collection (created empty if absent). Change it only while holding the State's lock. */
    public synchronized List<JsonObject> list(String collection) {
        List<JsonObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(collection, list);
        }
        return list;
    }

    /** The first object whose field equals value (compared as text, so 3 matches "3"), or null. */
    public synchronized JsonObject find(String collection, String field, Object value) {
        for (JsonObject o : list(collection)) {
            if (eq(o, field, value)) {
                return o;
            }
        }
        return null;
    }

    /** Like find, but a missing object is refused with ApiError(code, msg). */
    public synchronized JsonObject require(String collection, String field, Object value, String code, String msg) throws ApiError {
        JsonObject o = find(collection, field, value);
        if (o == null) {
            throw new ApiError(code, msg);
        }
        return o;
    }

    /** All objects whose field equals value (compared as text). A new list, same objects. */
    public synchronized List<JsonObject> where(String collection, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (eq(o, field, value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** All objects the test accepts. A new list, same objects. */
    public synchronized List<JsonObject> filter(String collection, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** One more than the largest numeric "id" in the collection (1 when empty). */
    public synchronized long nextId(String collection) {
        long max = 0;
        for (JsonObject o : list(collection)) {
            if (o.has("id") && !o.get("id").isJsonNull()) {
                try {
                    max = Math.max(max, o.get("id").getAsLong());
                } catch (NumberFormatException ignored) {
                    // non-numeric id
                }
            }
        }
        return max + 1;
    }

    /** Adds the object, giving it the next "id" when it has none; returns it. */
    public synchronized JsonObject insert(String collection, JsonObject o) {
        if (!o.has("id") || o.get("id").isJsonNull()) {
            o.addProperty("id", nextId(collection));
        }
        list(collection).add(o);
        return o;
    }

    /** Removes the object (by identity); true when it was there. */
    public synchronized boolean remove(String collection, JsonObject o) {
        List<JsonObject> list = list(collection);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == o) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ settings (non-array top-level values)

    /** A top-level non-array value of the seed (or one put later), e.g. "printConfig"; null if absent. */
    public synchronized JsonElement get(String key) {
        return settings.get(key);
    }

    /** A top-level object setting, or null. */
    public synchronized JsonObject obj(String key) {
        JsonElement e = settings.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public synchronized void put(String key, JsonElement value) {
        settings.put(key, value);
    }

    // ------------------------------------------------------------------ paging

    /**
     * One page of items in the shape the app reads:
     * {"page":{"pageNO":n,"everyPageCount":size,"totalCount":total}, listKey:[...]}.
     * The page number and size are those the request sends (Req.pageNo(), Req.pageSize()).
     */
    public static JsonObject page(List<JsonObject> items, Req req, String listKey) {
        return page(items, req.pageNo(), req.pageSize(), listKey);
    }

    public static JsonObject page(List<JsonObject> items, int pageNo, int pageSize, String listKey) {
        JsonObject data = new JsonObject();
        data.add("page", pageInfo(items.size(), pageNo, pageSize));
        data.add(listKey, toArray(slice(items, pageNo, pageSize)));
        return data;
    }

    /** {"pageNO","everyPageCount","totalCount"}. */
    public static JsonObject pageInfo(int totalCount, int pageNo, int pageSize) {
        JsonObject page = new JsonObject();
        page.addProperty("pageNO", pageNo);
        page.addProperty("everyPageCount", pageSize);
        page.addProperty("totalCount", totalCount);
        return page;
    }

    /** Items of page pageNo (from 1) of pageSize items; empty past the end. */
    public static <T> List<T> slice(List<T> items, int pageNo, int pageSize) {
        int from = (Math.max(pageNo, 1) - 1) * Math.max(pageSize, 1);
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + Math.max(pageSize, 1))));
    }

    public static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ field helpers

    /** A new object holding only the named fields of src that are present and not null. */
    public static JsonObject pick(JsonObject src, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (src.has(f) && !src.get(f).isJsonNull()) {
                out.add(f, src.get(f).deepCopy());
            }
        }
        return out;
    }

    /** The field as text, or null when absent or null. */
    public static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a number, or def when absent, null or not numeric. */
    public static long num(JsonObject o, String field, long def) {
        String s = str(o, field);
        try {
            return s == null ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The field as a decimal number, or def when absent, null or not numeric. */
    public static double dbl(JsonObject o, String field, double def) {
        String s = str(o, field);
        try {
            return s == null ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** True when the field, as text, equals value as text or as the same exact number (null equals absent). */
    public static boolean eq(JsonObject o, String field, Object value) {
        String s = str(o, field);
        if (value == null) {
            return s == null;
        }
        if (s == null) {
            return false;
        }
        String v = String.valueOf(value);
        if (s.equals(v)) {
            return true;
        }
        try {
            return new BigDecimal(s).compareTo(new BigDecimal(v)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** An amount of money rounded to cents (half up). */
    public static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** An amount of money as text with two decimals, e.g. "12.50". */
    public static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ time

    /** The current time in epoch millis (the same clock the app reads). */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss" of now. */
    public static String nowText() {
        return format(now());
    }

    /** "yyyy-MM-dd HH:mm:ss" of the given millis. */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Millis of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") text, or of a millis number; -1 if unreadable. */
    public static long parseTime(String text) {
        if (text == null || text.trim().isEmpty()) {
            return -1;
        }
        String t = text.trim();
        if (t.matches("\\d{11,}")) {
            return Long.parseLong(t);
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(t).getTime();
            } catch (java.text.ParseException ignored) {
                // try the next form
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ seed expansion

    private static JsonElement expand(JsonElement e, long now) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : new ArrayList<>(o.entrySet())) {
                o.add(m.getKey(), expand(m.getValue(), now));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, expand(a.get(i), now));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = NOW.matcher(e.getAsString());
            if (m.matches()) {
                long t = now;
                if (m.group(1) != null) {
                    long n = Long.parseLong(m.group(2));
                    long unit = "s".equals(m.group(3)) ? 1000L : "m".equals(m.group(3)) ? 60000L
                            : "h".equals(m.group(3)) ? 3600000L : 86400000L;
                    t += ("-".equals(m.group(1)) ? -1 : 1) * n * unit;
                }
                String form = m.group(4);
                if ("ms".equals(form)) {
                    return new JsonPrimitive(t);
                }
                if ("date".equals(form)) {
                    return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)));
                }
                return new JsonPrimitive(format(t));
            }
        }
        return e;
    }
}
