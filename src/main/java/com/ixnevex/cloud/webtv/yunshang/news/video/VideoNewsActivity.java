/*
 * Shows one video news item: the news id arrives as the "id" intent extra and is sent to
 * VideoNewsPresenter, which calls back through the VideoNewsContract.View methods here.
 * showNewsDetail fills a header view and the video player, then bindActiveArticles turns related
 * articles into GlobalNewsBean items for a multi-type RecyclerView under that header, possibly
 * with one ad entry inserted. Comment and favorite actions pass a login check first, and a flag
 * blocks repeat taps until a result callback clears it. When the "integralSwitch" config is "1", a
 * coin countdown follows video playback and requests coins after each round; logged-in progress is
 * carried between pages in MyConfig.curProgress.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AdItemDelegate2;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AlbumItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.BannerItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.BigImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CardItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CommentItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.DividerItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.EmptyItemDelegate2;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.EventItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.FooterItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.GalleryItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.GridItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.HeaderItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ImageTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ImageTextItemDelegate2;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.LeftImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ListItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.LiveItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NoImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.RightImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.SpecialItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.TextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ThreeImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.VideoItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.WebItemDelegate;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.DeviceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.PageTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.loading.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.event.bean.CollectChangedEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.preference.PreferenceHelper;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.storage.kv.KeyValueStore;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the router as "news_video"; callers must supply the news id as the "id" extra,
 * because onCreate and every later request use it.
 */
@Route(value = "news_video")
public class VideoNewsActivity extends BaseActivity implements VideoNewsContract.View {
    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.coin_login_tips)
    ImageView coinLoginTips;
    /**
     * Created in onCreate with this activity as its view, so every load, comment, favorite and
     * coin result comes back through the callback methods below.
     */
    private VideoNewsPresenter presenter;
    private TextView summaryView, scanView, authorView, originView, dateView, titleView;
    private String newsId;
    private HeaderAndFooterWrapper headerWrapper;
    private MultiItemTypeAdapter<GlobalNewsBean> adapter;
    private List<GlobalNewsBean> dataList;
    /**
     * Null until showNewsDetail runs; comment, share and comment-list actions read title, catalog
     * id, id and logo from it.
     */
    private NormalNewsBean newsBean;
    private LoadingDialog loadingDialog;
    /**
     * A true flag means no request of that kind is in flight. An action sets its flag to false,
     * and each success, error or not-logged-in path sets it back to true, so taps during a pending
     * request are ignored.
     */
    private boolean commentSubmitting = true, favoriteSubmitting = true;
    private LinearLayout extendLayout;
    /**
     * allRoundsComplete becomes true once the coin view reports that all rounds are done, and then
     * keeps the view disabled. isFirstVisit and coinPending let a guest's countdown run with
     * playback until that guest's first round completes.
     */
    private boolean isTranslucentStatus, allRoundsComplete = false, isFirstVisit = true, coinPending = true;
    /**
     * The last positions where an ad item was reported while scrolling up and down; these work
     * with adShown so the same position is not reported twice in a row.
     */
    private int lastAdPositionDown, lastAdPositionUp;
    /**
     * Read once in onCreate from the application config; only the value "1" turns on the coin
     * countdown, and the comment reward also depends on it.
     */
    private String integralSwitch;
    boolean adShown = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTranslucentStatus = DeviceUtils.isTranslucentStatus(this);
        // The translucent-status flag is added only above KitKat and only when the status bar is
        // not already translucent, so the layout can draw under the status bar.
        if (!isTranslucentStatus && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_news_video);
        // Binding has to follow setContentView, because the annotated views are looked up in that
        // layout.
        ButterKnife.bind(this);
        presenter = new VideoNewsPresenter(this);
        newsId = getIntent().getStringExtra("id");
        // Read before initListeners, which uses this value to decide whether the coin views and
        // player listener are set up at all.
        integralSwitch = (String) ((AppContext) getApplication()).getConfig().get("integralSwitch");
        // initViews must run first: initListeners attaches listeners to the adapter and loading
        // dialog that initViews creates.
        initViews();
        initListeners();
        // The detail load starts only after views and listeners are ready, so its callback finds
        // everything in place; the visit is recorded separately with the same id.
        presenter.loadDetail(newsId);
        presenter.recordVisit(newsId);
    }

    public void initViews() {
        // The mask stays in its loading state until one of showNewsDetail, showError, showEmpty or
        // showNetError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        dataList = new ArrayList<>();
        /**
         * 初始化头布局
         * */
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_news_video, null);
        // These views are found in the inflated header rather than the activity layout, because
        // the header is placed in the list through the wrapper below.
        summaryView = (TextView) headerView.findViewById(R.id.summary);
        extendLayout = (LinearLayout) headerView.findViewById(R.id.extend_layout);
        originView = (TextView) headerView.findViewById(R.id.orgin);
        dateView = (TextView) headerView.findViewById(R.id.date);
        scanView = (TextView) headerView.findViewById(R.id.scan);
        authorView = (TextView) headerView.findViewById(R.id.author);
        titleView = (TextView) headerView.findViewById(R.id.video_news_title);

        // One non-cancelable dialog is shared by all favorite requests; its dismiss listener is
        // set in initListeners.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("请稍等...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);

        editbar.setShareIcon(R.drawable.share_more_icon);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(this, R.color.global_gray_lv3)));
        // The adapter holds a reference to dataList itself; bindActiveArticles therefore clears
        // and refills that same list rather than assigning a new one.
        adapter = new MultiItemTypeAdapter<>(this, dataList);
        adapter.addItemViewDelegate(new NoImageItemDelegate(this));
        adapter.addItemViewDelegate(new RightImageItemDelegate(this));
        adapter.addItemViewDelegate(new LeftImageItemDelegate(this));
        adapter.addItemViewDelegate(new ThreeImageItemDelegate(this));
        adapter.addItemViewDelegate(new AudioItemDelegate(this));
        adapter.addItemViewDelegate(new ImageTextItemDelegate(this));
        adapter.addItemViewDelegate(new VideoItemDelegate(this));
        adapter.addItemViewDelegate(new BigImageItemDelegate(this));
        adapter.addItemViewDelegate(new DividerItemDelegate());
        adapter.addItemViewDelegate(new AlbumItemDelegate(this));
        adapter.addItemViewDelegate(new GridItemDelegate(this));
        adapter.addItemViewDelegate(new LiveItemDelegate(this));
        adapter.addItemViewDelegate(new HeaderItemDelegate(this));
        adapter.addItemViewDelegate(new CommentItemDelegate(this));
        adapter.addItemViewDelegate(new EventItemDelegate(this));
        adapter.addItemViewDelegate(new AdItemDelegate(this));
        adapter.addItemViewDelegate(new CardItemDelegate(this));
        adapter.addItemViewDelegate(new SpecialItemDelegate(this));
        adapter.addItemViewDelegate(new ListItemDelegate(this));
        adapter.addItemViewDelegate(new ImageTextItemDelegate2(this));
        adapter.addItemViewDelegate(new GalleryItemDelegate(this));
        adapter.addItemViewDelegate(new AdItemDelegate2(this));
        adapter.addItemViewDelegate(new BannerItemDelegate());
        adapter.addItemViewDelegate(new TextItemDelegate(this));
        adapter.addItemViewDelegate(new EmptyItemDelegate2());
        adapter.addItemViewDelegate(new FooterItemDelegate());
        adapter.addItemViewDelegate(new WebItemDelegate(this));
        // The wrapper places one header view ahead of the adapter's items, so positions the
        // RecyclerView reports are one greater than the matching dataList index.
        headerWrapper = new HeaderAndFooterWrapper<>(adapter);
        headerWrapper.a(headerView);
        recyclerView.setAdapter(headerWrapper);
        // This listener only reports list entries whose type is "101" (the ad entries built in
        // bindActiveArticles) as they reach the edge of the screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleLastPosition = layoutManager.v() - 1;
                int visibleFirstPosition = layoutManager.t() - 1;
                // Returns before any indexing when there are no related items.
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                // A positive dy means the content is moving up, so the entry at the last visible
                // position is checked; otherwise the first visible one is.
                if (dy > 0) {//上滑事件
                    if (visibleLastPosition < 0) {
                        return;
                    }
                    GlobalNewsBean data = dataList.get(visibleLastPosition);
                    // Fires when the position is above 0 and either no ad is marked shown or the
                    // position differs from the last downward report. Example: after an ad at
                    // position 5 is reported, later events with 5 still last visible are skipped
                    // until the position changes or the upward branch clears adShown.
                    if ("101".equals(data.getType())
                            && visibleLastPosition > 0
                            && (!adShown || lastAdPositionDown != visibleLastPosition)) {
                        adShown = true;
                        lastAdPositionDown = visibleLastPosition;
                        cn.com.ad4.quad.a.a mQuadNativeAd = data.getQuadNativeAd();
                        // A JSONException from the ad object is printed and scrolling carries on.
                        try {
                            mQuadNativeAd.a(recyclerView.getChildAt(visibleLastPosition - visibleFirstPosition));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//下滑事件
                    if (visibleFirstPosition < 0) {
                        return;
                    }
                    GlobalNewsBean data = dataList.get(visibleFirstPosition);
                    // Mirrors the branch above with the test reversed: it fires when adShown is
                    // still set or the position is new, then clears adShown, so reports alternate
                    // between the two directions.
                    if ("101".equals(data.getType())
                            && visibleFirstPosition > 0
                            && (adShown || lastAdPositionUp != visibleFirstPosition)) {
                        //有广告类型就触发
                        adShown = false;
                        lastAdPositionUp = visibleFirstPosition;
                        cn.com.ad4.quad.a.a mQuadNativeAd = data.getQuadNativeAd();
                        try {
                            mQuadNativeAd.a(recyclerView.getChildAt(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public void initListeners() {
        // Tapping the coin view goes through LoginNavigator with this activity.
        coinTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginNavigator.navigate("Antic", VideoNewsActivity.this);
            }
        });
        // 重试按钮监听器
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.d("加载中...");
                // Retrying reloads the detail for the same newsId.
                presenter.loadDetail(newsId);
            }
        });
        // 编辑栏监听器
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSend() { // 评论
                // Only one comment can be in flight; the flag stays false until onCommentSuccess
                // or onCommentError, or until a rejected case below resets it.
                if (commentSubmitting) {
                    commentSubmitting = false;
                    LoginChecker.checkLogin(VideoNewsActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onLoginResult(boolean isSuccess) {
                            // The content is read only after the login check succeeds, so text
                            // typed while that check runs is included.
                            if (isSuccess) {
                                String commentText = editbar.getContent();
                                // Empty text is rejected before any request, and the flag is reset
                                // so the user can try again.
                                if (StringUtils.isEmpty(commentText)) {
                                    es.dmoral.toasty.b.a(VideoNewsActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                                    commentSubmitting = true;
                                } else {
                                    String userName = (String) AppContext.getInstance().getConfigValue("nickName");
                                    // The nickname goes in as the user name, and the title,
                                    // catalog id and id come from the loaded detail.
                                    presenter.sendComment(newsBean.getTitle(), newsBean.getCatalogID(), "1", newsBean.getID(), userName, commentText);
                                    // The keyboard is hidden and the input cleared right after
                                    // sending; a failed comment does not restore the text.
                                    hideKeyboard();
                                    editbar.clearText();
                                }
                            } else {
                                es.dmoral.toasty.b.a(VideoNewsActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                // A user who is not logged in is sent to login with request code
                                // 0, and the flag is reset so the comment can be sent after
                                // returning.
                                LoginNavigator.toLogin(VideoNewsActivity.this, 0);
                                commentSubmitting = true;
                            }
                        }

                        @Override
                        public void onError(String error) {
                            commentSubmitting = true;
                        }
                    });
                }
            }

            @Override
            public void onShare() { // 分享
                // The share dialog opens only after write-storage permission is granted (request
                // code 1); on denial only the permission tip is shown.
                PermissionUtils.requestPermissions(VideoNewsActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        new ShareDialog(VideoNewsActivity.this, newsId, newsBean.getTitle(), newsBean.getLogo(), "", 16, "", true).showDialog();
                    }

                    @Override
                    public void onDenied() {

                        PermissionUtils.showPermissionTip(VideoNewsActivity.this); // 未开启读写磁盘权限
                    }
                });
            }

            @Override
            public void onCollect(final boolean isFollow) { //收藏
                // The loading dialog is shown before the login check. A logged-in user's request
                // is then closed by onFavoriteSuccess, onFavoriteError, onCancelFavoriteError or
                // onRequestDone.
                if (favoriteSubmitting) {
                    favoriteSubmitting = false;
                    loadingDialog.show(); // 显示加载框
                    LoginChecker.checkLogin(VideoNewsActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onLoginResult(boolean isSuccess) {
                            if (isSuccess) {
                                // 登录成功
                                if (isFollow) {
                                    // isFollow chooses between adding and removing the favorite
                                    // for the same newsId.
                                    presenter.collect(newsId);
                                } else {
                                    presenter.cancelCollect(newsId);
                                }
                            } else {
                                loadingDialog.dismiss(); // 关闭加载框
                                // 未登录或登录失效
                                LoginNavigator.toLogin(VideoNewsActivity.this, 0);
                                // The dialog is dismissed before login navigation, and the flag is
                                // reset so the user can retry after logging in.
                                favoriteSubmitting = true;
                            }
                        }

                        @Override
                        public void onError(String error) {
                            loadingDialog.dismiss(); // 关闭加载框
                            favoriteSubmitting = true;
                        }
                    });
                }
            }

            @Override
            public void onShowComments() { // 查看评论
                // Opens the "comment" route with the news id, catalog id as "sectionId", and the
                // title.
                Router.build("comment").with("id", newsBean.getID())
                        .with("sectionId", newsBean.getCatalogID())
                        .with("title", newsBean.getTitle())
                        .go(VideoNewsActivity.this);
            }
        });
        // item单击监听器
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Subtracting one removes the header offset, so position 1 (the first item under
                // the header) maps to dataList index 0.
                GlobalNewsBean data = dataList.get(position - 1);
                NewsNavigator.getInstance().navigate(data, VideoNewsActivity.this, view);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Any dismissal of the loading dialog, from a result callback or otherwise, cancels OkHttp
        // requests tagged with this activity.
        loadingDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                OkHttpUtils.getInstance().cancelTag(VideoNewsActivity.this);

            }
        });

        // With the switch off, the coin card is hidden and neither the timeout nor the play-state
        // listener is installed.
        if (integralSwitch.equals("1")) {
            coinLayout.setVisibility(View.VISIBLE);
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void onRoundComplete() {
                    // A logged-in user asks the presenter for coins after each round; the answer
                    // comes back through showCoin or onCoinError.
                    if (KeyValueStore.contains("login")) {
                        String userName = (String) AppContext.getInstance().getConfigValue("userName");
                        presenter.getCoin(userName);
                    } else {
                        // Guests get at most one round: both branches stop and complete the timer
                        // and clear coinPending, and the first-visit branch also hides the login
                        // tip and clears isFirstVisit.
                        if (isFirstVisit) {
                            coinLoginTips.setVisibility(View.GONE);
                            isFirstVisit = false;
                            coinPending = false;
                            coinTimeView.stop();
                            coinTimeView.complete();
                        } else {
                            coinTimeView.stop();
                            coinPending = false;
                            coinTimeView.complete();
                        }
                    }
                }

                @Override
                public void onAllRoundsComplete() {
                    // Stopping here and setting allRoundsComplete makes showCoin and onResume keep
                    // the view disabled from then on.
                    coinTimeView.stop();
                    allRoundsComplete = true;
                }
            });
            videoPlayer.setPlayerListener(new QYVideoPlayer.PlayStateListener() {
                @Override
                public void onPlayStateChanged(boolean isPlaying) {
                    // Playback drives the countdown for logged-in users, and for guests only while
                    // isFirstVisit or coinPending is still true; once a guest's round clears both,
                    // play and pause no longer touch the timer.
                    if (KeyValueStore.contains("login") || (isFirstVisit || coinPending)) {
                        if (isPlaying) {
                            coinTimeView.startCountdown();
                        } else {
                            coinTimeView.stop();
                        }
                    }
                }
            });
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewsDetail(NormalNewsBean data) {
        // A successful load moves the mask out of its loading state before the header is filled.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.d("点击重试~~");
        // Stored for later comment, share, favorite and comment-list actions.
        newsBean = data;
        if (StringUtils.isEmpty(newsBean.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(newsBean.getTitle());
        }
        authorView.setText(newsBean.getWriter());
        originView.setText(newsBean.getReferName());
        dateView.setText(DateUtils.formatDate(newsBean.getPublishDate()));
        try {
            // minPlay is the lowest hit count worth showing. Example: minPlay 100 with hit count
            // "250" shows the formatted count, "50" hides it, and minPlay 0 always hides it. A
            // non-numeric count or a missing config value throws and lands in the catch below.
            int s = (int) AppContext.getInstance().getConfigValue("minPlay");

            if (s == 0) {       //是否显示点击量
                scanView.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(newsBean.getHitCount())) {
                    scanView.setVisibility(View.GONE);
                } else {
                    if (Integer.parseInt(newsBean.getHitCount()) >= s) {
                        scanView.setText(StringUtils.formatCount(newsBean.getHitCount()));
                        scanView.setVisibility(View.VISIBLE);
                    } else {
                        scanView.setVisibility(View.GONE);
                    }

                }
            }
        } catch (Exception e) {
            // Any failure while reading the threshold or parsing the count hides the view instead
            // of failing the whole detail display.
            scanView.setVisibility(View.GONE);
        }

        // 判断摘要
        if (StringUtils.isNotEmpty(newsBean.getSummary())) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(newsBean.getSummary());
        } else {
            summaryView.setVisibility(View.GONE);
        }
        // 判断是否收藏
        boolean isCollect = StringUtils.isNotEmpty(newsBean.getIscollect()) && "1".equals(newsBean.getIscollect());
        editbar.setCollected(isCollect);
        // 绑定热文
        bindActiveArticles(newsBean.getActiveArticle());

        // A new ImageView receives the logo through Glide, with the no-image drawable as fallback,
        // and is given to the player as its thumbnail.
        ImageView thumbView = new ImageView(this);
        Glide.with(this)
                .load(newsBean.getLogo())
                .apply(new RequestOptions()
                        .m()
                        .h(R.drawable.icon_live_no_img)
                        .f(R.drawable.icon_live_no_img))
                .into(thumbView);
        videoPlayer.setThumbImageView(thumbView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        // 设置普通播放模式
        videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
        videoPlayer.setShowFullAnimation(false);

        // A null play path becomes an empty string before it is passed to setUp.
        videoPlayer.setUp(newsBean.getPlayerpath() == null ? "" : newsBean.getPlayerpath(), true, "");
        // 全屏按钮
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(VideoNewsActivity.this, true, true);
            }
        });
        videoPlayer.setStateListener(new QYVideoPlayer.UiStateListener() {
            @Override
            public void onPlaying() {
            }

            @Override
            public void onControlsVisible(boolean isVisible) {
                // Showing the player controls clears the system UI flags, and hiding them requests
                // fullscreen; both steps apply only above KitKat.
                if (isVisible) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own back button closes the activity.
                finish();
            }
        });
        // Simulates a tap on the start button, so playback begins as soon as the detail is shown.
        videoPlayer.getStartButton().performClick();
    }

    /**
     * 绑定热文
     */
    private void bindActiveArticles(List<NormalNewsBean.ActiveAiticle> beans) {
        // Maps each related article to a GlobalNewsBean, choosing a list type and style from its
        // own type, then puts the result into dataList. If the list is null or empty, the header's
        // extend section is hidden and dataList is left as it is.
        if (beans != null && beans.size() > 0) {
            extendLayout.setVisibility(View.VISIBLE);
            // Types "1" and "5" first take the app-wide common and video styles, which the switch
            // below reads through getCommonStyle.
            int globalCommonStyle_ = (int) ((AppContext) getApplication()).getConfigValue("globalCommon");
            int globalVideoStyle_ = (int) ((AppContext) getApplication()).getConfigValue("globalVideo");
            for (int i = 0; i < beans.size(); i++) {
                if ("1".equalsIgnoreCase(beans.get(i).getType())
                        || "5".equalsIgnoreCase(beans.get(i).getType())) {
                    beans.get(i).setCommonStyle(globalCommonStyle_);
                    beans.get(i).setVideoStyle(globalVideoStyle_);
                }
            }
            final List<GlobalNewsBean> dataList_ = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                NormalNewsBean.ActiveAiticle mActiveAiticle = beans.get(i);
                // The logo decides isImg first; the gallery branches below override it from the
                // image list.
                boolean isImg = StringUtils.isImageUrl(mActiveAiticle.getLogo());// 是否含有图片标记位(true含有)
                String image1 = "", image2 = "", image3 = "";
                int commentStyle_ = 0;
                String type = "";
                // Source types map to list types: "1"→"1", "2"→"2", "3"→"9", "4"→"8", "5"→"3",
                // "8"→"5", "101"→"10". Any other type keeps an empty type with style 0.
                switch (mActiveAiticle.getType()) {
                    case "1":// 文章类型
                        // For articles, flag 0 or an unknown value uses the common style, flag 1
                        // takes up to three images with style 4, and flag 2 uses style 3. Example:
                        // flag 1 with two images sets image1 and image2, leaves image3 empty and
                        // sets isImg to true.
                        switch (mActiveAiticle.getPluralPicsFlag()) {
                            case 0:
                                commentStyle_ = mActiveAiticle.getCommonStyle();
                                break;
                            case 1: // 图集
                                // Only the first three images are used; an empty image list sets
                                // isImg to false and keeps style 4.
                                if (mActiveAiticle.getImagess().size() == 1) {
                                    isImg = true;
                                    image1 = mActiveAiticle.getImagess().get(0).getImageUrlString();
                                } else if (mActiveAiticle.getImagess().size() == 2) {
                                    isImg = true;
                                    image1 = mActiveAiticle.getImagess().get(0).getImageUrlString();
                                    image2 = mActiveAiticle.getImagess().get(1).getImageUrlString();
                                } else if (mActiveAiticle.getImagess().size() >= 3) {
                                    isImg = true;
                                    image1 = mActiveAiticle.getImagess().get(0).getImageUrlString();
                                    image2 = mActiveAiticle.getImagess().get(1).getImageUrlString();
                                    image3 = mActiveAiticle.getImagess().get(2).getImageUrlString();
                                } else {
                                    isImg = false;
                                }
                                commentStyle_ = 4;
                                break;
                            case 2:
                                commentStyle_ = 3;
                                break;
                            default:
                                commentStyle_ = mActiveAiticle.getCommonStyle();
                                break;
                        }
                        type = "1";
                        break;
                    case "2": // 图集类型
                        // Gallery items take one or two images when there are exactly one or two,
                        // and the first three when there are three or more.
                        if (mActiveAiticle.getImagess().size() == 1) {
                            isImg = true;
                            image1 = mActiveAiticle.getImagess().get(0).getImageUrlString();
                        } else if (mActiveAiticle.getImagess().size() == 2) {
                            isImg = true;
                            image1 = mActiveAiticle.getImagess().get(0).getImageUrlString();
                            image2 = mActiveAiticle.getImagess().get(1).getImageUrlString();
                        } else if (mActiveAiticle.getImagess().size() >= 3) {
                            isImg = true;
                            image1 = mActiveAiticle.getImagess().get(0).getImageUrlString();
                            image2 = mActiveAiticle.getImagess().get(1).getImageUrlString();
                            image3 = mActiveAiticle.getImagess().get(2).getImageUrlString();
                        }
                        type = "2";
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "5":// 视频类型
                        // Video items always use style 1 here, replacing the global video style
                        // set above.
                        commentStyle_ = 1;
                        type = "3";
                        break;
                    case "8":
                        // For this type the room id is written into the article's ID so the built
                        // item carries it.
                        mActiveAiticle.setID(mActiveAiticle.getRoomId()); // 以roomId作为ID
                        type = "5";
                        break;
                    case "101":
                        type = "10";
                        break;
                }
                // The hit count is parsed as an int for the bean; the last argument passes the
                // comment count through unchanged.
                dataList_.add(new GlobalNewsBean(mActiveAiticle.getTitle(), mActiveAiticle.getID(),
                        mActiveAiticle.getRedirectURL(), mActiveAiticle.getLogo(), commentStyle_,
                        mActiveAiticle.getPublishDate(), type, StringUtils.isEmpty(mActiveAiticle.getHitCount()) ? 0 : Integer.parseInt(mActiveAiticle.getHitCount()),
                        "", mActiveAiticle.getCatalogID(), isImg, image1, image2, image3,
                        mActiveAiticle.getLivetype(), mActiveAiticle.getCommentCount()));
            }

            // An ad is requested only when the "listAdv" config is "1", both phone-state and
            // storage permissions are held, and there are at least two items. The ad goes in at
            // index 2, which with exactly two items appends it at the end.
            if (((String) AppContext.getInstance().getConfigValue("listAdv")).equals("1")
                    && dataList_.size() >= 2
                    && PermissionUtils.hasPermissions(this, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                cn.com.ad4.quad.d.c request = cn.com.ad4.quad.b.a.a(this, "", new cn.com.ad4.quad.c.c() {
                    @Override
                    public void a(cn.com.ad4.quad.a.a mQuadNativeAd) {
                        JSONObject mJSONObject = mQuadNativeAd.a();
                        try {
                            // The ad entry takes its title and first content image from the ad's
                            // JSON and carries type "101", the type the scroll listener looks for.
                            dataList_.add(2, new GlobalNewsBean(mJSONObject.optString("title"), mJSONObject.getJSONArray("contentimg").get(0).toString(), "101", mJSONObject.optInt("action_type", 0), true, mQuadNativeAd));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Success and failure both copy the prepared list into dataList, so
                        // related items appear only after the ad request answers.
                        dataList.clear();
                        dataList.addAll(dataList_);
                        headerWrapper.f();
                    }

                    @Override
                    public void a(int code, String errorMessage) {
                        Log.e("error_adv", errorMessage);
                        dataList.clear();
                        dataList.addAll(dataList_);
                        headerWrapper.f();
                    }
                });
                if (request != null) {
                    request.a();
                }
            } else {
                // Without an ad request, the prepared items replace dataList's contents at once.
                dataList.clear();
                dataList.addAll(dataList_);
                headerWrapper.f();
            }
        } else {
            extendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        loadMask.b(error);
        // The error, empty and no-network callbacks each put the mask into the matching state; its
        // reload listener then calls loadDetail again.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showEmpty(String empty) {
        loadMask.a(empty);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showNetError(String message) {
        loadMask.c(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.d("点击重试~~");
    }

    @Override
    public void onFavoriteSuccess(String msg) {
        loadingDialog.dismiss(); // 关闭加载框
        // Marks the edit bar as collected and frees the favorite action for the next tap.
        editbar.setCollected(true);
        es.dmoral.toasty.b.a(this, msg, Toast.LENGTH_SHORT).show();
        favoriteSubmitting = true;
    }

    @Override
    public void onFavoriteError(String msg) {
        loadingDialog.dismiss(); // 关闭加载框
        es.dmoral.toasty.b.a(this, msg, Toast.LENGTH_SHORT).show();
        favoriteSubmitting = true;
    }

    @Override
    public void onCancelFavoriteSuccess() {
        loadingDialog.dismiss(); // 关闭加载框
        // favoriteSubmitting is not reset here but in onRequestDone. The
        // CollectChangedEvent(false) tells event-bus subscribers that the item was removed from
        // favorites.
        editbar.setCollected(false);
        EventBusHelper.getInstance().post(new CollectChangedEvent(false));
    }

    @Override
    public void onCancelFavoriteError(String msg) {
        loadingDialog.dismiss(); // 关闭加载框
        es.dmoral.toasty.b.a(VideoNewsActivity.this, msg, Toast.LENGTH_SHORT).show();
        favoriteSubmitting = true;
    }

    @Override
    public void onCommentSuccess(String exception) {
        editbar.exitEditMode(this);
        // The flag is reset before the message, so a new comment can be sent at once.
        commentSubmitting = true;
        // A commentRule of 0 shows a plain success message; any other value says the comment is
        // waiting for review.
        if ((int) AppContext.getInstance().getConfigValue("commentRule") == 0) {
            es.dmoral.toasty.b.a(this, "评论成功！").show();
        } else {
            es.dmoral.toasty.b.a(this, "评论成功，等待审核！").show();
        }
        // 评论成功，赠送金币
        if (((String) ((AppContext) getApplication()).getConfig().get("integralSwitch")).equals("1")) {
            gainCoin();
        }
    }

    @Override
    public void onCommentError(String error) {
        es.dmoral.toasty.b.a(this, error, Toast.LENGTH_SHORT).show();
        commentSubmitting = true;
    }

    @Override
    public void onRequestDone() {
        // Closes the loading dialog and clears the favorite guard, the only reset for a successful
        // cancel.
        loadingDialog.dismiss(); // 关闭加载框
        favoriteSubmitting = true;
    }

    @Override
    public void showCoin(CoinBean coin) {
        // Shows the returned coin amount in the countdown view.
        coinTimeView.showText(coin.getCoin() + "", 3);

        // After the final round the view is disabled and its progress reset to 0.
        if (allRoundsComplete) {
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
            return;
        }
    }

    @Override
    public void onCoinError(String error) {
        Log.i("coin", error);
        // A failed coin request stops the timer and disables the view.
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }

    /**
     * 评论成功，赠送金币
     */
    private void gainCoin() {
        // The map from CryptoUtils supplies both the post "url" and the "codeKey" used to encrypt
        // the body and to decode the response.
        Map mPostObj = CryptoUtils.buildRequestInfo("http://coin-service.example/api");
        JSONObject postJObj = new JSONObject();
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        try {
            // Named fields of the coin request; the user name comes from config, and version from
            // MyConfig.
            postJObj.put("siteId", 164);
            postJObj.put("version", MyConfig.version);
            postJObj.put("name", "gainCoin");
            postJObj.put("username", userName);
            postJObj.put("type", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is encrypted with codeKey and sent as a byte body with a JSON media type.
        OkHttpUtils
                .postByte()
                .url((String) mPostObj.get("url"))
                .content(CryptoUtils.encrypt((String) mPostObj.get("codeKey"), postJObj.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonResponseCallback<JsonCoin>(new JsonParser(), (String) mPostObj.get("codeKey")) {
                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        handleCoinResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("coin_error", e.toString());
                    }

                    public void handleCoinResponse(JsonCoin coin, int id) {
                        // Only code 200 counts as success and shows the coin amount; any other
                        // code is logged with its message from LoginChecker.
                        if (coin.getCode() == 200) {
                            es.dmoral.toasty.b.a(VideoNewsActivity.this, "获得" + coin.getData().getCoin() + "金币！").show();
                        } else {
                            Log.i("coin_error", LoginChecker.getCodeMessage(coin.getCode()));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking and player resume happen on every resume, before the coin logic,
        // which may return early.
        StatService.onResume(this);
        StatService.onPageStart(this, "视频详情");
        MobclickAgent.a("视频详情");
        MobclickAgent.b(this);
        videoPlayer.onVideoResume();
        PageTracker.getInstance().onPageStart(this, "newsDetail");
        if (integralSwitch.equals("1")) {
            // 获取金币
            coinTimeView.setRepeat(true);
            // After all rounds the view stays disabled and the countdown is not restarted.
            if (allRoundsComplete) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
                return;
            }
            // Logged-in users continue from the progress saved in onPause; a saved 0 leaves the
            // view's own progress untouched.
            if (KeyValueStore.contains("login")) {
                if (MyConfig.curProgress != 0) {
                    coinTimeView.setProgress(MyConfig.curProgress);
                }
                coinTimeView.startCountdown();
            } else {
                // 游客首次进入显示提示框
                isFirstVisit = PreferenceHelper.getInstance(this).getBoolean("isFirst", true);
                if (PreferenceHelper.getInstance(this).getBoolean("isFirst", true)) {
                    coinLoginTips.setVisibility(View.VISIBLE);
                    PreferenceHelper.getInstance(this).put("isFirst", false);
                    coinTimeView.startCountdown();
                } else {
                    coinLoginTips.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "视频详情");
        MobclickAgent.b("视频详情");
        MobclickAgent.a(this);
        videoPlayer.onVideoPause();
        PageTracker.getInstance().onPageEnd(this, "newsDetail");
        // Logged-in progress is saved to the static MyConfig.curProgress so the next onResume, on
        // this page or another instance of it, can continue from it.
        if (KeyValueStore.contains("login") && integralSwitch.equals("1")) {
            // 获取金币
            MyConfig.curProgress = coinTimeView.getProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released on destroy; the coin timer is stopped only for logged-in users
        // with the switch on.
        videoPlayer.release();
        if (KeyValueStore.contains("login") && integralSwitch.equals("1")) {
            coinTimeView.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves the edit bar's edit mode when its type is 1, then leaves window
        // fullscreen; each of these uses up the key press. Only after both checks does it finish
        // and pass the event on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == 1) {
                editbar.exitEditMode(this);
                return true;
            }
            //释放所有
            if (QYVideoPlayer.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
