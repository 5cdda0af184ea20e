/*
 * ButterKnife view binding for NinePhotoLuckDrawActivity: the constructor assigns the toolbar, web
 * container, loading layout and title fields from the root view, and unbind sets them back to
 * null.
 */
package com.ixnevex.cloud.webtv.yunshang.user.luckdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NinePhotoLuckDrawActivity_ViewBinding<T extends NinePhotoLuckDrawActivity> implements Unbinder {
    protected T target;

    /**
     * Each field is looked up by id and cast to its declared type; a missing or mismatched view
     * raises an error that names the field.
     */
    @UiThread
    public NinePhotoLuckDrawActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.advToolbar = Utils.findRequiredViewAsType(source, R.id.adv_toolbar, "field 'advToolbar'", Toolbar.class);
        target.advWebLayout = Utils.findRequiredViewAsType(source, R.id.adv_web_layout, "field 'advWebLayout'", LinearLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    /**
     * Clears the four view fields and then the target, so a second call throws
     * IllegalStateException instead of clearing twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.advToolbar = null;
        target.advWebLayout = null;
        target.loadMask = null;
        target.title = null;

        this.target = null;
    }
}
