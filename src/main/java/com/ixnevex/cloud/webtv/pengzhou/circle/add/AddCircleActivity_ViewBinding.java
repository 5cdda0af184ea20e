/*
 * Wires the add-circle screen's views into an AddCircleActivity. The constructor looks up each id
 * in the source view, fills nine activity fields and attaches debounced click listeners to six
 * views, all of which call the activity's single onViewClicked handler. unbind reverses this by
 * clearing every field and listener, and it may run only once per instance.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddCircleActivity_ViewBinding<T extends AddCircleActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are held here rather than read back from the target, because four of them have
   * no activity field and unbind still needs them to remove their listeners.
   */
  private View viewAddCircleLocation;

  private View viewVideoCoverLayout;

  private View viewAddVideoImg;

  private View viewVideoImageDelete;

  private View viewAddCircleCancel;

  private View viewAddCircleSubmit;

  @UiThread
  public AddCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // that drops or retypes a view fails at bind time instead of leaving a null field.
    target.mAddCircleContent = Utils.findRequiredViewAsType(source, R.id.add_circle_content, "field 'mAddCircleContent'", EditText.class);
    target.mAddCircleImage = Utils.findRequiredViewAsType(source, R.id.add_circle_image, "field 'mAddCircleImage'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.add_circle_location, "field 'mAddCircleLocation' and method 'onViewClicked'");
    target.mAddCircleLocation = Utils.castView(view, R.id.add_circle_location, "field 'mAddCircleLocation'", TextView.class);
    viewAddCircleLocation = view;
    // The clicked view itself is passed to onViewClicked, so one handler serves all six targets.
    // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
    // fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCircleTags = Utils.findRequiredViewAsType(source, R.id.add_circle_tags, "field 'mCircleTags'", TagFlowLayout.class);
    target.mAddVideoLayout = Utils.findRequiredViewAsType(source, R.id.add_video_layout, "field 'mAddVideoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_cover_layout, "field 'mVideoYu' and method 'onViewClicked'");
    target.mVideoYu = Utils.castView(view, R.id.video_cover_layout, "field 'mVideoYu'", FrameLayout.class);
    viewVideoCoverLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'mVideoCover'", ImageView.class);
    target.taglistLayout = Utils.findRequiredViewAsType(source, R.id.taglist_layout, "field 'taglistLayout'", LinearLayout.class);
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.add_circle_content_num, "field 'contentNum'", TextView.class);
    // This view has only a click binding and no field, so viewAddVideoImg holds the binding's only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.add_video_img, "method 'onViewClicked'");
    viewAddVideoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_image_delete, "method 'onViewClicked'");
    viewVideoImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_circle_cancel, "method 'onViewClicked'");
    viewAddCircleCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_circle_submit, "method 'onViewClicked'");
    viewAddCircleSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checking the target first makes a second unbind throw instead of touching view references
    // that were already nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddCircleContent = null;
    target.mAddCircleImage = null;
    target.mAddCircleLocation = null;
    target.mCircleTags = null;
    target.mAddVideoLayout = null;
    target.mVideoYu = null;
    target.mVideoCover = null;
    target.taglistLayout = null;
    target.contentNum = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped and the views stop pointing back at the activity.
    viewAddCircleLocation.setOnClickListener(null);
    viewAddCircleLocation = null;
    viewVideoCoverLayout.setOnClickListener(null);
    viewVideoCoverLayout = null;
    viewAddVideoImg.setOnClickListener(null);
    viewAddVideoImg = null;
    viewVideoImageDelete.setOnClickListener(null);
    viewVideoImageDelete = null;
    viewAddCircleCancel.setOnClickListener(null);
    viewAddCircleCancel = null;
    viewAddCircleSubmit.setOnClickListener(null);
    viewAddCircleSubmit = null;

    this.target = null;
  }
}
