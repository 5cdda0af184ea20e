/*
 * Binds and releases GoodsHomeFragment's six view fields. The constructor looks each id up in the
 * inflated source view and assigns the result to the matching field on the target. unbind sets
 * those fields and the stored target back to null.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class GoodsHomeFragment_ViewBinding<T extends GoodsHomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, naming the quoted field. A layout change therefore fails here, not at
        // first use.
        target.mCouponHomeTab = Utils.findRequiredViewAsType(source, R.id.coupon_home_tab, "field 'mCouponHomeTab'", SlidingTabLayout.class);
        target.mCouponVp = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'mCouponVp'", HomeMainViewPager.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.coupon_home_loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSexSwitch = Utils.findRequiredViewAsType(source, R.id.sex_switch, "field 'mSexSwitch'", Switch.class);
        target.mGoodsSearch = Utils.findRequiredViewAsType(source, R.id.goods_search, "field 'mGoodsSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCouponHomeTab = null;
        target.mCouponVp = null;
        target.mLoadingLayout = null;
        target.mTitle = null;
        target.mSexSwitch = null;
        target.mGoodsSearch = null;

        this.target = null;
    }
}
