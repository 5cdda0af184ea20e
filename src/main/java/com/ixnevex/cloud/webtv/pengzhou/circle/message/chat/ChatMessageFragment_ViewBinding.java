/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to views found by id in the
 * given root, and clears them again in unbind. The target is held until unbind; calling unbind
 * twice throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class ChatMessageFragment_ViewBinding<T extends ChatMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mConversationSrlView = Utils.findRequiredViewAsType(source, R.id.fragment_conversation_srl_view, "field 'mConversationSrlView'", RecyclerView.class);
    target.mConversationSrlPullrefresh = Utils.findRequiredViewAsType(source, R.id.fragment_conversation_srl_pullrefresh, "field 'mConversationSrlPullrefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks an earlier unbind, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConversationSrlView = null;
    target.mConversationSrlPullrefresh = null;

    this.target = null;
  }
}
