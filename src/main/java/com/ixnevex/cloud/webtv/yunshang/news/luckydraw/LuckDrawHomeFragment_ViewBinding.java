/*
 * Binds and releases the seven annotated views of LuckDrawHomeFragment. The constructor finds each
 * id inside the fragment's inflated root and assigns it to the matching field, and unbind sets all
 * of them back to null so the fragment no longer refers to the views.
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

public class LuckDrawHomeFragment_ViewBinding<T extends LuckDrawHomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LuckDrawHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or the view has a different
        // class.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // mTitleTop is declared as a plain View, so it uses findRequiredView, which does no type
        // check or cast.
        target.mTitleTop = Utils.findRequiredView(source, R.id.title_top, "field 'mTitleTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.back = null;
        target.shareBtn = null;
        target.mTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.loadMask = null;
        target.mTitleTop = null;


        this.target = null;
    }
}
