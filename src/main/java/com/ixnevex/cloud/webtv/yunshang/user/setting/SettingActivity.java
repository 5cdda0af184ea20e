/*
 * Settings screen: after ButterKnife binds the views, setupViews fills them from the cached app
 * config, the AppContext config map, preferences and system settings, and setListeners wires the
 * actions. Shared keys tie it together: "versionBean" in the config map, "login" and "token" in
 * CacheCleaner, and the "noPicture" and "fontSize" preferences. Clearing the cache shows a loading
 * dialog, and a delayed message to CacheHandler refreshes the size and closes it. Logging out
 * removes stored credentials and posts a LoginEvent that this activity also receives through its
 * EventBus subscription. It registers in setupViews and unregisters in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leancloud.chatkit.LCChatKit;

import com.keyvalue.store.CacheCleaner;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.library.OnItemClickListener;
import com.library.PopupView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushManager;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.VersionChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.PageTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.CacheManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.alert.AlertDialogBuilder;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.prefs.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("setting")
public class SettingActivity extends BaseActivity {


    @BindView(R.id.user_my_home)
    RelativeLayout user_my_home;

    @BindView(R.id.check_version)
    RelativeLayout check_version;

    @BindView(R.id.checkoutNew)
    TextView checkoutNew;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.clear)
    RelativeLayout clear;

    @BindView(R.id.cache_size)
    TextView cacheSize;

    @BindView(R.id.unlogin)
    Button unlogin;

    @BindView(R.id.user_setting_text)
    TextView userSettingText;

    @BindView(R.id.version_name)
    TextView mVersionName;

    @BindView(R.id.wifiload)
    Switch wifiload;

    private LoadingDialog.Builder loadingDialog;

    /**
     * Set in setupViews when any cached tab menu has type id 17; it decides whether the shield
     * list row is shown.
     */
    private boolean hasShieldEntry;

    @BindView(R.id.shield_list)
    RelativeLayout shieldList;

    @BindView(R.id.brightness)
    SeekBar brightness;

    @BindView(R.id.popup)
    PopupView popup;

    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.user_my_privacy)
    RelativeLayout user_my_privacy;

    /**
     * The write-settings prompt on the brightness bar is considered only for the very first touch
     * event; afterwards it stays false for this activity instance and touches reach the bar
     * normally.
     */
    private boolean firstTouch = true;

    private VersionChecker versionChecker;

    /**
     * Holds the activity through a WeakReference, so a pending delayed message does not keep it
     * strongly reachable. Only message 0, sent 1.5 s after a cache clear is confirmed, is handled.
     * It rereads the cache size, shows "0" when the size string is empty, and dismisses the
     * loading dialog.
     */
    private static class CacheHandler extends Handler {
        private final WeakReference<SettingActivity> activityRef;

        CacheHandler(SettingActivity activity) {
            activityRef = new WeakReference<SettingActivity>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity activity = activityRef.get();
            if (msg.what == 0) {
                if (StringUtils.isEmpty(CacheManager.getInstance().getCacheSize(activity))) {
                    activity.cacheSize.setText("缓存大小：0");
                } else {
                    activity.cacheSize.setText("缓存大小：" + CacheManager.getInstance().getCacheSize(activity));
                }
                activity.loadingDialog.dismiss();
            }
        }
    }

    /**
     * Pending messages on this handler are removed in onDestroy.
     */
    private final Handler handler = new CacheHandler(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // From Android M on, the status bar is drawn white with the light-status-bar flag so its
        // icons render dark and stay visible.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);//返回View绑定器实例
        // Both calls use the bound view fields, so they must come after ButterKnife.bind.
        setupViews();
        setListeners();
    }


    /**
     * Opens the system page where the user can grant this package permission to change system
     * settings; without that grant the Settings.System writes below fail on Android M and later.
     */
    private void requestWriteSettingsPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 0);
        }
    }

    private void setupViews() {
        // Registration here enables getMessage to receive LoginEvents; it is undone in onDestroy.
        EventBusHelper.getInstance().register(this);
        // When the checker finds a new version it stores it under "versionBean" in the app config,
        // which both the new-version marker below and checkVersion read later.
        versionChecker = new VersionChecker(this, true)
                .setCallback(new VersionChecker.VersionCallback() {
                    @Override
                    public void onMessage(String msg) {
                        Toasty.a(SettingActivity.this, msg, 0).show();
                    }

                    @Override
                    public void onNewVersion(VersionBean.DataBean dataBean) {
                        ((AppContext) getApplication()).getConfig().put("versionBean", dataBean);
                    }
                });
        VersionBean.DataBean dataBean = (VersionBean.DataBean) AppContext.getInstance().getConfigValue("versionBean");
        if (dataBean != null) {
            checkoutNew.setVisibility(View.VISIBLE);
        }
        // The dialog is built once here, shown by the cache-clear confirmation and dismissed by
        // CacheHandler; it cannot be cancelled, so it stays until that message arrives.
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("清理中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
        // Expects the cached "config" entry to hold an AppConfigBean with a tab menu list; the
        // loop keeps scanning after a match, so several matching menus have the same effect as
        // one.
        List<AppConfigBean.tabMenus> tabMenus = ((AppConfigBean) CacheCleaner.get("config")).getTabMenus();
        for (int i = 0; i < tabMenus.size(); i++) {
            if (tabMenus.get(i).getTypeId() == 17) {
                hasShieldEntry = true;
            }
        }
        if (hasShieldEntry) {
            shieldList.setVisibility(View.VISIBLE);
        } else {
            shieldList.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            clear.setBackgroundResource(R.drawable.center_item_ripple);
            shieldList.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_home.setBackgroundResource(R.drawable.center_item_ripple);
            check_version.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_privacy.setBackgroundResource(R.drawable.center_item_ripple);
        }

        // At start an empty size hides the label entirely, whereas after a clear CacheHandler
        // shows "0" instead.
        if (StringUtils.isEmpty(CacheManager.getInstance().getCacheSize(this))) {
            cacheSize.setVisibility(View.GONE);
        } else {
            cacheSize.setText("缓存大小：" + CacheManager.getInstance().getCacheSize(this));
        }
        // The logout and account-cancel rows appear only when a user name is set and the "login"
        // key is stored; getMessage toggles the same pair later.
        if (StringUtils.isNotEmpty((String) AppContext.getInstance().getConfigValue("userName")) && CacheCleaner.contains("login")) {
            unlogin.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        } else {
            unlogin.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }
        // If the package lookup fails the error is only logged and the version text keeps its
        // layout value.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mVersionName.setText("当前版本V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The bar starts at the current system brightness, or 0 when it cannot be read. No change
        // listener is attached yet, so this does not write the value back.
        brightness.setProgress(getScreenBrightness());

        // Restored before setListeners attaches the switch listener, so the restore does not write
        // the preference again; it defaults to false.
        wifiload.setChecked(PreferenceHelper.getInstance(this).getBoolean("noPicture", false));

        // Restores the font choice with position 2 as the default; the popup listener stores the
        // position that is read here.
        popup.setPostion(PreferenceHelper.getInstance(this).getInt("fontSizePosition", 2));
    }

    @OnClick({R.id.check_version, R.id.user_my_home, R.id.user_my_privacy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_my_home:
                LoginNavigator.navigate("userinfo", null, -1, this);
                break;
            case R.id.check_version:
                checkVersion();
                break;
            case R.id.user_my_privacy:
                Router.build("adv").with("title", "隐私条款").with("url", "http://www.portal.example/privacyIndex.html").go(this);
                break;
        }
    }


    /**
     * Reuses a version already stored under "versionBean" and shows the update prompt without a
     * new check; otherwise it runs checkUpdate, whose callback stores any result for the next
     * time.
     */
    private void checkVersion() {
        VersionBean.DataBean dataBean = (VersionBean.DataBean) AppContext.getInstance().getConfigValue("versionBean");
        if (dataBean != null) {
            versionChecker.showUpdate(dataBean);
        } else {
            versionChecker.checkUpdate();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialogBuilder(SettingActivity.this)
                        .setTitle("提示", R.color.global_black_lv1)
                        .setMessage("是否要清除缓存，将会造成首次加载偏慢哟！", R.color.global_black_lv2)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Order matters: the dialog is shown, the cache is cleared, then
                                // 1500 ms later CacheHandler recomputes the size and dismisses the
                                // dialog, so the dialog stays up for at least that long.
                                loadingDialog.show();
                                CacheManager.getInstance().clearCache(SettingActivity.this);
                                handler.sendEmptyMessageDelayed(0, 1500);
                            }
                        }, R.color.global_base)
                        .setNegativeButton("取消", null, R.color.global_gray_lv2)
                        .show();
            }
        });
        shieldList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginNavigator.navigate("circle_shield", null, -1, SettingActivity.this);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        unlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialogBuilder(SettingActivity.this)
                        .setTitle("注销", R.color.global_black_lv1)
                        .setMessage("确定要退出该账号！", R.color.global_black_lv2)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logout removes the stored token and login flag when present and
                                // blanks four user values in the app config. It then notifies the
                                // push manager and posts LoginEvent(false), which reaches
                                // getMessage here and any other subscribers. Finally it closes the
                                // chat client when one is present and finishes the screen.
                                if (CacheCleaner.contains("token")) {
                                    CacheCleaner.delete("token");
                                }
                                if (CacheCleaner.contains("login")) {
                                    CacheCleaner.delete("login");
                                }
                                ((AppContext) getApplication()).getConfig().put("nickName", "");
                                ((AppContext) getApplication()).getConfig().put("loginToken", "");
                                ((AppContext) getApplication()).getConfig().put("userName", "");
                                ((AppContext) getApplication()).getConfig().put("inviteCode", "");
                                PushManager.onLogout();
                                EventBusHelper.getInstance().post(new LoginEvent(false));
                                Toasty.a(SettingActivity.this, "注销成功！").show();
                                unlogin.setVisibility(View.GONE);
                                if (LCChatKit.getInstance().d() != null) {
                                    LCChatKit.getInstance().close(new AVIMClientCallback() {
                                        @Override
                                        public void done(AVIMClient avimClient, AVIMException e) {
                                        }
                                    });
                                }
                                finish();
                            }
                        }, R.color.global_base)
                        .setNegativeButton("取消", null, R.color.global_gray_lv2)
                        .show();
            }
        });
        // Each toggle is written to the "noPicture" preference at once, with no confirmation.
        wifiload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.getInstance(SettingActivity.this).put("noPicture", isChecked);
            }
        });
        // Only on the first touch, and only if it is an ACTION_DOWN on Android M or later without
        // write-settings permission, the prompt is shown and true consumes the touch so the bar
        // does not move. Every other case returns false and the SeekBar handles the touch. If the
        // first event is not ACTION_DOWN, the prompt never appears.
        brightness.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (firstTouch) {
                    firstTouch = false;
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(SettingActivity.this)) {
                                new AlertDialogBuilder(SettingActivity.this)
                                        .setTitle("提示", R.color.global_black_lv1)
                                        .setMessage("打开系统权限才能全局生效，是否去打开？", R.color.global_black_lv2)
                                        .setPositiveButton("去打开", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestWriteSettingsPermission();
                                            }
                                        }, R.color.global_base)
                                        .show();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Automatic mode (1) is switched to manual (0) before the level is written, so the
                // written level is not overridden by automatic adjustment; this runs on every
                // change, including ones not made by the user.
                if (getBrightnessMode() == 1) {
                    setBrightnessMode(0);
                }
                setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        popup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, int fontSize, String text) {
                // The font size value itself is saved under "fontSize"; the item position is
                // saved under "fontSizePosition" for restoring the popup selection.
                PreferenceHelper.getInstance(SettingActivity.this).put("fontSize", fontSize);
                PreferenceHelper.getInstance(SettingActivity.this).put("fontSizePosition", position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginNavigator.navigate("user_cancel_tip", SettingActivity.this);
            }
        });
    }

    /**
     * The window brightness changes at once on a 0 to 1 scale: 128 * (1/255) is about 0.502. The
     * system setting is then written and its observers notified. If that write throws, for example
     * without write permission, the error is only logged and the window-level change still holds.
     */
    private void setScreenBrightness(int brightnessValue) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float f = brightnessValue * (1.0F / 255.0F);
        layoutParams.screenBrightness = f;
        window.setAttributes(layoutParams);
        try {
            Settings.System.putInt(getContentResolver(), "screen_brightness", brightnessValue);
            Uri uri = Settings.System.getUriFor("screen_brightness");
            getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the setting cannot be read, so the bar then starts at its minimum.
     */
    private int getScreenBrightness() {
        int defVal = 0;
        try {
            defVal = Settings.System.getInt(getContentResolver(), "screen_brightness");
        } catch (Exception e) {
        }
        return defVal;
    }

    private int getBrightnessMode() {//0代表手动，1代表自动
        // Defaults to manual when the mode cannot be read, so the progress listener then skips
        // switching modes.
        int brightnessMode = 0;
        try {
            brightnessMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightnessMode;
    }

    private void setBrightnessMode(int brightnessMode) {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs on the main thread because it changes view visibility; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        if (event != null) {
            if (event.isLogin()) {
                unlogin.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
            } else {
                unlogin.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Page tracking starts in several analytics SDKs under the same names that onPause ends, so
     * the two methods must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(SettingActivity.this, "设置");
        MobclickAgent.a("设置");
        MobclickAgent.b(this);
        PageTracker.getInstance().pageStart(this, "setting");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(SettingActivity.this, "设置");
        MobclickAgent.b("设置");
        MobclickAgent.a(this);
        PageTracker.getInstance().pageEnd(this, "setting");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending cache-size message so CacheHandler does not touch this activity's
            // views after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        EventBusHelper.getInstance().unregister(this);
    }
}
