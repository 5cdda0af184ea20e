/*
 * Shows a single TitleNewsFragment built from the launching intent's title, url, id and logo
 * extras, in the fragment_layout container under the tag "title". The activity subscribes to the
 * shared EventBusHelper bus from onCreate until onDestroy. While subscribed, any FinishEvent
 * posted on that bus closes it on the main thread; the fragment's back button posts one when its
 * page has no history left.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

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

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.FinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("news_title")
public class TitleNewsActivity extends BaseActivity implements TitleNewsContract.TitleNewsView {
    /**
     * The fragment last shown by showFragment or switchFragment. switchFragment compares against
     * it to skip redundant work and moves the visibility hint from it to the new fragment.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_title);

        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        EventBusHelper.getInstance().register(this);
        showFragment(TitleNewsFragment.newInstance(getIntent().getStringExtra("title"),
                getIntent().getStringExtra("url"), getIntent().getStringExtra("id"),
                getIntent().getStringExtra("logo")), R.id.fragment_layout, "title");
    }

    /**
     * A fragment already registered under the tag replaces the argument, so repeated calls with
     * the same tag reuse one instance instead of adding copies. An added fragment goes through
     * switchFragment; otherwise the fragment is committed into containerId and becomes
     * currentFragment.
     */
    public void showFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager fragmentManager = j();
        FragmentTransaction fragmentTransaction = fragmentManager.a();
        Fragment fm = fragmentManager.a(tag);
        if (fm != null) {
            fragment = fm;
        }
        if (fragment.isAdded()) {
            switchFragment(fragmentTransaction, fragment, containerId, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                fragmentTransaction.b(currentFragment).a(containerId, fragment, tag).h();
            } else {
                fragmentTransaction.a(containerId, fragment, tag).h();
            }
            currentFragment = fragment;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(FinishEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * Returns early when the target is already current, so nothing is committed. Otherwise it
     * commits and then flips setUserVisibleHint. TitleNewsFragment uses that hint to pause the old
     * WebView and to load or resume the new one.
     */
    private void switchFragment(FragmentTransaction transaction, Fragment toFragment, int containerId, String tag) {
        if (currentFragment == toFragment) {
            return;
        }
        if (currentFragment != null) {
            transaction.b(currentFragment);
        }
        if (!toFragment.isAdded()) {
            transaction.a(containerId, toFragment, tag).h();
        } else {
            transaction.c(toFragment).h();
        }
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = toFragment;
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
}
