/*
 * Android Application subclass that sets up the app's third-party libraries when the process
 * starts, then serves as a process-wide holder for session values, share data, a configuration map
 * and the list of open activities. onCreate works in a fixed order: it initialises local storage,
 * the HTTP client, the router, the loading-page styling, push and crash handling on the main
 * thread, then assigns the static instance and starts chat. After that it hands crash reporting,
 * default config, ads, the trade SDK, QR display and sharing to a worker thread. getInstance and
 * getContext only work once onCreate has assigned instance. Memory callbacks release Glide's image
 * cache.
 */
package com.ixnevex.cloud.webtv.pengzhou.common;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.leancloud.chatkit.LCChatKit;

import com.library.core.LibraryManager;
import com.library.core.LibraryPlugin;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.chat.provider.ChatUserProvider;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.crash.CrashHandler;
import com.ixnevex.cloud.webtv.pengzhou.utils.ThreadUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.crash.CrashHandlerCallback;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppContext extends Application {
    private static final String TAG = "Init";
    /**
     * Assigned only inside onCreate, after push and crash handling are set up; before that it is
     * null.
     */
    public static AppContext instance;
    /**
     * Static, so this list lives as long as the process and is shared by every caller that reaches
     * it.
     */
    public static List<TeleTextLiveBean> liveList = new ArrayList<>();

    // 定义一个集合，存储所有的activity
    private ArrayList<Activity> activities;

    {
        // Runs in the instance initializer, so these share platform keys are registered when the
        // Application object is constructed, before onCreate and before UMShareAPI.get runs on the
        // worker thread.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
//微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
// QQ和Qzone appid appkey
    }

    /**
     * Session, device and location values start empty or zero; nothing in this class assigns them
     * after construction, so readers must handle the empty defaults.
     */
    public String appKey = "";
    public String appSecret = "";
    public String channelId = "";
    public String cityCode = "";
    public String userId = "";
    public String token = "";
    public String deviceId = "";
    public String phone = "";

    public String nickname = "";
    public String avatarUrl = "";
    public int pageSize = 0;
    public int pageIndex = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    //首页轮播图个数
    public int bannerCount = 3;

    public String province = "";
    public String city = "";
    public int loginType = 0;
    public String address = "";
    public String area = "";
    public String version = "";
    public String channelType="C";

    public String shareUrl = "";
    public String shareTitle = "";
    public String shareContent = "";
    public String shareImage = "";

    public String weatherCode = "";
    public String weatherText = "";

    public List<NewsStyleBean> newsStyles = new ArrayList<>();
    //热搜词
    public String searchKey = "";
    public String lastUpdate = "";
    public String lastMessage = "";

    /**
     * Feature switches keyed by name; initDefaultConfig fills the defaults on a worker thread.
     * setConfig replaces the whole map, so the defaults are lost unless the new map carries them
     * too.
     */
    public HashMap<String,Object> config = new HashMap<>();
    public HashMap<String, Object> getConfig() {
        return config;
    }
    /**
     * Returns null for an absent key, including each default key until the worker thread has run
     * initDefaultConfig. Values are Boolean, Integer or String depending on the key, so callers
     * must cast to the type stored there.
     */
    public Object getConfigValue(String key) {
        return config.get(key);
    }

    public void setConfig(HashMap<String, Object> config) {
        this.config = config;
    }

    /**
     * Returned by reference, so callers put and read entries directly; this class never writes to
     * it.
     */
    private HashMap<String, Object> globalParams = new HashMap<>();

    public HashMap<String, Object> getGlobalParams() {
        return globalParams;
    }


    private Object requestTag;

    /**
     * Tag of a screen's pending requests, to cancel them together; the application context when none was set.
     */
    public Object getRequestTag() {
        return requestTag != null ? requestTag : getContext();
    }

    public void setRequestTag(Object requestTag) {
        this.requestTag = requestTag;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate assigns instance; getRequestTag
        // falls back to this, so it has the same limit.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first, so addActivity and removeActivity work for any activity started after
        // onCreate.
        activities = new ArrayList<>();
        // Key-value storage must be initialised before any code reads or writes through Hawk.
        Hawk.init(this).build();
        LibraryManager.with(this).add(new LibraryPlugin()).load();
        // One HTTP client with 20-second (20000 ms) connect, read and write timeouts, installed as
        // the shared client that OkHttpUtils uses for its requests.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        //路由框架
        Router.initialize(this);
        // Global defaults for every LoadingLayout: texts, images and colours for the error, empty
        // and no-network pages, tip and button text size 14, and a 150 by 40 reload button.
        LoadingLayout.getConfig()
                .setAllPageBackgroundColor(R.color.white)
                .setErrorText("出错啦~请稍后重试！")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("无网络连接，请检查您的网络···")
                .setErrorImage(R.drawable.error_content)
                .setEmptyImage(R.drawable.empty_content)
                .setNoNetworkImage(R.drawable.error_network)
                .setAllTipTextColor(R.color.global_gray_lv2)
                .setAllTipTextSize(14)
                .setReloadButtonText("点击重试~~")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.global_gray_lv2)
                .setReloadButtonWidthAndHeight(150, 40);

        // Creates the notification channel, then registers with the cloud push service and the two
        // vendor channels; registration results arrive later on callbacks.
        initPush(this);
        //异常崩溃处理
        initExceptionHandler();

        // The worker task below calls getInstance, so this assignment must stay before
        // ThreadUtils.execute.
        instance = this;

        //初始化IM注册
        initIm();


        // These steps run in order on a worker thread, so config defaults, ads, the trade SDK and
        // sharing may not be ready when the first activity starts.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                //初始化崩溃日志上报到bugly
                initCrashReport();

                // Runs after crash reporting starts; until it has run, getConfigValue returns null
                // for every default key.
                initDefaultConfig();

                //初始化广告相关
                cn.com.ad4.quad.core.QuadAd.init(AppContext.getInstance(), "", true, -1f, -1f);
                //初始化阿里百川
                initAliBc();
                //初始化二维码
                com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(AppContext.getInstance());
                //初始化UM相关
                UMShareAPI.get(getInstance());
            }
        });
    }

    private void initAliBc() {
        // The result arrives on the callback. The Alipay, Taoke-sync and forced-H5 options are set
        // only on success; after a failure they are not set and only a log line is written.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AlibcTradeSDK.setShouldUseAlipay(true);
                AlibcTradeSDK.setSyncForTaoke(false);
                AlibcTradeSDK.setForceH5(true);
                Log.e("initAliBc","success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("initAliBc","failure  " + msg);
            }
        });
    }

    private void initDayNightMode(){
        // Turns off vector drawables loaded from resources through the compat layer.
        android.support.v7.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);
    }
    //隐射表默认配置
    private void initDefaultConfig(){
        // Stored types: globalStyle is Boolean, bannerNum, globalCommon and globalVideo are
        // Integer, and the remaining switches are Strings such as "0" or "1". Readers must cast to
        // these types.
        config.put("globalStyle",false);
        config.put("bannerNum",3);
        config.put("globalCommon",0);
        config.put("globalVideo",0);
        config.put("coupon_sex","1");
        config.put("homeAdv","0");
        config.put("listAdv","0");
        config.put("couponAdv","0");
        config.put("otherAdv","0");
        config.put("integralSwitch","1");
    }
    //初始化IM 私信
    private void initIm(){
        // The profile provider is set before init, so it is in place when the chat kit starts.
        LCChatKit.getInstance().setProfileProvider(ChatUserProvider.getInstance());
        LCChatKit.getInstance().init(this,"YOUR_LEANCLOUD_APP_ID",
                "YOUR_LEANCLOUD_APP_KEY");
        AVOSCloud.setDebugLogEnabled(false);
        //LeanCloud
        AVIMClient.setAutoOpen(true);
        //LeanCloud PUSH
        PushService.setDefaultPushCallback(this, MainActivity.class);
        PushService.setAutoWakeUp(true);
        // Saves this device's installation record in the background. On success the callback reads
        // the installation id; on error it does nothing.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    AVInstallation.getCurrentInstallation().getInstallationId();
                }
            }
        });
    }

    //初始化崩溃日志上报到bugly
    private void initCrashReport() {
        // Reports carry the app name as their channel and are delayed 20 seconds after start; the
        // false argument turns off the SDK's debug mode.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(getResources().getString(R.string.app_name));  //设置渠道
        strategy.setAppReportDelay(20000);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 初始化推送配置
     */
    private void initPush(final Context applicationContext) {
        //创建通知渠道 8.0需求
        createNotificationChannel();
        // The factory must be initialised before getCloudPushService returns the service used to
        // register.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "init cloudchannel success");
                // Tags are bound only after registration succeeds; on failure nothing is bound and
                // only a log line is written.
                PushTools.BindTagByDevice("Message_164");
                PushTools.BindTagByDevice("Messagge_0");
                Log.i("@@@@@@@", pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // The vendor channels register right after the main registration is requested, without
        // waiting for its callback.
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY"); // 初始化小米辅助推送
        HuaWeiRegister.register(this);    // 接入华为辅助推送
    }

    /**
     * 适配8.0  创建通知渠道
     */
    private void createNotificationChannel() {
        // 创建NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs only on Android 8.0 (API 26) and above, where notifications need a channel.
            // Creating a channel whose id already exists adds no second channel, so repeating this
            // on every launch is fine.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelName = getString(R.string.app_name);

            // High importance lets notifications on this channel make a sound and appear as
            // heads-up.
            NotificationChannel exCloudChannel = new NotificationChannel("164", channelName, NotificationManager.IMPORTANCE_HIGH);
            exCloudChannel.setDescription("");
            //Sets whether notifications posted to this channel should display notification lights, on devices that support that feature.
            //设置在支持此功能的设备上，在此频道上发布的通知是否应显示通知灯。（设备没有通知灯的，此处设置无效）
            exCloudChannel.enableLights(true);
            exCloudChannel.setLightColor(Color.RED);
            //Sets whether notifications posted to this channel should vibrate.
            exCloudChannel.enableVibration(true);
            //Sets the vibration pattern for notifications posted to this channel.
            exCloudChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // 创建的渠道对象
            notificationManager.createNotificationChannel(exCloudChannel);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is no longer visible, the whole image memory cache is dropped; Glide then
        // also trims by level for every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The system is short of memory, so the image memory cache is emptied.
        Glide.get(this).clearMemory();
    }

    // 添加到集合
    public void addActivity(Activity activity) {
        // ArrayList allows duplicates: adding the same activity twice leaves two entries, and
        // removeActivity drops only the first.
        activities.add(activity);
    }

    // 从集合中移除
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // 多线程的时候为了到底统一而要进行同步
        synchronized (activities) {
            // Skips null entries and ones already finishing, then clears the list, so later calls
            // start empty even before the finished activities are destroyed.
            for (Activity ac : activities) {
                if (ac != null && !ac.isFinishing()) {
                    ac.finish();
                }
            }

            activities.clear();
        }
    }

    private void initExceptionHandler() {
        // Captured before CrashHandler.install, so onBlackScreen can still pass errors to the
        // handler that was in place before.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandlerCallback crashHandlerCallback = new CrashHandlerCallback() {
            @Override
            protected void onUncaughtExceptionHappened(Thread t, Throwable e) {
                // Logs under the system crash tag with the thread name and stack trace.
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + t + "<---", e);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            protected void onExceptionCaught(Throwable e) {
                // Caught exceptions are only printed to standard error.
                e.printStackTrace();
            }

            //黑屏时建议直接杀死app
            @Override
            protected void onBlackScreen(Throwable e) {
                Thread thread = Looper.getMainLooper().getThread();
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", e);
                // Passes an exception for the main thread, caused by the original throwable, to the
                // captured default handler.
                defaultHandler.uncaughtException(thread, new RuntimeException("black screen", e));
            }

            @Override
            protected void onHandlerInstalled() {

            }
        };
        CrashHandler.install(this, crashHandlerCallback);
    }

}
