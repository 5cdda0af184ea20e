/*
 * Shows one tab of goods search results for a fixed search text and sort key in a two-column grid.
 * It loads the first page lazily and appends further pages when the user pulls up. The first
 * request is sent only once the fragment is both visible and has its view, whichever comes last,
 * and the requested flag keeps it to one request. Results and failures come back through showGoods
 * and showError. Their flag tells a first-page result, which replaces the list, from a load-more
 * result, which is appended.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.GridSpacingItemDecoration;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.search.contract.GoodsSearchView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFragment extends BaseFragment implements GoodsSearchView
{

    /**
     * Argument key under which newInstance stores the search text, for onCreate to read back;
     * SORT_KEY below works the same way for the sort.
     */
    private static final String SEARCH_TEXT_KEY = "searchText";

    private static final String SORT_KEY = "sort";

    private String searchText;

    private String sort;
    @BindView(R.id.search_goods_recyclerview)
    RecyclerView mSearchGoodsRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.search_goods_loading)
    LoadingLayout mSearchGoodsLoading;
    private View rootView;
    Unbinder unbinder;
    private CommonAdapter<ShopDetailsBean> adapter;
    private boolean viewCreated;
    /**
     * Number of the last page asked for, starting at 1; load-more raises it before asking, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    private SearchGoodsPresenter presenter;
    /**
     * Set when the first-page request is sent, so that later visibility changes do not send it
     * again.
     */
    private boolean requested;
    /**
     * Backing list shared by the adapter and the click handler, so a clicked position indexes the
     * same item that was drawn.
     */
    private List<ShopDetailsBean> goodsList = new ArrayList<>();

    /**
     * Text and sort travel as fragment arguments rather than constructor parameters, so onCreate
     * can still read them after the system recreates the fragment.
     */
    public static SearchGoodsFragment newInstance(String searchText, String sort) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_TEXT_KEY, searchText);
        args.putString(SORT_KEY, sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            searchText = getArguments().getString(SEARCH_TEXT_KEY);
            sort = getArguments().getString(SORT_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_search_goods, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Marks the view as ready, so that a visibility hint which arrived earlier can be acted on
        // by loadIfVisible now.
        viewCreated = true;

        initViews();
        loadIfVisible();
        return rootView;
    }

    private void initViews() {
        presenter = new SearchGoodsPresenter(this);

        // Pull-down refresh is turned off; only the footer's load-more gesture fetches further
        // data.
        mRefresh.setEnableRefresh(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));

        mSearchGoodsLoading.setOnReloadListener(new LoadingLayout.OnReloadListener()
        {
            @Override
            public void onReload(View v) {
                // Retry repeats the first-page request with the current page number and shows the
                // loading state again.
                loadGoods();
            }
        });
        adapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_sec_shop, goodsList)
        {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean data, int position) {

                holder.setText(R.id.shop_name, data.getTitle());
                // Each card shows the original price, the price after the coupon and the sales
                // volume, each with a fixed Chinese label.
                holder.setText(R.id.yuan_pre, "原价 ￥" + data.getPrice_pre());
                holder.setText(R.id.zk_pre, "券后 ￥" + data.getPrice_behind());
                ImageView view = holder.getView(R.id.shop_cover);
                Glide.with(mContext).load(data.getCover()).apply(new RequestOptions().error(R.drawable.error_content).placeholder(R.drawable.jc_loading_bg)).into(view);
                TextView textView = (TextView) holder.getView(R.id.shop_name);

                holder.setText(R.id.goods_volume, "销量" + data.getVolume());

                // An is_tmall value of 1 puts the icon to the left of the title.
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are first
                // set to its minimum size.
                if (data.getIs_tmall() == 1)
                {
                    Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.icon_tilmal);

                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    textView.setCompoundDrawables(drawable, null, null, null);

                }
                else
                {
                    // 复用的条目需清除天猫图标
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
        };
        mSearchGoodsRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mSearchGoodsRecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        mSearchGoodsRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked item's id is turned into text and passed to the detail screen as the
                // itemId extra.
                ShopDetailsBean data = goodsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("itemId", data.getItem_id() + "");
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after page 1 is shown, the first pull asks for page 2 with the
                // load-more flag set, so the result is appended rather than replacing the list.
                page++;
                presenter.searchGoods(searchText, page + "", sort, true);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView; they must not be touched again until a new
        // view is created.
        unbinder.unbind();

    }

    /**
     * 加载商品列表
     */
    private void loadGoods() {
        // The flag is set before the request goes out, so a visibility change while it is in
        // flight does not start a second request.
        requested = true;
        mSearchGoodsLoading.setStatus(LoadingLayout.Loading);
        presenter.searchGoods(searchText, page + "", sort, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. In that case loadIfVisible does nothing, and
        // onCreateView repeats the check later.
        if (isVisibleToUser)
        {
            loadIfVisible();
        }
    }

    public void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && !requested)
        {
            loadGoods();
        }
    }

    @Override
    public void showGoods(List<ShopDetailsBean> lists, boolean isLoading) {
        // The footer is finished on every result so the load-more spinner stops, even when this
        // was a first-page result.
        mRefresh.finishLoadmore();
        mSearchGoodsLoading.setStatus(LoadingLayout.Success);
        if (!isLoading)
        {
            goodsList.clear();
        }

        goodsList.addAll(lists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isLoading) {
        // A load-more failure only shows a toast and keeps the items already listed. A first-page
        // failure swaps the page for an error view whose button calls loadGoods.
        mRefresh.finishLoadmore();
        if (isLoading)
        {
            // The failed page was not appended, so the next load-more asks for it again.
            page--;
            Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
        }
        else
        {
            mSearchGoodsLoading.setErrorText("获取失败");
            mSearchGoodsLoading.setReloadButtonText("点击重试");
            mSearchGoodsLoading.setErrorImage(R.drawable.error_content);
            mSearchGoodsLoading.setStatus(LoadingLayout.Error);
        }
    }
}
