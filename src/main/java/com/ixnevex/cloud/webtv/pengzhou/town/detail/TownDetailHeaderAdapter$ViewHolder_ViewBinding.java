/*
 * Attaches the image and title views of a town header cell to its holder's fields, and on unbind
 * nulls both fields and drops the holder. The constructor's required lookups fail on a layout
 * missing either id. Calling unbind twice throws because the holder is already cleared.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.RoundCornerImageView;

public class TownDetailHeaderAdapter$ViewHolder_ViewBinding<T extends TownDetailHeaderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TownDetailHeaderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgItemTownDetail = Utils.findRequiredViewAsType(source, R.id.img_item_town_detail, "field 'imgItemTownDetail'", RoundCornerImageView.class);
    target.titleItemTownDetail = Utils.findRequiredViewAsType(source, R.id.title_item_town_detail, "field 'titleItemTownDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgItemTownDetail = null;
    target.titleItemTownDetail = null;

    this.target = null;
  }
}
