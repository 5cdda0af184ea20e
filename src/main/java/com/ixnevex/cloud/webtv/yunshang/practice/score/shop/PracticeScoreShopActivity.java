/*
 * Hosts the score-shop list screen. On API 23 and up it gives the status bar a white background
 * with dark icons. It then builds a PracticeScoreShopFragment from the "userName" and "id" intent
 * extras and places it in R.id.fragment_layout under a tag. showFragment and switchFragment share
 * currentFragment, the one fragment treated as shown, so later calls hide it before they add or
 * show another.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;

@Route(value = "practice_score_shop")
public class PracticeScoreShopActivity extends BaseActivity {

    /**
     * The fragment last added or shown by showFragment or switchFragment; null until the first
     * add.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_shop);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏深色字体
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The "id" extra becomes the fragment's volId, which the detail screen later receives
        // under "volId".
        PracticeScoreShopFragment shopFragment = PracticeScoreShopFragment.newInstance(getIntent().getStringExtra("userName"),
                getIntent().getStringExtra("id"));
        // The tag is what showFragment looks up, so the same tag must be used to reach this
        // fragment again.
        showFragment(shopFragment, R.id.fragment_layout, "practice_score_shop");
    }

    public void showFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // An instance already registered under the tag is used in place of the new one, so a
        // second fragment is not added under the same tag.
        Fragment fragment1 = fm.findFragmentByTag(tag);
        if (fragment1 != null) {
            fragment = fragment1;
        }
        // A fragment that is already added only needs to become the shown one; otherwise it is
        // added in a single committed transaction, hiding the previous one first if there is one.
        if (fragment.isAdded()) {
            switchFragment(transaction, fragment, containerId, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(containerId, fragment, tag).commit();
            } else {
                transaction.add(containerId, fragment, tag).commit();
            }
            // Only the add path sets currentFragment here; switchFragment sets it on the other
            // path.
            currentFragment = fragment;
        }
    }

    private void switchFragment(FragmentTransaction transaction, Fragment fragment, int containerId, String tag) {
        if (currentFragment == fragment) return;//如果已经在显示了，则return

        if (currentFragment != null) transaction.hide(currentFragment);
        if (!fragment.isAdded()) {
            //如果未被添加，则添加到Fragment管理器
            transaction.add(containerId, fragment, tag).commit();
        } else {
            //显示需要显示的Fragment
            transaction.show(fragment).commit();
        }
        // The user-visible hint moves from the old fragment to the new one, which lets a fragment
        // such as PracticeScoreShopFragment start its lazy load once it is shown.
        if (currentFragment != null) currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    /**
     * The back button closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
