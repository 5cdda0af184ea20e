/*
 * Plays one short video and shows its paged comment list on a single screen, and lets a logged-in
 * user post a comment or share the video. onCreate binds the views, builds the presenter and wires
 * the listeners, then reads newsId and asks the presenter to count a view and load the detail.
 * Results come back through the view callbacks below. The page counter, the comment list behind
 * the adapter and the isFirst flag are shared by the refresh, load-more and posting paths: a
 * detail load replaces the list, load-more appends to it, and a posted comment is prepended
 * locally.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.detail;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Router opens this screen by this name, and callers supply the "newsId" extra that onCreate
 * reads.
 */
@Route("detail_smallvideo")
public class SmallVideoDetailActivity extends BaseActivity implements SmallVideoDetailContract.SmallVideoDetailView {
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.comment_mask)
    LoadingLayout commentMask;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.comment_num)
    TextView commentNum;
    private SmallVideoDetailPresenter mPresenter;
    private String newsId;
    /**
     * Next comment page to request. It starts at 1 and setComment advances it for every batch that
     * is not the user's own comment. After the detail's first batch, the first load-more therefore
     * asks for page 2.
     */
    private int page = 1;
    /**
     * Stays true until the first successful detail has set up and started the player, so a later
     * refresh or retry does not restart playback.
     */
    private boolean isFirst;
    /**
     * Last detail received; doShare reads its title and cover.
     */
    private CatchSmallBean mBean;
    /**
     * Backing list shared with commonAdapter: change it, then call notifyDataSetChanged.
     */
    private List<CatchSmallBean.Comments> mList;
    private CommonAdapter<CatchSmallBean.Comments> commonAdapter;
    private RequestOptions options;
    /**
     * Text and local send time of the last comment posted, kept so that sendSuccess can build the
     * entry it shows.
     */
    private String comment;
    private String time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_smallvideo_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Must run before initView and setListener, which use the bound fields.
        ButterKnife.bind(this);
        mPresenter = new SmallVideoDetailPresenter(this);
        initView();
        setListener();
        newsId = getIntent().getStringExtra("newsId");
        isFirst = true;
        // Counts the view first, then loads the detail. The detail carries the first batch of
        // comments.
        mPresenter.count(newsId);
        mPresenter.getDetail(newsId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        mList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off until a comment batch arrives; setComment turns it on, and the empty
        // and error paths turn it off again.
        refresh.setEnableLoadmore(false);
        refresh.setDisableContentWhenLoading(true);
        refresh.setDisableContentWhenRefresh(true);
        // The comment and collect buttons are hidden, which matches the empty collection and
        // toComment callbacks.
        editbar.hideComment(true);
        editbar.hideCollect(true);
        // One shared set of options for every row's avatar, with the default head used both as
        // placeholder and on failure.
        options = new RequestOptions().centerCrop().placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default).priority(Priority.HIGH);
        commonAdapter = new CommonAdapter<CatchSmallBean.Comments>(this, R.layout.item_comment, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, CatchSmallBean.Comments item, int position) {
                viewHolder.setText(R.id.nickName, item.getNickName());
                viewHolder.setText(R.id.content, item.getContent());
                viewHolder.setText(R.id.publish_date, DateUtils.mTranslateDate(item.getCareateTime()));
                DIYImageView headIcon = viewHolder.getView(R.id.head_icon);
                // Loads through the application context, so the request is not tied to this
                // activity's lifecycle.
                Glide.with(getApplicationContext()).load(item.getUserAvatar()).apply(options).into(headIcon);
            }
        };
        listview.setAdapter(commonAdapter);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the page to 1 and reloads the detail. setDetail then passes its comments
                // to setComment with isMore false, which replaces the list and moves page to 2.
                page = 1;
                mPresenter.getDetail(newsId);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the current page, with page size fixed at "10"; the contract passes
                // both values as strings.
                mPresenter.getComment(page + "", "10", newsId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label while the retry runs. setDetail, setEmpty, setError and
                // setNetError restore the retry label.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getDetail(newsId);
            }
        });

        commentMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                commentMask.setReloadButtonText("加载中...");
                // A comment retry restarts at page 1. Because isMore is not set here, the batch
                // that comes back replaces the list.
                page = 1;
                mPresenter.getComment(page + "", "10", newsId);
            }
        });

        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void sendMessage() {
                // Login is checked before the content is read; a missing or expired login goes to
                // the "login_normal" route instead.
                if (LoginUtils.isTokenValid(SmallVideoDetailActivity.this)) {
                    comment = editbar.getContent();
                    if (StringUtils.isEmpty(comment)) {
                        Toasty.warning(SmallVideoDetailActivity.this, "评论不能为空！", Toast.LENGTH_SHORT, true).show();
                    } else {
                        // The text and a timestamp are kept in fields once the request is issued,
                        // because sendSuccess later builds the displayed entry from them.
                        mPresenter.sendComment(newsId, comment, MyConfig.userName, MyConfig.nickName, MyConfig.headicon);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        time = simpleDateFormat.format(new Date());
                        hideInput();
                    }
                } else {
                    Toasty.info(SmallVideoDetailActivity.this, "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT, true).show();
                    Router.build("login_normal").go(SmallVideoDetailActivity.this);
                }
            }

            @Override
            public void collection(ImageView img) {

            }

            @Override
            public void toComment() {

            }

            @Override
            public void toEdit(EditText editText) {
                // Puts the bar into edit mode, makes the field focusable and forces the soft
                // keyboard open. The focus listener keeps the keyboard open while the field has
                // focus and hides it when focus leaves.
                editbar.initEditState();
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

            @Override
            public void doShare() {
                // Sharing first asks for external-storage write permission with request code 1. If
                // granted, the share uses the loaded detail's title and cover; if denied, a tips
                // dialog is shown.
                MPermissionUtils.requestPermissionsResult(SmallVideoDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().goShare(newsId, 4, "", mBean.getNewsDetail().getTitle()
                                        , mBean.getNewsDetail().getCover(), SmallVideoDetailActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(SmallVideoDetailActivity.this);
                            }
                        });
            }
        });
    }


    @Override
    public void setDetail(CatchSmallBean bean) {
        // Stops both refresh animations so that neither the header nor the footer keeps spinning
        // after a reload.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        mBean = bean;
        // A null or empty embedded list falls into the empty state, which also turns load-more
        // off.
        if (mBean.getComments() != null && mBean.getComments().size() > 0) {
            setComment(mBean.getComments(), false, false);
        } else {
            setCommentEmpty("暂无任何评论！");
        }
        // Thumbnail, URL and title are set only on the first successful detail. The start button
        // is then clicked in code to begin playback at once.
        if (isFirst) {
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(mBean.getNewsDetail().getCover()).apply(new RequestOptions().centerCrop()
                    .error(R.drawable.cover_video_default).placeholder(R.drawable.cover_video_default)).into(imageView);
            videoPlayer.setThumbImageView(imageView);
            //增加title
            videoPlayer.setUp(mBean.getNewsDetail().getUrl(), true, mBean.getNewsDetail().getTitle());
            videoPlayer.getStartButton().performClick();
            isFirst = false;
        }
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(SmallVideoDetailActivity.this, false, false);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // backFromWindowFull returns true when it left fullscreen; only when it returns
                // false does back close the screen.
                boolean backFull = GSYVideoPlayer.backFromWindowFull(SmallVideoDetailActivity.this);
                if (!backFull) {
                    finish();
                }
            }
        });
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();

        // The page mask covers the whole screen. The empty, error and no-network states each set
        // their own text and restore the retry label that onReload replaced.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();

        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();

        // Sets the text before switching status, so the no-network view appears with the message
        // already in place.
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setComment(List<CatchSmallBean.Comments> beanList, boolean isMore, boolean isSelf) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        commentMask.setStatus(LoadingLayout.Success);
        commentMask.setReloadButtonText("点击重试~~");
        // Every successful batch turns load-more back on, undoing any earlier empty or error
        // state.
        refresh.setEnableLoadmore(true);
        if (isSelf) {//自己发表的评论
            mList.addAll(0, beanList);
        } else {
            page++;
            if (isMore) {
                mList.addAll(beanList);
            } else {
                mList.clear();
                mList.addAll(beanList);
            }
        }
        commonAdapter.notifyDataSetChanged();
        commentNum.setText(mList.size() + "条评论");
    }

    @Override
    public void setCommentError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // A comment error turns load-more off; the comment mask's retry is then the way to reload.
        refresh.setEnableLoadmore(false);

        commentMask.setStatus(LoadingLayout.Error);
        commentMask.setErrorText(msg);
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setCommentEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        refresh.setEnableLoadmore(false);

        commentMask.setEmptyText(msg);
        commentMask.setEmptyImage(R.drawable.empty_comment);
        commentMask.setStatus(LoadingLayout.Empty);
        commentNum.setText("0条评论");
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setCommentMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // Shows the message as an error toast and turns load-more off, but leaves the comment list
        // and mask unchanged.
        refresh.setEnableLoadmore(false);

        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void setLog(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // Only stops the refresh animations and logs under the route name; nothing changes on
        // screen.
        Log.i("detail_smallvideo", msg);
    }

    @Override
    public void sendSuccess(String msg) {
        Toasty.success(SmallVideoDetailActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        editbar.initState();
        // Builds the displayed entry from the stored text and time and the user fields in
        // MyConfig. Integer.valueOf requires newsId to be numeric text and throws
        // NumberFormatException otherwise.
        List<CatchSmallBean.Comments> list = new ArrayList<>();
        list.add(new CatchSmallBean.Comments(Integer.valueOf(newsId), DateUtils.mTranslateDate(time),
                MyConfig.nickName, 2, MyConfig.userName, comment, 0, MyConfig.headicon));
        // isSelf true prepends the entry without moving the page counter.
        setComment(list, false, true);
    }

    @Override
    public void sendError(String msg) {
        Toasty.error(SmallVideoDetailActivity.this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves edit mode, then leaves fullscreen, consuming the key either
                // way; only then does it finish and fall through to the default handling.
                if (editbar.getState() == EditBar.BottomBarState.EDITING) {
                    editbar.initState();
                    return true;
                } else {
                    boolean backFull = GSYVideoPlayer.backFromWindowFull(this);
                    if (!backFull) {
                        finish();
                    } else {
                        return true;
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The Baidu and Umeng page start calls pair with the end calls in onPause under the same
        // page name, so both names must change together.
        StatService.onResume(this);
        StatService.onPageStart(this, "小视频详情");
        MobclickAgent.onPageStart("小视频详情");
        MobclickAgent.onResume(this);

        // Resumes the shared player here and pauses it in onPause, so playback follows the
        // activity's visibility.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPause(this);
        StatService.onPageEnd(this, "小视频详情");
        MobclickAgent.onPageEnd("小视频详情");
        MobclickAgent.onPause(this);

        GSYVideoManager.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases every player on destroy so that no video keeps playing once the screen is gone.
        GSYVideoPlayer.releaseAllVideos();
    }
}
