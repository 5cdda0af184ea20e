/*
 * Shows the campaign list inside a fragment, with pull-to-refresh and a loading, empty and error
 * layout. Once the host activity is created, the fragment builds its own CampaignPresenter. The
 * presenter's start() calls back into init() to wire the list, adapter and handlers, and the
 * presenter then fetches the list and reports through showSuccess, showEmpty or showError.
 * Pull-to-refresh repeats the same fetch. Tapping a row packs the campaign into a Bundle and opens
 * a vote or offline campaign screen according to its type.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignBean;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class CamPaignFragment extends BaseFragment implements CampaignContract.CampaignView {
    private static final String TAG = "CampaignFragment";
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
     * Created in onActivityCreated rather than through setPresenter; the refresh handler reads
     * this field, so it must be set before init runs.
     */
    private CampaignPresenter campaignPresenter;
    /**
     * Both intent and bundle are rebuilt on every row tap and only hold the most recent one.
     */
    private Intent intent;
    private Bundle bundle;

    View view;
    /**
     * Set in onCreateView and nulled in onDestroyView, so it doubles as the is-bound flag read by
     * showSuccess, showError and showEmpty.
     */
    private Unbinder unbinder;

    public static CamPaignFragment newInstance() {
        CamPaignFragment fragment = new CamPaignFragment();
        return fragment;
    }


    /**
     * No-op; the presenter is created directly in onActivityCreated instead of being passed in.
     */
    @Override
    public void setPresenter(CampaignContract.CampaignPresenter presenter) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // against the container; binding then fills the @BindView fields from this view.
        view = inflater.inflate(R.layout.activity_campaign, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four view fields; clearing unbinder afterwards keeps a second
        // onDestroyView from calling unbind again, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        view = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Order matters: the presenter must exist before start(), because start() calls init(),
        // which installs a refresh handler that uses it; the loading state stays until the first
        // callback replaces it.
        campaignPresenter = new CampaignPresenter(this);
        campaignLoadLayout.showLoading();
        campaignPresenter.start();
        // Starts the first fetch; its outcome arrives later through showSuccess, showEmpty or
        // showError.
        campaignPresenter.CampaginHttpInvoke();
    }

    @Override
    public void init() {
        // Only pull-down refresh is used; load-more is off, so onLoadMore below stays empty.
        campaignRefresh.setLoadMoreEnable(false);
        campaignRefresh.setHeaderView(new HeaderView(getActivity()));
        // The more and back buttons are both hidden here, unlike CampaignActivity, which keeps its
        // back button.
        campaignTitlebar.setTitle("活动").showMore(false).showBack(false);
        campaignAdapter = new CampaignAdapter(getActivity());
        campaignLv.setAdapter(campaignAdapter);
        campaignRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // A refresh reloads the whole list; the new list replaces the old one in
                // showSuccess.
                campaignPresenter.CampaginHttpInvoke();
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {

            }
        });
        campaignLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes the adapter's list directly, because getItem returns
                // only the position and not the bean.
                CampaignBean bean = campaignAdapter.getList().get(i);
                int type = Integer.valueOf(bean.getType());
                bundle = new Bundle();
                bundle.putSerializable("campaign", bean);
                // The join count goes in as text, e.g. 25 becomes "25"; the poster URL goes under
                // the headimage key.
                bundle.putString("person", "" + bean.getJoinNumber());
                bundle.putString("headimage", bean.getPosterUrl());
                // Type 1 opens the vote screen and type 2 the offline screen, each with the same
                // bundle; any other type does nothing.
                switch (type) {
                    case 1:
                        //线上活动
                        intent = new Intent(getActivity(), VoteCampaignActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        //线下活动
                        intent = new Intent(getActivity(), OffLineCampaignActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * No-op; messages passed here are not shown.
     */
    @Override
    public void showMessage(String msg) {


    }

    @Override
    public void showLog(String msg) {
        // Presenter errors reach only logcat through this method, under the CampaignFragment tag.
        Log.i(TAG, msg);
    }

    @Override
    public void showSuccess(List<CampaignBean> campaignBeanList) {
        // The views are unbound once the view is destroyed; a late answer is dropped.
        if (unbinder == null) return;
        // Replaces the adapter's list reference rather than merging, then redraws; refreshComplete
        // also ends a pull-to-refresh if one was running.
        campaignAdapter.setList(campaignBeanList);
        campaignAdapter.notifyDataSetChanged();
        campaignLoadLayout.showContent();
        campaignRefresh.refreshComplete();
    }

    @Override
    public void showError() {
        if (unbinder == null) return;
        // The refresh header is stopped on each of the three outcomes, so a pull never stays in
        // its refreshing state.
        campaignRefresh.refreshComplete();
        campaignLoadLayout.showState();
    }

    @Override
    public void showEmpty() {
        if (unbinder == null) return;
        campaignRefresh.refreshComplete();
        campaignLoadLayout.showEmpty();
    }
}
