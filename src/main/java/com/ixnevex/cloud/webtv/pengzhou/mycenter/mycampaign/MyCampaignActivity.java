/*
 * Lists the campaigns the current user has joined and acts as the view half of
 * MyCampaignPresenter. onCreate binds the views, creates the presenter and adapter, and calls
 * start, which calls back into init. init shows the loading state, sets up the title bar and
 * refresh header, sends the first request, and wires pull-to-refresh, empty-state taps and item
 * taps. The presenter reports back through showSuccess, showEmpty or showError, and each of these
 * ends the refresh animation and switches the LoadingLayout state.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycampaign;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.CampaignAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

/**
 * 我的活动
 */
public class MyCampaignActivity extends BaseActivity implements MyCampaignContract.MyCampaignView{
    @BindView(R.id.campaign_titlebar)
    TitlebarView campaignTitlebar;
    @BindView(R.id.campaign_lv)
    ListView campaignLv;
    @BindView(R.id.campaign_refresh)
    QRefreshLayout campaignRefresh;
    @BindView(R.id.campaign_loadLayout)
    LoadingLayout campaignLoadLayout;

    private CampaignAdapter campaignAdapter;
    /**
     * Rebuilt on every item tap, so only the extras of the last tapped campaign are kept.
     */
    private Bundle bundle;
    private MyCampaignPresenter myCampaignPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        ButterKnife.bind(this);
        // The presenter holds this view; start runs last so that init finds the views, the
        // presenter and the adapter already in place.
        myCampaignPresenter = new MyCampaignPresenter(this);
        campaignAdapter = new CampaignAdapter(this);
        campaignLv.setAdapter(campaignAdapter);
        myCampaignPresenter.start();
    }

    /**
     * Left empty because onCreate constructs the presenter directly.
     */
    @Override
    public void setPresenter(MyCampaignContract.MyCampaignPresenter presenter) {

    }

    @Override
    public void init() {
        // The loading state stays visible until the first showSuccess, showEmpty or showError call
        // replaces it.
        campaignLoadLayout.showLoading();
        campaignTitlebar.showMore(false).setTitle("我的活动")
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        campaignRefresh.setHeaderView(new HeaderView(this));
        // Only pull-to-refresh is used, which is why onLoadMore below does nothing.
        campaignRefresh.setLoadMoreEnable(false);
        // Sends the first request during init, before any refresh gesture.
        myCampaignPresenter.myActivityHttpInvoke();
        campaignRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refreshLayout) {
                myCampaignPresenter.myActivityHttpInvoke();
            }

            @Override
            public void onLoadMore(QRefreshLayout refreshLayout) {

            }
        });

        campaignLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped position indexes straight into the adapter's current list.
                CampaignBean campaignBean = campaignAdapter.getList().get(position);
                // The type is stored as a string; a non-numeric value makes Integer.valueOf throw
                // before any navigation.
                int type = Integer.valueOf(campaignBean.getType());
                bundle = new Bundle();
                bundle.putSerializable("campaign", campaignBean);
                // Concatenating with "" turns the join count into the string form the extra
                // expects.
                bundle.putString("person", "" + campaignBean.getJoinNumber());
                bundle.putString("headimage", campaignBean.getPosterUrl());

                // Type 1 opens the vote screen and type 2 the offline screen; any other value
                // leaves the tap with no effect.
                switch (type) {
                    case 1:
                        openActivity(VoteCampaignActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case 2:
                        openActivity(OffLineCampaignActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                }

            }
        });

        // Tapping the empty state shows loading again and repeats the same request as a refresh.
        campaignLoadLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                campaignLoadLayout.showLoading();
                myCampaignPresenter.myActivityHttpInvoke();
            }
        });
    }

    @Override
    public void showSuccess(List<CampaignBean> beanList) {
        // Ends the pull-to-refresh animation whether this result came from a pull or from another
        // request.
        campaignRefresh.refreshComplete();
        campaignLoadLayout.showContent();
        // Replaces the whole list rather than appending, so each refresh shows only the latest
        // response.
        campaignAdapter.setList(beanList);
        campaignAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        campaignRefresh.refreshComplete();
        campaignLoadLayout.showState("出错啦，点击重新加载！");

        // A tap on the error state retries with the same request after showing loading again.
        campaignLoadLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                campaignLoadLayout.showLoading();
                myCampaignPresenter.myActivityHttpInvoke();
            }
        });
    }

    @Override
    public void showEmpty() {
        campaignRefresh.refreshComplete();
        campaignLoadLayout.showEmpty("尚未参加任何活动,点击刷新看看！");
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
