/* Stand-in server (replaces the app's back end): the cms address of the site config (cmsUrl), told apart by its "method" parameter. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer.Req;

import static standin.server.StandInServer.route;
import static standin.server.Store.num;
import static standin.server.Store.obj;
import static standin.server.Store.str;

class CmsApi {
    static void register() {
        route(r -> Store.list(Store.newestFirst(r.s().all("versions"), "versioncode")), "cms:versionUpdate");

        // ---- collections, likes, comments, top articles ----
        route(r -> {
            String user = r.p("userName", "");
            JsonObject n = r.s().find("news", "ID", r.p("articleID"));
            if (user.isEmpty() || Views.user(r.s(), user) == null || n == null) {
                return result("FAIL", "收藏失败");
            }
            if (r.s().find2("collections", "userName", user, "newsId", r.p("articleID")) == null) {
                r.s().add("collections", obj("id", r.s().nextId("collections", "id"), "userName", user,
                        "newsId", r.p("articleID"), "time", Store.now()));
            }
            return result("SUCCESS", "收藏成功");
        }, "cms:collectArticle");
        route(r -> {
            JsonObject c = r.s().find2("collections", "userName", r.p("userName", ""), "newsId", r.p("articleID"));
            if (c == null) {
                return result("FAIL", "没有收藏");
            }
            r.s().remove("collections", c);
            return result("SUCCESS", "取消收藏");
        }, "cms:deleteCollectArticle");
        route(r -> like(r, 1), "cms:getGoodViewCount");
        route(r -> like(r, -1), "cms:getCancelGoodViewCount");
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("articleId"));
            String content = r.p("content", "").trim();
            if (n == null || content.isEmpty()) {
                return result("FAIL", "评论失败");
            }
            JsonObject u = r.s().find("users", "nickName", r.p("commentUser"));
            Views.addComment(r.s(), str(n, "ID"), u == null ? null : str(u, "username"), r.p("commentUser", "网友"),
                    r.p("logo", ""), content);
            return result("SUCCESS", "评论成功");
        }, "cms:addComment");
        route(r -> {
            int top = 0;
            for (JsonObject n : Store.newestFirst(Views.newsOf(r.s(), r.p("catalogID")), "ID")) {
                if (!"1".equals(str(n, "isTop"))) {
                    break;
                }
                top++;
            }
            return result("SUCCESS", String.valueOf(top));
        }, "cms:queryTopArticle");
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("articleId"));
            JsonArray out = new JsonArray();
            if (n != null) {
                JsonObject o = Views.newsItem(n);
                String url = str(n, "playerpath") == null ? str(n, "redirectURL") : str(n, "playerpath");
                o.add("staticfilepaths", Store.list(singleton(obj("playerpath", url, "pointpath", url))));
                o.addProperty("siteid", "164");
                o.addProperty("catalogid", str(n, "catalogID"));
                o.addProperty("author", str(n, "writer"));
                o.addProperty("refername", str(n, "referName"));
                o.addProperty("goodviewcount", str(n, "goodViewCount"));
                o.addProperty("badviewcount", "0");
                o.addProperty("commcount", String.valueOf(num(n, "commentCount", 0)));
                o.addProperty("videotype", str(n, "livetype"));
                o.addProperty("attribute", "");
                for (String k : new String[]{"title", "logo", "summary"}) {
                    o.add(k, n.get(k));
                }
                o.addProperty("id", str(n, "ID"));
                o.addProperty("content", str(n, "content"));
                o.addProperty("hitcount", str(n, "hitCount"));
                o.addProperty("publishdate", str(n, "publishDate"));
                o.addProperty("url", url);
                boolean collected = r.s().find2("collections", "userName", r.p("username", ""), "newsId", str(n, "ID")) != null;
                o.addProperty("iscollect", collected ? "1" : "0");
                out.add(o);
            }
            return out;
        }, "cms:getArticleById");

        // ---- activities ----
        route(r -> {
            String user = r.p("userName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Store.newestFirst(r.s().all("activities"), "ID")) {
                if (user == null || user.isEmpty() || r.s().find2("signups", "activityId", str(a, "ID"), "userName", user) != null) {
                    out.add(activityItem(r.s(), a));
                }
            }
            return Store.list(out);
        }, "cms:getActivityList");
        route(r -> {
            JsonObject a = r.s().find("activities", "ID", r.p("ActivityID"));
            if (a == null) {
                return obj();
            }
            JsonObject o = activityItem(r.s(), a);
            o.addProperty("activityID", str(a, "ID"));
            o.addProperty("title", str(a, "name"));
            o.addProperty("time", str(a, "startTime") + " 至 " + str(a, "endTime"));
            for (String k : new String[]{"address", "detailsSum", "headerImgUrl", "activityDetailsHtml"}) {
                o.add(k, a.get(k));
            }
            o.add("signUpPropsJson", Store.arr(a, "signUpProps"));
            o.addProperty("signUpStatus", signUpStatus(r.s(), a, r.p("UserName")));
            return o;
        }, "cms:getActivityDetails");
        route(r -> {
            JsonObject a = r.s().find("activities", "ID", r.p("ActivityID"));
            if (a == null) {
                return new JsonArray();
            }
            Views.bump(a, "hits", 1);
            return Store.arr(a, "catalogs");
        }, "cms:getActivityCatalog");
        route(r -> {
            JsonArray out = new JsonArray();
            JsonObject a = r.s().find("activities", "ID", r.p("ActivityID"));
            for (JsonElement e : Store.arr(a, "albums")) {
                out.add(obj("imgUrl", e.getAsString()));
            }
            return out;
        }, "cms:getActivityAlbums");
        route(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.s().where("players", "activityId", r.p("activityId"))) {
                out.add(player(r.s(), p));
            }
            return Store.list(out);
        }, "cms:getActivityPlayerList");
        route(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.s().where("playerArticles", "playerId", r.p("playerId"))) {
                out.add(obj("id", str(a, "id"), "title", str(a, "title"), "summary", str(a, "summary")));
            }
            return Store.list(out);
        }, "cms:getActivityPlayerArticleList");
        route(r -> {
            JsonObject a = r.s().find2("playerArticles", "playerId", r.p("playerId"), "id", r.p("articleId"));
            JsonArray out = new JsonArray();
            if (a != null) {
                JsonObject o = obj();
                if (Store.arr(a, "videos").size() > 0) {
                    o.add("content", Store.arr(a, "videos"));
                }
                JsonArray imgs = new JsonArray();
                for (JsonElement e : Store.arr(a, "images")) {
                    imgs.add(obj("imagePath", e.getAsString()));
                }
                o.add("imagepath", imgs);
                o.addProperty("title", str(a, "title"));
                o.addProperty("summary", str(a, "summary"));
                out.add(o);
            }
            return out;
        }, "cms:getActivityPlayerArticleDetail");
        route(CmsApi::vote, "cms:voteActivityPlayer");
        route(r -> {
            List<JsonObject> list = Store.newestFirst(r.s().where("activityComments", "activityId", r.p("activityID")), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.page(list, Math.max(1, r.i("page", 1)), 10)) {
                out.add(obj("id", str(c, "id"), "name", str(c, "name"), "logo", str(c, "logo"), "comment", str(c, "comment"),
                        "createtime", str(c, "createtime"), "showcreatetime", str(c, "createtime")));
            }
            return Store.list(out);
        }, "cms:getCommentList");
        route(r -> {
            // the app sends the user's nickname as userName
            JsonObject a = r.s().find("activities", "ID", r.p("activityID"));
            JsonObject u = r.s().find("users", "nickName", r.p("userName"));
            if (u == null) {
                u = Views.user(r.s(), r.p("userName"));
            }
            if (a == null || u == null || r.p("comment", "").trim().isEmpty()) {
                return result("FAIL", "评论失败");
            }
            r.s().add("activityComments", obj("id", r.s().nextId("activityComments", "id"), "activityId", str(a, "ID"),
                    "userName", str(u, "username"), "name", Views.nick(u), "logo", r.p("logo", str(u, "logo")),
                    "comment", r.p("comment").trim(), "type", r.p("type"), "createtime", Store.now()));
            return result("SUCCESS", "评论成功");
        }, "cms:saveActivityComment");
        route(r -> {
            JsonObject a = r.s().find("activities", "ID", r.p("ActivityID"));
            String user = r.p("UserName", "");
            if (a == null || Views.user(r.s(), user) == null) {
                return result("FAIL", "报名失败");
            }
            if (!"0".equals(signUpStatus(r.s(), a, user))) {
                return result("FAIL", "已报名或报名已结束");
            }
            JsonObject fields = Views.param(r.p);
            for (String k : new String[]{"method", "ActivityID", "UserName"}) {
                fields.remove(k);
            }
            r.s().add("signups", obj("id", r.s().nextId("signups", "id"), "activityId", str(a, "ID"), "userName", user,
                    "fields", fields, "time", Store.now()));
            return result("SUCCESS", "报名成功");
        }, "cms:addLineActivityPlayerForApp");
    }

    /** the cms's plain answers ({"returnCode":..., "returnMeg":...}; callers look for "SUCCESS") */
    static JsonObject result(String code, String message) {
        return obj("returnCode", code, "returnMeg", message);
    }

    static List<JsonObject> singleton(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    /** a like or its undo: the article's like count moves; the answer carries code "0" (callers look for "0") */
    static Object like(Req r, int by) {
        JsonObject n = r.s().find("news", "ID", r.p("ID"));
        if (n == null) {
            return obj("returnCode", "FAIL", "returnMeg", "no such article");
        }
        Views.bump(n, "goodViewCount", by);
        return obj("returnCode", "0", "goodViewCount", str(n, "goodViewCount"));
    }

    static int joinNumber(Store s, JsonObject a) {
        return num(a, "baseJoin", 0) + s.count("signups", "activityId", str(a, "ID"));
    }

    /** ActivityListBean / CampaignBean */
    static JsonObject activityItem(Store s, JsonObject a) {
        JsonObject o = obj();
        for (String k : new String[]{"ID", "name", "type", "posterUrl", "startTime", "endTime", "signUpEndTime", "openSignUp"}) {
            o.add(k, a.get(k));
        }
        o.addProperty("status", Store.isPast(str(a, "endTime")) ? "2" : "1");
        o.addProperty("joinNumber", joinNumber(s, a));
        return o;
    }

    /** "0" may sign up, "1" signed up already, "2" sign-up closed */
    static String signUpStatus(Store s, JsonObject a, String user) {
        if (user != null && !user.isEmpty() && s.find2("signups", "activityId", str(a, "ID"), "userName", user) != null) {
            return "1";
        }
        return Store.isPast(str(a, "signUpEndTime")) || Store.isPast(str(a, "endTime")) ? "2" : "0";
    }

    /** VotePlayerBean: hitcount is the player's vote count */
    static JsonObject player(Store s, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("hitcount", String.valueOf(num(p, "baseVotes", 0) + s.count("votes", "playerId", str(p, "id"))));
        return o;
    }

    /** VoteInfoBean: one vote a day per user and player while the activity runs */
    static Object vote(Req r) {
        Store s = r.s();
        JsonObject a = s.find("activities", "ID", r.p("ActivityID"));
        JsonObject p = s.find("players", "id", r.p("PlayerID"));
        String user = r.p("UserName", "");
        if (a == null || p == null || !str(a, "ID").equals(str(p, "activityId"))) {
            return obj("status", "0", "message", "没有该选手");
        }
        if (Views.user(s, user) == null) {
            return obj("status", "0", "message", "请先登录");
        }
        if (Store.isPast(str(a, "endTime"))) {
            return obj("status", "0", "message", "活动已结束");
        }
        String today = Store.now().substring(0, 10);
        for (JsonObject v : s.where("votes", "playerId", str(p, "id"))) {
            if (user.equals(str(v, "userName")) && String.valueOf(str(v, "time")).startsWith(today)) {
                return obj("status", "0", "message", "今天已经为该选手投过票了");
            }
        }
        s.add("votes", obj("id", s.nextId("votes", "id"), "activityId", str(a, "ID"), "playerId", str(p, "id"),
                "userName", user, "time", Store.now()));
        return obj("status", "1", "message", "投票成功");
    }
}
