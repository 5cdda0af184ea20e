/*
 * Wires ScoopHomeFragment's views out of its root view: two LoadingLayouts, a TagFlowLayout, the
 * floating action layout and button, a SmartRefreshLayout, a MyListView, a ScrollView and a title.
 * unbind nulls all nine and may succeed only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the annotated views of ScoopHomeFragment to its layout by id and
 * clears them on unbind.
 */
public class ScoopHomeFragment_ViewBinding<T extends ScoopHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScoopHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // loadMask and dataMask are both LoadingLayouts, told apart only by their ids load_mask and
    // data_mask. Swapping those ids in the layout would swap which field each refers to without
    // any error.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Field names differ from ids here: mFlowLayout comes from tag_layout, and rfaLayout and
    // rfaButton from label_list_sample_rfal and label_list_sample_rfab.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.rfaLayout = Utils.findRequiredViewAsType(source, R.id.label_list_sample_rfal, "field 'rfaLayout'", RapidFloatingActionLayout.class);
    target.rfaButton = Utils.findRequiredViewAsType(source, R.id.label_list_sample_rfab, "field 'rfaButton'", RapidFloatingActionButton.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // listview must be a MyListView or a subclass; a plain ListView at this id fails the type
    // check.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.dataMask = Utils.findRequiredViewAsType(source, R.id.data_mask, "field 'dataMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadMask = null;
    target.mFlowLayout = null;
    target.mTitle = null;
    target.rfaLayout = null;
    target.rfaButton = null;
    target.refresh = null;
    target.listview = null;
    target.scrollView = null;
    target.dataMask = null;

    // Releasing the fragment reference lets it be collected once its views are nulled above.
    this.target = null;
  }
}
