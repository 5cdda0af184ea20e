/*
 * Binds the single title TextView of a MixAdapter.TopViewHolder by the home_top_title id and nulls
 * it again on unbind, which throws if called twice.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Binds the annotated views of MixAdapter.TopViewHolder to its layout by id and
 * clears them on unbind.
 */
public class MixAdapter$TopViewHolder_ViewBinding<T extends MixAdapter.TopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MixAdapter$TopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming homeTopTitle if the row view lacks that id or holds a
    // view there that is not a TextView.
    target.homeTopTitle = Utils.findRequiredViewAsType(source, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeTopTitle = null;

    this.target = null;
  }
}
