/*
 * Fills the five view fields of a VotePlayerAdapter.ViewHolder from one inflated row and clears
 * them again on unbind. The constructor does every lookup at once, so a row layout that lacks one
 * of the five ids, or holds a view of another type there, fails when the row is built rather than
 * when it is first drawn. unbind may run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class VotePlayerAdapter$ViewHolder_ViewBinding<T extends VotePlayerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VotePlayerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when this id is missing from the row.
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
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemVoteplayerIcon = null;
    target.itemVoteplayerName = null;
    target.itemVoteplayerSummary = null;
    target.itemVotePraise = null;
    target.itemVoteSignup = null;

    // Dropping target is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
