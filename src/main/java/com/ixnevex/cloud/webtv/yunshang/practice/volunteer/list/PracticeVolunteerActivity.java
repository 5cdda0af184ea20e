/*
 * Hosts the volunteer list screen. onCreate reads the id, title, isVolunteer and orgId extras from
 * the launching intent and shows the title. It then places one PracticeVolunteerFragment in the
 * fragment_layout container under the tag "practice_volunteer". switchFragment reuses a fragment
 * already registered under that tag, or else uses the one passed in, and records the shown
 * fragment in currentFragment. commitFragment handles the case where the chosen fragment is
 * already added. The back button finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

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

/**
 * Reachable through the router under "practice_volunteer", the same string that is later used as
 * the fragment tag.
 */
@Route("practice_volunteer")
public class PracticeVolunteerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    /**
     * The fragment last placed by switchFragment. It is null until the first call, and
     * commitFragment compares it by identity to skip a transaction for the fragment already shown.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_volunteer);
        ButterKnife.bind(this);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. It draws dark status-bar icons so
        // they stay visible on the white bar set here. Older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // A missing extra gives null for the strings and false for isVolunteer. id becomes the
        // fragment's instId, and orgId decides whether the fragment loads one organisation's list
        // or the full list.
        String id = getIntent().getStringExtra("id");
        String mTitle = getIntent().getStringExtra("title");
        boolean isVolunteer = getIntent().getBooleanExtra("isVolunteer", false);
        String orgId = getIntent().getStringExtra("orgId");

        title.setText(mTitle);

        switchFragment(PracticeVolunteerFragment.newInstance(isVolunteer, id, orgId), R.id.fragment_layout, "practice_volunteer");
    }

    /**
     * The tag is looked up first so that a fragment the FragmentManager already holds under that
     * tag is reused instead of a second copy being added.
     */
    public void switchFragment(Fragment targetFragment, int containerView, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = targetFragment;
        }
        // An already added fragment goes through commitFragment. Otherwise the transaction is
        // built here and currentFragment is updated.
        if (fragment.isAdded()) {
            commitFragment(transaction, fragment, containerView, tag);
        } else {
            // The first call has no current fragment, so only the add call with container,
            // fragment and tag runs. Later calls apply b to the current fragment first.
            if (this.currentFragment != null && this.currentFragment.isAdded()) {
                transaction.hide(this.currentFragment).add(containerView, fragment, tag).commit();
            } else {
                transaction.add(containerView, fragment, tag).commit();
            }
            this.currentFragment = fragment;
        }
    }

    private void commitFragment(FragmentTransaction transaction, Fragment targetFragment, int containerView, String tag) {
        // Returning early when the target is already current means no transaction is committed and
        // the visibility hints stay unchanged.
        if (this.currentFragment == targetFragment) {
            return;
        }
        if (this.currentFragment != null) {
            transaction.hide(this.currentFragment);
        }
        if (!targetFragment.isAdded()) {
            transaction.add(containerView, targetFragment, tag).commit();
        } else {
            transaction.show(targetFragment).commit();
        }
        // The hints are swapped after the transaction. The old fragment is told it is no longer
        // visible, and the new one gets true, which in
        // PracticeVolunteerFragment.setUserVisibleHint can start its first load.
        if (this.currentFragment != null) {
            this.currentFragment.setUserVisibleHint(false);
        }
        this.currentFragment = targetFragment;
        this.currentFragment.setUserVisibleHint(true);
    }

    /**
     * Closes the screen without any other cleanup.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
