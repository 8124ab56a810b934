package hyitong.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** One request to the server replacement: its path, method, params (query + form body) and raw body. */
public final class Req {
    private final String method;
    private final String path;
    private final Map<String, String> params;
    private final byte[] body;
    private final Map<String, List<String>> headers;
    private final Store store;

    Req(String method, String path, Map<String, String> params, byte[] body, Map<String, List<String>> headers, Store store) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.body = body;
        this.headers = headers;
        this.store = store;
    }

    /** The param of that name, the name's case ignored; null if absent. */
    public String p(String name) {
        String v = params.get(name);
        if (v != null) {
            return v;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The param of that name parsed as a JSON object whose key lookups ignore case; null if absent or blank. */
    public JSONObject json(String name) {
        String v = p(name);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        return ci(JSON.parseObject(v));
    }

    /** The param of that name parsed as a JSON array (objects in it with case-insensitive keys); null if absent or blank. */
    public JSONArray jsonArray(String name) {
        String v = p(name);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        return (JSONArray) ciValue(JSON.parseArray(v));
    }

    /** A copy of the object whose key lookups ignore case (nested objects and arrays too). */
    public static JSONObject ci(JSONObject o) {
        return o == null ? null : (JSONObject) ciValue(o);
    }

    private static Object ciValue(Object v) {
        if (v instanceof JSONObject) {
            JSONObject c = new JSONObject(new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
                c.put(e.getKey(), ciValue(e.getValue()));
            }
            return c;
        }
        if (v instanceof JSONArray) {
            JSONArray c = new JSONArray();
            for (Object x : (JSONArray) v) {
                c.add(ciValue(x));
            }
            return c;
        }
        return v;
    }

    /** All params, as sent. */
    public Map<String, String> params() {
        return params;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** The raw request body (for uploads). */
    public byte[] body() {
        return body;
    }

    /** The first request header of that name (case ignored), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public Store store() {
        return store;
    }

    /** A param text that is absent or only spaces. */
    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A param text, absent as "". */
    static String str(String s) {
        return s == null ? "" : s;
    }

    /** A whole-number param; def when absent or not a number. */
    static int integer(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** An amount param; 0 when absent or not a number. */
    static double money(String s) {
        try {
            return blank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount with two decimals. */
    static String fmt(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    /** An amount with two decimals, 0 when absent. */
    static BigDecimal money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP);
    }

    /** The list date form the app cuts the milliseconds out of (characters 6 to 18). */
    static String date(long ms) {
        return "/Date(" + ms + "+0800)/";
    }

    /** The page (from 1; size 10 when not given) of the rows. */
    static <T> List<T> page(List<T> all, int currentPage, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.max(0, (Math.max(currentPage, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A reply with only its Status. */
    static JSONObject status(String status) {
        JSONObject r = new JSONObject(true);
        r.put("Status", status);
        return r;
    }

    /** A success both ways the callers judge it (status / resultCode "0"). */
    static JSONObject ok() {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("status", "0");
        r.put("Status", "0");
        r.put("resultCode", "0");
        r.put("msg", "成功");
        return r;
    }
}
