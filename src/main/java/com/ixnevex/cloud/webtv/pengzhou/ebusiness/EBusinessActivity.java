/*
 * Shows a list of news items under a header that holds an image banner and three shortcut tiles,
 * each tile opening a column list. Loading runs in two stages: init shows the loading state and
 * requests banner data, and both headSuccess and headError re-attach the header and then request
 * the list body. bodySuccess and bodyError end the refresh and show the content. Pull-to-refresh
 * and the retry click restart the same chain from the banner request. While the banner is being
 * dragged, the refresh resistance changes so the two gestures do not clash.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.ebusiness.column.ColumnListActivity;
import com.ixnevex.cloud.webtv.pengzhou.ebusiness.detail.ColumnDetaiActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.LifeTopBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class EBusinessActivity extends BaseActivity implements EBusinessContract.EBusinessView {

    @BindView(R.id.shop_titlebar)
    TitlebarView shopTitlebar;
    @BindView(R.id.shop_lv)
    ListView shopLv;
    @BindView(R.id.shop_refresh)
    QRefreshLayout shopRefresh;
    @BindView(R.id.shop_layout)
    LoadingLayout shopLayout;
    private View headerView;
    // 头部轮播图
    private SimpleBannerView shopBannerview;
    // 商品列表
    private RelativeLayout shopGoods,shopPlay,shopValue;
    private EBusinessPresenter mPresenter;
    /**
     * Screen title taken from the intent extras; a fallback is used when it is absent or empty.
     */
    private String mTitle="";
    /**
     * Shared scratch bundle; each click replaces it with a new Bundle before filling it.
     */
    private Bundle mBundle;
    /**
     * Banner items from the last headSuccess; banner clicks index into it by page position, so it
     * must match the pages shown.
     */
    private List<LifeTopBean> mList = new ArrayList<>();
    // 好生活列表适配器
    private EBusinessAdapter mAdapter;

    /**
     * List position minus one for the header row, set on each item click.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Views must be bound before start, because start calls init, which uses the bound fields.
        ButterKnife.bind(this);
        mPresenter = new EBusinessPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        try {
            // getExtras can be null when the intent has no extras, and getString then throws; the
            // catch falls back to an empty title.
            mTitle = getIntent().getExtras().getString("title");
        } catch (Exception e) {
            mTitle = "";
        }
        // A null or empty title becomes the default title.
        if (StringUtils.isEmpty(mTitle)) { mTitle = "好生活"; }
        shopTitlebar.setTitle(mTitle).showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { EBusinessActivity.this.finish(); }
        });
        // 0.6 is the normal pull resistance; the banner page listener restores this value after a
        // drag.
        shopRefresh.setResistance(0.6f);
        shopRefresh.setLoadMoreEnable(false);
        shopRefresh.setHeaderView(new HeaderView(this));
        // Inflated once per init and reused; every load removes it and adds it again as the list
        // header.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_shop_header, null);
        shopBannerview = (SimpleBannerView) headerView.findViewById(R.id.item_banner);
        shopGoods = (RelativeLayout) headerView.findViewById(R.id.shop_goods_rl);
        shopPlay = (RelativeLayout) headerView.findViewById(R.id.shop_play_rl);
        shopValue = (RelativeLayout) headerView.findViewById(R.id.shop_value_rl);

        mAdapter = new EBusinessAdapter(this);
        shopLv.setAdapter(mAdapter);

        shopGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBundle = new Bundle();
                // Each tile opens the same column list activity and differs only in the fixed
                // lifeId it passes.
                mBundle.putString("lifeId","9836");
                openActivity(ColumnListActivity.class,mBundle,PendingUtils.PendingType.MOVE);
            }
        });

        shopPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBundle = new Bundle();
                mBundle.putString("lifeId","9837");
                openActivity(ColumnListActivity.class,mBundle,PendingUtils.PendingType.MOVE);
            }
        });

        shopValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBundle = new Bundle();
                mBundle.putString("lifeId","9838");
                openActivity(ColumnListActivity.class,mBundle,PendingUtils.PendingType.MOVE);
            }
        });

        // Content stays hidden until a body callback calls showContent.
        shopLayout.showLoading();
        mPresenter.lifeTopHttpInvoke();

        shopLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopLayout.showLoading();
                // Removing the header first keeps the later re-add from stacking a second copy.
                if (headerView != null) {
                    shopLv.removeHeaderView(headerView);
                }
                mPresenter.lifeTopHttpInvoke();
            }
        });

        shopBannerview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mList, the list last passed to headSuccess.
                LifeTopBean bean = mList.get(position);
                mBundle = new Bundle();
                mBundle.putString("columntitle",bean.getTitle());
                mBundle.putString("columnId",bean.getID());
                openActivity(ColumnDetaiActivity.class,mBundle,PendingUtils.PendingType.MOVE);
            }
        });
        // 添加这个监听是因为要解决Header轮播图和下拉刷新冲突
        shopBannerview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {}
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING; while the banner is dragged the
                // resistance goes up to 1.0, and it returns to 0.6 on idle or settling.
                if (state == 1) {
                    shopRefresh.setResistance(1.0f);
                } else {
                    shopRefresh.setResistance(0.6f);
                }
            }
        });
        // 开启数据刷新
        shopRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // Refresh restarts from the banner request; the body callback that ends the chain
                // calls refreshComplete.
                mPresenter.lifeTopHttpInvoke();
            }
            @Override
            public void onLoadMore(QRefreshLayout refresh) { }
        });
    }

    @Override
    public void headSuccess(List<LifeTopBean> beanList) {
        // Replaced before the pages are set, so banner clicks index the same list the pages show.
        mList = beanList;
        // An empty list hides only the banner; the header with its tiles is still attached below.
        if (beanList.size() == 0) {
            shopBannerview.setVisibility(View.GONE);
        } else {
            shopBannerview.setVisibility(View.VISIBLE);
            List<String> titleNames = new ArrayList<>();
            for (int i = 0; i   <beanList.size(); i++) {
                titleNames.add(beanList.get(i).getTitle());
            }
            String[] titleStrings = new String[titleNames.size()];
            titleNames.toArray(titleStrings);
            // One item turns looping off and shows its title as a text banner, e.g. a single item
            // titled A gives setCanLoop(false) and setTextBanner("A"); two or more items loop.
            if (beanList.size() == 1) {
                shopBannerview.setCanLoop(false);
                shopBannerview.setTextBanner(titleStrings[0]);
            } else {
                shopBannerview.setCanLoop(true);
            }
            shopBannerview.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new TopHolderView();
                }
            }, beanList)
                    .startTurning(3000)
                    .setPageIndicator(new int[]{R.drawable.home_column_point_unfocused,R.drawable.home_column_point_focused},titleStrings)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        }
        // Remove-then-add leaves exactly one header even when this runs again after a refresh.
        if (headerView != null) {
            shopLv.removeHeaderView(headerView);
        }
        shopLv.addHeaderView(headerView);
        // 发送body 请求
        mPresenter.lifeHttpInvoke();
    }

    @Override
    public void headError(String msg) {
        // Stops the refresh indicator, but the body request below still runs, so the list loads
        // without a banner.
        shopRefresh.loadMoreComplete();
        shopRefresh.refreshComplete();
        Log.e("@@@好生活轮播",msg);
        shopBannerview.setVisibility(View.GONE);
        if (headerView != null) {
            shopLv.removeHeaderView(headerView);
        }
        shopLv.addHeaderView(headerView);
        mPresenter.lifeHttpInvoke();
    }

    @Override
    public void bodyError(String msg) {
        shopRefresh.loadMoreComplete();
        shopRefresh.refreshComplete();
        shopLayout.showContent();
        // The presenter sends an empty message for an empty list, so that case shows the content
        // with no toast.
        if (StringUtils.isNotEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void bodySuccess(final List<UpToDateNewsBean> beanList) {
        shopRefresh.loadMoreComplete();
        shopRefresh.refreshComplete();
        shopLayout.showContent();
        // The click listener is set again on each success, capturing this call's beanList.
        mAdapter.setList(beanList);
        mAdapter.notifyDataSetChanged();
        shopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mBundle = new Bundle();
                // ListView counts the header as position 0, so item i sits at position i + 1:
                // tapping position 3 opens beanList.get(2), and tapping the header gives -1 and
                // returns.
                mPosition = position-1;
                if (mPosition < 0) { return; }

                mBundle.putString("columntitle",beanList.get(mPosition).getTitle());
                mBundle.putString("columnId",beanList.get(mPosition).getID());

                openActivity(ColumnDetaiActivity.class,mBundle,PendingUtils.PendingType.MOVE);

            }
        });
    }


    /**
     * No-op; the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(EBusinessContract.EBusinessPresenter presenter) {
    }

    /**
     * Messages sent through this method are dropped; body errors show their own toast instead.
     */
    @Override
    public void showMessage(String msg) {
    }

    /**
     * One holder per banner page: createView makes a full-size ImageView, and UpdateUI loads the
     * item's logo into it, falling back to a placeholder image on error.
     */
    class TopHolderView implements SimpleHolder<LifeTopBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, LifeTopBean data) {
            // The application context keeps the Glide request from being tied to this activity's
            // lifecycle.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .error(R.drawable.adv_big_no_image)
                    .into(imageView);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking calls are paired by the same page name in onResume and onPause.
        MobclickAgent.onPageStart("电商首页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("电商首页");
        MobclickAgent.onPause(this);
    }
}
