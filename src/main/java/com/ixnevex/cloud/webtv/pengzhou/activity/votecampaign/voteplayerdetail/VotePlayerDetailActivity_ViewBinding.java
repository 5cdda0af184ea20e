/*
 * Connects VotePlayerDetailActivity's ten view fields to the inflated layout and disconnects them
 * again. The constructor looks up each field's id in the given root view and casts the result to
 * the field's type. unbind nulls the same fields and drops the target, so the activity holds no
 * view references afterwards. One binding object serves a single bind and unbind cycle.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign.voteplayerdetail;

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

public class VotePlayerDetailActivity_ViewBinding<T extends VotePlayerDetailActivity> implements Unbinder {
  /**
   * Activity being bound; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public VotePlayerDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is the required variant, so an absent id or a view of another type fails here,
    // naming the quoted field, instead of leaving a null field.
    target.voteplayerTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'voteplayerTitlebar'", TextView.class);
    target.voteplayerIcon = Utils.findRequiredViewAsType(source, R.id.voteplayer_icon, "field 'voteplayerIcon'", ImageView.class);
    target.voteplayerName = Utils.findRequiredViewAsType(source, R.id.voteplayer_name, "field 'voteplayerName'", TextView.class);
    target.voteplayerPraise = Utils.findRequiredViewAsType(source, R.id.voteplayer_praise, "field 'voteplayerPraise'", TextView.class);
    target.voteplayerVote = Utils.findRequiredViewAsType(source, R.id.voteplayer_vote, "field 'voteplayerVote'", TextView.class);
    target.voteplayerIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.voteplayer_introduction_title, "field 'voteplayerIntroductionTitle'", TextView.class);
    target.voteplayerIntroductionSummary = Utils.findRequiredViewAsType(source, R.id.voteplayer_introduction_summary, "field 'voteplayerIntroductionSummary'", TextView.class);
    target.voteplayerIntroduction = Utils.findRequiredViewAsType(source, R.id.voteplayer_introduction, "field 'voteplayerIntroduction'", LinearLayout.class);
    target.voteplayerLoadmask = Utils.findRequiredViewAsType(source, R.id.voteplayer_loadmask, "field 'voteplayerLoadmask'", LoadingLayout.class);
    target.voteplayerContentLv = Utils.findRequiredViewAsType(source, R.id.voteplayer_content_lv, "field 'voteplayerContentLv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voteplayerTitlebar = null;
    target.voteplayerIcon = null;
    target.voteplayerName = null;
    target.voteplayerPraise = null;
    target.voteplayerVote = null;
    target.voteplayerIntroductionTitle = null;
    target.voteplayerIntroductionSummary = null;
    target.voteplayerIntroduction = null;
    target.voteplayerLoadmask = null;
    target.voteplayerContentLv = null;

    this.target = null;
  }
}
