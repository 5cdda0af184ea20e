package com.ixnevex.cloud.webtv.pengzhou.live;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.TeleTextFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.TeleTextListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.TeleTextActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.TeleTextVideoActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

import static com.ixnevex.cloud.webtv.pengzhou.live.LiveTest.item;
import static com.ixnevex.cloud.webtv.pengzhou.live.LiveTest.launch;
import static com.ixnevex.cloud.webtv.pengzhou.live.LiveTest.login;
import static com.ixnevex.cloud.webtv.pengzhou.live.LiveTest.open;
import static com.ixnevex.cloud.webtv.pengzhou.live.LiveTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Teletext (picture-and-text) lives and the teletext tab. */
public class TeleTextTest extends AppTestBase {

    // a teletext live shows its posts and counts; a praise raises the count on screen and server
    @Test
    public void teletextShowsPostsAndTakesPraise() {
        launch();
        TeleTextActivity tt = open(TeleTextActivity.class, "id", "1");
        waitFor("the posts", () -> screenText(tt).contains("大会开幕。"));
        // item returns the stored JSON record whose id field is 1, so the hit count is read from
        // the server, not from the screen.
        assertEquals("57", item("teletexts", "id", "1").get("hits").getAsString());
        assertEquals("8", ((TextView) tt.findViewById(R.id.praise_num)).getText().toString());
        tt.findViewById(R.id.member_send_good).performClick();
        // The praise reaches the screen only after the server answers, so the count is polled
        // rather than asserted right after the click: it goes from 8 to 9, and the stored love
        // field must match.
        waitFor("the new praise count", () -> "9".equals(((TextView) tt.findViewById(R.id.praise_num)).getText().toString()));
        assertEquals("9", item("teletexts", "id", "1").get("love").getAsString());
    }

    // the video variant opens on a replayed live with its posts tab
    @Test
    public void teletextVideoShowsLive() {
        launch();
        TeleTextVideoActivity tt = open(TeleTextVideoActivity.class, "id", "3");
        waitFor("the live", () -> screenText(tt).contains("主会场"));
        // The replay title is asserted only after the scene name shows, because both arrive with
        // the same load.
        assertTrue(screenText(tt).contains("开幕式回看"));
    }

    // a logged-in user's chat message goes to the room's conversation and shows in the chat tab
    @Test
    public void teletextChatSendsMessage() {
        launch();
        login("13800000001");
        TeleTextActivity tt = open(TeleTextActivity.class, "id", "1");
        waitFor("the posts", () -> screenText(tt).contains("大会开幕。"));
        ((android.support.v4.view.ViewPager) tt.findViewById(R.id.teletext_vp)).setCurrentItem(1);
        ((EditText) tt.findViewById(R.id.editbar).findViewById(R.id.comment)).setText("现场气氛热烈");
        // Page 1 of the view pager is the chat tab; the text is typed into the shared edit bar
        // before send is clicked.
        tt.findViewById(R.id.editbar).findViewById(R.id.send).performClick();
        waitFor("the message", () -> screenText(tt).contains("现场气氛热烈"));
        // The sender appears under the nickname the server holds for 13800000001, not under the
        // phone number.
        assertTrue(screenText(tt).contains("彭州小李"));
    }

    // a chat tab the system recreates (rotation) still joins its room and shows its messages
    @Test
    public void recreatedChatTabKeepsItsRoom() {
        launch();
        login("13800000001");
        // A controller is kept instead of using open, because recreate() needs it later.
        org.robolectric.android.controller.ActivityController<TeleTextActivity> controller =
                org.robolectric.Robolectric.buildActivity(TeleTextActivity.class, new Intent().putExtra("id", "1")).setup();
        TeleTextActivity tt = controller.get();
        waitFor("the posts", () -> screenText(tt).contains("大会开幕。"));
        ((android.support.v4.view.ViewPager) tt.findViewById(R.id.teletext_vp)).setCurrentItem(1);
        ((EditText) tt.findViewById(R.id.editbar).findViewById(R.id.comment)).setText("现场气氛热烈");
        tt.findViewById(R.id.editbar).findViewById(R.id.send).performClick();
        // The room has at least one message before recreation, so an empty list afterwards could
        // only mean the recreated tab lost its room.
        waitFor("the message row", () -> ((ListView) tt.findViewById(R.id.chat_room)).getCount() > 0);
        // recreate destroys the activity and builds a new instance; the old reference tt is not
        // used again.
        TeleTextActivity again = controller.recreate().get();
        waitFor("the room's messages after recreation", () -> ((ListView) again.findViewById(R.id.chat_room)).getCount() > 0);
    }

    // an empty chat message is refused
    @Test
    public void teletextChatRefusesEmptyMessage() {
        launch();
        login("13800000001");
        TeleTextActivity tt = open(TeleTextActivity.class, "id", "1");
        waitFor("the posts", () -> screenText(tt).contains("大会开幕。"));
        // No text is set, and the toast is checked without waiting, so the refusal must happen at
        // the click, before any request.
        tt.findViewById(R.id.editbar).findViewById(R.id.send).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
    }

    // a logged-in user's reminder is stored on the server and cancelled again
    @Test
    public void reminderFollowsAndUnfollowsOnServer() {
        launch();
        login("13800000001");
        TeleTextActivity tt = open(TeleTextActivity.class, "id", "2");
        waitFor("the foreshow", () -> screenText(tt).contains("直播将于"));
        // Teletext 2 has not started yet, so it shows the foreshow with its reminder toggle.
        ToggleButton remind = tt.findViewById(R.id.foreshow_tipBtn);
        remind.performClick();
        // Each click toggles the reminder: the first stores a record with sceneId 2 under the
        // user's phone number, and the second deletes it; both go through the server, so both are
        // polled.
        waitFor("the stored reminder", () -> item("reminds", "sceneId", "2") != null);
        assertEquals("13800000001", item("reminds", "sceneId", "2").get("userName").getAsString());
        remind.performClick();
        waitFor("the cancelled reminder", () -> item("reminds", "sceneId", "2") == null);
    }

    // without login the reminder is kept on the device in scene_list
    @Test
    public void reminderWithoutLoginIsKeptLocally() {
        launch();
        TeleTextActivity tt = open(TeleTextActivity.class, "id", "2");
        waitFor("the foreshow", () -> screenText(tt).contains("直播将于"));
        ToggleButton remind = tt.findViewById(R.id.foreshow_tipBtn);
        // Without a session the toggle is handled on the device at once: Hawk's scene_list gains
        // the integer 2, and nothing reaches the server.
        remind.performClick();
        assertTrue(((List<?>) Hawk.get("scene_list")).contains(2));
        assertTrue(StandInServer.items("reminds").isEmpty());
        remind.performClick();
        assertTrue(((List<?>) Hawk.get("scene_list")).isEmpty());
    }

    // reminders kept on the device are sent to the server at the next login, then dropped
    @Test
    public void localReminderIsSentAtLogin() {
        launch();
        TeleTextActivity tt = open(TeleTextActivity.class, "id", "2");
        waitFor("the foreshow", () -> screenText(tt).contains("直播将于"));
        ((ToggleButton) tt.findViewById(R.id.foreshow_tipBtn)).performClick();
        // Logging in after the local toggle must push the kept scene to the server under the new
        // user.
        login("13800000001");
        waitFor("the sent reminder", () -> item("reminds", "sceneId", "2") != null);
        assertEquals("13800000001", item("reminds", "sceneId", "2").get("userName").getAsString());
        // After the upload the key is removed entirely, so Hawk returns null rather than an empty
        // list.
        assertNull(Hawk.get("scene_list"));
    }

    // the teletext list shows the lives; a row opens its detail
    @Test
    public void teletextListOpensDetail() {
        launch();
        TeleTextListActivity list = open(TeleTextListActivity.class, "title", "图文直播");
        waitFor("the lives", () -> screenText(list).contains("图文直播：端午龙舟赛预告"));
        ListView rows = list.findViewById(R.id.teletext_listview);
        // Clicks the first row at position 0 as a user tap would, which goes through the list's
        // item-click listener.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent next = nextStartedActivity();
        // The list opens the TeleTextActivity in the live.teletext package, not the imported
        // detail one, so its class is named in full.
        assertEquals(com.ixnevex.cloud.webtv.pengzhou.live.teletext.TeleTextActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so a new activity is built from it to check
        // what the detail shows.
        android.app.Activity detail = org.robolectric.Robolectric.buildActivity(com.ixnevex.cloud.webtv.pengzhou.live.teletext.TeleTextActivity.class, next).setup().get();
        waitFor("the detail", () -> screenText(detail).contains("视频直播：牡丹花会开幕式"));
    }

    // the teletext tab (typeId 12) lists the lives and opens one as a video live
    @Test
    public void teletextTabOpensVideoLive() {
        launch();
        android.support.v4.app.FragmentActivity host = tab(TeleTextFragment.newInstance("图文直播"));
        waitFor("the lives", () -> screenText(host).contains("视频直播：牡丹花会开幕式"));
        ListView rows = host.findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent next = nextStartedActivity();
        assertEquals(TeleTextVideoActivity.class.getName(), next.getComponent().getClassName());
        // The tab's first row carries id 3, the replayed video live.
        assertEquals("3", next.getStringExtra("id"));
    }
}
