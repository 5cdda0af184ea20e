/*
 * Shows one category of a tag's coupon goods as a two-column grid fed by TagPresenter. The page
 * field is shared state: load-more raises it before asking, a failed load-more lowers it back, and
 * reload resets it to 1. A first page replaces the list and later pages append to it, and the
 * loading layout switches to empty, success or error from the result. Tapping an item opens
 * GoodsDetailsActivity with that item's id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon goods of one category of a tag, in two columns, a page at a time.
 */
public class TagshopFragment extends BaseFragment implements TagContract.TagView {
    @BindView(R.id.album_recyclerview)
    RecyclerView mAlbmRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tags_loading)
    LoadingLayout mTagsLoading;

    /**
     * Backing list shared with the adapter. It is final and only changed in place, so the adapter
     * keeps seeing the same list.
     */
    private final List<ShopDetailsBean> shops = new ArrayList<>();
    private CommonAdapter<ShopDetailsBean> adapter;
    private TagPresenter presenter;
    /**
     * Number of the last page asked for, starting at 1.
     */
    private int page = 1;

    /**
     * The tag and category go into the arguments bundle, which load reads on every request, so
     * showSpecialTag can later change the tag by rewriting it there.
     */
    public static TagshopFragment newInstance(String tag, String category) {
        TagshopFragment fragment = new TagshopFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tagshop, container, false);
        ButterKnife.bind(this, rootView);
        // The presenter must exist before load runs at the end of this method.
        presenter = new TagPresenter(this);
        adapter = new CommonAdapter<ShopDetailsBean>(getContext(), R.layout.item_sec_shop, shops) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
                holder.setText(R.id.shop_name, bean.getTitle());
                holder.setText(R.id.yuan_pre, "原价 ￥" + bean.getPrice_pre());
                holder.setText(R.id.zk_pre, "券后 ￥" + bean.getPrice_behind());
                holder.setText(R.id.goods_volume, "销量" + bean.getVolume());
                ImageView cover = holder.getView(R.id.shop_cover);
                Glide.with(mContext).load(bean.getCover())
                        .apply(new RequestOptions().error(R.drawable.error_content).placeholder(R.drawable.jc_loading_bg))
                        .into(cover);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                // The id is passed as a string; for example, item_id 12345 becomes "12345".
                intent.putExtra("itemId", shops.get(position).getItem_id() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mAlbmRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAlbmRecyclerView.setAdapter(adapter);
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request. After page 2 has loaded, pulling up asks
                // for page 3; if that fails, onLoadError lowers page back to 2, so the next pull
                // asks for page 3 again.
                page++;
                load(false, true);
            }
        });
        mTagsLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload starts over from page 1 as a first page, so its result replaces the list.
                page = 1;
                load(true, false);
            }
        });
        mTagsLoading.setStatus(LoadingLayout.Loading);
        load(true, false);
        return rootView;
    }

    private void load(boolean firstPage, boolean canLoad) {
        // Sort is fixed to "new", and tag and category are read from the arguments each time.
        presenter.loadShopList(getArguments().getString("tag"), getArguments().getString("category"), "new", page, firstPage, canLoad);
    }

    @Override
    public void onLoadError(boolean canLoad) {
        // finishLoadmore runs on every result, so the footer stops spinning whichever kind of load
        // this was.
        mRefresh.finishLoadmore();
        // canLoad false means a first load or a reload, which shows the full error screen. True
        // means a load-more, whose failure keeps the list and only rolls the page back.
        if (!canLoad) {
            showError();
        } else {
            page--;
        }
    }

    @Override
    public void showShopList(List<ShopDetailsBean> list, boolean isFirstPage, boolean isSaveListData) {
        mRefresh.finishLoadmore();
        // The list is cleared only for a first page, which lets load-more pages append.
        if (isFirstPage) {
            shops.clear();
        }
        shops.addAll(list);
        adapter.notifyDataSetChanged();
        // The status follows the whole list, not the new page: an empty later page leaves Success,
        // while an empty first page shows Empty.
        mTagsLoading.setStatus(shops.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
    }

    @Override
    public void showError() {
        mTagsLoading.setErrorText("获取失败");
        mTagsLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showSpecialTag(ShopDetailsBean shopDetailsBean) {
        // Rewrites the tag argument in place so this load and every later one use the special's
        // tag. It then loads with firstPage true, so the result replaces the list.
        getArguments().putString("tag", shopDetailsBean.getTag());
        load(true, false);
    }
}
