/*
 * Wires OtherLiveActivity's annotated view fields to views in the given source and clears them
 * again. The constructor looks up each view by id and casts it, and the quoted field name labels
 * the error raised when a view is missing. unbind sets every field back to null and then drops the
 * target.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class OtherLiveActivity_ViewBinding<T extends OtherLiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OtherLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitlebarView.class);
    target.mLiveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'mLiveName'", TextView.class);
    target.MLiveSub = Utils.findRequiredViewAsType(source, R.id.live_sub, "field 'MLiveSub'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", MyVideoPlayer.class);
    target.otherliveLoadmask = Utils.findRequiredViewAsType(source, R.id.otherlive_loadmask, "field 'otherliveLoadmask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mLiveName = null;
    target.MLiveSub = null;
    target.mVideoPlayer = null;
    target.otherliveLoadmask = null;

    this.target = null;
  }
}
