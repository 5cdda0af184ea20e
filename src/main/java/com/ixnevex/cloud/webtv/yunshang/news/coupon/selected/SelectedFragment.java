/*
 * Shows a pull-to-refresh, paged list of goods below a header, and opens detail, tag, ranking or
 * special screens when items are tapped. The header holds a category grid, a horizontal special
 * list and a horizontal ranking list. The automatic first load waits until the view exists and the
 * fragment is visible. It then runs once: loadData asks SelectedPresenter for page 1 of goods and
 * for the special and rank lists, and the results come back through the SelectedView callbacks
 * below. Goods pass through filterInvalidShops and then replace or extend mainData; when couponAdv
 * is "1", permissions are requested and loadAds may insert one ad entry at index 3. mainData,
 * specialData and rankData back their adapters, so each change to them is followed by a notify
 * call.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.CouponDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.GoodsRankingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.AdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.SelectedBannerDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.special.SpecialActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.taobao.applink.util.TBAppLinkUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The on...Loaded and on...LoadFailed methods are the SelectedContract.SelectedView callbacks, and
 * the presenter created in onCreateView receives this fragment.
 */
public class SelectedFragment extends BaseFragment implements SelectedContract.SelectedView {

    private View rootView;
    /**
     * Set in onCreateView and released in onDestroyView; after that the three bound views are
     * null, which onGoodsLoaded and onGoodsLoadFailed check for.
     */
    Unbinder unbinder;
    @BindView(R.id.select_recyclerview)
    RecyclerView mSelectRecclerview;
    @BindView(R.id.select_refresh)
    SmartRefreshLayout mSelectRefresh;
    @BindView(R.id.select_loading)
    LoadingLayout mSelectLoading;
    private SelectedPresenter presenter;
    /**
     * Puts the inflated header in front of mainAdapter's rows, which is why the main click handler
     * subtracts one from the position.
     */
    private HeaderAndFooterWrapper headerWrapper;
    private MultiItemTypeAdapter mainAdapter;
    private RecyclerView itemGrid;
    private CommonAdapter<String> categoryAdapter;
    private RecyclerView specialList;
    private CommonAdapter<ShopDetailsBean> specialAdapter;
    private RecyclerView rankList;
    private CommonAdapter<ShopDetailsBean> rankAdapter;
    private ImageView shopCarBtn;
    LinearLayout speBtn, topBtn;
    /**
     * Goods rows shown by mainAdapter; ad rows are also kept here, marked with is_tmall 3.
     */
    private List<ShopDetailsBean> mainData = new ArrayList<>();
    private List<ShopDetailsBean> specialData = new ArrayList<>();
    private List<ShopDetailsBean> rankData = new ArrayList<>();
    /**
     * One-based page number: load-more increments it, refresh resets it to 1, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    /**
     * Eight labels filled in initViews; label i is drawn with categoryIcons[i], and the category
     * click handler branches on these positions.
     */
    private List<String> categories = new ArrayList<>();
    /**
     * Both gate loadIfVisible: viewCreated is set in onCreateView and loadRequested in loadData,
     * so visibility changes never start a second automatic load.
     */
    private boolean viewCreated, loadRequested;
    private cn.com.ad4.quad.a.a adObject;
    /**
     * Read from the app config in onCreateView; ads are requested only when it equals "1".
     */
    private String couponAdv;
    /**
     * Holds the clearData flag of the latest goods result, which tells loadAds whether the page is
     * already in mainData or still waiting in adShops.
     */
    private boolean isRefresh;
    /**
     * A load-more page held back while an ad is requested; loadAds appends it to mainData once the
     * ad request ends.
     */
    private List<ShopDetailsBean> adShops;


    /**
     * 分类Icon
     */
    int[] categoryIcons = {R.drawable.icon_yixian, R.drawable.icon_99_baoyou, R.drawable.icon_goods_select,
            R.drawable.icon_juhuasuan, R.drawable.icon_qinaggou, R.drawable.icon_quan, R.drawable.icon_jinkou,
            R.drawable.icon_find_quan};

    /**
     * Badges for ranking positions 0, 1 and 2, indexed by adapter position.
     */
    int[] rankIcons = {R.drawable.icon_ranking_1, R.drawable.icon_ranking_2, R.drawable.icon_ranking_3};


    public SelectedFragment() {
    }

    public static SelectedFragment newInstance() {
        SelectedFragment fragment = new SelectedFragment();
        fragment.loadRequested = false;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_selected, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must be true before loadIfVisible below; if the fragment is not yet visible,
        // setUserVisibleHint starts the load later.
        viewCreated = true;
        // The presenter must exist before loadIfVisible, because loadData calls it straight away.
        presenter = new SelectedPresenter(this);
        couponAdv = (String) ((AppContext) TBAppLinkUtil.getApplication()).getConfig().get("couponAdv");
        initViews();
        loadIfVisible();
        return rootView;
    }

    private void initViews() {
        // initViews runs on every onCreateView, so the list is cleared first to keep it at exactly
        // eight entries.
        categories.clear();
        categories.add("媒体精选");
        categories.add("9.9包邮");
        categories.add("品牌优选");
        categories.add("聚划算");
        categories.add("淘抢购");
        categories.add("大额券");
        categories.add("进口优品");
        categories.add("找券指南");

        mSelectRefresh.setEnableLoadmore(true);
        mSelectRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mSelectRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_select_goods, null);
        speBtn = (LinearLayout) header.findViewById(R.id.spe_btn);
        topBtn = (LinearLayout) header.findViewById(R.id.top_btn);
        shopCarBtn = (ImageView) header.findViewById(R.id.shop_car_btn);
        itemGrid = (RecyclerView) header.findViewById(R.id.select_item_view);
        specialList = (RecyclerView) header.findViewById(R.id.select_special_list);
        rankList = (RecyclerView) header.findViewById(R.id.rank_goods_list);
        LinearLayoutManager specialLayoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager rankLayoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        rankLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        specialLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        specialList.setLayoutManager(specialLayoutManager);
        rankList.setLayoutManager(rankLayoutManager);
        // Four columns, so the eight categories fill two rows.
        itemGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With nested scrolling off, the grid inside the header scrolls with the outer list.
        itemGrid.setNestedScrollingEnabled(false);

        rankAdapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_rank_shop, rankData) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean o, int position) {
                holder.setText(R.id.rank_goods_title, "" + o.getTitle());
                holder.setText(R.id.rank_goods_subtitle, "券后 ￥" + o.getPrice_behind());
                TextView q = (TextView) holder.getView(R.id.rank_goods_q);
                q.setText("￥" + o.getPrice_pre());
                // Strikes through the price before the coupon, which is shown next to the price
                // after the coupon.
                q.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ImageView cover = holder.getView(R.id.rank_goods_cover);
                Glide.with(mContext)
                        .load(o.getCover())
                        .apply(new RequestOptions()
                                .error(R.drawable.load_error)
                                .placeholder(R.drawable.video_loading_bg))
                        .into(cover);
                ImageView icon = holder.getView(R.id.ranking_img);
                // Hidden first because a recycled holder may still show a badge from an earlier
                // position; only positions below 3 get one again, e.g. position 1 shows
                // rankIcons[1].
                icon.setVisibility(View.GONE);
                if (position < 3) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(rankIcons[position]);
                }
            }
        };
        rankList.setAdapter(rankAdapter);

        specialAdapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_special_shop, specialData) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean o, int position) {
                holder.setText(R.id.spe_title, "" + o.getTitle());
                holder.setText(R.id.spe_subtitle, o.getSubtitle());
                ImageView cover = holder.getView(R.id.spe_cover);
                Glide.with(mContext)
                        .load(o.getCover())
                        .apply(new RequestOptions()
                                .error(R.drawable.load_error)
                                .placeholder(R.drawable.video_loading_bg))
                        .into(cover);
            }
        };

        specialList.setAdapter(specialAdapter);


        // Two item delegates are registered, and the multi-type adapter chooses one of them for
        // each entry of mainData.
        mainAdapter = new MultiItemTypeAdapter(getContext(), mainData);
        mainAdapter.addItemViewDelegate(new AdItemDelegate(getActivity(),
                new AdItemDelegate.OnAdClickListener() {
                    @Override
                    public void onAdClick(View view) {
                        // Clicks on an ad view go to the ad object stored by loadAds; a
                        // JSONException from it is only printed.
                        try {
                            adObject.a(view);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
        mainAdapter.addItemViewDelegate(new SelectedBannerDelegate(getActivity()));
        // This adapter is attached to itemGrid only in onGoodsLoaded, so the category grid stays
        // empty until the first goods result arrives.
        categoryAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_select_section_, categories) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                holder.setText(R.id.item_text, o);
                ImageView icon = (ImageView) holder.getView(R.id.item_cover);
                Glide.with(mContext)
                        .load(categoryIcons[position])
                        .apply(new RequestOptions()
                                .error(R.drawable.load_error)
                                .placeholder(R.drawable.jc_loading_bg))
                        .into(icon);
            }
        };
        headerWrapper = new HeaderAndFooterWrapper(mainAdapter);
        headerWrapper.addHeaderView(header);
        mSelectRecclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mSelectRecclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(getContext(), R.color.global_background)));
        mSelectRecclerview.setAdapter(headerWrapper);
        mSelectRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onGoodsLoadFailed steps it back if that
                // request fails.
                page++;
                // The third argument is false here, true for refresh and for loadData; the fourth
                // is true for refresh and load-more, false for loadData.
                presenter.loadGoods("1", page, false, true);
            }
        });

        mSelectRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadGoods("1", page, true, true);
            }
        });
        initListeners();
    }

    /**
     * 广告请求
     */
    private void loadAds() {
        Log.e("getAdvs", "getAds");
        // The anonymous callback has two overloads: one takes the ad object and turns it into a
        // ShopDetailsBean, and the other takes an int and a message. On a refresh the goods are
        // already in mainData, and the ad is inserted among them. On a load-more the page waits in
        // adShops, and each overload appends it.
        cn.com.ad4.quad.d.c adLoader = cn.com.ad4.quad.b.a.a(getActivity(), "", new cn.com.ad4.quad.c.c() {
            @Override
            public void a(cn.com.ad4.quad.a.a ad) {
                Log.e("getAdvs", "success");
                // Stored so the click handlers can later pass taps on ad rows to this object.
                adObject = ad;
                JSONObject data = ad.a();
                ShopDetailsBean shopDetailsBean = new ShopDetailsBean();
                try {
                    // The cover is the first entry of contentimg when that array exists; on a
                    // JSONException the cover stays unset and the entry is still added.
                    if (data.optJSONArray("contentimg") != null)
                        shopDetailsBean.setCover(data.optJSONArray("contentimg").get(0).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shopDetailsBean.setTitle(data.optString("title"));
                shopDetailsBean.setSubtitle(data.optString("desc"));
                shopDetailsBean.setItem_id(100L);
                // is_tmall 3 marks the entry as an ad, and the main click handler sends such rows
                // to adObject instead of a goods screen.
                shopDetailsBean.setIs_tmall(3);
                Log.e("advs", isRefresh + "***" + mainData.size() + "****" + shopDetailsBean.getTitle());
                if (isRefresh) {
                    // On a refresh the ad goes in only when more than four rows are present; with
                    // 20 rows it becomes the fourth row, and with 4 rows no ad is added.
                    if (mainData.size() > 4) {
                        mainData.add(3, shopDetailsBean);
                    }
                } else {
                    // onGoodsLoaded sets adShops only for load-more pages of more than four
                    // entries; a page of 10 becomes 11, with the ad as its fourth entry.
                    adShops.add(3, shopDetailsBean);
                    mainData.addAll(adShops);
                }
                specialAdapter.notifyDataSetChanged();
                headerWrapper.notifyDataSetChanged();
            }

            @Override
            public void a(int i, String error) {
                Log.e("getAdvs", "failed---" + error + "---" + i);
                // On a failed ad request a refresh page is already shown, so only a held-back
                // load-more page still needs appending.
                if (!isRefresh) {
                    mainData.addAll(adShops);
                }
                specialAdapter.notifyDataSetChanged();
                headerWrapper.notifyDataSetChanged();
            }
        });
        // The loader may come back null, in which case no request is made and the page is shown
        // here without an ad.
        if (adLoader != null) {
            adLoader.a();
        } else {
            if (!isRefresh) {
                mainData.addAll(adShops);
            }
            specialAdapter.notifyDataSetChanged();
            headerWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Called at the end of initViews, because every listener here is attached to an adapter or
     * view created there.
     */
    private void initListeners() {
        shopCarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CouponDetailsActivity.class);
                startActivity(intent);
                EventTracker.getInstance().trackEvent("findCoupon");
            }
        });

        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                Bundle bundle = new Bundle();
                // type 1 opens the ranking screen from the header button, while category position
                // 1 opens it with type 2.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mainAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Minus one for the header row at position 0 of headerWrapper; e.g. a tap on
                // position 1 reads mainData[0].
                ShopDetailsBean item = mainData.get(position - 1);
                if (item.getIs_tmall() != 3) {
                    // An item_id of 0 marks an entry that opens the tag screen using its id; any
                    // other id opens the goods detail screen.
                    if (item.getItem_id() == 0) {
                        String tag = item.getId() + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", tag);
                        bundle.putBoolean("isSpe", true);
                        Intent intent = new Intent(getContext(), TagActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("itemId", item.getItem_id() + "");
                        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    // Ad rows hand the tapped row view to the stored ad object.
                    adObject.a(getActivity(), holder.itemView, "10", "10", "10", "10");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rankAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The rank list has no header, so the position indexes rankData directly.
                ShopDetailsBean shopDetailsBean = rankData.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("itemId", shopDetailsBean.getItem_id() + "");
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        categoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions 1 and 2 open the ranking and special screens, and position 7 does
                // nothing. The other positions open TagActivity with their label as the tag.
                if (position == 1) {
                    Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(getActivity(), SpecialActivity.class);
                    startActivity(intent);
                } else if (position == 7) {
                    // 最后一项不跳转
                } else {
                    String tag = categories.get(position);
                    Bundle bundle = new Bundle();
                    // Position 0 sends a fixed tag string instead of its label.
                    if (position == 0) {
                        bundle.putString("tag", "一县一品");
                    } else {
                        bundle.putString("tag", tag);
                    }
                    bundle.putBoolean("isSpe", false);
                    Intent intent = new Intent(getActivity(), TagActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        specialAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A special entry opens the tag screen with its id as the tag and isSpe true.
                ShopDetailsBean shopDetailsBean = specialData.get(position);
                String tag = shopDetailsBean.getId() + "";
                Bundle bundle = new Bundle();
                bundle.putString("tag", tag);
                bundle.putBoolean("isSpe", true);
                Intent intent = new Intent(getContext(), TagActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        /**
         * 点击重新加载
         */
        mSelectLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Calls loadData directly, so a retry is not blocked by loadRequested; it requests
                // whatever page currently holds, which is 1 after a failed first load.
                loadData();
            }
        });
    }

    private void loadData() {
        // Set before the requests, so a visibility change during loading does not start a second
        // load.
        loadRequested = true;
        presenter.loadGoods("1", page, true, false);
        presenter.loadSpecialList();
        presenter.loadRankList();
        // The Loading status puts the loading layout into its loading state until onGoodsLoaded or
        // onGoodsLoadFailed changes it.
        mSelectLoading.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView; loadIfVisible then waits for viewCreated, and
        // onCreateView calls it again.
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    /**
     * Loads only when all three hold: the fragment is visible, its view exists, and no load has
     * been requested yet.
     */
    public void loadIfVisible() {
        if (this.getUserVisibleHint() && viewCreated && !loadRequested) {
            loadData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onGoodsLoadFailed(boolean isReload) {
        // Null once onDestroyView has unbound the views, in which case the spinners are not
        // stopped.
        if (mSelectRefresh != null) {
            mSelectRefresh.finishRefresh();
            mSelectRefresh.finishLoadmore();
        }
        if (isReload) {
            // A failed load-more asks for the same page again next time.
            if (page > 1) {
                // E.g. when a load-more of page 3 fails, page goes back to 2, so the next
                // load-more asks for page 3 again.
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
    public void onGoodsLoaded(List<ShopDetailsBean> data, boolean clearData, boolean hasNext) {
        // A result arriving after onDestroyView is dropped, because the bound views are null by
        // then.
        if (mSelectLoading == null) {
            return;
        }
        // Attaching the category adapter here, not in initViews, is what makes the grid show up
        // only once goods have loaded.
        itemGrid.setAdapter(categoryAdapter);
        mSelectLoading.setStatus(LoadingLayout.Success);
        mSelectRefresh.finishRefresh();
        mSelectRefresh.finishLoadmore();
        Log.e("getAdvs", "getAds" + clearData);
        // Recorded before any ad request, because loadAds reads it when the request finishes.
        isRefresh = clearData;
        // Removes entries in place from the list the presenter passed in, before it is copied or
        // held.
        filterInvalidShops(data);
        // A clearing result replaces mainData and shows it at once; the ad, if any, is inserted
        // into it later by loadAds.
        if (clearData) {
            mainData.clear();
            mainData.addAll(data);
            headerWrapper.notifyDataSetChanged();
            // Ads are requested only after these permissions are granted; the page data is already
            // in mainData, and shown, before the request.
            MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission
                            .WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Log.e("getAdvs", "成功");
                            // With couponAdv "1" the ad request is the path that also refreshes
                            // the adapters; otherwise they are notified here.
                            if (couponAdv.equals("1")) {
                                loadAds();
                            } else {
                                specialAdapter.notifyDataSetChanged();
                                headerWrapper.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            Log.e("getAdvs", "失败");
                            MPermissionUtils.showTipsDialog(getActivity());
                            specialAdapter.notifyDataSetChanged();
                            headerWrapper.notifyDataSetChanged();
                        }
                    });
        } else {
            // A load-more page of more than four entries is held in adShops instead of being
            // shown, and loadAds appends it once the ad request ends.
            if (data != null && data.size() > 4 && couponAdv.equals("1")) {
                adShops = data;
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Log.e("getAdvs", "成功");
                                loadAds();
                            }

                            @Override
                            public void onPermissionDenied() {
                                // This denial callback only shows the tips dialog and does not
                                // touch adShops.
                                Log.e("getAdvs", "失败");
                                MPermissionUtils.showTipsDialog(getActivity());
                            }
                        });
            } else {
                // Without ads, or with four or fewer entries, the page is appended directly.
                mainData.addAll(data);
                specialAdapter.notifyDataSetChanged();
                headerWrapper.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes every entry whose ppzc list exists but is empty, and keeps entries whose ppzc is
     * null. After a removal i is decremented so the element shifted into slot i is checked too.
     * E.g. [A, B(empty), C(empty), D] loses B at i=1, then C, which moved to i=1, on the recheck,
     * leaving [A, D].
     */
    private void filterInvalidShops(List<ShopDetailsBean> data) {
        for (int i = 0; i < data.size(); i++) {
            ShopDetailsBean shopDetailsBean = data.get(i);
            if (shopDetailsBean.getPpzc() != null && shopDetailsBean.getPpzc().size() == 0) {
                data.remove(i);
                i--;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches the one passed to MPermissionUtils above; the result arrays are
        // not checked here.
        if (requestCode == 1 && couponAdv.equals("1")) {
            loadAds();
        }
    }

    /**
     * A failed special or rank load leaves the header lists as they were.
     */
    @Override
    public void onSpecialLoadFailed() {

    }

    @Override
    public void onRankLoadFailed() {

    }

    @Override
    public void onSpecialLoaded(AlbumShopBean data) {
        // Special and rank results replace what is already shown.
        specialData.clear();
        // The list is filled from the data list of the bean.
        specialData.addAll(data.getData());
        specialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRankLoaded(AlbumShopBean data) {
        // Replacing the whole list redraws every row, so the badges follow the new order, with the
        // first three entries badged.
        rankData.clear();
        rankData.addAll(data.getData());
        rankAdapter.notifyDataSetChanged();
    }
}
