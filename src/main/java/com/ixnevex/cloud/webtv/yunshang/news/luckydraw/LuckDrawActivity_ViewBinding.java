/*
 * Binds and releases the six annotated views of LuckDrawActivity. The constructor looks up each id
 * in source and assigns the view to the matching field, and unbind sets those fields to null so
 * the activity no longer holds the views.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawActivity_ViewBinding<T extends LuckDrawActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LuckDrawActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has a
        // different type, so any layout change must keep these ids and classes.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.back = null;
        target.shareBtn = null;
        target.mTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.loadMask = null;


        this.target = null;
    }
}
