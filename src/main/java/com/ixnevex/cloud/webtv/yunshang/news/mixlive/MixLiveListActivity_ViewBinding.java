package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Connects MixLiveListActivity's annotated view fields to the views found under a source view, and
 * clears them again on unbind. The constructor looks up each id and fails if a view is absent or
 * has another type, so the activity layout must contain all five ids. unbind nulls the fields and
 * then its own target, so a second call throws IllegalStateException. Both steps write the
 * activity's package-visible fields directly, which is why those fields are not private.
 */
public class MixLiveListActivity_ViewBinding<T extends MixLiveListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MixLiveListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;

    this.target = null;
  }
}
