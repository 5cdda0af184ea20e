/*
 * Shows the campaign list as a full screen with a back button, pull-to-refresh and a loading,
 * empty and error layout. onCreate binds the views and creates the CampaignPresenter, whose
 * start() calls init() to set up the adapter and handlers; it then asks the presenter for the
 * list. Results come back through showSuccess, showEmpty or showError. Pull-to-refresh repeats the
 * fetch, and tapping a row opens a vote or offline campaign screen depending on its type.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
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

public class CampaignActivity extends BaseActivity implements CampaignContract.CampaignView {
    private static final String TAG = "CampaignActivity";
    @BindView(R.id.campaign_lv)
    ListView campaignLv;
    @BindView(R.id.campaign_refresh)
    QRefreshLayout campaignRefresh;
    @BindView(R.id.campaign_loadLayout)
    LoadingLayout campaignLoadLayout;

    @BindView(R.id.campaign_titlebar)
    TitlebarView campaignTitlebar;
    private CampaignAdapter campaignAdapter;
    /**
     * Built directly in onCreate; setPresenter is not used to supply it.
     */
    private CampaignContract.CampaignPresenter campaignPresenter;
    private Bundle bundle;

    @Override
    public void setPresenter(CampaignContract.CampaignPresenter presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        // Binding must follow setContentView, because it looks the ids up in the activity's
        // content; these views are never unbound.
        ButterKnife.bind(this);
        // Assigned before start(), because init() installs a refresh handler that reads this
        // field.
        campaignPresenter = new CampaignPresenter(this);
        campaignLoadLayout.showLoading();
        campaignPresenter.start();
        // The first fetch; the loading layout stays visible until one of the three callbacks runs.
        campaignPresenter.CampaginHttpInvoke();
    }

    @Override
    public void showMessage(String msg) {


    }

    @Override
    public void showLog(String msg) {
        // Presenter errors reach only logcat through this method, under the CampaignActivity tag.
        Log.i(TAG, msg);
    }

    @Override
    public void showSuccess(List<CampaignBean> campaignBeanList) {
        // Unlike the fragment, there is no bound check here; the adapter's list reference is
        // replaced, not merged.
        campaignAdapter.setList(campaignBeanList);
        campaignAdapter.notifyDataSetChanged();
        campaignLoadLayout.showContent();
        campaignRefresh.refreshComplete();
    }

    @Override
    public void showError() {
        // The refresh header is stopped on every outcome, so a pull never stays in its refreshing
        // state.
        campaignRefresh.refreshComplete();
        campaignLoadLayout.showState();
    }

    @Override
    public void showEmpty() {
        campaignRefresh.refreshComplete();
        campaignLoadLayout.showEmpty();
    }

    @Override
    public void init() {
        // Only pull-down refresh is used, so onLoadMore below stays empty.
        campaignRefresh.setLoadMoreEnable(false);
        campaignRefresh.setHeaderView(new HeaderView(this));
        // The back button stays visible and is wired just below to finish the activity.
        campaignTitlebar.setTitle("活动").showMore(false);
        campaignAdapter = new CampaignAdapter(this);
        campaignLv.setAdapter(campaignAdapter);
        campaignTitlebar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampaignActivity.this.finish();
            }
        });
        campaignRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // A refresh reloads the whole list, which replaces the old one in showSuccess.
                campaignPresenter.CampaginHttpInvoke();
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {

            }
        });
        campaignLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes the adapter's list directly, because getItem only
                // echoes the position.
                CampaignBean bean = campaignAdapter.getList().get(i);
                int type = Integer.valueOf(bean.getType());
                bundle = new Bundle();
                bundle.putSerializable("campaign", bean);
                // The join count is passed as text, e.g. 8 becomes "8"; the poster URL goes under
                // the headimage key.
                bundle.putString("person", "" + bean.getJoinNumber());
                bundle.putString("headimage", bean.getPosterUrl());
                // Type 1 opens the vote screen and type 2 the offline screen, each with the same
                // bundle and the MOVE pending type; other types are ignored.
                switch (type) {
                    case 1:
                        //线上活动
                        openActivity(VoteCampaignActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case 2:
                        //线下活动
                        openActivity(OffLineCampaignActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
