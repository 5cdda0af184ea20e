/* Stand-in server (replaces the app's back end): recommend-news, scoop, interactive live, teletext, town meeting rooms, the activity module of activity/temp, the shop's order and cart calls, uploads and media files. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.StandInServer.Req;
import standin.server.StandInServer.Upload;

import static standin.server.StandInServer.route;
import static standin.server.Store.num;
import static standin.server.Store.obj;
import static standin.server.Store.str;
import static standin.server.Views.fail;
import static standin.server.Views.ok;
import static standin.server.Views.okList;

class OtherApi {
    static final int PAGE = 10;

    static void register() {
        // ---- recommend news (catch news, small videos) ----
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("newsId"));
            if (n == null) {
                return fail(202, "暂无数据");
            }
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : Store.page(Views.commentsOf(r.s(), str(n, "ID")), 1, PAGE)) {
                comments.add(Views.recComment(c));
            }
            String url = str(n, "playerpath") == null ? str(n, "redirectURL") : str(n, "playerpath");
            JsonObject detail = obj("id", str(n, "ID"), "title", str(n, "title"), "cover", str(n, "logo"), "content", str(n, "content"),
                    "url", url, "duration", str(n, "duration"), "hitCount", str(n, "hitCount"), "publishDate", str(n, "publishDate"));
            return ok(obj("newsDetail", detail, "comments", Store.list(comments),
                    "count", Views.commentsOf(r.s(), str(n, "ID")).size()));
        }, "/NewsControl/recommendNews/newsDetailAndCom");
        route(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.page(Views.commentsOf(r.s(), r.p("newsId")), Math.max(1, r.i("page", 1)), r.i("number", PAGE))) {
                out.add(Views.recComment(c));
            }
            return okList(out);
        }, "/NewsControl/comment/list");
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("newId"));
            if (n == null || r.p("content", "").trim().isEmpty()) {
                return fail(201, "参数异常！");
            }
            JsonObject c = Views.addComment(r.s(), str(n, "ID"), r.p("userName"), r.p("nickName", r.p("userName")),
                    r.p("userAvatar", ""), r.p("content").trim());
            return ok(str(c, "id"));
        }, "/NewsControl/comment/addCom");
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("newsId"));
            if (n == null) {
                return fail(202, "没有该新闻");
            }
            Views.bump(n, "hitCount", 1);
            return ok(str(n, "hitCount"));
        }, "/NewsControl/recommendNews/onClick");
        route(r -> okList(Views.newsItems(Store.page(Store.newestFirst(Views.newsOf(r.s(), r.p("sectionId")), "ID"),
                Math.max(1, r.i("page", 1)), r.i("number", PAGE)))), "/NewsControl/recommendNews/listBySection",
                "/NewsControl/recommendNews/newNews");

        // ---- scoop ----
        route(r -> okList(r.s().all("plates")), "/plate/list");
        route(r -> {
            List<JsonObject> in = new ArrayList<>();
            String plate = r.p("plateId", "");
            for (JsonObject b : r.s().all("brokes")) {
                if ((plate.isEmpty() || plate.equals("0") || plate.equals(str(b, "plateId"))) && num(b, "status", 2) >= 2) {
                    in.add(b);
                }
            }
            return okList(brokes(r, in, r.p("userName")));
        }, "/broke/list");
        route(r -> okList(brokes(r, r.s().where("brokes", "creator", r.p("username")), r.p("username"))), "/broke/userList");
        route(r -> {
            // a report not yet passed (status below 2) only shows to its author
            JsonObject b = r.s().find("brokes", "id", r.p("brokeId"));
            if (b == null || (num(b, "status", 2) < 2 && !r.p("userName", "").equals(str(b, "creator")))) {
                return fail(202, "暂无数据");
            }
            return ok(broke(r, b, r.p("userName")));
        }, "/broke/detail");
        route(r -> {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject a : r.s().where("scoopAttentions", "userName", r.p("username"))) {
                JsonObject b = r.s().find("brokes", "id", str(a, "brokeId"));
                if (b != null) {
                    in.add(b);
                }
            }
            return okList(brokes(r, in, r.p("username")));
        }, "/broke/attentionList");
        route(OtherApi::addBroke, "/broke/add");
        route(r -> attention(r, true), "/attention/add");
        route(r -> attention(r, false), "/attention/unSubscribe");
        route(r -> {
            if (r.p("userName", "").isEmpty() || r.p("sceneId", "").isEmpty()) {
                return fail(201, "参数异常！");
            }
            if (r.s().find2("reminds", "userName", r.p("userName"), "sceneId", r.p("sceneId")) == null) {
                r.s().add("reminds", obj("userName", r.p("userName"), "sceneId", r.p("sceneId"), "time", Store.now()));
            }
            return ok("");
        }, "/attention/remind");
        route(r -> {
            if (r.p("userName", "").isEmpty() || r.p("sceneId", "").isEmpty()) {
                return fail(201, "参数异常！");
            }
            JsonObject remind = r.s().find2("reminds", "userName", r.p("userName"), "sceneId", r.p("sceneId"));
            if (remind != null) {
                r.s().remove("reminds", remind);
            }
            return ok("");
        }, "/attention/cancelRemind");

        // ---- interactive live rooms ----
        route(r -> {
            JsonObject room = r.s().find("rooms", "roomId", r.p("roomId"));
            return room == null ? fail(202, "直播间不存在") : ok(room.deepCopy());
        }, "/Live_Interactive/room/getRoom");
        route(r -> {
            JsonObject room = r.s().find("rooms", "roomId", r.p("roomId"));
            if (room == null) {
                return fail(202, "直播间不存在");
            }
            Views.bump(room, "hits", 1);
            return ok(str(room, "hits"));
        }, "/Live_Interactive/room/click");
        route(OtherApi::roomComments, "/Live_Interactive/comment/getComment");
        route(r -> {
            if (r.s().find("rooms", "roomId", r.p("roomId")) == null || r.p("content", "").trim().isEmpty()) {
                return fail(201, "参数异常！");
            }
            long time = System.currentTimeMillis();
            r.s().add("roomComments", obj("id", r.s().nextId("roomComments", "id"), "roomId", r.p("roomId"), "userId", r.p("userId"),
                    "user_name", r.p("userName"), "content", r.p("content").trim(), "time", time, "anchor", false, "reaw", 0));
            return ok("");
        }, "/Live_Interactive/comment/addCom");
        route(r -> {
            if (r.s().find("rooms", "roomId", r.p("roomId")) == null || r.p("amount", "").isEmpty()) {
                return fail(201, "参数异常！");
            }
            int id = r.s().nextId("orders", "id");
            // The order string has no sign or sign_type fields, unlike a real payment order
            // string, which the payment SDK expects to be signed with the merchant's key.
            String order = "app_id=standin&out_trade_no=" + id + "&total_amount=" + r.p("amount") + "&subject=room" + r.p("roomId");
            r.s().add("orders", obj("id", id, "roomId", r.p("roomId"), "userId", r.p("userId"), "user_name", r.p("userName"),
                    "total_amount", r.p("amount"), "create_time", Store.now(), "paid", false, "orderInfo", order));
            return ok(order);
        }, "/Live_Interactive/alipay/orderInfo");

        // ---- teletext (picture-and-text live) ----
        route(r -> {
            // newest first below lastId (no lastId: the first page)
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : Store.pageBelow(r.s().all("teletexts"), "id", r.p("lastId"), PAGE)) {
                JsonObject o = teletext(t);
                o.addProperty("number", r.s().count("teletextContents", "sceneId", str(t, "id")));
                out.add(o);
            }
            return okList(out);
        }, "/App_Config/scene/list");
        route(r -> {
            JsonObject t = r.s().find("teletexts", "id", r.p("sceneId"));
            if (t == null) {
                return fail(202, "暂无数据");
            }
            JsonObject o = teletext(t);
            o.addProperty("number", r.s().count("teletextContents", "sceneId", str(t, "id")));
            boolean follow = r.s().find2("reminds", "userName", r.p("userName", ""), "sceneId", str(t, "id")) != null;
            o.addProperty("isFollow", follow ? 1 : 0);
            return ok(o);
        }, "/App_Config/scene/detail");
        route(r -> {
            JsonObject t = r.s().find("teletexts", "id", r.p("sceneId"));
            if (t == null) {
                return fail(202, "暂无数据");
            }
            Views.bump(t, "hits", 1);
            return ok(str(t, "hits"));
        }, "/App_Config/scene/click");
        route(r -> {
            JsonObject t = r.s().find("teletexts", "id", r.p("sceneId"));
            if (t == null) {
                return fail(202, "暂无数据");
            }
            Views.bump(t, "love", 1);
            return ok(str(t, "love"));
        }, "/App_Config/scene/praise");
        route(r -> okList(Store.pageBelow(r.s().where("teletextContents", "sceneId", r.p("sceneId")), "id", r.p("contentId"), PAGE)),
                "/App_Config/content/list", "/content/list");
        route(r -> {
            JsonObject m = r.s().find("meetingRooms", "catalogId", r.p("catalogId"));
            return m == null ? fail(202, "暂无会议室") : ok(m.deepCopy());
        }, "/metting/street");
        route(r -> {
            JsonObject m = r.s().find("meetingRooms", "catalogId", r.p("catalogId"));
            if (m == null) {
                return fail(202, "暂无会议室");
            }
            if (Views.user(r.s(), r.p("userName")) == null) {
                return fail(216, "请先登录");
            }
            for (String k : new String[]{"title", "time", "contact", "phone"}) {
                if (r.p(k, "").trim().isEmpty()) {
                    return fail(201, "参数异常！");
                }
            }
            int id = r.s().nextId("meetings", "id");
            r.s().add("meetings", obj("id", id, "siteId", r.p("siteId"), "catalogId", str(m, "catalogId"), "roomId", str(m, "id"),
                    "userName", r.p("userName"), "title", r.p("title").trim(), "time", r.p("time").trim(),
                    "contact", r.p("contact").trim(), "phone", r.p("phone").trim(), "createTime", Store.now(), "status", 0));
            return ok(String.valueOf(id));
        }, "/metting/add");

        // ---- uploads ----
        // upload tokens in the storage SDK's shape (access key, signature, url-safe base64 policy), which the SDK parses;
        // "host" is where the uploaded keys are served (see the form upload below)
        route(r -> obj("token", uploadToken(), "host", str(r.s().config, "uploadUrl") + "/files"),
                "/upload/appGetToken.c");
        route(r -> ok(obj("token", uploadToken(), "host", str(r.s().config, "uploadUrl") + "/files")),
                "/media/token");
        route(r -> {
            // the storage SDK's form upload (fields token, key, file) on the upload host; the file is kept under its key
            String token = r.p("token", "");
            // Only the token's prefix is checked here, while the storage service verifies the
            // token's signature against its policy and rejects a token whose deadline has passed.
            if (!token.startsWith("standin:") || r.uploads.isEmpty()) {
                r.status = 401;
                return obj("error", "bad token or no file");
            }
            Upload u = r.uploads.get(0);
            String key = r.p("key", (r.s().files.size() + 1) + "-file");
            r.s().files.put(key, u.bytes);
            r.s().fileTypes.put(key, u.contentType == null ? "application/octet-stream" : u.contentType);
            return obj("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(u.bytes)));
        }, "/");
        route(r -> {
            // the storage SDK's zone query (AutoZone, on uc.qbox.me over TLS): every upload host is the stand-in's upload host
            JsonObject hosts = obj("main", new String[]{java.net.URI.create(str(r.s().config, "uploadUrl")).getHost()});
            return obj("ttl", 86400, "up", obj("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts));
        }, "/v2/query");
        route(r -> {
            List<String> urls = new ArrayList<>();
            for (Upload u : r.uploads) {
                urls.add(saveUpload(r, u));
            }
            return ok(Store.GSON.toJsonTree(urls));
        }, "/standin/upload");
        route(r -> {
            String name = r.path.substring("/files/".length());
            byte[] b = r.s().files.get(name);
            if (b == null) {
                r.status = 404;
                return "no such file";
            }
            r.contentType = r.s().fileTypes.get(name);
            return b;
        }, "/files/*");
        route(r -> {
            r.contentType = "image/png";
            return png(r.path);
        }, "/img/*");
        route(r -> {
            r.contentType = "application/vnd.android.package-archive";
            return ("stand-in package " + r.path).getBytes(StandardCharsets.UTF_8);
        }, "/apk/*");
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("id"));
            r.contentType = "text/html;charset=utf-8";
            return n == null ? "<html><body>404</body></html>"
                    : "<html><head><title>" + str(n, "title") + "</title></head><body><h1>" + str(n, "title") + "</h1>"
                    + (str(n, "content") == null ? "" : str(n, "content")) + "</body></html>";
        }, "/share/news.html");

        // ---- the activity module of activity/temp (TempHost) ----
        route(r -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> acts = r.s().where("tempActs", "siteId", r.p("siteId", "127"));
            for (JsonObject a : Store.pageBelow(acts, "id", r.p("actId"), PAGE)) {
                out.add(tempAct(r, a));
            }
            return okList(out);
        }, "/act/listBySite");
        route(r -> {
            JsonObject a = r.s().find("tempActs", "id", r.p("actId"));
            if (a == null) {
                return fail(208, "活动不存在");
            }
            List<JsonObject> comments = Store.newestFirst(r.s().where("tempComments", "actId", str(a, "id")), "id");
            List<JsonObject> players = new ArrayList<>();
            for (JsonObject p : r.s().where("tempPlayers", "actId", str(a, "id"))) {
                players.add(tempPlayer(r.s(), p));
            }
            return ok(obj("activity", tempAct(r, a), "comment", Store.list(Store.page(comments, 1, PAGE)),
                    "commentCount", comments.size(), "images", Store.arr(a, "images"), "players", Store.list(players)));
        }, "/act/actDetails");
        route(r -> {
            JsonObject p = r.s().find("tempPlayers", "id", r.p("playerId"));
            return p == null ? fail(208, "选手不存在") : ok(tempPlayer(r.s(), p));
        }, "/player/detail");
        route(r -> {
            // in sign-up order: "0" the first page, else the page after that player
            if (r.s().find("tempActs", "id", r.p("actId")) == null) {
                return fail(208, "活动不存在");
            }
            int after = r.i("playerId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : Store.newestFirst(r.s().where("tempPlayers", "actId", r.p("actId")), "id")) {
                if (num(p, "id", 0) > after) {
                    out.add(0, tempPlayer(r.s(), p));
                }
            }
            return okList(out.subList(0, Math.min(PAGE, out.size())));
        }, "/player/list");
        route(r -> {
            if (r.s().find("tempActs", "id", r.p("actId")) == null) {
                return fail(208, "活动不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.page(Store.newestFirst(r.s().where("tempComments", "actId", r.p("actId")), "id"),
                    Math.max(1, r.i("page", 1)), PAGE)) {
                JsonObject o = c.deepCopy();
                o.remove("phone");
                out.add(o);
            }
            return okList(out);
        }, "/comment/list");
        route(r -> {
            JsonObject a = r.s().find("tempActs", "id", r.p("actId"));
            if (a == null) {
                return fail(208, "活动不存在");
            }
            Views.bump(a, "pageViews", 1);
            return ok(str(a, "pageViews"));
        }, "/act/click");
        route(r -> {
            JsonObject a = r.s().find("tempActs", "id", r.p("actId"));
            return a == null ? fail(208, "活动不存在") : ok(Store.arr(a, "views"));
        }, "/act/playerView");
        route(r -> {
            JsonObject a = r.s().find("tempActs", "id", r.p("actId"));
            if (a == null) {
                return fail(208, "活动不存在");
            }
            if (r.s().find2("tempPlayers", "actId", str(a, "id"), "userName", r.p("userName", "")) != null) {
                return fail(209, "您已报名");
            }
            if (Store.isPast(str(a, "applyEndTime"))) {
                return fail(206, "报名已结束");
            }
            return ok("");
        }, "/player/isSign");
        route(OtherApi::joinTempAct, "/player/joinAct");
        route(OtherApi::tempVote, "/vote/add");
        route(r -> {
            JsonObject a = r.s().find("tempActs", "id", r.p("actId"));
            if (a == null || r.p("content", "").trim().isEmpty()) {
                return fail(201, "参数异常！");
            }
            r.s().add("tempComments", obj("id", r.s().nextId("tempComments", "id"), "actId", str(a, "id"),
                    "content", r.p("content").trim(), "commenterNickName", r.p("nickName"), "commenterAvatar", r.p("avatar"),
                    "phone", r.p("phone"), "commentTime", Store.now()));
            return ok("");
        }, "/comment/add");

        // ---- the shop (index.php?controller=simple&action=...), told apart by "action" ----
        route(r -> {
            StandInServer.Handler h = StandInServer.ROUTES.get("shop:" + r.p("action"));
            if (h == null) {
                r.status = 404;
                r.contentType = "text/plain;charset=utf-8";
                return "no such action: " + r.p("action");
            }
            return h.handle(r);
        }, "/index.php");
        route(r -> {
            // getType 0 all orders, else only those in that state
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject o : r.s().where("shopOrders", "uid", r.p("uid"))) {
                if (r.i("getType", 0) == 0 || r.i("getType", 0) == num(o, "state", 0)) {
                    in.add(o);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.page(Store.newestFirst(in, "id"), Math.max(1, r.i("page", 1)), PAGE)) {
                out.add(obj("id", str(o, "id"), "payType", str(o, "payType"), "status", str(o, "status")));
            }
            return okList(out);
        }, "shop:order_list_app");
        route(r -> orderState(r, new int[]{1, 2}, 5, "已取消", "该订单不能取消"), "shop:order_cancel_app");
        route(r -> orderState(r, new int[]{3}, 4, "已完成", "该订单还不能确认收货"), "shop:order_confirm_app");
        route(r -> {
            List<JsonObject> all = r.s().where("cartItems", "uid", r.p("uid"));
            int from = Math.max(0, r.i("start", 0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + Math.max(0, r.i("count", PAGE))))) {
                out.add(obj("sellerID", str(c, "sellerID"), "sellerName", str(c, "sellerName"), "goods", Store.arr(c, "goods")));
            }
            return okList(out);
        }, "shop:cart_app");
    }

    // ---- scoop ----

    /** ScoopListBean list: newest first below brokeId; attention counts and the user's own flag */
    static List<JsonObject> brokes(Req r, List<JsonObject> in, String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Store.pageBelow(in, "id", r.p("brokeId"), PAGE)) {
            out.add(broke(r, b, user));
        }
        return out;
    }

    /** one ScoopListBean row */
    static JsonObject broke(Req r, JsonObject b, String user) {
        JsonObject news = b.deepCopy();
        news.remove("images");
        news.remove("trackRecords");
        news.remove("phone");
        JsonArray images = new JsonArray();
        for (JsonElement e : Store.arr(b, "images")) {
            images.add(obj("url", e.getAsString()));
        }
        JsonObject plate = r.s().find("plates", "id", str(b, "plateId"));
        String id = str(b, "id");
        boolean mine = user != null && r.s().find2("scoopAttentions", "brokeId", id, "userName", user) != null;
        return obj("brokeNews", news, "brokePlate", plate, "images", images, "trackRecords", Store.arr(b, "trackRecords"),
                "attention", r.s().count("scoopAttentions", "brokeId", id), "isAttention", mine ? 1 : 0);
    }

    static Object attention(Req r, boolean on) {
        JsonObject b = r.s().find("brokes", "id", r.p("borkeId"));
        String user = r.p("userName", "");
        if (b == null || Views.user(r.s(), user) == null) {
            return fail(201, "参数异常！");
        }
        JsonObject a = r.s().find2("scoopAttentions", "brokeId", str(b, "id"), "userName", user);
        if (on && a == null) {
            r.s().add("scoopAttentions", obj("brokeId", str(b, "id"), "userName", user, "time", Store.now()));
        } else if (!on && a != null) {
            r.s().remove("scoopAttentions", a);
        }
        return ok(String.valueOf(r.s().count("scoopAttentions", "brokeId", str(b, "id"))));
    }

    /** a report with its uploaded files (multipart field "files"): type 0 pictures or text, 1 video, 2 audio */
    static Object addBroke(Req r) {
        Store s = r.s();
        // the content is optional (the submit screens send it empty)
        if (r.p("title", "").trim().isEmpty()) {
            return fail(201, "参数异常！");
        }
        if (s.find("plates", "id", r.p("plateId")) == null) {
            return fail(201, "参数异常！");
        }
        int type = r.i("type", 0);
        JsonArray images = new JsonArray();
        String url = "";
        String cover = "";
        for (Upload u : r.uploads) {
            String saved = saveUpload(r, u);
            if (type == 0) {
                images.add(saved);
            } else if (type == 1 && u.fileName != null && u.fileName.endsWith(".png")) {
                // a video report sends its cover frame as a PNG beside the video
                cover = saved;
            } else if (url.isEmpty()) {
                url = saved;
            }
        }
        int id = s.nextId("brokes", "id");
        s.add("brokes", obj("id", id, "title", r.p("title").trim(), "content", r.p("content").trim(), "type", type,
                "plateId", r.p("plateId"), "author", r.p("author"), "creator", r.p("creator"), "creatorAvatar", r.p("creatorAvatar"),
                "isAnonymous", r.i("anonymous", 0), "phone", r.p("phone"), "address", r.p("address"),
                "audioDuration", r.p("audioDuration", ""), "url", url, "coverImgUrl", images.size() > 0 ? images.get(0).getAsString() : cover,
                "publishtime", Store.now(), "status", 2, "siteId", r.p("siteId"), "images", images, "trackRecords", new JsonArray()));
        return ok(String.valueOf(id));
    }

    static String uploadToken() {
        String policy = "{\"scope\":\"standin\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // The signature part is the fixed word "signature". In a real token from the storage SDK,
        // that part is a url-safe base64 HMAC-SHA1 of the encoded policy, made with the secret
        // key.
        return "standin:signature:" + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
    }

    /** keeps an uploaded file and returns the address it is served at */
    static String saveUpload(Req r, Upload u) {
        String name = (r.s().files.size() + 1) + "-" + (u.fileName == null ? "file" : u.fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        r.s().files.put(name, u.bytes);
        r.s().fileTypes.put(name, u.contentType == null ? "application/octet-stream" : u.contentType);
        return str(r.s().config, "uploadUrl") + "/files/" + name;
    }

    // ---- live ----

    /** comments and rewards of a room after startTime (ms); begin_time is the time to ask from next */
    static Object roomComments(Req r) {
        if (r.s().find("rooms", "roomId", r.p("roomId")) == null) {
            return fail(202, "直播间不存在");
        }
        long since = 0;
        try {
            since = Long.parseLong(r.p("startTime", "0"));
        } catch (NumberFormatException e) {
            since = 0;
        }
        long latest = since;
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : r.s().where("roomComments", "roomId", r.p("roomId"))) {
            long t = Long.parseLong(str(c, "time"));
            if (t > since) {
                comments.add(c.deepCopy());
                latest = Math.max(latest, t);
            }
        }
        List<JsonObject> rewards = new ArrayList<>();
        for (JsonObject o : r.s().where("orders", "roomId", r.p("roomId"))) {
            long t = num(o, "paidTime", 0);
            if (Boolean.TRUE.toString().equals(str(o, "paid")) && t > since) {
                rewards.add(obj("user_name", str(o, "user_name"), "total_amount", str(o, "total_amount"), "create_time", str(o, "create_time")));
                latest = Math.max(latest, t);
            }
        }
        JsonObject answer = ok(obj("commemts", Store.list(comments), "rewards", Store.list(rewards)));
        answer.addProperty("begin_time", String.valueOf(latest == 0 ? System.currentTimeMillis() : latest));
        return answer;
    }

    /** TeleTextBean */
    static JsonObject teletext(JsonObject t) {
        JsonObject o = t.deepCopy();
        if (!o.has("streamAdress")) {
            o.add("streamAdress", new JsonArray());
        }
        return o;
    }

    // ---- activity/temp ----

    static JsonObject tempAct(Req r, JsonObject a) {
        JsonObject act = a.deepCopy();
        act.remove("views");
        act.remove("images");
        int status = Store.isPast(str(a, "endTime")) ? 2 : Store.isPast(str(a, "startTime")) ? 1 : 0;
        boolean signed = r.s().find2("tempPlayers", "actId", str(a, "id"), "userName", r.p("userName", "")) != null;
        act.addProperty("isApply", signed ? 1 : 0);
        return obj("activity", act, "actStatus", status, "applyStatus", Store.isPast(str(a, "applyEndTime")) ? 0 : 1,
                "voteStatus", status == 1 ? 1 : 0);
    }

    /** PlayerVOBean */
    static JsonObject tempPlayer(Store s, JsonObject p) {
        int votes = 0;
        for (JsonObject v : s.where("tempVotes", "playerId", str(p, "id"))) {
            votes += num(v, "number", 1);
        }
        JsonObject player = obj("id", num(p, "id", 0), "nickName", str(p, "nickName"), "applyUrl", str(p, "applyUrl"),
                "userName", str(p, "userName"), "userAvatar", str(p, "userAvatar"));
        int ranking = 1;
        for (JsonObject other : s.where("tempPlayers", "actId", str(p, "actId"))) {
            int v = 0;
            for (JsonObject x : s.where("tempVotes", "playerId", str(other, "id"))) {
                v += num(x, "number", 1);
            }
            ranking += v > votes ? 1 : 0;
        }
        return obj("player", player, "voteNumber", votes, "ranking", ranking, "isSelected", 0,
                "applyCoverWidth", 400, "applyCoverHeight", 300, "results", Store.arr(p, "results"), "playerWorksList", Store.arr(p, "works"));
    }

    static Object joinTempAct(Req r) {
        Store s = r.s();
        JsonObject a = s.find("tempActs", "id", r.p("actId"));
        if (a == null) {
            return fail(208, "活动不存在");
        }
        if (r.p("userName", "").isEmpty()) {
            return fail(201, "参数异常！");
        }
        if (s.find2("tempPlayers", "actId", str(a, "id"), "userName", r.p("userName")) != null) {
            return fail(209, "您已报名");
        }
        JsonParser parser = new JsonParser();
        JsonElement results = parser.parse(r.p("playerViewString", "[]"));
        JsonArray works = new JsonArray();
        for (JsonElement e : parser.parse(r.p("playerWorkString", "[]")).getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            if ("1".equals(str(w, "type"))) {
                w.addProperty("videoUrl", str(w, "url"));
            }
            JsonArray images = new JsonArray();
            if ("0".equals(str(w, "type"))) {
                images.add(obj("id", works.size() + 1, "url", str(w, "url"), "createTime", Store.now()));
            }
            works.add(obj("playerWorks", w, "images", images));
        }
        s.add("tempPlayers", obj("id", s.nextId("tempPlayers", "id"), "actId", str(a, "id"), "userName", r.p("userName"),
                "nickName", r.p("nickName"), "userAvatar", r.p("userAvatar"), "applyUrl", r.p("applyUrl", r.p("userAvatar")),
                "results", results, "works", works, "time", Store.now()));
        return ok("");
    }

    static Object tempVote(Req r) {
        Store s = r.s();
        JsonObject a = s.find("tempActs", "id", r.p("actId"));
        JsonObject p = s.find("tempPlayers", "id", r.p("playerId"));
        if (a == null || p == null || !str(a, "id").equals(str(p, "actId"))) {
            return fail(208, "选手不存在");
        }
        if (r.p("userName", "").isEmpty() || r.p("userName").equals("null")) {
            return fail(216, "请先登录");
        }
        if (Store.isPast(str(a, "endTime"))) {
            return fail(206, "投票已结束");
        }
        String today = Store.now().substring(0, 10);
        for (JsonObject v : s.where("tempVotes", "playerId", str(p, "id"))) {
            if (r.p("userName").equals(str(v, "userName")) && String.valueOf(str(v, "time")).startsWith(today)) {
                return fail(207, "今天已经投过票了");
            }
        }
        s.add("tempVotes", obj("id", s.nextId("tempVotes", "id"), "actId", str(a, "id"), "playerId", str(p, "id"),
                "userName", r.p("userName"), "number", r.i("number", 1), "time", Store.now()));
        return ok("");
    }

    // ---- shop ----

    /** moves one of the user's orders from one of the given states to another */
    static Object orderState(Req r, int[] from, int to, String status, String refuse) {
        JsonObject o = r.s().find2("shopOrders", "id", r.p("id"), "uid", r.p("uid"));
        if (o == null) {
            return fail(202, "订单不存在");
        }
        for (int state : from) {
            if (num(o, "state", 0) == state) {
                o.addProperty("state", to);
                o.addProperty("status", status);
                return ok("");
            }
        }
        return fail(201, refuse);
    }

    // ---- media ----

    /** a small picture whose colour follows its address (the seed's image URLs point here) */
    static byte[] png(String path) throws Exception {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

}
