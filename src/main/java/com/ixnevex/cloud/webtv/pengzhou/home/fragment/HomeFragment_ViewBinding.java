/*
 * Fills HomeFragment's six view fields (refresh layout, list, search icon, title text, title bar
 * and loading mask) from a source view, then nulls them all on unbind. Binding happens once in the
 * constructor, and unbind must follow it exactly once.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of HomeFragment to its layout by id and
 * clears them on unbind.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Kept so unbind clears the same fragment; null marks bindings already released.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks up an id and casts the result, throwing if the view
    // is absent or of another type; the quoted text names the field in that error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // loadingMask is bound last; order only matters in that an earlier failure leaves later fields
    // unset.
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently null an already-cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;
    target.listview = null;
    target.search = null;
    target.title = null;
    target.titleLayout = null;
    target.loadingMask = null;

    // Dropping the reference lets the fragment be collected and makes any later unbind throw.
    this.target = null;
  }
}
