/*
 * Copies seven views from a layout into fields of a VideoNewsActivity and later clears them again.
 * The constructor looks up each view by id under source and casts it to the field's type. unbind
 * sets each of those fields and the stored target back to null, so a binding can be cleared only
 * once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.videonews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class VideoNewsActivity_ViewBinding<T extends VideoNewsActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public VideoNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has another type, and puts the quoted
    // field name in the message.
    target.videonewsTitlebar = Utils.findRequiredViewAsType(source, R.id.videonews_titlebar, "field 'videonewsTitlebar'", TitlebarView.class);
    target.videonewsTabLayout = Utils.findRequiredViewAsType(source, R.id.videonews_tabLayout, "field 'videonewsTabLayout'", TabLayout.class);
    target.videonewsViewPager = Utils.findRequiredViewAsType(source, R.id.videonews_viewPager, "field 'videonewsViewPager'", ViewPager.class);
    target.videonewsLoadmask = Utils.findRequiredViewAsType(source, R.id.videonews_loadmask, "field 'videonewsLoadmask'", LoadingLayout.class);
    target.videonewsMyVideo = Utils.findRequiredViewAsType(source, R.id.videonews_myVideo, "field 'videonewsMyVideo'", MyVideoPlayer.class);
    target.videonewsEditbar = Utils.findRequiredViewAsType(source, R.id.videonews_editbar, "field 'videonewsEditbar'", EditBar.class);
    target.videonewsLayout = Utils.findRequiredViewAsType(source, R.id.videonews_layout, "field 'videonewsLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Subclasses that override this must call it, as CallSuper marks; a second call reaches the
    // null check and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videonewsTitlebar = null;
    target.videonewsTabLayout = null;
    target.videonewsViewPager = null;
    target.videonewsLoadmask = null;
    target.videonewsMyVideo = null;
    target.videonewsEditbar = null;
    target.videonewsLayout = null;

    this.target = null;
  }
}
