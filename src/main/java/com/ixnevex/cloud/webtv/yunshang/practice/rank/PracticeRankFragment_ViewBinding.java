/*
 * Binds a PracticeRankFragment to its layout. The constructor looks up eight required views by
 * resource id and stores each one in a field of the target. It also wires the street, team and
 * person "more" views so that a click on any of them calls the target's single onViewClicked
 * handler. unbind may run only once, after construction; it clears every target field and listener
 * and then drops the target.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeRankFragment_ViewBinding<T extends PracticeRankFragment> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their listeners, because the target has
   * no fields for them.
   */
  private View streetMoreView;

  private View teamMoreView;

  private View personMoreView;

  @UiThread
  public PracticeRankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // and these fields must change together.
    target.streetType = Utils.findRequiredViewAsType(source, R.id.street_type, "field 'streetType'", TextView.class);
    target.streetRecyclerView = Utils.findRequiredViewAsType(source, R.id.street_recyclerView, "field 'streetRecyclerView'", RecyclerView.class);
    target.teamType = Utils.findRequiredViewAsType(source, R.id.team_type, "field 'teamType'", TextView.class);
    target.teamRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_recyclerView, "field 'teamRecyclerView'", RecyclerView.class);
    target.personType = Utils.findRequiredViewAsType(source, R.id.person_type, "field 'personType'", TextView.class);
    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_recyclerView, "field 'personRecyclerView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.street_more, "method 'onViewClicked'");
    streetMoreView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, which has to tell them apart by the clicked view's
        // id.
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
    view = Utils.findRequiredView(source, R.id.person_more, "method 'onViewClicked'");
    personMoreView = view;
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
    // A null target means unbind has already run, so a second call throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.streetType = null;
    target.streetRecyclerView = null;
    target.teamType = null;
    target.teamRecyclerView = null;
    target.personType = null;
    target.personRecyclerView = null;
    target.loadMask = null;
    target.refresh = null;

    // The listeners capture the target, so they are removed before the view references are
    // dropped; otherwise the views would keep the fragment reachable.
    streetMoreView.setOnClickListener(null);
    streetMoreView = null;
    teamMoreView.setOnClickListener(null);
    teamMoreView = null;
    personMoreView.setOnClickListener(null);
    personMoreView = null;

    this.target = null;
  }
}
