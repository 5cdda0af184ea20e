package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Binds the annotated views of TeleTextSummaryFragment to its layout by id and
 * clears them on unbind.
 */
public class TeleTextSummaryFragment_ViewBinding<T extends TeleTextSummaryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeleTextSummaryFragment_ViewBinding(T target, View source) {
    this.target = target;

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
