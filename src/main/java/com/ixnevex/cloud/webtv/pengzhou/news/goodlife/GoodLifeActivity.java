/*
 * Shows a page with a banner of headline items, three category shortcuts and an article list, and
 * loads both data sets through GoodLifePresenter. onCreate binds the views, builds the adapter and
 * listeners, then fires the header and body requests side by side. Each result lands in one of the
 * GoodLifeView callbacks, which end the pull-to-refresh, clear the page-wide loading mask, and
 * then fill headList or mList. mList backs the list adapter, so it is cleared and refilled in
 * place. Pull-to-refresh and both reload buttons repeat the same requests, and taps on banner
 * pages or list rows open the detail route with that item's ID.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(value = "goodlife")
public class GoodLifeActivity extends BaseActivity implements GoodLifeContract.GoodLifeView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.goods)
    TextView goods;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.value)
    TextView value;
    /**
     * listMask covers only the article list, while loadMask covers the whole page; body results
     * set both, and header results set only loadMask.
     */
    @BindView(R.id.list_mask)
    LoadingLayout listMask;
    @BindView(R.id.listview)
    MyListView listview;

    private GoodLifePresenter mPresenter;
    /**
     * Handed to the adapter by reference, so it must be mutated in place and never reassigned, or
     * the list would stop reflecting new data.
     */
    private List<NewsBean> mList;
    /**
     * Holds the banner items; a banner page position indexes straight into this list in the click
     * handler.
     */
    private List<NewsBean> headList;
    /**
     * Shared by list rows and banner pages: a default cover as placeholder and on error, loaded at
     * high priority.
     */
    private RequestOptions options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodlife);
        // setStatusBarColor needs API 21 and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so
        // older devices keep the default bar rather than a white bar with light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);//通知栏所需颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView and precede initView, which uses the bound views.
        ButterKnife.bind(this);
        // The presenter must exist before setListener, because every listener calls it.
        mPresenter = new GoodLifePresenter(this);

        initView();
        setListener();
        //请求头部的banner数据
        mPresenter.getHeaderData();
        //请求底部的列表数据
        mPresenter.getBodyData();
    }

    private void initView() {
        // The page stays in the loading state until the first header or body callback switches
        // loadMask to Success.
        loadMask.setStatus(LoadingLayout.Loading);
        mList = new ArrayList<>();
        headList = new ArrayList<>();
        title.setText("好生活");
        // Load-more is off because each body result replaces the whole list. Disabling content
        // while refreshing keeps rows from being tapped while mList is being swapped.
        refresh.setEnableLoadmore(false);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setDisableContentWhenRefresh(true);
        // Ripple drawables require API 21; earlier versions keep the layout's own backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goods.setBackgroundResource(R.drawable.center_item_ripple);
            value.setBackgroundResource(R.drawable.center_item_ripple);
            play.setBackgroundResource(R.drawable.center_item_ripple);
        }
        options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        // The adapter reads rows from mList, so the later clear and addAll calls change what it
        // shows.
        listview.setAdapter(new CommonAdapter<NewsBean>(this, R.layout.item_glife_list, mList) {
            @Override
            protected void convert(ViewHolder helper, NewsBean item, int position) {
                TextView title = helper.getView(R.id.title);
                TextView summary = helper.getView(R.id.summary);
                ImageView cover = helper.getView(R.id.cover);
                title.setText(item.getTitle());
                // The summary is hidden when empty so the row collapses instead of leaving a blank
                // line.
                if (StringUtils.isNotEmpty(item.getSummary())) {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(item.getSummary());
                } else {
                    summary.setVisibility(View.GONE);
                }
                Glide.with(GoodLifeActivity.this)
                        .load(item.getLogo())
                        .apply(options)
                        .into(cover);
            }
        });
        scrollview.scrollTo(0, 0);
    }

    private void setListener() {
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Relies on the banner pages being built from headList in the same order.
                Router.build("goodlifedetail").anim(R.anim.open_next, R.anim.close_main).with("newsId", headList.get(position).getID()).go(GoodLifeActivity.this);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //重新进行数据的请求
                mPresenter.getHeaderData();
                mPresenter.getBodyData();
            }
        });
        listMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text signals progress; every body callback resets it to the retry
                // text.
                listMask.setReloadButtonText("加载中...");
                mPresenter.getBodyData();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                //重新进行数据的请求
                mPresenter.getHeaderData();
                mPresenter.getBodyData();
            }
        });
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shortcut opens the same glife_list route and differs only in the fixed id
                // and title it passes.
                Router.build("glife_list").with("id", "9836").with("title", "好物").go(GoodLifeActivity.this);
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("glife_list").with("id", "9837").with("title", "好玩").go(GoodLifeActivity.this);
            }
        });
        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("glife_list").with("id", "9838").with("title", "好价").go(GoodLifeActivity.this);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mList directly, matching the adapter's order.
                Router.build("goodlifedetail").anim(R.anim.open_next, R.anim.close_main).with("newsId", mList.get(position).getID()).go(GoodLifeActivity.this);
            }
        });
    }

    @Override
    public void headError() {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        banner.setVisibility(View.GONE);
    }

    @Override
    public void headSuccess(List<NewsBean> beanList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // Clearing and refilling keeps the same list instance that the banner click handler reads.
        headList.clear();
        headList.addAll(beanList);
        try{
            // The banner shows only when there is at least one item and the first item has a
            // non-empty ID.
            if (headList == null || beanList.size() <= 0 || !StringUtils.isNotEmpty(headList.get(0).getID())) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            Log.e("error_banner",String.valueOf(e.getMessage()));
            banner.setVisibility(View.GONE);
            // If the check throws, the banner stays hidden and the pages are not rebuilt.
            return;
        }
        // Titles are gathered in headList order to serve as captions for the page indicator.
        List<String> titleNames = new ArrayList<>();
        for (int i = 0; i < headList.size(); i++) {
            titleNames.add(headList.get(i).getTitle());
        }
        String[] titleStrings = new String[titleNames.size()];
        titleNames.toArray(titleStrings);
        // With one item, looping is turned off and its title becomes the text banner. With two or
        // more, e.g. three items, the pages cycle 1, 2, 3, 1 and so on.
        if (headList.size() == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(titleStrings[0]);
        } else {
            banner.setCanLoop(true);
        }
        // Pages are rebuilt from headList on every success and auto-advance every 3000 ms, with
        // off and on indicator drawables captioned by titleStrings and aligned right.
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            }

        }, headList)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titleStrings)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    @Override
    public void bodyError(String msg) {
        refresh.finishRefresh();
        listMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Error);
        listMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void bodyEmpty(String msg) {
        refresh.finishRefresh();
        listMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Empty);
        listMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void bodyNetError(String msg) {
        refresh.finishRefresh();
        listMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.Success);
        listMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void bodySuccess(List<NewsBean> beanList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        listMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setReloadButtonText("点击重试~~");
        mList.clear();
        mList.addAll(beanList);
        ((CommonAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    /**
     * One holder per banner page: createView makes a FIT_XY image, and UpdateUI later loads that
     * page's logo into it.
     */
    class BannerViewHolder implements SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, NewsBean data) {
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this activity's.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(options)
                    .into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given here must match the one in onPause so each analytics service can
        // pair the page start with its end.
        StatService.onResume(this);
        StatService.onPageStart(this, "好生活首页");
        MobclickAgent.onPageStart("好生活首页"); // 统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "好生活首页");
        MobclickAgent.onPageEnd("好生活首页");
        MobclickAgent.onPause(this);
    }

}
