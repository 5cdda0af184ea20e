/*
 * Shows a paged news list for one catalog, with an optional image banner above it and
 * advertisements mixed in between the rows. The first non-null catalog bean in the launching
 * Intent decides both the catalog key sent to the presenter and the title; beans are checked in
 * the order vote, city, program, city item, town, special, then home. Each load is a chain of
 * presenter callbacks: getHeadNum answers with headSuccess or headError, which request a page with
 * newsHttpInvoke. loadContent then appends that page and asks for ads, and advSuccess or advError
 * split off the banner items, advance the paging cursor and rebuild the adapter rows. The fields
 * newsBeanList, mixList, headNum, newsId and index carry state between these steps; refresh resets
 * them, while load-more keeps the news already gathered.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CityBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.MixListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SpecialBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

/**
 * Acts as the contract's NewsListView, so the presenter drives every load through the callbacks
 * below. The list only becomes visible when advSuccess or advError calls showContent.
 */
public class NewsListActivity extends BaseActivity implements NewsListContract.NewsListView {
    @BindView(R.id.newslist_titlebar)
    TitlebarView newslistTitlebar;
    @BindView(R.id.newslist_refresh)
    QRefreshLayout newslistRefresh;
    @BindView(R.id.newslist_lv)
    ListView newslistLv;
    @BindView(R.id.newslist_loadmask)
    LoadingLayout newslistLoadmask;
    private NewsListPresenter newsListPresenter;
    /**
     * Every dispatch below checks these beans in one fixed order and falls back to homeBean, so
     * homeBean must be present whenever all the others are null.
     */
    private HomeBean.SecMenus homeBean;
    private ProgramBean bean;
    private CityBean.TopMenus cityBean;
    private CityBean.MenuItems.MenuItem cmBean;
    private SpecialBean specialBean;
    private TownBean townBean;
    private VoteCampaignCatalogBean voteBean;
    private String mTitle;
    private View mNewsHeaderView;
    private SimpleBannerView mHeaderBanner; //新闻头部的图片轮播和图文链接
    /**
     * Catalog key kept as text. It must parse as an int, because the cursor rule compares it with
     * 1000000 in several places.
     */
    private String catalogId;
    /**
     * Paging cursor sent with each news request. For catalogs at or above 1000000 it is a page
     * number; for the others it is the ID of the last list item loaded, with 0 meaning the start.
     */
    private int newsId = 0;
    /**
     * Every news item loaded since the last refresh, in load order. Load-more appends to it and
     * refresh clears it.
     */
    private List<NewsBean> newsBeanList = new ArrayList<>();
    private Bundle bundle;
    private ActivityUtils activityUtils;
    /**
     * Rows handed to the adapter, tagged "1" for news and "2" for ads. loadContent replaces it
     * with an empty list, and advSuccess or advError fill it again.
     */
    private List<MixListBean> mixList;
    private List<NewsBean> newslist;  //获取到的新闻列表
    private MixAdapter mixAdapter;
    private List<NewsBean> mHeadList; //头部轮播新闻列表
    /**
     * Number of leading items of newsBeanList that move into the banner, capped at
     * MyConfig.sectionBannerNum. A value of 0 means no banner is built.
     */
    private int headNum = 0;
    private List<AdvertiseBean> advLeftList = new ArrayList<>();
    /**
     * Next ad group to draw from in the ad response. It is reset before each refresh and
     * load-more, so ad placement starts again from the first group.
     */
    private int index = 0; //广告索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);
        ButterKnife.bind(this);
        activityUtils = new ActivityUtils(this);
        mixAdapter = new MixAdapter(this);
        newslistLv.setAdapter(mixAdapter);
        newslistRefresh.setHeaderView(new HeaderView(this));
        newslistRefresh.setFooterView(new FooterView(this));
        newslistRefresh.setResistance(0.6f);//设置阻力
        newslistRefresh.setLoadMoreEnable(true); //设置加载更多功能可用
        //获取所有可能用到的bean类型的数据，方便标题与栏目ID的对应
        mTitle = getIntent().getExtras().getString("title");
        // getExtras() is dereferenced for each key, so the launching Intent must carry an extras
        // bundle; only the beans actually put into it come back non-null.
        specialBean = (SpecialBean) getIntent().getExtras().getSerializable("special");
        homeBean = (HomeBean.SecMenus) getIntent().getExtras().getSerializable("home");
        bean = (ProgramBean) getIntent().getExtras().getSerializable("programlist");
        voteBean = (VoteCampaignCatalogBean) getIntent().getExtras().getSerializable("vote");
        cityBean = (CityBean.TopMenus) getIntent().getExtras().getSerializable("city");
        townBean = (TownBean) getIntent().getExtras().getSerializable("town");  //乡镇页面
        cmBean = (CityBean.MenuItems.MenuItem) getIntent().getExtras().getSerializable("itemcity");
        //初始化presenter
        newsListPresenter = new NewsListPresenter(this);
        newsListPresenter.start();

        //根据栏目获取头部数量
        if (voteBean != null) {
            // This priority order is repeated in init, onRefresh, onLoadMore, headSuccess and
            // headError; all of them must be kept in step when a catalog type is added or
            // reordered.
            catalogId = voteBean.getId() + "";
            setNewsId(catalogId);
            newsListPresenter.getHeadNum(voteBean.getId());
        } else if (cityBean != null) {
            // catalogId comes from getSecondId here, and it drives the ad request and the cursor
            // rule. The head-count and news requests use getUrl instead.
            catalogId = cityBean.getSecondId() + "";
            setNewsId(catalogId);
            newsListPresenter.getHeadNum(cityBean.getUrl());
        } else if (bean != null) {
            catalogId = bean.getSectionId() + "";
            setNewsId(catalogId);
            newsListPresenter.getHeadNum((String.valueOf(bean.getSectionId())));
        } else if (cmBean != null) {
            catalogId = cmBean.getItemSectionId() + "";
            setNewsId(catalogId);  //这里的ItemSectionId才是我们所需要的SectionID
            newsListPresenter.getHeadNum(String.valueOf(cmBean.getItemSectionId()));
        } else if (townBean != null) {
            catalogId = townBean.getId();
            setNewsId(catalogId);
            newsListPresenter.getHeadNum(townBean.getId());
        } else if (specialBean != null) {
            catalogId = specialBean.getSection();
            setNewsId(catalogId);
            newsListPresenter.getHeadNum(catalogId);
        } else {
            // Fallback branch, which dereferences homeBean unconditionally.
            catalogId = homeBean.getUrl() + "";
            setNewsId(catalogId);
            newsListPresenter.getHeadNum(homeBean.getUrl());
        }
    }


    @Override
    public void init() {
        // The loading mask stays up until showContent, showEmpty or showError replaces it.
        newslistLoadmask.showLoading();
        if (voteBean != null) {
            newslistTitlebar.setTitle(voteBean.getCatalogname());
        } else if (cityBean != null) {
            newslistTitlebar.setTitle(cityBean.getMenuName());
        } else if (bean != null) {
            newslistTitlebar.setTitle(bean.getSectionName() == null ? "新闻" : bean.getSectionName());
        } else if (cmBean != null) {
            newslistTitlebar.setTitle(cmBean.getItemName());
        } else if (townBean != null) {
            newslistTitlebar.setTitle(townBean.getName());
        } else if (specialBean != null) {
            if (StringUtils.isEmpty(mTitle)) {
                newslistTitlebar.setTitle("");
            } else {
                newslistTitlebar.setTitle(mTitle);
            }
        } else {
            newslistTitlebar.setTitle(homeBean.getMenuName());
        }
        // hideTitle receives true unless the screen was opened with a home or special bean.
        if (homeBean == null && specialBean == null) {
            newslistTitlebar.hideTitle(true);
        } else {
            newslistTitlebar.hideTitle(false);
        }
        newslistTitlebar.showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //刷新和加载更多处理
        newslistRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // Resets the cursor with the same rule as setNewsId. For example, catalogId
                // "1000005" restarts at page 1 and "42" restarts at cursor 0, before the rows are
                // dropped and the head count is fetched again.
                index = 0;
                if (Integer.parseInt(catalogId) >= 1000000) {
                    newsId = 1;
                } else {
                    newsId = 0;
                }
                newsBeanList.clear();
                // mixList is first created in loadContent, so it is still null if no load has
                // finished before the user pulls to refresh.
                if (mixList != null) {
                    mixList.clear();
                }
                if (voteBean != null) {
                    newsListPresenter.getHeadNum(voteBean.getId());
                } else if (cityBean != null) {
                    newsListPresenter.getHeadNum(cityBean.getUrl());
                } else if (bean != null) {
                    newsListPresenter.getHeadNum(String.valueOf(bean.getSectionId()));
                } else if (cmBean != null) {
                    newsListPresenter.getHeadNum(String.valueOf(cmBean.getItemSectionId()));
                } else if (townBean != null) {
                    newsListPresenter.getHeadNum(townBean.getId());
                } else if (specialBean != null) {
                    newsListPresenter.getHeadNum(specialBean.getSection());
                } else {
                    newsListPresenter.getHeadNum(homeBean.getUrl());
                }
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // Keeps newsBeanList and newsId, so the next page is appended and the whole list,
                // banner included, is rebuilt from all loaded news. Resetting index makes ad
                // placement start again from the first group.
                index = 0;
                if (voteBean != null) {
                    newsListPresenter.getHeadNum(voteBean.getId());
                } else if (cityBean != null) {
                    newsListPresenter.getHeadNum(cityBean.getUrl());
                } else if (bean != null) {
                    newsListPresenter.getHeadNum(String.valueOf(bean.getSectionId()));
                } else if (cmBean != null) {
                    newsListPresenter.getHeadNum(String.valueOf(cmBean.getItemSectionId()));
                } else if (townBean != null) {
                    newsListPresenter.getHeadNum(townBean.getId());
                } else if (specialBean != null) {
                    newsListPresenter.getHeadNum(specialBean.getSection());
                } else {
                    newsListPresenter.getHeadNum(homeBean.getUrl());
                }
            }
        });
        newslistLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                bundle = new Bundle();
                MixListBean bean;
                // ListView positions include the banner header, so when it is attached, position 1
                // maps to mixList index 0.
                if (newslistLv.getHeaderViewsCount() > 0) {
                    bean = mixList.get(position - 1);
                } else {
                    bean = mixList.get(position);
                }
                // Rows tagged "1" wrap a NewsBean; any other row wraps an AdvertiseBean, which
                // always opens the link screen.
                if (bean.getType().equals("1")) {
                    NewsBean newsBean = bean.getNewsbean();
                    // The news type selects the detail screen; a type not listed here ignores the
                    // tap.
                    switch (newsBean.getType()) {
                        case "1":
                            // MyConfig.CatalogId is a shared static field, and it is set only for
                            // general and video news.
                            MyConfig.CatalogId = newsBean.getCatalogID();
                            bundle.putString("general", newsBean.getID());
                            openActivity(GeneralNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "2":
                            bundle.putString("picture", newsBean.getID());
                            bundle.putString("catalogId", newsBean.getCatalogID());
                            openActivity(NewsPhotoActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "3":
                            bundle.putSerializable("otherlive", newsBean);
                            openActivity(OtherLiveActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "4":
                            bundle.putString("adv", newsBean.getRedirectURL());
                            bundle.putString("title", newsBean.getTitle());
                            bundle.putString("id", newsBean.getID());
                            openActivity(LinkActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "5":
                            MyConfig.CatalogId = newsBean.getCatalogID();
                            bundle.putString("video", newsBean.getID());
                            openActivity(VideoNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "8":
                            // roomId must be numeric text for parseInt. An empty value shows a
                            // toast instead of opening the room.
                            if (StringUtils.isNotEmpty(newsBean.getRoomId())) {
                                bundle.putInt("roomId", Integer.parseInt(newsBean.getRoomId()));
                                openActivity(RoomActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            } else {
                                showToast("该直播间可能已经关闭！");
                            }
                            break;
                        case "101":
                            bundle.putString("catchId", newsBean.getID());
                            openActivity(CatchNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                    }
                } else {
                    AdvertiseBean advBean = bean.getAdvbean();
                    bundle = new Bundle();
                    bundle.putSerializable("advertise", advBean);
                    openActivity(LinkActivity.class, bundle, PendingUtils.PendingType.MOVE);
                }
            }
        });

        // The header view and banner are created once here and filled later by initHeader, so init
        // must have run before the first advSuccess or advError.
        mNewsHeaderView = LayoutInflater.from(this).inflate(R.layout.header_new_list, null);
        mHeaderBanner = (SimpleBannerView) mNewsHeaderView.findViewById(R.id.news_bannerview);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderBanner.getLayoutParams();
        // The banner height is half the screen width, using integer division; a 1080 px wide
        // screen gives 540, and 1081 also gives 540.
        params.height = activityUtils.getScreenWidth() / 2 * 1;
        mHeaderBanner.setLayoutParams(params);

    }


    @Override
    public void showEmpty() {
        newslistLoadmask.showEmpty();
    }

    @Override
    public void showError() {
        newslistLoadmask.showState("获取新闻列表失败，请尝试手动刷新！");
    }

    @Override
    public void loadContent(List<NewsBean> beanList) {
        // Appends rather than replaces, so after load-more every page is in newsBeanList. mixList
        // starts empty because the ad callbacks rebuild every row from newsBeanList.
        newsBeanList.addAll(beanList);
        mixList = new ArrayList<>();
        // Both ad outcomes finish the load, so nothing new is shown until this request answers.
        newsListPresenter.getAdvHttpInvoke(catalogId);
    }

    @Override
    public void noMoreLoad() {
        //已经全部加载完成 当再次在底部加载更多的时候，会停留在底部位置
        newslistRefresh.loadMoreComplete();
    }

    @Override
    public void headSuccess(int num) {
        // Clamps the head count; for example, with sectionBannerNum 5, num 8 gives headNum 5 and
        // num 3 gives 3.
        if (num <= MyConfig.sectionBannerNum) {
            headNum = num;
        } else {
            headNum = MyConfig.sectionBannerNum;
        }
        if (voteBean != null) {
            // The head count is settled, so this fetches the page at the current cursor using the
            // same catalog key that was used for getHeadNum.
            newsListPresenter.newsHttpInvoke(voteBean.getId(), newsId + "");
        } else if (cityBean != null) {
            newsListPresenter.newsHttpInvoke(cityBean.getUrl(), newsId + "");
        } else if (bean != null) {
            newsListPresenter.newsHttpInvoke(String.valueOf(bean.getSectionId()), newsId + "");
        } else if (cmBean != null) {
            newsListPresenter.newsHttpInvoke(String.valueOf(cmBean.getItemSectionId()), newsId + "");
        } else if (townBean != null) {
            newsListPresenter.newsHttpInvoke(townBean.getId(), newsId + "");
        } else if (specialBean != null) {
            newsListPresenter.newsHttpInvoke(specialBean.getSection(), newsId + "");
        } else {
            newsListPresenter.newsHttpInvoke(homeBean.getUrl(), newsId + "");
        }

    }

    @Override
    public void headError() {
        // Without a head count no banner is built, and every loaded item goes into the list.
        headNum = 0;
        if (voteBean != null) {
            newsListPresenter.newsHttpInvoke(voteBean.getId(), newsId + "");
        } else if (cityBean != null) {
            newsListPresenter.newsHttpInvoke(cityBean.getUrl(), newsId + "");
        } else if (bean != null) {
            newsListPresenter.newsHttpInvoke(String.valueOf(bean.getSectionId()), newsId + "");
        } else if (cmBean != null) {
            newsListPresenter.newsHttpInvoke(String.valueOf(cmBean.getItemSectionId()), newsId + "");
        } else if (townBean != null) {
            newsListPresenter.newsHttpInvoke(townBean.getId(), newsId + "");
        } else if (specialBean != null) {
            newsListPresenter.newsHttpInvoke(specialBean.getSection(), newsId + "");
        } else {
            newsListPresenter.newsHttpInvoke(homeBean.getUrl(), newsId + "");
        }

    }


    @Override
    public void advError() {
        // The header is detached first, and only initHeader attaches it again, when there are more
        // news than banner slots.
        if (mNewsHeaderView != null) {
            newslistLv.removeHeaderView(mNewsHeaderView);
        }
        // With headNum 0 all news goes to the list and the cursor is advanced here; otherwise
        // initHeader splits the list and advances the cursor itself.
        if (headNum != 0) {
            initHeader();
        } else {
            newslist = newsBeanList;
            if (newslist == null || newslist.size() == 0) {
                if (Integer.parseInt(catalogId) >= 1000000) {
                    newsId = 1;
                } else {
                    newsId = 0;
                }
            } else {
                // Large catalogs page by number, so cursor 1 becomes 2 after a non-empty load.
                // Others continue from the last item's ID, so a last ID of "857" makes the next
                // request start at 857.
                if (Integer.parseInt(catalogId) >= 1000000) {
                    newsId = newsId + 1;
                } else {
                    newsId = Integer.parseInt(newslist.get(newslist.size() - 1).getID());
                }
            }
        }
        // Without ads every row is a news row, kept in load order.
        for (int i = 0; i < newslist.size(); i++) {
            mixList.add(new MixListBean(newslist.get(i), "1"));
        }
        mixAdapter.setList(mixList);
        mixAdapter.notifyDataSetChanged();
        newslistRefresh.refreshComplete();
        newslistRefresh.loadMoreComplete();
        newslistLoadmask.showContent();
    }

    @Override
    public void advSuccess(List<AdvHomeBean> beanList) {
        if (mNewsHeaderView != null) {
            newslistLv.removeHeaderView(mNewsHeaderView);
        }
        // Same split and cursor logic as advError; only the row building below differs.
        if (headNum != 0) {
            initHeader();
        } else {
            newslist = newsBeanList;
            if (newslist == null || newslist.size() == 0) {
                if (Integer.parseInt(catalogId) >= 1000000) {
                    newsId = 1;
                } else {
                    newsId = 0;
                }
            } else {
                if (Integer.parseInt(catalogId) >= 1000000) {
                    newsId = newsId + 1;
                } else {
                    newsId = Integer.parseInt(newslist.get(newslist.size() - 1).getID());
                }
            }
        }

        for (int i = 0; i < newslist.size(); i++) {
            mixList.add(new MixListBean(newslist.get(i), "1"));
            // An ad follows every fourth news row while ad groups remain. With 10 news and 2
            // groups, one ad from group 0 goes after row 4 and one from group 1 after row 8; with
            // 12 news, the slot after row 12 gets nothing. A group with an empty advertise list
            // still uses up its slot.
            if ((i + 1) % 4 == 0 && beanList.size() > 0) {
                if (index < beanList.size()) {
                    advLeftList = beanList.get(index).getAdvertise();
                    index++;
                    //随机展示一个广告
                    if (advLeftList.size() > 0) {
                        // Picks one ad of the group at random, so the chosen ad can change on
                        // every rebuild.
                        int rdNum = new Random().nextInt(advLeftList.size());
                        mixList.add(new MixListBean(advLeftList.get(rdNum), "2"));
                    }
                }
            }
        }
        mixAdapter.setList(mixList);
        mixAdapter.notifyDataSetChanged();
        // Both the refresh and load-more indicators are ended, whichever of them started this
        // load.
        newslistRefresh.refreshComplete();
        newslistRefresh.loadMoreComplete();
        newslistLoadmask.showContent();
    }

    @Override
    public void setPresenter(NewsListContract.NewsListPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * 处理头部数据
     */
    private void initHeader() {
        // A banner is built only when there are strictly more news than headNum. For example,
        // headNum 3 with 10 news gives 3 banner items and 7 list rows, while 3 or fewer news all
        // stay in the list without a header.
        if (newsBeanList.size() > headNum) {
            mHeadList = new ArrayList<NewsBean>();
            newslist = new ArrayList<NewsBean>();
            List<String> titleNames = new ArrayList<String>();
            for (int i = 0; i < headNum; i++) {
                titleNames.add(newsBeanList.get(i).getTitle());
                mHeadList.add(newsBeanList.get(i));
            }
            for (int i = headNum; i < newsBeanList.size(); i++) {
                newslist.add(newsBeanList.get(i));
            }
            String[] titleStrings = new String[headNum];
            titleNames.toArray(titleStrings);
            if (titleStrings.length == 1) {//如果只有一条数据，则设置不自动循环 banner上的标题
                mHeaderBanner.setCanLoop(false);
                mHeaderBanner.setTextBanner(titleStrings[0]);
            }
            // Pages turn every 3000 ms, and each indicator is paired with the matching title from
            // titleStrings.
            mHeaderBanner.setPages(
                    new SimpleHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerImageHolderView();
                        }
                    }, mHeadList).startTurning(3000).setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setPageIndicator(new int[]{R.drawable.home_column_point_unfocused, R.drawable.home_column_point_focused}, titleStrings);
            // Removing before adding keeps at most one header attached, which the one-row offset
            // in the list click handler relies on.
            if (mNewsHeaderView != null) {
                newslistLv.removeHeaderView(mNewsHeaderView);
            }
            newslistLv.addHeaderView(mNewsHeaderView);
        } else {
            newslist = newsBeanList;
        }
        // The cursor is taken from the list part only, so banner items never set it; it is reset
        // to the start value when no list rows remain.
        if (newslist == null || newslist.size() == 0) {
            if (Integer.parseInt(catalogId) >= 1000000) {
                newsId = 1;
            } else {
                newsId = 0;
            }
        } else {
            if (Integer.parseInt(catalogId) >= 1000000) {
                newsId = newsId + 1;
            } else {
                newsId = Integer.parseInt(newslist.get(newslist.size() - 1).getID());
            }
        }

        // Banner taps resolve through mHeadList from the latest initHeader. Only types 1 to 5 and
        // 8 are handled; "101" and empty types do nothing.
        mHeaderBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bundle = new Bundle();
                NewsBean bean = mHeadList.get(position);
                if (StringUtils.isNotEmpty(bean.getType())) {
                    switch (bean.getType()) {
                        case "1":
                            MyConfig.CatalogId = bean.getCatalogID();
                            bundle.putString("general", bean.getID());
                            openActivity(GeneralNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "2":
                            bundle.putString("picture", bean.getID());
                            bundle.putString("catalogId", bean.getCatalogID());
                            openActivity(NewsPhotoActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "3":
                            bundle.putSerializable("otherlive", bean);
                            openActivity(OtherLiveActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "4":
                            bundle.putString("adv", bean.getRedirectURL());
                            bundle.putString("title", bean.getTitle());
                            bundle.putString("id", bean.getID());
                            openActivity(LinkActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "5":
                            MyConfig.CatalogId = bean.getCatalogID();
                            bundle.putString("video", bean.getID());
                            openActivity(VideoNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            break;
                        case "8":
                            if (StringUtils.isNotEmpty(bean.getRoomId())) {
                                bundle.putInt("roomId", Integer.parseInt(bean.getRoomId()));
                                openActivity(RoomActivity.class, bundle, PendingUtils.PendingType.MOVE);
                            } else {
                                showToast("该直播间可能已经关闭！");
                            }
                            break;
                    }
                }

            }
        });
        mHeaderBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager's dragging state. The idle and settling states restore the
                // normal 0.6 resistance used everywhere else.
                if (state == 1) {
                    newslistRefresh.setResistance(1.0f);//滑动时，禁用refresh
                } else {
                    newslistRefresh.setResistance(0.6f);//设置阻力
                }
            }
        });
    }

    /**
     * Seeds the cursor: 1 for catalog ids at or above 1000000, which page by number, and 0
     * otherwise. A non-numeric catalogId makes parseInt throw NumberFormatException.
     */
    private void setNewsId(String catalogId) {
        if (Integer.parseInt(catalogId) >= 1000000) {
            newsId = 1;
        } else {
            newsId = 0;
        }
    }


    /**
     * Banner page holder. createView must run before UpdateUI, because it makes the single
     * stretched ImageView that UpdateUI loads the item's logo into.
     */
    class BannerImageHolderView implements com.qinanyu.bannerview.holder.SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, NewsBean data) {
            // The application context ties the image request to the app's lifecycle rather than
            // the activity's; adv_big_no_image is shown when loading fails.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .error(R.drawable.adv_big_no_image)
                    .into(imageView);
        }
    }

}
