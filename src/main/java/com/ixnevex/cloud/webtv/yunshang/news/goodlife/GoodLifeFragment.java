/*
 * Shows a page with an image banner carousel above a list of NewsBean items, both filled through
 * GoodLifePresenter, which reports back through the GoodLifeView callbacks below. onCreateView
 * builds everything once: it binds views, creates the presenter, sets up views and listeners, then
 * asks for banners and the list. Pull-to-refresh and both reload masks repeat those same requests.
 * Every callback ends the refresh and sets loadMask to Success; the list callbacks also set
 * listMask's state. bannerItems and listItems are shared between the callbacks, the adapter, the
 * banner pages and the click listeners, which look items up by position.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.contract.GoodLifeView;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodLifeFragment extends BaseFragment implements GoodLifeView {

    /**
     * Hidden whenever the banner data is empty, its first item has an empty ID, or loading fails.
     */
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.goods)
    TextView goods;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * listMask covers only the list's states, while loadMask covers the page until the first
     * callback arrives.
     */
    @BindView(R.id.list_mask)
    LoadingLayout listMask;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Cached so that a recreated view reuses the inflated layout and does not load again.
     */
    private View rootView;

    private GoodLifePresenter presenter;

    /**
     * This exact list instance is handed to the adapter, so it must be changed in place with
     * clear/addAll; replacing it would leave the adapter showing stale rows.
     */
    private List<NewsBean> listItems;
    /**
     * Indexed by the banner's click position, so it must stay in the same order as the pages
     * passed to setPages.
     */
    private List<NewsBean> bannerItems;
    /**
     * Shared by list rows and banner pages; it is set in initViews, which runs before any image
     * can load.
     */
    private RequestOptions imageOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call per fragment instance binds, creates the presenter and starts
        // loading; later calls just return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_good_life, null);
            ButterKnife.bind(this, rootView);
            presenter = new GoodLifePresenter(this);
            // Must run before the loads, because the callbacks clear and fill the lists and the
            // adapter created here.
            initViews();
            initListeners();
            presenter.loadBanners();
            presenter.loadNewsList();
        }
        return rootView;
    }

    private void initViews() {
        // Stays in the loading state until any presenter callback switches it to Success.
        loadMask.setStatus(LoadingLayout.Loading);

        listItems = new ArrayList<>();
        bannerItems = new ArrayList<>();

        // Load-more is off, so pull-to-refresh is the only gesture, and it reloads everything.
        refresh.setEnableLoadmore(false);
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));//设置头部样式
        refresh.setDisableContentWhenRefresh(true);

        // The ripple backgrounds are applied only on API 21 and above; older devices keep the
        // layout's backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goods.setBackgroundResource(R.drawable.center_item_ripple);
            value.setBackgroundResource(R.drawable.center_item_ripple);
            play.setBackgroundResource(R.drawable.center_item_ripple);
        }

        imageOptions = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        listview.setAdapter(new CommonAdapter(getActivity(), R.layout.item_glife_list, listItems) {

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindItem(holder, (NewsBean) item, position);
            }

            // The summary is hidden with GONE when empty, so the row collapses instead of leaving
            // a blank line.
            protected void bindItem(ViewHolder holder, NewsBean bean, int position) {
                TextView title = (TextView) holder.getView(R.id.title);
                TextView summary = (TextView) holder.getView(R.id.summary);
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                title.setText(bean.getTitle());
                if (StringUtils.isNotEmpty(bean.getSummary())) {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(bean.getSummary());
                } else summary.setVisibility(View.GONE);
                Glide.with(getActivity()).load(bean.getLogo()).apply(imageOptions).into(cover);
            }
        });

        // Starts the page at the top after the list and header are set up.
        scrollview.scrollTo(0, 0);
    }

    private void initListeners() {
        banner.setOnItemClickListener(new com.qinanyu.bannerview.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes bannerItems directly, and the item's ID is passed to the
                // detail route as newsId.
                Router.build("goodlifedetail").anim(R.anim.open_next, R.anim.close_main).with("newsId", (bannerItems.get(position)).getID()).go(getActivity());
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both requests are repeated, and each result callback calls finishRefresh to stop
                // the header.
                presenter.loadBanners();
                presenter.loadNewsList();
            }
        });

        listMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // The button text stays on this loading label until a callback sets it back to the
                // retry text.
                listMask.setReloadButtonText("加载中...");
                presenter.loadNewsList();
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadBanners();
                presenter.loadNewsList();
            }
        });

        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                // The three header buttons open the same list route, each with its own fixed id
                // and title.
                Router.build("glife_list").with("id", "9836").with("title", "趣物").go(getActivity());
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                Router.build("glife_list").with("id", "9837").with("title", "汇生活").go(getActivity());
            }
        });

        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                Router.build("glife_list").with("id", "9838").with("title", "新知").go(getActivity());
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                // The position is used directly as an index into listItems.
                Router.build("goodlifedetail").anim(R.anim.open_next, R.anim.close_main).with("newsId", (listItems.get(position)).getID()).go(getActivity());
            }
        });
    }

    /**
     * A banner failure only hides the banner and reveals the page; the list mask is left as it
     * was.
     */
    @Override
    public void showLoadFailed() {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        banner.setVisibility(View.GONE);
    }

    @Override
    public void showBanners(List<NewsBean> list) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        // Filled in place so the banner click listener sees the new items.
        bannerItems.clear();
        bannerItems.addAll(list);


        // The banner shows only when the list has items and the first one has a non-empty ID. For
        // example, three items whose first ID is empty hide it, and any exception here also hides
        // it.
        try {
            if (null != bannerItems && list.size() > 0 && StringUtils.isNotEmpty(bannerItems.get(0).getID())) {
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            banner.setVisibility(View.GONE);
            return;
        }

        // The titles are copied in banner order, so the indicator text lines up with each page.
        List<String> pointList = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            pointList.add((bannerItems.get(i)).getTitle());
        }
        String[] points = new String[pointList.size()];
        pointList.toArray(points);

        // A single item turns off the flag set by setCanLoop(...) and shows its title as a text banner;
        // more than one item sets it to true.
        if (bannerItems.size() == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(points[0]);
        } else banner.setCanLoop(true);

        // Pages come from BannerImageHolder, turn every 3000 ms, and use the off/on indicator
        // drawables with the titles, aligned right.
        banner
                .setPages(new com.qinanyu.bannerview.holder.SimpleHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImageHolder();
                    }
                }, bannerItems)
                .startTurning(3000L)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, points)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * An error in the list shows only in listMask; loadMask is still set to Success so the header
     * and banner stay visible.
     */
    @Override
    public void showListError(String err) {
        refresh.finishRefresh();
        listMask.setErrorText(err);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Error);
        listMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Same as the error case, but listMask shows its empty state with the given text.
     */
    @Override
    public void showListEmpty(String err) {
        refresh.finishRefresh();
        listMask.setEmptyText(err);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Empty);
        listMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Shows the message as listMask's no-network state, with the same retry text on both masks.
     */
    @Override
    public void showLoadError(String errorMessage) {
        refresh.finishRefresh();
        listMask.setNoNetworkText(errorMessage);
        loadMask.setStatus(LoadingLayout.Success);
        listMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showListItems(List<NewsBean> newsList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        listMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setReloadButtonText("点击重试~~");
        // Replaces the rows in place, then notifies the adapter, which reads this same list.
        listItems.clear();
        listItems.addAll(newsList);
        ((CommonAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    public static GoodLifeFragment newInstance() {
        return new GoodLifeFragment();
    }

    /**
     * Page tracking starts here and ends in onPause under the same page name, so each start is
     * paired with an end.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(getActivity(), "新趣汇首页");
        MobclickAgent.onPageStart("新趣汇首页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getActivity(), "新趣汇首页");
        MobclickAgent.onPageEnd("新趣汇首页");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Each banner page gets its own holder, and createView must run before UpdateUI so that
     * imageView exists. Images load with the application context and the shared imageOptions.
     */
    class BannerImageHolder implements com.qinanyu.bannerview.holder.SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, NewsBean data) {
            Glide.with(context.getApplicationContext()).load(data.getLogo()).apply(imageOptions).into(imageView);
        }
    }

}
