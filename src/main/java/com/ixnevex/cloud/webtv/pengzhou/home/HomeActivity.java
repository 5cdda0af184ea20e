/*
 * Hosts the app's bottom-tab home screen and its in-app update check. The presenter loads the tab
 * configuration; initView turns it into parallel title and icon arrays plus one fragment per tab,
 * then wires them into the pager and tab bar. After the tabs are built, it asks the presenter for
 * the latest version unless a download is already running. versionSuccess then either offers to
 * install a matching APK already in the download folder or offers to download one through
 * VersionService. Back presses need two taps within 800 ms to exit, and analytics page events are
 * paired in onResume and onPause.
 */
package com.ixnevex.cloud.webtv.pengzhou.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.animate.AnimationType;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.ActivityListFragment;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.pengzhou.city.CityFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;
import com.ixnevex.cloud.webtv.pengzhou.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.LiveListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.TeleTextFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.mixlive.MixLiveListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.titlenews.TitleNewsFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.union.government.GovernmentListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.union.special.SpecialListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.TownListFragment;
import com.ixnevex.cloud.webtv.pengzhou.scoop.ScoopHomeFragment;
import com.ixnevex.cloud.webtv.pengzhou.user.UserCenterFragment;
import com.ixnevex.cloud.webtv.pengzhou.user.service.VersionService;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.UpdateDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@Route("home")
public class HomeActivity extends BaseActivity implements HomeContract.HomeView, BadgeDismissListener, OnTabSelectListener {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabbar)
    JPTabBar tabbar;
    /**
     * Holds one fragment per configured tab, in the order the tabs arrive, so index i here lines
     * up with index i of mTitles, mNormalIcons and mSeleIcons.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] mTitles;
    private int[] mNormalIcons;
    private int[] mSeleIcons;
    private HomePagerAdapter mAdapter;
    private HomePresenter mPresenter;
    //版本更新相关的参数
    private VersionBean mBean;
    private String versionName;
    private int versionCode;
    private String newVersionName;
    /**
     * Points at the PATH download directory, not at a single APK; versionSuccess creates it if
     * missing and isDownLoad scans it.
     */
    private File apkFile;
    /**
     * Rebuilt on every isDownLoad call with the absolute paths of the .apk files found in the
     * download directory.
     */
    private List<String> pathList;
    /**
     * Set by isDownLoad to the first APK that is new enough and signed like this app; installApk
     * reads it and does nothing while it is null.
     */
    private File newApkFile;
    //上次按返回键的时间
    private long lastBackPressTime = 0L;

    /**
     * Shared download folder: isDownLoad looks here for a previously fetched update package.
     */
    private static final String PATH = Environment
            .getExternalStorageDirectory().getPath()
            + "/pengzhou/apk";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Views must be bound before the presenter is created, because HomeModel.getConfig reads
        // storage synchronously and can call initView or setConfigError before onCreate returns.
        ButterKnife.bind(this);

        // On API 23 and up the status bar becomes transparent with dark icons; older versions only
        // get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Replaces the visibility flags set above with LIGHT_STATUS_BAR combined with
        // LAYOUT_FULLSCREEN, so content is laid out under the status bar while its icons stay
        // dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        // Reloads the persisted "download in progress" flag; initView reads it to decide whether
        // to start a version check.
        MyConfig.isLoading = Hawk.get("isLoading", false);
        mPresenter = new HomePresenter(this);
        // Drives the rest of setup: the presenter answers with either initView(tabs) or
        // setConfigError().
        mPresenter.getConfig();
    }


    @Override
    public void initView(List<AppConfigBean.tabMenus> list) {
        // Any exception while building the tabs, for example from bad configuration data, is
        // caught and replaced by a dialog offering to restart the app.
        try {
            //所有图标
            mTitles = new String[list.size()];
            mNormalIcons = new int[list.size()];
            mSeleIcons = new int[list.size()];

            // Maps each menu's typeId to a title, a normal and checked icon pair, and a fragment;
            // a new tab type needs its own case here.
            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i).getTypeId()) {
                    case 1://首页
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_home_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_home_checked_icon;
                        fragmentList.add(HomeFragment.newInstance());
                        break;
                    case 3://同城
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_city_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_city_checked_icon;
                        fragmentList.add(CityFragment.newInstance());
                        break;
                    case 5://我的
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_user_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_user_checked_icon;
                        fragmentList.add(UserCenterFragment.newInstance());
                        break;

                    case 6://直播
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_live_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_live_checked_icon;
                        fragmentList.add(LiveListFragment.newInstance(list.get(i).getMenuName()));
                        break;
                    case 7://标题新闻列表
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_link_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_link_checked_icon;
                        fragmentList.add(TitleNewsFragment.newInstance(list.get(i).getMenuName(), list.get(i).getUrl()));
                        break;
                    case 8://活动
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_activity_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_activity_checked_icon;
                        fragmentList.add(ActivityListFragment.newInstance(list.get(i).getMenuName()));
                        break;
                    case 9:
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_town_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_town_checked_icon;
                        fragmentList.add(TownListFragment.newInstance(list.get(i).getMenuName()));
                        break;

                    case 10:
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_gov_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_gov_checked_icon;
                        fragmentList.add(GovernmentListFragment.newInstance(list.get(i).getMenuName()));
                        break;

                    case 11:
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_special_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_special_checked_icon;
                        fragmentList.add(SpecialListFragment.newInstance(list.get(i).getMenuName()));
                        break;

                    case 12://图文直播
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_live_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_live_checked_icon;
                        fragmentList.add(TeleTextFragment.newInstance(list.get(i).getMenuName()));
                        break;

                    case 13://记者爆料
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_scoop_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_scoop_checked_icon;
                        fragmentList.add(ScoopHomeFragment.newInstance(list.get(i).getMenuName()));
                        break;

                    // Cases 14, 15 and 16 share MixLiveListFragment and differ only in the second
                    // argument: "" here, "2" and "1" below.
                    case 14: //综合直播页
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_live_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_live_checked_icon;
                        fragmentList.add(MixLiveListFragment.newInstance(list.get(i).getMenuName(),""));
                        break;

                    case 15: //音频直播页
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_live_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_live_checked_icon;
                        fragmentList.add(MixLiveListFragment.newInstance(list.get(i).getMenuName(),"2"));
                        break;
                    case 16: //视频直播页
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_live_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_live_checked_icon;
                        fragmentList.add(MixLiveListFragment.newInstance(list.get(i).getMenuName(),"1"));
                        break;
                    case 17://圈子
                        mTitles[i] = list.get(i).getMenuName();
                        mNormalIcons[i] = R.drawable.tab_circle_normal_icon;
                        mSeleIcons[i] = R.drawable.tab_circle_checked_icon;
                        fragmentList.add(CircleHomeFragment.newInstance(list.get(i).getMenuName()));
                        break;
                    default:
                        // A tab type without a page here is left out below.
                        break;
                }
            }
            // Drops the left-out tabs (no icon) so the three arrays stay parallel to fragmentList.
            int n = 0;
            for (int i = 0; i < list.size(); i++) {
                if (mNormalIcons[i] != 0) {
                    mTitles[n] = mTitles[i];
                    mNormalIcons[n] = mNormalIcons[i];
                    mSeleIcons[n++] = mSeleIcons[i];
                }
            }
            mTitles = Arrays.copyOf(mTitles, n);
            mNormalIcons = Arrays.copyOf(mNormalIcons, n);
            mSeleIcons = Arrays.copyOf(mSeleIcons, n);


            // The adapter receives the same fragmentList instance, so pager page i is the fragment
            // added for menu i.
            mAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mAdapter);

            // Keeps every page except the current one alive off-screen; with 5 tabs the limit is
            // 4, so switching tabs never recreates a fragment.
            viewPager.setOffscreenPageLimit(fragmentList == null ? 0 : fragmentList.size() - 1);
            tabbar.setContainer(viewPager);

            // The three arrays are passed as parallel lists, so they must stay the same length and
            // order as fragmentList for each tab to match its page.
            tabbar.setTitles(mTitles).setNormalIcons(mNormalIcons).setSelectedIcons(mSeleIcons).generate();

            tabbar.setTabListener(this);
            tabbar.setDismissListener(this);

            tabbar.setNormalColor(getResources().getColor(R.color.global_home_tab));
            tabbar.setSelectedColor(getResources().getColor(R.color.global_base));

            tabbar.setIconSize(25);
            tabbar.setTabTextSize(12);
            tabbar.setTabMargin(5);
            tabbar.setAnimation(AnimationType.SCALE2);
            tabbar.setUseScrollAnimate(true);
            tabbar.setUseFilter(true);
        } catch (Exception e) {
            Log.e("error_tab", String.valueOf(e.getMessage()), e);//tab配置错误
            new CommonDialog.Builder(HomeActivity.this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("警告", R.color.global_base)
                    .setMessage("界面配置信息出错,是否重启App?")
                    .setPositiveButton("重启", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Restarts at the app's launch activity; CLEAR_TOP removes any
                            // activities above it if it is already in the task.
                            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    }, R.color.global_base)
                    .setNegativeButton("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, R.color.global_black_lv2)
                    .show();

        }

        // Skips the version check while MyConfig.isLoading is true, so a download already started
        // by downLoad is not offered again.
        if (!MyConfig.isLoading) {
            mPresenter.compareVersion();
        }
    }

    @Override
    public void setConfigError() {
        // Shown when no stored configuration exists; the dialog cannot be dismissed, so the user
        // must relaunch or close this screen.
        new CommonDialog.Builder(HomeActivity.this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示", R.color.global_black_lv1)
                .setMessage("重新获取配置信息，否则将退出", R.color.global_gray_lv1)
                .setPositiveButton("重新获取", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                }, R.color.global_black_lv2)
                .setNegativeButton("残忍退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, R.color.global_base).show();
    }

    @Override
    public void versionSuccess(VersionBean bean) {
        // Kept for downLoad, which reads the download URL and version name from it when the user
        // accepts.
        mBean = bean;
        newVersionName = mBean.getVersionname();

        // If the package lookup fails, versionCode keeps its field value, which is 0 on the first
        // call, so any server version looks newer.
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Compares the installed integer code with the server's string code, e.g. installed 20 and
        // server "21" gives 20 < 21 and starts the update flow; equal or lower codes only log.
        if (versionCode < Integer.parseInt(mBean.getVersioncode())) {
            apkFile = new File(PATH);
            if (!apkFile.exists()) {
                apkFile.mkdirs();
            }

            // A matching APK already on disk leads to an install prompt; otherwise the user is
            // offered a download.
            if (isDownLoad(Integer.parseInt(mBean.getVersioncode()))) {
                new CommonDialog.Builder(HomeActivity.this).setTitle("安装提示", R.color.global_black_lv1)
                        .setMessage("安装包已经下载，是否立即安装？", R.color.global_black_lv2)
                        .setPositiveButton("立即安装", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installApk();
                            }
                        }, R.color.global_base).setNegativeButton("以后再说", null, R.color.global_gray_lv2).show();
            } else {
                // Empty intro texts from the server are shown as empty strings, so the dialog
                // still opens.
                new UpdateDialog.Builder(HomeActivity.this).setIcon(R.drawable.ic_launcher)
                        .setTitle(StringUtils.isEmpty(mBean.getDownloadintro()) ? "" : mBean.getDownloadintro(), R.color.global_black_lv1)
                        .setMessage(StringUtils.isEmpty(mBean.getBugintro()) ? "" : mBean.getBugintro(), R.color.global_black_lv2)
                        .setPositiveButton("立即下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downLoad();
                            }
                        }, R.color.global_base)
                        .setNegativeButton("以后更新", null, R.color.global_gray_lv2).show();
            }
        } else {
            Log.i("version", "当前是最新版本！");
        }
    }

    private void downLoad() {
        // Marks a download as running for this process so that initView skips further version
        // checks.
        MyConfig.isLoading = true;
        // VersionService receives the download URL and version name from the server response.
        Intent intent = new Intent(this, VersionService.class);
        intent.putExtra("loadUrl", mBean.getUrl());
        intent.putExtra("versionName", mBean.getVersionname());
        startService(intent);
    }

    /**
     * 判断是否已经下载
     */
    private boolean isDownLoad(int code) {
        // Scans only the top level of the download directory and returns on the first APK whose
        // versionCode is at least the required code and whose package and signatures match this
        // app, storing it in newApkFile.
        pathList = new ArrayList<>();
        boolean result = false;
        if (apkFile.exists() && apkFile.isDirectory()) {//文件夹存在
            File[] fList = apkFile.listFiles();
            if (fList != null && fList.length > 0) {
                for (File file : fList) {
                    if (file.getName().endsWith(".apk")) {
                        pathList.add(file.getAbsolutePath());
                    }
                }

                if (pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        int indexCode = getVersionCodeFromApk(pathList.get(i));
                        // Example: with code 21, an APK reporting 22 and passing the signature
                        // check is chosen; one reporting 20 or failing the check is skipped.
                        if (indexCode >= code && isSignedAsThisApp(pathList.get(i))) {//存在对应apk
                            newApkFile = new File(pathList.get(i));
                            return true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 从 apk中获取版本信息
     *
     * @param filePath 文件位置
     * @return versionCode
     */
    public int getVersionCodeFromApk(String filePath) {
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo returns null for a file it cannot parse; the null dereference
        // below is caught, so such files report 0.
        PackageInfo packInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        int versionCode = 0;
        try {
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 判断apk的包名和签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(String filePath) {
        PackageManager pm = getPackageManager();
        // The archive must declare this app's package name and carry at least one signature before
        // installed signatures are even compared.
        PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares signatures as sets, so order does not matter and duplicates collapse; both
            // sides must hold exactly the same certificates.
            return new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 安装APK
     */
    private void installApk() {
        // Re-checks the chosen file at install time, since the file on disk can change between
        // isDownLoad and the user tapping install.
        if (newApkFile == null || !isSignedAsThisApp(newApkFile.getAbsolutePath())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", newApkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, getContentResolver().getType(uri));
        } else {
            // Before N, the plain file URI is used with the APK MIME type so the system package
            // installer handles it.
            Uri data = Uri.fromFile(newApkFile);
            String type = "application/vnd.android.package-archive";
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(data, type);
        }
        this.startActivity(intent);
    }


    @Override
    public void versionError(String msg) {
        Log.i("version", msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // lastBackPressTime holds the time of the previous back press, 0 before the first one.
                Long before=lastBackPressTime;
                Long after=System.currentTimeMillis();
                // A back press first leaves full-screen video if one is shown, and is then
                // consumed without counting toward exit.
                if (GSYVideoPlayer.backFromWindowFull(this)) {
                    return true;
                } else {
                    // Example: first press at 10000 ms with lastBackPressTime = 0 gives a gap of 10000 > 800, so
                    // lastBackPressTime becomes 10000 and the toast shows; a second press at 10500 gives 500, so
                    // the app clears its cache and finishes.
                    if (after - before > 800) {
                        lastBackPressTime = after;
                        Toasty.normal(this, "再按一次退出").show();
                        return true;
                    } else {
                        //清除circle_local本地缓存
                        if (Hawk.contains("circle_local")) {
                            Hawk.delete("circle_local");
                        }
                        this.finish();
                    }
                }
                break;
        }
        // Reached after finish() or for other keys, so the default handling still runs.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tab badge dismissals and tab selections need no extra handling here; the tab bar switches
     * pages through setContainer.
     */
    @Override
    public void onDismiss(int i) {

    }

    @Override
    public void onTabSelect(int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu and Umeng analytics each open a "首页" page session here; onPause closes the same
        // sessions, so the names must stay in step.
        StatService.onResume(this);
        StatService.onPageStart(this,"首页");
        MobclickAgent.onPageStart( "首页" );
        MobclickAgent.onResume( this );

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page sessions started in onResume with the same "首页" name.
        StatService.onPause(this);
        StatService.onPageEnd(this, "首页");
        MobclickAgent.onPageEnd( "首页" );
        MobclickAgent.onPause( this );

    }

    public void hideTabBar() {
        tabbar.setVisibility(View.GONE);
    }
}
