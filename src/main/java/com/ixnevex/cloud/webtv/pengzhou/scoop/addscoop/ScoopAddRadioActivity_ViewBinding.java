/*
 * Finds sixteen views of ScoopAddRadioActivity in its content view by id and assigns them to the
 * activity's fields: edit fields, a toggle, labels, a tag flow layout, a layout and the custom
 * record and playback buttons. unbind nulls them all again.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.RecordButton;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.ScoopRadioButton;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the annotated views of ScoopAddRadioActivity to its layout by id and
 * clears them on unbind.
 */
public class ScoopAddRadioActivity_ViewBinding<T extends ScoopAddRadioActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind.
   */
  protected T target;

  @UiThread
  public ScoopAddRadioActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every id here is required. One missing view throws IllegalStateException naming the field
    // and stops binding, so the layout must contain all sixteen.
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
    // mTagFlowLayout is bound from scoop_flowlayout, and mLocation below from location. Field
    // names do not follow the ids for these two.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // scoopTitle, contact and scoopContent are the only EditTexts bound here; the other text
    // fields are TextViews.
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    // radioBtn and radioPlayer are type-checked against the app's RecordButton and
    // ScoopRadioButton, so the layout must use those classes or subclasses, not plain buttons.
    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radioBtn'", RecordButton.class);
    target.radioPlayer = Utils.findRequiredViewAsType(source, R.id.radio_player, "field 'radioPlayer'", ScoopRadioButton.class);
    // title and columnTitle are separate TextViews at ids title and column_title. The video
    // screen's binding looks up the same two ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All sixteen fields must be listed here, or the cleared activity would keep holding one of
    // its views.
    target.addCancel = null;
    target.addCommit = null;
    target.mTagFlowLayout = null;
    target.scoopTitle = null;
    target.currentNum = null;
    target.scoopAnonymous = null;
    target.mLocation = null;
    target.contact = null;
    target.rule = null;
    target.scoopContent = null;
    target.radioBtn = null;
    target.radioPlayer = null;
    target.title = null;
    target.columnTitle = null;
    target.scoopContentTitle = null;
    target.layoutOne = null;

    this.target = null;
  }
}
