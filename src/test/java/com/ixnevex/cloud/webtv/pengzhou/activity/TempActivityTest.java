/*
 * Exercises the activity/temp screens under Robolectric against StandInServer. Each screen is
 * built by open from an Intent, a click starts the next screen, and nextStartedActivity supplies
 * that Intent. The screens read actId and playerId as int extras in a Bundle, and they are 1
 * throughout. click idles the main looper after each click so a later click on a view bound with
 * @OnClick is taken too. Tests that need a user borrow CampaignTest.launch and CampaignTest.login.
 * Some tests edit StandInServer's collections, or stop it, before a screen loads so as to shape
 * what the screen receives.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.ActivityListTempActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.comment.CommentListActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail.ActAlbumActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail.ActivityDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail.PlayerWorkVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.list.PlayerListActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.signup.SignUpActActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activity module of activity/temp (routes activity_list_temp, activity_detail, activity_album,
 * act_comment_list, player_list, player_detail, player_work_video, sign_up_act), against the
 * stand-in server that TempHost points at.
 */
public class TempActivityTest extends AppTestBase {

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent detail() {
        // actId goes in as an int through a Bundle, so the screen must read it with getInt; for
        // example, actId 1 is the activity whose title is then awaited.
        Bundle b = new Bundle();
        b.putInt("actId", 1);
        return new Intent().putExtras(b);
    }

    static ActivityDetailActivity openDetail() {
        ActivityDetailActivity act = open(ActivityDetailActivity.class, detail());
        // The detail's title shows only after its data has arrived, so callers get a loaded
        // screen.
        waitFor("the activity", () -> screenText(act).contains("彭州美食摄影大赛"));
        return act;
    }

    /** Clicks a view bound with @OnClick and lets the main looper run, so the next click is taken too. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickItem(RecyclerView list, int position) {
        // A RecyclerView binds its rows during layout, so the row's holder may be null until then;
        // the test waits for it.
        waitFor("the row", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // route activity_list_temp
    @Test
    public void tempListShowsActivitiesAndOpensDetail() {
        // The list needs neither launch nor login to load.
        ActivityListTempActivity list = open(ActivityListTempActivity.class, new Intent());
        waitFor("the activity", () -> screenText(list).contains("彭州美食摄影大赛"));
        clickItem(list.findViewById(R.id.recyclerView), 0);
        Intent next = nextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row starts the detail screen with actId 1 as an int extra.
        assertEquals(1, next.getExtras().getInt("actId"));
    }

    // route activity_detail
    @Test
    public void tempDetailShowsActivityPlayersAndComments() {
        ActivityDetailActivity act = openDetail();
        // Players and comments are checked apart from the title, since the detail screen shows all
        // three.
        waitFor("the players and comments", () -> screenText(act).contains("记者老张") && screenText(act).contains("作品很棒"));
        assertTrue(screenText(act).contains("晒出你的彭州美食"));
    }

    // route activity_album
    @Test
    public void tempAlbumShowsTheActivityImages() {
        ActivityDetailActivity act = openDetail();
        click(act.findViewById(R.id.act_album));
        ActAlbumActivity album = open(ActAlbumActivity.class, nextStartedActivity());
        RecyclerView images = album.findViewById(R.id.album_recyclerView);
        // The album's adapter holds one image for this activity.
        assertEquals(1, images.getAdapter().getItemCount());
    }

    // route act_comment_list
    @Test
    public void tempCommentListShowsComments() {
        ActivityDetailActivity act = openDetail();
        click(act.findViewById(R.id.act_comments));
        CommentListActivity comments = open(CommentListActivity.class, nextStartedActivity());
        // The comment list shows the comment text with its commenter's name.
        waitFor("the comment", () -> screenText(comments).contains("作品很棒"));
        assertTrue(screenText(comments).contains("网友小王"));
    }

    // route player_list
    @Test
    public void tempPlayerListShowsPlayers() {
        ActivityDetailActivity act = openDetail();
        click(act.findViewById(R.id.act_players));
        PlayerListActivity players = open(PlayerListActivity.class, nextStartedActivity());
        waitFor("the players", () -> screenText(players).contains("记者老张") && screenText(players).contains("网友小王"));
    }

    // route player_detail and player_work_video
    @Test
    public void tempPlayerDetailShowsResultsAndOpensVideo() {
        Bundle b = new Bundle();
        b.putInt("playerId", 1);
        b.putInt("actId", 1);
        // applyImage is passed in the Bundle alongside the two ids.
        b.putString("applyImage", "http://media.example/img/tp1.jpg");
        PlayerDetailActivity player = open(PlayerDetailActivity.class, new Intent().putExtras(b));
        waitFor("the results", () -> screenText(player).contains("张三"));
        RecyclerView works = player.findViewById(R.id.player_image_work);
        // This player has two works.
        assertEquals(2, works.getAdapter().getItemCount());
        // The work at index 1 is the video, so its click starts the video screen with the video's
        // URL.
        clickItem(works, 1);
        Intent next = nextStartedActivity();
        assertEquals("http://media.example/video/tw1.mp4", next.getExtras().getString("url"));
        PlayerWorkVideoActivity video = open(PlayerWorkVideoActivity.class, next);
        // The video screen shows its player view once opened with that URL.
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_player).getVisibility());
    }

    // route player_detail: a vote tapped before the detail has come is ignored, the screen stays
    @Test
    public void tempPlayerVoteBeforeLoadIsIgnored() {
        Bundle b = new Bundle();
        b.putInt("playerId", 1);
        b.putInt("actId", 1);
        // No applyImage this time; the vote below is clicked before the detail has arrived.
        PlayerDetailActivity player = open(PlayerDetailActivity.class, new Intent().putExtras(b));
        click(player.findViewById(R.id.player_vote));
        waitFor("the results", () -> screenText(player).contains("张三"));
        // The early vote stored nothing, and the screen still loads the player's results
        // afterwards.
        assertEquals(0, StandInServer.items("tempVotes").size());
    }

    // route sign_up_act: a form that can't be fetched shows the error, not an endless loading mask
    @Test
    public void tempSignUpShowsErrorWhenServerIsOutOfReach() {
        // The server is stopped before the form opens, so its fetch fails.
        StandInServer.stop();
        SignUpActActivity form = open(SignUpActActivity.class, detail());
        LoadingLayout mask = form.findViewById(R.id.act_view_loading);
        // The loading mask must end in the Error state rather than stay loading.
        waitFor("the error", () -> mask.getStatus() == LoadingLayout.Error);
    }

    // route sign_up_act: a field of a type the form doesn't know, ahead of the others, leaves them in their rows
    @Test
    public void tempSignUpKeepsFieldsAfterAnUnknownType() {
        JsonObject act = StandInServer.items("tempActs").get(0);
        JsonObject unknown = new JsonObject();
        // 9 is a viewType the form doesn't handle.
        unknown.addProperty("viewType", 9);
        // The unknown field reuses the first field's activityView, so only its type differs.
        unknown.add("activityView", act.getAsJsonArray("views").get(0).getAsJsonObject().get("activityView"));
        JsonArray views = new JsonArray();
        views.add(unknown);
        // The unknown field goes first, ahead of every known field.
        views.addAll(act.getAsJsonArray("views"));
        act.add("views", views);
        SignUpActActivity form = open(SignUpActActivity.class, detail());
        LinearLayout rows = form.findViewById(R.id.room_view);
        // Three rows means the unknown field still takes a row and the two known fields keep
        // theirs.
        waitFor("the form", () -> rows.getChildCount() == 3);
        // Row 1 holds the first known field, the text field, with its edit box.
        assertNotNull(rows.getChildAt(1).findViewById(R.id.sign_act_edit));
    }

    // route sign_up_act: the answers and the apply picture go to the server, the picture through the storage upload
    @Test
    public void tempSignUpUploadsApplyImageAndJoins() throws Exception {
        CampaignTest.launch();
        CampaignTest.login("13800000001");
        ActivityDetailActivity act = openDetail();
        click(act.findViewById(R.id.act_sign));
        SignUpActActivity form = open(SignUpActActivity.class, nextStartedActivity());
        LinearLayout rows = form.findViewById(R.id.room_view);
        // The form has two rows: a text field at index 0 and a radio group at index 1.
        waitFor("the form", () -> rows.getChildCount() == 2);
        ((EditText) rows.getChildAt(0).findViewById(R.id.sign_act_edit)).setText("李四");
        RadioGroup kinds = rows.getChildAt(1).findViewById(R.id.sign_radio_group);
        ((RadioButton) kinds.getChildAt(1)).setChecked(true);

        click(form.findViewById(R.id.add_commit));
        // Without an apply picture, the commit is refused at once with a toast.
        assertEquals("请选择报名图", String.valueOf(ShadowToast.getTextOfLatestToast()));

        click(form.findViewById(R.id.act_apply_image));
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // The image click may start several activities for result; the loop skips them until the
        // one with ACTION_GET_CONTENT, the picker that is answered.
        while (!Intent.ACTION_GET_CONTENT.equals(picker.getAction())) {
            picker = shadowOf(form).getNextStartedActivityForResult().intent;
        }
        File photo = File.createTempFile("apply", ".jpg");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        // Delivers the temp file's URI as the picker's result.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(form.findViewById(R.id.add_commit));
        waitFor("the sign-up", () -> form.isFinishing());

        // Index 2 is the new player, as two players exist beforehand.
        JsonObject joined = StandInServer.items("tempPlayers").get(2);
        assertEquals("13800000001", joined.get("userName").getAsString());
        // The stored results must contain "小吃".
        assertTrue(joined.get("results").toString(), joined.get("results").toString().contains("小吃"));
        String applyUrl = joined.get("applyUrl").getAsString();
        // applyUrl is fetched and must serve exactly the bytes written to the picked file.
        Response served = new OkHttpClient().newCall(new Request.Builder().url(applyUrl).build()).execute();
        assertArrayEquals(new byte[]{7, 8, 9}, served.body().bytes());
    }

    // route sign_up_act: a user who has signed up already is stopped on the detail page
    @Test
    public void tempSignUpRefusedWhenSignedUpAlready() {
        CampaignTest.launch();
        // This account has signed up for the activity already.
        CampaignTest.login("13800000003");
        ActivityDetailActivity act = openDetail();
        click(act.findViewById(R.id.act_sign));
        waitFor("the refusal", () -> "您已报名".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refusal starts no screen, so the user stays on the detail page.
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    // route activity_detail: a vote for a player and a comment are stored
    @Test
    public void tempDetailVoteAndCommentAreStored() {
        CampaignTest.launch();
        CampaignTest.login("13800000001");
        ActivityDetailActivity act = openDetail();
        RecyclerView players = act.findViewById(R.id.act_player);
        waitFor("the players", () -> players.findViewHolderForAdapterPosition(0) != null);
        // The vote button sits inside row 0's own view, not on the screen itself.
        players.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_vote).performClick();
        waitFor("the vote", () -> StandInServer.items("tempVotes").size() == 1);
        // The vote is stored under the logged-in phone.
        assertEquals("13800000001", StandInServer.items("tempVotes").get(0).get("userName").getAsString());

        // The input layout is opened first, as the comment box is reached through it.
        click(act.findViewById(R.id.act_show_input_layout));
        ((EditText) act.findViewById(R.id.act_comment_edit)).setText("好吃");
        click(act.findViewById(R.id.send_comment));
        // A size of 2 means one comment existed beforehand and this one was added.
        waitFor("the comment", () -> StandInServer.items("tempComments").size() == 2);
        assertEquals("好吃", StandInServer.items("tempComments").get(1).get("content").getAsString());
    }

    // route activity_detail: the comment is stored under the logged-in user's phone and nickname
    @Test
    public void tempCommentIsStoredUnderTheUser() {
        CampaignTest.launch();
        CampaignTest.login("13800000001");
        ActivityDetailActivity act = openDetail();
        click(act.findViewById(R.id.act_show_input_layout));
        ((EditText) act.findViewById(R.id.act_comment_edit)).setText("好吃");
        click(act.findViewById(R.id.send_comment));
        waitFor("the comment", () -> StandInServer.items("tempComments").size() == 2);
        // The comment carries the logged-in phone and the nickname of that account.
        assertEquals("13800000001", StandInServer.items("tempComments").get(1).get("phone").getAsString());
        assertEquals("彭州小李", StandInServer.items("tempComments").get(1).get("commenterNickName").getAsString());
    }
}
