/*
 * Binds the news detail screen's views from a root view into 31 fields of the target activity and
 * releases them again. The constructor resolves every id through Utils.findRequiredViewAsType, so
 * each view must exist in source with the declared type, or construction fails with an error that
 * quotes the field description. unbind first checks that the binding is still live, then nulls the
 * same 31 fields the constructor set and finally drops its own target reference. Because that last
 * step leaves target null, calling unbind twice throws IllegalStateException rather than silently
 * doing nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.MyLoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo.QYVideoPlayer2;
import com.weavey.loading.lib.LoadingLayout;

public class NormalNewsActivity_ViewBinding<T extends NormalNewsActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind and is the only link back to the activity whose
   * fields are written.
   */
  protected T target;

  @UiThread
  public NormalNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this fixed order, so the first missing or wrongly typed view stops the
    // constructor and the fields after it stay unassigned.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    // topAdv is bound as a SimpleBannerView while bottomAdv below is a plain RelativeLayout, so
    // the two advertisement slots have different field types.
    target.topAdv = Utils.findRequiredViewAsType(source, R.id.top_adv, "field 'topAdv'", SimpleBannerView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // videoPlayer, webview and webLayout hold the article's media and HTML areas, each cast to its
    // own class.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer2.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    target.bottomAdv = Utils.findRequiredViewAsType(source, R.id.bottom_adv, "field 'bottomAdv'", RelativeLayout.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'", RelativeLayout.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", TextView.class);
    target.shareWechat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'shareWechat'", TextView.class);
    target.shareCircle = Utils.findRequiredViewAsType(source, R.id.share_circle, "field 'shareCircle'", TextView.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", TextView.class);
    // extendRv and commentLv are both RecyclerViews, each with a LinearLayout container bound
    // right after it.
    target.extendRv = Utils.findRequiredViewAsType(source, R.id.extend_rv, "field 'extendRv'", RecyclerView.class);
    target.extendLayout = Utils.findRequiredViewAsType(source, R.id.extend_layout, "field 'extendLayout'", LinearLayout.class);
    target.commentLv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'commentLv'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    // loadMask is typed as MyLoadingLayout while commentMask further down is a LoadingLayout from
    // the loading library, so the two masks must be declared with those distinct classes.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", MyLoadingLayout.class);
    // EditBar is imported from the pengzhou view package, unlike the other custom views, which
    // come from the yunshang view packages.
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", EditBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.commentMask = Utils.findRequiredViewAsType(source, R.id.comment_mask, "field 'commentMask'", LoadingLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.originWriter = Utils.findRequiredViewAsType(source, R.id.origin_writer, "field 'originWriter'", TextView.class);
    // The coin views are a GoldCoinTimeView, a CardView container and an ImageView, matching the
    // classes passed here.
    target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
    target.coinLoginTips = Utils.findRequiredViewAsType(source, R.id.coin_login_tips, "field 'coinLoginTips'", ImageView.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding after the fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so any field added above needs a matching
    // line in this list.
    target.title = null;
    target.publishDate = null;
    target.scan = null;
    target.topAdv = null;
    target.summary = null;
    target.videoPlayer = null;
    target.webview = null;
    target.webLayout = null;
    target.bottomAdv = null;
    target.praiseNum = null;
    target.praiseLayout = null;
    target.shareTxt = null;
    target.shareWechat = null;
    target.shareCircle = null;
    target.shareQq = null;
    target.extendRv = null;
    target.extendLayout = null;
    target.commentLv = null;
    target.more = null;
    target.commentLayout = null;
    target.loadMask = null;
    target.bottombar = null;
    target.scrollView = null;
    target.commentMask = null;
    target.toolbar = null;
    target.originWriter = null;
    target.coinTimeView = null;
    target.coinLayout = null;
    target.coinLoginTips = null;
    target.advCover = null;
    target.advTitle = null;

    // Done after the field clears so the guard above rejects any later call.
    this.target = null;
  }
}
