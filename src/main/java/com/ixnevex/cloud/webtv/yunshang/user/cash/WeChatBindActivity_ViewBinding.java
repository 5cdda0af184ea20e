/*
 * Connects WeChatBindActivity's annotated fields and click handler to views under a given root,
 * and undoes that on unbind. The constructor looks up four required views, casts them to the field
 * types, and then attaches listeners to the authorization and commit views. Both listeners forward
 * to onViewClicked, which tells them apart by view id. The two clickable views are kept in fields
 * so unbind can detach their listeners later.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class WeChatBindActivity_ViewBinding<T extends WeChatBindActivity> implements Unbinder {
  protected T target;

  private View authorizationView;

  private View commitView;

  @UiThread
  public WeChatBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wechatTitle = Utils.findRequiredViewAsType(source, R.id.wechat_title, "field 'wechatTitle'", TextView.class);
    target.wechatToolbar = Utils.findRequiredViewAsType(source, R.id.wechat_toolbar, "field 'wechatToolbar'", Toolbar.class);
    target.wechatNameEt = Utils.findRequiredViewAsType(source, R.id.wechat_name_et, "field 'wechatNameEt'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    // Throws if the id is missing from the layout, and the message names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.wechat_to_authorization, "method 'onViewClicked'");
    authorizationView = view;
    // The debouncing listener ignores clicks that come too close together, which limits duplicate
    // OAuth prompts or bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_commit_btn, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatTitle = null;
    target.wechatToolbar = null;
    target.wechatNameEt = null;
    target.rootLayout = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    authorizationView.setOnClickListener(null);
    authorizationView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
