/*
 * Butter Knife binding for LiveFragment that copies the title bar, list view, loading layout, root
 * layout and pull-to-refresh container from the inflated view into the fragment's fields. Each
 * lookup uses findRequiredViewAsType, so a missing id or a view of another type throws at bind
 * time instead of leaving a null field. unbind() clears all five fields and the target reference.
 */
package com.ixnevex.cloud.webtv.pengzhou.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.livesTitle = Utils.findRequiredViewAsType(source, R.id.lives_title, "field 'livesTitle'", TitlebarView.class);
    target.mLivesList = Utils.findRequiredViewAsType(source, R.id.lives_list, "field 'mLivesList'", ListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.activityLivesList = Utils.findRequiredViewAsType(source, R.id.activity_lives_list, "field 'activityLivesList'", LinearLayout.class);
    target.livelistRefresh = Utils.findRequiredViewAsType(source, R.id.livelist_refresh, "field 'livelistRefresh'", QRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, this check fires on a second unbind(), so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.livesTitle = null;
    target.mLivesList = null;
    target.mLoadingLayout = null;
    target.activityLivesList = null;
    target.livelistRefresh = null;

    this.target = null;
  }
}
