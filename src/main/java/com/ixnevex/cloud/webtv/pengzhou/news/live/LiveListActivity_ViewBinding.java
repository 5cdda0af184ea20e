/*
 * Binds four views of a LiveListActivity by id and routes clicks on the title_left and title_right
 * views to its one onViewClicked method. That method receives the clicked view, so it can tell the
 * two apart. Both click views are kept in fields so that unbind can remove their listeners. Unbind
 * then clears them along with the four bound fields and the activity.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of LiveListActivity to its layout by id, wires its click handlers, and
 * clears them on unbind.
 */
public class LiveListActivity_ViewBinding<T extends LiveListActivity> implements Unbinder {
  protected T target;

  private View view2131690505;

  private View view2131690506;

  @UiThread
  public LiveListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mLiveRecyclerView'", ListView.class);
    target.mLliveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'mLliveRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.lives_loading, "field 'mLoading'", LoadingLayout.class);
    // Only presence is checked here, with no class cast; a missing id throws with the method name
    // in the message.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    view2131690505 = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has run the
    // reset it posts after a handled click, which blocks near-simultaneous repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    view2131690506 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mLiveRecyclerView = null;
    target.mLliveRefresh = null;
    target.mLoading = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // into the unbound activity.
    view2131690505.setOnClickListener(null);
    view2131690505 = null;
    view2131690506.setOnClickListener(null);
    view2131690506 = null;

    this.target = null;
  }
}
