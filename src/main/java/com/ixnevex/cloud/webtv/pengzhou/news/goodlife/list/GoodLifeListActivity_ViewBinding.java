/*
 * Assigns six views of a GoodLifeListActivity, found by id in the source view, to its fields, and
 * clears those fields and its own activity reference in unbind.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of GoodLifeListActivity to its layout by id and
 * clears them on unbind.
 */
public class GoodLifeListActivity_ViewBinding<T extends GoodLifeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodLifeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, with the quoted field name in the message,
    // before the later fields are set.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.banner = null;
    target.listview = null;
    target.scrollview = null;
    target.refresh = null;
    target.loadMask = null;

    // Cleared last, after the fields, so the check above sees null on any repeat call.
    this.target = null;
  }
}
