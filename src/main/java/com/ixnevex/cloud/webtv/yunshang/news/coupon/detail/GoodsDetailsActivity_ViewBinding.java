/*
 * Connects GoodsDetailsActivity's annotated fields to the views of a given layout and sends clicks
 * on four views to its onViewClicked. The constructor looks up each view by ID, requires it to
 * exist, checks its type and stores it into the activity. The four clickable views are also kept
 * here so unbind can detach their listeners. unbind undoes all of this once: it nulls every view
 * field on the activity, clears the listeners and drops the target, and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * T may be GoodsDetailsActivity or a subclass, so subclasses keep these bindings.
 */
public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can remove the click listener; the cover image is both a bound field and
     * a click target.
     */
    private View goodsCoverImageView;
    private View bugBtnView;
    private View noQuanBtnView;
    private View shareBtnView;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws if the ID is missing from the layout; the text names the field
        // and method so the failure says which binding broke.
        View goodsCoverImage = Utils.findRequiredView(source, R.id.goods_cover_image, "field 'mGoodsCoverImage' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before it is assigned.
        target.mGoodsCoverImage = Utils.castView(goodsCoverImage, R.id.goods_cover_image, "field 'mGoodsCoverImage'", ImageView.class);
        goodsCoverImageView = goodsCoverImage;
        // The debouncing listener drops a click on any of these views that arrives before the
        // previous one has been handled, so a double tap cannot open a link twice.
        goodsCoverImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }

        });

        // These views are only assigned to fields; lookup and type check happen in one call, and
        // none of them get a click listener.
        target.mQuanPreText = Utils.findRequiredViewAsType(source, R.id.quan_pre_text, "field 'mQuanPreText'", TextView.class);
        target.mGoodsPreText = Utils.findRequiredViewAsType(source, R.id.goods_pre_text, "field 'mGoodsPreText'", TextView.class);
        target.mQuanText = Utils.findRequiredViewAsType(source, R.id.quan_text, "field 'mQuanText'", TextView.class);
        target.mGoodsDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.goods_details_refresh, "field 'mGoodsDetailsRefresh'", SmartRefreshLayout.class);
        target.mGoodsDetailsLoading = Utils.findRequiredViewAsType(source, R.id.goods_details_loading, "field 'mGoodsDetailsLoading'", LoadingLayout.class);
        target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mTodayBuyRecycler = Utils.findRequiredViewAsType(source, R.id.today_buy_recycler, "field 'mTodayBuyRecycler'", RecyclerView.class);
        target.mGoodsVolume = Utils.findRequiredViewAsType(source, R.id.goods_volume_text, "field 'mGoodsVolume'", TextView.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
        target.mBottomlPre = Utils.findRequiredViewAsType(source, R.id.bottom_lingqu_pre, "field 'mBottomlPre'", TextView.class);
        target.mBottomnoPre = Utils.findRequiredViewAsType(source, R.id.bottom_pre, "field 'mBottomnoPre'", TextView.class);
        target.mShipPic = Utils.findRequiredViewAsType(source, R.id.shop_pic, "field 'mShipPic'", ImageView.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
        target.mShopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'mShopType'", ImageView.class);
        target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
        target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
        target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
        // The buttons are bound only for their clicks, so they are kept here and never assigned to
        // the activity.
        View bugBtn = Utils.findRequiredView(source, R.id.bug_btn, "method 'onViewClicked'");
        bugBtnView = bugBtn;
        bugBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }

        });
        View noQuanBtn = Utils.findRequiredView(source, R.id.no_quan_btn, "method 'onViewClicked'");
        noQuanBtnView = noQuanBtn;
        noQuanBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }

        });
        View goodsDetailsShare = Utils.findRequiredView(source, R.id.goods_details_share, "method 'onViewClicked'");
        shareBtnView = goodsDetailsShare;
        goodsDetailsShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; repeating it is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets the activity stop holding its old layout.
        target.mGoodsCoverImage = null;
        target.mQuanPreText = null;
        target.mGoodsPreText = null;
        target.mQuanText = null;
        target.mGoodsDetailsRefresh = null;
        target.mGoodsDetailsLoading = null;
        target.mGoodsTitle = null;
        target.mWebView = null;
        target.mTodayBuyRecycler = null;
        target.mGoodsVolume = null;
        target.mCountdownView = null;
        target.mBottomlPre = null;
        target.mBottomnoPre = null;
        target.mShipPic = null;
        target.mShopName = null;
        target.mShopType = null;
        target.coinTimeView = null;
        target.coinLayout = null;
        target.nestedscrollview = null;
        // Each listener is detached before its reference is dropped, so the views no longer call
        // back into the activity.
        goodsCoverImageView.setOnClickListener(null);
        goodsCoverImageView = null;
        bugBtnView.setOnClickListener(null);
        bugBtnView = null;
        noQuanBtnView.setOnClickListener(null);
        noQuanBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        // The target is cleared last, which arms the guard above for any later call.
        this.target = null;
    }
}
