/*
 * Shows the same activity list as ActivityListActivity, but as a fragment, typically a page in a
 * pager. It defers the first fetch until the fragment is both visible and has its views.
 * onCreateView binds the views and sets mIsPrepared. onActivityCreated builds the presenter, sets
 * up the list and tries lazyLoad. setUserVisibleHint retries lazyLoad whenever the page becomes
 * visible. After the first load for a view, mIsInited blocks any further automatic fetch, so reload and
 * pull-to-refresh are the only ways to fetch again.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.ItemActivityStateBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends BaseFragment implements ActivityListContract.ActivityListView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    ListView listview;

    private List<ActivityListBean> mList;
    private CommonAdapter commonAdapter;
    private RequestOptions options;
    private String title;

    /**
     * The title is read only once, in initView, so it must be set before onActivityCreated runs.
     * newInstance does this.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * mIsPrepared becomes true once the views are bound, and mIsInited once the first fetch has
     * been started. Together they make lazyLoad fetch at most once per view.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    private View view;
    private ActivityListPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds against this root view, so the annotated fields can be used only after
        // this method returns.
        view = inflater.inflate(R.layout.fragment_activity_list, null);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        mIsInited = false;
        return view;
    }

    public static ActivityListFragment newInstance(String title) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here rather than in onCreateView, so it exists before
        // setListener and lazyLoad need it.
        mPresenter = new ActivityListPresenter(this);
        initView();
        setListener();
        // This covers a fragment that was already visible before its views existed. In that case
        // the earlier setUserVisibleHint(true) found mIsPrepared false and skipped the load.
        lazyLoad();
    }

    /**
     * All three conditions must hold. For example, a pager calls setUserVisibleHint(true) before
     * the views exist, so nothing happens. onActivityCreated then calls lazyLoad and the load
     * runs. Swiping away and back later finds mIsInited true, so no second fetch happens.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    //页面数据的初始化加载
    private void loadData() {
        // The flag is set before the request starts, so becoming visible again does not refetch
        // even if this request fails. Retrying is left to reload or refresh.
        mIsInited = true;
        Log.e("loadData", "loadData");
        mPresenter.getDataList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can trigger the first load. Becoming hidden never cancels
        // anything.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }


    private void initView() {
        loadingMask.setStatus(LoadingLayout.Loading);
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        // The default heading is used when no title was given or it is empty.
        mTitle.setText(StringUtils.isEmpty(title) ? "活动" : title);
        mList = new ArrayList<>();
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadmore(false);
        // The assignment keeps a reference to the adapter for notifyDataSetChanged in setData.
        listview.setAdapter(commonAdapter = new CommonAdapter<ActivityListBean>(getContext(), R.layout.item_activity_list, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, ActivityListBean item, int position) {
                TextView mTitle = viewHolder.getView(R.id.title);
                mTitle.setText(item.getName() == null ? "" : item.getName());
                DIYImageView cover = viewHolder.getView(R.id.cover);

                // Each row's image load is tied to the fragment's context and uses the shared
                // options, so a missing or failed poster shows the default cover.
                Glide.with(getContext())
                        .load(item.getPosterUrl())
                        .apply(options)
                        .into(cover);

                ItemActivityStateBar stateBar = viewHolder.getView(R.id.statebar);
                // Status "2" marks an ended activity: it gets isOffLine(..., false) and a black
                // title. Any other status gets true and a gray title.
                if (item.getStatus().equals("2")) {
                    //结束
                    stateBar.isOffLine(item.getJoinNumber()+"",item.getEndTime() == null ? "" : item.getEndTime(), false);
                    mTitle.setTextColor(getContext().getResources().getColor(R.color.global_black_lv1));
                } else {
                    //未结束
                    stateBar.isOffLine(item.getJoinNumber()+"",item.getEndTime() == null ? "" : item.getEndTime(), true);
                    mTitle.setTextColor(getContext().getResources().getColor(R.color.global_gray_lv2));
                }
            }
        });
    }

    private void setListener() {
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getDataList();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight onto mList, because the list has no header views.
                ActivityListBean bean = mList.get(position);
                // Type "1" routes to the vote screen with the isopen flag, and type "2" routes to
                // the offline screen. Any other type is ignored.
                switch (bean.getType()) {
                    case "1":
                        Router.build("activity_vote")
                                .with("title", bean.getName())
                                .with("type", bean.getType())
                                .with("cover", bean.getPosterUrl())
                                .with("id", bean.getID() + "")
                                .with("isopen", bean.getOpenSignUp())
                                .with("person", bean.getJoinNumber()+"")
                                .go(ActivityListFragment.this);
                        break;
                    case "2":
                        Router.build("activity_offline")
                                .with("title", bean.getName())
                                .with("type", bean.getType())
                                .with("cover", bean.getPosterUrl())
                                .with("id", bean.getID() + "")
                                .with("person", bean.getJoinNumber()+"")
                                .go(ActivityListFragment.this);
                        break;
                }
            }
        });
        // Refresh calls the presenter directly and bypasses lazyLoad, so it fetches even after
        // mIsInited is set.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getDataList();
            }
        });
    }


    @Override
    public void setData(List<ActivityListBean> list) {
        // Success hides any earlier empty or error mask once data arrives.
        loadingMask.setStatus(LoadingLayout.Success);
        this.refresh.finishRefresh();
        // The contents are replaced in place, so the adapter keeps the same list and a refresh
        // does not duplicate rows.
        mList.clear();
        mList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String msg) {
        this.refresh.finishRefresh();
        // The empty text must be set before switching status, so the mask shows the presenter's
        // message.
        loadingMask.setEmptyText(msg);
        loadingMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String msg) {
        this.refresh.finishRefresh();
        // The failure is shown in the no-network state, whose reload button calls getDataList
        // again.
        loadingMask.setNoNetworkText(msg);
        loadingMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPause, so both analytics services can pair
        // the visit's start and end.
        StatService.onResume(this);
        StatService.onPageStart(getContext(),"活动列表");
        MobclickAgent.onPageStart("活动列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(),"活动列表");
        MobclickAgent.onPageEnd("活动列表");
        MobclickAgent.onPause(getContext());
    }
}
