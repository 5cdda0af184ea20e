/*
 * Binds MyCenterFragment's avatar, name, phone and version views, and gives seven more views click
 * listeners that all forward to the fragment's single onClick, which tells them apart by the
 * clicked view. Those seven are kept in fields so unbind can detach their listeners before the
 * binding drops the fragment. The seven click views are looked up by ids written as numbers, not
 * by named constants.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.CircleImageView;

/**
 * Binds the annotated views of MyCenterFragment to its layout by id, wires its click handlers, and
 * clears them on unbind.
 */
public class MyCenterFragment_ViewBinding<T extends MyCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the field name repeats the id used in the
   * lookup.
   */
  private View view2131821310;

  private View view2131821314;

  private View view2131821315;

  private View view2131821316;

  private View view2131821317;

  private View view2131821321;

  private View view2131821318;

  /**
   * target is final so the anonymous listeners can capture it; they call it directly rather than
   * through this.target.
   */
  @UiThread
  public MyCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each click view: it is stored in its field right after the lookup,
    // before the next lookup overwrites it.
    View view;
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionNameTv'", TextView.class);
    // The quoted text names the method in the error thrown if this id is absent from the layout.
    view = Utils.findRequiredView(source, 2131821310, "method 'onClick'");
    view2131821310 = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click
    // was just handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131821314, "method 'onClick'");
    view2131821314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131821315, "method 'onClick'");
    view2131821315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131821316, "method 'onClick'");
    view2131821316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131821317, "method 'onClick'");
    view2131821317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131821321, "method 'onClick'");
    view2131821321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131821318, "method 'onClick'");
    view2131821318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.versionNameTv = null;

    // Each listener is removed before its field is nulled; nulling first would leave the listener
    // attached with no way to reach the view.
    view2131821310.setOnClickListener(null);
    view2131821310 = null;
    view2131821314.setOnClickListener(null);
    view2131821314 = null;
    view2131821315.setOnClickListener(null);
    view2131821315 = null;
    view2131821316.setOnClickListener(null);
    view2131821316 = null;
    view2131821317.setOnClickListener(null);
    view2131821317 = null;
    view2131821321.setOnClickListener(null);
    view2131821321 = null;
    view2131821318.setOnClickListener(null);
    view2131821318 = null;

    this.target = null;
  }
}
