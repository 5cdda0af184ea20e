/*
 * Shows a paged, pull-to-refresh list of donation entries and opens a detail screen when one is
 * tapped. initView sets up the loading mask, the refresh layout and the adapter, then asks the
 * presenter for the first page. initData wires retry, pull-to-refresh and load-more to that same
 * presenter call. Results come back through showDonateList or showError, which end the matching
 * refresh animation and either replace or extend the shared donateList. The page counter is shared
 * by all of these paths: resets set it to 1, and only a successful result moves it forward.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.contract.PracticeDonateContract;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

@Route(value = {"practice_donate_list"})
public class PracticeDonateListActivity extends NewBaseActivity implements PracticeDonateContract {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeDonatePresenter presenter;
    private CommonAdapter<PracticeDonateBean> adapter;
    // Backing list for the adapter. It is only cleared and appended to, never reassigned, so the
    // adapter keeps working on the same object.
    private List<PracticeDonateBean> donateList = new ArrayList<>();
    // Next page number to request, sent as a string. It starts at 1, is set back to 1 by reload
    // and pull-to-refresh, and goes up by one after each successful result. A failed request
    // leaves it unchanged, so load-more retries the same page.
    private int page = 1;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBarE) {
        immersionBarE.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_donate_list;
    }

    @Override
    protected void initView() {
        // The mask stays in the loading state until the first showDonateList or showError call
        // replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        // Created before the request at the end of this method and before any of the listeners
        // that call it.
        presenter = new PracticeDonatePresenter(this);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));

        refresh.setEnableLoadmore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));

        recycleView.setAdapter(adapter = new CommonAdapter<PracticeDonateBean>(this, R.layout.item_practice_donate_list, donateList) {
            @Override
            protected void convert(ViewHolder holder, PracticeDonateBean practiceDonateBean, final int position) {

                ImageView cover = holder.getView(R.id.cover);

                Glide.with(PracticeDonateListActivity.this).load(practiceDonateBean.getCover())
                        .apply(new RequestOptions().placeholder(R.drawable.practice_donate_bg_one).error(R.drawable.practice_donate_bg_two))
                        .into(cover);
                holder.setText(R.id.title, practiceDonateBean.getName());
                holder.setText(R.id.phone, "电话： " + practiceDonateBean.getPhone());
                holder.setText(R.id.address, practiceDonateBean.getAddress());

                holder.setOnClickListener(R.id.background, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read from donateList at the position captured when this row
                        // was bound. The detail screen reads it back as the int extra named id.
                        Router.build("practice_donate_detail").with("id", donateList.get(position).getId()).go(PracticeDonateListActivity.this);
                    }
                });
            }
        });

        // The first request: page is still 1 here, so this asks for "1".
        presenter.loadDonateList(page + "");
    }

    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reloading from the error mask restarts from the first page, not from wherever
                // paging had reached.
                page = 1;
                presenter.loadDonateList(page + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                presenter.loadDonateList(page + "");
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more sends the current page without changing it. For example, once the
                // first page has loaded, page is 2 and "2" is requested; only a successful result
                // then moves it to 3.
                presenter.loadDonateList(page + "");
            }
        });
    }

    @Override
    public void showDonateList(List<PracticeDonateBean> donateList, boolean canLoad) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        if (canLoad) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            this.donateList.clear();
        }
        page++;
        this.donateList.addAll(donateList);
        // A full rebind, since items were cleared or appended in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadmore();
            // Network state is checked before the message, so when offline the generic network
            // text is shown whatever the error says.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                showToast("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                showToast(error);
            } else {
                showToast(error);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");

            // The mask image is chosen in order: no network, then a message containing 暂无, which
            // gets the empty-content image, then any other error.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
