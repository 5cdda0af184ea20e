/*
 * Looks up the views of a TitleNewsActivity by id when constructed and writes them into the
 * activity's fields. unbind clears those fields and its own target reference. Because this class
 * assigns the fields directly, they cannot be private in TitleNewsActivity.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.titlenews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of TitleNewsActivity to its layout by id and
 * clears them on unbind.
 */
public class TitleNewsActivity_ViewBinding<T extends TitleNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TitleNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from the
    // layout or the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.webLayout = null;
    target.loadMask = null;
    target.shareBtn = null;

    this.target = null;
  }
}
