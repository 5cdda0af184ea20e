/*
 * Hosts one TownQXListFragment under a title bar. onCreate shows the "title" extra and hands the
 * "id" extra to the fragment as its type, with an empty page title so the fragment hides its own
 * bar. switchFragment and swapFragment share currentFragment, the fragment last put in place.
 * swapFragment flips the user-visible hints that drive the fragment's deferred loading.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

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

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;

@Route("town_qx")
public class TownQXListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_town_qx_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Bound after the window setup but before title.setText, which needs the bound title view.
        ButterKnife.bind(this);
        String t = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("id");
        title.setText(t);
        // The tag "town_qx" lets a later call find this same fragment again instead of adding a
        // second one.
        switchFragment(TownQXListFragment.newInstance("", type), R.id.fragment_layout, "town_qx");
    }

    private Fragment currentFragment;

    /**
     * 切换显示的Fragment
     */
    public void switchFragment(Fragment fragment, int layoutId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment already registered under the tag, such as one the manager restored, replaces
        // the freshly passed one, which is then discarded.
        Fragment findFragment = fm.findFragmentByTag(tag);
        if (findFragment != null) {
            fragment = findFragment;
        }
        if (fragment.isAdded()) {
            swapFragment(transaction, fragment, layoutId, tag);
        } else {
            // On the first call currentFragment is null, so the transaction skips the call on it
            // and only registers the new fragment under the tag in layoutId.
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(layoutId, fragment, tag).commit();
            } else {
                transaction.add(layoutId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }

    }

    private void swapFragment(FragmentTransaction transaction, Fragment fragment, int layoutId, String tag) {
        // Switching to the fragment that is already current commits nothing and leaves the hints
        // unchanged.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment == null) {
            transaction.show(fragment).commit();
            currentFragment = fragment;
            currentFragment.setUserVisibleHint(true);
            return;
        }
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(layoutId, fragment, tag).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // Toggling the hints lets the incoming TownQXListFragment start its deferred load through
        // setUserVisibleHint.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
