/*
 * Shows one article's detail screen. onCreate reads the article id from the launching intent, asks
 * the presenter to record a view, then starts it. The overridden contract methods are the view
 * side of the presenter. They render the article, video, related news, comments and ads, and they
 * react to praise, comment and collect results. showSuccess stores the loaded bean in mBean, and
 * the collect, comment and share handlers check mBean before acting. setTitlebar builds
 * collectionPopupWindow, which showSuccess later uses, so setTitlebar must run before showSuccess.
 * Praise state lives locally in Hawk, keyed by newsId. Collect state is the server's isCollect
 * string. The article HTML is rewritten with Jsoup before the WebView shows it.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.generalnews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.comment.CommentActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.link.PictureAdv;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.utils.webview.WebViewController;
import com.ixnevex.cloud.webtv.pengzhou.view.CollectionPopupWindow;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.ufreedom.uikit.FloatingText;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 通用文章详情
 */

public class GeneralNewsActivity extends BaseActivity implements GeneralNewsContract.generalView {

    /**
     * Alpha for banner pages more than one page away from the current page. It is also the floor
     * of the cross-fade in both page transformers.
     */
    private static final float MIN_ALPHA = 0f;
    @BindView(R.id.infodetail_titlebar)
    TitlebarView infodetailTitlebar;
    @BindView(R.id.general_root_layout)
    LinearLayout generalRootLayout;
    @BindView(R.id.general_scroll)
    ScrollView generalScroll;
    @BindView(R.id.load_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.general_top_adv)
    SimpleBannerView generalTopAdv;
    @BindView(R.id.infodetail_titlename_tv)
    TextView infodetailTitlenameTv;
    @BindView(R.id.infodetail_publishdate)
    TextView infodetailPublishdate;
    @BindView(R.id.infodetail_summary)
    TextView infodetailSummary;
    @BindView(R.id.infodetail_author)
    TextView infodetailAuthor;
    @BindView(R.id.infodetail_publishhouse)
    TextView infodetailPublishhouse;
    @BindView(R.id.infodetail_webview)
    WebView infodetailWebview;
    @BindView(R.id.infodetail_player)
    MyVideoPlayer infodetailPlayer;
    @BindView(R.id.general_bottom_adv)
    SimpleBannerView generalBottomAdv;
    @BindView(R.id.infodetail_relevantnews_title)
    TextView infodetailRelevantnewsTitle;
    @BindView(R.id.infodetail_relevantnews_topline)
    ImageView infodetailRelevantnewsTopline;
    @BindView(R.id.infodetail_relevantnews_lv)
    MyListView infodetailRelevantnewsLv;
    @BindView(R.id.infodetail_relevantnews_bottomline)
    ImageView infodetailRelevantnewsBottomline;
    @BindView(R.id.infodetail_relevantnews_rl)
    RelativeLayout infodetailRelevantnewsRl;
    @BindView(R.id.infodetail_usercomment_title)
    TextView infodetailUsercommentTitle;
    @BindView(R.id.infodetail_usercomment_topline)
    ImageView infodetailUsercommentTopline;
    @BindView(R.id.infodetail_usercomment_lv)
    MyListView infodetailUsercommentLv;
    @BindView(R.id.comment_more)
    Button commentMore;
    @BindView(R.id.infodetail_usercomment_bottomline)
    ImageView infodetailUsercommentBottomline;
    @BindView(R.id.infodetail_usercomment_rl)
    RelativeLayout infodetailUsercommentRl;
    @BindView(R.id.infodetail_publish_rl)
    RelativeLayout infodetailPublishRl;
    @BindView(R.id.general_editbar)
    EditBar generalEditbar;
    @BindView(R.id.infodetail_comment_count_rl)
    LinearLayout infodetailCommentCountRl;
    @BindView(R.id.praise_layout)
    RelativeLayout praiseLayout;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.share_qq)
    ImageView shareQq;
    @BindView(R.id.share_circle)
    ImageView shareCircle;
    @BindView(R.id.share_weixin)
    ImageView shareWeixin;
    @BindView(R.id.share_tip)
    TextView shareTip;
    @BindView(R.id.infodetail_usercomment_count)
    TextView infodetailUsercommentCount;

    /**
     * Created directly in onCreate. setPresenter is left empty, so this field is the only
     * reference the view uses.
     */
    private GeneralNewsPresenter generalNewsPresenter;        //presenter
    /**
     * Captured by the related-news click listener. A click index is looked up in this same list,
     * so it must match the adapter's list.
     */
    private List<GeneralInfoBean.ActiveAiticle> aiticleList;  //相关新闻对象
    private RelevantNewsAdapter relevantNewsAdapter;          //相关新闻适配器
    private NewsDetailCommentAdapter commentAdapter;          //最新评论适配器
    /**
     * Id read from the "general" extra. It is passed to every presenter call, and it is also the
     * Hawk key whose presence means the user has praised this article.
     */
    private String newsId;                                    //文章id

    /**
     * Null until showSuccess runs. Collecting, font change, commenting and sharing all show a
     * toast and stop while it is null.
     */
    private GeneralInfoBean mBean;                    //文章内容对象
    private ActivityUtils activityUtils;
    private Intent intent;                               //webview链接跳转
    private CollectionPopupWindow collectionPopupWindow; //收藏分享弹框
    /**
     * Collect flag from the server. The code treats "2" as not collected and sets "1" after a
     * successful collect, so the popup toggles between the two calls.
     */
    private String isCollect;                            //是否收藏
    /**
     * Shared extras holder. Every navigation assigns a fresh Bundle first, so extras from an
     * earlier click never carry over.
     */
    private Bundle bundle;
    /**
     * Share link computed just before each share. It stays unset until the user shares.
     */
    private String mUrl;

    //点赞
    private FloatingText addpraise;
    private FloatingText cancelpraise;
    /**
     * Like count shown as "N人喜欢". It is seeded from the bean's count and then moved by one on each
     * praise or cancel result, with no new fetch.
     */
    private int follows = 0;

    private final String TAG = "GeneralNewsActivity";


    /**
     * Needs the "general" extra. showRelevantNews opens this same activity with that key for type
     * "1" items, so one article can open another. The view-count request is sent before start().
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        ButterKnife.bind(this);
        newsId = getIntent().getExtras().getString("general");
        activityUtils = new ActivityUtils(GeneralNewsActivity.this);
        generalNewsPresenter = new GeneralNewsPresenter(this);
        generalNewsPresenter.newsDetailCountHttpInvoke(newsId);
        generalNewsPresenter.start();
    }

    @Override
    public void showMessage(String msg) {
        // Only logs presenter messages; nothing is shown to the user.
        Log.i(TAG, msg);
    }

    @Override
    public void setTitlebar(String titleName) {
        // The back button releases all video players before finishing, so an embedded video stops
        // instead of playing on after the screen closes.
        infodetailTitlebar
                .setBackground(CacheUitls.setAppColor(MyConfig.appColor))
                .showMore(true)
                .setTitle(titleName)
                .hideTitle(true)
                .getBackBtn()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyVideoPlayer.releaseAllVideos();
                        finish();
                    }
                });
        // The loading view stays up until showSuccess swaps in the content or showError shows the
        // state view.
        mLoadingLayout.showLoading();
        generalNewsPresenter.newsDetailHttpInvoke(newsId);
        //分享
        bottomShare();
        //右上角分享收藏控件

        collectionPopupWindow = new CollectionPopupWindow(this, getWindow().getDecorView());
        // Popup callbacks for collecting and font size. Both check mBean, so they do nothing
        // useful until the article has loaded.
        collectionPopupWindow.setMoreInterface(new CollectionPopupWindow.MoreInterface() {
            @Override
            public void collected() {
                if (mBean == null) {
                    showToast("暂无文本内容！");
                } else {
                    // Pushes the current flag into the popup before branching, so its look matches
                    // the state the request is about to change.
                    collectionPopupWindow.isCollect(isCollect);
                    // The login check comes before any network call. A missing or expired token
                    // opens the login screen and leaves isCollect unchanged.
                    if (!CompareToken.isTokenValid(GeneralNewsActivity.this)) {
                        showToast("尚未登录或登录已失效，请重新登录！");
                        openActivity(LoginActivity.class,PendingUtils.PendingType.MOVE);
                    } else {
                        //未收藏
                        if (isCollect.equals("2")) {
                            //presenter收藏
                            generalNewsPresenter.collectHttpInvoke(newsId);
                            // The popup is hidden right after the request is sent. The toast from
                            // collectSuccess or collectError then reports the outcome.
                            collectionPopupWindow.hideMoreWindow();
                        } else {
                            //presenter取消收藏
                            generalNewsPresenter.cancelCollectHttpInvoke(newsId);
                            collectionPopupWindow.hideMoreWindow();
                        }
                    }
                }
            }

            @Override
            public void changeFont() {
                if (mBean != null) {
                    // Applies whatever MyConfig.mFontSize holds now as the WebView text zoom
                    // percentage. initWebView applies the same value when the article first loads.
                    infodetailWebview.getSettings().setTextZoom(MyConfig.mFontSize);
                } else {
                    showToast("暂无文本内容！");
                }
            }
        });

        // The title bar's more button is the only trigger for the collect and font popup.
        infodetailTitlebar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectionPopupWindow.show();
            }
        });
    }

    /**
     * Both floating texts are built and attached to the window once. praiseSuccess and
     * cancelPraise then reuse them on every tap instead of creating new ones.
     */
    @Override
    public void setBottomBar() {
        //点赞加1动画
        addpraise = new FloatingText.FloatingTextBuilder(this)
                .textColor(Color.RED)
                .textSize(60)
                .textContent("+1")
                .build();
        addpraise.attach2Window();
        //取消赞减1动画
        cancelpraise = new FloatingText.FloatingTextBuilder(this)
                .textColor(Color.RED)
                .textSize(60)
                .textContent("-1")
                .build();
        cancelpraise.attach2Window();
        // Passes the activity itself as the root layout's change listener. Together with the
        // InputListener below, this expands the edit bar when the keyboard shows and resets it
        // when the keyboard hides.
        generalRootLayout.addOnLayoutChangeListener(this);
        setInputListener(new InputListener() {
            @Override
            public void showkeyboard() {
                generalEditbar.setEditBar();
            }

            @Override
            public void hideKeyboard() {
                generalEditbar.resetEditBar();
            }
        });
        //点赞
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否赞
                if (Hawk.contains(newsId)) {
                    // If the Hawk key is present, this tap undoes the praise. Hawk only changes
                    // when the presenter reports success, so a failed request leaves the local
                    // state as it was.
                    generalNewsPresenter.cancelPraise(newsId);
                } else {
                    generalNewsPresenter.praise(newsId);
                }
            }
        });
        generalEditbar.setClickListener(new EditBar.ClickInterface() {
            @Override
            public void chickPraise() {
            }

            @Override
            public void sendContent() {
                // Checks run in this order: login, non-empty text, loaded article. Only when all
                // three pass is the comment sent. Its title, catalog id and id come from mBean,
                // and the nickname comes from MyConfig.
                if (CompareToken.isTokenValid(GeneralNewsActivity.this)) {
                    String content = generalEditbar.getContent();
                    if (StringUtils.isEmpty(content)) {
                        showToast("评论内容不能为空！");
                    } else if (mBean == null) {
                        showToast("暂无文本内容！");
                    } else {
                        generalNewsPresenter.sendComment(mBean.getTitle(), mBean.getCatalogID(), "1", mBean.getID(), MyConfig.nickName, content);
                        // The input is cleared as soon as the request is sent. commentError only
                        // resets the bar, so text from a failed send is not restored.
                        generalEditbar.clearContent();
                    }
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class,PendingUtils.PendingType.MOVE);
                }

            }

            @Override
            public void showShare() {
                // On API 23 and above, sharing needs the storage permission. If it is missing,
                // this tap only requests it, and the user must tap share again after granting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(GeneralNewsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(GeneralNewsActivity.this);
                    } else {
                        showSharePop();
                    }
                } else {
                    showSharePop();
                }
            }

            @Override
            public void normalEidt() {
                // Expands the bar, moves focus to the send field, then opens the soft keyboard
                // explicitly for that field. Focus alone does not always show the keyboard.
                generalEditbar.setEditBar();
                generalEditbar.getSendView().requestFocus();
                InputMethodManager imm = (InputMethodManager) (GeneralNewsActivity.this.getSystemService(INPUT_METHOD_SERVICE));
                imm.showSoftInput(generalEditbar.getSendView(), 0);
            }
        });
    }

    /**
     * 加载正文成功回调
     */
    @Override
    public void showSuccess(GeneralInfoBean bean) {
        // mBean is stored before anything else because the click handlers read it. The ad request
        // is then keyed by the article's catalog id.
        this.mBean = bean;
        generalNewsPresenter.advHttpInvoke(mBean.getCatalogID());
        // An empty count starts at zero. Otherwise the string must be a plain decimal integer,
        // e.g. "12" gives 12 and the button reads "12人喜欢".
        if (StringUtils.isEmpty(mBean.getGoodViewCount())) {
            follows = 0;
        } else {
            follows = Integer.parseInt(mBean.getGoodViewCount());
        }

        // The praised look comes only from the local Hawk key, not from the server. Praising on
        // one device does not mark the article on another.
        if (Hawk.contains(newsId)) {
            setPraise();
        } else {
            resetPraise();
        }
        isCollect = mBean.getIscollect();
        collectionPopupWindow.isCollect(isCollect);

        // The date is reformatted by DateUtils. The summary's full-width characters are converted
        // to half-width before display.
        infodetailPublishdate.setText(DateUtils.originFormat(mBean.getPublishDate()));
        infodetailTitlenameTv.setText(mBean.getTitle());
        if (StringUtils.isNotEmpty(mBean.getSummary())) {
            infodetailSummary.setText(StringUtils.fullToHalf(mBean.getSummary()));
        } else {
            // A missing summary uses GONE, so its space collapses. A missing author or source
            // below uses INVISIBLE, which keeps the width in their shared row.
            infodetailSummary.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(mBean.getAuthor())) {
            infodetailAuthor.setText(mBean.getAuthor());
        } else {
            infodetailAuthor.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotEmpty(mBean.getReferName())) {
            infodetailPublishhouse.setText(mBean.getReferName());
        } else {
            infodetailPublishhouse.setVisibility(View.INVISIBLE);
        }
        // WebView settings are applied before the content is handed to the presenter, so the zoom
        // and JavaScript settings are already in place when the HTML is loaded.
        initWebView();
        if (mBean != null) {
            generalNewsPresenter.loadContent(mBean.getContent());
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showState();
        }
    }

    @Override
    public void showError() {
        // Replaces the loading spinner with the error or empty state view.
        mLoadingLayout.showState();
    }

    @Override
    public void showT(String msg) {
        showToast(msg);
    }

    /**
     * webview加载正文
     *
     * @param content
     */
    @Override
    public void showWebView(String content) {
        // The HTML is first passed through getNewContent so every image fits the screen width.
        // WebViewController then loads it, with MyConfig.isNoPicture passed along.
        final String mContent = content;
        WebViewController webViewController = new WebViewController(this, infodetailWebview, getNewContent(mContent), MyConfig.isNoPicture);
        webViewController.start();
        // The bridge is registered as "jsCallJavaObj", the exact name the script in
        // setWebImageClick calls. @JavascriptInterface is required for pages to call the method on
        // API 17 and above.
        infodetailWebview.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String url) {
                // Opens the tapped image's URL in PictureAdv under the "pic_adv" extra.
                Intent intent = new Intent(GeneralNewsActivity.this, PictureAdv.class);
                Bundle bundle = new Bundle();
                bundle.putString("pic_adv", url);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, "jsCallJavaObj");
        infodetailWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Click handlers can only be attached once the img elements exist, so the script
                // is injected after each page finishes loading.
                super.onPageFinished(view, url);
                setWebImageClick(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean b = false;
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    b = true;
                }
                return b;
            }
        });
    }

    /**
     * Runs a "javascript:" URL that gives every img an onclick calling the bridge's showBigImg
     * with that image's src. A newly loaded document loses these handlers, which is why this runs
     * on every onPageFinished.
     */
    private void setWebImageClick(WebView view) {
        String jsCode = "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<imgs.length;i++){"
                + "imgs[i].onclick=function(){"
                + "window.jsCallJavaObj.showBigImg(this.src);"
                + "}"
                + "}"
                + "})()";
        view.loadUrl(jsCode);
    }

    /**
     * 开启视频播放功能
     *
     * @param url
     * @param title
     */
    @Override
    public void showVedio(String url, String title, String logo) {
        // The player height is kept at 16:9 of the screen width using integer division. For a
        // width of 1080: 1080/16 = 67, then 67*9 = 603 pixels, not 607.5.
        infodetailPlayer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) infodetailPlayer.getLayoutParams();
        params.height = ((activityUtils.getScreenWidth()) / 16) * 9;
        infodetailPlayer.setLayoutParams(params);
        // Glide loads the logo as the thumbnail shown before playback. The player's own back
        // button is hidden because the title bar already provides one.
        Glide.with(getApplicationContext()).load(logo).into(infodetailPlayer.thumbImageView);
        infodetailPlayer.backButton.setVisibility(View.GONE);
        infodetailPlayer.setUp(url, 1, " ");
    }

    /**
     * 展示相关新闻
     */
    @Override
    public void showRelevantNews() {
        // A new adapter is built on every call. If the presenter returns null or an empty list,
        // the whole related-news section is hidden.
        relevantNewsAdapter = new RelevantNewsAdapter(this);
        aiticleList = generalNewsPresenter.setRelevantData();
        if (aiticleList != null && aiticleList.size() > 0) {
            relevantNewsAdapter.setList(aiticleList);
            infodetailRelevantnewsLv.setAdapter(relevantNewsAdapter);

            infodetailRelevantnewsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    GeneralInfoBean.ActiveAiticle activeAiticle = aiticleList.get(i);
                    bundle = new Bundle();
                    // Routes by the item's type string. Each case puts its ids under the extra
                    // keys the target screen reads. Unknown types fall through to default and do
                    // nothing.
                    switch (activeAiticle.getType()) {
                        case "1"://普通新闻
                            bundle.putString("general", activeAiticle.getID());
                            openActivity(GeneralNewsActivity.class, bundle,PendingUtils.PendingType.MOVE);
                            break;
                        case "2"://图组
                            bundle.putString("picture", activeAiticle.getID());
                            bundle.putString("catalogId", activeAiticle.getCatalogID());
                            openActivity(NewsPhotoActivity.class, bundle,PendingUtils.PendingType.MOVE);
                            break;
                        case "3"://其他直播
                            bundle.putSerializable("gOtherlive", activeAiticle);
                            openActivity(OtherLiveActivity.class, bundle,PendingUtils.PendingType.MOVE);
                            break;
                        case "4"://链接
                            bundle.putString("adv", activeAiticle.getRedirectURL());
                            bundle.putString("title", activeAiticle.getTitle());
                            bundle.putString("id", activeAiticle.getID());
                            openActivity(LinkActivity.class, bundle,PendingUtils.PendingType.MOVE);
                            break;
                        case "5"://视频1
                            bundle.putString("video", activeAiticle.getID());
                            // Type "5" also sets the global MyConfig.CatalogId before opening, so
                            // the target screen can read the catalog without an extra.
                            MyConfig.CatalogId = activeAiticle.getCatalogID();
                            openActivity(VideoNewsActivity.class, bundle,PendingUtils.PendingType.MOVE);
                            break;
                        case "8"://直播
                            if (StringUtils.isNotEmpty(activeAiticle.getRoomId())) {
                                // The room id is sent as an int, so the string must be a decimal
                                // number, e.g. "305" becomes 305. An empty id shows the
                                // closed-room toast instead.
                                bundle.putInt("roomId", Integer.parseInt(activeAiticle.getRoomId()));
                                openActivity(RoomActivity.class, bundle,PendingUtils.PendingType.MOVE);
                            } else {
                                showToast("该直播间可能已经关闭！");
                            }
                            break;
                        case "101":
                            bundle.putString("catchId", activeAiticle.getID());
                            // Types "101" and "102" open with the PendingType.PendingType
                            // transition rather than MOVE.
                            openActivity(CatchNewsActivity.class, bundle,PendingUtils.PendingType.PendingType);
                            break;
                        case "102":
                            bundle.putString("smallvideo", activeAiticle.getRedirectURL());
                            bundle.putString("smalltitle", activeAiticle.getTitle());
                            bundle.putString("smallid", activeAiticle.getID());
                            bundle.putString("smalllogo", activeAiticle.getLogo());
                            openActivity(SmallVideoDetailActivity.class, bundle,PendingUtils.PendingType.PendingType);
                            break;
                        default:
                            break;

                    }

                }
            });
        } else {
            infodetailRelevantnewsRl.setVisibility(View.GONE);
        }
    }

    //最新评论加载
    @Override
    public void showComment(List<GeneralInfoBean.ArticleComment> list) {
        // The count label uses the size of the list passed in, e.g. three entries show "3条".
        commentAdapter = new NewsDetailCommentAdapter(this);
        commentAdapter.setList(list);
        infodetailUsercommentCount.setText(list.size() + "条");
        infodetailUsercommentLv.setAdapter(commentAdapter);
        commentMore.setText("查看全部评论");
        commentMore.setVisibility(View.VISIBLE);
        // The button passes the whole article bean, serialized, plus a marker string under
        // "comment". CommentActivity gets the article without another fetch.
        commentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle = new Bundle();
                bundle.putString("comment", "generalcomment");
                bundle.putSerializable("generalcomment", mBean);
                openActivity(CommentActivity.class, bundle,PendingUtils.PendingType.MOVE);
            }
        });
    }

    @Override
    public void hideComment() {
        // Hides the whole comment block: title, list and more button.
        infodetailUsercommentRl.setVisibility(View.GONE);
    }

    //点赞成功
    @Override
    public void praiseSuccess() {
        // Runs only after the server accepts the praise. The count is bumped locally and newsId is
        // stored in Hawk. Only the key's presence matters, so the stored 0 is never read. For
        // example, 12 becomes "13人喜欢".
        addpraise.startFloating(praiseLayout);
        follows = follows + 1;
        Hawk.put(newsId, 0);
        setPraise();
    }

    //取消赞
    @Override
    public void cancelPraise() {
        // The reverse of praiseSuccess. It plays the -1 animation, lowers the count by one and
        // deletes the Hawk key, so the next tap sends a praise again.
        cancelpraise.startFloating(praiseLayout);
        follows = follows - 1;
        Hawk.delete(newsId);
        resetPraise();
    }

    @Override
    public void praiseError() {
        // The local count and Hawk key are left untouched, so the button keeps its current look.
        showToast("点赞出错，请稍后重试！");
    }

    /**
     * 设置已赞样式
     */
    private void setPraise() {
        // Praised look. setCompoundDrawables draws nothing unless the drawable has bounds, so the
        // bounds are set to the drawable's minimum size first.
        praiseLayout.setBackgroundResource(R.drawable.praise_bg_off);
        praiseNum.setTextColor(ContextCompat.getColor(GeneralNewsActivity.this, R.color.bottombar_text));
        Drawable drawable = getResources().getDrawable(R.drawable.praise_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(drawable, null, null, null);
        praiseNum.setText(follows + "人喜欢");
    }

    /**
     * 复原未赞样式
     */
    private void resetPraise() {
        // Unpraised look. Like setPraise, it sets the drawable bounds before attaching the
        // drawable and redraws the same follows count.
        praiseLayout.setBackgroundResource(R.drawable.praise_bg_on);
        praiseNum.setTextColor(ContextCompat.getColor(GeneralNewsActivity.this, R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.praise_off);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(drawable, null, null, null);
        praiseNum.setText(follows + "人喜欢");
    }

    /**
     * 展示广告
     *
     * @param beanList
     */
    @Override
    public void showAdv(List<AdvHomeBean> beanList) {
        // Groups with position "-1" go to the top banner. Every other position goes to the bottom
        // banner, so several groups can merge into one list.
        final List<AdvertiseBean> topList = new ArrayList<>();
        final List<AdvertiseBean> bottomList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getPosition().equals("-1")) {
                topList.addAll(beanList.get(i).getAdvertise());
            } else {
                bottomList.addAll(beanList.get(i).getAdvertise());
            }
        }
        // Looping is turned off only when a banner has exactly one ad. An empty list hides the
        // banner below, so its loop setting has no effect.
        if (topList.size() == 1) {
            generalTopAdv.setCanLoop(false);
        } else {
            generalTopAdv.setCanLoop(true);
        }

        if (bottomList.size() == 1) {
            generalBottomAdv.setCanLoop(false);
        } else {
            generalBottomAdv.setCanLoop(true);
        }
        //顶部广告
        if (topList.size() > 0) {
            generalTopAdv.setVisibility(View.VISIBLE);
            generalTopAdv.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, topList).startTurning(4000).setPointViewVisible(false).canTouchScroll(false)
                    .setPageTransformer(new ViewPager.PageTransformer() {
                        @SuppressLint("NewApi")
                        @Override
                        public void transformPage(View page, float position) {
                            // position is the page's offset from the current page, in page widths.
                            // Translating by -pageWidth*position cancels the normal slide, so
                            // pages stay in place and cross-fade. For example, 0.25 gives alpha
                            // 0.75 and a shift of -0.25 of the width.
                            int pageWidth = page.getWidth();
                            if (position < -1f) {
                                page.setAlpha(MIN_ALPHA);
                            } else if (position <= 1f) {
                                if (position < 0) {
                                    page.setTranslationX(-pageWidth * position);
                                } else {
                                    page.setTranslationX(pageWidth);
                                    page.setTranslationX(-pageWidth * position);
                                }
                                float alphaFactor = Math.max(MIN_ALPHA, 1 - Math.abs(position));
                                page.setAlpha(alphaFactor);
                            } else {
                                page.setAlpha(MIN_ALPHA);
                            }
                        }
                    })
                    .hideBannerText(true);
            // The click index points into topList, which the listener captures as a final local
            // list, so each click opens that ad's data in LinkActivity.
            generalTopAdv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    bundle = new Bundle();
                    bundle.putSerializable("advertise", topList.get(position));
                    openActivity(LinkActivity.class, bundle,PendingUtils.PendingType.MOVE);
                }
            });
        } else {
            generalTopAdv.setVisibility(View.GONE);
        }

        //底部广告
        if (bottomList.size() > 0) {
            generalBottomAdv.setVisibility(View.VISIBLE);
            generalBottomAdv.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, bottomList).startTurning(4000).setPointViewVisible(false).canTouchScroll(false)
                    .setPageTransformer(new ViewPager.PageTransformer() {
                        @SuppressLint("NewApi")
                        @Override
                        public void transformPage(View page, float position) {
                            // Same stacked cross-fade as the top banner: alpha 1-|position| inside
                            // one page width, fully transparent beyond it.
                            int pageWidth = page.getWidth();
                            if (position < -1f) {
                                page.setAlpha(MIN_ALPHA);
                            } else if (position <= 1f) {
                                if (position < 0) {
                                    page.setTranslationX(-pageWidth * position);
                                } else {
                                    page.setTranslationX(pageWidth);
                                    page.setTranslationX(-pageWidth * position);
                                }
                                float alphaFactor = Math.max(MIN_ALPHA, 1 - Math.abs(position));
                                page.setAlpha(alphaFactor);
                            } else {
                                page.setAlpha(MIN_ALPHA);
                            }
                        }
                    })
                    .hideBannerText(true);
            // Same as the top banner, but indexed into bottomList.
            generalBottomAdv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    bundle = new Bundle();
                    bundle.putSerializable("advertise", bottomList.get(position));
                    openActivity(LinkActivity.class, bundle,PendingUtils.PendingType.MOVE);
                }
            });
        } else {
            generalBottomAdv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAdvs() {
        // Hides both banners, for example when the ad request gives nothing to show.
        generalTopAdv.setVisibility(View.GONE);
        generalBottomAdv.setVisibility(View.GONE);
    }

    @Override
    public void commentSuccess() {
        // The toast says the comment is under review. The comment list is then re-requested for
        // this article, and the keyboard is closed.
        showToast("发送成功，审核中...");
        generalEditbar.resetEditBar();
        hideInput();
        generalNewsPresenter.commentHttpInvoke(newsId);
    }

    @Override
    public void commentError() {
        // Only resets the edit bar and closes the keyboard. The text was already cleared in
        // sendContent.
        generalEditbar.resetEditBar();
        hideInput();
    }

    @Override
    public void collectSuccess() {
        showToast("收藏成功！可在个人中心中查看");
        // Setting "1" makes the next popup tap send a cancel-collect request.
        isCollect = "1";
        collectionPopupWindow.isCollect(isCollect);
    }

    @Override
    public void collectError() {
        showToast("收藏失败！");
    }

    @Override
    public void cancelCollectSuccess() {
        showToast("您取消了收藏该条新闻！");
        // Setting "2" makes the next popup tap collect again. The "cancelcollection" broadcast
        // lets any receiver registered for that action react.
        isCollect = "2";
        collectionPopupWindow.isCollect(isCollect);
        Intent intent = new Intent();
        intent.setAction("cancelcollection");
        sendBroadcast(intent);
    }

    @Override
    public void cancelCollectError() {
        showToast("取消收藏失败！");
    }

    /**
     * Left empty because onCreate builds the presenter directly.
     */
    @Override
    public void setPresenter(GeneralNewsContract.generalPresenter presenter) {

    }

    /**
     * 用于显示广告的ImageView
     */
    class AdvsImageHolderView implements com.qinanyu.bannerview.holder.SimpleHolder<AdvertiseBean> {
        /**
         * The banner creates one holder per page. createView makes the ImageView and UpdateUI
         * fills it. FIT_XY stretches the ad image to fill the page, ignoring its aspect ratio.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertiseBean data) {
            try {
                // Glide is given the application context, and the no-image drawable appears if
                // loading fails. Any exception is caught and logged, with "无" when it has no
                // message, so a bad ad does not crash the banner.
                Glide.with(context.getApplicationContext())
                        .load(data.getImageUrl())
                        .error(R.drawable.adv_group_no_img)
                        .into(imageView);
            } catch (Exception e) {
                Log.e("@@@@@@@不能再子线程中使用Glide", e.getMessage() == null ? "无" : e.getMessage());
            }
        }
    }

    /**
     * Implemented anonymously in showWebView and exposed to page scripts as "jsCallJavaObj".
     */
    private interface JsCallJavaObj {
        /**
         * @param url 点击后的img的url值
         */
        void showBigImg(String url);
    }

    /**
     * webview加载属性
     */
    private void initWebView() {
        // JavaScript must stay on for the image-click script and bridge to work. The text zoom is
        // a percentage taken from MyConfig.mFontSize. setBlockNetworkImage(true) stops the WebView
        // from fetching network images at this point.
        infodetailWebview.getSettings().setJavaScriptEnabled(true);
        infodetailWebview.getSettings().setDefaultTextEncodingName("gbk");
        infodetailWebview.getSettings().setSupportZoom(true);
        infodetailWebview.getSettings().setTextZoom(MyConfig.mFontSize);
        infodetailWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        infodetailWebview.getSettings().setBlockNetworkImage(true);
        infodetailWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any embedded video when the screen leaves the foreground.
        MyVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Back with WebView history goes back inside the article and consumes the event. Any other
        // key, or back with no history, uses the default handling. Videos are released for every
        // key press.
        if (keyCode == KeyEvent.KEYCODE_BACK && infodetailWebview.canGoBack()) {
            MyVideoPlayer.releaseAllVideos();
            infodetailWebview.goBack();
            b = true;
        } else {
            MyVideoPlayer.releaseAllVideos();
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 1 is handled silently. Any other code shows the storage-permission
            // hint when it was not granted.
            case 1:
                break;
            default:
                // An empty grantResults array means the request was interrupted, and it is treated
                // the same as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("您没有授权文件读取权限，请在手机设置中授权！");
                }
                break;
        }
        // Passes the result on to the base class whichever branch was taken.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 显示分享弹框
     */
    public void showSharePop() {
        // The link is built by ShareUtils from newsId and type 1. mBean is checked first, then the
        // link. Only when both are present does the full share panel open.
        mUrl = ShareUtils.getInstance().getShareUrl(newsId, 1);
        if (mBean == null) {
            showToast("当前分享异常！");
        } else if (StringUtils.isEmpty(mUrl)) {
            showToast("当前分享链接异常！");
        } else {
            ShareUtils.getInstance().doShare(this, mUrl, mBean.getTitle(), mBean.getLogo(), mBean.getSummary(), new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    // The share listener only shows toasts or logs. Nothing on this screen changes
                    // after a share.
                    showToast("分享成功！");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    showToast("分享失败！");
                    Log.i("@@@@@@@@分享失败信息:", t.getMessage() == null ? "无" : t.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    Log.i("@@@普通新闻分享", "取消了！");
                }
            });
        }
    }

    /**
     * Each of the three icons passes a different type string to bottomShared, which picks the
     * single share target.
     */
    private void bottomShare() {
        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               bottomShared("QQ");
            }
        });
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomShared("Circle");
            }
        });
        shareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomShared("WeiXin");
            }
        });
    }

    /**
     * Shares straight to one target. On API 23 and above it needs the storage permission and uses
     * the ShareUtils link. Below that it shares mBean.getURL() instead, so the shared link differs
     * by platform level.
     */
    private void bottomShared(String type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(GeneralNewsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.checkSDCardPermission(GeneralNewsActivity.this);
            } else {
                // The same checks as showSharePop run here: the article must be loaded and the
                // link non-empty.
                mUrl = ShareUtils.getInstance().getShareUrl(newsId, 1);
                if (mBean == null) {
                    showToast("当前分享异常！");
                } else if (StringUtils.isEmpty(mUrl)) {
                    showToast("当前分享链接异常！");
                } else {
                    ShareUtils.getInstance().doSingleShare(type, GeneralNewsActivity.this, mUrl, mBean.getTitle(), mBean.getLogo(), mBean.getSummary(), new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            showToast("分享成功！");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            showToast("分享失败！");
                            Log.i("@@@@@@@@分享失败信息:", t.getMessage() == null ? "无" : t.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            Log.i("@@@普通新闻分享", "取消了！");
                        }
                    });
                }
            }
        } else {
            // Below API 23 no permission is requested, and the bean's own URL must be non-empty.
            if (mBean == null) {
                showToast("当前分享异常！");
            } else if (StringUtils.isEmpty(mBean.getURL())) {
                showToast("当前分享链接异常！");
            } else {
                // doSingleShare receives the type string before the context. The title, logo and
                // summary all come from mBean, as in the other branch.
                ShareUtils.getInstance().doSingleShare(type,GeneralNewsActivity.this, mBean.getURL(), mBean.getTitle(), mBean.getLogo(), mBean.getSummary(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        showToast("分享成功！");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        showToast("分享失败！");
                        Log.i("@@@@@@@@分享失败信息:", t.getMessage() == null ? "无" : t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Log.i("@@@普通新闻分享", "取消了！");
                    }
                });
            }
        }
    }

    /**
     * 调整正文图片尺寸
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in a full html, head and body document. Every img gets
        // width="100%" and height="auto". For example, an img with width 800 and height 600
        // becomes width 100% and height auto, so it scales to the screen width and keeps its
        // ratio.
        Document doc = Jsoup.parse(htmltext);
        Elements elementsimg = doc.getElementsByTag("img");
        for (Element element : elementsimg) {
            element.attr("width", "100%").attr("height", "auto");
        }
        com.umeng.socialize.utils.Log.d("VACK", doc.toString());
        // Returns the whole serialized document, not just the body, and this is what the
        // WebViewController loads.
        return doc.toString();
    }
}
