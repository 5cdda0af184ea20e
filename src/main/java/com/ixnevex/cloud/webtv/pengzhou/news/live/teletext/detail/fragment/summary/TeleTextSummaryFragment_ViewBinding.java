/*
 * Binds the summary TextView of TeleTextSummaryFragment from its inflated layout and clears it
 * again on unbind. A second unbind throws IllegalStateException, because the target reference is
 * dropped after the first.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.summary;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class TeleTextSummaryFragment_ViewBinding<T extends TeleTextSummaryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeleTextSummaryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the view under R.id.summary is missing or is
    // not a TextView. The quoted field name appears in that error message.
    target.summaryText = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summaryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.summaryText = null;

    this.target = null;
  }
}
