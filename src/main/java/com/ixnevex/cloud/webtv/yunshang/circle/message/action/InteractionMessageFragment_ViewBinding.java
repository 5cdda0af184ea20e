/*
 * Binds InteractionMessageFragment's RecyclerView and SmartRefreshLayout fields to views found by
 * id in the given root, and nulls them in unbind. The target reference is dropped after unbinding,
 * so a second unbind throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class InteractionMessageFragment_ViewBinding<T extends InteractionMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the id is absent or the view is not
    // of the expected type.
    target.mInteractionMessageList = Utils.findRequiredViewAsType(source, R.id.interaction_message_list, "field 'mInteractionMessageList'", RecyclerView.class);
    target.mInteractionMessageRefresh = Utils.findRequiredViewAsType(source, R.id.interaction_message_refresh, "field 'mInteractionMessageRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target means unbind already ran; failing here prevents clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInteractionMessageList = null;
    target.mInteractionMessageRefresh = null;

    this.target = null;
  }
}
