/*
 * Binds the tickets activity's back button, title, list, refresh layout and loading mask to its
 * fields by resource id, and clears them again in unbind. The binding must be built before the
 * activity uses these fields.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawTicketsInfoActivity_ViewBinding<T extends LuckDrawTicketsInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LuckDrawTicketsInfoActivity_ViewBinding(T target, View source) {
    // Each required lookup throws, naming the quoted field, when its id is missing or its view has
    // another class.
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Cleared after the fields, so that every later call fails the check above.
    this.target = null;
  }
}
