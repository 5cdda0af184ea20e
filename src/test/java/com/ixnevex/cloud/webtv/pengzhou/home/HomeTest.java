package com.ixnevex.cloud.webtv.pengzhou.home;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chenenyu.router.AppRouteTable;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.city.CityFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.adv.AdvertisementActivity;
import com.ixnevex.cloud.webtv.pengzhou.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.service.VersionService;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher (configuration, splash advert, retry after a failed configuration call,
 * the saved login session), the advert page, the home tabs, the version check, the city tab, the
 * home feed with its item dispatch, and the navigation grid.
 */
public class HomeTest extends AppTestBase {

    /** Runs the launcher as the app starts and returns the intent it opens next (home or adv). */
    public static Intent launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return nextStartedActivity();
    }

    /** Runs the launcher and opens the home screen it routes to. */
    static HomeActivity openHome() {
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** The shown view whose text is exactly {@code text}, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing {@code text}, or its nearest clickable ancestor. */
    public static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    // splash advert of the configuration; on the next start it is shown with its skip button
    @Test
    public void splashAdvertIsShownOnNextStartAndOpensItsLink() {
        launch();
        assertNotNull(Hawk.get("adv"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the skip button", () -> screenText(main).contains("跳过"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.adv_layout).getVisibility());

        // tapping the advert opens the advert page with its link
        main.findViewById(R.id.adv_layout).performClick();
        Intent adv = nextStartedActivity();
        assertEquals(AdvertisementActivity.class.getName(), adv.getComponent().getClassName());
        String url = adv.getStringExtra("url");
        assertEquals("http://share.example/adv/1.html", url);
        assertEquals("开屏广告", adv.getStringExtra("title"));
        AdvertisementActivity page = Robolectric.buildActivity(AdvertisementActivity.class, adv).setup().get();
        assertTrue(screenText(page).contains("开屏广告"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.adv_web)).getLastLoadedUrl());
    }

    // the advert page counts the advert's click on the server
    @Test
    public void advertPageCountsTheClick() {
        launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the skip button", () -> screenText(main).contains("跳过"));
        main.findViewById(R.id.adv_layout).performClick();
        Robolectric.buildActivity(AdvertisementActivity.class, nextStartedActivity()).setup();
        waitFor("the counted click", () -> "1".equals(StandInServer.items("adv").get(0).get("clicks").getAsString()));
    }

    // error path: the configuration server can't be reached and nothing is cached
    @Test
    public void failedConfigurationShowsErrorAndRetrySucceeds() {
        StandInServer.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the error text", () -> screenText(main).contains("配置信息获取失败，点击重新获取..."));

        StandInServer.start();
        clickText(main.getWindow().getDecorView(), "点击重试~~");
        clickText(dialogView(), "重新获取");
        Intent next = nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Hawk.contains("config"));
    }

    /** Logs in through the app's login screen as the seed's first user. */
    static void logIn() {
        LoginNormalActivity login = Robolectric.buildActivity(LoginNormalActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.commit).performClick();
        waitFor("the login", () -> Hawk.contains("login"));
    }

    // the session saved by the login is restored at the next start
    @Test
    public void savedSessionIsRestoredAtStart() {
        logIn();
        // a new start of the app begins without the user in memory
        MyConfig.nickName = "";
        MyConfig.userName = "";
        launch();
        waitFor("the restored user", () -> "彭州小李".equals(MyConfig.nickName));
        assertEquals("13800000001", MyConfig.userName);
        assertTrue(Hawk.contains("token"));
    }

    // error path: a token the server doesn't know ends the saved session
    @Test
    public void unknownTokenEndsSavedSession() {
        logIn();
        StandInServer.stop();
        StandInServer.start();
        launch();
        waitFor("the session to end", () -> !Hawk.contains("token"));
        assertFalse(Hawk.contains("login"));
        assertEquals("", MyConfig.userName);
    }

    // the tab bar switches the pages
    @Test
    public void tappingTabShowsItsPage() {
        HomeActivity home = openHome();
        waitFor("the tab titles", () -> screenText(home).contains("我的"));
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        clickText(home.findViewById(R.id.tabbar), "我的");
        assertEquals(5, pager.getCurrentItem());
        assertTrue(screenText(home).contains("登录 / 注册"));
    }

    // a newer version on the server offers the download, which starts the download service
    @Test
    public void newerVersionOffersDownload() {
        HomeActivity home = openHome();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && findText(dialogView(), "发现新版本 2.0.0") != null);
        clickText(dialogView(), "立即下载");
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(VersionService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://media.example/apk/pengzhou-2.0.0.apk", service.getStringExtra("loadUrl"));
        assertEquals("2.0.0", service.getStringExtra("versionName"));
        assertTrue(MyConfig.isLoading);
    }

    /** The activity class a route name opens, from the app's route table. */
    public static String routeClass(String route) {
        Map<String, Class<?>> routes = new HashMap<>();
        new AppRouteTable().handle(routes);
        return routes.get(route).getName();
    }

    /** Taps the row of an adapter view that shows {@code text}, as the user does. */
    public static void clickItem(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no item shows " + text, v);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    // an update package already downloaded (same package, same signature, new enough) is
    // offered for install, which hands it to the system installer. Robolectric can't read a real
    // APK, so the package manager is told what the downloaded file holds.
    @Test
    public void downloadedPackageIsHandedToInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's download folder is fixed when HomeActivity's class is loaded, while Robolectric
        // gives each test its own external storage: point the storage back at the app's folder
        Field folder = HomeActivity.class.getDeclaredField("PATH");
        folder.setAccessible(true);
        File apk = new File((String) folder.get(null), "pengzhou-2.0.0.apk");
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().getParentFile().toPath());
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        Signature[] signed = {new Signature(new byte[]{1, 2, 3})};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.versionCode = 2;
        archive.signatures = signed;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signed;

        openHome();
        waitFor("the install dialog", () -> ShadowDialog.getLatestDialog() != null
                && findText(dialogView(), "安装提示") != null);
        clickText(dialogView(), "立即安装");
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(app.getPackageName() + ".provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("pengzhou-2.0.0.apk"));
    }

    // the city tab shows the server's menu groups; a group item opens its page
    @Test
    public void cityTabShowsMenuGroups() {
        launch();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CityFragment.newInstance()).commitNow();
        waitFor("the city groups", () -> screenText(host).contains("政务服务"));
        String shown = screenText(host);
        assertTrue(shown.contains("生活服务"));
        assertTrue(shown.contains("办事指南"));
        clickItem(host.getWindow().getDecorView(), "办事指南");
        Intent guide = nextStartedActivity();
        assertEquals(routeClass("adv"), guide.getComponent().getClassName());
        assertEquals("http://share.example/guide.html", guide.getStringExtra("url"));
    }

    // a configuration whose first tab is the city tab opens the home screen on it
    @Test
    public void cityAsFirstTabOpensOnIt() {
        Intent next = launch();
        AppConfigBean config = Hawk.get("config");
        config.getTabMenus().add(0, new Gson().fromJson("{\"menuName\":\"同城\",\"typeId\":3}", AppConfigBean.tabMenus.class));
        Hawk.put("config", config);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitFor("the city groups", () -> screenText(home).contains("政务服务"));
    }

    // a tab type the app has no page for is left out; the other tabs keep their pages
    @Test
    public void unknownTabTypeIsLeftOut() {
        Intent next = launch();
        AppConfigBean config = Hawk.get("config");
        config.getTabMenus().add(1, new Gson().fromJson("{\"menuName\":\"发布\",\"typeId\":4}", AppConfigBean.tabMenus.class));
        Hawk.put("config", config);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitFor("the tab titles", () -> screenText(home).contains("我的"));
        assertFalse(screenText(home).contains("发布"));
        clickText(home.findViewById(R.id.tabbar), "直播");
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        clickText(home.findViewById(R.id.tabbar), "我的");
        assertEquals(5, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(screenText(home).contains("登录 / 注册"));
    }

    // a vote campaign's catalogue opens its section list; a live row there opens the live page
    @Test
    public void voteCatalogListOpensItsLiveNews() {
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class);
        intent.putExtra("vote", new Gson().fromJson("{\"id\":\"101\",\"catalogname\":\"现场\"}", VoteCampaignCatalogBean.class));
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        waitFor("the list", () -> screenText(list).contains("彭州召开全市经济工作会议"));
        // the live row is below the shown rows: find it among the adapter's rows
        ListView rows = list.findViewById(R.id.newslist_lv);
        int row = -1;
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            rows.getAdapter().getItemViewType(i);
            if (findText(rows.getAdapter().getView(i, null, rows), "直播：彭州马拉松") != null) {
                row = i;
            }
        }
        rows.performItemClick(null, row, 0);
        Intent live = nextStartedActivity();
        assertEquals(OtherLiveActivity.class.getName(), live.getComponent().getClassName());
        OtherLiveActivity page = Robolectric.buildActivity(OtherLiveActivity.class, live).setup().get();
        waitFor("the live title", () -> screenText(page).contains("直播：彭州马拉松"));
    }

    // a section row of news kind 0 is listed as a plain news row
    @Test
    public void sectionListShowsNewsOfKindZero() {
        launch();
        for (JsonObject n : StandInServer.items("news")) {
            if ("1009".equals(n.get("ID").getAsString())) {
                n.addProperty("type", "0");
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class);
        intent.putExtra("vote", new Gson().fromJson("{\"id\":\"101\",\"catalogname\":\"现场\"}", VoteCampaignCatalogBean.class));
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        waitFor("the list", () -> screenText(list).contains("彭州召开全市经济工作会议"));
        ListView rows = list.findViewById(R.id.newslist_lv);
        boolean found = false;
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            rows.getAdapter().getItemViewType(i);
            found |= findText(rows.getAdapter().getView(i, null, rows), "专题链接：乡村振兴在彭州") != null;
        }
        assertTrue(found);
    }

    // the home feed lists the server's news; each kind of row opens its own page
    @Test
    public void homeFeedRowsOpenThePageOfTheirKind() {
        HomeActivity home = openHome();
        ListView list = home.findViewById(R.id.listview);
        waitFor("the feed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        assertTrue(screenText(home).contains("彭州召开全市经济工作会议"));
        Map<String, String> routeOfType = new HashMap<>();
        routeOfType.put("1", "news_normal");
        routeOfType.put("2", "news_picture");
        routeOfType.put("3", "news_video");
        routeOfType.put("4", "adv");
        routeOfType.put("5", "room_act");
        routeOfType.put("6", "goodlifedetail");
        routeOfType.put("7", "detail_smallvideo");
        routeOfType.put("8", "news_title");
        routeOfType.put("10", "news_catch");
        routeOfType.put("11", "detail_town");
        routeOfType.put("12", "detail_gov");
        routeOfType.put("13", "detail_special");
        routeOfType.put("100", "newslist");
        Set<String> seen = new HashSet<>();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (!(item instanceof GlobalNewsBean)) {
                continue;
            }
            GlobalNewsBean bean = (GlobalNewsBean) item;
            list.performItemClick(null, i, 0);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if ("9".equals(bean.getType())) {
                routeOfType.put("9", "audio".equals(bean.getLivetype()) ? "live_radio" : "live_video");
            }
            if (routeOfType.containsKey(bean.getType())) {
                assertNotNull(bean.getType(), next);
                assertEquals(bean.getType(), routeClass(routeOfType.get(bean.getType())), next.getComponent().getClassName());
                seen.add(bean.getType());
            }
        }
        // the seed feed holds every kind but 6 (good-life) and 100 (section list)
        assertEquals(12, seen.size());
    }

    // a pull-to-refresh of the home tab shows its adverts once, not again after those shown
    @Test
    public void refreshShowsHomeAdvertsOnce() {
        HomeActivity home = openHome();
        ViewPager adverts = (ViewPager) ((ViewGroup) home.findViewById(R.id.adv_banner)).getChildAt(0);
        waitFor("the adverts", () -> adverts.getAdapter() != null && adverts.getAdapter().getCount() > 0);
        int pages = adverts.getAdapter().getCount();
        ((SmartRefreshLayout) home.findViewById(R.id.refresh)).autoRefresh();
        long end = System.currentTimeMillis() + 3000;
        waitFor("the refresh", () -> System.currentTimeMillis() > end);
        assertEquals(pages, adverts.getAdapter().getCount());
    }

    // the navigation grid opens the channel pages
    @Test
    public void navigationGridOpensChannels() {
        HomeActivity home = openHome();
        waitFor("the grid", () -> screenText(home).contains("好生活"));
        View root = home.getWindow().getDecorView();
        clickItem(root, "好生活");
        assertEquals(routeClass("goodlife"), nextStartedActivity().getComponent().getClassName());
        clickItem(root, "资讯");
        Intent info = nextStartedActivity();
        assertEquals(routeClass("info"), info.getComponent().getClassName());
        assertEquals("1", info.getStringExtra("id"));
        clickItem(root, "栏目");
        Intent program = nextStartedActivity();
        assertEquals(routeClass("program"), program.getComponent().getClassName());
        assertEquals("2", program.getStringExtra("menuId"));
        clickItem(root, "本地");
        Intent newsList = nextStartedActivity();
        assertEquals(routeClass("newslist"), newsList.getComponent().getClassName());
        assertEquals("102", newsList.getStringExtra("id"));
    }

    // the skip button of the splash advert goes straight home
    @Test
    public void skipButtonOpensHome() {
        launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the skip button", () -> screenText(main).contains("跳过"));
        main.findViewById(R.id.skip_btn).performClick();
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // error path: without the server the home tab shows the first page it cached
    @Test
    public void homeFeedFallsBackToCacheWhenServerIsDown() {
        Intent next = launch();
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView firstList = first.findViewById(R.id.listview);
        waitFor("the feed", () -> firstList.getAdapter() != null && firstList.getAdapter().getCount() > 3);
        int rows = firstList.getAdapter().getCount();
        StandInServer.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView list = home.findViewById(R.id.listview);
        waitFor("the cached feed", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        assertTrue(screenText(home).contains("好生活"));
    }
}
