/*
 * Connects a ScoopAddPictureActivity to its layout: the constructor looks up seventeen views under
 * the given root by id and assigns them to the activity's fields, and unbind clears the same
 * fields again. The two lists must stay in step, so a field added to the constructor also needs a
 * matching null-out in unbind. Each binding can be unbound only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.AddPictureView.GridImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type bound lets one binder serve ScoopAddPictureActivity or any subclass, writing straight
 * into its package-visible view fields.
 */
public class ScoopAddPictureActivity_ViewBinding<T extends ScoopAddPictureActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public ScoopAddPictureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to have the given class. A
    // missing view or wrong type fails here with a message naming the field, so layout and field
    // types must match.
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.scoop_picture, "field 'mGridView'", GridImageView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_images, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.room_view, "field 'mRootLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the null check and every write below use one reference.
    T target = this.target;
    // A second unbind call reaches this throw, because the last step below sets target to null.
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
    target.mContentRecyclerView = null;
    target.mRootLayout = null;
    target.title = null;
    target.columnTitle = null;
    target.scoopContentTitle = null;
    target.layoutOne = null;

    // Dropping the reference releases the activity and arms the guard above against a repeat call.
    this.target = null;
  }
}
