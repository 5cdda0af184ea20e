/*
 * Drives the app's campaign screens under Robolectric against StandInServer, the way a user
 * reaches them. Each test builds a screen with open and clicks a view. It then takes the Intent
 * that click started from nextStartedActivity and opens the next screen from it. Finally it checks
 * the shown text and the records StandInServer keeps per named collection. launch comes first so
 * MainActivity has set the site configuration, and login, where needed, comes after launch and
 * before the screen under test. Index 0 of the "signups" and "activityComments" collections holds
 * a record that exists before any test step, so index 1 is the record a test adds, and a size of 1
 * means nothing new was stored.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail.OffLineCampaignAlbumsActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign.voteplayerdetail.VotePlayerDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayercontentdetail.VotePlayerContentDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.PhotosActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.activity.MyActivityActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.MoreChooseView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Campaign: the activity list, offline and voting activities, comments, sign-up, votes,
 * players and the user's own activities, each reached the way the app reaches it.
 */
public class CampaignTest extends AppTestBase {

    /** Runs the launcher once, as the app starts, so the site configuration (cmsUrl) is set. */
    static void launch() {
        // setup() runs the whole create-start-resume lifecycle, which is what sets the
        // configuration the later screens read.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Consumes the Intent MainActivity starts, so a later nextStartedActivity call returns the
        // screen a test step starts rather than the launcher's.
        nextStartedActivity();
    }

    /** Logs in through the login screen with the seed password. */
    static void login(String phone) {
        LoginNormalActivity login = Robolectric.buildActivity(LoginNormalActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.commit).performClick();
        // Both conditions are needed: MyConfig.userName must equal the phone so later screens see
        // a logged-in user, and the login screen must have finished so the request is complete.
        waitFor("the login", () -> phone.equals(MyConfig.userName) && login.isFinishing());
    }

    // the "活动" tab of the home screen
    @Test
    public void activityTabShowsActivities() {
        // No launch() here, because this test needs MainActivity's own started Intent, which opens
        // the home screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        HomeActivity home = open(HomeActivity.class, nextStartedActivity());
        waitFor("the tabs", () -> screenText(home).contains("活动"));
        ViewGroup tabs = home.findViewById(R.id.tabbar);
        int index = -1;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab is a ViewGroup whose child at index 1 holds the label, and if several
            // labels matched, the last one would win.
            if ("活动".equals(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString())) {
                index = i;
            }
        }
        tabs.getChildAt(index).performClick();
        // The pager must move to the clicked tab's position, which shows the tab bar and pager
        // share indices.
        assertEquals(index, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        waitFor("the activity names", () -> screenText(home).contains("丹景山徒步活动"));
    }

    /**
     * setup() takes the activity through resume, so findViewById and clicks work on the returned
     * instance right away.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void clickRow(ListView list, int position) {
        // The row is built fresh from the adapter, so the click does not depend on which rows the
        // ListView has laid out, and the position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void activityListShowsActivitiesAndOpensByType() {
        launch();
        ActivityListActivity list = open(ActivityListActivity.class, new Intent().putExtra("title", "活动"));
        waitFor("the activity names", () -> screenText(list).contains("丹景山徒步活动"));
        ListView lv = list.findViewById(R.id.listview);
        // The list holds three activities, and the one at index 2 is of type "1", the same type
        // vote() passes.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("1", ((ActivityListBean) lv.getAdapter().getItem(2)).getType());
        // Row 1 is the offline activity, so its click must start an Intent carrying id "2" and its
        // title.
        int offline = 1;
        clickRow(lv, offline);
        Intent next = nextStartedActivity();
        assertEquals("activity_offline", "2", next.getStringExtra("id"));
        assertEquals("丹景山徒步活动", next.getStringExtra("title"));
    }

    /**
     * Builds the extras the campaign screens read, with the cover URL derived from the id; for
     * example, id "2" gives ".../img/act2.jpg".
     */
    static Intent campaign(String id, String title, String type) {
        return new Intent().putExtra("id", id).putExtra("title", title).putExtra("type", type)
                .putExtra("cover", "http://media.example/img/act" + id + ".jpg").putExtra("person", "4").putExtra("isopen", "1");
    }

    static Intent offline() {
        // Id "2" and type "2" match row 1 of the activity list checked above.
        return campaign("2", "丹景山徒步活动", "2");
    }

    @Test
    public void offlineActivityShowsDetailAlbumsAndComments() {
        launch();
        OffLineCampaignActivity act = open(OffLineCampaignActivity.class, offline());
        // The detail text and the existing comment are checked separately, so the assertions below
        // run only once both are on screen.
        waitFor("the details and comments", () -> screenText(act).contains("丹景山景区南门") && screenText(act).contains("报名了，期待！"));
        String shown = screenText(act);
        assertTrue(shown, shown.contains("全程 12 公里，欢迎报名"));
        assertTrue(shown, shown.contains("立即报名"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.campaigndetail_album_ll).getVisibility());

        // the album opens, and a picture of it opens the photo browser on that picture
        waitFor("the album", () -> act.findViewById(R.id.campaigndetail_album_ll).hasOnClickListeners());
        act.findViewById(R.id.campaigndetail_album_ll).performClick();
        OffLineCampaignAlbumsActivity albums = open(OffLineCampaignAlbumsActivity.class, nextStartedActivity());
        RecyclerView grid = albums.findViewById(R.id.offline_albums_rec);
        waitFor("the album cells", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        PhotosActivity photos = open(PhotosActivity.class, nextStartedActivity());
        // The photo browser's counter starts with "1/", meaning it opened on the first picture of
        // the album.
        assertTrue(screenText(photos), screenText(photos).startsWith("1/"));
    }

    @Test
    public void commentOnOfflineActivityIsStoredAndListed() {
        launch();
        login("13800000001");
        OffLineCampaignActivity act = open(OffLineCampaignActivity.class, offline());
        waitFor("the comments", () -> screenText(act).contains("报名了，期待！"));
        EditBar bar = act.findViewById(R.id.offline_editbar);
        bar.getmContent().setText("一起去爬山");
        bar.findViewById(R.id.send).performClick();
        waitFor("the new comment", () -> screenText(act).contains("一起去爬山"));
        // Index 1 is the comment just sent, since index 0 exists beforehand.
        JsonObject stored = StandInServer.items("activityComments").get(1);
        assertEquals("一起去爬山", stored.get("comment").getAsString());
        // The stored userName is the phone given to login, which shows the comment is tied to the
        // logged-in account.
        assertEquals("13800000001", stored.get("userName").getAsString());
    }

    static Intent vote() {
        return campaign("1", "最美彭州人评选", "1");
    }

    static String latestToast() {
        // String.valueOf turns a missing toast (null) into the text "null", so the equals and
        // contains checks never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteActivityShowsDetailAndPlayers() {
        launch();
        VoteCampaignActivity act = open(VoteCampaignActivity.class, vote());
        waitFor("the players", () -> screenText(act).contains("张医生"));
        String shown = screenText(act);
        assertTrue(shown, shown.contains("为你心中的最美彭州人投票"));
        assertTrue(shown, shown.contains("李老师") && shown.contains("立即报名"));
    }

    @Test
    public void voteForPlayerCountsOncePerDay() {
        launch();
        login("13800000001");
        VoteCampaignActivity act = open(VoteCampaignActivity.class, vote());
        waitFor("the players", () -> screenText(act).contains("张医生"));
        ListView players = act.findViewById(R.id.campaign_vote_lv);
        // A fresh view of row 0 is built and its vote button clicked, so the test does not depend
        // on laid-out rows.
        players.getAdapter().getView(0, null, players).findViewById(R.id.item_vote_signup).performClick();
        // The count is read from yet another fresh view of row 0, so it reflects the adapter's
        // current data; it must read "6" after the vote.
        waitFor("the new count", () -> "6".equals(((TextView) ((ListView) act.findViewById(R.id.campaign_vote_lv)).getAdapter()
                .getView(0, null, players).findViewById(R.id.item_vote_praise)).getText().toString()));
        assertEquals(1, StandInServer.items("votes").size());
        // Row 0 is the player with id "21".
        assertEquals("21", StandInServer.items("votes").get(0).get("playerId").getAsString());

        // A second vote for the same player on the same day must be refused with a toast and leave
        // the vote count at 1.
        players.getAdapter().getView(0, null, players).findViewById(R.id.item_vote_signup).performClick();
        waitFor("the refusal", () -> latestToast().contains("今天已经为该选手投过票了"));
        assertEquals(1, StandInServer.items("votes").size());
    }

    // voting needs a login
    @Test
    public void voteWithoutLoginOpensLogin() {
        launch();
        VoteCampaignActivity act = open(VoteCampaignActivity.class, vote());
        waitFor("the players", () -> screenText(act).contains("张医生"));
        ListView players = act.findViewById(R.id.campaign_vote_lv);
        players.getAdapter().getView(0, null, players).findViewById(R.id.item_vote_signup).performClick();
        // Without a login, the vote click opens the login screen instead of sending a vote, so the
        // "votes" collection stays empty.
        assertEquals(LoginNormalActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(0, StandInServer.items("votes").size());
    }

    @Test
    public void playerDetailShowsArticlesAndVotes() {
        launch();
        login("13800000001");
        VoteCampaignActivity list = open(VoteCampaignActivity.class, vote());
        waitFor("the players", () -> screenText(list).contains("张医生"));
        // Row 0 of the player list opens that player's detail screen.
        clickRow(list.findViewById(R.id.campaign_vote_lv), 0);
        VotePlayerDetailActivity act = open(VotePlayerDetailActivity.class, nextStartedActivity());
        waitFor("the articles", () -> screenText(act).contains("张医生的一天"));
        assertTrue(screenText(act).contains("张医生访谈"));
        act.findViewById(R.id.voteplayer_vote).performClick();
        waitFor("the vote", () -> StandInServer.items("votes").size() == 1);
        // A vote cast from the detail screen updates its own praise count to "6", as a vote from
        // the list does.
        waitFor("the new count", () -> "6".equals(((TextView) act.findViewById(R.id.voteplayer_praise)).getText().toString()));

        // The first article row opens the article screen, which must show that article's body
        // text.
        clickRow(act.findViewById(R.id.voteplayer_content_lv), 0);
        Activity article = open(VotePlayerContentDetailActivity.class, nextStartedActivity());
        waitFor("the article", () -> screenText(article).contains("记录乡村医生的日常"));
    }

    // an article of four photos shows the first three
    @Test
    public void playerArticleWithFourPhotosShowsThree() {
        // Edits the first player article's images before any screen loads, so the article screen
        // receives four images.
        JsonArray images = StandInServer.items("playerArticles").get(0).getAsJsonArray("images");
        images.add("http://media.example/img/pa31c.jpg");
        images.add("http://media.example/img/pa31d.jpg");
        launch();
        VoteCampaignActivity list = open(VoteCampaignActivity.class, vote());
        waitFor("the players", () -> screenText(list).contains("张医生"));
        clickRow(list.findViewById(R.id.campaign_vote_lv), 0);
        VotePlayerDetailActivity player = open(VotePlayerDetailActivity.class, nextStartedActivity());
        waitFor("the articles", () -> screenText(player).contains("张医生的一天"));
        clickRow(player.findViewById(R.id.voteplayer_content_lv), 0);
        Activity article = open(VotePlayerContentDetailActivity.class, nextStartedActivity());
        // The third image view gets a drawable once that picture has loaded.
        waitFor("the third photo", () -> ((ImageView) article.findViewById(R.id.article_img_three)).getDrawable() != null);
    }

    @Test
    public void signUpWithPhotoSendsAnswersAndPhotoKey() throws Exception {
        VoteCampaignActivity vote = loggedInVoteWithSignUp();
        vote.findViewById(R.id.campaign_vote_signup).performClick();
        SignUpDetailActivity form = open(SignUpDetailActivity.class, nextStartedActivity());
        submitWithPhoto(form);
        waitFor("the sign-up", () -> form.isFinishing());
        // Index 1 is the new sign-up, and its fields map is keyed by each form field's label.
        JsonObject fields = StandInServer.items("signups").get(1).getAsJsonObject("fields");
        assertEquals("李四", fields.get("姓名").getAsString());
        assertEquals("13800000001", fields.get("联系电话").getAsString());
        // The photo field holds the upload key, which must be six lowercase letters followed by
        // digits.
        assertTrue(fields.get("用户图片上传").getAsString().matches("[a-z]{6}[0-9]+"));
        waitFor("the button", () -> screenText(vote).contains("已报名"));
        // the photo went through the storage SDK's default zone lookup (uc.qbox.me) to the stand-in's upload host
        String photoUrl = "http://upload.example/files/" + fields.get("用户图片上传").getAsString();
        // The fetch is retried inside waitFor, and an IOException counts as not yet stored rather
        // than failing the test.
        waitFor("the photo's bytes at " + photoUrl, () -> {
            try (Response served = new OkHttpClient().newCall(new Request.Builder().url(photoUrl).build()).execute()) {
                // The served bytes must equal the three bytes pickPhoto wrote.
                return Arrays.equals(new byte[]{1, 2, 3}, served.body().bytes());
            } catch (IOException e) {
                return false;
            }
        });
    }

    /** Starts the app, logs in and opens the vote campaign once its sign-up button shows. */
    static VoteCampaignActivity loggedInVoteWithSignUp() {
        launch();
        login("13800000001");
        VoteCampaignActivity vote = open(VoteCampaignActivity.class, vote());
        // Waits for the sign-up button text, since clicking before the campaign has loaded could
        // open no form.
        waitFor("the sign-up button", () -> screenText(vote).contains("立即报名"));
        return vote;
    }

    /** Fills the vote activity's form (name, phone, a picked photo) and submits it. */
    static void submitWithPhoto(SignUpDetailActivity form) throws IOException {
        ((EditText) form.findViewById(R.id.sign_up_name_ed)).setText("李四");
        ((EditText) form.findViewById(R.id.sign_up_contract_ed)).setText("13800000001");
        // A photo is picked before submitting, because the vote campaign's form requires one.
        pickPhoto(form);
        form.findViewById(R.id.campaign_sign_up_submit).performClick();
    }

    /** Picks a three-byte photo through the form's picker and returns its file. */
    static File pickPhoto(SignUpDetailActivity form) throws IOException {
        form.findViewById(R.id.uploadimage_rl).performClick();
        // Takes the picker request the form started with startActivityForResult, so its result can
        // be delivered back to it.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The file is returned so a caller can delete it and make the upload fail.
        return photo;
    }

    // a photo that can't be uploaded keeps the form back; the form is sent once its photo is stored, with that key alone
    @Test
    public void signUpIsSentOnlyAfterItsPhotoIsStored() throws Exception {
        VoteCampaignActivity vote = loggedInVoteWithSignUp();
        vote.findViewById(R.id.campaign_vote_signup).performClick();
        SignUpDetailActivity form = open(SignUpDetailActivity.class, nextStartedActivity());
        ((EditText) form.findViewById(R.id.sign_up_name_ed)).setText("李四");
        ((EditText) form.findViewById(R.id.sign_up_contract_ed)).setText("13800000001");
        // Deleting the file after picking leaves the form pointing at a photo that can't be read,
        // so its upload fails.
        pickPhoto(form).delete();
        form.findViewById(R.id.campaign_sign_up_submit).performClick();
        waitFor("the upload error", () -> "图片上传出错啦！".equals(latestToast()));
        // After the failed upload, no sign-up was sent; only the record that existed beforehand
        // remains.
        assertEquals(1, StandInServer.items("signups").size());
        // A second, readable photo replaces the first; the sign-up sent after it must carry only
        // this photo's key.
        pickPhoto(form);
        form.findViewById(R.id.campaign_sign_up_submit).performClick();
        waitFor("the sign-up", () -> form.isFinishing());
        String key = StandInServer.items("signups").get(1).getAsJsonObject("fields").get("用户图片上传").getAsString();
        // The key must follow the same six-letters-plus-digits form as a first-time upload.
        assertTrue(key.matches("[a-z]{6}[0-9]+"));
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url("http://upload.example/files/" + key).build()).execute()) {
            assertTrue(Arrays.equals(new byte[]{1, 2, 3}, served.body().bytes()));
        }
    }

    // a sign-up the server refuses (already signed up through a second open form) is shown as failed, and the form stays
    @Test
    public void refusedSignUpIsShownAsFailed() throws Exception {
        VoteCampaignActivity vote = loggedInVoteWithSignUp();
        vote.findViewById(R.id.campaign_vote_signup).performClick();
        SignUpDetailActivity first = open(SignUpDetailActivity.class, nextStartedActivity());
        vote.findViewById(R.id.campaign_vote_signup).performClick();
        // Both forms are open before either is submitted, so the second one's refusal can only
        // come from the server.
        SignUpDetailActivity second = open(SignUpDetailActivity.class, nextStartedActivity());
        submitWithPhoto(first);
        waitFor("the sign-up", () -> first.isFinishing());
        submitWithPhoto(second);
        waitFor("the refusal", () -> "提交失败".equals(latestToast()));
        // The refused form stays open so the user can see the failure.
        assertTrue(!second.isFinishing());
        // The collection holds the record from before and the first form's sign-up, and the
        // refused one added nothing.
        assertEquals(2, StandInServer.items("signups").size());
    }

    // a long press on a picked photo takes it out of the form
    @Test
    public void signUpLongPressRemovesPickedPhoto() throws Exception {
        VoteCampaignActivity vote = loggedInVoteWithSignUp();
        vote.findViewById(R.id.campaign_vote_signup).performClick();
        SignUpDetailActivity form = open(SignUpDetailActivity.class, nextStartedActivity());
        pickPhoto(form);
        GridView photos = form.findViewById(R.id.upload_img_show_gv);
        waitFor("the photo", () -> photos.getAdapter().getCount() == 1);
        // The long-click listener is called directly with child 0, the picked photo's cell.
        photos.getOnItemLongClickListener().onItemLongClick(photos, photos.getChildAt(0), 0, 0);
        // The grid is empty afterwards, so the photo is no longer part of the form.
        assertEquals(0, photos.getAdapter().getCount());
    }

    // a form opened before, of another activity, adds none of its fields to the next sign-up
    @Test
    public void signUpSendsOnlyItsOwnFields() throws Exception {
        launch();
        login("13800000001");
        OffLineCampaignActivity act = open(OffLineCampaignActivity.class, offline());
        waitFor("the sign-up button", () -> screenText(act).contains("立即报名"));
        act.findViewById(R.id.campaigndetai_signUp).performClick();
        // The offline activity's form is opened and closed without submitting, which is the
        // earlier form whose fields must not leak.
        open(SignUpDetailActivity.class, nextStartedActivity()).finish();
        VoteCampaignActivity vote = open(VoteCampaignActivity.class, vote());
        waitFor("the sign-up button", () -> screenText(vote).contains("立即报名"));
        vote.findViewById(R.id.campaign_vote_signup).performClick();
        SignUpDetailActivity form = open(SignUpDetailActivity.class, nextStartedActivity());
        submitWithPhoto(form);
        waitFor("the sign-up", () -> form.isFinishing());
        // The exact key set shows the vote form sent its own three fields and none of the offline
        // form's, such as "兴趣".
        assertEquals(new HashSet<>(Arrays.asList("姓名", "联系电话", "用户图片上传")),
                StandInServer.items("signups").get(1).getAsJsonObject("fields").keySet());
    }

    // a checked choice of a multiple-choice field is sent though its row is bound again
    @Test
    public void signUpKeepsCheckedChoiceAfterItsRowIsBoundAgain() {
        launch();
        login("13800000001");
        OffLineCampaignActivity act = open(OffLineCampaignActivity.class, offline());
        waitFor("the sign-up button", () -> screenText(act).contains("立即报名"));
        act.findViewById(R.id.campaigndetai_signUp).performClick();
        SignUpDetailActivity form = open(SignUpDetailActivity.class, nextStartedActivity());
        ((EditText) form.findViewById(R.id.sign_up_name_ed)).setText("李四");
        ((EditText) form.findViewById(R.id.sign_up_age_ed)).setText("30");
        ((EditText) form.findViewById(R.id.sign_up_contract_ed)).setText("13800000001");
        // The offline activity's form also asks for age and sex, which are filled before
        // submitting.
        form.findViewById(R.id.radio_male).performClick();
        ListView fields = form.findViewById(R.id.sign_up_more_choose_lv);
        // Row 0 of the multiple-choice list holds its own inner list of choices.
        View row = fields.getAdapter().getView(0, null, fields);
        ListView choices = row.findViewById(R.id.sign_up_more_choose_item_lv);
        ((MoreChooseView) choices.getAdapter().getView(0, null, choices)).getCheckBox().setChecked(true);
        // Binds row 0 again, reusing the same view as convertView, which is what happens to a row
        // when the list recycles it.
        fields.getAdapter().getView(0, row, fields);
        form.findViewById(R.id.campaign_sign_up_submit).performClick();
        waitFor("the sign-up", () -> form.isFinishing());
        // The checked choice "摄影" is still sent after the rebind.
        assertEquals("摄影", StandInServer.items("signups").get(1).getAsJsonObject("fields").get("兴趣").getAsString());
    }

    // a required photo is missing
    @Test
    public void signUpWithoutRequiredPhotoIsRefused() {
        VoteCampaignActivity vote = loggedInVoteWithSignUp();
        vote.findViewById(R.id.campaign_vote_signup).performClick();
        SignUpDetailActivity form = open(SignUpDetailActivity.class, nextStartedActivity());
        ((EditText) form.findViewById(R.id.sign_up_name_ed)).setText("李四");
        ((EditText) form.findViewById(R.id.sign_up_contract_ed)).setText("13800000001");
        form.findViewById(R.id.campaign_sign_up_submit).performClick();
        // The toast is checked without waiting, so the refusal happens at once on the click,
        // before any request.
        assertEquals("请选择所需上传的图片！", latestToast());
        assertEquals(1, StandInServer.items("signups").size());
    }

    @Test
    public void myActivitiesListsOnlySignedUpOnes() {
        launch();
        // This account has signed up for exactly one activity, the offline one, so the list has a
        // single row.
        login("13800000002");
        MyActivityActivity mine = open(MyActivityActivity.class, new Intent());
        waitFor("the signed-up activity", () -> screenText(mine).contains("丹景山徒步活动"));
        ListView lv = mine.findViewById(R.id.listview);
        assertEquals(1, lv.getAdapter().getCount());
        clickRow(lv, 0);
        // Its row opens the activity with id "2", the offline activity.
        assertEquals("2", nextStartedActivity().getStringExtra("id"));
    }

    // an empty comment is refused before any request
    @Test
    public void emptyCommentIsRefused() {
        launch();
        login("13800000001");
        OffLineCampaignActivity act = open(OffLineCampaignActivity.class, offline());
        waitFor("the comments", () -> screenText(act).contains("报名了，期待！"));
        // The send button is clicked with the edit bar empty.
        act.<EditBar>findViewById(R.id.offline_editbar).findViewById(R.id.send).performClick();
        assertEquals("评论不能为空！", latestToast());
        // Only the comment from before remains, so no request stored anything.
        assertEquals(1, StandInServer.items("activityComments").size());
    }
}
