/*
 * Hosts a single Town3ListFragment under a title read from the launching intent. onCreate styles
 * the status bar, binds views, reads the "sectionId" and "title" extras, and hands the sectionId
 * to the fragment through showFragment with the tag "town". showFragment and switchFragment share
 * currentFragment, which records the fragment last placed in the container; switchFragment expects
 * it to be non-null. onResume and onPause report the page's start and end to two analytics
 * services under the same label.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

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
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

@Route(value = {"union_town3"})
public class Town3ListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_town3);
        // On API 23 and above the status bar is drawn white with dark icons; older versions keep
        // the theme's default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding has to follow setContentView, because the title view exists only after the
        // layout is inflated, and the title is set just below.
        ButterKnife.bind(this);
        String sectionId = getIntent().getStringExtra("sectionId");
        String tit = getIntent().getStringExtra("title");
        title.setText(tit);
        // An empty town name is passed, so the fragment hides its own title bar and this
        // activity's title is the only heading.
        showFragment(Town3ListFragment.newInstance("", sectionId), R.id.fragment_layout, "town");
    }

    // Shows the fragment in the container, reusing one already added under the same tag.
    public void showFragment(Fragment fragment, int container, String fragmentName) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment already held under this tag replaces the argument, so repeated calls with the
        // same tag never add a second copy.
        Fragment from = fm.findFragmentByTag(fragmentName);
        if (from != null) {
            fragment = from;
        }
        if (fragment.isAdded()) {
            if (currentFragment == null) {
                currentFragment = fragment;
            }
            switchFragment(ft, fragment, container, fragmentName);
        } else {
            // With no current fragment still added, only the new fragment takes part in the
            // transaction; otherwise currentFragment is included in the same chain.
            if (currentFragment == null || !currentFragment.isAdded()) {
                ft.add(container, fragment, fragmentName).commit();
            } else {
                ft.hide(currentFragment).add(container, fragment, fragmentName).commit();
            }
            // currentFragment is updated after the transaction is built, so the next call compares
            // against the fragment just placed.
            currentFragment = fragment;
        }
    }

    private void switchFragment(FragmentTransaction ft, Fragment fragment, int container, String fragmentName) {
        // Returning early when the fragment is already current avoids toggling its visible hint
        // off and back on.
        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {
            ft.hide(currentFragment).add(container, fragment, fragmentName).commit();
        } else {
            ft.hide(currentFragment).show(fragment).commit();
        }
        // The outgoing fragment's hint is cleared before the incoming one is set true, which for
        // Town3ListFragment runs tryLoad.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause must use the same label so both services
        // can pair them.
        StatService.onResume(this);
        StatService.onPageStart(this, "乡镇");
        MobclickAgent.onPageStart("乡镇");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "乡镇");
        MobclickAgent.onPageEnd("乡镇");
        MobclickAgent.onPause(this);
    }
}
