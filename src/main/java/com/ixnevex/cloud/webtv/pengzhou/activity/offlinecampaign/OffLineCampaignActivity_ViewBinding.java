package com.ixnevex.cloud.webtv.pengzhou.activity.offlinecampaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of OffLineCampaignActivity to its layout by id and
 * clears them on unbind.
 */
public class OffLineCampaignActivity_ViewBinding<T extends OffLineCampaignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OffLineCampaignActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.campaigndetailMask = Utils.findRequiredViewAsType(source, R.id.campaigndetail_mask, "field 'campaigndetailMask'", LoadingLayout.class);
    target.campaigndetailDetailRl = Utils.findRequiredViewAsType(source, R.id.campaigndetail_detail_rl, "field 'campaigndetailDetailRl'", RelativeLayout.class);
    target.campaigndetaiSignUp = Utils.findRequiredViewAsType(source, R.id.campaigndetai_signUp, "field 'campaigndetaiSignUp'", TextView.class);
    target.campaigndetailPoster = Utils.findRequiredViewAsType(source, R.id.campaigndetail_poster, "field 'campaigndetailPoster'", ImageView.class);
    target.campaigndetailTitle = Utils.findRequiredViewAsType(source, R.id.campaigndetail_title, "field 'campaigndetailTitle'", TextView.class);
    target.campaigndetailSummary = Utils.findRequiredViewAsType(source, R.id.campaigndetail_summary, "field 'campaigndetailSummary'", TextView.class);
    target.campaigndetailTime = Utils.findRequiredViewAsType(source, R.id.campaigndetail_time, "field 'campaigndetailTime'", TextView.class);
    target.campaigndetailAddress = Utils.findRequiredViewAsType(source, R.id.campaigndetail_address, "field 'campaigndetailAddress'", TextView.class);
    target.campaigndetailPerson = Utils.findRequiredViewAsType(source, R.id.campaigndetail_person, "field 'campaigndetailPerson'", TextView.class);
    target.campaigndetailTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'campaigndetailTitlebar'", TextView.class);
    target.campaigndetailAlbumOne = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_one, "field 'campaigndetailAlbumOne'", ImageView.class);
    target.campaigndetailAlbumTwo = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_two, "field 'campaigndetailAlbumTwo'", ImageView.class);
    target.campaigndetailAlbumThree = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_three, "field 'campaigndetailAlbumThree'", ImageView.class);
    target.campaigndetailAlbumLl = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_ll, "field 'campaigndetailAlbumLl'", LinearLayout.class);
    target.campaginDetailCommentLv = Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_lv, "field 'campaginDetailCommentLv'", MyListView.class);
    target.campaginDetailCommentLl = Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_ll, "field 'campaginDetailCommentLl'", LinearLayout.class);
    target.campaginDetailLayout = Utils.findRequiredViewAsType(source, R.id.campagin_detail_layout, "field 'campaginDetailLayout'", RelativeLayout.class);
    target.offlineEditbar = Utils.findRequiredViewAsType(source, R.id.offline_editbar, "field 'offlineEditbar'", EditBar.class);
    target.offlineDetailScroll = Utils.findRequiredViewAsType(source, R.id.offline_detail_scroll, "field 'offlineDetailScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.campaigndetailMask = null;
    target.campaigndetailDetailRl = null;
    target.campaigndetaiSignUp = null;
    target.campaigndetailPoster = null;
    target.campaigndetailTitle = null;
    target.campaigndetailSummary = null;
    target.campaigndetailTime = null;
    target.campaigndetailAddress = null;
    target.campaigndetailPerson = null;
    target.campaigndetailTitlebar = null;
    target.campaigndetailAlbumOne = null;
    target.campaigndetailAlbumTwo = null;
    target.campaigndetailAlbumThree = null;
    target.campaigndetailAlbumLl = null;
    target.campaginDetailCommentLv = null;
    target.campaginDetailCommentLl = null;
    target.campaginDetailLayout = null;
    target.offlineEditbar = null;
    target.offlineDetailScroll = null;

    this.target = null;
  }
}
