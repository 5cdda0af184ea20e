/*
 * Shows a two-column grid of town entries for one section and opens a detail page for a tapped
 * entry. onCreateView inflates and wires the view once and creates the presenter; loading then
 * goes through tryLoad, which needs a true visible hint and created views and runs at most once.
 * The presenter answers through the TownView callbacks, which refill the shared unionBeans list or
 * set the load mask's status. Retry taps and pull-to-refresh call the presenter directly,
 * bypassing the once-only guard.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.contract.TownView;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Town3ListFragment extends BaseFragment implements TownView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;

    /**
     * Created in initViews over unionBeans; initListeners adds a listener to it, so initViews must
     * run first.
     */
    private CommonAdapter adapter;
    /**
     * The adapter holds this same list instance, so new data must be written into it in place, not
     * by assigning a new list.
     */
    private List<UnionBean> unionBeans;

    private RequestOptions imageOptions;

    private TownPresenter presenter;

    public void setTownName(String townName) {
        this.townName = townName;
    }

    private String townName;
    /**
     * Starts empty; newInstance overwrites it with whatever the caller passed, which is null when
     * the intent had no "sectionId" extra.
     */
    private String sectionId = "";

    private View rootView;

    /**
     * Set before the first tryLoad, so a visible hint that arrives earlier cannot start a load
     * while the views and presenter are absent.
     */
    private boolean viewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_union_town3, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            // The presenter must exist before tryLoad, because requestData calls it.
            presenter = new TownPresenter(this);

            initViews();
            initListeners();
            tryLoad();
        }
        return rootView;
    }

    public static Town3ListFragment newInstance(String townName, String sectionId) {

        Town3ListFragment fragment = new Town3ListFragment();
        fragment.setTownName(townName);
        fragment.setSectionId(sectionId);
        return fragment;
    }

    private void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    // Requests the data only once, when the fragment is visible and its views exist.
    public void tryLoad() {
        // Example: a true hint set before the view exists finds viewCreated false and does
        // nothing, then onCreateView's own call loads; every later true hint finds dataRequested
        // set and skips.
        if (getUserVisibleHint() && viewCreated && !dataRequested) {
            requestData();
        }
    }

    private boolean dataRequested;

    private void requestData() {
        // Only this path sets the flag; the retry and refresh callbacks call loadTowns without
        // touching it.
        dataRequested = true;
        presenter.loadTowns(sectionId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers loading; turning the hint off leaves the data and flag as
        // they are.
        if (isVisibleToUser) {
            tryLoad();
        }
    }

    private void initViews() {
        // The mask statuses in this class pair up as Loading here, Success in showList, Empty in
        // showEmpty, Error in showError and No_Network in showNetworkError.
        loadMask.setStatus(LoadingLayout.Loading);
        unionBeans = new ArrayList<>();
        // Town3ListActivity passes an empty name, so this bar is hidden there.
        if (StringUtils.isEmpty(townName)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(townName) ? "乡镇" : townName);
        }

        // Built once and shared by every bound cell, with cover_normal_default passed to two
        // settings and a RoundedCornersTransform of 4.
        imageOptions = new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).priority(Priority.HIGH).transform(new RoundedCornersTransform(4));
        refresh.setEnableLoadmore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setDisableContentWhenRefresh(true);
        // Two columns: five towns fill three rows, the last holding one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter = new CommonAdapter<UnionBean>(getContext(), R.layout.item_union_town3, unionBeans) {
            @Override
            protected void convert(ViewHolder holder, UnionBean unionBean, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);
                title.setText(unionBean.getName());
                Glide.with(Town3ListFragment.this).load(unionBean.getLogo()).apply(imageOptions).into(cover);
            }
        });
    }

    private void initListeners() {
        // The retry callback requests the same section again without resetting dataRequested.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                presenter.loadTowns(sectionId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadTowns(sectionId);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AnalyticsManager.EventTracker.getInstance().track("flowScene", "home", "townDetail");
                // position indexes unionBeans directly, which holds because the adapter was built
                // on that list; the detail route gets the item's id, name and logo.
                Router.build("detail_town").with("id", unionBeans.get(position).getId()).with("title", unionBeans.get(position).getName()).with("cover", unionBeans.get(position).getLogo()).go(Town3ListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showList(List<UnionBean> unionBeanList) {
        // Each callback calls refresh.finishRefresh() first and then sets exactly one mask status, so every
        // outcome leaves the view in a single state.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Clearing before adding replaces the whole list, so a refresh result never stacks onto
        // the old items.
        unionBeans.clear();
        unionBeans.addAll(unionBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty(String message) {
        refresh.finishRefresh();
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showNetworkError(String message) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment uses its own page label, distinct from the activity's, and it must match
        // the one in onPause.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "底部乡镇");
        MobclickAgent.onPageStart("底部乡镇");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "底部乡镇");
        MobclickAgent.onPageEnd("底部乡镇");
        MobclickAgent.onPause(getContext());

    }
}
