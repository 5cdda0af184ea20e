/*
 * Connects the three clickable views of the donation page to its onViewClicked handler, and later
 * detaches them. The constructor finds each id in the source view and keeps the view in a field so
 * unbind can reach it. It then installs a debouncing listener that forwards the clicked view.
 * unbind reverses this exactly once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.newdonate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeNewDonateListActivity_ViewBinding<T extends PracticeNewDonateListActivity> implements Unbinder {
  protected T target;

  private View viewBackBtn;

  private View viewImageOne;

  private View viewImageTwo;

  @UiThread
  public PracticeNewDonateListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so the layout must contain back_btn, image_one
    // and image_two.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_one, "method 'onViewClicked'");
    viewImageOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_two, "method 'onViewClicked'");
    viewImageTwo = view;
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
    // A second unbind call throws here instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewImageOne.setOnClickListener(null);
    viewImageOne = null;
    viewImageTwo.setOnClickListener(null);
    viewImageTwo = null;

    this.target = null;
  }
}
