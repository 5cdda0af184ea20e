/*
 * Binds a PracticeScoreRankActivity to its layout. The back button is looked up once, stored in
 * the target's backBtn field and given a listener that forwards clicks to onViewClicked. Three
 * more required views are assigned to target fields. unbind clears those fields, removes the back
 * button listener and drops the target, and it throws if called a second time.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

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

public class PracticeScoreRankActivity_ViewBinding<T extends PracticeScoreRankActivity> implements Unbinder {
  protected T target;

  private View backButtonView;

  @UiThread
  public PracticeScoreRankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view serves as a field and as a click source, so it is found once and then cast;
    // the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // backButtonView is kept separately, so the listener can still be removed after target.backBtn
    // has been cleared above.
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
