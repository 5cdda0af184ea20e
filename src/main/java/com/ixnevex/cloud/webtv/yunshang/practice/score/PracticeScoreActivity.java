/*
 * Hosts one score screen, reached by the "practice_score" route, that shows the user's own score
 * page. onCreate sets the layout, tints the status bar on newer systems, and then shows a
 * PracticeScoreMineFragment built from the launching intent's extras under the tag
 * "practice_score_mine". showFragment and swapFragment share currentFragment, which records the
 * fragment last shown in the container. The back button only finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score;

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
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.PracticeScoreMineFragment;

@Route("practice_score")
public class PracticeScoreActivity extends BaseActivity {

    /**
     * Null until the first showFragment call. After that it always holds the fragment most
     * recently placed or swapped in, which swapFragment compares against.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score);
        // Binding must come after setContentView, because back_btn has to be in the inflated
        // layout for its click handler to be attached.
        ButterKnife.bind(this);

        // The light status bar flag needs API 23, so the whole tint block is skipped on older
        // devices and the default status bar stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.global_base));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Missing string extras come through as null. A missing "status" becomes 0, which the
        // fragment handles in its default, non-volunteer branch.
        showFragment(PracticeScoreMineFragment.newInstance(getIntent().getStringExtra("userName"),
                getIntent().getStringExtra("id"),
                getIntent().getIntExtra("status", 0),
                getIntent().getStringExtra("instId")),
                R.id.fragment_layout, "practice_score_mine");
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    public void showFragment(Fragment fragment, int frameId, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // When the lookup on tag yields a fragment, that instance is used instead of the one
        // passed in, so a second fragment is not added under the same tag.
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag(tag);
        if (fragmentByTag != null) {
            fragment = fragmentByTag;
        }
        // Only a fragment that is not yet added goes through the add branches. A fragment that is
        // already added is handed to swapFragment.
        if (fragment.isAdded()) {
            swapFragment(fragmentTransaction, fragment, frameId, tag);
        } else {
            // On the first call currentFragment is null, so the plain add branch runs. In either
            // branch currentFragment then becomes the new fragment.
            if (currentFragment != null && currentFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(frameId, fragment, tag).commit();
            } else {
                fragmentTransaction.add(frameId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void swapFragment(FragmentTransaction fragmentTransaction, Fragment fragment, int frameId, String tag) {
        // Swapping a fragment with itself is a no-op, so no transaction runs and the visibility
        // hints are left alone.
        if (currentFragment == fragment)
            return;
        if (currentFragment == null) {
            fragmentTransaction.show(fragment).commit();
            currentFragment = fragment;
            currentFragment.setUserVisibleHint(true);
            return;
        }
        if (!fragment.isAdded()) {
            fragmentTransaction.hide(currentFragment).add(frameId, fragment, tag).commit();
        } else {
            fragmentTransaction.hide(currentFragment).show(fragment).commit();
        }
        // The hints are flipped after the transaction so the newly current fragment gets
        // setUserVisibleHint(true). PracticeScoreMineFragment uses that call to trigger its lazy
        // loadIfReady.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }
}
