/*
 * Shows a paged ranking of volunteer teams by service time, project count or points, chosen by the
 * "type" intent extra. initView reads the extras, sets the title, builds the adapter over dataList
 * and requests page 1. initData wires the reload, pull-to-refresh, load-more and item-click
 * handlers. The presenter replies through showRankList or showRankError, and isLoadMore says
 * whether to finish the footer or the header. The page field is shared by every request: refresh
 * and reload reset it to 1, and only a successful response advances it. The instId and id extras
 * are not used for the query; they are only forwarded when a team is opened.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(value = "practice_rank_team")
public class PracticeTeamRankActivity extends NewBaseActivity implements PracticeTeamRankContract.PracticeTeamRankView {

    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private PracticeTeamRankPresenter presenter;
    private CommonAdapter<PracticeTeamBean> adapter;
    /**
     * Shared by reference with the adapter; it is only cleared and refilled, never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<PracticeTeamBean> dataList = new ArrayList<>();
    /**
     * Next page to send, counted from 1. A failed load-more does not advance it, so the following
     * pull repeats the same page.
     */
    private int page = 1;
    /**
     * Measure to rank by: 1 is service time, 2 is project count and 3 is points. It defaults to 1
     * and also selects the value each row shows.
     */
    private int rankType;
    private String instId;
    /**
     * Read from the "id" extra with a default of 0. It is passed on as volId when a team detail is
     * opened.
     */
    private int volunteerId;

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
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeTeamRankPresenter(this);
        rankType = getIntent().getIntExtra("type", 1);
        instId = getIntent().getStringExtra("instId");
        volunteerId = getIntent().getIntExtra("id", 0);
        // Types outside 1 to 3 leave the back button text as it was.
        switch (rankType) {
            case 1:
                backBtn.setText("团体服务时长排行");
                break;
            case 2:
                backBtn.setText("团体服务项目排行");
                break;
            case 3:
                backBtn.setText("团体服务积分排行");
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
        // The field is assigned inline because initData attaches the click listener to it and
        // showRankList refreshes it.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeTeamBean>(this, R.layout.item_practice_rank_team, dataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean data, int position) {
                holder.setText(R.id.title, data.getName());
                // Type 1 shows actTimes formatted by DateUtils.formatTime, type 2 shows actNums
                // and type 3 shows actScore.
                switch (rankType) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatTime(data.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, data.getActNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, data.getActScore() + "");
                        break;
                }
                // The first three positions show medal icons, and every later row shows "No." with
                // its 1-based rank, so position 4 reads "No.5". Visibility is reset in each branch
                // because reused holders keep the previous row's state.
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
        // The query carries only the page and the measure, and no institution id.
        presenter.getRankList(page + "", rankType);
    }

    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Like pull-to-refresh, a reload starts over at page 1.
                page = 1;
                presenter.getRankList(page + "", rankType);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                presenter.getRankList(page + "", rankType);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more sends the current page unchanged; after two successful loads it holds
                // 3.
                presenter.getRankList(page + "", rankType);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The team id comes from the tapped row in dataList, while volId and instId are
                // the values this screen received.
                Router.build("practice_team_detail")
                        .with("orgId", dataList.get(position).getId() + "")
                        .with("volId", volunteerId + "")
                        .with("instId", instId)
                        .go(PracticeTeamRankActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showRankList(List<PracticeTeamBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Incremented after every success, including an empty one, so the next load-more moves
        // past this page.
        page++;
        if (isLoadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            // A response that is not a load-more replaces the rows; a load-more response appends
            // to them.
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRankError(String message, boolean isLoadMore) {
        // On a failed load-more the existing rows stay and only the footer closes. The error mask
        // is shown only for a first load, a refresh or a reload.
        if (isLoadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // The network check takes precedence over the server message. Otherwise a message
            // containing the checked substring uses the empty-content image, and any other message
            // uses the error image.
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
