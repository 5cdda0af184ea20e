/*
 * Binds the list, refresh layout, loading layout and image view of TeleTextLiveFragment from its
 * root view, and clears them on unbind. Each lookup throws if its id is missing or of the wrong
 * type. unbind throws if called a second time, since target is already null by then.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class TeleTextLiveFragment_ViewBinding<T extends TeleTextLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeleTextLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.teletextListview = Utils.findRequiredViewAsType(source, R.id.teletext_listview, "field 'teletextListview'", ListView.class);
    target.liveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'liveRefresh'", QRefreshLayout.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", LoadingLayout.class);
    target.teletextToTop = Utils.findRequiredViewAsType(source, R.id.teletext_to_top, "field 'teletextToTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teletextListview = null;
    target.liveRefresh = null;
    target.liveLayout = null;
    target.teletextToTop = null;

    // Dropping target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
