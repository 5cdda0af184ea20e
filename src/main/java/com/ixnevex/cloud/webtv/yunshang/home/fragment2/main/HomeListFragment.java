/*
 * Drives a home-tab screen: a pull-to-refresh, paged list of mixed content rows under a header
 * that holds a top-news banner, an advert banner and a paged grid of shortcut menus. Cached values
 * in Hawk are shown first, then a lazy first request goes out once the view exists and the tab is
 * visible; the presenter answers through the HomeListView callbacks. showNewsList turns each raw
 * gather entry into a GlobalNewsBean row, records the last entry as the paging cursor, and may
 * splice in a native ad before publishing into globalNewsList. The cursor fields pageNum,
 * lastNewsId and lastType are shared by every refresh, reload and load-more path, and each full
 * reload resets them first.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ActivityItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AlbumItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ArticleItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.BannerItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.BigImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CardItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CircleItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CommentItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.DividerItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.EmptyItemDelegate2;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.FooterItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.GalleryItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.GridItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.HeaderItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ImageTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ImageTextItemDelegate2;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ListItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.LiveItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NewsItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ScoopItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.TextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ThreePicItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.TopicItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.UnionItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.VideoItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.WebItemDelegate;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GatherBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.pengzhou.home.fragment.MyGridViewAdapter;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.contract.HomeListPresenter;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.contract.HomeListView;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.pengzhou.view.gridviewpager.GridViewPagerDataAdapter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view; every network result reaches the screen through the show* methods
 * below, each of which also ends the refresh and load-more spinners where it applies.
 */
public class HomeListFragment extends Fragment implements HomeListView {

    /**
     * Views bound by ButterKnife in onCreateView; they are null until that bind runs, so initViews
     * must come after it.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.media_enter)
    ImageView mediaEnter;

    /**
     * Lazy-load gates: the first request goes out only when the view has been created and the tab
     * has been made visible, and dataRequested makes that happen once per fragment instance.
     */
    private boolean viewCreated = false;
    private boolean userVisible = false;
    private boolean dataRequested = false;

    /**
     * True only while cached gather data is replayed through showNewsList, which makes that call
     * skip the native-ad insertion and publish the cached rows at once.
     */
    private boolean gatherLoading;
    /**
     * Paging cursor sent with every request: page number plus the id and type of the last entry of
     * the previous page; refresh, reload and the cache load all reset it to 1, 0 and "0".
     */
    private int pageNum = 1;
    private int lastNewsId = 0;
    private String lastType = "0";

    /**
     * Root view kept across onCreateView calls so the layout, bindings and presenter are built
     * only once per fragment instance.
     */
    private View contentView;
    private View headerView;
    private SimpleBannerView topBanner, advBanner;
    private GridViewPager navigationPager;
    private LinearLayout pointLayout;

    /**
     * Entries shown in the top banner, possibly trimmed to the configured banner count; banner
     * clicks index into this list.
     */
    private List<HomeBean.TopNews> topNewsList;
    /**
     * Rows built for the page being shown; replaced by a new list at the start of every
     * showNewsList call.
     */
    private List<GlobalNewsBean> newsBuffer;
    /**
     * Backing list of the RecyclerView adapter; rows are appended on load-more and replaced on
     * refresh, then the header wrapper is notified.
     */
    private List<GlobalNewsBean> globalNewsList;
    private List<HomeBean.SecMenus> secMenuList;
    /**
     * Flattened adverts across all advert groups, in banner order; the advert banner's click index
     * points into this list.
     */
    private List<AdvertiseBean> advList;

    private HomeListPresenter presenter;
    /**
     * One dot per navigation-grid page; an empty array when no dots are shown, so
     * updatePointIndicator then does nothing.
     */
    private ImageView[] pointIndicators;
    private RequestOptions imageOptions;

    /**
     * MENUS_PER_PAGE works out to 1 * 5 = 5 menu items on each page of the navigation grid.
     */
    private static final float ZERO_VALUE = 0.0F;
    private static final int MENU_ROW_COUNT = 1;
    private static final int MENUS_PER_PAGE = MENU_ROW_COUNT * 5;
    /**
     * Scratch flag reused by every row-building branch of showNewsList; each branch sets it before
     * creating its row.
     */
    private boolean hasPicture;

    /**
     * Wraps the multi-type adapter so the header view takes adapter position 0; list index i
     * therefore sits at adapter position i + 1.
     */
    private HeaderAndFooterWrapper headerWrapper;

    /**
     * Half of the lazy-load handshake: visibility may arrive before or after onCreateView, so both
     * places call loadDataIfVisible and whichever comes second sends the request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            loadDataIfVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Skips inflation when the fragment's view is recreated, returning the same view so
        // bindings and list state survive.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_tab, null);
            ButterKnife.bind(this, contentView);
            // The presenter must exist before initViews and the cache load, since both can end up
            // calling into it.
            presenter = new HomeListPresenterImpl(this);
            initViews();
            viewCreated = true;

            //Load Cached Data
            loadCachedData();
            loadDataIfVisible();

        }

        return contentView;
    }

    /**
     * Replays the last stored home data, gather page and advert groups from Hawk through the same
     * show* methods a network result uses; each key is optional and skipped when absent.
     */
    private void loadCachedData() {
        if (Hawk.contains("home")) {
            HomeBean homeBean = (HomeBean) Hawk.get("home");
            List<HomeBean.TopNews> mTopNewsList = homeBean.getTopNews();
            List<HomeBean.SecMenus> mSecMenuList = homeBean.getSecMenus();

            // An empty or missing top-news list hides the banner rather than building one with no
            // pages.
            if (mTopNewsList == null || mTopNewsList.size() == 0) {
                showTopNews(false, null);
            } else {
                showTopNews(true, mTopNewsList);
            }

            if (mSecMenuList == null || mSecMenuList.size() == 0) {
                showSecMenus(false, null);
            } else {
                showSecMenus(true, mSecMenuList);
            }
        }

        if (Hawk.contains("gather")) {
            // Raised around the replay so showNewsList neither waits on an ad request nor inserts
            // an ad row into cached content.
            gatherLoading = true;
            JsonGather gatherList = (JsonGather) Hawk.get("gather");
            List<GatherBean> gatherBeanList = gatherList.getData();
            // Passed as a non-load-more page, so any rows already in the list are replaced.
            showNewsList(gatherBeanList, false);
            gatherLoading = false;
        }

        if (Hawk.contains("homeAdv")) {
            JsonHomeAdv json = (JsonHomeAdv) Hawk.get("homeAdv");
            List<AdvHomeBean> homeAdvList = json.getData();
            showAdvBanner(true, homeAdvList);
        }

        // showNewsList just set the cursor from the cached page; resetting it makes the first real
        // request start from page 1 instead of continuing after cached data.
        pageNum = 1;
        lastNewsId = 0;
        lastType = "0";
    }

    /**
     * Builds the list, its header and the refresh controls once per fragment view, then attaches
     * listeners; must run after ButterKnife has bound the fields.
     */
    private void initViews() {
        // Media Enter
        mediaEnter.setVisibility(View.GONE);

        // Loading Mask
        loadingMask.setStatus(LoadingLayout.Loading);

        // Glide
        imageOptions = new RequestOptions().centerCrop().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default);

        // SmartRefreshLayout
        refresh.setEnableLoadmore(true);
        // Material header for pull-to-refresh and classic footer for load-more; finishRefresh and
        // finishLoadmore in the show* methods close them.
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // HeaderView
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_homefragment2, null);
        navigationPager = headerView.findViewById(R.id.navigation);
        pointLayout = headerView.findViewById(R.id.point_layout);
        topBanner = headerView.findViewById(R.id.banner);
        advBanner = headerView.findViewById(R.id.adv_banner);

        // RecyclerView
        globalNewsList = new ArrayList<>();
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        // The adapter holds globalNewsList itself, not a copy, so later changes to that list show
        // up after the wrapper is notified; it picks among the delegates below for each row.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getContext(), globalNewsList);
        adapter.addItemViewDelegate(new NewsItemDelegate(getContext()));
        adapter.addItemViewDelegate(new ThreePicItemDelegate(getContext()));
        adapter.addItemViewDelegate(new VideoItemDelegate(getContext()));
        adapter.addItemViewDelegate(new LiveItemDelegate(getContext()));
        adapter.addItemViewDelegate(new AudioItemDelegate(getContext()));
        adapter.addItemViewDelegate(new ImageTextItemDelegate(getContext()));
        adapter.addItemViewDelegate(new TopicItemDelegate(getContext()));
        adapter.addItemViewDelegate(new BigImageItemDelegate(getContext()));
        adapter.addItemViewDelegate(new DividerItemDelegate());
        adapter.addItemViewDelegate(new AlbumItemDelegate(getContext()));
        adapter.addItemViewDelegate(new GridItemDelegate(getContext()));
        adapter.addItemViewDelegate(new ScoopItemDelegate(getContext()));
        adapter.addItemViewDelegate(new HeaderItemDelegate(getContext()));
        adapter.addItemViewDelegate(new CommentItemDelegate(getContext()));
        adapter.addItemViewDelegate(new ActivityItemDelegate(getContext()));
        adapter.addItemViewDelegate(new AdItemDelegate(getContext()));
        adapter.addItemViewDelegate(new CardItemDelegate(getContext()));
        adapter.addItemViewDelegate(new CircleItemDelegate(getContext()));
        adapter.addItemViewDelegate(new ListItemDelegate(getContext()));
        adapter.addItemViewDelegate(new ImageTextItemDelegate2(getContext()));
        adapter.addItemViewDelegate(new GalleryItemDelegate(getContext()));
        adapter.addItemViewDelegate(new UnionItemDelegate(getContext()));
        adapter.addItemViewDelegate(new BannerItemDelegate());
        adapter.addItemViewDelegate(new TextItemDelegate(getContext()));
        adapter.addItemViewDelegate(new EmptyItemDelegate2());
        adapter.addItemViewDelegate(new FooterItemDelegate());
        adapter.addItemViewDelegate(new ArticleItemDelegate(getContext()));
        adapter.addItemViewDelegate(new WebItemDelegate(getActivity()));
        // Header goes in through the wrapper rather than as a list row, which is why the scroll
        // and click code convert adapter positions by subtracting one.
        headerWrapper = new HeaderAndFooterWrapper(adapter);
        headerWrapper.addHeaderView(headerView);
        listview.setAdapter(headerWrapper);
        headerWrapper.notifyDataSetChanged();
        // Looks for rows of type "101" (the spliced native-ad row) as they come into view and
        // passes that row's on-screen view to the row's ad object, once per position and scroll
        // direction.
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both positions are shifted down by one to turn adapter positions into
                // globalNewsList indexes; for example adapter position 6 becomes list index 5,
                // where an inserted ad row sits.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() - 1;
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() - 1;
                if (globalNewsList == null || globalNewsList.size() == 0) {
                    return;
                }
                // Positive dy means the content moved up, so the newly shown row is at the bottom;
                // otherwise the top row is checked, and only when it is a list row rather than the
                // header.
                if (dy > 0) {
                    //UpSlide
                    GlobalNewsBean globalNewsBean = globalNewsList.get(lastVisibleItem);
                    if ("101".equals(globalNewsBean.getType())) {
                        // Fires again only after a downward hit has cleared upAdInserted or when
                        // the ad is at a different index; the view is looked up at index + 1 to
                        // undo the header shift.
                        if (lastVisibleItem > 0 && (!upAdInserted || lastAdPosUp != lastVisibleItem)) {
                            upAdInserted = true;
                            lastAdPosUp = lastVisibleItem;
                            cn.com.ad4.quad.a.a nativeAd = globalNewsBean.getQuadNativeAd();
                            try {
                                nativeAd.a(recyclerView.getLayoutManager().findViewByPosition(lastVisibleItem + 1));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (firstVisibleItem >= 0) {
                    //DownSlide
                    GlobalNewsBean globalNewsBean = globalNewsList.get(firstVisibleItem);
                    if ("101".equals(globalNewsBean.getType())) {
                        // Mirror of the upward rule: fires after an upward hit or at a new index,
                        // and clears upAdInserted so the next upward pass can fire again.
                        if (firstVisibleItem > 0 && (upAdInserted || lastAdPosDown != firstVisibleItem)) {
                            upAdInserted = false;
                            lastAdPosDown = firstVisibleItem;
                            cn.com.ad4.quad.a.a nativeAd = globalNewsBean.getQuadNativeAd();
                            try {
                                nativeAd.a(recyclerView.getLayoutManager().findViewByPosition(firstVisibleItem + 1));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        // Click listener gets positions counted by the wrapped adapter, which include the header
        // row.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean item = null;
                if (position >= 0) {
                    // When the adapter count equals the list size the position indexes the list
                    // directly; otherwise position 0 is the header and leaves item null, and
                    // position p maps to list index p - 1, so position 4 opens
                    // globalNewsList.get(3).
                    if (listview.getAdapter().getItemCount() == globalNewsList.size())
                        item = globalNewsList.get(position);
                    else if (position != 0)
                        item = globalNewsList.get(position - 1);
                }
                NewsNavigator.getInstance().open(item, getContext(), view);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        initListeners();
    }

    /**
     * 初始化监听
     */
    private void initListeners() {

        // Retry from the error mask restarts from page 1 and clears the presenter's cache and
        // gather data before asking again, the same steps as a pull-to-refresh.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setReloadButtonText("加载中...");
                pageNum = 1;
                lastNewsId = 0;
                lastType = "0";
                presenter.clearCache();
                presenter.clearGather();
                requestData();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                lastNewsId = 0;
                lastType = "0";
                presenter.clearCache();
                presenter.clearGather();
                requestData();
            }
        });

        // Load-more only advances the page number; lastNewsId and lastType still hold the cursor
        // recorded from the previous page.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNum++;
                requestData();
            }
        });

        // Top-banner clicks turn the entry's type into the open code NewsNavigator expects; a type
        // with no case leaves that code null.
        topBanner.setOnItemClickListener(new com.qinanyu.bannerview.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                HomeBean.TopNews topNews = topNewsList.get(index);
                String newsType = null;
                switch (topNews.getType()) {
                    case "0":
                        // Type "0" entries are split by the type inside their activity JSON: "1"
                        // gives code "11", anything else "12".
                        if ("1".equals(topNews.getActivityJson().getType())) {
                            newsType = "11";
                        } else {
                            newsType = "12";
                        }
                        break;
                    case "1":
                        newsType = "1";
                        AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "topNews");
                        break;
                    case "2":
                        newsType = "2";
                        AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "topNews");
                        break;
                    case "3":
                        newsType = "9";
                        break;
                    case "4":
                        newsType = "8";
                        AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "topNews");
                        break;
                    case "5":
                        newsType = "3";
                        AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "topNews");
                        break;
                    case "101"://推荐语
                        newsType = "10";
                        AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "topRecommendNews");
                        break;
                    case "102":
                        newsType = "7";
                        break;
                }
                // The banner entry is repacked as a list row so the same navigator can open it as
                // a list item would be.
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(topNews.getArticleTitle(), topNews.getArticleID(), topNews.getArticleURL(), topNews.getArticleImg(), 0, null, topNews.getType(), 0, null, topNews.getCatalogID(), false, newsType, topNews.getLivetype());
                NewsNavigator.getInstance().openFromBanner(globalNewsBean, getContext());
            }
        });

        advBanner.setOnItemClickListener(new com.qinanyu.bannerview.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Advert clicks route in-app by link type when the advert has no link of its own,
                // otherwise open the link page with its title, id and URL.
                AdvertiseBean adv = advList.get(index);
                if (StringUtils.isEmpty(adv.getLink())) {
                    switch (adv.getLinkType()) {
                        case "1":
                            Router.build("teletext_video").with("id", adv.getLinkId()).go(getContext());
                            break;
                        case "2":
                            // Link types "2", "4" and "5", and content type "8" below, parse
                            // linkId as an int, so those adverts need a numeric linkId.
                            Router.build("scoop_detail").with("id", Integer.parseInt(adv.getLinkId())).go(getContext());
                            break;
                        case "3":
                            switch (adv.getContentType()) {
                                case "1":
                                    //普通
                                    Router.build("news_normal").with("id", adv.getLinkId()).go(getContext());
                                    break;
                                case "2":
                                    //图集
                                    Router.build("news_picture").with("id", adv.getLinkId()).with("section", adv.getCatalogID()).go(getContext());
                                    break;
                                case "5":
                                    //视频
                                    Router.build("news_video").with("id", adv.getLinkId()).go(getContext());
                                    break;
                                case "8":
                                    //直播间
                                    Router.build("room_act").with("roomId", Integer.parseInt(adv.getLinkId())).go(getContext());
                                    break;
                                case "101":
                                    Router.build("news_catch").with("id", adv.getLinkId()).go(getContext());
                                    break;
                            }
                            break;
                        case "4":
                            Router.build("activity_newdetail").with("actId", Integer.parseInt(adv.getLinkId())).go(getContext());
                            AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "activityDetail");
                            break;
                        case "5":
                            //九宫格活动
                            Bundle bundle = new Bundle();
                            // Passes the stored user name and the numeric advert target to the
                            // login-gated navigator; the -1 is forwarded as given.
                            bundle.putString("userName", (String) AppContext.getInstance().getConfigValue("userName"));
                            bundle.putInt("id", Integer.parseInt(adv.getLinkId()));
                            LoginNavigator.navigate("nine_luck_draw", bundle, -1, getActivity());
                            AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "lottery");
                            break;
                        default:
                            break;
                    }
                } else {
                    Router.build("adv").with("title", adv.getTitle()).with("id", "" + adv.getId()).with("url", adv.getLink()).go(getContext());
                }
                // Counted for every advert click, including ones whose type matched no case.
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "adv");
            }
        });

        // Only page selection matters here: it moves the highlighted dot to the new grid page.
        navigationPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePointIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 懒加载数据
     */
    private void loadDataIfVisible() {
        // Runs at most once per fragment: the first call that finds both view and visibility ready
        // clears presenter cache and gather data and asks for page 1.
        if (viewCreated && userVisible && !dataRequested) {
            dataRequested = true;
            presenter.clearCache();
            presenter.clearGather();
            requestData();
        }
    }

    @Override
    public void showTopNews(boolean showBanner, List<HomeBean.TopNews> topNewsList1) {
        // The configured banner count caps the number of top-news pages; a count of 0 hides the
        // banner even when news exists.
        int bannerNum = (int) AppContext.getInstance().getConfigValue("bannerNum");
        if (!showBanner || bannerNum == 0) {
            topBanner.setVisibility(View.GONE);
            return;
        }

        topNewsList = new ArrayList<>();
        // With bannerNum 3 and five entries, only the first three are copied; when the list
        // already fits it is used as passed in, not copied.
        if (topNewsList1.size() <= bannerNum) {
            topNewsList = topNewsList1;
        } else {
            for (int i = 0; i < bannerNum; i++) {
                topNewsList.add(topNewsList1.get(i));
            }
        }

        topBanner.setVisibility(View.VISIBLE);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < topNewsList.size(); i++) {
            titles.add(topNewsList.get(i).getArticleTitle());
        }
        String[] texts = new String[titles.size()];
        titles.toArray(texts);

        // With exactly one entry the title is shown as plain banner text and looping is off.
        if (topNewsList.size() == 1) {
            //只有一张图，不需要循环滚动
            topBanner.setTextBanner(texts[0]);
            topBanner.setCanLoop(false);
        }

        // Pages auto-turn every 3000 ms, and the per-page titles go to the indicator drawn at the
        // right edge.
        topBanner.setPages(new com.qinanyu.bannerview.holder.SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new TopNewsBannerHolder();
            }
        }, topNewsList)
                .startTurning(3000L)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, texts)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);


    }

    @Override
    public void showAdvBanner(boolean showBanner, List<AdvHomeBean> list) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        if (!showBanner) {
            advBanner.setVisibility(View.GONE);
            return;
        }

        advList = new ArrayList<>();
        advBanner.setVisibility(View.VISIBLE);
        // Each advert group contributes all its adverts in order, so two groups of 2 and 3 give a
        // five-page banner.
        for (int i = 0; i < list.size(); i++) {
            AdvHomeBean homeAdvBean = list.get(i);
            advList.addAll(homeAdvBean.getAdvertise());
        }
        // Zero adverts hide the banner, one stops looping, and two or more loop.
        if (advList.size() == 0) {
            advBanner.setVisibility(View.GONE);
        } else if (advList.size() == 1) {
            //只有一张图，不需要循环滚动
            advBanner.setVisibility(View.VISIBLE);
            advBanner.setCanLoop(false);
        } else {
            advBanner.setVisibility(View.VISIBLE);
            advBanner.setCanLoop(true);
        }

        // Advert pages turn every 4000 ms with no dots, no titles and no swiping by touch.
        advBanner.setPages(new com.qinanyu.bannerview.holder.SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdvBannerHolder();
            }
        }, advList)
                .startTurning(4000L)
                .setPointViewVisible(false)
                .canTouchScroll(false)
                .setPageTransformer(new ViewPager.PageTransformer() {
                    // Cancels the normal slide and fades instead: the page is shifted back by its
                    // own offset and its alpha is 1 - |position|, so at position -0.5 it is
                    // shifted by half its width and drawn at alpha 0.5, while beyond one page it
                    // is fully transparent.
                    @Override
                    public void transformPage(View page, float position) {
                        float width = page.getWidth();
                        if (position < -1) {// [-Infinity,-1)
                            page.setAlpha(ZERO_VALUE);
                        } else if (position <= 1) {// [-1,1]
                            if (position < 0) {
                                page.setTranslationX(-width * position);
                            } else {
                                page.setTranslationX(width);
                                page.setTranslationX(-width * position);
                            }
                            page.setAlpha(Math.max(ZERO_VALUE, 1 - Math.abs(position)));
                        } else {
                            page.setAlpha(ZERO_VALUE);
                        }
                    }
                })
                .hideBannerText(true);
    }

    /**
     * Scroll-direction state for the native-ad row: whether the last hit came from an upward
     * scroll, and the list index last handled in each direction.
     */
    boolean upAdInserted = false;
    private int lastAdPosUp;
    private int lastAdPosDown;

    /**
     * 填充新闻列表
     *
     * @param news
     * @param loadMore
     */
    @Override
    public void showNewsList(List<GatherBean> news, boolean loadMore) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        newsBuffer = new ArrayList<>();
        // Any result, even an empty one, switches the mask to its content state and puts back the
        // retry label that a reload had replaced.
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        int globalCommonStyle = 0;
        int globalVideoStyle = 0;
        // If the activity or config values are not available the styles stay 0.
        try {
            globalCommonStyle = (int) ((AppContext) getActivity().getApplication()).getConfigValue("globalCommon");
            globalVideoStyle = (int) ((AppContext) getActivity().getApplication()).getConfigValue("globalVideo");
        } catch (Exception e) {
            globalCommonStyle = 0;
        }
        //将全局的样式设置给普通新闻
        for (int i = 0; i < news.size(); i++) {
            if ("2".equalsIgnoreCase(news.get(i).getType())) {
                news.get(i).getNews().setCommonStyle(globalCommonStyle);
                news.get(i).getNews().setVideoStyle(globalVideoStyle);
            }
        }

        // The last entry's type and id become the cursor for the next page, read from whichever
        // object that type carries; with an empty page or a missing object the exception is
        // swallowed and the previous cursor remains.
        try {
            lastType = news.get(news.size() - 1).getType();
            switch (news.get(news.size() - 1).getType()) {
                case "5":
                    lastNewsId = news.get(news.size() - 1).getAdv().getId();
                    break;
                case "6":
                case "7":
                case "8":
                    lastNewsId = Integer.parseInt(news.get(news.size() - 1).getCatalog().getInnercode());
                    break;
                case "9":
                    lastNewsId = news.get(news.size() - 1).getLiveNews().getId();
                    break;
                case "10":
                    lastNewsId = news.get(news.size() - 1).getTopicInfo().getId();
                    break;
                case "11":
                    lastNewsId = news.get(news.size() - 1).getCircleTag().getId();
                    break;
                case "12":
                    lastNewsId = news.get(news.size() - 1).getBrokeNewsPlate().getId();
                    break;
                case "13":
                    lastNewsId = news.get(news.size() - 1).getBrokeNews().getBrokeNews().getId();
                    break;
                default:
                    lastNewsId = Integer.parseInt(news.get(news.size() - 1).getNews().getID());
                    break;
            }
        } catch (Exception e) {

        }

        // Each gather type maps to a row type code; entries whose type has no case, or whose
        // payload object is null, add no row.
        for (int i = 0; i < news.size(); i++) {
            switch (news.get(i).getType()) {
                case "1"://头条
                    HomeBean.TopNews t = news.get(i).getTop();
                    String topTyp = "";
                    int listStyle = 1;
                    // Top types become row codes, e.g. "3" gives "9" and "5" gives "3"; the three
                    // JL types all give "13" but differ by listStyle 1, 2 or 3.
                    switch (t.getType()) {
                        case "0":
                            topTyp = "0";
                            listStyle = 1;
                            break;
                        case "1":
                            topTyp = "1";
                            break;
                        case "2":
                            topTyp = "2";
                            break;
                        case "3":
                            topTyp = "9";
                            break;
                        case "4":
                            topTyp = "8";
                            break;
                        case "5":
                            topTyp = "3";
                            break;
                        case "8":
                            topTyp = "5";
                            // Live-room tops carry their room id as the article id so the row
                            // opens the room.
                            t.setArticleID(t.getRoomId());
                            break;
                        case "101"://推荐语
                            topTyp = "10";
                            break;
                        case "102":
                            topTyp = "7";
                            break;
                        case "JLCommonNews":
                            topTyp = "13";
                            listStyle = 1;
                            break;
                        case "JLVideoNews":
                            topTyp = "13";
                            listStyle = 2;
                            break;
                        case "JLOutNews":
                            topTyp = "13";
                            listStyle = 3;
                            break;
                    }
                    // Type "0" is resolved afterwards from the activity JSON: "1" gives "11",
                    // otherwise "12".
                    if ("0".equals(topTyp)) {
                        if ("1".equals(t.getActivityJson().getType())) {
                            topTyp = "11";
                        } else {
                            topTyp = "12";
                        }
                    }
                    hasPicture = StringUtils.isPictureSuccess(t.getArticleImg());
                    newsBuffer.add(new GlobalNewsBean(t.getArticleTitle(), t.getArticleID(), t.getArticleURL(), t.getArticleImg(), listStyle, null, "0",
                            0, null, t.getCatalogID(), hasPicture, topTyp, t.getLivetype()));
                    break;
                case "2"://新闻
                    NewsBean n = news.get(i).getNews();
                    hasPicture = StringUtils.isPictureSuccess(n.getLogo());
                    String type = "";
                    int commonStyle = 0;
                    String pic1 = "";
                    String pic2 = "";
                    String pic3 = "";

                    // Substitutes "10000" for an empty type because a switch on a null String
                    // throws; "10000" matches no case, so type stays "" and the style stays 0.
                    String newsType = StringUtils.isEmpty(n.getType()) ? "10000" : n.getType();

                    switch (newsType) {
                        case "1":
                            type = "1";
                            // Plural-pics flag 1 shows up to three images with style 4 and sets
                            // hasPicture only when at least one image exists; flag 2 is the
                            // big-image style 3; any other flag keeps the item's own common style.
                            switch (n.getPluralPicsFlag()) {
                                case 1:
                                    //多图
                                    hasPicture = false;
                                    if (n.getImagess().size() == 1) {
                                        hasPicture = true;
                                        pic1 = n.getImagess().get(0).getImageUrlString();
                                    } else if (n.getImagess().size() == 2) {
                                        hasPicture = true;
                                        pic1 = n.getImagess().get(0).getImageUrlString();
                                        pic2 = n.getImagess().get(1).getImageUrlString();
                                    } else if (n.getImagess().size() >= 3) {
                                        hasPicture = true;
                                        pic1 = n.getImagess().get(0).getImageUrlString();
                                        pic2 = n.getImagess().get(1).getImageUrlString();
                                        pic3 = n.getImagess().get(2).getImageUrlString();
                                    } else {
                                        hasPicture = false;
                                    }
                                    commonStyle = 4;
                                    break;
                                case 2:
                                    //大图
                                    commonStyle = 3;
                                    break;
                                default:
                                    commonStyle = n.getCommonStyle();
                                    break;
                            }
                            break;
                        case "2":
                            //图集
                            if (n.getImagess() != null && n.getImagess().size() >= 1) {
                                type = "2";
                                if (n.getImagess().size() == 1) {
                                    hasPicture = true;
                                    pic1 = n.getImagess().get(0).getImageUrlString();
                                } else if (n.getImagess().size() == 2) {
                                    hasPicture = true;
                                    pic1 = n.getImagess().get(0).getImageUrlString();
                                    pic2 = n.getImagess().get(1).getImageUrlString();
                                } else if (n.getImagess().size() >= 3) {
                                    hasPicture = true;
                                    pic1 = n.getImagess().get(0).getImageUrlString();
                                    pic2 = n.getImagess().get(1).getImageUrlString();
                                    pic3 = n.getImagess().get(2).getImageUrlString();
                                } else {
                                    hasPicture = false;
                                }
                            } else {
                                // 没有图片的图集不加入列表
                                continue;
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
                            // Video news takes its video style instead of the common style.
                            commonStyle = n.getVideoStyle();
                            break;
                        case "8":
                            //直播间
                            type = "5";
                            // Live-room news replaces its id with the room id, as the top entries
                            // do.
                            n.setID(n.getRoomId());
                            break;
                        case "101":
                            //推荐语
                            type = "10";
                            break;
                    }
                    // A hit count that is not numeric becomes 0 rather than making parseInt throw.
                    newsBuffer.add(new GlobalNewsBean(n.getTitle(), n.getID(), n.getRedirectURL(), n.getLogo(), commonStyle,
                            n.getPublishDate(), type, Integer.parseInt(StringUtils.isNumeric(n.getHitCount()) ? n.getHitCount() : "0"), n.getSource(), n.getCatalogID(), hasPicture, pic1, pic2, pic3, n.getLivetype(), n.getCommentCount()));
                    break;
                case "3":
                    NewsBean n3 = news.get(i).getNews();
                    if (n3 != null)
                        newsBuffer.add(new GlobalNewsBean(n3.getTitle(), n3.getID(), n3.getLink(), n3.getLogo(), 0, n3.getPublishDate(), "7", n3.getCommentCount(), n3.getSource(), n3.getCatalogID(), true, n3.getLivetype()));
                    break;
                case "4":
                    NewsBean n4 = news.get(i).getNews();
                    if (n4 != null) {
                        newsBuffer.add(new GlobalNewsBean(n4.getTitle(), n4.getID(), n4.getRedirectURL(), n4.getLogo(), 0,
                                n4.getPublishDate(), "6", Integer.parseInt(StringUtils.isNumeric(n4.getHitCount()) ? n4.getHitCount() : "0"),
                                n4.getSource(), n4.getCatalogID(), true, n4.getLivetype()));
                    }
                    break;
                case "5"://广告
                    AdvertiseBean adv = news.get(i).getAdv();
                    if (adv != null)
                        newsBuffer.add(new GlobalNewsBean(adv.getTitle(), "" + adv.getId(), adv.getLink(), adv.getImageUrl(), Integer.parseInt(adv.getStyle()), adv.getCatalogID(), "4", 0, adv.getContentType(), adv.getLinkId(), true, adv.getLinkType()));
                    break;
                case "6":
                    UnionBean u6 = news.get(i).getCatalog();
                    if (u6 != null)
                        newsBuffer.add(new GlobalNewsBean(u6.getName(), "" + u6.getInnercode(), "", u6.getLogo(), 0, null, "11", 0, null, u6.getId(), true, null));
                    break;
                case "7":
                    UnionBean u7 = news.get(i).getCatalog();
                    if (u7 != null)
                        newsBuffer.add(new GlobalNewsBean(u7.getName(), "" + u7.getInnercode(), "", u7.getLogo(), 0, null, "12", 0, null, u7.getId(), true, null));
                    break;
                case "8":
                    UnionBean u8 = news.get(i).getCatalog();
                    if (u8 != null)
                        newsBuffer.add(new GlobalNewsBean(u8.getName(), "" + u8.getInnercode(), "", u8.getLogo(), 0, null, "13", 0, null, u8.getId(), true, null));
                    break;
                case "9":
                    TeleTextBean tv = news.get(i).getLiveNews();
                    if (tv != null)
                        newsBuffer.add(new GlobalNewsBean(tv.getTitle(), "" + tv.getId(), tv.getType(), tv.getCoverPic(), 0, tv.getCreatetime(), "14", Integer.parseInt(tv.getHits()), tv.getStatus(), tv.getChatroomId(), true, null));
                    break;
                case "10":
                    CircleHomeBean c = news.get(i).getTopicInfo();
                    hasPicture = false;
                    if (c != null) {
                        String circleType = "";
                        String pic11 = "";
                        String pic21 = "";
                        String pic31 = "";
                        int picCount = 0;
                        String cir_tag = "";
                        if (c.getTagList() != null && c.getTagList().size() > 0) {
                            cir_tag = c.getTagList().get(0).getName();
                        }
                        // Up to three thumbnails are kept; picCount records 1, 2 or 3, or the full
                        // size when more, so five pictures give three thumbnails and picCount 5.
                        if (c.getPicList() != null && c.getPicList().size() > 0) {
                            hasPicture = true;
                            if (c.getPicList().size() == 1) {
                                pic11 = c.getPicList().get(0).getThumb();
                                picCount = 1;
                            } else if (c.getPicList().size() == 2) {
                                pic11 = c.getPicList().get(0).getThumb();
                                pic21 = c.getPicList().get(1).getThumb();
                                picCount = 2;
                            } else if (c.getPicList().size() == 3) {
                                pic11 = c.getPicList().get(0).getThumb();
                                pic21 = c.getPicList().get(1).getThumb();
                                pic31 = c.getPicList().get(2).getThumb();
                                picCount = 3;
                            } else {
                                pic11 = c.getPicList().get(0).getThumb();
                                pic21 = c.getPicList().get(1).getThumb();
                                pic31 = c.getPicList().get(2).getThumb();
                                picCount = c.getPicList().size();
                            }
                        }
                        newsBuffer.add(new GlobalNewsBean(c.getContent(), "" + c.getId(), c.getVideo(), c.getVideoThumb(), "", c.getType(), c.getGmtCreate(), "15", c.getPageview(), cir_tag, c.getUser().getNickName(), hasPicture, circleType, pic11, pic21, pic31, picCount));
                    }
                    break;
                case "11":
                    CircleHomeBean.TagList c2 = news.get(i).getCircleTag();
                    if (c2 != null)
                        newsBuffer.add(new GlobalNewsBean(c2.getName(), "" + c2.getId(), "", c2.getPic(), 0, "", "16", 0, c2.getDesc(), "", true, ""));
                    break;
                case "12":
                    ScoopTopicBean s2 = news.get(i).getBrokeNewsPlate();
                    if (s2 != null)
                        newsBuffer.add(new GlobalNewsBean(s2.getName(), "" + s2.getId(), "", "", 0, "", "17", 0, "", "", false, ""));
                    break;
                case "13":
                    ScoopListBean s3 = news.get(i).getBrokeNews();
                    hasPicture = false;
                    if (s3 != null) {
                        String cir_condition = "";
                        String cir_img = "";
                        String cir_img2 = "";
                        String cir_img3 = "";
                        int picCount = 0;
                        // Up to three image URLs are kept; picCount is set only for more than
                        // three images and stays 0 for one to three.
                        if (s3.getImages() != null && s3.getImages().size() > 0) {
                            hasPicture = true;
                            if (s3.getImages().size() == 1) {
                                cir_img = s3.getImages().get(0).getUrl();
                            } else if (s3.getImages().size() == 2) {
                                cir_img = s3.getImages().get(0).getUrl();
                                cir_img2 = s3.getImages().get(1).getUrl();
                            } else if (s3.getImages().size() == 3) {
                                cir_img = s3.getImages().get(0).getUrl();
                                cir_img2 = s3.getImages().get(1).getUrl();
                                cir_img3 = s3.getImages().get(2).getUrl();
                            } else {
                                cir_img = s3.getImages().get(0).getUrl();
                                cir_img2 = s3.getImages().get(1).getUrl();
                                cir_img3 = s3.getImages().get(2).getUrl();
                                picCount = s3.getImages().size();
                            }
                        }
                        newsBuffer.add(new GlobalNewsBean(s3.getBrokeNews().getTitle(), "" + s3.getBrokeNews().getId(), s3.getBrokeNews().getUrl(), s3.getBrokeNews().getCoverImgUrl(), "" + s3.getBrokeNews().getStatus(), s3.getBrokeNews().getType(), s3.getBrokeNews().getCreatetime(), "18", s3.getBrokeNews().getClickAmount(), s3.getBrokePlate() != null ? s3.getBrokePlate().getName() : "", s3.getBrokeNews().getContent(), hasPicture, cir_condition, cir_img, cir_img2, cir_img3, picCount));
                    }
                    break;
                case "14":
                    ActDetailsBean a4 = news.get(i).getActivity();
                    int cir_pv = 0;
                    // Page views are read inside try so a missing nested activity just leaves 0;
                    // the row itself is added only when the whole chain is present.
                    try {
                        cir_pv = a4.getActivity().getActivity().getPageViews();
                    } catch (Exception e) {

                    }
                    if (a4 != null && a4.getActivity() != null && a4.getActivity().getActivity() != null)
                        newsBuffer.add(new GlobalNewsBean(a4.getActivity().getActivity().getActName(), "" + a4.getActivity().getActivity().getId(),
                                "", a4.getActivity().getActivity().getPosterUrl(), 0, a4.getActivity().getActivity().getCreateTime(), "19", cir_pv, "", a4.getActivity().getActivity().getDigest(), true, "19"));
                    break;
            }
        }

        //Insert Ad
        if (((String) AppContext.getInstance().getConfigValue("homeAdv")).equals("1") && newsBuffer.size() >= 5 && PermissionUtils.checkPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !gatherLoading) {
            // Holds this page's rows for the callbacks, because the newsBuffer field is replaced
            // by the next showNewsList call that may run before they fire.
            final List<GlobalNewsBean> pageBuffer = newsBuffer;
            cn.com.ad4.quad.d.c adLoader = cn.com.ad4.quad.b.a.a(getActivity(), "", new cn.com.ad4.quad.c.c() {
                @Override
                public void a(cn.com.ad4.quad.a.a nativeAd) {
                    JSONObject jObj = nativeAd.a();
                    try {
                        pageBuffer.add(5, new GlobalNewsBean(jObj.optString("title"), jObj.getJSONArray("contentimg").get(0).toString(), "101", jObj.optInt("action_type", 0), true, nativeAd));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (loadMore) {
                        globalNewsList.addAll(pageBuffer);
                    } else {
                        globalNewsList.clear();
                        globalNewsList.addAll(pageBuffer);
                    }
                    Log.i("http_result", pageBuffer.toString());
                    headerWrapper.notifyDataSetChanged();
                }

                @Override
                public void a(int e, String s) {
                    Log.e("error_adv", s);
                    if (loadMore) {
                        globalNewsList.addAll(pageBuffer);
                    } else {
                        globalNewsList.clear();
                        globalNewsList.addAll(pageBuffer);
                    }
                    Log.i("http_result", pageBuffer.toString());
                    headerWrapper.notifyDataSetChanged();
                }
            });
            // When no loader is returned the page is published straight away so it never waits.
            if (adLoader != null) {
                adLoader.a();
            } else {
                if (loadMore) {
                    globalNewsList.addAll(pageBuffer);
                } else {
                    globalNewsList.clear();
                    globalNewsList.addAll(pageBuffer);
                }
                Log.i("http_result", pageBuffer.toString());
                headerWrapper.notifyDataSetChanged();
            }
        } else {
            // Load-more appends the page after existing rows; any other call replaces the whole
            // list.
            if (loadMore) {
                globalNewsList.addAll(newsBuffer);
            } else {
                globalNewsList.clear();
                globalNewsList.addAll(newsBuffer);
            }
            Log.i("http_result", newsBuffer.toString());
            headerWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLoadMoreError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        // Rolls back the increment made by load-more so the next attempt asks for the same page: a
        // failed page 3 returns pageNum to 2; page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRefreshError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showSecMenus(boolean showMenu, List<HomeBean.SecMenus> secMenus) {
        if (showMenu) {
            navigationPager.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.VISIBLE);
            this.secMenuList = secMenus;
            // The grid pages hold MENU_ROW_COUNT rows with MENUS_PER_PAGE items each.
            navigationPager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter(this.secMenuList, MENU_ROW_COUNT, MENUS_PER_PAGE) {

                @Override
                public BaseAdapter getGridViewAdapter(List items, int pageIndex) {
                    return new MyGridViewAdapter(getContext(), items);
                }

                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id,
                                        int pageIndex) {
                    // Item positions restart on each page, so the global index is pageIndex * 5 +
                    // position; position 3 on page 2 gives menu 13.
                    HomeBean.SecMenus item = secMenuList.get(pageIndex * MENUS_PER_PAGE + position);
                    onSecMenuClick(item);
                }
            });
        } else {
            navigationPager.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
        }

        // Old dots are removed before any rebuild so repeated calls do not stack indicators.
        pointLayout.removeAllViewsInLayout();
        // No dots are drawn when there are no menus or the first menu has no image.
        if (secMenuList == null || secMenuList.isEmpty() || StringUtils.isEmpty(secMenuList.get(0).getMenuImg())) {
            pointIndicators = new ImageView[0];
            pointLayout.setVisibility(View.GONE);
            return;
        }

        try {
            pointIndicators = new ImageView[navigationPager.getPageCount()];
            // A single page gets no dots; otherwise one dot per page is added with the first one
            // lit.
            if (pointIndicators.length < 2) {
                pointLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < navigationPager.getPageCount(); i++) {
                    pointIndicators[i] = new ImageView(getActivity());
                    if (i == 0) {
                        pointIndicators[i].setImageResource(R.drawable.navigation_indicator_on);
                    } else {
                        pointIndicators[i].setImageResource(R.drawable.navigation_indicator_off);
                    }
                    pointIndicators[i].setPadding(5, 0, 5, 0);
                    pointLayout.addView(pointIndicators[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen for a shortcut menu by its type id; type 9 further branches on the style
     * id, type 5 does nothing, and unknown type ids open the default page.
     */
    private void onSecMenuClick(HomeBean.SecMenus item) {
        switch (item.getTypeId()) {
            case 1://资讯
                if (item.getStyleId() == 1) {
                    Router.build("info").with("title", item.getMenuName()).with("id", "" + item.getSecondId()).with("type", "-1").go(getActivity());
                } else {
                    Router.build("program").with("title", item.getMenuName()).with("menuId", "" + item.getSecondId()).with("type", "-1").go(getActivity());
                }
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "information");
                break;
            case 2://活动
                Router.build("activity_list").with("title", item.getMenuName()).go(getActivity());
                break;
            case 3://直播
                Router.build("liveList").with("title", item.getMenuName()).go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "liveList");
                break;
            case 4://自定义
                Router.build("adv").with("title", item.getMenuName()).with("url", item.getUrl()).with("id", "").go(getActivity());
                break;
            case 5:
                break;
            case 6:
                Router.build("newslist").with("title", item.getMenuName()).with("id", item.getUrl()).go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "sections");
                break;
            case 7:
                LoginNavigator.navigate("goodlife", getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "goodLife");
                break;
            case 8://小视频
                Router.build("smallvideo").go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "smallvideo");
                break;
            case 9:
                switch (item.getStyleId()) {
                    case 1://乡镇
                        Router.build("town").with("title", item.getMenuName()).with("sectionId", item.getUrl()).go(getActivity());
                        AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "townDetail");
                        break;
                    case 2://政务
                        Router.build("gov").with("title", item.getMenuName()).with("sectionId", item.getUrl()).go(getActivity());
                        AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "govDetail");
                        break;
                    case 3:
                        Router.build("special").with("title", item.getMenuName()).with("sectionId", item.getUrl()).go(getActivity());
                        AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "speciaDetail");
                        break;
                    case 4:
                        Router.build("union_town3").with("title", item.getMenuName()).with("sectionId", item.getUrl()).go(getActivity());
                        AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "townDetail");
                        break;
                    default:
                        // A type-9 menu with an unknown style id only shows an error toast.
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 10:
                Router.build("teletext_list").with("title", item.getMenuName()).go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "teletextList");
                break;
            case 11:
                Router.build("newlive").with("title", item.getMenuName()).with("id", item.getUrl()).with("type", item.getStyleId()).go(getActivity());
                break;
            case 12:
                Router.build("mix_live").with("title", item.getMenuName()).with("type", "").go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "mixLive");
                break;
            case 13:
                Router.build("mix_live").with("title", item.getMenuName()).with("type", "2").go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "mixLive");
                break;
            case 14:
                Router.build("mix_live").with("title", item.getMenuName()).with("type", "1").go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "mixLive");
                break;
            case 15:
                Router.build("union_town2").with("title", item.getMenuName()).with("id", item.getUrl()).go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "townDetail");
                break;
            case 16:
                Router.build("activity_list_temp").with("title", item.getMenuName()).go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "activityList");
                break;
            case 17:
                Router.build("luck_draw").with("title", item.getMenuName()).with("id", "" + item.getSecondId()).go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "luckDrawHome");
                break;
            case 18:
                Router.build("city").with("title", item.getMenuName()).go(getActivity());
                break;
            case 19:
                Router.build("scoop").with("title", item.getMenuName()).go(getActivity());
                break;
            case 20:
                Router.build("coupon_home_activity").with("title", item.getMenuName()).go(getActivity());
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "couponHome");
                break;
            case 21:
                LoginNavigator.navigate("bestone_type", this);
                break;
            case 22:
                Router.build("newlive_list").with("title", item.getMenuName()).go(this);
                break;
            case 23:
                Router.build("info").with("title", item.getMenuName()).with("id", "" + item.getSecondId()).with("type", "-1").go(getActivity());
                break;
            case 24:
                Router.build("jl_list").with("title", item.getMenuName()).with("type", 0).go(this);
                break;
            case 25:
                Router.build("jl_list").with("title", item.getMenuName()).with("type", 1).go(this);
                break;
            case 26:
                Router.build("jl_multi_list").with("title", item.getMenuName()).go(this);
                break;
            case 28:
                Router.build("politician").with("title", item.getMenuName()).go(this);
                break;
            case 29:
                Router.build("practice_home").with("title", item.getMenuName()).with("id", item.getUrl()).go(this);
                break;
            case 33:
                Router.build("town").with("title", item.getMenuName()).with("sectionId", item.getUrl()).with("type", 1).go(this);
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "townDetail");
                break;
            default:
                Router.build("activity_default").with("title", item.getMenuName()).go(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the view from the presenter before the fragment is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Sends the current cursor as it stands; callers set or reset pageNum, lastNewsId and lastType
     * before calling.
     */
    public void requestData() {
        presenter.loadNews(pageNum, lastNewsId, lastType);
    }

    /**
     * Banner page for one advert: createView makes the ImageView and UpdateUI later loads into it,
     * so UpdateUI depends on createView having run for this holder.
     */
    class AdvBannerHolder implements com.qinanyu.bannerview.holder.SimpleHolder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertiseBean data) {
            // Uses the application context for Glide and a fixed no-image placeholder for both
            // loading and error.
            Glide.with(context.getApplicationContext())
                    .load(data.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img))
                    .into(imageView);
        }
    }

    class TopNewsBannerHolder implements com.qinanyu.bannerview.holder.SimpleHolder<HomeBean.TopNews> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBean.TopNews data) {
            // Uses the shared centre-crop options built in initViews, so initViews must run before
            // any top-news page is drawn.
            Glide.with(context.getApplicationContext())
                    .load(data.getArticleImg())
                    .apply(imageOptions)
                    .into(imageView);
        }
    }

    /**
     * Lights the dot at the selected page and dims the rest; page 2 of four lights only the third
     * dot.
     */
    private void updatePointIndicator(int position) {
        for (int i = 0; i < pointIndicators.length; i++) {
            if (i == position) {
                pointIndicators[i].setImageResource(R.drawable.navigation_indicator_on);
            } else {
                pointIndicators[i].setImageResource(R.drawable.navigation_indicator_off);
            }
        }
    }
}
