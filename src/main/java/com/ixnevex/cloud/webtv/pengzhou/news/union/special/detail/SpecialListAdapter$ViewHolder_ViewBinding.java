/*
 * Binds and unbinds the seven views of a SpecialListAdapter.ViewHolder, in the form ButterKnife
 * generates. The constructor looks up each view by id inside the inflated row and assigns it to
 * the matching holder field. unbind clears those fields and the stored target, so it can succeed
 * only once per binding.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class SpecialListAdapter$ViewHolder_ViewBinding<T extends SpecialListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the source layout or the view is
    // not of the stated class; the quoted field name is used in that error.
    target.itemTitlename = Utils.findRequiredViewAsType(source, R.id.item_titlename, "field 'itemTitlename'", TextView.class);
    target.itemCurrent = Utils.findRequiredViewAsType(source, R.id.item_current, "field 'itemCurrent'", TextView.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", TextView.class);
    target.itemTag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'itemTag'", LinearLayout.class);
    target.itemMore = Utils.findRequiredViewAsType(source, R.id.item_more, "field 'itemMore'", TextView.class);
    target.itemTitleLayout = Utils.findRequiredViewAsType(source, R.id.item_title_layout, "field 'itemTitleLayout'", RelativeLayout.class);
    target.itemSpecialList = Utils.findRequiredViewAsType(source, R.id.item_special_list, "field 'itemSpecialList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTitlename = null;
    target.itemCurrent = null;
    target.itemTotal = null;
    target.itemTag = null;
    target.itemMore = null;
    target.itemTitleLayout = null;
    target.itemSpecialList = null;

    this.target = null;
  }
}
