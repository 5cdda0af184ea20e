/*
 * Hosts the coupon home screen. On API 23 and above it paints the status bar white with dark
 * icons. It reads an optional "title" extra and stores the default coupon_sex value in the
 * application's global params. It then places a GoodsHomeFragment built with that title into the
 * goods_home_fragment container. Analytics page-start and page-end calls for "couponHome" are
 * paired across onResume and onPause.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;

@Route("coupon_home_activity")
public class CouponHomeActivity extends BaseActivity {
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_home);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //api>=23以上可以实现状态栏图标和文字颜色的修改
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //增加此属性，以下的两行才会起作用
            window.setStatusBarColor(Color.WHITE);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置view为亮色模式，状态栏字体和icon自动会变成暗色
        }
        ButterKnife.bind(this);
        // This is null when the launching intent carries no "title" extra, and GoodsHomeFragment
        // then falls back to its default heading.
        title = getIntent().getStringExtra("title");

        addGoodsHomeFragment();
    }

    @SuppressLint("CommitTransaction")
    private void addGoodsHomeFragment() {

        //设置女装为默认值  //0男性  //1女性
        ((AppContext) getApplication()).getGlobalParams().put("coupon_sex", "1");
        ButterKnife.bind(this);
        // This runs after coupon_sex has been written, so the value is already in the global
        // params when the fragment starts loading.
        if (getSupportFragmentManager().findFragmentById(R.id.goods_home_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.goods_home_fragment, GoodsHomeFragment.newInstance(title))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance().onPageStart(this, "couponHome");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.getInstance().onPageEnd(this, "couponHome");
    }
}
