/*
 * Shows a paged list of practice streets for one institution and type, and loads it lazily the
 * first time the fragment has a view and is visible. onCreateView inflates once and creates the
 * presenter. loadIfVisible and setUserVisibleHint then make sure that loadData runs a single time,
 * and loadData builds the adapter, requests page 1 and attaches the reload, refresh, load-more and
 * item-click listeners. The presenter answers through onDataLoaded or onLoadFailed, and their
 * loadMore flag decides whether the list is replaced or extended. pageNum is shared state: refresh
 * and reload reset it to 1, and every successful page advances it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SubStreetFragment extends BaseFragment implements SubStreetContract.SubStreetView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * instId and type go into every list request, while status and volunteerId are only passed on
     * when a row is opened.
     */
    private String instId;
    private String type;
    private int status;
    private String volunteerId;
    /**
     * viewCreated and loaded together gate lazy loading: the data loads once the view exists, and
     * never again.
     */
    private boolean viewCreated;
    private boolean loaded;
    /**
     * Cached so that later onCreateView calls return the same hierarchy, with its bindings and
     * presenter intact.
     */
    private View rootView;
    private SubStreetPresenter presenter;
    private List<PracticeListBean> streetList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * The next page to request; it starts at 1 and moves only in onDataLoaded and in the refresh
     * and reload handlers.
     */
    private int pageNum = 1;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            rootView = inflater.inflate(R.layout.fragment_substreet, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new SubStreetPresenter(this);
            // Covers the case where the page became visible before its view existed, because that
            // earlier setUserVisibleHint call could not load.
            loadIfVisible();
        }

        return rootView;
    }

    /**
     * All four values must be set before the list binds rows, and type must be non-null because
     * convert calls type.equals.
     */
    public static SubStreetFragment newInstance(String volunteerId, int status, String instId, String type) {
        SubStreetFragment fragment = new SubStreetFragment();
        fragment.setInstId(instId);
        fragment.setType(type);
        fragment.setStatus(status);
        fragment.setVolunteerId(volunteerId);
        return fragment;
    }

    // Lazy loading: runs once, after the view exists and the page is visible.
    public void loadIfVisible() {
        // All three must hold. For example, a visible hint that arrives before onCreateView sees
        // viewCreated false and does nothing.
        if (getUserVisibleHint() && viewCreated && !loaded) {
            loadData();
        }
    }

    private void loadData() {
        // Set first, so a visibility change during setup cannot start a second load.
        loaded = true;
        // Must run before setListeners, which calls adapter.setOnItemClickListener on the adapter
        // created here.
        initViews();
        setListeners();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers loading; hiding the page changes nothing here.
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadmore(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(manager);

        // The adapter wraps streetList itself, so clearing or adding to it in onDataLoaded shows
        // after notifyDataSetChanged.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_street_list, streetList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                RoundedImageView view = holder.getView(R.id.cover);
                // Loads through the application context, so the request is not tied to the
                // fragment's lifecycle; the default cover is shown while loading and on failure.
                Glide.with(SubStreetFragment.this.getContext().getApplicationContext()).load(bean.getLogo()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default))
                        .into(view);
                holder.setText(R.id.title, bean.getName());
                // For example, a score of 12 displays as "文明积分：12分".
                holder.setText(R.id.score, "文明积分：" + bean.getScore() + "分");
                holder.setText(R.id.act, "活动：" + bean.getActTotal() + "场");
                holder.setText(R.id.vol, "志愿者：" + bean.getVolTotal() + "人");
                holder.setText(R.id.adress, bean.getAddress());
                holder.setText(R.id.phone, bean.getTelephoneNum());

                // Type "2" hides the score line. Each row sets the visibility either way, because
                // recycled holders keep the state of their last use.
                if (type.equals("2")) {
                    holder.setVisible(R.id.score, false);
                } else {
                    holder.setVisible(R.id.score, true);
                }

                // The activity row appears only when the bean has an activity with a status. A
                // status that matches no case adds no prefix, so only the name is shown.
                if (bean.getAct() != null && bean.getAct().getStatus() != null) {
                    holder.setVisible(R.id.activity, true);
                    holder.setVisible(R.id.divider_line, true);
                    TextView activityView = holder.getView(R.id.activity);
                    SpanUtils spanUtils = new SpanUtils(SubStreetFragment.this.getContext());
                    switch (bean.getAct().getStatus()) {
                        case "NOT_BEGIN"://未开始
                            spanUtils.append("未开始：")
                                    .setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "RECRUIT"://招募中
                            spanUtils.append("招募中：")
                                    .setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "SERVICE"://服务中
                            spanUtils.append("服务中：")
                                    .setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "BEGINNING"://进行中
                            spanUtils.append("进行中：")
                                    .setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "END"://已结束
                            spanUtils.append("已结束：")
                                    .setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                    }
                    // The name is appended after any status prefix and styled differently from it.
                    spanUtils.append(bean.getAct().getName())
                            .setSpans(new TextAppearanceSpan(SubStreetFragment.this.getContext(), R.style.practice_activity_txt_off));
                    activityView.setText(spanUtils.create());
                } else {
                    holder.setVisible(R.id.activity, false);
                    holder.setVisible(R.id.divider_line, false);
                }
            }
        });

        // The page goes over as a string, so the first request sends "1".
        presenter.getStreetList(instId, type, pageNum + "");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Shown while retrying; onDataLoaded and onLoadFailed set it back.
                loadMask.setReloadButtonText("加载中...");
                // A reload starts over from page 1, so its success replaces the list rather than
                // extending it.
                pageNum = 1;
                presenter.getStreetList(instId, type, pageNum + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.getStreetList(instId, type, pageNum + "");
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Uses pageNum as onDataLoaded left it. After the first page loads it is 2, so
                // load-more asks for "2".
                presenter.getStreetList(instId, type, pageNum + "");
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes streetList directly, the same list the adapter displays.
                Router.build("practice_street_detail")
                        .with("instId", instId)
                        .with("streetId", streetList.get(position).getId() + "")
                        .with("title", streetList.get(position).getName())
                        .with("status", status)
                        .with("volId", volunteerId)
                        .go(SubStreetFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void onDataLoaded(List<PracticeListBean> items, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A load-more success only closes the footer, while a first page or refresh also shows the
        // content and replaces the list.
        if (loadMore) {
            refresh.finishLoadmore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            // Cleared before the new items are added, so a refresh replaces the old rows instead
            // of duplicating them.
            streetList.clear();
        }

        // Advances on every success, even when items is empty. After a refresh, for example,
        // pageNum goes from 1 to 2.
        pageNum++;
        streetList.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String message, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (loadMore) {
            refresh.finishLoadmore();
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }
}
