/*
 * Drives the citizen report screens under Robolectric the way a user would: each screen is built
 * from the intent the previous one started, views are clicked or touched, and waitFor polls until
 * the screen text or a StandInServer collection shows the outcome. The helpers chain together.
 * home() runs the launcher into the home screen, reportTab() switches its pager to the report
 * fragment, openCreate() picks a floating-menu entry and builds the submit screen it starts, and
 * fillAndSubmit() completes that form. Tests that create or follow reports call login() first,
 * because those paths read the user name it leaves in the static MyConfig. Exact store counts in
 * the asserts (three reports, one follow) are the sizes these tests expect before they add
 * anything.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop.ScoopAddPictureActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop.ScoopAddRadioActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop.ScoopAddVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.topic.ScoopTopicActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.scoop.attention.ScoopMyAttentionActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.scoop.mine.ScoopMineActivity;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.ScoopRadioButton;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Citizen reports: the report tab, the three submit screens, the detail screen with its
 * follow toggle, the reports of one topic, my reports and the reports I follow.
 */
public class ScoopTest extends AppTestBase {

    /** Runs the launcher as StartTest does and opens the home screen it starts. */
    static HomeActivity home() {
        // The launcher is set up only for the intent it starts; that intent is then replayed into
        // a new HomeActivity, so the home screen gets whatever extras the launcher added.
        Robolectric.buildActivity(MainActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStartedActivity()).setup().get();
        // A tab title appearing means the tabs are built, which reportTab's fragment lookup
        // depends on.
        waitFor("the tab titles", () -> screenText(home).contains("我的"));
        return home;
    }

    /** Logs in through the login screen the way a user does. */
    public static void login(String phone) {
        MyConfig.userName = ""; // a user an earlier test left in the static config
        LoginNormalActivity login = Robolectric.buildActivity(LoginNormalActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        // Every phone logs in with the same password, 123456.
        login.findViewById(R.id.commit).performClick();
        // userName was cleared above, so a leftover user with this same phone cannot end the wait
        // before this login completes.
        waitFor("the login", () -> phone.equals(MyConfig.userName));
    }

    // the report tab shows the topics and the reports, and a topic chip filters them
    @Test
    public void reportTabShowsTopicsAndFilters() {
        HomeActivity home = home();
        ScoopHomeFragment tab = reportTab(home);
        // The list must be loaded before the chip is clicked, otherwise the filter's effect could
        // not be told apart from the first load.
        waitFor("the reports", () -> screenText(home).contains("公交站台积水"));
        String shown = screenText(home);
        assertTrue(shown, shown.contains("#城市管理#") && shown.contains("夜间施工噪音"));
        ((TagFlowLayout) home.findViewById(R.id.tag_layout)).getChildAt(2).performClick();
        // Chip index 2 is the third topic chip; a report of another topic disappearing shows the
        // list was reloaded for that topic.
        waitFor("the topic's reports", () -> !screenText(home).contains("夜间施工噪音"));
        assertTrue(screenText(home).contains("公交站台积水"));
        ListView list = (ListView) tab.getView().findViewById(R.id.listview);
        // The click passes position 0 and id 0, yet the assert below expects id 2, so the intent's
        // id comes from the report itself, not from these arguments.
        list.performItemClick(rowOf(list, "公交站台积水"), 0, 0);
        Intent next = nextStartedActivity();
        assertEquals(ScoopDetailActivity.class.getName(), next.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the assert instead of matching by accident.
        assertEquals(2, next.getIntExtra("id", 0));
    }

    /** The report tab of the home screen, shown as the user picks it. */
    static ScoopHomeFragment reportTab(HomeActivity home) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Once the pager shows page index 3, the fragment is found by its type among the manager's
        // fragments; the first ScoopHomeFragment found is returned.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScoopHomeFragment) {
                return (ScoopHomeFragment) f;
            }
        }
        // An AssertionError makes a missing tab fail the test like any other assertion.
        throw new AssertionError("no report tab");
    }

    /** Picks a create entry of the tab's floating menu and returns the screen it opens. */
    static <T extends Activity> T openCreate(HomeActivity home, int position, Class<T> screen) {
        ScoopHomeFragment tab = reportTab(home);
        // Waiting for a topic chip means the tab has loaded its topics before the menu is used.
        waitFor("the topics", () -> screenText(home).contains("#交通出行#"));
        // Both permissions are granted before the pick, because the three entries open picture,
        // video and audio screens; createNeedsLogin grants only storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        pickMenu(tab, position);
        Intent next = nextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The submit screen is built from the exact intent the tab started, so its extras reach
        // it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens the floating menu and picks its entry (0 picture, 1 video, 2 audio). */
    static void pickMenu(ScoopHomeFragment tab, int position) {
        // Clicking the floating button first adds the entries whose labels are searched below.
        tab.getView().findViewById(R.id.label_list_sample_rfab).performClick();
        // The position indexes these three labels, so anything outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        String label = new String[]{"图文民生报料", "视频民生报料", "音频民生报料"}[position];
        // viewWithText returns null when no text matches, so a missing label ends in a
        // NullPointerException here.
        viewWithText(tab.getView(), label).performClick();
    }

    /** Fills title and content, picks the second topic chip (交通出行, plate 2) and submits. */
    static void fillAndSubmit(Activity add, String title) {
        ((EditText) add.findViewById(R.id.scoop_title)).setText(title);
        ((EditText) add.findViewById(R.id.scoop_content)).setText(title + "，请处理。");
        ((TagFlowLayout) add.findViewById(R.id.scoop_flowlayout)).getChildAt(1).performClick();
        // Returns right after the click; callers poll isFinishing or the latest toast.
        add.findViewById(R.id.add_commit).performClick();
    }

    /**
     * Creates or overwrites a file of eight fixed bytes in the app's cache directory, so pickers
     * and recorders get a real path with content; try-with-resources closes the stream before the
     * file is returned.
     */
    static File tempFile(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        }
        return file;
    }

    /**
     * Takes the last entry of "brokes" as the newest report, so appended reports land at the end;
     * on an empty list get(-1) throws IndexOutOfBoundsException.
     */
    static JsonObject lastBroke() {
        List<JsonObject> all = StandInServer.items("brokes");
        return all.get(all.size() - 1);
    }

    // a picture report with one picked picture is uploaded as multipart and stored
    @Test
    public void pictureReportIsUploaded() throws IOException {
        login("13800000002");
        HomeActivity home = home();
        ScoopAddPictureActivity add = openCreate(home, 0, ScoopAddPictureActivity.class);
        RecyclerView grid = (RecyclerView) add.findViewById(R.id.content_images);
        // The RecyclerView must be measured and laid out before it creates child views; without
        // this getChildAt(0) would be null.
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 900);
        grid.getChildAt(0).performClick();
        // Robolectric starts no picker; the recorded intent is answered below with RESULT_OK and
        // the temp file's Uri, as if the user had chosen it.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tempFile("pic.png"))));
        fillAndSubmit(add, "路灯不亮");
        waitFor("the upload", () -> add.isFinishing());
        assertEquals("提交成功，等待审核！", ShadowToast.getTextOfLatestToast());
        JsonObject b = lastBroke();
        assertEquals("路灯不亮", b.get("title").getAsString());
        // Plate 2 comes from chip index 1 in fillAndSubmit, and the creator is the phone that
        // logged in.
        assertEquals("2", b.get("plateId").getAsString());
        assertEquals("13800000002", b.get("creator").getAsString());
        // The single picked picture gives an images array of size one.
        assertEquals(1, b.getAsJsonArray("images").size());
    }

    // a report without a topic is refused on the screen and nothing is sent
    @Test
    public void reportWithoutTopicIsRefused() {
        login("13800000002");
        ScoopAddPictureActivity add = openCreate(home(), 0, ScoopAddPictureActivity.class);
        ((EditText) add.findViewById(R.id.scoop_title)).setText("没有类型");
        add.findViewById(R.id.add_commit).performClick();
        // The refusal toast is read without waiting, so the check runs on the click itself, before
        // any request.
        assertEquals("请选择类型！", ShadowToast.getTextOfLatestToast());
        // The count stays at the three reports the store starts with, showing nothing was posted.
        assertEquals(3, StandInServer.items("brokes").size());
    }

    // a report the server refused (its topic was briefly unknown there) can be sent again
    @Test
    public void refusedPictureReportCanBeSentAgain() {
        login("13800000002");
        ScoopAddPictureActivity add = openCreate(home(), 0, ScoopAddPictureActivity.class);
        // The screen already holds the topic chips; renaming the second plate on the server to id
        // 9 leaves plate 2, which the chip sends, unknown there, so the submit is refused.
        JsonObject plate = StandInServer.items("plates").get(1);
        plate.addProperty("id", 9);
        fillAndSubmit(add, "井盖缺失");
        waitFor("the refusal", () -> "出错啦，提交失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Id 2 is restored so that the second submit is accepted.
        plate.addProperty("id", 2);
        View commit = add.findViewById(R.id.add_commit);
        // After the refusal the commit button is enabled again, which the retry depends on.
        assertTrue(commit.isEnabled());
        commit.performClick();
        waitFor("the upload", () -> add.isFinishing());
        assertEquals("井盖缺失", lastBroke().get("title").getAsString());
    }

    // the create menu sends a user who is not logged in to the login screen
    @Test
    public void createNeedsLogin() {
        HomeActivity home = home();
        ScoopHomeFragment tab = reportTab(home);
        waitFor("the topics", () -> screenText(home).contains("#交通出行#"));
        // With no login() call, the pick below opens the login screen instead of a submit screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickMenu(tab, 0);
        assertEquals(LoginNormalActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    // a picked video is compressed, gets a cover frame and is uploaded with it as type 1
    @Test
    public void videoReportIsCompressedAndUploaded() throws IOException {
        login("13800000002");
        ScoopAddVideoActivity add = openCreate(home(), 1, ScoopAddVideoActivity.class);
        File video = tempFile("clip.mp4");
        // A 4×4 frame registered at time 1 for the file's path gives the metadata shadow a bitmap
        // to return when the cover frame is read.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        add.findViewById(R.id.add_video).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The preview layout becomes visible once the picked video result is handled.
        assertTrue(add.findViewById(R.id.video_layout).isShown());
        fillAndSubmit(add, "占道经营");
        waitFor("the upload", () -> add.isFinishing());
        JsonObject b = lastBroke();
        assertEquals("占道经营", b.get("title").getAsString());
        // Type 1 marks a video report; the url and cover suffixes below show the clip and its
        // frame were uploaded as separate files.
        assertEquals(1, b.get("type").getAsInt());
        assertTrue(b.get("url").getAsString().endsWith(".mp4"));
        assertTrue(b.get("coverImgUrl").getAsString().endsWith(".png"));
    }

    // a held-down recording is uploaded as an audio report (type 2) with its duration
    @Test
    public void audioReportIsRecordedAndUploaded() throws IOException {
        login("13800000002");
        ScoopAddRadioActivity add = openCreate(home(), 2, ScoopAddRadioActivity.class);
        View record = add.findViewById(R.id.radio_btn);
        // Layout gives the button bounds so the touches at (10, 10) fall inside it.
        record.layout(0, 0, 200, 100);
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN at time t starts the recording and sets the button's startTime field read
        // below.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the stand-in microphone: the recorder's file gets its bytes, and the player knows its length
        File voice = tempFile("voice_" + ReflectionHelpers.getField(record, "startTime") + ".amr");
        // Registers 3000 ms as the length of the recorder's file, so a MediaPlayer opened on that
        // path reports it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // ACTION_UP with event time t + 3000 ends a hold of three seconds.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        ScoopRadioButton player = (ScoopRadioButton) add.findViewById(R.id.radio_player);
        // The player's duration is set asynchronously, so the test waits until it reads 3000.
        waitFor("the recording's length", () -> player.getDuration() == 3000);
        fillAndSubmit(add, "广场舞扰民");
        waitFor("the upload", () -> add.isFinishing());
        JsonObject b = lastBroke();
        assertEquals(2, b.get("type").getAsInt());
        assertTrue(b.get("url").getAsString().endsWith(".mp3"));
        // 3000 ms becomes minutes and seconds: 0 minutes, 3 seconds, written "00:03".
        assertEquals("00:03", b.get("audioDuration").getAsString());
    }

    /**
     * Builds the detail screen directly with only the "id" extra, the same extra a list row click
     * puts in its intent.
     */
    static ScoopDetailActivity detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoopDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(ScoopDetailActivity.class, intent).setup().get();
    }

    // the detail shows the report, its state and the handling record
    @Test
    public void detailShowsReportAndRecord() {
        ScoopDetailActivity detail = detail(2);
        waitFor("the report", () -> screenText(detail).contains("公交站台积水"));
        // Lays out the record list so its rows exist; an AssertionError here means the handling
        // record row was not drawn.
        rowOf((ListView) detail.findViewById(R.id.listView), "正在处理。");
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("处理中") && shown.contains("正在处理。") && shown.contains("民生报料人：彭州小李"));
    }

    // a report the server doesn't give shows the error state
    @Test
    public void missingReportShowsError() {
        // Id 99 is not among the stored reports, so the detail request gets no report back.
        ScoopDetailActivity detail = detail(99);
        waitFor("the error", () -> screenText(detail).contains("解析出错，加载失败！"));
    }

    // follow and unfollow on the detail screen change the store and the count
    @Test
    public void detailFollowAndUnfollow() {
        login("13800000003");
        ScoopDetailActivity detail = detail(2);
        // The follow count starts at 0 for report 2.
        waitFor("the report", () -> screenText(detail).contains("0人关注"));
        detail.findViewById(R.id.like_btn).performClick();
        waitFor("the follow", () -> screenText(detail).contains("1人关注"));
        // The store begins with one follow; this follow makes two, and the unfollow below brings
        // it back to one.
        assertEquals(2, StandInServer.items("scoopAttentions").size());
        detail.findViewById(R.id.like_btn).performClick();
        waitFor("the unfollow", () -> screenText(detail).contains("0人关注"));
        assertEquals(1, StandInServer.items("scoopAttentions").size());
    }

    // the follow button of a list row follows the report
    @Test
    public void listRowFollow() {
        login("13800000003");
        HomeActivity home = home();
        ScoopHomeFragment tab = reportTab(home);
        waitFor("the reports", () -> screenText(home).contains("公交站台积水"));
        ListView list = (ListView) tab.getView().findViewById(R.id.listview);
        View row = rowOf(list, "公交站台积水");
        row.findViewById(R.id.like_btn).performClick();
        // The store count proves the follow was posted; the next wait checks the row's count was
        // updated too.
        waitFor("the follow", () -> StandInServer.items("scoopAttentions").size() == 2);
        waitFor("the count", () -> screenText(home).contains("1人关注"));
    }

    // a followed audio report stays followed when its row is drawn again, and so does an unfollow
    @Test
    public void listRowFollowKeptOnRedraw() throws IOException {
        // The type 2 report is posted straight to the server before the topic screen loads, so it
        // is in the first page of topic 1.
        FormBody form = new FormBody.Builder().add("title", "广场舞音响扰民").add("content", "").add("type", "2")
                .add("plateId", "1").add("siteId", "164").add("creator", "13800000002").build();
        // close() releases the response, whose body is not read.
        new OkHttpClient().newCall(new Request.Builder().url("http://scoop-api.example/broke/add").post(form).build()).execute().close();
        login("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoopTopicActivity.class).putExtra("id", "1").putExtra("title", "城市管理");
        ScoopTopicActivity topic = Robolectric.buildActivity(ScoopTopicActivity.class, intent).setup().get();
        ListView list = (ListView) topic.findViewById(R.id.listview);
        waitFor("the reports", () -> screenText(topic).contains("广场舞音响扰民"));
        rowOf(list, "广场舞音响扰民").findViewById(R.id.like_btn).performClick();
        waitFor("the follow", () -> textOf(rowOf(list, "广场舞音响扰民")).contains("1人关注"));
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        // After notifyDataSetChanged the row is looked up again, since the adapter may draw it
        // into a different view; mLiked is read by reflection to see the button's state.
        View like = rowOf(list, "广场舞音响扰民").findViewById(R.id.like_btn);
        assertTrue((Boolean) ReflectionHelpers.getField(like, "mLiked"));
        like.performClick();
        waitFor("the unfollow", () -> textOf(rowOf(list, "广场舞音响扰民")).contains("0人关注"));
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        // The redrawn row must show unfollowed, and the store is back to the single follow it
        // started with.
        assertFalse((Boolean) ReflectionHelpers.getField(rowOf(list, "广场舞音响扰民").findViewById(R.id.like_btn), "mLiked"));
        assertEquals(1, StandInServer.items("scoopAttentions").size());
    }

    // a row's follow button tapped without a login stays unfollowed and opens the login
    @Test
    public void listRowFollowNeedsLogin() {
        HomeActivity home = home();
        ScoopHomeFragment tab = reportTab(home);
        waitFor("the reports", () -> screenText(home).contains("路边井盖松动"));
        ListView list = (ListView) tab.getView().findViewById(R.id.listview);
        // Each iteration consumes exactly one started intent, so the second row's login intent is
        // checked on its own.
        for (String title : new String[]{"路边井盖松动", "夜间施工噪音"}) {
            View like = rowOf(list, title).findViewById(R.id.like_btn);
            like.performClick();
            assertFalse(title, (Boolean) ReflectionHelpers.getField(like, "mLiked"));
            assertEquals(LoginNormalActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        }
        // Neither tap posted anything; the store still holds its initial follow.
        assertEquals(1, StandInServer.items("scoopAttentions").size());
    }

    static View rowOf(ListView list, String text) {
        // The list is measured at exactly 1080 wide and up to 10000 tall, then laid out, so it
        // creates views for the rows that fit; a row beyond that height is never found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches on contains() over all text in the row, and the first row that matches wins.
            if (textOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; null when none
     * matches.
     */
    static View viewWithText(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects a view's text with a newline after each child's text, so screenText splits into one
     * entry per text view; a view that is neither a TextView nor a ViewGroup adds an empty string.
     */
    static String textOf(View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(textOf(((ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return out.toString();
    }

    // a topic's screen shows only that topic's reports
    @Test
    public void topicShowsItsReports() {
        // The topic id is passed as the string "1", unlike the detail screen's int id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoopTopicActivity.class).putExtra("id", "1").putExtra("title", "城市管理");
        ScoopTopicActivity topic = Robolectric.buildActivity(ScoopTopicActivity.class, intent).setup().get();
        waitFor("the reports", () -> screenText(topic).contains("夜间施工噪音"));
        // A report of another topic must be absent, so the list really is filtered.
        assertFalse(screenText(topic).contains("公交站台积水"));
    }

    // pulling up on a topic's screen adds its older reports below the first page
    @Test
    public void topicLoadsMoreReports() throws IOException {
        OkHttpClient http = new OkHttpClient();
        // Ten new reports in topic 1 are added before the screen opens.
        for (int i = 1; i <= 10; i++) {
            FormBody form = new FormBody.Builder().add("title", "路灯不亮" + i).add("content", "").add("plateId", "1").add("siteId", "164").build();
            http.newCall(new Request.Builder().url("http://scoop-api.example/broke/add").post(form).build()).execute().close();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoopTopicActivity.class).putExtra("id", "1").putExtra("title", "城市管理");
        ScoopTopicActivity topic = Robolectric.buildActivity(ScoopTopicActivity.class, intent).setup().get();
        ListView list = (ListView) topic.findViewById(R.id.listview);
        // The first page stops at 10 rows, although topic 1 now holds more.
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        // Calls startLoadmore by reflection on the refresh view, in place of a pull-up gesture.
        ReflectionHelpers.callInstanceMethod(topic.findViewById(R.id.refresh), "startLoadmore");
        // Two more rows arrive, the topic's earlier reports, which the first page pushed out.
        waitFor("the next page", () -> list.getAdapter().getCount() == 12);
        // An older report of topic 1 is now among the rows, below the ten new ones.
        rowOf(list, "夜间施工噪音");
    }

    // my reports lists the logged-in user's own reports
    @Test
    public void myReports() {
        login("13800000002");
        ScoopMineActivity mine = Robolectric.buildActivity(ScoopMineActivity.class).setup().get();
        waitFor("the reports", () -> screenText(mine).contains("路边井盖松动"));
        // Another user's report must be absent, so the list is limited to the logged-in user.
        assertFalse(screenText(mine).contains("公交站台积水"));
    }

    // reports I follow
    @Test
    public void reportsIFollow() {
        login("13800000001");
        ScoopMyAttentionActivity mine = Robolectric.buildActivity(ScoopMyAttentionActivity.class).setup().get();
        // The followed report must appear while an unfollowed one stays absent.
        waitFor("the reports", () -> screenText(mine).contains("路边井盖松动"));
        assertFalse(screenText(mine).contains("公交站台积水"));
    }
}
