/*
 * Shows a paged list of activities in a pull-to-refresh RecyclerView and takes each page result
 * through the view callbacks. The presenter is created in onCreateView, and the first request is
 * sent once, only when the fragment is visible and its view is built. lastId is the shared paging
 * cursor: 0 means a first page, whether from the initial load, pull-to-refresh or reload, while
 * load-more sets it to the last item's activity id. onSuccess and onError branch on that cursor to
 * choose between full-screen states and toasts, and to replace or append to mActivityData, the
 * list the adapter binds.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.ActivityConstant;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.wujingchao.android.view.SimpleTagImageView;

public class ActivityTempFragment extends BaseFragment implements ActivityTempContract.ActivityTempView {

    private View mRootView;
    /**
     * Set once the view is bound and the presenter exists, so a visible hint that arrives before
     * onCreateView cannot reach a null presenter through lazyLoad.
     */
    private boolean mIsPrepared;
    /**
     * Set by loadData so the automatic first request goes out at most once per fragment instance;
     * refresh, reload and load-more do not check it.
     */
    private boolean mIsInited;
    private ActivityTempContract.ActivityTempPresenter mPresenter;
    @BindView(R.id.load_mask)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CommonAdapter<ActivityListTempBean> mAdapter;
    @BindView(R.id.act_refresh)
    SmartRefreshLayout mActResresh;

    private List<ActivityListTempBean> mActivityData = new ArrayList<>();
    /**
     * Paging cursor passed to the model; 0 asks for the first page, and the success and error
     * handlers read it to tell a first page from a load-more.
     */
    private int lastId = 0;

    public static ActivityTempFragment newInstance() {
        ActivityTempFragment fragment = new ActivityTempFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_activity_temp, container, false);
        ButterKnife.bind(this, mRootView);
        mIsPrepared = true;

        mPresenter = new ActivityTempPresenter(this);

        initView();
        lazyLoad();
        return mRootView;
    }

    private void initView() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mTitle.setText("活动列表");

        mActResresh.setEnableLoadmore(true);
        mActResresh.setDisableContentWhenRefresh(true);
        mActResresh.setRefreshHeader(new MaterialHeader(mContent));
        mActResresh.setRefreshFooter(new ClassicsFooter(mContent));

        mActResresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes onSuccess clear the list before adding the new page.
                lastId = 0;
                mPresenter.getData(lastId);
            }
        });

        mActResresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The cursor becomes the activity id of the last shown item, for example 57 if the
                // tail entry's activity id is 57; this reads the last element, so it depends on at
                // least one item having been loaded.
                lastId = mActivityData.get(mActivityData.size() - 1).getActivity().getId();
                mPresenter.getData(lastId);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        // The adapter is given mActivityData itself, and that list is only changed in place with
        // clear and addAll, each time followed by notifyDataSetChanged.
        mRecyclerView.setAdapter(mAdapter = new CommonAdapter<ActivityListTempBean>(mContent, R.layout.item_act_list, mActivityData) {
            @Override
            protected void convert(ViewHolder holder, ActivityListTempBean activityListTempBean, int position) {
                TextView title = holder.getView(R.id.act_title);
                TextView endTime = holder.getView(R.id.end_time);
                SimpleTagImageView bg = holder.getView(R.id.bg_image);

                Glide.with(mContent).load(activityListTempBean.getActivity().getPosterUrl()).into(bg);
                title.setText(activityListTempBean.getActivity().getActName());
                holder.setText(R.id.act_number, activityListTempBean.getActivity().getPageViews() + "");
                endTime.setText("结束时间 :" + activityListTempBean.getActivity().getEndTime());
                switchActiStatus(activityListTempBean, bg);

            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mActivityData, the same list the adapter binds; the detail
                // screen receives the activity id under the key actId.
                ActivityListTempBean act = mActivityData.get(position);
                int actId = act.getActivity().getId();

                Bundle bundle = new Bundle();
                bundle.putInt("actId", actId);
                RouterManager.bundleRouter("activity_detail", bundle, mContent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Same first-page reset as pull-to-refresh, but the loading mask is shown again
                // because the error or empty state had replaced the content.
                lastId = 0;
                mPresenter.getData(lastId);
                mLoadingLayout.setStatus(LoadingLayout.Loading);
            }
        });

    }

    /**
     * Sets the poster tag colour and text from three status ints. An ended activity, and any
     * status other than processing or ended, gets a fixed tag. A processing activity checks
     * sign-up first, then voting, then falls back to a general in-progress tag, so an open sign-up
     * hides an open vote.
     */
    private void switchActiStatus(ActivityListTempBean activityListTempBean, SimpleTagImageView bg) {
        int actStatus = activityListTempBean.getActStatus();
        int applyStatus = activityListTempBean.getApplyStatus();
        int voteStatus = activityListTempBean.getVoteStatus();

        if (actStatus == ActivityConstant.STATUS_PROCESSING.intValue()) {
            bg.setTagBackgroundColor(Color.parseColor("#af27CDC0"));
            //活动处于进行中
            if (applyStatus == ActivityConstant.SING_UP_ON.intValue()) {
                //报名开启
                bg.setTagText("报名中");

            } else {
                if (voteStatus == ActivityConstant.VOTE_ON.intValue()) {
                    //投票开启
                    bg.setTagText("投票中");

                } else {
                    bg.setTagText("进行中");

                }
            }
        } else if (actStatus == ActivityConstant.STATUS_END.intValue()) {
            bg.setTagBackgroundColor(Color.parseColor("#FF6666"));
            bg.setTagText("已结束");

        } else {
            bg.setTagBackgroundColor(Color.parseColor("#999999"));
            bg.setTagText("未开始");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void lazyLoad() {
        // All three must hold: the visible hint, a built view with a presenter, and no earlier
        // automatic load.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        mPresenter.getData(lastId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }


    @Override
    public void onError(String error) {
        // A failed first page swaps the screen to the error state, whose reload listener restarts
        // at 0; a failed load-more keeps the current list and only shows a toast.
        if (lastId == 0) {
            mActResresh.finishRefresh();
            errorLoad("获取数据失败", mLoadingLayout);
        } else {
            mActResresh.finishLoadmore();
            showToast("获取数据失败", 1);
        }
    }

    @Override
    public void onSuccess(List<ActivityListTempBean> data) {
        // On empty data the refresh header and load-more footer are finished before returning.
        if (data == null || data.size() == 0) {
            mActResresh.finishRefresh();
            mActResresh.finishLoadmore();
            // An empty first page shows the empty state, while an empty later page means there is
            // nothing more to append.
            if (lastId == 0) {
                emptyLoad(mLoadingLayout);
            } else {
                showToast("没有更多啦！", 2);
            }
            return;
        }
        mLoadingLayout.setStatus(LoadingLayout.Success);
        mActResresh.finishRefresh();
        mActResresh.finishLoadmore();

        if (lastId == 0) {
            // A first page under 10 items is taken as the whole list, so load-more is turned off;
            // a full first page turns it back on.
            if (data.size() < 10) {
                mActResresh.setEnableLoadmore(false);
            } else {
                mActResresh.setEnableLoadmore(true);
            }
            // Clearing only for a first page makes refresh replace the list while load-more
            // appends to it.
            mActivityData.clear();
        }

        mActivityData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
