/*
 * Shows the list of activities in its own screen, titled from the "title" extra. onCreate binds
 * the views, creates an ActivityListPresenter and asks it for the list. The presenter answers
 * through showList, showEmpty or showError, and each of these updates the loading mask and calls
 * refresh.g(). Rows come from a CommonAdapter over beans wrapped in an EmptyWrapper, and a tap
 * routes to the vote or offline screen by the item's type. Pull-to-refresh and the loading mask's
 * retry both call loadList again, and onResume and onPause report the page to Baidu and Umeng
 * statistics.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Priority;
import com.bumptech.glide.d_2;
import com.bumptech.glide.request.g;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.contract.ActivityListView;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.ItemActivityStateBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with Router under the name "activity_list".
 */
@Route("activity_list")
public class ActivityListActivity extends BaseActivity implements ActivityListView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    private ActivityListPresenter presenter;
    /**
     * The one list the adapter reads; it is filled in place and never reassigned after initViews.
     */
    private List<ActivityListBean> beans;
    /**
     * Image options built once and shared by every row's cover load.
     */
    private g options;
    private CommonAdapter adapter;
    private EmptyWrapper emptyWrapper;

    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);

        // The light status bar flag exists only from API 23, so a white bar with dark icons is set
        // only there; older versions keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // Binding must follow setContentView. initViews and setListeners must run before loadList,
        // so that a reply finds the adapter and beans ready.
        ButterKnife.bind(this);
        presenter = new ActivityListPresenter(this);
        title = getIntent().getStringExtra("title");
        initViews();
        setListeners();
        presenter.loadList();
    }

    private void initViews() {
        loadingMask.setStatus(4);
        // Created before the adapter, which is built over this same list.
        beans = new ArrayList<>();

        // A missing or empty extra falls back to a fixed title.
        if (StringUtils.isEmpty(title)) {
            mTitle.setText("活动");
        } else {
            mTitle.setText(title);
        }

        options = new g()
                .m()
                .f(R.drawable.cover_large_default)
                .h(R.drawable.cover_large_default)
                .b(Priority.HIGH);

        refresh.q(true);
        //设置材料头部
        refresh.a((com.scwang.smartrefresh.layout.a.g) new MaterialHeader(this));
        refresh.b(false);


        //设置列表管理器为垂直布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.b(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Binds one row: a null name shows as empty text, and the poster is loaded into the cover
        // with the shared options.
        adapter = new CommonAdapter<ActivityListBean>(this, R.layout.item_activity_list, beans) {
            @Override
            protected void a(ViewHolder holder, ActivityListBean bean, int position) {
                TextView title = holder.c(R.id.title);
                title.setText(bean.getName() == null ? "" : bean.getName());

                ImageView cover = holder.c(R.id.cover);
                d_2.a(ActivityListActivity.this)
                        .b(bean.getPosterUrl())
                        .a(options)
                        .a(cover);

                ItemActivityStateBar statebar = holder.c(R.id.statebar);

                // Comparing from the literal means a null status takes the second branch, with the
                // gray title, instead of throwing; so does any status other than "2".
                if ("2".equals(bean.getStatus())) {
                    // The sign-up end time is passed when it is set; otherwise an empty string is
                    // passed.
                    statebar.setState("" + bean.getJoinNumber(), bean.getSignUpEndTime() == null ? "" : bean.getSignUpEndTime(), false);
                    title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                } else {
                    statebar.setState("" + bean.getJoinNumber(), bean.getSignUpEndTime() == null ? "" : bean.getSignUpEndTime(), true);
                    title.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                }


            }
        };

        // The RecyclerView gets the wrapper, not the adapter, so the empty layout shows while
        // beans is empty.
        emptyWrapper = new EmptyWrapper(adapter);
        //设置列表空布局
        emptyWrapper.f(R.layout.layout_common_emptyview);
        recyclerView.setAdapter(emptyWrapper);
    }

    private void setListeners() {
        // A retry from the loading mask repeats the same request as the first load.
        loadingMask.a(new LoadingLayout.c() {
            @Override
            public void a(View v) {
                presenter.loadList();
            }
        });
        adapter.a(new MultiItemTypeAdapter.a() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                // The click position indexes beans directly.
                ActivityListBean activityListBean = beans.get(position);
                // A switch on a String throws NullPointerException when the type is null; types
                // other than "1" and "2" do nothing.
                switch (activityListBean.getType()) {
                    case "1":
                        // Vote items also pass "isopen". The id and join count are sent as strings
                        // by concatenating them with an empty string.
                        Router.build("activity_vote")
                                .with("title", activityListBean.getName())
                                .with("type", activityListBean.getType())
                                .with("cover", activityListBean.getPosterUrl())
                                .with("id", activityListBean.getID() + "")
                                .with("person", activityListBean.getJoinNumber() + "")
                                .with("isopen", activityListBean.getOpenSignUp())
                                .go(ActivityListActivity.this);
                        break;
                    case "2":
                        // Offline items carry the same extras as vote items, except "isopen".
                        Router.build("activity_offline")
                                .with("title", activityListBean.getName())
                                .with("type", activityListBean.getType())
                                .with("cover", activityListBean.getPosterUrl())
                                .with("id", activityListBean.getID() + "")
                                .with("person", activityListBean.getJoinNumber() + "")
                                .go(ActivityListActivity.this);
                        break;
                }
            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });

        //设置刷新监听
        refresh.a(new d() {
            @Override
            public void b(j refreshLayout) {
                // Refresh reuses loadList; each show method calls refresh.g() when the reply
                // arrives.
                presenter.loadList();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showList(List<ActivityListBean> list) {
        // Contents are replaced in place because the adapter holds a reference to this list.
        loadingMask.setStatus(0);
        refresh.g();
        beans.clear();
        beans.addAll(list);
        adapter.f();
    }

    @Override
    public void showEmpty(String msg) {
        refresh.g();
        loadingMask.a("");
        loadingMask.a(R.drawable.activity_empty);
        loadingMask.setStatus(1);
    }

    @Override
    public void showError(String e) {
        refresh.g();
        // The error text is set on the mask before the status is switched.
        loadingMask.c(e);
        loadingMask.setStatus(3);
    }


    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Uses the same page label as onPause, so the start and end events pair up.
        StatService.onPageStart(this, "活动列表");
        MobclickAgent.a("活动列表");
        MobclickAgent.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "活动列表");
        MobclickAgent.b("活动列表");
        MobclickAgent.a(this);
    }
}
