/*
 * Robolectric tests that open each kind of news screen with its intent extras, against the
 * in-process StandInServer. Each test polls with waitFor until the screen text or a server-side
 * record changes, then asserts on it. NewsArticleTest supplies launch, login, open, send,
 * collected and pagesLoaded, and AppTestBase supplies waitFor, screenText and nextStartedActivity.
 * Some tests change the server's news items or its static route table before opening a screen,
 * because each screen fetches its data as it starts.
 */
package com.ixnevex.cloud.webtv.pengzhou.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.comment.CommentActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.detail.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.titlenews.TitleNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.video.VideoNewsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import standin.server.StandInServer;

import static com.ixnevex.cloud.webtv.pengzhou.news.NewsArticleTest.collected;
import static com.ixnevex.cloud.webtv.pengzhou.news.NewsArticleTest.launch;
import static com.ixnevex.cloud.webtv.pengzhou.news.NewsArticleTest.login;
import static com.ixnevex.cloud.webtv.pengzhou.news.NewsArticleTest.open;
import static com.ixnevex.cloud.webtv.pengzhou.news.NewsArticleTest.pagesLoaded;
import static com.ixnevex.cloud.webtv.pengzhou.news.NewsArticleTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picture, video, title (link), recommended ("catch") and small-video news. */
public class NewsKindsTest extends AppTestBase {

    /**
     * Scans the server's news items in order and returns the first match's hitCount as a string,
     * or null when no item has that ID; a waitFor such as "142".equals(hits("1011")) then keeps
     * polling instead of throwing.
     */
    static String hits(String newsId) {
        for (JsonObject n : StandInServer.items("news")) {
            if (newsId.equals(n.get("ID").getAsString())) {
                return n.get("hitCount").getAsString();
            }
        }
        return null;
    }

    /**
     * Depth-first, pre-order search: a WebView view is returned itself, and a ViewGroup's children
     * are searched by index, so the first WebView in layout order wins; null if the tree holds
     * none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The gallery shows the first picture's caption and pages through the pictures.
    @Test
    public void pictureGalleryPages() {
        launch();
        PictureNewsActivity a = open(PictureNewsActivity.class, "id", "1011", "section", "104");
        // Polls because the gallery fills in only after the server's answer arrives.
        waitFor("the gallery", () -> screenText(a).contains("丹景山牡丹"));
        // The page indicator reads position/total, so "1/3" means the first of three pictures.
        assertTrue(screenText(a).contains("1/3"));
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        // setCurrentItem is zero-based, so item 1 is the second picture and the indicator becomes
        // "2/3".
        waitFor("the second picture", () -> screenText(a).contains("游人赏花") && screenText(a).contains("2/3"));
        // The server's stored hit count for 1011 reaches 142 only after this screen has reported
        // its view.
        waitFor("the view count", () -> "142".equals(hits("1011")));
        // the comment icon opens the comment list of this picture news
        a.findViewById(R.id.editbar).findViewById(R.id.toComment).performClick();
        // The click starts the comment screen, so the next started intent must name
        // CommentActivity and carry the news id.
        Intent comments = nextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1011", comments.getStringExtra("id"));
    }

    // A gallery: collect with a login.
    @Test
    public void pictureGalleryCollect() {
        launch();
        login("13800000003", "123456");
        PictureNewsActivity a = open(PictureNewsActivity.class, "id", "1011", "section", "104");
        waitFor("the gallery", () -> screenText(a).contains("丹景山牡丹"));
        a.findViewById(R.id.editbar).findViewById(R.id.collect).performClick();
        // Polls the server's collections until one links this phone to news 1011.
        waitFor("the collection", () -> collected("13800000003", "1011"));
    }

    // A picture news without pictures shows the empty state on the photo screen.
    @Test
    public void photoNewsWithoutPicturesShowsEmpty() {
        launch();
        // Empties the imagess array (the key as the server stores it) before the screen opens,
        // because the screen reads the item only when it starts.
        for (JsonObject n : StandInServer.items("news")) {
            if ("1011".equals(n.get("ID").getAsString())) {
                n.add("imagess", new JsonArray());
            }
        }
        // This screen takes its extras as "picture" and "catalogId", not "id" and "section".
        NewsPhotoActivity a = open(NewsPhotoActivity.class, "picture", "1011", "catalogId", "104");
        waitFor("the empty state", () -> screenText(a).contains("暂无数据..."));
    }

    // The video news shows its title, writer and summary, and comments can be posted.
    @Test
    public void videoNewsShowsDetailAndTakesComment() {
        launch();
        login("13800000002", "123456");
        VideoNewsActivity a = open(VideoNewsActivity.class, "id", "1010");
        waitFor("the video news", () -> screenText(a).contains("视频：龙门山镇的清晨（摘要）"));
        assertTrue(screenText(a).contains("视频：龙门山镇的清晨"));
        send(a, R.id.editbar, "画面很美");
        // The new comment is taken to be the fifth stored one, at index 4, so this count assumes
        // the store starts with four comments.
        waitFor("the stored comment", () -> StandInServer.items("comments").size() == 5);
        JsonObject last = StandInServer.items("comments").get(4);
        assertEquals("1010", last.get("newsId").getAsString());
        // The nickname belongs to the account logged in as 13800000002, so the server attached the
        // comment to that user.
        assertEquals("网友小王", last.get("nickName").getAsString());
    }

    // When its comments can't be loaded, the video news still shows its detail under the three tabs.
    @Test
    public void videoNewsWithoutCommentsShowsDetail() {
        launch();
        // ROUTES is a private static field of the server and is read by reflection; removing the
        // comments route makes that request fail.
        Map<String, Object> routes = ReflectionHelpers.getStaticField(StandInServer.class, "ROUTES");
        // Keeps the removed handler so the finally block can put it back, because the static map
        // outlives this test.
        Object comments = routes.remove("/App_Config/news/comments");
        try {
            // This VideoNewsActivity lives in the videonews package and takes a "video" extra, so
            // it is fully qualified to tell it apart from the imported class.
            com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity a =
                    open(com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity.class, "video", "1010");
            waitFor("the comment error", () -> "评论数据出错！".equals(ShadowToast.getTextOfLatestToast()));
            waitFor("the detail", () -> screenText(a).contains("视频：龙门山镇的清晨（摘要）"));
            // Three adapter pages are present even though the comment request failed.
            assertEquals(3, ((ViewPager) a.findViewById(R.id.videonews_viewPager)).getAdapter().getCount());
        } finally {
            routes.put("/App_Config/news/comments", comments);
        }
    }

    // A related article that has no hit count yet is listed under the video news.
    @Test
    public void videoNewsListsRelatedWithoutHitCount() {
        launch();
        for (JsonObject n : StandInServer.items("news")) {
            if ("1006".equals(n.get("ID").getAsString())) {
                // Clears hitCount of the related news 1006 to an empty string; the related list
                // must still show its title.
                n.addProperty("hitCount", "");
            }
        }
        VideoNewsActivity a = open(VideoNewsActivity.class, "id", "1010");
        waitFor("the related article", () -> screenText(a).contains("小视频：湔江夜景"));
    }

    // The link news loads its url in the web view under its title and counts the view.
    @Test
    public void titleNewsLoadsLink() {
        launch();
        TitleNewsActivity a = open(TitleNewsActivity.class, "id", "1009", "title", "专题链接：乡村振兴在彭州",
                "url", "http://share.example/page/1009.html");
        assertTrue(screenText(a).contains("专题链接：乡村振兴在彭州"));
        // Finds the page's WebView from the decor view and checks the url passed in the extras was
        // loaded.
        assertEquals("http://share.example/page/1009.html", shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl());
        // The view of 1009 is counted on the server, which moves its hit count to 140.
        waitFor("the view count", () -> "140".equals(hits("1009")));
    }

    // The recommended news shows its text and comments; a posted comment is put on top.
    @Test
    public void catchNewsShowsAndTakesComment() {
        launch();
        login("13800000001", "123456");
        CatchNewsActivity a = open(CatchNewsActivity.class, "id", "1007");
        waitFor("the catch news", () -> {
            // Runs on every poll, before the text check, so the loaded pages can be inspected
            // while the screen fills in.
            pagesLoaded(a.getWindow().getDecorView());
            return screenText(a).contains("已经报修过了。");
        });
        assertTrue(screenText(a).contains("问政：小区门口路灯不亮"));
        send(a, R.id.editbar, "希望尽快修好");
        waitFor("the new comment", () -> screenText(a).contains("希望尽快修好"));
        // The posted comment again lands at index 4 of the server's store.
        assertEquals("希望尽快修好", StandInServer.items("comments").get(4).get("content").getAsString());
    }

    // An empty comment is refused with this screen's message.
    @Test
    public void catchNewsRefusesEmptyComment() {
        launch();
        login("13800000001", "123456");
        CatchNewsActivity a = open(CatchNewsActivity.class, "id", "1007");
        waitFor("the catch news", () -> screenText(a).contains("问政：小区门口路灯不亮"));
        send(a, R.id.editbar, "");
        // Read without waitFor: the refusal toast is already shown by the time send returns.
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
    }

    // The small video is set up in the player and its comments are listed and counted.
    @Test
    public void smallVideoShowsComments() {
        launch();
        SmallVideoDetailActivity a = open(SmallVideoDetailActivity.class, "url", "http://media.example/video/1006.mp4",
                "title", "小视频：湔江夜景", "newsId", "1006", "cover", "http://media.example/img/n1006.jpg");
        // Waits for both the listed comment and the "1条评论" count, since the count is filled in
        // separately from the list.
        waitFor("the comments", () -> screenText(a).contains("太美了") && screenText(a).contains("1条评论"));
        // Opening the small video moves the hit count of 1006 to 137.
        waitFor("the view count", () -> "137".equals(hits("1006")));
    }

    // An id the server doesn't know shows the app's empty message.
    @Test
    public void unknownCatchNewsShowsEmpty() {
        launch();
        // No news item on the server has id 99999.
        CatchNewsActivity a = open(CatchNewsActivity.class, "id", "99999");
        waitFor("the empty state", () -> screenText(a).contains("暂无任何内容！"));
    }

    // A comment on a small video is stored and counted on the screen.
    @Test
    public void smallVideoTakesComment() {
        launch();
        login("13800000003", "123456");
        SmallVideoDetailActivity a = open(SmallVideoDetailActivity.class, "url", "http://media.example/video/1006.mp4",
                "title", "小视频：湔江夜景", "newsId", "1006", "cover", "http://media.example/img/n1006.jpg");
        waitFor("the comments", () -> screenText(a).contains("1条评论"));
        send(a, R.id.editbar, "拍得真好");
        // The count goes from one comment to two once the new comment is stored.
        waitFor("the new comment", () -> screenText(a).contains("2条评论"));
        JsonObject last = StandInServer.items("comments").get(4);
        assertEquals("拍得真好", last.get("content").getAsString());
        // The nickname is that of the account 13800000003 logged in above.
        assertEquals("记者老张", last.get("nickName").getAsString());
    }
}
