package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** One API call as the handlers see it: its parameters and files, the session user, and JSON helpers. */
final class Call {

    interface Handler {
        Env handle(Call c);
    }

    /** The answer envelope {"status","msg","result", ...}; extra top-level keys go in with {@link #with}. */
    static final class Env extends LinkedHashMap<String, Object> {
        Env(int status, String msg, Object result) {
            put("status", status);
            put("msg", msg);
            if (result != null) put("result", result);
        }

        Env with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    /** An error answer: the envelope with this status and msg (HTTP stays 200). */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static final class Part {
        String filename, contentType;
        byte[] data;
    }

    final Store store;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();
    final String session;
    /** The device the app names in its "i" header (IMEI or Android id). */
    String device;
    Store.User user;
    String setCookie;
    int httpStatus = 200;

    Call(Store store, String path, String session) {
        this.store = store;
        this.path = path;
        this.session = session;
    }

    /** A parameter, or null when absent, empty or the text "null" (what the app sends for a null String). */
    String p(String key) {
        String v = params.get(key);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
    }

    String need(String key, String msg) {
        String v = p(key);
        if (v == null) throw new Fail(400, msg);
        return v;
    }

    int i(String key, int def) {
        try {
            return p(key) == null ? def : Integer.parseInt(p(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int page() {
        return Math.max(1, i("page", 1));
    }

    List<Integer> ids(String key) {
        List<Integer> out = new ArrayList<>();
        if (p(key) != null) {
            for (String s : p(key).split(",")) {
                try {
                    out.add(Integer.parseInt(s.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return out;
    }

    Store.User me() {
        if (user == null) throw new Fail(403, "请先登录");
        return user;
    }

    /** The user named by "uid", or the session user when uid is absent. */
    Store.User uidOrMe() {
        if (p("uid") == null) return me();
        Store.User u = store.user(i("uid", -1));
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    Store.Film film(String key) {
        Store.Film f = store.film(i(key, -1));
        if (f == null) throw new Fail(404, "影片不存在");
        return f;
    }

    static Env ok(Object result) {
        return new Env(200, "ok", result);
    }

    static Env created(Object result) {
        return new Env(201, "ok", result);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static <T> List<Object> map(List<T> items, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : items) out.add(f.apply(t));
        return out;
    }

    /** One page of {@code all} as a PageBean: {data, next, previous, count}. */
    static <T> Map<String, Object> page(List<T> all, int page, int size, Function<T, Object> f) {
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return obj("data", map(all.subList(from, to), f), "next", to < all.size(), "previous", page > 1, "count", all.size());
    }
}
