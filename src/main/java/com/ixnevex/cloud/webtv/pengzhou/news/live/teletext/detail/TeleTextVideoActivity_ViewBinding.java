/*
 * Assigns each view field of a TeleTextVideoActivity from the view with the matching id under
 * source, and nulls them again on unbind. The screen has the tab pager and the praise heart area,
 * but no collapsing app bar and no preview of a live to come. It adds a video tip text and an
 * expand/collapse toggle, and its player is a MoreRouterVideoPlayer. Every lookup is required, so
 * the layout must hold all these ids, and unbind may run only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.heartLayout.PeriscopeLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.player.MoreRouterVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of TeleTextVideoActivity to its layout by id and
 * clears them on unbind.
 */
public class TeleTextVideoActivity_ViewBinding<T extends TeleTextVideoActivity> implements Unbinder {
  /**
   * Null after unbind; checked there to refuse a second call.
   */
  protected T target;

  /**
   * Construct on the main thread once source holds the inflated layout, since every lookup
   * searches it immediately.
   */
  @UiThread
  public TeleTextVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws with the quoted field name, rather than
    // leaving the field null.
    target.teletextVp = Utils.findRequiredViewAsType(source, R.id.teletext_vp, "field 'teletextVp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // video_player must be a MoreRouterVideoPlayer here, although the other live screens' bindings
    // expect other player classes under the same id.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MoreRouterVideoPlayer.class);
    target.memberSendGood = Utils.findRequiredViewAsType(source, R.id.member_send_good, "field 'memberSendGood'", TextView.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", PeriscopeLayout.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.videoTips = Utils.findRequiredViewAsType(source, R.id.video_tips, "field 'videoTips'", TextView.class);
    // The adv views are required like the rest, so the layout must contain them even when no
    // advert is shown.
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.advClose = Utils.findRequiredViewAsType(source, R.id.adv_close, "field 'advClose'", ImageView.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    // expandCollapse must be a ToggleButton; a plain button under this id fails the type check.
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same nineteen fields assigned in the constructor; a field added above but not here
    // would keep its view.
    target.teletextVp = null;
    target.tabLayout = null;
    target.videoPlayer = null;
    target.memberSendGood = null;
    target.editbar = null;
    target.heartLayout = null;
    target.heartView = null;
    target.loadMask = null;
    target.shareBtn = null;
    target.personNum = null;
    target.praiseNum = null;
    target.videoTips = null;
    target.advLayout = null;
    target.advClose = null;
    target.advCover = null;
    target.menuRecyclerView = null;
    target.rootLayout = null;
    target.videoLayout = null;
    target.expandCollapse = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
