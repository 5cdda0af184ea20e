/*
 * Shows a paged, pull-to-refresh list of practice trend posts for one category, where each post is
 * drawn as text with a single image, a nine-image grid or a video cover. Loading is lazy: the
 * first request goes out only once the fragment is both visible and has its view, whichever of
 * onCreateView or setUserVisibleHint comes last. Requests go through PracticeTrendPresenter, which
 * answers via showTrends or showError. The shared page counter and trends list tie those callbacks
 * to the refresh, load-more and reload handlers.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineGridAdapter;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeTrendFragment extends BaseFragment implements PracticeTrendContract.PracticeTrendView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Set once the view is inflated and bound; lazyLoad must not reach the bound views before
     * this.
     */
    private boolean viewCreated;

    /**
     * Set before the first request so the one-time setup in loadData runs at most once, even if
     * visibility changes again later.
     */
    private boolean dataLoaded;

    private PracticeTrendPresenter presenter;

    private View rootView;

    private String categoryId;

    private CommonAdapter<PracticeTrendBean> adapter;
    /**
     * Backing list handed to the adapter; showTrends changes it in place, so it must stay the same
     * instance.
     */
    private List<PracticeTrendBean> trends = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only on a successful response: after page 1
     * loads it holds 2, so load more asks for page 2, while pull-to-refresh and reload put it back
     * to 1.
     */
    private int page = 1;

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the view is recreated, so binding,
        // presenter creation and the lazy load happen only on the first call.
        if (rootView == null) {
            // Falls back to the arguments bundle when the field is null, as it is when the
            // fragment was built by the no-argument constructor rather than newInstance.
            if (categoryId == null && getArguments() != null) {
                categoryId = getArguments().getString("categoryId");
            }
            rootView = inflater.inflate(R.layout.fragment_practice_trend, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            // The presenter must exist before lazyLoad, because initView sends the first request
            // through it.
            presenter = new PracticeTrendPresenter(this);
            lazyLoad();
        }
        return rootView;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public PracticeTrendFragment() {
    }


    /**
     * Stores the category both in the field for immediate use and in the arguments bundle, which
     * survives if the fragment is recreated.
     */
    public static PracticeTrendFragment newInstance(String categoryId) {
        PracticeTrendFragment fragment = new PracticeTrendFragment();
        fragment.setCategoryId(categoryId);
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All three conditions must hold. The method is called from both onCreateView and
     * setUserVisibleHint, so whichever of the two arrives second triggers the load.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }
    private void loadData() {
        dataLoaded = true;
        initView();
        initListener();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadmore(true);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row binding must set the visibility of the video, single-image and grid views in
        // every branch, because row views are recycled and would otherwise keep the previous
        // post's layout.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeTrendBean>(getContext(), R.layout.item_practice_trend, trends) {
            @Override
            protected void convert(ViewHolder holder, final PracticeTrendBean bean, int position) {
                holder.setText(R.id.author, bean.getAuthor());
                holder.setText(R.id.date, DateUtils.formatDate(bean.getCreateDate()));
                holder.setText(R.id.content, bean.getContent());
                final ImageView videoCover = holder.getView(R.id.video_cover);
                final RelativeLayout videoLayout = holder.getView(R.id.video_layout);

                final ResizableImageView singleImage = holder.getView(R.id.single_image);
                final NineLayout nineLayout = holder.getView(R.id.nine_layout);

                //普通的图文类型
                if (bean.getType() == 0) {
                    holder.setVisible(R.id.video_layout, false);
                    if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                        if (bean.getImgs().size() == 1) {
                            holder.setVisible(R.id.video_layout, false);
                            holder.setVisible(R.id.single_image, true);
                            holder.setVisible(R.id.nine_layout, false);
                            //显示单张图片
                            Glide.with(PracticeTrendFragment.this)
                                    .load(bean.getImgs().get(0).getUrl())
                                    .apply(new RequestOptions()
                                            .error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(singleImage);
                            //查看大图
                            singleImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This branch runs only when the post has exactly one image,
                                    // so the browser gets a one-element list and opens at index 0.
                                    List<Image> images = toImageList(bean.getImgs());
                                    ArrayList<String> files = new ArrayList<>();
                                    for (int i = 0; i < images.size(); i++) {
                                        files.add(images.get(i).getUrl());
                                    }
                                    ImageBrowser.show(getContext(), v, 0, files);
                                }
                            });
                        } else {
                            //显示 九宫格格式的图片
                            holder.setVisible(R.id.video_layout, false);
                            holder.setVisible(R.id.single_image, false);
                            holder.setVisible(R.id.nine_layout, true);
                            // The grid gets a fresh adapter on every bind, so its cells always
                            // match the current post.
                            nineLayout.setGap(10);
                            List<Image> images = toImageList(bean.getImgs());
                            nineLayout.setAdapter(new NineImageAdapter(getActivity(), images));
                            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    ArrayList<String> files = new ArrayList<>();
                                    for (int i = 0; i < bean.getImgs().size(); i++) {
                                        files.add(bean.getImgs().get(i).getUrl());
                                    }
                                    // The tapped cell's position becomes the browser's starting
                                    // index over the post's full URL list.
                                    ImageBrowser.show(getContext(), v, position, files);
                                }
                            });
                        }
                    } else {
                        holder.setVisible(R.id.video_layout, false);
                        holder.setVisible(R.id.single_image, false);
                        holder.setVisible(R.id.nine_layout, false);
                    }
                    //视频类型
                } else if (bean.getType() == 1) {
                    holder.setVisible(R.id.video_layout, true);
                    holder.setVisible(R.id.single_image, false);
                    holder.setVisible(R.id.nine_layout, false);
                    if (bean.getImgs() != null && bean.getImgs().size() > 1) {
                        // When the first entry has type 0 it is taken as the cover and the second
                        // entry as the video URL. Otherwise the roles are swapped: the cover comes
                        // from the second entry and the first entry is played.
                        if (bean.getImgs().get(0).getType() == 0) {
                            Glide.with(PracticeTrendFragment.this)
                                    .load(bean.getImgs().get(0).getUrl())
                                    .apply(new RequestOptions()
                                            .error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(videoCover);

                            videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.build("video_empty_control")
                                            .with("IntentKey_VideoUrl", bean.getImgs().get(1).getUrl())
                                            .with("IntentKey_VideoCover", bean.getImgs().get(0).getUrl())
                                            .go(PracticeTrendFragment.this);
                                }
                            });
                        } else {
                            Glide.with(PracticeTrendFragment.this)
                                    .load(bean.getImgs().get(1).getUrl())
                                    .apply(new RequestOptions()
                                            .error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(videoCover);
                            videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.build("video_empty_control")
                                            .with("IntentKey_VideoUrl", bean.getImgs().get(0).getUrl())
                                            .with("IntentKey_VideoCover", bean.getImgs().get(1).getUrl())
                                            .go(PracticeTrendFragment.this);
                                }
                            });
                        }
                    } else {
                        holder.setVisible(R.id.video_layout, false);
                    }
                } else {
                    // Any other post type shows only the text fields.
                    holder.setVisible(R.id.video_layout, false);
                    holder.setVisible(R.id.single_image, false);
                    holder.setVisible(R.id.nine_layout, false);
                }

            }
        });

        // First request, for page 1. The loading mask stays in its loading state until showTrends
        // or showError answers.
        presenter.loadTrends(categoryId, "" + page);


    }

    private void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Both response callbacks reset this text to the retry label.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadTrends(categoryId, "" + page);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                presenter.loadTrends(categoryId, "" + page);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Requests the current page without changing it. Page only advances in showTrends,
                // so a failed load more retries the same page next time.
                presenter.loadTrends(categoryId, "" + page);
            }
        });
    }


    @Override
    public void showTrends(List<PracticeTrendBean> trends, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadmore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            this.trends.clear();
        }
        page++;
        this.trends.addAll(trends);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMessage, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadmore();
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (errorMessage.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(errorMessage);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(errorMessage);
                }
            }
        }
    }


    /**
     * Feeds the nine-image grid from the image list inherited from NineGridAdapter; item ids are
     * simply the positions.
     */
    class NineImageAdapter extends NineGridAdapter {

        NineImageAdapter(Context context, List<Image> items) {
            super(context, items);
        }

        @Override
        public int getItemCount() {
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public String getItemUrl(int position) {
            return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();
        }

        @Override
        public Object getItem(int position) {
            return imageList == null ? null : imageList.get(position);
        }

        /**
         * convertView is not reused. Each call builds a new ImageView and loads the URL
         * center-cropped with rounded corners, falling back to the default cover.
         */
        @Override
        public View getView(int position, View convertView) {
            ImageView imageView = new ImageView(PracticeTrendFragment.this.getContext());
            Glide.with(PracticeTrendFragment.this.getContext())
                    .load(imageList.get(position).getUrl())
                    .apply(new RequestOptions()
                            .error(R.drawable.cover_normal_default)
                            .placeholder(R.drawable.cover_normal_default)
                            .centerCrop()
                            .optionalTransform(new RoundedCornersTransform(4)))
                    .into(imageView);
            return imageView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Converts post images to Image objects that carry only the URL, with width and height set to
     * 0.
     */
    private List<Image> toImageList(List<PracticeTrendBean.Images> images) {
        List<Image> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            list.add(new Image(images.get(i).getUrl(), 0, 0));
        }
        return list;
    }

}
