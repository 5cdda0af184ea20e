/*
 * Looks up the five views of a MixAdapter.FunnyViewHolder row by resource id and stores them in
 * the holder's fields, then nulls them again in unbind. Construction needs the row's inflated
 * view, and unbind can succeed only once per instance.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Binds the annotated views of MixAdapter.FunnyViewHolder to its layout by id and
 * clears them on unbind.
 */
public class MixAdapter$FunnyViewHolder_ViewBinding<T extends MixAdapter.FunnyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MixAdapter$FunnyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent from source
    // or the view there is of another class, so a layout mismatch fails as soon as this binding is
    // built.
    target.homeFunMore = Utils.findRequiredViewAsType(source, R.id.home_fun_more, "field 'homeFunMore'", TextView.class);
    target.homeFunTitle = Utils.findRequiredViewAsType(source, R.id.home_fun_title, "field 'homeFunTitle'", TextView.class);
    target.itemNewsIv = Utils.findRequiredViewAsType(source, R.id.item_news_iv, "field 'itemNewsIv'", ImageView.class);
    target.liveListPlayicon = Utils.findRequiredViewAsType(source, R.id.live_list_playicon, "field 'liveListPlayicon'", ImageView.class);
    target.itemVideoFl = Utils.findRequiredViewAsType(source, R.id.item_video_fl, "field 'itemVideoFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeFunMore = null;
    target.homeFunTitle = null;
    target.itemNewsIv = null;
    target.liveListPlayicon = null;
    target.itemVideoFl = null;

    this.target = null;
  }
}
