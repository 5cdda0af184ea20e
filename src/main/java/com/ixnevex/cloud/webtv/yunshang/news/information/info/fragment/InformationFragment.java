/*
 * Shows one news channel as a pull-to-refresh list, with an optional banner header above it.
 * Loading runs as a chain of view callbacks: showBannerCount and resetState set how many items the
 * banner takes and request ads, showAdvList stores the ad groups and requests news, and showNews
 * splits the page between the banner and the list. buildItems then applies configured styles,
 * advances the paging cursor, turns each NewsBean into a GlobalNewsBean, mixes in ad entries and
 * appends the page to newsItems, the list the RecyclerView adapter reads. Channels numbered
 * 1000000 or above page by an incrementing page number; other channels page by the ID of the last
 * loaded item.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.f.h;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.AdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.AlbumItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ArticleItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.BigImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.CardItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.CommentItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.DividerItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.GridItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.HeaderItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ImageTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ImageTextItemDelegate2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.LinkItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.LiveItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.SmallImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.SpecialItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.TextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ThreeImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.VideoItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.WebItemDelegate;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View side of InformationContract; the presenter is created in initList and receives this
 * fragment, and results come back through the overridden show/reset/retry methods below.
 */
public class InformationFragment extends ViewPageFragment implements InformationContract.InformationView {
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Not bound by ButterKnife, because it lives in the header layout that initList inflates
     * separately and attaches to the adapter as its header.
     */
    SimpleBannerView banner;
    private RequestOptions imageOptions;
    private String channelId;
    /**
     * Shared scratch value, recomputed for every item in buildItems and for every banner click
     * from the logo URL and image count.
     */
    private boolean hasCover;
    /**
     * Items of a refreshed page that remain after the leading bannerLimit items have been moved to
     * bannerNews.
     */
    private List<NewsBean> listNews;
    private List<NewsBean> bannerNews;
    /**
     * Backing list of the MultiItemTypeAdapter. It is only cleared and appended, never reassigned,
     * because the adapter holds this same list object.
     */
    private List<GlobalNewsBean> newsItems;
    /**
     * Entries built for the page currently being processed, replaced with a new list on every
     * buildItems call.
     */
    private List<GlobalNewsBean> pageItems;
    /**
     * Ad groups from showAdvList; buildItems takes one group per four news items, starting at
     * advIndex.
     */
    private List<AdvHomeBean> advList;
    private InformationPresenter presenter;
    private HeaderAndFooterWrapper wrapperAdapter;

    /**
     * 滚动广告ItemView计数标识
     */
    boolean adScrollDown = false;
    /**
     * Index in newsItems of the last "101" entry handled while scrolling down; together with
     * adScrollDown it stops the same entry being handled twice in a row in the same direction.
     */
    private int lastAdIndexDown;
    /**
     * Same role as lastAdIndexDown, for the first visible entry while scrolling up.
     */
    private int lastAdIndexUp;

    /**
     * 分类风格的位置（从1开始计数）
     */
    private int[] stylePositions;
    /**
     * Set by isStyledPosition to the matching index in stylePositions; buildItems adds one under
     * global style, because stylePositions then skips the first style bean.
     */
    private int styleIndex;
    /**
     * Number of leading items of a refreshed page shown in the banner; 0 hides the banner. Set
     * only by showBannerCount and resetState.
     */
    private int bannerLimit = 0;

    private String lastId = "0";//刷新用上次加载的ID号
    /**
     * Advanced only in buildItems and only for channels numbered 1000000 or above; reset to 1 on
     * pull-to-refresh and on mask retry.
     */
    private int page = 1;//加载更多用递增的页码
    private int advIndex = 0;//列表页插入广告递增标识

    public InformationFragment() {
        // Required empty public constructor
    }

    /**
     * The id goes into both the field and the arguments Bundle; after the system recreates the
     * fragment only the arguments remain, and onCreateView reads them back when the field is null.
     */
    public static InformationFragment newInstance(String id) {
        InformationFragment fragment = new InformationFragment();
        fragment.setChannelId(id);
        Bundle args = new Bundle();
        args.putString("channelId", id);
        fragment.setArguments(args);
        return fragment;
    }

    private void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Inflation and the first load happen only while rootView is null, so when the pager
            // builds the view again the same tree is returned and nothing reloads.
            rootView = inflater.inflate(R.layout.fragment_information, container, false);
            ButterKnife.bind(this, rootView);
            initList();
            setListeners();
            // Covers a fragment rebuilt from saved state, where setChannelId was never called on
            // the new instance.
            if (channelId == null && getArguments() != null) {
                channelId = getArguments().getString("channelId");
            }
            // Without a channel id nothing is requested and the empty state is shown at once.
            if (StringUtils.isNotEmpty(channelId)) {
                presenter.loadData(channelId);
            } else {
                showEmpty("暂无任何内容！");
            }

        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the cached rootView from its old parent; a view that still has a parent cannot
        // be added to another container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    private void initList() {
        loadMask.setStatus(4);
        newsItems = new ArrayList<>();
        advList = new ArrayList<>();
        bannerNews = new ArrayList<>();
        listNews = new ArrayList<>();
        presenter = new InformationPresenter(this);

        MaterialHeader header = new MaterialHeader(getContext());
        refresh.a((com.scwang.smartrefresh.layout.a.g) header);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        refresh.a((f) footer);
        refresh.b(true);

        imageOptions = new RequestOptions()
                .f(R.drawable.cover_large_default)
                .h(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        // Unchecked cast of the style list held in the application config; the same list is read
        // again in buildItems for the actual style values.
        List<NewsStyleBean> list = (List<NewsStyleBean>) ((AppContext) getActivity().getApplication()).getConfig().get("styleBeanList");
        boolean globalStyle = (boolean) ((AppContext) getActivity().getApplication()).getConfigValue("globalStyle");
        /**
         * 1、全局风格：跳过第1个Bean，取其余Bean的位置list.get(i).getPosition()，注意position=0时为无效风格
         * 2、非全局风格：取列表中每个Bean的位置list.get(i).getPosition()
         */
        if (globalStyle) {//是否使用全局风格
            // Global style skips the first bean. Example: positions [0, 3, 7] give stylePositions
            // [3, 7]. A later bean with position 0 leaves its slot at the default 0, which never
            // matches because isStyledPosition compares against index + 1, always at least 1.
            if (list.size() > 0) {
                stylePositions = new int[list.size() - 1];
                for (int i = 1; i < list.size(); i++) {
                    if (list.get(i).getPosition() != 0) {
                        stylePositions[i - 1] = list.get(i).getPosition();
                    }
                }
            }
        } else {
            // Every bean is kept, so the index found in stylePositions is the index into
            // styleBeanList directly. Example: positions [2, 5] give [2, 5].
            if (list != null && list.size() > 0) {
                stylePositions = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    stylePositions[i] = list.get(i).getPosition();
                }
            }
        }

        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.a(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, android.support.v4.content.ContextCompat.getColor(getContext(), R.color.global_gray_lv4)));

        // Inflated with no parent and given to the wrapper as a header, so adapter position 0 is
        // the banner and news rows start at 1.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_infomation_layout, null);
        banner = (SimpleBannerView) view.findViewById(R.id.infomation_banner);

        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getContext(), newsItems);
        adapter.a(new ArticleItemDelegate(getContext()));
        adapter.a(new TextItemDelegate(getContext()));
        adapter.a(new SmallImageItemDelegate(getContext()));
        adapter.a(new ThreeImageItemDelegate(getContext()));
        adapter.a(new AudioItemDelegate(getContext()));
        adapter.a(new ImageTextItemDelegate(getContext()));
        adapter.a(new VideoItemDelegate(getContext()));
        adapter.a(new BigImageItemDelegate(getContext()));
        adapter.a(new DividerItemDelegate());
        adapter.a(new AlbumItemDelegate(getContext()));
        adapter.a(new GridItemDelegate(getContext()));
        adapter.a(new LiveItemDelegate(getContext()));
        adapter.a(new HeaderItemDelegate(getContext()));
        adapter.a(new CommentItemDelegate(getContext()));
        adapter.a(new SpecialItemDelegate(getContext()));
        adapter.a(new AdItemDelegate(getContext()));
        adapter.a(new CardItemDelegate(getContext()));
        adapter.a(new LinkItemDelegate(getContext()));
        adapter.a(new ImageTextItemDelegate2(getContext()));
        adapter.a(new WebItemDelegate(getActivity()));
        // The wrapper adds the banner header around the multi-type adapter; listeners are set on
        // the inner adapter, so the click position does not always match the wrapper position.
        wrapperAdapter = new HeaderAndFooterWrapper(adapter);
        wrapperAdapter.a(view);
        listview.setAdapter(wrapperAdapter);
        wrapperAdapter.f();

        listview.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // These are adapter positions shifted by the banner header, so they index
                // newsItems; child indexes are taken relative to the first visible position.
                int lastPosition = mLayoutManager.v() - 1;
                int firstVisiblePosition = mLayoutManager.t() - 1;
                // Guards the index lookups below while no news has been loaded.
                if (newsItems == null || newsItems.size() == 0)
                    return;
                //上滚时，取当前可视区域item的第一个视图，来汇报可视区域的开始；下滚时，取可视区域item的最后一个视图，来汇报可视区域的结束；
                if (dy > 0) {
                    GlobalNewsBean newsBean = newsItems.get(lastPosition);
                    if ("101".equals(newsBean.getType())) {
                        // Example: scrolling down with the last visible entry at index 7 of type
                        // "101" hands its view over once and stores 7; later frames that still end
                        // at 7 skip, until an upward pass clears adScrollDown.
                        if (lastPosition > 0 && (adScrollDown == false || lastAdIndexDown != lastPosition)) {
                            adScrollDown = true;
                            lastAdIndexDown = lastPosition;
                            cn.com.ad4.quad.a.a quadNativeAd = newsBean.getQuadNativeAd();
                            try {
                                // The child index is the entry's distance from the first visible
                                // entry. Example: first 4, last 7 gives child 3.
                                quadNativeAd.a(listview.getChildAt(lastPosition - firstVisiblePosition));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (firstVisiblePosition >= 0) {
                    GlobalNewsBean newsBean = newsItems.get(firstVisiblePosition);
                    if ("101".equals(newsBean.getType())) {
                        // Mirrors the downward test: skipped when the previous handling was upward
                        // for the same index; index 0 is excluded as in the downward case.
                        if (firstVisiblePosition > 0 && (adScrollDown == true || lastAdIndexUp != firstVisiblePosition)) {
                            adScrollDown = false;
                            lastAdIndexUp = firstVisiblePosition;
                            cn.com.ad4.quad.a.a quadNativeAd = newsBean.getQuadNativeAd();
                            try {
                                // The first visible entry is RecyclerView child 0.
                                quadNativeAd.a(listview.getChildAt(0));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        adapter.a(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // When the wrapper adapter's a() equals the number of news entries, position is
                // used as is; otherwise position is shifted by one for the header, and position 0
                // or an empty list shows an error toast instead of navigating.
                if (listview.getAdapter().a() == newsItems.size()) {
                    GlobalNewsBean data = newsItems.get(position);
                    NewsNavigator.getInstance().navigate(data, getContext(), view);
                } else {
                    if (position != 0 && newsItems.size() > 0) {
                        GlobalNewsBean data = newsItems.get(position - 1);
                        NewsNavigator.getInstance().navigate(data, getContext(), view);
                    } else {
                        showToast("出错啦！", 4);
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void setListeners() {
        refresh.a(new com.scwang.smartrefresh.layout.b.d() {
            @Override
            public void b(com.scwang.smartrefresh.layout.a.j refreshLayout) {
                // Pull-to-refresh resets all three cursors so the first page is fetched again
                // through the full loadData chain.
                page = 1;
                lastId = "0";
                advIndex = 0;
                presenter.loadData(channelId);
            }
        });
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.j refreshlayout) {
                // Load-more resets only advIndex and keeps page/lastId, so each new page draws ads
                // again from the first group. Example: with two groups, every page gets groups 0
                // and 1 after its 4th and 8th item.
                advIndex = 0;
                if (!StringUtils.isNotEmpty(channelId)) {
                    showEmpty("暂无任何内容！");
                    return;
                }
                // Integer.parseInt throws NumberFormatException for a non-numeric channel id; the
                // same test picks the cursor in showAdvList, retryLoad and buildItems.
                if (Integer.parseInt(channelId) >= 1000000) {
                    presenter.loadNews(channelId, page + "");
                } else {
                    presenter.loadNews(channelId, lastId);
                }
            }
        });

        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                // Mask retry restarts loading from the first page, like pull-to-refresh.
                loadMask.d("加载中...");
                page = 1;
                lastId = "0";
                advIndex = 0;
                presenter.loadData(channelId);
            }
        });

        /**
         * 跳转到banner详情页
         */
        banner.a(new com.qinanyu.bannerview.listener.a() {
            @Override
            public void a(int position) {
                // Applies the same type mapping as buildItems, but to one banner item at click
                // time, and builds the GlobalNewsBean without a comment count.
                NewsBean bean = bannerNews.get(position);
                hasCover = StringUtils.isUrl(bean.getLogo());
                String className = "";
                int commonStyle = 0;
                String url = "";
                String url2 = "";
                String url3 = "";
                String type = bean.getType();
                // A switch on a String throws NullPointerException for a null type; unknown types
                // leave className empty and commonStyle 0.
                switch (type) {
                    case "1":
                        switch (bean.getPluralPicsFlag()) {
                            case 0:
                                commonStyle = bean.getCommonStyle();
                                className = "1";
                                break;
                            case 1:
                                className = "1";
                                commonStyle = 4;
                                hasCover = false;
                                // Up to three image URLs are taken; more than three are ignored,
                                // and an empty image list leaves hasCover false.
                                if (bean.getImagess().size() == 1) {
                                    hasCover = true;
                                    url = bean.getImagess().get(0).getImageUrlString();
                                } else if (bean.getImagess().size() == 2) {
                                    url = bean.getImagess().get(0).getImageUrlString();
                                    url2 = bean.getImagess().get(1).getImageUrlString();
                                    hasCover = true;
                                } else if (bean.getImagess().size() >= 3) {
                                    url = bean.getImagess().get(0).getImageUrlString();
                                    url2 = bean.getImagess().get(1).getImageUrlString();
                                    url3 = bean.getImagess().get(2).getImageUrlString();
                                    hasCover = true;
                                } else {
                                    hasCover = false;
                                }
                                break;
                            case 2:
                                className = "1";
                                commonStyle = 3;
                                break;
                            default:
                                className = "1";
                                commonStyle = bean.getCommonStyle();
                                break;
                        }
                        break;
                    case "2":
                        if (bean.getImagess().size() == 1) {
                            hasCover = true;
                            url = bean.getImagess().get(0).getImageUrlString();
                        } else if (bean.getImagess().size() == 2) {
                            hasCover = true;
                            url = bean.getImagess().get(0).getImageUrlString();
                            url2 = bean.getImagess().get(1).getImageUrlString();
                        } else if (bean.getImagess().size() >= 3) {
                            hasCover = true;
                            url = bean.getImagess().get(0).getImageUrlString();
                            url2 = bean.getImagess().get(1).getImageUrlString();
                            url3 = bean.getImagess().get(2).getImageUrlString();
                        } else {
                            hasCover = false;
                        }
                        className = "2";
                        break;
                    case "5":
                        commonStyle = bean.getVideoStyle();
                        className = "3";
                        break;
                    case "8":
                        // Replaces the bean's ID with its room ID in place, so the bean held in
                        // bannerNews keeps the new ID afterwards.
                        bean.setID(bean.getRoomId());
                        className = "5";
                        break;
                    case "3":
                        className = "9";
                        break;
                    case "4":
                        className = "8";
                        break;
                    case "101":
                        className = "10";
                        break;
                }
                // The hit count is parsed with Integer.parseInt, so a missing or non-numeric value
                // throws here.
                NewsNavigator.getInstance().openDetail(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), commonStyle,
                        bean.getPublishDate(), className, Integer.parseInt(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasCover, url, url2, url3, bean.getLivetype()),
                        getContext());

            }
        });
    }

    @Override
    public void showNews(List<NewsBean> items, boolean ifMore) {
        // Any successful result ends both refresh animations and clears the loading mask before
        // the items are used.
        refresh.g();
        refresh.h();
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");
        // Load-more pages are appended as they are; the banner takes items only on a first page or
        // a refresh.
        if (ifMore) {
            buildItems(items);
        } else {
            bannerNews.clear();
            // With no banner every item goes to the list; listNews is cleared and refilled rather
            // than replaced.
            if (bannerLimit == 0) {//没有banner
                banner.setVisibility(View.GONE);
                listNews.clear();
                listNews.addAll(items);
            } else {
                banner.setVisibility(View.VISIBLE);
                // Example: bannerLimit 3 with 10 items puts items 0–2 in the banner and 7 in the
                // list; with bannerLimit 3 and 2 items, both go to the banner and the list starts
                // empty.
                if (bannerLimit >= items.size()) {
                    bannerNews.addAll(items);
                    initBanner();
                    listNews = new ArrayList<>();
                } else {
                    for (int i = 0; i < bannerLimit; i++) {
                        bannerNews.add(items.get(i));
                    }
                    // removeAll drops every element equal to a banner item, so an equal item
                    // further down the page leaves the list too.
                    items.removeAll(bannerNews);
                    listNews.clear();
                    listNews.addAll(items);
                    initBanner();
                }
            }
            // A refresh replaces the list content: old entries are cleared before the new page is
            // built and appended.
            newsItems.clear();
            buildItems(listNews);
        }
    }


    private void buildItems(List<NewsBean> infoList) {
        // A new list per call matters because the ad callback captures it; a later page cannot
        // change the list an earlier pending request will append.
        pageItems = new ArrayList<>();
        boolean globalStyle = (boolean) ((AppContext) getActivity().getApplication()).getConfigValue("globalStyle");
        int globalCommon = (int) ((AppContext) getActivity().getApplication()).getConfigValue("globalCommon");
        int globalVideo = (int) ((AppContext) getActivity().getApplication()).getConfigValue("globalVideo");
        for (int i = 0; i < infoList.size(); i++) {
            // Positions are counted within this page (i restarts at 0), so configured styles
            // repeat on every page loaded.
            if (isStyledPosition(i)) {
                // Example under global style: stylePositions [3, 7] and i = 2 match index 0, and
                // the increment gives 1, the bean that position came from.
                if (globalStyle) {
                    styleIndex++;
                }
                List<NewsStyleBean> list = (List<NewsStyleBean>) ((AppContext) getActivity().getApplication()).getConfig().get("styleBeanList");
                infoList.get(i).setCommonStyle(list.get(styleIndex).getCommonStyle());//样式
                infoList.get(i).setVideoStyle(list.get(styleIndex).getVideoStyle());//样式
            } else {
                infoList.get(i).setCommonStyle(globalCommon);//样式
                infoList.get(i).setVideoStyle(globalVideo);//样式
            }
        }
        // The cursor moves before the items are converted, so for type "8" items lastId keeps the
        // original ID, not the room ID set below.
        if (Integer.parseInt(channelId) >= 1000000) {
            page++;
        } else {
            try {
                // An empty page makes get(-1) throw, and lastId becomes "-1".
                lastId = infoList.get(infoList.size() - 1).getID();
            } catch (Exception e) {
                lastId = "-1";
            }
        }
        for (int i = 0; i < infoList.size(); i++) {
            NewsBean bean = infoList.get(i);
            // Default cover flag for every type; the image-count branches below override it for
            // types "1" (flag 1) and "2".
            hasCover = StringUtils.isUrl(bean.getLogo());
            String className = "";
            int commonStyle = 0;
            String url = "";
            String url2 = "";
            String url3 = "";
            // Maps the news type to the className the item delegates use: "1"→"1", "2"→"2",
            // "5"→"3", "8"→"5", "3"→"9", "4"→"8", "101"→"10".
            switch (bean.getType()) {
                case "1":
                    switch (bean.getPluralPicsFlag()) {
                        case 0:
                            commonStyle = bean.getCommonStyle();
                            className = "1";
                            break;
                        case 1:
                            className = "1";
                            // Multi-picture articles use style 4 and carry up to three image URLs;
                            // hasCover becomes true only when at least one image exists.
                            commonStyle = 4;
                            hasCover = false;
                            if (bean.getImagess().size() == 1) {
                                hasCover = true;
                                url = bean.getImagess().get(0).getImageUrlString();
                            } else if (bean.getImagess().size() == 2) {
                                url = bean.getImagess().get(0).getImageUrlString();
                                url2 = bean.getImagess().get(1).getImageUrlString();
                                hasCover = true;
                            } else if (bean.getImagess().size() >= 3) {
                                url = bean.getImagess().get(0).getImageUrlString();
                                url2 = bean.getImagess().get(1).getImageUrlString();
                                url3 = bean.getImagess().get(2).getImageUrlString();
                                hasCover = true;
                            } else {
                                hasCover = false;
                            }
                            break;
                        case 2:
                            className = "1";
                            commonStyle = 3;
                            break;
                        default:
                            className = "1";
                            commonStyle = bean.getCommonStyle();
                            break;
                    }
                    break;
                case "2":
                    if (bean.getImagess().size() == 1) {
                        hasCover = true;
                        url = bean.getImagess().get(0).getImageUrlString();
                    } else if (bean.getImagess().size() == 2) {
                        hasCover = true;
                        url = bean.getImagess().get(0).getImageUrlString();
                        url2 = bean.getImagess().get(1).getImageUrlString();
                    } else if (bean.getImagess().size() >= 3) {
                        hasCover = true;
                        url = bean.getImagess().get(0).getImageUrlString();
                        url2 = bean.getImagess().get(1).getImageUrlString();
                        url3 = bean.getImagess().get(2).getImageUrlString();
                    } else {
                        hasCover = false;
                    }
                    className = "2";
                    break;
                case "5":
                    // Videos take their style from the video style set in the first loop instead
                    // of the common style.
                    commonStyle = bean.getVideoStyle();
                    className = "3";
                    break;
                case "8":
                    bean.setID(bean.getRoomId());
                    className = "5";
                    break;
                case "3":
                    className = "9";
                    break;
                case "4":
                    className = "8";
                    break;
                case "101":
                    className = "10";
                    break;
            }
            // Integer.parseInt on the hit count throws for a missing or non-numeric value, which
            // stops the whole page.
            pageItems.add(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), commonStyle,
                    bean.getPublishDate(), className, Integer.parseInt(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasCover, url, url2, url3, bean.getLivetype(), bean.getCommentCount()));
            /**
             * 每4条插入一条广告
             */
            if ((i + 1) % 4 == 0 && advIndex < advList.size()) {
                List<AdvertiseBean> advertise = advList.get(advIndex).getAdvertise();
                // The group is used up even when it holds no ads, so an empty group takes an
                // insertion slot without adding an entry.
                advIndex += 1;
                if (advertise != null && advertise.size() > 0) {
                    // One ad is picked at random from the group, so the same page can show a
                    // different ad on each load.
                    AdvertiseBean advertiseBean = advertise.get(new Random().nextInt(advertise.size()));
                    // Ad entries use className "4", and their style string is parsed with
                    // Integer.parseInt.
                    pageItems.add(new GlobalNewsBean(advertiseBean.getTitle(), advertiseBean.getId() + "", advertiseBean.getLink(), advertiseBean.getImageUrl(), Integer.parseInt(advertiseBean.getStyle()),
                            advertiseBean.getCatalogID(), "4", 0, advertiseBean.getContentType(), advertiseBean.getLinkId(), true, advertiseBean.getLinkType()));
                }
            }
        }
        // The config value is cast to String and equals is called on it, so the "listAdv" key must
        // hold a String.
        String listAdv = (String) AppContext.getInstance().getConfigValue("listAdv");
        if (listAdv.equals("1") && pageItems.size() >= 5 && PermissionUtils.checkPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // This runs only when the "listAdv" switch is "1", the page holds at least five
            // entries and both permissions are granted. Needing five entries lets the callback
            // insert at index 5 without an IndexOutOfBoundsException. Inside this branch,
            // newsItems is filled in the callbacks, or directly when the SDK returns no object.
            final List<GlobalNewsBean> adPageItems = pageItems;
            cn.com.ad4.quad.d.c quadAd = cn.com.ad4.quad.b.a.a(getActivity(), "", new cn.com.ad4.quad.c.c() {
                @Override
                public void a(cn.com.ad4.quad.a.a nativeAd) {
                    // If "contentimg" is missing or not an array, getJSONArray throws
                    // JSONException, the entry is skipped and the page is still appended below.
                    JSONObject adv = nativeAd.a();
                    try {
                        // Index 5 puts the entry sixth on the page, after any ad entry inserted
                        // after the fourth item.
                        adPageItems.add(5, new GlobalNewsBean(
                                adv.optString("title"),
                                adv.getJSONArray("contentimg").get(0).toString(),
                                "101", adv.optInt("action_type", 0), true, nativeAd));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The page is appended here, in the error callback, or below when the SDK
                    // returns no object.
                    newsItems.addAll(adPageItems);
                    wrapperAdapter.f();
                }

                // The network SDK failed, so the page is appended without the extra entry. Either
                // callback must append adPageItems, or the page never reaches the list.
                @Override
                public void a(int error_code, String error_message) {
                    Log.e("error_adv", error_message);
                    newsItems.addAll(adPageItems);
                    wrapperAdapter.f();
                }
            });
            // The request starts only when the SDK handed back an object. If it returns null,
            // neither callback can run, so the page is appended directly.
            if (quadAd != null) {
                quadAd.a();
            } else {
                newsItems.addAll(adPageItems);
                wrapperAdapter.f();
            }
        } else {
            newsItems.addAll(pageItems);
            wrapperAdapter.f();
        }
    }

    private void initBanner() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Integer division: the expression equals h.a(getContext()) / 2, so an odd value rounds
        // down.
        linearParams.height = 1 * (h.a(getContext()) / 2);
        banner.setLayoutParams(linearParams);

        List<String> strings = new ArrayList<>();
        // The titles array runs parallel to bannerNews and feeds both the single-item text and the
        // indicator call below.
        for (int i = 0; i < bannerNews.size(); i++) {
            strings.add(bannerNews.get(i).getTitle());
        }
        String[] title = new String[strings.size()];
        strings.toArray(title);
        if (bannerNews.size() == 1) {//如果只有一个图片时不循环播放
            banner.e(false);
            // title[0] is valid here because exactly one banner item exists.
            banner.setTextBanner(title[0]);
        } else {
            banner.e(true);
        }
        // Each page is built from a new BannerHolder and bound to bannerNews; the chained calls
        // set the indicator drawables, titles and alignment.
        banner.a(new com.qinanyu.bannerview.a.b() {
            @Override
            public Object a() {
                return new BannerHolder();
            }
        }, bannerNews).a(3000L).a(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, title)
                .a(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * @param onPosition
     * @return 判断当前条目即将插入风格的位置是否在stylePositions中
     */
    private boolean isStyledPosition(int onPosition) {
        // Reset on every call, so a non-matching position leaves styleIndex at 0. A null
        // stylePositions throws on .length and the catch returns false, so every item then gets
        // the global styles.
        styleIndex = 0;
        try {
            for (int i = 0; i < stylePositions.length; i++) {
                // Positions in stylePositions start at 1 while onPosition starts at 0. Example:
                // onPosition 2 matches a stored 3; with duplicate stored values the first index
                // wins.
                if (stylePositions[i] == onPosition + 1) {
                    styleIndex = i;
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * banner 图片
     */
    class BannerHolder implements com.qinanyu.bannerview.a.a<NewsBean> {
        /**
         * Created in the one-argument a and filled in the three-argument a, so one holder serves
         * one banner page.
         */
        private ImageView imageView;

        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void a(Context context, int position, NewsBean data) {
            // Loads with the application context, so the Glide request follows the application
            // lifecycle rather than this fragment's; imageOptions supplies the default cover
            // drawable and high priority.
            Glide.with(context.getApplicationContext()).load(data.getLogo()).apply(imageOptions).into(imageView);
        }
    }

    @Override
    public void showBannerCount(int limit) {
        // The banner takes the smaller of the server limit and the configured "sectionBannerNum".
        // Example: limit 5 with config 3 gives 3; limit 2 gives 2.
        int bannerCount = (int) AppContext.getInstance().getConfigValue("sectionBannerNum");
        if (limit <= bannerCount) {
            bannerLimit = limit;
        } else {
            bannerLimit = bannerCount;
        }
        // The next step of the load chain; showAdvList continues it.
        presenter.loadAdvs(channelId);
    }

    @Override
    public void resetState() {
        // Drops the banner for the coming page but still loads ads and then news.
        bannerLimit = 0;
        presenter.loadAdvs(channelId);
    }

    @Override
    public void showAdvList(List<AdvHomeBean> lists) {
        // Each ad load replaces the groups; advIndex is reset separately by refresh, load-more and
        // retry.
        advList.clear();
        advList.addAll(lists);
        // A first load after creation uses page 1 or lastId "0" from the field defaults.
        if (Integer.parseInt(channelId) >= 1000000) {
            presenter.loadNews(channelId, page + "");
        } else {
            presenter.loadNews(channelId, lastId);
        }
    }

    @Override
    public void retryLoad(String msg) {
        // Retries with the current cursor without resetting it, so the same page is requested
        // again.
        if (Integer.parseInt(channelId) >= 1000000) {
            presenter.loadNews(channelId, page + "");
        } else {
            presenter.loadNews(channelId, lastId);
        }
    }

    @Override
    public void showErrorState(String msg) {
        // Stops both refresh animations so the list does not stay in the loading state after a
        // failure.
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
        loadMask.b(msg);
        // Differs from showErrorState only by setting the empty-content drawable before switching
        // the mask.
        loadMask.b(R.drawable.empty_content);
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showNetError(String msg) {
        refresh.h();
        refresh.g();
        // Network errors pass the message through c and use status 3, unlike the status 2 of the
        // error and empty states.
        loadMask.c(msg);
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showMessage(String msg) {
        refresh.h();
        refresh.g();
        // Shows msg as a short toast while the list and mask keep their current content.
        es.dmoral.toasty.b.a(getContext(), msg, Toast.LENGTH_SHORT).show();
        loadMask.d("点击重试~~");
    }

    @Override
    public void showRetryHint(String message) {
        // Only ends the refresh animations and sets the retry text; msg is not shown.
        refresh.h();
        refresh.g();
        loadMask.d("点击重试~~");
    }
}
