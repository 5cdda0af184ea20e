/*
 * Shows one news section as a scrolling list with an optional image banner on top, pull-to-refresh
 * and load-more paging. A fresh load runs as a chain through the presenter. The header-count
 * request sets how many leading items become banner slides, and either of its outcomes goes on to
 * the ad request. Either ad outcome then goes on to the news request, whose result arrives in
 * setDatas. setNews turns the accumulated NewsBean list into GlobalNewsBean rows, applying
 * per-position styles and inserting ads, and refills the adapter's list. The paging fields page,
 * newsId and advPostion are reset before each fresh load.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemUnion;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements the view callbacks that InformationFragmentPresenter calls as each request in the
 * load chain finishes.
 */
public class InformationFragment extends ViewPageFragment implements InformationFragmentContract.InformationFragmentView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.banner)
    SimpleBannerView banner;

    /**
     * Built by initView over mDataList, with one delegate per row kind, so setNews refills
     * mDataList in place instead of replacing it.
     */
    private MultiItemTypeAdapter mAdapter;
    /**
     * Rows actually shown, news and ads mixed; list-view click positions index straight into it.
     */
    private List<GlobalNewsBean> mDataList;
    /**
     * Ad groups from the last successful ad request; each group supplies at most one ad row.
     */
    private List<AdvHomeBean> advList;
    /**
     * Leading items of a fresh load moved to the banner; banner click positions index into it.
     */
    private List<NewsBean> bannerList;
    /**
     * All news items loaded so far for the list, banner items excluded; load-more appends to it, a
     * fresh load replaces it.
     */
    private List<NewsBean> newsList;

    /**
     * Scratch list rebuilt by every setNews call before being copied into mDataList.
     */
    private List<GlobalNewsBean> indexList;
    private InformationFragmentPresenter mPresenter;

    /**
     * Number of leading items of a fresh load that go to the banner; 0 hides the banner.
     * setHeaderError sets it back to 0.
     */
    private int topNum = 0;
    private String sectionId;
    /**
     * Paging cursor for sections below 1000000: "0" asks for the first page, after which it holds
     * the ID of the last loaded item, or "-1" if nothing was loaded.
     */
    private String newsId = "0";
    /**
     * Paging cursor for sections from 1000000 up: the next page number to request.
     */
    private int page = 1;

    private RequestOptions options;

    /**
     * Index into MyConfig.styleBeanList for the item being styled, set by isSpecial and shifted by
     * setNews when globalStyle is on.
     */
    private int position;
    /**
     * 1-based list positions that get a special style; under globalStyle, slot i holds the
     * position of styleBeanList entry i+1.
     */
    private int[] pos;
    /**
     * Scratch flag reused for each row being built; it carries no meaning between calls.
     */
    private boolean hasPicture;

    /**
     * Index of the next ad group to draw from. It is reset before every load because setNews
     * rebuilds all rows and must start again from the first group.
     */
    private int advPostion = 0;

    @BindView(R.id.srcollview)
    ScrollView srcollview;

    /**
     * Puts sectionId in the arguments as well as the field, so onCreateView can restore it when
     * the fragment is recreated with a null field.
     */
    public static InformationFragment newInstance(String sectionId) {
        InformationFragment fragment = new InformationFragment();
        fragment.setSectionId(sectionId);
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setSectionId(String catalogId) {
        sectionId = catalogId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only once; later calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_information, container, false);
            ButterKnife.bind(this, rootView);
        }
        if (sectionId == null && getArguments() != null) {
            sectionId = getArguments().getString("sectionId");
        }
        // Runs on every call and replaces the lists, presenter and adapter, so no data from an
        // earlier view survives.
        initView();
        page = 1;
        newsId = "0";
        advPostion = 0;
        setListenter();
        // Starts the load chain; with no section, the empty state is shown instead.
        if (StringUtils.isNotEmpty(sectionId)) {
            mPresenter.getHeaderNum(sectionId);
        } else {
            setEmpty("暂无任何内容！");
        }
        // A reused rootView can still be attached to its old container, and a view that has a
        // parent cannot be added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        advList = new ArrayList<>();
        bannerList = new ArrayList<>();
        newsList = new ArrayList<>();
        mPresenter = new InformationFragmentPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadmore(true);
        // Blocks touches on the content while a refresh or load-more runs, because setNews is
        // about to replace the rows behind each position.
        refresh.setDisableContentWhenLoading(true);
        refresh.setDisableContentWhenRefresh(true);
        options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        // Example: under globalStyle, entry positions [x, 3, 0, 7] give pos = [3, 0, 7]. The 0 is
        // never assigned and never matches index+1, which is at least 1. An empty list leaves pos
        // null, and isSpecial then returns false.
        if (MyConfig.globalStyle) {
            if (MyConfig.styleBeanList.size() > 0) {
                pos = new int[MyConfig.styleBeanList.size() - 1];
                for (int i = 1; i < MyConfig.styleBeanList.size(); i++) {
                    if (MyConfig.styleBeanList.get(i).getPosition() != 0)
                        pos[i - 1] = MyConfig.styleBeanList.get(i).getPosition();
                }
            }
        } else {
            if (MyConfig.styleBeanList != null && MyConfig.styleBeanList.size() > 0) {
                // Without globalStyle, pos copies every entry's position unchanged, so slot i
                // matches styleBeanList entry i.
                pos = new int[MyConfig.styleBeanList.size()];
                for (int i = 0; i < MyConfig.styleBeanList.size(); i++) {
                    pos[i] = MyConfig.styleBeanList.get(i).getPosition();
                }
            }
        }
        mAdapter = new MultiItemTypeAdapter(getContext(), mDataList);
        mAdapter.addItemViewDelegate(new ItemAdvCommon(getContext()));
        mAdapter.addItemViewDelegate(new ItemAdvGroup(getContext()));
        mAdapter.addItemViewDelegate(new ItemAdvLarge(getContext()));
        mAdapter.addItemViewDelegate(new ItemCatchNews(getContext()));
        mAdapter.addItemViewDelegate(new ItemCommonLarge(getContext()));
        mAdapter.addItemViewDelegate(new ItemCommonRight(getContext()));
        mAdapter.addItemViewDelegate(new ItemCommonLeft(getContext()));
        mAdapter.addItemViewDelegate(new ItemGoodLife(getContext()));
        mAdapter.addItemViewDelegate(new ItemNoPicture());
        mAdapter.addItemViewDelegate(new ItemPicture(getContext()));
        mAdapter.addItemViewDelegate(new ItemTitleNews(getContext()));
        mAdapter.addItemViewDelegate(new ItemTopNews(getContext()));
        mAdapter.addItemViewDelegate(new ItemTopNoPicture(getContext()));
        mAdapter.addItemViewDelegate(new ItemVideoLarge(getContext()));
        mAdapter.addItemViewDelegate(new ItemVideoLeft(getContext()));
        mAdapter.addItemViewDelegate(new ItemVideoRight(getContext()));
        mAdapter.addItemViewDelegate(new ItemSmallVideo(getContext()));
        mAdapter.addItemViewDelegate(new ItemUnion(getContext()));
        listview.setAdapter(mAdapter);
        srcollview.scrollTo(0, 0);
    }

    private void setListenter() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets the cursors and reruns the whole chain, including the header
                // count and the ads.
                page = 1;
                newsId = "0";
                advPostion = 0;
                mPresenter.getHeaderNum(sectionId);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more skips the header and ad requests and reuses topNum and advList.
                // advPostion is still reset, because setNews rebuilds from the first item.
                advPostion = 0;
                if (Integer.parseInt(sectionId) >= 1000000) {
                    mPresenter.getDatas(sectionId, page + "");
                } else {
                    mPresenter.getDatas(sectionId, newsId);
                }

            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the error mask restarts the full chain like a refresh.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                newsId = "0";
                advPostion = 0;
                mPresenter.getHeaderNum(sectionId);
            }
        });

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Converts the tapped banner item the same way setNews converts list items, then
                // hands the result to ItemSkipUtils.
                NewsBean bean = bannerList.get(position);
                hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                String type = "";
                String pOne = "", pTwo = "", pThree = "";
                int style = 0;
                // Maps the server type to a row type; a type not listed here keeps type "" and
                // style 0.
                switch (bean.getType()) {
                    case "1"://普通
                        type = "1";
                        style = bean.getCommonStyle();
                        break;
                    case "2"://图集
                        type = "2";
                        // An album with no images gets no pictures. This mapping must match the
                        // one in setNews().
                        if (bean.getImagess().size() == 1) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() == 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() > 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            pThree = bean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        }
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "5"://视频
                        type = "3";
                        style = bean.getVideoStyle();
                        break;
                    case "8":
                        // Live entries use their room id as the ID passed on.
                        bean.setID(bean.getRoomId());
                        type = "5";
                        break;
                    case "101":
                        type = "10";
                        break;
                }
                ItemSkipUtils.getInstance()
                        .itemSkip(new GlobalNewsBean(
                                bean.getTitle(),
                                bean.getID(),
                                bean.getRedirectURL(),
                                bean.getLogo(),
                                style,
                                bean.getPublishDate(),
                                type,
                                Integer.parseInt(bean.getHitCount()),
                                bean.getSource(),
                                bean.getCatalogID(),
                                hasPicture, pOne, pTwo, pThree,
                                bean.getLivetype())
                                , getContext());
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include inserted ad rows, which also open through ItemSkipUtils.
                GlobalNewsBean bean = mDataList.get(position);
                ItemSkipUtils.getInstance().itemSkip(bean, getContext());
            }
        });
    }

    @Override
    public void setDatas(List<NewsBean> beanList, boolean isMore) {
        // Any news response ends both the refresh and load-more spinners.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // Load-more appends and rebuilds every row; banner and topNum are left untouched.
        if (isMore) {
            newsList.addAll(beanList);
            setNews();
        } else {
            bannerList.clear();
            if (topNum != 0) {
                banner.setVisibility(View.VISIBLE);
                // Example: topNum 3 with 10 items puts items 0–2 in the banner and the other 7 in
                // the list. topNum 5 with 4 items puts all 4 in the banner and leaves the list
                // empty.
                if (topNum >= beanList.size()) {
                    bannerList.addAll(beanList);
                    setBanner();
                    newsList = new ArrayList<>();
                } else {
                    for (int i = 0; i < topNum; i++) {
                        bannerList.add(beanList.get(i));
                    }
                    // removeAll removes by equality, leaving only the items after the first topNum
                    // for the list.
                    beanList.removeAll(bannerList);
                    newsList.clear();
                    newsList.addAll(beanList);
                    setBanner();

                }
            } else {
                banner.setVisibility(View.GONE);
                newsList.clear();
                newsList.addAll(beanList);
            }
            setNews();
        }
    }

    private void setNews() {
        indexList = new ArrayList<>();
        for (int i = 0; i < newsList.size(); i++) {
            // Example under globalStyle with pos = [3, 0, 7]: the item at index 6 matches pos[2],
            // so position becomes 2, then 3 here, and style entry 3 is used.
            if (isSpecial(i)) {
                if (MyConfig.globalStyle) {
                    position++;
                }
                newsList.get(i).setCommonStyle(MyConfig.styleBeanList.get(position).getCommonStyle());
                newsList.get(i).setVideoStyle(MyConfig.styleBeanList.get(position).getVideoStyle());
            } else {
                // Items at no special position take the global common and video styles.
                newsList.get(i).setCommonStyle(MyConfig.globalCommon);
                newsList.get(i).setVideoStyle(MyConfig.globalVideo);
            }
        }
        // sections from 1000000 up page by number, the others by the last news id
        if (Integer.parseInt(sectionId) >= 1000000) {
            // Incremented after each page, so after the first load page is 2, ready for the next
            // load-more.
            page++;
        } else {
            try {
                // On an empty list get(-1) throws, and newsId becomes "-1".
                newsId = newsList.get(newsList.size() - 1).getID();
            } catch (Exception e) {
                newsId = "-1";
            }
        }

        for (int i = 0; i < newsList.size(); i++) {
            NewsBean bean = newsList.get(i);
            hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
            String type = "";
            String pOne = "", pTwo = "", pThree = "";
            int style = 0;
            switch (bean.getType()) {
                case "1"://普通
                    type = "1";
                    style = bean.getCommonStyle();
                    break;
                case "2"://图集
                    type = "2";
                    if (bean.getImagess().size() == 1) {
                        pOne = bean.getImagess().get(0).getImageUrlString();
                        hasPicture = true;
                    } else if (bean.getImagess().size() == 2) {
                        pOne = bean.getImagess().get(0).getImageUrlString();
                        pTwo = bean.getImagess().get(1).getImageUrlString();
                        hasPicture = true;
                    } else if (bean.getImagess().size() > 2) {
                        pOne = bean.getImagess().get(0).getImageUrlString();
                        pTwo = bean.getImagess().get(1).getImageUrlString();
                        pThree = bean.getImagess().get(2).getImageUrlString();
                        hasPicture = true;
                    }
                    break;
                case "3":
                    type = "9";
                    break;
                case "4":
                    type = "8";
                    break;
                case "5"://视频
                    type = "3";
                    style = bean.getVideoStyle();
                    break;
                case "8":
                    bean.setID(bean.getRoomId());
                    type = "5";
                    break;
                case "101":
                    type = "10";
                    break;
            }
            indexList.add(new GlobalNewsBean(
                    bean.getTitle(),
                    bean.getID(),
                    bean.getRedirectURL(),
                    bean.getLogo(),
                    style,
                    bean.getPublishDate(),
                    type,
                    Integer.parseInt(bean.getHitCount()),
                    bean.getSource(),
                    bean.getCatalogID(),
                    hasPicture, pOne, pTwo, pThree,
                    bean.getLivetype()));
            // after every fourth item, insert one random ad from the next ad group
            if ((i + 1) % 4 == 0 && advPostion < advList.size()) {
                // advPostion advances even when the group holds no ads. Example: 10 items and 2
                // groups give ads after the 4th and 8th items, 12 rows in all; with 1 group only
                // the first ad is added.
                List<AdvertiseBean> list = advList.get(advPostion).getAdvertise();
                advPostion++;
                if (list != null && list.size() > 0) {
                    // A new random choice is made on every rebuild, so a load-more can show
                    // different ads at earlier positions.
                    int rdNum = new Random().nextInt(list.size());
                    AdvertiseBean advertiseBean = list.get(rdNum);
                    // Ad rows use type "4", hit count 0 and always count as having a picture.
                    indexList.add(new GlobalNewsBean(advertiseBean.getTitle(),
                            advertiseBean.getId() + "",
                            advertiseBean.getLink(),
                            advertiseBean.getImageUrl(),
                            Integer.parseInt(advertiseBean.getStyle()),
                            null, "4", 0, null, null, true, null));
                }
            }
        }
        // Refilled in place because the adapter holds this list.
        mDataList.clear();
        mDataList.addAll(indexList);
        mAdapter.notifyDataSetChanged();
    }


    private void setBanner() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Makes the banner height half the screen width, a 2:1 frame.
        params.height = (ScreenUtils.getScreenWidth(getContext()) / 2) * 1;
        banner.setLayoutParams(params);
        List<String> titleNames = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            titleNames.add(bannerList.get(i).getTitle());
        }
        String[] titleStrings = new String[titleNames.size()];
        titleNames.toArray(titleStrings);
        // A single slide does not loop and shows its title as a text banner; titleStrings is
        // non-empty here, since setBanner runs only after slides were added.
        if (bannerList.size() == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(titleStrings[0]);
        } else {
            banner.setCanLoop(true);
        }
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            }
        }, bannerList)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titleStrings)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * One holder per banner page: createView builds a full-bleed ImageView, and UpdateUI loads the
     * item's logo into it with the shared placeholder options.
     */
    class BannerViewHolder implements SimpleHolder<NewsBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, NewsBean data) {
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(options)
                    .into(imageView);
        }
    }

    // true if item index is a configured special position; sets position to its slot in pos
    private boolean isSpecial(int index) {
        // Reset first, so position is 0 whenever no slot matches. A null pos throws inside the try
        // and is reported as not special.
        position = 0;
        try {
            for (int i = 0; i < pos.length; i++) {
                if (pos[i] == index + 1) {
                    position = i;
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setHeaderNum(int num) {
        // Records the banner count and moves the chain on to the ads.
        topNum = num;
        mPresenter.getAdvData(sectionId);
    }

    @Override
    public void setHeaderError() {
        // A failed header count means no banner, but the load still goes on to the ads.
        topNum = 0;
        mPresenter.getAdvData(sectionId);
    }

    @Override
    public void setAdvData(List<AdvHomeBean> beanList) {
        // Replaces the ad groups, then requests news with the cursor that fits the section's
        // paging mode.
        advList.clear();
        advList.addAll(beanList);
        if (Integer.parseInt(sectionId) >= 1000000) {
            mPresenter.getDatas(sectionId, page + "");
        } else {
            mPresenter.getDatas(sectionId, newsId);
        }
    }

    @Override
    public void setAdvError(String msg) {
        // A failed ad request is only logged; news still loads, using whatever ad groups were kept
        // from before.
        Log.e("error_adv", msg);
        if (Integer.parseInt(sectionId) >= 1000000) {
            mPresenter.getDatas(sectionId, page + "");
        } else {
            mPresenter.getDatas(sectionId, newsId);
        }
    }

    @Override
    public void setError(String msg) {
        // Ends both spinners and shows the error mask with a retry button.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toasty.error(getContext(), msg, Toast.LENGTH_SHORT, true).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLog(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Log.e("http_info", msg);
        loadMask.setReloadButtonText("点击重试~~");
    }
}
