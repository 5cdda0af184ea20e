/*
 * Shows a channel's short videos as a vertical list with pull-to-refresh and load-more, driven by
 * a presenter that calls back into the view methods below. Each row binds a cover image, a player,
 * share and comment buttons, and up to three tags; the third tag appears only if it fits beside
 * the second. Every load request sends the current pageNumber as text. Each delivered page
 * advances pageNumber by one, and refresh or reload first reset it to 1. Playback is paused,
 * resumed and released through the shared video manager in step with the fragment's lifecycle and
 * visibility.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.video.smallvideo.QYSVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoFragment extends ViewPageFragment implements SmallVideoContract.SmallVideoView {

    public static final String SMALL_VIDEO_KEY = "SV";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.activity_list_video)
    RelativeLayout activityListVideo;
    /**
     * Channel whose videos are requested; set by newInstance and restored from the arguments in
     * onCreate.
     */
    private String channelId;
    /**
     * Next page to request. It starts at 1, refresh and reload reset it to 1, and showVideos
     * increments it after each delivered page.
     */
    private int pageNumber = 1;
    /**
     * Backing list shared with the adapter; it is changed in place so the adapter keeps seeing the
     * same list object.
     */
    private List<NewsBean> videoList;
    private SmallVideoPresenter presenter;
    private CommonAdapter<NewsBean> adapter;

    /**
     * The id goes both into the field and into the arguments bundle, so a fragment the system
     * recreates gets it back in onCreate even though the field starts out null.
     */
    public static SmallVideoFragment newInstance(String channelID) {
        SmallVideoFragment fragment = new SmallVideoFragment();
        fragment.setChannelId(channelID);
        Bundle args = new Bundle();
        args.putString("channelId", channelID);
        fragment.setArguments(args);
        return fragment;
    }

    private void setChannelId(String channelID) {
        this.channelId = channelID;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused, so inflation and binding happen once.
        // initViews and initListeners still run on every call, building a new presenter, list and
        // adapter and requesting the page currently held in pageNumber.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_smallvideo, container, false);
            ButterKnife.bind(this, rootView);
        }
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setChannelId(getArguments().getString("channelId"));
        }
    }

    /**
     * Must run after binding because it uses the bound views. It also creates the adapter that
     * showVideos later notifies.
     */
    private void initViews() {
        loadMask.setStatus(4);
        presenter = new SmallVideoPresenter(this);
        videoList = new ArrayList<>();
        refresh.b(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_small_video, videoList) {
            // Called each time a row is bound, and holders are recycled, so every visibility, text
            // and tag set here has to be set on every call, not only in some branches.
            @Override
            protected void convert(ViewHolder holder, final NewsBean news, int position) {
                TextView mItemShare = (TextView) holder.getView(R.id.item_share);
                mItemShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing is gated on storage write permission. On grant the share dialog
                        // opens with the item's id, title and logo; on denial the app settings
                        // screen opens instead.
                        PermissionUtils.requestPermission(getActivity(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                new ShareDialog(getActivity(), news.getID(), news.getTitle(), news.getLogo(), "", 4,true).show();
                            }

                            @Override
                            public void onDenied() {
                                PermissionUtils.openAppSettings(getContext());
                            }
                        });
                    }
                });
                TextView mItemComment = (TextView) holder.getView(R.id.item_comment);
                // When the count is empty by StringUtils or equals "0", the fixed label is shown
                // instead, so a zero count never appears as a number.
                if (StringUtils.isNotEmpty(news.getComment()) && !"0".equals(news.getComment())) {
                    mItemComment.setText(news.getComment());
                } else {
                    mItemComment.setText("评论");
                }
                mItemComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen through the router, passing the item's id as
                        // newsId.
                        Router.build("detail_smallvideo").with("newsId", news.getID()).go(getContext());
                    }
                });
                final QYSVideoPlayer player = (QYSVideoPlayer) holder.getView(R.id.video_player);
                //增加封面
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each bind makes a fresh ImageView, which Glide loads with the default cover
                // drawable passed to the request options; the player then uses it as its
                // thumbnail.
                Glide.with(SmallVideoFragment.this).load(news.getLogo()).apply(new RequestOptions().f(R.drawable.cover_video_default).h(R.drawable.cover_video_default).m()).into(imageView);
                player.setThumbImageView(imageView);
                player.setRotateViewAuto(false);
                player.setLockLand(true);
                player.setPlayTime(videoList.get(position).getDuration());
                player.setUp(news.getLink(), true, news.getTitle());
                player.setPlayNum(news.getClickCount());
                if (player.isIfCurrentIsFullscreen()) {
                    //全屏情况下显示出返回键
                    player.getBackButton().setVisibility(View.VISIBLE);
                }else {
                    //非全屏情况下隐藏返回键
                    player.getBackButton().setVisibility(View.GONE);
                }
                //设置全屏按键功能
                player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(getContext(),true,true);
                    }
                });
                final TextView tagView1 = (TextView) holder.getView(R.id.tag_one);
                final TextView tagView2 = (TextView) holder.getView(R.id.tag_two);
                final TextView tagView3 = (TextView) holder.getView(R.id.tag_three);
                // All three tags start hidden and tagView3's token is cleared. A layout listener
                // left over from an earlier bind of this recycled row then finds a mismatched tag
                // and does nothing.
                tagView1.setVisibility(View.GONE);
                tagView2.setVisibility(View.GONE);
                tagView3.setVisibility(View.GONE);
                tagView3.setTag(null);
                List<NewsBean.Tag> tags = news.getTags();
                if (tags != null && tags.size() > 0) {
                    // At most three tags are shown; five tags give max 3, and the last two are
                    // ignored.
                    int max = tags.size() > 3 ? 3 : tags.size();
                    for (int i = 0; i < max; i++) {
                        String tagName = tags.get(i).getTagName();
                        switch (i) {
                            case 0:
                                tagView1.setText(tagName);
                                tagView1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tagView2.setText(tagName);
                                tagView2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                // The third tag depends on where the second one ends. A pending
                                // layout request means the current sizes are stale, so the check
                                // waits for the next layout pass.
                                if (!tagView2.isLayoutRequested()) {
                                    showTagIfFits(tagView2, tagView3, tagName);
                                } else {
                                    showTagAfterLayout(tagView2, tagView3, tagName);
                                }
                                break;
                        }
                    }
                } else {
                    tagView1.setVisibility(View.GONE);
                    tagView2.setVisibility(View.GONE);
                    tagView3.setVisibility(View.GONE);
                }
            }
        });
        presenter.loadVideos(channelId, pageNumber + "");
    }

    /**
     * Defers the fit check until tagView2's tree lays out. A fresh token stored as tagView3's tag
     * marks this request. If the row is rebound before layout, convert resets the tag, the token
     * no longer matches, and the stale name is not shown. The listener removes itself on its first
     * call, so it runs once.
     */
    private void showTagAfterLayout(final TextView tagView2, final TextView tagView3, final String tagName) {
        final Object token = new Object();
        tagView3.setTag(token);
        tagView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tagView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (tagView3.getTag() == token) {
                    showTagIfFits(tagView2, tagView3, tagName);
                }
            }
        });
    }

    /**
     * Shows the tag only when the space right of tagView2 inside its LinearLayout parent, minus
     * 18dp, is at least the text's measured width; otherwise tagView3 stays hidden. Example:
     * parent width 720 and tagView2 right edge 500 give rightEdge 220. If dpToPx returns 54, diff
     * is 166, so a 150px name shows and a 180px name does not.
     */
    private void showTagIfFits(TextView tagView2, TextView tagView3, String tagName) {
        LinearLayout linearLayout = (LinearLayout) tagView2.getParent();
        int rightEdge = linearLayout.getWidth() - tagView2.getRight();
        float neededWidth = tagView3.getPaint().measureText(tagName);
        int diff = rightEdge - StringUtils.dpToPx(getContext(), 18f);
        if (diff >= neededWidth) {
            tagView3.setText(tagName);
            tagView3.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        // Reload resets to the first page, the same as pull-to-refresh.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.d("加载中...");
                pageNumber = 1;
                presenter.loadVideos(channelId, pageNumber + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                presenter.loadVideos(channelId, pageNumber + "");
            }
        });
        // The load-more listener does not reset pageNumber, so it asks for the page after the last
        // one delivered. After a refresh shows page 1, pageNumber is 2, and the next load-more
        // requests "2".
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                presenter.loadVideos(channelId, pageNumber + "");
            }
        });
    }

    @Override
    public void showVideos(List<NewsBean> list, boolean isAddData) {
        refresh.g();
        refresh.h();
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");
        pageNumber++;
        if (isAddData) {
            videoList.addAll(list);
        } else {
            videoList.clear();
            videoList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The failure callbacks leave videoList and pageNumber unchanged, so a later load-more asks
     * for the same page again. Only the message setter and status value differ between them.
     */
    @Override
    public void showError(String msg) {
        refresh.h();
        refresh.g();
        loadMask.b(msg);
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        refresh.h();
        refresh.g();
        loadMask.a(msg);
        loadMask.setStatus(1);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showNoNetwork(String msg) {
        refresh.h();
        refresh.g();
        loadMask.c(msg);
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showToast(String msg) {
        refresh.h();
        refresh.g();
        Toasty.a(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The message argument is not used.
     */
    @Override
    public void stopRefreshing(String msg) {
        refresh.h();
        refresh.g();
    }

    /**
     * Pausing goes through the shared GSYVideoManager, so whichever player is active stops when
     * the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Resumes through the same shared manager that onPause paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Returns true when the player library took the activity back out of window fullscreen, which
     * lets a caller treat the back press as handled; false otherwise.
     */
    public boolean resetState() {
        if (StandardGSYVideoPlayer.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    /**
     * Hiding the page pauses playback; becoming visible again does not resume it.
     */
    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        // 暂停视频播放
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Releases every player the library holds once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoPlayer.releaseAllVideos();
    }

}
