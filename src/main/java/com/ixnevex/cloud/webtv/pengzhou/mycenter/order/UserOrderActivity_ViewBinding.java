/*
 * Assigns the order screen's five view fields by resource id from a source view and clears them
 * again on unbind. Each lookup throws through ButterKnife's Utils if the id is absent or the view
 * has the wrong class.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class UserOrderActivity_ViewBinding<T extends UserOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", TitlebarView.class);
    target.mGoodsListview = Utils.findRequiredViewAsType(source, R.id.goods_listview, "field 'mGoodsListview'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", QRefreshLayout.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.order_loading_layout, "field 'mLoadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls the fields and then the target, so a repeated call fails here with
    // IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mGoodsListview = null;
    target.mRefreshLayout = null;
    target.mSubmitBtn = null;
    target.mLoadLayout = null;

    this.target = null;
  }
}
