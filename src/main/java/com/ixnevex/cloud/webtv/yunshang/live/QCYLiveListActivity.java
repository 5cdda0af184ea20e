/*
 * Hosts one live or on-demand list screen. It reads a title, an id and a type from the launching
 * intent, shows the title in its own bar and puts a QCYLiveListFragment into the container through
 * switchFragment. switchFragment and commitFragment keep currentFragment as the one visible
 * fragment: they hide it before another is shown and move the user-visible hint to the new
 * fragment, which lets the hosted fragment start its lazy load. onResume and onPause report page
 * start and page end to two analytics services.
 */
package com.ixnevex.cloud.webtv.yunshang.live;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

@Route("newlive")
public class QCYLiveListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_btn)
    ImageView backBtn;


    private String pageTitle;
    private String pageId;
    private Fragment currentFragment;
    private int pageType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlive_list);
        // The light-status-bar flag exists only from API 23 on, so the white bar with dark icons
        // is set only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);//顶部状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        // Missing extras leave the title and id null and the type 0; any type other than 1 makes
        // the fragment show live and on-demand tabs.
        pageTitle = getIntent().getStringExtra("title");
        pageId = getIntent().getStringExtra("id");
        pageType = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        title.setText(pageTitle == null ? "电视" : pageTitle);
        Fragment fragment = QCYLiveListFragment.newInstance(pageId, pageType);
        switchFragment(fragment, R.id.fragment_layout, "qcyLive");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void switchFragment(Fragment target, int containerId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment with the same tag may already exist, for example one the FragmentManager
        // restored after recreation; it is reused so no duplicate is added.
        Fragment find = fm.findFragmentByTag(tag);
        if (find != null) {
            target = find;
        }

        // A newly added fragment keeps its default user-visible hint of true, so it can load as
        // soon as its view exists.
        if (!target.isAdded()) {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(containerId, target, tag).commit();
            } else {
                transaction.add(containerId, target, tag).commit();
            }
            currentFragment = target;
        } else {
            commitFragment(transaction, target, containerId, tag);
        }
    }


    private void commitFragment(FragmentTransaction transaction, Fragment target, int containerId, String tag) {
        // Switching to the fragment that is already current would only toggle its hint, so the
        // method does nothing.
        if (currentFragment == target) {
            return;
        }
        // currentFragment is null until a first switch has set it, e.g. after recreation.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!target.isAdded()) {
            transaction.add(containerId, target, tag).commit();
        } else {
            transaction.show(target).commit();
        }
        // The hint moves after the commit: the old page gets false and the new one gets true, and
        // that true is what starts its lazy load.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = target;
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each start here has a matching end in onPause with the same page name, so both services
        // can pair them.
        StatService.onResume(this);
        StatService.onPageStart(this, "直播点播列表");
        MobclickAgent.onPageStart("直播点播列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(QCYLiveListActivity.this, "直播点播列表");
        MobclickAgent.onPageEnd("直播点播列表");
        MobclickAgent.onPause(this);
    }
}
