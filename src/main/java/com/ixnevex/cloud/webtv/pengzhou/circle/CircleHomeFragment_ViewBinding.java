/*
 * Assigns twelve view fields of CircleHomeFragment from the given root view by resource id and
 * clears them again in unbind; no click listeners are set. Each lookup throws when its id is
 * missing or the view has a different type, so the layout must contain all twelve. unbind nulls
 * every field and then target, so a second call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.jpeng.jptabbar.badgeview.BadgeRelativeLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of CircleHomeFragment to its layout by id and
 * clears them on unbind.
 */
public class CircleHomeFragment_ViewBinding<T extends CircleHomeFragment> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public CircleHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // source is the root the fragment's views are found under; the quoted text names the field in
    // a lookup error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // message is bound as a BadgeRelativeLayout, not as text, so the fragment can show a badge on
    // it.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", BadgeRelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.addTopic = Utils.findRequiredViewAsType(source, R.id.add_topic, "field 'addTopic'", ImageView.class);
    target.topicMore = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'topicMore'", TextView.class);
    target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its views after unbind while the fragment object
    // itself lives on.
    target.recyclerView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.collapsingLayout = null;
    target.appBar = null;
    target.mTitle = null;
    target.message = null;
    target.loadMask = null;
    target.titleLayout = null;
    target.addTopic = null;
    target.topicMore = null;
    target.topicLayout = null;

    this.target = null;
  }
}
