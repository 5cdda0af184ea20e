/*
 * Shows a paged ranking of practice units for one of three measures, chosen by the "type" intent
 * extra and scoped by the "instId" extra. initView reads the extras, sets the title, builds the
 * adapter over dataList and asks the presenter for page 1. initData wires the reload,
 * pull-to-refresh, load-more and item-click handlers. The presenter answers through showRankList
 * or showRankError, and isLoadMore tells which gesture to finish. The page field is shared by
 * every path: each request sends its current value, refresh and reload reset it to 1, and only a
 * successful response advances it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(value = "practice_rank_inst")
public class PracticeStreetRankActivity extends NewBaseActivity implements PracticeStreetRankContract.PracticeStreetRankView {

    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private PracticeStreetRankPresenter presenter;
    private CommonAdapter<PracticeListBean> adapter;
    /**
     * Handed to the adapter by reference, so it is mutated in place and followed by
     * notifyDataSetChanged rather than reassigned; reassigning it would leave the adapter showing
     * the old list.
     */
    private List<PracticeListBean> dataList = new ArrayList<>();
    /**
     * Next page to request, counted from 1. It advances only in showRankList, so a failed
     * load-more leaves it unchanged and the next pull asks for the same page again.
     */
    private int page = 1;
    /**
     * Ranking measure: 1 is service time, 2 is project count and 3 is points. It defaults to 1
     * when the extra is absent, and it also picks which bean field each row displays.
     */
    private int rankType;
    private String instId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_rank_team;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        // The mask stays in the loading state until the first response reaches showRankList or
        // showRankError.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeStreetRankPresenter(this);
        rankType = getIntent().getIntExtra("type", 1);
        instId = getIntent().getStringExtra("instId");
        // Only types 1 to 3 set a title; any other value leaves the back button's text unchanged.
        switch (rankType) {
            case 1:
                backBtn.setText("实践单位服务时长排行");
                break;
            case 2:
                backBtn.setText("实践单位服务项目排行");
                break;
            case 3:
                backBtn.setText("实践单位服务积分排行");
                break;
        }
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        //设置分隔线的样式
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(divider);
        // The adapter field is assigned here because initData registers the click listener on it
        // and showRankList refreshes it, so both rely on initView having run first.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeListBean>(this, R.layout.item_practice_rank_street, dataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean data, int position) {
                holder.setText(R.id.title, data.getName());
                ImageView view = holder.getView(R.id.cover);
                Glide.with(PracticeStreetRankActivity.this).load(data.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(view);
                // The value column follows rankType. Type 1 formats actTimes through
                // DateUtils.formatTime, type 2 shows actNums and type 3 shows score, both as plain
                // numbers.
                switch (rankType) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatTime(data.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, data.getActNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, data.getScore() + "");
                        break;
                }
                // Positions 0 to 2 get medal images, and later rows get a 1-based label, so
                // position 3 reads "No.4". Both views' visibility is set in every branch because
                // holders are reused while scrolling and would otherwise keep a previous row's
                // state.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }
            }
        });
        // This is the first request, and page is still 1 here. It is sent as a string together
        // with the institution id and the measure.
        presenter.getRankList(instId, page + "", rankType);
    }

    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from page 1 the same way pull-to-refresh does. The button text
                // is restored to the retry label once a list arrives.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.getRankList(instId, page + "", rankType);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                presenter.getRankList(instId, page + "", rankType);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more sends page without resetting it. After the first page and one more
                // page have loaded, page holds 3.
                presenter.getRankList(instId, page + "", rankType);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen receives the institution id from the intent, plus the clicked
                // unit's id and name read from dataList at the tapped position.
                Router.build("practice_street_detail")
                        .with("id", instId)
                        .with("streetId", dataList.get(position).getId() + "")
                        .with("title", dataList.get(position).getName())
                        .go(PracticeStreetRankActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showRankList(List<PracticeListBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Advanced on every success, even for an empty list, so the next load-more asks for the
        // following page.
        page++;
        if (isLoadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            // A response that is not a load-more replaces the rows; a load-more response is
            // appended after the rows already shown.
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRankError(String message, boolean isLoadMore) {
        // A failed load-more only closes the footer and keeps the shown rows, so the error mask
        // appears only for the first load, a refresh or a reload.
        if (isLoadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Connectivity is checked first, so without a network the server message is replaced
            // by a fixed network notice. Otherwise a message containing the checked substring gets
            // the empty-content image, and any other message gets the error image.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }

    @OnClick({ R.id.back_btn })
    public void onViewClicked() {
        this.finish();
    }
}
