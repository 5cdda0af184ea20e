/*
 * Hosts two tabs of the user's own scoop entries, public and private, in a ViewPager linked to a
 * SlidingTabLayout. onCreate tints the status bar, binds the views and calls initViews. initViews
 * sets the title, wires the back button, widens the tab padding by reflection, then gives the
 * pager its TabAdapter before linking the tab layout to it. TabAdapter holds two ScoopMineFragment
 * instances, created with 0 and 1. Pausing stops audio and videos and ends the analytics page
 * sessions that onResume opened.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.AudioPlayerManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

@Route("scoop_mine")
public class ScoopMineActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scoop_mine);


        // Dark status-bar icons exist only from API 23, so the white bar with dark icons is
        // applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            window.setStatusBarColor(Color.WHITE);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTitle.setText("我的问答");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The tab padding is not exposed, so it is set through reflection
        try {
            // Any failure is swallowed, such as a missing field or a value of the wrong type. The
            // tabs then keep the library's default padding and the screen still opens.
            Field field = tabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(tabLayout, StringUtils.dpToPx(this, 15.f));
        } catch (Exception e) {
        }

        // setViewPager reads the pager's adapter to build the tab titles, so the adapter must be
        // set first. getTitleView(0) is valid only after that link.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setTextSelectColor(ThemeColors.getSelectedTextColor());
        tabLayout.setTextUnselectColor(ThemeColors.getUnselectedTextColor());
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    /**
     * Builds both fragments once, in the constructor, and getItem returns the same instance for a
     * position each time. Position 0 gets newInstance(0) and the public title; position 1 gets
     * newInstance(1) and the private title.
     */
    private class TabAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>(2);

        public TabAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(ScoopMineFragment.newInstance(0));
            fragments.add(ScoopMineFragment.newInstance(1));
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the private title; with only two fragments, that
            // means position 1.
            if (position == 0) {
                return "公开问答";
            } else {
                return "私密问答";
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "我的内容");
        MobclickAgent.onPageStart("我的内容");
        MobclickAgent.onResume(this);
    }

    /**
     * Stops audio that is playing and resets its view to show the audio duration, and releases all
     * GSY videos. It then ends the page sessions opened in onResume under the same page name.
     */
    @Override
    public void onPause() {
        //在onPause()方法中停止语音
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
        if (audioPlayerManager.isPlaying()) {
            audioPlayerManager.stop();
            audioPlayerManager.getPlayingView().reset();
            audioPlayerManager.getPlayingView().setContent(audioPlayerManager.getPlayingItem().getBrokeNews().getAudioDuration());
        }

        GSYVideoPlayer.releaseAllVideos();

        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "我的内容");
        MobclickAgent.onPageEnd("我的内容");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        if (GSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

}
