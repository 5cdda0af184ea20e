/*
 * Connects SearchGoodsActivity to its layout by finding each required view in the source view and
 * storing it in the activity's fields. It also routes clicks on the search and clear buttons to
 * onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SearchGoodsActivity_ViewBinding<T extends SearchGoodsActivity> implements Unbinder
{
    protected T target;

    private View viewGoSearch;

    private View viewClearText;

    @UiThread
    public SearchGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
        target.mSearchbarlayout = Utils.findRequiredViewAsType(source, R.id.searchbarlayout, "field 'mSearchbarlayout'", RelativeLayout.class);

        target.mSecTabLayout = Utils.findRequiredViewAsType(source, R.id.sec_tabLayout, "field 'mSecTabLayout'", SlidingTabLayout.class);
        target.mSecShopViewPager = Utils.findRequiredViewAsType(source, R.id.sec_shop_viewPager, "field 'mSecShopViewPager'", ViewPager.class);
        View view;
        // The button views are kept in fields so that unbind can detach their listeners later.
        view = Utils.findRequiredView(source, R.id.go_search, "method 'onViewClicked'");
        viewGoSearch = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cleartext, "method 'onViewClicked'");
        viewClearText = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mSearchEdit = null;
        target.mSearchbarlayout = null;
        target.mSecTabLayout = null;
        target.mSecShopViewPager = null;

        // Removing the listeners stops later clicks from reaching an activity whose view fields
        // are now null.
        viewGoSearch.setOnClickListener(null);
        viewGoSearch = null;
        viewClearText.setOnClickListener(null);
        viewClearText = null;

        this.target = null;
    }
}
