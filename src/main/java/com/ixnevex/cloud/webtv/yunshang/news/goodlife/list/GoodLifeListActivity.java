/*
 * Shows one news list, chosen by the launching intent's "id" extra and titled by its "title"
 * extra, in a list that can refresh and load more pages, with an optional image carousel above it.
 * Views are bound first, then the adapter and listeners are set up, and the first request goes to
 * the presenter. The presenter reports back through the contract callbacks. onCategorySelected and
 * reloadAll store how many leading items go to the carousel and restart paging, and showNews
 * either appends a page or splits a fresh page between carousel and list. newsList, bannerList,
 * lastId and selectedIndex are the shared state that the callbacks and click handlers read and
 * rewrite.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.aa;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Priority;
import com.bumptech.glide.d_2;
import com.bumptech.glide.request.g;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the router under "glife_list"; the caller must supply the "id" and "title"
 * extras read in onCreate.
 */
@Route("glife_list")
public class GoodLifeListActivity extends BaseActivity implements GoodLifeListContract.GoodLifeListView {

    /**
     * The bound fields are not private because GoodLifeListActivity_ViewBinding assigns them
     * directly from the same package.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    /**
     * Every request made through the presenter is keyed by listId; results come back through the
     * contract methods below.
     */
    private GoodLifeListPresenter presenter;
    //列表
    private List<NewsBean> newsList;
    //适配器
    private CommonAdapter<NewsBean> adapter;
    //banner对应的对象列表
    private List<NewsBean> bannerList;
    //列表id
    private String listId;
    //最后一条新闻id
    private String lastId;
    //顶部banner条数
    private int selectedIndex;
    //标题
    private String pageTitle;
    //异步加载框架配置
    private g requestOptions;

    @Override
    protected void onCreate(@aa Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodlife_list);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);//设置状态栏为白色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must happen before initView and setListeners, since both use the bound views at
        // once.
        ButterKnife.bind(this);
        presenter = new GoodLifeListPresenter(this);
        // If the extra is absent, listId is null and is passed unchanged into every presenter
        // call.
        listId = getIntent().getStringExtra("id");
        pageTitle = getIntent().getStringExtra("title");
        // "0" asks for the first page; each page handled in showNews replaces it with its last
        // item's ID.
        lastId = "0";
        initView();
        setListeners();
        // Only the banner count is requested here; in this class news is requested from
        // onCategorySelected, reloadAll and the load-more listener.
        presenter.loadBannerCount(listId);
    }

    private void initView() {
        // The adapter is given this exact list instance, so later code changes it with
        // clear/addAll instead of reassigning it, then calls notifyDataSetChanged.
        newsList = new ArrayList<>();
        title.setText(pageTitle);
        loadMask.setStatus(4);
        refresh.a((com.scwang.smartrefresh.layout.a.g) new MaterialHeader(this));
        refresh.a((f) new ClassicsFooter(this));
        refresh.b(true);
        refresh.q(true);
        refresh.r(true);
        // Built once and shared by the list rows and BannerImageHolder; initView runs before any
        // load, so it exists before either uses it.
        requestOptions = new g()
                .f(R.drawable.cover_large_default)
                .h(R.drawable.cover_large_default)
                .b(Priority.HIGH);
        adapter = new CommonAdapter<NewsBean>(this, R.layout.item_glife_list, newsList) {
            @Override
            protected void convert(a_2 helper, NewsBean item, int position) {
                TextView title = (TextView) helper.a(R.id.title);
                TextView summary = (TextView) helper.a(R.id.summary);
                ImageView cover = (ImageView) helper.a(R.id.cover);
                title.setText(item.getTitle());
                // Rows are recycled, so the visible branch must restore a summary that an earlier
                // row set to GONE.
                if (StringUtils.isNotEmpty(item.getSummary())) {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(item.getSummary());
                } else {
                    summary.setVisibility(View.GONE);
                }
                d_2.a(GoodLifeListActivity.this).b(item.getLogo())
                        .a(requestOptions)
                        .a(cover);
            }
        };
        listview.setAdapter(adapter);
        //滚动到顶端
        scrollview.scrollTo(0, 0);
    }

    private void setListeners() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes newsList directly, which matches the rows because the adapter
                // is backed by that same list.
                Router.build("goodlifedetail")
                        .anim(R.anim.open_next, R.anim.close_main)
                        .with("newsId", newsList.get(position).getID())
                        .go(GoodLifeListActivity.this);
            }
        });
        banner.a(new com.qinanyu.bannerview.listener.a() {
            @Override
            public void a(int i) {
                // bannerList is the same list handed to the carousel in showNews, so index i picks
                // the clicked slide's item.
                Router.build("goodlifedetail")
                        .anim(R.anim.open_next, R.anim.close_main)
                        .with("newsId", bannerList.get(i).getID())
                        .go(GoodLifeListActivity.this);
            }
        });
        refresh.a(new d() {
            @Override
            public void b(j refreshlayout) {
                // Pull-to-refresh repeats the first-load sequence, so the carousel size can change
                // on refresh.
                presenter.loadBannerCount(listId);
            }
        });
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(j refreshlayout) {
                // Load-more continues from the last ID stored by the previous showNews.
                presenter.loadNews(listId, lastId);
            }
        });
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View v) {
                // Tapping retry on the mask repeats the full first-load sequence, not just the
                // news request.
                loadMask.d("加载中...");
                presenter.loadBannerCount(listId);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCategorySelected(int index) {
        selectedIndex = index;
        lastId = "0";
        presenter.loadNews(listId, lastId);
    }

    @Override
    public void reloadAll() {
        // A zero selectedIndex makes the next non-load-more showNews hide the carousel and show
        // every item in the list.
        selectedIndex = 0;
        lastId = "0";
        presenter.loadNews(listId, lastId);
    }

    @Override
    public void showNews(List<NewsBean> list, boolean loadmore) {
        refresh.h();
        refresh.g();
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");
        // An empty page makes list.get(-1) throw, so lastId falls back to "0" and the next
        // load-more asks from the start again.
        try {
            //获取最后一条新闻id
            lastId = list.get(list.size() - 1).getID();
        } catch (Exception e) {
            //加载失败，最后一条新闻id记为0
            lastId = "0";
        }
        // Appending leaves the carousel untouched; it is rebuilt only when a page replaces the
        // list.
        if (loadmore) {
            newsList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            if (selectedIndex != 0) {//顶部有banner
                banner.setVisibility(View.VISIBLE);
                bannerList = new ArrayList<>();
                // Only when the page has more items than the banner count are the first
                // selectedIndex items split off; otherwise every item becomes a banner and the
                // list is emptied. Example: 10 items with selectedIndex 3 give 3
                // banners and 7 list rows.
                if (list.size() > selectedIndex) {//列表大于selectedIndex时
                    for (int i = 0; i < selectedIndex; i++) {
                        bannerList.add(list.get(i));
                    }
                    //减去列表中也有banner选中的那几条
                    list.removeAll(bannerList);
                    newsList.clear();
                    newsList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {//全部都成为banner
                    // bannerList now is the incoming list itself. Example: 2 items with
                    // selectedIndex 3 give 2 slides and an empty list.
                    bannerList = list;
                    newsList.clear();
                    adapter.notifyDataSetChanged();
                }
                List<String> descList = new ArrayList<>();

                // Captions are the items' titles, in slide order.
                for (int i = 0; i < bannerList.size(); i++) {
                    descList.add(bannerList.get(i).getTitle());
                }
                String[] descs = new String[descList.size()];
                descList.toArray(descs);
                // With a single slide the caption is set directly from descs[0].
                if (bannerList.size() == 1) {//如果只有一个，则不设置循环
                    banner.e(false);
                    banner.setTextBanner(descs[0]);
                } else {
                    banner.e(true);
                }
                // The factory returns a new BannerImageHolder on each call, so each slide keeps
                // its own ImageView.
                banner.a(new com.qinanyu.bannerview.a.b() {
                        @Override
                        public Object a() {
                            return new BannerImageHolder();
                        }
                    }, (List) bannerList)
                        .a(3000L)//轮播间隔
                        .a(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, descs)
                        .a(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {//顶部无banner
                // With no carousel the whole page replaces the list.
                banner.setVisibility(View.GONE);
                newsList.clear();
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String error) {
        // Like the other callbacks, this calls refresh.h() and refresh.g() first and then sets the
        // same retry text on the mask.
        refresh.h();
        refresh.g();
        loadMask.c(error);
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showEmpty(String empty) {
        refresh.h();
        refresh.g();
        loadMask.b(empty);
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showLoading(String loading) {
        refresh.h();
        refresh.g();
        loadMask.a(loading);
        loadMask.setStatus(1);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showToast(String toast) {
        // Unlike the other callbacks, this one leaves the mask status unchanged and only shows a
        // short toast.
        refresh.h();
        refresh.g();
        es.dmoral.toasty.b.a(this, toast, Toast.LENGTH_SHORT).show();
        loadMask.d("点击重试~~");
    }

    @Override
    public void showRetryHint(String hint) {
        refresh.h();
        refresh.g();
        loadMask.d("点击重试~~");
    }

    /**
     * The holder stores the view built by a(Context) in a field, so a(Context, int, NewsBean) must
     * run after it on the same holder; FIT_XY stretches the image to the view's bounds.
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
        public void a(Context context, int position, NewsBean data) {
            // Uses the application context and the shared requestOptions to load the item's logo
            // into the stored view.
            d_2.c(context.getApplicationContext())
                    .b(data.getLogo())
                    .a(requestOptions)
                    .a(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The same page name is passed in onResume and onPause for both analytics libraries, so a
        // rename must change all four uses.
        StatService.onPageStart(this, "新趣汇子栏目");
        MobclickAgent.a("新趣汇子栏目");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "新趣汇子栏目");
        MobclickAgent.b("新趣汇子栏目");
        MobclickAgent.a(this);
    }

}
