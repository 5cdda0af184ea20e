/*
 * Shows one news section as a pull-to-refresh list with an optional image banner header, loading
 * data through NewsFragmentPresenter in a chain of callbacks. The first time the fragment becomes
 * visible it asks for the banner count. showHead then requests the news, and setNewsData either
 * asks for the section's ads or builds the list at once; when ads are requested, setAdvSuccess or
 * setAdvError builds it. Building moves the first headNum news items into the banner and wraps the
 * rest into mixList for MixAdapter, with an ad after every fourth item. Taps on rows and banner
 * pages are routed by type to detail, live, link or room activities.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.MixListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.program.newslist.MixAdapter;
import com.ixnevex.cloud.webtv.pengzhou.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

/**
 * 每一个的新闻内容布局
 */

public class NewsFragment extends ViewPageFragment implements NewsFragmentContract.View {

    /**
     * Banner header inflated by initHeader. It is kept so it can be removed before each rebuild,
     * and so item clicks know to shift positions by one.
     */
    private View mNewsHeaderView;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.news_fragment_lv)
    ListView mNewsListView;
    @BindView(R.id.news_refresh)
    QRefreshLayout mNewsRefresh;
    private ActivityUtils activityUtils;
    private Intent intent;
    private Bundle bundle;
    private SimpleBannerView mHeaderBanner;
    private NewsFragmentPresenter mPresenter;
    /**
     * Latest full news page. It stays null until the first load arrives, which is what
     * onFragmentVisibleChange checks so that it loads only once.
     */
    private List<NewsBean> mNewsList;
    /**
     * mHeaderList holds the items moved into the banner and mTmpNews the rest, which become list
     * rows and also supply the ID that load-more pages from.
     */
    private List<NewsBean> mHeaderList;
    private List<NewsBean> mTmpNews;
    private String sectionId;
    /**
     * Number of news items taken for the banner, capped at MyConfig.sectionBannerNum by showHead;
     * zero means no banner.
     */
    private int headNum;
    /**
     * Index of the next ad group in totalAdv to place. It is reset to 0 before each refresh or
     * load-more, so the rebuilt list takes groups from the start again.
     */
    private int index = 0;
    private MixAdapter mixAdapter;
    /**
     * Rows shown by MixAdapter: type "1" wraps a NewsBean and type "2" wraps an AdvertiseBean.
     */
    private List<MixListBean> mixList = new ArrayList<>();
    private List<AdvertiseBean> advLeftList = new ArrayList<>();
    /**
     * Ad groups from the last successful ad request; each group supplies at most one ad, chosen at
     * random, to the rows.
     */
    private List<AdvHomeBean> totalAdv = new ArrayList<>();

    /**
     * The section id is set on the instance and also put into arguments, so it is kept if the
     * system recreates the fragment.
     */
    public static NewsFragment newInstance(String sectionId) {
        NewsFragment fragment = new NewsFragment();
        fragment.setSectionId(sectionId);
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setSectionId(String catalogId) {
        sectionId = catalogId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority, so the id survives recreation; if the key is missing, the value
        // set by newInstance is kept as the default.
        if (getArguments() != null) {
            sectionId = getArguments().getString("sectionId", sectionId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 保存View, 每次重建时都从保存的View中重建, 可以提高效率
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);
            // Binding must come before init, which uses the bound views.
            ButterKnife.bind(this, rootView);
            // Runs only on first inflation, so the presenter and listeners are not created again
            // when the cached view is reused.
            init();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void init() {
        // The presenter is created here directly; setPresenter does nothing.
        mPresenter = new NewsFragmentPresenter(this);
        activityUtils = new ActivityUtils(getActivity());
        //设置上拉加载
        mNewsRefresh.setLoadMoreEnable(true);
        //设置阻力系数
        mNewsRefresh.setResistance(0.6f);
        //设置头部
        mNewsRefresh.setHeaderView(new HeaderView(getContext()));
        //设置尾部
        mNewsRefresh.setFooterView(new FooterView(getContext()));
        // Created once and attached to the list only when data arrives in one of the build
        // methods.
        mixAdapter = new MixAdapter(getContext());
        mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MixListBean mBean;
                if (mNewsHeaderView != null && mNewsListView.getHeaderViewsCount() > 0) {
                    // Position 0 is the header banner, so list position i maps to mixList index i
                    // - 1 whenever the header is attached.
                    mBean = mixList.get(i - 1);
                } else {
                    mBean = mixList.get(i);
                }
                // Type "1" rows are news and open according to the news item's own type; any other
                // row is treated as an ad and opened in LinkActivity.
                if (mBean.getType().equals("1")) {
                    opendNewsDeatil(mBean.getNewsbean());
                } else {
                    // Ad rows pass the whole AdvertiseBean under "advertise", unlike link-type
                    // news, which passes "adv" and "title" strings.
                    Intent intent = new Intent(getActivity(), LinkActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("advertise", mBean.getAdvbean());
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        });
        mNewsRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // Refresh restarts from start ID "0" and resets the ad group index, so ads are
                // placed from the first group again.
                index = 0;
                mPresenter.getRefreshData("0", sectionId);
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // Paging continues from the ID of the last item in mTmpNews; it is set only after
                // the first data load, so loading more is skipped while it is missing or empty.
                if (mTmpNews == null || mTmpNews.isEmpty()) {
                    mNewsRefresh.loadMoreComplete();
                    return;
                }
                // Reset because setMoreData rebuilds every row from the first item, placing ad
                // groups from the start.
                index = 0;
                mPresenter.getMoreData(mTmpNews.get(mTmpNews.size() - 1).getID(), sectionId);
            }
        });

        // Tapping the loading layout's state view retries with the same request as
        // pull-to-refresh.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingLayout.showLoading();
                mPresenter.getRefreshData("0", sectionId);
            }
        });
    }

    private void initHeader() {
        // Starts as a copy of the full page, so banner items can be removed from it without
        // touching mNewsList.
        mTmpNews = new ArrayList<>();
        mTmpNews.addAll(mNewsList);
        // A banner is built only when there are more items than headNum, leaving at least one for
        // the list; e.g. headNum 3 with 3 items builds no banner and lists all three.
        if (mTmpNews.size() > headNum) {
            mHeaderList = new ArrayList<>();
            List<String> titleNames = new ArrayList<>();
            for (int i = 0; i < headNum; i++) {
                mHeaderList.add(mTmpNews.get(0));
                titleNames.add(mTmpNews.get(0).getTitle());
                // Always taking index 0 and then removing it moves the first headNum items, in
                // order, into the banner.
                mTmpNews.remove(0);
            }
            String[] titleStrings = new String[titleNames.size()];
            titleNames.toArray(titleStrings);

            mNewsHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_new_list, null);
            mHeaderBanner = (SimpleBannerView) mNewsHeaderView.findViewById(R.id.news_bannerview);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderBanner.getLayoutParams();
            // Banner height is half the screen width, a 2:1 ratio; e.g. a 1080 px wide screen
            // gives 540 px.
            params.height = activityUtils.getScreenWidth() / 2 * 1;
            mHeaderBanner.setLayoutParams(params);
            // A single page can't loop, so looping is turned off and its title is shown as static
            // text.
            if (titleStrings.length == 1) {
                mHeaderBanner.setCanLoop(false);
                mHeaderBanner.setTextBanner(titleStrings[0]);
            }
            // Pages turn automatically every 3000 ms, and the indicator gets one title per page,
            // in the same order as mHeaderList.
            mHeaderBanner.setPages(new SimpleHolderCreator() {

                @Override
                public Object createHolder() {
                    return new BannerImageHolderView();
                }
            }, mHeaderList).startTurning(3000)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setPageIndicator(new int[]{R.drawable.home_column_point_unfocused,
                            R.drawable.home_column_point_focused}, titleStrings);

            mHeaderBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The banner position indexes mHeaderList directly, since the pages were built
                    // from that list.
                    NewsBean bean = mHeaderList.get(i);
                    opendNewsDeatil(bean);
                }
            });
            mHeaderBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                // While the banner is being dragged (state 1), pull-to-refresh is disabled so a
                // horizontal swipe can't start a refresh. Other states restore the 0.6 resistance
                // set in init.
                @Override
                public void onPageScrollStateChanged(int i) {
                    if (i == 1) {//正在滚动的状态
                        mNewsRefresh.setResistance(1.0f);
                        mNewsRefresh.setEnabled(false);
                    } else {
                        mNewsRefresh.setResistance(0.6f);
                        mNewsRefresh.setEnabled(true);
                    }
                }
            });
            // Adding the header shifts list positions by one, which the item click handler
            // accounts for.
            mNewsListView.addHeaderView(mNewsHeaderView);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads only while mNewsList is null, so coming back to an already loaded tab doesn't
        // reload it.
        if (isVisible && mNewsList == null) {
            mPresenter.getHeadData(sectionId);
        }
    }


    /**
     * Banner page view: one ImageView per page, filled by Glide with the item's logo and the
     * no-image drawable as placeholder and on error.
     */
    class BannerImageHolderView implements com.qinanyu.bannerview.holder.SimpleHolder<NewsBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, NewsBean data) {
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this page's.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .error(R.drawable.adv_big_no_image)
                    .placeholder(R.drawable.adv_big_no_image)
                    .into(imageView);
        }
    }

    /**
     * 分发点击跳转内容
     *
     * @param bean NewsBean
     */
    private void opendNewsDeatil(NewsBean bean) {
        // bundle and intent are shared fields reassigned on every call, so each launch starts from
        // an empty bundle.
        bundle = new Bundle();
        switch (bean.getType()) {
            case "1":
                //普通图文新闻
                MyConfig.CatalogId = bean.getCatalogID();
                intent = new Intent(getActivity(), GeneralNewsActivity.class);
                bundle.putString("general", bean.getID());

                break;
            case "2":
                //图片新闻
                intent = new Intent(getActivity(), NewsPhotoActivity.class);
                bundle.putString("picture", bean.getID());
                bundle.putString("catalogId", bean.getCatalogID());
                break;
            case "3":
                //跳转到第三方直播
                intent = new Intent(getActivity(), OtherLiveActivity.class);
                bundle.putSerializable("otherlive", bean);
                break;
            case "4":
                //专题，传递标题、跳转地址和id
                intent = new Intent(getActivity(), LinkActivity.class);
                bundle.putString("title", bean.getTitle());
                bundle.putString("adv", bean.getRedirectURL());
                bundle.putString("id", bean.getID());
                break;
            case "5":
                //视频新闻
                intent = new Intent(getActivity(), VideoNewsActivity.class);
                MyConfig.CatalogId = bean.getCatalogID();
                bundle.putString("video", bean.getID());
                break;
            case "6":
                //跳转到第三方网络电视
                intent = new Intent(getActivity(), OtherLiveActivity.class);
                bundle.putSerializable("otherlive", bean);
                break;
            case "7":
                //链接
                intent = new Intent(getActivity(), LinkActivity.class);
                bundle.putString("adv", bean.getRedirectURL());
                bundle.putString("title", bean.getTitle());
                break;
            case "8":
                //直播间
                intent = new Intent(getActivity(), RoomActivity.class);
                // A room needs a room ID, passed on as an int; without one a toast is shown and
                // nothing is launched.
                if (StringUtils.isNotEmpty(bean.getRoomId())) {
                    bundle.putInt("roomId", Integer.parseInt(bean.getRoomId()));
                } else {
                    Toast.makeText(getActivity(), "该直播间可能已经关闭！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case "101":
                intent = new Intent(getActivity(), CatchNewsActivity.class);
                bundle.putString("catchId", bean.getID());
                break;
            // Unknown types return without launching anything.
            default:
                return;
        }
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void setNewsData(List<NewsBean> newsList) {
        // mixList is cleared only here, so setAdvSuccess and setAdvError, which append to it, must
        // follow this call.
        mixList.clear();
        mNewsList = new ArrayList<>();
        mNewsList.addAll(newsList);
        // With a section id, the list is built after the ad request answers; without one, it is
        // built at once and every row is news.
        if (StringUtils.isNotEmpty(sectionId)) {
            mPresenter.getAdvData(sectionId);
        } else {
            if (mNewsHeaderView != null) {
                // The old header is removed before initHeader may add a new one, so repeated loads
                // don't stack banners.
                mNewsListView.removeHeaderView(mNewsHeaderView);
            }
            mLoadingLayout.showContent();
            if (headNum != 0) {
                initHeader();
            } else {
                mTmpNews = new ArrayList<>();
                mTmpNews.addAll(mNewsList);
            }
            for (int i = 0; i < mTmpNews.size(); i++) {
                mixList.add(new MixListBean(mTmpNews.get(i), "1"));
            }
            mNewsListView.setAdapter(mixAdapter);
            mixAdapter.setList(mixList);
            mixAdapter.notifyDataSetChanged();
            mNewsRefresh.refreshComplete();
        }

    }

    @Override
    public void showEmityView() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void showErrorView() {
        mLoadingLayout.showState("加载错误，点击重试。。");
    }

    @Override
    public void showPre() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void setPresenter(NewsFragmentContract.Presenter presenter) {
    }

    @Override
    public void showMessage(String msg) {
        // Ends both the refresh and load-more states, so neither indicator keeps spinning after a
        // message.
        mNewsRefresh.loadMoreComplete();
        mNewsRefresh.refreshComplete();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMoreData(List<NewsBean> newsList) {
        // Rebuilds every row rather than appending: new items join mTmpNews, and ads are placed
        // again from totalAdv.
        mixList.clear();
        mTmpNews.addAll(newsList);
        for (int i = 0; i < mTmpNews.size(); i++) {
            mixList.add(new MixListBean(mTmpNews.get(i), "1"));
            // After every fourth news item, the next ad group contributes one random ad; e.g. 9
            // items with 2 groups give 4 news, ad, 4 news, ad, 1 news. A group with no ads still
            // uses up its turn.
            if ((i + 1) % 4 == 0 && totalAdv.size() > 0 && index < totalAdv.size()) {
                advLeftList = totalAdv.get(index).getAdvertise();
                index++;
                if (advLeftList.size() > 0) {
                    int num = new Random().nextInt(advLeftList.size());
                    mixList.add(new MixListBean(advLeftList.get(num), "2"));
                }
            }
        }
        mixAdapter.setList(mixList);
        mixAdapter.notifyDataSetChanged();
        mNewsRefresh.loadMoreComplete();
    }

    @Override
    public void showHead(int num) {
        // Caps the banner count; e.g. if sectionBannerNum were 5, a num of 7 would give headNum 5.
        if (num <= MyConfig.sectionBannerNum) {
            headNum = num;
        } else {
            headNum = MyConfig.sectionBannerNum;
        }
        // News is requested only after the banner count is known, since building the list needs
        // headNum.
        mPresenter.getNewsData("0", sectionId);

    }

    @Override
    public void setAdvError() {
        // With the ad request failed, the list is built the same way as when no section id is set,
        // with news rows only.
        if (mNewsHeaderView != null) {
            mNewsListView.removeHeaderView(mNewsHeaderView);
        }
        mLoadingLayout.showContent();
        if (headNum != 0) {
            initHeader();
        } else {
            mTmpNews = new ArrayList<>();
            mTmpNews.addAll(mNewsList);
        }
        for (int i = 0; i < mTmpNews.size(); i++) {
            mixList.add(new MixListBean(mTmpNews.get(i), "1"));
        }
        mNewsListView.setAdapter(mixAdapter);
        mixAdapter.setList(mixList);
        mixAdapter.notifyDataSetChanged();
        mNewsRefresh.refreshComplete();
    }

    @Override
    public void setAdvSuccess(List<AdvHomeBean> beanList) {
        // Kept so later load-more rebuilds can place the same ad groups.
        totalAdv = beanList;

        if (mNewsHeaderView != null) {
            mNewsListView.removeHeaderView(mNewsHeaderView);
        }
        mLoadingLayout.showContent();
        if (headNum != 0) {
            initHeader();
        } else {
            mTmpNews = new ArrayList<>();
            mTmpNews.addAll(mNewsList);
        }
        for (int i = 0; i < mTmpNews.size(); i++) {
            mixList.add(new MixListBean(mTmpNews.get(i), "1"));
            // Placement starts from index as left by onRefresh, or 0 on the first load.
            if ((i + 1) % 4 == 0 && beanList.size() > 0 && index < beanList.size()) {
                advLeftList = beanList.get(index).getAdvertise();
                index++;
                if (advLeftList.size() > 0) {
                    int num = new Random().nextInt(advLeftList.size());
                    mixList.add(new MixListBean(advLeftList.get(num), "2"));
                }
            }
        }
        mNewsListView.setAdapter(mixAdapter);
        mixAdapter.setList(mixList);
        mixAdapter.notifyDataSetChanged();
        mNewsRefresh.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the recorded page time covers the span while this
        // fragment is resumed.
        MobclickAgent.onPageStart("电商子栏目"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("电商子栏目");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
