/*
 * Builds a landing screen with a rotating banner, three shortcut entries and a news list, and
 * fills it through a presenter that reports back through the GoodLifeView callbacks. onCreate
 * binds the views, creates the presenter, sets up the adapter and listeners, then asks for the
 * banner and the list. Pull-to-refresh and the retry on each mask send those requests again. Every
 * callback ends with the refresh layout and masks reset, and the banner and list callbacks refill
 * bannerData and listData in place. The adapter and click handlers read those two lists by
 * position, and clicks route to a detail or list screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route("goodlife")
public class GoodLifeActivity extends BaseActivity implements GoodLifeContract.GoodLifeView {

    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.list_mask)
    LoadingLayout listMask;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    /**
     * Created in onCreate with this activity as its view, so all of its results arrive through the
     * callback methods below.
     */
    private GoodLifePresenter presenter;

    /**
     * The same list instance is handed to the adapter, so callbacks must clear and refill it
     * rather than assign a new list; list clicks also index into it by position.
     */
    private List<NewsBean> listData;
    /**
     * Refilled by showBanner and read by the banner click handler with bannerData.get(i), so
     * banner page order must match this list's order.
     */
    private List<NewsBean> bannerData;

    /**
     * Shared by list rows and banner pages so both use the same default cover drawable and high
     * priority; it is built in initViews, before any image can load.
     */
    private RequestOptions imageOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodlife);

        // The light status bar flag needs API 23, so older devices keep the default status bar
        // rather than white with dark icons.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before initViews and the presenter calls, since those use the injected view
        // fields, which are null until binding.
        ButterKnife.bind(this);

        presenter = new GoodLifePresenter(this);

        initViews();
        initListeners();

        // Both requests start together, and both success callbacks reset loadMask, so whichever
        // returns first clears it.
        presenter.loadBanner();
        presenter.loadList();
    }

    private void initViews() {
        loadMask.setStatus(4);
        listData = new ArrayList<>();
        bannerData = new ArrayList<>();
        title.setText("新趣汇");

        refresh.b(false);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.q(true);

        // The center_item_ripple backgrounds are applied only on API 21 and above; older devices
        // keep whatever background the layout gives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            goods.setBackgroundResource(R.drawable.center_item_ripple);
            value.setBackgroundResource(R.drawable.center_item_ripple);
            play.setBackgroundResource(R.drawable.center_item_ripple);
        }

        imageOptions =
                new RequestOptions()
                        .f(R.drawable.cover_large_default)
                        .h(R.drawable.cover_large_default)
                        .priority(Priority.HIGH);

        // Wraps listData itself, so showList's in-place refill is what the adapter reads; each row
        // goes through convert into bindItem.
        CommonAdapter commonAdapter = new CommonAdapter<NewsBean>(this, R.layout.item_glife_list, listData) {
            @Override
            protected void convert(ViewHolder holder, NewsBean newsBean, int i) {
                bindItem(holder, newsBean, i);
            }

            protected void bindItem(ViewHolder holder, final NewsBean bean, final int position) {
                TextView titleTV, summaryTV;
                ImageView cover;
                titleTV = (TextView) holder.getView(R.id.title);
                summaryTV = (TextView) holder.getView(R.id.summary);
                cover = (ImageView) holder.getView(R.id.cover);

                titleTV.setText(bean.getTitle());
                // An empty summary hides the view with GONE, so the row collapses instead of
                // leaving a blank line.
                if (StringUtils.isNotEmpty(bean.getSummary())) {
                    summaryTV.setVisibility(View.VISIBLE);
                    summaryTV.setText(bean.getSummary());
                } else {
                    summaryTV.setVisibility(View.GONE);
                }

                // Loads are tied to this activity through Glide.with, so they follow its
                // lifecycle.
                Glide.with(GoodLifeActivity.this)
                        .load(bean.getLogo())
                        .apply(imageOptions)
                        .into(cover);

            }
        };
        listview.setAdapter(commonAdapter);

        scrollview.scrollTo(0, 0);
    }

    private void initListeners() {
        // Position i is looked up in bannerData, so a click is only valid once showBanner has
        // filled that list in page order.
        banner.a(new com.qinanyu.bannerview.listener.a() {
            @Override
            public void a(int i) {
                Router.build("goodlifedetail")
                        .anim(R.anim.open_next, R.anim.close_main)
                        .with("newsId", bannerData.get(i).getID())
                        .go(GoodLifeActivity.this);
            }
        });
        // Pull-to-refresh repeats both requests; every view callback then calls refresh.g().
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadBanner();
                presenter.loadList();
            }
        });
        // A retry on the list mask reloads only the list, while the load mask below reloads banner
        // and list.
        listMask.a(new LoadingLayout.c() {
            @Override
            public void a(View v) {
                listMask.d("加载中...");
                presenter.loadList();
            }
        });
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View v) {
                loadMask.d("加载中...");
                presenter.loadBanner();
                presenter.loadList();
            }
        });
        // The three shortcuts open the same glife_list route and differ only in the id and title
        // extras.
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("glife_list")
                        .with("id", "9836")
                        .with("title", "趣物")
                        .go(GoodLifeActivity.this);
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("glife_list")
                        .with("id", "9837")
                        .with("title", "汇生活")
                        .go(GoodLifeActivity.this);
            }
        });
        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("glife_list")
                        .with("id", "9838")
                        .with("title", "新知")
                        .go(GoodLifeActivity.this);
            }
        });
        // No header views are added to this list here, so position i maps straight onto listData.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Router.build("goodlifedetail")
                        .anim(R.anim.open_next, R.anim.close_main)
                        .with("newsId", listData.get(i).getID())
                        .go(GoodLifeActivity.this);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Hides the banner when its request fails but leaves listData and the list mask as they were.
     */
    @Override
    public void showFailure() {
        refresh.g();
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");
        banner.setVisibility(View.GONE);
    }

    @Override
    public void showBanner(List<NewsBean> beanList) {
        refresh.g();
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");
        // Refills the same list the banner click handler reads, keeping click positions in step
        // with the pages.
        bannerData.clear();
        bannerData.addAll(beanList);

        // The banner is shown only when the first item has a non-empty ID. If this check throws,
        // the banner is hidden and the method returns before any page setup. An empty list is
        // hidden but still goes on to the setup below with zero titles.
        try {
            if (bannerData != null && beanList.size() > 0 && StringUtils.isNotEmpty(bannerData.get(0).getID())) {

                banner.setVisibility(View.VISIBLE);

            } else {
                banner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            banner.setVisibility(View.GONE);
            return;
        }

        // Titles are gathered in bannerData order so textArray[i] belongs to page i.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bannerData.size(); i++) {
            titles.add(bannerData.get(i).getTitle());
        }
        String[] textArray = new String[titles.size()];
        titles.toArray(textArray);

        // With exactly one item, textArray[0] is also passed to setTextBanner; every other count,
        // including zero, takes the else branch.
        if (bannerData.size() == 1) {
            banner.e(false);
            banner.setTextBanner(textArray[0]);
        } else {
            banner.e(true);
        }

        // The factory returns a new BannerImageHolder on each call, so every page gets its own
        // image view.
        banner.a(new com.qinanyu.bannerview.a.b() {
            @Override
            public Object a() {
                return new BannerImageHolder();
            }
        }, bannerData)
                .a(3000L)
                .a(new int[] {R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, textArray)
                .a(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * The message goes on the list mask and the load mask is reset, so only the list area shows
     * the error, and its retry reloads just the list.
     */
    @Override
    public void showListError(String message) {
        refresh.g();
        listMask.b(message);
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");
        listMask.setStatus(2);
        listMask.d("点击重试~~");
    }

    /**
     * Same flow as showListError but with the empty message and another list mask status.
     */
    @Override
    public void showListEmpty(String message) {
        refresh.g();
        listMask.a(message);
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");
        listMask.setStatus(1);
        listMask.d("点击重试~~");
    }

    /**
     * The message goes on the full-screen load mask, whose retry reloads both banner and list.
     */
    @Override
    public void showLoadError(String message) {
        refresh.g();
        loadMask.c(message);
        loadMask.setStatus(0);
        listMask.setStatus(3);
        loadMask.d("点击重试~~");
        listMask.d("点击重试~~");
    }

    /**
     * Refills listData in place, so the adapter keeps working on the same list instance.
     */
    @Override
    public void showList(List<NewsBean> beanList) {
        refresh.g();
        loadMask.setStatus(0);
        listMask.setStatus(0);
        loadMask.d("点击重试~~");
        listMask.d("点击重试~~");
        listData.clear();
        listData.addAll(beanList);
        ((CommonAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Creates an ImageView in the one-argument method and loads a bean's logo into that same field
     * in the three-argument one, so the load depends on the create method having run first on this
     * instance.
     */
    class BannerImageHolder implements com.qinanyu.bannerview.a.a<NewsBean> {

        private ImageView imageView;

        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void a(Context context, int i, NewsBean bean) {
            // Loads through the application context, so these requests are not tied to this
            // activity's lifecycle.
            Glide
                    .with(context.getApplicationContext())
                    .load(bean.getLogo())
                    .apply(imageOptions)
                    .into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The same page name string is used in onPause, so the start and end calls refer to one
        // page.
        StatService.onPageStart(GoodLifeActivity.this, "新趣汇首页");
        MobclickAgent.a("新趣汇首页");
        MobclickAgent.b(GoodLifeActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        // Ends the page opened in onResume, using the matching page name.
        StatService.onPageEnd(GoodLifeActivity.this, "新趣汇首页");
        MobclickAgent.b("新趣汇首页");
        MobclickAgent.a(GoodLifeActivity.this);
    }
}
