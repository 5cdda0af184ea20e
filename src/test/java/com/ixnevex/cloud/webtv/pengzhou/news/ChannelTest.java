package com.ixnevex.cloud.webtv.pengzhou.news;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.ebusiness.EBusinessActivity;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeTest;
import com.ixnevex.cloud.webtv.pengzhou.news.goodlife.GoodLifeActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.goodlife.detail.GoodLifeDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.goodlife.list.GoodLifeListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.information.info.InformationActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.information.program.ProgramActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.titlenews.TitleNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The channel pages the home grid and the feed open.
 */
public class ChannelTest extends AppTestBase {

    /** Runs the launcher once, as the app starts, so the configuration is loaded. */
    static void launch() {
        HomeTest.launch();
    }

    /** Starts a screen with the extras its route's caller passes (name, value, ...). */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen shows {@code text}. */
    static void shows(Activity a, String text) {
        try {
            waitFor(text, () -> screenText(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows:\n" + screenText(a));
        }
    }

    // small-video channel lists the newest small videos
    @Test
    public void smallVideoChannelListsVideos() {
        launch();
        SmallVideoActivity videos = open(SmallVideoActivity.class);
        shows(videos, "小视频：丹景山云海");
        HomeTest.clickText(videos.getWindow().getDecorView(), "小视频：丹景山云海");
        Intent detail = nextStartedActivity();
        assertEquals(HomeTest.routeClass("detail_smallvideo"), detail.getComponent().getClassName());
        assertEquals("1301", detail.getStringExtra("newsId"));
    }

    // good-life home lists the life news; its "好物" button opens that category's
    // list, whose row opens the article (the article page is unmasked when its web view finishes,
    // which Robolectric's web view never reports, so the filled-in title is read)
    @Test
    public void goodLifeHomeCategoryListAndArticle() {
        launch();
        GoodLifeActivity home = open(GoodLifeActivity.class);
        shows(home, "好生活：周末去丹景山");
        home.findViewById(R.id.goods).performClick();
        Intent listIntent = nextStartedActivity();
        assertEquals("9836", listIntent.getStringExtra("id"));
        GoodLifeListActivity list = Robolectric.buildActivity(GoodLifeListActivity.class, listIntent).setup().get();
        shows(list, "好物：彭州牡丹茶");
        HomeTest.clickItem(list.getWindow().getDecorView(), "好物：彭州牡丹茶");
        Intent detailIntent = nextStartedActivity();
        assertEquals("1302", detailIntent.getStringExtra("newsId"));
        GoodLifeDetailActivity detail = Robolectric.buildActivity(GoodLifeDetailActivity.class, detailIntent).setup().get();
        TextView title = detail.findViewById(R.id.detail_title);
        waitFor("the title", () -> "好物：彭州牡丹茶".contentEquals(title.getText()));
    }

    // the shop home's header takes no row tap; its first row opens that row's article
    @Test
    public void shopHomeHeaderTapOpensNothing() {
        launch();
        EBusinessActivity shop = open(EBusinessActivity.class);
        shows(shop, "好生活：周末去丹景山");
        ListView list = shop.findViewById(R.id.shop_lv);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(shop).getNextStartedActivity());
        HomeTest.clickItem(shop.getWindow().getDecorView(), "好生活：周末去丹景山");
        Intent detailIntent = nextStartedActivity();
        assertEquals("1001", detailIntent.getStringExtra("columnId"));
    }

    // an article whose player block has no end marker still opens
    @Test
    public void goodLifeArticleWithUnclosedPlayerBlock() {
        launch();
        for (JsonObject n : StandInServer.items("news")) {
            if ("1302".equals(n.get("ID").getAsString())) {
                n.addProperty("content", "<p>好物：彭州牡丹茶。正文第一段。</p><!--PLAYERCODESTART--><p>视频</p>");
            }
        }
        GoodLifeDetailActivity detail = open(GoodLifeDetailActivity.class, "newsId", "1302");
        TextView title = detail.findViewById(R.id.detail_title);
        waitFor("the title", () -> "好物：彭州牡丹茶".contentEquals(title.getText()));
    }

    // an album without images is listed with the other news of its tab
    @Test
    public void informationChannelListsAlbumWithoutImages() {
        launch();
        for (JsonObject n : StandInServer.items("news")) {
            if ("1011".equals(n.get("ID").getAsString())) {
                n.add("imagess", new JsonArray());
            }
        }
        InformationActivity info = open(InformationActivity.class, "id", "1", "title", "资讯", "type", "1");
        shows(info, "图说彭州：牡丹花开");
    }

    // the information channel shows its section tabs and the first tab's news
    @Test
    public void informationChannelShowsTabsAndNews() {
        launch();
        InformationActivity info = open(InformationActivity.class, "id", "1", "title", "资讯", "type", "1");
        shows(info, "要闻");
        shows(info, "图说彭州：牡丹花开");
        ViewPager pager = info.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        HomeTest.clickText(info.findViewById(R.id.tabLayout), "本地");
        assertEquals(1, pager.getCurrentItem());
        shows(info, "彭州本地新闻第15条");
    }

    // the programme page shows the menu's sections
    @Test
    public void programmePageShowsSections() {
        launch();
        ProgramActivity program = open(ProgramActivity.class, "menuId", "2", "title", "栏目", "type", "1");
        shows(program, "好生活");
        assertTrue(screenText(program).contains("视频"));
        HomeTest.clickItem(program.getWindow().getDecorView(), "好生活");
        Intent section = nextStartedActivity();
        assertEquals(HomeTest.routeClass("newslist"), section.getComponent().getClassName());
        assertEquals("401", section.getStringExtra("id"));
    }

    // the title-news tab shows its menu name and loads its link
    @Test
    public void titleNewsTabLoadsItsLink() {
        launch();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TitleNewsFragment.newInstance("专题", "http://share.example/adv/1.html")).commitNow();
        shows(host, "专题");
        WebView web = webView(host.getWindow().getDecorView());
        waitFor("the link", () -> "http://share.example/adv/1.html".equals(shadowOf(web).getLastLoadedUrl()));
    }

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

    // a live-news article shows its title and summary
    @Test
    public void liveNewsArticleShowsTitle() {
        launch();
        LiveNormalActivity live = open(LiveNormalActivity.class, "newsId", "1005", "liveType", "video");
        shows(live, "直播：彭州马拉松（摘要）");
        assertTrue(screenText(live).contains("直播：彭州马拉松"));
    }

    /** A touch on the view, as a swipe that has come to rest. */
    static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 50, 50, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Swipes the page to its end, so the refresh layout around it loads more. */
    static void scrollToEnd(ScrollView scroll) {
        View refresh = (View) scroll.getParent();
        touch(refresh);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        touch(refresh);
    }

    // a section's news list; paging: scrolling to the end loads the next page; at the end of the section the
    // list stays as it is, without a message
    @Test
    public void sectionListPagesUntilTheEnd() {
        launch();
        NewsListActivity list = open(NewsListActivity.class, "id", "102", "title", "本地");
        shows(list, "彭州本地新闻第7条");
        ScrollView scroll = list.findViewById(R.id.srcollview);
        ListView rows = list.findViewById(R.id.listview);
        assertFalse(screenText(list).contains("彭州本地新闻第1条"));
        scrollToEnd(scroll);
        waitFor("the next page", () -> rows.getAdapter().getCount() > 11);
        shows(list, "彭州本地新闻第1条");
        int count = rows.getAdapter().getCount();
        scrollToEnd(scroll);
        long end = System.currentTimeMillis() + 2000;
        waitFor("the last request", () -> System.currentTimeMillis() > end);
        assertEquals(count, rows.getAdapter().getCount());
        assertNull(ShadowToast.getLatestToast());
    }
}
