/* Stand-in server (replaces the app's back end, which can't be had): the in-memory store, seeded from seed.json. */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections of JSON objects keyed by kind ("news", "users", "topics"...), plus uploaded files.
 * Every answer of the server is computed from here; writes go here.
 */
class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Map<String, List<JsonObject>> kinds = new HashMap<>();
    final JsonObject config;
    /** uploaded file bytes by name (served under /files/) */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();

    Store(JsonObject seed) {
        JsonObject cfg = null;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("config")) {
                cfg = e.getValue().getAsJsonObject();
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    list.add(item.getAsJsonObject());
                }
                kinds.put(e.getKey(), list);
            }
        }
        config = cfg == null ? new JsonObject() : cfg;
    }

    /** Seed: system property standin.seed, else the class path, else stubs/standin/server/seed.json under the working directory. */
    static Store load() {
        try {
            String path = System.getProperty("standin.seed");
            Reader reader = null;
            if (path != null) {
                reader = Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8);
            } else {
                InputStream in = Store.class.getResourceAsStream("/standin/server/seed.json");
                if (in != null) {
                    reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                } else {
                    reader = Files.newBufferedReader(new File("stubs/standin/server/seed.json").toPath(), StandardCharsets.UTF_8);
                }
            }
            try {
                return new Store(new JsonParser().parse(reader).getAsJsonObject());
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("stand-in server: can't read seed.json", e);
        }
    }

    synchronized List<JsonObject> all(String kind) {
        List<JsonObject> list = kinds.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            kinds.put(kind, list);
        }
        return list;
    }

    synchronized List<JsonObject> where(String kind, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(kind)) {
            if (value != null && value.equals(str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    synchronized JsonObject find(String kind, String field, String value) {
        List<JsonObject> l = where(kind, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** first object whose fields match all the given field/value pairs */
    synchronized JsonObject find2(String kind, String f1, String v1, String f2, String v2) {
        for (JsonObject o : all(kind)) {
            if (v1 != null && v1.equals(str(o, f1)) && v2 != null && v2.equals(str(o, f2))) {
                return o;
            }
        }
        return null;
    }

    synchronized JsonObject add(String kind, JsonObject o) {
        all(kind).add(o);
        return o;
    }

    synchronized boolean remove(String kind, JsonObject o) {
        return all(kind).remove(o);
    }

    /** next numeric id of a kind (largest id field + 1) */
    synchronized int nextId(String kind, String idField) {
        int max = 0;
        for (JsonObject o : all(kind)) {
            max = Math.max(max, num(o, idField, 0));
        }
        return max + 1;
    }

    synchronized int count(String kind, String field, String value) {
        return where(kind, field, value).size();
    }

    // ---- small helpers over JsonObject ----

    static String str(JsonObject o, String field) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String field, int def) {
        String s = str(o, field);
        if (s == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** the object's field as a JSON value (the same type as it came in) */
    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return GSON.toJsonTree(v);
    }

    /** {k1: v1, k2: v2, ...} */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray list(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** sorted copy, by a numeric field, largest first */
    static List<JsonObject> newestFirst(List<JsonObject> in, final String idField) {
        List<JsonObject> out = new ArrayList<>(in);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(num(b, idField, 0), num(a, idField, 0));
            }
        });
        return out;
    }

    /** items (newest first) whose id is below the cursor (0 or empty: from the top; -1: past the end), at most size */
    static List<JsonObject> pageBelow(List<JsonObject> in, String idField, String cursor, int size) {
        int c = 0;
        try {
            c = cursor == null || cursor.isEmpty() ? 0 : (int) Double.parseDouble(cursor);
        } catch (NumberFormatException e) {
            c = 0;
        }
        List<JsonObject> out = new ArrayList<>();
        if (c < 0) {
            return out;
        }
        for (JsonObject o : newestFirst(in, idField)) {
            if (c > 0 && num(o, idField, 0) >= c) {
                continue;
            }
            if (out.size() >= size) {
                break;
            }
            out.add(o);
        }
        return out;
    }

    /** items of a 1-based page */
    static List<JsonObject> page(List<JsonObject> in, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= in.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(in.subList(from, Math.min(in.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean isPast(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return false;
        }
        return dateTime.compareTo(now()) < 0;
    }
}
