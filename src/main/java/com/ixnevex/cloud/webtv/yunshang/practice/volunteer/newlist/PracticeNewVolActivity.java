/*
 * Hosts the new volunteer list screen: after the base class sets up the layout, `initView` puts a
 * `PracticeNewVolunteerListFragment` into `fragment_layout` under the tag "vol". `showFragment`
 * and `switchFragment` share `currentFragment` to track which fragment is on screen. They hide the
 * old fragment instead of removing it, so a fragment added earlier can be shown again. The back
 * button only finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.PracticeNewVolunteerListFragment;

/**
 * 新版志愿者
 */
@Route("practice_vol_new")
public class PracticeNewVolActivity extends NewBaseActivity {
    /**
     * The fragment now visible in the container. It is null until the first `showFragment`; both
     * helpers read it to know what to hide and overwrite it with the fragment they show.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_vol_new;
    }

    @Override
    protected void initImmersionBar(ImmersionBar bar) {
        bar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        PracticeNewVolunteerListFragment fragment = PracticeNewVolunteerListFragment.newInstance();
        // The fixed tag lets `showFragment` find a fragment the system has already restored, so no
        // second copy is added on top of it.
        showFragment(fragment, R.id.fragment_layout, "vol");
    }

    /**
     * The caller's fragment is used only when no fragment is registered under the tag; otherwise
     * the registered one wins. An added fragment goes through `switchFragment`. A new one is
     * added, after hiding the current one if that is still attached.
     */
    public void showFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment exFragment = fragmentManager.findFragmentByTag(tag);
        if (exFragment != null) {
            fragment = exFragment;
        }
        if (fragment.isAdded()) {
            switchFragment(fragmentTransaction, fragment, containerId, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(containerId, fragment, tag).commit();
            } else {
                fragmentTransaction.add(containerId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Returns at once when the target is already current, so no empty transaction is committed.
     * Otherwise it hides the old fragment, shows or adds the target, and moves the user-visible
     * hint from old to new.
     */
    private void switchFragment(FragmentTransaction fragmentTransaction, Fragment targetFragment, int containId, String tag) {
        if (currentFragment == targetFragment) {
            return;
        }
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        if (!targetFragment.isAdded()) {
            fragmentTransaction.add(containId, targetFragment, tag).commit();
        } else {
            fragmentTransaction.show(targetFragment).commit();
        }
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = targetFragment;
        // The target needs the hint to be true for lazy-loading fragments such as the volunteer
        // list, whose `setUserVisibleHint` override starts their loading.
        currentFragment.setUserVisibleHint(true);
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
