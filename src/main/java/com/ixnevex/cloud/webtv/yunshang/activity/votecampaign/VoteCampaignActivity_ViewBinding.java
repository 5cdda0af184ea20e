/*
 * Wires VoteCampaignActivity's @BindView fields to the views of an inflated layout, and clears
 * them again. ButterKnife.bind in the activity goes through this class: the constructor looks up
 * each id in source, casts it to the field's type and stores it straight into the target's
 * package-visible fields. unbind nulls every one of those fields and then drops target, so a
 * binding can be unbound only once.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.support.annotation.am;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * The type parameter lets a subclass of the activity be bound by this same class.
 */
public class VoteCampaignActivity_ViewBinding<T extends VoteCampaignActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and checked there to detect a second unbind.
     */
    protected T target;

    @am
    public VoteCampaignActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The field and id names differ in places, such as R.id.title feeding
        // campaignVoteTitlebar, so the id argument is what matters.
        target.campaignVoteTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'campaignVoteTitlebar'", TextView.class);
        target.campaignVotePoster = Utils.findRequiredViewAsType(source, R.id.campaign_vote_poster, "field 'campaignVotePoster'", ImageView.class);
        target.campaigndetailTitle = Utils.findRequiredViewAsType(source, R.id.campaigndetail_title, "field 'campaigndetailTitle'", TextView.class);
        target.campaigndetailSummary = Utils.findRequiredViewAsType(source, R.id.campaigndetail_summary, "field 'campaigndetailSummary'", TextView.class);
        target.campaignVoteTime = Utils.findRequiredViewAsType(source, R.id.campaign_vote_time, "field 'campaignVoteTime'", TextView.class);
        target.campaignVotePerson = Utils.findRequiredViewAsType(source, R.id.campaign_vote_person, "field 'campaignVotePerson'", TextView.class);
        target.campaignVoteAddress = Utils.findRequiredViewAsType(source, R.id.campaign_vote_address, "field 'campaignVoteAddress'", TextView.class);
        target.campaignVoteSignup = Utils.findRequiredViewAsType(source, R.id.campaign_vote_signup, "field 'campaignVoteSignup'", TextView.class);
        target.campaignVoteLv = Utils.findRequiredViewAsType(source, R.id.campaign_vote_lv, "field 'campaignVoteLv'", MyListView.class);
        target.campaignVoteLoadmask = Utils.findRequiredViewAsType(source, R.id.campaign_vote_loadmask, "field 'campaignVoteLoadmask'", LoadingLayout.class);
        target.campaignVoteSpot = Utils.findRequiredViewAsType(source, R.id.campaign_vote_spot, "field 'campaignVoteSpot'", LinearLayout.class);
        target.campaignVoteActivity = Utils.findRequiredViewAsType(source, R.id.campaign_vote_activity, "field 'campaignVoteActivity'", LinearLayout.class);
        target.campaignVotePlayers = Utils.findRequiredViewAsType(source, R.id.campaign_vote_players, "field 'campaignVotePlayers'", LinearLayout.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.catalogOne = Utils.findRequiredViewAsType(source, R.id.catalog_one, "field 'catalogOne'", TextView.class);
        target.catalogTwo = Utils.findRequiredViewAsType(source, R.id.catalog_two, "field 'catalogTwo'", TextView.class);
    }

    @Override
    @i
    public void unbind() {
        // A local copy lets the null check and the clearing below use one reference.
        T target = this.target;
        // A second unbind call fails here, because the last step of the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity object from holding its views after unbind.
        target.campaignVoteTitlebar = null;
        target.campaignVotePoster = null;
        target.campaigndetailTitle = null;
        target.campaigndetailSummary = null;
        target.campaignVoteTime = null;
        target.campaignVotePerson = null;
        target.campaignVoteAddress = null;
        target.campaignVoteSignup = null;
        target.campaignVoteLv = null;
        target.campaignVoteLoadmask = null;
        target.campaignVoteSpot = null;
        target.campaignVoteActivity = null;
        target.campaignVotePlayers = null;
        target.shareBtn = null;
        target.catalogOne = null;
        target.catalogTwo = null;

        // Marks this binding as spent for the check above.
        this.target = null;
    }
}
