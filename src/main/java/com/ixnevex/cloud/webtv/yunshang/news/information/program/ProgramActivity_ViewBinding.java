/*
 * Connects a ProgramActivity to the views in its layout. The constructor finds each view in source
 * by id, checks it against the expected class, and stores it in the matching activity field.
 * unbind later clears those fields again. The activity may use its eight view fields only between
 * these two calls.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * target holds the activity from construction until unbind; a null target marks the binding as
 * already released.
 */
public class ProgramActivity_ViewBinding<T extends ProgramActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ProgramActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type, and the quoted field text
        // names the field in the failure message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.sectionGv = Utils.findRequiredViewAsType(source, R.id.section_gv, "field 'sectionGv'", MyGridView.class);
        target.newsGv = Utils.findRequiredViewAsType(source, R.id.news_gv, "field 'newsGv'", MyGridView.class);
        target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of clearing fields on an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.title = null;
        target.sectionGv = null;
        target.newsGv = null;
        target.newsLayout = null;
        target.scrollview = null;
        target.refresh = null;
        target.loadMask = null;
        target.backBtn = null;

        // Dropping the reference releases the activity and arms the check above for any later
        // call.
        this.target = null;
    }
}
