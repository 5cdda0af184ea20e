/*
 * Runs the startup splash screen: it asks ConfigPresenter for the app config and maintenance
 * state, then either shows a cached start-up ad with a countdown or moves on to the home screen
 * almost at once. The ad shown comes from the previous launch: onConfigLoaded reads the image file
 * in AD_DIR and the "adv" CacheStore entry before replacing them with the new config's ad. A new
 * image is downloaded in the background for the next launch. startAdv, adDuration and
 * countDownTimer are set in onConfigLoaded and then read by the countdown and the click handlers.
 * Every exit path (skip, ad click, timer end, ad page result) navigates and then calls finish.
 */
package com.ixnevex.cloud.webtv.yunshang.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.main.contract.MainView;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.store.cache.CacheStore;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

@Route("main")
public class MainActivity extends BaseActivity implements MainView {
    private static final String              LOG_TAG            = "MainActivity";
    /**
     * Resolved once, when the class loads, to a folder on external storage. Both the display logic
     * and downloadAd expect it to hold at most one image.
     */
    private static final String              AD_DIR             = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/advertisement";
    /**
     * In milliseconds, like adDuration, so without an ad the countdown finishes after 50 ms and
     * goes straight to home.
     */
    private static final long                DEFAULT_AD_DURATION = 50L;
    /**
     * Ad read from CacheStore while it is being displayed. It stays null when no ad is shown, and
     * the countdown callbacks guard for that.
     */
    private AppConfigBean.startAdvNew        startAdv;
    /**
     * Countdown length in milliseconds, either the ad's duration in seconds times 1000 or
     * DEFAULT_AD_DURATION.
     */
    private long                             adDuration;
    /**
     * Null until startCountDown runs, so every cancel call checks it first.
     */
    private CountDownTimer                   countDownTimer;
    @BindView(R.id.adv_cover)
    ImageView                                advCover;
    @BindView(R.id.arrow)
    ImageView                                arrow;
    @BindView(R.id.adv_title)
    TextView                                 advTitle;
    @BindView(R.id.adv_title_layout)
    RelativeLayout                           advTitleLayout;
    @BindView(R.id.adv_tag_txt)
    TextView                                 advTagTxt;
    @BindView(R.id.skip_btn)
    TextView                                 skipBtn;
    @BindView(R.id.loading_mask)
    LoadingLayout                            loadingMask;
    @BindView(R.id.adv_layout)
    RelativeLayout                           advLayout;
    private ConfigPresenter                  configPresenter;
    private LoadingDialog.Builder            loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // On API 23 and later the status bar is drawn transparent with dark icons. Older versions
        // only get a translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            //设置状态栏底色颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏字体颜色
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Replaces the visibility flags set just above, keeping the light status bar and adding
        // LAYOUT_FULLSCREEN so the ad can draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Listeners are bound before the config request, so reload and skip work whichever
        // callback comes first. Results come back through the MainView methods this class
        // overrides.
        configPresenter = new ConfigPresenter(this);
        showLoading();
        bindListeners();
        configPresenter.loadConfig();
        configPresenter.checkUpkeep();
    }

    /**
     * Despite its name, this puts the mask into the Success status and not a loading state.
     */
    private void showLoading() {
        loadingMask.setStatus(LoadingLayout.Success);
    }

    private void bindListeners() {
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops onFinish from navigating to home a second time after the
                // skip has already done so.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                LoginNavigator.navigate("home", MainActivity.this);
                finish();
            }
        });
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The dialog opened here is dismissed in onConfigLoaded or showConfigError,
                // whichever the new request triggers.
                if (NetworkUtils2.isNetworkAvailable(MainActivity.this)) {
                    configPresenter.loadConfig();
                    loadingDialog = new LoadingDialog.Builder(MainActivity.this);
                    loadingDialog.setMessage("获取中...").show();
                } else {
                    toSetNetwork();
                }
            }
        });

    }

    private void toSetNetwork() {
        final Snackbar snackbar = Snackbar.make(loadingMask, "当前没有可以使用的网络，请设置网络！", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is ignored by onActivityResult, so returning from the Wi-Fi
                // settings does not reload the config by itself.
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
            }
        }).d();
    }


    /**
     * Dismisses any reload dialog and switches the mask to its Error status with a retry message.
     * Tapping the mask then runs the reload listener.
     */
    @Override
    public void showConfigError() {
        loadingMask.setStatus(LoadingLayout.Success);
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        loadingMask.b("配置信息获取失败，点击重新获取...");
        loadingMask.setStatus(LoadingLayout.Error);

    }

    @Override
    public void onConfigLoaded(AppConfigBean config) {
        Log.e("conf","success");
        onConfigReady();
        // For the default ad style (empty or "0"), the ad area gets a 270 px bottom margin and the
        // ad tag is shown. Other styles keep the layout's own params and hide the tag.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0,0,0,270);
        if (StringUtils.isEmpty(config.getAdvStyle()) || "0".equals(config.getAdvStyle())) {
            advLayout.setLayoutParams(params);
            advTagTxt.setVisibility(View.VISIBLE);
        } else {
            advTagTxt.setVisibility(View.GONE);
        }
        loadingMask.setStatus(LoadingLayout.Success);
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        //广告图片缓存目录
        File adFile = new File(AD_DIR);
        // A failure to create the directory is only printed. In that case listFiles below returns
        // null and the ad is not shown.
        if (!adFile.exists()) {
            try {
                adFile.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
      File[] files=adFile.listFiles();
        // The ad is shown only if a cached ad entry exists and the directory holds at least one
        // file. Otherwise the skip button and ad area are hidden and the 50 ms default countdown
        // is used.
        if (!CacheStore.contains("adv") || files == null||files.length<1) {
            skipBtn.setVisibility(View.GONE);
            advLayout.setVisibility(View.GONE);
            adDuration = DEFAULT_AD_DURATION;
        } else {
            if(files.length>0){
                skipBtn.setVisibility(View.VISIBLE);
                advLayout.setVisibility(View.VISIBLE);
                // files[0] is taken as the ad image because downloadAd keeps one file in the
                // directory.
                File ad=files[0];
            startAdv = (AppConfigBean.startAdvNew) CacheStore.get("adv");
            // Duration is in seconds in the config, so a duration of 5 gives a 5000 ms countdown.
            adDuration = startAdv.getDuration() * 1000;
            //1.蒙板显示广告
            Glide.with(getApplicationContext()).load(ad).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.d)).into(advCover);
            // A Jumpover value of "1" makes the skip button tappable. Any other value leaves it
            // visible as a countdown only.
            if ("1".equals(startAdv.getJumpover())) {
                skipBtn.setEnabled(true);
            } else {
                skipBtn.setEnabled(false);
            }

            //广告点击事件
            advLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = startAdv.getAdvertise().get(0).getLink();
                    String title = startAdv.getName();
                    AdvertiseBean advertiseBean = startAdv.getAdvertise().get(0);
                    // A click does nothing only when the link is empty and the link type is none
                    // of "1" to "4". Link types 1 to 4 open their target even without a URL.
                    if (StringUtils.isEmpty(url)
                            && (!advertiseBean.getLinkType().equals("1"))
                            && (!advertiseBean.getLinkType().equals("2"))
                            && (!advertiseBean.getLinkType().equals("3"))
                            && (!advertiseBean.getLinkType().equals("4"))) {
                        return;
                    }
                    // Home is opened first, so the ad's target screen sits on top of it and going
                    // back lands on home.
                    LoginNavigator.navigate("home", MainActivity.this);
                    // For types "2" and "4" and content type "8", the link id is parsed as an int,
                    // so a non-numeric id throws NumberFormatException. Unmatched content types
                    // under "3" open nothing beyond home.
                    switch (advertiseBean.getLinkType()) {
                        //直播
                        case "1":
                            Router.build("teletext_video")
                                    .with("id", advertiseBean.getLinkId())
                                    .go(MainActivity.this);
                            break;
                        case "2":
                            Router.build("scoop_detail")
                                    .with("id", Integer.parseInt(advertiseBean.getLinkId()))
                                    .go(MainActivity.this);
                            break;
                        //稿件
                        case "3":
                            //判断稿件类型
                            switch (advertiseBean.getContentType()) {
                                case "1":
                                    Router.build("news_normal")
                                            .with("id", advertiseBean.getLinkId())
                                            .go(MainActivity.this);
                                    break;
                                case "2":
                                    Router.build("news_picture")
                                            .with("id", advertiseBean.getLinkId())
                                            .with("section", advertiseBean.getCatalogID())
                                            .go(MainActivity.this);
                                    break;
                                case "5":
                                    Router.build("news_video")
                                            .with("id", advertiseBean.getLinkId())
                                            .go(MainActivity.this);
                                    break;
                                case "8":
                                    Router.build("room_act")
                                            .with("roomId", Integer.parseInt(advertiseBean.getLinkId()))
                                            .go(MainActivity.this);
                                    break;
                                case "101":
                                    Router.build("news_catch")
                                            .with("id", advertiseBean.getLinkId())
                                            .go(MainActivity.this);
                                    break;
                            }
                            break;
                        case "4":
                            Router.build("activity_newdetail")
                                    .with("actId", Integer.parseInt(advertiseBean.getLinkId()))
                                    .go(MainActivity.this);
                            EventTracker.getInstance().track("flowScene","startupPage","activityDetail");
                            break;
                        // Other link types with a non-empty URL open the ad web page with request
                        // code 1. onActivityResult then finishes the splash screen.
                        default:
                            if(StringUtils.isNotEmpty(url)){
                                Router.build("adv")
                                        .with("url", url)
                                        .with("title", title)
                                        .with("id", startAdv.getId() + "")
                                        .requestCode(1)
                                        .go(MainActivity.this);
                            }
                            break;
                    }
                    // The splash screen closes here only when a countdown exists. Otherwise the
                    // request-code-1 result or a later exit path ends it.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        finish();
                    }


                }
            });
        }}
        // This part keeps the local copy in step with the config for the next launch. A first ad
        // is cached and downloaded, and a changed image URL causes a new download.
        if (config.getStartAdvNew() != null
                && config.getStartAdvNew().getAdvertise() != null
                && config.getStartAdvNew().getAdvertise().size() > 0
                && config.getStartAdvNew().getAdvertise().get(0) != null) {

            //有广告
            String url = config.getStartAdvNew().getAdvertise().get(0).getImageUrl();
            if (!CacheStore.contains("adv")) {


                CacheStore.put("adv", config.getStartAdvNew());
                downloadAd(url);
            } else {
                // The saved URL is read before the entry is overwritten, so the old and new image
                // URLs can be compared.
                AppConfigBean.startAdvNew savedAd = (AppConfigBean.startAdvNew) CacheStore.get("adv");
                String savedUrl= savedAd.getAdvertise().get(0).getImageUrl();
                CacheStore.put("adv", config.getStartAdvNew());
                // Decides whether to download. A null listing or a different URL (or no saved URL)
                // triggers a download. With the same URL, it downloads only if the directory is
                // empty, for example after a failed earlier download.
                if (files != null) {
                    if (!(savedUrl!=null&&savedUrl.equals(url))){
                        downloadAd(url);
                    }else {
                        if (files.length < 1) {
                            downloadAd(url);
                        }
                    }

                } else {
                    downloadAd(url);
                }
            }
        } else {
            // With the directory gone, listFiles returns null on the next launch and no ad is
            // shown there, even though the "adv" entry stays in CacheStore.
            deleteRecursively(new File(AD_DIR));
        }
        // Starts in both cases. With no ad it is the 50 ms default, so home opens almost
        // immediately.
        startCountDown(adDuration);
    }

    /**
     * Leaves for the maintenance screen and closes the splash screen, so the countdown's
     * navigation to home is never seen here.
     */
    @Override
    public void jumpToUpkeep() {
        LoginNavigator.navigate("upkeep", this);
        finish();
    }

    /**
     * Does nothing for null, missing or non-directory input. Files are deleted and subdirectories
     * are handled recursively before the directory itself.
     */
    public static void deleteRecursively(File f) {
        if (f != null && f.exists() && f.isDirectory()) {
            try {
                File[] files = f.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory())
                        deleteRecursively(file);
                }
            } catch (Exception e) {
            }
            // Runs even if the listing step threw, so the directory removal is still attempted.
            f.delete();
        }
    }

    //清空文件夹
    public static void clearDirectory(File f) {
        // Works like deleteRecursively but keeps every directory and removes only the files inside
        // them.
        if (f != null && f.exists() && f.isDirectory()) {
            try {
                File[] files = f.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory())
                        clearDirectory(file);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Downloads the image into AD_DIR asynchronously. The result only affects the next launch,
     * because onConfigLoaded has already chosen what to show.
     */
    private void downloadAd(final String url) {
        if (StringUtils.isNotEmpty(url)) {
            File dir = new File(AD_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            } else {
                // Old files are cleared once the download ends, so an image still being shown is
                // not removed. This keeps a single image in the directory, which the files[0]
                // lookup depends on.
                dir.mkdirs();
            }
            String fileName= null;
            try {
                // Names the file after the last path segment, so a URL ending in "/img/a.jpg"
                // gives "a.jpg". With no slash, lastIndexOf returns -1 and the whole URL becomes
                // the name.
                fileName = url.substring(url.lastIndexOf("/") + 1);
            } catch (Exception e) {
                // Fallback name: the current time in milliseconds followed by the URL's extension.
                fileName = System.currentTimeMillis() + url.substring(url.lastIndexOf("."));
            }
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(AD_DIR, fileName)
                    {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure, every file in the directory is removed, so the next
                            // launch finds it empty, shows no ad and downloads again.
                            clearDirectory(new File(AD_DIR));
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            onFileDownloaded((File) response, id);
                        }

                        public void onFileDownloaded(final File response, int id) {
                            // Deletes every other file only after the new one is saved. The
                            // directory is left holding just the new image, which the files[0]
                            // lookup relies on.
                            File[] old = new File(AD_DIR).listFiles();
                            if (old != null) {
                                for (File f : old) {
                                    if (f.isFile() && !f.getAbsolutePath().equals(response.getAbsolutePath())) {
                                        f.delete();
                                    }
                                }
                            }
                            Log.i("http_download", "广告下载成功！");
                        }
                    });
        } else {
            Log.i("http_download", "图片地址为null！");
        }
    }

    private void startCountDown(long duration) {
        // Ticks every 1000 ms. Each call replaces the field, which is the instance that skip,
        // click and onDestroy cancel.
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // The label rounds up. For example, 4300 ms left gives 4300 / 1000 + 1 = 5. When
                // no ad was shown, startAdv is null, and the exception is caught so the countdown
                // still runs.
                try {
                    if ("1".equals(startAdv.getJumpover())) {
                        skipBtn.setText(millisUntilFinished / 1000 + 1 + " 跳过");
                    } else {
                        skipBtn.setText(millisUntilFinished / 1000 + 1 + " s");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // Shows a final "1" label when an ad with a Jumpover value exists, then always
                // opens home and closes the splash screen.
                if (startAdv != null) {
                    if (startAdv.getJumpover() != null) {
                        if ("1".equals(startAdv.getJumpover())) {
                            skipBtn.setText("1 跳过");
                        } else {
                            skipBtn.setText("1 s");
                        }
                    }
                }

                LoginNavigator.navigate("home", MainActivity.this);
                finish();
                Log.e("mainAct", "倒计时结束");
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end for the splash page are paired across onResume and onPause, so the
        // page time is measured only while the screen is visible.
        StatService.onResume(this);
        StatService.onPageStart(this, "启动页");
        MobclickAgent.a("启动页");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "启动页");
        MobclickAgent.b("启动页");
        MobclickAgent.a(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the result from the ad web page opened from an ad click. It hides the ad and
        // goes to home. Other codes, such as 0 from Wi-Fi settings, are ignored.
        if (requestCode == 1) {
            advLayout.setVisibility(View.GONE);
            LoginNavigator.navigate("home", MainActivity.this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot start home or call finish after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
