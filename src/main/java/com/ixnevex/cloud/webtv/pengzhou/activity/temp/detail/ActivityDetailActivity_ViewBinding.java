/*
 * Binds the views of the ActivityDetailActivity layout to its fields and sends clicks on ten views
 * to the target's one onViewClicked(View). The constructor looks up each view by id in source and
 * casts it to the field's type. For each clickable view it also keeps its own reference, so unbind
 * can detach that view's listener later. unbind nulls the target's fields, clears every listener
 * and drops the target. It must run at most once after construction, because a second call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * T is bounded by ActivityDetailActivity, so the same binding also accepts subclasses of that
 * activity.
 */
public class ActivityDetailActivity_ViewBinding<T extends ActivityDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null here means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener it set; there is
   * one for every view that gets a listener.
   */
  private View view2131689799;

  private View view2131689801;

  private View view2131689803;

  private View view2131689806;

  private View view2131689811;

  private View view2131689807;

  /**
   * This and the next three fields hold views that are bound only for clicks and have no matching
   * field on the target.
   */
  private View view2131689782;

  private View view2131689810;

  private View view2131689797;

  private View view2131689796;

  /**
   * Every lookup uses a required-view helper, so a missing id or a view of the wrong class makes
   * construction fail with an error naming the field or method in the description string.
   */
  @UiThread
  public ActivityDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mActCover = Utils.findRequiredViewAsType(source, R.id.act_cover, "field 'mActCover'", ImageView.class);
    target.mImageOne = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'mImageOne'", ImageView.class);
    // One local is reused for every view that needs both a field cast and a listener, or a
    // listener alone.
    View view;
    // The description names both the field and the method, so a failed lookup reports both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.image_one_layout, "field 'mIimageOneLayout' and method 'onViewClicked'");
    target.mIimageOneLayout = Utils.castView(view, R.id.image_one_layout, "field 'mIimageOneLayout'", CardView.class);
    // The reference is stored before the listener is attached, so unbind can always reach the view
    // whose listener it must clear.
    view2131689799 = view;
    // Each listener forwards the clicked view itself, so the target's single onViewClicked can
    // tell the sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_detail_root, "field 'mRootView'", LinearLayout.class);
    target.mImageTwo = Utils.findRequiredViewAsType(source, R.id.image_two, "field 'mImageTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_two_layout, "field 'mImageTwoLayout' and method 'onViewClicked'");
    target.mImageTwoLayout = Utils.castView(view, R.id.image_two_layout, "field 'mImageTwoLayout'", CardView.class);
    view2131689801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageThree = Utils.findRequiredViewAsType(source, R.id.image_three, "field 'mImageThree'", ImageView.class);
    target.mPhotoTag = Utils.findRequiredViewAsType(source, R.id.photo_tag, "field 'mPhotoTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_three_layout, "field 'mImageThreeLayout' and method 'onViewClicked'");
    target.mImageThreeLayout = Utils.castView(view, R.id.image_three_layout, "field 'mImageThreeLayout'", CardView.class);
    view2131689803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.act_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mActCommentsList = Utils.findRequiredViewAsType(source, R.id.act_comments_list, "field 'mActCommentsList'", RecyclerView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", LinearLayout.class);
    // The sign-in button is both a field and a click source, like the three image cards above.
    view = Utils.findRequiredView(source, R.id.act_sign, "field 'mActSign' and method 'onViewClicked'");
    target.mActSign = Utils.castView(view, R.id.act_sign, "field 'mActSign'", Button.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.act_details_refresh, "field 'mActDetailsRefresh'", SmartRefreshLayout.class);
    target.mActCommentEdit = Utils.findRequiredViewAsType(source, R.id.act_comment_edit, "field 'mActCommentEdit'", EditText.class);
    target.mSendCommentLayout = Utils.findRequiredViewAsType(source, R.id.send_comment_layout, "field 'mSendCommentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.act_comments, "field 'mActComment' and method 'onViewClicked'");
    target.mActComment = Utils.castView(view, R.id.act_comments, "field 'mActComment'", TextView.class);
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActDetailsLoading = Utils.findRequiredViewAsType(source, R.id.act_details_loading, "field 'mActDetailsLoading'", LoadingLayout.class);
    target.mActTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'mActTitle'", TextView.class);
    target.mActUserNumber = Utils.findRequiredViewAsType(source, R.id.act_users, "field 'mActUserNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_players, "field 'mPlayerView' and method 'onViewClicked'");
    target.mPlayerView = Utils.castView(view, R.id.act_players, "field 'mPlayerView'", LinearLayout.class);
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'mActTime'", TextView.class);
    target.mActDigest = Utils.findRequiredViewAsType(source, R.id.act_digest, "field 'mActDigest'", TextView.class);
    target.mActPlayer = Utils.findRequiredViewAsType(source, R.id.act_player, "field 'mActPlayer'", RecyclerView.class);
    // send_comment is looked up only to attach a listener; the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.send_comment, "method 'onViewClicked'");
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_show_input_layout, "method 'onViewClicked'");
    view2131689810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_album, "method 'onViewClicked'");
    view2131689797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // act_details is the last click source; all ten listeners in this constructor call the same
    // target method.
    view = Utils.findRequiredView(source, R.id.act_details, "method 'onViewClicked'");
    view2131689796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so any override has to call this method to release the bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the null check and the clearing below use the same
    // reference.
    T target = this.target;
    // Guards against a double unbind, which would otherwise fail with a NullPointerException
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields stops the activity from holding views after their layout is
    // gone.
    target.mActCover = null;
    target.mImageOne = null;
    target.mIimageOneLayout = null;
    target.mRootView = null;
    target.mImageTwo = null;
    target.mImageTwoLayout = null;
    target.mImageThree = null;
    target.mPhotoTag = null;
    target.mImageThreeLayout = null;
    target.mCommentLayout = null;
    target.mActCommentsList = null;
    target.mImageLayout = null;
    target.mActSign = null;
    target.mActDetailsRefresh = null;
    target.mActCommentEdit = null;
    target.mSendCommentLayout = null;
    target.mActComment = null;
    target.mActDetailsLoading = null;
    target.mActTitle = null;
    target.mActUserNumber = null;
    target.mPlayerView = null;
    target.mActTime = null;
    target.mActDigest = null;
    target.mActPlayer = null;

    // Each stored view is non-null here, since the constructor either set all ten or threw.
    // Clearing its listener removes the anonymous class that refers to the target.
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
    view2131689803.setOnClickListener(null);
    view2131689803 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689796.setOnClickListener(null);
    view2131689796 = null;

    // Cleared last, so a later unbind call hits the check above.
    this.target = null;
  }
}
