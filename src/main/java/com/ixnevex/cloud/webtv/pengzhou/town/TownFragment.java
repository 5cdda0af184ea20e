/*
 * Shows one of three content sections chosen by the "style" argument: 1 is a list using
 * TownAdapter that opens TownDetailActivity, 2 is a grid using TownmAdapter that opens the same
 * activity, and any other value is a list using TownSpecialAdapter that opens
 * SpecialDetailActivity. onCreateView reads the arguments and binds the views, onActivityCreated
 * creates the presenter and calls start, and init wires the views to the chosen section and asks
 * for its data. Results come back through setDatas, setError or setEmpty; mList holds the last
 * list delivered and is what every item-click handler indexes into.
 */
package com.ixnevex.cloud.webtv.pengzhou.town;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;
import com.ixnevex.cloud.webtv.pengzhou.town.detail.TownDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail.SpecialDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

public class TownFragment extends BaseFragment implements TownContract.TownView {

    private View view;
    private String title;
    /**
     * Defaults to the town-list style when no arguments are given.
     */
    private int mStyle = 1;
    @BindView(R.id.town_title)
    TitlebarView townTitle;
    @BindView(R.id.town_lv)
    ListView townLv;
    @BindView(R.id.town_layout)
    LoadingLayout townLayout;
    @BindView(R.id.town_gv)
    GridView townGv;
    @BindView(R.id.town_refresh)
    PullRefreshLayout townRefresh;
    private TownAdapter mAdapter;
    private TownmAdapter mmAdapter;
    private Intent intent;
    private List<TownBean> mList;
    private Bundle bundle;
    private TownSpecialAdapter tsAdapter;
    /**
     * Section id chosen from MyConfig in init and reused by every refresh, retry and the first
     * load.
     */
    private String setionId;
    private TownPresenter mPresenter;

    /**
     * Settings go in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static TownFragment newInstance(String title, int styleId) {
        TownFragment fragment = new TownFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("style", styleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            mStyle = getArguments().getInt("style");
        }
        view = inflater.inflate(R.layout.activity_town, null);
        // Fills the @BindView fields through TownFragment_ViewBinding; a missing view id fails
        // here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created only after the views are bound, since its callbacks update
        // them.
        mPresenter = new TownPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        townLayout.showLoading();
        // Style 2 maps to the affairs section and any value other than 1 or 2 to the special
        // section; the same mapping picks the default title and the adapter below.
        if (mStyle == 1) {
            setionId = MyConfig.countrysideId;
        } else if (mStyle == 2) {
            setionId = MyConfig.affairsId;
        } else {
            setionId = MyConfig.specialId;
        }
        if (StringUtils.isEmpty(title)) {
            if (mStyle == 1) {
                title = "乡镇";
            } else if (mStyle == 2) {
                title = "政务";
            } else {
                title = "专题";
            }
        }
        townTitle.setTitle(title).showMore(false).showBack(false);
        // A pull refresh reloads the same section; each of the three result callbacks turns the
        // spinner off again.
        townRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getDatas(setionId);
            }
        });
        // Retry from the error state and from the empty state both show the loading view and
        // request the data again.
        townLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                townLayout.showLoading();
                mPresenter.getDatas(setionId);
            }
        });
        townLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                townLayout.showLoading();
                mPresenter.getDatas(setionId);
            }
        });
        if (mStyle == 1) {
            townGv.setVisibility(View.GONE);
            townLv.setVisibility(View.VISIBLE);
            mAdapter = new TownAdapter(getActivity());
            townLv.setAdapter(mAdapter);
            townLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions match mList because the adapter was given that same list in
                    // setDatas.
                    TownBean bean = mList.get(position);
                    intent = new Intent(getActivity(), TownDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("town", bean);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
        } else if (mStyle == 2) {
            townGv.setVisibility(View.VISIBLE);
            townLv.setVisibility(View.GONE);
            mmAdapter = new TownmAdapter(getActivity());
            townGv.setAdapter(mmAdapter);
            townGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TownBean bean = mList.get(position);
                    intent = new Intent(getActivity(), TownDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("town", bean);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
            // In the grid, pull-to-refresh is enabled only when the grid is scrolled to its very
            // top, so a downward drag elsewhere scrolls the grid instead.
            townGv.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (townGv.getCount() == 0) {
                        townRefresh.setEnabled(true);
                    } else {
                        townRefresh.setEnabled(false);
                    }
                    // 检查GridView第一个item是否是第一行第一列的view
                    View firstView = townGv.getChildAt(0);
                    if (firstView != null) {
                        // At the top means the first adapter item is visible and its view sits
                        // exactly at the top padding, not partly scrolled off.
                        if (townGv.getFirstVisiblePosition() == 0
                                && firstView.getTop() == townGv.getListPaddingTop()) {
                            // 已经滚动到顶部了
                            townRefresh.setEnabled(true);
                        } else {
                            // 还没有滚动到顶部
                            townRefresh.setEnabled(false);
                        }
                    } else {
                        // 走到这里，一般情况下就是啥都没有
                        townRefresh.setEnabled(true);
                    }
                }
            });
        } else {
            townGv.setVisibility(View.GONE);
            townLv.setVisibility(View.VISIBLE);
            tsAdapter = new TownSpecialAdapter(getActivity());
            townLv.setAdapter(tsAdapter);
            townLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TownBean bean = mList.get(position);
                    intent = new Intent(getActivity(), SpecialDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("town", bean);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
        }
        // First load for the chosen section.
        mPresenter.getDatas(setionId);
    }

    @Override
    public void setDatas(List<TownBean> beanList) {
        mList = beanList;
        townRefresh.setRefreshing(false);
        if (mStyle == 1) {
            mAdapter.setmList(mList);
            mAdapter.notifyDataSetChanged();
        } else if (mStyle == 2) {
            mmAdapter.setmList(mList);
            mmAdapter.notifyDataSetChanged();
        } else {
            tsAdapter.setmList(mList);
            tsAdapter.notifyDataSetChanged();
        }
        townLayout.showContent();
    }

    @Override
    public void setError(String msg) {
        townRefresh.setRefreshing(false);
        townLayout.showState(msg);
    }

    @Override
    public void setEmpty(String msg) {
        townRefresh.setRefreshing(false);
        townLayout.showEmpty(msg);
    }

    @Override
    public void setPresenter(TownContract.TownPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
