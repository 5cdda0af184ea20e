/*
 * Binds the four text views of a HomeAdapter.NoImgViewHolder from an inflated no-image row and
 * clears them again on unbind. The constructor runs on the UI thread with a row that must contain
 * every listed id, and unbind may be called only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class HomeAdapter$NoImgViewHolder_ViewBinding<T extends HomeAdapter.NoImgViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeAdapter$NoImgViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's required-view lookup fails with an error naming the quoted field if the
        // id is missing or the view is not a TextView.
        target.itemNoimgTitle = Utils.findRequiredViewAsType(source, R.id.item_noimg_title, "field 'itemNoimgTitle'", TextView.class);
        target.itemNoimgScan = Utils.findRequiredViewAsType(source, R.id.item_noimg_scan, "field 'itemNoimgScan'", TextView.class);
        target.itemNoimgOrigin = Utils.findRequiredViewAsType(source, R.id.item_noimg_origin, "field 'itemNoimgOrigin'", TextView.class);
        target.itemNoimgPublishdate = Utils.findRequiredViewAsType(source, R.id.item_noimg_publishdate, "field 'itemNoimgPublishdate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds the target already cleared and throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemNoimgTitle = null;
        target.itemNoimgScan = null;
        target.itemNoimgOrigin = null;
        target.itemNoimgPublishdate = null;

        this.target = null;
    }
}
