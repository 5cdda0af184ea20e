/*
 * Assigns each view field of a TeleTextActivity from the view with the matching id under source.
 * These cover the collapsing app bar, the tab pager, the player, the praise heart area, the
 * preview of a live to come and the advert overlay; unbind nulls the same fields. The constructor
 * finds every view at once, so all these ids must exist in one hierarchy, even for parts the
 * activity keeps hidden. Construct it on the UI thread once source holds the inflated layout, and
 * call unbind once when the activity no longer needs its views.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.ixnevex.cloud.webtv.pengzhou.view.player.SimpleGSYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of TeleTextActivity to its layout by id and
 * clears them on unbind.
 */
public class TeleTextActivity_ViewBinding<T extends TeleTextActivity> implements Unbinder {
  /**
   * Kept so unbind knows which activity's fields to clear; null marks a finished unbind.
   */
  protected T target;

  /**
   * The annotation lets lint check that callers run on the main thread, where these views belong.
   */
  @UiThread
  public TeleTextActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws at once with the
    // quoted field name in the message, instead of leaving a null field that fails later.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.teletextVp = Utils.findRequiredViewAsType(source, R.id.teletext_vp, "field 'teletextVp'", ViewPager.class);
    // The class argument is checked against the found view, so a layout that puts a different view
    // class under this id fails here.
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.memberSendGood = Utils.findRequiredViewAsType(source, R.id.member_send_good, "field 'memberSendGood'", TextView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", PeriscopeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // Here video_player must be a SimpleGSYVideoPlayer. The normal live binding expects a
    // StandardGSYVideoPlayer under the same id, and the video teletext binding a
    // MoreRouterVideoPlayer; each binding checks only its own class.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SimpleGSYVideoPlayer.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    // The foreshow views, and the adv views below, are looked up like the rest, so the layout must
    // contain them even when that content is not shown.
    target.foreshowTime = Utils.findRequiredViewAsType(source, R.id.foreshow_time, "field 'foreshowTime'", TextView.class);
    target.foreshowTip = Utils.findRequiredViewAsType(source, R.id.foreshow_tip, "field 'foreshowTip'", TextView.class);
    target.foreshowTipBtn = Utils.findRequiredViewAsType(source, R.id.foreshow_tipBtn, "field 'foreshowTipBtn'", ToggleButton.class);
    target.foreshowTitle = Utils.findRequiredViewAsType(source, R.id.foreshow_title, "field 'foreshowTitle'", TextView.class);
    target.foreshowCover = Utils.findRequiredViewAsType(source, R.id.foreshow_cover, "field 'foreshowCover'", ImageView.class);
    target.foreshowLayout = Utils.findRequiredViewAsType(source, R.id.foreshow_layout, "field 'foreshowLayout'", RelativeLayout.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.advClose = Utils.findRequiredViewAsType(source, R.id.adv_close, "field 'advClose'", ImageView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same twenty-nine fields assigned in the constructor, dropping the activity's
    // references to the views. A field added above but not here would keep its view.
    target.coordinatorLayout = null;
    target.appBar = null;
    target.menuRecyclerView = null;
    target.personNum = null;
    target.praiseNum = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.cover = null;
    target.imageLayout = null;
    target.tabLayout = null;
    target.teletextVp = null;
    target.editbar = null;
    target.videoLayout = null;
    target.memberSendGood = null;
    target.heartLayout = null;
    target.loadMask = null;
    target.heartView = null;
    target.rootLayout = null;
    target.videoPlayer = null;
    target.shareBtn = null;
    target.foreshowTime = null;
    target.foreshowTip = null;
    target.foreshowTipBtn = null;
    target.foreshowTitle = null;
    target.foreshowCover = null;
    target.foreshowLayout = null;
    target.advCover = null;
    target.advClose = null;
    target.advLayout = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
