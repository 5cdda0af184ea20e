/*
 * Wires each view field of a LiveNormalActivity to the view with the matching id under the given
 * root, and unbind later sets those fields back to null so the activity stops referring to its
 * views. The constructor must run first, and unbind can be called only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.normal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of LiveNormalActivity to its layout by id and
 * clears them on unbind.
 */
public class LiveNormalActivity_ViewBinding<T extends LiveNormalActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public LiveNormalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view is of another class, it throws with
    // the quoted field name in the message. The layout must therefore hold all five ids.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.title = null;
    target.summary = null;
    target.loadMask = null;
    target.shareBtn = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
