/*
 * Connects a GoodLifeActivity to its layout by assigning eleven views, looked up by id, to its
 * fields. On unbind it sets the same eleven fields back to null and forgets the activity. Two of
 * the fields, loadMask and listMask, are loading layouts bound to different ids, so they are
 * separate views.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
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
 * Binds the annotated views of GoodLifeActivity to its layout by id and
 * clears them on unbind.
 */
public class GoodLifeActivity_ViewBinding<T extends GoodLifeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public GoodLifeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order. The first id that is missing or of the wrong class throws,
    // naming that field, and leaves the earlier fields already assigned on the activity.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.listMask = Utils.findRequiredViewAsType(source, R.id.list_mask, "field 'listMask'", LoadingLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException instead of clearing an activity that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.refresh = null;
    target.scrollview = null;
    target.headerLayout = null;
    target.loadMask = null;
    target.banner = null;
    target.goods = null;
    target.play = null;
    target.value = null;
    target.listMask = null;
    target.listview = null;

    // Dropping the reference last makes any later unbind hit the check above.
    this.target = null;
  }
}
