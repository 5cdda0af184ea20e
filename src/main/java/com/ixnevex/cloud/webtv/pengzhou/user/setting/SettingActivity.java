/*
 * Settings screen that shows the image cache size, clears the cache, opens the shield list and
 * signs the user out. onCreate sets a white status bar with dark icons on M and later, binds the
 * views, then runs initView to fill the widgets from stored config and login state before
 * setListener wires the clicks. Clearing the cache shows a loading dialog. After 1.5 seconds a
 * Timer sends message 0 to the main-thread handler, which rereads the size and dismisses the
 * dialog, and onDestroy cancels that timer. Signing out wipes the stored token and login, the
 * MyConfig user fields, the push binding and the chat client. It also posts a sticky
 * LoginMessage(false), which getMessage handles too.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.setting;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCacheUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页
 */
@Route("setting")
public class SettingActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.clear)
    LinearLayout clear;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.unlogin)
    Button unlogin;
    @BindView(R.id.shield_list)
    LinearLayout shieldList;
    /**
     * Holds the timer from the latest cache clear so that onDestroy can cancel a delayed message
     * that has not yet fired.
     */
    private Timer timer;
    /**
     * The loading dialog is built once in initView, shown when a clear starts, and dismissed by
     * the handler.
     */
    private LoadingDialog.Builder builder;
    /**
     * Set when any tab menu in the stored config has typeId 17, and only then is the shield list
     * row shown.
     */
    private boolean hasCircle;

    /**
     * Created on the main thread with the default constructor, so messages sent from the timer
     * thread are handled where views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // After a clear, an empty size is shown as "0" rather than hiding the text,
                    // unlike the first display in initView.
                    if (StringUtils.isEmpty(GlideCacheUtils.getInstance().getCacheSize(SettingActivity.this))) {
                        cacheSize.setText("缓存大小：" + "0");
                    } else {
                        cacheSize.setText("缓存大小：" + GlideCacheUtils.getInstance().getCacheSize(SettingActivity.this));
                    }
                    builder.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 and gives dark status icons that
        // stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must follow setContentView and come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        title.setText("设置");
        this.builder = new LoadingDialog.Builder(this);
        builder.setTitle("清理中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);

        //屏蔽列表
        AppConfigBean bean = Hawk.get("config");
        // The "config" entry in Hawk is read without a null check, so this expects the config to
        // be stored before the screen opens.
        List<AppConfigBean.tabMenus> tabMenusLists = bean.getTabMenus();
        for (int i = 0; i < tabMenusLists.size(); i++) {
            if (tabMenusLists.get(i).getTypeId() == 17) {
                hasCircle = true;
            }
        }
        if (hasCircle) {
            shieldList.setVisibility(View.VISIBLE);
        } else {
            shieldList.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The ripple drawable is applied only on Lollipop and later; earlier versions keep the
            // layout's background.
            clear.setBackgroundResource(R.drawable.center_item_ripple);  //波纹
        }

        // On first display an empty cache size hides the size text entirely.
        if (StringUtils.isEmpty(GlideCacheUtils.getInstance().getCacheSize(this))) {
            cacheSize.setVisibility(View.GONE);
        } else {
            cacheSize.setText("缓存大小：" + GlideCacheUtils.getInstance().getCacheSize(this));
        }

        // The sign-out button appears only when a user name is set and a "login" entry is stored.
        if (StringUtils.isNotEmpty(MyConfig.userName) && Hawk.contains("login")) {
            unlogin.setVisibility(View.VISIBLE);
        } else {
            unlogin.setVisibility(View.GONE);
        }
    }


    private void setListener() {
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialog.Builder(SettingActivity.this)
                        .setTitle("提示",R.color.global_black_lv1)
                        .setMessage("是否要清除缓存，将会造成首次加载偏慢哟！",R.color.global_black_lv2)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.show();
                                // The size is reread after a fixed 1.5 second delay, not when
                                // clearImageAllCache signals completion.
                                GlideCacheUtils.getInstance().clearImageAllCache(SettingActivity.this);
                                if (timer != null) {
                                    timer.cancel();
                                }
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Runs on the timer's thread, so it only sends a message
                                        // and leaves the view work to the handler.
                                        handler.sendEmptyMessage(0);
                                    }
                                }, 1500);
                            }
                        },R.color.global_base).setNegativeButton("取消", null,R.color.global_gray_lv2).show();
            }
        });
        shieldList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.intercepterRouter("circle_shield", SettingActivity.this);
            }
        });


        unlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialog.Builder(SettingActivity.this).setTitle("注销",R.color.global_black_lv1).setMessage("确定要退出该账号！",R.color.global_black_lv2).
                        setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both the stored token and the login entry are removed, so the
                                // check in initView hides the sign-out button the next time this
                                // screen opens.
                                if (Hawk.contains("token")) {
                                    Hawk.delete("token");
                                }
                                if (Hawk.contains("login")) {
                                    Hawk.delete("login");
                                }
                                MyConfig.nickName = "";
                                MyConfig.loginToken = "";
                                MyConfig.userName = "";
                                PushTools.unBindAccount();
                                // Posted sticky, so subscribers that register later still receive
                                // the logged-out state.
                                BusFactory.getBus().postSticky(new Event.LoginMessage(false));
                                Toasty.success(SettingActivity.this, "注销成功！").show();
                                unlogin.setVisibility(View.GONE);
                                // The chat client is closed only if one exists, and the close
                                // result is ignored.
                                if (LCChatKit.getInstance().getClient() != null) {
                                    LCChatKit.getInstance().close(new AVIMClientCallback() {
                                        @Override
                                        public void done(AVIMClient avimClient, AVIMException e) {

                                        }
                                    });
                                }
                                finish();
                            }
                        }, R.color.global_base).setNegativeButton("取消", null,R.color.global_gray_lv2).show();
            }
        });
    }

    /**
     * Runs on the main thread and hides the sign-out button whenever a logged-out event arrives,
     * including the one this screen posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null && !event.isLogin()) {
            unlogin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause under the same page name "设置".
        StatService.onResume(this);
        StatService.onPageStart(this, "设置");
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(SettingActivity.this, "设置");
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no cache clear was confirmed while this screen was open.
        if (timer != null) {
            timer.cancel();
        }
    }
}
