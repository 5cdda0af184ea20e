/*
 * Binds seventeen widgets from an inflated layout onto fields of a ScoopAddRadioActivity, then
 * clears them again. The constructor looks up each view by resource id and casts it to the field's
 * type. unbind nulls every one of those fields and drops the stored target, so each binding can be
 * undone only once.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.RecordButton;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.ScoopRadioButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddRadioActivity_ViewBinding<T extends ScoopAddRadioActivity> implements Unbinder {
  /**
   * Set by the constructor and held until unbind. A null value marks bindings that were already
   * cleared.
   */
  protected T target;

  @UiThread
  public ScoopAddRadioActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent from source or the view has a
    // different class. The quoted field name is used in that error message, so a layout mismatch
    // shows up at construction rather than later as a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radioBtn'", RecordButton.class);
    target.radioPlayer = Utils.findRequiredViewAsType(source, R.id.radio_player, "field 'radioPlayer'", ScoopRadioButton.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind, or a call after the target was cleared, fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity stops referring to the views after unbinding.
    target.title = null;
    target.addCancel = null;
    target.addCommit = null;
    target.columnTitle = null;
    target.mTagFlowLayout = null;
    target.scoopTitle = null;
    target.currentNum = null;
    target.scoopAnonymous = null;
    target.scoopContent = null;
    target.radioBtn = null;
    target.radioPlayer = null;
    target.mLocation = null;
    target.contact = null;
    target.rule = null;
    target.layoutOne = null;
    target.scoopContentTitle = null;
    target.radioGroup = null;

    // Clearing the target is what lets the check above detect a repeated call.
    this.target = null;
  }
}
