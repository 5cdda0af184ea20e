/*
 * Hosts a TownListFragment under a title from the launching intent, working like Town3ListActivity
 * but also passing an int "type" extra to the fragment as its mode. onCreate styles the status
 * bar, binds the title, reads the extras and shows the fragment with the tag "town" through
 * showFragment. showFragment and switchFragment share currentFragment, the last fragment placed in
 * the container. onResume and onPause report matching page start and end events to two analytics
 * services.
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

@Route(value = {"town"})
public class TownListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;


    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_town);
        // On API 23 and above the status bar becomes white with dark icons; below that the theme's
        // bar stays.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        String sectionId = getIntent().getStringExtra("sectionId");
        String tit = getIntent().getStringExtra("title");
        // When the intent carries no "type" extra, the mode is 0.
        int sec = getIntent().getIntExtra("type", 0);
        title.setText(tit);
        // An empty town name goes with the section and mode; the tag lookup in showFragment keeps
        // an existing "town" fragment instead of this new one.
        showFragment(TownListFragment.newInstanceWithMode("", sectionId, sec), R.id.fragment_layout, "town");
    }

    // Shows the fragment in the container, reusing one already added under the same tag.
    public void showFragment(Fragment fragment, int container, String fragmentName) {
        FragmentManager fm = j();
        FragmentTransaction ft = fm.a();
        // A fragment found under the tag takes the argument's place, so the same tag never yields
        // two added copies.
        Fragment from = fm.a(fragmentName);
        if (from != null) {
            fragment = from;
        }
        if (fragment.isAdded()) {
            switchFragment(ft, fragment, container, fragmentName);
        } else {
            // If no current fragment is still added, the new one goes into the container alone;
            // otherwise currentFragment is part of the same transaction.
            if (currentFragment == null || !currentFragment.isAdded()) {
                ft.a(container, fragment, fragmentName).h();
            } else {
                ft.b(currentFragment).a(container, fragment, fragmentName).h();
            }
            currentFragment = fragment;
        }
    }

    private void switchFragment(FragmentTransaction ft, Fragment fragment, int container, String fragmentName) {
        // Returning early avoids flipping the visible hint of a fragment that is already shown.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment == null) {
            ft.c(fragment).h();
            currentFragment = fragment;
            currentFragment.setUserVisibleHint(true);
            return;
        }
        if (!fragment.isAdded()) {
            ft.b(currentFragment).a(container, fragment, fragmentName).h();
        } else {
            ft.b(currentFragment).c(fragment).h();
        }
        // This expects currentFragment to be set; the outgoing hint is cleared before the incoming
        // fragment's hint is set true.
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
        StatService.onResume(this);
        // The start label here must match the end label in onPause for both services to pair them.
        StatService.onPageStart(this, "乡镇");
        MobclickAgent.a("乡镇");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "乡镇");
        MobclickAgent.b("乡镇");
        MobclickAgent.a(this);
    }
}
