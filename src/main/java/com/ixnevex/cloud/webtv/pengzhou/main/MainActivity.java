/*
 * Runs the launch screen: it shows either a cached advertisement image or the default boot
 * picture, counts down, and then opens the "home" route. onCreate creates a MainPresenter and asks
 * it for the app configuration and a token check, and the presenter answers through successConfig
 * or regainConfig. successConfig shows whatever ad image an earlier launch left in the ad folder
 * and starts the countdown. It then compares the fresh configuration with the ad stored in Hawk
 * under "adv", and downloads a replacement for the next launch. The timer is cancelled on the skip
 * and ad-click paths and again in onDestroy, so it cannot open home after the screen has moved on.
 */
package com.ixnevex.cloud.webtv.pengzhou.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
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
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

@Route(value = "main")
public class MainActivity extends BaseActivity implements MainContract.MainView {

    private static final String TAG = MainActivity.class.getSimpleName();
    //启动页显示时间
    private static final long picCountDownTime = 3000; // ms
    //倒计时时长
    private long countDownTime;

    @BindView(R.id.boot_screen_cover)
    ImageView bootScreenCover;
    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.skip_btn)
    TextView skipBtn;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.adv_tag_txt)
    TextView advTagTxt;

    private MainPresenter mainPresenter;
    private LoadingDialog.Builder mBuilder;
    private CountDownTimer mCountDownTimer;

    @BindView(R.id.adv_title_layout)
    RelativeLayout advTitleLayout;
    @BindView(R.id.adv_title)
    TextView advTitle;
    @BindView(R.id.arrow)
    ImageView arrow;

    /**
     * Ad settings read back from Hawk "adv". They are set only when a cached ad image is shown,
     * and are read by the ad click handler and the countdown label.
     */
    private AppConfigBean.startAdvNew mBean;

    /**
     * Folder for the downloaded ad image. successConfig shows its first file, and a finished
     * download removes every other plain file in it.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/advertisement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//实现全屏效果
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The presenter builds its own MainModel, so the view, presenter and model are all wired
        // together from here.
        mainPresenter = new MainPresenter(this);
        init();
        setListener();

        //获取配置信息
        mainPresenter.getConfig();

        //比较token
        mainPresenter.compareToken();
    }

    private void init() {
        // The mask starts in the success state so the layout shows. It switches to the error state
        // only when regainConfig runs.
        loadingMask.setStatus(LoadingLayout.Success);
        // The boot picture is shown at once, before the configuration reply decides between it and
        // an ad.
        Glide.with(this).load(R.drawable.boot_screen).into(bootScreenCover);
    }

    private void setListener() {
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer does not exist until successConfig starts it, hence the null check.
                // Cancelling it keeps onFinish from routing to home a second time.
                if(mCountDownTimer != null){
                    mCountDownTimer.cancel();
                }
                RouterManager.router("home", MainActivity.this);
                finish();
            }
        });

        // Tapping the error mask offers a retry. Retrying shows a loading dialog whose builder is
        // kept in mBuilder, so regainConfig or successConfig can dismiss it when the reply
        // arrives.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                new CommonDialog.Builder(MainActivity.this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("提示", R.color.global_black_lv1)
                        .setMessage("重新获取配置信息，否则将退出", R.color.global_gray_lv1)
                        .setPositiveButton("重新获取", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading("正在重新获取...");
                                mainPresenter.getConfig();
                                mBuilder = new LoadingDialog.Builder(MainActivity.this);
                                mBuilder.setTitle("获取中...").show();
                            }
                        }, R.color.global_black_lv2)
                        .setNegativeButton("残忍退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Leaving here closes the launch screen without going home.
                                finish();
                            }
                        }, R.color.global_base)
                        .show();
            }
        });
    }

    @Override
    public void regainConfig() {
        // Called when the request failed and no configuration was cached. It closes any retry
        // dialog, then puts the mask into the error state with its retry text; tapping it triggers
        // the listener set in setListener.
        dismissLoading();
        loadingMask.setStatus(LoadingLayout.Success);
        if (mBuilder != null) {
            mBuilder.dismiss();
        }
        loadingMask.setErrorText("配置信息获取失败，点击重新获取...");
        loadingMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void successConfig(AppConfigBean bean) {
        dismissLoading();
        // When advStyle is empty or "0", the ad area gets a 270-pixel bottom margin and the tag
        // text is shown. Any other style leaves the layout params untouched and hides the tag.
        RelativeLayout.LayoutParams layoutParam= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(0, 0, 0, 270);
        if(StringUtils.isEmpty(bean.getAdvStyle())){
                advLayout.setLayoutParams(layoutParam);
                advTagTxt.setVisibility(View.VISIBLE);
        }else if(bean.getAdvStyle().equals("0")){
                advLayout.setLayoutParams(layoutParam);
                advTagTxt.setVisibility(View.VISIBLE);
        }else {
            advTagTxt.setVisibility(View.GONE);
        }

        // Dismisses the loading dialog that a retry from the error mask may have opened.
        loadingMask.setStatus(LoadingLayout.Success);
        if (mBuilder != null) {
            mBuilder.dismiss();
        }

        //获得广告图片
        File fileAll = new File(PATH);
        // The folder is created so listFiles below can return an array. A null listing is treated
        // as "no ad" by the check that follows.
        if(!fileAll.exists()){
            try {
                fileAll.mkdirs();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        File[] files = fileAll.listFiles();

        // An ad is shown only when there is a cached "adv" record and at least one file in the
        // folder. Otherwise the skip button and ad layout are hidden and the boot picture stays
        // for picCountDownTime, 3000 ms.
        if(!Hawk.contains("adv") || files == null || files.length < 1){
            skipBtn.setVisibility(View.GONE);
            advLayout.setVisibility(View.GONE);
            Glide.with(getApplicationContext()).load(R.drawable.boot_screen).into(bootScreenCover);
            countDownTime = picCountDownTime;
        }else if(files.length > 0){
            skipBtn.setVisibility(View.VISIBLE);
            advLayout.setVisibility(View.VISIBLE);
            File file = files[0];
            // The ad shown is the one cached by an earlier launch; the new configuration further
            // down only updates the cache for next time.
            mBean = Hawk.get("adv");
            // Duration is given in seconds, e.g. a duration of 5 gives a 5000 ms countdown.
            countDownTime = mBean.getDuration() * 1000; //加载显示时间

            // Loads the local image file from the ad folder, not from the network.
            Glide.with(this).load(file).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(advCover);

            //是否可以点击跳过
            if(mBean.getJumpover().equals("1")){
                // The skip button is tappable only when jumpover is "1". Otherwise it still shows
                // the remaining seconds but cannot be tapped.
                skipBtn.setEnabled(true);
            }else {
                skipBtn.setEnabled(false);
            }

            //进入广告页
            advLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link and title come from the first advertise entry and the name of the
                    // cached bean.
                    String url = mBean.getAdvertise().get(0).getLink();
                    String title = mBean.getName();
                    if(StringUtils.isNotEmpty(url)){
                        // With a link, the ad page opens with request code 1 and this activity
                        // stays, so onActivityResult later goes home. Without a link, it goes home
                        // directly.
                        Router.build("adv")
                                .with("url", url)
                                .with("title", title)
                                .with("id", ""+mBean.getId())
                                .requestCode(1)
                                .go(MainActivity.this);
                        if(mCountDownTimer != null){
                            mCountDownTimer.cancel();
                        }
                    }else {
                        RouterManager.router("home", MainActivity.this);
                        if(mCountDownTimer != null){
                            mCountDownTimer.cancel();
                        }
                        finish();
                    }
                }
            });
        }

        // Each step down to the first advertise entry is checked before its image URL is compared
        // with the cache.
        if(bean.getStartAdvNew() != null && bean.getStartAdvNew().getAdvertise() != null && bean.getStartAdvNew().getAdvertise().size() > 0 && bean.getStartAdvNew().getAdvertise().get(0) != null){
            String url = bean.getStartAdvNew().getAdvertise().get(0).getImageUrl();
            // No ad is cached yet, so the new one is stored and its image fetched.
            if(!Hawk.contains("adv")){
                Hawk.put("adv", bean.getStartAdvNew());
                downLoadImg(url);
            }else {
                AppConfigBean.startAdvNew savedBean = Hawk.get("adv");
                String url1 = savedBean.getAdvertise().get(0).getImageUrl();
                if(files != null){
                    // A changed or missing cached URL replaces the record and downloads the new
                    // image. With the same URL, the image is fetched again only when the folder is
                    // empty.
                    if(url1 == null || !url1.equals(url)){
                        Hawk.put("adv", bean.getStartAdvNew());
                        downLoadImg(url);
                    } else if(files.length < 1){
                        downLoadImg(url);
                    }
                }else {
                    // A null listing means the folder could not be read, so the image is
                    // downloaded again.
                    downLoadImg(url);
                }
            }
        }else {
            // The configuration has no ad, so the folder and its images are removed. The next
            // launch then falls back to the boot picture even though "adv" stays in Hawk.
            File dir = new File(PATH);
            deleteDirWihtFile(dir);
        }

        // One of the two display branches above has set countDownTime, so the countdown matches
        // what is on screen.
        countDown(countDownTime);
    }

    /**
     * 删除文件 判断文件是否为目录或文件，若是文件，直接Delete掉；若是目录，递归删除目录下的所有文件后，Delete掉目录
     * @param dir
     */
    public static void deleteDirWihtFile(File dir) {
        // Returns quietly for null, missing or non-directory input.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        try {
            for (File file : dir.listFiles()) {
                if (file.isFile())
                    file.delete(); // 删除所有文件
                else if (file.isDirectory())
                    deleteDirWihtFile(file); // 递规的方式删除文件夹
            }
        }catch (Exception e){
            Log.e("error_file", e.getMessage() == null ? "null" : e.getMessage());
        }
        // The directory itself is removed last, after its contents, because File.delete does not
        // remove a non-empty directory.
        dir.delete();// 删除目录本身
    }

    /**
     * Same walk as deleteDirWihtFile, but the top directory is kept. Nested subfolders are emptied
     * and also kept.
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        try {
            for (File file : dir.listFiles()) {
                if (file.isFile())
                    file.delete(); // 删除所有文件
                else if (file.isDirectory())
                    deleteDir(file); // 递规的方式删除文件夹
            }
        }catch (Exception e){
            Log.e("error_file", e.getMessage() == null ? "null" : e.getMessage());
        }
    }

    //下载图片
    private void downLoadImg(String url) {
        // An empty URL only logs; nothing is downloaded.
        if(StringUtils.isNotEmpty(url)) {

            File tmpFile = new File(PATH);
            if (!tmpFile.exists()) {
                tmpFile.mkdirs();
            }

            String name;
            try {
                // The file name is the text after the last slash, e.g. "a/b/ad.jpg" gives
                // "ad.jpg". A URL without a slash keeps the whole string, because lastIndexOf
                // returns -1.
                int index = url.lastIndexOf("/");
                name = url.substring(index + 1, url.length());
            }catch (Exception e){
                Log.e("error_name", e.getMessage() == null ? "null" : e.getMessage());
                // The fallback name is the current time in milliseconds plus the URL's extension,
                // e.g. a URL ending in ".png" gives "<millis>.png".
                name = System.currentTimeMillis() + url.substring(url.lastIndexOf("."));
            }
            // The download runs asynchronously. FileCallBack saves it into PATH under name and
            // passes the saved File to onResponse.
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(PATH, name) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                    // A failed download empties the folder but keeps it. The next launch then
                    // shows the boot picture, and because the folder is empty, it downloads the
                    // same URL again.
                    deleteDir(new File(PATH));
                }

                @Override
                public void onResponse(File response, int id) {
                    // The old image is removed only now, so one still being shown is not deleted.
                    for (File file : new File(PATH).listFiles()) {
                        // Comparing each file with response keeps only the new image, which
                        // successConfig picks as files[0] on the next launch.
                        if (file.isFile() && !file.equals(response))
                            file.delete();
                    }
                    Log.i("http_download", "广告下载成功！");
                }
            });
        }else {
            Log.i("http_download", "图片地址为null！");
        }
    }

    private void countDown(long time){
        // Ticks every 1000 ms. The label shows whole seconds left using integer division, e.g.
        // 4999 ms left shows 4.
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // mBean is null when the boot picture is shown. The call then throws, and the
                    // catch only logs, so the hidden skip button's text stays as it was.
                    if (mBean.getJumpover().equals("1")) {
                        skipBtn.setText(millisUntilFinished / 1000 + " " + "跳过");
                    } else {
                        skipBtn.setText(millisUntilFinished / 1000 + " " + "s");
                    }
                }catch (Exception e){
                    Log.e("error_cd", e.getMessage() == null ? "null" : e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Reached only if skip, ad click or onDestroy has not cancelled the timer first.
                RouterManager.router("home", MainActivity.this);
                finish();
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics for the "启动页" page start here and are ended in onPause.
        StatService.onResume(this);//百度统计
        StatService.onPageStart(this, "启动页");
        MobclickAgent.onPageStart("启动页"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);//百度统计
        StatService.onPageEnd(this, "启动页");
        MobclickAgent.onPageEnd("启动页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the ad page opened from the ad click. Whatever its result, the launch
        // screen moves on to home.
        if(requestCode == 1){
            advLayout.setVisibility(View.GONE);
            RouterManager.router("home", this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a still-running timer so onFinish cannot open home after the activity is gone.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }
}
