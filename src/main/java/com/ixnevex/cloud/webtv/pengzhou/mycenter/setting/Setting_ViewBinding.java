/*
 * Binds and releases the Setting activity's view fields for ButterKnife. The constructor looks up
 * each id inside source and stores it, cast to the field's type, on the target. unbind() sets the
 * same eleven fields to null and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class Setting_ViewBinding<T extends Setting> implements Unbinder {
  protected T target;

  @UiThread
  public Setting_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.settingTitlebar = Utils.findRequiredViewAsType(source, R.id.setting_titlebar, "field 'settingTitlebar'", TitlebarView.class);
    target.settingNopictureBtn = Utils.findRequiredViewAsType(source, R.id.setting_nopicture_btn, "field 'settingNopictureBtn'", ImageButton.class);
    target.settingNopicture = Utils.findRequiredViewAsType(source, R.id.setting_nopicture, "field 'settingNopicture'", RelativeLayout.class);
    target.settingClear = Utils.findRequiredViewAsType(source, R.id.setting_clear, "field 'settingClear'", RelativeLayout.class);
    target.settingTag = Utils.findRequiredViewAsType(source, R.id.setting_tag, "field 'settingTag'", ImageView.class);
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", RelativeLayout.class);
    target.settingCurversion = Utils.findRequiredViewAsType(source, R.id.setting_curversion, "field 'settingCurversion'", TextView.class);
    target.settingCancelLogin = Utils.findRequiredViewAsType(source, R.id.setting_cancel_login, "field 'settingCancelLogin'", TextView.class);
    target.settingInvitecodeEdit = Utils.findRequiredViewAsType(source, R.id.setting_invitecode_edit, "field 'settingInvitecodeEdit'", EditText.class);
    target.settingInvitecodeCommit = Utils.findRequiredViewAsType(source, R.id.setting_invitecode_commit, "field 'settingInvitecodeCommit'", Button.class);
    target.clearcacheTv = Utils.findRequiredViewAsType(source, R.id.clearcache_tv, "field 'clearcacheTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is set to null at the end, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's view fields are null, so any callback that arrives later must not
    // touch them.
    target.settingTitlebar = null;
    target.settingNopictureBtn = null;
    target.settingNopicture = null;
    target.settingClear = null;
    target.settingTag = null;
    target.settingVersion = null;
    target.settingCurversion = null;
    target.settingCancelLogin = null;
    target.settingInvitecodeEdit = null;
    target.settingInvitecodeCommit = null;
    target.clearcacheTv = null;

    // Clearing target releases this binding's reference to the activity and arms the double-unbind
    // check above.
    this.target = null;
  }
}
