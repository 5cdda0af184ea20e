/*
 * Looks up nineteen views of a LiveRadioActivity in the given root by id, casts each to its
 * field's type and assigns it. unbind nulls the same nineteen fields and drops the activity
 * reference, after which a second unbind throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.commom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of LiveRadioActivity to its layout by id and
 * clears them on unbind.
 */
public class LiveRadioActivity_ViewBinding<T extends LiveRadioActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to detect a
   * repeated call.
   */
  protected T target;

  @UiThread
  public LiveRadioActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is absent or the view is of
    // another class, so the layout must contain all nineteen ids.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.coverIcon = Utils.findRequiredViewAsType(source, R.id.cover_icon, "field 'coverIcon'", ImageView.class);
    // txtTitle and title are separate views with the ids txt_title and title; changing either id
    // in the layout needs the matching line here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.previousBtn = Utils.findRequiredViewAsType(source, R.id.previous_btn, "field 'previousBtn'", ImageView.class);
    target.playStatus = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatus'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", ImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    // The seek bar field is bound to the id progress, not to an id named after the field.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", AppCompatSeekBar.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order does not matter here, but every field bound in the constructor must be nulled so
    // the activity holds no view after unbind.
    target.loadMask = null;
    target.shareBtn = null;
    target.menu = null;
    target.cover = null;
    target.coverIcon = null;
    target.txtTitle = null;
    target.personNum = null;
    target.time = null;
    target.title = null;
    target.previousBtn = null;
    target.playStatus = null;
    target.nextBtn = null;
    target.playTime = null;
    target.totalTime = null;
    target.imageCover = null;
    target.seekBar = null;
    target.playerLayout = null;
    target.progressLayout = null;
    target.coverLayout = null;

    // Cleared last, so a second unbind hits the check above and throws instead of running again.
    this.target = null;
  }
}
