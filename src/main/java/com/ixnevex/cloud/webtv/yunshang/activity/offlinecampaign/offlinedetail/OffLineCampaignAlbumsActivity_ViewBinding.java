/*
 * Binds the album screen's title, grid and loading mask into the activity's fields by resource id
 * and type, and nulls them on unbind. unbind can be called once only: afterwards the stored target
 * is null and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * @描述 活动相册列表
 */
public class OffLineCampaignAlbumsActivity_ViewBinding<T extends OffLineCampaignAlbumsActivity>
    implements Unbinder {
  protected T target;

  @UiThread public OffLineCampaignAlbumsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.offlineAlbumsTitlebar =
        Utils.findRequiredViewAsType(source, R.id.title, "field 'offlineAlbumsTitlebar'",
            TextView.class);
    target.offlineAlbumsRec = Utils.findRequiredViewAsType(source, R.id.offline_albums_rec,
        "field 'offlineAlbumsRec'", RecyclerView.class);
    target.offlineAlbumsLoadmask =
        Utils.findRequiredViewAsType(source, R.id.offline_albums_loadmask,
            "field 'offlineAlbumsLoadmask'", LoadingLayout.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offlineAlbumsTitlebar = null;
    target.offlineAlbumsRec = null;
    target.offlineAlbumsLoadmask = null;

    this.target = null;
  }
}
