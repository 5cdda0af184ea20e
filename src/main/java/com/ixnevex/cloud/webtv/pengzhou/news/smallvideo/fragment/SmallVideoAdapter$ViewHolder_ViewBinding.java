/*
 * Attaches each view field of a SmallVideoAdapter.ViewHolder to the matching child of an inflated
 * row, and later clears those fields. The constructor looks up eleven views by resource id in the
 * source view and stores them on the holder. unbind sets the same eleven fields back to null and
 * drops the holder reference, so it can succeed only once per binding.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class SmallVideoAdapter$ViewHolder_ViewBinding<T extends SmallVideoAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the holder being filled. It stays set until unbind runs, and a null value is what
   * marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public SmallVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view is not of the given class. The row layout must therefore contain every one of
    // these ids with these widget types.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.itemPlaynum = Utils.findRequiredViewAsType(source, R.id.item_playnum, "field 'itemPlaynum'", TextView.class);
    target.itemPlaytime = Utils.findRequiredViewAsType(source, R.id.item_playtime, "field 'itemPlaytime'", TextView.class);
    target.itemShare = Utils.findRequiredViewAsType(source, R.id.item_share, "field 'itemShare'", TextView.class);
    target.itemTagOne = Utils.findRequiredViewAsType(source, R.id.item_tag_one, "field 'itemTagOne'", TextView.class);
    target.itemTagTwo = Utils.findRequiredViewAsType(source, R.id.item_tag_two, "field 'itemTagTwo'", TextView.class);
    target.itemTagThree = Utils.findRequiredViewAsType(source, R.id.item_tag_three, "field 'itemTagThree'", TextView.class);
    target.itemTagFour = Utils.findRequiredViewAsType(source, R.id.item_tag_four, "field 'itemTagFour'", TextView.class);
    target.itemTagFive = Utils.findRequiredViewAsType(source, R.id.item_tag_five, "field 'itemTagFive'", TextView.class);
    target.itemTagLayout = Utils.findRequiredViewAsType(source, R.id.item_tag_layout, "field 'itemTagLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call ended by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTitle = null;
    target.itemIcon = null;
    target.itemPlaynum = null;
    target.itemPlaytime = null;
    target.itemShare = null;
    target.itemTagOne = null;
    target.itemTagTwo = null;
    target.itemTagThree = null;
    target.itemTagFour = null;
    target.itemTagFive = null;
    target.itemTagLayout = null;

    // Clearing the reference as the last step is what lets the null check above catch a repeated
    // call.
    this.target = null;
  }
}
