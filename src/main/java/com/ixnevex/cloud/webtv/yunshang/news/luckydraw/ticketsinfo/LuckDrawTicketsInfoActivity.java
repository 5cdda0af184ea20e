/*
 * Shows a paged list of a user's lucky-draw invoices, starting from a first page passed in through
 * the launching intent and fetching more through a presenter that calls back into the view methods
 * below. onCreate reads the initial list and a phone number, sets a paging cursor to the last
 * item's id, then builds the adapter and wires the refresh, load-more and retry actions. Every
 * fetch passes the phone and the cursor to loadTickets. The cursor value "0" asks for the start of
 * the list, and showTickets either replaces or appends items. The adapter and this activity share
 * one list instance that is only ever changed in place.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo;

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
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo.contract.LuckDrawTicketsView;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under "luck_draw_tickets". Callers start it by that name with a
 * bundle extra "list" and a string extra "phone".
 */
@Route("luck_draw_tickets")
public class LuckDrawTicketsInfoActivity extends BaseActivity implements LuckDrawTicketsView {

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

    /**
     * The same key names both the bundle extra and the serializable list stored inside that
     * bundle.
     */
    private static final String KEY_LAUNCH_LUCK_DRAW_TICKETS = "list";

    /**
     * Paging cursor sent with every fetch: "0" starts from the first page, otherwise it holds the
     * id of the last loaded item as text.
     */
    private String lastId;
    private String phone;
    /**
     * Backing list of the adapter. It is never reassigned after setupViews, because the adapter
     * keeps this exact reference.
     */
    private List<LuckDrawInfoBean> tickets;
    private CommonAdapter adapter;
    private LuckDrawTicketsPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw_winner);
        ButterKnife.bind(this);
        // On Android M and later the status bar is white with the light-status-bar flag, so its
        // icons are drawn dark and stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        presenter = new LuckDrawTicketsPresenter(LuckDrawTicketsInfoActivity.this);

        // Unchecked cast of the serialized list found under "list" inside the "list" bundle extra.
        tickets = (List<LuckDrawInfoBean>) getIntent().getBundleExtra(KEY_LAUNCH_LUCK_DRAW_TICKETS).getSerializable(KEY_LAUNCH_LUCK_DRAW_TICKETS);
        phone = getIntent().getStringExtra("phone");
        // Without an initial list the screen starts empty with cursor "0". Otherwise the cursor is
        // the last item's id: a list ending in id 57 gives "57". A present list must therefore
        // hold at least one element.
        if (tickets == null) {
            tickets = new ArrayList<>();
            lastId = "0";
        } else {
            lastId = tickets.get(tickets.size() - 1).getId() + "";
        }
        // The mask is given one status while the views are built, and setupViews sets Success at
        // its end.
        loadMask.setStatus(LoadingLayout.Loading);
        setupViews();
        setupListeners();
    }

    private void setupViews() {
        title.setText("我的发票");

        /** 下拉刷新、上滑加载 */
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LuckDrawTicketsInfoActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        // The adapter receives the tickets field by reference. Each row shows the activity name,
        // the invoice code, the invoice number and the issue date, each behind its label.
        adapter = new CommonAdapter<LuckDrawInfoBean>(this, R.layout.item_luck_draw_tickets, tickets) {
            @Override
            protected void convert(ViewHolder holder, LuckDrawInfoBean luckDrawInfoBean, int position) {
                TextView title = holder.getView(R.id.title);
                TextView code = holder.getView(R.id.code);
                TextView num = holder.getView(R.id.num);
                TextView date = holder.getView(R.id.date);
                title.setText(luckDrawInfoBean.getActivity());
                code.setText("发票代码： " + luckDrawInfoBean.getReceiptCode());
                num.setText("发票号码： " + luckDrawInfoBean.getReceiptCodeNum());
                // The receipt date is formatted as year, month and day with Chinese unit
                // characters, through DateUtils.
                date.setText("开票日期： " + DateUtils.formatDate(luckDrawInfoBean.getReceiptDate(), "yyyy年MM月dd日"));
            }
        };
        recycleView.setAdapter(adapter);
        loadMask.setStatus(LoadingLayout.Success);
    }

    private void setupListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuckDrawTicketsInfoActivity.this.finish();
            }
        });

        //下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = "0";
                presenter.loadTickets(phone, lastId);
            }
        });

        //上拉加载更多
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadTickets(phone, lastId);
            }
        });

        // The mask's retry action restarts from the first page, the same way pull-down does.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                lastId = "0";
                presenter.loadTickets(phone, lastId);
            }
        });
    }

    @Override
    public void showTickets(List<LuckDrawInfoBean> tickets, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        if (loadMore) {
            refresh.finishLoadmore();
            this.tickets.addAll(tickets);
        } else {
            refresh.finishRefresh();
            this.tickets.clear();
            this.tickets.addAll(tickets);
        }
        // The cursor comes from the page just received, not from the whole list, so that page must
        // not be empty. A page with ids 10, 11 and 12 sets lastId to "12".
        lastId = tickets.get(tickets.size() - 1).getId() + "";
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(String error) {
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void showEmptyView(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void showInfo(String msg) {
        refresh.finishLoadmore();
        Log.i("info", msg);
    }

    @Override
    public void showNetworkError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void showToast(String msg) {
        refresh.finishLoadmore();
        es.dmoral.toasty.Toasty.normal(this, msg).show();
    }

}
