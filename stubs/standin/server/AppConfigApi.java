/* Stand-in server (replaces the app's back end): the App_Config endpoints (site config, home feed, news, adverts, users). */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.server.StandInServer.Req;

import static standin.server.StandInServer.route;
import static standin.server.Store.num;
import static standin.server.Store.obj;
import static standin.server.Store.str;
import static standin.server.Views.fail;
import static standin.server.Views.newsItem;
import static standin.server.Views.newsItems;
import static standin.server.Views.ok;
import static standin.server.Views.okList;

class AppConfigApi {
    static final int PAGE = 10;
    private static final Random RANDOM = new Random();

    static void register() {
        // ---- start ----
        route(r -> {
            JsonObject c = r.s().config.deepCopy();
            JsonObject start = c.has("startAdvNew") ? c.getAsJsonObject("startAdvNew") : obj();
            start.add("advertise", Store.list(advs(r.s(), "start", null, null)));
            c.add("startAdvNew", start);
            return ok(c);
        }, "/App_Config/appConfig/getAppConfigNew");

        // ---- users ----
        route(r -> {
            JsonObject t = r.s().find("tokens", "token", r.p("token"));
            JsonObject u = t == null ? null : Views.user(r.s(), str(t, "username"));
            if (u == null) {
                return fail(213, "您的登录已失效！");
            }
            JsonObject data = Views.userInfo(u);
            data.addProperty("token", r.p("token"));
            return ok(data);
        }, "/App_Config/user/decodeUserInfo");
        route(AppConfigApi::getCaptcha, "/App_Config/user/getCaptcha", "/App_Config/user/newGetCaptcha");
        route(AppConfigApi::mobileRegister, "/App_Config/user/mobileRegister", "/App_Config/user/newMobileRegister");
        route(r -> {
            JsonObject u = Views.user(r.s(), r.p("username"));
            if (u == null) {
                return fail(211, "该用户不存在！");
            }
            if (!String.valueOf(r.p("password")).equals(str(u, "password"))) {
                return fail(212, "密码错误！");
            }
            return userToken(r, u);
        }, "/App_Config/user/login", "/App_Config/user/newLogin");
        route(r -> {
            String phone = r.p("telphone");
            if (!captchaOk(r, phone)) {
                return fail(208, "验证码已经失效,请重新获取验证码！");
            }
            JsonObject u = Views.user(r.s(), phone);
            if (u == null) {
                u = r.s().add("users", obj("username", phone, "password", "", "nickName", r.p("nickname", ""),
                        "logo", "", "sex", "", "email", "", "telphone", phone, "registerTime", Store.now()));
            }
            return userToken(r, u);
        }, "/App_Config/user/captchaLogin", "/App_Config/user/newCaptchaLogin");
        route(r -> {
            JsonObject u = Views.user(r.s(), r.p("username"));
            if (u == null) {
                return fail(211, "该用户不存在！");
            }
            if (r.p("password", "").isEmpty()) {
                return fail(201, "参数异常！");
            }
            if (!captchaOk(r, r.p("username"))) {
                return fail(208, "验证码已经失效,请重新获取验证码！");
            }
            u.addProperty("password", r.p("password"));
            return userToken(r, u);
        }, "/App_Config/user/changePassword", "/App_Config/user/newChangePassword");
        route(r -> ok(obj("exist", Views.user(r.s(), r.p("username")) != null, "username", r.p("username"))),
                "/App_Config/user/userExist");
        route(r -> {
            JsonObject u = Views.user(r.s(), r.p("username"));
            return u == null ? fail(211, "该用户不存在！") : ok(Views.userInfo(u));
        }, "/App_Config/user/getUserInfo");
        route(r -> {
            JsonObject u = Views.user(r.s(), r.p("username"));
            if (u == null) {
                return fail(211, "该用户不存在！");
            }
            for (String k : new String[]{"email", "sex"}) {
                if (r.p(k) != null && !r.p(k).isEmpty()) {
                    u.addProperty(k, r.p(k));
                }
            }
            if (r.p("nickname") != null) {
                for (JsonObject o : r.s().all("users")) {
                    if (o != u && r.p("nickname").equals(str(o, "nickName"))) {
                        return fail(214, "该昵称已被注册！");
                    }
                }
                u.addProperty("nickName", r.p("nickname"));
            }
            return ok(Views.userInfo(u));
        }, "/App_Config/user/editUserInfo");
        route(r -> {
            JsonObject u = Views.user(r.s(), r.p("username"));
            if (u == null) {
                return fail(211, "该用户不存在！");
            }
            String logo = r.p("logo", "");
            if (!r.uploads.isEmpty()) {
                logo = OtherApi.saveUpload(r, r.uploads.get(0));
            } else if (!logo.isEmpty() && !logo.startsWith("http")) {
                // the picked picture as Base64 text (JPEG): kept as a file, its address becomes the avatar
                StandInServer.Upload head = new StandInServer.Upload();
                head.fileName = "head.jpg";
                head.contentType = "image/jpeg";
                head.bytes = java.util.Base64.getMimeDecoder().decode(logo);
                logo = OtherApi.saveUpload(r, head);
            }
            u.addProperty("logo", logo);
            return ok(logo);
        }, "/App_Config/user/uploadHead");
        route(r -> {
            JsonObject u = Views.user(r.s(), r.p("username"));
            JsonObject inviter = r.s().find("users", "inviteCode", r.p("code"));
            if (u == null || inviter == null || inviter == u) {
                return fail(201, "参数异常！");
            }
            u.addProperty("invitedBy", str(inviter, "username"));
            return ok("");
        }, "/App_Config/user/submitInviteCode");
        // for tests: the last captcha the server issued to a phone
        route(r -> {
            JsonObject c = lastCaptcha(r.s(), r.p("phone"));
            return c == null ? fail(202, "no captcha") : ok(c);
        }, "/standin/captcha");

        // ---- home ----
        route(r -> ok(obj("topNews", Store.list(topNews(r.s())), "secMenus", Store.list(r.s().all("menus")), "threeMenus", new JsonArray())),
                "/App_Config/app/home");
        route(r -> okList(advGroups(advs(r.s(), "home", null, null))), "/App_Config/adv/getHomeAdv");
        route(r -> okList(advGroups(advs(r.s(), "banner", r.p("catalogId"), null))), "/App_Config/adv/getBanerAdv");
        route(r -> okList(advGroups(advs(r.s(), "list", r.p("catalogId"), null))), "/App_Config/adv/getListAdv");
        route(r -> {
            JsonObject a = r.s().find("adv", "id", r.p("advertiseId"));
            if (a == null) {
                return fail(202, "没有该广告");
            }
            Views.bump(a, "clicks", 1);
            return ok(str(a, "clicks"));
        }, "/App_Config/adv/advClick");
        route(AppConfigApi::polNews, "/App_Config/app/polNews");
        route(r -> {
            List<JsonObject> in = Views.newsOf(r.s(), r.p("InnerCode"));
            // catalogues from 1000000 on page by number (ID is the page), the others by the last item's ID
            if (r.i("InnerCode", 0) >= 1000000) {
                return okList(newsItems(Store.page(Store.newestFirst(in, "ID"), r.i("ID", 1), PAGE)));
            }
            return okList(newsItems(Store.pageBelow(in, "ID", r.p("ID"), PAGE)));
        }, "/App_Config/app/homeNews");

        // ---- good life ----
        route(r -> okList(newsItems(top(Views.newsOf(r.s(), str(r.s().config, "lifeSection")), true))),
                "/App_Config/app/lifeTop");
        route(r -> okList(newsItems(top(Views.newsOf(r.s(), str(r.s().config, "lifeSection")), false))),
                "/App_Config/app/lifeNews");

        // ---- channels ----
        route(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sec : r.s().where("sections", "menuId", r.p("menuId"))) {
                out.add(sec.deepCopy());
            }
            return okList(out);
        }, "/App_Config/menuSec/getMenuSecList");
        route(r -> okList(newsItems(hottest(Views.newsOf(r.s(), r.p("catalogID")), 5))), "/App_Config/news/showNews");
        route(r -> okList(newsItems(top(Views.newsOf(r.s(), r.p("sections")), true))), "/App_Config/app/sectionsTop");
        route(r -> okList(towns(r.s(), r.p("setions"), false)), "/App_Config/news/subSection");
        route(r -> {
            // one group per asked catalogue, in the asked order (the detail screens pair groups and sub-sections by position)
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.p("catalogID", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    JsonObject t = r.s().find("towns", "id", id.trim());
                    out.add(obj("catalogName", t == null ? "" : str(t, "name"), "catalogId", id.trim(),
                            "news", Store.list(newsItems(Store.pageBelow(Views.newsOf(r.s(), id.trim()), "ID", "0", 3)))));
                }
            }
            return okList(out);
        }, "/App_Config/app/town");
        route(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : towns(r.s(), r.p("sections"), true)) {
                out.add(obj("section", str(t, "name"), "sectionId", str(t, "id"),
                        "topicNews", Store.list(newsItems(Store.pageBelow(Views.newsOf(r.s(), str(t, "id")), "ID", "0", PAGE)))));
            }
            return okList(out);
        }, "/App_Config/app/topicNews");

        // ---- news ----
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("newsId"));
            return n == null ? fail(202, "暂无数据") : ok(detail(r.s(), n, r.p("userName")));
        }, "/App_Config/news/commonNews", "/App_Config/news/shopNewsDetail");
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("newsId"));
            if (n == null) {
                return fail(202, "暂无数据");
            }
            JsonObject d = detail(r.s(), n, r.p("userName"));
            JsonArray pics = new JsonArray();
            for (JsonElement e : Store.arr(n, "imagess")) {
                JsonObject im = e.getAsJsonObject();
                pics.add(obj("filepath", str(im, "imageUrlString"), "info", str(im, "info")));
            }
            d.add("content", pics);
            d.remove("Content");
            return ok(d);
        }, "/App_Config/news/imageNews");
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("newsId"));
            if (n == null) {
                return fail(202, "没有该新闻");
            }
            Views.bump(n, "hitCount", 1);
            return ok(str(n, "hitCount"));
        }, "/App_Config/news/NewsCount");
        route(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.pageBelow(Views.commentsOf(r.s(), r.p("newsId")), "id", r.p("commentID"), PAGE)) {
                out.add(Views.articleComment(c));
            }
            return okList(out);
        }, "/App_Config/news/comments");
        route(r -> {
            String key = r.p("title", "");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject n : r.s().all("news")) {
                if (!key.isEmpty() && (String.valueOf(str(n, "title")).contains(key) || String.valueOf(str(n, "summary")).contains(key))) {
                    hits.add(n);
                }
            }
            return okList(newsItems(Store.pageBelow(hits, "ID", r.p("ID"), PAGE)));
        }, "/App_Config/news/search");
        route(r -> {
            List<JsonObject> mine = r.s().where("collections", "userName", r.p("userName"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.pageBelow(mine, "id", r.p("ID"), PAGE)) {
                JsonObject n = r.s().find("news", "ID", str(c, "newsId"));
                if (n != null) {
                    JsonObject item = newsItem(n);
                    item.addProperty("zccollectID", str(c, "id"));
                    out.add(item);
                }
            }
            return okList(out);
        }, "/App_Config/app/CollectNews");
        route(r -> {
            JsonObject n = r.s().find("news", "ID", r.p("newsId"));
            return n == null ? fail(202, "没有该新闻")
                    : ok(str(r.s().config, "actShareUrl") + "/share/news.html?id=" + r.p("newsId") + "&type=" + r.p("type", "1"));
        }, "/App_Config/share/shareUrlNew");
        route(r -> okList(r.s().all("lives")), "/App_Config/live/list");

        // ---- live programmes (TV "1" and radio "2" channels) ----
        route(r -> {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject p : r.s().all("programs")) {
                if (r.p("type", "").isEmpty() || r.p("type").equals(str(p, "type"))) {
                    in.add(p);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : Store.pageBelow(in, "id", r.p("lastId"), PAGE)) {
                out.add(obj("id", num(p, "id", 0), "name", str(p, "name"), "coverImg", str(p, "coverImg"),
                        "hits", num(p, "hits", 0), "type", str(p, "type")));
            }
            return out.isEmpty() ? fail(202, "暂无数据") : okList(out);
        }, "/App_Config/program/list");
        route(r -> {
            JsonObject p = r.s().find("programs", "id", r.p("programId"));
            return p == null ? fail(202, "暂无数据") : ok(programDetail(p));
        }, "/App_Config/program/detail");
        route(r -> {
            JsonObject p = r.s().find("programs", "id", r.p("programId"));
            if (p == null) {
                return fail(202, "暂无数据");
            }
            Views.bump(p, "hits", 1);
            return ok(str(p, "hits"));
        }, "/App_Config/program/click");
        route(r -> {
            if (r.s().find("programs", "streamAddressName", r.p("streamName")) == null || !Store.isPast(r.p("startTime"))) {
                return fail(202, "暂无回看内容！");
            }
            return ok("http://media.example/replay/" + r.p("streamName") + ".m3u8?start=" + r.p("startTime").replaceAll("\\D", "")
                    + "&end=" + r.p("endTime", "").replaceAll("\\D", ""));
        }, "/App_Config/program/playBack");

        // ---- city page: the home menus on top, then the grouped menu items ----
        route(r -> {
            List<JsonObject> menus = r.s().all("menus");
            List<JsonObject> groups = r.s().all("cityGroups");
            return menus.isEmpty() && groups.isEmpty() ? fail(202, "暂无数据")
                    : ok(obj("topMenus", Store.list(menus), "menuItems", Store.list(groups)));
        }, "/App_Config/app/city");
    }

    // ---- users ----

    static Object getCaptcha(Req r) {
        String phone = r.p("telphone");
        String type = r.p("type", "1");
        if (phone == null || phone.length() != 11) {
            return fail(201, "参数异常！");
        }
        boolean exists = Views.user(r.s(), phone) != null;
        if (type.equals("1") && exists) {
            return fail(210, "该手机号已经被注册！");
        }
        if (type.equals("2") && !exists) {
            return fail(211, "该用户不存在！");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.s().add("captchas", obj("telphone", phone, "captcha", code, "type", type, "time", Store.now(),
                "seq", r.s().nextId("captchas", "seq")));
        return ok("");
    }

    static JsonObject lastCaptcha(Store s, String phone) {
        List<JsonObject> l = Store.newestFirst(s.where("captchas", "telphone", phone), "seq");
        return l.isEmpty() ? null : l.get(0);
    }

    /** the request's captcha is the last one issued to the phone; it is used up then */
    static boolean captchaOk(Req r, String phone) {
        JsonObject c = lastCaptcha(r.s(), phone);
        if (c != null && !"1".equals(str(c, "used")) && str(c, "captcha").equals(r.p("captcha"))) {
            c.addProperty("used", "1");
            return true;
        }
        return false;
    }

    static Object mobileRegister(Req r) {
        String phone = r.p("username");
        if (phone == null || r.p("password", "").isEmpty()) {
            return fail(201, "参数异常！");
        }
        if (Views.user(r.s(), phone) != null) {
            return fail(210, "该手机号已经被注册！");
        }
        String nick = r.p("nickname", "");
        if (!nick.isEmpty() && r.s().find("users", "nickName", nick) != null) {
            return fail(214, "该昵称已被注册！");
        }
        if (!captchaOk(r, phone)) {
            return fail(208, "验证码已经失效,请重新获取验证码！");
        }
        JsonObject u = r.s().add("users", obj("username", phone, "password", r.p("password"), "nickName", nick,
                "logo", "", "sex", "", "email", "", "telphone", phone, "registerTime", Store.now()));
        return userToken(r, u);
    }

    /** UserBean / RegisterBean: {token, username} with a fresh token decodeUserInfo accepts */
    static Object userToken(Req r, JsonObject u) {
        String token = Views.newToken(r.s(), str(u, "username"));
        return ok(obj("token", token, "username", str(u, "username")));
    }

    // ---- home ----

    static List<JsonObject> topNews(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.all("topNews")) {
            String aid = str(t, "activityId");
            if (aid != null) {
                JsonObject a = s.find("activities", "ID", aid);
                if (a != null) {
                    JsonObject item = CmsApi.activityItem(s, a);
                    JsonObject json = Views.cms(obj("ID", aid, "name", str(a, "name"), "type", str(a, "type"), "poster", str(a, "posterUrl"),
                            "joinNumber", str(item, "joinNumber"), "signUpEndTime", str(a, "signUpEndTime"),
                            "openSignUp", str(a, "openSignUp")));
                    json.addProperty("status", str(item, "status"));
                    out.add(Views.cms(obj("type", "0", "articleID", aid, "articleTitle", str(a, "name"), "articleImg", str(a, "posterUrl"),
                            "articleURL", "", "catalogID", "", "livetype", "", "roomId", "", "commonStyle", 1, "videoStyle", 1,
                            "activityJson", json)));
                }
                continue;
            }
            JsonObject n = s.find("news", "ID", str(t, "newsId"));
            if (n != null) {
                out.add(Views.cms(obj("type", str(t, "type"), "articleID", str(n, "ID"), "articleTitle", str(n, "title"),
                        "articleImg", str(n, "logo"), "articleURL", str(n, "redirectURL"), "catalogID", str(n, "catalogID"),
                        "livetype", str(n, "livetype"), "roomId", str(n, "roomId"), "commonStyle", 1, "videoStyle", 1)));
            }
        }
        return out;
    }

    /** adverts of a place ("start", "home", "banner", "list") for a catalog (adverts without catalogId go everywhere) */
    static List<JsonObject> advs(Store s, String place, String catalogId, String position) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.where("adv", "place", place)) {
            String c = str(a, "catalogId");
            if (c != null && !c.isEmpty() && catalogId != null && !c.equals(catalogId)) {
                continue;
            }
            if (position != null && !position.equals(str(a, "position"))) {
                continue;
            }
            JsonObject o = a.deepCopy();
            o.remove("place");
            out.add(o);
        }
        return out;
    }

    /** AdvHomeBean list: adverts grouped by position */
    static List<JsonObject> advGroups(List<JsonObject> advs) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject a : advs) {
            String pos = str(a, "position") == null ? "1" : str(a, "position");
            if (!groups.containsKey(pos)) {
                groups.put(pos, new JsonArray());
            }
            groups.get(pos).add(a);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            out.add(obj("position", e.getKey(), "advertise", e.getValue()));
        }
        return out;
    }

    /**
     * The gathered home feed (GatherBean list): on the first page the top news ("1"), then a page of
     * the sections' news ("2"; small videos "3", good-life items "4"), an advert ("5") after the
     * third item, union catalogues ("6" town, "7" government, "8" special) and live teletext ("9").
     */
    static Object polNews(Req r) {
        Store s = r.s();
        boolean first = r.i("page", 1) <= 1 || r.p("ID", "0").equals("0");
        List<JsonObject> out = new ArrayList<>();
        if (first) {
            for (JsonObject t : topNews(s)) {
                out.add(obj("type", "1", "top", t));
            }
        }
        List<JsonObject> news = Store.pageBelow(Views.newsOf(s, r.p("sectionId")), "ID", first ? "0" : r.p("ID"), PAGE);
        List<JsonObject> advs = advs(s, "feed", null, null);
        for (int i = 0; i < news.size(); i++) {
            JsonObject n = news.get(i);
            String gt = str(n, "gatherType");
            out.add(obj("type", gt == null ? "2" : gt, "news", newsItem(n)));
            if (i == 2 && news.size() > 3 && !advs.isEmpty()) {
                JsonObject a = advs.get((r.i("page", 1) - 1 + advs.size()) % advs.size());
                out.add(obj("type", "5", "adv", a));
            }
            if (first && i == 4) {
                for (JsonObject t : s.all("towns")) {
                    if (str(t, "feedType") != null) {
                        out.add(obj("type", str(t, "feedType"), "catalog", t));
                    }
                }
                for (JsonObject tt : s.all("teletexts")) {
                    out.add(obj("type", "9", "liveNews", OtherApi.teletext(tt)));
                }
            }
        }
        return okList(out);
    }

    /** items flagged "isTop" (or, with top false, the others) */
    static List<JsonObject> top(List<JsonObject> in, boolean top) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Store.newestFirst(in, "ID")) {
            if ("1".equals(str(n, "isTop")) == top) {
                out.add(n);
            }
        }
        return out;
    }

    static List<JsonObject> hottest(List<JsonObject> in, int max) {
        List<JsonObject> out = new ArrayList<>(in);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(num(b, "hitCount", 0), num(a, "hitCount", 0));
            }
        });
        return out.subList(0, Math.min(max, out.size()));
    }

    /** union catalogues (towns, departments, specials) under the given parent section ids (self: with those ids) */
    static List<JsonObject> towns(Store s, String parents, boolean self) {
        List<JsonObject> out = new ArrayList<>();
        if (parents == null) {
            return out;
        }
        for (JsonObject t : s.all("towns")) {
            for (String p : parents.split(",")) {
                if (p.trim().equals(str(t, self ? "id" : "parent"))) {
                    out.add(t.deepCopy());
                    break;
                }
            }
        }
        return out;
    }

    // ---- live programmes ----

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * ProgramDetailBean: the channel and, when it has a schedule (isNotice 1), its daily schedule laid
     * over the days from two days ago to tomorrow; status 1 is over, 0 is on now, 2 is to come.
     */
    static JsonObject programDetail(JsonObject p) {
        JsonObject info = obj("name", str(p, "name"), "detail", str(p, "detail"), "coverImg", str(p, "coverImg"),
                "coverIcon", str(p, "coverIcon"), "hlsUrl", str(p, "hlsUrl"), "streamAddressName", str(p, "streamAddressName"),
                "hits", num(p, "hits", 0), "isNotice", num(p, "isNotice", 0));
        JsonArray days = new JsonArray();
        JsonArray schedule = Store.arr(p, "schedule");
        if (num(p, "isNotice", 0) != 0) {
            String now = Store.now();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -2);
            for (int d = -2; d <= 1; d++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                JsonArray programs = new JsonArray();
                for (int i = 0; i < schedule.size(); i++) {
                    JsonObject e = schedule.get(i).getAsJsonObject();
                    String start = date + " " + str(e, "time") + ":00";
                    String end = i + 1 < schedule.size() ? date + " " + str(schedule.get(i + 1).getAsJsonObject(), "time") + ":00"
                            : date + " 23:59:59";
                    int status = end.compareTo(now) <= 0 ? 1 : start.compareTo(now) <= 0 ? 0 : 2;
                    programs.add(obj("name", str(e, "name"), "sTime", str(e, "time"), "startTime", start, "endTime", end,
                            "status", status));
                }
                days.add(obj("sDate", new SimpleDateFormat("MM-dd").format(c.getTime()), "sWeek", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1],
                        "isLive", d == 0 ? 1 : 0, "program", programs));
            }
        }
        return obj("program", info, "programDay", days);
    }

    // ---- news detail ----

    /** NormalNewsBean: the article, its related articles and latest comments, the user's collect flag */
    static JsonObject detail(Store s, JsonObject n, String userName) {
        JsonObject d = n.deepCopy();
        d.remove("sections");
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject o : Store.newestFirst(Views.newsOf(s, str(n, "catalogID")), "ID")) {
            if (o != n && related.size() < 3) {
                related.add(newsItem(o));
            }
        }
        d.add("activeArticle", Store.list(related));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : Store.page(Views.commentsOf(s, str(n, "ID")), 1, 5)) {
            comments.add(Views.articleComment(c));
        }
        d.add("articleComment", Store.list(comments));
        boolean collected = userName != null && s.find2("collections", "userName", userName, "newsId", str(n, "ID")) != null;
        d.addProperty("iscollect", collected ? "1" : "2");
        d.addProperty("counts", num(n, "commentCount", 0));
        if (!d.has("playerpath")) {
            d.addProperty("playerpath", str(n, "redirectURL"));
        }
        d.addProperty("author", str(n, "writer"));
        d.addProperty("URL", str(s.config, "actShareUrl") + "/share/news.html?id=" + str(n, "ID"));
        return Views.cms(d);
    }
}
