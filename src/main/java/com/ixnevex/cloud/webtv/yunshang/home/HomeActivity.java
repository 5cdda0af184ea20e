/*
 * Hosts the main tabbed screen: it applies the status-bar style, asks for storage and phone-state
 * permissions, opens any pending H5 deep-link target, and starts loading the remote app config
 * through the presenter. When the presenter returns the config in onConfigLoaded, the activity
 * shows the privacy dialog on first run, runs a version check, and builds one fragment per
 * configured tab. It then connects those pages to the view pager and the bottom tab bar. Back
 * presses use a double-tap-to-exit window. The pause and resume hooks report the page to two
 * analytics services.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.ActivityListFragment;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.ActivityTempFragment;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.pengzhou.city.CityFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.home.contract.HomeView;
import com.ixnevex.cloud.webtv.pengzhou.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeFragment2;
import com.ixnevex.cloud.webtv.yunshang.live.QCYLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.GoodsHomeFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.LiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.NewLiveListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.TeleTextFragment;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.LuckDrawHomeFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.mixlive.MixLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.sandulive.SDLiveFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.titlenews.TitleNewsFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.union.government.GovernmentListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.union.special.SpecialListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.Town3ListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.TownListFragment;
import com.ixnevex.cloud.webtv.pengzhou.scoop.ScoopHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddPictureFragment;
import com.ixnevex.cloud.webtv.pengzhou.user.UserCenterFragment;
import com.ixnevex.cloud.webtv.yunshang.user.old.UserCenterOldFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.ixnevex.cloud.webtv.yunshang.utils.VersionChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.alert.AlertDialogBuilder;
import com.ixnevex.cloud.webtv.yunshang.utils.preference.PreferenceHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.track.EventTracker;
import com.ixnevex.cloud.webtv.pengzhou.view.NoScrollViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.ltab.HomeTab;
import com.storage.cache.CacheCleaner;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Routed as "home"; also acts as the presenter's view and as its own keyboard and layout callback,
 * so the config-driven tab setup happens only after the presenter calls back.
 */
@Route(value = "home")
public class HomeActivity extends BaseActivity implements BaseActivity.BaseActivityCallback, HomeView {
    /**
     * Pages shown by the view pager, added in the same order as the configured tab menus; a type-4
     * menu adds no page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabbar)
    HomeTab tabbar;
    @BindView(R.id.homelayout)
    LinearLayout homelayout;
    private HomePresenter presenter;
    /**
     * Time of the last back press in milliseconds; starting at 0 means the first press is always
     * far more than 800 ms later and only shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Count of menus with an empty name; those menus get a page but no label or icon in the tab
     * bar.
     */
    private int hiddenTabCount = 0;

    /**
     * Parallel to tabMenus by index, like menuIconUrls and menuIconPreUrls declared at the bottom
     * of the class.
     */
    private String[] menuNames;
    private String[] normalIconUrls;
    private String[] selectedIconUrls;
    /**
     * Compacted copies of the names and icon URLs with empty-named menus removed; these are what
     * the tab bar receives.
     */
    private String[] visibleNames;

    /**
     * Kept after setup because the page listener looks up the menu type by page position.
     */
    private List<AppConfigBean.tabMenus> tabMenus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // On M and above the status bar is drawn transparent with dark icons and the layout
        // extends under it; older versions only get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Both callbacks are empty, so the screen carries on the same whether or not the user
        // grants the permissions.
        PermissionUtils.requestPermissions(this, 1,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                }, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {

                    }
                });
        // Restores the cached loading flag into the shared config, defaulting to false when
        // nothing is stored.
        MyConfig.isLoading = CacheCleaner.get("isLoading", false);

        // The presenter must exist before loadConfig; its result later arrives in onConfigLoaded
        // or showReloadDialog.
        presenter = new HomePresenter(this);
        presenter.loadConfig();
        //检查H5跳转目标
        routeH5Target();
    }

    /**
     * Opens the detail screen named by the pending H5 type and id, then clears the id so the jump
     * happens only once.
     */
    private void routeH5Target() {
        // Both values must be non-empty. Because the id is cleared afterwards, a later call
        // returns here even though the type is kept.
        if (StringUtils.isEmpty(MyConfig.H5_PID) || StringUtils.isEmpty(MyConfig.H5_PTYPE)) return;
        // Types 7, 9, 19 and 20 parse the id to an int before routing; the others pass it as a
        // string. For example, type 9 with id "42" opens scoop_detail with the int 42.
        switch (Integer.parseInt(MyConfig.H5_PTYPE)) {
            case 1:
                Router.build("news_normal").with("id", MyConfig.H5_PID).go(this);
                break;
            case 2:
                Router.build("news_picture").with("id", MyConfig.H5_PID).go(this);
                break;
            case 3:
                Router.build("news_catch").with("id", MyConfig.H5_PID).go(this);
                break;
            case 4:
                Router.build("detail_smallvideo").with("newsId", MyConfig.H5_PID).go(this);
                break;
            case 5:
                Router.build("goodlifedetail").with("newsId", MyConfig.H5_PID).go(this);
                break;
            case 7:
                Router.build("room_act").with("roomId", Integer.parseInt(MyConfig.H5_PID)).go(this);
                break;
            case 8:
                Router.build("news_title").with("id", MyConfig.H5_PID).go(this);
                break;
            case 9:
                Router.build("scoop_detail").with("id", Integer.parseInt(MyConfig.H5_PID)).go(this);
                break;
            case 10:
                Router.build("detail_town").with("id", MyConfig.H5_PID).go(this);
                break;
            case 11:
                Router.build("detail_gov").with("id", MyConfig.H5_PID).go(this);
                break;
            case 12:
                Router.build("detail_special").with("id", MyConfig.H5_PID).go(this);
                break;
            case 13:
                Router.build("live_radio").with("id", MyConfig.H5_PID).go(this);
                break;
            case 14:
                Router.build("live_video").with("id", MyConfig.H5_PID).go(this);
                break;
            case 15:
                Router.build("circle_detail").with("id", MyConfig.H5_PID).go(this);
                break;
            case 16:
                Router.build("news_video").with("id", MyConfig.H5_PID).go(this);
                break;
            case 17:
                Router.build("luck_draw").with("id", MyConfig.H5_PID).go(this);
                break;
            case 18:
                Router.build("luck_draw").with("id", MyConfig.H5_PID).go(this);
                break;
            case 19:
                // Besides routing, this type also records a tracking event for the
                // home-to-activity-detail flow.
                Router.build("activity_newdetail").with("actId", Integer.parseInt(MyConfig.H5_PID)).go(this);
                EventTracker.getInstance().track("flowScene", "home", "activityDetail");
                break;
            case 20:
                Router.build("player_detail").with("playerId", Integer.parseInt(MyConfig.H5_PID)).go(this);
                break;
            case 21:
                // Type 21 routes through the login helper instead of a detail screen, tagged with
                // a share-home source.
                LoginNavigator.toLogin("share_Home", this);
                break;
            case 22:
                Router.build("coupon_goods_details_activity")
                        .with("itemId", MyConfig.H5_PID)
                        .go(this);
                break;
            // Unlisted types, such as 6, open nothing, but the id below is still cleared.
            default:
        }
        //跳转完就清除
        MyConfig.H5_PID = "";
    }

    /**
     * Hidden only until onKeyboardHidden makes the tab bar visible again.
     */
    public void hideTabBar() {
        tabbar.setVisibility(View.GONE);
    }

    /**
     * Runs once the config arrives. It registers listeners, handles the privacy consent and
     * version check, and then builds the pages and tab bar from the config's tab menus.
     */
    @Override
    public void onConfigLoaded(AppConfigBean bean) {
        // These registrations pass this activity as the callback; the keyboard listener is removed
        // again in onDestroy.
        homelayout.addOnLayoutChangeListener(this);
        HomeConfigHelper.attach(findViewById(android.R.id.content));
        addKeyboardListener(this);

        // The privacy flag defaults to true, so the agreement dialog appears on first run only.
        if (PreferenceHelper.getInstance(this).getBoolean("privacy", true)) {
            // Cleared only when the user agrees, so the dialog comes back on a later launch until
            // consent is given.
            SpanUtils spanUtils;
            spanUtils = new SpanUtils(this)
                    .append("欢迎使用" + getResources().getString(R.string.app_name) + "客户端，我们非常重视保护你的个人隐私并严格遵守相关法律法规。我们会根据国家相关法律法规不定时更新我们的用户协议，您可以通过")
                    .append("《用户协议》")
                    .setSpans(new Object[]{new TextAppearanceSpan(this, R.style.clause)})
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Router.build("adv")
                                    .with("title", "用户协议")
                                    .with("url", "http://media.app.example/customerUse.html")
                                    .go(HomeActivity.this);
                        }
                    }).append("和")
                    .append("《隐私条款》")
                    .setSpans(new Object[]{new TextAppearanceSpan(this, R.style.clause)})
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Router.build("adv")
                                    .with("title", "隐私条款")
                                    .with("url", "http://www.app.example/privacyIndex.html")
                                    .go(HomeActivity.this);
                        }
                    }).append("查看详细条款。请您在使用" + getResources().getString(R.string.app_name) + "前务必仔细阅读。点击下方“同意”按钮，方可开始使用" + getResources().getString(R.string.app_name) + ",与此同时我们将竭力保护您的隐私安全");
            new AlertDialogBuilder(HomeActivity.this)
                    .setTitle("用户协议与隐私政策", R.color.global_black_lv1)
                    .setMessage(spanUtils.create(), R.color.global_gray_lv1)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferenceHelper.getInstance(HomeActivity.this).put("privacy", false);
                            // The version check runs only after the user agrees; the version it
                            // loads is stored in the application config under "versionBean".
                            new VersionChecker(HomeActivity.this, false).setCallback(new VersionChecker.VersionCallback() {
                                @Override
                                public void onMessage(String s) {
                                    Toasty.a(HomeActivity.this, s, 0).show();
                                }

                                @Override
                                public void onVersionLoaded(VersionBean.DataBean dataBean) {
                                    ((AppContext) getApplication()).getConfig().put("versionBean", dataBean);
                                }
                            }).check();
                        }
                    }, R.color.global_base)
                    .setNegativeButton("不同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refusing keeps the flag set so the agreement is asked again on the
                            // next launch, then closes the screen.
                            PreferenceHelper.getInstance(HomeActivity.this).put("privacy", true);
                            finish();
                        }
                    }, R.color.global_black_lv2)
                    .show();
        } else {
            // When consent was already given earlier, the version check runs right away with the
            // same callbacks.
            new VersionChecker(this, false).setCallback(new VersionChecker.VersionCallback() {
                @Override
                public void onMessage(String s) {
                    Toasty.a(HomeActivity.this, s, 0).show();
                }

                @Override
                public void onVersionLoaded(VersionBean.DataBean dataBean) {
                    ((AppContext) getApplication()).getConfig().put("versionBean", dataBean);
                }
            }).check();
        }

        // Any exception thrown while building tabs, for example an empty menu list making get(0)
        // throw, ends in the restart-or-exit dialog in the catch.
        try {
            tabMenus = bean.getTabMenus();
            // The first menu starts checked.
            tabMenus.get(0).setCheck(true);
            menuNames = new String[tabMenus.size()];
            menuIconUrls = new String[tabMenus.size()];
            menuIconPreUrls = new String[tabMenus.size()];
            for (int i = 0; i < tabMenus.size(); i++) {
                menuNames[i] = tabMenus.get(i).getMenuName();
                //默认图标
                menuIconUrls[i] = tabMenus.get(i).getMenuIcon();
                menuIconPreUrls[i] = tabMenus.get(i).getMenuIconPre();
                int typeId = tabMenus.get(i).getTypeId();
                // The menu typeId chooses the page class; types 6 through 32 mostly pass the menu
                // name as the page title.
                switch (typeId) {
                    case 1:
                        //是否配置了圈子菜单
                        boolean hasZL = false;
                        // The home page is told whether a type-17 menu exists anywhere in the
                        // list, not only before this one.
                        for (AppConfigBean.tabMenus menu : tabMenus) {
                            if (menu.getTypeId() == 17) {
                                hasZL = true;
                                break;
                            }
                        }
                        // A non-empty home style other than "1" selects the alternate home page
                        // with logo and three-menu data; an empty style or "1" uses the default
                        // home page.
                        if (!TextUtils.isEmpty(bean.getHomeStyle()) && !"1".equals(bean.getHomeStyle())) {
                            fragments.add(HomeFragment2.newInstance(bean.getHomeStyle(), bean.getAppLogo(), bean.getAppTitleLogo(),bean.getThreeMenus(), hasZL));
                        } else {
                            fragments.add(HomeFragment.newInstance(hasZL, bean.getAppTitleLogo()));
                        }
                        break;
                    case 3:
                        fragments.add(CityFragment.newInstance());
                        break;
                    // Type 4 adds no page, so from here on page positions and menu indexes differ
                    // by one.
                    case 4:
                        break;
                    case 5:
                        // The integral switch "1" selects the newer user center; the same check in
                        // the page listener turns on full-screen mode for it.
                        if (((String) AppContext.getInstance().getConfig().get("integralSwitch")).equals("1")) {
                            fragments.add(UserCenterFragment.dispatchLoad());
                        } else {
                            fragments.add(UserCenterOldFragment.newInstance());
                        }
                        break;
                    case 6:
                        fragments.add(LiveListFragment.newInstance(tabMenus.get(i).getMenuName()));
                        break;
                    case 7:
                        fragments.add(TitleNewsFragment.newInstance(tabMenus.get(i).getMenuName(), tabMenus.get(i).getUrl()));
                        break;
                    case 8:
                        fragments.add(ActivityListFragment.newInstance(tabMenus.get(i).getMenuName()));
                        break;
                    case 9:
                        String location = (String) AppContext.getInstance().getConfigValue("countrysideId");
                        fragments.add(TownListFragment.newInstance(tabMenus.get(i).getMenuName(), location));
                        break;
                    case 10:
                        String affId = (String) AppContext.getInstance().getConfigValue("affairsId");
                        fragments.add(GovernmentListFragment.newInstance(tabMenus.get(i).getMenuName(), affId));
                        break;
                    case 11:
                        String special = (String) AppContext.getInstance().getConfigValue("sectionId");
                        fragments.add(SpecialListFragment.newInstance(tabMenus.get(i).getMenuName(), special, true));
                        break;
                    case 12:
                        fragments.add(TeleTextFragment.newInstance(tabMenus.get(i).getMenuName()));
                        break;
                    case 13:
                        // Below Lollipop the scoop page is replaced by a placeholder fragment;
                        // type 17 below follows the same rule.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            fragments.add(ScoopHomeFragment.newInstanceWithTitle(tabMenus.get(i).getMenuName()));
                        } else {
                            fragments.add(new TestFragment());
                        }
                        break;
                    case 14:
                        // Types 14, 15 and 16 share one list page and differ only in the filter
                        // passed: "", "2" and "1".
                        fragments.add(MixLiveListFragment.newInstance(tabMenus.get(i).getMenuName(), ""));
                        break;
                    case 15:
                        fragments.add(MixLiveListFragment.newInstance(tabMenus.get(i).getMenuName(), "2"));
                        break;
                    case 16:
                        fragments.add(MixLiveListFragment.newInstance(tabMenus.get(i).getMenuName(), "1"));
                        break;
                    case 17:
                        //圈子5.0以上才有
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            fragments.add(CircleHomeFragment.newInstance(tabMenus.get(i).getMenuName()));
                        } else {
                            fragments.add(new TestFragment());
                        }
                        break;
                    case 18:
                        fragments.add(ActivityTempFragment.newInstance(tabMenus.get(i).getMenuName(), false, 1));
                        break;
                    case 19:
                        //幸运抽签
                        fragments.add(LuckDrawHomeFragment.newInstance(tabMenus.get(i).getTabId()
                                + "", tabMenus.get(i).getMenuName()));
                        break;
                    case 20:
                        fragments.add(GoodsHomeFragment.newInstance(tabMenus.get(i).getMenuName()));
                        break;
                    case 21:
                        String country = (String) AppContext.getInstance().getConfigValue("countrysideId");
                        fragments.add(Town3ListFragment.newInstance(tabMenus.get(i).getMenuName(), country));
                        break;
                    case 22:
                        //爆料图片
                        fragments.add(ScoopAddPictureFragment.newInstance(tabMenus.get(i).getMenuName()));
                        break;
                    case 23:
                        fragments.add(NewLiveListFragment.newInstance(tabMenus.get(i).getMenuName(), true));
                        break;
                    case 30:
                        fragments.add(SDLiveFragment.newInstance(tabMenus.get(i).getUrl()));
                        break;
                    case 31:
                        // An empty URL becomes "" before it is passed; type 32 does the same but
                        // with mode 2 instead of 1.
                        fragments.add(QCYLiveListFragment.newInstance(StringUtils.isEmpty(tabMenus.get(i).getUrl()) ?
                                "" : tabMenus.get(i).getUrl(), 1));
                        break;
                    case 32:
                        fragments.add(QCYLiveListFragment.newInstance(StringUtils.isEmpty(tabMenus.get(i).getUrl()) ?
                                "" : tabMenus.get(i).getUrl(), 2));
                        break;
                    // Unknown types still get a placeholder page so every other menu keeps a page.
                    default:
                        fragments.add(new TestFragment());
                }
            }

            // Only the single-int callback b acts. It picks the status-bar mode by looking up the
            // menu at that page position.
            viewPager.addOnPageChangeListener(new ViewPager.f() {
                @Override
                public void a(int position, float v, int i1) {

                }

                @Override
                public void b(int position) {
                    // Full-screen mode is used only for a type-5 menu while the integral switch is
                    // "1"; every other page restores the light status bar.
                    if (typeIdAtPage(position) == 5) {
                        if (((String) AppContext.getInstance().getConfig().get("integralSwitch")).equals("1")) {
                            setFullScreenMode(true);
                        } else {
                            setFullScreenMode(false);
                        }
                    } else {
                        setFullScreenMode(false);
                    }
                }

                @Override
                public void a(int i) {

                }
            });
            // The adapter holds the same fragments list built above.
            pagerAdapter = new HomePagerAdapter(j(), fragments);
            //取消左右切换页面时的动画
            viewPager.setHasScrollAnim(false);
            viewPager.setAdapter(pagerAdapter);
            // Keeps every page alive once created; with five pages the limit is 4, and with one
            // page it is 0.
            viewPager.setOffscreenPageLimit(fragments == null ? 0 : fragments.size() - 1);
            //=====================控制tabBar文字显示、Hide遍历names去除隐藏文字的总数
            for (String name : menuNames) {
                // Empty names are counted first so the compacted arrays can be sized exactly.
                if (StringUtils.isEmpty(name)) {
                    hiddenTabCount++;
                }
            }
            //取出需要显示的Names
            visibleNames = new String[tabMenus.size() - hiddenTabCount];
            //初始化显示图标的URL长度
            normalIconUrls = new String[tabMenus.size() - hiddenTabCount];
            //初始化选中图标的URL长度
            selectedIconUrls = new String[tabMenus.size() - hiddenTabCount];

            // j is the write index into the compacted arrays and advances only for named menus.
            int j = 0;
            // For example, names ["News", "", "Me"] give hiddenTabCount 1. The visible arrays then
            // hold entries 0 and 2 at indexes 0 and 1.
            for (int i = 0; i < menuNames.length; i++) {
                if (StringUtils.isNotEmpty(menuNames[i])) {
                    visibleNames[j] = menuNames[i];
                    normalIconUrls[j] = menuIconUrls[i];
                    selectedIconUrls[j] = menuIconPreUrls[i];
                    j++;
                }
            }
            // Icon URLs, colours, text and sizes must all be set before setupWithViewPager ties
            // the tab bar to the pager.
            tabbar.setSeleUrls(selectedIconUrls);
            tabbar.setNormalUrls(normalIconUrls);
            tabbar.setImgPaddint(StringUtils.dp2px(this, 2.0F));
            tabbar.setSeleColor(ThemeColors.getSelectedColor());
            tabbar.setNormalColor(ThemeColors.getNormalColor());
            tabbar.setDataText(visibleNames);
            tabbar.setTextSize(12);
            tabbar.setIconSize(StringUtils.dp2px(this, 25.0F), StringUtils.dp2px(this, 25.0F));
            tabbar.setupWithViewPager(viewPager);
        } catch (Exception e) {
            // Offers a restart through the package launch intent, which is null-checked here, or
            // simply closing the screen.
            new AlertDialogBuilder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("警告", R.color.global_base)
                    .setContent("界面配置信息出错,是否重启App?")
                    .setPositiveButton("重启", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The launch intent with CLEAR_TOP restarts the app's entry activity.
                            // This screen is then finished so it is not left behind.
                            Intent intent = HomeActivity.this.getBaseContext().getPackageManager()
                                    .getLaunchIntentForPackage(HomeActivity.this.getBaseContext().getPackageName());
                            if (intent != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }, R.color.global_base)
                    .setNegativeButton("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, R.color.global_black_lv2)
                    .show();
        }
    }

    /**
     * Shown by the presenter when the config cannot be fetched. Retrying relaunches the app's
     * entry activity without finishing this one, and the other button closes the screen.
     */
    @Override
    public void showReloadDialog() {
        new AlertDialogBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示", R.color.global_black_lv1)
                .setMessage("重新获取配置信息，否则将退出", R.color.global_gray_lv1)
                .setPositiveButton("重新获取", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = HomeActivity.this.getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(HomeActivity.this.getBaseContext().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, R.color.global_black_lv2)
                .setNegativeButton("残忍退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeActivity.this.finish();
                    }
                }, R.color.global_base)
                .show();
    }


    /**
     * Back press order: first give an active full-screen video player the chance to exit, then
     * apply the 800 ms double-press rule.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Long currentTime = System.currentTimeMillis();
            // If the player leaves full screen, the press is consumed and the exit timer is left
            // untouched.
            if (GSYVideoPlayer.backFromWindowFull(this)) {
                return true;
            }
            // For example, presses at 1000 and 1500 ms: the first is over 800 ms after 0 and shows
            // the hint; the second is 500 ms later, so the screen finishes.
            if ((currentTime - lastBackPressTime) > 800) {
                lastBackPressTime = currentTime;
                Toasty.a(this, "再按一次退出").show();
                return true;
            } else {
                // On exit the cached circle data and the stored version info are cleared before
                // finishing.
                if (CacheCleaner.contains("circle_local")) {
                    CacheCleaner.delete("circle_local");
                }
                ((AppContext) getApplication()).getConfig().put("versionBean", null);
                finish();
            }
        }
        // Reached for non-back keys and after the exiting back press, so the base class still gets
        // the event.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts page timing under the home page name for both analytics services; onPause ends the
     * same page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "首页");
        //umeng 页面开始统计
        MobclickAgent.a("首页");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "首页");
        //umeng 页面结束统计
        MobclickAgent.b("首页");
        MobclickAgent.a(this);
    }

    /**
     * Restores a tab bar that hideTabBar may have hidden.
     */
    @Override
    public void onKeyboardHidden() {
        tabbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    protected void onDestroy() {
        // Removed before the base teardown to match the addKeyboardListener call in
        // onConfigLoaded.
        removeKeyboardListener(this);
        super.onDestroy();
    }

    /**
     * On M and above, true drops the light-status-bar flag and keeps the fullscreen layout; false
     * restores the flags set in onCreate. Below M it does nothing.
     */
    public void setFullScreenMode(boolean isRegulated) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isRegulated) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }


    /**
     * Type id of the menu shown at the given page position; type-4 menus have no page. Returns -1
     * when no menu matches.
     */
    private int typeIdAtPage(int position) {
        for (AppConfigBean.tabMenus menu : tabMenus) {
            if (menu.getTypeId() != 4 && position-- == 0) {
                return menu.getTypeId();
            }
        }
        return -1;
    }

    /**
     * Default and selected icon URLs per menu, filled in onConfigLoaded at the same indexes as
     * menuNames.
     */
    private String[] menuIconUrls;
    private String[] menuIconPreUrls;
}
