/*
 * Shows score-shop items in a two-column grid with pull-to-refresh and paging, and loads them
 * lazily. Nothing is fetched until the view exists and the user-visible hint is true, and loadData
 * runs at most once per instance. PracticeScoreShopPresenter fetches pages and answers through
 * showShopList or showLoadError. pageNum is the next page to request: refresh and retry reset it
 * to 1, and each successful page advances it. Tapping an item routes to the detail screen with the
 * user name, the item id and volId.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class PracticeScoreShopFragment extends BaseFragment
        implements PracticeScoreShopContract.PracticeScoreShopView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * These two flags gate loadIfVisible, so loadData runs only after the views are bound and only
     * once.
     */
    private boolean isViewCreated;
    private boolean isDataLoaded;
    private View rootView;
    private PracticeScoreShopPresenter presenter;
    /**
     * Backing list for the adapter: a first-page result replaces it and a load-more result appends
     * to it.
     */
    private List<PracticeShopListBean> shopList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Page number sent to the presenter as a string; it starts at 1.
     */
    private int pageNum = 1;

    private String userName;
    private String volId;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            volId = getArguments().getString("volId");
        }
        // The root view is cached, so later onCreateView calls return the same bound view without
        // binding again, creating a new presenter or reloading.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_practice_score_shop, null);
            ButterKnife.bind(this, rootView);
            presenter = new PracticeScoreShopPresenter(this);
            isViewCreated = true;
            // Covers the case where the visible hint was already true before the view existed;
            // setUserVisibleHint covers the opposite order.
            loadIfVisible();
        }
        return rootView;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        if (getArguments() != null) getArguments().putString("userName", userName);
    }

    public void setVolId(String volId) {
        this.volId = volId;
        if (getArguments() != null) getArguments().putString("volId", volId);
    }

    /**
     * volId here is whatever the activity read from its "id" extra; both values are kept only for
     * the detail navigation.
     */
    public static PracticeScoreShopFragment newInstance(String userName, String volId) {
        PracticeScoreShopFragment fragment = new PracticeScoreShopFragment();
        fragment.setArguments(new Bundle());
        fragment.setUserName(userName);
        fragment.setVolId(volId);
        return fragment;
    }

    public void loadIfVisible() {
        // All three conditions must hold. For example, if the fragment is visible but its view is
        // not yet created, nothing happens, and the later onCreateView call tries again.
        if (getUserVisibleHint() && isViewCreated && !isDataLoaded) loadData();
    }

    private void loadData() {
        // The flag is set first, so a later visibility change cannot start the load a second time.
        isDataLoaded = true;
        initViews();
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can trigger the load; hiding the fragment never resets
        // isDataLoaded.
        if (isVisibleToUser) loadIfVisible();
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadmore(true);

        // Two items per row.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeShopListBean>(getContext(), R.layout.item_practice_score_shop_list, shopList) {
            @Override
            protected void convert(ViewHolder holder, PracticeShopListBean bean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeScoreShopFragment.this).load(bean.getItemPic())
                        .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default))
                        .into(cover);
                holder.setText(R.id.title, bean.getItemName());
                // Concatenating with "" turns the point value into text.
                holder.setText(R.id.score, bean.getPoint() + "");
                holder.setText(R.id.exchange_num, bean.getReceipt() + "人已兑换");
            }

        });

        // The first request uses pageNum 1, and its result arrives in showShopList or
        // showLoadError.
        presenter.loadShopList(pageNum + "");
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                // Retrying from the load mask starts again at page 1.
                pageNum = 1;
                presenter.loadShopList(pageNum + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh starts again at page 1, so the next result replaces the list
                // instead of appending to it.
                pageNum = 1;
                presenter.loadShopList(pageNum + "");
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more sends the current pageNum, which already points one past the last page
                // shown.
                presenter.loadShopList(pageNum + "");
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter is built over shopList, so position indexes that list directly.
                Router.build("practice_score_shop_detail")
                        .with("userName", userName)
                        .with("id", shopList.get(position).getId() + "")
                        .with("volId", volId)
                        .go(PracticeScoreShopFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    //---------------------------------跟View交互---------------------------------
    @Override
    public void showShopList(List<PracticeShopListBean> list, boolean isLoadMore) {
        // The mask text is reset here, after retry changed it to the loading text.
        loadMask.setReloadButtonText("点击重试~");

        // isLoadMore decides whether the list is appended to or cleared and replaced.
        if (isLoadMore) {
            refresh.finishLoadmore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            shopList.clear();
        }
        // pageNum advances only after a page arrives. For example, a first page at 1 leaves it at
        // 2, and the next load-more then asks for page 2.
        pageNum++;
        shopList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(String message, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");

        if (isLoadMore) {
            refresh.finishLoadmore();
            // A failed load-more keeps the current list and only shows a toast, with the network
            // message when no connection is found.
            if (!NetworkUtils2.isNetworkAvailable(getContext()))
                showToast("网络异常，请检查您的网络！", 4);
            else
                showToast(message, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);

            // A failed first page picks its picture and text in this order: no network first, then
            // a message containing "暂无" gets the empty-content picture, and any other message gets
            // the error picture.
            if (!NetworkUtils2.isNetworkAvailable(getContext())){
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }
}
