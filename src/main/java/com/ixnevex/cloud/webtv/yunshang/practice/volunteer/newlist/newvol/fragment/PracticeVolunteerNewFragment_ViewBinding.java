/*
 * Fills `PracticeVolunteerNewFragment`'s `recycleView`, `refresh` and `loadMask` fields from the
 * inflated view when `ButterKnife.bind` runs. `unbind` nulls them and clears the target, and it
 * may be called only once. No click listeners are bound here.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolunteerNewFragment_ViewBinding<T extends PracticeVolunteerNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PracticeVolunteerNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. A missing view or a type
    // mismatch throws an error that names the field in its description.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the first `unbind` has cleared `target`, any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment no longer refers to the grid, the refresh layout or the mask.
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    this.target = null;
  }
}
