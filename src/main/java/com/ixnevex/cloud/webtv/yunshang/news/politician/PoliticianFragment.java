/*
 * Lazily loads the politician categories and shows them as a vertical tab strip paired with a
 * vertical pager. onCreateView inflates and binds the view once, creates the presenter and calls
 * loadIfVisible, which also runs whenever the fragment is made visible. loadData runs at most
 * once: it sets the loading layout busy, asks the presenter for data and registers listeners. The
 * presenter answers through showData, which builds one tab and one PoliticianListFragemnt page per
 * item, or through showError, which picks an error picture and text. The tab and pager listeners
 * keep selection in step in both directions.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianHomeBean;
import com.ixnevex.cloud.webtv.yunshang.news.politician.PoliticianContract.PoliticianView;
import com.ixnevex.cloud.webtv.yunshang.news.politician.fragment.PoliticianListFragemnt;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListPagerAdapter;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.QTabView;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.TabView;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PoliticianFragment extends BaseFragment implements PoliticianView {

    /**
     * Lower bounds for page scale and alpha in the pager transformer. Both are 0.75, so the
     * computed alpha always equals the scale factor.
     */
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;

    @BindView(R.id.tablayout) VerticalTabLayout tablayout;
    @BindView(R.id.verticalviewpager) VerticalViewPager verticalViewPager;
    @BindView(R.id.load_mask) LoadingLayout loadMask;//自定义布局

    /**
     * rootView caches the inflated view, so a later onCreateView returns it without rebinding.
     * viewCreated and isLoaded gate loadIfVisible, so data is requested only after the views
     * exist, and only once.
     */
    private View rootView;
    private boolean viewCreated;
    private boolean isLoaded;
    private PoliticianPresenter presenter;
    /**
     * Tab titles from the last showData call. The tab selection listener reads this list, and it
     * stays null until data arrives.
     */
    private List<String> titles;

    @SuppressLint("InflateParams")
    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // The presenter and viewCreated are set before loadIfVisible, because loading calls
        // presenter.requestData and touches the bound views. The user-visible hint defaults to
        // true, so a fragment added without setUserVisibleHint loads here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_politician, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new PoliticianPresenter(this);
            loadIfVisible();
        }
        return rootView;
    }

    public static PoliticianFragment newInstance() {
        PoliticianFragment fragment = new PoliticianFragment();
        return fragment;
    }

    /**
     * Requests data only when the fragment is marked visible, its views exist and nothing has
     * loaded yet. Whichever of onCreateView and setUserVisibleHint(true) first sees all three
     * conditions starts the load.
     */
    public void loadIfVisible() {
        if (getUserVisibleHint()) {
            if (viewCreated && !isLoaded) {
                loadData();
            }
        }
    }

    private void loadData() {
        // isLoaded is set first, so listeners are registered only once and a later visibility
        // change cannot start a second load. Retries go through the reload listener instead.
        isLoaded = true;
        showLoading();
        initListeners();
    }

    /**
     * A hint set before onCreateView finds viewCreated false and does nothing; onCreateView then
     * does the load.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) loadIfVisible();
    }

    private void showLoading() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter.requestData();
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override public void onReload(View v) {
                // The button shows a loading label during a retry. showData and showError set it
                // back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                presenter.requestData();
            }
        });

        //侧边栏TabLayout的回调监听事件
        tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabView tabView, int position) {
                verticalViewPager.setCurrentItem(position);
                // Repaints every tab: the selected one white, the rest with the background colour.
                // For example, with three titles and position 1, tabs 0 and 2 get the background
                // colour.
                for (int i = 0; i < titles.size(); i++) {
                    if (i == position) {
                        tabView.setBackgroundColor(
                                android.support.v4.content.ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        tablayout.getTabAt(i).setBackgroundColor(
                                android.support.v4.content.ContextCompat.getColor(getContext(),
                                        R.color.global_background));
                    }
                }
            }

            @Override public void onTabReselected(TabView tab, int position) {

            }
        });
        //viewpager的回调监听事件
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // A pager swipe selects the matching tab, so tab i and page i stay in sync.
                tablayout.setTabSelected(position);
            }

            @Override public void onPageScrollStateChanged(int position) {

            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override public void showData(List<PoliticianHomeBean> data) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // titles and fragments are filled in the same loop, so tab i and page i come from the same
        // item. Each item's id is turned into a string for its list fragment.
        titles = new ArrayList<>();
        List fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            titles.add(data.get(i).getName());
            fragments.add(PoliticianListFragemnt.newInstance(data.get(i).getId() + ""));
        }
        tablayout.setTabAdapter(new TitleTabAdapter(titles));
        // Highlights the first tab as the selected one at start. Any exception here is printed and
        // the rest of the setup still runs.
        try {
            tablayout.getTabAt(0).setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < titles.size(); i++) {
            // Adds 100 pixels above and below each tab's content.
            tablayout.getTabAt(i).setPadding(0, 100, 0, 100);
        }
        // The pager adapter is given the activity's fragment manager and the same titles as the
        // tab strip.
        Town2ListPagerAdapter adapter = new Town2ListPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);
        verticalViewPager.setAdapter(adapter);
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.pagemargin);
        verticalViewPager.setPageMargin(pageMargin);
        verticalViewPager.setPageMarginDrawable(
                new ColorDrawable(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.white)));
        verticalViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override public void transformPage(View page, float position) {
                int width = page.getWidth();
                int height = page.getHeight();
                // Pages more than one position away from the centre are fully transparent.
                if (position < -1) { // [-Infinity,-1)
                    page.setAlpha(0);
                } else if (position <= 1) { // [-1,1]
                    // Within [-1,1] the page shrinks and fades with distance, down to 0.75. For
                    // example, at position 0.2 on a 500x1000 page: scale is 0.8, vertMargin 100,
                    // horzMargin 50, translationY is -100 + 25 = -75, and alpha is 0.8.
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    float vertMargin = height * (1 - scaleFactor) / 2;
                    float horzMargin = width * (1 - scaleFactor) / 2;
                    if (position < 0) {
                        page.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        page.setTranslationY(-vertMargin + horzMargin / 2);
                    }
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
                } else { // (1,+Infinity]
                    page.setAlpha(0);
                }
            }
        });
    }

    @Override public void showError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        // No network takes precedence over the message. Otherwise a message containing 暂无 shows
        // the empty-content picture, and any other message shows the content-error picture; both
        // show the message text.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    /**
     * Supplies one text-only tab per title, with no icon, badge or extra padding. getTab builds
     * each item with the activity as context, two text colours and text size 1.
     */
    class TitleTabAdapter implements VerticalTabAdapter {
        List<String> titles;

        TitleTabAdapter(List<String> titles) {
            this.titles = titles;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        @Override public int getCount() {
            return titles.size();
        }

        @Override public QTabView.TabItem getTab(int position) {
            return new QTabView.TabItem.TabItemBuilder(getActivity())
                    .setContent(titles.get(position))
                    .setTextColor(getResources().getColor(R.color.global_base),getResources().getColor(R.color.global_black_lv1))
                    .setTextSize(1).build();
        }

        @Override public int getTabIconRes(int position) {
            return 0;
        }

        @Override public QTabView.TabBadge getBadge(int position) {
            return null;
        }

        @Override public int getTabPadding(int position) {
            return 0;
        }
    }
}
