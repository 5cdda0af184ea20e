/*
 * Binds the ten view fields of VotePlayerContentDetailActivity to views in its layout and clears
 * them again on unbind. Each lookup is required, so a layout that lacks an id, or holds a view of
 * another type there, fails when the activity binds. The first pairing is easy to misread:
 * R.id.title feeds voteplayerdetailTitlebar, while voteplayerdetail_title feeds
 * voteplayerdetailTitle.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VotePlayerContentDetailActivity_ViewBinding<T extends VotePlayerContentDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VotePlayerContentDetailActivity_ViewBinding(T target, View source) {
    // target is set before any lookup, and unbind reads it to tell whether it has already run.
    this.target = target;

    // The quoted field name appears in the error raised when this id is missing or has the wrong
    // type.
    target.voteplayerdetailTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'voteplayerdetailTitlebar'", TextView.class);
    target.voteplayerdetailSummary = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_summary, "field 'voteplayerdetailSummary'", TextView.class);
    // This view must be a JCVideoPlayerStandard, because the activity calls that type's methods
    // and reads its field.
    target.voteplayerdetailPlay = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_play, "field 'voteplayerdetailPlay'", JCVideoPlayerStandard.class);
    target.voteplayerdetailTitle = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_title, "field 'voteplayerdetailTitle'", TextView.class);
    target.voteplayerdetailPlaylayout = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_playlayout, "field 'voteplayerdetailPlaylayout'", LinearLayout.class);
    target.voteplayerdetailLoadmask = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_loadmask, "field 'voteplayerdetailLoadmask'", LoadingLayout.class);
    target.articleImgOne = Utils.findRequiredViewAsType(source, R.id.article_img_one, "field 'articleImgOne'", ImageView.class);
    target.articleImgTwo = Utils.findRequiredViewAsType(source, R.id.article_img_two, "field 'articleImgTwo'", ImageView.class);
    target.articleImgThree = Utils.findRequiredViewAsType(source, R.id.article_img_three, "field 'articleImgThree'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were bound, after which the activity holds no
    // reference to its views.
    target.voteplayerdetailTitlebar = null;
    target.voteplayerdetailSummary = null;
    target.voteplayerdetailPlay = null;
    target.voteplayerdetailTitle = null;
    target.voteplayerdetailPlaylayout = null;
    target.voteplayerdetailLoadmask = null;
    target.articleImgOne = null;
    target.articleImgTwo = null;
    target.articleImgThree = null;
    target.backBtn = null;

    this.target = null;
  }
}
