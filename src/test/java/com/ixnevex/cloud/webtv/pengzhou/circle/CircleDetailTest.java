/*
 * Drives the post detail screen under Robolectric against StandInServer, checking both what the
 * screen shows and what the server stored afterwards. The helpers open a post by id and wait for
 * it to load, search the server's stored items for a record matching two fields, scroll the post
 * to its end, fetch a comment row's view, and type and send through the edit bar. Each test runs
 * launch() first and usually login(ME), then opens a post, acts on it, and waits for a toast,
 * screen text or server record before asserting.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.circle.complain.CircleComplainActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

import static com.ixnevex.cloud.webtv.pengzhou.circle.CircleTest.ME;
import static com.ixnevex.cloud.webtv.pengzhou.circle.CircleTest.clickInDialog;
import static com.ixnevex.cloud.webtv.pengzhou.circle.CircleTest.launch;
import static com.ixnevex.cloud.webtv.pengzhou.circle.CircleTest.login;
import static com.ixnevex.cloud.webtv.pengzhou.circle.CircleTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Circle: the post detail screen (route circle_detail), whose model
 * sends its requests with the protocol key.
 */
public class CircleDetailTest extends AppTestBase {

    /** Opens a post as the route circle_detail does, with the post id as the string extra "id". */
    static CircleDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class);
        intent.putExtra("id", id);
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        TextView author = detail.findViewById(R.id.nickName);
        // setup() returns before the post's request answers, so an empty author name means not yet
        // loaded; callers read the screen only after this turns true.
        waitFor("the post", () -> author.getText().length() > 0);
        return detail;
    }

    /**
     * Returns true as soon as one stored item of this kind has both pairs, comparing as strings,
     * so a numeric field such as topicId matches "1"; an empty list for the kind gives false.
     */
    static boolean stored(String kind, String key, String value, String key2, String value2) {
        for (JsonObject o : StandInServer.items(kind)) {
            if (value.equals(o.get(key).getAsString()) && value2.equals(o.get(key2).getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the post to its end; the framework reports the scroll to the tree observer when it draws. */
    static void scrollToEnd(CircleDetailActivity detail) {
        ScrollView scroll = detail.findViewById(R.id.scrollview);
        // ScrollView clamps scrollTo to its largest offset, so this large value lands on the
        // bottom whatever the content height.
        scroll.scrollTo(0, 100000);
        // Robolectric never draws, so without this call the screen's scroll listener never runs
        // and the older comments are never requested.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    static View commentRow(CircleDetailActivity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row not laid out, so callers pass
        // only positions already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the edit bar and sends; a new comment first opens the bar as a tap on it does. */
    static void send(CircleDetailActivity detail, String text) {
        EditBar bar = detail.findViewById(R.id.editbar);
        // A tap on comment_layout5 puts the bar into EDITING; when a comment row tap already did
        // so, the bar is used as it stands.
        if (bar.getState() != EditBar.BottomBarState.EDITING) {
            bar.findViewById(R.id.comment_layout5).performClick();
        }
        bar.getmContent().setText(text);
        bar.findViewById(R.id.send).performClick();
    }

    // The post shows its author, tag, text, place and comments.
    @Test
    public void detailShowsPostAndComments() {
        launch();
        login(ME);
        CircleDetailActivity detail = open("1");
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("网友小王"));
        assertTrue(shown, shown.contains("#彭州美食#今天的九尺板鸭真香！"));
        assertTrue(shown, shown.contains("彭州市九尺镇"));
        assertTrue(shown, shown.contains("回复彭州小李: 九尺镇老街。"));
        assertTrue(shown, shown.contains("在哪家买的？"));
        // Post 1 belongs to another user, so the more menu stays hidden, unlike post 3 in
        // authorDeletesOwnPost.
        assertEquals(View.GONE, detail.findViewById(R.id.more).getVisibility());
    }

    // The author deletes the own post after confirming; the screen closes.
    @Test
    public void authorDeletesOwnPost() {
        launch();
        login(ME);
        CircleDetailActivity detail = open("3");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.more).getVisibility());
        detail.findViewById(R.id.more).performClick();
        clickInDialog("删除");
        // The activity finishes only after the delete's answer, so the toast read next is the one
        // from that answer.
        waitFor("the delete", detail::isFinishing);
        assertEquals("删除成功！", toast());
        // Checks the server really dropped topic 3, not just that the screen closed.
        for (JsonObject t : StandInServer.items("topics")) {
            assertTrue(t.get("id").getAsInt() != 3);
        }
    }

    /**
     * Goes without open() and without login, because open() waits for an author name that a
     * missing post never fills.
     */
    @Test
    public void missingPostShowsTheServerMessage() {
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class);
        intent.putExtra("id", "99");
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        waitFor("the error", () -> screenText(detail).contains("该主题不存在"));
    }

    // Like, then unlike; the likers line and the server follow.
    @Test
    public void likeAndUnlike() {
        launch();
        login(ME);
        CircleDetailActivity detail = open("1");
        detail.findViewById(R.id.praise_layout).performClick();
        // The button text flips once the like is answered; only then are the likers line and the
        // stored record checked.
        waitFor("the like", () -> screenText(detail).contains("爱你么么哒~"));
        assertTrue(screenText(detail).contains("彭州小李等1人觉得很赞"));
        assertTrue(stored("loves", "topicId", "1", "username", ME));

        detail.findViewById(R.id.praise_layout).performClick();
        waitFor("the unlike", () -> screenText(detail).contains("赞我~"));
        // The second tap on the same layout undoes the like and removes the record.
        assertTrue(!stored("loves", "topicId", "1", "username", ME));
    }

    @Test
    public void likeWhenLoggedOutOpensLogin() {
        // No login here, so the tap must be refused locally: a toast, the login screen started,
        // and no record stored.
        launch();
        CircleDetailActivity detail = open("1");
        detail.findViewById(R.id.praise_layout).performClick();
        assertEquals("尚未登录或登录已失效！", toast());
        assertTrue(nextStartedActivity().getComponent().getClassName().endsWith("LoginNormalActivity"));
        assertTrue(!stored("loves", "topicId", "1", "username", ""));
    }

    // Comment, reply to another user's comment, delete the own comment.
    @Test
    public void commentReplyAndDelete() {
        launch();
        login(ME);
        CircleDetailActivity detail = open("1");
        send(detail, "看着就好吃");
        // Post 1 starts with two comments, so one new comment raises the shown count to "(3)".
        waitFor("the comment", () -> screenText(detail).contains("(3)"));
        assertTrue(stored("posts", "content", "看着就好吃", "type", "1"));
        waitFor("the shown comment", () -> screenText(detail).contains("看着就好吃"));

        commentRow(detail, 1).performClick(); // 网友小王's reply, below the new comment
        send(detail, "谢谢推荐");
        // The reply is stored with the replied-to comment's user in its reply field.
        waitFor("the reply", () -> stored("posts", "content", "谢谢推荐", "reply", "13800000002"));
        // The sent text may still stand in the edit bar: the row shows it below the user's name.
        waitFor("the shown reply", () -> screenText(detail).contains("彭州小李\n谢谢推荐"));

        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The count is taken first so the wait below ends on exactly one row fewer, not on any
        // change.
        int before = list.getAdapter().getItemCount();
        commentRow(detail, 1).performLongClick(); // the own comment "看着就好吃"
        clickInDialog("删除");
        waitFor("the delete", () -> list.getAdapter().getItemCount() == before - 1);
        assertTrue(!stored("posts", "content", "看着就好吃", "username", ME));
    }

    // A comment with "&" and "=" reaches the server as typed.
    @Test
    public void commentKeepsAmpersand() {
        launch();
        login(ME);
        CircleDetailActivity detail = open("1");
        // "&" and "=" would split a form-encoded body if sent raw; an exact match in storage shows
        // the text arrived whole.
        send(detail, "板鸭&兔头=绝配");
        waitFor("the comment", () -> screenText(detail).contains("(3)"));
        assertTrue(stored("posts", "content", "板鸭&兔头=绝配", "username", ME));
    }

    // The post brings its 3 latest comments; scrolling to the end loads the older ones
    // below the last id.
    @Test
    public void olderCommentsLoadOnScrollToEnd() {
        launch();
        login(ME);
        CircleDetailActivity first = open("1");
        // Two new comments bring post 1 to four, one more than the first page holds.
        send(first, "第三条评论");
        waitFor("the comment", () -> screenText(first).contains("(3)"));
        send(first, "第四条评论");
        // Either the shown count or four stored posts ends the wait.
        waitFor("the comment", () -> screenText(first).contains("(4)") || StandInServer.items("posts").size() == 4);
        first.finish();

        // A fresh screen loads only the 3 latest comments, so the oldest one is absent until the
        // scroll asks for more.
        CircleDetailActivity detail = open("1");
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(!screenText(detail).contains("在哪家买的？"));
        scrollToEnd(detail);
        waitFor("the older comment", () -> screenText(detail).contains("在哪家买的？"));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyCommentIsRefused() {
        launch();
        login(ME);
        CircleDetailActivity detail = open("1");
        // The count is taken before sending so an empty comment can be shown to add nothing; the
        // toast is read at once because the refusal comes before any request.
        int posts = StandInServer.items("posts").size();
        send(detail, "");
        assertEquals("评论内容不能为空！", toast());
        assertEquals(posts, StandInServer.items("posts").size());
    }

    @Test
    public void gaggedUserCantComment() {
        launch();
        login("13800000004");
        CircleDetailActivity detail = open("1");
        send(detail, "我来说两句");
        // The latest toast still reads the login message until the server answers, so the wait
        // ends on any change and the next line checks which one arrived.
        waitFor("the refusal", () -> !"登录成功！".equals(toast()));
        assertEquals("您已经被管理员限制言论！", toast());
    }

    // Follow the author, then the same button opens a private chat.
    @Test
    public void followThenChat() {
        launch();
        login("13800000002");
        CircleDetailActivity detail = open("2");
        // The first tap on to_chat follows the post's author; only after that does the same button
        // open a chat.
        detail.findViewById(R.id.to_chat).performClick();
        waitFor("the follow", () -> "关注成功！".equals(toast()));
        assertTrue(stored("follows", "username", "13800000002", "dst", "13800000003"));

        detail.findViewById(R.id.to_chat).performClick();
        Intent chat = nextStartedActivity();
        assertTrue(chat.getComponent().getClassName().endsWith("ChatMessageActivity"));
        // The chat is opened with the author's user name as its peer.
        assertEquals("13800000003", chat.getStringExtra(cn.leancloud.chatkit.utils.LCIMConstants.PEER_ID));
    }

    // Someone who blocked you refuses the chat.
    @Test
    public void blockedUserRefusesChat() {
        launch();
        login(ME);
        CircleDetailActivity detail = open("2");
        detail.findViewById(R.id.to_chat).performClick();
        waitFor("the follow", () -> "关注成功！".equals(toast()));
        // ME follows the author first; the second tap is then refused by the author's side, shown
        // as a toast.
        detail.findViewById(R.id.to_chat).performClick();
        waitFor("the refusal", () -> "对不起，对方拒绝和你聊天！".equals(toast()));
    }

    // Report another user's comment from its long-press menu.
    @Test
    public void reportComment() {
        launch();
        login(ME);
        CircleDetailActivity detail = open("1");
        commentRow(detail, 0).performLongClick(); // 网友小王's reply
        clickInDialog("举报");
        Intent report = nextStartedActivity();
        // Type "2" marks the report as one about a comment.
        assertEquals("2", report.getStringExtra("type"));
        CircleComplainActivity complain = Robolectric.buildActivity(CircleComplainActivity.class, report).setup().get();
        // Committing with no reason checked is refused with a toast and nothing is stored.
        complain.findViewById(R.id.commit).performClick();
        assertEquals("请选择举报类型！", toast());

        ((CheckBox) complain.findViewById(R.id.btn_rumour)).setChecked(true);
        ((CheckBox) complain.findViewById(R.id.btn_adv)).setChecked(true);
        complain.findViewById(R.id.commit).performClick();
        waitFor("the report", complain::isFinishing);
        assertEquals("举报成功，我们会尽快处理！", toast());
        // The checked reasons are stored joined by a comma, in the order shown here.
        assertTrue(stored("complaints", "targetId", "2", "reason", "造谣传谣,垃圾广告"));
    }
}
