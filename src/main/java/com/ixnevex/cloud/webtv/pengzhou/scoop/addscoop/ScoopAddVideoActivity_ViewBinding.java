/*
 * Binds eighteen views of ScoopAddVideoActivity by id and nulls them in unbind. Fourteen ids match
 * those the voice screen's binding uses, so both add-scoop layouts share them. The other four are
 * an ImageButton at add_video, a StandardGSYVideoPlayer, a delete ImageView and a RelativeLayout
 * at video_layout.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the annotated views of ScoopAddVideoActivity to its layout by id and
 * clears them on unbind.
 */
public class ScoopAddVideoActivity_ViewBinding<T extends ScoopAddVideoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind relies on it being null only after a
   * completed unbind.
   */
  protected T target;

  @UiThread
  public ScoopAddVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups happen in this order, and the first absent or mistyped view throws. Fields after it
    // stay unassigned, while those before it are already set.
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.addVideo = Utils.findRequiredViewAsType(source, R.id.add_video, "field 'addVideo'", ImageButton.class);
    // videoPlayer must be a StandardGSYVideoPlayer or a subclass; the cast check against that
    // library class fails for any other player view.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    // mTagFlowLayout reads scoop_flowlayout, the same id the voice screen uses.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were set. All eighteen must appear here, or a view
    // would stay referenced after unbind.
    target.addCancel = null;
    target.addCommit = null;
    target.title = null;
    target.columnTitle = null;
    target.rule = null;
    target.currentNum = null;
    target.scoopTitle = null;
    target.scoopContent = null;
    target.scoopAnonymous = null;
    target.contact = null;
    target.mLocation = null;
    target.layoutOne = null;
    target.addVideo = null;
    target.videoPlayer = null;
    target.scoopContentTitle = null;
    target.mTagFlowLayout = null;
    target.delete = null;
    target.videoLayout = null;

    this.target = null;
  }
}
