/*
 * Binds the street-detail activity's layout views into the activity's fields and routes three
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each
 * required view by id under the source view. The quoted description is what the error names if a
 * view is missing or has the wrong type. The three click views are also kept in private fields so
 * that unbind can detach their listeners and clear every reference. unbind may run only once,
 * because it nulls target, and a second call then throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.view.expandableView.text.ExpandableTextView;
import com.weavey.loading.lib.LoadingLayout;

public class StreetDetailActivity_ViewBinding<T extends StreetDetailActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, so it also serves as the flag that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the activity's field holds the same view
   * cast to ImageView.
   */
  private View btnErrorBackView;

  private View exhibitionMoreView;

  private View teamMoreView;

  @UiThread
  public StreetDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, holding the untyped view before it is cast
    // or stored.
    View view;
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", ExpandableTextView.class);
    target.exhibitionRv = Utils.findRequiredViewAsType(source, R.id.exhibition_rv, "field 'exhibitionRv'", RecyclerView.class);
    target.exhibitionLayout = Utils.findRequiredViewAsType(source, R.id.exhibition_layout, "field 'exhibitionLayout'", CardView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up untyped first because the same view both fills the btnErrorBack field and receives
    // a click listener.
    view = Utils.findRequiredView(source, R.id.btn_error_back, "field 'btnErrorBack' and method 'onViewClicked'");
    target.btnErrorBack = Utils.castView(view, R.id.btn_error_back, "field 'btnErrorBack'", ImageView.class);
    btnErrorBackView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables itself, so
    // the handler does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.teamRv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'teamRv'", RecyclerView.class);
    target.teamLayout = Utils.findRequiredViewAsType(source, R.id.team_layout, "field 'teamLayout'", CardView.class);
    // This view gets no field, only the listener. All three listeners call the same onViewClicked,
    // so the view argument is the only way to tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.exhibition_more, "method 'onViewClicked'");
    exhibitionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_more, "method 'onViewClicked'");
    teamMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit null click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.score = null;
    target.summary = null;
    target.exhibitionRv = null;
    target.exhibitionLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.title = null;
    target.toolbar = null;
    target.btnErrorBack = null;
    target.appBar = null;
    target.teamRv = null;
    target.teamLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity through the captured target.
    btnErrorBackView.setOnClickListener(null);
    btnErrorBackView = null;
    exhibitionMoreView.setOnClickListener(null);
    exhibitionMoreView = null;
    teamMoreView.setOnClickListener(null);
    teamMoreView = null;

    this.target = null;
  }
}
