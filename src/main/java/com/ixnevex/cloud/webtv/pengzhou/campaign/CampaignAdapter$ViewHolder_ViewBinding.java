/*
 * Fills the three views of a campaign row into a CampaignAdapter.ViewHolder and clears them again.
 * Each id is looked up in the row view and cast to the field's type; unbind nulls the fields and
 * the target, so it works only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.ItemActivityStateBar;

public class CampaignAdapter$ViewHolder_ViewBinding<T extends CampaignAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CampaignAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or mismatched view type throws an exception naming the field; the holder's
    // fields must stay non-private to be assigned here.
    target.itemActivityTitlename = Utils.findRequiredViewAsType(source, R.id.item_activity_titlename, "field 'itemActivityTitlename'", TextView.class);
    target.itemActivityIcon = Utils.findRequiredViewAsType(source, R.id.item_activity_icon, "field 'itemActivityIcon'", ImageView.class);
    target.itemActivityIncludeState = Utils.findRequiredViewAsType(source, R.id.item_activity_includeState, "field 'itemActivityIncludeState'", ItemActivityStateBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemActivityTitlename = null;
    target.itemActivityIcon = null;
    target.itemActivityIncludeState = null;

    this.target = null;
  }
}
