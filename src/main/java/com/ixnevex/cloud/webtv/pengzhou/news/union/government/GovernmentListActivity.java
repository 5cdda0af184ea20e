/*
 * Hosts a single government-section list screen: it reads the section id and heading from the
 * launching intent, shows them in its own title bar and embeds a GovernmentListFragment.
 * showFragment and switchFragment share currentFragment to track which fragment is on screen,
 * reusing one already registered under the same tag. The visibility hints set in switchFragment
 * are what trigger the fragment's one-time lazy data load. onResume and onPause report page start
 * and end to two analytics services in matching pairs.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Registers this activity with the router under the name "gov" so other screens can open it by
 * that route.
 */
@Route("gov")
public class GovernmentListActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_gov);
        // The light status bar flag needs API 23, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra("sectionId");
        String name = getIntent().getStringExtra("title");
        title.setText(name);
        // The empty title makes the fragment hide its own title bar, since this activity already
        // shows the heading; the tag "gov" lets a later call find and reuse the same instance.
        showFragment(GovernmentListFragment.newInstance("", id), R.id.fragment_layout, "gov");
    }

    /**
     * Fragment last placed in the container; both showFragment and switchFragment read and replace
     * it.
     */
    private Fragment currentFragment;

    public void showFragment(Fragment fragment, int container, String tag) {
        //1.得到管理器
        FragmentManager manager = getSupportFragmentManager();
        //2.开启事务
        FragmentTransaction transaction = manager.beginTransaction();
        //3.1 find a fragment by key(tag)
        //3.2 if the fragment is found, reuse it instead of the given one
        Fragment f = manager.findFragmentByTag(tag);
        // Prefers the instance the manager already holds under this tag, so no duplicate is added
        // to the container.
        if (f != null) fragment = f;
        // Already-added fragments go through switchFragment; otherwise the new one is added, after
        // the current one if there is one, and becomes current.
        if (fragment.isAdded()) {
            switchFragment(transaction, fragment, container, tag);
        } else if (currentFragment != null && currentFragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(container, fragment, tag).commit();
            currentFragment = fragment;
        } else {
            transaction.add(container, fragment, tag).commit();
            currentFragment = fragment;
        }
    }

    private void switchFragment(FragmentTransaction ft, Fragment targetFragment, int container, String tag) {
        // Showing the fragment that is already current changes nothing.
        if (currentFragment == targetFragment) {
            return;
        }

        if (currentFragment != null) ft.hide(currentFragment);
        if (!targetFragment.isAdded()) {
            ft.add(container, targetFragment, tag).commit();
        } else {
            ft.show(targetFragment).commit();
        }
        // Flipping the hints tells the outgoing fragment it is hidden and the incoming one it is
        // visible, which lets GovernmentListFragment start its deferred load.
        if (this.currentFragment != null) this.currentFragment.setUserVisibleHint(false);
        currentFragment = targetFragment;
        currentFragment.setUserVisibleHint(true);
    }

    /**
     * The back button simply closes this screen.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each start call here has an end call with the same page name in onPause, so time on the
        // page is measured per visit.
        StatService.onResume(this);
        StatService.onPageStart(this, "政务");
        MobclickAgent.onPageStart("政务");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "政务");
        MobclickAgent.onPageEnd("政务");
        MobclickAgent.onPause(this);
    }

}
