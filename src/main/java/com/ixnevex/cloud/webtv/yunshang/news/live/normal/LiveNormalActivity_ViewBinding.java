/*
 * Connects LiveNormalActivity's annotated view fields to its inflated layout. The constructor
 * looks up each view by resource id with a type check and stores it in the activity, and unbind
 * clears those fields again. Utils.findRequiredViewAsType throws an exception naming the field
 * when a view is missing or has the wrong type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class LiveNormalActivity_ViewBinding<T extends LiveNormalActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public LiveNormalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'title'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.shareBtn = null;
    target.title = null;
    target.loadMask = null;
    target.summary = null;

    this.target = null;
  }
}
