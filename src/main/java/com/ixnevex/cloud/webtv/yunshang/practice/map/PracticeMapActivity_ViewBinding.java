/*
 * Binds the map view of the practice map screen into the activity's mMapView field and routes the
 * back button to the no-argument onViewClicked. unbind clears the field and detaches the listener.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeMapActivity_ViewBinding<T extends PracticeMapActivity> implements Unbinder {
  protected T target;

  private View viewBackBtn;

  @UiThread
  public PracticeMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Binding fails if the layout has no view of type MapView under this id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    this.target = null;
  }
}
