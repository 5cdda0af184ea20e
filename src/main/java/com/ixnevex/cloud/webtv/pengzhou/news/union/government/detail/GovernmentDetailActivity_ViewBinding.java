/*
 * Looks up nine views of a GovernmentDetailActivity by id when constructed and stores them in the
 * activity's fields. unbind nulls the same nine fields and drops the target, so the activity must
 * not use those views afterwards. Because this class writes the fields directly, they must stay
 * non-private in GovernmentDetailActivity. A renamed id or field has to be changed in both places.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of GovernmentDetailActivity to its layout by id and
 * clears them on unbind.
 */
public class GovernmentDetailActivity_ViewBinding<T extends GovernmentDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GovernmentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is absent from the layout
    // or refers to a view of another class, so a layout mismatch shows up as soon as the binding
    // is created.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version. Calling it twice throws, because
   * target is already null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.listView = null;
    target.collapsingLayout = null;
    target.banner = null;
    target.loadMask = null;
    target.shareBtn = null;

    this.target = null;
  }
}
