/*
 * Shows one news channel as a list with pull-to-refresh and load-more, plus an optional image
 * banner in a header row, and acts as the view that NewsPresenter calls back. onCreateView builds
 * the views once and asks the presenter to refresh. The presenter's callbacks chain further
 * requests: setBannerCount and reloadNews ask for loadNewsList, while showAdvList and retryRequest
 * ask for loadMoreNews. showNewsList splits off banner items and hands the rest to processNews,
 * which turns each NewsBean into a styled GlobalNewsBean row, inserts ad rows, and appends to
 * allNews, the list the adapter reads. Paging state (pageNum or lastNewsId, chosen by the size of
 * the channel id) and advIndex are shared fields: refresh and reload reset them, and processNews
 * advances them.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CommentItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.TopicItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsImagesItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.VideoItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.LiveItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ImageTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ImageTextItemDelegate2;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.BigImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.DividerItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.WebItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AlbumItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.CardItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.GridItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.H5ItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.HeaderItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.QuadAdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NewsItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsCoverItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NewsNavigator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NewsListContract.NewsListView so the presenter created in onCreateView can push
 * results, errors and follow-up requests back into this fragment.
 */
public class NewListFragment extends BaseFragment implements NewsListContract.NewsListView {
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Not bound by ButterKnife, because the banner lives in a header view that initView inflates
     * by hand and adds to the adapter wrapper.
     */
    SimpleBannerView bannerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Holds the first bannerCount items of a fresh load; banner clicks index into it by page
     * position.
     */
    private List<NewsBean> bannerNews;
    /**
     * Holds the items of a fresh load that are not shown in the banner; processNews converts them
     * into list rows.
     */
    private List<NewsBean> normalNews;
    private RequestOptions imageOptions;
    /**
     * Zero hides the banner; setBannerCount caps the value at the configured sectionBannerNum.
     */
    private int bannerCount = 0;
    /**
     * Scratch value overwritten for every item by both conversion paths, so it carries nothing
     * between items.
     */
    private boolean hasImage;
    private String channelId;
    /**
     * After each batch processNews sets this to the ID of the batch's last news item, or to "-1"
     * when reading it throws, as it does for an empty batch (index -1).
     */
    private String lastNewsId = "0"; // 用于分页，第一页默认为 0
    /**
     * Used only for channel ids of 1000000 or more; processNews increments it once per processed
     * batch.
     */
    private int pageNum = 1;
    /**
     * The batch being built by processNews (news rows plus ad rows); each call replaces it with a
     * new list.
     */
    private List<GlobalNewsBean> mergedNews;
    /**
     * One-based positions within a batch whose item takes a configured style instead of the global
     * one; stays null when no style beans are configured in the non-global branch.
     */
    private int[] stylePositions;
    /**
     * Set by isStylePosition to the index of the matching position; processNews adds one in
     * global-style mode, because that array was built without the first style bean.
     */
    private int styleIndex;
    /**
     * The adapter was built on this exact list, so the code only clears it and adds to it;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<GlobalNewsBean> allNews;
    private NewsPresenter presenter;
    private View rootView;
    /**
     * Index of the next advList group to draw an ad from; reset to 0 on refresh, reload and every
     * load-more, so each batch starts again from the first group.
     */
    private int advIndex = 0;
    private List<AdvHomeBean> advList;
    /**
     * Changed only by onHiddenChanged and false until then; processNews requests the inserted
     * native ad only while it is true.
     */
    private boolean visibleFlag = false;
    /**
     * Read from the app config in onCreateView and passed to every refreshNews call.
     */
    private String httpCodeUrl;

    /**
     * Must be called before onCreateView runs, because initView reads nestedScroll only once while
     * building the views.
     */
    public void setNestedScroll(boolean nestedScroll) {
        this.nestedScroll = nestedScroll;
    }

    /**
     * Adds the banner header at adapter position 0, so every adapter position is one more than the
     * matching allNews index.
     */
    private HeaderAndFooterWrapper wrapperAdapter;
    private boolean nestedScroll = false;

    /**
     * The channel is set through a setter, which also keeps it in the fragment's arguments so a
     * fragment recreated by the system reads it back in onCreateView.
     */
    public static NewListFragment newInstance(String channelId) {
        NewListFragment newListFragment = new NewListFragment();
        newListFragment.setChannelId(channelId);
        return newListFragment;
    }

    /**
     * Same as newInstance but also sets nested scrolling; that flag is not stored in the
     * arguments, so a fragment recreated by the system reads it as false.
     */
    public static NewListFragment newInstanceNested(String channelId, boolean nestedScroll) {
        NewListFragment newListFragment = new NewListFragment();
        newListFragment.setChannelId(channelId);
        newListFragment.setNestedScroll(nestedScroll);
        return newListFragment;
    }

    /**
     * Each call replaces the whole arguments Bundle with one that holds only the channel id.
     */
    private void setChannelId(String channelId) {
        this.channelId = channelId;
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching rootView means the views, presenter and first request are set up once per
        // fragment instance; later calls return the same view without reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_list, null);
            ButterKnife.bind(this, rootView);
            presenter = new NewsPresenter(this);
            initView();
            initListeners();

            AppContext app = ((AppContext) getActivity().getApplication());
            Map<String, Object> config = app.getConfig();
            httpCodeUrl = (String) config.get("HttpCodeUrl");
            // The field is null after system recreation, so the id is read back from the arguments
            // that setChannelId stored.
            if (channelId == null && getArguments() != null) {
                channelId = getArguments().getString("channelId");
            }

            // Without a channel id no request is made and the mask shows the empty hint at once.
            if (StringUtils.isNotEmpty(channelId)) {
                presenter.refreshNews(channelId,httpCodeUrl);
            } else {
                showEmptyHint("暂无任何内容！");
            }
        }
        return rootView;
    }

    /**
     * 加载控件
     */
    private void initView() {
        // The loading mask stays in the loading state until one of the show callbacks changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        allNews = new ArrayList<>();
        advList = new ArrayList<>();
        bannerNews = new ArrayList<>();
        normalNews = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        refresh.setEnableLoadmore(true);
        // Content touches are blocked while a refresh or load-more is running.
        refresh.setDisableContentWhenLoading(true);
        refresh.setDisableContentWhenRefresh(true);
        if (nestedScroll) {
            refresh.setNestedScrollingEnabled(true);
        }
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        AppContext appContext = (AppContext) getActivity().getApplication();
        Map<String, Object> config = appContext.getConfig();
        List<NewsStyleBean> styleBeans = (List<NewsStyleBean>) config.get("styleBeanList");
        // In global-style mode the first style bean is skipped and bean i goes to slot i-1; a zero
        // position leaves the slot at 0, which never equals position + 1, so that slot matches
        // nothing. Example: positions [0, 2, 5] give [2, 5].
        if ((Boolean) appContext.getConfigValue("globalStyle")) {
            // 跳过第 1 个样式
            if (styleBeans.size() > 0) {
                stylePositions = new int[styleBeans.size() - 1];
                for (int i = 1; i < styleBeans.size(); i++) {
                    if (styleBeans.get(i).getPosition() != 0) {
                        stylePositions[i - 1] = styleBeans.get(i).getPosition();
                    }
                }
            }
        } else {
            // Otherwise every bean's position is copied as is, including the first; with no beans
            // stylePositions stays null, and isStylePosition then returns false.
            if (styleBeans != null && styleBeans.size() > 0) {
                stylePositions = new int[styleBeans.size()];
                for (int i = 0; i < styleBeans.size(); i++) {
                    stylePositions[i] = styleBeans.get(i).getPosition();
                }
            }
        }

        // The header holds the banner view; it is inflated without a parent and attached later
        // through the wrapper.
        View mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.header_infomation_layout, null);
        bannerView = (SimpleBannerView) mHeadView.findViewById(R.id.infomation_banner);
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv4)
        ));
        // The multi-type adapter reads allNews directly, and each registered delegate decides
        // which rows it draws.
        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(getActivity(), allNews);
        multiItemTypeAdapter.addItemViewDelegate(new NewsItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new NewsCoverItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new NewsImagesItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new VideoItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new AudioItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new ImageTextItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new LiveItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new BigImageItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new DividerItemDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new AlbumItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new GridItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new H5ItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new HeaderItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new CommentItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new TopicItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new AdItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new CardItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new QuadAdItemDelegate(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new ImageTextItemDelegate2(getActivity()));
        // A second ItemAdvCommon row is registered with getContext(). Every delegate added
        // here joins the adapter's view-type lookup.
        multiItemTypeAdapter.addItemViewDelegate(new ImageTextItemDelegate2(getContext()));
        multiItemTypeAdapter.addItemViewDelegate(new WebItemDelegate(getActivity()));
        // The wrapper puts the banner header before all news rows; the list uses the wrapper, not
        // the inner adapter.
        wrapperAdapter = new HeaderAndFooterWrapper(multiItemTypeAdapter);
        wrapperAdapter.addHeaderView(mHeadView);
        listview.setAdapter(wrapperAdapter);
        wrapperAdapter.notifyDataSetChanged();

        // Watches scrolling so ad rows of type "101" get their item view handed to the ad object
        // when they come into view at the edge.
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // One is subtracted from both positions to turn adapter positions into allNews
                // indices, because of the header row.
                int lastPos = layoutManager.findLastVisibleItemPosition() - 1;
                int firstPos = layoutManager.findFirstVisibleItemPosition() - 1;
                if (allNews == null || allNews.size() == 0) {
                    return;
                }
                // Scrolling down checks the last visible row. adAtBottom and lastAdPosition stop
                // repeat calls while the same ad row stays at the bottom. getChildAt counts from
                // the first visible child, so the child index is lastPos - firstPos. Example:
                // firstPos 3, lastPos 7 gives child 4.
                if (dy > 0) {
                    GlobalNewsBean bean = allNews.get(lastPos);
                    if ("101".equals(bean.getType()) && lastPos > 0 && (!adAtBottom || lastAdPosition != lastPos)) {
                        adAtBottom = true;
                        lastAdPosition = lastPos;
                        cn.com.ad4.quad.a.a quadNativeAd = bean.getQuadNativeAd();
                        try {
                            quadNativeAd.a(listview.getChildAt(lastPos - firstPos));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (firstPos >= 0) {
                    GlobalNewsBean bean = allNews.get(firstPos);
                    if ("101".equals(bean.getType()) && firstPos > 0 && (adAtBottom || firstAdPosition != firstPos)) {
                        adAtBottom = false;
                        firstAdPosition = firstPos;
                        cn.com.ad4.quad.a.a quadNativeAd = bean.getQuadNativeAd();
                        try {
                            quadNativeAd.a(listview.getChildAt(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Compares the wrapper's item count with the size of allNews to decide whether the click
        // position needs the one-row header offset before looking up the row.
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean news=null;
                if (listview.getAdapter().getItemCount() == allNews.size()) {
                    news = allNews.get(position);
                    NewsNavigator.getInstance().open(news, getContext(), view);
                } else {
                    if (position != 0) {
                        news = allNews.get(position - 1);
                    }
                }
                NewsNavigator.getInstance().open(news, getContext(), view);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private int lastAdPosition;
    private int firstAdPosition;
    boolean adAtBottom = false;

    /**
     * 设置监听
     */
    private void initListeners() {
        // Pull-to-refresh returns all paging and ad state to the first page before asking the
        // presenter for fresh data.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                lastNewsId = "0";
                advIndex = 0;
                presenter.refreshNews(channelId, httpCodeUrl);
            }
        });

        refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // channelId must be numeric here, since it goes through Integer.parseInt; the page
                // key is pageNum or lastNewsId, whichever processNews last advanced.
                advIndex = 0;
                if (Integer.parseInt(channelId) >= 1000000) {
                    // 栏目 ID 不小于 1000000 时按页码分页
                    presenter.loadMoreNews(channelId, pageNum + "");
                } else {
                    presenter.loadMoreNews(channelId, lastNewsId);
                }
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows progress text while reloading; every show callback sets the button text
                // back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                lastNewsId = "0";
                advIndex = 0;
                presenter.refreshNews(channelId, httpCodeUrl);
            }
        });
        bannerView.setOnItemClickListener(new com.qinanyu.bannerview.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Converts the tapped banner item with the same type-to-style mapping as
                // processNews, then opens it through openNews; this path uses the GlobalNewsBean
                // constructor without the comment count.
                NewsBean newsBean = bannerNews.get(pos);
                hasImage = StringUtils.isPictureSuccess(newsBean.getLogo());
                String image1 = "";
                String image2 = "";
                String image3 = "";
                String style = "1";
                int comStyle = 0;
                // Type "1" maps to style "1" with comStyle from pluralPicsFlag (0 or other values
                // use commonStyle, 1 gives 4 with up to three image URLs, 2 gives 3). "2" gives
                // "2" with images, "3" gives "9", "4" gives "8", "5" gives "3" with videoStyle,
                // "8" gives "5", "101" gives "10", and anything else gives "".
                switch (newsBean.getType()) {
                    case "1":
                        switch (newsBean.getPluralPicsFlag()) {
                            case 0:
                                style = "1";
                                comStyle = newsBean.getCommonStyle();
                                break;
                            case 1: // 最多取前三张图
                                hasImage = false;
                                if(newsBean.getImagess().size()==1){
                                    hasImage=true;
                                    image1 = newsBean.getImagess().get(0).getImageUrlString();
                                } else if (newsBean.getImagess().size() == 2) {
                                        image1 = newsBean.getImagess().get(0).getImageUrlString();
                                        image2 = newsBean.getImagess().get(1).getImageUrlString();
                                        hasImage = true;
                                } else if (newsBean.getImagess().size() >= 3) {
                                        image1 = newsBean.getImagess().get(0).getImageUrlString();
                                        image2 = newsBean.getImagess().get(1).getImageUrlString();
                                        image3 = newsBean.getImagess().get(2).getImageUrlString();
                                        hasImage = true;
                                } else {
                                    hasImage = false;
                                }

                                style = "1";
                                comStyle = 4;
                                break;
                            case 2:
                                style = "1";
                                comStyle = 3;
                                break;
                            default:
                                style = "1";
                                comStyle = newsBean.getCommonStyle();
                                break;
                        }
                        break;
                    case "2":
                        if (newsBean.getImagess().size() == 1) { // 单图
                            image1 = newsBean.getImagess().get(0).getImageUrlString();
                            hasImage = true;
                            style = "2";
                        } else if (newsBean.getImagess().size() == 2) { // 两张图
                            image1 = newsBean.getImagess().get(0).getImageUrlString();
                            image2 = newsBean.getImagess().get(1).getImageUrlString();
                            hasImage = true;
                            style = "2";
                        } else if (newsBean.getImagess().size() >= 3) { // 三张图
                            image1 = newsBean.getImagess().get(0).getImageUrlString();
                            image2 = newsBean.getImagess().get(1).getImageUrlString();
                            image3 = newsBean.getImagess().get(2).getImageUrlString();
                            hasImage = true;
                            style = "2";
                        } else {
                            hasImage = false;
                            style = "2";
                        }
                        break;
                    case "3":
                        style = "9";
                        break;
                    case "4":
                        style = "8";
                        break;
                    case "5":
                        style = "3";
                        comStyle = newsBean.getVideoStyle();
                        break;
                    case "8":
                        // Overwrites the bean's own ID with the room id, so the NewsBean itself is
                        // changed, not only the row built from it.
                        newsBean.setID(newsBean.getRoomId());
                        style = "5";
                        break;
                    case "101":
                        style = "10";
                        break;
                    default:
                        style = "";
                        break;
                }
                // The hit count goes through Integer.parseInt, so a non-numeric count throws here.
                GlobalNewsBean newsBean1 = new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(),
                        newsBean.getRedirectURL(), newsBean.getLogo(), comStyle, newsBean.getPublishDate(),
                        style, Integer.parseInt(newsBean.getHitCount()), newsBean.getSource(), newsBean.getCatalogID(),
                        hasImage, image1, image2, image3, newsBean.getLivetype());
                NewsNavigator.getInstance().openNews(newsBean1, getActivity());
            }
        });
    }

    /**
     * 获取新闻列表成功
     *
     * @param newsList
     */
    @Override
    public void showNewsList(List<NewsBean> newsList, boolean appendData) {
        // Both finish calls are needed because either a refresh or a load-more may be waiting on
        // this result.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // Appended data is only converted and added; a fresh load rebuilds the banner and the list
        // from scratch.
        if (appendData) {
            processNews(newsList);
        } else {
            bannerNews.clear();
            if (bannerCount != 0) {
                bannerView.setVisibility(View.VISIBLE);
                // When bannerCount covers the whole result, every item goes to the banner and the
                // list is empty. Example: bannerCount 3 with 2 items gives 2 banner pages and no
                // rows. Otherwise the first bannerCount items go to the banner, and removeAll,
                // which compares with equals, drops them from the rest; 2 of 10 leaves 8 rows.
                if (bannerCount >= newsList.size()) {
                    bannerNews.addAll(newsList);
                    initBanner();
                    normalNews = new ArrayList<>();
                } else {
                    for (int i = 0; i < bannerCount; i++) {
                        bannerNews.add(newsList.get(i));
                    }
                    newsList.removeAll(bannerNews);
                    normalNews.clear();
                    normalNews.addAll(newsList);
                    initBanner();
                }
            } else {
                bannerView.setVisibility(View.GONE);
                normalNews.clear();
                normalNews.addAll(newsList);
            }
            // allNews is cleared before processNews adds to it, so a fresh load replaces the rows
            // instead of adding to them.
            allNews.clear();
            processNews(normalNews);
        }
    }

    /**
     * Runs in three stages: it assigns common and video styles per item, advances the page key,
     * then builds rows with ads inserted and adds them to allNews, directly or through the
     * native-ad callbacks.
     */
    private void processNews(List<NewsBean> newsList) {
        mergedNews = new ArrayList<>();
        AppContext app = ((AppContext) getActivity().getApplication());
        Map<String, Object> config = app.getConfig();
        List<NewsStyleBean> styleBeans = (List<NewsStyleBean>) config.get("styleBeanList");
        boolean globalStyle = (Boolean) app.getConfigValue("globalStyle");
        int globalCommon = (Integer) app.getConfigValue("globalCommon");
        int globalVideo = (Integer) app.getConfigValue("globalVideo");
        for (int i = 0; i < newsList.size(); i++) {
            // Positions count from the start of each batch, since i restarts at 0 on every call.
            // Example: in non-global mode with stylePositions [3], the item at i = 2 on every page
            // gets styleBeans[0]'s styles.
            if (isStylePosition(i)) {
                if (globalStyle) {
                    styleIndex = styleIndex + 1;
                }
                newsList.get(i).setCommonStyle(styleBeans.get(styleIndex).getCommonStyle());
                newsList.get(i).setVideoStyle(styleBeans.get(styleIndex).getVideoStyle());
            } else {
                newsList.get(i).setCommonStyle(globalCommon);
                newsList.get(i).setVideoStyle(globalVideo);
            }
        }
        // The page key is advanced from the news items alone, before any ad rows are mixed in.
        if (Integer.parseInt(channelId) >= 1000000) {
            pageNum++;
        } else {
            try {
                lastNewsId = newsList.get(newsList.size() - 1).getID();
            } catch (Exception e) {
                lastNewsId = "-1";
            }
        }
        // Same type-to-style mapping as the banner click handler, applied to every item of the
        // batch in order.
        for (int i = 0; i < newsList.size(); i++) {
            NewsBean newsBean = newsList.get(i);
            hasImage = StringUtils.isPictureSuccess(newsBean.getLogo());
            String image1 = "";
            String image2 = "";
            String image3 = "";
            String style = "1"; // 注入到 GlobalNewsBean 中的样式类型
            int comStyle = 0;
            switch (newsBean.getType()) {
                case "1":
                    switch (newsBean.getPluralPicsFlag()) {
                        case 0:
                            style = "1";
                            comStyle = newsBean.getCommonStyle();
                            break;
                        case 1: // 最多取前三张图
                            hasImage = true;
                            if (newsBean.getImagess().size() == 1) {
                                hasImage = true;
                                image1 = newsBean.getImagess().get(0).getImageUrlString();
                            } else if (newsBean.getImagess().size() == 2) {
                                image1 = newsBean.getImagess().get(0).getImageUrlString();
                                image2 = newsBean.getImagess().get(1).getImageUrlString();
                                hasImage = true;
                            } else if (newsBean.getImagess().size() >= 3) {
                                    image1 = newsBean.getImagess().get(0).getImageUrlString();
                                    image2 = newsBean.getImagess().get(1).getImageUrlString();
                                    image3 = newsBean.getImagess().get(2).getImageUrlString();
                                    hasImage = true;
                            } else {
                                hasImage = false;
                            }

                            style = "1";
                            comStyle = 4;
                            break;
                        case 2:
                            style = "1";
                            comStyle = 3;
                            break;
                        default:
                            style = "1";
                            comStyle = newsBean.getCommonStyle();
                            break;
                    }
                    break;
                case "2":
                    if (newsBean.getImagess().size() == 1) { // 单图
                        image1 = newsBean.getImagess().get(0).getImageUrlString();
                        hasImage = true;
                        style = "2";
                    } else if (newsBean.getImagess().size() == 2) { // 两张图
                        image1 = newsBean.getImagess().get(0).getImageUrlString();
                        image2 = newsBean.getImagess().get(1).getImageUrlString();
                        hasImage = true;
                        style = "2";
                    } else if (newsBean.getImagess().size() >= 3) { // 三张图
                        image1 = newsBean.getImagess().get(0).getImageUrlString();
                        image2 = newsBean.getImagess().get(1).getImageUrlString();
                        image3 = newsBean.getImagess().get(2).getImageUrlString();
                        hasImage = true;
                        style = "2";
                    } else {
                        hasImage = false;
                        style = "2";
                    }
                    break;
                case "3":
                    style = "9";
                    break;
                case "4":
                    style = "8";
                    break;
                case "5":
                    style = "3";
                    comStyle = newsBean.getVideoStyle();
                    break;
                case "8":
                    newsBean.setID(newsBean.getRoomId());
                    style = "5";
                    break;
                case "101":
                    style = "10";
                    break;
                default:
                    style = "";
                    break;
            }
            // Unlike the banner path, this constructor also receives the comment count.
            GlobalNewsBean newsBean1 = new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(),
                    newsBean.getRedirectURL(), newsBean.getLogo(), comStyle, newsBean.getPublishDate(),
                    style, Integer.parseInt(newsBean.getHitCount()), newsBean.getSource(), newsBean.getCatalogID(),
                    hasImage, image1, image2, image3, newsBean.getLivetype(), newsBean.getCommentCount());
            mergedNews.add(newsBean1);
            // 每 4 条新闻后插入一条广告
            if ((i + 1) % 4 == 0 && advIndex < advList.size()) {
                List<AdvertiseBean> advertiseList = advList.get(advIndex).getAdvertise();
                advIndex = advIndex + 1;
                if (advertiseList != null && advertiseList.size() > 0) {
                    // One ad is picked at random from the group and becomes a style "4" row; its
                    // style string goes through Integer.parseInt.
                    Random random = new Random();
                    int nextInt = random.nextInt(advertiseList.size());
                    AdvertiseBean advBean = advertiseList.get(nextInt);
                    mergedNews.add(new GlobalNewsBean(advBean.getTitle(), String.valueOf(advBean.getId()),
                            advBean.getLink(), advBean.getImageUrl(), Integer.parseInt(advBean.getStyle()),
                            advBean.getCatalogID(), "4", 0, advBean.getContentType(), advBean.getLinkId(),
                            true, advBean.getLinkType()));
                }
            }
        }

        // The extra native ad needs four things: the fragment flagged visible, listAdv equal to
        // "1", at least five rows in the batch, and both permissions granted.
        String listAdv = (String) AppContext.getInstance().getConfigValue("listAdv");
        if (visibleFlag && listAdv.equals("1") && mergedNews.size() >= 5 &&
                PermissionUtils.checkPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The batch is captured in a final local because mergedNews may be replaced by a later
            // processNews call before the callback runs.
            final List<GlobalNewsBean> batch = mergedNews;
            cn.com.ad4.quad.d.c quadAdLoader = cn.com.ad4.quad.b.a.a(getActivity(), "", new cn.com.ad4.quad.c.c() {
                @Override
                public void a(cn.com.ad4.quad.a.a quadNativeAd) {
                    JSONObject jsonObject = quadNativeAd.a();
                    try {
                        // Inserted at index 5, the sixth row; because the batch has at least five
                        // rows, index 5 is at most the size, so add stays in range.
                        batch.add(5, new GlobalNewsBean(jsonObject.optString("title"), jsonObject.getJSONArray("contentimg").get(0).toString(), "101", jsonObject.optInt("action_type", 0), true, quadNativeAd));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Both the success callback and the error callback append this batch, so it is
                    // shown whether or not the ad loads. In this branch the rows reach allNews from
                    // these callbacks, or below when no loader is created.
                    allNews.addAll(batch);
                    wrapperAdapter.notifyDataSetChanged();
                }

                @Override
                public void a(int errorCode, String errorMsg) {
                    // On error only the log line differs: the batch is still appended unchanged.
                    Log.e("error_adv", errorMsg);
                    allNews.addAll(batch);
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
            // If the loader could not be created, neither callback runs, so the batch is added
            // here.
            if (quadAdLoader != null) {
                quadAdLoader.a();
            } else {
                allNews.addAll(batch);
                wrapperAdapter.notifyDataSetChanged();
            }
        }else{
            // When any condition fails, the batch goes straight into the adapter's list.
            allNews.addAll(mergedNews);
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sizes the banner to half the screen width (1080 px wide gives 540 px tall), then builds one
     * title per banner item for the page indicator.
     */
    private void initBanner() {
        // The cast requires the banner's parent in the header layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        layoutParams.height = (ScreenUtils.getScreenWidth(getActivity()) / 2) * 1;
        bannerView.setLayoutParams(layoutParams);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bannerNews.size(); i++) {
            titles.add(bannerNews.get(i).getTitle());
        }
        String[] banTitles = new String[titles.size()];
        titles.toArray(banTitles);

        // A single item does not loop and shows its title as a text banner; with more items the
        // pages loop.
        if (bannerNews.size() == 1) {
            bannerView.setCanLoop(false);
            bannerView.setTextBanner(banTitles[0]);
        } else {
            bannerView.setCanLoop(true);
        }
        // Pages turn every 3000 ms, each drawn by a new BannerImageHolder, with indicator dots
        // aligned to the right.
        bannerView.setPages(() -> new BannerImageHolder(), bannerNews).startTurning(3000L).setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, banTitles)//加上可以显示标题
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * 判断 position + 1 为当前样式数组 stylePositions 中的 position 时，返回 true
     *
     * @param position
     */
    private boolean isStylePosition(int position) {
        // styleIndex is reset first, so a miss leaves it at 0. The first matching slot wins; a
        // null array throws inside the try and is reported as no match.
        styleIndex = 0;
        try {
            for (int i = 0; i < stylePositions.length; i++) {
                if (stylePositions[i] == position + 1) {
                    styleIndex = i;
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates one stretched ImageView per banner page and loads the item's logo into it with the
     * shared placeholder and error options.
     */
    class BannerImageHolder implements com.qinanyu.bannerview.holder.SimpleHolder<NewsBean> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, NewsBean data) {
            // Glide is bound to the application context, so the load is not tied to this
            // fragment's lifecycle.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(imageOptions)
                    .into(bannerImage);
        }
    }

    /**
     * 设置 banner 的数量（不超过 sectionBannerNum），然后加载新闻列表
     *
     * @param bannerCount
     */
    @Override
    public void setBannerCount(int bannerCount) {
        // Example: a configured maximum of 5 with a requested 8 stores 5. The config value must
        // unbox to an int, or the cast throws.
        int num = (int) AppContext.getInstance().getConfigValue("sectionBannerNum");
        if (bannerCount <= num) {
            this.bannerCount = bannerCount;
        } else {
            this.bannerCount = num;
        }
        // Setting the banner count is always followed by loading the list, so the banner split in
        // showNewsList sees the new value.
        presenter.loadNewsList(channelId);
    }

    /**
     * 重新加载新闻
     */
    @Override
    public void reloadNews() {
        // Drops the banner before loading again, so the next fresh result goes entirely into the
        // list.
        bannerCount = 0;
        presenter.loadNewsList(channelId);
    }

    /**
     * 显示广告
     *
     * @param listAdvHomeBeans
     */
    @Override
    public void showAdvList(List<AdvHomeBean> listAdvHomeBeans) {
        // Replaces the ad groups, then requests the next page with the same paging rule as
        // load-more, so the new ads are used in the batches processed after this.
        advList.clear();
        advList.addAll(listAdvHomeBeans);
        if (Integer.parseInt(channelId) >= 1000000) {
            // 栏目 ID 不小于 1000000 时按页码分页
            presenter.loadMoreNews(channelId, pageNum + "");
        } else {
            presenter.loadMoreNews(channelId, lastNewsId);
        }
    }

    @Override
    public void retryRequest(String newsStyles) {
        // The newsStyles argument is not used; it only repeats the load-more request for the
        // current page key.
        if (Integer.parseInt(channelId) >= 1000000) {
            // 栏目 ID 不小于 1000000 时按页码分页
            presenter.loadMoreNews(channelId, pageNum + "");
        } else {
            presenter.loadMoreNews(channelId, lastNewsId);
        }
    }

    @Override
    public void showNetworkError(String err) {
        // Stops both indicators and switches the mask to its error state with the given text.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setErrorText(err);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmptyHint(String emptyHint) {
        // Stops both indicators and shows the mask's empty state; onCreateView also uses this when
        // there is no channel id.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setEmptyText(emptyHint);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLoadError(String message) {
        // Shows the mask's no-network state with the given message.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showToast(String toastMsg) {
        // Stops both indicators and shows a short toast, leaving the mask state unchanged.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toasty.normal(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void finishRefreshOnly(String style) {
        // Only stops the indicators and resets the button text; the style argument is not used.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The only writer of visibleFlag, which decides whether processNews requests the native
        // ad.
        visibleFlag = !hidden;
    }

    @Override
    public void onResume() {
        // Starts page tracking for this list in both analytics libraries; onPause ends it with the
        // same page name.
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(getActivity(), "新闻列表");
        MobclickAgent.onPageStart("新闻列表");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getActivity(), "新闻列表");
        MobclickAgent.onPageEnd("新闻列表");
        MobclickAgent.onPause(getActivity());
    }
}
