/*
 * Butter Knife binding that looks up the fragment's tab layout, pager and loading mask in the
 * inflated root and assigns them to its fields; unbind clears them again.
 */
package com.ixnevex.cloud.webtv.yunshang.live;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class QCYLiveListFragment_ViewBinding<T extends QCYLiveListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QCYLiveListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or belongs to another view type, so the layout
        // must declare all three views.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.loadMask = null;

        this.target = null;
    }
}
