/*
 * Shows a paged list of lucky-draw winning records for one phone number, with pull-to-refresh,
 * load-more and a loading mask that offers retry. The first page arrives through the launching
 * intent: a Serializable list inside the "list" bundle extra, plus a "phone" string. lastId is the
 * paging cursor. It holds the id of the last record shown, or "0" to start again from the
 * beginning, and every request passes phone and lastId to the presenter. The presenter answers
 * through the LuckDrawDetailView callbacks below, which update the shared winners list and the
 * mask state.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail.contract.LuckDrawDetailView;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager.EventTracker;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route("luck_draw_winner")
public class LuckDrawWinnerDetailActivity extends BaseActivity implements LuckDrawDetailView {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private String lastId;
    private List<LuckDrawInfoBean> winners;
    private CommonAdapter adapter;
    private LuckDrawDetailPresenter presenter;
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw_winner);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        presenter = new LuckDrawDetailPresenter(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("list");
        // The bundle extra is expected to be present; only the list inside it may be missing.
        winners = (List<LuckDrawInfoBean>) bundle.getSerializable("list");
        phone = getIntent().getStringExtra("phone");
        // With no list passed in, the screen starts empty and the cursor is set to "0". Otherwise
        // the cursor is the last record's id, so passed-in ids 5, 9, 12 give lastId "12".
        if (winners == null) {
            winners = new ArrayList<>();
            lastId = "0";
        } else {
            lastId = "" + winners.get(winners.size() - 1).getId();
        }
        loadMask.setStatus(LoadingLayout.Loading);
        initViews();
        initListeners();
    }

    private void initViews() {
        title.setText("中奖详情");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        // The adapter is built over the winners field, which is later only cleared and appended
        // to, never reassigned.
        adapter = new CommonAdapter<LuckDrawInfoBean>(this, R.layout.item_luck_draw_winner_detail, winners) {
            @Override
            protected void convert(ViewHolder holder, LuckDrawInfoBean winner, int position) {
                ((TextView) holder.getView(R.id.title)).setText(winner.getActivity());
                ((TextView) holder.getView(R.id.invocie_code)).setText(winner.getReceiptCode());
                ((TextView) holder.getView(R.id.invocie_num)).setText(winner.getReceiptCodeNum());
                ((TextView) holder.getView(R.id.invocie_date)).setText(DateUtils.formatDate(winner.getReceiptDate(), "yyyy年MM月dd日"));
                ((TextView) holder.getView(R.id.prize_name)).setText(winner.getLevelName());
                ((TextView) holder.getView(R.id.prize_sum)).setText(new DecimalFormat("#.00").format(winner.getMoney()) + "元");
            }
        };
        recycleView.setAdapter(adapter);
        loadMask.setStatus(LoadingLayout.Success);
    }

    private void initListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新列表
                lastId = "0";
                // Resetting the cursor to "0" matches the value used in onCreate when no list was
                // passed, so the reload starts from the first page.
                presenter.loadWinners(phone, lastId);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMask.setReloadButtonText("加载中...");
                //加载更多列表
                presenter.loadWinners(phone, lastId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // A retry from the mask also restarts from "0", just like pull-to-refresh.
                lastId = "0";
                presenter.loadWinners(phone, lastId);
            }
        });
    }

    @Override
    public void showWinners(boolean loadMore, List<LuckDrawInfoBean> winners) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        if (loadMore) {
            refresh.finishLoadmore();
            // A load-more result is appended after the existing rows, while a refresh result
            // replaces them. Both change the field list in place.
            this.winners.addAll(winners);
        } else {
            refresh.finishRefresh();
            this.winners.clear();
            this.winners.addAll(winners);
        }
        // This reads the winners parameter, not the field, so the cursor becomes the last id of
        // the page just received: a page with ids 13 and 14 sets lastId to "14".
        lastId = "" + winners.get(winners.size() - 1).getId();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void showEmpty(String error) {
        refresh.finishRefresh();
        loadMask.setEmptyText(error);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void showInfo(String info) {
        refresh.finishLoadmore();
        Log.i("info", info);
    }

    @Override
    public void showNetError(String error) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void showToast(String toast) {
        refresh.finishLoadmore();
        es.dmoral.toasty.Toasty.normal(this, toast).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onResume and onPause, so the tracker can pair the two
        // events.
        EventTracker.getInstance().onPageResume(this, "luckDrawDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.getInstance().onPagePause(this, "luckDrawDetail");
    }
}
