/*
 * Shows one town (镇街) as a pull-to-refresh page with a horizontal strip of its sub-sections, a
 * collapsing image banner, the town's meeting room entry and a mixed news list. Data loads in the
 * same chain as the government detail: getMiddle fills the strip, setMiddle builds mSections and
 * asks for the banner, setTop or setTopError then asks for the bottom news groups. The meeting
 * room is requested on its own; the entry shows only when the town has one.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionRecBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the router under "detail_town" with the extras "id" (town catalogue), "title"
 * and "cover".
 */
@Route(value = "detail_town")
public class TownDetailActivity extends BaseActivity implements TownDetailContract.TownDetailView {

    /**
     * These views are looked up in onCreate right after setContentView; nothing touches them
     * before that.
     */
    private ImageView back;
    private TextView title;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private ListView listView;
    private CollapsingToolbarLayout collapsingLayout;
    private SimpleBannerView banner;
    private LoadingLayout loadMask;
    private ImageView shareBtn;
    /**
     * Shown only after the meeting-room request succeeds; getMeetingError hides it.
     */
    private TextView meetingRoom;

    /**
     * Backing list of commonAdapter. The adapter was built on this same object, so setMiddle
     * clears and refills it in place instead of assigning a new list. Its positions also match the
     * strip clicks and the section ids that setBottom hands out.
     */
    private List<UnionBean> middleList = new ArrayList<>();
    /**
     * Items of the banner, in page order. A banner click at position n opens topList.get(n), so
     * this list must change only together with setPages in setTop.
     */
    private List<NewsBean> topList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private MultiItemTypeAdapter mAdapter;
    /**
     * Backing list of mAdapter, refilled in place by setBottom; list clicks read the row at the
     * clicked position from it.
     */
    private List<GlobalNewsBean> mDataList = new ArrayList<>();
    /**
     * Town catalogue id from the extra "id". It is used for the sub-section request, the meeting
     * room, sharing and the meeting room route.
     */
    private String catalogId;
    private String cover;
    private String mTitle;
    /**
     * Comma-joined ids of the sub-sections, for the banner and the bottom news groups.
     */
    private String mSections = "";

    private TownDetailPresenter mPresenter;
    /**
     * Built in initView and read by every BannerImageHolderView, so it must exist before the first
     * banner page is drawn; initView runs before any request is sent.
     */
    private RequestOptions options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_detail_town);
        // The light status bar flag exists from API 23 on, so older devices keep their default
        // status bar. On newer devices the bar turns white with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.listView);
        collapsingLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_layout);
        banner = (SimpleBannerView) findViewById(R.id.banner);
        loadMask = (LoadingLayout) findViewById(R.id.load_mask);
        shareBtn = (ImageView) findViewById(R.id.share_btn);
        meetingRoom = (TextView) findViewById(R.id.meeting_room);

        // The presenter and the intent extras must be in place before initView and setListener.
        // Both loads start only after the adapters and listeners exist, because their callbacks
        // use them.
        mPresenter = new TownDetailPresenter(this);
        catalogId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");
        initView();
        setListener();
        mPresenter.getMiddle(catalogId);
        // This request is not repeated on pull-to-refresh or reload; only the section chain is.
        mPresenter.getMeetingRoom(catalogId);
    }

    private void initView() {
        // The mask shows loading until setBottom or setBottomError switches it to Success, or
        // until one of the three error callbacks replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText(mTitle);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Content is locked while refreshing, so no strip or list click acts on lists that are
        // about to be replaced.
        refresh.setDisableContentWhenRefresh(true);
        // Only pull-to-refresh is used; there is no paging.
        refresh.setEnableLoadmore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each sub-section shows only its name, in an item_union_middle cell on the horizontal
        // strip.
        commonAdapter = new CommonAdapter<UnionBean>(this, R.layout.item_union_middle, middleList) {
            @Override
            protected void convert(ViewHolder holder, UnionBean townBean, int position) {
                TextView txt = holder.getView(R.id.title);
                txt.setText(townBean.getName());
            }
        };
        recyclerView.setAdapter(commonAdapter);
        // The list mixes many row kinds. For each GlobalNewsBean the adapter uses a registered
        // delegate that accepts it, so every row kind that setBottom and toGlobalNews can produce
        // needs a delegate here, including the section header rows.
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

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull restarts the whole chain from getMiddle, which in turn reloads the banner
                // and the news groups. The indicator is closed by setBottom, setBottomError or one
                // of the error callbacks.
                mPresenter.getMiddle(catalogId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows progress on the retry button; the error callbacks set its retry text
                // again.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getMiddle(catalogId);
            }
        });
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewsBean bean = topList.get(position);
                // Video news (type 5) open with the item's video style and all other news with its
                // common style; toGlobalNews uses the style only for types 1 and 5.
                int style = "5".equals(bean.getType()) ? bean.getVideoStyle() : bean.getCommonStyle();
                ItemSkipUtils.getInstance().itemSkip(toGlobalNews(bean, style), TownDetailActivity.this);
            }
        });
        commonAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the news list of the tapped sub-section by its id and name; middleList
                // positions match the strip because the strip is drawn from that same list.
                Router.build("newslist").with("id", middleList.get(position).getId()).with("title", middleList.get(position).getName()).go(TownDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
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
                // Sharing starts only once the storage permission is granted. MPermissionUtils
                // matches request code 1 through onRequestPermissionsResult below, and a refusal
                // shows its tips dialog.
                MPermissionUtils.requestPermissionsResult(TownDetailActivity.this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().goShare(catalogId, 11, "", mTitle, cover, TownDetailActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TownDetailActivity.this);
                            }
                        });
            }
        });
        meetingRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.build("meeting_room").with("catalogId", catalogId).with("title", mTitle).go(TownDetailActivity.this);
            }
        });
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Header rows from setBottom are in mDataList too, so a tap on a header is also
                // passed to ItemSkipUtils. List positions equal mDataList indexes because no
                // header views are added to the ListView.
                ItemSkipUtils.getInstance().itemSkip(mDataList.get(position), TownDetailActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes first to MPermissionUtils, which was handed the share listener in the
        // share click, and then to the default handling.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Same type mapping as the government detail: "1"→"1", "2"→"2" (group pictures), "3"→"9",
     * "4"→"8", "5"→"3", "8"→"5" (live, the room id as news id), "101"→"10".
     */
    private GlobalNewsBean toGlobalNews(NewsBean bean, int style) {
        // hasPicture starts from the logo check; group pictures (type 2) always count as having a
        // picture.
        boolean hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
        String type = "";
        String pOne = "";
        String pTwo = "";
        String pThree = "";
        // Only types 1 and 5 take the passed style. Every other type keeps style 0, and an
        // unlisted type keeps the empty type string.
        int newsStyle = 0;
        switch (bean.getType()) {
            case "1":
                type = "1";
                newsStyle = style;
                break;
            case "2":
                type = "2";
                // Up to three picture URLs are taken in order, and missing ones stay empty; for
                // example, a group of two pictures leaves pThree as the empty string.
                if (bean.getImagess().size() > 0) {
                    pOne = bean.getImagess().get(0).getImageUrlString();
                }
                if (bean.getImagess().size() > 1) {
                    pTwo = bean.getImagess().get(1).getImageUrlString();
                }
                if (bean.getImagess().size() > 2) {
                    pThree = bean.getImagess().get(2).getImageUrlString();
                }
                hasPicture = true;
                break;
            case "3":
                type = "9";
                break;
            case "4":
                type = "8";
                break;
            case "5":
                type = "3";
                newsStyle = style;
                break;
            case "8":
                // Live items swap in the room id as the news id. This changes the passed bean
                // itself, so a banner item keeps the room id in topList afterwards.
                bean.setID(bean.getRoomId());
                type = "5";
                break;
            case "101":
                type = "10";
                break;
        }
        // For example, a type 5 item with style s becomes type 3 with style s, and a blank hit
        // count becomes 0.
        return new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), newsStyle,
                bean.getPublishDate(), type, StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasPicture,
                pOne, pTwo, pThree, bean.getLivetype());
    }

    @Override
    public void setMiddle(List<UnionBean> beanList) {
        middleList.clear();
        middleList.addAll(beanList);
        commonAdapter.notifyDataSetChanged();
        // mSections is rebuilt from scratch on each load, so a refresh never appends to the old
        // ids. Ids 12, 15 and 20 give 12,15,20, and an empty list gives the empty string.
        mSections = "";
        for (int i = 0; i < middleList.size(); i++) {
            if (i == middleList.size() - 1) {
                mSections += middleList.get(i).getId();
            } else {
                mSections += middleList.get(i).getId() + ",";
            }
        }
        // Starting the banner request here rather than in onCreate ensures it receives the
        // finished id list.
        mPresenter.getTop(mSections);
    }

    @Override
    public void setError(String msg) {
        // Each error callback closes the pull indicator and covers the page with the mask, whose
        // reload button restarts getMiddle.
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
        topList.clear();
        topList.addAll(beanList);
        // The banner and its collapsing container are made visible again here, in case setTopError
        // hid the banner on an earlier load.
        banner.setVisibility(View.VISIBLE);
        collapsingLayout.setVisibility(View.VISIBLE);
        String[] titleStrings = new String[topList.size()];
        for (int i = 0; i < topList.size(); i++) {
            titleStrings[i] = topList.get(i).getTitle();
        }
        // With one page the banner does not loop and shows that page's title as fixed text; with
        // two or more pages it loops, turning every 3000 milliseconds.
        if (titleStrings.length == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(titleStrings[0]);
        } else {
            banner.setCanLoop(true);
        }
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
        mPresenter.getBottom(mSections);
    }

    @Override
    public void setTopError(String msg) {
        // Only the banner view is hidden; the collapsing layout keeps its last visibility.
        banner.setVisibility(View.GONE);
        Log.i("detail_town", msg);
        mPresenter.getBottom(mSections);
    }

    /**
     * Each news group becomes a header row (type "100", titled with the group's catalogue name and
     * carrying the id of the sub-section at the same index) followed by its news.
     */
    @Override
    public void setBottom(List<UnionRecBean> beanList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        List<GlobalNewsBean> indexList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            // Groups are matched to sub-sections by index. A group beyond the end of middleList
            // gets an empty section id instead of throwing.
            String sectionId = i < middleList.size() ? middleList.get(i).getId() : "";
            indexList.add(new GlobalNewsBean(beanList.get(i).getCatalogName(), "", "", "", 0, "", "100", 0, ""
                    , sectionId, true, null));
            List<NewsBean> news = beanList.get(i).getNews();
            if (news != null) {
                // For example, two groups, the first with three news and the second with a null
                // list, give five rows: a header, three news, then a header.
                for (int j = 0; j < news.size(); j++) {
                    // Bottom news use the global styles from MyConfig, not the per-item styles
                    // used for banner taps.
                    int style = "5".equals(news.get(j).getType()) ? MyConfig.globalVideo : MyConfig.globalCommon;
                    indexList.add(toGlobalNews(news.get(j), style));
                }
            }
        }
        // The list is replaced only after all rows are built, so the adapter never sees a
        // half-filled list.
        mDataList.clear();
        mDataList.addAll(indexList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBottomError(String msg) {
        refresh.finishRefresh();
        // A failed bottom request still lifts the mask, so the strip and banner stay usable;
        // mDataList keeps the rows of the previous load.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        Log.i("detail_town", msg);
    }

    @Override
    public void getMeetingSuccess(MeetingRoomBean bean) {
        // Only the arrival of a room matters here; the bean's content is not shown.
        meetingRoom.setVisibility(View.VISIBLE);
    }

    @Override
    public void getMeetingError() {
        meetingRoom.setVisibility(View.GONE);
    }

    /**
     * Declared as an inner class, not a static one, so it can read the activity's options. The
     * banner gets these holders from the creator passed in setTop.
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
            // Glide is given the application context, so the load follows the application's
            // lifetime rather than the activity's.
            Glide.with(context.getApplicationContext()).load(data.getLogo())
                    .apply(options)
                    .into(imageView);
        }
    }
}
