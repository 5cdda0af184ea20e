/*
 * Connects the nine view fields of VotePlayerContentDetailActivity to views in its content layout.
 * The constructor looks up each view by id, checks its type and assigns it to the field. unbind
 * sets all of them back to null. The source view must contain every id, and after unbind the
 * activity's view fields are null.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayercontentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VotePlayerContentDetailActivity_ViewBinding<T extends VotePlayerContentDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VotePlayerContentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an error naming the quoted field if its id is missing from source or the
    // view has another type. A layout that lacks any of these nine views therefore fails here, not
    // at first use.
    target.voteplayerdetailTitlebar = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_titlebar, "field 'voteplayerdetailTitlebar'", TitlebarView.class);
    target.voteplayerdetailSummary = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_summary, "field 'voteplayerdetailSummary'", TextView.class);
    target.voteplayerdetailPlay = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_play, "field 'voteplayerdetailPlay'", JCVideoPlayerStandard.class);
    target.voteplayerdetailTitle = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_title, "field 'voteplayerdetailTitle'", TextView.class);
    target.voteplayerdetailPlaylayout = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_playlayout, "field 'voteplayerdetailPlaylayout'", LinearLayout.class);
    target.voteplayerdetailLoadmask = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_loadmask, "field 'voteplayerdetailLoadmask'", LoadingLayout.class);
    target.articleImgOne = Utils.findRequiredViewAsType(source, R.id.article_img_one, "field 'articleImgOne'", ImageView.class);
    target.articleImgTwo = Utils.findRequiredViewAsType(source, R.id.article_img_two, "field 'articleImgTwo'", ImageView.class);
    target.articleImgThree = Utils.findRequiredViewAsType(source, R.id.article_img_three, "field 'articleImgThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as a once-only flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voteplayerdetailTitlebar = null;
    target.voteplayerdetailSummary = null;
    target.voteplayerdetailPlay = null;
    target.voteplayerdetailTitle = null;
    target.voteplayerdetailPlaylayout = null;
    target.voteplayerdetailLoadmask = null;
    target.articleImgOne = null;
    target.articleImgTwo = null;
    target.articleImgThree = null;

    // Dropping the reference means later unbind calls fail fast, and this object no longer refers
    // to the activity.
    this.target = null;
  }
}
