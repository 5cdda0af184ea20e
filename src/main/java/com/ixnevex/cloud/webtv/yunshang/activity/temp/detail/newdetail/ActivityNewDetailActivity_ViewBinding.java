/*
 * Binds the views of the activity-detail layout onto fields of the target activity, and sends
 * clicks on the collection, back and share views to the target's single onClick(View) method. The
 * constructor looks up each view by id in the given root and casts it to the field's type. It
 * keeps its own references only to the three clickable views, so that unbind() can detach their
 * listeners. unbind() may run once; after it the binding holds nothing, and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Typed on T so the binding works for the activity class and any subclass; the target is held
 * until unbind() clears it.
 */
public class ActivityNewDetailActivity_ViewBinding<T extends ActivityNewDetailActivity> implements Unbinder {
  protected T target;

  private View collecitonView;

  /**
   * The back and share views have no field on the target, so these references are the only handle
   * unbind() has on them.
   */
  private View backView;

  private View shareView;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is missing from source or the
   * view has a different type, so a layout lacking any of these ids fails here rather than later
   * with a null field.
   */
  @UiThread
  public ActivityNewDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mActDetailsLoading = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mActDetailsLoading'", LoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.act_name = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'act_name'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.collection_num = Utils.findRequiredViewAsType(source, R.id.collection_num, "field 'collection_num'", TextView.class);
    target.live_name = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'live_name'", TextView.class);
    target.signup_time = Utils.findRequiredViewAsType(source, R.id.signup_time, "field 'signup_time'", TextView.class);
    target.interest_num = Utils.findRequiredViewAsType(source, R.id.interest_num, "field 'interest_num'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.vote_time = Utils.findRequiredViewAsType(source, R.id.vote_time, "field 'vote_time'", TextView.class);
    target.vote_address = Utils.findRequiredViewAsType(source, R.id.vote_address, "field 'vote_address'", TextView.class);
    target.activity_time = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activity_time'", TextView.class);
    target.vote_status = Utils.findRequiredViewAsType(source, R.id.vote_status, "field 'vote_status'", TextView.class);
    target.vote_max = Utils.findRequiredViewAsType(source, R.id.vote_max, "field 'vote_max'", TextView.class);
    target.act_cover = Utils.findRequiredViewAsType(source, R.id.act_cover, "field 'act_cover'", ImageView.class);
    // The colleciton view is both a field and a click source. It is found once as a plain View,
    // then cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.colleciton, "field 'colleciton' and method 'onClick'");
    target.colleciton = Utils.castView(view, R.id.colleciton, "field 'colleciton'", ImageView.class);
    collecitonView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then hands the view to target.onClick, which must tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actlivelayout = Utils.findRequiredViewAsType(source, R.id.actlivelayout, "field 'actlivelayout'", RelativeLayout.class);
    target.applylayout = Utils.findRequiredViewAsType(source, R.id.applylayout, "field 'applylayout'", RelativeLayout.class);
    target.tidbit = Utils.findRequiredViewAsType(source, R.id.tidbit, "field 'tidbit'", RelativeLayout.class);
    target.tidbittext = Utils.findRequiredViewAsType(source, R.id.tidbittext, "field 'tidbittext'", TextView.class);
    target.live_cover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'live_cover'", ImageView.class);
    target.inputlayout = Utils.findRequiredViewAsType(source, R.id.inputlayout, "field 'inputlayout'", InputLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // Click-only binding: no target field is assigned, and the description names just the method,
    // for the error message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set by the constructor so the activity no longer points at its views; an
   * override must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, and repeating it is treated as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.mActDetailsLoading = null;
    target.viewPager = null;
    target.act_name = null;
    target.comment_num = null;
    target.collection_num = null;
    target.live_name = null;
    target.signup_time = null;
    target.interest_num = null;
    target.app_bar = null;
    target.vote_time = null;
    target.vote_address = null;
    target.activity_time = null;
    target.vote_status = null;
    target.vote_max = null;
    target.act_cover = null;
    target.colleciton = null;
    target.actlivelayout = null;
    target.applylayout = null;
    target.tidbit = null;
    target.tidbittext = null;
    target.live_cover = null;
    target.inputlayout = null;
    target.rootLayout = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable.
    collecitonView.setOnClickListener(null);
    collecitonView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Clearing target last is what the guard above checks on a repeat call.
    this.target = null;
  }
}
