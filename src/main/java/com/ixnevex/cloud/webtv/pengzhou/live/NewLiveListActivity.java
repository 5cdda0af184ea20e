package com.ixnevex.cloud.webtv.pengzhou.live;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.news.live.LiveListActivity;

/**
 * 直播列表 opened from a home or city menu (route "newlive"): the site's live list, headed by the
 * menu's "title" extra. The list endpoint takes no menu id or style, so the "id" and "type"
 * extras change nothing here.
 */
@Route("newlive")
public class NewLiveListActivity extends LiveListActivity {
}
