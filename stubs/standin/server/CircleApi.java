/* Stand-in server (replaces the app's back end): the circle ("圈子") api, DESede-encrypted bodies POSTed to <host>/api?timestamp=..., told apart by "method". */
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
import static standin.server.Views.fail;
import static standin.server.Views.ok;
import static standin.server.Views.okList;

/** Answers in the circle codes of LoginUtils.getCircleMessage (200 ok, 101..171 refusals, 13 bad request). */
class CircleApi {
    static final int PAGE = 10;

    static void register() {
        // ---- feeds ----
        route(r -> okList(topics(r, visible(r, r.s().all("topics")))), "api:homePage");
        route(r -> {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject t : r.s().all("topics")) {
                if (follows(r.s(), me(r), str(t, "username"))) {
                    in.add(t);
                }
            }
            return okList(topics(r, in));
        }, "api:friendTends");
        route(r -> {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject t : visible(r, r.s().all("topics"))) {
                for (JsonElement tag : Store.arr(t, "tags")) {
                    if (tag.getAsString().equals(r.p("tagId"))) {
                        in.add(t);
                    }
                }
            }
            return okList(topics(r, in));
        }, "api:tagPage");
        route(r -> okList(topics(r, r.s().where("topics", "username", dst(r)))), "api:moreUserTopic");
        route(r -> {
            JsonObject u = Views.user(r.s(), dst(r));
            if (u == null) {
                return fail(13, "no such user");
            }
            return ok(obj("user", user(r.s(), me(r), u), "fansCount", r.s().count("follows", "dst", dst(r)),
                    "followCount", r.s().count("follows", "username", dst(r)), "follow", follows(r.s(), me(r), dst(r)),
                    "shield", blocks(r.s(), me(r), dst(r)), "topicList", Store.list(topics(r, r.s().where("topics", "username", dst(r))))));
        }, "api:ucenter");

        // ---- tags ----
        route(r -> okList(tags(r.s())), "api:tagList");
        route(r -> {
            JsonObject t = r.s().find("circleTags", "id", r.p("tagId"));
            return t == null ? fail(132, "标签无效") : ok(t.deepCopy());
        }, "api:tagInfo");

        // ---- a topic ----
        route(r -> {
            JsonObject t = r.s().find("topics", "id", r.p("topicId"));
            return t == null ? fail(113, "该主题不存在！") : ok(topic(r, t));
        }, "api:topicInfo");
        route(r -> {
            if (r.s().find("topics", "id", r.p("topicId")) == null) {
                return fail(113, "该主题不存在！");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : Store.pageBelow(r.s().where("posts", "topicId", r.p("topicId")), "id", r.p("lastPostId"), PAGE)) {
                out.add(post(r.s(), p));
            }
            return okList(out);
        }, "api:getPostInfo");
        route(r -> love(r, true), "api:loveTopic");
        route(r -> love(r, false), "api:cancleLove");
        route(CircleApi::createPost, "api:createPost");
        route(r -> {
            JsonObject p = r.s().find("posts", "id", r.p("postId"));
            if (p == null) {
                return fail(121, "该评论不存在！");
            }
            JsonObject t = r.s().find("topics", "id", str(p, "topicId"));
            if (!me(r).equals(str(p, "username")) && (t == null || !me(r).equals(str(t, "username")))) {
                return fail(171, "无法删除");
            }
            r.s().remove("posts", p);
            return ok("");
        }, "api:deletePost");
        route(r -> {
            JsonObject t = r.s().find("topics", "id", r.p("topicId"));
            if (t == null) {
                return fail(113, "该主题不存在！");
            }
            if (!me(r).equals(str(t, "username"))) {
                return fail(171, "无法删除");
            }
            r.s().remove("topics", t);
            for (JsonObject p : r.s().where("posts", "topicId", str(t, "id"))) {
                r.s().remove("posts", p);
            }
            return ok("");
        }, "api:deleteTopic");
        route(CircleApi::createTopic, "api:createTopic");
        route(r -> ok(obj("uptoken", "standin-" + Store.now().replace(" ", "T"), "token", "standin-" + Store.now().replace(" ", "T"),
                "prefix", str(r.s().config, "uploadUrl") + "/", "domain", str(r.s().config, "uploadUrl"))), "api:getUpToken");
        route(r -> ok(obj("mode", str(r.s().config, "circleCheckMode") == null ? "0" : str(r.s().config, "circleCheckMode"),
                "siteId", r.p("siteId"))), "api:siteInfo");

        // ---- people ----
        route(r -> relation(r, "follows", true, 101, "已关注，无法重复关注"), "api:follow");
        route(r -> relation(r, "follows", false, 102, "未关注，无法取消关注"), "api:unfollow");
        route(r -> relation(r, "blocks", true, 103, "已屏蔽，无法再次屏蔽"), "api:block");
        route(r -> relation(r, "blocks", false, 104, "未屏蔽，无法取消屏蔽"), "api:unblock");
        route(r -> ok(obj("defriend", blocks(r.s(), dst(r), me(r)), "gag", "1".equals(str(Views.user(r.s(), me(r)), "gag")))),
                "api:mailPermit");
        route(r -> users(r, "follows", "dst", "username"), "api:fansList");
        route(r -> users(r, "follows", "username", "dst"), "api:followList");
        route(r -> users(r, "blocks", "username", "dst"), "api:defriendList");
        route(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.s().all("users")) {
                String name = str(u, "username");
                if (!name.equals(me(r)) && !follows(r.s(), me(r), name) && !blocks(r.s(), me(r), name) && out.size() < 6) {
                    out.add(user(r.s(), me(r), u));
                }
            }
            return okList(out);
        }, "api:newFriends");

        // ---- messages ----
        route(r -> {
            boolean unread = false;
            for (JsonObject m : r.s().where("interactions", "username", me(r))) {
                unread |= !"1".equals(str(m, "read"));
            }
            JsonObject u = Views.user(r.s(), me(r));
            unread |= u != null && num(u, "systemMsgSeen", 0) < r.s().all("systemMessages").size();
            return ok(obj("hasNew", unread));
        }, "api:messageNotice");
        route(r -> {
            JsonObject u = Views.user(r.s(), me(r));
            if (u == null) {
                return fail(13, "no such user");
            }
            u.addProperty("systemMsgSeen", r.s().all("systemMessages").size());
            return ok("");
        }, "api:systemMsgFlag");
        route(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Store.pageBelow(r.s().where("interactions", "username", me(r)), "id", r.p("lastMsgId"), PAGE)) {
                JsonObject o = m.deepCopy();
                o.add("relation", user(r.s(), me(r), Views.user(r.s(), str(m, "from"))));
                o.add("reply", user(r.s(), me(r), Views.user(r.s(), me(r))));
                out.add(o);
            }
            return okList(out);
        }, "api:interactList");
        // the older forum plugin at {circelUrl}/plugin.php?id=sobeyapp:api: unread message count of a user
        route(r -> {
            int unread = 0;
            for (JsonObject m : r.s().where("interactions", "username", r.p("uid", ""))) {
                unread += "1".equals(str(m, "read")) ? 0 : 1;
            }
            return obj("code", 200, "action", r.p("action"), "num", unread);
        }, "/plugin.php");
        route(r -> {
            JsonObject m = r.s().find2("interactions", "id", r.p("msgId"), "username", me(r));
            if (m == null) {
                return fail(13, "no such message");
            }
            m.addProperty("read", "1");
            return ok("");
        }, "api:flagInteract");
        route(r -> okList(Store.pageBelow(r.s().all("systemMessages"), "id", r.p("lastMsgId"), PAGE)), "api:systemMsgList");
        route(CircleApi::complain, "api:complain");
    }

    /** a report on a topic (type 1), a comment (type 2) or a user (type 10) */
    static Object complain(Req r) {
        Store s = r.s();
        if (Views.user(s, me(r)) == null) {
            return fail(13, "no such user");
        }
        String type = r.p("type", "");
        String id = r.p("id", "");
        if (type.equals("1") && s.find("topics", "id", id) == null) {
            return fail(113, "该主题不存在！");
        }
        if (type.equals("2") && s.find("posts", "id", id) == null) {
            return fail(121, "该评论不存在！");
        }
        boolean user = type.equals("10");
        if (!(type.equals("1") || type.equals("2") || user) || r.p("reason", "").trim().isEmpty()
                || (user && (Views.user(s, dst(r)) == null || dst(r).equals(me(r))))) {
            return fail(161, "无效的举报");
        }
        s.add("complaints", obj("id", s.nextId("complaints", "id"), "username", me(r), "type", type, "targetId", user ? "" : id,
                "dstUsername", user ? dst(r) : "", "reason", r.p("reason").trim(), "gmtCreate", Store.now()));
        return ok("");
    }

    static String me(Req r) {
        return r.p("username", "");
    }

    static String dst(Req r) {
        return r.p("dstUsername", r.p("dstUserName", ""));
    }

    static boolean follows(Store s, String a, String b) {
        return s.find2("follows", "username", a, "dst", b) != null;
    }

    static boolean blocks(Store s, String a, String b) {
        return s.find2("blocks", "username", a, "dst", b) != null;
    }

    /** topics without those of people the user has blocked */
    static List<JsonObject> visible(Req r, List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : in) {
            if (!blocks(r.s(), me(r), str(t, "username"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** a page of topics, newest first, below lastTopicId */
    static List<JsonObject> topics(Req r, List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Store.pageBelow(in, "id", r.p("lastTopicId"), PAGE)) {
            out.add(topic(r, t));
        }
        return out;
    }

    /** CircleHomeBean.User */
    static JsonObject user(Store s, String viewer, JsonObject u) {
        if (u == null) {
            return null;
        }
        return obj("username", str(u, "username"), "nickName", Views.nick(u), "logo", str(u, "logo"),
                "follow", follows(s, viewer, str(u, "username")));
    }

    static List<JsonObject> tags(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.all("circleTags")) {
            out.add(t.deepCopy());
        }
        return out;
    }

    /** CircleHomeBean: the topic with its author, tags, likes and latest comments as the viewer sees them */
    static JsonObject topic(Req r, JsonObject t) {
        Store s = r.s();
        String id = str(t, "id");
        JsonObject o = t.deepCopy();
        o.remove("tags");
        JsonObject author = user(s, me(r), Views.user(s, str(t, "username")));
        o.add("user", author);
        o.addProperty("follow", follows(s, me(r), str(t, "username")));
        JsonArray tags = new JsonArray();
        for (JsonElement tag : Store.arr(t, "tags")) {
            JsonObject tg = s.find("circleTags", "id", tag.getAsString());
            if (tg != null) {
                tags.add(tg.deepCopy());
            }
        }
        o.add("tagList", tags);
        List<JsonObject> loves = s.where("loves", "topicId", id);
        JsonArray lovers = new JsonArray();
        boolean love = false;
        for (JsonObject l : loves) {
            love |= me(r).equals(str(l, "username"));
            JsonObject lu = user(s, me(r), Views.user(s, str(l, "username")));
            if (lu != null) {
                lovers.add(lu);
            }
        }
        o.addProperty("love", love);
        o.addProperty("loveCount", loves.size());
        o.add("loverUser", lovers);
        List<JsonObject> posts = Store.newestFirst(s.where("posts", "topicId", id), "id");
        o.addProperty("postCount", posts.size());
        List<JsonObject> latest = new ArrayList<>();
        for (JsonObject p : Store.page(posts, 1, 3)) {
            latest.add(post(s, p));
        }
        o.add("postList", Store.list(latest));
        if (!o.has("picList")) {
            o.add("picList", new JsonArray());
        }
        o.addProperty("title", "");
        o.addProperty("status", 1);
        o.addProperty("siteId", 164);
        o.addProperty("gmtModified", str(t, "gmtCreate"));
        return o;
    }

    /** CircleHomeBean.PostList */
    static JsonObject post(Store s, JsonObject p) {
        JsonObject o = obj("id", num(p, "id", 0), "content", str(p, "content"), "gmtCreate", str(p, "gmtCreate"),
                "type", num(p, "type", 1), "topicId", str(p, "topicId"));
        o.add("user", user(s, "", Views.user(s, str(p, "username"))));
        o.add("reply", user(s, "", Views.user(s, str(p, "reply"))));
        return o;
    }

    static Object love(Req r, boolean on) {
        Store s = r.s();
        JsonObject t = s.find("topics", "id", r.p("topicId"));
        if (t == null) {
            return fail(113, "该主题不存在！");
        }
        if (Views.user(s, me(r)) == null) {
            return fail(13, "no such user");
        }
        JsonObject l = s.find2("loves", "topicId", str(t, "id"), "username", me(r));
        if (on) {
            if (l != null) {
                return fail(111, "已喜欢，无法再次喜欢");
            }
            s.add("loves", obj("topicId", str(t, "id"), "username", me(r), "gmtCreate", Store.now()));
            notify(s, str(t, "username"), me(r), 2, "赞了你的动态", "", t);
        } else {
            if (l == null) {
                return fail(112, "未喜欢，无法取消喜欢");
            }
            s.remove("loves", l);
        }
        return ok("");
    }

    static Object createPost(Req r) {
        Store s = r.s();
        JsonObject t = s.find("topics", "id", r.p("topicId"));
        JsonObject u = Views.user(s, me(r));
        if (t == null) {
            return fail(113, "该主题不存在！");
        }
        if (u == null) {
            return fail(13, "no such user");
        }
        if ("1".equals(str(u, "gag"))) {
            return fail(155, "您被禁言了");
        }
        String content = r.p("content", "").trim();
        if (content.isEmpty()) {
            return fail(141, "内容过少");
        }
        String reply = r.p("reply", "");
        if (!reply.isEmpty() && blocks(s, reply, me(r))) {
            return fail(151, "对方已拉黑你");
        }
        int type = reply.isEmpty() || reply.equals(str(t, "username")) ? 1 : 2;
        int id = s.nextId("posts", "id");
        s.add("posts", obj("id", id, "topicId", str(t, "id"), "username", me(r), "reply", reply.isEmpty() ? str(t, "username") : reply,
                "content", content, "type", type, "gmtCreate", Store.now()));
        notify(s, str(t, "username"), me(r), 1, content, "评论了你的动态", t);
        if (type == 2) {
            notify(s, reply, me(r), 1, content, "回复了你", t);
        }
        return ok(obj("postId", id, "topicId", num(t, "id", 0)));
    }

    static Object createTopic(Req r) {
        Store s = r.s();
        JsonObject u = Views.user(s, me(r));
        if (u == null) {
            return fail(13, "no such user");
        }
        if ("1".equals(str(u, "gag"))) {
            return fail(155, "您被禁言了");
        }
        int type = r.i("type", 1);
        if (type < 1 || type > 3) {
            return fail(131, "无效的主题类型");
        }
        List<String> urls = new ArrayList<>();
        for (String url : r.p("urls", "").split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        String content = r.p("content", "").trim();
        if (content.isEmpty() && urls.isEmpty()) {
            return fail(141, "内容过少");
        }
        JsonArray tags = new JsonArray();
        for (String tag : r.p("tags", "").split(",")) {
            if (!tag.trim().isEmpty()) {
                if (s.find("circleTags", "id", tag.trim()) == null) {
                    return fail(132, "标签无效");
                }
                tags.add(tag.trim());
            }
        }
        int id = s.nextId("topics", "id");
        JsonArray pics = new JsonArray();
        JsonObject t = obj("id", id, "username", me(r), "content", content, "type", type, "position", r.p("position", ""),
                "priority", 0, "gmtCreate", Store.now(), "topicDate", Store.now(), "tags", tags, "picList", pics,
                "video", "", "videoThumb", r.p("videoThumb", ""));
        if (type == 3 && !urls.isEmpty()) {
            t.addProperty("video", urls.get(0));
        } else {
            for (String url : urls) {
                pics.add(obj("image", url, "thumb", url, "width", 400, "height", 300));
            }
        }
        s.add("topics", t);
        return ok(obj("topicId", id));
    }

    /** interaction message (InteractionMessageBean) for the owner of something the user did */
    static void notify(Store s, String to, String from, int type, String content, String msg, JsonObject topic) {
        if (to == null || to.equals(from)) {
            return;
        }
        JsonArray pics = Store.arr(topic, "picList");
        s.add("interactions", obj("id", s.nextId("interactions", "id"), "username", to, "from", from, "type", type,
                "content", content, "msg", msg, "linkId", num(topic, "id", 0),
                "pic", pics.size() > 0 ? str(pics.get(0).getAsJsonObject(), "thumb") : "",
                "videoThumb", str(topic, "videoThumb"), "gmtCreate", Store.now(), "read", "0"));
    }

    /** follow / block and their undo */
    static Object relation(Req r, String kind, boolean on, int refuse, String refuseMsg) {
        Store s = r.s();
        String d = dst(r);
        if (Views.user(s, me(r)) == null || Views.user(s, d) == null || d.equals(me(r))) {
            return fail(13, "no such user");
        }
        JsonObject rel = s.find2(kind, "username", me(r), "dst", d);
        if (on == (rel != null)) {
            return fail(refuse, refuseMsg);
        }
        if (on) {
            s.add(kind, obj("username", me(r), "dst", d, "time", Store.now()));
        } else {
            s.remove(kind, rel);
        }
        return ok("");
    }

    /** the users on the other side of the given user's follows / fans / blocks */
    static Object users(Req r, String kind, String mine, String other) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rel : r.s().where(kind, mine, me(r))) {
            JsonObject u = user(r.s(), me(r), Views.user(r.s(), str(rel, other)));
            if (u != null) {
                out.add(u);
            }
        }
        return okList(out);
    }
}
