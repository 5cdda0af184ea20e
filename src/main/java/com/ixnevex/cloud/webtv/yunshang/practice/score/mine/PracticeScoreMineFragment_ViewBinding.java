/*
 * Binds PracticeScoreMineFragment's layout. Each bound field gets its view from source, cast to
 * the field's declared type. Eight clickable views share the same debouncing listener body, which
 * forwards the tapped view to onViewClicked so the fragment can switch on its id. The clickable
 * views are also kept in private fields, so unbind can detach their listeners. unbind nulls both
 * the fragment's fields and these references, and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreMineFragment_ViewBinding<T extends PracticeScoreMineFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses it as its already-cleared check.
     */
    protected T target;

    /**
     * Kept separately from the fragment's fields because score_act and score_order have no field
     * there, and the fragment's fields are nulled before the listeners are removed.
     */
    private View headIconView;
    private View scoreServiceTeamView;
    private View scoreUploadView;
    private View scoreExchangeView;
    private View scoreIntegralView;
    private View scoreRankView;
    private View scoreActView;
    private View scoreOrderView;

    @UiThread
    public PracticeScoreMineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class. The quoted string only names the field in that error.
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        View view;
        // The view is found once and then cast, so the same instance serves both as the headIcon
        // field and as the click source.
        view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
        target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        headIconView = view;
        // ButterKnife's debouncing listener drops a click that comes while an earlier click from
        // any such listener is still pending, so quick double taps do not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
        target.yearScore = Utils.findRequiredViewAsType(source, R.id.year_score, "field 'yearScore'", TextView.class);
        target.rankScore = Utils.findRequiredViewAsType(source, R.id.rank_score, "field 'rankScore'", TextView.class);
        target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", TextView.class);
        target.identityTag = Utils.findRequiredViewAsType(source, R.id.identity_tag, "field 'identityTag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.score_service_team, "field 'scoreServiceTeam' and method 'onViewClicked'");
        target.scoreServiceTeam = Utils.castView(view, R.id.score_service_team, "field 'scoreServiceTeam'", TextView.class);
        scoreServiceTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Dividers are plain View fields, so they need no cast. updateIdentityView only toggles
        // their visibility.
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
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
        target.divider5 = Utils.findRequiredView(source, R.id.divider5, "field 'divider5'");
        view = Utils.findRequiredView(source, R.id.score_integral, "field 'scoreIntegral' and method 'onViewClicked'");
        target.scoreIntegral = Utils.castView(view, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
        scoreIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.divider6 = Utils.findRequiredView(source, R.id.divider6, "field 'divider6'");
        view = Utils.findRequiredView(source, R.id.score_rank, "field 'scoreRank' and method 'onViewClicked'");
        target.scoreRank = Utils.castView(view, R.id.score_rank, "field 'scoreRank'", RelativeLayout.class);
        scoreRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // score_act and score_order get listeners only. The fragment never hides them, so they are
        // tappable for every identity.
        view = Utils.findRequiredView(source, R.id.score_act, "method 'onViewClicked'");
        scoreActView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_order, "method 'onViewClicked'");
        scoreOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails at this point, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the fragment's view fields are null, so code such as updateIdentityView or
        // showVolunteerDetail must not run on this fragment after unbind.
        target.loadMask = null;
        target.headIcon = null;
        target.nickName = null;
        target.totalScore = null;
        target.yearScore = null;
        target.rankScore = null;
        target.captainTag = null;
        target.identityTag = null;
        target.scoreServiceTeam = null;
        target.divider1 = null;
        target.scoreUpload = null;
        target.divider3 = null;
        target.scoreExchange = null;
        target.divider5 = null;
        target.scoreIntegral = null;
        target.divider6 = null;
        target.scoreRank = null;

        // Each listener is removed before its reference is dropped, so the released views no
        // longer call into the fragment.
        headIconView.setOnClickListener(null);
        headIconView = null;
        scoreServiceTeamView.setOnClickListener(null);
        scoreServiceTeamView = null;
        scoreUploadView.setOnClickListener(null);
        scoreUploadView = null;
        scoreExchangeView.setOnClickListener(null);
        scoreExchangeView = null;
        scoreIntegralView.setOnClickListener(null);
        scoreIntegralView = null;
        scoreRankView.setOnClickListener(null);
        scoreRankView = null;
        scoreActView.setOnClickListener(null);
        scoreActView = null;
        scoreOrderView.setOnClickListener(null);
        scoreOrderView = null;

        // Cleared last; a later unbind call then trips the guard at the top.
        this.target = null;
    }
}
