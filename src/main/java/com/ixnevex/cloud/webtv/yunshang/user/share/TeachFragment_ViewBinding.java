/*
 * Wires TeachFragment's btn_teach to its no-argument onClick through a debouncing listener. No
 * fields are injected, because the fragment declares no bound views. unbind detaches the listener
 * and throws if the bindings were already cleared.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TeachFragment_ViewBinding<T extends TeachFragment> implements Unbinder {
  protected T target;

  private View teachButtonView;

  @UiThread
  public TeachFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated fragment layout has no btn_teach.
    view = Utils.findRequiredView(source, R.id.btn_teach, "method 'onClick'");
    teachButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops the anonymous listener's hold on the fragment.
    teachButtonView.setOnClickListener(null);
    teachButtonView = null;

    this.target = null;
  }
}
