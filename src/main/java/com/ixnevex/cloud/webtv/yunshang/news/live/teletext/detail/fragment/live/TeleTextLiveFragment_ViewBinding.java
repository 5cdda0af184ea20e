/*
 * Binds the three views that TeleTextLiveFragment declares with @BindView and nulls them on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live;

import android.support.annotation.am;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextLiveFragment_ViewBinding<T extends TeleTextLiveFragment> implements Unbinder {
  protected T target;

  @am
  public TeleTextLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has the wrong view type. This
    // means fragment_teletext_live must contain all three views.
    target.teletextRecycleView = Utils.findRequiredViewAsType(source, R.id.teletext_listview, "field 'teletextRecycleView'", RecyclerView.class);
    target.liveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'liveRefresh'", SmartRefreshLayout.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", LoadingLayout.class);
  }

  @Override
  @i
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teletextRecycleView = null;
    target.liveRefresh = null;
    target.liveLayout = null;

    // Dropping the target turns any later unbind call into the "Bindings already cleared."
    // exception.
    this.target = null;
  }
}
