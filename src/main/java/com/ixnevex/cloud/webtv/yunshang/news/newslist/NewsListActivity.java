/*
 * Shows a scrolling list of news for the section id passed in the intent, with an optional image
 * banner in the list header. Loading is a chain of presenter calls and callbacks: loadBannerCount,
 * then onBannerCountLoaded or reloadWithoutBanner, then loadAdvList, then onAdvHomeLoaded, then
 * loadNewsList, then onNewsLoaded. onNewsLoaded moves the first bannerCount items into the banner
 * and passes the rest to buildItems. buildItems applies the configured styles, converts each
 * NewsBean into a GlobalNewsBean for the multi-type adapter and adds an advertisement after every
 * fourth item. It can also wait for a native ad before appending the batch to newsList. The paging
 * state (pageNum, lastNewsId, advCursor) is shared by the refresh, paging and reload handlers, and
 * refresh and reload reset it before restarting the chain.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.f.h;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AlbumItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ArticleItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.BigImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CardItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CommentItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CommonImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.DividerItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.GridItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.HeaderItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ImageTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.LeftImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NoImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.OriginalTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.RightImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.SimpleTitleItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.TitleItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.WebItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.WideImageItemDelegate;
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
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 新闻列表页面<br>
 */
@Route("newslist")
public class NewsListActivity extends BaseActivity implements NewsListContract.NewsListView {

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.load_mask)
    com.weavey.loading.lib.LoadingLayout loadMask;
    /**
     * Lives inside the inflated list header, not the activity layout, so it is only set once
     * initViews has run; initListeners relies on that.
     */
    SimpleBannerView bannerView;

    /**
     * Created in onCreate with this activity as its view; every load result comes back through the
     * NewsListView callbacks below.
     */
    private NewsListPresenter presenter;
    /**
     * 动态布局
     */
    private HeaderAndFooterWrapper headerWrapper;
    /**
     * 新闻ID、标题
     */
    private String newsId, newsTitle;
    /**
     * Read from the application config in onCreate and passed only to loadBannerCount.
     */
    private String httpCodeUrl;
    /**
     * 新闻列表
     */
    private List<GlobalNewsBean> newsList;

    /**
     * 广告列表
     */
    private List<AdvHomeBean> advList;
    /**
     * 一共有几个banner
     */
    private int bannerCount;
    /**
     * 上一个新闻ID
     */
    private String lastNewsId;
    /**
     * 获取图片配置
     */
    private RequestOptions glideOptions;
    /**
     * 自定义列表新闻样式配置
     */
    private int[] stylePositions;
    /**
     * Index into styleBeanList, set by isStyledPosition and, when the global style is on, bumped
     * by one in buildItems to skip the first style bean.
     */
    private int styleIndex;

    /**
     * Page cursor used when the section id is 1000000 or more: starts at 1, is incremented once
     * per built batch and is reset to 1 on refresh and reload.
     */
    private int pageNum = 1;

    /**
     * Scratch flag shared by the buildItems loop and the banner click handler; each item sets it
     * again before it is read.
     */
    private boolean hasLogo;

    /**
     * Index of the next advList group to draw an advertisement from. It is reset to 0 before every
     * load, including paging, so each batch starts again at the first group.
     */
    private int advCursor;

    /**
     * 本批次待加入列表的条目
     */
    private List<GlobalNewsBean> mergedList;
    /**
     * 待处理的新闻数据列表
     */
    private List<NewsBean> pendingNews;
    /**
     * 轮播版新闻列表
     */
    private List<NewsBean> bannerNews;
    /**
     * Positions where a native ad was last reported while scrolling up and while scrolling down;
     * with lastScrollUp they stop the same ad from being reported on every scroll event.
     */
    private int lastAdvPositionUp, lastAdvPositionDown;
    /**
     * Direction of the last reported ad; a change of direction allows the same position to be
     * reported again.
     */
    boolean lastScrollUp = false;

    /**
     * Sets up the window, views and listeners, then starts the load chain when an id was passed.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);

        // The light status bar flag needs API 23, so the white bar with dark icons is only applied
        // from M upward.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        httpCodeUrl = (String) ((AppContext) getApplication()).getConfig().get("HttpCodeUrl");

        // Binding must come before initViews, because initViews uses the bound fields.
        ButterKnife.bind(this);
        presenter = new NewsListPresenter(this);

        // If reading the extras fails, newsId stays null, so the isNotEmpty check below shows the
        // empty state again.
        try {
            newsId = getIntent().getStringExtra("id");
            newsTitle = getIntent().getStringExtra("title");
        } catch (Exception e) {
            showEmpty("暂无任何内容！");
        }

        // initViews must run before initListeners, which registers a listener on bannerView.
        initViews();
        initListeners();

        // Only a non-empty id starts the chain; everything else ends in the empty state.
        if (StringUtils.isNotEmpty(newsId)) {
            presenter.loadBannerCount(newsId, httpCodeUrl);
        } else {
            showEmpty("暂无任何内容！");
        }
    }

    /**
     * Prepares the data lists, refresh layout, style positions, list header and adapter, and
     * attaches the scroll and click listeners.
     */
    private void initViews() {

        loadMask.setStatus(4);
        title.setText(newsTitle == null ? "新闻列表" : newsTitle);

        // The adapter keeps this list instance, so later code only clears it and adds to it and
        // never assigns a new list.
        newsList = new ArrayList<>();
        advList = new ArrayList<>();
        bannerNews = new ArrayList<>();
        pendingNews = new ArrayList<>();
        // "0" is the cursor for the first page of sections paged by last item id.
        lastNewsId = "0";

        // 刷新view的初始化
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.b(true);
        refresh.r(true);
        refresh.q(true);

        glideOptions = new RequestOptions()
                .f(R.drawable.cover_large_default)
                .h(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        // In global-style mode the first style bean is skipped: stylePositions[k] holds the
        // position of styleBeans[k + 1], which is why buildItems adds one to styleIndex. Example:
        // positions [0, 3, 5] give stylePositions [3, 5]. A bean whose position is 0 leaves its
        // slot at 0, which never matches because isStyledPosition compares against index + 1.
        List styleBeans = (List) ((AppContext) getApplication()).getConfig().get("styleBeanList");
        boolean hasGlobalStyle = (Boolean) ((AppContext) getApplication()).getConfigValue("globalStyle");
        if (hasGlobalStyle) {
            if (styleBeans.size() > 0) {
                stylePositions = new int[styleBeans.size() - 1];
                for (int i = 1; i < styleBeans.size(); i++) {
                    if (((NewsStyleBean) styleBeans.get(i)).getPosition() != 0) {
                        stylePositions[i - 1] = ((NewsStyleBean) styleBeans.get(i)).getPosition();
                    }
                }
            }
        } else {
            // Without the global style, stylePositions[k] maps straight to styleBeans[k].
            if (styleBeans != null) {
                if (styleBeans.size() > 0) {
                    stylePositions = new int[styleBeans.size()];
                    for (int i = 0; i < styleBeans.size(); i++) {
                        stylePositions[i] = ((NewsStyleBean) styleBeans.get(i)).getPosition();
                    }
                }
            }
        }

        // The header is added to the wrapper below, so the banner scrolls with the list as its
        // first row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_infomation_layout, null);
        bannerView = (SimpleBannerView) headerView.findViewById(R.id.infomation_banner);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        listview.setLayoutManager(mLayoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(this, R.color.global_gray_lv4));
        listview.a(divider);
        // The adapter shares newsList and holds every row delegate; it picks one of them for each
        // GlobalNewsBean.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(this, newsList);
        adapter.addItemViewDelegate(new CommonImageItemDelegate(this));
        adapter.addItemViewDelegate(new RightImageItemDelegate(this));
        adapter.addItemViewDelegate(new LeftImageItemDelegate(this));
        adapter.addItemViewDelegate(new TitleItemDelegate(this));
        adapter.addItemViewDelegate(new AudioItemDelegate(this));
        adapter.addItemViewDelegate(new ImageTextItemDelegate(this));
        adapter.addItemViewDelegate(new NoImageItemDelegate(this));
        adapter.addItemViewDelegate(new BigImageItemDelegate(this));
        adapter.addItemViewDelegate(new DividerItemDelegate());
        adapter.addItemViewDelegate(new AlbumItemDelegate(this));
        adapter.addItemViewDelegate(new GridItemDelegate(this));
        adapter.addItemViewDelegate(new SimpleTitleItemDelegate(this));
        adapter.addItemViewDelegate(new HeaderItemDelegate(this));
        adapter.addItemViewDelegate(new CommentItemDelegate(this));
        adapter.addItemViewDelegate(new OriginalTextItemDelegate(this));
        adapter.addItemViewDelegate(new AdItemDelegate(this));
        adapter.addItemViewDelegate(new CardItemDelegate(this));
        adapter.addItemViewDelegate(new ArticleItemDelegate(this));
        adapter.addItemViewDelegate(new WideImageItemDelegate(this));
        adapter.addItemViewDelegate(new WideImageItemDelegate(this));
        adapter.addItemViewDelegate(new WebItemDelegate(this));
        // The RecyclerView gets the wrapper, not the adapter, so wrapper positions include the
        // header row.
        headerWrapper = new HeaderAndFooterWrapper(adapter);
        headerWrapper.a(headerView);
        listview.setAdapter(headerWrapper);
        headerWrapper.f();

        // Reports a native ad item (type "101") when it sits at the edge of the screen in the
        // direction of scrolling.
        listview.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Both positions come from the layout manager and are shifted by one for the
                // header row to give newsList indices.
                int lastPos = manager.v() - 1;
                int firstPos = manager.t() - 1;
                // Nothing to check until at least one batch has been appended.
                if (newsList == null || newsList.size() == 0) {
                    return;
                }
                // With dy > 0 the item at lastPos is checked. Example: scrolling up with an ad at
                // 6 reports it once and sets lastAdvPositionUp to 6. Later upward scrolls with 6
                // still at that edge do nothing, until a downward report flips lastScrollUp.
                if (dy > 0) {   // 向上滑动
                    GlobalNewsBean newsBeans = newsList.get(lastPos);
                    // Index 0 is never reported.
                    if("101".equals(newsBeans.getType()) && lastPos > 0){
                        if(!lastScrollUp || lastAdvPositionUp != lastPos){
                            lastScrollUp = true;
                            lastAdvPositionUp = lastPos;
                            // The ad object was stored on the item by the native ad callback in
                            // buildItems; a JSONException from the call is only logged.
                            cn.com.ad4.quad.a.a nativeAd = newsBeans.getQuadNativeAd();
                            try {
                                nativeAd.a(listview.getChildAt(lastPos - firstPos));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (firstPos >= 0) {   // 向下滑动
                    // Mirror of the upward case, using firstPos, lastAdvPositionDown and the
                    // opposite direction flag.
                    GlobalNewsBean newsBeans = newsList.get(firstPos);
                    if("101".equals(newsBeans.getType()) && firstPos > 0){
                        if(lastScrollUp || lastAdvPositionDown != firstPos){
                            lastScrollUp = false;
                            lastAdvPositionDown = firstPos;
                            cn.com.ad4.quad.a.a nativeAd = newsBeans.getQuadNativeAd();
                            try {
                                nativeAd.a(listview.getChildAt(0));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        // Maps the clicked adapter position to a newsList entry and hands it to NewsNavigator.
        // When the adapter's a() equals newsList.size() the position is used as is. Otherwise
        // position 0 is the header row and the other positions are shifted down by one; for
        // example, position 3 becomes newsList[2].
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean newsBean = null;
                if (listview.getAdapter().a() == newsList.size()) {
                    newsBean = newsList.get(position);
                    NewsNavigator.getInstance().navigateFromView(newsBean, NewsListActivity.this, view);
                } else {
                    if (position != 0) {
                        newsBean = newsList.get(position - 1);
                    }
                }
                NewsNavigator.getInstance().navigateFromView(newsBean, NewsListActivity.this, view);
            }

            // Long clicks return false and do nothing here.
            @Override
            public boolean b(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Back closes the activity; refresh and reload restart the whole chain, while the second
     * refresh callback continues paging from the current cursor.
     */
    private void initListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Resets all paging state and starts again from the banner count, so the banner and the
        // advertisement groups are fetched again too.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                lastNewsId = "0";
                advCursor = 0;
                presenter.loadBannerCount(newsId, httpCodeUrl);
            }
        });
        // Keeps pageNum and lastNewsId as they are, so the next batch follows the last one; only
        // advCursor goes back to 0.
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                advCursor = 0;
                // Sections with an id of 1000000 or more are paged by number, the others by the id
                // of the last item. Example: id "1000005" with pageNum 3 requests "3", while id
                // "42" requests lastNewsId.
                if (Integer.parseInt(newsId) >= 1000000) {
                    presenter.loadNewsList(newsId, "" + pageNum);
                } else {
                    presenter.loadNewsList(newsId, lastNewsId);
                }
            }
        });
        // Same reset and restart as pull-to-refresh, triggered from the loading mask's retry.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.d("加载中...");
                pageNum = 1;
                lastNewsId = "0";
                advCursor = 0;
                presenter.loadBannerCount(newsId, httpCodeUrl);
            }
        });
        // Converts the clicked banner NewsBean into a GlobalNewsBean with the same rules as
        // buildItems and navigates to it. Types map as: "1" to "1", "2" to "2", "3" to "9", "4" to
        // "8", "5" to "3", "8" to "5" and "101" to "10". Any other type leaves newsType empty and
        // commonStyle 0.
        bannerView.a(new com.qinanyu.bannerview.listener.a() {

            @Override
            public void a(int position) {
                NewsBean item = bannerNews.get(position);
                hasLogo = StringUtils.isNotBlank(item.getLogo());
                String image1 = "", image2 = "", image3 = "";
                String newsType = "";
                int commonStyle = 0;
                String type = item.getType();
                switch (type) {
                    case "1":
                        // Flag 0 and unknown flags keep the item's own commonStyle and flag 2
                        // forces style 3. Flag 1 forces style 4 and copies up to three image URLs,
                        // with hasLogo true only when there is at least one image.
                        switch (item.getPluralPicsFlag()) {
                            case 0:
                                newsType = "1";
                                commonStyle = item.getCommonStyle();
                                break;
                            case 1:
                                newsType = "1";
                                hasLogo = false;
                                commonStyle = 4;
                                if (item.getImagess().size() == 1) {
                                    hasLogo = true;
                                    image1 = item.getImagess().get(0).getImageUrlString();
                                } else if (item.getImagess().size() == 2) {
                                    image1 = item.getImagess().get(0).getImageUrlString();
                                    image2 = item.getImagess().get(1).getImageUrlString();
                                    hasLogo = true;
                                } else if (item.getImagess().size() >= 3) {
                                    image1 = item.getImagess().get(0).getImageUrlString();
                                    image2 = item.getImagess().get(1).getImageUrlString();
                                    image3 = item.getImagess().get(2).getImageUrlString();
                                    hasLogo = true;
                                } else {
                                    hasLogo = false;
                                }
                                break;
                            case 2:
                                newsType = "1";
                                commonStyle = 3;
                                break;
                            default:
                                newsType = "1";
                                commonStyle = item.getCommonStyle();
                                break;
                        }
                        break;
                    case "2":
                        // Same image copy as flag 1, but the style stays 0 and hasLogo becomes
                        // false when there are no images.
                        newsType = "2";
                        if (item.getImagess().size() == 1) {
                            image1 = item.getImagess().get(0).getImageUrlString();
                            hasLogo = true;
                        } else if (item.getImagess().size() == 2) {
                            image1 = item.getImagess().get(0).getImageUrlString();
                            image2 = item.getImagess().get(1).getImageUrlString();
                            hasLogo = true;
                        } else if (item.getImagess().size() >= 3) {
                            image1 = item.getImagess().get(0).getImageUrlString();
                            image2 = item.getImagess().get(1).getImageUrlString();
                            image3 = item.getImagess().get(2).getImageUrlString();
                            hasLogo = true;

                        } else {
                            hasLogo = false;
                        }
                        break;
                    case "3":
                        newsType = "9";
                        break;
                    case "4":
                        newsType = "8";
                        break;
                    case "5":
                        newsType = "3";
                        commonStyle = item.getVideoStyle();
                        break;
                    case "8":
                        newsType = "5";
                        // For this type the room id is written into the item itself, so the
                        // navigation target uses it as the id.
                        item.setID(item.getRoomId());
                        break;
                    case "101":
                        newsType = "10";
                        break;
                }
                // Unlike the list rows, this constructor gets no comment count; the hit count must
                // parse as an integer.
                NewsNavigator.getInstance().navigate(new GlobalNewsBean(item.getTitle(), item.getID(),
                        item.getRedirectURL(),
                        item.getLogo(), commonStyle, item.getPublishDate(), newsType, Integer.parseInt(item.getHitCount()),
                        item.getSource(), item.getCatalogID(), hasLogo, image1, image2, image3, item.getLivetype()), NewsListActivity.this);
            }
        });

    }

    /**
     * Handles a page of results from the presenter: a paging result is appended as is, and a full
     * load first splits off the banner items and rebuilds the list.
     */
    @Override
    public void onNewsLoaded(List<NewsBean> resultList, boolean isLoadMore) {
        refresh.g();
        refresh.h();
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");

        if (isLoadMore) {
            buildItems(resultList);
        } else {
            bannerNews.clear();
            if (bannerCount != 0) {
                bannerView.setVisibility(View.VISIBLE);
                // When the banner takes everything, pendingNews becomes a new empty list and only
                // the banner shows. Example: bannerCount 3 with 10 results sends 3 to the banner
                // and 7 to the list.
                if (bannerCount >= resultList.size()) {
                    bannerNews.addAll(resultList);
                    initBanner();
                    pendingNews = new ArrayList<>();
                } else {
                    for (int i = 0; i < bannerCount; i++) {
                        bannerNews.add(resultList.get(i));
                    }
                    // Removes every element equal to a banner item from resultList, leaving only
                    // the list items in pendingNews.
                    resultList.removeAll(bannerNews);
                    pendingNews.clear();
                    pendingNews.addAll(resultList);
                    initBanner();
                }
            } else {
                // With no banner, all results go to the list.
                bannerView.setVisibility(View.GONE);
                pendingNews.clear();
                pendingNews.addAll(resultList);
            }
            // The list is cleared before buildItems appends. On the native ad path the append
            // waits for the ad callback, so until then the list stays empty.
            newsList.clear();
            buildItems(pendingNews);
        }
    }

    /**
     * Styles, converts and merges one batch, then appends it to newsList either at once or after
     * the native ad request answers.
     */
    private void buildItems(List<NewsBean> resultList) {

        // A new buffer for each batch; the native ad callbacks keep their own reference to it.
        mergedList = new ArrayList<>();
        boolean hasGlobalStyle = false;
        int globalStyle = 0, globalVideo = 0;
        // Any failure reading the three config values, such as a missing key or a wrong type,
        // falls back to no global style and style 0; globalVideo stays 0 if its read was not
        // reached.
        try {
            hasGlobalStyle = (Boolean) ((AppContext) getApplication()).getConfigValue("globalStyle");
            globalStyle = (Integer) ((AppContext) getApplication()).getConfigValue("globalCommon");
            globalVideo = (Integer) ((AppContext) getApplication()).getConfigValue("globalVideo");
        } catch (Exception e) {
            hasGlobalStyle = false;
            globalStyle = 0;
        }

        // Positions are counted within this batch only, so every page restarts at position 1.
        // Example without the global style: stylePositions [2, 5] gives items 1 and 4 the styles
        // of styleBeans[0] and styleBeans[1], and the other items get the global values.
        for (int i = 0; i < resultList.size(); i++) {
            if (isStyledPosition(i)) {
                if (hasGlobalStyle) {
                    styleIndex++;
                }
                List styleBeans = (List) ((AppContext) getApplication()).getConfig().get("styleBeanList");

                resultList.get(i).setCommonStyle(((NewsStyleBean) styleBeans.get(styleIndex)).getCommonStyle());
                resultList.get(i).setVideoStyle(((NewsStyleBean) styleBeans.get(styleIndex)).getVideoStyle());
            } else {
                resultList.get(i).setCommonStyle(globalStyle);
                resultList.get(i).setVideoStyle(globalVideo);
            }
        }

        // The cursor moves after styling and before conversion. An empty batch makes get(-1)
        // throw, so lastNewsId becomes "-1".
        if (Integer.parseInt(newsId) >= 1000000) {
            pageNum++;
        } else {
            //最后一条ID
            try {
                lastNewsId = resultList.get(resultList.size() - 1).getID();
            } catch (Exception e) {
                lastNewsId = "-1";
            }
        }

        for (int index = 0; index < resultList.size(); index++) {
            NewsBean item = resultList.get(index);
            // Starts from whether a logo URL is present; type "1" with flag 1 and type "2"
            // override it from the image count.
            hasLogo = StringUtils.isNotBlank(item.getLogo());

            String image1 = "", image2 = "", image3 = "";
            String newsType = "";
            int commonStyle = 0;

            String type = item.getType();
            // Same type and style mapping as the banner click handler in initListeners.
            switch (type) {
                case "1":
                    switch (item.getPluralPicsFlag()) {
                        case 0:
                            newsType = "1";
                            commonStyle = item.getCommonStyle();
                            break;
                        case 1:
                            newsType = "1";
                            hasLogo = false;
                            commonStyle = 4;
                            if (item.getImagess().size() == 1) {
                                hasLogo = true;
                                image1 = item.getImagess().get(0).getImageUrlString();
                            } else if (item.getImagess().size() == 2) {
                                image1 = item.getImagess().get(0).getImageUrlString();
                                image2 = item.getImagess().get(1).getImageUrlString();
                                hasLogo = true;
                            } else if (item.getImagess().size() >= 3) {
                                image1 = item.getImagess().get(0).getImageUrlString();
                                image2 = item.getImagess().get(1).getImageUrlString();
                                image3 = item.getImagess().get(2).getImageUrlString();
                                hasLogo = true;
                            } else {
                                hasLogo = false;
                            }
                            break;
                        case 2:
                            newsType = "1";
                            commonStyle = 3;
                            break;
                        default:
                            newsType = "1";
                            commonStyle = item.getCommonStyle();
                            break;
                    }
                    break;
                case "2":
                    newsType = "2";
                    if (item.getImagess().size() == 1) {
                        image1 = item.getImagess().get(0).getImageUrlString();
                        hasLogo = true;
                    } else if (item.getImagess().size() == 2) {
                        image1 = item.getImagess().get(0).getImageUrlString();
                        image2 = item.getImagess().get(1).getImageUrlString();
                        hasLogo = true;
                    } else if (item.getImagess().size() >= 3) {
                        image1 = item.getImagess().get(0).getImageUrlString();
                        image2 = item.getImagess().get(1).getImageUrlString();
                        image3 = item.getImagess().get(2).getImageUrlString();
                        hasLogo = true;

                    } else {
                        hasLogo = false;
                    }
                    break;
                case "3":
                    newsType = "9";
                    break;
                case "4":
                    newsType = "8";
                    break;
                case "5":
                    newsType = "3";
                    commonStyle = item.getVideoStyle();
                    break;
                case "8":
                    newsType = "5";
                    item.setID(item.getRoomId());
                    break;
                case "101":
                    newsType = "10";
                    break;
            }
            // List rows also carry the comment count.
            mergedList.add(new GlobalNewsBean(item.getTitle(), item.getID(),
                    item.getRedirectURL(),
                    item.getLogo(), commonStyle, item.getPublishDate(), newsType, Integer.parseInt(item.getHitCount()),
                    item.getSource(), item.getCatalogID(), hasLogo, image1, image2, image3, item.getLivetype(), item.getCommentCount()));

            // 每4条新闻后插入一条广告
            if ((index + 1) % 4 == 0) {
                if (advCursor < advList.size()) {
                    List<AdvertiseBean> list = advList.get(advCursor).getAdvertise();
                    advCursor++;
                    if (list != null && list.size() > 0) {
                        int i = new Random().nextInt(list.size());
                        AdvertiseBean advertiseBean = list.get(i);
                        mergedList.add(new GlobalNewsBean(advertiseBean.getTitle(),
                                "" + advertiseBean.getId(), advertiseBean.getLink(), advertiseBean.getImageUrl(),
                                Integer.parseInt(advertiseBean.getStyle()), advertiseBean.getCatalogID(), "4",
                                0, advertiseBean.getContentType(), advertiseBean.getLinkId(), true, advertiseBean.getLinkType()));
                    }
                }
            }
        }
        // The native ad is only requested when the listAdv config is "1", the merged batch has at
        // least 5 rows and both permissions are granted; otherwise the batch is appended at once.
        if (((String) AppContext.getInstance().getConfigValue("listAdv")).equals("1") && mergedList.size() >= 5
                && PermissionUtils.hasPermissions(NewsListActivity.this, "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            final List<GlobalNewsBean> batch = mergedList;
            cn.com.ad4.quad.d.c mQuadRequestParams = cn.com.ad4.quad.b.a.a(this, "", new cn.com.ad4.quad.c.c() {
                @Override
                public void a(cn.com.ad4.quad.a.a nativeAd) {
                    // On success the ad row goes in at index 5 of the batch, with type "101" and
                    // the ad object that the scroll listener later uses; after a JSONException the
                    // batch is still appended without it.
                    JSONObject jsonObject = nativeAd.a();
                    try {
                        batch.add(5, new GlobalNewsBean(jsonObject.optString("title"),
                                jsonObject.getJSONArray("contentimg").get(0).toString(), "101",
                                jsonObject.optInt("action_type", 0), true, nativeAd));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    newsList.addAll(batch);
                    headerWrapper.f();
                }

                // On failure the message is logged and the batch is appended without an ad row.
                @Override
                public void a(int errorCode, String msg) {
                    Log.e("error_adv", msg);
                    newsList.addAll(batch);
                    headerWrapper.f();
                }
            });
            if (mQuadRequestParams != null) {
                mQuadRequestParams.a();
            } else {
                newsList.addAll(batch);
                headerWrapper.f();
            }
        } else {
            newsList.addAll(mergedList);
            headerWrapper.f();
        }
    }

    /**
     * Sizes the banner, collects the item titles and hands bannerNews to the banner view with a
     * BannerHolder factory.
     */
    private void initBanner() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        int scaleWidth = h.a(this);
        // Integer division by 2; an h.a value of 1080 gives a height of 540.
        params.height = scaleWidth / 2 * 1;
        bannerView.setLayoutParams(params);
        List<String> titleList = new ArrayList();
        for (int i = 0; i < bannerNews.size(); i++) {
            titleList.add(bannerNews.get(i).getTitle());
        }
        String[] titles = new String[titleList.size()];
        titleList.toArray(titles);
        // A single item gets its title through setTextBanner together with e(false); two or more
        // items use e(true).
        if (bannerNews.size() == 1) {
            bannerView.e(false);
            bannerView.setTextBanner(titles[0]);
        } else {
            bannerView.e(true);
        }
        // The factory creates a new BannerHolder for each page; the titles array lines up with
        // bannerNews by index.
        bannerView.a(new com.qinanyu.bannerview.a.b() {

            @Override
            public Object a() {
                return new BannerHolder();
            }
        }, bannerNews).a(3000L).a(new int[]{R.drawable.banner_indicator_off, R.drawable
                .banner_indicator_on}, titles).a(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * 用来判断当前position是否为需要自定义样式的
     */
    private boolean isStyledPosition(int position) {
        // Reset on every call, so a miss leaves index 0 and a hit stores the matching slot; the
        // first matching slot wins. Stored positions are 1-based. A null stylePositions throws,
        // which is caught and treated as a miss.
        styleIndex = 0;
        try {
            for (int i = 0; i < stylePositions.length; i++) {
                if (stylePositions[i] == position + 1) {
                    styleIndex = i;
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    @Override
    public void onBannerCountLoaded(int count) {
        // Caps the server count at the configured limit. Example: a count of 8 with a limit of 5
        // gives 5 banner items. The chain then moves on to the advertisement groups.
        int sectionBannerNum = (int) AppContext.getInstance().getConfigValue("sectionBannerNum");
        if (count <= sectionBannerNum) {
            bannerCount = count;
        } else {
            bannerCount = sectionBannerNum;
        }
        presenter.loadAdvList(newsId);
    }

    @Override
    public void reloadWithoutBanner() {
        bannerCount = 0;
        presenter.loadAdvList(newsId);
    }

    /**
     * Replaces the advertisement groups, then requests news from the current cursor; refresh and
     * reload reset that cursor before the chain starts.
     */
    @Override
    public void onAdvHomeLoaded(List<AdvHomeBean> advList) {
        this.advList.clear();
        this.advList.addAll(advList);
        if (Integer.parseInt(newsId) >= 1000000) {
            presenter.loadNewsList(newsId, "" + pageNum);
        } else {
            presenter.loadNewsList(newsId, lastNewsId);
        }
    }

    /**
     * Requests the news page again with the current cursor, without fetching the banner count or
     * the advertisement groups again.
     */
    @Override
    public void retryLoad(String message) {
        if (Integer.parseInt(newsId) >= 1000000) {
            presenter.loadNewsList(newsId, "" + pageNum);
        } else {
            presenter.loadNewsList(newsId, lastNewsId);
        }
    }

    /**
     * showNetError, showEmpty and showServerError each show the message on the loading mask with
     * their own status; showToast and finishRefresh leave the mask status as it is.
     */
    @Override
    public void showNetError(String message) {
        refresh.h();
        refresh.g();
        loadMask.b(message);
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showEmpty(String message) {
        refresh.h();
        refresh.g();
        loadMask.a(message);
        loadMask.setStatus(1);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showServerError(String message) {
        refresh.h();
        refresh.g();
        loadMask.c(message);
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showToast(String message) {
        refresh.h();
        refresh.g();
        Toasty.a(this, message, 0).show();
        loadMask.d("点击重试~~");
    }

    @Override
    public void finishRefresh(String message) {
        refresh.h();
        refresh.g();
        loadMask.d("点击重试~~");
    }

    /**
     * Starts Baidu and Umeng page tracking; onPause ends it with the same page name so the two
     * calls pair up.
     */
    @Override
    protected void onResume() {

        super.onResume();
        StatService.onResume(this);

        //百度统计
        StatService.onPageStart(this, "新闻列表");

        //友盟统计
        MobclickAgent.a("新闻列表");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);

        //百度统计
        StatService.onPageEnd(this, "新闻列表");

        //友盟统计
        MobclickAgent.b("新闻列表");
        MobclickAgent.a(this);
    }

    /**
     * 轮播的VH
     */
    class BannerHolder implements com.qinanyu.bannerview.a.a<NewsBean> {

        /**
         * Created in the first method and filled in the second; each holder keeps a single view.
         */
        private ImageView imageView;

        /**
         * FIT_XY stretches the image to the banner's fixed height set in initBanner.
         */
        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * Loads the item's logo URL through the application context with the shared glideOptions
         * (the cover_large_default drawable and HIGH priority).
         */
        @Override
        public void a(Context context, int position, NewsBean data) {
            Glide.c(context.getApplicationContext()).b(data
                    .getLogo()).a(glideOptions).a(imageView);
        }

    }
}
