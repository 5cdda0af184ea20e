/*
 * Connects the @BindView fields of ScoopMyAttentionActivity to views found in a source view, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which fails if a view is missing or has the wrong type. unbind nulls the same five fields and
 * throws if it is called a second time.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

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

public class ScoopMyAttentionActivity_ViewBinding<T extends ScoopMyAttentionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScoopMyAttentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;

    this.target = null;
  }
}
