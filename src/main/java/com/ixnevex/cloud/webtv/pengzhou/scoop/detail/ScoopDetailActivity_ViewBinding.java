/*
 * Fills ScoopDetailActivity's loading mask, ListView, share image and title from its content view
 * by id, and clears all four in unbind.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of ScoopDetailActivity to its layout by id and
 * clears them on unbind.
 */
public class ScoopDetailActivity_ViewBinding<T extends ScoopDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScoopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutMask = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'layoutMask'", LoadingLayout.class);
    // listView uses the camel-case id listView, unlike the snake-case ids around it, so the layout
    // must spell it exactly.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind throws if target was already cleared, so it can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutMask = null;
    target.listView = null;
    target.shareBtn = null;
    target.title = null;

    // Releasing the activity reference last also arms the check above for any later call.
    this.target = null;
  }
}
