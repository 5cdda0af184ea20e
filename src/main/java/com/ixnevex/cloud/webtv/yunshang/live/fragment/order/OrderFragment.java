/*
 * Shows a two-level catalog under one parent id. Results arrive in showUnions as a flat list of
 * UnionBean records, which are grouped into parents with child items for an ExpandableAdapter on
 * the RecyclerView. Loading is lazy: onActivityCreated creates the presenter, sets up the mask and
 * refresh header, clears requested and calls loadIfNeeded, and setUserVisibleHint repeats that
 * check whenever the page becomes visible. Retry and pull-to-refresh go straight to the presenter.
 * Tapping a child opens the news list route with that item's values, and group taps do nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.ExpandableAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.ExpandableGroup;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.ExpandableListener;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.Item;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends ViewPageFragment implements OrderContract.OrderView ,ExpandableListener{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private View rootView3;
    private OrderPresenter presenter;
    private String parentId;
    /**
     * Holds a private copy of the last result; showUnions clears and refills it before grouping.
     */
    private List<UnionBean> unions;
    private boolean requested;//有没有请求过数据
    private boolean viewCreated;//View有没有创建


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView3 = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, rootView3);
        viewCreated = true;
        return rootView3;
    }

    public static OrderFragment newInstance(String areaId) {
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setParentId(areaId);
        return orderFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //1、先把presenter请求到内存
        presenter = new OrderPresenter(this);
        //2、初始化视图
        initViews();
        //3、初始化两个事件监听
        initListeners();
        //4、状态同步,确定是否请求数据
        requested = false;
        // This runs after the presenter is built, because loadData calls it. requested was reset
        // just above, so a rebuilt view loads again.
        loadIfNeeded();
    }

    private void loadData() {
        requested = true;
        presenter.loadData(parentId);
    }

    public void loadIfNeeded() {
        // Example: if the pager shows this page first, it is already visible when
        // onActivityCreated runs, so the load starts there. An offscreen page waits for
        // setUserVisibleHint(true).
        if (getUserVisibleHint() && viewCreated && !requested) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)//页面是否对用户可见
            loadIfNeeded();//已经显示给用户，判断有没有请求过
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        unions = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadmore(false);
    }

    private void initListeners() {
        // Both reload paths call the presenter directly and leave requested unchanged.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadData(parentId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadData(parentId);
            }
        });

    }

    @Override
    public void showUnions(List<UnionBean> unions) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        this.unions.clear();
        this.unions.addAll(unions);
        // A new ExpandableAdapter is created for every result, so a refresh rebuilds all groups
        // from scratch instead of merging them with the old ones.
        ExpandableAdapter adapter = new ExpandableAdapter(getContext(), mRecyclerView, this, 2);

        // Groups the stored copy, so parents keep the order of the received list.
        Map<UnionBean, List<UnionBean>> unionBeanListMap = groupByParent(this.unions);

        // A null map means grouping threw an exception. In that case the empty state shows
        // '解析异常，加载失败！', while build below still runs with no groups added.
        if (unionBeanListMap == null) {
            showEmpty("解析异常，加载失败！");
        } else {
            for (Map.Entry<UnionBean, List<UnionBean>> unionBeanListEntry : unionBeanListMap.entrySet()) {
                ArrayList<Item> items = new ArrayList<>();

                for (UnionBean bean : unionBeanListEntry.getValue()) {
                    // Each child keeps only its id and name in the Item.
                    items.add(new Item(bean.getId(), bean.getName()));
                }

                adapter.addGroup(
                        unionBeanListEntry.getKey(),
                        items);
            }
        }
        adapter.build();
    }

    /**
     * Builds a parent-to-children map in two passes over the same list. A record is a parent when
     * its parentid equals this fragment's parentId, and its children are all records whose
     * parentid equals that parent's id. Example with parentId '5': A(id 1, parent 5), B(id 2,
     * parent 1), C(id 3, parent 1) and D(id 4, parent 9) give {A: [B, C]}, and D is dropped, as is
     * any deeper level. A parent without children maps to an empty list. Any exception, such as a
     * record with a null parentid, turns the whole result into null.
     */
    private Map<UnionBean, List<UnionBean>> groupByParent(List<UnionBean> unions) {
        Map<UnionBean, List<UnionBean>> result = new LinkedHashMap<>();

        List<UnionBean> beanList;
        try {
            for (int i = 0; i < unions.size(); i++) {
                if (unions.get(i).getParentid().equals(parentId)) {


                    beanList = new ArrayList<>();
                    // Every parent rescans the full list, so the cost grows with the square of the
                    // list size.
                    for (int j = 0; j < unions.size(); j++) {

                        if (unions.get(j).getParentid().equals(unions.get(i).getId())) {
                            beanList.add(unions.get(j));
                        }

                    }
                    result.put(unions.get(i), beanList);

                }
            }
            return result;
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public void showEmpty(String s) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(s);
    }

    @Override
    public void showError(String s) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(s);
    }

    @Override
    public void showLoadFailed(String s) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(s);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // '点播列表' is used by both onResume and onPause so that the start and end events match.
        StatService.onPageStart(getContext(), "点播列表");
        MobclickAgent.onPageStart("点播列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "点播列表");
        MobclickAgent.onPageEnd("点播列表");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onGroupClick(ExpandableGroup expandableGroup) {

    }

    @Override
    public void onChildClick(Item item) {
        // Opens the 'newslist' route, passing the item's catalog id as 'id' and its name as
        // 'title'.
        Router.build("newslist").with("id", item.getCatalogId()).with("title", item.getName()).go(this);
    }
}
