/*
 * Looks up the five views of one vote-player list row by resource id, checks each view's type and
 * stores it in the matching field of a VotePlayerAdapter.ViewHolder. unbind releases them again.
 * The constructor must run before the holder's fields are read, and unbind may run only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class VotePlayerAdapter$ViewHolder_ViewBinding<T extends VotePlayerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VotePlayerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If source lacks the id, or the view there has another type, findRequiredViewAsType fails
    // with an error that names the quoted field.
    target.itemVoteplayerIcon = Utils.findRequiredViewAsType(source, R.id.item_voteplayer_icon, "field 'itemVoteplayerIcon'", ImageView.class);
    target.itemVoteplayerName = Utils.findRequiredViewAsType(source, R.id.item_voteplayer_name, "field 'itemVoteplayerName'", TextView.class);
    target.itemVoteplayerSummary = Utils.findRequiredViewAsType(source, R.id.item_voteplayer_summary, "field 'itemVoteplayerSummary'", TextView.class);
    target.itemVotePraise = Utils.findRequiredViewAsType(source, R.id.item_vote_praise, "field 'itemVotePraise'", TextView.class);
    target.itemVoteSignup = Utils.findRequiredViewAsType(source, R.id.item_vote_signup, "field 'itemVoteSignup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemVoteplayerIcon = null;
    target.itemVoteplayerName = null;
    target.itemVoteplayerSummary = null;
    target.itemVotePraise = null;
    target.itemVoteSignup = null;

    this.target = null;
  }
}
