/*
 * Shows one report, loaded by id, as a ListView. The list header holds the title, author, date,
 * follow count, text, location, handling state and media, and each handling record is a row below
 * it. onCreate builds the header and listeners, then asks ScoopDetailPresenter for the detail. The
 * presenter answers through setDetail, setError or setNetError, and answers follow toggles through
 * the add and cancel callbacks. The report type selects images, a GSY video player or audio
 * through MediaManager. Lifecycle methods keep playback and analytics in step with the screen.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.detail;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chenenyu.router.annotation.Route;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.news.video.SampleListener;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.MediaManager;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.ScoopButton;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the router under this name; callers pass the report id as the int extra "id".
 */
@Route("scoop_detail")
public class ScoopDetailActivity extends BaseActivity implements ScoopDetailContract.ScoopDetailView {

    /**
     * Created in onCreate before the listeners and the first getDetail call, which all depend on
     * it.
     */
    private ScoopDetailPresenter mPresenter;
    /**
     * Written on the main thread from the progress callback set in the audio click handler and
     * read on the main thread by mHandler, together with text.
     */
    private ScoopButton myVoiceButton;

    @BindView(R.id.layout_mask)
    LoadingLayout layoutMask;
    @BindView(R.id.listView)
    ListView listView;
    private View view;

    TextView mTitle;
    TextView author;
    TextView publishDate;
    TextView attentionNum;
    RelativeLayout tagLayout;
    TextView summary;
    StandardGSYVideoPlayer videoPlayer;
    ScoopButton radioBtn;
    RelativeLayout typeLayout; //播报类型标识
    TextView location;//播报位置信息
    TextView stateText;
    ImageView stateIcon;
    LinearLayout resultLayout; //处理结果layout
    LinearLayout photoLayout;
    LikeButton likeButton;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    /**
     * Null until setDetail first runs, which is why the share handler checks it; addSuccess and
     * cancelSuccess write the new follow state back into it before posting it on the bus.
     */
    private ScoopListBean mBean;

    /**
     * Latest progress text from MediaManager, shown on myVoiceButton when mHandler receives
     * message 0.
     */
    private String text;
    /**
     * Local follow count: taken from the bean in setDetail and stepped by one on each successful
     * follow or unfollow, e.g. 12 becomes 13 after addSuccess.
     */
    private int follows;


    /**
     * Created only in the video branch of setDetail, so it stays null for image and audio reports;
     * later uses either check for null or run only after that branch.
     */
    OrientationUtils orientationUtils;
    /**
     * Set true only in the video player's onPrepared; gates rotation forwarding in
     * onConfigurationChanged and the player release in onDestroy.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so configuration changes are not forwarded to a paused
     * player.
     */
    private boolean isPause;

    /**
     * Report id from the intent, 0 when the extra is absent; sent as a decimal string to every
     * presenter call and to the share helper.
     */
    private int brokeId;

    /**
     * Toolbar title from the activity layout, separate from mTitle, which shows the report's own
     * title inside the header.
     */
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_detail);
        // The status bar colour and light status bar flag are only applied from API 23, so older
        // devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must happen before initView, which uses layoutMask, listView and title.
        ButterKnife.bind(this);
        mPresenter = new ScoopDetailPresenter(this);
        //通过intent获取选中的父类item的id
        brokeId = getIntent().getIntExtra("id", 0);

        // initView must run before setListener, because setListener attaches to likeButton, which
        // initView finds in the header.
        initView();
        setListener();
        //请求网络数据
        mPresenter.getDetail(brokeId + "");

    }

    /**
     * Shared Glide options set in initView and applied to both report images and record images in
     * setDetail.
     */
    private RequestOptions options;

    /**
     * Puts the mask into its loading state and registers for bus events, balanced by the
     * unregister in onDestroy. It then inflates the header, finds its widgets and adds it to the
     * list before any adapter is set, as older Android versions require.
     */
    private void initView() {
        layoutMask.setStatus(LoadingLayout.Loading);
        title.setText("民生报料详情");

        BusFactory.getBus().register(this);

        //绑定布局
        view = LayoutInflater.from(this).inflate(R.layout.header_scoop_detail, null);
        mTitle = (TextView) view.findViewById(R.id.title);
        author = (TextView) view.findViewById(R.id.author);
        publishDate = (TextView) view.findViewById(R.id.publish_date);
        attentionNum = (TextView) view.findViewById(R.id.attention_num);
        tagLayout = (RelativeLayout) view.findViewById(R.id.tag_layout);
        summary = (TextView) view.findViewById(R.id.summary);
        videoPlayer = (StandardGSYVideoPlayer) view.findViewById(R.id.video_player);
        radioBtn = (ScoopButton) view.findViewById(R.id.radio_btn);
        typeLayout = (RelativeLayout) view.findViewById(R.id.type_layout);
        location = (TextView) view.findViewById(R.id.location);
        stateIcon = (ImageView) view.findViewById(R.id.state_icon);
        stateText = (TextView) view.findViewById(R.id.state_text);
        resultLayout = (LinearLayout) view.findViewById(R.id.result_layout);
        photoLayout = (LinearLayout) view.findViewById(R.id.photo_layout);
        likeButton = (LikeButton) view.findViewById(R.id.like_btn);

        //glide的option
        options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        //最后将布局添加到listView中
        listView.addHeaderView(view);
    }

    /**
     * The follow handlers disable the button while a request is out; setChecked or setNormal
     * re-enable it when the presenter answers.
     */
    private void setListener() {
        layoutMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows loading text on the reload button; setDetail, setError and setNetError
                // each put the retry text back.
                layoutMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(brokeId + "");
            }
        });

        //分享按钮监听
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing runs only after the storage permission is granted under request code 1;
                // a denial shows the tips dialog and nothing is shared.
                MPermissionUtils.requestPermissionsResult(ScoopDetailActivity.this, 1, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (mBean != null) {
                            String imageUrl;
                            // Chooses the share image: for type 0 the first attached image, or an
                            // empty string when there are none; for every other type the cover
                            // image URL.
                            if (mBean.getBrokeNews().getType() == 0) {
                                if (mBean.getImages() != null && mBean.getImages().size() > 0) {
                                    imageUrl = mBean.getImages().get(0).getUrl();
                                } else {
                                    imageUrl = "";
                                }
                            } else {
                                imageUrl = mBean.getBrokeNews().getCoverImgUrl();
                            }
                            // Passes the id as a string, the constant 9, the report content and
                            // title, the chosen image URL and this activity to the share helper.
                            ShareUtils.getInstance().goShare(brokeId + "", 9, mBean.getBrokeNews().getContent(), mBean.getBrokeNews().getTitle(), imageUrl, ScoopDetailActivity.this);
                        } else {
                            Toasty.warning(ScoopDetailActivity.this, "分享内容读取失败，稍后再试！").show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(ScoopDetailActivity.this);
                    }
                });
            }
        });
        //点赞按钮监听
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                //关注追加
                if (LoginUtils.isTokenValid(ScoopDetailActivity.this)) {
                    // Blocks a second toggle until addSuccess or addError re-enables the button
                    // through setChecked or setNormal.
                    likeButton.setEnabled(false);
                    mPresenter.addAttention(brokeId + "");
                } else {
                    likeButton.setLiked(false);
                    Toasty.info(ScoopDetailActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", ScoopDetailActivity.this);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                //取消关注
                if (LoginUtils.isTokenValid(ScoopDetailActivity.this)) {
                    // Re-enabled by cancelSuccess or cancelError.
                    likeButton.setEnabled(false);
                    mPresenter.cancelAttention(brokeId + "");
                } else {
                    likeButton.setLiked(true);
                    Toasty.info(ScoopDetailActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", ScoopDetailActivity.this);
                }
            }
        });

    }

    /**
     * Fills the header and the list from a loaded report. It runs again on every reload, so each
     * view's visibility is set in both directions rather than assumed.
     */
    @Override
    public void setDetail(ScoopListBean bean) {
        // Restores the retry text that onReload replaced with loading text.
        layoutMask.setReloadButtonText("点击重试~~");
        layoutMask.setStatus(LoadingLayout.Success);

        mBean = bean;

        //设置标题
        if (StringUtils.isEmpty(mBean.getBrokeNews().getTitle())) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mBean.getBrokeNews().getTitle());
        }

        // The anonymous label is shown when getIsAnonymous() is 0; any other value shows the
        // author's name.
        if (mBean.getBrokeNews().getIsAnonymous() == 0) {
            author.setText("民生报料人：匿名用户");
        } else {
            author.setText("民生报料人：" + mBean.getBrokeNews().getAuthor());
        }

        publishDate.setText(DateUtils.detailDateTranslate(mBean.getBrokeNews().getPublishtime()));
        //设置关注度
        follows = mBean.getAttention();
        if (bean.getIsAttention() == 0) {
            //传进来就是未关注状态
            setNormal(follows);
        } else {
            setChecked(follows);
        }
        //设置正文
        if (StringUtils.isEmpty(mBean.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mBean.getBrokeNews().getContent());
        }
        //设置报料位置
        if (StringUtils.isEmpty(mBean.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(mBean.getBrokeNews().getAddress());
        }

        //处理状态标识
        switch (mBean.getBrokeNews().getStatus()) {
            case 2: {
                stateIcon.setVisibility(View.GONE);
                stateText.setVisibility(View.GONE);
                break;
            }
            case 21: {
                //处理中
                stateIcon.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("处理中");
                stateText.setTextColor(getResources().getColor(R.color.global_base));
                stateIcon.setImageResource(R.drawable.scoop_disposing);
                break;
            }
            case 22: {
                //已处理
                stateIcon.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("已处理");
                stateText.setTextColor(getResources().getColor(R.color.scoop_disposed));
                stateIcon.setImageResource(R.drawable.scoop_disposed);
                break;
            }
            case 23: {
                stateIcon.setVisibility(View.GONE);
                stateText.setVisibility(View.GONE);
                break;
            }
        }


        //处理结果可见标识
        if (mBean.getBrokeNews().getStatus() != 2) {
            resultLayout.setVisibility(View.VISIBLE);
            if (mBean.getTrackRecords() != null && mBean.getTrackRecords().size() != 0) {
                resultLayout.setVisibility(View.VISIBLE);
            } else {
                resultLayout.setVisibility(View.GONE);
            }

        } else {
            resultLayout.setVisibility(View.GONE);
        }

        //设置处理结果
        listView.setAdapter(new CommonAdapter<ScoopListBean.TrackRecords>(ScoopDetailActivity.this, R.layout.item_scoop_detail, mBean.getTrackRecords()) {
            @Override
            protected void convert(ViewHolder holder, ScoopListBean.TrackRecords item, int position) {
                TextView reply = holder.getView(R.id.reply);
                // The reply label's text is built, but the view is hidden, so only the content and
                // date show.
                reply.setText("您好，" + item.getTrackRecord().author + "回复：");
                reply.setVisibility(View.GONE);
                TextView replyContent = holder.getView(R.id.reply_content);
                replyContent.setText(item.getTrackRecord().getContent());
                TextView replyDate = holder.getView(R.id.reply_date);
                replyDate.setText(DateUtils.mTranslateDate(item.getTrackRecord().getCreatetime()));
                //图片控制
                LinearLayout imageLayout = holder.getView(R.id.result_image);
                // Rows are recycled, so images left from a previous record are removed before this
                // record's images are added.
                imageLayout.removeAllViewsInLayout();
                if (item.getImages() != null && item.getImages().size() != 0) {
                    imageLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item.getImages().size(); i++) {
                        ImageView imageView = new ImageView(ScoopDetailActivity.this);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); //创建 布局参数对象，并将其宽度设置为填充父元素，高度设置为自适应
                        param.setMargins(0, 0, 0, 10);   //手动设置item之间的外边框的属性
                        imageLayout.addView(imageView, param); //将布局参数应用到对应的元素
                        //加载网络图片
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(ScoopDetailActivity.this).asBitmap();
                        // Loaded as a bitmap into a plain target so the view's height can be set
                        // from the bitmap's aspect ratio.
                        requestBuilder.load(item.getImages().get(i).getUrl())
                                .apply(options)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        int imageViewWidth = imageView.getWidth();
                                        // Height follows the view's width, e.g. an 800x600 bitmap
                                        // in a 1080-pixel-wide view gets 1080*600/800 = 810.
                                        int imageViewHeight = imageViewWidth * height / width;
                                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                                        if (imageViewWidth > 0) {
                                            para.height = imageViewHeight;
                                            para.width = imageViewWidth;
                                        }
                                        imageView.setImageBitmap(resource);
                                    }
                                });
                    }
                } else {
                    imageLayout.setVisibility(View.GONE);
                }
            }
        });

        //按报料类型展示图片、视频或音频
        switch (mBean.getBrokeNews().getType()) {
            case 0: {
                //图片
                videoPlayer.setVisibility(View.GONE);
                radioBtn.setVisibility(View.GONE);
                //图片处理
                if (mBean.getImages() != null && mBean.getImages().size() != 0) {
                    photoLayout.setVisibility(View.VISIBLE);
                    // Cleared so a reload does not add a second set of images after those from the
                    // previous load.
                    photoLayout.removeAllViewsInLayout();
                    for (int i = 0; i < mBean.getImages().size(); i++) {
                        ImageView imageView = new ImageView(this);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); //创建 布局参数对象，并将其宽度设置为填充父元素，高度设置为自适应
                        // Spacing goes above each report image here, while record images get it
                        // below.
                        param.setMargins(0, 10, 0, 0);   //手动设置item之间的外边框的属性
                        photoLayout.addView(imageView, param); //将布局参数应用到对应的元素
                        //加载网络图片
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                        requestBuilder.load(mBean.getImages().get(i).getUrl())
                                .apply(options)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        int imageViewWidth = imageView.getWidth();
                                        int imageViewHeight = imageViewWidth * height / width;
                                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                                        if (imageViewWidth > 0) {
                                            para.height = imageViewHeight;
                                            para.width = imageViewWidth;
                                        }
                                        imageView.setImageBitmap(resource);
                                    }
                                });

                    }
                } else {
                    photoLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                // Created disabled so the screen cannot rotate before the video is prepared;
                // onPrepared turns it on and the lock button toggles it.
                if (orientationUtils != null) {
                    orientationUtils.releaseListener();
                }
                orientationUtils = new OrientationUtils(this, videoPlayer);
                orientationUtils.setEnable(false);
                resolveNormalVideoUI();

                photoLayout.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                radioBtn.setVisibility(View.GONE);
                //视频
                //增加封面
                ImageView imageView = new ImageView(this);

                // The cover is shown as the player's thumbnail until playback starts, with a
                // fallback drawable for loading and errors.
                Glide.with(this).load(mBean.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img)).into(imageView);
                videoPlayer.setThumbImageView(imageView);

                // Settings: touch gestures on, no automatic rotation, full-screen lock allowed, no
                // caching while playing, empty title; build applies them to videoPlayer.
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                gsyVideoOption.setThumbImageView(imageView)
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setSeekRatio(1)
                        .setUrl(mBean.getBrokeNews().getUrl())
                        .setCacheWithPlay(false)
                        .setVideoTitle("")
                        .setStandardVideoAllCallBack(new SampleListener() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                Debuger.printfError("***** onPrepared **** " + objects[0]);            //title
                                Debuger.printfError("***** onPrepared **** " + objects[1]);            //当前非全屏player
                                super.onPrepared(url, objects);
                                //开始播放了才能旋转和全屏
                                orientationUtils.setEnable(true);
                                // Lets onConfigurationChanged forward rotation and onDestroy
                                // release the player from now on.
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
                                if (orientationUtils != null) {
                                    // Returns the screen to portrait after leaving full screen.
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


                // Replaces the default full-screen click: it rotates to landscape first, then
                // opens the full-window player with the action bar and status bar hidden.
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直接横屏
                        orientationUtils.resolveByClick();
                        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                        videoPlayer.startWindowFullscreen(ScoopDetailActivity.this, true, true);
                    }
                });
                break;
            }
            case 2: {
                //音频
                photoLayout.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                radioBtn.setVisibility(View.VISIBLE);
                //设置播放
                radioBtn.setContent(mBean.getBrokeNews().getAudioDuration());
                // The bean is stored in the view tag so the click handler can compare it with
                // whatever MediaManager is playing.
                radioBtn.setTag(mBean);
                radioBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ScoopButton voiceButton = (ScoopButton) v;
                        ScoopListBean t = (ScoopListBean) v.getTag();
                        // Any GSY video is stopped first, so audio and video do not play at the
                        // same time.
                        GSYVideoPlayer.releaseAllVideos();     //关闭所有视频播放
                        final MediaManager me = MediaManager.getIntance();
                        // If audio is already playing, it is stopped and its button returns to its
                        // duration. A tap on the same report (same id) therefore acts as stop,
                        // while a different report falls through and starts playing.
                        if (me.isPlay()== true) {
                            me.release();
                            me.getTextView().endAnimation();
                            me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
                            if (me.getContentBean().getBrokeNews().getId() == t.getBrokeNews().getId()) {
                                //点击了同一item  不作处理--需要将音频时长赋予view  然后跳出
                                return;
                            }
                        }
                        voiceButton.startAnimation();
                        me.setContentBean(t);
                        me.setTextView(voiceButton);
                        me.setOnProgressListener(new MediaManager.OnProgressListener() {
                            @Override
                            public void Onprogress(ScoopButton te, final String pro) {
                                // The progress callback stores the button and text in fields and
                                // signals mHandler, which updates the view on the main thread.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        myVoiceButton = te;
                                        text = pro;
                                        mHandler.sendEmptyMessage(0);
                                    }
                                });
                            }
                        });
                        // Plays the report URL; on completion the button registered with
                        // MediaManager stops animating.
                        me.playSound(mBean.getBrokeNews().getUrl(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                me.getTextView().endAnimation();
                                Log.e("onCompletion", "播放音频");
                            }
                        });
                    }
                });

                break;
            }
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there.
     * Message 0 copies the shared text into myVoiceButton; the fields are read when the message is
     * handled, so quick updates show only the latest text.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    myVoiceButton.setContent(text);
                    break;
            }
        }
    };

    /**
     * Puts the mask into its error state with the presenter's message; its reload button calls
     * onReload for a new request.
     */
    @Override
    public void setError(String msg) {
        layoutMask.setReloadButtonText("点击重试~~");
        layoutMask.setStatus(LoadingLayout.Error);
        layoutMask.setErrorText(msg);
    }

    /**
     * Same as setError, but uses the no-network state and its text.
     */
    @Override
    public void setNetError(String msg) {
        layoutMask.setReloadButtonText("点击重试~~");
        layoutMask.setStatus(LoadingLayout.No_Network);
        layoutMask.setNoNetworkText(msg);
    }

    @Override
    public void addSuccess() {
        follows++;
        setChecked(follows);
        mBean.setIsAttention(1);
        mBean.setAttention(follows);
        BusFactory.getBus().post(new Event.refreshMessage(mBean));
    }

    /**
     * Restores the normal view with the unchanged count and re-enables the button.
     */
    @Override
    public void addError(String msg) {
        Toasty.error(this, msg).show();
        setNormal(follows);
    }

    /**
     * On a successful unfollow the count drops by one, e.g. 13 to 12, and the bean and bus are
     * updated the same way as in addSuccess.
     */
    @Override
    public void cancelSuccess() {
        follows--;
        setNormal(follows);
        mBean.setIsAttention(0);
        mBean.setAttention(follows);
        BusFactory.getBus().post(new Event.refreshMessage(mBean));
    }

    /**
     * Restores the checked view with the unchanged count and re-enables the button.
     */
    @Override
    public void cancelError(String msg) {
        Toasty.error(this, msg).show();
        setChecked(follows);
    }


    /*
      * 设置为点赞状态
      */
    private void setChecked(int num) {
        // Both state helpers set the liked flag, the text colour and the count text formatted by
        // StringUtils.transformNum, and re-enable the button that a pending request disabled.
        likeButton.setLiked(true);
        attentionNum.setTextColor(getResources().getColor(R.color.global_base));
        attentionNum.setText(StringUtils.transformNum(num + "") + "人关注");
        likeButton.setEnabled(true);
    }

    /*
     * 设置为正常状态
     */
    private void setNormal(int num) {
        // The gray colour marks the not-followed state.
        likeButton.setLiked(false);
        attentionNum.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        attentionNum.setText(StringUtils.transformNum(num + "") + "人关注");
        likeButton.setEnabled(true);
    }



    /******************************* 播放状态监听 *******************************************/
    @Override
    protected void onResume() {
        // Resumes whichever player is current, inline or full-window. The analytics page-start and
        // resume calls pair with the end and pause calls in onPause under the same page name.
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
        //百度统计
        StatService.onResume(this);
        StatService.onPageStart(this, "民生报料详情");
        // 友盟统计
        MobclickAgent.onPageStart("民生报料详情");
        MobclickAgent.onResume(this);
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses the current player and ends the analytics page. It also releases any audio, so
        // sound stops whenever the screen is paused.
        getCurPlay().onVideoPause();
        super.onPause();
        //百度统计
        StatService.onPause(this);
        StatService.onPageEnd(this, "民生报料详情");
        // 友盟统计
        MobclickAgent.onPageEnd("民生报料详情");
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
        isPause = true;
        MediaManager.getIntance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if a video was prepared, and the orientation listener only
        // for video reports; the bus registration from initView is then removed.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first restores portrait; if the player was in full-window mode, leaving that mode
        // consumes the press and the activity stays open.
        if (orientationUtils != null) {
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
        // Rotation is passed to the player only while a prepared video is not paused.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }


    /**
     * Hides the player's own title and back button in the inline view.
     */
    private void resolveNormalVideoUI() {
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //此处隐藏
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Returns the full-window player while one exists, otherwise the inline player, so lifecycle
     * calls reach the one on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    /**
     * A login change from elsewhere always triggers a fresh detail request, so the follow state
     * matches the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            if (event.isLogin()) {
                mPresenter.getDetail(brokeId + "");
            } else {
                mPresenter.getDetail(brokeId + "");
            }

        }
    }



}
