/*
 * Connects PracticeCenterActivity to its layout: each bound field gets the view found by id and
 * cast to the field's type, and each clickable id gets a debouncing listener that forwards to
 * onViewClicked. The constructor does every lookup at once, so a layout that lacks any required id
 * fails while binding rather than on first use. Clickable views are also kept in private fields so
 * that unbind can detach their listeners. unbind then nulls the activity's fields, and a second
 * call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Typed on T extends PracticeCenterActivity so that the same binding serves that activity or a
 * subclass; the activity fields it assigns must stay non-private for these assignments to compile.
 */
public class PracticeCenterActivity_ViewBinding<T extends PracticeCenterActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses a null here to detect a repeated call.
     */
    protected T target;

    /**
     * This and the other View fields keep each clickable view only so that unbind can remove its
     * listener; nothing else reads them.
     */
    private View headIconView;

    private View volLvTagView;

    private View scoreActView;

    private View scoreUploadView;

    private View scoreExchangeView;

    private View scoreIntegralView;

    private View backBtnView;

    private View becomeBtnView;

    private View shopBtnView;

    private View scoreServiceTeamView;

    private View rankLayoutView;

    private View actLayoutView;

    private View timeLayoutView;

    private View myOrderView;

    @UiThread
    public PracticeCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found with findRequiredView, cast
        // separately and saved for unbind; the description names both the field and the method, so
        // a missing id reports both.
        view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
        target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", ImageView.class);
        headIconView = view;
        // The listener passes the clicked view to onViewClicked, which switches on its id; the
        // debouncing base drops a second click that arrives before the main thread has finished
        // with the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // call.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", ImageView.class);
        target.volTag = Utils.findRequiredViewAsType(source, R.id.vol_tag, "field 'volTag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.vol_level_tag, "field 'volLvTag' and method 'onViewClicked'");
        target.volLvTag = Utils.castView(view, R.id.vol_level_tag, "field 'volLvTag'", ImageView.class);
        volLvTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.actNum = Utils.findRequiredViewAsType(source, R.id.act_num, "field 'actNum'", TextView.class);
        target.serviceDuration = Utils.findRequiredViewAsType(source, R.id.service_duration, "field 'serviceDuration'", TextView.class);
        target.scoreRank = Utils.findRequiredViewAsType(source, R.id.score_rank, "field 'scoreRank'", TextView.class);
        target.volInfoLayout = Utils.findRequiredViewAsType(source, R.id.vol_info_layout, "field 'volInfoLayout'", RelativeLayout.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        // Dividers are typed as plain View, so no cast is needed.
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
        view = Utils.findRequiredView(source, R.id.score_act, "field 'scoreAct' and method 'onViewClicked'");
        target.scoreAct = Utils.castView(view, R.id.score_act, "field 'scoreAct'", TextView.class);
        scoreActView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
        view = Utils.findRequiredView(source, R.id.score_upload, "field 'scoreUpload' and method 'onViewClicked'");
        target.scoreUpload = Utils.castView(view, R.id.score_upload, "field 'scoreUpload'", TextView.class);
        scoreUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
        view = Utils.findRequiredView(source, R.id.score_exchange, "field 'scoreExchange' and method 'onViewClicked'");
        target.scoreExchange = Utils.castView(view, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
        scoreExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.divider35 = Utils.findRequiredView(source, R.id.divider35, "field 'divider35'");
        view = Utils.findRequiredView(source, R.id.score_integral, "field 'scoreIntegral' and method 'onViewClicked'");
        target.scoreIntegral = Utils.castView(view, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
        scoreIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scoreYear = Utils.findRequiredViewAsType(source, R.id.score_year, "field 'scoreYear'", TextView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // From back_btn onward, the ids are click targets only, with no activity field; the
        // description names just the method, and the view is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
        becomeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_btn, "method 'onViewClicked'");
        shopBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_service_team, "method 'onViewClicked'");
        scoreServiceTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rank_layout, "method 'onViewClicked'");
        rankLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_layout, "method 'onViewClicked'");
        actLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_layout, "method 'onViewClicked'");
        timeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
        myOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing it, so the rest of the method can still reach
        // the activity while a repeated call throws at the check.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree; a later call
        // on any of these fields in the activity throws NullPointerException.
        target.headIcon = null;
        target.name = null;
        target.captainTag = null;
        target.volTag = null;
        target.volLvTag = null;
        target.actNum = null;
        target.serviceDuration = null;
        target.scoreRank = null;
        target.volInfoLayout = null;
        target.score = null;
        target.scoreLayout = null;
        target.bottomLayout = null;
        target.divider1 = null;
        target.scoreAct = null;
        target.divider2 = null;
        target.scoreUpload = null;
        target.divider3 = null;
        target.scoreExchange = null;
        target.divider35 = null;
        target.scoreIntegral = null;
        target.scoreYear = null;
        target.loadMask = null;

        // Each listener captures target, so removing the listeners stops the views from keeping
        // the activity reachable after unbind.
        headIconView.setOnClickListener(null);
        headIconView = null;
        volLvTagView.setOnClickListener(null);
        volLvTagView = null;
        scoreActView.setOnClickListener(null);
        scoreActView = null;
        scoreUploadView.setOnClickListener(null);
        scoreUploadView = null;
        scoreExchangeView.setOnClickListener(null);
        scoreExchangeView = null;
        scoreIntegralView.setOnClickListener(null);
        scoreIntegralView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        becomeBtnView.setOnClickListener(null);
        becomeBtnView = null;
        shopBtnView.setOnClickListener(null);
        shopBtnView = null;
        scoreServiceTeamView.setOnClickListener(null);
        scoreServiceTeamView = null;
        rankLayoutView.setOnClickListener(null);
        rankLayoutView = null;
        actLayoutView.setOnClickListener(null);
        actLayoutView = null;
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
        myOrderView.setOnClickListener(null);
        myOrderView = null;
    }
}
