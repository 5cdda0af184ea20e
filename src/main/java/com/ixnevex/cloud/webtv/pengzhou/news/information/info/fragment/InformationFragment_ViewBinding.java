/*
 * Binds five views of an InformationFragment from the given source view by id: a loading mask, a
 * refresh layout, a list, a banner and a scroll view. On unbind it nulls all five.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of InformationFragment to its layout by id and
 * clears them on unbind.
 */
public class InformationFragment_ViewBinding<T extends InformationFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public InformationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws with the quoted field name if the id is absent or the view's class does not
    // match.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.srcollview = Utils.findRequiredViewAsType(source, R.id.srcollview, "field 'srcollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadMask = null;
    target.refresh = null;
    target.listview = null;
    target.banner = null;
    target.srcollview = null;

    // Dropping the fragment last keeps the null check above effective for later calls.
    this.target = null;
  }
}
