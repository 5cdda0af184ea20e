/*
 * Connects PracticeOrderMineActivity's annotated view fields and its back-button handler to views
 * found under the given source view, and undoes all of it on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderMineActivity_ViewBinding<T extends PracticeOrderMineActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public PracticeOrderMineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all three views and the back button.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // Taps go through a debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Removing the listener drops the button's reference to the activity before the fields are
    // cleared.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
