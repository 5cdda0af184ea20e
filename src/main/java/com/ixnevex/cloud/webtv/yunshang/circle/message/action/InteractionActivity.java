/*
 * Hosts a single InteractionMessageFragment in a container under a white status bar. showFragment
 * reuses any fragment already registered under the tag, then either passes it to switchFragment or
 * adds the given one. switchFragment moves the user visible hint from the previous fragment to the
 * new one, and currentFragment is the state the two methods share. Destroying the page posts a
 * ClosePageEvent tagged with the page name.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.action.InteractionMessageFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.ClosePageEvent;

@Route("message_interaction")
public class InteractionActivity extends BaseActivity {
    /**
     * The fragment last shown by showFragment or switchFragment; it stays null until the first
     * showFragment call.
     */
    private Fragment currentFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_interaction);
        ButterKnife.bind(this);
        getViewTop(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //通知栏的背景颜色
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏文字为黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Fragment fragment = InteractionMessageFragment.newInstance();
        showFragment(fragment, R.id.fragment_layout, "interaction");
    }

    /**
     * 显示指定的Fragment
     *
     * @param fragment    要显示的Fragment
     * @param containerId id
     * @param tag         tag
     */
    public void showFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // When the tag lookup returns a fragment, that fragment replaces the argument, so an
        // instance already known under that tag is reused and no second one is added.
        Fragment temporaryFragment = manager.findFragmentByTag(tag);
        if (temporaryFragment != null) {
            fragment = temporaryFragment;
        }
        // Already-added fragments go through switchFragment. Otherwise the new fragment is placed
        // in the container, the extra call on currentFragment is made only when that fragment is
        // itself added, and the new one becomes current.
        if (fragment.isAdded()) {
            switchFragment(transaction, fragment, containerId, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(containerId, fragment, tag).commit();
            } else {
                transaction.add(containerId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * 切换Fragment
     *
     * @param transaction transaction
     * @param fragment    fragment
     * @param containerId containerId
     * @param tag         tag
     */
    private void switchFragment(FragmentTransaction transaction, Fragment fragment, int containerId, String tag) {
        // Switching to the fragment that is already current does nothing, so the visibility hints
        // are not toggled.
        if (currentFragment == fragment)
            return;
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment, tag).commit();
        } else {
            transaction.show(fragment).commit();
        }
        // Moving the visible hint tells each fragment whether it is on screen;
        // InteractionMessageFragment starts its first refresh when it receives true while its view
        // exists.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the back key, and returning true marks the item
        // as handled.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destruction, configuration changes included, with
        // the tag interaction identifying this page.
        EventBusHelper.getInstance().post(new ClosePageEvent("interaction"));
    }
}
