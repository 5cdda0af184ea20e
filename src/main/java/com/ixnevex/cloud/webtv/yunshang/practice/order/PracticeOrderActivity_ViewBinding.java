/*
 * Connects PracticeOrderActivity to its layout. The constructor finds each required view, stores
 * the typed ones in the activity's fields, and routes clicks on type, matter, area, back, upload
 * and cancel to the single onViewClicked, which switches on the view id. Each clickable view is
 * also kept here, so unbind can remove its listener before clearing the activity fields. unbind
 * may run only once. A view id missing from the layout makes the lookup throw while the screen is
 * being built.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderActivity_ViewBinding<T extends PracticeOrderActivity> implements Unbinder {
  protected T target;

  private View typeView;

  private View matterView;

  private View areaView;

  private View backBtnView;

  private View uploadBtnView;

  private View cancelBtnView;

  @UiThread
  public PracticeOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Type, matter, area and back are both fields and click targets, so one lookup feeds the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.typeText = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.matter, "field 'matter' and method 'onViewClicked'");
    target.matterText = Utils.castView(view, R.id.matter, "field 'matter'", TextView.class);
    matterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text inputs and the load mask are looked up only as fields and get no click listener.
    target.addressInput = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.contentInput = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The photo grid is bound only as a field; its taps reach the activity through the delegate
    // set in initViews.
    target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
    // The upload button has no field in the activity, only this click route, which onViewClicked
    // sends to submitForm.
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onViewClicked'");
    uploadBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a quick double tap from
    // starting submitForm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel likewise has only a click route, and onViewClicked turns it into finish.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeText = null;
    target.matterText = null;
    target.area = null;
    target.addressInput = null;
    target.phoneInput = null;
    target.contentInput = null;
    target.nameInput = null;
    target.loadMask = null;
    target.backBtn = null;
    target.NinePhotoLayout = null;

    // Listeners are detached before the views are dropped, so the views stop holding this binding
    // and, through it, the activity.
    typeView.setOnClickListener(null);
    typeView = null;
    matterView.setOnClickListener(null);
    matterView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    this.target = null;
  }
}
