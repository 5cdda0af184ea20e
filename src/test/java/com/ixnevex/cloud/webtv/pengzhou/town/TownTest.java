package com.ixnevex.cloud.webtv.pengzhou.town;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.government.GovernmentListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.government.GovernmentListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.union.government.detail.GovernmentDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.special.SpecialListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail.SpecialDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.TownListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.TownListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.addmeeting.AddMeetingActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.meetingroom.MeetingRoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town2.Town2ListActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.ScoopTest;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Towns, government departments and special topics: the union lists the home grid
 * opens, their detail screens, the village alliance list and the town meeting room.
 */
public class TownTest extends AppTestBase {

    /** Runs the launcher, which sets the union section ids from the configuration. */
    static void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        nextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T follow(Class<T> screen) {
        Intent next = nextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void clickItem(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    // the town list of the home grid (route "town", style 1) and a town opens its detail
    @Test
    public void townList() {
        launch();
        TownListActivity list = open(TownListActivity.class, "title", "镇街", "sectionId", "31");
        waitFor("the towns", () -> screenText(list).contains("丹景山镇"));
        assertTrue(screenText(list).contains("镇街"));
        clickItem((ListView) list.findViewById(R.id.town_lv), 0);
        com.ixnevex.cloud.webtv.pengzhou.town.detail.TownDetailActivity detail = follow(com.ixnevex.cloud.webtv.pengzhou.town.detail.TownDetailActivity.class);
        waitFor("the town's news", () -> screenText(detail).contains("天彭镇召开乡村振兴大会"));
    }

    // the town tab (typeId 9) of the home screen, opened as HomeActivity opens it
    @Test
    public void townTab() {
        launch();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TownListFragment.newInstance("镇街")).commitNow();
        waitFor("the towns", () -> screenText(host).contains("丹景山镇"));
        assertTrue(screenText(host).contains("镇街"));
    }

    // a town's detail from a feed item (route "detail_town") with its meeting room entry
    @Test
    public void townDetail() {
        com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailActivity detail =
                open(com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailActivity.class, "id", "3101", "title", "天彭镇", "cover", "");
        waitFor("the town's news", () -> screenText(detail).contains("天彭镇召开乡村振兴大会"));
        assertTrue(detail.findViewById(R.id.meeting_room).isShown());
        detail.findViewById(R.id.meeting_room).performClick();
        MeetingRoomActivity room = follow(MeetingRoomActivity.class);
        assertTrue(screenText(room).contains("天彭镇会议室"));
    }

    // a town without a meeting room shows no meeting room entry
    @Test
    public void townWithoutMeetingRoom() {
        com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailActivity detail =
                open(com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailActivity.class, "id", "3102", "title", "丹景山镇", "cover", "");
        waitFor("the meeting room answer", () -> detail.findViewById(R.id.meeting_room).getVisibility() == View.GONE);
    }

    // a town's and a department's sub-sections are their own, without the town or department itself
    @Test
    public void subSectionsLeaveOutTheirOwner() {
        Activity town = open(com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailActivity.class,
                "id", "3101", "title", "天彭镇", "cover", "");
        waitFor("the town's sub-section", () -> shown(town, "天彭动态") > 0);
        assertEquals(1, shown(town, "天彭镇"));
        Activity gov = open(GovernmentDetailActivity.class, "id", "3201", "title", "政务服务中心", "cover", "");
        waitFor("the department's sub-section", () -> shown(gov, "办事指南") > 0);
        assertEquals(1, shown(gov, "政务服务中心"));
    }

    /** How many shown texts of the screen read exactly {@code text}. */
    static long shown(Activity screen, String text) {
        return Arrays.stream(screenText(screen).split("\n")).filter(text::equals).count();
    }

    // the department list (route "gov")
    @Test
    public void governmentList() {
        launch();
        GovernmentListActivity list = open(GovernmentListActivity.class, "title", "部门", "sectionId", "32");
        waitFor("the departments", () -> screenText(list).contains("政务服务中心"));
    }

    // the department list is shown again when the screen is recreated (rotation)
    @Test
    public void governmentListAfterRotation() {
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GovernmentListActivity.class)
                .putExtra("title", "部门").putExtra("sectionId", "32");
        GovernmentListActivity list = Robolectric.buildActivity(GovernmentListActivity.class, intent).setup().recreate().get();
        waitFor("the departments", () -> screenText(list).contains("政务服务中心"));
    }

    // the department tab (typeId 10) of the home screen
    @Test
    public void governmentTab() {
        launch();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GovernmentListFragment.newInstance("部门")).commitNow();
        waitFor("the departments", () -> screenText(host).contains("政务服务中心"));
    }

    // a department's detail (route "detail_gov")
    @Test
    public void governmentDetail() {
        GovernmentDetailActivity detail = open(GovernmentDetailActivity.class, "id", "3201", "title", "政务服务中心", "cover", "");
        waitFor("the department's news", () -> screenText(detail).contains("政务：社保卡办理指南"));
    }

    // a department's news item without a hit count is listed too
    @Test
    public void governmentDetailNewsWithoutHitCount() {
        for (JsonObject n : StandInServer.items("news")) {
            if ("1101".equals(n.get("ID").getAsString())) {
                n.addProperty("hitCount", "");
            }
        }
        GovernmentDetailActivity detail = open(GovernmentDetailActivity.class, "id", "3201", "title", "政务服务中心", "cover", "");
        waitFor("the department's news", () -> screenText(detail).contains("政务：社保卡办理指南"));
    }

    // a special list with a single topic goes straight to that topic's detail
    @Test
    public void specialListWithOneTopicOpensIt() {
        launch();
        SpecialListActivity list = open(SpecialListActivity.class, "title", "专题", "sectionId", "33");
        SpecialDetailActivity detail = follow(SpecialDetailActivity.class);
        assertTrue(list.isFinishing());
        waitFor("the topic's news", () -> screenText(detail).contains("专题：彭州非遗展"));
    }

    // a special topic's detail from a feed item (route "detail_special")
    @Test
    public void specialDetail() {
        SpecialDetailActivity detail = open(SpecialDetailActivity.class, "id", "3301", "title", "非遗专题", "cover", "");
        waitFor("the topic's news", () -> screenText(detail).contains("专题：彭州非遗展"));
        assertTrue(screenText(detail).contains("非遗专题"));
    }

    // the village alliance list (route "union_town2") and a town opens its detail
    @Test
    public void townAllianceList() {
        launch();
        Town2ListActivity list = open(Town2ListActivity.class, "title", "村镇联盟", "id", "31");
        waitFor("the towns", () -> screenText(list).contains("丹景山镇"));
        clickItem((ListView) list.findViewById(R.id.town_lv), 1);
        com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailActivity detail =
                follow(com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailActivity.class);
        assertTrue(screenText(detail).contains("丹景山镇"));
    }

    // the meeting room of a town books a meeting for the logged-in user
    @Test
    public void bookMeeting() {
        ScoopTest.login("13800000001");
        MeetingRoomActivity room = open(MeetingRoomActivity.class, "catalogId", "3101", "title", "天彭镇");
        assertTrue(screenText(room).contains("天彭镇会议室"));
        room.findViewById(R.id.meeting_add).performClick();
        AddMeetingActivity add = follow(AddMeetingActivity.class);
        ((EditText) add.findViewById(R.id.meeting_subject)).setText("乡村振兴座谈");
        ((EditText) add.findViewById(R.id.meeting_time)).setText("2024-06-01 09:00");
        ((EditText) add.findViewById(R.id.meeting_contact)).setText("李先生");
        add.findViewById(R.id.meeting_commit).performClick();
        assertEquals("请填写完整的预约信息！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.meeting_phone)).setText("13800000001");
        add.findViewById(R.id.meeting_commit).performClick();
        waitFor("the booking", () -> add.isFinishing());
        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("乡村振兴座谈", StandInServer.items("meetings").get(0).get("title").getAsString());
    }

    // booking goes through the login interceptor
    @Test
    public void bookingNeedsLogin() {
        MeetingRoomActivity room = open(MeetingRoomActivity.class, "catalogId", "3101", "title", "天彭镇");
        room.findViewById(R.id.meeting_add).performClick();
        assertEquals(LoginNormalActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
