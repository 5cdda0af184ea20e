/*
 * Wires the views of a news detail screen to the fields of its activity and later releases them.
 * The constructor looks up each view by resource id in the source view and assigns it to the
 * matching field on the target. The lookup covers the title and publish details, the article web
 * view, the related-news and comment lists, the video player, the share and praise controls and
 * two banner views. unbind() sets those same fields to null and then forgets the target, so it
 * must run after the constructor and at most once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.generalnews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * The type parameter lets the binding also serve subclasses of GeneralNewsActivity, which keep the
 * same fields.
 */
public class GeneralNewsActivity_ViewBinding<T extends GeneralNewsActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind() clears it; a null value here marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy directly.
   */
  @UiThread
  public GeneralNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the given
    // class. The quoted field description names the failing field in that error, so the layout
    // must contain every one of these ids.
    target.infodetailTitlebar = Utils.findRequiredViewAsType(source, R.id.infodetail_titlebar, "field 'infodetailTitlebar'", TitlebarView.class);
    target.infodetailTitlenameTv = Utils.findRequiredViewAsType(source, R.id.infodetail_titlename_tv, "field 'infodetailTitlenameTv'", TextView.class);
    target.infodetailPublishdate = Utils.findRequiredViewAsType(source, R.id.infodetail_publishdate, "field 'infodetailPublishdate'", TextView.class);
    target.infodetailPublishhouse = Utils.findRequiredViewAsType(source, R.id.infodetail_publishhouse, "field 'infodetailPublishhouse'", TextView.class);
    target.infodetailAuthor = Utils.findRequiredViewAsType(source, R.id.infodetail_author, "field 'infodetailAuthor'", TextView.class);
    target.infodetailPublishRl = Utils.findRequiredViewAsType(source, R.id.infodetail_publish_rl, "field 'infodetailPublishRl'", RelativeLayout.class);
    target.infodetailSummary = Utils.findRequiredViewAsType(source, R.id.infodetail_summary, "field 'infodetailSummary'", TextView.class);
    // The article body view is looked up as a plain WebView, so any WebView subclass placed in the
    // layout also satisfies the type check.
    target.infodetailWebview = Utils.findRequiredViewAsType(source, R.id.infodetail_webview, "field 'infodetailWebview'", WebView.class);
    target.infodetailRelevantnewsTopline = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_topline, "field 'infodetailRelevantnewsTopline'", ImageView.class);
    target.infodetailRelevantnewsTitle = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_title, "field 'infodetailRelevantnewsTitle'", TextView.class);
    target.infodetailRelevantnewsBottomline = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_bottomline, "field 'infodetailRelevantnewsBottomline'", ImageView.class);
    // Both the related-news list and the comment list use the custom MyListView class, and each
    // sits inside its own RelativeLayout container bound just after it.
    target.infodetailRelevantnewsLv = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_lv, "field 'infodetailRelevantnewsLv'", MyListView.class);
    target.infodetailRelevantnewsRl = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_rl, "field 'infodetailRelevantnewsRl'", RelativeLayout.class);
    target.infodetailUsercommentTopline = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_topline, "field 'infodetailUsercommentTopline'", ImageView.class);
    target.infodetailUsercommentTitle = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_title, "field 'infodetailUsercommentTitle'", TextView.class);
    target.infodetailUsercommentCount = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_count, "field 'infodetailUsercommentCount'", TextView.class);
    // This container is bound as a LinearLayout despite the "Rl" suffix. The layout must declare
    // this id as a LinearLayout or a subclass, or the lookup fails.
    target.infodetailCommentCountRl = Utils.findRequiredViewAsType(source, R.id.infodetail_comment_count_rl, "field 'infodetailCommentCountRl'", LinearLayout.class);
    target.infodetailUsercommentBottomline = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_bottomline, "field 'infodetailUsercommentBottomline'", ImageView.class);
    target.infodetailUsercommentLv = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_lv, "field 'infodetailUsercommentLv'", MyListView.class);
    target.infodetailUsercommentRl = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_rl, "field 'infodetailUsercommentRl'", RelativeLayout.class);
    // The video player is bound in the same required way as the others, so it must exist in the
    // layout even for articles without video.
    target.infodetailPlayer = Utils.findRequiredViewAsType(source, R.id.infodetail_player, "field 'infodetailPlayer'", MyVideoPlayer.class);
    target.commentMore = Utils.findRequiredViewAsType(source, R.id.comment_more, "field 'commentMore'", Button.class);
    // The field name mLoadingLayout differs from its id load_layout; the pairing is set only here,
    // so renaming either side means editing this line.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.generalEditbar = Utils.findRequiredViewAsType(source, R.id.general_editbar, "field 'generalEditbar'", EditBar.class);
    target.generalRootLayout = Utils.findRequiredViewAsType(source, R.id.general_root_layout, "field 'generalRootLayout'", LinearLayout.class);
    target.generalScroll = Utils.findRequiredViewAsType(source, R.id.general_scroll, "field 'generalScroll'", ScrollView.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'", RelativeLayout.class);
    target.shareTip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'shareTip'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.shareCircle = Utils.findRequiredViewAsType(source, R.id.share_circle, "field 'shareCircle'", ImageView.class);
    target.shareWeixin = Utils.findRequiredViewAsType(source, R.id.share_weixin, "field 'shareWeixin'", ImageView.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", ImageView.class);
    // The top and bottom adverts are separate banner instances of the same class, each with its
    // own id.
    target.generalTopAdv = Utils.findRequiredViewAsType(source, R.id.general_top_adv, "field 'generalTopAdv'", SimpleBannerView.class);
    target.generalBottomAdv = Utils.findRequiredViewAsType(source, R.id.general_bottom_adv, "field 'generalBottomAdv'", SimpleBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local lets the null check and the clearing below work on one
    // reference.
    T target = this.target;
    // Guards against a second call. After the first unbind() the field is null, so, for example,
    // unbind(); unbind(); clears the 35 fields once and then throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field drops the activity's references to its views, so the views can be
    // collected after the screen is torn down. Any later use of these fields in the activity will
    // see null.
    target.infodetailTitlebar = null;
    target.infodetailTitlenameTv = null;
    target.infodetailPublishdate = null;
    target.infodetailPublishhouse = null;
    target.infodetailAuthor = null;
    target.infodetailPublishRl = null;
    target.infodetailSummary = null;
    target.infodetailWebview = null;
    target.infodetailRelevantnewsTopline = null;
    target.infodetailRelevantnewsTitle = null;
    target.infodetailRelevantnewsBottomline = null;
    target.infodetailRelevantnewsLv = null;
    target.infodetailRelevantnewsRl = null;
    target.infodetailUsercommentTopline = null;
    target.infodetailUsercommentTitle = null;
    target.infodetailUsercommentCount = null;
    target.infodetailCommentCountRl = null;
    target.infodetailUsercommentBottomline = null;
    target.infodetailUsercommentLv = null;
    target.infodetailUsercommentRl = null;
    target.infodetailPlayer = null;
    target.commentMore = null;
    target.mLoadingLayout = null;
    target.generalEditbar = null;
    target.generalRootLayout = null;
    target.generalScroll = null;
    target.praiseNum = null;
    target.praiseLayout = null;
    target.shareTip = null;
    target.shareLayout = null;
    target.shareCircle = null;
    target.shareWeixin = null;
    target.shareQq = null;
    target.generalTopAdv = null;
    target.generalBottomAdv = null;

    // Clearing the stored target last makes the guard above trip on any further call, so this
    // binding cannot be reused.
    this.target = null;
  }
}
