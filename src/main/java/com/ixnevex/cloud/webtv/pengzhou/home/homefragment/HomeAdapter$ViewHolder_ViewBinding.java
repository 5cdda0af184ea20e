/*
 * Fills the eight view fields of a HomeAdapter.ViewHolder, which holds the image, video badge,
 * frame, title, comment, praise, layout and date views of a normal news row, from the inflated row
 * view, and nulls them in unbind. Every id must exist in the row with the stated class or the
 * lookup fails when binding, naming the field. Unbind is allowed once per binding.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class HomeAdapter$ViewHolder_ViewBinding<T extends HomeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemNewsIv = Utils.findRequiredViewAsType(source, R.id.item_news_iv, "field 'itemNewsIv'", ImageView.class);
        // itemVideoLogo is the badge that getView shows for video rows and hides for normal rows.
        target.itemVideoLogo = Utils.findRequiredViewAsType(source, R.id.item_video_logo, "field 'itemVideoLogo'", ImageView.class);
        target.itemNewsFl = Utils.findRequiredViewAsType(source, R.id.item_news_fl, "field 'itemNewsFl'", FrameLayout.class);
        target.itemNewsHottitleTv = Utils.findRequiredViewAsType(source, R.id.item_news_hottitle_tv, "field 'itemNewsHottitleTv'", TextView.class);
        target.itemNewsComment = Utils.findRequiredViewAsType(source, R.id.item_news_comment, "field 'itemNewsComment'", TextView.class);
        target.itemNewsPraise = Utils.findRequiredViewAsType(source, R.id.item_news_praise, "field 'itemNewsPraise'", TextView.class);
        target.commentPraiseLl = Utils.findRequiredViewAsType(source, R.id.comment_praise_ll, "field 'commentPraiseLl'", LinearLayout.class);
        target.itemNewsPublishdateTv = Utils.findRequiredViewAsType(source, R.id.item_news_publishdate_tv, "field 'itemNewsPublishdateTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the target was already dropped at the end of the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemNewsIv = null;
        target.itemVideoLogo = null;
        target.itemNewsFl = null;
        target.itemNewsHottitleTv = null;
        target.itemNewsComment = null;
        target.itemNewsPraise = null;
        target.commentPraiseLl = null;
        target.itemNewsPublishdateTv = null;

        // Clearing the reference last releases the holder and marks the binding as used up.
        this.target = null;
    }
}
