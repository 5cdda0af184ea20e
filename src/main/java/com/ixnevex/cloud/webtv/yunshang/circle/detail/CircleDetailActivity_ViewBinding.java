/*
 * Binds the views of a circle detail layout into fields of the target activity, and later clears
 * them. The constructor looks up each id in the given root view and stores the typed view on the
 * target. Utils.findRequiredViewAsType fails when a view is missing or has the wrong class. unbind
 * sets the same fields to null and then drops the target reference, so it can run only once after
 * construction.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * The type parameter lets the binding fill the fields of CircleDetailActivity or of any subclass
 * of it.
 */
public class CircleDetailActivity_ViewBinding<T extends CircleDetailActivity> implements Unbinder {
  /**
   * The target stays set until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public CircleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each line writes straight into a field of the target, so those fields must stay non-private
    // for this class to compile.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'publishDate'", TextView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
    target.toChat = Utils.findRequiredViewAsType(source, R.id.to_chat, "field 'toChat'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", NineLayout.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", RelativeLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.praiseImg = Utils.findRequiredViewAsType(source, R.id.praise_img, "field 'praiseImg'", ImageView.class);
    target.praiseTxt = Utils.findRequiredViewAsType(source, R.id.praise_txt, "field 'praiseTxt'", TextView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'", RelativeLayout.class);
    target.praiseContent = Utils.findRequiredViewAsType(source, R.id.praise_content, "field 'praiseContent'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.videoTag = Utils.findRequiredViewAsType(source, R.id.video_tag, "field 'videoTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local first, so the null check and all the clearing below use one
    // reference.
    T target = this.target;
    // A second call to unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity object from holding the view tree after unbind.
    target.title = null;
    target.editbar = null;
    target.headIcon = null;
    target.nickName = null;
    target.publishDate = null;
    target.scanNum = null;
    target.toChat = null;
    target.mContent = null;
    target.nineLayout = null;
    target.typeLayout = null;
    target.location = null;
    target.praiseImg = null;
    target.praiseTxt = null;
    target.praiseLayout = null;
    target.praiseContent = null;
    target.contentLayout = null;
    target.recyclerView = null;
    target.commentLayout = null;
    target.scrollview = null;
    target.loadMask = null;
    target.refresh = null;
    target.commentNum = null;
    target.more = null;
    target.rootLayout = null;
    target.videoCover = null;
    target.videoLayout = null;
    target.backBtn = null;
    target.videoTag = null;

    // Dropping the target last turns any later unbind call into the exception above.
    this.target = null;
  }
}
