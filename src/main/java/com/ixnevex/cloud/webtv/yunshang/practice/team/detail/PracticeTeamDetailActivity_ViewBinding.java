/*
 * Connects the activity's layout to its view fields and sends four views' clicks to onViewClicked;
 * ButterKnife.bind in the activity's onCreate finds it by its _ViewBinding name. The constructor
 * looks up every id through ButterKnife's required-view helpers, so a missing id or a wrong widget
 * type fails at bind time with the quoted field name. unbind reverses all of this: it clears the
 * fields, removes the click listeners and marks the binding cleared, so it can succeed only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTeamDetailActivity_ViewBinding<T extends PracticeTeamDetailActivity> implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    protected T target;

    /**
     * Each clickable view is kept in its own field so unbind can remove its listener later.
     */
    private View viewVolunteerListLayout;

    private View viewMore;

    private View viewBtnErrorBack;

    private View viewBecomeBtn;

    @UiThread
    public PracticeTeamDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup takes a description string that ButterKnife puts in its exception when the
        // view is missing or has another type.
        target.volNum = Utils.findRequiredViewAsType(source, R.id.vol_num, "field 'volNum'", TextView.class);
        target.actTimes = Utils.findRequiredViewAsType(source, R.id.act_times, "field 'actTimes'", TextView.class);
        target.actDuration = Utils.findRequiredViewAsType(source, R.id.act_duration, "field 'actDuration'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        target.introductionLayout = Utils.findRequiredViewAsType(source, R.id.introduction_layout, "field 'introductionLayout'", CardView.class);
        target.volunteerList = Utils.findRequiredViewAsType(source, R.id.volunteer_list, "field 'volunteerList'", TextView.class);
        // A view that is both a field and a click source is looked up once as a plain View, then
        // cast. The field and the listener therefore share one instance, and the description names
        // both uses.
        view = Utils.findRequiredView(source, R.id.volunteer_list_layout, "field 'volunteerListLayout' and method 'onViewClicked'");
        target.volunteerListLayout = Utils.castView(view, R.id.volunteer_list_layout, "field 'volunteerListLayout'", CardView.class);
        viewVolunteerListLayout = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_error_back, "field 'btnErrorBack' and method 'onViewClicked'");
        target.btnErrorBack = Utils.castView(view, R.id.btn_error_back, "field 'btnErrorBack'", ImageView.class);
        viewBtnErrorBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        // become_btn has no field in the activity, only a click, so this reference exists just for
        // unbind.
        view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
        viewBecomeBtn = view;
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
        // A second unbind call throws IllegalStateException.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields lets the activity let go of the views after unbinding.
        target.volNum = null;
        target.actTimes = null;
        target.actDuration = null;
        target.score = null;
        target.summary = null;
        target.introductionLayout = null;
        target.volunteerList = null;
        target.volunteerListLayout = null;
        target.more = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.loadMask = null;
        target.btnErrorBack = null;
        target.bottomLayout = null;
        target.name = null;
        target.mTitle = null;
        target.appBar = null;
        // The anonymous listeners hold target, so removing them stops the views from keeping the
        // activity reachable.
        viewVolunteerListLayout.setOnClickListener(null);
        viewVolunteerListLayout = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBtnErrorBack.setOnClickListener(null);
        viewBtnErrorBack = null;
        viewBecomeBtn.setOnClickListener(null);
        viewBecomeBtn = null;

        // Cleared last, so the null check above rejects any later call.
        this.target = null;
    }
}
