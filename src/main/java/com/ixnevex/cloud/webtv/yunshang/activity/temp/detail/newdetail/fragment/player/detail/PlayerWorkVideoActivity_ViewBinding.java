/*
 * Connects a PlayerWorkVideoActivity to its layout by storing the video_player view in the
 * target's videoPlayer field, and drops that reference on unbind. Binding happens on the UI
 * thread, and unbind may only run once.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PlayerWorkVideoActivity_ViewBinding<T extends PlayerWorkVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayerWorkVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception, quoting the given field description, if the view is missing or is
    // not a StandardGSYVideoPlayer.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind throws here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;

    this.target = null;
  }
}
