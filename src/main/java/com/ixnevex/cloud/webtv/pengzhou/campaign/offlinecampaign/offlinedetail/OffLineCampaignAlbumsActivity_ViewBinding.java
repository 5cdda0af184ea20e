/*
 * ButterKnife view binding for OffLineCampaignAlbumsActivity: the constructor finds the title bar,
 * RecyclerView and loading mask in the source view and writes them into the activity's fields, and
 * unbind clears them again.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class OffLineCampaignAlbumsActivity_ViewBinding<T extends OffLineCampaignAlbumsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OffLineCampaignAlbumsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, throws instead of leaving
    // the field null.
    target.offlineAlbumsTitlebar = Utils.findRequiredViewAsType(source, R.id.offline_albums_titlebar, "field 'offlineAlbumsTitlebar'", TitlebarView.class);
    target.offlineAlbumsRec = Utils.findRequiredViewAsType(source, R.id.offline_albums_rec, "field 'offlineAlbumsRec'", RecyclerView.class);
    target.offlineAlbumsLoadmask = Utils.findRequiredViewAsType(source, R.id.offline_albums_loadmask, "field 'offlineAlbumsLoadmask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offlineAlbumsTitlebar = null;
    target.offlineAlbumsRec = null;
    target.offlineAlbumsLoadmask = null;

    this.target = null;
  }
}
