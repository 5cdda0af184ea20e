/*
 * Assigns PoliticianFragment's tab layout, vertical pager and loading layout from the given root
 * view. findRequiredViewAsType fails if an id is missing or has another view type. unbind sets the
 * three fields back to null.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class PoliticianFragment_ViewBinding<T extends PoliticianFragment> implements Unbinder {

    protected T target;

    @UiThread
    public PoliticianFragment_ViewBinding(T target, View view) {
        this.target = target;

        // The fragment's listeners and showData read these fields, so binding must happen before
        // loadData runs; onCreateView binds first.
        target.tablayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
        target.verticalViewPager = Utils.findRequiredViewAsType(view, R.id.verticalviewpager, "field 'verticalViewPager'", VerticalViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(view, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @CallSuper @Override
    public void unbind() {
        T target = this.target;
        // Once target has been cleared, a repeated unbind throws instead of passing silently.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tablayout = null;
        target.verticalViewPager = null;
        target.loadMask = null;

        this.target = null;
    }
}
