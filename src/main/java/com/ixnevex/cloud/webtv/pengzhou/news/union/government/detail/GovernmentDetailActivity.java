/*
 * Shows one government section as a pull-to-refresh page with a horizontal strip of sub-sections,
 * a collapsing image banner and a mixed news list. Data loads in a fixed chain: getMiddle fills
 * the sub-section strip, setMiddle builds mSections and asks for the banner, and setTop or
 * setTopError then asks for the bottom news. setBottom flattens the news groups into one list for
 * the ListView and hides the loading overlay. mSections and middleList are shared by all three
 * steps. Refresh and reload both restart the chain at getMiddle. Clicks on the banner or a list
 * row turn the item into a GlobalNewsBean and hand it to ItemSkipUtils.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemUnion;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemUnionTag;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionRecBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the router under "detail_gov". onCreate reads the "id", "title" and "cover"
 * extras from the starting intent.
 */
@Route(value = "detail_gov")
public class GovernmentDetailActivity extends BaseActivity implements GovernmentDetailContract.GovernmentDetailView {

    /**
     * Views are bound by ButterKnife in onCreate and stay null until that bind call runs.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.share_btn)
    ImageView shareBtn;


    /**
     * Holds the sub-sections shown in the horizontal strip. Its order fixes the order of ids in
     * mSections, and setBottom reads it by index, so it must be filled before the bottom step.
     */
    private List<UnionBean> middleList;
    /**
     * Backs the banner; a banner click position indexes straight into this list.
     */
    private List<NewsBean> topList;
    private List<UnionRecBean> bottomList;
    private CommonAdapter commonAdapter;
    /**
     * Rebuilt from scratch on every setBottom, then copied into mDataList.
     */
    private List<GlobalNewsBean> indexList;
    private MultiItemTypeAdapter mAdapter;
    /**
     * Backs the ListView through mAdapter. Row click positions index straight into it, header rows
     * included.
     */
    private List<GlobalNewsBean> mDataList;
    private String sectionId;
    private String cover;
    private String mTitle;

    /**
     * Comma-joined ids of every sub-section, for example ids 3, 7 and 9 give "3,7,9". It is empty
     * until setMiddle runs and is passed to both getTop and getBottom.
     */
    private String mSections = "";

    private GovernmentDetailPresenter mPresenter;

    /**
     * Built in initView and used by BannerImageHolderView, so banner pages must not be created
     * before initView.
     */
    private RequestOptions options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_detail_gov);
        // A white status bar with dark icons needs the light-status-bar flag, which exists only
        // from API 23. Older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding has to follow setContentView and come before initView and setListener, which
        // both use the bound views.
        ButterKnife.bind(this);
        // The presenter is created before the listeners are set, because the refresh, reload and
        // click handlers call it.
        mPresenter = new GovernmentDetailPresenter(this);
        sectionId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");
        initView();
        setListener();
        // Starts the three-step loading chain with the section id from the intent.
        mPresenter.getMiddle(sectionId);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The overlay stays in the loading state until setBottom or setBottomError sets Success,
        // or an error handler shows the error, empty or no-network state.
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText(mTitle);
        middleList = new ArrayList<>();
        topList = new ArrayList<>();
        bottomList = new ArrayList<>();
        mDataList = new ArrayList<>();
        options =
                new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .priority(Priority.HIGH)
                        .optionalTransform(new GlideRoundTransform(4));
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Content is disabled while refreshing and load-more is turned off, so only a full
        // pull-to-refresh reloads the page.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setEnableLoadmore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout, so the sub-section names scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        commonAdapter = new CommonAdapter<UnionBean>(this, R.layout.item_union_middle, middleList) {
            @Override
            protected void convert(ViewHolder holder, UnionBean townBean, int position) {
                TextView txt = holder.getView(R.id.title);
                txt.setText(townBean.getName());
            }
        };
        recyclerView.setAdapter(commonAdapter);
        // For each GlobalNewsBean in mDataList, the registered delegates pick the row layout. This
        // covers the header rows added in setBottom as well as the news items.
        mAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        mAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        mAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        mAdapter.addItemViewDelegate(new ItemCatchNews(this));
        mAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        mAdapter.addItemViewDelegate(new ItemCommonRight(this));
        mAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        mAdapter.addItemViewDelegate(new ItemGoodLife(this));
        mAdapter.addItemViewDelegate(new ItemNoPicture());
        mAdapter.addItemViewDelegate(new ItemPicture(this));
        mAdapter.addItemViewDelegate(new ItemTitleNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        mAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        mAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        mAdapter.addItemViewDelegate(new ItemVideoRight(this));
        mAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        mAdapter.addItemViewDelegate(new ItemUnion(this));
        mAdapter.addItemViewDelegate(new ItemUnionTag());
        listView.setAdapter(mAdapter);
    }

    /**
     * 处理点击事件
     */
    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reruns the whole chain, so the strip, the banner and the list are all
                // reloaded.
                mPresenter.getMiddle(sectionId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // While the retry runs, the button text shows a loading message. The error, empty
                // and no-network handlers set it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getMiddle(sectionId);
            }
        });
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner positions follow topList, which setTop gave to the banner as its page
                // data.
                NewsBean bean = topList.get(position);
                boolean hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                String type = "";
                String pOne = "";
                String pTwo = "";
                String pThree = "";
                int style = 0;
                // Maps the server type to the item type that ItemSkipUtils expects: "1" to "1",
                // "2" to "2", "3" to "9", "4" to "8", "5" to "3", "8" to "5" and "101" to "10".
                // Any other type leaves type empty and style 0. Plain news and videos also carry
                // their own style.
                switch (bean.getType()) {
                    case "1":
                        type = "1";
                        style = bean.getCommonStyle();
                        break;
                    case "2":
                        type = "2";
                        //处理组图顶部新闻
                        if (bean.getImagess().size() == 1) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() == 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() > 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            pThree = bean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        }
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "5":
                        type = "3";
                        style = bean.getVideoStyle();
                        break;
                    case "8":
                        // For live items the room id is written into the bean's ID, so the target
                        // screen receives the room id.
                        bean.setID(bean.getRoomId());
                        type = "5";
                        break;
                    case "101":
                        type = "10";
                        break;
                }
                // Hit count arrives as a string and is parsed to int for the bean.
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), style,
                        bean.getPublishDate(), type, parseHitCount(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasPicture,
                        pOne, pTwo, pThree, bean.getLivetype());
                ItemSkipUtils.getInstance().itemSkip(globalNewsBean, GovernmentDetailActivity.this);
            }
        });
        commonAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the "newslist" route for the tapped sub-section, passing its id and name.
                Router.build("newslist").with("id", middleList.get(position).getId()).with("title", middleList.get(position).getName()).go(GovernmentDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing first asks for external storage write permission with request code 1.
                // The answer comes back through onRequestPermissionsResult.
                MPermissionUtils.requestPermissionsResult(GovernmentDetailActivity.this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                //分享
                                ShareUtils.getInstance().goShare(sectionId, 11, "", mTitle, cover, GovernmentDetailActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(GovernmentDetailActivity.this);
                            }
                        });
            }
        });
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                GlobalNewsBean bean = mDataList.get(position);
                ItemSkipUtils.getInstance().itemSkip(bean, GovernmentDetailActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so MPermissionUtils can call the granted or denied listener
        // registered in the share handler.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setMiddle(List<UnionBean> beanList) {
        // Contents are swapped in place so the strip adapter, which holds this same list object,
        // sees the new items.
        middleList.clear();
        middleList.addAll(beanList);
        // Reset before joining, otherwise a refresh would append ids to the previous string.
        mSections = "";
        // Adds a comma after every id except the last. For ids 3 and 7 this gives "3," and then
        // "3,7".
        for (int i = 0; i < middleList.size(); i++) {
            if (i == middleList.size() - 1) {
                mSections += middleList.get(i).getId();
            } else {
                mSections += middleList.get(i).getId() + ",";
            }
        }
        // The second step depends on mSections being complete, which is why it is requested only
        // here.
        mPresenter.getTop(mSections);
    }

    @Override
    public void setError(String msg) {
        // Failure in the first step ends the refresh spinner and shows the error overlay. Its
        // retry button reruns getMiddle through the reload listener.
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setTop(List<NewsBean> beanList) {

        // Shows the banner and the collapsing area again, in case an earlier setTopError hid them.
        topList.clear();
        topList.addAll(beanList);
        banner.setVisibility(View.VISIBLE);
        collapsingLayout.setVisibility(View.VISIBLE);
        List<String> titleNames = new ArrayList<>();
        for (int i = 0; i < topList.size(); i++) {
            titleNames.add(topList.get(i).getTitle());
        }
        String[] titleStrings = new String[titleNames.size()];
        titleNames.toArray(titleStrings);
        // With exactly one item, looping is turned off and that item's title is shown as the
        // banner text.
        if (titleStrings.length == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(titleStrings[0]);
        } else {
            banner.setCanLoop(true);
        }
        // Pages turn automatically every 3000 ms. The indicator uses the off and on drawables,
        // shows the item titles and sits at the right.
        banner
                .setPages(new SimpleHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImageHolderView();
                    }
                }, topList)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titleStrings)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // The bottom list is requested only after the banner step has finished, whether it
        // succeeded or failed.
        mPresenter.getBottom(mSections);
    }

    @Override
    public void setTopError(String msg) {
        // A banner failure does not stop the page. The banner area is hidden and loading moves on
        // to the bottom list.
        banner.setVisibility(View.GONE);
        collapsingLayout.setVisibility(View.GONE);
        Log.i("detail_town", msg);
        mPresenter.getBottom(mSections);
    }

    @Override
    public void setBottom(List<UnionRecBean> beanList) {
        // Last step of the chain: it stops the refresh and shows the content.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        bottomList.clear();
        bottomList.addAll(beanList);
        indexList = new ArrayList<>();
        for (int i = 0; i < bottomList.size(); i++) {
            // Each group begins with a header row of type "100" titled with the catalog name. The
            // header takes the id of the middleList entry at the same index, so groups and
            // sub-sections are paired by position.
            indexList.add(new GlobalNewsBean(bottomList.get(i).getCatalogName(), "", "", "", 0, "", "100", 0, ""
                    , middleList.get(i).getId(), true, null));
            // A group with null or empty news adds only its header row.
            if (bottomList.get(i).getNews() != null && bottomList.get(i).getNews().size() > 0) {
                for (int j = 0; j < bottomList.get(i).getNews().size(); j++) {
                    NewsBean bean = bottomList.get(i).getNews().get(j);
                    boolean hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                    String type = "";
                    String pOne = "";
                    String pTwo = "";
                    String pThree = "";
                    int style = 0;
                    // Uses the same type mapping as a banner click. Styles here come from the
                    // global MyConfig values, not from each bean.
                    switch (bean.getType()) {
                        case "1":
                            type = "1";
                            style = MyConfig.globalCommon;
                            break;
                        case "2":
                            type = "2";
                            //处理组图顶部新闻
                            if (bean.getImagess().size() == 1) {
                                pOne = bean.getImagess().get(0).getImageUrlString();
                                hasPicture = true;
                            } else if (bean.getImagess().size() == 2) {
                                pOne = bean.getImagess().get(0).getImageUrlString();
                                pTwo = bean.getImagess().get(1).getImageUrlString();
                                hasPicture = true;
                            } else if (bean.getImagess().size() > 2) {
                                pOne = bean.getImagess().get(0).getImageUrlString();
                                pTwo = bean.getImagess().get(1).getImageUrlString();
                                pThree = bean.getImagess().get(2).getImageUrlString();
                                hasPicture = true;
                            }
                            break;
                        case "3":
                            type = "9";
                            break;
                        case "4":
                            type = "8";
                            break;
                        case "5":
                            type = "3";
                            style = MyConfig.globalVideo;
                            break;
                        case "8":
                            //直播
                            bean.setID(bean.getRoomId());
                            type = "5";
                            break;
                        case "101":
                            type = "10";
                            break;
                    }
                    indexList.add(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), style,
                            bean.getPublishDate(), type, parseHitCount(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasPicture,
                            pOne, pTwo, pThree, bean.getLivetype()));
                }
            }
        }
        // The rebuilt list replaces mDataList in place, and the adapter is told to redraw all
        // rows.
        mDataList.clear();
        mDataList.addAll(indexList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBottomError(String msg) {
        refresh.finishRefresh();
        // If the bottom step fails, the overlay still shows the content. The list keeps whatever
        // rows it held before, which is empty on the first load.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        Log.i("detail_town", msg);
    }

    private static int parseHitCount(String hitCount) {
        try {
            return Integer.parseInt(hitCount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Creates one ImageView per banner page. The banner calls createView to make the view, then
     * UpdateUI with the NewsBean for that position.
     */
    class BannerImageHolderView implements SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, NewsBean data) {
            //使用Glide加载图片
            Glide.with(context.getApplicationContext()).load(data.getLogo())
                    .apply(options)
                    .into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics libraries record resume and the start of this named page. onPause ends
        // the same page, so the two methods must stay paired.
        StatService.onResume(this);
        StatService.onPageStart(this, "政务详情");
        MobclickAgent.onPageStart("政务详情"); //手动统计页面(UMeng)
        /* 统计SDK */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, closing the page session opened there under the same page name.
        StatService.onPause(this);
        StatService.onPageEnd(this, "政务详情");
        MobclickAgent.onPageEnd("政务详情"); //手动统计页面(UMeng)
        /* 统计SDK */
        MobclickAgent.onPause(this);
    }
}
