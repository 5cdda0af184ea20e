/*
 * Shows a town's detail screen: a list header holding a banner carousel and a grid of sub-columns,
 * above a list of the latest news. Loading runs as a chain of presenter callbacks. getMiddle fills
 * the grid, and setMid joins the sub-column ids into mSections and asks for the banner with them.
 * Both setTop and setTopError then request the bottom news with the same ids. Pull-to-refresh and
 * the loading layout's retry and empty taps restart the chain from getMiddle. Taps on banner pages
 * and news rows go through bannerSkip and newsSkip, which pick a target screen from the item's
 * type code.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.LifeTopBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.ListViewUtil;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class TownDetailActivity extends BaseActivity implements TownDetailContract.TownDetailView {

    @BindView(R.id.listview_town_detail)//底部新闻列表
            ListView listviewTownDetail;
    @BindView(R.id.refresh_town_detail)
    QRefreshLayout refreshTownDetail;
    @BindView(R.id.layout_town_detail)
    LoadingLayout layoutTownDetail;
    @BindView(R.id.titlebar_town_detail)
    TitlebarView titlebarTownDetail;

    /**
     * Parent column passed in the intent under "town"; its id seeds every getMiddle request and
     * its name sets the title.
     */
    private TownBean mBean;
    /**
     * Shared by the click handlers; each one replaces it with a fresh Bundle before filling it.
     */
    private Bundle bundle;
    /**
     * Inflated once in init and used as the list's header view, so list positions are shifted by
     * one.
     */
    private View mHeadView;
    private GridView mGridView;
    /**
     * Comma-joined ids of the sub-columns, built in setMid and sent to both getTop and getBottom;
     * it starts empty and only pull-to-refresh resets it.
     */
    private String mSections = "";
    /**
     * News currently shown in the list; the row click handler reads it to map a position to an
     * item.
     */
    private List<UpToDateNewsBean> mBottomList;
    private TextView mTagName;
    private List<TownBean> mMiddleList;//二级栏目，list
    /**
     * Banner items, indexed by the carousel's click position.
     */
    private List<LifeTopBean> mTopList;
    private TownDetailAdapter mAdapter;
    private SimpleBannerView mBannerView;
    private TownDetailContract.TownDetailPresenter mPresenter;
    private RelativeLayout taglayout;
    private ImageView mTag;
    private TownDetailHeaderAdapter mHeadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_town_detail);
        ButterKnife.bind(this);
        // The presenter is built here with this view; setPresenter is left empty, so this field is
        // the reference used throughout.
        mPresenter = new TownDetailPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        layoutTownDetail.showLoading();
        // Requires the launching intent to carry a TownBean under "town" in its extras.
        mBean = (TownBean) getIntent().getExtras().getSerializable("town");// 父级栏目bean
        String mTitle = mBean.getName();
        // Falls back to a fixed title when the bean's name is empty.
        if (StringUtils.isEmpty(mTitle)) {
            mTitle = "乡镇";
        }
        //自定义的标题栏
        titlebarTownDetail.setTitle(mTitle)
                .showMore(false)
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TownDetailActivity.this.finish();
            }
        });
        // Inflated without a parent; it is attached later through addHeaderView in setTop or
        // setTopError, not here.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.activity_town_detail_header, null);
        //找出头部各个操作项的控件
        mTagName = (TextView) mHeadView.findViewById(R.id.tagname_town_detail);
        mBannerView = (SimpleBannerView) mHeadView.findViewById(R.id.banner_town_detail);
        mTag = (ImageView) mHeadView.findViewById(R.id.imgtag_town_detail);
        mGridView = (GridView) mHeadView.findViewById(R.id.gridview_town_detail);
        taglayout = (RelativeLayout) mHeadView.findViewById(R.id.taglayout_town_detail);
        //刷新控件
        refreshTownDetail.setHeaderView(new HeaderView(this));
        // Initial pull resistance; after the banner's first scroll-state change it switches
        // between 1.0 and 0.8 instead.
        refreshTownDetail.setResistance(0.6f);
        // Only pull-down refresh is used; onLoadMore below is empty.
        refreshTownDetail.setLoadMoreEnable(false);
        //初始化适配器
        mHeadAdapter = new TownDetailHeaderAdapter(this);
        mGridView.setAdapter(mHeadAdapter);
        mAdapter = new TownDetailAdapter(this);
        listviewTownDetail.setAdapter(mAdapter);
        //拿到数据
        mPresenter.getMiddle(mBean.getId());
        //重新加载
        layoutTownDetail.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTownDetail.showLoading();
                //拿到数据
                mPresenter.getMiddle(mBean.getId());
            }
        });
        // Retry from the empty state that setMidError shows when it gets "0".
        layoutTownDetail.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTownDetail.showLoading();
                //拿到数据
                mPresenter.getMiddle(mBean.getId());
            }
        });
        //gridview点击事件
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bundle = new Bundle();
                // Grid positions match mMiddleList indexes because the grid adapter was given the
                // same list in setMid.
                bundle.putSerializable("town", mMiddleList.get(position));
                openActivity(NewsListActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });
        //刷新
        refreshTownDetail.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                //删除头部
                if (mHeadView != null)
                    listviewTownDetail.removeHeaderView(mHeadView);
                // 清空列表id
                mSections = "";
                //刷新
                mPresenter.getMiddle(mBean.getId());
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {

            }
        });
        //点击新闻Item事件
        listviewTownDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so tapping the first news row gives position 1 and
                // index 0.
                int mPosition = position - 1;//减去头部位置
                // 点击头部或列表尚未加载时不跳转
                if (mBottomList == null || mPosition < 0 || mPosition >= mBottomList.size()) {
                    return;
                }
                newsSkip(mBottomList.get(mPosition));
            }
        });
    }

    /**
     * Left empty: onCreate builds the presenter itself.
     */
    @Override
    public void setPresenter(TownDetailContract.TownDetailPresenter presenter) {

    }

    //顶部轮播请求错误
    @Override
    public void setTopError(String msg) {
        // Removing before adding keeps a single header even if this callback runs again without a
        // refresh.
        listviewTownDetail.removeHeaderView(mHeadView);
        listviewTownDetail.addHeaderView(mHeadView);//先加入头部
        layoutTownDetail.showContent();
        mBannerView.setVisibility(View.GONE);
        // A message of "0" means there is no banner data and is only logged; any other message is
        // shown as a toast. The news list is requested either way.
        if (msg.equalsIgnoreCase("0")) {
            Log.i("@@乡镇详情", "暂无顶部轮播！");
        } else showToast(msg);
        //执行底部新闻
        mPresenter.getBottom(mSections);
    }

    //顶部轮播请求成功
    @Override
    public void setTop(List<LifeTopBean> beanList) {
        listviewTownDetail.removeHeaderView(mHeadView);
        listviewTownDetail.addHeaderView(mHeadView);//先加入头部
        layoutTownDetail.showContent();
        mBannerView.setVisibility(View.VISIBLE);
        mTopList = beanList;//获取集合
        //顶部轮播集合
        List<String> titleNames = new ArrayList<>();
        //存入数组  顶部图片标题
        for (int i = 0; i < mTopList.size(); i++) {
            titleNames.add(mTopList.get(i).getTitle());
        }
        String[] titleStrings = new String[titleNames.size()];
        titleNames.toArray(titleStrings);
        // With one title, looping is turned off and that title is shown as text. Two or more
        // pages, and also an empty list, take the looping branch.
        if (titleStrings.length == 1) {
            mBannerView.setCanLoop(false);
            mBannerView.setTextBanner(titleStrings[0]);//只有一个的时候显示标题
        } else {
            mBannerView.setCanLoop(true);
        }
        //顶部轮播
        mBannerView.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolderView();
            }
        }, mTopList).setNestParent(refreshTownDetail)
                .startTurning(3000) //自动切换
                .setPageIndicator(new int[]{R.drawable.home_column_point_unfocused, R.drawable.home_column_point_focused}, titleStrings)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        mBannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //图片点击事件
                LifeTopBean bean = mTopList.get(position);
                // position indexes mTopList, the same list handed to setPages.
                bannerSkip(bean);
            }
        });

        mBannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //拦截左右滑动时上下滑动
                if (state == 1) {
                    refreshTownDetail.setResistance(1.0f);
                } else {
                    refreshTownDetail.setResistance(0.8f);
                }
            }
        });

        //触摸轮播时控制下拉刷新
        mBannerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A move over the banner disables pull-to-refresh until the finger lifts or the
                // gesture is cancelled.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        refreshTownDetail.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        refreshTownDetail.setEnabled(false);
                        break;
                }
                // Returning false leaves the event to the banner, so swiping and clicks still
                // reach it.
                return false;
            }
        });
        //执行底部新闻
        mPresenter.getBottom(mSections);
    }

    //轮播适配器开始
    class BannerImageHolderView implements SimpleHolder<LifeTopBean> {
        /**
         * Each holder creates its own ImageView in createView and keeps it for UpdateUI.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, LifeTopBean data) {
            // The same fallback image is shown while loading and when the logo fails to load.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .error(R.drawable.adv_big_no_image)
                    .placeholder(R.drawable.adv_big_no_image)
                    .into(imageView);
        }
    }

    /**
     * 二级栏目请求成功，填充GridView
     *
     * @param beanList
     */
    @Override
    public void setMid(List<TownBean> beanList) {
        // Ends the refresh spinner, whether or not this load came from a pull.
        refreshTownDetail.refreshComplete();
        mMiddleList = beanList;
        mHeadAdapter.setmList(mMiddleList);
        mHeadAdapter.notifyDataSetChanged();
        //自适应高度
        ListViewUtil.calGridViewWidthAndHeigh(2, mGridView, 40);
        //拿到栏目列表id，以,隔开
        for (int i = 0; i < mMiddleList.size(); i++) {
            // Joins ids with commas and no trailing comma: ids 12, 15 and 20 give "12,15,20". An
            // empty list leaves mSections unchanged.
            if (i == (mMiddleList.size() - 1)) {
                mSections += mMiddleList.get(i).getId();
            } else {
                mSections += (mMiddleList.get(i).getId() + ",");
            }
        }
        Log.i("@@@顶部", mSections);
        //拿到顶部轮播并填充
        mPresenter.getTop(mSections);
    }

    /**
     * 二级栏目请求错误
     *
     * @param msg
     */
    @Override
    public void setMidError(String msg) {
        refreshTownDetail.refreshComplete();
        // A "0" message shows the empty state and anything else shows the error state; both have
        // retry listeners set in init.
        if (msg.equalsIgnoreCase("0")) {
            layoutTownDetail.showEmpty("暂无任何内容，点击刷新试试看！");
        } else layoutTownDetail.showState(msg);
        // Hides the news heading, since no banner or news request follows this failure.
        if (taglayout.getVisibility() == View.VISIBLE)
            taglayout.setVisibility(View.GONE);
    }

    //底部列表请求成功
    @Override
    public void setBottom(List<UpToDateNewsBean> beanList) {
        // Shows the news heading once the list has data; setMidError hides it again.
        if (taglayout.getVisibility() == View.GONE)
            taglayout.setVisibility(View.VISIBLE);
        // setAppColor maps the configured app color to a drawable resource for the tag background.
        mTag.setBackgroundResource(CacheUitls.setAppColor(MyConfig.appColor));
        // Stored for the row click handler, which indexes into it.
        mBottomList = beanList;
        mAdapter.setmList(mBottomList);
        mAdapter.notifyDataSetChanged();
    }

    //底部请求错误
    @Override
    public void setBottomError(String msg) {
        // As with the banner, "0" means there is no news: it is logged, not toasted.
        if (msg.equalsIgnoreCase("0")) {
            Log.i("@@乡镇详情", "暂无最新新闻");
        } else showToast(msg);
    }

    //顶部轮播跳转
    private void bannerSkip(LifeTopBean bean) {
        // Routes by the type code; an empty type, or a code without a case such as "6", does
        // nothing.
        String status = bean.getType();
        bundle = new Bundle();
        if (StringUtils.isNotEmpty(status)) {
            switch (status) {
                case "1"://文章
                    bundle.putString("general", bean.getID());
                    openActivity(GeneralNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "2"://图片
                    bundle.putString("picture", bean.getID());
                    bundle.putString("catalogId", bean.getCatalogID());
                    openActivity(NewsPhotoActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "3"://其他直播
                    // The whole bean is passed under "top"; newsSkip uses "bottom" for the same
                    // screen.
                    bundle.putSerializable("top", bean);
                    openActivity(OtherLiveActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                // Types "4" and "7" both open the link screen with the title and URL.
                case "4"://网址
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("adv", bean.getRedirectURL());
                    openActivity(LinkActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "5"://视频
                    bundle.putString("video", bean.getID());
                    openActivity(VideoNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "7"://网址
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("adv", bean.getRedirectURL());
                    openActivity(LinkActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "8"://直播
                    // The room id is parsed as an int, so a non-empty ID must be numeric text; an
                    // empty ID shows a toast instead.
                    if (StringUtils.isNotEmpty(bean.getID())) {
                        bundle.putInt("roomId", Integer.parseInt(bean.getID()));
                        openActivity(RoomActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    } else showToast("该直播间可能已经关闭！");
                    break;
            }
        }
    }

    //列表点击跳转
    private void newsSkip(UpToDateNewsBean bean) {
        // Same routing as bannerSkip, but for a news item: type 3 uses the "bottom" key, and type
        // 4 adds the item id.
        String status = bean.getType();
        bundle = new Bundle();
        if (StringUtils.isNotEmpty(status)) {
            switch (status) {
                case "1"://文章
                    bundle.putString("general", bean.getID());
                    openActivity(GeneralNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "2"://图片
                    bundle.putString("picture", bean.getID());
                    bundle.putString("catalogId", bean.getCatalogID());
                    openActivity(NewsPhotoActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "3"://其他直播
                    bundle.putSerializable("bottom", bean);
                    openActivity(OtherLiveActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "4"://网址
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("adv", bean.getRedirectURL());
                    // Only this list's type "4" adds the id; type "7" sends just the title and
                    // URL.
                    bundle.putString("id", bean.getID());
                    openActivity(LinkActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "5"://视频
                    bundle.putString("video", bean.getID());
                    openActivity(VideoNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "7"://网址
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("adv", bean.getRedirectURL());
                    openActivity(LinkActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    break;
                case "8"://直播
                    if (StringUtils.isNotEmpty(bean.getID())) {
                        bundle.putInt("roomId", Integer.parseInt(bean.getID()));
                        openActivity(RoomActivity.class, bundle, PendingUtils.PendingType.MOVE);
                    } else showToast("该直播间可能已经关闭！");
                    break;
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
