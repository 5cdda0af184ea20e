/*
 * Shows a three-tab message screen: a tab strip tied to a pager whose pages are the interaction,
 * notice and chat message fragments. onCreate styles the status bar, binds the views, creates the
 * presenter and then builds the pager. The inner adapter takes pages from the activity's fragments
 * list and titles from its own array, and the two are matched by index.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.action.InteractionMessageFragment;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.chat.ChatMessageFragment;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.notice.NoticeMessageFragment;

import java.util.ArrayList;
import java.util.List;

@Route("circle_messages")
public class CircleMessageActivity extends BaseActivity implements CircleMessageContract.CirclMessageView {


    @BindView(R.id.circle_message_tab)
    TabLayout mCircleMessageTab;
    @BindView(R.id.circle_message_view_page)
    ViewPager mCircleMessageViewPage;
    @BindView(R.id.back)
    ImageView back;

    private List<Fragment> fragments = new ArrayList<>();
    private SimpleFragmentPagerAdapter pagerAdapter;

    private CircleMessagePresenter presenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        // The white status bar with dark icons is applied only on API 23 and later, where the
        // light status bar flag exists. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //通知栏的背景颜色
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏文字为黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before setupViewPager, which uses the tab, pager and back views.
        ButterKnife.bind(this);
        // Created before setupViewPager because that method calls presenter.systemMsgFlag().
        presenter = new CircleMessagePresenter(this);
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        mCircleMessageViewPage.setAdapter(pagerAdapter);
        mCircleMessageTab.setupWithViewPager(mCircleMessageViewPage);

        // The adapter reads this list on demand, so filling it after setAdapter works as long as
        // it is full before the pager asks for pages. Index 0 is interaction, 1 is notice and 2 is
        // chat, matching the order of the titles.
        fragments.add(InteractionMessageFragment.newInstance());
        fragments.add(NoticeMessageFragment.newInstance());
        fragments.add(ChatMessageFragment.newInstance());

        presenter.systemMsgFlag();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * The page count comes from this array, so fragments must hold at least three entries or
         * getItem(position) throws IndexOutOfBoundsException.
         */
        private final String[] titles = {"互动", "通知", "私信"};
        private Context context;

        public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
