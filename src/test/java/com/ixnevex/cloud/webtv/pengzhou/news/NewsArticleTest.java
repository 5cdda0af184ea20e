package com.ixnevex.cloud.webtv.pengzhou.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.comment.CommentActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A normal news article, its like, collect and comments, and the full comment list. */
public class NewsArticleTest extends AppTestBase {

    /** Runs the launcher until it has the site configuration and opens the home screen. */
    static void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        nextStartedActivity();
    }

    /** The intent Router builds for a route: the route's activity with the given String extras. */
    static Intent route(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        return Robolectric.buildActivity(screen, route(screen, extras)).setup().get();
    }

    /** Logs in through the login screen (route login_normal) as the app's user does. */
    static void login(String phone, String password) {
        LoginNormalActivity login = open(LoginNormalActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.commit).performClick();
        waitFor("the login", login::isFinishing);
    }

    /** The browser engine's part: tells each WebView's client that its page finished loading. */
    static void pagesLoaded(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            if (shadowOf(web).getLastLoadDataWithBaseURL() != null || shadowOf(web).getLastLoadedUrl() != null) {
                shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pagesLoaded(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static NormalNewsActivity article(String id, String shows) {
        NormalNewsActivity a = open(NormalNewsActivity.class, "id", id);
        waitFor("the article " + id, () -> {
            pagesLoaded(a.getWindow().getDecorView());
            return screenText(a).contains(shows);
        });
        return a;
    }

    /** Types into the bottom comment bar and taps send. */
    static void send(Activity a, int bar, String text) {
        View editBar = a.findViewById(bar);
        ((EditText) editBar.findViewById(R.id.comment)).setText(text);
        editBar.findViewById(R.id.send).performClick();
    }

    // The article shows its text, writer, related items and latest comments.
    @Test
    public void articleShowsDetailRelatedAndComments() {
        launch();
        NormalNewsActivity a = article("1012", "期待落实。");
        String shown = screenText(a);
        assertTrue(shown.contains("彭州召开全市经济工作会议"));
        assertTrue(shown.contains("记者老张"));
        assertTrue(shown.contains("视频：龙门山镇的清晨"));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("正文第二段"));
        // a related item opens through ItemSkipUtils: a picture news with its id and section
        ListView related = a.findViewById(R.id.extend_lv);
        related.performItemClick(related.getChildAt(0), 0, 0);
        Intent next = nextStartedActivity();
        assertEquals(PictureNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1011", next.getStringExtra("id"));
        assertEquals("104", next.getStringExtra("section"));
    }

    // An article the server doesn't have shows the app's empty message.
    @Test
    public void unknownArticleShowsEmptyMessage() {
        launch();
        NormalNewsActivity a = article("99999", "暂无任何数据！");
        assertFalse(screenText(a).contains("人喜欢"));
    }

    // With the server unreachable the page shows the app's network message.
    @Test
    public void articleWithoutServerShowsNetworkError() {
        launch();
        StandInServer.stop();
        NormalNewsActivity a = article("1012", "网络异常，加载出错！");
        assertFalse(screenText(a).contains("人喜欢"));
    }

    // Like then unlike moves the server's count and the shown count.
    @Test
    public void likeAndUnlike() {
        launch();
        NormalNewsActivity a = article("1012", "11人喜欢");
        a.findViewById(R.id.praise_layout).performClick();
        waitFor("the like", () -> screenText(a).contains("12人喜欢"));
        assertEquals("12", StandInServer.items("news").get(0).get("goodViewCount").getAsString());
        assertTrue(Hawk.contains("1012"));
        a.findViewById(R.id.praise_layout).performClick();
        waitFor("the unlike", () -> screenText(a).contains("11人喜欢"));
        assertEquals("11", StandInServer.items("news").get(0).get("goodViewCount").getAsString());
        assertFalse(Hawk.contains("1012"));
    }

    // A logged-in user collects and uncollects an article.
    @Test
    public void collectAndUncollect() {
        launch();
        login("13800000002", "123456");
        NormalNewsActivity a = article("1011", "图说彭州：牡丹花开");
        a.findViewById(R.id.bottombar).findViewById(R.id.collect).performClick();
        waitFor("the collection", () -> collected("13800000002", "1011")
                && "成功收藏".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.bottombar).findViewById(R.id.collect).performClick();
        waitFor("the removal", () -> !collected("13800000002", "1011"));
    }

    static boolean collected(String user, String newsId) {
        for (JsonObject c : StandInServer.items("collections")) {
            if (user.equals(c.get("userName").getAsString()) && newsId.equals(c.get("newsId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    // Collecting without a login opens the login screen and stores nothing.
    @Test
    public void collectWithoutLoginOpensLogin() {
        launch();
        NormalNewsActivity a = article("1011", "图说彭州：牡丹花开");
        a.findViewById(R.id.bottombar).findViewById(R.id.collect).performClick();
        assertEquals(LoginNormalActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(1, StandInServer.items("collections").size());
    }

    // A logged-in user's comment is stored under the nickname and shown.
    @Test
    public void postCommentOnArticle() {
        launch();
        login("13800000001", "123456");
        NormalNewsActivity a = article("1012", "期待落实。");
        send(a, R.id.bottombar, "支持彭州发展");
        waitFor("the answer", () -> "跟帖成功，等待审核!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject last = StandInServer.items("comments").get(StandInServer.items("comments").size() - 1);
        assertEquals("支持彭州发展", last.get("content").getAsString());
        assertEquals("彭州小李", last.get("nickName").getAsString());
    }

    // An empty comment is refused with the app's message.
    @Test
    public void emptyCommentIsRefused() {
        launch();
        login("13800000001", "123456");
        NormalNewsActivity a = article("1012", "期待落实。");
        send(a, R.id.bottombar, "");
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, StandInServer.items("comments").size());
    }

    // A comment on an article that did not load is refused with a message; nothing is stored.
    @Test
    public void commentOnArticleThatDidNotLoad() {
        launch();
        login("13800000001", "123456");
        NormalNewsActivity a = article("99999", "暂无任何数据！");
        send(a, R.id.bottombar, "支持彭州发展");
        assertEquals("暂无文本内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, StandInServer.items("comments").size());
    }

    // The "more" link opens the full comment list of the article.
    @Test
    public void moreOpensFullCommentList() {
        launch();
        NormalNewsActivity a = article("1012", "期待落实。");
        a.findViewById(R.id.more).performClick();
        Intent next = nextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, next).setup().get();
        waitFor("both comments", () -> screenText(c).contains("期待落实。") && screenText(c).contains("会议精神很振奋！"));
        assertEquals("全部评论", ((TextView) c.findViewById(R.id.title)).getText().toString());
    }

    // Every comment the article's latest comments and the full comment list hold is laid out on screen.
    @Test
    public void everyCommentRowIsLaidOut() {
        launch();
        NormalNewsActivity a = article("1012", "期待落实。");
        everyRowShows(a.findViewById(R.id.comment_lv));
        a.findViewById(R.id.more).performClick();
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, nextStartedActivity()).setup().get();
        waitFor("both comments", () -> ((ListView) c.findViewById(R.id.listview)).getCount() == 2);
        everyRowShows(c.findViewById(R.id.listview));
    }

    static void everyRowShows(ListView list) {
        waitFor("every row laid out", () -> list.getChildCount() == list.getCount());
        assertTrue(list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight());
    }

    // A comment posted from the comment list appears in the list.
    @Test
    public void postCommentFromCommentList() {
        launch();
        login("13800000001", "123456");
        CommentActivity c = open(CommentActivity.class, "id", "1007", "sectionId", "101", "title", "问政：小区门口路灯不亮");
        waitFor("the comments", () -> screenText(c).contains("已经报修过了。"));
        ShadowToast.reset(); // the login's toast is not the send's answer
        send(c, R.id.editbar, "路灯已经修好");
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        ((SmartRefreshLayout) c.findViewById(R.id.refresh)).autoRefresh();
        waitFor("the new comment", () -> screenText(c).contains("路灯已经修好"));
    }

    // An article without comments shows the empty state.
    @Test
    public void commentListOfArticleWithoutComments() {
        launch();
        CommentActivity c = open(CommentActivity.class, "id", "1009", "sectionId", "101", "title", "专题链接：乡村振兴在彭州");
        waitFor("the empty state", () -> screenText(c).contains("暂无任何评论！"));
    }

    // A logged-out user who sends a comment is sent to the login screen; nothing is stored.
    @Test
    public void commentWithoutLoginOpensLogin() {
        launch();
        CommentActivity c = open(CommentActivity.class, "id", "1007", "sectionId", "101", "title", "问政：小区门口路灯不亮");
        waitFor("the comments", () -> screenText(c).contains("已经报修过了。"));
        send(c, R.id.editbar, "路灯已经修好");
        assertEquals("尚未登录或登录已失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginNormalActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(4, StandInServer.items("comments").size());
    }
}
