package com.ixnevex.cloud.webtv.pengzhou.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.commom.LiveRadioActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.commom.LiveVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.commom.service.RadioPlayerService;
import com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.mixlive.MixLiveListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.mixlive.MixLiveListFragment;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Live: the live lists and tabs, TV and radio programmes, interactive rooms. */
public class LiveTest extends AppTestBase {

    /** Runs the launcher once (site configuration from the server) and returns the home intent. */
    static Intent launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return nextStartedActivity();
    }

    /** Opens a screen with the extras its route gives it (pairs of key and value). */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Shows a home-bar tab fragment as the home pager does when its tab is picked. */
    static FragmentActivity tab(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return host;
    }

    /** Logs in through the login screen (route login_normal) as the user does. */
    static void login(String phone) {
        MyConfig.userName = "";
        LoginNormalActivity login = Robolectric.buildActivity(LoginNormalActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.commit).performClick();
        waitFor("the login", () -> phone.equals(MyConfig.userName));
    }

    /** The first stored item of a kind whose key has the value, or null. */
    static JsonObject item(String kind, String key, String value) {
        for (JsonObject o : StandInServer.items(kind)) {
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The address the player stand-in was set up with. */
    static String playing(android.view.View player) {
        return org.robolectric.util.ReflectionHelpers.<String>getField(player, "mUrl");
    }

    /** The address the radio service's player was given. */
    static String radioPlaying() {
        android.media.MediaPlayer player = new RadioPlayerService().getMediaPlayer();
        Object source = player == null ? null : shadowOf(player).getDataSource();
        return source == null ? "" : org.robolectric.util.ReflectionHelpers.<String>getField(source, "dataSource");
    }

    // the home bar's live tab lists the rooms; a row opens its screen by live type
    @Test
    public void liveTabListsRoomsAndOpensThem() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch()).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("the live list", () -> screenText(home).contains("互动直播：非遗传承人访谈"));
        assertTrue(screenText(home).contains("88人参与"));
        ListView list = home.findViewById(R.id.live_recyclerView);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent room = nextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1, room.getIntExtra("roomId", 0));
    }

    // a TV programme shows its schedule and counts the view; a past entry plays its replay
    @Test
    public void videoLiveShowsScheduleAndReplays() {
        launch();
        LiveVideoActivity video = open(LiveVideoActivity.class, "id", "1");
        waitFor("the programme", () -> screenText(video).contains("彭州综合频道"));
        assertTrue(screenText(video).contains("精选重播"));
        waitFor("the view count", () -> "1201".equals(item("programs", "id", "1").get("hits").getAsString()));
        // two days ago, its first entry: over whatever the hour
        ListView days = video.findViewById(R.id.menu_list);
        days.performItemClick(days.getChildAt(0), 0, 0);
        android.support.v7.widget.RecyclerView menu = video.findViewById(R.id.recyclerView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer player = video.findViewById(R.id.video_player);
        waitFor("the replay", () -> String.valueOf(playing(player)).contains("replay/pztv1"));
    }

    // leaving a TV programme with a schedule stops its ten-second schedule timer
    @Test
    public void leftVideoLiveStopsScheduleTimer() {
        launch();
        ActivityController<LiveVideoActivity> controller = Robolectric.buildActivity(LiveVideoActivity.class, new Intent().putExtra("id", "1")).setup();
        waitFor("the schedule timer", () -> ReflectionHelpers.getField(controller.get(), "timer") != null);
        Timer timer = ReflectionHelpers.getField(controller.get(), "timer");
        controller.pause().stop().destroy();
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the schedule timer still runs");
        } catch (IllegalStateException cancelled) {
            // a cancelled timer takes no more tasks
        }
    }

    // a radio programme shows its name; an aired entry picked in the schedule menu plays its replay
    @Test
    public void radioPlaysReplayFromSchedule() {
        launch();
        LiveRadioActivity radio = open(LiveRadioActivity.class, "id", "2");
        waitFor("the programme", () -> screenText(radio).contains("彭州交通广播"));
        assertTrue(screenText(radio).contains("正在播放： 正在直播"));
        // the platform player (Robolectric's) plays any address for a minute
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        // the schedule menu: two days ago, its first entry
        radio.findViewById(R.id.menu).performClick();
        android.view.View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView days = pop.findViewById(R.id.pop_week_list);
        days.performItemClick(days.getChildAt(0), 0, 0);
        ListView entries = pop.findViewById(R.id.pop_menu_list);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        TextView playing = radio.findViewById(R.id.title);
        assertEquals("正在播放： 午夜音乐", playing.getText().toString());
        waitFor("the replay", () -> radioPlaying().contains("replay/pzfm"));
    }

    // an interactive room shows its name and the comment stream
    @Test
    public void roomShowsComments() {
        launch();
        RoomActivity room = open(RoomActivity.class, "roomId", 1);
        waitFor("the comments", () -> screenText(room).contains("主持人 欢迎大家"));
        assertTrue(screenText(room).contains("非遗传承人访谈"));
    }

    // a logged-in user's chat message is stored and comes back in the stream
    @Test
    public void roomSendsChatMessage() {
        launch();
        login("13800000001");
        RoomActivity room = open(RoomActivity.class, "roomId", 1);
        waitFor("the comments", () -> screenText(room).contains("主持人 欢迎大家"));
        ((EditText) room.findViewById(R.id.message)).setText("主播好");
        room.findViewById(R.id.sendMsg).performClick();
        waitFor("the stored message", () -> item("roomComments", "content", "主播好") != null);
        assertEquals("13800000001", item("roomComments", "content", "主播好").get("userId").getAsString());
        waitFor("the message in the stream", () -> screenText(room).contains("主播好"));
    }

    // a reward asks the server for an Alipay order; the payment step answers "not paid"
    @Test
    public void roomRewardOrdersButIsNotPaid() {
        launch();
        login("13800000001");
        RoomActivity room = open(RoomActivity.class, "roomId", 1);
        waitFor("the room", () -> screenText(room).contains("非遗传承人访谈"));
        room.findViewById(R.id.reward_imgbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_btn).performClick();
        waitFor("the order", () -> item("orders", "userId", "13800000001") != null);
        assertEquals("2", item("orders", "userId", "13800000001").get("total_amount").getAsString());
        waitFor("the payment answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
    }

    // a programme the server doesn't know shows the empty state
    @Test
    public void unknownProgrammeShowsEmptyState() {
        launch();
        LiveVideoActivity video = open(LiveVideoActivity.class, "id", "99");
        waitFor("the empty state", () -> screenText(video).contains("暂无任何数据！"));
    }

    // sending needs a login; without one the login screen opens and nothing is stored
    @Test
    public void roomChatNeedsLogin() {
        launch();
        RoomActivity room = open(RoomActivity.class, "roomId", 1);
        waitFor("the room", () -> screenText(room).contains("非遗传承人访谈"));
        ((EditText) room.findViewById(R.id.message)).setText("主播好");
        room.findViewById(R.id.sendMsg).performClick();
        Intent next = nextStartedActivity();
        assertEquals(LoginNormalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, StandInServer.items("roomComments").size());
    }

    // an empty chat message is refused before any request
    @Test
    public void roomChatRefusesEmptyMessage() {
        launch();
        login("13800000001");
        RoomActivity room = open(RoomActivity.class, "roomId", 1);
        waitFor("the room", () -> screenText(room).contains("非遗传承人访谈"));
        room.findViewById(R.id.sendMsg).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(2, StandInServer.items("roomComments").size());
    }

    // the mixed live list (route mix_live, type "") shows TV and radio channels; a radio row opens the radio screen
    @Test
    public void mixedLiveListOpensByType() {
        launch();
        MixLiveListActivity mix = open(MixLiveListActivity.class, "title", "综合直播", "type", "");
        waitFor("the channels", () -> screenText(mix).contains("彭州交通广播"));
        String shown = screenText(mix);
        assertTrue(shown, shown.contains("综合直播") && shown.contains("45人看过") && shown.contains("310人听过"));
        ListView rows = mix.findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent next = nextStartedActivity();
        assertEquals(LiveRadioActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    // the "new live" list (route newlive) shows the site's live list under the menu's title
    @Test
    public void newLiveListShowsLives() {
        launch();
        NewLiveListActivity list = open(NewLiveListActivity.class, "title", "直播", "id", "4", "type", "0");
        waitFor("the lives", () -> screenText(list).contains("直播：彭州马拉松"));
        assertTrue(screenText(list).contains("320人参与"));
    }

    // the video and audio live tabs (typeId 16 and 15) list only their kind of channel
    @Test
    public void videoAndAudioTabsFilterChannels() {
        launch();
        FragmentActivity video = tab(MixLiveListFragment.newInstance("视频直播", "1"));
        waitFor("the TV channels", () -> screenText(video).contains("彭州公共频道"));
        assertTrue(screenText(video).contains("彭州综合频道"));
        assertTrue(!screenText(video).contains("彭州交通广播"));
        FragmentActivity audio = tab(MixLiveListFragment.newInstance("音频直播", "2"));
        waitFor("the radio channels", () -> screenText(audio).contains("彭州交通广播"));
        assertTrue(!screenText(audio).contains("彭州综合频道"));
    }

    // a recreated audio tab (rotation) keeps its title and still lists only radio channels
    @Test
    public void recreatedAudioTabKeepsItsType() {
        launch();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MixLiveListFragment.newInstance("音频直播", "2")).commitNow();
        FragmentActivity audio = controller.recreate().get();
        waitFor("the radio channels", () -> screenText(audio).contains("彭州交通广播"));
        assertTrue(screenText(audio).contains("音频直播"));
        assertTrue(!screenText(audio).contains("彭州综合频道"));
    }

    // the mixed live tab (typeId 14) lists every channel; a TV row opens the video screen
    @Test
    public void mixedTabOpensVideoLive() {
        launch();
        FragmentActivity host = tab(MixLiveListFragment.newInstance("综合直播", ""));
        waitFor("the channels", () -> screenText(host).contains("彭州交通广播"));
        ListView rows = host.findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent next = nextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }
}
