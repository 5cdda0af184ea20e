/*
 * Shows a vertical, paged list of short videos that starts with the item passed in the launching
 * intent and grows with whatever the presenter loads for that item's id. onCreate binds the views,
 * builds the adapter and the VideoPageScroller, wires the listeners, then asks the presenter to
 * load; onVideosLoaded or onLoadFailed then refreshes the wrapper. When the scroller reports a
 * selected page, that row's mask is hidden, its player is started, and a one-second timer begins
 * that reveals the next button near the end of playback; other visible rows are masked. A finished
 * video scrolls on to the following page, and playback follows the activity lifecycle.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.c_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo.QYVideoPlayer2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Route name under which Router opens this screen.
 */
@Route("smallvideo_list")
public class SmallVideoListActivity extends BaseActivity implements SmallVideoListContract.SmallVideoView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.next)
    TextView next;

    private SmallVideoPresenter presenter;
    private HeaderAndFooterWrapper headerFooterWrapper;
    private CommonAdapter adapter;
    private VideoPageScroller scrollHelper;
    /**
     * Backing list handed to the adapter: the intent's item first, then loaded items appended by
     * onVideosLoaded.
     */
    private List<CatchSmallBean.NewsDetail> newsList;
    private GlobalNewsBean newsBean;
    /**
     * At most one timer runs at a time, because startTimer always cancels the previous one;
     * onDestroy stops the last one.
     */
    protected Timer timer;
    protected NextButtonTimerTask timerTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent only on SDK levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_smallvideo_list);
        ButterKnife.bind(this);
        getViewTop(toolbar);
        presenter = new SmallVideoPresenter(this);
        // The launching intent carries the item under "bean"; it seeds the list and supplies the
        // id passed to loadNews.
        newsBean = (GlobalNewsBean) getIntent().getSerializableExtra("bean");
        // Order matters: setupListeners uses the scrollHelper and adapter created here, and
        // loadNews runs last so its results append to a list that already exists.
        setupRecyclerView();
        setupListeners();
        presenter.loadNews(newsBean.getNewsId());
    }

    private void setupRecyclerView() {
        newsList = new ArrayList<>();
        if (newsBean != null) {
            // Ids are converted with Integer.parseInt, so a non-numeric news or catalog id throws
            // NumberFormatException here.
            CatchSmallBean.NewsDetail newsDetail = new CatchSmallBean.NewsDetail(Integer.parseInt(newsBean.getNewsId()),
                    newsBean.getCover(), Integer.parseInt(newsBean.getCatalogId()), newsBean.getTitle(), newsBean.getUrl(), newsBean.getScanNum());
            newsList.add(newsDetail);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        // Each row gets a title, a comment count, share and type labels, and a video player whose
        // listeners capture this row's news item and position.
        adapter = new CommonAdapter<CatchSmallBean.NewsDetail>(this, R.layout.item_home_small_video_list, newsList) {
            @Override
            protected void convert(ViewHolder holder, final CatchSmallBean.NewsDetail news, final int position) {
                TextView title = holder.getView(R.id.title);
                title.setText(news.getTitle());
                final View mask = holder.getView(R.id.mask);
                TextView comment = holder.getView(R.id.comment);
                // A positive click count is shown as a number (12 gives "12"); zero or less shows
                // the fixed label instead.
                comment.setText(news.getClickCount() > 0 ? news.getClickCount() + "" : "评论");
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("detail_smallvideo").with("newsId", news.getId() + "").go(SmallVideoListActivity.this);
                    }
                });
                TextView share = holder.getView(R.id.share);
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share dialog opens only once storage write permission is granted; a
                        // denial is passed to PermissionUtils.
                        PermissionUtils.requestPermission(SmallVideoListActivity.this, 1,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        new ShareDialog(SmallVideoListActivity.this, news.getId() + "", news.getTitle(), news.getCover(), "", 4, true).show();
                                    }

                                    @Override
                                    public void onDenied() {
                                        PermissionUtils.handlePermissionDenied(SmallVideoListActivity.this);
                                    }
                                });
                    }
                });
                TextView type = holder.getView(R.id.type);
                // current holds the tab index matching the section, and it is sent along when the
                // type label is tapped; any unlisted section id falls to the default branch, index
                // 0.
                int current = 0;
                switch (news.getSectionId()) {
                    case 10000010://现场
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_live), null, null, null);
                        type.setText("现场");
                        current = 5;
                        break;
                    case 1000006://搞笑
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_laugh), null, null, null);
                        type.setText("搞笑");
                        current = 1;
                        break;
                    case 1000007://萌物
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_cute), null, null, null);
                        type.setText("萌物");
                        current = 2;
                        break;
                    case 1000008://运动
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_sport), null, null, null);
                        type.setText("运动");
                        current = 3;
                        break;
                    case 1000009://娱乐
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_entertainment), null, null, null);
                        type.setText("娱乐");
                        current = 4;
                        break;
                    default://精选
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_home), null, null, null);
                        type.setText("精选");
                        current = 0;
                        break;
                }
                final QYVideoPlayer2 videoPlayer = holder.getView(R.id.video_player);
                //增加封面
                ImageView imageView = new ImageView(SmallVideoListActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(SmallVideoListActivity.this).load(news.getCover()).apply(new RequestOptions().f(R.drawable.cover_video_default).h(R.drawable.cover_video_default)).into(imageView);
                videoPlayer.setThumbImageView(imageView);
                videoPlayer.getBackButton().setVisibility(View.GONE);
                videoPlayer.setRotateViewAuto(false);
                videoPlayer.setLockLand(true);
                // A null URL is replaced by an empty string before setUp.
                videoPlayer.setUp(news.getUrl() == null ? "" : news.getUrl(), true, " ");
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fullscreen button switches this row's player into window fullscreen;
                        // onBackPressed leaves that mode first.
                        videoPlayer.startWindowFullscreen(SmallVideoListActivity.this, true, true);
                    }
                });
                videoPlayer.setVideoListListener(new QYVideoPlayer2.VideoListListener() {
                    @Override
                    public void onCompleted() {
                        next.setVisibility(View.GONE);
                        // No automatic advance from the last two list positions: with five items,
                        // finishing at position 2 scrolls to page 3, while finishing at 3 or 4
                        // scrolls nowhere.
                        if (position != newsList.size() - 2 && position != newsList.size() - 1) {
                            scrollHelper.scrollToPage(position + 1);
                        }
                    }

                    @Override
                    public void onPlayStarted() {
                        // Every playback start reports a click for this item's id through the
                        // presenter.
                        presenter.recordClick(news.getId() + "");
                    }
                });
                // The row bound at position 1 is unmasked and, 300 ms later on the main thread, is
                // scrolled to and started; every other row is masked when bound.
                if (position == 1) {
                    mask.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollHelper.scrollToPage(1);
                            videoPlayer.startPlayLogic();
                        }
                    }, 300);
                } else {
                    mask.setVisibility(View.VISIBLE);
                }
                // Tapping a masked row scrolls to it, and the resulting page selection starts its
                // player.
                mask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollHelper.scrollToPage(position);
                    }
                });
                // A final copy of the switch result, so the click listener below can capture it.
                final int finalCurrent = current;
                type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("smallvideo").with("index", finalCurrent).go(SmallVideoListActivity.this);
                        // The row's player is released when the tab screen is opened from the type
                        // label.
                        videoPlayer.release();
                    }
                });
            }
        };
        headerFooterWrapper = new HeaderAndFooterWrapper(adapter);
        //添加头部
        View header = LayoutInflater.from(this).inflate(R.layout.item_video_list_index_view, null);
        View footer = LayoutInflater.from(this).inflate(R.layout.item_video_list_index_view, null);
        if (header != null) {
            // Header and footer are inflated from the same layout and surround the adapter's rows
            // in the wrapper.
            headerFooterWrapper.a(header);
        }
        if (footer != null) {
            headerFooterWrapper.b(footer);
        }
        recycleView.setAdapter(headerFooterWrapper);
        scrollHelper = new VideoPageScroller(recycleView);
        scrollHelper.setPreloadDistance(2);
    }

    private void setupListeners() {
        next.setVisibility(View.GONE);
        scrollHelper.setPageScrollListener(new VideoPageScroller.PageScrollListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions 0 and a() - 1 are the two ends. For any other position, each row from
                // 1 to a() - 2 that has a holder is visited: the selected one is unmasked, started
                // and timed, and the rest are masked.
                if (position != 0 && position != headerFooterWrapper.a() - 1) {
                    for (int i = 1; i < headerFooterWrapper.a() - 1; i++) {
                        ViewHolder holder = (ViewHolder) recycleView.f(i);
                        if (holder != null) {
                            View mask = holder.getView(R.id.mask);
                            QYVideoPlayer2 player = holder.getView(R.id.video_player);
                            if (i == position) {
                                mask.setVisibility(View.GONE);
                                player.startPlayLogic();
                                startTimer(player);
                            } else {
                                mask.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (position == 0) {
                    ViewHolder holder = (ViewHolder) recycleView.f(1);
                    ViewHolder holder1 = (ViewHolder) recycleView.f(2);
                    if (holder != null) {
                        QYVideoPlayer2 player = holder.getView(R.id.video_player);
                        startTimer(player);
                        holder.getView(R.id.mask).setVisibility(View.GONE);
                        player.startPlayLogic();
                    }
                    if (holder1 != null) {
                        holder1.getView(R.id.mask).setVisibility(View.VISIBLE);
                    }
                } else {
                    ViewHolder holder = (ViewHolder) recycleView.f(headerFooterWrapper.a() - 2);
                    ViewHolder holder1 = (ViewHolder) recycleView.f(headerFooterWrapper.a() - 3);
                    if (holder != null) {
                        QYVideoPlayer2 player = holder.getView(R.id.video_player);
                        startTimer(player);
                        holder.getView(R.id.mask).setVisibility(View.GONE);
                        player.startPlayLogic();
                    }
                    if (holder1 != null) {
                        holder1.getView(R.id.mask).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageReleased(int position) {
                // A released page has only its player's progress dialog released; playback itself
                // is left to the next selection or lifecycle calls.
                ViewHolder holder = (ViewHolder) recycleView.f(position);
                if (holder != null) {
                    QYVideoPlayer2 player = holder.getView(R.id.video_player);
                    player.releaseProgressDialog();
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping any row scrolls to its position, which then drives onPageSelected.
                scrollHelper.scrollToPage(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onVideosLoaded(List<CatchSmallBean.NewsDetail> newsList) {
        // A null result adds nothing, but the wrapper is still refreshed.
        if (newsList != null) {
            this.newsList.addAll(newsList);
        }
        headerFooterWrapper.f();
    }

    @Override
    public void onLoadFailed(String msg) {
        // A failure always shows the same fixed toast; msg is not displayed.
        Toasty.a(this, "暂无更多视频").show();
        headerFooterWrapper.f();
    }

    @Override
    protected void onResume() {
        super.onResume();
        c_2.g();
    }

    @Override
    protected void onPause() {
        super.onPause();
        c_2.f();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players are released and the timer is stopped, so no pending task touches the
        // activity's views after destruction.
        GSYVideoPlayer.releaseAllVideos();
        stopTimer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces any running timer with one that watches the given player.
     */
    protected void startTimer(QYVideoPlayer2 player) {
        stopTimer();
        timer = new Timer();
        timerTask = new NextButtonTimerTask(player);
        // First run after 1000 ms, then every 1000 ms, until stopTimer cancels it.
        timer.schedule(timerTask, 1000, 1000);
    }

    protected void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            // Both the Timer and its task are cancelled and cleared, so a second stopTimer call is
            // harmless.
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves window fullscreen if a player is in it, and only otherwise closes the
        // activity.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Periodic check that reveals the next button when the watched player is within its last
     * seconds.
     */
    private class NextButtonTimerTask extends TimerTask {

        QYVideoPlayer2 player;

        public NextButtonTimerTask(QYVideoPlayer2 player) {
            this.player = player;
        }

        @Override
        public void run() {
            // Timer tasks run on the Timer's own thread, so the view change is posted to the UI
            // thread.
            SmallVideoListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A duration of 0 is skipped. Otherwise the remaining milliseconds are
                    // integer-divided by 1000: with a duration of 15000 and a position of 11001,
                    // left is 3 and the button shows; at 11000, left is 4 and it stays hidden.
                    if (player.getDuration() != 0) {
                        int left = (player.getDuration() - player.getCurrentPositionWhenPlaying()) / 1000;
                        if (left <= 3 && next != null) {
                            next.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
}
