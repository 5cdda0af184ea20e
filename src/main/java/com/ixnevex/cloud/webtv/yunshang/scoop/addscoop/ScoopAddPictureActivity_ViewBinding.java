/*
 * Binds nineteen views of a ScoopAddPictureActivity's layout to the activity's fields and releases
 * them again. The constructor resolves each view by id beneath the source view, in a fixed order,
 * and assigns it to the target, so the fields can be used only after it returns. unbind sets the
 * same nineteen fields to null and clears the stored target, and a second call to unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.view.AddPictureView.GridImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddPictureActivity_ViewBinding<T extends ScoopAddPictureActivity> implements Unbinder {
  /**
   * Set once by the constructor. unbind sets it to null, and that is what lets the guard reject
   * repeat calls.
   */
  protected T target;

  @UiThread
  public ScoopAddPictureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run top to bottom. If one id is missing, for example R.id.rule, the exception leaves
    // addCancel through contact already set and the remaining fields untouched.
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    // The view is cast to GridImageView, so a layout that puts a different view type under
    // R.id.scoop_picture fails here rather than at first use.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.scoop_picture, "field 'mGridView'", GridImageView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_images, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.room_view, "field 'mRootLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.scooptype = Utils.findRequiredViewAsType(source, R.id.scoop_type, "field 'scooptype'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addCancel = null;
    target.addCommit = null;
    target.mTagFlowLayout = null;
    target.scoopTitle = null;
    target.currentNum = null;
    target.scoopAnonymous = null;
    target.scoopContent = null;
    target.mGridView = null;
    target.mLocation = null;
    target.contact = null;
    target.rule = null;
    target.radioGroup = null;
    target.mContentRecyclerView = null;
    target.mRootLayout = null;
    target.title = null;
    target.columnTitle = null;
    target.scoopContentTitle = null;
    target.layoutOne = null;
    target.scooptype = null;

    // Cleared after the fields so that the guard above rejects any later call.
    this.target = null;
  }
}
