/*
 * Finds SmallVideoDetailActivity's video player, title bar and message text by id in the given
 * root view, and stores them in its fields. unbind sets those three fields back to null and may be
 * called only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Binds the annotated views of SmallVideoDetailActivity to its layout by id and
 * clears them on unbind.
 */
public class SmallVideoDetailActivity_ViewBinding<T extends SmallVideoDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SmallVideoDetailActivity_ViewBinding(T target, View source) {
    // Kept until unbind, which clears this target's fields and then forgets it.
    this.target = target;

    // Throws if video_player is missing or is not a JCVideoPlayerStandard. The quoted field name
    // appears in the error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JCVideoPlayerStandard.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitlebarView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.titleBar = null;
    target.textMessage = null;

    this.target = null;
  }
}
