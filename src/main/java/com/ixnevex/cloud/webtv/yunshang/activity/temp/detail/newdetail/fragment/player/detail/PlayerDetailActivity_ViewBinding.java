/*
 * Connects the activity's @BindView fields and its two @OnClick targets to the views under a given
 * root, and undoes that in unbind. The constructor looks up each view by id, using the quoted
 * field description in the error if a view is missing or of the wrong type. It keeps the vote and
 * back views so their listeners can be removed later. unbind clears every bound field, both
 * listeners and finally the target, so a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * T is the activity whose package-visible fields are written directly; the binding holds it until
 * unbind.
 */
public class PlayerDetailActivity_ViewBinding<T extends PlayerDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the listeners from these views.
     */
    private View voteButtonView;
    private View backButtonView;

    @UiThread
    public PlayerDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
        target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
        target.mApplyImage = Utils.findRequiredViewAsType(source, R.id.player_apply_image, "field 'mApplyImage'", RoundedImageView.class);
        target.mResultRootView = Utils.findRequiredViewAsType(source, R.id.player_results, "field 'mResultRootView'", LinearLayout.class);
        target.player_works = Utils.findRequiredViewAsType(source, R.id.player_works, "field 'player_works'", LinearLayout.class);
        // player_vote is both a field and a click target, so it is found as a plain View, cast for
        // the field and also given a listener.
        View view = Utils.findRequiredView(source, R.id.player_vote, "field 'player_vote' and method 'onViewClicked'");
        target.player_vote = Utils.castView(view, R.id.player_vote, "field 'player_vote'", Button.class);
        voteButtonView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, then forwards
        // the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
        target.mVideoWorks = Utils.findRequiredViewAsType(source, R.id.vid_works, "field 'mVideoWorks'", RelativeLayout.class);
        target.mWorksVideoTitle = Utils.findRequiredViewAsType(source, R.id.works_vid_title, "field 'mWorksVideoTitle'", TextView.class);
        target.mWorksDes = Utils.findRequiredViewAsType(source, R.id.works_vid_description, "field 'mWorksDes'", TextView.class);
        target.mPlayerVideoGo = Utils.findRequiredViewAsType(source, R.id.player_video_go, "field 'mPlayerVideoGo'", ImageView.class);
        target.mPlayerVideo = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'mPlayerVideo'", RoundedImageView.class);
        target.mPicWorks = Utils.findRequiredViewAsType(source, R.id.pic_works, "field 'mPicWorks'", RelativeLayout.class);
        target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'imgRecyclerView'", RecyclerView.class);
        // player_vote_fs is bound only as a field; no listener is attached to it here.
        target.player_vote1 = Utils.findRequiredViewAsType(source, R.id.player_vote_fs, "field 'player_vote1'", ImageButton.class);
        target.mWorksPicTitle = Utils.findRequiredViewAsType(source, R.id.works_pic_title, "field 'mWorksPicTitle'", TextView.class);
        target.mWorksPicDes = Utils.findRequiredViewAsType(source, R.id.works_pic_description, "field 'mWorksPicDes'", TextView.class);
        // back has no field of its own, so only its listener is set.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.votenum = null;
        target.ranking = null;
        target.mApplyImage = null;
        target.mResultRootView = null;
        target.player_works = null;
        target.player_vote = null;
        target.mShare = null;
        target.mVideoWorks = null;
        target.mWorksVideoTitle = null;
        target.mWorksDes = null;
        target.mPlayerVideoGo = null;
        target.mPlayerVideo = null;
        target.mPicWorks = null;
        target.imgRecyclerView = null;
        target.player_vote1 = null;
        target.mWorksPicTitle = null;
        target.mWorksPicDes = null;

        // Listeners are removed so these views no longer call back into the activity after
        // unbinding.
        voteButtonView.setOnClickListener(null);
        voteButtonView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;

        // Cleared last; this is what makes a repeated unbind fail.
        this.target = null;
    }
}
