/*
 * Shows one column's news as a pull-to-refresh list with an image banner above it. Each load (the
 * first one, a retry, a refresh or a load-more) first asks the presenter for the banner count.
 * headSuccess or headError then requests a page of items after the cursor newsId. showSuccess
 * appends each page to newsBeanList, moves the first headNum items into the banner and lists the
 * rest, and the last listed item's ID becomes the next cursor. Tapping a row or a banner page
 * opens the detail screen with that item's title and ID.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness.column;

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
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.ebusiness.detail.ColumnDetaiActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class ColumnListActivity extends BaseActivity implements ColumnContract.ColumnView {

    @BindView(R.id.column_titlebar)
    TitlebarView columnTitlebar;
    @BindView(R.id.column_lv)
    ListView columnLv;
    @BindView(R.id.column_refresh)
    QRefreshLayout columnRefresh;
    @BindView(R.id.column_layout)
    LoadingLayout columnLayout;
    private ColumnPresenter mPresenter;
    private ActivityUtils activityUtils;
    private ColumnAdapter mAdapter;
    /**
     * Paging cursor sent as the list request's ID parameter. "0" fetches from the start; otherwise
     * it holds the ID of the last item in the list below the banner.
     */
    private String newsId = "0";
    private SimpleBannerView mHeaderBanner;
    private View mHeaderView;
    private Bundle mBundle;
    private String id;
    private String mTitle;
    /**
     * Number of leading items moved into the banner, capped at MyConfig.sectionBannerNum; 0 means
     * no banner.
     */
    private int headNum;
    /**
     * Null whenever no banner header is attached, and the row click handler reads this to tell
     * whether rows are shifted by one.
     */
    private List<NewsBean> mHeadList;   //头部数据


    private List<NewsBean> newslist;     //列表List
    /**
     * Every item received since the last refresh, banner items included. A refresh clears it and
     * each successful page is appended.
     */
    private List<NewsBean> newsBeanList = new ArrayList<>();   //实际列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        ButterKnife.bind(this);

        mPresenter = new ColumnPresenter(this);
        activityUtils = new ActivityUtils(this);
        mAdapter = new ColumnAdapter(this);
        columnLv.setAdapter(mAdapter);

        // The intent must carry a "lifeId" extra. It is read before mPresenter.start() because
        // start() calls init(), which uses id for the title and the first request.
        id = getIntent().getExtras().getString("lifeId");
        mTitle = getTitleName(id);

        mPresenter.start();
    }

    @Override
    public void init() {
        columnLayout.showLoading();
        columnTitlebar.showMore(false).setTitle(getTitleName(id)).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        columnRefresh.setHeaderView(new HeaderView(this));
        columnRefresh.setFooterView(new FooterView(this));
        columnRefresh.setResistance(0.6f);
        columnRefresh.setLoadMoreEnable(true);

        //重新加载
        columnLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts the whole chain with the banner count first, and keeps the cursor
                // and the items already collected.
                columnLayout.showLoading();
                mPresenter.getLifeHeadNumHttpInvoke(id);
            }
        });

        //设置头部
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_new_list, null);
        mHeaderBanner = (SimpleBannerView) mHeaderView.findViewById(R.id.news_bannerview);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mHeaderBanner
                .getLayoutParams();
        // The banner height is half the screen width, a 2:1 box; a 1080-pixel-wide screen gets a
        // 540-pixel banner.
        linearParams.height = activityUtils.getScreenWidth() / 2 * 1;
        mHeaderBanner.setLayoutParams(linearParams);

        //刷新
        columnRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // Refresh resets the cursor and drops the collected items, so the next page
                // replaces the list instead of extending it.
                newsId = "0";
                newsBeanList.clear();
                mPresenter.getLifeHeadNumHttpInvoke(id);
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // Load-more keeps newsId and newsBeanList, so the next page is requested after the
                // last listed item and appended.
                mPresenter.getLifeHeadNumHttpInvoke(id);
            }
        });

        //列表点击
        columnLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mBundle = new Bundle();
                NewsBean bean;
                // When a banner header is attached it takes ListView position 0, so position 0 is
                // ignored and row n maps to newslist index n-1; tapping position 3 opens
                // newslist.get(2).
                if (mHeadList != null) {
                    if (position < 1) { return; }
                    bean = newslist.get(position - 1);
                } else {
                    bean = newslist.get(position);
                }
                mBundle.putString("columntitle", bean.getTitle());
                mBundle.putString("columnId", bean.getID());
                openActivity(ColumnDetaiActivity.class, mBundle, PendingUtils.PendingType.MOVE);
            }
        });


        // First load, which runs the same count-then-list chain as refresh.
        mPresenter.getLifeHeadNumHttpInvoke(id);
    }

    @Override
    public void headError() {
        // Without a count no banner is built, and every item goes to the list.
        headNum = 0;
        mPresenter.listHttpInvoke(id, newsId);
    }

    @Override
    public void headSuccess(int num) {
        // If the cap were 5, a reported count of 8 becomes 5 and a count of 2 stays 2.
        if (num <= MyConfig.sectionBannerNum) {
            headNum = num;
        } else {
            headNum = MyConfig.sectionBannerNum;
        }
        mPresenter.listHttpInvoke(id, newsId);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // Both the refresh and the load-more indicators are completed, because either gesture may
        // have started this request.
        columnLayout.showState("数据加载失败，点击重新加载！");
        columnRefresh.refreshComplete();
        columnRefresh.loadMoreComplete();
    }

    @Override
    public void showSuccess(List<NewsBean> beanList) {
        columnLayout.showContent();
        newsBeanList.addAll(beanList);
        // The header and mHeadList are dropped on every page, so initHeader can rebuild them from
        // the whole collected list.
        if (mHeaderView != null) {
            columnLv.removeHeaderView(mHeaderView);
            mHeadList = null;
        }
        if (headNum != 0) {
            initHeader();
        } else {
            // With no banner, the collected list is shown as is and its last item sets the cursor.
            newslist = newsBeanList;
            if (newslist == null || newslist.size() == 0) {
                newsId = "0";
            } else {
                newsId = newslist.get(newslist.size() - 1).getID();
            }

        }

        // The adapter always receives newslist, which excludes any items shown in the banner.
        mAdapter.setList(newslist);
        mAdapter.notifyDataSetChanged();
        columnRefresh.refreshComplete();
        columnRefresh.loadMoreComplete();

    }


    /**
     * Splits newsBeanList only when it holds more than headNum items: the first headNum go to the
     * banner and the rest to the list. Otherwise everything goes to the list and no header is
     * added. With headNum 3 and 10 items, this gives 3 banner pages, 7 rows, and newsId from item
     * index 9.
     */
    private void initHeader() {
        if (newsBeanList.size() > headNum) {
            mHeadList = new ArrayList<>();
            newslist = new ArrayList<>();
            List<String> titleNames = new ArrayList<>();
            for (int i = 0; i < headNum; i++) {

                titleNames.add(newsBeanList.get(i).getTitle());
                mHeadList.add(newsBeanList.get(i));
            }
            for (int i = headNum; i < newsBeanList.size(); i++) {
                newslist.add(newsBeanList.get(i));
            }

            // The array is sized to headNum, so toArray fills it in place; the titles become the
            // indicator labels.
            String[] titleStrings = new String[headNum];
            titleNames.toArray(titleStrings);
            // A single page does not loop, and its title is shown as a text banner instead.
            if (titleStrings.length == 1) {
                mHeaderBanner.setCanLoop(false);
                mHeaderBanner.setTextBanner(titleStrings[0]);
            } else {
                mHeaderBanner.setCanLoop(true);
            }


            // Pages rotate every 3000 ms. The indicator sits at the right, using the unfocused and
            // focused dot drawables together with the titles.
            mHeaderBanner.setPages(new SimpleHolderCreator() {
                @Override
                public BannerImageHolderView createHolder() {
                    return new BannerImageHolderView();
                }

            }, mHeadList).startTurning(3000).setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setPageIndicator(new int[]{R.drawable.home_column_point_unfocused, R.drawable.home_column_point_focused}, titleStrings);
            // Removing before adding keeps the header from being attached twice.
            if (mHeaderView != null) {
                columnLv.removeHeaderView(mHeaderView);
            }
            columnLv.addHeaderView(mHeaderView);

        } else {
            newslist = newsBeanList;

        }
        // The cursor comes from the last listed item, so banner items never set it.
        if (newslist == null || newslist.size() == 0) {
            newsId = "0";
        }else{
            newsId = newslist.get(newslist.size() - 1).getID();
        }
        mHeaderBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner positions match mHeadList indexes, because the pages were built from that
                // list.
                NewsBean bean = mHeadList.get(position);
                mBundle = new Bundle();
                mBundle.putString("columntitle", bean.getTitle());
                mBundle.putString("columnId", bean.getID());
                openActivity(ColumnDetaiActivity.class, mBundle, PendingUtils.PendingType.MOVE);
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
                // While the banner is being dragged, the refresh resistance rises to 1.0. It
                // returns to the 0.6 set in init once dragging stops.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    columnRefresh.setResistance(1.0f);
                } else {
                    columnRefresh.setResistance(0.6f);
                }
            }
        });
    }

    @Override
    public void setPresenter(ColumnContract.ColumnPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }


    /**
     * Builds one ImageView per banner page, stretched to fill the page.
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
            // Loads the item's logo through Glide with the application context, and shows the
            // fallback drawable if loading fails.
            Glide.with(context.getApplicationContext()).load(data.getLogo()).error(R.drawable.adv_big_no_image).into(imageView);

        }
    }

    /**
     * Maps the three known column ids to their titles and stores the result in mTitle. Any other
     * id leaves mTitle as it was and returns it.
     */
    private String getTitleName(String id) {
        switch (id) {
            case "9836":
                mTitle = "好物";
                break;
            case "9837":
                mTitle = "好玩";
                break;
            case "9838":
                mTitle = "好价";
                break;
        }
        return mTitle;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page name is "电商" followed by the column title.
        MobclickAgent.onPageStart("电商" + mTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("电商" + mTitle);
        MobclickAgent.onPause(this);
    }
}
