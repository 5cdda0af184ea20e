/*
 * Fills GoodsRankingActivity's four bound view fields by id from its content view and clears them
 * on unbind. A missing or wrongly typed view throws with the field name in the message, so the
 * layout set before ButterKnife.bind must hold rank_home_tab, rank_home_loading, ranking_vp and
 * goods_rank_title.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class GoodsRankingActivity_ViewBinding<T extends GoodsRankingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsRankingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRankHomeTab = Utils.findRequiredViewAsType(source, R.id.rank_home_tab, "field 'mRankHomeTab'", SlidingTabLayout.class);
        target.mRankHomeLoading = Utils.findRequiredViewAsType(source, R.id.rank_home_loading, "field 'mRankHomeLoading'", LoadingLayout.class);
        target.mRankingVp = Utils.findRequiredViewAsType(source, R.id.ranking_vp, "field 'mRankingVp'", HomeMainViewPager.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.goods_rank_title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRankHomeTab = null;
        target.mRankHomeLoading = null;
        target.mRankingVp = null;
        target.mTitle = null;

        this.target = null;
    }
}
