/*
 * Binds the offline campaign detail screen's views into the target activity's fields, and clears
 * them again. The constructor looks up each view by its resource id in the given source view and
 * casts it to the field's type. Every id must therefore exist in the inflated layout with a
 * matching class, or the lookup fails and names the field. unbind clears every field the
 * constructor set, then drops its own target reference, so a second call throws.
 */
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
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * @描述 线下活动详情
 */
public class OffLineCampaignActivity_ViewBinding<T extends OffLineCampaignActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled. The constructor sets it and unbind nulls it,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public OffLineCampaignActivity_ViewBinding(T target, View source) {
    // Stored before any lookup so that unbind later reaches the same instance.
    this.target = target;

    // The title bar uses the shared id title rather than a campaigndetail-prefixed one, so the
    // layout must include a view with that id.
    target.campaigndetailTitlebar =
        Utils.findRequiredViewAsType(source, R.id.title, "field 'campaigndetailTitlebar'",
            TextView.class);
    target.campaigndetailPoster = Utils.findRequiredViewAsType(source, R.id.campaigndetail_poster,
        "field 'campaigndetailPoster'", ImageView.class);
    target.campaigndetailTitle = Utils.findRequiredViewAsType(source, R.id.campaigndetail_title,
        "field 'campaigndetailTitle'", TextView.class);
    target.campaigndetailSummary = Utils.findRequiredViewAsType(source,
        R.id.campaigndetail_summary, "field 'campaigndetailSummary'", TextView.class);
    target.campaigndetailTime = Utils.findRequiredViewAsType(source, R.id.campaigndetail_time,
        "field 'campaigndetailTime'", TextView.class);
    target.campaigndetailPerson = Utils.findRequiredViewAsType(source, R.id.campaigndetail_person,
        "field 'campaigndetailPerson'", TextView.class);
    target.campaigndetailAddress = Utils.findRequiredViewAsType(source,
        R.id.campaigndetail_address, "field 'campaigndetailAddress'", TextView.class);
    target.campaigndetaiSignUp = Utils.findRequiredViewAsType(source, R.id.campaigndetai_signUp,
        "field 'campaigndetaiSignUp'", TextView.class);
    target.campaigndetailDetailRl =
        Utils.findRequiredViewAsType(source, R.id.campaigndetail_detail_rl,
            "field 'campaigndetailDetailRl'", RelativeLayout.class);
    // The three album image slots are looked up one by one, and all three must be present in the
    // layout.
    target.campaigndetailAlbumOne = Utils.findRequiredViewAsType(source,
        R.id.campaigndetail_album_one, "field 'campaigndetailAlbumOne'", ImageView.class);
    target.campaigndetailAlbumTwo = Utils.findRequiredViewAsType(source,
        R.id.campaigndetail_album_two, "field 'campaigndetailAlbumTwo'", ImageView.class);
    target.campaigndetailAlbumThree = Utils.findRequiredViewAsType(source,
        R.id.campaigndetail_album_three, "field 'campaigndetailAlbumThree'", ImageView.class);
    // The comment list is a MyListView, so the view at this id must be of that class for the typed
    // lookup to succeed.
    target.campaginDetailCommentLv =
        Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_lv,
            "field 'campaginDetailCommentLv'", MyListView.class);
    target.campaginDetailCommentLl =
        Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_ll,
            "field 'campaginDetailCommentLl'", LinearLayout.class);
    target.campaigndetailAlbumLl = Utils.findRequiredViewAsType(source,
        R.id.campaigndetail_album_ll, "field 'campaigndetailAlbumLl'", LinearLayout.class);
    // The loading mask must be a LoadingLayout at this id.
    target.campaigndetailMask =
        Utils.findRequiredViewAsType(source, R.id.campaigndetail_mask, "field 'campaigndetailMask'",
            LoadingLayout.class);
    target.campaginDetailLayout = Utils.findRequiredViewAsType(source,
        R.id.campagin_detail_layout, "field 'campaginDetailLayout'", RelativeLayout.class);
    target.offlineEditbar =
        Utils.findRequiredViewAsType(source, R.id.offline_editbar, "field 'offlineEditbar'",
            EditBar.class);
    target.offlineDetailScroll = Utils.findRequiredViewAsType(source, R.id.offline_detail_scroll,
        "field 'offlineDetailScroll'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and throwing here makes a double unbind visible
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the activity holds no view references after teardown.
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

    // Cleared last, after the fields, so the null check above fires on any later call.
    this.target = null;
  }
}
