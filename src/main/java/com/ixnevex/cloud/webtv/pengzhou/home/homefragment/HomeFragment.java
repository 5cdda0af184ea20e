/*
 * Builds the home screen as a pull-to-refresh list. A header carries a headline banner, a paged
 * grid of section shortcuts with page dots, and an advertisement banner, followed by a news feed.
 * A presenter drives loading and calls back into the HomeContract.View methods here, such as
 * addHeader, showBanner, showSecMenus, showAdvs, showNews and the error callbacks.
 * `MyConfig.isGather` picks one of two feed modes: a typed gather feed paged by `page` and `id`,
 * or a plain news feed whose items and last-ID cursor live in the static `CacheUitls.morelist` and
 * `CacheUitls.newsId`. Taps on banners, grid cells and list rows map a type code to the detail
 * activity to open and pack that activity's extras into a Bundle.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.pengzhou.home.fragment.MyGridViewAdapter;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.campaign.CampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.ebusiness.EBusinessActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GatherNews;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNews;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.LivesListActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.information.InfomationActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.program.ProgramActivity;
import com.ixnevex.cloud.webtv.pengzhou.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.pengzhou.search.SearchActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.TownListActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.HawkCacheUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.NetWorkUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.pengzhou.view.gridviewpager.GridViewPagerDataAdapter;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.dialog.MyDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

/**
 * The presenter is built in onActivityCreated and never received through setPresenter. Each click
 * handler rebuilds the shared `bundle` and `intent` fields right before starting an activity, so
 * they hold only the most recent navigation.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * Alpha for advertisement pages that lie wholly off screen (position below -1 or above 1) in
     * the page transformer used by showAdvs.
     */
    private static final float MIN_ALPHA = 0f;
    @BindView(R.id.home_message_iv)
    ImageView homeMessageIv;
    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.home_search_rl)
    RelativeLayout homeSearchRl;
    @BindView(R.id.home_fragment_lv)
    ListView homeFragmentLv;
    @BindView(R.id.home_refresh)
    QRefreshLayout homeRefresh;
    @BindView(R.id.home_to_top)
    ImageView homeToTop;
    @BindView(R.id.home_loading_mask)
    LoadingLayout homeLoadingMask;
    @BindView(R.id.home_titlebar_rl)
    RelativeLayout homeTitlebarRl;

    private View view;
    private HomeAdapter homeAdapter;
    private GatherAdapter gatherAdapter;
    private Bundle bundle;
    private Intent intent;
    private HomePresenter mPresenter;
    /**
     * Header inflated once in onActivityCreated and reused: refresh removes it from the ListView
     * and addHeader attaches it again. Because it sits at list position 0, row click positions are
     * shifted by one.
     */
    private View homeHeaderView;
    private SimpleBannerView homeBannerview;
    private ImageView lifeImg;
    private IntentFilter intentFilter;
    private final String TAG = "HomeFragment";

    /**
     * Column paging: with `rows` 1 and `columns` 5, each grid page holds five menu entries.
     * showSecMenus relies on this to turn a page index and cell position back into a list index.
     */
    private GridViewPager homeColumnGvp;
    private int columns = 5;
    private int rows = 1;
    /**
     * Holds one dot ImageView per grid page. Refresh clears it before reloading so that
     * showSecMenus does not stack a second set of dots.
     */
    private LinearLayout homePoints;
    /**
     * Kept so the grid click handler can look up a menu by its absolute index after showSecMenus
     * returns.
     */
    private List<HomeBean.SecMenus> mSecMenusList;
    private SimpleBannerView homeAdvertisementBanner;
    private View lifeView;
    private MyBraodcastReciver myBraodcastReciver;
    /**
     * Set to three false flags in onActivityCreated; nothing else in this class reads or writes
     * it.
     */
    private boolean[] haveMsg;
    /**
     * Last visible adapter position recorded by the idle-scroll handler. When the first child is
     * missing, the handler reuses the previous value.
     */
    private int lastNum;
    /**
     * Dot views in page order. setIndicator highlights the one whose index matches the selected
     * grid page.
     */
    private ImageView[] imgs;
    /**
     * In gather mode, the ID of the last type "2" news entry found by getGatherId. It is sent with
     * `page` to gatherNewsHttpInvoke. Zero means no cursor yet, and showListError reloads news
     * only in that case.
     */
    private int id = 0;
    /**
     * One-based gather page number. Refresh resets it to 1, load-more increments it before the
     * request, and gatherError takes the increment back on failure.
     */
    private int page = 1;
    private ActivityUtils activityUtils;
    /**
     * Gather-mode rows backing gatherAdapter. Row clicks index it with position minus one to skip
     * the header.
     */
    private List<GatherNews> gatherNewsList = new ArrayList<>();
    /**
     * True only while the finger drags the list (SCROLL_STATE_TOUCH_SCROLL). onScroll acts on the
     * back-to-top button only while it is set.
     */
    private boolean scrollFlag = false;
    /**
     * First visible position seen by the previous drag step. onScroll compares against it to tell
     * downward from upward movement.
     */
    private int lastVisibleItemPosition = 0;
    private JsonGather mBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent; the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must happen here, because onActivityCreated immediately uses the bound
        // homeRefresh, homeSearchRl and homeLoadingMask.
        ButterKnife.bind(this, view);

        return view;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Sets up the receiver, header, refresh layout, presenter and adapters in this order, then
        // shows the loading mask and starts the presenter last, so every view callback finds its
        // collaborators ready.
        super.onActivityCreated(savedInstanceState);
        // Listens for the "login" broadcast so the message state is fetched again after sign-in.
        // The receiver is unregistered in onDestroy.
        intentFilter = new IntentFilter();
        myBraodcastReciver = new MyBraodcastReciver();
        intentFilter.addAction("login");
        getActivity().registerReceiver(myBraodcastReciver, intentFilter);

        // The header views are inflated apart from the fragment layout and looked up through
        // homeHeaderView, because ButterKnife only bound the fragment's own views.
        homeHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_header, null);
        homeBannerview = (SimpleBannerView) homeHeaderView.findViewById(R.id.home_bannerview);
        homeColumnGvp = (GridViewPager) homeHeaderView.findViewById(R.id.home_column_gvp);
        homePoints = (LinearLayout) homeHeaderView.findViewById(R.id.home_points);
        homeAdvertisementBanner = (SimpleBannerView) homeHeaderView.findViewById(R.id.home_advertisement_banner);
        // The life view is never added to any layout here. lifeImg is only resized in addHeader.
        lifeView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_life, null);
        lifeImg = (ImageView) lifeView.findViewById(R.id.home_life_icon);
        // 0.6 is the normal pull resistance. The banner and grid raise it to 1 while they are
        // being dragged sideways and set it back to 0.6 afterwards.
        homeRefresh.setResistance(0.6f);
        homeRefresh.setLoadMoreEnable(true);
        homeRefresh.setHeaderView(new HeaderView(getContext()));
        homeRefresh.setFooterView(new FooterView(getContext()));

        // Created before the adapters and listeners, but its start call comes last, after the
        // loading mask is shown.
        mPresenter = new HomePresenter(this, getContext());

        activityUtils = new ActivityUtils(this);
        homeAdapter = new HomeAdapter(getContext());
        gatherAdapter = new GatherAdapter(getContext());
        homeSearchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // Three flags, all false at start.
        haveMsg = new boolean[]{false, false, false};
        // The mask stays in loading state until a success or error callback calls showContent or
        // showState.
        homeLoadingMask.showLoading();
        mPresenter.start();

    }

    @Override
    public void checkNetWork() {
        // With a network the full home request runs. Without one, setHeader is asked to build the
        // screen instead.
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            mPresenter.homeHttpInvoke();
        } else {
            mPresenter.setHeader();
        }
    }

    @Override
    public void showSuccess() {
        // After a successful home request, the screen is assembled through the presenter's
        // setHeader.
        mPresenter.setHeader();
    }

    @Override
    public void showError() {
        // Cached home data under the Hawk key "home" lets the screen still render from the cache,
        // with a warning toast. Without a cache the mask shows a tap-to-retry state instead.
        if (Hawk.contains("home")) {
            activityUtils.showToast("服务器异常，数据更新失败！");
            mPresenter.setHeader();
        } else {
            homeLoadingMask.showState("出错啦，点击重新加载！");
        }
        // Both spinners are stopped because this error may follow either a pull-to-refresh or a
        // load-more.
        homeRefresh.refreshComplete();
        homeRefresh.loadMoreComplete();

    }

    @Override
    public void setTitleBar() {
        // Triggers the advertisement and message requests, then applies the configured app name
        // and the title bar color taken from CacheUitls.setAppColor.
        mPresenter.advHttpInvoke();
        mPresenter.getMessage();
        homeTitle.setText(MyConfig.appName);
        homeTitlebarRl.setBackgroundResource(CacheUitls.setAppColor(MyConfig.appColor));
        // Tapping the error state of the mask shows loading again and repeats only the home
        // request, not the full presenter start.
        homeLoadingMask.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeLoadingMask.showLoading();
                mPresenter.homeHttpInvoke();
            }
        });

        homeMessageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a valid token the message icon only shows a "no new messages" toast.
                // Otherwise it shows a not-logged-in toast and opens the login screen.
                if (CompareToken.isTokenValid(getActivity())) {
                    activityUtils.showToast("暂无任何新消息！");

                } else {
                    Toast.makeText(getContext(), "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        // Gather mode pages by number and fills gatherAdapter. The other branch pages by the last
        // news ID and fills homeAdapter. Only the handlers for the active mode are installed.
        if (MyConfig.isGather) {
            homeRefresh.setRefreshHandler(new RefreshHandler() {
                @Override
                public void onRefresh(QRefreshLayout refresh) {
                    if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                        // Refresh goes back to the first page, so showNews replaces gatherNewsList
                        // instead of appending to it.
                        page = 1;
                        // The header and dots are removed because the reload adds them again
                        // through addHeader and showSecMenus. Without this the list would show two
                        // headers and two rows of dots.
                        homeFragmentLv.removeHeaderView(homeHeaderView);
                        homePoints.removeAllViews();
                        mPresenter.start();
                    } else {
                        homeRefresh.refreshComplete();
                        mPresenter.setNetWork(getActivity());
                    }

                }

                @Override
                public void onLoadMore(QRefreshLayout refresh) {
                    if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                        // The page is incremented before the request. If the request fails,
                        // gatherError takes the increment back so the same page is asked for next
                        // time.
                        page++;
                        mPresenter.gatherNewsHttpInvoke(id, page);
                    } else {
                        homeRefresh.loadMoreComplete();
                        mPresenter.setNetWork(getActivity());
                    }

                }
            });
            homeFragmentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    bundle = new Bundle();
                    // Position 0 is the header view, so list position i maps to entry i - 1. For
                    // example, a tap on position 3 opens gatherNewsList[2].
                    GatherNews bean = gatherNewsList.get(i - 1);
                    if (StringUtils.isNotEmpty(bean.getType())) {
                        // Type codes: 1 carries a top-news item handled like a banner tap, 2 a
                        // news item, 3 and 4 do nothing, 5 an advertisement opened in
                        // LinkActivity, and any other value is only logged.
                        int type = Integer.parseInt(bean.getType());
                        if (type == 1) {
                                HomeBean.TopNews top = bean.getTop();
                                bannerSkip(top);
                        } else if (type == 2) {
                                NewsBean newsBean = bean.getNews();
                                newsSkip(newsBean);
                        } else if (type == 3 || type == 4) {
                            return;
                        } else if (type == 5) {
                            AdvertiseBean advBean = bean.getAdv();
                            intent = new Intent(getActivity(), LinkActivity.class);
                            bundle = new Bundle();
                            bundle.putSerializable("advertise", advBean);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else {
                            // Unknown gather types are logged under the raw type string and
                            // nothing opens.
                            Log.e("@@@类型出错", bean.getType());
                        }
                    }

                }
            });
        } else {
            homeRefresh.setRefreshHandler(new RefreshHandler() {
                @Override
                public void onRefresh(QRefreshLayout refresh) {
                    if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                        // The header and dots are removed before the reload so addHeader and
                        // showSecMenus do not add duplicates. Unlike the gather branch,
                        // removeAllViewsInLayout is used here.
                        homeFragmentLv.removeHeaderView(homeHeaderView);
                        homePoints.removeAllViewsInLayout();
                        mPresenter.start();
                    } else {
                        homeRefresh.refreshComplete();
                        mPresenter.setNetWork(getActivity());
                    }

                }

                @Override
                public void onLoadMore(QRefreshLayout refresh) {
                    if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                        // The ID of the last loaded item is the load-more cursor. showNews and
                        // loadmoreSuccess keep it in step with the tail of CacheUitls.morelist.
                        mPresenter.loadMore(CacheUitls.newsId);
                    } else {
                        homeRefresh.loadMoreComplete();
                        mPresenter.setNetWork(getActivity());
                    }

                }
            });
            homeFragmentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    bundle = new Bundle();
                    // The header occupies position 0, so the tapped row is the shared morelist
                    // entry at position minus one.
                    NewsBean bean = CacheUitls.morelist.get(i - 1);
                    if (StringUtils.isNotEmpty(bean.getType())) {
                        switch (bean.getType()) {
                            case "1":
                                // Setting MyConfig.CatalogId changes static state that other
                                // screens can read, before GeneralNewsActivity starts.
                                MyConfig.CatalogId = bean.getCatalogID();
                                intent = new Intent(getActivity(), GeneralNewsActivity.class);
                                bundle.putString("general", bean.getID());
                                break;
                            case "2":
                                intent = new Intent(getActivity(), NewsPhotoActivity.class);
                                bundle.putString("picture", bean.getID());
                                bundle.putString("catalogId", bean.getCatalogID());
                                break;
                            case "3":
                                intent = new Intent(getActivity(), OtherLiveActivity.class);
                                bundle.putSerializable("otherlive", bean);
                                break;
                            case "4":
                                intent = new Intent(getActivity(), LinkActivity.class);
                                bundle.putString("adv", bean.getRedirectURL());
                                bundle.putString("title", bean.getTitle());
                                bundle.putString("id", bean.getID());
                                break;
                            case "5":
                                intent = new Intent(getActivity(), VideoNewsActivity.class);
                                MyConfig.CatalogId = bean.getCatalogID();
                                bundle.putString("video", bean.getID());
                                break;
                            case "8":
                                intent = new Intent(getActivity(), RoomActivity.class);
                                // The room ID must be present and parse as an int. An empty ID
                                // shows a closed-room toast and returns before any activity
                                // starts.
                                if (StringUtils.isNotEmpty(bean.getRoomId())) {
                                    bundle.putInt("roomId", Integer.parseInt(bean.getRoomId()));
                                } else {
                                    showToast("该直播间可能已经关闭！");
                                    return;
                                }
                                break;
                            case "101":
                                intent = new Intent(getActivity(), CatchNewsActivity.class);
                                bundle.putString("catchId", bean.getID());
                                break;
                            default:
                                // Unlisted types such as "102" fall through to here and open
                                // nothing from this list. newsSkip does handle "102" for gather
                                // rows.
                                return;
                        }
                        // Reached only by the cases that set both intent and bundle. The early
                        // returns skip it.
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }


        // Scrolls back to the first row and hides the button right away, without waiting for the
        // scroll listener.
        homeToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setListViewPos(0);
                homeToTop.setVisibility(View.GONE);
            }
        });
        homeFragmentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // When scrolling stops, the button is shown if the list has scrolled past its
                    // first screen and hidden whenever row 0 is visible again.
                    case SCROLL_STATE_IDLE:// 空闲状态：当界面不再滚动的时候，还是会执行SCROLL_STATE_IDLE这个状态
                        scrollFlag = false;
                        View mView = null;// 定义获取当前可视View
                        try {
                            // getChildAt takes an index among the visible child views, while
                            // getLastVisiblePosition returns an adapter position. For example,
                            // with 8 children on screen and last visible position 20,
                            // getChildAt(20) is null, which means the list has scrolled past its
                            // first screen.
                            mView = homeFragmentLv.getChildAt(0);
                            if (mView != null) {// 获取最后一个可视View
                                lastNum = homeFragmentLv.getLastVisiblePosition();
                                View lastView = homeFragmentLv
                                        .getChildAt(lastNum);
                                // A null child at that index means the visible window has moved
                                // past the start of the list, so the back-to-top button appears.
                                if (lastView == null) {// 最后一个可视View是否为空
                                    homeToTop.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // No first child is available, so the lastNum value from an
                                // earlier idle event is used for the same test.
                                View lastView = homeFragmentLv
                                        .getChildAt(lastNum);
                                if (lastView == null) {
                                    homeToTop.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            homeToTop.setVisibility(View.GONE);
                        }
                        // This check runs after all of the above and wins: when the first row is
                        // visible, the button is hidden whatever was decided earlier.
                        if (homeFragmentLv.getFirstVisiblePosition() == 0) {
                            homeToTop.setVisibility(View.GONE);
                        }

                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:// 触摸后滚动
                        // Only finger-driven scrolling sets the flag. Flinging and idle clear it,
                        // so onScroll stops toggling the button.
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_FLING:// 滑屏：当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时，会执行FLING这个状态
                        scrollFlag = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // While dragging, and once the list's visible bottom from ActivityUtils reaches
                // the screen height, the button toggles by direction. A growing first visible
                // position (moving down the list) shows it and a shrinking one hides it.
                if (scrollFlag) {
                    int visibleBottomHeight = ActivityUtils.getScreenViewBottomHeight(homeFragmentLv);
                    if (visibleBottomHeight >= activityUtils.getScreenHeight()) {
                        // Example: the previous first position was 4 and is now 6, so the button
                        // shows and 6 is stored. A repeat of 6 returns early without storing.
                        if (firstVisibleItem > lastVisibleItemPosition) {
                            homeToTop.setVisibility(View.VISIBLE);
                        } else if (firstVisibleItem < lastVisibleItemPosition) {
                            homeToTop.setVisibility(View.GONE);
                        } else {
                            return;
                        }
                        lastVisibleItemPosition = firstVisibleItem;

                    }
                }

            }
        });

    }

    @Override
    public void showListSuccess() {
        // The refresh spinner stops and the presenter fills the news list from the newly stored
        // data.
        homeRefresh.refreshComplete();
        mPresenter.setNews();
        homeLoadingMask.showContent();
    }

    @Override
    public void showListError() {
        // Cached news is reloaded only when no gather cursor has been set yet (id still 0). The
        // toast and showContent happen in either case.
        if (id == 0) {
            mPresenter.setNews();
        }
        homeRefresh.refreshComplete();
        homeLoadingMask.showContent();
        activityUtils.showToast("数据获取失败，请重新尝试！");

    }

    @Override
    public void gatherError(String msg) {
        // A failed load-more moves back one page. For example, a failure while asking for page 3
        // resets page to 2, so the next load-more asks for 3 again. A failure on page 1 falls back
        // to the presenter's setNews.
        if (page > 1) {
            page--;
        } else {
            mPresenter.setNews();
        }
        homeRefresh.refreshComplete();
        homeRefresh.loadMoreComplete();
        homeLoadingMask.showContent();
        activityUtils.showToast(msg);
    }

    @Override
    public void gatherSuccess(JsonGather bean) {
        // Both spinners are stopped because this success answers either a refresh or a load-more
        // before the rows are merged in showNews.
        homeRefresh.refreshComplete();
        homeRefresh.loadMoreComplete();
        showNews(bean);
        homeLoadingMask.showContent();
    }

    @Override
    public void showBanner(final List<HomeBean.TopNews> topNewsList) {
        // The banner is shown and told its nested parent is the refresh layout.
        homeBannerview.setVisibility(View.VISIBLE);
        homeBannerview.setNestParent(homeRefresh);
        List<String> titleNames = new ArrayList<>();
        // Builds a title array that runs parallel to topNewsList, so title i belongs to page i in
        // the indicator.
        for (int i = 0; i < topNewsList.size(); i++) {
            titleNames.add(topNewsList.get(i).getArticleTitle());
        }
        String[] titleStrings = new String[titleNames.size()];
        titleNames.toArray(titleStrings);

        // With one headline the banner shows that title as a text banner and looping is turned
        // off.
        if (topNewsList.size() == 1) {
            homeBannerview.setTextBanner(titleStrings[0]);
            homeBannerview.setCanLoop(false);
        }
        // Each page gets a fresh BannerImageHolderView, which loads that headline's image.
        // Auto-turning starts at the 3000 interval, and the two drawables act as the unfocused and
        // focused indicator dots.
        homeBannerview.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolderView();
            }
        }, topNewsList)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.home_column_point_unfocused,
                        R.drawable.home_column_point_focused}, titleStrings)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // The click position indexes the same topNewsList the pages were built from. bannerSkip
        // then picks the target activity.
        homeBannerview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeBean.TopNews bean = topNewsList.get(position);
                bannerSkip(bean);

            }
        });


        homeBannerview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the banner is dragged, pull resistance rises to 1. Any other scroll state
                // sets the normal 0.6 again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {

                    homeRefresh.setResistance(1);
                } else {

                    homeRefresh.setResistance(0.6f);
                }
            }
        });
        // Refresh is disabled while a finger moves across the banner so a sideways swipe is not
        // treated as a pull, and it is enabled again on lift or cancel.
        homeBannerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        homeRefresh.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        homeRefresh.setEnabled(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the banner still receives it and
                // can page.
                return false;
            }
        });
    }

    @Override
    public void hideBanner() {
        homeBannerview.setVisibility(View.GONE);
    }

    @Override
    public void showSecMenus(List<HomeBean.SecMenus> secMenusList) {

        // Shows the grid and keeps the menu list so the click handler can read it later.
        homeColumnGvp.setVisibility(View.VISIBLE);
        homeColumnGvp.setNestParent(homeRefresh);
        mSecMenusList = secMenusList;
        homeColumnGvp.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter(mSecMenusList,
                rows, columns) {
            @Override
            public BaseAdapter getGridViewAdapter(List currentList, int pageIndex) {
                return new MyGridViewAdapter(getContext(), currentList);
            }

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id, int pageIndex) {
                // Converts a cell on a page into a list index. Since each page holds `columns`
                // items (rows is 1), page 1 cell 2 maps to 5 * 1 + 2 = 7.
                int mPosition = columns * pageIndex + position;


                int typeId = mSecMenusList.get(mPosition).getTypeId();
                int styleId = mSecMenusList.get(mPosition).getStyleId();
                int menuId = mSecMenusList.get(mPosition).getSecondId();


                // The menu typeId picks the screen to open. Type 1 splits further on styleId:
                // style 1 opens InfomationActivity with the menu ID, any other style opens
                // ProgramActivity with the ID as a string. IDs outside 1–9 open nothing.
                switch (typeId) {
                    case 1:
                        if (styleId == 1) {
                            bundle = new Bundle();
                            intent = new Intent(getActivity(), InfomationActivity.class);
                            int secId = mSecMenusList.get(mPosition).getSecondId();
                            bundle.putInt("menuType", 1);
                            bundle.putString("title", mSecMenusList.get(mPosition).getMenuName());
                            bundle.putInt("menuId", secId);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), ProgramActivity.class);
                            bundle = new Bundle();
                            bundle.putString("title", mSecMenusList.get(mPosition).getMenuName());
                            bundle.putString("program", menuId + "");
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                        break;
                    // Type 2 opens the campaign list with no extras.
                    case 2:
                        intent = new Intent(getActivity(), CampaignActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), LivesListActivity.class);
                        bundle = new Bundle();
                        bundle.putString("title", mSecMenusList.get(mPosition).getMenuName());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), LinkActivity.class);
                        bundle = new Bundle();
                        // The whole menu entry is passed to LinkActivity under "link" through a
                        // Serializable cast.
                        bundle.putSerializable("link", (Serializable) mSecMenusList.get(mPosition));
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getActivity(), EBusinessActivity.class);
                        bundle = new Bundle();
                        bundle.putString("title", mSecMenusList.get(mPosition).getMenuName());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(getActivity(), NewsListActivity.class);
                        bundle = new Bundle();
                        // Type 6 passes the whole menu entry under "home" to NewsListActivity.
                        bundle.putSerializable("home", (Serializable) mSecMenusList.get(mPosition));
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(getActivity(), EBusinessActivity.class);
                        bundle = new Bundle();
                        bundle.putString("title", mSecMenusList.get(mPosition).getMenuName());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(getActivity(), SmallVideoActivity.class);
                        bundle = new Bundle();
                        bundle.putString("title", mSecMenusList.get(mPosition).getMenuName());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    // The town list gets the menu name under "town" and the menu's styleId under
                    // "style".
                    case 9:
                        intent = new Intent(getActivity(), TownListActivity.class);
                        bundle = new Bundle();
                        bundle.putString("town", mSecMenusList.get(mPosition).getMenuName());
                        bundle.putInt("style", mSecMenusList.get(mPosition).getStyleId());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });
        try {
            // One dot per grid page. With fewer than two pages the dot row is hidden and no dots
            // are made. Any exception here is only printed.
            imgs = new ImageView[homeColumnGvp.getPageCount()];
            if (imgs.length < 2) {
                homePoints.setVisibility(View.GONE);
            } else {
                // The first dot starts as focused to match the pager's initial page. setIndicator
                // updates the dots on each later page change.
                for (int i = 0; i < homeColumnGvp.getPageCount(); i++) {
                    imgs[i] = new ImageView(getActivity());
                    if (i == 0) {
                        imgs[i].setImageResource(R.drawable.home_column_point_focused);
                    } else {
                        imgs[i].setImageResource(R.drawable.home_column_point_unfocused);
                    }
                    imgs[i].setPadding(15, 0, 15, 0);
                    homePoints.addView(imgs[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page selection moves the focused dot. Dragging the grid raises pull resistance to 1, and
        // any other state sets 0.6 again.
        homeColumnGvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    homeRefresh.setResistance(1);
                } else {
                    homeRefresh.setResistance(0.6f);
                }
            }
        });

        // Same touch handling as the headline banner: refresh is off during a move and back on at
        // lift or cancel, and the event is left unconsumed.
        homeColumnGvp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        homeRefresh.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        homeRefresh.setEnabled(true);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void hideSecMenus() {
        homeColumnGvp.setVisibility(View.GONE);
    }

    @Override
    public void showAdvs(List<AdvHomeBean> advsList) {
        // Flattens the advertisements of every AdvHomeBean group into one page list. For example,
        // groups of 2 and 1 give 3 pages, which loop. A single page does not loop.
        final List<AdvertiseBean> mList = new ArrayList<AdvertiseBean>();
        for (int i = 0; i < advsList.size(); i++) {
            mList.addAll(advsList.get(i).getAdvertise());
        }
        if (mList.size() == 1) {
            homeAdvertisementBanner.setCanLoop(false);
        } else {
            homeAdvertisementBanner.setCanLoop(true);
        }
        homeAdvertisementBanner.setVisibility(View.VISIBLE);
        // Pages auto-turn at the 4000 interval with no indicator dots, touch scrolling off, no
        // banner text, and a fade transformer.
        homeAdvertisementBanner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdvsImageHolderView();
            }
        }, mList)
                .startTurning(4000)
                .setPointViewVisible(false)
                .canTouchScroll(false)
                .setPageTransformer(new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {

                        // Pages between -1 and 1 are shifted against the slide by -pageWidth *
                        // position, so they stay in place and cross-fade. Alpha is 1 - |position|;
                        // for example, at position 0.25 the alpha is 0.75 and the shift is a
                        // quarter page width to the left.
                        int pageWidth = page.getWidth();
                        if (position < -1) {
                            page.setAlpha(MIN_ALPHA);
                        } else if (position <= 1) {
                            // [-1, 1]
                            if (position < 0) {
                                page.setTranslationX(-pageWidth * position);
                            } else {
                                page.setTranslationX(pageWidth);
                                page.setTranslationX(-pageWidth * position);
                            }
                            float alphaFactor =
                                    Math.max(MIN_ALPHA, 1 - Math.abs(position));
                            page.setAlpha(alphaFactor);
                        } else {
                            // (1, +Infinity]
                            page.setAlpha(MIN_ALPHA);
                        }

                    }
                })
                .hideBannerText(true);
        // The click position indexes the flattened mList the pages were built from. The selected
        // advertisement goes to LinkActivity under "advertise".
        homeAdvertisementBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                intent = new Intent(getActivity(), LinkActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("advertise", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void hideAdvs() {
        homeAdvertisementBanner.setVisibility(View.GONE);
    }

    @Override
    public void showNews(JsonGather bean) {
        // Stores the gather response and merges its rows. Page 1 replaces the list with the new
        // rows, and a later page appends them, so a refresh must set page to 1 first.
        mBean = bean;
        homeLoadingMask.showContent();
        // An empty response changes nothing, so the current rows, id and page stay as they were.
        if (bean.getData().size() != 0) {
            List<GatherNews> beanlist = (List) bean.getData();
            if (beanlist.size() == 0) {
                id = 0;
            } else {
                getGatherId(beanlist);
            }
            // On page 1, gatherNewsList becomes the response's own list object, and later pages
            // append to that same object.
            if (page == 1) {
                gatherNewsList = beanlist;
            } else {
                gatherNewsList.addAll(beanlist);
            }
            gatherAdapter.setList(gatherNewsList);
            gatherAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void showNews() {
        homeLoadingMask.showContent();
        // Reads the news JSON cached under "news", parses it with Gson, and makes it the shared
        // morelist. The last item's ID becomes the load-more cursor, or 0 for an empty list.
        if (Hawk.contains("news")) {
            Gson gson = new Gson();
            JsonNews jsonNews = gson.fromJson(HawkCacheUtil.getInstance().getCache("news"), JsonNews.class);
            CacheUitls.morelist = jsonNews.getData();
            if (CacheUitls.morelist.size() == 0) {
                CacheUitls.newsId = 0;
            } else {
                // The cursor is the ID of the final entry. For example, with IDs ending "…, 812,
                // 809", newsId becomes 809.
                CacheUitls.newsId = Integer.parseInt(CacheUitls.morelist.get(CacheUitls.morelist.size() - 1).getID());
            }
            homeAdapter.setList(CacheUitls.morelist);
            homeAdapter.notifyDataSetChanged();


        } else {
            activityUtils.showToast("数据获取失败，请尝试手动刷新！");
        }
    }

    @Override
    public void showToast(String msg) {
        activityUtils.showToast(msg);
    }

    @Override
    public void showErrorNews() {
        homeLoadingMask.showContent();
        activityUtils.showToast("数据出错,请尝试手动刷新！");

    }

    @Override
    public void addHeader() {
        // Adds the shared header and then attaches the adapter for the active feed mode.
        homeFragmentLv.addHeaderView(homeHeaderView);
        if (MyConfig.isGather) {
            homeFragmentLv.setAdapter(gatherAdapter);
        } else {
            homeFragmentLv.setAdapter(homeAdapter);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lifeImg.getLayoutParams();
        // Scales lifeImg's height to 40/71 of its measured width, with integer division first. For
        // example, a width of 710 gives 710 / 71 = 10 and a height of 400, while 700 gives 9 and
        // 360. A width below 71, including an unmeasured 0, gives height 0.
        params.height = 40 * (lifeImg.getMeasuredWidth() / 71);
        lifeImg.setLayoutParams(params);
    }


    @Override
    public void loadmoreSuccess(List<NewsBean> list) {
        homeRefresh.loadMoreComplete();
        // A null or empty page only stops the load-more spinner.
        if (list != null) {
            if (list.size() > 0) {
                // The cursor moves to the last ID of the appended page only when addAll reports a
                // change. Otherwise an "all data loaded" toast shows.
                if (CacheUitls.morelist.addAll(list)) {
                    CacheUitls.newsId = Integer.parseInt(list.get(list.size() - 1).getID());
                    homeAdapter.setList(CacheUitls.morelist);
                    homeAdapter.notifyDataSetChanged();
                } else {
                    activityUtils.showToast("已经是全部数据了！");
                }
            }
        }
    }

    @Override
    public void loadmoreError() {
        homeRefresh.loadMoreComplete();
        activityUtils.showToast("数据获取失败，请重新试试看！");
    }

    @Override
    public void setNetWork() {
        // Asks whether to open the system settings. "Yes" closes the dialog and starts
        // Settings.ACTION_SETTINGS, and "No" only closes it.
        MyDialog.builder builder1 = new MyDialog.builder(getActivity());
        builder1.setTitle("提示").setMessage("是否去设置网络？");
        builder1.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        builder1.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder1.create().show();
    }

    @Override
    public void EmptyCache() {
        // Shown when there is no network and no offline data to render.
        homeLoadingMask.showState("离线数据为空！设置网络后重新加载！");
    }


    /**
     * Creates one full-size ImageView per page in createView and fills it in UpdateUI, so
     * createView must run first for that holder.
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
            // Loads through the application context with a fallback drawable when the image fails.
            Glide.with(context.getApplicationContext())
                    .load(data.getArticleImg())
                    .error(R.drawable.adv_big_no_image)
                    .into(imageView);
        }
    }


    /**
     * Same holder pattern for advertisement pages. Any exception from the Glide call is caught and
     * logged, with "无" when the exception has no message.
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
            try {
                Glide.with(context.getApplicationContext())
                        .load(data.getImageUrl())
                        .error(R.drawable.adv_group_no_img)
                        .into(imageView);
            } catch (Exception e) {
                Log.e("@@@@@@@不能再子线程中使用Glide", e.getMessage() == null ? "无" : e.getMessage());
            }

        }
    }

    /**
     * Marks only the dot at the selected page index as focused. It expects imgs to have been sized
     * by showSecMenus before any page change.
     */
    private void setIndicator(int selectItems) {
        for (int i = 0; i < imgs.length; i++) {
            if (i == selectItems) {
                imgs[i].setImageResource(R.drawable.home_column_point_focused);
            } else {
                imgs[i].setImageResource(R.drawable.home_column_point_unfocused);
            }
        }

    }

    @Override
    public void showMessage(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {

    }

    /**
     * Reacts only to the "login" action, which it registers for, by asking the presenter for
     * messages again.
     */
    class MyBraodcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("login")) {
                mPresenter.getMessage();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated. It runs after super.onDestroy and still
        // reaches the receiver through getActivity().
        getActivity().unregisterReceiver(myBraodcastReciver);
    }

    /**
     * Walks backward from the last entry down to index 1 and stores the ID of the first type "2"
     * row it meets in `id`. If no row matches, `id` keeps its earlier value.
     */
    private void getGatherId(List<GatherNews> beanList) {

        // For example, types ["2","1","2","3"] hit index 2 first, so id becomes that row's news
        // ID.
        for (int i = beanList.size() - 1; i > 0; i--) {
            if (beanList.get(i).getType().equals("2")) {
                id = Integer.parseInt(beanList.get(i).getNews().getID());
                break;
            }
        }
    }


    /**
     * Maps a headline's type code to a detail activity and its extras. An empty type, an unlisted
     * code, or a live room without an ID opens nothing.
     */
    private void bannerSkip(HomeBean.TopNews bean) {
        String status = bean.getType();
        bundle = new Bundle();

        if (StringUtils.isNotEmpty(status)) {
            switch (status) {
                // Type "0" is a campaign. An empty activity ID opens the campaign list, activity
                // type "1" opens the vote screen, and any other activity type opens the offline
                // screen with the headline image added.
                case "0":
                    // 活动
                    HomeBean.TopNews.ActivityJson activityJson = bean.getActivityJson();
                    if (StringUtils.isEmpty(activityJson.getID())) {
                        intent = new Intent(getActivity(), CampaignActivity.class);
                    } else {
                        // ActivityJson不为空
                        if (activityJson.getType().equals("1")) {
                            intent = new Intent(getActivity(), VoteCampaignActivity.class);
                            bundle.putString("person", activityJson.JoinNumber);
                            bundle.putSerializable("votejson", activityJson);


                        } else {
                            intent = new Intent(getActivity(), OffLineCampaignActivity.class);
                            bundle.putSerializable("offlinejson", activityJson);
                            bundle.putString("person", activityJson.JoinNumber);
                            bundle.putString("headimage", bean.getArticleImg());
                        }
                    }

                    break;
                case "1":
                    //普通新闻
                    intent = new Intent(getActivity(), GeneralNewsActivity.class);
                    bundle.putString("general", bean.getArticleID());
                    break;
                case "2":
                    //图片新闻
                    intent = new Intent(getActivity(), NewsPhotoActivity.class);
                    bundle.putString("picture", bean.getArticleID());
                    bundle.putString("catalogId", bean.getCatalogID());
                    break;
                case "3":
                    //其他直播
                    intent = new Intent(getActivity(), OtherLiveActivity.class);
                    bundle.putSerializable("tOtherlive", bean);
                    break;
                case "4":
                    //链接新闻
                    intent = new Intent(getActivity(), LinkActivity.class);
                    bundle.putString("title", bean.getArticleTitle());
                    bundle.putString("adv", bean.getArticleURL());
                    bundle.putString("id", bean.getArticleID());
                    break;

                case "5":
                    //视频
                    intent = new Intent(getActivity(), VideoNewsActivity.class);
                    bundle.putString("video", bean.getArticleID());
                    break;
                case "7":
                    //自定义新闻
                    intent = new Intent(getActivity(), LinkActivity.class);
                    bundle.putString("title", bean.getArticleTitle());
                    bundle.putString("adv", bean.getArticleURL());
                    break;
                case "8":
                    //多直播
                    intent = new Intent(getActivity(), RoomActivity.class);
                    // The room ID must be present before it is parsed to an int. Otherwise a
                    // closed-room toast shows and the method returns before starting anything.
                    if (StringUtils.isNotEmpty(bean.getRoomId())) {
                        bundle.putInt("roomId", Integer.parseInt(bean.getRoomId()));
                    } else {
                        showToast("该直播间可能已经关闭！");
                        return;
                    }
                    break;
                case "101":
                    //抓拍
                    intent = new Intent(getActivity(), CatchNewsActivity.class);
                    bundle.putString("catchId", bean.getArticleID());
                    break;
                case "102":
                    // 小视频
                    intent = new Intent(getActivity(), SmallVideoDetailActivity.class);
                    bundle.putString("smallvideo", bean.getArticleURL());
                    bundle.putString("smalltitle", bean.getArticleTitle());
                    bundle.putString("smallid", bean.getArticleID());
                    bundle.putString("smalllogo", bean.getArticleImg());
                    break;
                // Unknown codes, such as "6", return here without navigation.
                default:
                    return;
            }
            // Reached only after a case has set both intent and bundle.
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Maps a news item's type code to a detail activity, as the plain-feed row click does. Here
     * "4" carries no ID extra and "102" opens the small-video detail with link, title, ID and
     * logo.
     */
    private void newsSkip(NewsBean bean) {
        bundle = new Bundle();
        if (StringUtils.isNotEmpty(bean.getType())) {
            switch (bean.getType()) {
                case "1":
                    MyConfig.CatalogId = bean.getCatalogID();
                    intent = new Intent(getActivity(), GeneralNewsActivity.class);
                    bundle.putString("general", bean.getID());
                    break;
                case "2":
                    intent = new Intent(getActivity(), NewsPhotoActivity.class);
                    bundle.putString("picture", bean.getID());
                    bundle.putString("catalogId", bean.getCatalogID());
                    break;
                case "3":
                    intent = new Intent(getActivity(), OtherLiveActivity.class);
                    bundle.putSerializable("otherlive", bean);
                    break;
                case "4":
                    intent = new Intent(getActivity(), LinkActivity.class);
                    bundle.putString("adv", bean.getRedirectURL());
                    bundle.putString("title", bean.getTitle());
                    break;
                case "5":
                    intent = new Intent(getActivity(), VideoNewsActivity.class);
                    MyConfig.CatalogId = bean.getCatalogID();
                    bundle.putString("video", bean.getID());
                    break;
                case "8":
                    intent = new Intent(getActivity(), RoomActivity.class);
                    if (StringUtils.isNotEmpty(bean.getRoomId())) {
                        bundle.putInt("roomId", Integer.parseInt(bean.getRoomId()));
                    } else {
                        showToast("该直播间可能已经关闭！");
                        return;
                    }
                    break;
                case "101":
                    intent = new Intent(getActivity(), CatchNewsActivity.class);
                    bundle.putString("catchId", bean.getID());
                    break;
                // Small-video detail gets the item's link, title, ID and logo under the "small"
                // keys.
                case "102":
                    // 小视频
                    intent = new Intent(getActivity(), SmallVideoDetailActivity.class);
                    bundle.putString("smallvideo", bean.getLink());
                    bundle.putString("smalltitle", bean.getTitle());
                    bundle.putString("smallid", bean.getID());
                    bundle.putString("smalllogo", bean.getLogo());
                    break;
                // Unlisted codes and empty types fall out here without starting anything.
                default:
                    return;
            }

            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    private void setListViewPos(int pos) {
        // Smooth scrolling is used from API level 8 (FROYO) upward. Older releases jump directly
        // with setSelection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            homeFragmentLv.smoothScrollToPosition(pos);
        } else {
            homeFragmentLv.setSelection(pos);
        }
    }
}
