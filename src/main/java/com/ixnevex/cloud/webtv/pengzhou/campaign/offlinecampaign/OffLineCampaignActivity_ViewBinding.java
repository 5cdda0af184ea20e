/*
 * Binds the views of the offline campaign detail screen into fields of the target activity using
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id inside the
 * given source view and stores it, cast to its type, on the target. unbind later nulls those same
 * fields and drops the target reference. Construction is marked for the UI thread, and unbind can
 * succeed only once because a second call throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign;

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
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * The class is generic over the activity type so subclasses of OffLineCampaignActivity can share
 * these bindings; every field it assigns must be reachable from this package, since it writes them
 * directly.
 */
public class OffLineCampaignActivity_ViewBinding<T extends OffLineCampaignActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Afterwards it is null, which is the state the
   * check in unbind tests for.
   */
  protected T target;

  @UiThread
  public OffLineCampaignActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType fails with a message naming
    // the quoted field if the id is missing from source or the view has another type. A layout
    // change that drops or retypes any of these ids therefore breaks construction.
    target.campaigndetailTitlebar = Utils.findRequiredViewAsType(source, R.id.campaigndetail_titlebar, "field 'campaigndetailTitlebar'", TitlebarView.class);
    target.campaigndetailPoster = Utils.findRequiredViewAsType(source, R.id.campaigndetail_poster, "field 'campaigndetailPoster'", ImageView.class);
    target.campaigndetailTitle = Utils.findRequiredViewAsType(source, R.id.campaigndetail_title, "field 'campaigndetailTitle'", TextView.class);
    target.campaigndetailSummary = Utils.findRequiredViewAsType(source, R.id.campaigndetail_summary, "field 'campaigndetailSummary'", TextView.class);
    target.campaigndetailTime = Utils.findRequiredViewAsType(source, R.id.campaigndetail_time, "field 'campaigndetailTime'", TextView.class);
    target.campaigndetailPerson = Utils.findRequiredViewAsType(source, R.id.campaigndetail_person, "field 'campaigndetailPerson'", TextView.class);
    target.campaigndetailAddress = Utils.findRequiredViewAsType(source, R.id.campaigndetail_address, "field 'campaigndetailAddress'", TextView.class);
    // The id and the field are both spelled campaigndetai, without the final l, so they must keep
    // matching the layout resource and the activity field exactly as written.
    target.campaigndetaiSignUp = Utils.findRequiredViewAsType(source, R.id.campaigndetai_signUp, "field 'campaigndetaiSignUp'", TextView.class);
    target.campaigndetailDetailRl = Utils.findRequiredViewAsType(source, R.id.campaigndetail_detail_rl, "field 'campaigndetailDetailRl'", RelativeLayout.class);
    target.campaigndetailAlbumOne = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_one, "field 'campaigndetailAlbumOne'", ImageView.class);
    target.campaigndetailAlbumTwo = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_two, "field 'campaigndetailAlbumTwo'", ImageView.class);
    target.campaigndetailAlbumThree = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_three, "field 'campaigndetailAlbumThree'", ImageView.class);
    target.campaginDetailCommentLv = Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_lv, "field 'campaginDetailCommentLv'", MyListView.class);
    target.campaginDetailCommentLl = Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_ll, "field 'campaginDetailCommentLl'", LinearLayout.class);
    target.campaigndetailAlbumLl = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_ll, "field 'campaigndetailAlbumLl'", LinearLayout.class);
    target.campaigndetailMask = Utils.findRequiredViewAsType(source, R.id.campaigndetail_mask, "field 'campaigndetailMask'", LoadingLayout.class);
    target.campaginDetailLayout = Utils.findRequiredViewAsType(source, R.id.campagin_detail_layout, "field 'campaginDetailLayout'", RelativeLayout.class);
    target.offlineEditbar = Utils.findRequiredViewAsType(source, R.id.offline_editbar, "field 'offlineEditbar'", EditBar.class);
    target.offlineDetailScroll = Utils.findRequiredViewAsType(source, R.id.offline_detail_scroll, "field 'offlineDetailScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null releases the activity's references into the view tree once the
    // screen no longer needs them.
    target.campaigndetailTitlebar = null;
    target.campaigndetailPoster = null;
    target.campaigndetailTitle = null;
    target.campaigndetailSummary = null;
    target.campaigndetailTime = null;
    target.campaigndetailPerson = null;
    target.campaigndetailAddress = null;
    target.campaigndetaiSignUp = null;
    target.campaigndetailDetailRl = null;
    target.campaigndetailAlbumOne = null;
    target.campaigndetailAlbumTwo = null;
    target.campaigndetailAlbumThree = null;
    target.campaginDetailCommentLv = null;
    target.campaginDetailCommentLl = null;
    target.campaigndetailAlbumLl = null;
    target.campaigndetailMask = null;
    target.campaginDetailLayout = null;
    target.offlineEditbar = null;
    target.offlineDetailScroll = null;

    // This is cleared only after every field has been reset, so the null check above trips only on
    // a repeat call.
    this.target = null;
  }
}
