package com.ixnevex.cloud.webtv.pengzhou.splash;

import android.os.Bundle;
import android.os.Handler;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;

/**
 * 启动页: shows the boot picture for a moment, then hands over to the launcher screen ("main"),
 * which loads the configuration.
 */
@Route("splash")
public class SplashActivity extends BaseActivity {
    //启动页显示时间
    private static final long SPLASH_TIME = 1000; // ms

    private Handler mHandler = new Handler();

    private Runnable mNext = new Runnable() {
        @Override
        public void run() {
            RouterManager.router("main", SplashActivity.this);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mHandler.postDelayed(mNext, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mNext);
    }
}
