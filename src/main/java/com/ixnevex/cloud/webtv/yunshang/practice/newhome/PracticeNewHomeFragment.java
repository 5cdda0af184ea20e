/*
 * Shows a volunteer-practice home screen with a title bar, four statistics, a cover image, a grid
 * menu and a two-tab pager of news and activities. Loading is lazy: onCreateView inflates and
 * binds the layout once, and startLoading runs only after the view exists and the fragment is
 * visible to the user. startLoading then asks HomePresenter for the home data, the volunteer check
 * and the menu. Results come back through the HomeView methods showHomeData, showNavigation,
 * updateVolunteerStatus and showError, which fill the views and store volId and volunteerStatus.
 * Menu and button clicks read those two fields to pick a Router route, and EventBus events re-run
 * the volunteer check after a login or a refresh.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.contract.HomeView;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act.PracticeHomeActFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news.PracticeHomeNewsFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.CatalogEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.FinishEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.PracticeListEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.RefreshEvent2;
import com.ixnevex.cloud.webtv.yunshang.view.PersonalViewPager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter built in onCreateView reports back to this class through HomeView. newInstance
 * sets instId, titleName and hideTitle through setters rather than an arguments Bundle, so these
 * values live only in the instance fields.
 */
public class PracticeNewHomeFragment extends BaseFragment implements HomeView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.team_num)
    TextView teamNum;
    @BindView(R.id.act_num)
    TextView actNum;
    @BindView(R.id.vol_num)
    TextView volNum;
    @BindView(R.id.time_num)
    TextView timeNum;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    PersonalViewPager viewPager;
    @BindView(R.id.count_layout)
    LinearLayout countLayout;
    @BindView(R.id.navigation_rv)
    RecyclerView navigationRv;
    @BindView(R.id.navigation_layout)
    CardView navigationLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView over menuList. It stays null until startLoading has run, so initListener
     * must follow initView.
     */
    private CommonAdapter navigationAdapter;
    /**
     * Volunteer state codes set by updateVolunteerStatus: 0 not a volunteer, 1 PASS, 2 NOT_VERIFY,
     * 3 NOT_PASS, 4 DEL. The click handlers compare against 1 and 2 to allow or block routes.
     */
    private int volunteerStatus = 0;
    /**
     * 志愿者id
     */
    private String volId = "0";
    /**
     * The same list object is handed to the adapter in initView. showNavigation clears and refills
     * it and never replaces it, so the adapter always sees the current items.
     */
    private List<PracticeHomeMenuBean> menuList = new ArrayList<>();
    private String titleName;
    private boolean hideTitle;
    private String instId;
    /**
     * Null until onCreateView first runs. setUserVisibleHint checks viewCreated before touching
     * it, because the visibility hint can arrive before the view is created.
     */
    private HomePresenter presenter;
    /**
     * Read from the app config in initView and again on LoginEvent or RefreshEvent2, so it follows
     * the latest login.
     */
    private String userName;
    public List<Integer> ids = new ArrayList<>();
    /**
     * Cached so that a later onCreateView returns the same view. Binding, presenter creation and
     * loading then happen only once per fragment instance.
     */
    private View rootView;
    private boolean refreshing = false;

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates with a null parent (hence the lint suppression), binds
        // views and creates the presenter. viewCreated is set before loadIfVisible, so loading can
        // start here if the fragment is already visible.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_home_new, null);
            ButterKnife.bind(this, rootView);
            presenter = new HomePresenter(this);
            viewCreated = true;
            loadIfVisible();
        }
        return rootView;
    }

    /**
     * Sets the three fields before the view exists. initView later reads hideTitle and titleName,
     * and every request and route uses instId.
     */
    public static PracticeNewHomeFragment newInstance(String instId, String titleName, boolean hideTitle) {
        PracticeNewHomeFragment fragment = new PracticeNewHomeFragment();
        fragment.setInstId(instId);
        fragment.setTitleName(titleName);
        fragment.setHideTitle(hideTitle);
        return fragment;
    }

    /**
     * viewCreated becomes true after binding in onCreateView. dataLoaded becomes true when
     * startLoading runs, so the initial load happens at most once.
     */
    private boolean viewCreated, dataLoaded;

    /**
     * Needs all three conditions: visible to the user, view bound, and not yet loaded. It is
     * called from both onCreateView and setUserVisibleHint, so whichever of the two comes last
     * starts the load.
     */
    public void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            startLoading();
        }
    }

    private void startLoading() {
        // Flagged before initView so that a second loadIfVisible call cannot register EventBus or
        // attach the listeners twice.
        dataLoaded = true;
        initView();
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible again, the volunteer state is fetched anew. On the
        // first visible call after the view exists, checkVolunteer runs twice: once inside
        // initView through loadIfVisible, and once here.
        if (isVisibleToUser) {
            loadIfVisible();
            if (viewCreated) {
                presenter.checkVolunteer(userName);
            }
        }
    }

    /**
     * Runs once through startLoading. It shows the loading mask, sets up pull-to-refresh with
     * load-more turned off, registers for events, reads userName, applies the title settings,
     * builds the 5-column menu grid, and then fires the three presenter requests.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //EventBus初始化
        EventBusHelper.getInstance().register(this);
        // The config value is cast to String, so userName is null until a user name has been
        // stored there.
        userName = (String) AppContext.getInstance().getConfigValue("userName");
        if (hideTitle) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
        title.setText(titleName);
        // Five columns, so a menu of 12 items lays out as rows of 5, 5 and 2.
        navigationRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        navigationRv.setAdapter(navigationAdapter = new CommonAdapter<PracticeHomeMenuBean>(getContext(), R.layout.item_practice_navigation, menuList) {
            @Override
            protected void convert(ViewHolder holder, PracticeHomeMenuBean bean, int position) {
                holder.setText(R.id.title, bean.getMenuName());
                ImageView imageView = holder.getView(R.id.cover);
                // Each cell loads its menu image from getMenuImg. The default cover is used while
                // the image loads and when loading fails.
                Glide.with(getContext()).load(bean.getMenuImg()).apply(new RequestOptions()
                        .error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(imageView);
            }
        });
        presenter.loadHomeData(instId, userName);
        presenter.checkVolunteer(userName);
        presenter.loadMenu();
    }

    private void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // The reload button text shows a loading state until showHomeData or showError
                // restores the retry text. A reload asks again for home data and the menu but not
                // for the volunteer state.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadHomeData(instId, userName);
                presenter.loadMenu();
            }
        });
        // Setting refreshing makes showHomeData post events to the existing child pages instead of
        // building new ones. It is never cleared, so once a pull-to-refresh has happened, every
        // later home load takes the event path as soon as the pages exist.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                presenter.loadHomeData(instId, userName);
                presenter.checkVolunteer(userName);
                presenter.loadMenu();
            }
        });
        navigationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Chooses the action by the menu item's typeId, which comes from the server data
                // and not from the position. Unknown types fall through to default and do nothing.
                switch (menuList.get(position).getTypeId()) {
                    case 1://成为志愿者
                        // Checks login first. Type 1 then refuses users who are already volunteers
                        // (1) or pending review (2); every other status, including 0, 3 and 4,
                        // opens the sign-up page with an empty id.
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    if (volunteerStatus == 1) {
                                        Toasty.normal(getContext(), "您已经是志愿者！").show();
                                    } else if (volunteerStatus == 2) {
                                        Toasty.normal(getContext(), "您志愿者资格审核中！").show();
                                    } else {
                                        Router.build("practice_volunteer_sign").with("isVolunteer", true).with("id", "").with("instId", instId).go(PracticeNewHomeFragment.this);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    LoginNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 2://志愿者
                        // isVolunteer is true for passed and for pending users alike. For this
                        // page, status 2 counts the same as 1.
                        Router.build("practice_volunteer").with("id", instId).with("isVolunteer", volunteerStatus == 1 || volunteerStatus == 2 ? true : false).with("title", menuList.get(position).getMenuName()).go(PracticeNewHomeFragment.this);
                        break;
                    case 3://志愿团队
                        // Only a passed volunteer (status 1) sends its own volId. Every other
                        // status sends "0", even when updateVolunteerStatus has stored a real id,
                        // for example for status 3.
                        if (volunteerStatus == 1) {
                            Router.build("practice_team_list").with("volId", volId).with("status", volunteerStatus).with("instId", instId).go(PracticeNewHomeFragment.this);
                        } else {
                            Router.build("practice_team_list").with("volId", "0").with("status", volunteerStatus).with("instId", instId).go(PracticeNewHomeFragment.this);
                        }
                        break;
                    case 4://预约下单
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    if (volunteerStatus == 1) {
                                        // After login, only status 1 passes volId to the order
                                        // page; all other statuses order with id "0".
                                        Router.build("practice_order").with("id", volId).with("instId", instId).with("userName", userName).go(PracticeNewHomeFragment.this);
                                    } else {
                                        Router.build("practice_order").with("id", "0").with("instId", instId).with("userName", userName).go(PracticeNewHomeFragment.this);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    LoginNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 5://扫码签到
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    // QR sign-in is open only to status 1. Status 2 gets a toast
                                    // saying the application is under review, and every other
                                    // status gets a toast asking the user to become a volunteer
                                    // first.
                                    if (volunteerStatus == 1) {
                                        Router.build("practice_qr_code").with("volId", volId).with("isHome", true).go(PracticeNewHomeFragment.this);
                                    } else if (volunteerStatus == 2) {
                                        showToast("志愿者资格审核中！", 4);
                                    } else {
                                        showToast("请先成为志愿者！", 4);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    LoginNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 6:
                        // Types 6, 7 and 14 all open the "adv" route with the item's own name and
                        // url.
                        Router.build("adv").with("title", menuList.get(position).getMenuName()).with("url", menuList.get(position).getUrl()).go(PracticeNewHomeFragment.this);
                        break;
                    case 7:
                        Router.build("adv").with("title", menuList.get(position).getMenuName()).with("url", menuList.get(position).getUrl()).go(PracticeNewHomeFragment.this);
                        break;
                    case 8://志愿者圈动态
                        // Types 8 and 10 pass the item's catalogId instead of a url, to the circle
                        // and study pages.
                        Router.build("practice_circle").with("title", menuList.get(position).getMenuName()).with("id", menuList.get(position).getCatalogId()).go(PracticeNewHomeFragment.this);
                        break;
                    case 9://图文直播
                        Router.build("teletext_list").with("title", menuList.get(position).getMenuName()).with("type", "1").go(PracticeNewHomeFragment.this);
                        break;
                    case 10:
                        Router.build("practice_study").with("title", menuList.get(position).getMenuName()).with("id", menuList.get(position).getCatalogId()).go(PracticeNewHomeFragment.this);
                        break;
                    case 11://我的项目申请
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    if (volunteerStatus == 1) {
                                        // Like type 5: only status 1 reaches the apply page,
                                        // status 2 and every other status get different toasts,
                                        // and actId is sent empty.
                                        Router.build("practice_apply").with("volId", volId).with("userName", userName).with("actId", "").go(PracticeNewHomeFragment.this);
                                    } else if (volunteerStatus == 2) {
                                        showToast("您的志愿者资格审核中，请耐心等待~", 4);
                                    } else {
                                        showToast("请先成为志愿者", 4);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    LoginNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 12://志愿积分
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    // Needs login only, not volunteer status, so volId can be "0"
                                    // here.
                                    Router.build("practice_score_shop").with("id", volId).with("userName", userName).go(PracticeNewHomeFragment.this);
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    LoginNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 13://志愿榜
                        // The one route that sends the volunteer id as an int, parsed from the
                        // volId text; a non-volunteer sends 0.
                        Router.build("practice_rank").with("instId", instId).with("id", Integer.parseInt(volId)).go(PracticeNewHomeFragment.this);
                        break;
                    case 14:
                        Router.build("adv").with("title", menuList.get(position).getMenuName()).with("url", menuList.get(position).getUrl()).go(PracticeNewHomeFragment.this);
                        break;
                    case 15://用户中心
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    Router.build("practice_center").with("id", volId).with("instId", instId).with("status", volunteerStatus).with("userName", userName).go(PracticeNewHomeFragment.this);
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    LoginNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 16://辖区志愿
                        // volId is sent as an empty string when StringUtils.isEmpty reports it
                        // empty; otherwise it is sent as is.
                        Router.build("practice_sub_street").with("id", instId).with("status", volunteerStatus).with("volId", StringUtils.isEmpty(volId) ? "" : volId).go(PracticeNewHomeFragment.this);
                        break;
                    case 17://实践服务
                        // instId is passed as both id and streetId, and type is the text "0,3".
                        Router.build("practice_activity_list").with("id", instId).with("streetId", instId).with("title", menuList.get(position).getMenuName()).with("type", "0,3").go(PracticeNewHomeFragment.this);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks for a new layout pass whenever a page is selected, so the custom pager is
                // measured again for the page now shown.
                viewPager.requestLayout();
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.love_enter_btn, R.id.map_enter_btn, R.id.brand_enter_btn})
    public void onViewClicked(View view) {
        // Back does not close anything here; it posts FinishEvent and leaves the closing to
        // whoever subscribes. The other three buttons open fixed routes with instId or a fixed
        // title and url.
        switch (view.getId()) {
            case R.id.back_btn://返回
                EventBusHelper.getInstance().post(new FinishEvent());
                break;
            case R.id.love_enter_btn://爱心对接
                Router.build("practice_activity_list").with("id", instId).with("title", "爱心对接").with("type", "1").with("fromType", 3).go(this);
                break;
            case R.id.map_enter_btn://服务地图
                Router.build("practice_map").with("instId", instId).go(this);
                break;
            case R.id.brand_enter_btn://品牌志愿
                Router.build("adv").with("title","品牌志愿").with("url", "http://share.example/brand/index.html").go(this);
                break;
        }
    }

    /**
     * Runs on the main thread, so it can update userName and, through the presenter's callback,
     * the volunteer fields that the click handlers read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        if (event != null) {
            userName = (String) AppContext.getInstance().getConfigValue("userName");
            presenter.checkVolunteer(userName);
        }
    }

    /**
     * Same work as the LoginEvent handler: after a RefreshEvent2, re-read userName and recheck
     * volunteer status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {
        if (event != null) {
            userName = (String) AppContext.getInstance().getConfigValue("userName");
            presenter.checkVolunteer(userName);
        }
    }

    @Override
    public void showNavigation(List<PracticeHomeMenuBean> menuList) {
        // A null or empty list hides the whole menu card and leaves the previous items in
        // menuList. A non-empty list replaces the items and redraws the grid.
        if (menuList != null && menuList.size() > 0) {
            navigationLayout.setVisibility(View.VISIBLE);
            this.menuList.clear();
            this.menuList.addAll(menuList);
            navigationAdapter.notifyDataSetChanged();
        } else {
            navigationLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showHomeData(PracticeNewHomeBean home) {
        // The mask is switched to success and any pull-to-refresh is ended before the views are
        // filled, so the spinner stops on every successful load.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refreshLayout.finishRefresh();
        SpanUtils spanUtils;
        // The numeric font is loaded from assets on each call and used only for the large count
        // lines.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ReductoCondSSK.ttf");
        //组织团体统计
        spanUtils = new SpanUtils(getContext());
        // Each statistic is two lines: the count at 23 and the unit label at 12, both with the
        // size flag set to true. For example, an org count of 35 shows "35" above the label for
        // groups.
        spanUtils.append(home.getOrgCount() + "\n")
                .setFontSize(23, true).setTypeface(typeface)
                .append("组织团体(个)").setFontSize(12, true);
        teamNum.setText(spanUtils.create());
        spanUtils = new SpanUtils(getContext());
        spanUtils.append(home.getActCount() + "\n")
                .setFontSize(23, true).setTypeface(typeface)
                .append("服务项目(个)").setFontSize(12, true);
        actNum.setText(spanUtils.create());
        //志愿者统计
        spanUtils = new SpanUtils(getContext());
        spanUtils.append(home.getVolCount() + "\n")
                .setFontSize(23, true).setTypeface(typeface)
                .append("志愿者(人)").setFontSize(12, true);
        volNum.setText(spanUtils.create());
        //服务时长统计
        spanUtils = new SpanUtils(getContext());
        // serTime must be decimal text, since it is parsed as a long before DateUtils.formatHours
        // formats it for the hours tile.
        spanUtils.append(DateUtils.formatHours(Long.parseLong(home.getSerTime())) + "\n")
                .setFontSize(23, true).setTypeface(typeface)
                .append("服务时长(小时)").setFontSize(12, true);
        timeNum.setText(spanUtils.create());
        Glide.with(this).load(home.getCover()).apply(new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)).into(cover);

        // Both branches cut recAct to its first six items when it has more than six. With 9 items,
        // only items 0 to 5 are passed; with exactly 6 or fewer, or a null list, it is passed
        // unchanged.
        if (refreshing && viewPager.getAdapter() != null) {
            //用来给news/act的子fragment刷新数据
            if (home.getRecAct() != null && home.getRecAct().size() > 6) {
                List actList = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    actList.add(home.getRecAct().get(i));
                }
                EventBusHelper.getInstance().post(new PracticeListEvent(actList));
            } else {
                EventBusHelper.getInstance().post(new PracticeListEvent(home.getRecAct()));
            }
            // Posts an empty string when StringUtils.isEmpty reports the catalog id empty. The
            // build branch below passes the raw value to the news page instead.
            EventBusHelper.getInstance().post(new CatalogEvent(StringUtils.isEmpty(home.getCatalogId()) ? "" : home.getCatalogId()));
        } else {
            // Builds two pages in a fixed order: news with the catalog id, then activities with
            // the trimmed list. The titles list is filled in the same order, so index 0 and index
            // 1 match.
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            titles.add("实践动态");
            titles.add("实践活动");
            fragments.add(PracticeHomeNewsFragment.newInstance(home.getCatalogId()));
            if (home.getRecAct() != null && home.getRecAct().size() > 6) {
                List actList = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    actList.add(home.getRecAct().get(i));
                }
                fragments.add(PracticeHomeActFragment.newInstance(actList, instId));
            } else {
                fragments.add(PracticeHomeActFragment.newInstance(home.getRecAct(), instId));
            }
            // A new adapter made on the child fragment manager replaces any earlier one. This
            // happens on every load unless refreshing is set.
            viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragments, titles));
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void showError(String msg) {
        // Sets the error state and stops any pull-to-refresh. The reload text is reset so the
        // button no longer shows the loading text set in onReload.
        loadMask.setStatus(LoadingLayout.Error);
        refreshLayout.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        // A lost connection takes priority over the message. Otherwise, a message containing "暂无"
        // ("none yet") gets the empty-content image, and any other message gets the general error
        // image.
        if (!NetworkUtils2.isConnected(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void updateVolunteerStatus(PracticeIsVolunteerBean bean) {
        // A null bean or a volId of 0 means the user is not a volunteer. In that case volId and
        // the status are both reset.
        if (bean != null) {
            // A non-zero id is stored as text, for example 42 becomes "42", and the status text
            // then sets the code.
            if (bean.getVolId() != 0) {
                volId = bean.getVolId() + "";
                String type = bean.getStatus();
                // A status text outside these four cases keeps the previous volunteerStatus while
                // volId is still updated.
                switch (type) {
                    case "NOT_VERIFY"://未审核
                        volunteerStatus = 2;
                        break;
                    case "PASS"://审核通过
                        volunteerStatus = 1;
                        break;
                    case "NOT_PASS"://未通过
                        volunteerStatus = 3;
                        break;
                    case "DEL"://已移除
                        volunteerStatus = 4;
                        break;
                }
            } else {
                //未成为志愿者
                volId = "0";
                volunteerStatus = 0;
            }
        } else {
            //未成为志愿者
            volId = "0";
            volunteerStatus = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * A Serializable holder for an int id, a name and an int logo, with plain getters and setters.
     */
    class NavigationBean implements Serializable {
        private int id;
        private String name;
        private int logo;

        NavigationBean(int id, String name, int logo) {
            this.id = id;
            this.name = name;
            this.logo = logo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLogo() {
            return logo;
        }

        public void setLogo(int logo) {
            this.logo = logo;
        }
    }

    /**
     * Serves pages from two parallel lists. getCount uses the fragments list, so titles must have
     * at least as many entries for getPageTitle to work.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        HomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in showHomeData; the pager does not create a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index 0 is the news page title and index 1 the activities page title, matching the
            // fragment order.
            return titles.get(position);
        }
    }
}
