/*
 * Binds ActAlbumActivity's title and album recycler view from the given view by id, and clears
 * both on the single allowed unbind.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Binds the annotated views of ActAlbumActivity to its layout by id and
 * clears them on unbind.
 */
public class ActAlbumActivity_ViewBinding<T extends ActAlbumActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActAlbumActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the field's name if source has no view with this id or the view is not of the
    // expected type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mAlbumRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recyclerView, "field 'mAlbumRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.mAlbumRecyclerView = null;

    // With target cleared, a further unbind throws.
    this.target = null;
  }
}
