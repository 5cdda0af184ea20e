/*
 * Hosts the politician screen: it tints the status bar on API 23 and above, shows the intent's
 * "title" extra, and places a PoliticianFragment into R.id.fragment_layout under the tag
 * "politician". showFragment and switchFragment share currentFragment, so that adding or switching
 * hides the previous fragment in the same transaction. The back button finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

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

@Route("politician")
public class PoliticianActivity extends BaseActivity {
    /**
     * The fragment now shown in the container. It is null until the first showFragment call, and
     * both showFragment and switchFragment read it to know what to hide.
     */
    private Fragment currentFragment;

    @BindView(R.id.title)
    TextView title;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politician);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 设置状态栏底色颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.global_base));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        String intentTitle = getIntent().getStringExtra("title");
        title.setText(intentTitle);

        // Runs on every onCreate. Because showFragment looks up the tag first, a fragment the
        // fragment manager has already restored is reused instead of this new instance.
        showFragment(PoliticianFragment.newInstance(), R.id.fragment_layout, "politician");
    }

    /**
     * The fragment is found by tag, falling back to the given instance. An already added fragment
     * goes through switchFragment. Otherwise it is added under the tag, hiding any added current
     * fragment in the same commit, and it becomes current.
     */
    public void showFragment(Fragment fragment, int id, String name) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment targetFragment = fm.findFragmentByTag(name);
        if (targetFragment == null) {
            targetFragment = fragment;
        }
        if (targetFragment.isAdded()) { // 已经添加，切换
            switchFragment(ft, targetFragment, id, name);
        } else { // 未添加，添加fragment
            if (null != this.currentFragment && this.currentFragment.isAdded()) {
                ft.hide(this.currentFragment).add(id, targetFragment, name).commit();
            } else {
                ft.add(id, targetFragment, name).commit();
            }
            this.currentFragment = targetFragment;
        }
    }

    /**
     * Hides the old fragment and shows or adds the next one in one commit. It then moves the
     * visible hint from the old fragment to the new one, so fragments that load on
     * setUserVisibleHint(true) start loading. Choosing the current fragment returns before
     * committing.
     */
    private void switchFragment(FragmentTransaction ft, Fragment nextFragment, int id, String name) {
        if (this.currentFragment == nextFragment) {
            return;
        }
        if (null != this.currentFragment) {
            ft.hide(this.currentFragment);
        }
        if (!nextFragment.isAdded()) {
            ft.add(id, nextFragment, name).commit();
        } else {
            ft.show(nextFragment).commit();
        }
        if (null != this.currentFragment) {
            this.currentFragment.setUserVisibleHint(false);
        }
        this.currentFragment = nextFragment;
        this.currentFragment.setUserVisibleHint(true);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
