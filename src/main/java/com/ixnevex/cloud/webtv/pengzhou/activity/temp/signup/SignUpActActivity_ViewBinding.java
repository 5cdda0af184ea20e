/*
 * Connects SignUpActActivity's view fields to views in its layout by resource id, and routes
 * clicks on six views to the activity's single onViewClicked method. The constructor looks up each
 * view, throwing when a required view is missing or has the wrong type, and assigns the field. For
 * each clickable view it installs a DebouncingOnClickListener and keeps the view in a field of its
 * own so that unbind can detach the listener. unbind nulls the fields, removes the listeners and
 * clears target, so a second call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of SignUpActActivity to its layout by id, wires its click handlers, and
 * clears them on unbind.
 */
public class SignUpActActivity_ViewBinding<T extends SignUpActActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these six view fields keeps one clickable view only so that unbind can take its
   * listener off again.
   */
  private View view2131690762;

  private View view2131690763;

  private View view2131690765;

  private View view2131690766;

  private View view2131690710;

  private View view2131690711;

  @UiThread
  public SignUpActActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup before that view is stored in its own
    // field.
    View view;
    // Throws when room_view is absent or is not a LinearLayout; the quoted text names the field in
    // that error.
    target.mRoomView = Utils.findRequiredViewAsType(source, R.id.room_view, "field 'mRoomView'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.act_view_loading, "field 'mLoadingLayout'", LoadingLayout.class);
    // The lookup is split into findRequiredView and castView so that the same view both fills
    // mApplyView and receives the click listener.
    view = Utils.findRequiredView(source, R.id.act_apply_image, "field 'mApplyView' and method 'onViewClicked'");
    target.mApplyView = Utils.castView(view, R.id.act_apply_image, "field 'mApplyView'", ImageView.class);
    view2131690762 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap cannot start onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click arrives at onViewClicked with the clicked view, which tells the cases
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_apply_del, "field 'mDelApplyView' and method 'onViewClicked'");
    target.mDelApplyView = Utils.castView(view, R.id.act_apply_del, "field 'mDelApplyView'", ImageView.class);
    view2131690763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSignActWorksImage = Utils.findRequiredViewAsType(source, R.id.sign_act_works_image, "field 'mSignActWorksImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_sign_video, "field 'mSignVideo' and method 'onViewClicked'");
    target.mSignVideo = Utils.castView(view, R.id.act_sign_video, "field 'mSignVideo'", ImageView.class);
    view2131690765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_video_del, "field 'mImageDel' and method 'onViewClicked'");
    target.mImageDel = Utils.castView(view, R.id.act_video_del, "field 'mImageDel'", ImageView.class);
    view2131690766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // add_cancel and add_commit have no field in the activity; they are looked up only for click
    // handling.
    view = Utils.findRequiredView(source, R.id.add_cancel, "method 'onViewClicked'");
    view2131690710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_commit, "method 'onViewClicked'");
    view2131690711 = view;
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
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no views after unbind.
    target.mRoomView = null;
    target.mLoadingLayout = null;
    target.mApplyView = null;
    target.mDelApplyView = null;
    target.mSignActWorksImage = null;
    target.mSignVideo = null;
    target.mImageDel = null;

    // Removing each listener drops the views' references to the binding and, through it, to the
    // activity.
    view2131690762.setOnClickListener(null);
    view2131690762 = null;
    view2131690763.setOnClickListener(null);
    view2131690763 = null;
    view2131690765.setOnClickListener(null);
    view2131690765 = null;
    view2131690766.setOnClickListener(null);
    view2131690766 = null;
    view2131690710.setOnClickListener(null);
    view2131690710 = null;
    view2131690711.setOnClickListener(null);
    view2131690711 = null;

    // Clearing target marks the binding as spent.
    this.target = null;
  }
}
