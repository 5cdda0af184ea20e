/*
 * Binds TitleNewsFragment's six view fields by id from the inflated layout and clears them again
 * on unbind. The constructor runs when ButterKnife.bind is called in onCreateView, so the fields
 * are set before loadIfVisible uses them.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.titlenews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

public class TitleNewsFragment_ViewBinding<T extends TitleNewsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TitleNewsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when an id is missing or of
        // another type. A layout change therefore surfaces at bind time rather than later.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
        target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because target is nulled at the end
        // of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.shareBtn = null;
        target.mTitle = null;
        target.barlayout = null;
        target.webLayout = null;
        target.loadMask = null;

        this.target = null;
    }
}
