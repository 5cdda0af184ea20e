/*
 * Wires the MyInfo screen's view fields to views found in a source view, and clears them again
 * through ButterKnife's Unbinder contract. The constructor looks up each view by resource id,
 * casts it to the field's type and stores it straight into the target's fields. unbind then nulls
 * those same fields and drops the target reference. Construct once before calling unbind, and call
 * unbind only once per instance.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.myinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.CircleImageView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class MyInfo_ViewBinding<T extends MyInfo> implements Unbinder {
  /**
   * Held so unbind knows which object to clear; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MyInfo_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException if the id is absent from the
    // source layout or the view is not the requested class; the quoted field name appears in that
    // message, so a layout missing any of these ids cannot be bound.
    target.myinfoIconRl = Utils.findRequiredViewAsType(source, R.id.myinfo_icon_rl, "field 'myinfoIconRl'", RelativeLayout.class);
    target.myinfoNickname = Utils.findRequiredViewAsType(source, R.id.myinfo_nickname, "field 'myinfoNickname'", EditText.class);
    target.myinfoSexTv = Utils.findRequiredViewAsType(source, R.id.myinfo_sex_tv, "field 'myinfoSexTv'", TextView.class);
    target.myinfoSexRl = Utils.findRequiredViewAsType(source, R.id.myinfo_sex_rl, "field 'myinfoSexRl'", RelativeLayout.class);
    target.myinfoEmailTv = Utils.findRequiredViewAsType(source, R.id.myinfo_email_tv, "field 'myinfoEmailTv'", TextView.class);
    target.myinfoEmailEd = Utils.findRequiredViewAsType(source, R.id.myinfo_email_ed, "field 'myinfoEmailEd'", EditText.class);
    target.myinfoEmailRl = Utils.findRequiredViewAsType(source, R.id.myinfo_email_rl, "field 'myinfoEmailRl'", RelativeLayout.class);
    target.myinfoTitle = Utils.findRequiredViewAsType(source, R.id.myinfo_title, "field 'myinfoTitle'", TitlebarView.class);
    target.myinfoIcon = Utils.findRequiredViewAsType(source, R.id.myinfo_icon, "field 'myinfoIcon'", CircleImageView.class);
    target.myinfoEmailCancel = Utils.findRequiredViewAsType(source, R.id.myinfo_email_cancel, "field 'myinfoEmailCancel'", ImageView.class);
    target.myinfoNameCancel = Utils.findRequiredViewAsType(source, R.id.myinfo_name_cancel, "field 'myinfoNameCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views be collected even if the MyInfo object outlives its
    // layout.
    target.myinfoIconRl = null;
    target.myinfoNickname = null;
    target.myinfoSexTv = null;
    target.myinfoSexRl = null;
    target.myinfoEmailTv = null;
    target.myinfoEmailEd = null;
    target.myinfoEmailRl = null;
    target.myinfoTitle = null;
    target.myinfoIcon = null;
    target.myinfoEmailCancel = null;
    target.myinfoNameCancel = null;

    this.target = null;
  }
}
