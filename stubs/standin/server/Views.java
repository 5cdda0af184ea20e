/* Stand-in server (replaces the app's back end): answer wrappers and the views of stored items that several endpoint families share. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.server.Store.num;
import static standin.server.Store.obj;
import static standin.server.Store.str;

class Views {
    /** the back end's wrapper: {code, message, data} */
    static JsonObject ok(Object data) {
        return obj("code", 200, "message", "success", "data", data);
    }

    static JsonObject fail(int code, String message) {
        return obj("code", code, "message", message, "data", JsonNull.INSTANCE);
    }

    /** a list answer: 200 with the items (an empty list stays 200, the callers treat it as "no more") */
    static JsonObject okList(List<JsonObject> items) {
        return ok(Store.list(items));
    }

    // ---- news ----

    /**
     * The cms sends most article keys capitalised ("Title", "HitCount", as the entity beans
     * GeneralInfoBean, NewsBean, HomeBean.TopNews read them): adds that spelling of every plain
     * value next to the getter-style one.
     */
    static JsonObject cms(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(o.entrySet())) {
            String k = e.getKey();
            String cap = Character.toUpperCase(k.charAt(0)) + k.substring(1);
            if (Character.isLowerCase(k.charAt(0)) && e.getValue().isJsonPrimitive() && !o.has(cap)) {
                o.add(cap, e.getValue());
            }
        }
        return o;
    }

    /** a news item as the lists send it (NewsBean and its relatives) */
    static JsonObject newsItem(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("content");
        o.remove("sections");
        if (!o.has("imagess")) {
            o.add("imagess", new JsonArray());
        }
        o.addProperty("counts", Store.num(n, "commentCount", 0));
        o.addProperty("pluralPicsFlag", o.getAsJsonArray("imagess").size() > 1 ? "1" : "0");
        o.addProperty("clickCount", str(n, "hitCount"));
        for (JsonElement t : Store.arr(o, "tags")) {
            t.getAsJsonObject().addProperty("siteId", 164);
            t.getAsJsonObject().addProperty("id", Math.abs(str(t.getAsJsonObject(), "tagName").hashCode() % 1000));
        }
        return cms(o);
    }

    static List<JsonObject> newsItems(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : in) {
            out.add(newsItem(n));
        }
        return out;
    }

    /** news of a catalog (a section id; an item can belong to several, field "sections") */
    static List<JsonObject> newsOf(Store s, String catalogIds) {
        List<JsonObject> out = new ArrayList<>();
        if (catalogIds == null) {
            return out;
        }
        for (JsonObject n : s.all("news")) {
            for (String c : catalogIds.split(",")) {
                if (inCatalog(n, c.trim())) {
                    out.add(n);
                    break;
                }
            }
        }
        return out;
    }

    static boolean inCatalog(JsonObject n, String c) {
        if (c.isEmpty()) {
            return false;
        }
        if (c.equals(str(n, "catalogID"))) {
            return true;
        }
        for (JsonElement e : Store.arr(n, "sections")) {
            if (c.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static void bump(JsonObject o, String field, int by) {
        synchronized (o) {
            o.addProperty(field, String.valueOf(Math.max(0, num(o, field, 0) + by)));
        }
    }

    /** comment as the cms article pages read it (NormalNewsBean.ArticleComment, CommentBean) */
    static JsonObject articleComment(JsonObject c) {
        return obj("commentid", str(c, "id"), "commentuser", str(c, "nickName"), "content", str(c, "content"),
                "addtime", str(c, "time"), "logo", str(c, "logo"), "username", str(c, "userName"));
    }

    /** comment as the recommend-news service sends it (catch news, small video) */
    static JsonObject recComment(JsonObject c) {
        return obj("id", num(c, "id", 0), "careateTime", str(c, "time"), "content", str(c, "content"),
                "nickName", str(c, "nickName"), "userAvatar", str(c, "logo"), "userName", str(c, "userName"),
                "newsId", str(c, "newsId"), "likeCount", 0, "status", 1);
    }

    static List<JsonObject> commentsOf(Store s, String newsId) {
        return Store.newestFirst(s.where("comments", "newsId", newsId), "id");
    }

    static JsonObject addComment(Store s, String newsId, String userName, String nickName, String logo, String content) {
        JsonObject c = obj("id", s.nextId("comments", "id"), "newsId", newsId, "userName", userName,
                "nickName", nickName, "logo", logo, "content", content, "time", Store.now());
        s.add("comments", c);
        JsonObject n = s.find("news", "ID", newsId);
        if (n != null) {
            bump(n, "commentCount", 1);
        }
        return c;
    }

    // ---- users ----

    static JsonObject user(Store s, String username) {
        return username == null ? null : s.find("users", "username", username);
    }

    /** UserInfoBean (no password) */
    static JsonObject userInfo(JsonObject u) {
        if (u == null) {
            return null;
        }
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("gag");
        return o;
    }

    static String nick(JsonObject u) {
        if (u == null) {
            return "";
        }
        String n = str(u, "nickName");
        return n == null || n.isEmpty() ? str(u, "username") : n;
    }

    static String newToken(Store s, String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.add("tokens", obj("token", token, "username", username, "time", Store.now()));
        return token;
    }

    static JsonObject param(Map<String, String> p) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }
}
