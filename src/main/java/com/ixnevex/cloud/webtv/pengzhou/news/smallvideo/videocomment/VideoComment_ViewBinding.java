/*
 * Wires a VideoComment screen's view fields to the views in its layout for ButterKnife and clears
 * them again. The constructor looks up each required id under source and casts it to the field's
 * type. unbind sets every one of those fields to null and drops the target, so it can run only
 * once per binding.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.videocomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class VideoComment_ViewBinding<T extends VideoComment> implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as used up.
   */
  protected T target;

  @UiThread
  public VideoComment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent from source or its view has another type,
    // Utils.findRequiredViewAsType throws, and the quoted field name shows which binding failed.
    // The class given for each cast must be assignable to the field it fills.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.itemPlaynum = Utils.findRequiredViewAsType(source, R.id.item_playnum, "field 'itemPlaynum'", TextView.class);
    target.itemPlaytime = Utils.findRequiredViewAsType(source, R.id.item_playtime, "field 'itemPlaytime'", TextView.class);
    target.usercommentTitle = Utils.findRequiredViewAsType(source, R.id.usercomment_title, "field 'usercommentTitle'", TextView.class);
    target.usercommentCount = Utils.findRequiredViewAsType(source, R.id.usercomment_count, "field 'usercommentCount'", TextView.class);
    target.commentCountRl = Utils.findRequiredViewAsType(source, R.id.comment_count_rl, "field 'commentCountRl'", LinearLayout.class);
    target.usercommentBottomline = Utils.findRequiredViewAsType(source, R.id.usercomment_bottomline, "field 'usercommentBottomline'", ImageView.class);
    target.commentLv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'commentLv'", MyListView.class);
    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", QRefreshLayout.class);
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'commentTitle'", TitlebarView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LoadingLayout.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LoadingLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditBar.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", ScrollView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.commentLayoutLocation = Utils.findRequiredViewAsType(source, R.id.comment_layout_location, "field 'commentLayoutLocation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the screen drop its view references once it is torn down; any later
    // use of them hits null.
    target.itemTitle = null;
    target.itemIcon = null;
    target.itemPlaynum = null;
    target.itemPlaytime = null;
    target.usercommentTitle = null;
    target.usercommentCount = null;
    target.commentCountRl = null;
    target.usercommentBottomline = null;
    target.commentLv = null;
    target.commentRefresh = null;
    target.commentTitle = null;
    target.commentLayout = null;
    target.detailLayout = null;
    target.commentEdit = null;
    target.mScroll = null;
    target.rootLayout = null;
    target.commentLayoutLocation = null;

    // Cleared last, so the check above catches any repeat call.
    this.target = null;
  }
}
