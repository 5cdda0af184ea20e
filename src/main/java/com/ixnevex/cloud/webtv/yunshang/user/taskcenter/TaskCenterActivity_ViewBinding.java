/*
 * Connects TaskCenterActivity's annotated fields to views inside the given source view and sends
 * sign-button clicks to onViewClicked; unbind undoes all of it. The constructor must find every
 * view in one pass. unbind may run only once, after which this object holds nothing. Every
 * assignment writes straight into the activity's fields, so those fields must stay visible within
 * this package.
 */
package com.ixnevex.cloud.webtv.yunshang.user.taskcenter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * T lets a subclass of TaskCenterActivity reuse this binding for the fields declared here.
 */
public class TaskCenterActivity_ViewBinding<T extends TaskCenterActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared last in unbind; a null value marks a finished unbind.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the click listener from the sign button.
     */
    private View signedBtnView;

    @UiThread
    public TaskCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the quoted field when the id is
        // missing from source or the view has another type. A layout change therefore surfaces at
        // bind time rather than as a later null.
        target.taskcenterTitle = Utils.findRequiredViewAsType(source, R.id.taskcenter_title, "field 'taskcenterTitle'", TextView.class);
        target.taskcenterToolbar = Utils.findRequiredViewAsType(source, R.id.taskcenter_toolbar, "field 'taskcenterToolbar'", Toolbar.class);
        target.taskcenterTipRule = Utils.findRequiredViewAsType(source, R.id.taskcenter_tip_rule, "field 'taskcenterTipRule'", TextView.class);
        // The sign button is looked up once and serves as both field and click source, which is
        // why the description names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.taskcenter_signed_btn, "field 'taskcenterSignedBtn' and method 'onViewClicked'");
        target.taskcenterSignedBtn = Utils.castView(view, R.id.taskcenter_signed_btn, "field 'taskcenterSignedBtn'", Button.class);
        signedBtnView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does
        // not call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.taskcenterContinuousDay = Utils.findRequiredViewAsType(source, R.id.taskcenter_continuous_day, "field 'taskcenterContinuousDay'", TextView.class);
        target.taskcenterSignedRecyclerview = Utils.findRequiredViewAsType(source, R.id.taskcenter_signed_recyclerview, "field 'taskcenterSignedRecyclerview'", RecyclerView.class);
        target.taskcenterHeadLayout = Utils.findRequiredViewAsType(source, R.id.taskcenter_head_layout, "field 'taskcenterHeadLayout'", ConstraintLayout.class);
        // The divider fields are typed plain View, so no cast is needed and only their presence is
        // checked.
        target.taskcenterDividerLine = Utils.findRequiredView(source, R.id.taskcenter_divider_line, "field 'taskcenterDividerLine'");
        target.taskcenterTipTitle = Utils.findRequiredViewAsType(source, R.id.taskcenter_tip_title, "field 'taskcenterTipTitle'", TextView.class);
        target.taskcenterDividerLine2 = Utils.findRequiredView(source, R.id.taskcenter_divider_line2, "field 'taskcenterDividerLine2'");
        target.taskcenterReadReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_read_reward, "field 'taskcenterReadReward'", TextView.class);
        target.taskcenterReadTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_read_tip_message, "field 'taskcenterReadTipMessage'", TextView.class);
        target.taskcenterLiveReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_live_reward, "field 'taskcenterLiveReward'", TextView.class);
        target.taskcenterLiveTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_live_tip_message, "field 'taskcenterLiveTipMessage'", TextView.class);
        target.taskcenterCommentReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_comment_reward, "field 'taskcenterCommentReward'", TextView.class);
        target.taskcenterCommentTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_comment_tip_message, "field 'taskcenterCommentTipMessage'", TextView.class);
        target.taskcenterShareReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_share_reward, "field 'taskcenterShareReward'", TextView.class);
        target.taskcenterShareTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_share_tip_message, "field 'taskcenterShareTipMessage'", TextView.class);
        target.taskcenterCircleReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_circle_reward, "field 'taskcenterCircleReward'", TextView.class);
        target.taskcenterCircleTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_circle_tip_message, "field 'taskcenterCircleTipMessage'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        target.taskcenterSignReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_sign_reward, "field 'taskcenterSignReward'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is cleared only at the end, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the activity's references into the view tree once unbound.
        target.taskcenterTitle = null;
        target.taskcenterToolbar = null;
        target.taskcenterTipRule = null;
        target.taskcenterSignedBtn = null;
        target.taskcenterContinuousDay = null;
        target.taskcenterSignedRecyclerview = null;
        target.taskcenterHeadLayout = null;
        target.taskcenterDividerLine = null;
        target.taskcenterTipTitle = null;
        target.taskcenterDividerLine2 = null;
        target.taskcenterReadReward = null;
        target.taskcenterReadTipMessage = null;
        target.taskcenterLiveReward = null;
        target.taskcenterLiveTipMessage = null;
        target.taskcenterCommentReward = null;
        target.taskcenterCommentTipMessage = null;
        target.taskcenterShareReward = null;
        target.taskcenterShareTipMessage = null;
        target.taskcenterCircleReward = null;
        target.taskcenterCircleTipMessage = null;
        target.rootLayout = null;
        target.taskcenterSignReward = null;

        // The anonymous listener holds target, so removing it stops the button from keeping the
        // activity reachable.
        signedBtnView.setOnClickListener(null);
        signedBtnView = null;

        this.target = null;
    }
}
