/*
 * Shows a topic page: a header with a cover image and a row of tags, then a list of news rows
 * grouped into sections. Loading runs in two steps through SpecialDetailPresenter. onCreate calls
 * loadUnions with the id from the intent. showUnionList joins the returned union ids and calls
 * loadSpecialDetail. showSpecialDetail then flattens each section into a header row followed by
 * its news rows. unionList and specialDetailList are read in parallel by index, and newsList is
 * the list the adapter renders. Pull-to-refresh and the load mask's retry both restart the chain
 * from loadUnions.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special.detail;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.aa;
import android.support.annotation.z;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.d_2;
import com.bumptech.glide.request.g;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AlbumItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.BigImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CardItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.CommentItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.DividerItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.EmptyItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.GridItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.HeaderItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ImageTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.LargeImageNewsItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.LinkItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.LiveItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.MultiImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.PlainNewsItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.SectionItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.SmallImageNewsItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.ThreeImageNewsItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.VideoItemDelegate;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.detail.contract.SpecialDetailView;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@Route(value = "detail_special")
public class SpecialDetailActivity extends BaseActivity implements SpecialDetailView {
    /**
     * Wraps newsAdapter so the inflated header view sits at position 0; every newsList index is
     * therefore one less than its position in the RecyclerView.
     */
    HeaderAndFooterWrapper headerFooterWrapper;
    /**
     * Kept as a field so the tag click handler can move the list to a section row.
     */
    LinearLayoutManager layoutManager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.go_top)
    ImageView goTop;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.divider)
    ImageView divider;
    private SpecialDetailPresenter presenter;
    /**
     * The row list given to newsAdapter in initViews; showSpecialDetail only clears and refills
     * it, so it stays the same object the adapter was built with.
     */
    private List<GlobalNewsBean> newsList;
    /**
     * Replaced by showUnionList; its order drives the tags, the section header titles and the
     * pairing with specialDetailList by index.
     */
    private List<UnionBean> unionList;
    private List<SpecialDetailBean> specialDetailList;
    /**
     * All three come from intent extras in onCreate and may be null; the title and cover are also
     * passed to the share dialog.
     */
    private String coverUrl, specialId, specialTitle;
    /**
     * Lives inside the list header, not the activity layout, so it is looked up from the inflated
     * header in initViews rather than bound by ButterKnife.
     */
    private TagFlowLayout tagFlowLayout;
    private MultiItemTypeAdapter<GlobalNewsBean> newsAdapter;

    @Override
    protected void onCreate(@aa Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar flag SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and the coloring below exist only
        // from API 23, hence the version check.
        setContentView(R.layout.activity_union_detail_special);
        //白色状态栏，深色状态栏图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must happen before initViews, because every @BindView field is null until then.
        ButterKnife.bind(this);
        // The presenter is created before the listeners are attached, because the refresh and
        // retry handlers call it.
        presenter = new SpecialDetailPresenter(this);
        specialTitle = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("cover");
        specialId = getIntent().getStringExtra("id");
        // initViews must run before initListeners: it assigns tagFlowLayout and newsAdapter, which
        // initListeners dereferences.
        initViews();
        initListeners();
        //加载专题详情
        presenter.loadUnions(specialId);
    }

    private void initViews() {
        // Starts the mask in status 4; the show* methods below later switch it to 0 on success or
        // to 1, 2 or 3 on the failure paths.
        loadMask.setStatus(4);
        // Lists start empty so the adapter and tag handler have something to read before any data
        // arrives.
        unionList = new ArrayList<>();
        specialDetailList = new ArrayList<>();
        newsList = new ArrayList<>();
        g options = new g()
                .m()
                .f(R.drawable.cover_large_default)
                .h(R.drawable.cover_large_default)
                .b(Priority.HIGH);
        // Inflated without a parent because it is handed to the wrapper as a header row, not
        // attached to a layout here.
        View header = LayoutInflater.from(this).inflate(R.layout.header_special_detail, null);
        ImageView cover = (ImageView) header.findViewById(R.id.cover);
        tagFlowLayout = (TagFlowLayout) header.findViewById(R.id.flowlayout);
        // Falls back to a fixed heading when the intent carried no title.
        title.setText(StringUtils.isEmpty(specialTitle) ? "专题详情" : specialTitle);
        // With no cover URL the image view is hidden, but the load call below is still issued with
        // that URL.
        if (StringUtils.isEmpty(coverUrl)) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
        }
        d_2.a(this).b(coverUrl).a(options).a(cover);
        refresh.a((com.scwang.smartrefresh.layout.a.g) new MaterialHeader(this));
        refresh.b(false);
        refresh.q(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.a(android.support.v4.content.c.a(this, R.drawable.item_news_divider));
        recyclerView.a(itemDecoration);
        // One delegate is registered per row kind; each GlobalNewsBean is drawn by the delegate
        // that accepts it, including the section header rows built in showSpecialDetail.
        newsAdapter = new MultiItemTypeAdapter<>(this, newsList);
        newsAdapter.a(new PlainNewsItemDelegate(this));
        newsAdapter.a(new SmallImageNewsItemDelegate(this));
        newsAdapter.a(new LargeImageNewsItemDelegate(this));
        newsAdapter.a(new ThreeImageNewsItemDelegate(this));
        newsAdapter.a(new AudioItemDelegate(this));
        newsAdapter.a(new ImageTextItemDelegate(this));
        newsAdapter.a(new VideoItemDelegate(this));
        newsAdapter.a(new BigImageItemDelegate(this));
        newsAdapter.a(new DividerItemDelegate());
        newsAdapter.a(new AlbumItemDelegate(this));
        newsAdapter.a(new GridItemDelegate(this));
        newsAdapter.a(new LiveItemDelegate(this));
        newsAdapter.a(new HeaderItemDelegate(this));
        newsAdapter.a(new CommentItemDelegate(this));
        newsAdapter.a(new SectionItemDelegate(this));
        newsAdapter.a(new AdItemDelegate(this));
        newsAdapter.a(new CardItemDelegate(this));
        newsAdapter.a(new LinkItemDelegate(this));
        newsAdapter.a(new EmptyItemDelegate());
        newsAdapter.a(new MultiImageItemDelegate(this));
        // The header is added to the wrapper, and the wrapper, not newsAdapter, becomes the
        // RecyclerView adapter.
        headerFooterWrapper = new HeaderAndFooterWrapper<>(newsAdapter);
        headerFooterWrapper.a(header);
        recyclerView.setAdapter(headerFooterWrapper);
    }

    private void initListeners() {
        // Pull-to-refresh restarts from loadUnions, so the tags and sections are both rebuilt
        // rather than only the news rows.
        refresh.a(new com.scwang.smartrefresh.layout.b.d() {
            @Override
            public void b(com.scwang.smartrefresh.layout.a.j refreshLayout) {
                //加载专题详情
                presenter.loadUnions(specialId);
            }
        });
        // Tapping the load mask after an error or empty result resets its text and reruns the
        // whole load chain.
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                loadMask.d("加载中...");
                //加载专题详情
                presenter.loadUnions(specialId);
            }
        });
        // Tag positions match unionList indices, because showUnionList builds the tag adapter from
        // that list.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.b() {
            @Override
            public boolean a(View view, int position, FlowLayout parent) {
                try {
                    // Section header rows are titled with the union name in showSpecialDetail, so
                    // this search finds the header for the tapped tag; every matching row is
                    // visited, so the last match is where the list ends up.
                    for (int i = 0; i < newsList.size(); i++) {
                        if (newsList.get(i).getTitle().equals(unionList.get(position).getName())) {
                            // Adds one for the header row that the wrapper puts before newsList.
                            layoutManager.b(i + 1, 0);
                        }
                    }
                } catch (Exception e) {
                    return true;
                }
                return true;
            }
        });
        goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the top and hides the button.
                recyclerView.a(0);
                goTop.setVisibility(View.GONE);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请存储权限
                PermissionUtils.requestPermissions(SpecialDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                //创建分享dialog
                                new ShareDialog(SpecialDetailActivity.this, specialId, specialTitle, coverUrl, "", "", 12).showDialog();
                            }

                            @Override
                            public void onDenied() {
                                PermissionUtils.onPermissionDenied(SpecialDetailActivity.this);
                            }
                        });
            }
        });
        // The click handler is set on newsAdapter, and its positions are treated as wrapper
        // positions where 0 is the header.
        newsAdapter.a(new MultiItemTypeAdapter.a() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                // Position 0 is the header; any other position maps to newsList[position - 1],
                // e.g. position 3 opens the third row.
                if (position != 0) {
                    //跳转
                    GlobalNewsBean newsBean = newsList.get(position - 1);
                    NewsNavigator.getInstance().navigate(newsBean, SpecialDetailActivity.this);
                }
            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @z String[] permissions, @z int[] grantResults) {
        //接收申请权限的返回值
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showUnionList(List<UnionBean> unionList) {
        // Replaces the field, so later tag clicks and showSpecialDetail read this list.
        this.unionList = unionList;
        // Builds a comma-separated id list with no trailing comma; ids 7, 9 and 12 give "7,9,12",
        // a single id gives "7", and an empty list gives "".
        String ids = "";
        for (int i = 0; i < unionList.size(); i++) {
            if (i == unionList.size() - 1) {
                ids += unionList.get(i).getId();
            } else {
                ids += unionList.get(i).getId() + ",";
            }
        }
        // One tag per union, labeled with its name, in list order.
        tagFlowLayout.setAdapter(new com.zhy.view.flowlayout.b<UnionBean>(this.unionList) {
            @Override
            public View a(FlowLayout parent, int position, UnionBean bean) {
                TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.item_special_detail_flowlayout, tagFlowLayout, false);
                tv.setText(bean.getName());
                return tv;
            }
        });
        // Second step of the load; its result is delivered to showSpecialDetail, which relies on
        // unionList having been set above.
        presenter.loadSpecialDetail(ids);
    }

    @Override
    public void showError(String message) {
        // Each failure path puts the mask into its own status with the retry text, so a tap on the
        // mask reruns loadUnions through the listener set in initListeners.
        refresh.g();
        loadMask.b(message);
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showEmpty(String message) {
        refresh.g();
        loadMask.a(message);
        loadMask.setStatus(1);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showNetworkError(String message) {
        refresh.g();
        loadMask.c(message);
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showSpecialDetail(List<SpecialDetailBean> specialDetails) {
        refresh.g();
        // Status 0 is the success state; the other show* methods use 1 to 3.
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");
        this.specialDetailList = specialDetails;
        List<GlobalNewsBean> newDate = new ArrayList<>();
        // Section j is paired with unionList[j], so unionList must have at least as many entries
        // as specialDetails.
        for (int j = 0; j < specialDetailList.size(); j++) {
            // Header row: titled with the union name so tag clicks can find it, view type "100",
            // carrying the union count, the 1-based section number j + 1 and the section value.
            newDate.add(new GlobalNewsBean(
                    unionList.get(j).getName(),
                    "",
                    "",
                    "",
                    unionList.size(),
                    "",
                    "100", j + 1,
                    "",
                    specialDetailList.get(j).getSection(), true, null));
            if (specialDetailList.get(j).getTopicNews() != null && specialDetailList.get(j).getTopicNews().size() > 0) {
                for (int i = 0; i < specialDetailList.get(j).getTopicNews().size(); i++) {
                    NewsBean newsBean = specialDetailList.get(j).getTopicNews().get(i);
                    // By default a row counts as having pictures when it has a logo; the type "2"
                    // and picture-list cases below override this from the image count.
                    boolean picsFlag = StringUtils.isNotEmpty(newsBean.getLogo());
                    String img1 = "";
                    String img2 = "";
                    String img3 = "";
                    String viewType = "";
                    int styleType = 0;
                    // Maps the news type to a view type and style; a type not listed here leaves
                    // viewType "" and styleType 0.
                    switch (newsBean.getType()) {
                        case "5":
                            // The video style comes from a global setting held by AppContext and
                            // is cast to int, so that value must be an Integer.
                            styleType = (int) ((AppContext) getApplication()).getValue("globalVideo");
                            viewType = "3";
                            break;
                        case "8":
                            viewType = "5";
                            // The row's ID is replaced with the room id before it is built, so
                            // navigation uses the room id.
                            newsBean.setID(newsBean.getRoomId());
                            break;
                        case "3":
                            viewType = "9";
                            break;
                        case "4":
                            viewType = "8";
                            break;
                        case "2":
                            // Type "2" takes up to the first three image URLs; e.g. two images
                            // give img1 and img2 with img3 left "", and no images give picsFlag
                            // false.
                            if (newsBean.getImagess().size() == 1) {
                                styleType = 0;
                                viewType = "2";
                                picsFlag = true;
                                img1 = newsBean.getImagess().get(0).getImageUrlString();
                                img2 = "";
                                img3 = "";
                            } else if (newsBean.getImagess().size() == 2) {
                                styleType = 0;
                                viewType = "2";
                                picsFlag = true;
                                img1 = newsBean.getImagess().get(0).getImageUrlString();
                                img2 = newsBean.getImagess().get(1).getImageUrlString();
                                img3 = "";
                            } else if (newsBean.getImagess().size() >= 3) {
                                styleType = 0;
                                viewType = "2";
                                picsFlag = true;
                                img1 = newsBean.getImagess().get(0).getImageUrlString();
                                img2 = newsBean.getImagess().get(1).getImageUrlString();
                                img3 = newsBean.getImagess().get(2).getImageUrlString();
                            } else {
                                viewType = "2";
                                picsFlag = false;
                            }
                            break;
                        case "1":
                            // Type "1" picks its style from the picture flag: 0 and any unknown
                            // value use the global common style, 1 uses style 4 with up to three
                            // images, and 2 uses style 3.
                            switch (newsBean.getPluralPicsFlag()) {
                                case 0:
                                    styleType = (int) ((AppContext) getApplication()).getValue("globalCommon");
                                    viewType = "1";
                                    img1 = "";
                                    img2 = "";
                                    img3 = "";
                                    break;
                                case 1:
                                    // Example: a flag of 1 with four images gives styleType 4,
                                    // viewType "1" and the first three URLs.
                                    if (newsBean.getImagess().size() == 1) {
                                        styleType = 4;
                                        viewType = "1";
                                        picsFlag = true;
                                        img1 = newsBean.getImagess().get(0).getImageUrlString();
                                        img2 = "";
                                        img3 = "";
                                    } else if (newsBean.getImagess().size() == 2) {
                                        styleType = 4;
                                        viewType = "1";
                                        picsFlag = true;
                                        img1 = newsBean.getImagess().get(0).getImageUrlString();
                                        img2 = newsBean.getImagess().get(1).getImageUrlString();
                                        img3 = "";
                                    } else if (newsBean.getImagess().size() >= 3) {
                                        styleType = 4;
                                        viewType = "1";
                                        picsFlag = true;
                                        img1 = newsBean.getImagess().get(0).getImageUrlString();
                                        img2 = newsBean.getImagess().get(1).getImageUrlString();
                                        img3 = newsBean.getImagess().get(2).getImageUrlString();
                                    } else {
                                        styleType = 4;
                                        viewType = "1";
                                        picsFlag = false;
                                    }
                                    break;
                                case 2:
                                    styleType = 3;
                                    viewType = "1";
                                    img1 = "";
                                    img2 = "";
                                    img3 = "";
                                    break;
                                default:
                                    styleType = (int) ((AppContext) getApplication()).getValue("globalCommon");
                                    viewType = "1";
                                    img1 = "";
                                    img2 = "";
                                    img3 = "";
                                    break;
                            }
                            break;
                        case "101":
                            viewType = "10";
                            break;
                    }
                    // The hit count is parsed with Integer.parseInt, so it must be a decimal
                    // integer string; otherwise the exception ends the whole conversion before
                    // newsList is touched.
                    newDate.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(), styleType,
                            newsBean.getPublishDate(), viewType, Integer.parseInt(newsBean.getHitCount()), newsBean.getSource(),
                            newsBean.getCatalogID(), picsFlag, img1, img2, img3, newsBean.getLivetype(), newsBean.getCommentCount()));
                }
            }
        }
        // Cleared and refilled in place so the adapter keeps the list it was given; the old rows
        // remain until every section has converted.
        this.newsList.clear();
        this.newsList.addAll(newDate);
        headerFooterWrapper.f();
    }
}
