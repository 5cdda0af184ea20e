/*
 * Shows one video news item: it fetches the item's detail, fills the header texts, plays the video
 * inline with GSYVideoPlayer and lists related articles below it. The presenter calls back through
 * the VideoNewsView methods. setDetail is where mBean is first set, and the edit-bar handlers read
 * mBean. Collect and uncollect requests open a blocking loading dialog, and every result callback
 * dismisses it. Rotation and full screen stay disabled until the player reports it is prepared.
 * After that, the lifecycle methods and getCurPlay keep the visible player (inline or full-window)
 * in step with the activity.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.video;

import android.Manifest;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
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
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;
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
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认布局的视频播放详情
 */
@Route("news_video")
public class VideoNewsActivity extends BaseActivity implements VideoNewsContract.VideoNewsView {

    /**
     * Renders mDataList and hands each item to whichever registered item-view delegate claims it.
     */
    private MultiItemTypeAdapter mAdapter;

    /**
     * Null until setDetail runs; the comment, share and route handlers all read it.
     */
    private NormalNewsBean mBean;

    /**
     * Read from the "id" intent extra; used for the detail, count, collect and share calls.
     */
    private String newsId;

    /**
     * This same list instance is given to the adapter, so setExtend must refill it in place rather
     * than replace it.
     */
    private List<GlobalNewsBean> mDataList;

    private VideoNewsPresenter mPresenter;

    /**
     * True only when the detail's iscollect value is exactly "1".
     */
    private boolean isCollect;

    /**
     * Blocking dialog shown while a collect or uncollect request runs. Any dismissal cancels
     * OkHttp requests tagged with this activity.
     */
    private LoadingDialog.Builder builder;

    /**
     * Becomes true in onPrepared; it gates player release in onDestroy and forwarding of
     * configuration changes.
     */
    private boolean isPlay;

    /**
     * Set true at the end of onPause and false in onResume; read by onConfigurationChanged.
     */
    private boolean isPause;

    /**
     * Created disabled in initView and enabled only once playback is prepared.
     */
    OrientationUtils orientationUtils;

    /**
     * Looked up with findViewById instead of a ButterKnife binding.
     */
    TextView videoNewsTitle;

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.activity_detail_player)
    LinearLayout activityDetailPlayer;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.orgin)
    TextView orgin;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.extend_layout)
    LinearLayout extendLayout;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.editbar)
    EditBar editbar;

    /**
     * The order matters: views are bound before initView uses them, and the presenter exists
     * before the listeners that call it. Both requests start last, so their callbacks find ready
     * views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay before setContentView; Android rejects window feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_news_video);
        // Full screen is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ButterKnife.bind(this);
        mPresenter = new VideoNewsPresenter(this);
        newsId = getIntent().getStringExtra("id");
        initView();
        setListener();

        mPresenter.getDetail(newsId);
        mPresenter.count(newsId);
    }

    /**
     * Rebuilt from scratch on every setExtend call, then copied into mDataList.
     */
    private List<GlobalNewsBean> indexList;

    /**
     * Shared scratch value, reassigned for each article inside setExtend's loop.
     */
    private boolean hasPicture;

    /**
     * Puts the page into its loading state, builds the wait dialog and prepares the player UI. It
     * then registers all related-article delegates on an adapter over the empty mDataList.
     */
    public void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("请稍等...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);

        mDataList = new ArrayList<>();

        videoNewsTitle = (TextView) findViewById(R.id.video_news_title);
        //增加旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置旋转
        orientationUtils.setEnable(false);
        resolveNormalVideoUI();

        mAdapter = new MultiItemTypeAdapter<>(this, mDataList);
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
        listview.setAdapter(mAdapter);
        // Keeps the page opened at its top rather than at the list inside the scroll view.
        scrollView.scrollTo(0, 0);
    }


    /**
     * Wires the reload button, the edit bar actions, list item clicks and the dialog's dismiss
     * hook; called once from onCreate after initView.
     */
    public void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The label changes while the retry runs. setDetail and the error callbacks
                // restore the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(newsId);
            }
        });
        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void sendMessage() {
                // A valid login token is required. Empty content only warns; otherwise the comment
                // is sent with fields from mBean and MyConfig.nickName, and the keyboard is
                // hidden.
                if (LoginUtils.isTokenValid(VideoNewsActivity.this)) {
                    String content = editbar.getContent();
                    if (StringUtils.isEmpty(content)) {
                        Toasty.warning(VideoNewsActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT, true).show();
                    } else {
                        mPresenter.sendComment(mBean.getTitle(), mBean.getCatalogID(), "1", mBean.getID(), MyConfig.nickName, content);
                        hideInput();
                    }
                } else {
                    Toasty.info(VideoNewsActivity.this, "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", VideoNewsActivity.this);
                }
            }

            @Override
            public void doShare() {
                // Sharing needs WRITE_EXTERNAL_STORAGE, requested with code 1. If granted, it
                // shares newsId with mBean's summary, title and logo; if denied, it shows a tips
                // dialog.
                MPermissionUtils.requestPermissionsResult(VideoNewsActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().goShare(newsId, 1, mBean.getSummary(), mBean.getTitle(), mBean.getLogo(), VideoNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(VideoNewsActivity.this);
                            }
                        });
            }

            @Override
            public void collection(ImageView img) {
                // The dialog is shown before the login check, so the logged-out branch has to
                // dismiss it again. Whether to collect or uncollect comes from comparing the
                // icon's current drawable with comment_collect_off. The "off" icon means collect;
                // any other icon means cancel.
                builder.show();
                if (LoginUtils.isTokenValid(VideoNewsActivity.this)) {
                    if (img.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(VideoNewsActivity.this, R.drawable.comment_collect_off).getConstantState())) {
                        mPresenter.collect(newsId);
                    } else {
                        mPresenter.cancelCollect(newsId);
                    }
                } else {
                    builder.dismiss();
                    RouterManager.router("login_normal", VideoNewsActivity.this);
                }

            }

            @Override
            public void toComment() {
                // The comment button and tapping the edit field both open the "comment" route with
                // the same id, sectionId and title.
                Router.build("comment").with("id", mBean.getID()).with("sectionId", mBean.getCatalogID()).with("title", mBean.getTitle()).go(VideoNewsActivity.this);
            }

            @Override
            public void toEdit(EditText editText) {
                Router.build("comment").with("id", mBean.getID()).with("sectionId", mBean.getCatalogID()).with("title", mBean.getTitle()).go(VideoNewsActivity.this);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as the index into mDataList.
                GlobalNewsBean bean = mDataList.get(position);
                ItemSkipUtils.getInstance().itemSkip(bean, VideoNewsActivity.this);
            }
        });
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This covers a user cancel (the dialog is cancelable) as well as dismissal by a
                // result callback.
                OkHttpUtils.getInstance().cancelTag(VideoNewsActivity.this);
            }
        });

    }


    /**
     * Presenter success callback: sets the mask to Success, fills the header, records collect
     * state, builds the related list and configures the player. The start button is clicked
     * programmatically, so playback begins as soon as the detail arrives.
     */
    @Override
    public void setDetail(NormalNewsBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        mBean = bean;

        // An empty title removes the title view entirely instead of leaving a blank line.
        if (StringUtils.isEmpty(mBean.getTitle())) {
            videoNewsTitle.setVisibility(View.GONE);
        } else {
            videoNewsTitle.setVisibility(View.VISIBLE);
            videoNewsTitle.setText(mBean.getTitle());
        }

        author.setText(mBean.getWriter());
        orgin.setText(mBean.getReferName());
        date.setText(DateUtils.detailDateTranslate(mBean.getPublishDate()));
        scan.setText(StringUtils.transformNum(mBean.getHitCount()));
        if (StringUtils.isNotEmpty(mBean.getSummary())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mBean.getSummary());
        } else {
            summary.setVisibility(View.GONE);
        }
        // For example "0", null or an empty value all give false; only "1" gives true.
        if (StringUtils.isNotEmpty(mBean.getIscollect()) && mBean.getIscollect().equals("1")) {
            isCollect = true;
        } else {
            isCollect = false;
        }
        editbar.initCollect(isCollect);

        setExtend(mBean.getActiveArticle());

        // One ImageView serves as the thumbnail for both the player and the option builder. Glide
        // loads the logo into it, cropped, with the same placeholder and error drawable.
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(mBean.getLogo()).apply(new RequestOptions().centerCrop().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img)).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are on and automatic rotation is off, so rotation is driven by
        // orientationUtils. Full screen gets a lock button, and the video streams without caching,
        // under an empty title.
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
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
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
                        // Leaving full screen returns the activity to portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom full-screen button first rotates through orientationUtils, then opens
                // the full-window player.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(VideoNewsActivity.this, false, false);
            }
        });
        videoPlayer.getStartButton().performClick();

    }

    /**
     * 设置相关附件
     */
    private void setExtend(List<NormalNewsBean.ActiveAiticle> beanList) {
        // A null or empty list hides the related section and leaves mDataList as it was.
        if (beanList != null && beanList.size() > 0) {
            extendLayout.setVisibility(View.VISIBLE);
            int i;
            // First pass: entries of type "1" or "5" receive the global common and video display
            // styles from MyConfig.
            for (i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).getType().equalsIgnoreCase("1") || beanList.get(i).getType().equalsIgnoreCase("5")) {
                    beanList.get(i).setCommonStyle(MyConfig.globalCommon);
                    beanList.get(i).setVideoStyle(MyConfig.globalVideo);
                }
            }
            indexList = new ArrayList<>();
            // Second pass: each article is converted into a GlobalNewsBean in the same order.
            for (i = 0; i < beanList.size(); i++) {
                NormalNewsBean.ActiveAiticle bean = beanList.get(i);
                String picOne = "";
                String picTwo = "";
                String picThree = "";
                int pictureIsVisible = 0;
                // This starts from whether the logo passes isPictureSuccess; type "2" then forces
                // it true.
                hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                String itemType = "";
                // Maps the article type to an item type: "1"→"1", "2"→"2", "3"→"9", "4"→"8",
                // "5"→"3", "8"→"5", "101"→"10". Any other type gets an empty item type. For
                // example, a type "3" article becomes item type "9".
                switch (bean.getType()) {
                    case "1":
                        itemType = "1";
                        pictureIsVisible = 1;
                        break;
                    case "2":
                        itemType = "2";
                        // One image fills picOne, two fill picOne and picTwo, and three or more
                        // take the first three; images past the third are dropped.
                        if (bean.getImagess().size() == 1) {
                            picOne = bean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() == 2) {
                            picOne = bean.getImagess().get(0).getImageUrlString();
                            picTwo = bean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() > 2) {
                            picOne = bean.getImagess().get(0).getImageUrlString();
                            picTwo = bean.getImagess().get(1).getImageUrlString();
                            picThree = bean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        }
                        break;
                    case "3":
                        itemType = "9";
                        break;
                    case "4":
                        itemType = "8";
                        break;
                    case "5":
                        itemType = "3";
                        pictureIsVisible = 1;
                        break;
                    case "8":
                        itemType = "5";
                        // For type "8", the room ID replaces the article ID, so the list item
                        // carries the room ID.
                        bean.setID(bean.getRoomId());
                        break;
                    case "101":
                        itemType = "10";
                        break;
                    default:
                        break;
                }
                // pictureIsVisible is 1 only for types "1" and "5". The hit count string is parsed
                // with Integer.parseInt.
                indexList.add(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), pictureIsVisible, bean.getPublishDate(), itemType, StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()), "", bean.getCatalogID(), hasPicture, picOne, picTwo, picThree, bean.getLivetype()));
            }
            // Refilling in place and then notifying lets the adapter, which holds this same list,
            // redraw.
            mDataList.clear();
            mDataList.addAll(indexList);
            mAdapter.notifyDataSetChanged();
        } else {
            extendLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Error, empty and no-network callbacks each set their message before switching the status,
     * and restore the retry label that the reload handler changed.
     */
    @Override
    public void setError(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void collectSuccess(String msg) {
        // Dismissing here also triggers the dismiss hook that cancels tagged requests. The icon is
        // then set to collected.
        builder.dismiss();
        editbar.initCollect(true);
        Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();

    }

    @Override
    public void collectError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void cancelCollectSuccess() {
        builder.dismiss();
        editbar.initCollect(false);
        // Uncollecting posts a CollectMessage(false) event on the bus and shows no toast;
        // collecting posts nothing.
        BusFactory.getBus().post(new Event.CollectMessage(false));
    }

    @Override
    public void cancelCollectError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();

    }

    @Override
    public void sendSuccess(String msg) {
        Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();
        editbar.initState();
    }

    @Override
    public void sendError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void cancelCollect() {
        // Only closes the wait dialog, with no icon change or message.
        builder.dismiss();
    }

    @Override
    protected void onResume() {
        // getCurPlay makes sure the full-window player, if open, is the one resumed.
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
        StatService.onResume(this);
        //或者下面的调用方法，自定义页面名称
        StatService.onPageStart(this, "视频详情");
        // Page-level analytics start under the same page name that onPause ends.
        MobclickAgent.onPageStart("视频详情");  //手动统计页面
        MobclickAgent.onResume(this);        // 统计时长
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        // This mirrors onResume: pause the visible player first, then end the analytics, and mark
        // the page paused last.
        getCurPlay().onVideoPause();
        super.onPause();
        StatService.onPause(this);
        //如果使用自己定义页面名称的方法调用，则需如下写法
        StatService.onPageEnd(this, "视频详情");
        MobclickAgent.onPageEnd("视频详情");
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if it was ever prepared; releaseAllVideos then runs in every
        // case.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        GSYVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // The page always returns to portrait first. If backFromWindowFull reports that it
            // closed a full-window player, the back press ends there; otherwise the activity
            // finishes.
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotations before the video is prepared, or while the page is paused, are not passed to
        // the player.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * Called once from initView, so the inline player shows neither title nor back button.
     */
    private void resolveNormalVideoUI() {
        //隐藏标题和返回按钮
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Returns the full-window player while one exists, else the inline player, so lifecycle calls
     * act on whichever is on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

}
