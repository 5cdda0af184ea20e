/*
 * Shows a section's news as a paged list with an optional banner of top items, built on a contract
 * whose presenter reports back through this activity's callbacks. Loading runs as a chain. The
 * header count request sets how many leading items go to the banner, and its success or failure
 * both start the advert request, whose result in turn starts the news request. setDatas splits the
 * first page into banner and list, and setNews turns the NewsBean list into GlobalNewsBean rows
 * with per-position styles and an advert after every fourth item. Refresh, reload and load-more
 * reuse this chain and the shared paging fields.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.newslist;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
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
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Reached through the router path "newslist"; callers pass the section id as the "id" extra and an
 * optional "title" extra.
 */
@Route(value = "newslist")
public class NewsListActivity extends BaseActivity implements NewsListContract.NewsListView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.srcollview)
    ScrollView srcollview;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private NewsListPresenter mPresenter;
    private List<GlobalNewsBean> mDataList;
    private MultiItemTypeAdapter mAdapter;
    private List<AdvHomeBean> advList;
    private List<NewsBean> bannerList;
    private List<NewsBean> newsList;
    /**
     * Section id from the "id" extra; it must parse as an int, since ids of 1000000 or more are
     * paged by page number and smaller ones by the id of the last loaded item.
     */
    private String sectionId;
    /**
     * Number of leading items of the first page that go to the banner; 0 hides the banner.
     */
    private int topNum = 0;
    private String mTitle;
    /**
     * Index into MyConfig.styleBeanList, written by isSpecial and read right after by setNews, so
     * the two calls must stay paired per item.
     */
    private int position;
    /**
     * Cursor for sections below 1000000: "0" asks for the first page, later it holds the id of the
     * last loaded item, and "-1" when the list was empty.
     */
    private String newsId = "0";
    private RequestOptions options;
    /**
     * Item numbers (1-based) that take a style of their own; entry j pairs with styleBeanList
     * entry j, or entry j + 1 under the global style.
     */
    private int[] pos;
    /**
     * Next page number for sections of 1000000 and up; setNews increments it after each load.
     */
    private int page = 1;
    /**
     * Rows being built by setNews before they replace mDataList in one step.
     */
    private List<GlobalNewsBean> indexList;
    /**
     * Next advert group to use; reset to 0 before every rebuild because setNews inserts adverts
     * again from the start of the whole list.
     */
    private int advPostion = 0;
    /**
     * Shared by both loops that build GlobalNewsBean rows; each item sets it afresh from its logo,
     * and galleries force it true.
     */
    private boolean hasPicture;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newslist);

        // 状态栏字体颜色设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep the default
            // status bar.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 白色状态栏，黑色字体
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Views must be bound before initView and setListenter touch them.
        ButterKnife.bind(this);
        mPresenter = new NewsListPresenter(this);

        // If reading the extras fails the empty state is shown, but setup still runs and the
        // sectionId check below shows it again.
        try {
            sectionId = getIntent().getStringExtra("id");
            mTitle = getIntent().getStringExtra("title");
        } catch (Exception e) {
            Log.e("error", String.valueOf(e.getMessage()));
            setEmpty("暂无任何内容！");
        }

        initView();
        setListenter();

        // Only the header count request starts here; the rest of the chain follows from its
        // callbacks.
        if (StringUtils.isNotEmpty(sectionId)) {
            mPresenter.getHeaderNum(sectionId);
        } else {
            setEmpty("暂无任何内容！");
        }
    }

    private void initView() {

        // The mask stays in Loading until setDatas or one of the error callbacks changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText(mTitle == null ? "新闻列表" : mTitle);

        mDataList = new ArrayList<>();
        advList = new ArrayList<>();
        bannerList = new ArrayList<>();
        newsList = new ArrayList<>();

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);
        // These two calls block touches on the content while a refresh or load-more is in
        // progress.
        refresh.setDisableContentWhenLoading(true);
        refresh.setDisableContentWhenRefresh(true);

        // Shared by the banner holders: the default cover shows while loading and on failure.
        options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        // 样式位置表
        if (MyConfig.globalStyle) {
            // Under the global style, entry 0 of styleBeanList is skipped, so pos is one shorter;
            // e.g. positions [x, 3, 7] give pos = [3, 7]. Entries whose position is 0 stay 0 and
            // never match, as item numbers start at 1.
            if (MyConfig.styleBeanList.size() > 0) {
                pos = new int[MyConfig.styleBeanList.size() - 1];
                for (int i = 1; i < MyConfig.styleBeanList.size(); i++) {
                    if (MyConfig.styleBeanList.get(i).getPosition() != 0) {
                        pos[i - 1] = MyConfig.styleBeanList.get(i).getPosition();
                    }
                }
            }
        } else {
            if (MyConfig.styleBeanList != null && MyConfig.styleBeanList.size() > 0) {
                // Without the global style every entry is used as is, so pos[j] pairs with entry
                // j.
                pos = new int[MyConfig.styleBeanList.size()];
                for (int i = 0; i < MyConfig.styleBeanList.size(); i++) {
                    pos[i] = MyConfig.styleBeanList.get(i).getPosition();
                }
            }
        }


        // The adapter holds mDataList itself, so setNews refills that same list rather than
        // replacing it before notifyDataSetChanged.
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
        listview.setAdapter(mAdapter);

        srcollview.scrollTo(0, 0);

    }

    private void setListenter() {

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts the whole chain from the header count, with both cursors and
                // the advert index back at their start.
                page = 1;
                newsId = "0";
                advPostion = 0;
                mPresenter.getHeaderNum(sectionId);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the cursor and asks only for news; a result reported with isMore
                // is appended and setNews rebuilds every row, so adverts are placed again from
                // group 0.
                advPostion = 0;
                // Sections of 1000000 and up page by number, smaller ones by the id of the last
                // item; the same test recurs in setAdvData, setAdvError and setNews.
                if (Integer.parseInt(sectionId) >= 1000000) {
                    mPresenter.getDatas(sectionId, "" + page);
                } else {
                    mPresenter.getDatas(sectionId, newsId);
                }
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload from the mask resets like a pull-to-refresh; the button reads 加载中...
                // until a callback sets it back.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                newsId = "0";
                advPostion = 0;
                mPresenter.getHeaderNum(sectionId);
            }
        });

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes bannerList, the same list handed to setPages in setBanner.
                NewsBean bean = bannerList.get(position);
                hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                int style = 0;
                String type = "", pOne = "", pTwo = "", pThree = "";
                // Maps the server type to the type code GlobalNewsBean and ItemSkipUtils use; e.g.
                // "5" becomes "3" with the video style, "2" stays "2" with up to three image URLs.
                // Types not listed leave type empty and style 0.
                switch (bean.getType()) {
                    case "1": // 新闻
                        type = "1";
                        style = bean.getCommonStyle();
                        break;
                    case "2": // 图集
                        type = "2";
                        // One image fills pOne, two fill pOne and pTwo, and three or more read
                        // the first three.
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
                    case "8": // 直播
                        // A live item is opened by its room id, so the bean's own id is replaced
                        // with it.
                        bean.setID(bean.getRoomId());
                        type = "5";
                        break;
                    case "4": // 活动
                        type = "8";
                        break;
                    case "3": // 投票
                        type = "9";
                        break;
                    case "101": // 问政详情
                        type = "10";
                        break;
                    case "5": // 视频
                        type = "3";
                        style = bean.getVideoStyle();
                        break;
                }
                // Builds the same row setNews would build for this item and opens it directly; the
                // hit count string must parse as an int.
                ItemSkipUtils.getInstance().itemSkip(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), style, bean.getPublishDate(), type, Integer.parseInt(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasPicture, pOne, pTwo, pThree, bean.getLivetype()), NewsListActivity.this);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight onto mDataList, adverts included, so advert rows open
                // through the same ItemSkipUtils path.
                GlobalNewsBean bean = mDataList.get(position);
                ItemSkipUtils.getInstance().itemSkip(bean, NewsListActivity.this);
            }
        });

    }

    @Override
    public void setDatas(List<NewsBean> beanList, boolean isMore) {
        // Both indicators are finished whichever of refresh or load-more started the request.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // A later page is appended and all rows rebuilt; the banner is left as it is.
        if (isMore) {
            newsList.addAll(beanList);
            setNews();
        } else {
            bannerList.clear();
            // Only a first page is split: the first topNum items feed the banner and the rest the
            // list.
            if (topNum != 0) {
                // banner
                banner.setVisibility(View.VISIBLE);
                // E.g. topNum 5 with 3 items puts all 3 in the banner and leaves newsList as a
                // fresh empty list.
                if (topNum >= beanList.size()) {
                    // 焦点图数量不小于list总数量
                    bannerList.addAll(beanList);
                    setBanner();
                    newsList = new ArrayList<NewsBean>();
                } else {
                    // 焦点图数量小于list总数量
                    for (int i = 0; i < topNum; i++) {
                        bannerList.add(beanList.get(i));
                    }
                    // removeAll drops the banner items from beanList; e.g. topNum 2 with 10 items
                    // leaves 8 for newsList.
                    beanList.removeAll(bannerList);
                    newsList.clear();
                    newsList.addAll(beanList);
                    setBanner();
                }
            } else {
                banner.setVisibility(View.GONE);
                newsList.clear();
                newsList.addAll(beanList);
            }
            setNews();
        }
    }

    private void setNews() {
        // Rebuilds every row from the whole of newsList on each call, so a load-more redraws
        // earlier items too.
        indexList = new ArrayList<>();
        for (int i = 0; i < newsList.size(); i++) {
            // isSpecial sets position as a side effect; under the global style it is moved up one
            // to undo the skipped entry 0. E.g. with pos = [3, 7], index 2 (the third item)
            // matches j = 0 and takes the styles of styleBeanList entry 1.
            if (isSpecial(i)) {
                // 单独设置样式
                if (MyConfig.globalStyle) {
                    position++;
                }
                newsList.get(i).setCommonStyle(MyConfig.styleBeanList.get(position).getCommonStyle());
                newsList.get(i).setVideoStyle(MyConfig.styleBeanList.get(position).getVideoStyle());
            } else {
                // Every other item takes the global common and video styles.
                newsList.get(i).setCommonStyle(MyConfig.globalCommon);
                newsList.get(i).setVideoStyle(MyConfig.globalVideo);
            }
        }

        // The cursor is advanced before the row loop below, which for live items overwrites the id
        // with the room id.
        if (Integer.parseInt(sectionId) >= 1000000) {
            page++;
        } else {
            try {
                // On an empty list get(-1) throws and the cursor becomes "-1".
                newsId = newsList.get(newsList.size() - 1).getID();
            } catch (Exception e) {
                newsId = "-1";
            }
        }

        for (int i = 0; i < newsList.size(); i++) {
            NewsBean bean = newsList.get(i);
            int style = 0;
            hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
            String type = "", pOne = "", pTwo = "", pThree = "";
            switch (bean.getType()) {
                case "1": // 新闻
                    type = "1";
                    style = bean.getCommonStyle();
                    break;
                case "2": // 图集
                    type = "2";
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
                case "8": // 直播
                    bean.setID(bean.getRoomId());
                    type = "5";
                    break;
                case "4": // 活动
                    type = "8";
                    break;
                case "3": // 投票
                    type = "9";
                    break;
                case "101": // 问政详情
                    type = "10";
                    break;
                case "5": // 视频
                    type = "3";
                    style = bean.getVideoStyle();
                    break;
            }
            indexList.add(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), style, bean.getPublishDate(), type, Integer.parseInt(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasPicture, pOne, pTwo, pThree, bean.getLivetype()));
            // 每4条插入一条随机广告
            if ((i + 1) % 4 == 0) {
                // Slots come after items 4, 8, 12 and so on, each using the next advert group;
                // once groups run out no more adverts are added, and a group with no adverts uses
                // up its slot without a row. E.g. 10 items and 2 groups give 12 rows.
                if (advPostion < advList.size()) {
                    List<AdvertiseBean> list = advList.get(advPostion).getAdvertise();
                    advPostion++;
                    if (list != null && list.size() > 0) {
                        // One advert of the group is picked at random, so a rebuild can show a
                        // different one.
                        int rdNum = new Random().nextInt(list.size());
                        AdvertiseBean advertiseBean = list.get(rdNum);
                        // Adverts become type "4" rows marked as having a picture; the advert's
                        // style string must parse as an int.
                        indexList.add(new GlobalNewsBean(advertiseBean.getTitle(), advertiseBean.getId() + "", advertiseBean.getLink(), advertiseBean.getImageUrl(), Integer.parseInt(advertiseBean.getStyle()), null, "4", 0, null, null, true, ""));
                    }
                }
            }
        }
        mDataList.clear();
        mDataList.addAll(indexList);
        mAdapter.notifyDataSetChanged();
    }

    private void setBanner() {
        // 初始化banner
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Height is half the screen width, a 2:1 box; e.g. 1080 px wide gives 540 px.
        params.height = ScreenUtils.getScreenWidth(this) / 2 * 1;
        banner.setLayoutParams(params);
        List<String> titleNames = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            titleNames.add(bannerList.get(i).getTitle());
        }
        String[] titleStrings = new String[titleNames.size()];
        titleNames.toArray(titleStrings);
        // A single item doesn't loop and its title goes to setTextBanner; more items loop.
        if (bannerList.size() == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(titleStrings[0]);
        } else {
            banner.setCanLoop(true);
        }
        // Pages turn every 3000 ms, and the titles go to the page indicator with the off and on
        // drawables.
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            }
        }, bannerList)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titleStrings)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }


    /**
     * Banner page view: one ImageView per page, stretched with FIT_XY to fill the banner and
     * loaded from the item's logo with the shared options.
     */
    class BannerViewHolder implements com.qinanyu.bannerview.holder.SimpleHolder<NewsBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, NewsBean data) {
            Glide.with(context.getApplicationContext()).load(data.getLogo()).apply(options).into(imageView);
        }
    }

    /**
     * Returns whether 0-based item index i is listed in pos, matching against i + 1, and leaves
     * the match index in position, or 0 otherwise. When pos was never built, the exception from
     * pos.length is caught and the item counts as ordinary.
     */
    private boolean isSpecial(int i) {
        position = 0;
        try {
            for (int j = 0; j < pos.length; j++) {
                if (pos[j] == i + 1) {
                    position = j;
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Header count success and failure both go on to the advert request; a failure only means no
     * banner.
     */
    @Override
    public void setHeaderNum(int num) {
        topNum = num;
        mPresenter.getAdvData(sectionId);
    }

    @Override
    public void setHeaderError() {
        topNum = 0;
        mPresenter.getAdvData(sectionId);
    }

    /**
     * Advert success and failure both go on to the news request with the current cursor, so news
     * still loads without adverts.
     */
    @Override
    public void setAdvData(List<AdvHomeBean> beanList) {
        advList.clear();
        advList.addAll(beanList);
        if (Integer.parseInt(sectionId) >= 1000000) {
            mPresenter.getDatas(sectionId, "" + page);
        } else {
            mPresenter.getDatas(sectionId, newsId);
        }
    }

    @Override
    public void setAdvError(String msg) {
        Log.e("error_adv", msg);
        if (Integer.parseInt(sectionId) >= 1000000) {
            mPresenter.getDatas(sectionId, "" + page);
        } else {
            mPresenter.getDatas(sectionId, newsId);
        }
    }

    /**
     * Error, empty and no-network states each finish both indicators and replace the content with
     * the load mask.
     */
    @Override
    public void setError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Shows a toast but leaves the mask and rows as they are.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Only logs; the list is left unchanged.
     */
    @Override
    public void showLog(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Log.e("http_info", msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Page timing for both analytics SDKs opens here and closes in onPause under the same page
     * name, so the two names must match.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "新闻列表");
        MobclickAgent.onPageStart("新闻列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "新闻列表");
        MobclickAgent.onPageEnd("新闻列表");
        MobclickAgent.onPause(this);
    }


}
