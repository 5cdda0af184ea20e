/*
 * Binds the detail activity's twelve view fields from its content view. Clicks on exchange_btn and
 * back_btn go to the single onViewClicked(View), which switches on the view id. Both clickable
 * views are also kept in private fields so unbind can remove their listeners. unbind then sets
 * every bound field on the activity and the target itself to null, and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreShopDetailActivity_ViewBinding<T extends PracticeScoreShopDetailActivity> implements
        Unbinder {
    protected T target;

    private View exchangeBtnView;
    private View backBtnView;

    @UiThread
    public PracticeScoreShopDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if its id is absent or the view has another type, and
        // the message names the field so the failing binding is clear.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ResizableImageView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.exchangeNum = Utils.findRequiredViewAsType(source,
                R.id.exchange_num, "field 'exchangeNum'", TextView.class);
        target.stockNum = Utils.findRequiredViewAsType(source, R.id.stock_num, "field 'stockNum'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source,
                R.id.recycle_view, "field 'recycleView'",
                RecyclerView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source,
                R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // exchange_btn is both a field and a click target, so it is looked up once with
        // findRequiredView and then cast to TextView with castView, with no second lookup.
        view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'exchangeBtn' and method 'onViewClicked'");
        target.exchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'exchangeBtn'", TextView.class);
        exchangeBtnView = view;
        // Passing v on lets onViewClicked tell the two buttons apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        // back_btn has no field on the activity, so its View is kept only in backBtnView, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.cover = null;
        target.score = null;
        target.exchangeNum = null;
        target.stockNum = null;
        target.name = null;
        target.address = null;
        target.phone = null;
        target.recycleView = null;
        target.detailLayout = null;
        target.loadMask = null;
        target.exchangeBtn = null;
        target.summary = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners, which capture target.
        exchangeBtnView.setOnClickListener(null);
        exchangeBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
