/*
 * Connects ShareHome to its layout in the ButterKnife style. The constructor copies four required
 * views into the activity's fields and gives eight views debouncing click listeners that all
 * forward to ShareHome.onClick(View). Each clickable view is kept in a field so that unbind can
 * detach its listener; unbind then nulls the activity's fields and the target. An instance
 * supports one bind and one unbind, and a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;

/**
 * T is bounded by ShareHome so the constructor can write the activity's package-visible bound
 * fields and call its onClick directly.
 */
public class ShareHome_ViewBinding<T extends ShareHome> implements Unbinder {
  protected T target;

  private View backView;

  private View shareCircleView;

  private View shareWechatView;

  private View nowInvitationView;

  private View shareQqView;

  private View shareMessageView;

  private View shareCodeCopyView;

  private View shareFacinttowView;

  @UiThread
  public ShareHome_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForNS.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
    // The same local is reused for every clickable view, so each one is saved in its own field at
    // once, because unbind needs them after this constructor returns.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so that ShareHome.onClick can switch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    shareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nowInvitation, "method 'onClick'");
    nowInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
    shareMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
    shareCodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_facinttow, "method 'onClick'");
    shareFacinttowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a null here means the bindings were already
    // cleared, and a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the activity drop its references to the layout's views once
    // unbound.
    target.tablayout = null;
    target.userImg = null;
    target.viewPager = null;
    target.share_code = null;

    // Each listener is removed before its field is cleared, because that field is the only
    // reference to the view left here.
    backView.setOnClickListener(null);
    backView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    nowInvitationView.setOnClickListener(null);
    nowInvitationView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareMessageView.setOnClickListener(null);
    shareMessageView = null;
    shareCodeCopyView.setOnClickListener(null);
    shareCodeCopyView = null;
    shareFacinttowView.setOnClickListener(null);
    shareFacinttowView = null;

    this.target = null;
  }
}
