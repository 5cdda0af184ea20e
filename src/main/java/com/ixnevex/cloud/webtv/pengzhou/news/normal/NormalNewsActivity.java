/*
 * Shows one news article in a scrolling page, and holds the full "normal" detail screen of the
 * app. onCreate reads the article id from the intent and asks the presenter for a view count and
 * the detail. The presenter answers through the NormalView callbacks. setDetail then fills the
 * header and the like/collect state, renders the HTML body in a WebView, maps the related articles
 * into a multi-type list, and asks for ads and comments. analysisContent pulls an embedded player
 * block out of the HTML and hands its video and poster to a native GSY player. The player,
 * OrientationUtils and the isPlay/isPause flags are driven by the activity lifecycle. Likes are
 * remembered locally in Hawk under the article id.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.normal;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.hawk.Hawk;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.news.video.SampleListener;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View half of NormalNewsContract, and every public callback below is invoked by
 * NormalNewsPresenter. Handlers that read mBean, such as share, comment, collect and the "more"
 * link, assume setDetail has already run.
 */
@SuppressWarnings("ALL")
@Route("news_normal")
public class NormalNewsActivity extends BaseActivity implements NormalNewsContract.NormalView {
    @BindView(R.id.top_adv)
    SimpleBannerView topAdv;
    @BindView(R.id.bottom_adv)
    SimpleBannerView bottomAdv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.writer)
    TextView writer;
    @BindView(R.id.origin)
    TextView origin;
    @BindView(R.id.publish_date)
    TextView publishDate;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.summary)
    TextView summary;
    /**
     * The player stays GONE unless analysisContent finds a video source in the article HTML and
     * calls setVideo.
     */
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.share_wechat)
    TextView shareWechat;
    @BindView(R.id.share_txt)
    TextView shareTxt;
    @BindView(R.id.share_circle)
    TextView shareCircle;
    @BindView(R.id.share_qq)
    TextView shareQq;
    @BindView(R.id.praise_layout)
    RelativeLayout praiseLayout;
    /**
     * Lists related articles, backed by mAdapter and mDataList.
     */
    @BindView(R.id.extend_lv)
    MyListView extendLv;
    @BindView(R.id.extend_layout)
    LinearLayout extendLayout;
    @BindView(R.id.bottombar)
    EditBar bottombar;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.comment_lv)
    ListView commentLv;
    /**
     * Overlays only the comment section. Its reload button refetches comments without reloading
     * the article.
     */
    @BindView(R.id.comment_mask)
    LoadingLayout commentMask;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    /**
     * Renders the article body produced by analysisContent. It also hosts the jsCallJavaObj
     * bridge.
     */
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    /**
     * Covers the whole page from initView until the WebView finishes loading, or shows the error,
     * empty or no-network state.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Floor alpha used by both banner page transformers. A page more than one page-width away from
     * centre is fully transparent.
     */
    private final static float MIN_ALPHA = 0.0f; //页面切换动画之透明度
    private NormalNewsPresenter mPresenter;
    /**
     * Wraps mDataList by reference. Any change to the related list must mutate that same list and
     * then call notifyDataSetChanged.
     */
    private MultiItemTypeAdapter mAdapter;
    private Bundle bundle;
    /**
     * Backing list of the comment adapter created in initView. commentSuccess replaces its
     * contents in place.
     */
    private List<NormalNewsBean.ArticleComment> commentList;
    /**
     * Null until setDetail stores the parsed article.
     */
    private NormalNewsBean mBean;
    /**
     * True only when the server's Iscollect field is exactly "1". The bottom bar icon is then
     * initialised from it.
     */
    private boolean isCollect;
    /**
     * The same instance is passed to mAdapter, so it is cleared and refilled rather than
     * reassigned.
     */
    private List<GlobalNewsBean> mDataList;
    private List<GlobalNewsBean> indexList;
    /**
     * Like count shown as "N人喜欢". It is seeded from GoodViewCount, then moved by one on each
     * successful like or unlike.
     */
    private int follows = 0;
    /**
     * Article id taken from the intent. It is the key for every presenter request and the Hawk key
     * that marks the article as liked on this device.
     */
    private String newsId;
    /**
     * Glide options for comment avatars: centre-crop at high priority, with the default head image
     * as both placeholder and error image.
     */
    private RequestOptions options;
    /**
     * Modal loading dialog shown during collect requests. Its dismiss listener cancels every
     * OkHttp call tagged with this activity.
     */
    private LoadingDialog.Builder builder;

    /**
     * The content view must be set and bound before initView touches any view. The presenter is
     * created first because initView immediately fires requests through it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_normal);
        ButterKnife.bind(this);
        // Light status-bar icons need API 23. On M and later the status bar becomes white with
        // dark icons; older versions keep the theme default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mPresenter = new NormalNewsPresenter(this);
        // The intent must carry extras holding "id". Without extras, getExtras returns null and
        // this line throws.
        newsId = getIntent().getExtras().getString("id");
        initView();
        setListener();
    }

    /**
     * Builds everything that does not depend on the article, then starts loading. Lists are
     * created before the adapters so that each adapter shares its list instance.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);

        mDataList = new ArrayList<>();
        commentList = new ArrayList<>();

        // Rotation handling stays off until the video reports onPrepared. Turning the device
        // before playback therefore does not force fullscreen.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
        resolveNormalVideoUI();

        builder = new LoadingDialog.Builder(this);
        builder.setTitle("请稍等...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)
                .priority(Priority.HIGH);

        // Each delegate claims the GlobalNewsBean types it can render. Together they cover the
        // type codes that setExtend produces.
        mAdapter = new MultiItemTypeAdapter(this, mDataList);
        mAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        mAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        mAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        mAdapter.addItemViewDelegate(new ItemCatchNews(this));
        mAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        mAdapter.addItemViewDelegate(new ItemCommonRight(this));
        mAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        mAdapter.addItemViewDelegate(new ItemGoodLife(this));
        mAdapter.addItemViewDelegate(new ItemNoPicture());
        mAdapter.addItemViewDelegate(new ItemPicture(this));
        mAdapter.addItemViewDelegate(new ItemTitleNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        mAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        mAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        mAdapter.addItemViewDelegate(new ItemVideoRight(this));
        mAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        extendLv.setAdapter(mAdapter);

        videoPlayer.setVisibility(View.GONE);

        // Each row shows the commenter's name, the text, a formatted add time and an avatar. Glide
        // is given the application context, so avatar loads are not bound to this activity's
        // lifecycle.
        commentLv.setAdapter(new CommonAdapter<NormalNewsBean.ArticleComment>(this, R.layout.item_comment, commentList) {
            @Override
            protected void convert(ViewHolder holder, NormalNewsBean.ArticleComment item, int position) {
                holder.setText(R.id.nickName, item.getCommentuser());
                holder.setText(R.id.content, item.getContent());
                holder.setText(R.id.publish_date, DateUtils.mTranslateDate(item.getAddtime()));
                DIYImageView headIcon = holder.getView(R.id.head_icon);
                Glide.with(getApplicationContext()).load(item.getLogo()).apply(options).into(headIcon);
            }
        });
        // Both requests use newsId. Only the detail reply drives the rest of the page, because
        // setDetail itself requests ads and comments.
        mPresenter.count(newsId);
        mPresenter.getDetail(newsId);
        // Resets the scroll position so the page opens at the top.
        scrollView.scrollTo(0, 0);
    }

    private void setListener() {
        // Retries only the detail request. The button text shows progress until detailError,
        // showEmpty or onPageFinished sets it back.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(newsId);
            }
        });
        commentMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getComment(newsId);
            }
        });
        bottombar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void sendMessage() {
                // Posting needs a valid login token and non-empty text. The comment is sent with
                // the article's title, catalog id, the constant "1", the article ID and
                // MyConfig.nickName. The keyboard is hidden at once, and the bar is reset only in
                // sendSuccess.
                if (LoginUtils.isTokenValid(NormalNewsActivity.this)) {
                    String content = bottombar.getContent();
                    if (StringUtils.isEmpty(content)) {
                        Toasty.warning(NormalNewsActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT, true).show();
                    } else if (mBean == null) {
                        Toasty.warning(NormalNewsActivity.this, "暂无文本内容！", Toast.LENGTH_SHORT, true).show();
                    } else {
                        mPresenter.sendComment(mBean.getTitle(), mBean.getCatalogID(), "1", mBean.getID(), MyConfig.nickName, content);
                        hideInput();
                    }
                } else {
                    Toasty.info(NormalNewsActivity.this, "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", NormalNewsActivity.this);
                }
            }

            @Override
            public void doShare() {
                // Sharing is gated on the storage-write permission. Request code 1 is shared by
                // every share button. The result comes back through onRequestPermissionsResult,
                // which forwards it to MPermissionUtils to call one of these listeners.
                MPermissionUtils.requestPermissionsResult(NormalNewsActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().goShare(newsId, 1, mBean.getSummary(), mBean.getTitle(), mBean.getLogo(), NormalNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(NormalNewsActivity.this);
                            }
                        });
            }

            @Override
            public void collection(ImageView img) {
                builder.show();
                if (LoginUtils.isTokenValid(NormalNewsActivity.this)) {
                    if (img.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.comment_collect_off).getConstantState())) {
                        mPresenter.collect(newsId);
                    } else {
                        mPresenter.cancelCollect(newsId);

                    }
                } else {
                    builder.dismiss();
                    RouterManager.router("login_normal", NormalNewsActivity.this);
                }
            }

            @Override
            public void toComment() {
                // Opens the comment page with the article ID, its catalog as sectionId and its
                // title. It takes the same arguments as the "more" link.
                Router.build("comment").with("id", mBean.getID()).with("sectionId", mBean.getCatalogID()).with("title", mBean.getTitle()).go(NormalNewsActivity.this);
            }

            @Override
            public void toEdit(EditText editText) {
                bottombar.initEditState();
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        } else {
                            hideInput();
                        }
                    }
                });
                editText.performClick();
            }
        });
        extendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to this list, so the click position indexes mDataList
                // directly. ItemSkipUtils then chooses the destination from the bean.
                GlobalNewsBean bean = mDataList.get(position);
                ItemSkipUtils.getInstance().itemSkip(bean, NormalNewsActivity.this);
            }
        });
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult(NormalNewsActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Single-platform share. The channel string ("Circle", "QQ" or
                                // "WeiXin" in the three handlers) picks the target, and the
                                // content is the same as doShare.
                                ShareUtils.getInstance().goSingleShare("Circle", newsId, 1, mBean.getSummary(), mBean.getTitle(), mBean.getLogo(), NormalNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(NormalNewsActivity.this);
                            }
                        });
            }
        });
        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult(NormalNewsActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().goSingleShare("QQ", newsId, 1, mBean.getSummary(), mBean.getTitle(), mBean.getLogo(), NormalNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(NormalNewsActivity.this);
                            }
                        });
            }
        });
        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult(NormalNewsActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().goSingleShare("WeiXin", newsId, 1, mBean.getSummary(), mBean.getTitle(), mBean.getLogo(), NormalNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(NormalNewsActivity.this);
                            }
                        });
            }
        });
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the presence of the Hawk key matters here; the stored value is never read.
                // With the key present the tap unlikes, otherwise it likes. The key itself changes
                // only in the success callbacks.
                if (Hawk.contains(newsId)) {
                    mPresenter.cancelLike(newsId);
                } else {
                    mPresenter.like(newsId);
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("comment").with("id", mBean.getID()).with("sectionId", mBean.getCatalogID()).with("title", mBean.getTitle()).go(NormalNewsActivity.this);
            }
        });
        // The dialog is cancelable, so dismissing it by back press abandons pending requests.
        // Dismissals from the collect callbacks also pass through here and cancel anything still
        // tagged with this activity.
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(NormalNewsActivity.this);
            }
        });
    }

    @Override
    public void commentSuccess(List<NormalNewsBean.ArticleComment> list) {
        commentMask.setStatus(LoadingLayout.Success);
        commentLayout.setVisibility(View.VISIBLE);
        if (list.size() > 0) {
            commentList.clear();
            commentList.addAll(list);
            ((android.widget.BaseAdapter) commentLv.getAdapter()).notifyDataSetChanged();
        } else {
            commentError(1, "暂无任何评论！");
        }
    }

    @Override
    public void commentError(int code, String msg) {
        commentLayout.setVisibility(View.VISIBLE);
        if (code == 0) {
            commentMask.setErrorImage(R.drawable.error_content);
            commentMask.setErrorText(msg);
            commentMask.setStatus(LoadingLayout.Error);
        } else if (code == 1) {
            commentMask.setEmptyImage(R.drawable.empty_comment);
            commentMask.setEmptyText(msg);
            commentMask.setStatus(LoadingLayout.Empty);
        } else {
            commentLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setDetail(NormalNewsBean bean) {
        mBean = bean;

        if (StringUtils.isNotEmpty(mBean.getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(mBean.getTitle());
        } else {
            title.setVisibility(View.GONE);
        }
        writer.setText(mBean.getWriter());
        origin.setText(mBean.getReferName());
        publishDate.setText(DateUtils.detailDateTranslate(mBean.getPublishDate()));
        scan.setText(StringUtils.transformNum(mBean.getHitCount()));
        if (StringUtils.isNotEmpty(mBean.getSummary())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mBean.getSummary());
        } else {
            summary.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(mBean.getIscollect()) && mBean.getIscollect().equals("1")) {
            isCollect = true;
        } else {
            isCollect = false;
        }
        bottombar.initCollect(isCollect);
        // An empty count becomes 0. Any other value must be a decimal integer, or parseInt throws
        // NumberFormatException.
        if (StringUtils.isEmpty(mBean.getGoodViewCount())) {
            follows = 0;
        } else {
            follows = Integer.parseInt(mBean.getGoodViewCount());
        }
        // The liked look comes only from the local Hawk key, not from the server. A like made on
        // another device is not reflected here.
        if (Hawk.contains(newsId)) {
            setLike();
        } else {
            resetLike();
        }
        initWebView();
        setExtend(mBean.getActiveArticle());
        mPresenter.getAdv(mBean.getCatalogID());
        mPresenter.getComment(newsId);

    }

    @SuppressWarnings("deprecation")
    private void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        //支持自动加载图片
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        //设置自适应屏幕
        settings.setUseWideViewPort(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放操作
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        webview.setWebViewClient(mWebViewClient);
        // The bridge is exposed to page scripts as window.jsCallJavaObj. showBigImg opens the
        // image browser on a one-element list, starting at index 0, anchored to the WebView.
        webview.addJavascriptInterface(new JsCallJavaObj() {
            @JavascriptInterface
            @Override
            public void showBigImg(final String url) {
                ArrayList<String> list = new ArrayList<>();
                list.add(url);
                MNImageBrowser.showImageBrowser(NormalNewsActivity.this, webview, 0, list);
            }
        }, "jsCallJavaObj");
        // A null base URL loads the markup without an origin. The HTML comes from analysisContent,
        // which may also call setVideo as a side effect.
        webview.loadDataWithBaseURL(null, analysisContent(mBean.getContent()), "text/html", "utf-8", null);
    }

    private interface JsCallJavaObj {
        @JavascriptInterface
            //这个方法需要写在接口里面
        void showBigImg(String url);
    }

    private void setWebImageClick(WebView view) {
        // Injects a script that gives every img element an onclick. The handler passes the image's
        // src to the bridge's showBigImg, so tapping a picture opens it full size.
        String jsCode = "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.jsCallJavaObj.showBigImg(this.src);}}})()";
        view.loadUrl(jsCode);
    }

    @Override
    public void detailError(String msg) {
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void collectSuccess(String msg) {
        builder.dismiss();
        Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();
        bottombar.initCollect(true);
    }

    @Override
    public void collectError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void cancelCollectSuccess() {
        builder.dismiss();
        bottombar.initCollect(false);
        //发送取消收藏的通知
        BusFactory.getBus().post(new Event.CollectMessage(false));
    }

    @Override
    public void cancelCollectError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void likeSuccess() {
        follows++;
        Hawk.put(newsId, 0);
        setLike();

    }

    @Override
    public void likeError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();

    }

    @Override
    public void cancelLikeSuccess() {
        follows--;
        Hawk.delete(newsId);
        resetLike();
    }

    @Override
    public void cancelLikeError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void sendSuccess(String msg) {
        Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();
        bottombar.initState();
    }

    @Override
    public void sendError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @SuppressWarnings("Convert2MethodRef")
    @Override
    public void setAdv(List<AdvHomeBean> beanList) {
        List<AdvertiseBean> topList = new ArrayList<>();
        List<AdvertiseBean> bottomList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getPosition().equals("-1")) {
                topList.addAll(beanList.get(i).getAdvertise());
            } else {
                bottomList.addAll(beanList.get(i).getAdvertise());
            }
        }
        // Looping is turned off for exactly one page so a single image does not cycle. An empty
        // list leaves looping on, but that banner is hidden below.
        if (topList.size() == 1) {
            topAdv.setCanLoop(false);
        } else {
            topAdv.setCanLoop(true);
        }

        if (bottomList.size() == 1) {
            bottomAdv.setCanLoop(false);
        } else {
            bottomAdv.setCanLoop(true);
        }

        if (topList.size() > 0) {
            topAdv.setVisibility(View.VISIBLE);
            // Each page is an AdvsImageHolderView. The banner turns every 4000 ms, shows no
            // indicator dots, ignores touch scrolling and hides its text.
            topAdv.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, topList)
                    .startTurning(4000)
                    .setPointViewVisible(false).canTouchScroll(false)
                    .setPageTransformer(new ViewPager.PageTransformer() {
                        @Override
                        public void transformPage(View page, float position) {
                            // Cancels the ViewPager's horizontal slide by translating each page by
                            // -width*position, so pages stay in place and cross-fade. For example,
                            // at position -0.25 with width 400 the page shifts by 100 px and its
                            // alpha is 0.75.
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
            topAdv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Opens the ad page with the clicked ad's title, link and id, the id turned
                    // into a string by concatenation. The click position indexes the same list
                    // that was given to setPages.
                    Router.build("adv").with("title", topList.get(position).getTitle()).with("url", topList.get(position).getLink()).with("id", topList.get(position).getId() + "").go(NormalNewsActivity.this);
                }
            });
        } else {
            topAdv.setVisibility(View.GONE);
        }

        if (bottomList.size() > 0) {
            bottomAdv.setVisibility(View.VISIBLE);
            bottomAdv.setPages(new SimpleHolderCreator() {
                @Override
                @SuppressWarnings("Convert2MethodRef")
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, bottomList)
                    .startTurning(4000)
                    .setPointViewVisible(false).canTouchScroll(false)
                    .setPageTransformer(new ViewPager.PageTransformer() {
                        @Override
                        public void transformPage(View page, float position) {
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
            bottomAdv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Router.build("adv").with("title", bottomList.get(position).getTitle()).with("url", bottomList.get(position).getLink()).with("id", bottomList.get(position).getId() + "").go(NormalNewsActivity.this);
                }
            });
        } else {
            bottomAdv.setVisibility(View.GONE);
        }
    }

    @Override
    public void advError() {
        topAdv.setVisibility(View.GONE);
        bottomAdv.setVisibility(View.GONE);
    }

    @Override
    public void cancelCollect() {
        builder.dismiss();
    }

    private String analysisContent(String mContent) {
        // Builds the HTML for the WebView. It first reads the video source and poster from the
        // block between the PLAYERCODESTART and PLAYERCODEEND markers. It then wraps the body in
        // html and body tags, widens fixed max-width rules, strips the player block and
        // neutralises the marked image links. If a video source was found, it starts the native
        // player.
        String content;
        String url = null;
        String logo = null;
        if (mContent.contains("<!--PLAYERCODEEND-->")) {
            // Adding 20, the length of "<!--PLAYERCODEEND-->", makes the slice include the end
            // marker itself.
            String pre = mContent.substring(mContent.indexOf("<!--PLAYERCODESTART-->"), mContent.indexOf("<!--PLAYERCODEEND-->") + 20);
            try {
                // Skips the 12 characters of "source src='" and reads up to the next single quote.
                // For example, source src='a.mp4' gives a.mp4.
                if (pre.contains("source src='")) {
                    String videoPre = pre.substring(pre.indexOf("source src='"));
                    videoPre = videoPre.substring(videoPre.indexOf("source src='") + 12);
                    url = videoPre.substring(0, videoPre.indexOf("'"));
                }
                // The poster is the first double-quoted src value in the block, read up to its
                // closing quote. For example, <img src="p.jpg"/> gives p.jpg.
                if (pre.contains("src=")) {
                    String imgPre = pre.substring(pre.indexOf("src="));
                    imgPre = imgPre.substring(imgPre.indexOf("src=\"") + 5);
                    logo = imgPre.substring(0, imgPre.indexOf("\""));
                }
                if (pre.contains("alt=\"")) {
                    pre.substring(pre.indexOf("alt=\"") + 5, pre.indexOf("\"/>"));
                }
            } catch (Exception e) {
                loadMask.setStatus(LoadingLayout.Error);
                loadMask.setReloadButtonText("点击重试~~");
            }
        }
        content = mContent;
        content = "<html><head></head><body>" + content + "</body></html>";

        if (content.indexOf("max-width") != -1) {
            // Rewrites fixed pixel limits in both spacing forms so wide elements fit the screen.
            // For example, "max-width: 640px" becomes "max-width: 100%".
            content = content.replaceAll("max-width: \\d+px", "max-width: 100%");
            content = content.replaceAll("max-width:\\d+px", "max-width:100%");
        }

        // Removes the whole player block, markers included, so its markup is not rendered. Any
        // video in it is shown by the native player instead.
        if (content.indexOf("<!--PLAYERCODESTART-->") != -1
                && content.indexOf("<!--PLAYERCODEEND-->") > content.indexOf("<!--PLAYERCODESTART-->")) {
            String pre = content.substring(content.indexOf("<!--PLAYERCODESTART-->"), content.indexOf("<!--PLAYERCODEEND-->") + 20);
            content = content.replace(pre, "");
        }

        if (content.indexOf("alt=\"点击查看大图\" href=") != -1) {
            content = content.replaceAll("alt=\"点击查看大图\".*?png", "href=\"#");
            content = content.replaceAll("alt=\"点击查看大图\".*?jpg", "href=\"#");
            content = content.replaceAll("alt=\"点击查看大图\".*?gif", "href=\"#");
        }

        if (url != null) {
            setVideo(url, logo);
        }
        return content;
    }

    /**
     * Created in initView and disabled until playback starts. It is enabled in onPrepared, toggled
     * by the lock button and released in onStop.
     */
    OrientationUtils orientationUtils;

    private void setVideo(String url, String logo) {
        // Called only from analysisContent when a source was found. The poster comes from logo,
        // but the player's URL is taken from mBean.getPlayerpath().
        videoPlayer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        // The player's parent must be a LinearLayout, or this cast fails. The height is 16:9 of
        // the screen width minus 40, in integer division: 1080 gives 1040/16 = 65, times 9 = 585.
        params.height = (ScreenUtils.getScreenWidth(this) - 40) / 16 * 9;
        videoPlayer.setLayoutParams(params);
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(logo).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(imageView);
        videoPlayer.setThumbImageView(imageView);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(mBean.getPlayerpath())
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Playback has begun, so rotation is enabled. isPlay is set, which allows
                        // onConfigurationChanged to forward rotations and onStop to release the
                        // player.
                        Debuger.printfError("***** onPrepared **** " + objects[0]);//title
                        Debuger.printfError("***** onPrepared **** " + objects[1]);//当前非全屏player
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        // Leaving fullscreen puts the screen back into portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the player disables rotation and unlocking re-enables it. This keeps
                // onConfigurationChanged from switching modes while locked.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);
        // The back button is shown only if the player is already fullscreen when built; inline it
        // stays hidden.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(NormalNewsActivity.this, false, true);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // backFromWindowFull returns false when there is no fullscreen player to close; in
                // that case the back button finishes the activity.
                if (!GSYVideoPlayer.backFromWindowFull(NormalNewsActivity.this)) {
                    finish();
                }
            }
        });
    }

    /**
     * Per-item scratch flag in setExtend. It starts from whether the logo is a usable picture, and
     * type "2" items force it to true.
     */
    private boolean hasPicture;

    /**
     * Liked look: praise_bg_off background, bottombar_text colour and praise_on icon.
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size first.
     */
    private void setLike() {
        praiseLayout.setBackgroundResource(R.drawable.praise_bg_off);
        praiseNum.setTextColor(ContextCompat.getColor(this, R.color.bottombar_text));
        Drawable drawable = getResources().getDrawable(R.drawable.praise_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(drawable, null, null, null);
        praiseNum.setText(follows + "人喜欢");
    }

    /**
     * Not-liked look: praise_bg_on background, white text and praise_off icon, with the same
     * bounds rule as setLike.
     */
    private void resetLike() {
        praiseLayout.setBackgroundResource(R.drawable.praise_bg_on);
        praiseNum.setTextColor(ContextCompat.getColor(this, R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.praise_off);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(drawable, null, null, null);
        praiseNum.setText(follows + "人喜欢");
    }

    /**
     * A null or empty list hides the whole related-articles section. Otherwise every item is
     * converted into a GlobalNewsBean and the shared list is replaced.
     */
    private void setExtend(List<NormalNewsBean.ActiveAiticle> beanList) {
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                // The first pass gives types "1" and "5" the app-wide common and video styles from
                // MyConfig, before conversion below.
                if (beanList.get(i).getType().equalsIgnoreCase("1") || beanList.get(i).getType().equalsIgnoreCase("5")) {
                    beanList.get(i).setCommonStyle(MyConfig.globalCommon);
                    beanList.get(i).setVideoStyle(MyConfig.globalVideo);
                }
            }

            indexList = new ArrayList<>();
            GlobalNewsBean bean1;
            for (int i = 0; i < beanList.size(); i++) {
                NormalNewsBean.ActiveAiticle bean = beanList.get(i);
                hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                String type = "";
                String pOne = "";
                String pTwo = "";
                String pThree = "";
                int style = 0;
                // Maps the source type to the list's type code: 1→1 and 5→3, both with style 1;
                // 2→2 with up to three images; 3→9; 4→8; 8→5; 101→10. Any other type keeps an
                // empty type string and style 0.
                switch (bean.getType()) {
                    case "1":
                        type = "1";
                        style = 1;
                        break;
                    case "2":
                        type = "2";
                        // The image list must be non-null. The final branch reads indices 0 to 2
                        // only when it holds at least three entries.
                        if (bean.getImagess().size() == 1) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() == 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() > 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            pThree = bean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        }
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "5":
                        type = "3";
                        style = 1;
                        break;
                    case "8":
                        // For type "8" the item's ID is replaced by its room id before conversion,
                        // so the list entry carries the room id.
                        bean.setID(bean.getRoomId());
                        type = "5";
                        break;
                    case "101":
                        type = "10";
                        break;

                }

                // The hit count must be a decimal integer string, or parseInt throws
                // NumberFormatException and the list is not updated.
                bean1 = new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), style, bean.getPublishDate(),
                        type, Integer.parseInt(bean.getHitCount()), "", bean.getCatalogID(), hasPicture, pOne, pTwo, pThree, bean.getLivetype());
                indexList.add(bean1);
            }
            // Clears and refills the adapter's own list, then notifies it so the rows redraw.
            mDataList.clear();
            mDataList.addAll(indexList);
            mAdapter.notifyDataSetChanged();
        } else {
            extendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Page holder for both ad banners. The banner calls createView once per page and UpdateUI with
     * that page's ad. FIT_XY stretches the image to fill the page.
     */
    class AdvsImageHolderView implements SimpleHolder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, AdvertiseBean data) {
            try {
                // Loads with the application context. A Glide exception is logged rather than
                // breaking the banner.
                Glide.with(context.getApplicationContext()).load(data.getImageUrl()).into(imageView);
            } catch (Exception e) {
                Log.e("error_glide", String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Sends http and https links to an external app through ACTION_VIEW and returns true, so the
     * WebView stays on the article. Other schemes return false and load inside the WebView.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Re-measures with UNSPECIFIED specs so the WebView takes its full content height
            // inside the ScrollView. The page mask is lifted only after this.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // 重新测量
            webview.measure(w, h);
            setWebImageClick(view);
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~~");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets MPermissionUtils call the listener registered for request code 1.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order. An open editor closes first. Next, a fullscreen player exits.
        // Next, the WebView steps back in history. Only then does the activity finish.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (bottombar.getState() == EditBar.BottomBarState.EDITING) {
                    bottombar.initState();
                    return true;
                }
                if (!StandardGSYVideoPlayer.backFromWindowFull(this)) {
                    if (webview != null && webview.canGoBack()) {
                        webview.goBack();
                        return true;
                    } else {
                        finish();
                    }
                    break;
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        GSYVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation is forwarded to the player only while a video has started and the activity is
        // not paused. The player then enters or leaves fullscreen.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    private void resolveNormalVideoUI() {
        //隐藏title和返回键
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Returns the full-window player while fullscreen is active, otherwise the inline one. Pause,
     * resume and release then act on the visible player.
     */
    private GSYVideoPlayer getCurPlay() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
        StatService.onResume(this);
        StatService.onPageStart(this, "普通新闻详情");
        MobclickAgent.onPageStart("普通新闻详情");
        MobclickAgent.onResume(this);
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        getCurPlay().onVideoPause();
        super.onPause();
        if (webview != null) {
            webview.reload();
        }
        StatService.onPause(this);
        StatService.onPageEnd(this, "普通新闻详情");
        MobclickAgent.onPageEnd("普通新闻详情");
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
        isPause = true;
    }

    /**
     * Set in onPrepared and never cleared. It gates the release in onStop and the forwarding in
     * onConfigurationChanged.
     */
    private boolean isPlay;
    /**
     * Mirrors the resume/pause state so that rotations are ignored while paused.
     */
    private boolean isPause;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
    }


}
