package com.ixnevex.cloud.webtv.pengzhou.push;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.comment.CommentActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginCodeActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.modifyPassword.ModifyActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.register.RegisterActivity;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.link.PictureAdv;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that open only from a tapped push notification (push/MyMessageReceiver),
 * and the screens those open by class.
 */
public class PushScreensTest extends AppTestBase {

    /** Lets the requests still in flight answer, so no late answer reaches the next test's main looper. */
    /** Runs the launcher once so the site configuration (cmsUrl, site name ...) is loaded. */
    private void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /** Delivers a tapped notification the way the push SDK does. */
    private static void tapPush(String extraJson) {
        Intent push = new Intent("com.alibaba.sdk.android.push.NOTIFICATION_OPENED");
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("title", "推送");
        push.putExtra("summary", "推送摘要");
        push.putExtra("extraJson", extraJson);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
    }

    /** Delivers a tapped notification; returns the intent of the opened screen. */
    private Intent openPush(String extraJson) {
        tapPush(extraJson);
        // startActivities puts the home screen below the pushed screen; the latest start comes first.
        Intent target = nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        return target;
    }

    /** A pushed article (type 1), shown once its body has loaded. */
    private GeneralNewsActivity pushedArticle(String newsId, String catalogId, String title) {
        launch();
        GeneralNewsActivity news = start(GeneralNewsActivity.class,
                openPush("{\"type\":\"1\",\"newID\":\"" + newsId + "\",\"sectionID\":\"" + catalogId + "\"}"));
        waitFor("the article", () -> screenText(news).contains(title));
        return news;
    }

    /** Taps a row of the article's related news; returns the intent of the screen it opens. */
    private static Intent openRelated(GeneralNewsActivity news, String title) {
        ListView list = news.findViewById(R.id.infodetail_relevantnews_lv);
        for (int i = 0; i < list.getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list)).contains(title)) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                return nextStartedActivity();
            }
        }
        throw new AssertionError("no related row " + title);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The code the server last sent to the phone, as its user reads it from the message. */
    private static String captchaFor(String phone) {
        final String[] code = new String[1];
        waitFor("a captcha for " + phone, () -> {
            for (JsonObject c : StandInServer.items("captchas")) {
                if (phone.equals(c.get("telphone").getAsString())) {
                    code[0] = c.get("captcha").getAsString();
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Writes a comment under the article and sends it; logged out, this opens the older login screen. */
    private static void sendComment(GeneralNewsActivity news, String content) {
        type(news, R.id.comment, content);
        news.findViewById(R.id.send).performClick();
    }

    /** On the older login screen: switches to the phone-code login and logs the phone in with the code it receives. */
    private static void codeLogin(LoginActivity login, String phone) {
        login.findViewById(R.id.phone_login).performClick();
        LoginCodeActivity code = start(LoginCodeActivity.class, nextStartedActivity());
        type(code, R.id.login_phone, phone);
        code.findViewById(R.id.login_getcode).performClick();
        type(code, R.id.login_code, captchaFor(phone));
        code.findViewById(R.id.login_commit).performClick();
        waitFor("the code login", code::isFinishing);
    }

    private static boolean commentStored(String content) {
        for (JsonObject c : StandInServer.items("comments")) {
            if (c.toString().contains(content)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static View clickable(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // A pushed article (type 1) opens the older article screen with its body and comments.
    @Test
    public void pushedArticleShowsNews() {
        launch();
        GeneralNewsActivity news = start(GeneralNewsActivity.class,
                openPush("{\"type\":\"1\",\"newID\":\"1012\",\"sectionID\":\"101\"}"));
        waitFor("the article", () -> screenText(news).contains("彭州召开全市经济工作会议"));
        String shown = screenText(news);
        assertTrue(shown, shown.contains("会议精神很振奋！"));
    }

    // A pushed picture news (type 2) shows its title and the first picture's caption.
    @Test
    public void pushedPictureNewsShowsPhotos() {
        launch();
        NewsPhotoActivity photos = start(NewsPhotoActivity.class,
                openPush("{\"type\":\"2\",\"newID\":\"1011\",\"sectionID\":\"104\"}"));
        waitFor("the picture news", () -> screenText(photos).contains("图说彭州：牡丹花开"));
        assertTrue(screenText(photos).contains("丹景山牡丹"));
    }

    // A pushed live programme (type 3) loads the programme from the CMS.
    @Test
    public void pushedLiveShowsProgramme() {
        launch();
        OtherLiveActivity live = start(OtherLiveActivity.class,
                openPush("{\"type\":\"3\",\"newID\":\"1005\",\"sectionID\":\"101\",\"liveType\":\"media\"}"));
        waitFor("the live programme", () -> screenText(live).contains("直播：彭州马拉松（摘要）"));
    }

    // A pushed video news (type 5) shows the video's details.
    @Test
    public void pushedVideoNewsShowsVideo() {
        launch();
        VideoNewsActivity video = start(VideoNewsActivity.class,
                openPush("{\"type\":\"5\",\"newID\":\"1010\",\"sectionID\":\"103\"}"));
        waitFor("the video news", () -> screenText(video).contains("视频：龙门山镇的清晨（摘要）"));
    }

    // "查看全部评论" under a pushed article opens the older comment list with the server's comments;
    // a logged-in reader's comment there goes to the server under that article.
    @Test
    public void articleOpensCommentList() {
        GeneralNewsActivity news = pushedArticle("1012", "101", "彭州召开全市经济工作会议");
        sendComment(news, "");
        codeLogin(start(LoginActivity.class, nextStartedActivity()), "13800000002");
        news.findViewById(R.id.comment_more).performClick();
        CommentActivity comments = start(CommentActivity.class, nextStartedActivity());
        waitFor("the comments", () -> screenText(comments).contains("会议精神很振奋！"));
        assertTrue(screenText(comments).contains("期待落实。"));

        comments.findViewById(R.id.send).performClick();
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        type(comments, R.id.comment, "全部评论里再说一句");
        comments.findViewById(R.id.send).performClick();
        waitFor("the stored comment", () -> commentStored("全部评论里再说一句"));
        assertTrue(StandInServer.items("comments").toString().contains("1012"));
    }

    // An item without comments shows its own count, not that of the list opened before it.
    @Test
    public void emptyCommentListShowsItsOwnCount() {
        GeneralNewsActivity news = pushedArticle("1012", "101", "彭州召开全市经济工作会议");
        news.findViewById(R.id.comment_more).performClick();
        CommentActivity first = start(CommentActivity.class, nextStartedActivity());
        waitFor("the comments", () -> screenText(first).contains("会议精神很振奋！"));
        NewsPhotoActivity photos = start(NewsPhotoActivity.class,
                openPush("{\"type\":\"2\",\"newID\":\"1011\",\"sectionID\":\"104\"}"));
        waitFor("the picture news", () -> screenText(photos).contains("丹景山牡丹"));
        photos.findViewById(R.id.comment_layout5).performClick();
        CommentActivity empty = start(CommentActivity.class, nextStartedActivity());
        waitFor("the empty list", () -> "已经是全部数据了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0条", ((TextView) empty.findViewById(R.id.usercomment_count)).getText().toString());
    }

    // A notification of a type the app doesn't know opens only the home screen, not the
    // screen of the notification before it.
    @Test
    public void unknownPushTypeOpensHomeOnly() {
        launch();
        openPush("{\"type\":\"1\",\"newID\":\"1012\",\"sectionID\":\"101\"}");
        tapPush("{\"type\":\"99\",\"newID\":\"1012\"}");
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // A notification without parameters opens the home screen
    @Test
    public void pushWithoutParametersOpensHome() {
        launch();
        tapPush("");
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    // Tapping the article's top advert opens the link page, which counts the click on the server.
    @Test
    public void advertOpensLinkPageAndCountsClick() {
        GeneralNewsActivity news = pushedArticle("1012", "101", "彭州召开全市经济工作会议");
        waitFor("the top advert", () -> clickable(news.findViewById(R.id.general_top_adv)) != null);
        clickable(news.findViewById(R.id.general_top_adv)).performClick();
        LinkActivity link = start(LinkActivity.class, nextStartedActivity());
        waitFor("the advert click count", () -> "1".equals(advert(3).get("clicks").getAsString()));
        assertTrue(screenText(link), screenText(link).contains("文章顶部广告"));
    }

    private static JsonObject advert(int id) {
        for (JsonObject a : StandInServer.items("adv")) {
            if (a.get("id").getAsInt() == id) {
                return a;
            }
        }
        throw new AssertionError("no advert " + id);
    }

    // A related interactive live row (type 8) opens the older live room with the server's room.
    @Test
    public void relatedLiveOpensRoom() {
        GeneralNewsActivity news = pushedArticle("1200", "105", "非遗工坊开放日");
        RoomActivity room = start(RoomActivity.class, openRelated(news, "工坊互动间"));
        waitFor("the room", () -> screenText(room).contains("非遗传承人访谈"));
    }

    // A related small video row (type 102) opens the older small-video page.
    @Test
    public void relatedSmallVideoOpensPage() {
        GeneralNewsActivity news = pushedArticle("1200", "105", "非遗工坊开放日");
        SmallVideoDetailActivity video = start(SmallVideoDetailActivity.class, openRelated(news, "工坊小片"));
        waitFor("the small video", () -> screenText(video).contains("工坊小片"));
        // the page reports the view to the recommendation service
        waitFor("the counted view", () -> news("1202").get("hitCount").getAsInt() == 21);
    }

    private static JsonObject news(String id) {
        for (JsonObject n : StandInServer.items("news")) {
            if (id.equals(n.get("ID").getAsString())) {
                return n;
            }
        }
        throw new AssertionError("no news " + id);
    }

    // Register, then password login, for a comment on a pushed article: a logged-out comment opens the older login,
    // its register screen signs a new user up and hands the account back to it, and the comment then goes to the server.
    @Test
    public void commentAfterRegisteringThroughOlderLogin() {
        GeneralNewsActivity news = pushedArticle("1012", "101", "彭州召开全市经济工作会议");
        sendComment(news, "推送新闻写得好");
        assertEquals("尚未登录或登录已失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        LoginActivity login = start(LoginActivity.class, nextStartedActivity());

        login.findViewById(R.id.login_toRegister).performClick();
        Intent toRegister = nextStartedActivity();
        RegisterActivity register = start(RegisterActivity.class, toRegister);
        type(register, R.id.register_phone, "13900000009");
        register.findViewById(R.id.register_getcode).performClick();
        type(register, R.id.register_code, captchaFor("13900000009"));
        type(register, R.id.register_pwd, "654321");
        type(register, R.id.register_nickname, "推送新人");
        ((CompoundButton) register.findViewById(R.id.register_rule_tg)).setChecked(true);
        register.findViewById(R.id.register_commit).performClick();
        waitFor("the registration", register::isFinishing);

        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        waitFor("the login", login::isFinishing);
        assertEquals("推送新人", MyConfig.nickName);

        news.findViewById(R.id.send).performClick();
        waitFor("the sent comment", () -> "发送成功，审核中...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(commentStored("推送新闻写得好"));
    }

    // Code login: the older login's phone-code screen logs a known user in with the code the server sent.
    @Test
    public void codeLoginThroughOlderLogin() {
        GeneralNewsActivity news = pushedArticle("1012", "101", "彭州召开全市经济工作会议");
        sendComment(news, "验证码登录后评论");
        codeLogin(start(LoginActivity.class, nextStartedActivity()), "13800000002");
        assertEquals("网友小王", MyConfig.nickName);

        news.findViewById(R.id.send).performClick();
        waitFor("the stored comment", () -> commentStored("验证码登录后评论"));
    }

    // Code login: a wrong code is refused with the server's message and leaves the reader logged out.
    @Test
    public void codeLoginWithWrongCodeIsRefused() {
        GeneralNewsActivity news = pushedArticle("1012", "101", "彭州召开全市经济工作会议");
        sendComment(news, "错码");
        start(LoginActivity.class, nextStartedActivity()).findViewById(R.id.phone_login).performClick();
        LoginCodeActivity code = start(LoginCodeActivity.class, nextStartedActivity());
        type(code, R.id.login_phone, "13800000002");
        code.findViewById(R.id.login_getcode).performClick();
        String wrong = captchaFor("13800000002").equals("000000") ? "111111" : "000000";
        type(code, R.id.login_code, wrong);
        code.findViewById(R.id.login_commit).performClick();
        waitFor("the refusal", () -> "验证码已经失效,请重新获取验证码！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        news.findViewById(R.id.send).performClick();
        assertEquals("尚未登录或登录已失效，请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    // Password reset: the reset screen changes the password with a code; the old password is then refused
    // with the server's message and the new one logs in.
    @Test
    public void passwordResetThenLogin() {
        GeneralNewsActivity news = pushedArticle("1012", "101", "彭州召开全市经济工作会议");
        sendComment(news, "改密码");
        LoginActivity login = start(LoginActivity.class, nextStartedActivity());
        login.findViewById(R.id.login_modify).performClick();
        ModifyActivity modify = start(ModifyActivity.class, nextStartedActivity());
        type(modify, R.id.modify_phone, "13800000003");
        modify.findViewById(R.id.modify_getcode).performClick();
        type(modify, R.id.modify_code, captchaFor("13800000003"));
        type(modify, R.id.modify_pwd, "abc123");
        type(modify, R.id.modify_pwd_commit, "abc123");
        modify.findViewById(R.id.modify_commit).performClick();
        waitFor("the new password", modify::isFinishing);

        type(login, R.id.login_phone, "13800000003");
        type(login, R.id.login_pwd, "123456");
        login.findViewById(R.id.login_commit).performClick();
        waitFor("the refusal", () -> "密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_pwd, "abc123");
        login.findViewById(R.id.login_commit).performClick();
        waitFor("the login", login::isFinishing);
        assertEquals("记者老张", MyConfig.nickName);
    }

    // Liking the pushed article counts on the server and shows the new count; a second tap takes it back.
    @Test
    public void likeAndUnlikeArticle() {
        GeneralNewsActivity news = pushedArticle("1012", "101", "彭州召开全市经济工作会议");
        news.findViewById(R.id.praise_layout).performClick();
        waitFor("the like", () -> screenText(news).contains("12人喜欢"));
        news.findViewById(R.id.praise_layout).performClick();
        waitFor("the unlike", () -> screenText(news).contains("11人喜欢"));
    }

    // A pushed article the server no longer has leaves the article screen in its error state.
    @Test
    public void pushedArticleGoneShowsError() {
        launch();
        GeneralNewsActivity news = start(GeneralNewsActivity.class,
                openPush("{\"type\":\"1\",\"newID\":\"9999\",\"sectionID\":\"101\"}"));
        waitFor("the error state", () -> screenText(news).contains("加载失败，点击重试！"));
    }

    // A chat message in the older live room needs a login; sent, the server keeps it and the polled chat shows it.
    @Test
    public void roomChatAfterLogin() {
        GeneralNewsActivity news = pushedArticle("1200", "105", "非遗工坊开放日");
        RoomActivity room = start(RoomActivity.class, openRelated(news, "工坊互动间"));
        waitFor("the room", () -> screenText(room).contains("非遗传承人访谈"));
        room.findViewById(R.id.sendMsg).performClick();
        codeLogin(start(LoginActivity.class, nextStartedActivity()), "13800000001");

        type(room, R.id.message, "传承人好");
        room.findViewById(R.id.sendMsg).performClick();
        waitFor("the sent message", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInServer.items("roomComments").toString().contains("传承人好"));
        waitFor("the message in the chat", () -> screenText(room).contains("传承人好"));
    }

    // Picture advert: a picture in a pushed article, tapped, opens full size, and its save button downloads it.
    @Test
    public void articlePictureOpensAndSaves() throws Exception {
        GeneralNewsActivity news = pushedArticle("1200", "105", "非遗工坊开放日");
        WebView web = news.findViewById(R.id.infodetail_webview);
        String picture = "http://media.example/img/p1200.jpg";
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(picture));
        // the page's image tap calls the bridge the article registers, as its injected script does
        Object bridge = shadowOf(web).getJavascriptInterface("jsCallJavaObj");
        Method showBigImg = bridge.getClass().getMethod("showBigImg", String.class);
        showBigImg.setAccessible(true);
        showBigImg.invoke(bridge, picture);

        PictureAdv adv = start(PictureAdv.class, nextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        adv.findViewById(R.id.titlebar_more).performClick();
        waitFor("the download", () -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "pengzhou/picture").listFiles();
        assertTrue(saved != null && saved.length > 0 && saved[0].length() > 0);
    }

    // The pushed picture news' comment bar opens the older comment list for the pictures; with
    // none yet it says so, and a comment sent after logging in is stored under the picture news.
    @Test
    public void pictureNewsCommentList() {
        launch();
        NewsPhotoActivity photos = start(NewsPhotoActivity.class,
                openPush("{\"type\":\"2\",\"newID\":\"1011\",\"sectionID\":\"104\"}"));
        waitFor("the picture news", () -> screenText(photos).contains("丹景山牡丹"));
        photos.findViewById(R.id.comment_layout5).performClick();
        CommentActivity comments = start(CommentActivity.class, nextStartedActivity());
        waitFor("the empty list", () -> "已经是全部数据了！".equals(ShadowToast.getTextOfLatestToast()));

        type(comments, R.id.comment, "牡丹真美");
        comments.findViewById(R.id.send).performClick();
        codeLogin(start(LoginActivity.class, nextStartedActivity()), "13800000001");
        comments.findViewById(R.id.send).performClick();
        waitFor("the stored comment", () -> commentStored("牡丹真美"));
        assertTrue(StandInServer.items("comments").toString().contains("1011"));
    }

    // On the pushed video news a logged-in reader's comment is stored as a video comment, and the
    // title bar's collect button adds the video to the reader's collection.
    @Test
    public void videoNewsCommentAndCollect() {
        launch();
        VideoNewsActivity video = start(VideoNewsActivity.class,
                openPush("{\"type\":\"5\",\"newID\":\"1010\",\"sectionID\":\"103\"}"));
        waitFor("the video news", () -> screenText(video).contains("视频：龙门山镇的清晨（摘要）"));
        type(video, R.id.comment, "清晨真安静");
        video.findViewById(R.id.send).performClick();
        codeLogin(start(LoginActivity.class, nextStartedActivity()), "13800000001");
        video.findViewById(R.id.send).performClick();
        waitFor("the sent comment", () -> "发送成功，正在审核中...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(commentStored("清晨真安静"));

        video.findViewById(R.id.titlebar_more).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.more_collect).performClick();
        waitFor("the collection", () -> "收藏成功！可在个人中心中查看".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInServer.items("collections").toString().contains("1010"));
    }

    // A praise on the pushed video news is counted by the server and shown as praised.
    @Test
    public void videoNewsPraise() {
        launch();
        VideoNewsActivity video = start(VideoNewsActivity.class,
                openPush("{\"type\":\"5\",\"newID\":\"1010\",\"sectionID\":\"103\"}"));
        waitFor("the video news", () -> screenText(video).contains("视频：龙门山镇的清晨（摘要）"));
        video.findViewById(R.id.videonews_editbar).findViewById(R.id.collect).performClick();
        waitFor("the praise", () -> Hawk.contains("1010"));
        for (JsonObject n : StandInServer.items("news")) {
            if ("1010".equals(n.get("ID").getAsString())) {
                assertEquals("10", n.get("goodViewCount").getAsString());
            }
        }
    }
}
