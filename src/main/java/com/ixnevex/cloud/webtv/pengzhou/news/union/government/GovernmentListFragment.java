/*
 * Shows the entries of one government section as a four-column grid of logos and names, loading
 * them through GovernmentListPresenter, which answers through the four show methods. Loading is
 * lazy and runs once: onCreateView and setUserVisibleHint both call loadDataIfVisible, and only
 * the first call made when the view exists and the fragment is visible sends a request.
 * Pull-to-refresh and the load mask's reload action ask the presenter again at any time. Tapping
 * an entry opens the "detail_gov" route with that entry's id, name and logo.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GovernmentListFragment extends BaseFragment implements GovernmentListContract.GovernmentListView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    private GovernmentListPresenter presenter;
    private View rootView;
    private RequestOptions coverOptions;
    private CommonAdapter adapter;
    /**
     * The adapter keeps this same list, so new data must replace its contents in place instead of
     * assigning a new list.
     */
    private List<UnionBean> items = new ArrayList<>();

    private String sectionId;
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns it without binding,
        // creating a presenter or loading again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_union_gov, null);
            ButterKnife.bind(this, rootView);
            // Set before loadDataIfVisible, because that check needs the view to exist.
            viewCreated = true;
            Bundle args = getArguments();
            if (args != null) {
                if (title == null) title = args.getString("title");
                if (sectionId == null) sectionId = args.getString("id");
            }
            presenter = new GovernmentListPresenter(this);
            initViews();
            bindListeners();
            loadDataIfVisible();
        }
        return rootView;
    }

    /**
     * Title and section id are kept in plain fields and in the arguments, so a recreated fragment
     * gets them back; an empty title makes initViews hide the title bar.
     */
    public static GovernmentListFragment newInstance(String title, String id) {
        GovernmentListFragment fragment = new GovernmentListFragment();
        fragment.setTitle(title);
        fragment.setSectionId(id);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public static GovernmentListFragment newInstance(String title) {
        return newInstance(title, MyConfig.affairsId);
    }

    private void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void loadDataIfVisible() {
        // Example: a true hint arriving before onCreateView fails the viewCreated check, so the
        // request goes out from onCreateView instead; once requested is set, later calls do
        // nothing.
        if (getUserVisibleHint() && viewCreated && !requested) {
            requestData();
        }
    }

    private void requestData() {
        // Marked before the call, so a visibility change during loading cannot start a second
        // request.
        requested = true;
        presenter.loadData(sectionId);
    }

    private boolean viewCreated, requested;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint never cancels or resets anything.
        if (isVisibleToUser) {
            loadDataIfVisible();
        }
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        // The else branch runs only for a non-empty title, so the fallback in the ternary is never
        // used.
        if (StringUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "政务" : title);
        }
        // The default cover drawable is set on two of the options, and logos load at high priority
        // with a rounded-corner transform of 4.
        coverOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));
        refresh.setEnableLoadmore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setDisableContentWhenRefresh(true);
        // Four cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter = new CommonAdapter<UnionBean>(getContext(), R.layout.item_union_gov, items) {
            @Override
            protected void convert(ViewHolder holder, UnionBean bean, int i) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);
                title.setText(bean.getName());
                // Loading with the fragment ties the image request to this fragment's lifecycle.
                Glide.with(GovernmentListFragment.this).load(bean.getLogo()).apply(coverOptions).into(cover);
            }
        });
    }

    private void bindListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload and refresh bypass the requested flag, so each one sends a new request.
                presenter.loadData(sectionId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadData(sectionId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the same items list the adapter draws from, so the route extras
                // match the tapped cell.
                Router.build("detail_gov")
                        .with("id", items.get(position).getId())
                        .with("title", items.get(position).getName())
                        .with("cover", items.get(position).getLogo())
                        .go(GovernmentListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void showItems(List<UnionBean> items) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Clearing and refilling keeps the adapter's list reference valid before the adapter is
        // notified.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Each show method first ends any refresh in progress, then puts its message and a status
        // on the load mask.
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showNetworkError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Page start and end share one page name, so the two services count each visit to this
        // screen.
        StatService.onPageStart(getContext(), "底部政务");
        MobclickAgent.onPageStart("底部政务");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "底部政务");
        MobclickAgent.onPageEnd("底部政务");
        MobclickAgent.onPause(getContext());
    }
}
