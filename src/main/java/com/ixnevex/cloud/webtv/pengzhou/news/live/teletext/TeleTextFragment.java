/*
 * Shows a pull-to-refresh list of live programmes and loads it lazily, the first time the fragment
 * both has its view and is visible. TeleTextPresenter answers loadList through the TeleTextView
 * callbacks, and each callback is told whether the request was a load-more. A fresh load replaces
 * items and a load-more appends to them. lastId carries the id of the last shown item into the
 * next page request. Failures of a fresh load go to the loading mask and its retry hook, while
 * load-more failures only show a toast. Tapping a row opens the detail route on Lollipop and
 * later.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.contract.TeleTextView;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文直播列表
 */

public class TeleTextFragment extends BaseFragment implements TeleTextView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Set through newInstance; it is read once in initViews, and an empty value hides the header
     * bar.
     */
    private String title;
    //当前最后一条直播的Id，请求下一次数据时使用
    private String lastId = "0";

    /**
     * Takes effect only if called before the view is first created, because the title is read once
     * in initViews.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    private TeleTextPresenter presenter;
    private CommonAdapter<TeleTextBean> adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is then
     * notified.
     */
    private List<TeleTextBean> items;

    //标识Fragment视图已经初始化完毕
    private boolean viewCreated;

    //标识已经触发过懒加载数据
    private boolean requested;

    /**
     * Kept after the first inflation, so later onCreateView calls return the same view without
     * rebinding, creating a new presenter or loading again.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_teletext_list, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new TeleTextPresenter(this);
            if (title == null && getArguments() != null) {
                title = getArguments().getString("title");
            }
            initViews();
            initListeners();
            // Loads here only if the fragment is already visible; otherwise setUserVisibleHint
            // triggers the load later.
            lazyLoad();
        }
        return rootView;
    }

    public static TeleTextFragment newInstance(String title) {
        TeleTextFragment fragment = new TeleTextFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }

    /**
     * Loads the first page once, and only when the view exists and the fragment is visible. For
     * example, a pager page created while hidden waits until it is shown, and showing it again
     * later does nothing because requested stays true.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated && !requested) {
            requestFirstPage();
        }
    }

    private void requestFirstPage() {
        requested = true;
        lastId = "0";
        // The first page is requested with lastId "0"; every call in this class passes "0" as the
        // second argument.
        presenter.loadList(lastId,"0");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before onCreateView, in which case lazyLoad returns without loading
        // because viewCreated is still false.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        items = new ArrayList<>();
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "全媒体直播" : title);
        }
        refresh.setEnableLoadmore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        adapter = new CommonAdapter<TeleTextBean>(getContext(), R.layout.item_teletext_list, items) {
            @Override
            protected void convert(ViewHolder viewHolder, TeleTextBean item, int i) {
                convertItem(viewHolder, item, i);
            }

            protected void convertItem(ViewHolder holder, TeleTextBean item, int position) {
                holder.setText(R.id.item_live_title, item.getTitle());
                // A missing participant count is shown as zero participants.
                String hits = item.getHits();
                if (!StringUtils.isEmpty(hits)) {
                    holder.setText(R.id.item_live_friends, hits + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0人参与");
                }
                ImageView coverView = holder.getView(R.id.item_live_logo);
                ImageView tagType = holder.getView(R.id.item_live_tagtype);
                tagType.setImageResource(R.drawable.icon_lives_media);
                ImageView status = holder.getView(R.id.live_status);
                Glide.with(TeleTextFragment.this.getContext()).load(item.getCoverPic()).apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img)).into(coverView);
                // The status string is parsed as an integer. 2 and 6 share one badge, 3 and 7 each
                // have their own, and other values leave the status view unchanged.
                switch (Integer.parseInt(item.getStatus())) {
                    case 2:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_live);
                        break;
                    case 6:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_live);
                        break;
                    case 3:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_end);
                        break;
                    case 7:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_review);
                        break;
                }

            }
        };
        listview.setAdapter(adapter);
    }

    private void initListeners() {
        // Retry and pull-to-refresh both restart from the first page by resetting lastId to "0";
        // load-more sends the current lastId instead.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                presenter.loadList(lastId,"0");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                lastId = "0";
                presenter.loadList(lastId,"0");
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                presenter.loadList(lastId,"0");
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The row's id goes to the "teletext_video" route as the string extra "id";
                    // below Lollipop a toast is shown instead.
                    Router.build("teletext_video").with("id", items.get(position).getId() + "").go(TeleTextFragment.this);
                } else {
                    es.dmoral.toasty.Toasty.normal(getContext(), "此功能暂时不支持在当前手机系统版本上使用！").show();
                }
            }
        });
    }

    @Override
    public void showList(List<TeleTextBean> list, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        if (loadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            items.clear();
        }
        lastId = list.get(list.size() - 1).getId() + "";
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, boolean loadMore) {
        if (loadMore) {
            refresh.finishLoadmore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void showEmpty(String msg, boolean loadMore) {
        if (loadMore) {
            refresh.finishLoadmore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText(msg);
        }
    }

    @Override
    public void showLoadFailure(String msg, boolean loadMore) {
        if (loadMore) {
            refresh.finishLoadmore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setNoNetworkText(msg);
        }
    }

    @Override
    public void onResume() {
        // Page tracking starts here and ends in onPause under the same page name, so the two names
        // must match.
        super.onResume();
        com.baidu.mobstat.StatService.onResume(this);
        com.baidu.mobstat.StatService.onPageStart(TeleTextFragment.this.getContext(), "底部全媒体列表");
        com.umeng.analytics.MobclickAgent.onPageStart("底部全媒体列表");
        com.umeng.analytics.MobclickAgent.onResume(TeleTextFragment.this.getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(TeleTextFragment.this.getContext(), "底部全媒体列表");
        com.umeng.analytics.MobclickAgent.onPageEnd("底部全媒体列表");
        com.umeng.analytics.MobclickAgent.onPause(TeleTextFragment.this.getContext());
    }
}
