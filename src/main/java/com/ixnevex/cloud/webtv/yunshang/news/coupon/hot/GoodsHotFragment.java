/*
 * Shows one pageable list of coupon goods for the tag, category and sort passed to newInstance,
 * inside a pull-to-refresh and load-more layout around a RecyclerView. Loading is lazy: the first
 * request goes out only once the view exists and the page is visible, and a flag stops it from
 * repeating. Requests go to GoodsHotPresenter, and the GoodsHotView methods showGoods and
 * showLoadError take the pages and the failures. showGoods hands each page to loadAd, which may
 * put one ad row at index 3 before the page is shown. Ad rows carry is_tmall 3, and both binding
 * and clicks branch on that value.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.contract.GoodsHotView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsHotFragment extends BaseFragment implements GoodsHotView {

    @BindView(R.id.hot_recyclerview)
    RecyclerView mSelectRecyclerview;
    @BindView(R.id.hot_refresh)
    SmartRefreshLayout mSelectRefresh;
    @BindView(R.id.hot_loading)
    LoadingLayout mSelectLoading;
    Unbinder unbinder;
    private static final String TAG_KEY = "tag";
    private static final String CAT_KEY = "cat";
    private static final String SORT_KEY = "sort";
    /**
     * Only loadData sets this flag, and nothing here clears it, so lazyLoad sends at most one
     * first-load request per fragment instance.
     */
    private boolean requested; //防止重复加载
    private boolean viewCreated; //防止提前加载
    private CommonAdapter<ShopDetailsBean> adapter;
    private String tag;
    private String category;
    private String sort;
    private GoodsHotPresenter presenter;
    /**
     * The last ad object handed to loadAd's first callback; convert and the click listener use it
     * for rows with is_tmall 3.
     */
    private cn.com.ad4.quad.a.a nativeAd;
    /**
     * refreshing and pageGoods hold the last arguments to showGoods. loadAd's callbacks run later
     * and read them at that moment to decide between inserting into goodsList and appending the
     * pending page.
     */
    private boolean refreshing;
    private List<ShopDetailsBean> pageGoods;
    private View rootView;

    /**
     * Packs the three filters into the arguments bundle, which onCreate reads back; catId is
     * stored under the cat key and ends up in the category field.
     */
    public static GoodsHotFragment newInstance(String tag, String catId, String sort) {
        GoodsHotFragment homeHotFragment = new GoodsHotFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_KEY, tag);
        bundle.putString(CAT_KEY, catId);
        bundle.putString(SORT_KEY, sort);
        homeHotFragment.setArguments(bundle);
        return homeHotFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all three filters stay null and are passed to the presenter as null.
        if (getArguments() != null) {
            tag = getArguments().getString(TAG_KEY);
            category = getArguments().getString(CAT_KEY);
            sort = getArguments().getString(SORT_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_hot, container, false);
        unbinder = ButterKnife.bind(GoodsHotFragment.this, rootView);
        // viewCreated is set before lazyLoad below, so a page that is already visible loads now. A
        // setUserVisibleHint(true) that came earlier returned without loading because this flag
        // was still false.
        viewCreated = true;
        // The presenter must exist before lazyLoad, which may call loadData right away.
        presenter = new GoodsHotPresenter(this);
        setupViews();
        lazyLoad();
        return rootView;
    }

    /**
     * page is the page number to request. It starts at 1, load-more raises it before asking,
     * refresh resets it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * goodsList is the adapter's backing list and is kept as a field, so it outlives the view;
     * each onCreateView builds a new adapter over the same list.
     */
    private List<ShopDetailsBean> goodsList = new ArrayList<>();

    /**
     * Builds the adapter and the list layout and wires the reload, refresh and load-more
     * listeners. Each listener calls the presenter with its own pair of trailing flags.
     */
    private void setupViews() {
        mSelectRefresh.setEnableLoadmore(true);
        mSelectRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mSelectRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        adapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_album_shop, goodsList) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean shopDetailsBean, int position) {

                ImageView imageView = holder.getView(R.id.shop_cover);
                // Holders are recycled, so this branch makes zk_pre and goods_volume visible again
                // after an ad row may have hidden them in the same holder.
                if (shopDetailsBean.getIs_tmall()!=3){
                    holder.setText(R.id.shop_name, shopDetailsBean.getTitle());
                    // Prices are shown after a prefix, e.g. a price_pre of 29.9 reads 原价 ￥29.9.
                    holder.setText(R.id.yuan_pre, "原价 ￥" + shopDetailsBean.getPrice_pre());
                    holder.setText(R.id.zk_pre, "券后 ￥" + shopDetailsBean.getPrice_behind());
                    holder.setVisible(R.id.zk_pre, true);
                    holder.setVisible(R.id.goods_volume, true);
                    holder.setText(R.id.goods_volume, "销量" + shopDetailsBean.getVolume());
                }else{
                    holder.setText(R.id.shop_name, shopDetailsBean.getTitle());
                    // Ad rows show the ad's desc text, stored as subtitle, in the original-price
                    // slot.
                    holder.setText(R.id.yuan_pre, shopDetailsBean.getSubtitle());
                    holder.setVisible(R.id.zk_pre, false);
                    holder.setVisible(R.id.goods_volume, false);
                }
                Glide.with(mContext).load(shopDetailsBean.getCover()).apply(new RequestOptions().error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(imageView);
                TextView name = holder.getView(R.id.shop_name);
                // setCompoundDrawables draws with the drawable's bounds, so each branch first sets
                // them to the minimum size or the icon would not show. is_tmall 1 gets one icon, 3
                // gets the ad icon, and any other value gets the third icon.
                if (shopDetailsBean.getIs_tmall() == 1) {//tianmao
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_tilmal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    name.setCompoundDrawables(drawable, null, null, null);
                } else if (shopDetailsBean.getIs_tmall() == 3){
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_coupion_adv);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    name.setCompoundDrawables(drawable, null, null, null);
                    // Rows with is_tmall 3 are only created in loadAd's success callback, after
                    // nativeAd is assigned, so nativeAd is set whenever this runs.
                    try {
                        nativeAd.a(holder.getConvertView());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_taobao);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    name.setCompoundDrawables(drawable, null, null, null);
                }
            }
        };
        mSelectRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mSelectRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(getContext(), R.color.global_background)));
        mSelectRecyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                // position indexes goodsList, the list the adapter was built over, so an ad row is
                // found at the index it was inserted at.
                ShopDetailsBean shopDetailsBean = goodsList.get(position);
                // Ad rows call the stored ad object with the clicked item view instead of opening
                // details. Other rows start GoodsDetailsActivity with the item id as a string
                // extra, e.g. 1024 becomes "1024".
                if (shopDetailsBean.getIs_tmall()==3){
                    nativeAd.a(getActivity(),vh.itemView,"10","10","10","10");
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", shopDetailsBean.getItem_id()+"");
                    Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
                return false;
            }
        });

        // Retry from the error layout repeats the first-load request with the current page.
        mSelectLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadData();
            }
        });
        mSelectRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, e.g. from 2 to 3; if that load fails,
                // showLoadError sets it back to 2.
                page++;
                presenter.loadGoods(tag, "", sort, category, page, false, true);
            }
        });
        mSelectRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and sends the flags (true, true). Load-more sends
                // (false, true) and the first load sends (true, false).
                page = 1;
                presenter.loadGoods(tag, "", sort, category, page, true, true);
            }
        });
    }

    private void loadData() {
        // requested is set before the call, so a later lazyLoad from setUserVisibleHint cannot
        // send a second first-load request.
        requested = true;
        presenter.loadGoods(tag, "", sort, category, page, true, false);
        mSelectLoading.setStatus(LoadingLayout.Loading);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        // All three must hold: visible, view created, nothing sent yet. Pager adapters call
        // setUserVisibleHint and may do so before onCreateView, which is why onCreateView calls
        // this too.
        if (getUserVisibleHint() && viewCreated && !requested) {
            loadData();
        }
    }

    @Override
    public void showLoadError(boolean isFirst) {
        // The null checks cover answers that arrive after onDestroyView has unbound the views.
        if (mSelectRefresh != null) {
            mSelectRefresh.finishRefresh();
            mSelectRefresh.finishLoadmore();
        }
        // isFirst true shows only a toast and keeps the current list. false turns the whole
        // loading layout into the error state, whose retry calls loadData.
        if (isFirst) {
            // A failed load-more asks for the same page again next time.
            if (page > 1) {
                page--;
            }
            showToast("获取失败", 1);
        } else {
            if (mSelectLoading != null) {
                mSelectLoading.setErrorText("获取失败");
                mSelectLoading.setReloadButtonText("点击重试");
                mSelectLoading.setErrorImage(R.drawable.error_content);
                mSelectLoading.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void showGoods(List<ShopDetailsBean> itemList, boolean refreshing, boolean hasNextPage) {
        // Returns when the views are unbound, for example when a page arrives after onDestroyView.
        if (mSelectLoading == null) {
            return;
        }
        mSelectLoading.setStatus(LoadingLayout.Success);
        mSelectRefresh.finishRefresh();
        mSelectRefresh.finishLoadmore();
        this.refreshing = refreshing;
        this.pageGoods = itemList;
        // On refresh, the list is replaced and shown here; loadAd puts the ad in later.
        if (refreshing) {
            goodsList.clear();
            goodsList.addAll(itemList);
            adapter.notifyDataSetChanged();
            loadAd();
        } else {
            // A load-more page of more than 4 items is appended by loadAd, once an ad callback fires
            // or when no ad task is returned. Smaller pages are appended at once with no ad.
            if (itemList != null && itemList.size() > 4) {
                loadAd();
            } else {
                goodsList.addAll(itemList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadAd() {
        // Asks the ad library for a task with the two callbacks below, then starts it. In each of
        // the three outcomes (ad, error code, no task), a pending load-more page is appended, and
        // notifyDataSetChanged runs.
        cn.com.ad4.quad.d.c adTask = cn.com.ad4.quad.b.a.a(getActivity(), "", new cn.com.ad4.quad.c.c() {
            @Override
            public void a(cn.com.ad4.quad.a.a nativeAd) {
                // Stored before the row is added, so convert and clicks on the new row can use it.
                GoodsHotFragment.this.nativeAd = nativeAd;
                JSONObject ad = nativeAd.a();
                // The ad becomes a ShopDetailsBean with is_tmall 3, so the same adapter and item
                // layout can show it.
                ShopDetailsBean shopDetailsBean=new ShopDetailsBean();
                try{
                    // If contentimg is missing or reading it throws JSONException, the row keeps
                    // no cover.
                    JSONArray images = ad.optJSONArray("contentimg");
                    if (images != null) {
                        // Only the first contentimg entry is used as the cover.
                        shopDetailsBean.setCover(images.get(0).toString());
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                shopDetailsBean.setTitle(ad.optString("title"));
                shopDetailsBean.setSubtitle(ad.optString("desc"));
                shopDetailsBean.setIs_tmall(3);
                if (refreshing) {//刷新
                    // On refresh, the ad goes in as the fourth row only when the list holds more
                    // than 4 items; with 4 or fewer, no ad is shown.
                    if (goodsList.size() > 4)
                        goodsList.add(3, shopDetailsBean);
                } else {
                    // On load-more, the ad goes into the pending page at index 3 before the page
                    // is appended. After 20 rows already shown, it lands at index 23 of goodsList.
                    pageGoods.add(3, shopDetailsBean);
                    goodsList.addAll(pageGoods);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void a(int errorcode, String errormsg) {
                // a loaded page is still shown when no ad comes
                if (!refreshing) {
                    goodsList.addAll(pageGoods);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // When no task is returned, neither callback runs, so the page is shown here without an ad.
        if (adTask != null) {
            adTask.a();
        } else {
            if (!refreshing) {
                goodsList.addAll(pageGoods);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; showGoods and showLoadError check for null before touching them.
        unbinder.unbind();
    }


}
