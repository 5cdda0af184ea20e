/*
 * Fills PoliticianDetailActivity's view fields by looking up each required view in source by id
 * and casting it to the field's type, so those fields cannot be private. The back button also gets
 * a click listener that calls onViewClicked. unbind reverses all of this and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PoliticianDetailActivity_ViewBinding<T extends PoliticianDetailActivity> implements Unbinder {
    protected T target;

    private View btnErrorBackView;

    @UiThread
    public PoliticianDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type. A
        // layout that drops one of these ids therefore fails at bind time, not later with a null
        // field.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_error_back, "field 'btnErrorBack' and method 'onViewClicked'");
        target.btnErrorBack = Utils.castView(view, R.id.btn_error_back, "field 'btnErrorBack'", ImageView.class);
        // The view is kept so that unbind can remove its listener after the target's field has
        // been cleared.
        btnErrorBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a burst of taps calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cover = null;
        target.name = null;
        target.position = null;
        target.content = null;
        target.title = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.loadMask = null;
        target.btnErrorBack = null;

        // Removing the listener drops its reference to the target, so the view no longer holds the
        // activity.
        btnErrorBackView.setOnClickListener(null);
        btnErrorBackView = null;

        this.target = null;
    }
}
