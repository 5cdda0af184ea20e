/*
 * Turns a tapped news item into navigation. itemSkip reads the item's type string, builds a Router
 * request to the matching screen with the news id, catalog id, title, URL or cover that screen
 * needs, and starts it with the given Context. Type "0" marks a top item and is handed to
 * itemTopSkip, which dispatches the same way on topStyle but with partly different targets. The
 * class keeps no state and is an eagerly created singleton reached through getInstance. A type or
 * topStyle that no case matches starts nothing.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
import android.util.Log;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;

public class ItemSkipUtils {

    /**
     * Created when the class loads. The private constructor makes getInstance the only way to
     * obtain it.
     */
    private static final ItemSkipUtils skip = new ItemSkipUtils();

    private ItemSkipUtils() {

    }

    public static ItemSkipUtils getInstance() {
        return skip;
    }


    /**
     * 条目首页跳转
     *
     * @param newsBean 待跳转的条目
     * @param context  上下文
     */
    public void itemSkip(GlobalNewsBean newsBean, Context context) {
        // A switch on a String compares with equals. A null type throws a NullPointerException
        // before any case is tried. An unlisted value such as "15" leaves the switch without
        // navigating.
        switch (newsBean.getType()) {
            case "0":
                // Top items carry their real kind in topStyle, so the decision moves there.
                itemTopSkip(newsBean, context);
                break;
            case "1":
                //普通新闻
                Router.build("news_normal")
                        .with("id", newsBean.getNewsId())
                        .go(context);
                break;
            case "2":
                // 图集新闻
                Router.build("news_picture")
                        .with("id", newsBean.getNewsId())
                        .with("section", newsBean.getCatalogId())
                        .go(context);
                break;
            case "3":
                // 视频新闻
                Router.build("news_video")
                        .with("id", newsBean.getNewsId())
                        .go(context);
                break;
            case "4":
                //广告
                Router.build("adv")
                        .with("id", newsBean.getNewsId())
                        .with("title", newsBean.getTitle())
                        .with("url", newsBean.getUrl())
                        .go(context);
                break;
            case "5":
                //融媒体直播
                int roomId;
                try {
                    // The room screen takes an int, so the string news id is parsed. "123" gives
                    // 123, while a non-numeric id such as "abc" is logged and sent as -1.
                    roomId = Integer.parseInt(newsBean.getNewsId());
                } catch (Exception e) {
                    Log.e("error", e.getMessage() == null ? "null" : e.getMessage());
                    roomId = -1;
                }
                Router.build("room_act")
                        .with("roomId", roomId)
                        .go(context);
                break;
            case "6":
                //跳转到生活页面 - 详情
                Router.build("goodlifedetail")
                        .with("newsId", newsBean.getNewsId())
                        .go(context);
                break;
            case "7":
                //小视频
                Router.build("detail_smallvideo")
                        .with("url", newsBean.getUrl())
                        .with("title", newsBean.getTitle())
                        .with("newsId", newsBean.getNewsId())
                        .with("cover", newsBean.getCover())
                        .go(context);
                break;
            case "8":
                //标题新闻
                Router.build("news_title")
                        .with("id", newsBean.getNewsId())
                        .with("title", newsBean.getTitle())
                        .with("url", newsBean.getUrl())
                        .go(context);
                break;
            case "9":
                //直播
                if (newsBean.getLivetype().equals("audio")) {
                    //音频直播
                    Router.build("live_radio")
                            .with("id", newsBean.getNewsId())
                            .go(context);
                } else {
                    //视频直播
                    Router.build("live_video")
                            .with("id", newsBean.getNewsId())
                            .go(context);

                }
                break;
            case "10":
                //爆料
                Router.build("news_catch")
                        .with("id", newsBean.getNewsId())
                        .go(context);
                break;
            // Town, department and topic lists are keyed by catalog id rather than news id, and
            // also take the title and cover.
            case "11":
                //镇街列表
                Router.build("detail_town")
                        .with("id", newsBean.getCatalogId())
                        .with("title", newsBean.getTitle())
                        .with("cover", newsBean.getCover())
                        .go(context);
                break;
            case "12":
                //部门列表
                Router.build("detail_gov")
                        .with("id", newsBean.getCatalogId())
                        .with("title", newsBean.getTitle())
                        .with("cover", newsBean.getCover())
                        .go(context);
                break;
            case "13":
                //专题列表
                Router.build("detail_special")
                        .with("id", newsBean.getCatalogId())
                        .with("title", newsBean.getTitle())
                        .with("cover", newsBean.getCover())
                        .go(context);
                break;
            case "14":
                // origin is checked first, and "6" opens the text-and-picture detail. Otherwise
                // url serves as a flag: "1" opens the video screen and any other value opens the
                // detail. Each field must be non-null on the path that reads it. The id is
                // concatenated into a string.
                if (newsBean.getOrigin().equals("6")) { // 图文
                    Router.build("teletext_detail").with("id", "" + newsBean.getNewsId()).go(context);
                } else {
                    if (newsBean.getUrl().equals("1")) { // 视频
                        Router.build("teletext_video").with("id", "" + newsBean.getNewsId()).go(context);
                    } else { // 图文
                        Router.build("teletext_detail").with("id", "" + newsBean.getNewsId()).go(context);
                    }
                }
                break;
            // List entries open a news list for the catalog id, with the title.
            case "100":
                //列表新闻
                Router.build("newslist")
                        .with("id", newsBean.getCatalogId())
                        .with("title", newsBean.getTitle())
                        .go(context);
                break;

        }

    }

    /**
     * Dispatches top items by topStyle. Styles 1 to 6, 8 and 10 route the same way as those type
     * numbers in itemSkip. Style 7 passes only the news id. Style 9 goes to a single live screen
     * with the live type, instead of choosing between radio and video. Styles 11 and 12 open the
     * vote and offline sign-up screens, not the town and department lists. When the call comes
     * from itemSkip, the type passed to those two is always "0". An unmatched style does nothing,
     * and a null one throws.
     */
    public void itemTopSkip(GlobalNewsBean newsBean, Context context) {

        switch (newsBean.getTopStyle()) {
            case "1":
                //普通新闻
                Router.build("news_normal")
                        .with("id", newsBean.getNewsId())
                        .go(context);
                break;
            case "2":
                // 图集新闻
                Router.build("news_picture")
                        .with("id", newsBean.getNewsId())
                        .with("section", newsBean.getCatalogId())
                        .go(context);
                break;
            case "3":
                // 视频新闻
                Router.build("news_video")
                        .with("id", newsBean.getNewsId())
                        .go(context);
                break;
            case "4":
                //广告
                Router.build("adv")
                        .with("id", newsBean.getNewsId())
                        .with("title", newsBean.getTitle())
                        .with("url", newsBean.getUrl())
                        .go(context);
                break;
            case "5":
                //融媒体直播
                int roomId;
                try {
                    roomId = Integer.parseInt(newsBean.getNewsId());
                } catch (Exception e) {
                    Log.e("error", e.getMessage() == null ? "null" : e.getMessage());
                    roomId = -1;
                }
                Router.build("room_act")
                        .with("roomId", roomId)
                        .go(context);
                break;
            case "6":
                //跳转到生活页面 - 详情
                Router.build("goodlifedetail")
                        .with("newsId", newsBean.getNewsId())
                        .go(context);
                break;
            case "7":
                //小视频
                Router.build("detail_smallvideo")
                        .with("newsId", newsBean.getNewsId())
                        .go(context);
                break;
            case "8":
                //标题新闻
                Router.build("news_title")
                        .with("id", newsBean.getNewsId())
                        .with("title", newsBean.getTitle())
                        .with("url", newsBean.getUrl())
                        .go(context);
                break;
            case "9":
                //直播新闻
                Router.build("news_live")
                        .with("newsId", newsBean.getNewsId())
                        .with("liveType", newsBean.getLivetype())
                        .go(context);
                break;
            case "10":
                //爆料
                Router.build("news_catch")
                        .with("id", newsBean.getNewsId())
                        .go(context);
                break;
            case "11": //(投票)
                Router.build("activity_vote")
                        .with("title", newsBean.getTitle())
                        .with("type", newsBean.getType())
                        .with("cover", newsBean.getCover())
                        .with("id", newsBean.getNewsId())
                        .go(context);
                break;
            case "12":
                //线下报名
                Router.build("activity_offline")
                        .with("title", newsBean.getTitle())
                        .with("type", newsBean.getType())
                        .with("cover", newsBean.getCover())
                        .with("id", newsBean.getNewsId())
                        .go(context);
                break;
        }
    }
}
