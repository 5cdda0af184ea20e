package com.ixnevex.cloud.webtv.pengzhou.circle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import com.ixnevex.cloud.webtv.pengzhou.circle.fragment.CircleMomentFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import standin.server.StandInServer;

import cn.leancloud.chatkit.utils.LCIMConstants;

import com.ixnevex.cloud.webtv.pengzhou.circle.message.chat.ChatMessageActivity;

import com.ixnevex.cloud.webtv.pengzhou.circle.add.AddCircleActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.CircleMessageActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.topicdetail.TopicDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.setting.circleshield.CircleShieldActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.userlist.UserListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Circle: the circle tab, the topic and user pages, the blocked
 * list, the private chat, the messages and the fans / following lists. The circle models that send
 * with the placeholder key can't reach the server;
 * their screens are checked for what runs without it.
 */
public class CircleTest extends AppTestBase {

    static final String ME = "13800000001";

    /** Runs the launcher once (site configuration) and returns the home screen's intent. */
    static Intent launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent home = nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** Logs in through the password login screen, as the app does. */
    static void login(String phone) {
        LoginNormalActivity login = Robolectric.buildActivity(LoginNormalActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.commit).performClick();
        waitFor("the login", () -> "登录成功！".equals(toast()));
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the row with this text in the dialog shown last. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = find(dialog.getWindow().getDecorView(), text);
        if (row == null) {
            fail("no \"" + text + "\" in the dialog");
        }
        row.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // The circle tab. Its topic strip, message badge and friends' feed send their
    // requests with the placeholder key, so the tab shows the app's own load error (over the latest
    // posts); "+" and the message icon still open their screens.
    @Test
    public void circleTabOpensPublishAndMessages() {
        Intent homeIntent = launch();
        login(ME);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(4);
        waitFor("the circle tab", () -> home.findViewById(R.id.add_topic) != null && screenText(home).contains("网络异常，加载失败！"));

        home.findViewById(R.id.add_topic).performClick();
        clickInDialog("视频");
        Intent add = nextStartedActivity();
        assertEquals(AddCircleActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, add.getIntExtra("type", 0));

        home.findViewById(R.id.message).performClick();
        assertEquals(CircleMessageActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    // The calls whose key is built as "XX" + timestamp + "XXXXX" reach the server: the
    // latest-posts feed (a page of the circle tab) shows the posts, a row's like is stored, and the
    // messages screen marks the system notices seen.
    @Test
    public void callsWithTheirOwnKeyReachTheServer() {
        launch();
        login(ME);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CircleMomentFragment.newInstance(null)).commitNow();
        waitFor("the posts", () -> screenText(host).contains("湔江边的晚霞") && screenText(host).contains("丹景山的牡丹开了"));
        host.findViewById(R.id.like_btn).performClick();
        waitFor("the stored like", () -> StandInServer.items("loves").size() != 1);
        start(CircleMessageActivity.class, new Intent());
        waitFor("the seen notices", () -> StandInServer.items("users").get(0).has("systemMsgSeen"));
    }

    // The latest posts refresh on a pull also when the page was made again without the
    // circle tab that holds it, as the system does when it restores the page.
    @Test
    public void latestPostsRefreshWithoutTheCircleTab() {
        launch();
        login(ME);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CircleMomentFragment()).commitNow();
        waitFor("the posts", () -> screenText(host).contains("湔江边的晚霞"));
        SmartRefreshLayout refresh = host.findViewById(R.id.refresh);
        refresh.autoRefresh();
        waitFor("the refresh", () -> !(Boolean) ReflectionHelpers.getField(refresh, "mRefreshing"));
        assertTrue(screenText(host).contains("湔江边的晚霞"));
    }

    // The topic page's own requests are blocked (placeholder key) and it shows its load
    // error; its menu still offers publishing into the topic.
    @Test
    public void topicPagePublishesIntoTheTopic() {
        launch();
        login(ME);
        TopicDetailActivity topic = start(TopicDetailActivity.class, new Intent().putExtra("id", "1"));
        waitFor("the load error", () -> screenText(topic).contains("网络异常，信息获取失败！"));
        shadowOf(topic).clickMenuItem(R.id.add_circle);
        clickInDialog("图文");
        Intent add = nextStartedActivity();
        assertEquals(AddCircleActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(3, add.getIntExtra("type", 0));
        assertEquals("1", add.getStringExtra("id"));
    }

    // A pull on the topic page ends with its load error instead of spinning on.
    @Test
    public void topicPageRefreshEndsOnItsLoadError() {
        launch();
        login(ME);
        TopicDetailActivity topic = start(TopicDetailActivity.class, new Intent().putExtra("id", "1"));
        waitFor("the load error", () -> screenText(topic).contains("网络异常，信息获取失败！"));
        SmartRefreshLayout refresh = topic.findViewById(R.id.refresh);
        refresh.autoRefresh();
        waitFor("the end of the refresh", () -> !(Boolean) ReflectionHelpers.getField(refresh, "mRefreshing"));
    }

    // The user page and the blocked-users list load through the placeholder key, so
    // they show the app's own load error.
    @Test
    public void userPageAndBlockedListShowTheirLoadError() {
        launch();
        login(ME);
        CircleUserActivity user = start(CircleUserActivity.class, new Intent().putExtra("dstusername", "13800000002"));
        waitFor("the page's error", () -> screenText(user).contains("网络异常，加载失败！"));
        CircleShieldActivity shield = start(CircleShieldActivity.class, new Intent());
        waitFor("the list's error", () -> screenText(shield).contains("网络异常，加载失败！"));
    }

    // The messages screen; its notice tab lists the system notices, newest first.
    @Test
    public void messagesShowSystemNotices() {
        launch();
        login(ME);
        CircleMessageActivity messages = start(CircleMessageActivity.class, new Intent());
        waitFor("the notices", () -> screenText(messages).contains("欢迎来到彭州圈子"));
        String shown = screenText(messages);
        assertTrue(shown, shown.indexOf("端午活动话题已开放") < shown.indexOf("圈子发帖请遵守社区公约"));
        assertTrue(shown, shown.contains("互动") && shown.contains("私信"));
    }

    // The fans list (route user_list, type 1); following a fan back, then unfollowing.
    @Test
    public void fansListFollowAndUnfollow() {
        launch();
        login(ME);
        UserListActivity fans = start(UserListActivity.class, new Intent().putExtra("type", 1));
        waitFor("the fans", () -> screenText(fans).contains("记者老张"));
        assertTrue(screenText(fans).contains("我的粉丝"));
        fans.findViewById(R.id.status).performClick();
        waitFor("the follow", () -> "关注成功！".equals(toast()));
        assertTrue(CircleDetailTest.stored("follows", "username", ME, "dst", "13800000003"));
        fans.findViewById(R.id.status).performClick();
        waitFor("the unfollow", () -> "取关成功！".equals(toast()));
        assertTrue(!CircleDetailTest.stored("follows", "username", ME, "dst", "13800000003"));
    }

    @Test
    public void followingListShowsFollowedUsers() {
        launch();
        login(ME);
        UserListActivity follows = start(UserListActivity.class, new Intent().putExtra("type", 0));
        waitFor("the followed users", () -> screenText(follows).contains("网友小王"));
        assertTrue(screenText(follows).contains("我的关注"));
        assertTrue(!screenText(follows).contains("记者老张"));
    }

    // The private chat sends a message, and reopening the chat shows it again.
    @Test
    public void privateChatKeepsMessages() {
        launch();
        login(ME);
        Intent intent = new Intent().putExtra(LCIMConstants.PEER_ID, "13800000002");
        ChatMessageActivity chat = start(ChatMessageActivity.class, intent);
        ((EditText) chat.findViewById(android.R.id.edit)).setText("周末一起去丹景山？");
        chat.findViewById(android.R.id.button1).performClick();
        waitFor("the message", () -> screenText(chat).contains("周末一起去丹景山？"));
        chat.finish();

        ChatMessageActivity again = start(ChatMessageActivity.class, new Intent().putExtra(LCIMConstants.PEER_ID, "13800000002"));
        waitFor("the history", () -> screenText(again).contains("周末一起去丹景山？"));
    }
}
