/*
 * Shows the same activity list as a fragment and loads it lazily: the list is requested only once,
 * when the fragment is both visible to the user and its view exists. onCreateView inflates and
 * sets up the view a single time and caches it in rootView. loadIfVisible is called from
 * onCreateView and from setUserVisibleHint, and whichever of them comes second starts the load.
 * The title comes from newInstance or setTitle, and an empty title hides the title bar. The
 * presenter replies through showList, showEmpty or showError, and taps route to the vote or
 * offline screen by type.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.d_2;
import com.bumptech.glide.request.g;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.contract.ActivityListView;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;
import com.ixnevex.cloud.webtv.pengzhou.view.ItemActivityStateBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends BaseFragment implements ActivityListView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;

    /**
     * Cached root, so the view tree, bindings and listeners are built only on the first
     * onCreateView.
     */
    private View rootView;
    private ActivityListPresenter presenter;
    private List<ActivityListBean> beans;
    private g options;
    private CommonAdapter adapter;
    private EmptyWrapper emptyWrapper;
    /**
     * viewCreated and loaded gate the lazy first load; both only ever change from false to true.
     */
    private boolean viewCreated;
    private String title;
    private boolean loaded;

    /**
     * Must be called before the first onCreateView, since initViews reads the title only once.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view without rebinding or loading again.
        if (rootView == null) {
            // Inflated without a parent, so layout parameters from the container are not applied.
            rootView = inflater.inflate(R.layout.fragment_activity_list, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new ActivityListPresenter(this);
            initViews();
            setListeners();
            // Covers the case where the fragment was already marked visible before its view
            // existed.
            loadIfVisible();
        }
        return rootView;
    }

    /**
     * Creates the fragment with its title already set, before any view is built.
     */
    public static ActivityListFragment newInstance(String title) {
        ActivityListFragment activityListFragment = new ActivityListFragment();
        activityListFragment.setTitle(title);
        return activityListFragment;
    }

    public void loadIfVisible() {
        // All three conditions must hold; for example, a hint of true that arrives before
        // onCreateView finds viewCreated false and waits for onCreateView to call this again.
        if (getUserVisibleHint() && viewCreated && !loaded) {
            loadData();
        }
    }

    private void loadData() {
        // Set before the request, so later visibility changes never repeat it. Refresh and retry
        // call the presenter directly and are not limited by this flag.
        loaded = true;
        presenter.loadList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden does nothing, and data already loaded stays shown.
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    private void initViews() {
        loadingMask.setStatus(4);
        // TextUtils.isEmpty is true for both null and "", so either one hides the bar.
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        beans = new ArrayList<>();

        // Built once and shared by every row's cover load.
        options = new g()
                .m()
                .f(R.drawable.cover_large_default)
                .h(R.drawable.cover_large_default);

        refresh.q(true);
        //设置材料头部
        refresh.a((com.scwang.smartrefresh.layout.a.g) new MaterialHeader(getContext()));
        refresh.b(false);


        //设置列表管理器为垂直布局
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.b(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Rows bind as in the activity screen: a null name gives empty text, status "2" gives the
        // black title, and anything else, including null, gives the gray one.
        adapter = new CommonAdapter<ActivityListBean>(getContext(), R.layout.item_activity_list, beans) {
            @Override
            protected void a(ViewHolder holder, ActivityListBean bean, int position) {
                TextView title = holder.c(R.id.title);
                title.setText(bean.getName() == null ? "" : bean.getName());

                ImageView cover = holder.c(R.id.cover);
                d_2.c(getContext())
                        .b(bean.getPosterUrl())
                        .a(options)
                        .a(cover);

                ItemActivityStateBar statebar = holder.c(R.id.statebar);
                if ("2".equals(bean.getStatus())) {
                    // The sign-up end time is passed when it is set.
                    statebar.setState("" + bean.getJoinNumber(), bean.getSignUpEndTime() == null ? "" : bean.getSignUpEndTime(), false);
                    title.setTextColor(getContext().getResources().getColor(R.color.global_black_lv1));
                } else {
                    statebar.setState("" + bean.getJoinNumber(), bean.getSignUpEndTime() == null ? "" : bean.getSignUpEndTime(), true);
                    title.setTextColor(getContext().getResources().getColor(R.color.global_gray_lv2));
                }
            }
        };
        // The RecyclerView gets the wrapper, so the empty layout shows while beans is empty.
        emptyWrapper = new EmptyWrapper(adapter);
        //设置列表空布局
        emptyWrapper.f(R.layout.layout_common_emptyview);
        recyclerView.setAdapter(emptyWrapper);

    }

    private void setListeners() {
        loadingMask.a(new LoadingLayout.c() {
            @Override
            public void a(View v) {
                presenter.loadList();
            }
        });
        adapter.a(new MultiItemTypeAdapter.a() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                // The position indexes beans directly. A null type makes the String switch throw,
                // and unknown types do nothing.
                ActivityListBean activityListBean = beans.get(position);
                switch (activityListBean.getType()) {
                    case "1":
                        // Routing is started from the fragment itself; only vote items carry
                        // "isopen".
                        Router.build("activity_vote")
                                .with("title", activityListBean.getName())
                                .with("type", activityListBean.getType())
                                .with("cover", activityListBean.getPosterUrl())
                                .with("id", activityListBean.getID() + "")
                                .with("person", activityListBean.getJoinNumber() + "")
                                .with("isopen", activityListBean.getOpenSignUp())
                                .go(ActivityListFragment.this);
                        break;
                    case "2":
                        Router.build("activity_offline")
                                .with("title", activityListBean.getName())
                                .with("type", activityListBean.getType())
                                .with("cover", activityListBean.getPosterUrl())
                                .with("id", activityListBean.getID() + "")
                                .with("person", activityListBean.getJoinNumber() + "")
                                .go(ActivityListFragment.this);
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
                // Pull-to-refresh goes straight to the presenter and bypasses loaded, so it always
                // reloads.
                presenter.loadList();
            }
        });
    }

    @Override
    public void showList(List<ActivityListBean> list) {
        loadingMask.setStatus(0);
        refresh.g();
        beans.clear();
        // Filled in place because the adapter keeps a reference to this list.
        beans.addAll(list);
        emptyWrapper.f();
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
        // The text is set before the status is switched.
        loadingMask.c(e);
        loadingMask.setStatus(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Uses the same page label as onPause, so the start and end events pair up.
        StatService.onPageStart(getContext(), "活动列表");
        MobclickAgent.a("活动列表");
        MobclickAgent.b(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "活动列表");
        MobclickAgent.b("活动列表");
        MobclickAgent.a(getContext());
    }
}
