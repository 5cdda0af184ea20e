/*
 * Shows one sorted page of volunteers in a two-column grid, with pull to refresh, load more, and a
 * `LoadingLayout` mask. `type` picks the presenter request: 0 calls `loadByProject`, 1
 * `loadByTime`, 2 `loadByPoints`; each gets `pageIndex` as a string. Results come back through
 * `showVolunteers` and `showLoadError`, whose `isLoadMore` flag decides whether the list is
 * replaced or extended. Like its parent, the fragment builds its views and sends its first request
 * only once, after the view exists and the user-visible hint is true.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment.VolunteerContract.PracticeVolunteerView;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class PracticeVolunteerNewFragment extends BaseFragment implements PracticeVolunteerView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private View rootView;
    /**
     * Created in `onCreateView` before any load can run, so the listeners and `initViews` always
     * find it set.
     */
    private VolunteerPresenter presenter;
    private boolean viewCreated;
    private boolean dataLoaded;

    private CommonAdapter<PracticeVolunteerBean> adapter;
    /**
     * The adapter holds this same list, so it is changed only in place (`clear`, `addAll`)
     * followed by `notifyDataSetChanged`. Assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<PracticeVolunteerBean> volunteers = new ArrayList<>();
    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh or reload, and rises by
     * one after each successful result.
     */
    private int pageIndex = 1;
    private int type;

    /**
     * Also writes the value into the arguments when they exist, so a fragment the system recreates
     * reads the same type back in `onCreateView`.
     */
    public void setType(int type) {
        this.type = type;
        if (getArguments() != null) {
            getArguments().putInt("type", type);
        }
    }

    /**
     * type is also kept in the fragment arguments, so a fragment that the system recreates with
     * the no-arg constructor keeps its type.
     */
    public static PracticeVolunteerNewFragment newInstance(int type) {
        PracticeVolunteerNewFragment fragment = new PracticeVolunteerNewFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.setType(type);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating, binding, creating the presenter and reading the type happen only on the first
        // call. Later calls return the cached view untouched.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_volunteer_new, null);
            ButterKnife.bind(this, rootView);
            presenter = new VolunteerPresenter(this);
            if (getArguments() != null) {
                // The current field value is the fallback, so arguments without "type" leave the
                // type unchanged.
                type = getArguments().getInt("type", type);
            }
            viewCreated = true;
            loadIfVisible();
        }
        return rootView;
    }

    public void loadIfVisible() {
        // Same rule as in the parent list: visible, bound, and not yet loaded. This makes the
        // first request go out once per fragment instance.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    private void loadData() {
        dataLoaded = true;
        initViews();
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    // 初始化
    private void initViews() {
        // The mask stays in Loading until the first callback sets Success or Error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadmore(true);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_volunteer_new, volunteers) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                // Both branches are needed because view holders are reused. The top tag must be
                // turned off again for any row other than the first.
                if (position == 0) {
                    holder.setVisible(R.id.top_tag, true);
                } else {
                    holder.setVisible(R.id.top_tag, false);
                }
                holder.setText(R.id.name, "姓名：" + bean.getName());
                // A missing organisation and an empty organisation name both show the "无" text.
                if (bean.getOrg() != null && StringUtils.isNotEmpty(bean.getOrg().getName())) {
                    holder.setText(R.id.organization, "服务队：" + bean.getOrg().getName());
                } else {
                    holder.setText(R.id.organization, "服务队：无");
                }
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeVolunteerNewFragment.this)
                        .load(bean.getLogo()).apply(new RequestOptions().error(R.drawable.practice_vol_default_icon).placeholder(R.drawable.practice_vol_default_icon))
                        .into(cover);
                // The tag is made visible again on every bind because level 0 hides it and the
                // holder may be reused for a volunteer with a level.
                holder.setVisible(R.id.level_tag, true);
                // `StringUtils.toLevel` turns the service times into a level. Levels 1 to 5 pick
                // the matching icon, and level 0 hides the tag.
                switch (StringUtils.toLevel(bean.getServiceTimes())) {
                    case 0:
                        holder.setVisible(R.id.level_tag, false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv1_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv2_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv3_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv5_icon);
                        break;
                    default:
                }
            }
        });
        // The first request for page 1. A type outside 0 to 2 sends no request, and the mask keeps
        // showing Loading.
        switch (type) {
            case 0:
                presenter.loadByProject(pageIndex + "");
                break;
            case 1:
                presenter.loadByTime(pageIndex + "");
                break;
            case 2:
                presenter.loadByPoints(pageIndex + "");
                break;
            default:
                break;
        }
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text shows progress until `showVolunteers` or `showLoadError` sets
                // "点击重试~" again.
                loadMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                switch (type) {
                    case 0:
                        presenter.loadByProject(pageIndex + "");
                        break;
                    case 1:
                        presenter.loadByTime(pageIndex + "");
                        break;
                    case 2:
                        presenter.loadByPoints(pageIndex + "");
                        break;
                    default:
                        break;
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts over at page 1.
                pageIndex = 1;
                switch (type) {
                    case 0:
                        presenter.loadByProject(pageIndex + "");
                        break;
                    case 1:
                        presenter.loadByTime(pageIndex + "");
                        break;
                    case 2:
                        presenter.loadByPoints(pageIndex + "");
                        break;
                    default:
                        break;
                }
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load more does not reset `pageIndex`, so it asks for the page after the last one
                // that loaded. For example, after page 1 succeeds, `pageIndex` is 2 and "2" is
                // sent.
                switch (type) {
                    case 0:
                        presenter.loadByProject(pageIndex + "");
                        break;
                    case 1:
                        presenter.loadByTime(pageIndex + "");
                        break;
                    case 2:
                        presenter.loadByPoints(pageIndex + "");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean isLoadMore) {
        // Any success clears the error or loading mask and puts back the default retry text for a
        // later error.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A refresh or first load empties the list before appending, so it replaces the items
        // instead of adding to them.
        if (isLoadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            this.volunteers.clear();
        }
        // Incremented on every success, including an empty page. After pages 1 and 2 have loaded
        // it is 3.
        pageIndex++;
        this.volunteers.addAll(volunteers);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showLoadError(String message, boolean isLoadMore) {
        // A failed load more keeps the items already shown and only shows a toast. The toast
        // reports a lost connection first, then a "暂无" message as no more volunteers, and
        // otherwise the message itself.
        if (isLoadMore) {
            refresh.finishLoadmore();
            if (!NetworkUtils2.isNetworkConnected(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            } else if (message.contains("暂无")) {
                showToast("暂无更多志愿者！", 4);
            } else {
                showToast(message, 4);
            }
        } else {
            // A failed first load or refresh covers the list with the error mask. Its image and
            // text are chosen with the same network, "暂无", other order as the toast.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetworkUtils2.isNetworkConnected(getContext())) {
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
