/*
 * Shows one live's entries in a list backed by TeleTextLivePresenter. The view is built once and
 * kept in rootView, and the first page is requested as soon as it is made. The presenter answers
 * through setDatas, setEmpty, setError or setNoMore. setDatas replaces the list after a fresh
 * load, or appends to it after a load-more, and records the last entry's id for the next
 * load-more. One list object, mList, is shared by the adapter and MyConfig.liveBeen, so it is only
 * ever changed in place.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.ItemViewDelegete.MoreIconItemDelegete;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.ItemViewDelegete.RadioItemDelegete;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.ItemViewDelegete.SingleIconItemDelegete;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.ItemViewDelegete.VideoItemDelegete;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文直播 "直播" tab: the live's entries, newest first, drawn by the item delegates (text and
 * pictures, audio, video). Pull down reloads the first page, pull up loads the entries older than
 * the last one shown.
 */
public class TeleTextLiveFragment extends ViewPageFragment implements TeleTextLiveContract.TeleTextLiveView {

    /**
     * Covers the list with loading, empty or error states; its reload button restarts a first-page
     * fetch.
     */
    private LoadingLayout loadMask;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;

    private String sceneId;
    /**
     * Id of the last entry shown; the next load-more asks for the entries after it.
     */
    private String contentId = "0";
    /**
     * The same object stays behind mAdapter and MyConfig.liveBeen for the fragment's life. It is
     * cleared and filled, never replaced, so neither of them ends up holding a stale list.
     */
    private List<TeleTextLiveBean> mList = new ArrayList<>();
    private MultiItemTypeAdapter<TeleTextLiveBean> mAdapter;
    private TeleTextLivePresenter mPresenter;

    /**
     * type is the live's type ("0" pictures and text, "1" video); it travels in the arguments
     * with the scene id.
     */
    public static TeleTextLiveFragment newInstance(String sceneId, String type) {
        TeleTextLiveFragment fragment = new TeleTextLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", sceneId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup and the first fetch run only while there is no kept root. A later onCreateView
        // returns the same view with its data and listeners, and does not fetch again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_detail_live, container, false);
            if (getArguments() != null) {
                sceneId = getArguments().getString("sceneId");
            }
            // The presenter and views must exist before the first request, because its answer
            // calls back into loadMask, refresh and mAdapter.
            mPresenter = new TeleTextLivePresenter(this);
            initView();
            setListener();
            mPresenter.getDatas(sceneId, "0", false);
        }
        // A kept root may still hang on its old parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        loadMask = (LoadingLayout) rootView.findViewById(R.id.load_mask);
        refresh = (SmartRefreshLayout) rootView.findViewById(R.id.live_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.live_recycler);
        // The mask stays in Loading until one of the view callbacks sets another state.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-up is enabled here. Each pull-up sends the current contentId.
        refresh.setEnableLoadmore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The delegates compare each entry's date with the one before it through MyConfig.liveBeen.
        MyConfig.liveBeen = mList;
        mAdapter = new MultiItemTypeAdapter<>(getContext(), mList);
        mAdapter.addItemViewDelegate(new SingleIconItemDelegete(getContext()));
        mAdapter.addItemViewDelegate(new MoreIconItemDelegete(getContext()));
        mAdapter.addItemViewDelegate(new RadioItemDelegete(getContext()));
        mAdapter.addItemViewDelegate(new VideoItemDelegete(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The text shows a load is running. Each of setDatas, setEmpty and setError puts
                // "点击重试~~" back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDatas(sceneId, "0", false);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always asks for "0". contentId is only reset when that page arrives
                // and setDatas rebuilds the list.
                mPresenter.getDatas(sceneId, "0", false);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the entries after the last one shown, with isMore true, so the answer
                // is appended instead of replacing the list.
                mPresenter.getDatas(sceneId, contentId, true);
            }
        });
    }

    @Override
    public void setDatas(List<TeleTextLiveBean> beanList, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // The spinner that ends must match the gesture: finishLoadmore for a load-more,
        // finishRefresh for a first page.
        if (isMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            // A first-page answer replaces the entries shown, so the old ones are dropped before
            // the new page is added.
            mList.clear();
        }
        // A null or empty page leaves contentId unchanged, so the next pull-up asks again from the
        // same entry.
        if (beanList != null && beanList.size() > 0) {
            mList.addAll(beanList);
            // For a page whose last entry has id 101, contentId becomes "101", and the next
            // load-more asks for what follows 101.
            contentId = beanList.get(beanList.size() - 1).getId() + "";
        }
        MyConfig.liveBeen = mList;
        // The adapter reads mList directly, so a full notify is enough after the list is rebuilt
        // or extended.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEmpty(String msg) {
        // Only the pull-down spinner is ended here. The mask then covers the list with the empty
        // text.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        // Like setEmpty, this ends the refresh spinner and covers the list, here with the error
        // text and a retry button.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNoMore(String msg) {
        // The list and contentId stay as they are. Only the load-more spinner ends, and the
        // message is shown as a toast.
        refresh.finishLoadmore();
        Toasty.normal(getContext(), msg).show();
    }
}
