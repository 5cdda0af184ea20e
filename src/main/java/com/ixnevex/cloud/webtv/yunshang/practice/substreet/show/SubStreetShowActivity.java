/*
 * Shows a paged, pull-to-refresh list of practice locations for one practice id taken from the
 * launching intent, and opens a detail screen when a row is tapped. onCreate binds the views, sets
 * the title, builds the adapter over practiceList and sends the first request through
 * SubStreetPresenter. The presenter answers through showPracticeList or showLoadError.
 * practiceList is the one list the adapter reads, and page is the shared cursor: retry and refresh
 * reset it to 1, every request sends it as a string, and only a successful result advances it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.show;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment.SubStreetContract;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment.SubStreetPresenter;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Opened through the router under this path; onCreate reads the extras "id" and "title" from the
 * launching intent.
 */
@Route("practice_sub_street_show")
public class SubStreetShowActivity extends BaseActivity implements SubStreetContract.SubStreetView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SubStreetPresenter presenter;
    private CommonAdapter adapter;
    /**
     * The same list object is given to the adapter and later cleared and refilled in place, so it
     * must not be reassigned.
     */
    private List<PracticeListBean> practiceList = new ArrayList<>();

    /**
     * sortType stays "1" and practiceId comes from the intent; every request sends both unchanged.
     */
    private String practiceId, sortType = "1";
    /**
     * Next page to request, starting at 1. Retry and refresh reset it to 1, and each successful
     * result adds one, so once page 1 has arrived the next load-more asks for "2".
     */
    private int page = 1;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_street_show);
        ButterKnife.bind(this);

        // The light-status-bar flag needs API 23, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//实现状态栏图标和文字颜色为暗色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        presenter = new SubStreetPresenter(this);
        // getStringExtra returns null when the caller left the extra out, and the value is passed
        // to the presenter as is.
        practiceId = getIntent().getStringExtra("id");
        String _title = getIntent().getStringExtra("title");

        getViewTop(toolbar);

        // Falls back to a fixed heading when the title extra is missing or empty.
        if (StringUtils.isNotEmpty(_title)) {
            title.setText(_title);
        } else {
            title.setText("实践阵地");
        }

        // This must run before setListeners, which attaches its click listener to the adapter
        // created here; it also sends the request for page 1.
        initRecyclerView();

        setListeners();
    }

    private void initRecyclerView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeListBean>(this, R.layout.item_practice_street_list_show, practiceList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean entity, int position) {

                RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.cover);

                Glide.with(SubStreetShowActivity.this)
                        .load(entity.getLogo())
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                        )
                        .into(imageView);

                holder.setText(R.id.title, entity.getName());
                holder.setText(R.id.score, "文明积分：" + entity.getScore() + "分");
                holder.setText(R.id.act, "服务项目：" + entity.getActTotal() + "场");
                holder.setText(R.id.vol, "志愿者：" + entity.getVolTotal() + "人");
                holder.setText(R.id.adress, entity.getAddress());
                holder.setText(R.id.phone, entity.getTelephoneNum());

                // The activity line and its divider show only when the item has an act with a
                // non-null status; otherwise both are hidden, so a recycled row never keeps an
                // earlier item's activity text.
                if (entity.getAct() != null && entity.getAct().getStatus() != null) {
                    holder.setVisible(R.id.activity, true);
                    holder.setVisible(R.id.divider_line, true);

                    TextView _textView = (TextView) holder.getView(R.id.activity);

                    SpanUtils utils = new SpanUtils(SubStreetShowActivity.this);

                    // Each known status puts its label, in the "on" style, before the act name. An
                    // unknown status adds no label and leaves only the name in the "off" style.
                    switch (entity.getAct().getStatus()) {
                        case "NOT_BEGIN"://未开始
                            utils.append("未开始：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "RECRUIT"://招募
                            utils.append("招募中：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "SERVICE"://服务
                            utils.append("服务中：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "BEGINNING"://正在进行
                            utils.append("进行中：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "END"://已结束
                            utils.append("已结束：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                    }

                    utils.append(entity.getAct().getName()).setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_off));

                    _textView.setText(utils.create());

                } else {
                    holder.setVisible(R.id.activity, false);
                    holder.setVisible(R.id.divider_line, false);
                }
            }
        });

        // page is still 1 here, so the first request asks for "1".
        presenter.loadPracticeList(practiceId, sortType, page + "");
    }

    private void setListeners() {
        // Retry from the loading mask starts again from page 1.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");

                page = 1;

                presenter.loadPracticeList(practiceId, sortType, page + "");
            }
        });

        // Pull-to-refresh starts again from page 1; the list is then replaced when the result
        // arrives with onRefresh false.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                page = 1;

                presenter.loadPracticeList(practiceId, sortType, page + "");
            }
        });

        // Load-more sends the current page without changing it. Only showPracticeList advances
        // page, so after a failed load-more the next attempt asks for the same page.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                presenter.loadPracticeList(practiceId, sortType, page + "");
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes practiceList directly, so the list must match what the adapter
                // shows. The screen's own practiceId goes as "id" and the tapped item's id as
                // "streetId".
                Router.build("practice_street_detail")
                        .with("id", practiceId)
                        .with("streetId", practiceList.get(position).getId() + "")
                        .with("title", practiceList.get(position).getName())
                        .go(SubStreetShowActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * With onRefresh true the new items are appended to the shown list; with it false the list is
     * cleared first, so the result replaces it. Either way page grows by one: after page 1 and two
     * appended loads, page is 4.
     */
    @Override
    public void showPracticeList(List<PracticeListBean> entityList, boolean onRefresh) {
        loadMask.setReloadButtonText("点击重试~");

        if (onRefresh) {
            refresh.finishLoadmore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();

            practiceList.clear();
        }
        page += 1;

        practiceList.addAll(entityList);
        adapter.notifyDataSetChanged();
    }

    /**
     * With onRefresh true the shown list stays and only a toast appears when offline. With it
     * false the mask shows an error state, where being offline is checked first and a message
     * containing "暂无" counts as empty content, not an error. page is left unchanged in both cases.
     */
    @Override
    public void showLoadError(String msg, boolean onRefresh) {
        loadMask.setReloadButtonText("点击重试~");

        if (onRefresh) {
            refresh.finishLoadmore();

            if (!NetworkUtils2.isNetworkConnected(this)) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);

            if (!NetworkUtils2.isNetworkConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
