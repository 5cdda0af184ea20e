/*
 * Fills a map supplied by the caller that links short route names to Android activity classes, so
 * code holding only a name such as "search" can reach SearchActivity. All the work is in the
 * single handle method. It makes one put per route and keeps no state of its own, so applying the
 * table again to the same map gives the same mapping. The key set and every class reference are
 * fixed at compile time. Adding a screen means adding an import and one put line here.
 */
package com.chenenyu.router;

import com.ixnevex.cloud.webtv.pengzhou.activity.ActivityListActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.ActivityListTempActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.comment.CommentListActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail.ActAlbumActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail.ActivityDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail.PlayerWorkVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.list.PlayerListActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.signup.SignUpActActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.add.AddCircleActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.complain.CircleComplainActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.CircleMessageActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.topicdetail.TopicDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.home.search.SearchActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.NewLiveListActivity;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.adv.AdvertisementActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.comment.CommentActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.goodlife.GoodLifeActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.goodlife.detail.GoodLifeDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.goodlife.list.GoodLifeListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.information.info.InformationActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.information.program.ProgramActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.LiveListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.commom.LiveRadioActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.commom.LiveVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.TeleTextListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.TeleTextActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.TeleTextVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.mixlive.MixLiveListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.detail.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.titlenews.TitleNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.government.GovernmentListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.government.detail.GovernmentDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.special.SpecialListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail.SpecialDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.TownListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.addmeeting.AddMeetingActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.meetingroom.MeetingRoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town2.Town2ListActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.video.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop.ScoopAddPictureActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop.ScoopAddRadioActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop.ScoopAddVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.topic.ScoopTopicActivity;
import com.ixnevex.cloud.webtv.pengzhou.splash.SplashActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.activity.MyActivityActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.collect.CollectActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.login.code.LoginCodeActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.modifypwd.ModifyActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.register.RegisterActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.scoop.attention.ScoopMyAttentionActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.scoop.mine.ScoopMineActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.setting.SettingActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.setting.circleshield.CircleShieldActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.userinfo.UserInfoActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.userlist.UserListActivity;

import java.util.Map;

/**
 * Implements RouteTable through handle alone and has no fields, so any instance behaves the same
 * as any other.
 */
public class AppRouteTable implements RouteTable {
    /**
     * Writes 72 entries into routes, one for each distinct key. If routes already holds one of
     * these keys, from another table or from the caller, Map.put replaces that value with the
     * class given here. The map must be non-null and writable. Nothing is returned; the result
     * exists only in the changed argument.
     */
    @Override
    public void handle(Map<String, Class<?>> routes) {
        // Keys are matched as exact strings, so spelling and case must agree with the name used at
        // lookup; "userinfo" and "user_info" would be separate routes.
        routes.put("userinfo", UserInfoActivity.class);
        routes.put("register", RegisterActivity.class);
        routes.put("home", HomeActivity.class);
        routes.put("modify", ModifyActivity.class);
        routes.put("act_comment_list", CommentListActivity.class);
        routes.put("circle_messages", CircleMessageActivity.class);
        routes.put("scoop_topic", ScoopTopicActivity.class);
        routes.put("activity_mine", MyActivityActivity.class);
        routes.put("player_work_video", PlayerWorkVideoActivity.class);
        routes.put("news_title", TitleNewsActivity.class);
        routes.put("activity_list_temp", ActivityListTempActivity.class);
        routes.put("activity_vote", VoteCampaignActivity.class);
        routes.put("news_catch", CatchNewsActivity.class);
        routes.put("activity_list", ActivityListActivity.class);
        // Key names do not follow class names. "news_live" resolves to LiveNormalActivity, while
        // "liveList" below resolves to LiveListActivity and "newlive" to NewLiveListActivity, so a
        // key can't be worked out from its class by any rule.
        routes.put("news_live", LiveNormalActivity.class);
        routes.put("teletext_video", TeleTextVideoActivity.class);
        routes.put("special", SpecialListActivity.class);
        routes.put("room_act", RoomActivity.class);
        routes.put("news_picture", PictureNewsActivity.class);
        routes.put("detail_special", SpecialDetailActivity.class);
        routes.put("activity_album", ActAlbumActivity.class);
        routes.put("scoop_video", ScoopAddVideoActivity.class);
        // This is the only camel-case key in the table, so a lookup for "livelist" or "live_list"
        // does not find this entry.
        routes.put("liveList", LiveListActivity.class);
        routes.put("scoop_attention", ScoopMyAttentionActivity.class);
        routes.put("player_detail", PlayerDetailActivity.class);
        routes.put("circle_topic", TopicDetailActivity.class);
        // The union town screens use three unrelated spellings: "town" for the list, "union_town2"
        // for the second list and "detail_town" for the detail. Renaming one key leaves the other
        // two untouched.
        routes.put("town", TownListActivity.class);
        routes.put("player_list", PlayerListActivity.class);
        routes.put("collect", CollectActivity.class);
        routes.put("meeting_room", MeetingRoomActivity.class);
        routes.put("newlive", NewLiveListActivity.class);
        routes.put("user_list", UserListActivity.class);
        routes.put("add_meeting", AddMeetingActivity.class);
        routes.put("circle_complain", CircleComplainActivity.class);
        routes.put("scoop_radio", ScoopAddRadioActivity.class);
        routes.put("union_town2", Town2ListActivity.class);
        routes.put("goodlife", GoodLifeActivity.class);
        routes.put("splash", SplashActivity.class);
        // Entry screens such as "splash", "main" and "home" are registered like any other screen,
        // so they can also be reached by name. Removing one of them leaves that name unmapped in
        // routes.
        routes.put("main", MainActivity.class);
        routes.put("circle_user", CircleUserActivity.class);
        routes.put("gov", GovernmentListActivity.class);
        routes.put("smallvideo", SmallVideoActivity.class);
        routes.put("activity_detail", ActivityDetailActivity.class);
        routes.put("newslist", NewsListActivity.class);
        routes.put("activity_offline", OffLineCampaignActivity.class);
        // Detail screens mostly use a "detail_" prefix, as in "detail_gov", "detail_special",
        // "detail_town" and "detail_smallvideo". Others put "detail" last, as in
        // "activity_detail", "player_detail" and "teletext_detail", while "goodlifedetail" has no
        // separator at all.
        routes.put("detail_gov", GovernmentDetailActivity.class);
        // The two login screens are separate routes, "login_code" and "login_normal", and there is
        // no plain "login" route. The "login" name in the interceptor table goes into a map of a
        // different type.
        routes.put("login_code", LoginCodeActivity.class);
        routes.put("circle_add", AddCircleActivity.class);
        routes.put("teletext_detail", TeleTextActivity.class);
        routes.put("scoop_mine", ScoopMineActivity.class);
        routes.put("news_video", VideoNewsActivity.class);
        routes.put("sign_up_act", SignUpActActivity.class);
        routes.put("mix_live", MixLiveListActivity.class);
        routes.put("info", InformationActivity.class);
        routes.put("news_normal", NormalNewsActivity.class);
        // The good-life screens are split over "goodlife", "goodlifedetail" and "glife_list", so
        // each name must be used exactly as written.
        routes.put("goodlifedetail", GoodLifeDetailActivity.class);
        routes.put("program", ProgramActivity.class);
        routes.put("search", SearchActivity.class);
        routes.put("live_video", LiveVideoActivity.class);
        routes.put("glife_list", GoodLifeListActivity.class);
        routes.put("detail_town", TownDetailActivity.class);
        routes.put("teletext_list", TeleTextListActivity.class);
        // The three scoop upload screens share the "scoop_" prefix but use short media tags.
        // "scoop_pic", "scoop_video" and "scoop_radio" map to ScoopAddPictureActivity,
        // ScoopAddVideoActivity and ScoopAddRadioActivity.
        routes.put("scoop_pic", ScoopAddPictureActivity.class);
        routes.put("scoop_detail", ScoopDetailActivity.class);
        routes.put("circle_shield", CircleShieldActivity.class);
        routes.put("setting", SettingActivity.class);
        routes.put("adv", AdvertisementActivity.class);
        // "comment" opens CommentActivity from the news section. It is distinct from
        // "act_comment_list", which is bound to CommentListActivity from the activity section.
        routes.put("comment", CommentActivity.class);
        routes.put("login_normal", LoginNormalActivity.class);
        routes.put("live_radio", LiveRadioActivity.class);
        routes.put("circle_detail", CircleDetailActivity.class);
        // Because all keys are distinct, the order of the puts does not change the resulting
        // mapping, so a new route can go anywhere in the body. A key reused from above would
        // replace that earlier class without any error.
        routes.put("detail_smallvideo", SmallVideoDetailActivity.class);
    }
}
