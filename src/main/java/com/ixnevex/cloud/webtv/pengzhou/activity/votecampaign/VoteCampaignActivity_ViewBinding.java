/*
 * Connects the activity's view fields to the views in a layout. The constructor looks up each id
 * under the given root and casts it to the field's type, and unbind() clears every one of those
 * fields again. Each binding object can be unbound only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.weavey.loading.lib.LoadingLayout;

public class VoteCampaignActivity_ViewBinding<T extends VoteCampaignActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Every lookup is required, so a missing id or a view of another type fails here with the field
   * name in the message, rather than later as a null field.
   */
  @UiThread
  public VoteCampaignActivity_ViewBinding(T target, View source) {
    this.target = target;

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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even if the activity object stays alive.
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

    // Clearing target is what makes a later unbind() fail the check above.
    this.target = null;
  }
}
