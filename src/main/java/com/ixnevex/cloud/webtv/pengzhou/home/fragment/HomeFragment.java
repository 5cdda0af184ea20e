/*
 * Builds the home screen: a header with a headline banner, an advert banner and a paged icon menu
 * with page dots, above a list of mixed news rows, all filled through the presenter. Loading
 * starts in lazyLoad, which calls the presenter's getConfig once the view exists and the page is
 * visible. setAdvBanner always ends by calling getData, so the news list is requested after the
 * advert header is handled. setGatherNews and setNormalNews turn server entries into
 * GlobalNewsBean rows in mDataList, the list the adapter draws. The paging state is page plus
 * lastNewsId: refresh and reload reset it, load-more advances it, and a failed load-more rolls
 * page back.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.base.DoubleClickBackToContentTopListener;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTeleText;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemUnion;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GatherBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.pengzhou.view.gridviewpager.GridViewPagerDataAdapter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeFragmentContract.HomeFragmentView, DoubleClickBackToContentTopListener.IBackToContentTopView {
    /**
     * Backing list of the adapter, shared by reference. Its index is one less than the ListView
     * position, because the header view sits at position 0.
     */
    private List<GlobalNewsBean> mDataList;
    private MultiItemTypeAdapter mAdapter;
    /**
     * Holds only the rows converted from the latest response. It is rebuilt on each callback and
     * then appended to, or swapped into, mDataList.
     */
    private List<GlobalNewsBean> indexList;

    private View view;
    /**
     * Set by loadData so that lazyLoad requests data only once per fragment instance; nothing
     * shown here resets it.
     */
    private boolean mIsInited;
    /**
     * Becomes true in onCreateView after the views are bound, so that a visibility hint arriving
     * earlier cannot start a load against views that do not exist yet.
     */
    private boolean mIsPrepared;

    /**
     * Page counter, starting at 1. Refresh and reload reset it to 1, load-more adds one, and
     * showMessage subtracts one after a failure. Only the gather request sends it to the
     * presenter.
     */
    private int page = 1;
    /**
     * Paging cursor: the id of the last item in the latest successful response, with 0 meaning
     * start from the top. It is sent with both gather and normal requests.
     */
    private int lastNewsId = 0;
    private SimpleBannerView mBanner, mAdvBanner;//首页轮播图、广告图
    private GridViewPager mNavigation;//首页九宫格
    private LinearLayout mPointLayout;//九宫格指示点
    private View headView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;


    /**
     * Scratch flag reused for each converted row; every branch sets it again before building the
     * row.
     */
    private boolean hasPicture;
    /**
     * Glide options for the headline banner images: centre crop, high priority, and the default
     * large cover as both placeholder and error image.
     */
    private RequestOptions options;
    private HomeFragmentPresenter mPresenter;

    private List<HomeBean.TopNews> bannerList;
    private List<HomeBean.SecMenus> navigationList;
    private List<AdvertiseBean> advList;
    /**
     * One dot per navigation page. It is allocated in setNavigation, filled only when there are at
     * least two pages, and repainted by setIndicator.
     */
    private ImageView[] imgs;

    /**
     * Lowest alpha the advert page transformer sets, used for pages fully off screen.
     */
    private final static float MIN_ALPHA = 0.0f;
    /**
     * Each navigation page is a grid of ROWS_NUM by COLUMNS_NUM, so 1 row of 5 icons. onItemClick
     * multiplies by COLUMNS_NUM to map a cell back into navigationList, which holds only while
     * ROWS_NUM stays 1.
     */
    private static final int COLUMNS_NUM = 5;
    private static final int ROWS_NUM = 1;


    /**
     * Order matters here. Views are bound first, mIsPrepared is set before lazyLoad checks it, and
     * the presenter exists before initView wires listeners that call it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        mPresenter = new HomeFragmentPresenter(this);
        initView();
        lazyLoad();
        return view;
    }

    /**
     * Creates the fragment without an argument bundle; all setup happens in onCreateView.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化视图数据
     */
    private void initView() {
        // The loading mask stays in its Loading state until a success, empty or error callback
        // changes it.
        loadingMask.setStatus(LoadingLayout.Loading);
        bannerList = new ArrayList<>();
        navigationList = new ArrayList<>();
        advList = new ArrayList<>();
        mDataList = new ArrayList<>();
        // The header is inflated on its own and added as a ListView header, so the banners and
        // menu scroll with the news rows and take list position 0.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.header_homefragment, null);
        mAdvBanner = (SimpleBannerView) headView.findViewById(R.id.adv_banner);
        mBanner = (SimpleBannerView) headView.findViewById(R.id.banner);
        mNavigation = (GridViewPager) headView.findViewById(R.id.navigation);
        mPointLayout = (LinearLayout) headView.findViewById(R.id.point_layout);

        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        refresh.setEnableLoadmore(true);
        // While a refresh runs the content ignores touches, so rows that are about to be replaced
        // cannot be tapped.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Loads the title font from the app assets each time the view is created; createFromAsset
        // throws if the file is missing.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/FZXKJW_0.ttf");
        title.setTypeface(fontFace);
        title.setText(MyConfig.appName);
        // The ripple drawable is only applied on Android 5.0 and later; older versions keep the
        // background from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            search.setBackgroundResource(R.drawable.ripple_click);
        }

        // The adapter draws each row with whichever registered delegate claims it, so a new row
        // type produced in the conversion methods needs a matching delegate added here.
        mAdapter = new MultiItemTypeAdapter(getContext(), mDataList);
        mAdapter.addItemViewDelegate(new ItemAdvCommon(getContext()));
        mAdapter.addItemViewDelegate(new ItemAdvGroup(getContext()));
        mAdapter.addItemViewDelegate(new ItemAdvLarge(getContext()));
        mAdapter.addItemViewDelegate(new ItemCatchNews(getContext()));
        mAdapter.addItemViewDelegate(new ItemCommonLarge(getContext()));
        mAdapter.addItemViewDelegate(new ItemCommonRight(getContext()));
        mAdapter.addItemViewDelegate(new ItemCommonLeft(getContext()));
        mAdapter.addItemViewDelegate(new ItemGoodLife(getContext()));
        mAdapter.addItemViewDelegate(new ItemNoPicture());
        mAdapter.addItemViewDelegate(new ItemPicture(getContext()));
        mAdapter.addItemViewDelegate(new ItemTitleNews(getContext()));
        mAdapter.addItemViewDelegate(new ItemTopNews(getContext()));
        mAdapter.addItemViewDelegate(new ItemTopNoPicture(getContext()));
        mAdapter.addItemViewDelegate(new ItemVideoLarge(getContext()));
        mAdapter.addItemViewDelegate(new ItemVideoLeft(getContext()));
        mAdapter.addItemViewDelegate(new ItemVideoRight(getContext()));
        mAdapter.addItemViewDelegate(new ItemSmallVideo(getContext()));
        mAdapter.addItemViewDelegate(new ItemUnion(getContext()));
        mAdapter.addItemViewDelegate(new ItemTeleText(getContext()));
        // The header is added before setAdapter, which older Android versions require for
        // addHeaderView.
        listview.addHeaderView(headView);
        listview.setAdapter(mAdapter);
        setListener();
    }

    /**
     * 初始化监听器
     */
    private void setListener() {
        // Reload from the error page resets the paging cursor and restarts at getConfig, the same
        // path as pull-to-refresh, so the header is rebuilt as well as the list.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setReloadButtonText("加载中...");
                page = 1;
                lastNewsId = 0;
                mPresenter.getConfig();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                lastNewsId = 0;
                mPresenter.getConfig();
            }
        });
        // Load-more skips getConfig and only fetches the next batch. page is raised before the
        // request, and showMessage undoes that if the request fails.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                page += 1;
                getData();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.router("search", HomeFragment.this);
            }
        });
        // Maps the headline banner's type code to the row type code used by ItemSkipUtils. For
        // example, "3" becomes "9", "4" becomes "8" and "5" becomes "3". Type "0" becomes "11"
        // when its activity type is "1" and "12" otherwise. Any other code leaves type null.
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeBean.TopNews bean = bannerList.get(position);
                String type = null;
                switch (bean.getType()) {
                    case "0":
                        if (bean.getActivityJson().getType().equals("1")) {
                            type = "11";
                        } else {
                            type = "12";
                        }
                        break;
                    case "1":
                        type = "1";
                        break;
                    case "2":
                        type = "2";
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "5":
                        type = "3";
                        break;
                }
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(bean.getArticleTitle(), bean.getArticleID(), bean.getArticleURL(), bean.getArticleImg(), 0, null, bean.getType(), 0, null, bean.getCatalogID(), false, type, bean.getLivetype());
                ItemSkipUtils.getInstance().itemTopSkip(globalNewsBean, getContext());
            }
        });
        // Opens the advert page with the tapped advert's title, its id as a string and its link;
        // the position indexes advList, which setAdvBanner filled.
        mAdvBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AdvertiseBean bean = advList.get(position);
                Router.build("adv").with("title", bean.getTitle()).with("id", "" + bean.getId()).with("url", bean.getLink()).go(HomeFragment.this);
            }
        });
        // Only page selection matters here; it moves the highlighted navigation dot.
        mNavigation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Position 0 is the header, so a tap there is ignored and list positions are shifted down
        // by one to index mDataList. For example, position 3 opens mDataList.get(2).
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    GlobalNewsBean bean = mDataList.get(position - 1);
                    ItemSkipUtils.getInstance().itemSkip(bean, getContext());
                }
            }
        });
        // The title bar listener calls backToContentTop when it detects a double tap.
        titleLayout.setOnClickListener(new DoubleClickBackToContentTopListener(this));
    }

    /**
     * Jumps to position 0, the header, without a scroll animation.
     */
    @Override
    public void backToContentTop() {
        listview.setSelection(0);
    }

    /**
     * 初始化数据获取
     */
    private void getData() {
        if (MyConfig.isGather) {
            mPresenter.getGatherData(page, lastNewsId);
        } else {
            mPresenter.getNormalData(lastNewsId);
        }
    }

    /**
     * Ends both the refresh and load-more indicators, since either may be running. The mask
     * switches to Error, which shows the reload button handled in setListener, and its text is
     * reset from the loading text.
     */
    @Override
    public void showError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Toasty.error(getContext(), msg, Toast.LENGTH_SHORT, true).show();
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Sets the mask to Success rather than Error, so the list stays visible, possibly empty, and
     * only a warning toast tells the user.
     */
    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Toasty.warning(getContext(), msg, Toast.LENGTH_SHORT, true).show();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Keeps the given list by reference even when the banner is hidden; the click handler reads it
     * by position. Titles are copied into an array parallel to bannerList for the indicator text.
     */
    @Override
    public void setBanner(boolean isShow, List<HomeBean.TopNews> list) {
        bannerList = list;
        if (isShow) {
            mBanner.setVisibility(View.VISIBLE);
            List<String> titleNames = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                titleNames.add(bannerList.get(i).getArticleTitle());
            }
            String[] titleStrings = new String[titleNames.size()];
            titleNames.toArray(titleStrings);
            // A single headline is shown with its title as text and looping turned off, so the
            // banner does not cycle through one page.
            if (bannerList.size() == 1) {
                mBanner.setTextBanner(titleStrings[0]);
                mBanner.setCanLoop(false);
            }
            // Pages rotate every 3000 ms, and the indicator drawables and titles line up with
            // bannerList by index.
            mBanner.setPages(new SimpleHolderCreator<HomeBean.TopNews>() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolderView();
                }
            }, bannerList)
                    .startTurning(3000)
                    .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titleStrings)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            mBanner.setVisibility(View.GONE);
        }

    }

    /**
     * A banner page holder: createView makes one ImageView, and UpdateUI then loads that page's
     * image into it using the shared options.
     */
    class BannerImageHolderView implements SimpleHolder<HomeBean.TopNews> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBean.TopNews data) {
            // Glide is given the application context, so the request is tied to the application
            // lifecycle rather than to this fragment.
            Glide.with(context.getApplicationContext()).load(data.getArticleImg()).apply(options).into(imageView);
        }
    }

    /**
     * Stops both refresh indicators and rebuilds the advert banner from the grouped response. It
     * then always calls getData, whether or not the banner is shown, which is what starts the news
     * list request after the header is loaded.
     */
    @Override
    public void setAdvBanner(boolean isShow, List<AdvHomeBean> list) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        if (isShow) {
            mAdvBanner.setVisibility(View.VISIBLE);
            // advList is cleared first, so each refresh replaces the adverts already held.
            advList.clear();
            // Flattens every group's adverts into one list, in group order, so positions in
            // advList match banner pages.
            for (int i = 0; i < list.size(); i++) {
                advList.addAll(list.get(i).getAdvertise());
            }
            // Zero adverts hides the banner. One advert is shown without looping. Two or more
            // adverts loop. Pages are still set in every case.
            if (advList.size() == 0) {
                mAdvBanner.setVisibility(View.GONE);
            } else if (advList.size() == 1) {
                mAdvBanner.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(false);
            } else {
                mAdvBanner.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(true);
            }
            // Adverts rotate every 4000 ms with no dots, no swiping and no caption, using a fade
            // transformer in place of a slide.
            mAdvBanner.setPages(new SimpleHolderCreator<AdvertiseBean>() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, advList)
                    .startTurning(4000)
                    .setPointViewVisible(false)
                    .canTouchScroll(false)
                    .setPageTransformer(new ViewPager.PageTransformer() {
                        // position is the page's offset from the centre in page widths. Within
                        // [-1, 1] the translation -width*position cancels the normal slide, so
                        // pages stay in place and cross-fade. For example, position 0.25 gives
                        // translation -0.25 times the width and alpha 0.75. Pages beyond either
                        // side are fully transparent.
                        @Override
                        public void transformPage(View page, float position) {
                            int width = page.getWidth();
                            if (position < -1) {
                                page.setAlpha(MIN_ALPHA);
                            } else if (position <= 1) {
                                // [-1,1]
                                if (position < 0) {
                                    page.setTranslationX(-width * position);
                                } else {
                                    page.setTranslationX(width);
                                    page.setTranslationX(-width * position);
                                }
                                // Inside [-1, 1] the value 1 - |position| is already between 0 and
                                // 1; the max keeps it at or above MIN_ALPHA.
                                float factor = Math.max(MIN_ALPHA, 1 - Math.abs(position));
                                page.setAlpha(factor);
                            } else {
                                page.setAlpha(MIN_ALPHA);
                            }
                        }
                    }).hideBannerText(true);
        } else {
            mAdvBanner.setVisibility(View.GONE);
        }
        getData();
    }

    /**
     * An advert page holder; images use the advert no-image drawable as both placeholder and error
     * image, with no crop option.
     */
    class AdvsImageHolderView implements SimpleHolder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertiseBean data) {
            Glide.with(context.getApplicationContext()).load(data.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img)).into(imageView);
        }
    }

    /**
     * When shown, stores the menu list and lets the pager split it into pages of ROWS_NUM by
     * COLUMNS_NUM cells, each with its own grid adapter. When hidden, the previous navigationList
     * is kept and the pager and dots are hidden.
     */
    @Override
    public void setNavigation(boolean isShow, List<HomeBean.SecMenus> list) {
        if (isShow) {
            mNavigation.setVisibility(View.VISIBLE);
            mPointLayout.setVisibility(View.VISIBLE);
            navigationList = list;
            mNavigation.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter(navigationList, ROWS_NUM, COLUMNS_NUM) {
                @Override
                public BaseAdapter getGridViewAdapter(List currentList, int pageIndex) {
                    return new MyGridViewAdapter(getContext(), currentList);
                }

                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id, int pageIndex) {
                    // Converts a page-local cell to a list index. For example, page 2, cell 3
                    // gives 2 * 5 + 3 = 13.
                    int mPosition = pageIndex * COLUMNS_NUM + position;
                    HomeBean.SecMenus bean = navigationList.get(mPosition);
                    navigationSkip(bean);
                }
            });
        } else {
            mNavigation.setVisibility(View.GONE);
            mPointLayout.setVisibility(View.GONE);
        }
        // Old dots are removed first, so repeated refreshes do not pile up extra dots.
        mPointLayout.removeAllViewsInLayout();
        // No dots when the list is missing or empty, or when its first entry has no image.
        if (navigationList == null || navigationList.size() < 1 || StringUtils.isEmpty(navigationList.get(0).getMenuImg())) {
            mPointLayout.setVisibility(View.GONE);
        } else {
            try {
                // One dot per page as reported by the pager. A single page needs no indicator, so
                // the layout is hidden, although imgs is still allocated.
                imgs = new ImageView[mNavigation.getPageCount()];
                if (imgs.length < 2) {
                    mPointLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < mNavigation.getPageCount(); i++) {
                        imgs[i] = new ImageView(getActivity());
                        if (i == 0) {
                            imgs[i].setImageResource(R.drawable.navigation_indicator_on);
                        } else {
                            imgs[i].setImageResource(R.drawable.navigation_indicator_off);
                        }
                        // The padding is in raw pixels, not dp.
                        imgs[i].setPadding(5, 0, 5, 0);
                        mPointLayout.addView(imgs[i]);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 首页九宫格界面跳转
     */
    private void navigationSkip(HomeBean.SecMenus bean) {
        switch (bean.getTypeId()) {
            case 1:
                if (bean.getStyleId() == 1) {/**普通新闻样式*/
                    Router.build("info").with("title", bean.getMenuName()).with("id", "" + bean.getSecondId()).with("type", "1").go(this);
                } else {/**列表新闻*/
                    Router.build("program").with("title", bean.getMenuName()).with("menuId", "" + bean.getSecondId()).with("type", "1").go(this);
                }
                break;
            case 2:/**活动列表*/
                Router.build("activity_list").with("title", bean.getMenuName()).go(this);
                break;
            case 3:/**直播列表*/
                Router.build("liveList").with("title", bean.getMenuName()).go(this);
                break;
            case 4:/**广告*/
                Router.build("adv").with("title", bean.getMenuName()).with("url", bean.getUrl()).with("id", "").go(this);
                break;
            case 6:/**自定义数据源栏目*/
                Router.build("newslist").with("title", bean.getMenuName()).with("id", bean.getUrl()).go(this);
                break;
            case 7:/**爆料*/
                RouterManager.router("goodlife", HomeFragment.this);
                break;
            case 8:/**小视频*/
                Router.build("smallvideo").go(HomeFragment.this);
                break;
            case 9:/**专题*/
                // Topic menus choose their page by styleId: 1 opens town, 2 opens gov and 3 opens
                // special. Any other style only shows a warning toast.
                switch (bean.getStyleId()) {
                    case 1:
                        Router.build("town").with("title", bean.getMenuName()).with("sectionId", bean.getUrl()).go(HomeFragment.this);
                        break;
                    case 2:
                        Router.build("gov").with("title", bean.getMenuName()).with("sectionId", bean.getUrl()).go(HomeFragment.this);
                        break;
                    case 3:
                        Router.build("special").with("title", bean.getMenuName()).with("sectionId", bean.getUrl()).go(HomeFragment.this);
                        break;
                    default:
                        Toasty.warning(getContext(), "类型出错！", Toast.LENGTH_SHORT, true).show();
                        break;
                }
                break;
            case 10:/**图文直播*/
                Router.build("teletext_list").with("title", bean.getMenuName()).go(this);
                break;
            case 11:
                // The live page gets the int styleId as its type, unlike the string types passed
                // elsewhere.
                Router.build("newlive").with("title", bean.getMenuName()).with("id", bean.getUrl()).with("type", bean.getStyleId()).go(this);
                break;
            case 12:/**聊政*/
                Router.build("mix_live").with("title", bean.getMenuName()).with("type", "").go(this);
                break;
            case 13:/**随手拍*/
                Router.build("mix_live").with("title", bean.getMenuName()).with("type", "2").go(this);
                break;
            case 14:/**连线*/
                Router.build("mix_live").with("title", bean.getMenuName()).with("type", "1").go(this);
                break;
            case 15:/**村镇联盟*/
                Router.build("union_town2").with("title", bean.getMenuName()).with("id", bean.getUrl()).go(this);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a failed batch request. The page number raised by load-more is taken back, so the
     * next load-more asks for the same page again; for example, a failed page 3 returns page to 2.
     * Page 1 is never lowered. lastNewsId is left as it was, because only successful responses
     * change it.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        if (page > 1) {//避免请求多了页的数据
            page = page - 1;
        }
        Toasty.error(getContext(), msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Converts gather entries into rows. The entry type decides which payload is read (top, news,
     * adv, catalog or liveNews) and which row type code the adapter receives. isMore appends the
     * rows, otherwise they replace the list.
     */
    @Override
    public void setGatherNews(List<GatherBean> beanList, boolean isMore) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        indexList = new ArrayList<>();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        // Entries of type "2" first get the global common and video styles, which the news branch
        // below then reads for news types "1" and "5".
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getType().equalsIgnoreCase("2")) {
                beanList.get(i).getNews().setCommonStyle(MyConfig.globalCommon);
                beanList.get(i).getNews().setVideoStyle(MyConfig.globalVideo);
            }
        }
        String pOne, pTwo, pThree;
        // The cursor comes from the last entry: the advert id for type "5", otherwise the parsed
        // news id. An empty list, a payload that is not there, or an id that is not numeric throws
        // inside the try. That is only logged, and lastNewsId keeps its old value.
        try {
            if (beanList.get(beanList.size() - 1).getType().equals("5")) {
                lastNewsId = beanList.get(beanList.size() - 1).getAdv().getId();
            } else {
                lastNewsId = Integer.parseInt(beanList.get(beanList.size() - 1).getNews().getID());
            }
        } catch (Exception e) {
            Log.e("error_id", String.valueOf(e.getMessage()));
        }
        for (int i = 0; i < beanList.size(); i++) {
            switch (beanList.get(i).getType()) {
                // Top entries map their own type codes, for example "102" to "7", "3" to "9" and
                // "8" to "5". Type "8" also swaps the article id for the chat room id. An
                // unmatched code leaves type1 empty.
                case "1":/**顶部新闻*/
                    HomeBean.TopNews bean1 = beanList.get(i).getTop();
                    String type1 = "";
                    switch (bean1.getType()) {
                        case "102":/**专题*/
                            type1 = "7";
                            break;
                        case "0":/**活动*/
                            type1 = "0";
                            break;
                        case "1":/**新闻*/
                            type1 = "1";
                            break;
                        case "2":/**链接*/
                            type1 = "2";
                            break;
                        case "3":/**视频*/
                            type1 = "9";
                            break;
                        case "4":/**爆料*/
                            type1 = "8";
                            break;
                        case "5":/**直播*/
                            type1 = "3";
                            break;
                        case "8":/**聊天室直播*/
                            bean1.setArticleID(bean1.getRoomId());
                            type1 = "5";
                            break;
                        case "101":/**直播活动投票*/
                            type1 = "10";
                            break;
                    }
                    // Activities are resolved once more by their activity type: "1" becomes "11"
                    // and anything else becomes "12", the same rule as the banner click.
                    if (type1.equals("0")) {
                        if (bean1.getActivityJson().getType().equals("1")) {
                            type1 = "11";
                        } else {
                            type1 = "12";
                        }
                    }
                    hasPicture = StringUtils.isPictureSuccess(bean1.getArticleImg());
                    indexList.add(new GlobalNewsBean(bean1.getArticleTitle(), bean1.getArticleID(), bean1.getArticleURL(), bean1.getArticleImg(), 0, null, "0", 0, null, bean1.getCatalogID(), hasPicture, type1, bean1.getLivetype()));
                    break;
                // News entries follow the same mapping as setNormalNews. For example, type "5"
                // becomes "3" and carries the video style, and type "8" becomes "5" with its ID
                // replaced by the room id.
                case "2":/**新闻类型*/
                    String type = "";
                    int style = 0;
                    NewsBean bean2 = beanList.get(i).getNews();
                    hasPicture = StringUtils.isPictureSuccess(bean2.getLogo());
                    pOne = "";
                    pTwo = "";
                    pThree = "";
                    switch (bean2.getType()) {
                        case "1":
                            type = "1";
                            style = bean2.getCommonStyle();
                            break;
                        // Multi-picture news takes up to three image URLs; one or two images fill
                        // only the first slots, three or more use the first three. An empty image
                        // list fills none.
                        case "2"://代表以上二图三图
                            type = "2";
                            if (bean2.getImagess().size() == 1) {
                                hasPicture = true;
                                pOne = bean2.getImagess().get(0).getImageUrlString();
                            } else if (bean2.getImagess().size() == 2) {
                                pOne = bean2.getImagess().get(0).getImageUrlString();
                                pTwo = bean2.getImagess().get(1).getImageUrlString();
                                hasPicture = true;
                            } else if (bean2.getImagess().size() > 2) {
                                pOne = bean2.getImagess().get(0).getImageUrlString();
                                pTwo = bean2.getImagess().get(1).getImageUrlString();
                                pThree = bean2.getImagess().get(2).getImageUrlString();
                                hasPicture = true;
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
                            style = bean2.getVideoStyle();
                            break;
                        case "8":
                            type = "5";
                            bean2.setID(bean2.getRoomId());
                            break;
                        case "101":
                            type = "10";
                            break;
                    }
                    // The hit count must be a numeric string; parseInt is not guarded here, so a
                    // bad value throws out of this callback.
                    indexList.add(new GlobalNewsBean(bean2.getTitle(), bean2.getID(), bean2.getRedirectURL(), bean2.getLogo(), style, bean2.getPublishDate(), type, Integer.parseInt(bean2.getHitCount()), bean2.getSource(), bean2.getCatalogID(), hasPicture, pOne, pTwo, pThree, bean2.getLivetype()));
                    break;
                // Types "3" and "4" become rows "7" and "6" marked as having a picture; an entry
                // without a news payload is skipped.
                case "3":
                    NewsBean bean3 = beanList.get(i).getNews();
                    if (bean3 != null) {
                        indexList.add(new GlobalNewsBean(bean3.getTitle(), bean3.getID(), bean3.getLink(), bean3.getLogo(), 0, bean3.getPublishDate(), "7", Integer.parseInt(bean3.getHitCount()), bean3.getSource(), bean3.getCatalogID(), true, bean3.getLivetype()));
                    }
                    break;
                case "4":
                    NewsBean bean4 = beanList.get(i).getNews();
                    if (bean4 != null) {
                        indexList.add(new GlobalNewsBean(bean4.getTitle(), bean4.getID(), bean4.getRedirectURL(), bean4.getLogo(), 0, bean4.getPublishDate(), "6", Integer.parseInt(bean4.getHitCount()), bean4.getSource(), bean4.getCatalogID(), true, bean4.getLivetype()));
                    }
                    break;
                case "5":/**广告*/
                    AdvertiseBean bean = beanList.get(i).getAdv();
                    if (bean != null) {
                        // The advert's style string is parsed into the row's style number; the row
                        // type is "4".
                        indexList.add(new GlobalNewsBean(bean.getTitle(), bean.getId() + "", bean.getLink(), bean.getImageUrl(), Integer.parseInt(bean.getStyle()), null, "4", 0, null, null, true, null));
                    }
                    break;
                // Catalog entries of types "6", "7" and "8" become rows "11", "12" and "13". Each
                // uses the catalog's innercode as its id and has an empty link.
                case "6":/**一图流*/
                    UnionBean unionBean = beanList.get(i).getCatalog();
                    if (unionBean != null) {
                        indexList.add(new GlobalNewsBean(unionBean.getName(), unionBean.getInnercode() + "", "", unionBean.getLogo(), 0, null, "11", 0, null, unionBean.getId(), true, null));
                    }
                    break;
                case "7"://联盟三图文章样式
                    UnionBean unionBean1 = beanList.get(i).getCatalog();
                    if (unionBean1 != null) {
                        indexList.add(new GlobalNewsBean(unionBean1.getName(), unionBean1.getInnercode() + "", "", unionBean1.getLogo(), 0, null, "12", 0, null, unionBean1.getId(), true, null));
                    }
                    break;
                case "8"://联盟频道样式
                    UnionBean unionBean2 = beanList.get(i).getCatalog();
                    if (unionBean2 != null) {
                        indexList.add(new GlobalNewsBean(unionBean2.getName(), unionBean2.getInnercode() + "", "", unionBean2.getLogo(), 0, null, "13", 0, null, unionBean2.getId(), true, null));
                    }
                    break;
                case "9"://图文直播
                    TeleTextBean teleTextBean = beanList.get(i).getLiveNews();
                    if (teleTextBean != null) {
                        // For image-and-text live rows, the bean's type, status and chat room id
                        // are passed in the slots that news rows use for link, source and catalog
                        // id.
                        indexList.add(new GlobalNewsBean(teleTextBean.getTitle(), teleTextBean.getId() + "", teleTextBean.getType(), teleTextBean.getCoverPic(), 0, teleTextBean.getCreatetime(), "14", Integer.parseInt(teleTextBean.getHits()), teleTextBean.getStatus(), teleTextBean.getChatroomId(), true, null));
                    }
                    break;
            }
        }
        // mDataList is cleared and refilled, not replaced, because the adapter holds this same
        // list instance.
        if (isMore) {
            mDataList.addAll(indexList);
        } else {
            mDataList.clear();
            mDataList.addAll(indexList);
        }
        mAdapter.notifyDataSetChanged();
        Log.d("http_result", indexList.toString());
        // The adapter is notified at once and again half a second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        }, 500);
    }

    /**
     * Converts a flat news list into rows with the same type mapping as the gather news branch. An
     * empty list changes nothing: the cursor, the existing rows and the adapter all stay as they
     * were, even on a refresh.
     */
    @Override
    public void setNormalNews(List<NewsBean> beanList, boolean isMore) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        indexList = new ArrayList<>();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        String pOne, pTwo, pThree;
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getType().equalsIgnoreCase("2")) {
                beanList.get(i).setCommonStyle(MyConfig.globalCommon);
                beanList.get(i).setVideoStyle(MyConfig.globalVideo);
            }
        }
        if (beanList.size() > 0) {
            // The cursor is read before the loop, so for a last item of type "8" it keeps the news
            // ID, not the room id swapped in below.
            lastNewsId = Integer.parseInt(beanList.get(beanList.size() - 1).getID());
            for (int i = 0; i < beanList.size(); i++) {
                NewsBean bean = beanList.get(i);
                hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                String type = "";
                int style = 0;
                pOne = "";
                pTwo = "";
                pThree = "";
                // Type codes map as in setGatherNews. For example, "1" becomes "1" with the common
                // style, "3" becomes "9" and "101" becomes "10". An unmatched code leaves type
                // empty and style 0.
                switch (bean.getType()) {
                    case "1":
                        type = "1";
                        style = bean.getCommonStyle();
                        break;
                    case "2"://代表以上二图三图
                        type = "2";
                        if (bean.getImagess().size() == 1) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() == 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() > 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            pThree = bean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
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
                        style = bean.getVideoStyle();
                        break;
                    case "8":
                        bean.setID(bean.getRoomId());
                        type = "5";
                        break;
                    case "101":
                        type = "10";
                        break;
                }
                indexList.add(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), style, bean.getPublishDate(), type, Integer.parseInt(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasPicture, pOne, pTwo, pThree, bean.getLivetype()));
            }
            if (isMore) {
                mDataList.addAll(indexList);
            } else {
                mDataList.clear();
                mDataList.addAll(indexList);
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置九宫格指示点
     */
    private void setIndicator(int position) {
        for (int i = 0; i < imgs.length; i++) {
            if (i == position) {
                imgs[i].setImageResource(R.drawable.navigation_indicator_on);
            } else {
                imgs[i].setImageResource(R.drawable.navigation_indicator_off);
            }
        }
    }

    /**
     * Reports the start of the home page and the resume to both analytics SDKs under the same page
     * name, then resumes video playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this.getContext(), "首页");
        MobclickAgent.onPageStart("首页"); //统计页面
        MobclickAgent.onResume(this.getContext());          //统计时长
        GSYVideoManager.onResume();
    }

    /**
     * Mirrors onResume; the page name has to match the one used at page start for the page
     * durations to pair up.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this.getContext(), "首页");
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this.getContext());
        GSYVideoManager.onPause();
    }

    /**
     * A hosting pager reports visibility through this hint. Becoming visible may trigger the first
     * load, and becoming hidden releases every video player so playback stops off screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Loads only when the fragment is visible, its views are ready and it has not loaded before.
     * For example, a hint arriving before onCreateView returns early, and the lazyLoad call at the
     * end of onCreateView then performs the load.
     */
    public void lazyLoad() {
        Log.e("notice loadData", "load data" + getUserVisibleHint() + "***" + mIsPrepared + "****" + mIsInited);
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    /**
     * The flag is set before the request, so a second visibility change while the request is
     * running does not start another one.
     */
    private void loadData() {
        mIsInited = true;
        mPresenter.getConfig();
    }
}
