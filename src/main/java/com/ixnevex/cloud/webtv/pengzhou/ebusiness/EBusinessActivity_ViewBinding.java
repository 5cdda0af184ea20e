/*
 * Assigns the activity's four bound view fields from the inflated layout, using their view ids,
 * and nulls them again on unbind. ButterKnife.bind in the activity's onCreate creates this
 * binding.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class EBusinessActivity_ViewBinding<T extends EBusinessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EBusinessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and its
    // message names the field.
    target.shopTitlebar = Utils.findRequiredViewAsType(source, R.id.shop_titlebar, "field 'shopTitlebar'", TitlebarView.class);
    target.shopLv = Utils.findRequiredViewAsType(source, R.id.shop_lv, "field 'shopLv'", ListView.class);
    target.shopRefresh = Utils.findRequiredViewAsType(source, R.id.shop_refresh, "field 'shopRefresh'", QRefreshLayout.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopTitlebar = null;
    target.shopLv = null;
    target.shopRefresh = null;
    target.shopLayout = null;

    this.target = null;
  }
}
