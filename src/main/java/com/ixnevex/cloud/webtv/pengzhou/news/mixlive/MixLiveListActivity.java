/*
 * Lists mixed live video and audio programs, reached by the "mix_live" route with "type" and
 * "title" extras. MixLiveListPresenter loads pages and calls back setList or one of the error and
 * message methods. newsId acts as a paging cursor: "0" asks for the first page, and after each
 * page it holds the last item's id. Pull-to-refresh and reload reset the cursor, while load-more
 * reuses it. A tap routes to the video or radio live screen based on the item's type.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.mixlive;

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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.MixListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route(value = "mix_live")
public class MixLiveListActivity extends BaseActivity implements MixLiveListContract.MixLiveView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private CommonAdapter mAdapter;
    private List<MixListBean> mDataList;
    private MixLiveListPresenter mPresenter;
    /**
     * Paging cursor: "0" for a fresh load, otherwise the id of the last item loaded.
     */
    private String newsId;
    private String type;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_list);
        // The light status-bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
//设置状态栏颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
//设置状态字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views must be bound before initView uses them, and initView must run before the first
        // getList so that newsId is already "0" and not null.
        ButterKnife.bind(this);
        mPresenter = new MixLiveListPresenter(this);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        initView();
        setListener();
        mPresenter.getList(newsId, type);
    }


    private void initView() {
        this.loadMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        newsId = "0";
        // A missing type becomes "", so the presenter never receives null.
        if (StringUtils.isEmpty(type)) {
            type = "";
        }
        mTitle.setText(title);
        refresh.setEnableLoadmore(true);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Taps are blocked while a request runs, so onItemClick never indexes mDataList while it
        // is being cleared and refilled.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        listview.setAdapter(mAdapter = new CommonAdapter<MixListBean>(this, R.layout.item_mixlive_list, mDataList) {
            @Override
            protected void convert(ViewHolder viewHolder,  MixListBean item, int position) {
                ImageView cover = (ImageView) viewHolder.getView(R.id.cover);
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                Glide.with(MixLiveListActivity.this).load(item.getCoverImg()).apply(options).into(cover);
                TextView title = (TextView) viewHolder.getView(R.id.title);
                title.setText(item.getName());
                TextView scanNum = (TextView) viewHolder.getView(R.id.scan_num);
                // Type 1 counts views ("看过"); any other type counts listens ("听过").
                if ("1".equals(item.getType())) {
                    scanNum.setText(StringUtils.transformNum("" + item.getHits()) + "人看过");
                } else {
                    scanNum.setText(StringUtils.transformNum("" + item.getHits()) + "人听过");
                }
            }
        });
    }

    private void setListener() {
        this.loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Reload starts again from the first page.
                newsId = "0";
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getList(newsId, type);
            }
        });
        this.refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reuses the cursor left by the last setList.
                mPresenter.getList(newsId, type);
            }
        });
        this.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                newsId = "0";
                mPresenter.getList(newsId, type);
            }
        });
        this.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same type test as the row label: 1 opens live_video, anything else opens
                // live_radio, and the id is passed as a string.
                if ("1".equals(mDataList.get(position).getType())) {
                    Router.build("live_video").with("id", mDataList.get(position).getId() + "").go(MixLiveListActivity.this);
                } else {
                    Router.build("live_radio").with("id", mDataList.get(position).getId() + "").go(MixLiveListActivity.this);
                }
            }
        });
    }

    @Override
    public void setList(List<MixListBean> beanList, boolean isMore) {
        this.loadMask.setReloadButtonText("点击重试~~");
        this.loadMask.setStatus(LoadingLayout.Success);
        // beanList must be non-empty. The cursor becomes the last item's id; for a page whose ids
        // run 31 down to 12, the next load-more sends "12".
        newsId = "" + beanList.get(beanList.size() - 1).getId();
        // isMore appends the page; otherwise the list is replaced after a refresh.
        if (isMore) {
            this.refresh.finishLoadmore();
            mDataList.addAll(beanList);
        } else {
            this.refresh.finishRefresh();
            mDataList.clear();
            mDataList.addAll(beanList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNetError(String msg) {
        // The error states end a pull-to-refresh and switch the loading mask to a status page with
        // its own text; showLog and showMessage end a load-more instead.
        this.refresh.finishRefresh();
        this.loadMask.setStatus(LoadingLayout.No_Network);
        this.loadMask.setNoNetworkText(msg);
        this.loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        this.refresh.finishRefresh();
        this.loadMask.setStatus(LoadingLayout.Empty);
        this.loadMask.setEmptyText(msg);
        this.loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        this.refresh.finishRefresh();
        this.loadMask.setStatus(LoadingLayout.Error);
        this.loadMask.setErrorText(msg);
        this.loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLog(String msg) {
        Log.i("info", msg);
        this.refresh.finishLoadmore();
    }

    @Override
    public void showMessage(String msg) {
        Toasty.error(this, msg).show();
        this.refresh.finishLoadmore();
    }




    /**
     * The page name matches the one in onPause so both analytics services can pair the events.
     */
    @Override
    public void onResume() {
        super.onResume();

        //百度统计
        StatService.onResume(this);
        StatService.onPageStart(this, "混合音视频列表");
        MobclickAgent.onPageStart("混合音视频列表"); //统计页面
        MobclickAgent.onResume(this);

    }
    @Override
    public void onPause() {
        super.onPause();

        //百度统计
        StatService.onPause(this);
        StatService.onPageEnd(this, "混合音视频列表");
        MobclickAgent.onPageEnd("混合音视频列表");
        MobclickAgent.onPause(this);

    }
}
