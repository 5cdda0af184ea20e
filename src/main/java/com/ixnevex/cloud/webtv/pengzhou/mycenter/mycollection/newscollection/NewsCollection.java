/*
 * Shows the user's collected news as a paged list with pull-to-refresh. onCreate registers a
 * receiver for the "cancelcollection" broadcast, attaches the adapter and starts the presenter;
 * init sets up the title bar and refresh layout and requests the first page. The ID field is the
 * paging cursor shared by every request: "0" means first page, any other value is the last loaded
 * item's collection ID. showSuccess, showError and showEmpty read ID to decide whether to replace
 * or append and which state to show, and the receiver is unregistered in onDestroy.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection.newscollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsCollectionBean;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class NewsCollection extends BaseActivity implements NewsCollectionContract.NewsCollectionView {
    @BindView(R.id.newscollection_titlebar)
    TitlebarView newscollectionTitlebar;
    @BindView(R.id.newscollection_refresh)
    QRefreshLayout newscollectionRefresh;
    @BindView(R.id.newscollection_lv)
    ListView newscollectionLv;
    @BindView(R.id.newscollection_loadmask)
    LoadingLayout newscollectionLoadmask;
    private NewsCollectionPresenter newsCollectionPresenter;
    private NewsCollectionAdapter newsCollectionAdapter;
    /**
     * Paging cursor: "0" asks for the first page and makes the next result replace the list; any
     * other value asks for the items after that collection ID, and results are appended.
     */
    private String ID = "0";
    /**
     * Every loaded item in display order; it is also what item clicks index into.
     */
    private List<NewsCollectionBean> mBeanList;
    private Bundle bundle;
    private Intent intent;
    private IntentFilter intentFilter;
    private MyBraodcastReciver myBraodcastReciver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newscollect);
        ButterKnife.bind(this);
        intentFilter = new IntentFilter();
        myBraodcastReciver = new MyBraodcastReciver();
        intentFilter.addAction("cancelcollection");
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver outlives the activity.
        registerReceiver(myBraodcastReciver, intentFilter);
        newsCollectionAdapter = new NewsCollectionAdapter(this);
        // The adapter is attached before the presenter starts so results arriving in showSuccess
        // have an adapter to fill.
        newscollectionLv.setAdapter(newsCollectionAdapter);
        newsCollectionPresenter = new NewsCollectionPresenter(this);
        newsCollectionPresenter.start();
    }

    @Override
    public void init() {
        // The mask stays on loading until showSuccess, showError or showEmpty replaces it.
        newscollectionLoadmask.showLoading();
        newscollectionTitlebar.showMore(false).setTitle("我的资讯").getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        newscollectionRefresh.setHeaderView(new HeaderView(this));
        newscollectionRefresh.setFooterView(new FooterView(this));
        newscollectionRefresh.setResistance(0.6f);
        newscollectionRefresh.setLoadMoreEnable(true);

        // With ID still "0" this first request loads page one.
        newsCollectionPresenter.collectHttpInvoke(ID);
        newscollectionRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refreshLayout) {
                // Resetting the cursor makes the result replace the list instead of appending.
                ID = "0";
                newsCollectionPresenter.collectHttpInvoke(ID);
            }

            @Override
            public void onLoadMore(QRefreshLayout refreshLayout) {
                // Load-more advances the cursor to the collection ID of the last item currently shown.
                if (mBeanList != null && !mBeanList.isEmpty()) {
                    ID = mBeanList.get(mBeanList.size() - 1).getZccollectID();
                }
                // With a null or empty list the cursor is left as it was, so from "0" this repeats
                // a first-page request.
                newsCollectionPresenter.collectHttpInvoke(ID);
            }
        });
    }

    @Override
    public void showError() {
        // Both calls end whichever spinner is running, since the view does not track whether
        // refresh or load-more started the request.
        newscollectionRefresh.loadMoreComplete();
        newscollectionRefresh.refreshComplete();
        // A failure on the first page shows the error state; on a later page it is taken as the
        // end of the data and only a toast is shown.
        if (ID.equals("0")) {
            newscollectionLoadmask.showState();
        } else {
            showToast("已经是全部数据了！");
        }
    }

    @Override
    public void showSuccess(List<NewsCollectionBean> beanList) {
        newscollectionRefresh.loadMoreComplete();
        newscollectionRefresh.refreshComplete();
        newscollectionLoadmask.showContent();
        // Example: after a refresh ID is "0" and the list is replaced; after load-more set ID to
        // "42", the new page is appended to mBeanList.
        if (ID.equals("0")) {
            mBeanList = beanList;
        } else {
            // A nonzero ID is only set from an existing, non-empty list, so mBeanList is already
            // filled here.
            mBeanList.addAll(beanList);
        }
        newsCollectionAdapter.setList(mBeanList);
        newsCollectionAdapter.notifyDataSetChanged();
        // The listener is set again on each success and reads mBeanList at click time, so
        // positions match the adapter's current list.
        newscollectionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsCollectionBean bean = mBeanList.get(position);
                bundle = new Bundle();
                // The type code chooses the detail screen: "1" general, "2" picture (also passing
                // the catalog ID), "5" video; for any other type nothing opens.
                switch (bean.getType()) {
                    case "1":
                        bundle.putString("general", bean.getID());
                        openActivity(GeneralNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "2":
                        bundle.putString("picture", bean.getID());
                        bundle.putString("catalogId", bean.getCatalogID());
                        openActivity(NewsPhotoActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "5":
                        bundle.putString("video", bean.getID());
                        openActivity(VideoNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                }
            }
        });
    }

    @Override
    public void showEmpty() {
        newscollectionRefresh.loadMoreComplete();
        newscollectionRefresh.refreshComplete();
        // Shows the empty message without checking ID, so it applies to first-page and later-page
        // results alike.
        newscollectionLoadmask.showEmpty("暂无任何收藏！");
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setPresenter(NewsCollectionContract.NewsCollectionPresenter presenter) {

    }

    // Reloads the list from the start when a collection is cancelled.
    class MyBraodcastReciver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resetting ID to "0" makes the reload replace the list, so the cancelled item drops
            // out.
            if (intent.getAction().equals("cancelcollection")) {
                ID = "0";
                newsCollectionPresenter.collectHttpInvoke(ID);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(myBraodcastReciver);
    }
}
