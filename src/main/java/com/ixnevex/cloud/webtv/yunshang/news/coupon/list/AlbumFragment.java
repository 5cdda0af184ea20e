package com.ixnevex.cloud.webtv.yunshang.news.coupon.list;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.GoodsRankingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.list.contract.AlbumView;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.AdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.SelectedBannerDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagDetailsActivity;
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

public class AlbumFragment extends BaseFragment implements AlbumView {

    @BindView(R.id.album_recyclerview)
    RecyclerView mAlbumRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.album_loading)
    LoadingLayout mAlbumLoading;
    private View rootView;
    private boolean isViewCreated; // 界面是否已创建完成
    private boolean isLoading; // 是否已被加载过一次，第二次就不再去请求数据了
    private static final String TAG_NAME_KEY = "tagName";
    private static final String TAG_ID_KEY = "tagId";
    private static final String SEC_NAME_KEY = "secName";
    private String tagName;
    private int tagId;
    private CommonAdapter<ShopTagsBean.SecTagsBean> secTagsAdapter;

    private RecyclerView groupItemView, rankGoodsRecycler, goods99Recycler;
    private CommonAdapter<ShopDetailsBean> rankAdapter, goods99Adapter;
    private LinearLayout speBtn, topBtn;

    public static AlbumFragment newInstance(String tagName, int tagId, ArrayList<ShopTagsBean.SecTagsBean> secTags) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putString(TAG_NAME_KEY, tagName);
        args.putSerializable(SEC_NAME_KEY, secTags);
        args.putInt(TAG_ID_KEY, tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        if (getUserVisibleHint() && isViewCreated && !isLoading) {
            loadData();
            mAlbumLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {//重试按钮的点击事件
                @Override
                public void onReload(View v) {
                    loadData();
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tagName = getArguments().getString(TAG_NAME_KEY);
            tagId = getArguments().getInt(TAG_ID_KEY, 0);
            secTags = (ArrayList<ShopTagsBean.SecTagsBean>) getArguments().getSerializable(SEC_NAME_KEY);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        presenter = new AlbumPresenter(this);
        couponAdvSwitch = (String) ((AppContext) TBAppLinkUtil.getApplication()).getConfig().get("couponAdv");
        initViews();
        lazyLoad();

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onLoadError(boolean status) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadmore();
        if (status) {
            // A failed load-more asks for the same page again next time.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast("", 1);
        } else {
            if (mAlbumLoading != null) {
                mAlbumLoading.setErrorText("");
                mAlbumLoading.setReloadButtonText("");
                mAlbumLoading.setErrorImage(R.drawable.error_content);
                mAlbumLoading.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void onGoods99Failed() {

    }

    @Override
    public void onRankFailed() {

    }

    private String couponAdvSwitch;

    private void loadData() {
        isLoading = true;
        presenter.loadGoods(tagName, true, pageNo, false);
        mAlbumLoading.setStatus(LoadingLayout.Loading);
        presenter.loadRank(tagName);
        presenter.loadGoods99(tagName);
    }

    private int pageNo = 1;
    private List<ShopDetailsBean> goodsList = new ArrayList<>();
    private MultiItemTypeAdapter goodsAdapter;
    private HeaderAndFooterWrapper wrapperAdapter;

    private ArrayList<ShopTagsBean.SecTagsBean> secTags;
    private boolean isRefresh;
    private List<ShopDetailsBean> lastShopList;
    private cn.com.ad4.quad.a.a adData;

    private void initViews() {
        mRefresh.setEnableLoadmore(true);
        mRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // header
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.album_header, null);
        rankGoodsRecycler = headView.findViewById(R.id.rank_goods_list);
        goods99Recycler = headView.findViewById(R.id.goods_99_list);
        speBtn = headView.findViewById(R.id.spe_btn);
        topBtn = headView.findViewById(R.id.top_btn);

        initRankViews();

        groupItemView = headView.findViewById(R.id.group_item_view);
        groupItemView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        groupItemView.setNestedScrollingEnabled(false);
        secTagsAdapter = new CommonAdapter<ShopTagsBean.SecTagsBean>(getActivity(), R.layout.item_album_section_, secTags) {
            @Override
            protected void convert(ViewHolder holder, ShopTagsBean.SecTagsBean s, int position) {
                holder.setText(R.id.item_text, s.getCat2());
                ImageView imageView = ((ImageView) holder.getView(R.id.item_cover));
                Glide.with(mContext).load(s.getUrl())
                        .apply(new RequestOptions().error(R.drawable.load_error)
                                .placeholder(R.drawable.jc_loading_bg))
                        .into(imageView);
            }
        };
        secTagsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder v, int i) {
                String secTag = secTags.get(i).getCat2();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tagName);
                bundle.putString("secTag", secTag);
                Intent intent = new Intent(getContext(), TagDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder v, int i) {
                return false;
            }
        });

        // 广告
        goodsAdapter = new MultiItemTypeAdapter<>(getContext(), goodsList);
        goodsAdapter.addItemViewDelegate(new AdItemDelegate(getActivity(), new AdItemDelegate.OnAdClickListener() {
            @Override
            public void onAdClick(View view) {
                try {
                    adData.a(view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
        goodsAdapter.addItemViewDelegate(new SelectedBannerDelegate(getActivity()));
        wrapperAdapter = new HeaderAndFooterWrapper<>(goodsAdapter);
        wrapperAdapter.addHeaderView(headView);

        mAlbumRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAlbumRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, android.support.v4.content.ContextCompat.getColor(getContext(), R.color.global_background)));

        // 加载
        mAlbumRecyclerview.setAdapter(wrapperAdapter);
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNo++;
                presenter.loadGoods(tagName, false, pageNo, true);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                presenter.loadGoods(tagName, true, pageNo, true);


            }


        });

        goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder v, int i) {
                ShopDetailsBean bean = goodsList.get(i - 1);
                if (bean.getIs_tmall() != 3) {
                    if (bean.getItem_id() == 0) {
                        String tag = bean.getId() + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", tag);
                        bundle.putBoolean("", true);
                        Intent intent = new Intent(getContext(), TagActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("itemId", "" + bean.getItem_id());
                        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    adData.a(getActivity(), v.itemView, "10", "10", "10",
                            "10");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder v, int i) {
                return false;
            }
        });

    }


    int[] rankIcons = {};

    private List<ShopDetailsBean> rankList = new ArrayList<>();
    private List<ShopDetailsBean> goods99List = new ArrayList<>();

    private void initRankViews() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(OrientationHelper.HORIZONTAL);
        layoutManager2.setOrientation(OrientationHelper.HORIZONTAL);
        goods99Recycler.setLayoutManager(layoutManager1);
        rankGoodsRecycler.setLayoutManager(layoutManager2);

        rankAdapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_rank_shop, rankList) {
            @Override
            protected void convert(ViewHolder viewHolder, ShopDetailsBean shopDetailsBeen, int i) {
                viewHolder.setText(R.id.rank_goods_title, shopDetailsBeen.getTitle() + "");
                viewHolder.setText(R.id.rank_goods_subtitle, shopDetailsBeen.getPrice_behind() + "");
                TextView tuanPrice = (TextView) viewHolder.getView(R.id.rank_goods_q);
                tuanPrice.setText(shopDetailsBeen.getPrice_pre() + "");
                tuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ImageView imageView = (ImageView) viewHolder.getView(R.id.rank_goods_cover);
                Glide.with(mContext).load(shopDetailsBeen.getCover())
                        .apply(new RequestOptions().error(R.drawable.load_error)
                                .placeholder(R.drawable.video_loading_bg))
                        .into(imageView);
                // 前三名显示排行图标
                if (i < 3 && i < rankIcons.length) {
                    ImageView rankIV = (ImageView) viewHolder.getView(R.id.ranking_img);
                    rankIV.setImageResource(rankIcons[i]);
                }

            }
        };

        rankGoodsRecycler.setAdapter(rankAdapter);

        goods99Adapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_rank_shop, goods99List) {
            @Override
            protected void convert(ViewHolder viewHolder, ShopDetailsBean shopDetailsBeen, int i) {
                viewHolder.setText(R.id.rank_goods_title, shopDetailsBeen.getTitle() + "");
                viewHolder.setText(R.id.rank_goods_subtitle, shopDetailsBeen.getPrice_behind() + "");
                TextView tuanPrice = (TextView) viewHolder.getView(R.id.rank_goods_q);
                tuanPrice.setText(shopDetailsBeen.getPrice_pre() + "");
                tuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ImageView imageView = (ImageView) viewHolder.getView(R.id.rank_goods_cover);
                Glide.with(mContext).load(shopDetailsBeen.getCover())
                        .apply(new RequestOptions().error(R.drawable.load_error)
                                .placeholder(R.drawable.video_loading_bg))
                        .into(imageView);


            }
        };

        goods99Recycler.setAdapter(goods99Adapter);

        rankAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder v, int i) {
                ShopDetailsBean bean = rankList.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("itemId", bean.getItem_id() + "");
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder v, int i) {
                return false;
            }
        });
        goods99Adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder v, int i) {
                ShopDetailsBean bean = goods99List.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("itemId", bean.getItem_id() + "");
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder v, int i) {
                return false;
            }
        });

        speBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("tag", tagName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("tag", tagName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onGoodsLoaded(List<ShopDetailsBean> bean, boolean isRefresh, boolean isCoupon) {
        groupItemView.setAdapter(secTagsAdapter);
        mAlbumLoading.setStatus(LoadingLayout.Success);
        mRefresh.finishRefresh();
        mRefresh.finishLoadmore();
        removeEmptyPpzc(bean);
        this.isRefresh = isRefresh;
        this.lastShopList = bean;

        if (isRefresh) {
            goodsList.clear();
            goodsList.addAll(bean);
            if (couponAdvSwitch.equals("1")) {
                // The list is told of the new page now; the ad, if one comes, is put in later.
                wrapperAdapter.notifyDataSetChanged();
                loadAd();
            } else {
                secTagsAdapter.notifyDataSetChanged();
                wrapperAdapter.notifyDataSetChanged();
            }

        } else {
            if (bean != null && bean.size() > 4 && couponAdvSwitch.equals("1")) {
                loadAd();
            } else {
                goodsList.addAll(bean);
                secTagsAdapter.notifyDataSetChanged();
                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }

    private void removeEmptyPpzc(List<ShopDetailsBean> bean) {
        for (int i = 0; i < bean.size(); i++) {
            ShopDetailsBean beanData = bean.get(i);
            if (beanData.getPpzc() != null && beanData.getPpzc().size() == 0) {
                bean.remove(i);
                i--;
            }
        }
    }

    private void loadAd() {
        cn.com.ad4.quad.d.c adLoader = cn.com.ad4.quad.b.a.a(getActivity(), "", new cn.com.ad4.quad.c.c() {
            @Override
            public void a(cn.com.ad4.quad.a.a quadData) {
                adData = quadData;
                JSONObject adJson = quadData.a();
                ShopDetailsBean shopdb = new ShopDetailsBean();
                try {
                    if (adJson.optJSONArray("contentimg") != null)
                        shopdb.setCover(adJson.optJSONArray("contentimg").get(0).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shopdb.setTitle(adJson.optString("title"));
                shopdb.setSubtitle(adJson.optString("desc"));
                shopdb.setIs_tmall(3);
                if (isRefresh) {
                    if (goodsList.size() > 4) {
                        goodsList.add(3, shopdb);
                    }

                } else {
                    lastShopList.add(3, shopdb);
                    goodsList.addAll(lastShopList);
                }

                secTagsAdapter.notifyDataSetChanged();
                wrapperAdapter.notifyDataSetChanged();

            }

            @Override
            public void a(int i, String s) {
                if (!isRefresh) {
                    goodsList.addAll(lastShopList);
                }
                secTagsAdapter.notifyDataSetChanged();
                wrapperAdapter.notifyDataSetChanged();

            }
        });
        if (adLoader != null) {
            adLoader.a();
        }

    }

    @Override
    public void onGoods99Loaded(AlbumShopBean bean) {
        goods99List.clear();
        goods99List.addAll(bean.getData());
        goods99Adapter.notifyDataSetChanged();
        speBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRankLoaded(AlbumShopBean bean) {
        rankList.clear();
        rankList.addAll(bean.getData());
        rankAdapter.notifyDataSetChanged();
        topBtn.setVisibility(View.VISIBLE);

    }

    private AlbumPresenter presenter;

}
