/*
 * Shows a two-column grid of coupon goods for one tag, paged through a pull-to-refresh layout, and
 * opens a goods detail screen when an item is tapped. The tag and a special flag come from the
 * launching intent. A special tag is first resolved by the presenter, which calls back
 * showSpecialTag, and only then is the list loaded. The activity acts as the presenter's view: it
 * requests pages by number, and showShopList, onLoadError or showError switch the loading layout
 * between loading, empty, success and error. The shops list is shared by the adapter and the click
 * handler, so click positions index into it directly.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.GridSpacingItemDecoration;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends BaseActivity implements TagContract.TagView {

    @BindView(R.id.tag_title_text)
    TextView mTagTitleText;
    @BindView(R.id.tag_recyclerview)
    RecyclerView mTagRecyclerview;
    @BindView(R.id.tag_refresh)
    SmartRefreshLayout mTagRefresh;
    @BindView(R.id.tag_loading)
    LoadingLayout mTagLoading;

    private TagPresenter presenter;
    private CommonAdapter<ShopDetailsBean> adapter;
    /**
     * Backing list for the adapter, which holds this same list, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<ShopDetailsBean> shops = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Refresh resets it, load-more increments it and a failed
     * load-more decrements it.
     */
    private int page =  1;
    /**
     * Tag sent with every list request. showSpecialTag can replace it with the resolved tag.
     */
    private String tag;
    private boolean special;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);

        // Both extras are read before binding. special is false when the extra is absent.
        tag = getIntent().getExtras().getString("tag");
        special = getIntent().getExtras().getBoolean("isSpe",false);

        // Binding must come before setupViews, which reads the bound view fields.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews(){

        // One fixed tag value is shown under a different title. Any other tag is shown as is.
        if("一县一品".equals(tag)){
            mTagTitleText.setText("媒体精选");

        }else {
            mTagTitleText.setText(tag);
        }

        presenter = new TagPresenter(this);

        mTagRefresh.setEnableLoadmore(true);
        mTagRefresh.setRefreshHeader(new MaterialHeader(this));
        mTagRefresh.setRefreshFooter(new ClassicsFooter(this));

        // Each cell shows the title, the original and after-coupon prices, the cover and the sales
        // volume. Glide shows a placeholder while the cover loads and an error image if it fails.
        adapter = new CommonAdapter<ShopDetailsBean>(TagActivity.this,R.layout.item_sec_shop,shops) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int p) {
                holder.setText(R.id.shop_name, bean.getTitle());
                holder.setText(R.id.yuan_pre, "原价 ￥" + bean.getPrice_pre());
                holder.setText(R.id.zk_pre, "券后 ￥" + bean.getPrice_behind());
                ImageView cover = holder.getView(R.id.shop_cover);
                Glide.with(TagActivity.this)
                        .load(bean.getCover())
                        .apply(new RequestOptions()
                                .error(R.drawable.error_content)
                                .placeholder(R.drawable.jc_loading_bg))
                        .into(cover);
                TextView shopname = holder.getView(R.id.shop_name);
                holder.setText(R.id.goods_volume,"销量"+String.valueOf(bean.getVolume()));

                // Only a value of 1 adds the icon. The else case clears a drawable set on a
                // recycled holder by an earlier bind.
                if (bean.getIs_tmall() == 1) {
                    Drawable drawable= ContextCompat.getDrawable(TagActivity.this,R.drawable.icon_tilmal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    shopname.setCompoundDrawables(drawable, null,null, null);
                } else {
                    shopname.setCompoundDrawables(null, null, null, null);
                }

            }
        };
        // Two columns, matching the span count of 2 given to the spacing decoration, with 10
        // between cells.
        mTagRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mTagRecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        mTagRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes shops directly because the adapter was built on this same list.
                ShopDetailsBean shopDetailsBean = shops.get(position);
                Bundle bundle = new Bundle();
                // The item id is passed as a string by appending an empty string.
                bundle.putString("itemId", shopDetailsBean.getItem_id() + "");
                Intent intent = new Intent(TagActivity.this, GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mTagRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and marks the load as a first page, so showShopList
                // replaces the list instead of appending.
                page = 1;
                presenter.loadShopList(tag,"","new",page,true,true);
            }
        });
        mTagRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is bumped before the request, and a failed load rolls it back in
                // onLoadError, so the next attempt asks for the same page again.
                page ++ ;
                presenter.loadShopList(tag,"","new",page,false,true);
            }
        });

        // a special tag is resolved first; its list is loaded in showSpecialTag
        if(special){
            presenter.loadSpecialTag(tag);
        }else {
            // The initial load differs from refresh and load-more only in its last argument, which
            // is false here.
            presenter.loadShopList(tag,"","new",page,true,false);
        }
        // The loading state is set after the request is issued. A later callback switches it to
        // success, empty or error.
        mTagLoading.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void onLoadError(boolean canLoad) {
        // When canLoad is true the list already has content, so only the refresh and load-more
        // animations stop and a page bumped for load-more is given back. Otherwise the
        // full-screen error state with a retry prompt is shown.
        if (canLoad) {
            // For example, a load-more moves page from 2 to 3, and if it fails page goes back to
            // 2. At page 1 nothing is subtracted, so a failed refresh leaves it at 1.
            if (page > 1) {
                page--;
            }

            mTagRefresh.finishLoadmore();
            mTagRefresh.finishRefresh();
        } else {
            mTagLoading.setErrorText("获取失败");
            mTagLoading.setReloadButtonText("点击重试");
            mTagLoading.setErrorImage(R.drawable.error_content);
            mTagLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showShopList(List<ShopDetailsBean> list, boolean isFirstPage, boolean isSaveListData) {
        // The empty state applies only to an empty first page. An empty later page keeps the
        // current items and shows success.
        if (list.size() == 0 && isFirstPage) {
            mTagLoading.setStatus(LoadingLayout.Empty);
            mTagLoading.setEmptyImage(R.drawable.empty_content);
        } else {
            mTagLoading.setStatus(LoadingLayout.Success);
        }
        // Both animations stop whichever kind of load produced this result.
        mTagRefresh.finishLoadmore();
        mTagRefresh.finishRefresh();
        // A first page replaces the list and later pages append. For example, 20 shown items plus
        // a second page of 20 gives 40.
        if (isFirstPage) {
            shops.clear();
        }
        shops.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Shows the same full-screen error state that onLoadError shows when canLoad is false.
        mTagLoading.setErrorText("获取失败");
        mTagLoading.setReloadButtonText("点击重试");
        mTagLoading.setErrorImage(R.drawable.error_content);
        mTagLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showSpecialTag(ShopDetailsBean shopDetailsBean) {
        // The resolved tag replaces the one from the intent, so later refresh and load-more
        // requests use it too. The title also comes from the resolved bean.
        tag = shopDetailsBean.getTag();
        mTagTitleText.setText(shopDetailsBean.getTitle());
        // Requested as a first page, using the current page value.
        presenter.loadShopList(tag,"","new",page,true,false);
    }
}
