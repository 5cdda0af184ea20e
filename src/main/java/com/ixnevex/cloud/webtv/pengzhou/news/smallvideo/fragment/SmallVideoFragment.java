/*
 * Shows a paged list of small videos for one section id. Each row has an inline player with a
 * cover thumbnail, a title that opens the detail screen, a share button and up to five tags.
 * onCreateView resolves the section id, initView builds the adapter over mDataList and requests
 * page 1, and SmallVideoFragmentPresenter answers through the SVFragmentView methods. The page
 * field holds the next page to request: reload and pull-to-refresh reset it to 1, load-more sends
 * it unchanged, and setDatas advances it after each result. Playback pauses when the fragment
 * pauses or is hidden, and players are released on destroy or when a row opens the detail screen.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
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
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoFragment extends ViewPageFragment implements SmallVideoFragmentContract.SVFragmentView {

    public static final String TAG = "SV";

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.activity_list_video)
    RelativeLayout activityListVideo;

    /**
     * Built over mDataList; setDatas edits that same list object in place and then calls
     * notifyDataSetChanged, rather than giving the adapter a new list.
     */
    private CommonAdapter<NewsBean> commonAdapter;

    /**
     * The section whose videos are listed. newInstance sets it directly and also stores it in the
     * arguments, so it can be restored when the fragment is recreated without that setter call.
     */
    private String sectionId;

    private List<NewsBean> mDataList;

    private SmallVideoFragmentPresenter mPresenter;

    private RequestOptions options;

    /**
     * The next page number to request, starting at 1. Only setDatas advances it, so after a failed
     * load-more the next attempt asks for the same page again.
     */
    private int page = 1;
    public static SmallVideoFragment newInstance(String newId) {
        SmallVideoFragment fragment = new SmallVideoFragment();
        fragment.setSectionId(newId);
        Bundle args = new Bundle();
        args.putString("sectionId", newId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置当前页id
     *
     * @param newId ID
     */
    private void setSectionId(String newId) {
        this.sectionId = newId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is inflated and bound only once and then reused. initView and setListener still
        // run on every call, rebuilding the presenter, data list and adapter and requesting page 1
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_smallvideo, container, false);
            ButterKnife.bind(this, rootView);
        }
        // Falls back to the arguments only when the direct setter in newInstance did not run, for
        // example after the system recreated the fragment.
        if (sectionId == null && getArguments() != null) {
            sectionId = getArguments().getString("sectionId");
        }
        initView();
        setListener();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {

        // The loading mask stays up until setDatas, setError, setEmpty or setNetError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new SmallVideoFragmentPresenter(this);
        mDataList = new ArrayList<>();

        // Every row uses the same options, with the default video cover shown both while the image
        // loads and when it fails.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_video_default)
                .error(R.drawable.cover_video_default)
                .priority(Priority.HIGH);

        refresh.setEnableLoadmore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Content is disabled during refresh and load-more, so the list cannot be touched while
        // its data is being replaced.
        refresh.setDisableContentWhenLoading(true);
        refresh.setDisableContentWhenRefresh(true);

        listview.setAdapter(commonAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_small_video, mDataList) {
            @Override
            protected void convert(ViewHolder viewHolder, NewsBean item, int position) {

                TextView title = viewHolder.getView(R.id.title);
                title.setText(item.getTitle());

                TextView shareBtn = viewHolder.getView(R.id.item_share);
                shareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing first asks for permission to write external storage (request
                        // code 1). Only when it is granted is the item's id, summary, title and
                        // logo passed to ShareUtils; a denial shows a tips dialog instead.
                        MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        ShareUtils.getInstance().goShare(item.getID(), 4, item.getSummary(), item.getTitle(), item.getLogo(), getContext());
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(getContext());
                                    }
                                });
                    }
                });

                RelativeLayout titleLayout = viewHolder.getView(R.id.title_layout);
                titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail route with the item's link, title, id and cover, then
                        // releases every player so no inline video keeps playing behind the detail
                        // screen.
                        Router.build("detail_smallvideo")
                                .with("url", item.getLink())
                                .with("title", item.getTitle())
                                .with("newsId",item.getID())
                                .with("cover",item.getLogo())
                                .go(SmallVideoFragment.this);
                        GSYVideoPlayer.releaseAllVideos();
                    }
                });
                // Each bind creates a fresh ImageView and loads the item's logo into it with
                // Glide, because the player takes its thumbnail as a view.
                ImageView imageView = new ImageView(getContext());
                Glide.with(getContext())
                        .load(item.getLogo())
                        .apply(options)
                        .into(imageView);

                StandardGSYVideoPlayer videoPlayer = viewHolder.getView(R.id.video_player);
                videoPlayer.setThumbImageView(imageView);
                // Setup runs on each bind because ListView reuses row views; otherwise a reused
                // player would keep the previous item's link.
                videoPlayer.setUp(item.getLink(), false, "");
                // The back button is shown only while this player is fullscreen.
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.getBackButton().setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.getBackButton().setVisibility(View.GONE);
                }
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayer.startWindowFullscreen(getContext(), false, true);
                    }
                });

                TextView tag_one = viewHolder.getView(R.id.tag_one);
                TextView tag_two = viewHolder.getView(R.id.tag_two);
                TextView tag_three = viewHolder.getView(R.id.tag_three);
                TextView tag_four = viewHolder.getView(R.id.tag_four);
                TextView tag_five = viewHolder.getView(R.id.tag_five);
                // All five tag views are hidden first, so a reused row never shows the previous
                // item's tags.
                tag_one.setVisibility(View.GONE);
                tag_two.setVisibility(View.GONE);
                tag_three.setVisibility(View.GONE);
                tag_four.setVisibility(View.GONE);
                tag_five.setVisibility(View.GONE);
                int limit = 0;
                List<NewsBean.Tag> tagList = item.getTags();
                if (tagList != null && tagList.size() > 0) {
                    int size;
                    // At most five tags are considered, one for each tag view.
                    if (tagList.size() > 5) {
                        size = 5;
                    } else {
                        size = tagList.size();
                    }
                    // show tags until their total length reaches 16 characters
                    for (int i = 0; i < size; i++) {
                        // Lengths are added before the check, so the tag that brings the running
                        // total to 16 or more is not shown and ends the loop. Lengths 4, 5, 6 give
                        // totals 4, 9, 15, and all three show; lengths 4, 5, 7 reach 16 at the
                        // third tag, so only two show.
                        limit += tagList.get(i).getTagName().length();
                        if (limit < 16) {
                            String name = tagList.get(i).getTagName();
                            switch (i) {
                                case 0:
                                    tag_one.setText(name);
                                    tag_one.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    tag_two.setText(name);
                                    tag_two.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    tag_three.setText(name);
                                    tag_three.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    tag_four.setText(name);
                                    tag_four.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    tag_five.setText(name);
                                    tag_five.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    tag_one.setVisibility(View.GONE);
                    tag_two.setVisibility(View.GONE);
                    tag_three.setVisibility(View.GONE);
                    tag_four.setVisibility(View.GONE);
                    tag_five.setVisibility(View.GONE);
                }

            }
        });

        // The first request always asks for page 1; setDatas then moves page to 2.
        page = 1;
        mPresenter.getDatas(sectionId, page + "");
    }


    private void setListener() {
        //数据为空时，重新加载，防止初次访问失败
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text changes to show that loading is in progress; setDatas and the
                // error, empty and no-network callbacks set it back.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getDatas(sectionId, page + "");
            }
        });

        //刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getDatas(sectionId, page + "");
            }
        });

        //加载更多
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Sends the current page without changing it; page advances only when setDatas
                // arrives.
                mPresenter.getDatas(sectionId, page + "");
            }
        });
    }

    @Override
    public void setDatas(List<NewsBean> beanList, boolean isMore) {
        // Both spinners are stopped whichever gesture started the request, so one callback serves
        // the first load, refresh and load-more.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // Also advances after a refresh: a refresh asks for page 1, and page then becomes 2 for
        // the next load-more.
        page++;
        // isMore, supplied by the presenter, decides between appending rows and replacing the
        // whole list.
        if (isMore) {
            mDataList.addAll(beanList);
        } else {
            mDataList.clear();
            mDataList.addAll(beanList);
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toasty.error(getContext(), msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void showLog(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Log.e("error_smallvideo",msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared GSYVideoManager playback together with the fragment; onResume resumes
        // it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * 全屏的退出
     *
     * @return
     */
    public boolean onBackPressed() {
        return StandardGSYVideoPlayer.backFromWindowFull(getActivity());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Playback pauses only when the fragment is hidden; becoming visible again does not resume
        // it.
        if (!isVisible) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the fragment is destroyed.
        GSYVideoPlayer.releaseAllVideos();
    }
}
