/*
 * Finds SmallVideoFragment's list, refresh layout, loading mask and root layout by id in the
 * fragment's view, and stores them in its fields. unbind nulls these four fields and may be called
 * only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of SmallVideoFragment to its layout by id and
 * clears them on unbind.
 */
public class SmallVideoFragment_ViewBinding<T extends SmallVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SmallVideoFragment_ViewBinding(T target, View source) {
    // Holding the fragment here lets unbind clear exactly the fields set below.
    this.target = target;

    // Every lookup throws when its id is missing or the view has another type, and it names the
    // field in the message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.activityListVideo = Utils.findRequiredViewAsType(source, R.id.activity_list_video, "field 'activityListVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.activityListVideo = null;

    // Dropping the reference means this binding no longer holds the fragment.
    this.target = null;
  }
}
