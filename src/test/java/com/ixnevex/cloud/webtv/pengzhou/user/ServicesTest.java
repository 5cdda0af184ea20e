/*
 * Robolectric tests that drive search, settings, sharing, the update download service, the push
 * receiver and push binding, and the radio service. Each test first calls launch() from UserTest,
 * which runs the launcher and opens the home screen. It then builds the activity or service under
 * test and acts on its views. Where work is asynchronous, it polls with waitFor until a visible
 * result appears. Results are read from toasts, Hawk storage, MyConfig statics, StandInServer item
 * lists, the shadow package manager, started intents and ShadowLog entries under the tag
 * PushTools. Some of that state is static and outlives a single test, such as MyConfig.isLoading
 * and MyMessageReceiver.messageNum, so tests set it or compare against it rather than assume a
 * starting value.
 */
package com.ixnevex.cloud.webtv.pengzhou.user;

import android.app.Dialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.home.search.SearchActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.commom.LiveRadioActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.TeleTextActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.commom.service.RadioPlayerService;
import com.ixnevex.cloud.webtv.pengzhou.push.MyMessageReceiver;
import com.ixnevex.cloud.webtv.pengzhou.user.service.VersionService;
import com.ixnevex.cloud.webtv.pengzhou.user.setting.SettingActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.StandInServer;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

import static com.ixnevex.cloud.webtv.pengzhou.user.UserTest.clickText;
import static com.ixnevex.cloud.webtv.pengzhou.user.UserTest.launch;
import static com.ixnevex.cloud.webtv.pengzhou.user.UserTest.login;
import static com.ixnevex.cloud.webtv.pengzhou.user.UserTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search with history, the settings (clear the image cache, log out), sharing, the
 * update download service, the push receiver and push binding, and the radio service.
 */
public class ServicesTest extends AppTestBase {

    /**
     * Walks the tree depth-first and returns the first EditText in child order, or null if the
     * subtree has none. It works whether the searchBar id names the field itself or a container
     * holding it.
     */
    private static EditText searchField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = searchField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text and fires the keyboard's search action on the field, instead of clicking a
     * button. If no EditText sits under the search bar, field is null and the call throws
     * NullPointerException.
     */
    private static void search(SearchActivity activity, String keyword) {
        EditText field = searchField(activity.findViewById(R.id.searchBar));
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Matches by substring against every message logged under PushTools so far in the test. So
     * "bindTagByDevice X success" also matches a later "unbindTagByDevice X success" line. Callers
     * therefore check such texts before the opposite call can be logged.
     */
    private static boolean pushLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushTools")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    // A search shows the matching news and keeps the keyword in the history.
    @Test
    public void searchNewsKeepsHistory() {
        launch();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        // An empty keyword is refused without a request. The toast is read at once, with no wait.
        search(activity, "");
        assertEquals("关键字不能为空！", toast());

        search(activity, "牡丹");
        waitFor("the result", () -> screenText(activity).contains("图说彭州：牡丹花开"));
        // The non-matching headline must be absent, which shows the list holds only the results
        // for the keyword and not the whole feed.
        assertFalse(screenText(activity).contains("彭州召开全市经济工作会议"));
        // The activity is taken through pause, stop and destroy before Hawk is read. The check
        // therefore holds whether the history is written at search time or on the way out.
        controller.pause().stop().destroy();
        List<?> history = Hawk.get("history");
        // The history is passed as the failure message, so a failing run shows what was stored. If
        // the "history" key is missing, history is null and contains throws.
        assertTrue(String.valueOf(history), history.contains("牡丹"));
    }

    @Test
    public void searchWithoutMatchSaysSo() {
        launch();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "没有这样的新闻");
        // Either an on-screen empty message or a toast with the same text satisfies the wait.
        waitFor("the empty answer", () -> screenText(activity).contains("搜索不到相应的信息！")
                || toast().equals("搜索不到相应的信息！"));
    }

    // Load-more goes on with the searched keyword, not with text edited since
    @Test
    public void loadMoreKeepsSearchedKeyword() {
        launch();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "牡丹");
        waitFor("the result", () -> screenText(activity).contains("图说彭州：牡丹花开"));
        // The field is edited after the search without searching again. Load-more must ignore this
        // new text.
        searchField(activity.findViewById(R.id.searchBar)).setText("板鸭");
        // startLoadmore is invoked by name through ReflectionHelpers, the same entry a pull-up
        // gesture would reach. settle() then lets the request finish.
        ReflectionHelpers.callInstanceMethod(activity.findViewById(R.id.refresh), "startLoadmore");
        settle();
        // The row count after load-more is the check. A load-more that queried the edited text
        // would give a different count.
        assertEquals(2, ((android.widget.ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    // The home feed's search screen: load-more keeps the searched text, too
    @Test
    public void feedSearchLoadMoreKeepsSearchedText() {
        launch();
        // The fully qualified name is needed because the imported SearchActivity is a different
        // class from home.search.
        com.ixnevex.cloud.webtv.pengzhou.search.SearchActivity activity =
                Robolectric.buildActivity(com.ixnevex.cloud.webtv.pengzhou.search.SearchActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.search_ed);
        field.setText("牡丹");
        activity.findViewById(R.id.search_commit).performClick();
        waitFor("the result", () -> screenText(activity).contains("图说彭州：牡丹花开"));
        field.setText("板鸭");
        // The layout's private mHandler is read by reflection, and its onLoadMore is called with
        // the layout itself. This mimics the callback a pull-up would trigger.
        View refresh = activity.findViewById(R.id.search_refresh);
        ((RefreshHandler) ReflectionHelpers.getField(refresh, "mHandler")).onLoadMore((QRefreshLayout) refresh);
        settle();
        assertEquals(2, ((android.widget.ListView) activity.findViewById(R.id.search_result_lv)).getAdapter().getCount());
    }

    // The home feed's search screen: the history keeps the five latest keywords, and
    // deleting one of them leaves the clear button for the rest
    @Test
    public void feedSearchHistoryKeepsFive() {
        launch();
        com.ixnevex.cloud.webtv.pengzhou.search.SearchActivity activity =
                Robolectric.buildActivity(com.ixnevex.cloud.webtv.pengzhou.search.SearchActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.search_ed);
        // Six keywords are submitted back to back with no waits, so the history list must update
        // synchronously on each click.
        for (String keyword : new String[]{"牡丹", "板鸭", "丹景山", "九尺", "马拉松", "会议"}) {
            field.setText(keyword);
            activity.findViewById(R.id.search_commit).performClick();
        }
        android.widget.ListView history = activity.findViewById(R.id.search_history_lv);
        // Six submissions leave five rows, so the oldest keyword has been dropped.
        assertEquals(5, history.getAdapter().getCount());
        // getView builds a fresh row for position 0 and clicks its delete button. This only works
        // if the delete listener is attached inside getView.
        history.getAdapter().getView(0, null, history).findViewById(R.id.history_delete).performClick();
        assertEquals(4, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_clear).getVisibility());
    }

    // "clear the cache" asks first, clears Glide's caches and shows the new size.
    @Test
    public void clearImageCache() {
        launch();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.clear).performClick();
        // The confirmation is the most recent dialog shown. Its decor view is searched for text
        // and buttons.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(screenTextOf(dialog), screenTextOf(dialog).contains("是否要清除缓存"));
        // clickText returns false when no view with exactly that text accepts the click. The
        // assert then fails instead of the test going on without confirming.
        assertTrue(clickText(dialog, "确定"));
        TextView size = setting.findViewById(R.id.cache_size);
        // The size label is polled because clearing Glide's caches finishes asynchronously.
        waitFor("the cleared size", () -> size.getText().toString().equals("缓存大小：0"));
    }

    /**
     * Concatenates the text of every TextView depth-first, one per line. Buttons are TextViews, so
     * their labels are included. The result is used both for contains checks and as a readable
     * failure message.
     */
    private static String screenTextOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screenTextOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    // Logging in binds the push account, logging out in the settings forgets the
    // user and unbinds it.
    @Test
    public void logoutForgetsUserAndUnbindsPush() {
        launch();
        login(UserTest.PHONE, UserTest.PASSWORD);
        // Checked right after login() returns, with no further wait, so the bind log line must
        // already be written by then.
        assertTrue(pushLogged("bindAccount " + UserTest.PHONE + " success"));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout button is shown only for a logged-in user. The last assert checks that it is
        // hidden again afterwards.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.unlogin).getVisibility());
        setting.findViewById(R.id.unlogin).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("the logout", () -> toast().equals("注销成功！"));
        // All three of the Hawk token, the Hawk login entry and MyConfig.userName must be cleared.
        // A partial logout would leave the next gate check seeing a user.
        assertFalse(Hawk.contains("token"));
        assertFalse(Hawk.contains("login"));
        assertEquals("", MyConfig.userName);
        assertTrue(pushLogged("unbindAccount success"));
        assertEquals(View.GONE, setting.findViewById(R.id.unlogin).getVisibility());
    }

    // A reminder set while logged out binds a device tag; logging in moves it to the account
    // and tells the server.
    @Test
    public void pushTagsFollowTheLogin() {
        launch();
        // The "id" extra selects which teletext item the screen loads; here it is the one whose
        // foreshow is searched for below.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeleTextActivity.class).putExtra("id", "2");
        TeleTextActivity teletext = Robolectric.buildActivity(TeleTextActivity.class, open).setup().get();
        waitFor("the foreshow", () -> screenText(teletext).contains("端午龙舟赛预告"));
        ((ToggleButton) teletext.findViewById(R.id.foreshow_tipBtn)).setChecked(true);
        // Checked before login on purpose. After login the log also holds "unbindTagByDevice
        // Scene_164_2 success", which contains this text as a substring.
        assertTrue(pushLogged("bindTagByDevice Scene_164_2 success"));

        login(UserTest.PHONE, UserTest.PASSWORD);
        // Both conditions are polled together: the account tag in the log and a record in the
        // server's reminds list. Either one alone can finish before the other.
        waitFor("the account tag", () -> pushLogged("bindTag Scene_164_2 success") && !StandInServer.items("reminds").isEmpty());
        assertTrue(pushLogged("unbindTagByDevice Scene_164_2 success"));
        // The first reminds record must carry the logged-in phone as its userName.
        assertEquals(UserTest.PHONE, StandInServer.items("reminds").get(0).get("userName").getAsString());
        // The locally saved scene list must be gone once its tags have moved to the account.
        assertFalse(Hawk.contains("scene_list"));
    }

    // Sharing a news item fetches its share address; a platform shares it, "copy link" puts it on the clipboard.
    @Test
    public void shareToPlatformOrCopyLink() {
        // The home activity returned by launch is used as the context for sharing and for the
        // clipboard.
        HomeActivity home = launch();
        ShareUtils.getInstance().goShare("1012", 1, "摘要", "彭州召开全市经济工作会议", "", home);
        // The share dialog lists platforms as buttons. Clicking one by its label text completes a
        // share, which is confirmed by the toast.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "WEIXIN"));
        waitFor("the share", () -> toast().equals("分享成功！"));

        ShareUtils.getInstance().goShare("1012", 1, "摘要", "彭州召开全市经济工作会议", "", home);
        // The copy-link entry is found by its label text. The toast is read at once, so copying
        // happens synchronously on the click.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "umeng_share_link"));
        assertEquals("复制成功！", toast());
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied address ends with the id and type passed to goShare: "1012" and 1 give
        // "?id=1012&type=1".
        assertTrue(link, link.endsWith("/share/news.html?id=1012&type=1"));

        // An id for which no share address comes back yields the error toast. It is asserted with
        // no wait.
        ShareUtils.getInstance().goShare("99999", 1, "", "", "", home);
        assertEquals("当前分享链接异常！", toast());
    }

    /**
     * isLoading is set to true first because reaching false is the only completion signal the wait
     * has. onStart is called directly after create, with the intent carrying the download URL and
     * version name.
     */
    private static void startUpdateService() {
        MyConfig.isLoading = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VersionService.class);
        intent.putExtra("loadUrl", "http://media.example/apk/pengzhou-2.0.0.apk");
        intent.putExtra("versionName", "2.0.0");
        ServiceController<VersionService> service = Robolectric.buildService(VersionService.class, intent).create();
        service.get().onStart(intent, 1);
        waitFor("the download", () -> !MyConfig.isLoading);
    }

    // The update service downloads the package from the server and hands a package signed
    // like the app to the installer.
    @Test
    public void updateServiceHandsSignedPackageToInstaller() {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        // the package manager's part: the downloaded file parses as this app, signed with its key
        File apk = new File(Environment.getExternalStorageDirectory().getPath() + "/pengzhou/apk",
                "WebTV_pengzhou_V2.0.0" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".apk");
        // The same Signature array is given both to the archive info for the expected file and to
        // the installed package. The two therefore compare equal; the byte values matter only in
        // being identical.
        Signature[] signed = {new Signature(new byte[]{1, 2, 3})};
        PackageInfo archive = new PackageInfo();
        // archive.packageName is set to the app's own package, so the downloaded file reads as
        // this app and not as another one.
        archive.packageName = app.getPackageName();
        archive.signatures = signed;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // getInternalMutablePackageInfo changes the installed package's record in place, so the
        // app sees its own signatures as signed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signed;

        startUpdateService();
        assertTrue(apk.exists());
        // The install intent is the next activity start: ACTION_VIEW on a content URI. The URI's
        // authority is the package name plus ".provider", and its path ends with the downloaded
        // file's name.
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(app.getPackageName() + ".provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith(apk.getName()));
    }

    // The update service deletes a downloaded package not signed like the app instead of installing it.
    @Test
    public void updateServiceRejectsForeignPackage() {
        launch();
        // No archive info is registered here, so the downloaded file does not parse as the app.
        startUpdateService();
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/pengzhou/apk");
        File[] files = dir.listFiles();
        assertTrue(dir.exists());
        // listFiles may return null, so null is counted as zero files. The directory must still
        // exist, but with the package deleted.
        assertEquals(0, files == null ? 0 : files.length);
        // No installer start is allowed, and the Hawk loading flag must be false again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(Hawk.<Boolean>get("isLoading"));
    }

    // The update service stops itself once the download has ended.
    @Test
    public void updateServiceStopsAfterDownload() {
        launch();
        MyConfig.isLoading = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VersionService.class);
        intent.putExtra("loadUrl", "http://media.example/apk/pengzhou-2.0.0.apk");
        intent.putExtra("versionName", "2.0.0");
        VersionService service = Robolectric.buildService(VersionService.class, intent).create().get();
        service.onStart(intent, 1);
        waitFor("the download", () -> !MyConfig.isLoading);
        // isStoppedBySelf turns true only if the service called stopSelf on itself after the
        // download.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // A notification with extras counts towards the badge; opening it starts the pushed item's screen.
    @Test
    public void pushReceiverCountsAndOpens() {
        launch();
        // messageNum is static and keeps its value across tests, so the check compares against the
        // value read before the broadcast, not against a fixed number.
        int before = MyMessageReceiver.messageNum;
        Intent notification = new Intent("com.alibaba.sdk.android.push.NOTIFICATION");
        // Setting the package limits delivery to this app's receivers.
        notification.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        notification.putExtra("title", "推送");
        notification.putExtra("summary", "推送摘要");
        notification.putExtra("extraJson", "{\"type\":\"1\",\"newID\":\"1012\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(notification);
        waitFor("the count", () -> MyMessageReceiver.messageNum == before + 1);

        Intent opened = new Intent("com.alibaba.sdk.android.push.NOTIFICATION_OPENED");
        opened.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        opened.putExtra("title", "推送");
        opened.putExtra("summary", "推送摘要");
        opened.putExtra("extraJson", "{\"type\":\"1\",\"newID\":\"1012\",\"sectionID\":\"101\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        // Two started activities are read and joined, so the asserts hold in either order. Both
        // the home screen and the news screen must have been started.
        String started = nextStartedActivity().getComponent().getClassName() + " " + nextStartedActivity().getComponent().getClassName();
        assertTrue(started, started.contains(HomeActivity.class.getName()));
        assertTrue(started, started.contains(GeneralNewsActivity.class.getName()));
    }

    // Opening a radio channel starts the background radio service, which plays the channel's stream.
    @Test
    public void radioPlaysInBackgroundService() {
        launch();
        String stream = "http://media.example/live/radio.m3u8";
        // The stream URL is registered with ShadowMediaPlayer, with a 600000 ms duration and no
        // preparation delay. The shadow rejects data sources that were never registered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveRadioActivity.class).putExtra("id", "2");
        LiveRadioActivity radio = Robolectric.buildActivity(LiveRadioActivity.class, open).setup().get();
        waitFor("the channel", () -> screenText(radio).contains("彭州交通广播"));
        Dialog warning = ShadowDialog.getLatestDialog();
        // A warning dialog may or may not be showing when the channel opens. It is confirmed only
        // if present, so the test passes either way.
        if (warning != null && warning.isShowing()) {
            assertTrue(clickText(warning.getWindow().getDecorView(), "继续播放"));
        }
        // The next started service must be RadioPlayerService, which shows playback moved to the
        // background service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RadioPlayerService.class.getName(), started.getComponent().getClassName());
        // New instances are created only to call getMediaPlayer. The wait can succeed only if that
        // call reaches the player of the running service and not per-instance state.
        waitFor("the stream to play", () -> new RadioPlayerService().getMediaPlayer() != null
                && new RadioPlayerService().getMediaPlayer().isPlaying());
    }
}
