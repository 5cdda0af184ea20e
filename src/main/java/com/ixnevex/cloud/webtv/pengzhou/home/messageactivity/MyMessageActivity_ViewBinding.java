/*
 * Binds MyMessageActivity's layout views into its fields and sends clicks on three row layouts to
 * the activity's onClick, then undoes all of it on unbind. The constructor looks up each required
 * view by id in the given source view and casts it to the field's type. For the three clickable
 * rows it also keeps the raw view in a private field, so that unbind can later detach their
 * listeners. unbind nulls the activity fields, clears the listeners and drops the target, and a
 * second call throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.messageactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Raw references to the three clickable rows, kept only so unbind can remove their click
   * listeners.
   */
  private View mySxView;

  private View myQzView;

  private View mySysView;

  @UiThread
  public MyMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here rather than leaving
    // a null field.
    target.myMessageTitlebar = Utils.findRequiredViewAsType(source, R.id.my_message_titlebar, "field 'myMessageTitlebar'", TitlebarView.class);
    target.settingTag = Utils.findRequiredViewAsType(source, R.id.setting_tag, "field 'settingTag'", ImageView.class);
    target.myMessageSxTip = Utils.findRequiredViewAsType(source, R.id.my_message_sx_tip, "field 'myMessageSxTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_message_sx, "field 'myMessageSx' and method 'onClick'");
    target.myMessageSx = Utils.castView(view, R.id.my_message_sx, "field 'myMessageSx'", RelativeLayout.class);
    mySxView = view;
    // A debouncing listener collapses rapid repeat taps into one onClick call. All three rows
    // share the same target method, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myMessageQzIv = Utils.findRequiredViewAsType(source, R.id.my_message_qz_iv, "field 'myMessageQzIv'", ImageView.class);
    target.myMessageQzTip = Utils.findRequiredViewAsType(source, R.id.my_message_qz_tip, "field 'myMessageQzTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_message_qz, "field 'myMessageQz' and method 'onClick'");
    target.myMessageQz = Utils.castView(view, R.id.my_message_qz, "field 'myMessageQz'", RelativeLayout.class);
    myQzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myMessageSysIv = Utils.findRequiredViewAsType(source, R.id.my_message_sys_iv, "field 'myMessageSysIv'", ImageView.class);
    target.myMessageSysTip = Utils.findRequiredViewAsType(source, R.id.my_message_sys_tip, "field 'myMessageSysTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_message_sys, "field 'myMessageSys' and method 'onClick'");
    target.myMessageSys = Utils.castView(view, R.id.my_message_sys, "field 'myMessageSys'", RelativeLayout.class);
    mySysView = view;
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
    // A null target marks a binding that is already cleared, so a repeated unbind fails here
    // instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myMessageTitlebar = null;
    target.settingTag = null;
    target.myMessageSxTip = null;
    target.myMessageSx = null;
    target.myMessageQzIv = null;
    target.myMessageQzTip = null;
    target.myMessageQz = null;
    target.myMessageSysIv = null;
    target.myMessageSysTip = null;
    target.myMessageSys = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold the
    // anonymous listeners, which capture the activity.
    mySxView.setOnClickListener(null);
    mySxView = null;
    myQzView.setOnClickListener(null);
    myQzView = null;
    mySysView.setOnClickListener(null);
    mySysView = null;

    this.target = null;
  }
}
