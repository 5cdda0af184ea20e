/*
 * Looks up ten views of a LiveVideoActivity, including the GSY video player and two LoadingLayout
 * masks, casts each to its field's type and assigns it. unbind nulls the same ten fields and drops
 * the activity reference, so a second unbind throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.commom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of LiveVideoActivity to its layout by id and
 * clears them on unbind.
 */
public class LiveVideoActivity_ViewBinding<T extends LiveVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    // The title field is bound to the id mtitle; a layout that only has an id named title fails
    // this lookup with an exception.
    target.title = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'title'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // menuListView is a ListView while recyclerView is a RecyclerView; each lookup checks the
    // class named in its own line.
    target.menuListView = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuListView'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // loadMask and contentMask are two distinct LoadingLayout views under the ids load_mask and
    // content_mask.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.contentMask = Utils.findRequiredViewAsType(source, R.id.content_mask, "field 'contentMask'", LoadingLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this guard turns a double unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.title = null;
    target.shareBtn = null;
    target.scanNum = null;
    target.summary = null;
    target.menuListView = null;
    target.recyclerView = null;
    target.loadMask = null;
    target.contentMask = null;
    target.menuLayout = null;

    this.target = null;
  }
}
