/*
 * Shows one category's shops in a paged, pull-to-refresh list and loads them only when the page is
 * both visible and has its view. The category comes from the newInstance argument; the name 精选 is
 * sent to ShopListPresenter as an empty category. The first load, refresh, load-more and retry all
 * call loadShops with the current page. The presenter replies through showShops, which replaces or
 * extends the shops list behind the adapter, or through onLoadResult. Tapping an item opens
 * TagActivity with that shop's id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.RecycleViewDivider;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.SelectedBannerDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.special.adapter.SpecialItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialListFragment extends BaseFragment implements SpecialContract.ShopListView {
    /**
     * Bundle key under which newInstance stores the category and onCreate reads it back.
     */
    private static final String ARG_PARAM = "param1";
    @BindView(R.id.spe_list_recyclerview)
    RecyclerView mSpeListRecyclerview;
    @BindView(R.id.spe_refresh)
    SmartRefreshLayout mSpeRefresh;
    @BindView(R.id.spe_list_loading)
    LoadingLayout mSpeListLoading;
    private String category;
    private ShopListPresenter presenter;
    /**
     * Page number sent with each request, starting at 1; refresh and retry reset it to 1,
     * load-more raises it by one.
     */
    private int page = 1;
    private List<ShopDetailsBean> shops = new ArrayList<>();
    private MultiItemTypeAdapter adapter;
    private View rootView;
    /**
     * Together with loaded, this gates the lazy load: loadIfVisible fetches only after
     * onCreateView has set it.
     */
    private boolean viewCreated;
    private boolean loaded;

    /**
     * The category travels in the fragment arguments, so it is still there in onCreate when the
     * fragment is created again.
     */
    public static SpecialListFragment newInstance(String param1) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_special_list, container, false);
        ButterKnife.bind(this,rootView);
        // The presenter is created before loadIfVisible, because fetchShops uses it.
        presenter = new ShopListPresenter(this);
        viewCreated = true;
        initViews();
        //if visible will load data
        loadIfVisible();
        return rootView;
    }

    private void initViews() {
        mSpeRefresh.b(true);
        mSpeRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mSpeRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // The adapter holds the shops field itself, so showShops only has to change that list and
        // notify.
        adapter = new MultiItemTypeAdapter(getContext(),shops);
        adapter.addItemViewDelegate(new SelectedBannerDelegate(getActivity()));
        adapter.addItemViewDelegate(new SpecialItemDelegate(getActivity()));
        mSpeListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpeListRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,5, ContextCompat.getColor(getContext(),R.color.global_background)));
        mSpeListRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes shops directly, and the id becomes a string by concatenation,
                // e.g. id 42 gives "42".
                String tag = "" + shops.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("tag",tag);
                bundle.putBoolean("isSpe",true);
                Intent intent = new Intent(getContext(), TagActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mSpeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 whatever page load-more had reached.
                page = 1;
                // The 精选 tab is requested with an empty category instead of its own name.
                if ("精选".equals(category)){
                    presenter.loadShops("",page,true,true);
                }else {
                    presenter.loadShops(category,page,true,true);
                }
            }
        });
        mSpeRefresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                // page is raised before the result is known and lowered again if the load-more
                // fails.
                page++;
                if ("精选".equals(category)){
                    presenter.loadShops("",page,true,false);
                }else {
                    presenter.loadShops(category,page,true,false);
                }
            }
        });
        mSpeListLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry replaces the list, so it starts again from the first page.
                page = 1;
                fetchShops();
            }
        });
    }

    /*仅在fragment可见时才分发数据请求*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can turn true before onCreateView; loadIfVisible then does nothing until
        // viewCreated is set, and onCreateView calls it again.
        if (isVisibleToUser){
            loadIfVisible();
        }
    }


    //if fragment is visible and has create view will be load data
    public void loadIfVisible(){
        // Example: visible but no view yet does nothing; the call from onCreateView then loads and
        // sets loaded, so showing the tab again later does not fetch a second time.
        if (getUserVisibleHint() && viewCreated && !loaded){
            fetchShops();
        }
    }



    private void fetchShops() {
        // Set before the request, so another visibility change while this load runs does not start
        // a second first load.
        loaded = true;
        if ("精选".equals(category)){
            presenter.loadShops("", page,false,true);
        }else {
            presenter.loadShops(category, page,false,true);
        }
        mSpeListLoading.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void onLoadResult(boolean success) {
        if (success) {
            mSpeRefresh.h();
            mSpeRefresh.g();
        } else {
            // The page > 1 check keeps page from dropping below 1 when the first page itself
            // fails.
            if (page > 1) {
                page--;
            }
            mSpeListLoading.b("获取失败");
            mSpeListLoading.d("点击重试");
            mSpeListLoading.b(R.drawable.error_content);
            mSpeListLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showShops(List<ShopDetailsBean> shops, boolean isSelected, boolean refresh) {
        // Any result, even an empty list, switches the loading layout to success.
        mSpeListLoading.setStatus(LoadingLayout.Success);
        mSpeRefresh.h();
        mSpeRefresh.g();
        // Refresh replaces the list and load-more appends, e.g. 10 shown plus 10 received gives 10
        // after a refresh and 20 after a load-more.
        if (refresh) {
            this.shops.clear();
        }
        this.shops.addAll(shops);
        adapter.notifyDataSetChanged();
    }
}
