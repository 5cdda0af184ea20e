/*
 * Shows the articles of one catalog, whose id and title come from the launching intent, as a
 * scrolling list with an optional auto-turning banner holding the first topNum articles. Every
 * full load runs in two steps: the presenter is asked for the top count, and then setTopNum or
 * topNumError resets the cursor and requests the first page, so the banner split is known before
 * the data arrives. setData then either appends a load-more page or rebuilds the banner and list.
 * lastId is shared by all paths as the paging cursor. The error callbacks close any pending
 * refresh or load-more and choose what the loading mask shows.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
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
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 好生活列表
 */

@Route("glife_list")
public class GoodLifeListActivity extends BaseActivity implements GoodLifeListContract.GoodLifeListView {

    /**
     * lastId is the paging cursor sent to the presenter: "0" asks for the first page, and any
     * other value is the ID of the last article received.
     */
    private String mTitle, id, lastId;
    /**
     * Number of leading first-page articles that go to the banner; 0 hides the banner and sends
     * the whole page to the list.
     */
    private int topNum;
    /**
     * Banner articles; banner click positions index into this list, so it is only valid after a
     * first page with topNum > 0 has arrived.
     */
    private List<NewsBean> indexList;
    private RequestOptions options;
    private GoodLifeListPresenter mPresenter;

    /**
     * Backs commonAdapter and is changed in place, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<NewsBean> mList;
    private CommonAdapter<NewsBean> commonAdapter;


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.banner)
    SimpleBannerView banner;

    @BindView(R.id.listview)
    MyListView listview;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodlife_list);

        // Light status bar icons exist only from API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views must be bound before initView and setListener, which use them directly.
        ButterKnife.bind(this);
        mPresenter = new GoodLifeListPresenter(this);

        id = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        // Start from the first page.
        lastId = "0";

        initView();

        setListener();

        // Only the top count is requested here; its success or failure callback triggers the first
        // data request.
        mPresenter.getTopNum(id);
    }

    private void initView() {
        mList = new ArrayList<>();
        title.setText(mTitle);
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);
        // Content is disabled while refreshing or loading more, so rows cannot be tapped while
        // mList is being replaced.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        // Shared by list covers and banner pages: the default cover is shown while loading and on
        // failure.
        options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        commonAdapter = new CommonAdapter<NewsBean>(GoodLifeListActivity.this, R.layout.item_glife_list, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, NewsBean item, int position) {
                TextView title = (TextView) viewHolder.getView(R.id.title);
                TextView summary = (TextView) viewHolder.getView(R.id.summary);
                ImageView cover = (ImageView) viewHolder.getView(R.id.cover);
                title.setText(item.getTitle());
                // Rows with no summary hide the view so the row shrinks instead of leaving a blank
                // line.
                if (StringUtils.isNotEmpty(item.getSummary())) {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(item.getSummary());
                } else {
                    summary.setVisibility(View.GONE);
                }
                Glide.with(GoodLifeListActivity.this).load(item.getLogo()).apply(options).into(cover);
            }
        };
        listview.setAdapter(commonAdapter);
        scrollview.scrollTo(0, 0);
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so the row position indexes mList directly.
                Router.build("goodlifedetail").anim(R.anim.open_next, R.anim.close_main).with("newsId", mList.get(position).getID()).go(GoodLifeListActivity.this);
            }
        });
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner positions index indexList, not mList, because banner articles were taken
                // out of the list.
                Router.build("goodlifedetail").anim(R.anim.open_next, R.anim.close_main).with("newsId", indexList.get(position).getID()).go(GoodLifeListActivity.this);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh repeats the full two-step load, so a changed top count is picked
                // up and lastId is reset.
                mPresenter.getTopNum(id);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the last received ID so the server returns the articles after
                // it.
                mPresenter.getData(id, lastId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Button text shows progress during a retry; every response callback sets it back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getTopNum(id);
            }
        });
    }

    @Override
    public void setTopNum(int num) {
        // Resetting lastId makes the following request a first-page load, so setData will rebuild
        // the banner.
        topNum = num;
        lastId = "0";
        mPresenter.getData(id, lastId);
    }

    @Override
    public void topNumError() {
        // A failed count request is handled as zero top articles: the page loads without a banner.
        topNum = 0;
        lastId = "0";
        mPresenter.getData(id, lastId);
    }

    @Override
    public void setData(List<NewsBean> beanList, boolean isMore) {
        // Both are finished because this response may answer either a refresh or a load-more.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // The cursor comes from the last article of this page; if reading it throws, for example
        // on an empty list, paging falls back to the first page.
        try {
            lastId = beanList.get(beanList.size() - 1).getID();
        } catch (Exception e) {
            Log.e("error_last", String.valueOf(e.getMessage()));
            lastId = "0";
        }
        // Load-more pages are appended after the current rows; the banner is left as it is.
        if (isMore) {
            mList.addAll(beanList);
            commonAdapter.notifyDataSetChanged();
        } else {
            if (topNum != 0) {
                banner.setVisibility(View.VISIBLE);
                indexList = new ArrayList<>();
                // With topNum 3 and a 10-article page, articles 0 to 2 go to the banner and the
                // other 7 replace the list. When the page holds topNum articles or fewer, all of
                // them go to the banner and mList is emptied.
                if (beanList.size() > topNum) {
                    for (int i = 0; i < topNum; i++)
                        indexList.add(beanList.get(i));
                    beanList.removeAll(indexList);
                    mList.clear();
                    mList.addAll(beanList);
                    commonAdapter.notifyDataSetChanged();
                } else {
                    indexList = beanList;
                    mList.clear();
                    commonAdapter.notifyDataSetChanged();
                }
                // The banner titles, in banner order, become the page indicator captions.
                List<String> titleNames = new ArrayList<>();
                for (int i = 0; i < indexList.size(); i++)
                    titleNames.add(indexList.get(i).getTitle());
                String[] titleStrings = new String[titleNames.size()];
                titleNames.toArray(titleStrings);
                // A single banner article does not loop and also shows its title as a text banner.
                if (indexList.size() == 1) {
                    banner.setCanLoop(false);
                    banner.setTextBanner(titleStrings[0]);
                } else {
                    banner.setCanLoop(true);
                }
                // Each page is drawn by a BannerViewHolder; pages turn every 3000 ms and the
                // indicator uses off/on drawables with the titles, aligned right.
                banner.setPages(new SimpleHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerViewHolder();
                    }
                }, indexList).startTurning(3000).setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titleStrings).setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {
                // With no top articles the banner is hidden and the whole first page goes to the
                // list.
                banner.setVisibility(View.GONE);
                mList.clear();
                mList.addAll(beanList);
                commonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called for a first-page network failure; the whole content is replaced by the no-network
     * mask with a retry button.
     */
    @Override
    public void setNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * First-page failure for a non-network reason; shows the error mask.
     */
    @Override
    public void setError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * First page came back empty; shows the empty mask.
     */
    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Load-more failures only show a toast, so the rows already loaded stay visible.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Used when load-more finds nothing more; the message is only logged and the list stays as it
     * is.
     */
    @Override
    public void showLog(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Log.e("error_gflist", msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for both analytics SDKs begins here and ends in onPause under the same page
        // name.
        StatService.onResume(this);
        StatService.onPageStart(this, "好生活子栏目");
        MobclickAgent.onPageStart("好生活子栏目");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "好生活子栏目");
        MobclickAgent.onPageEnd("好生活子栏目");
        MobclickAgent.onPause(this);
    }

    /**
     * One ImageView per banner page: createView builds it once and UpdateUI loads that page's logo
     * into it, stretched to fill with FIT_XY.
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
        public void UpdateUI(Context context, final int position, NewsBean data) {
            // The application context ties the request to the app lifecycle rather than to the
            // banner view.
            Glide.with(context.getApplicationContext()).load(data.getLogo()).apply(options).into(imageView);
        }
    }
}
