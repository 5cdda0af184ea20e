/*
 * Shows a paged teletext live feed in a RecyclerView with pull-to-refresh and load-more. initView
 * wires the refresh listeners and the loading layout's retry click to presenter.loadLiveList,
 * passing "0" for a fresh load or the last loaded id for paging. The presenter answers through the
 * LiveCallback methods, which update liveList, lastId and the loading status. liveList is shared
 * by the adapter and all four item delegates, so it is changed in place and never replaced. A
 * pageType of "0" shows the list directly; any other value adds a 500-pixel blank header and turns
 * off nested scrolling.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live;

import android.os.Bundle;
import android.support.annotation.aa;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.contract.CommentCallback;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter.LiveAudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter.LiveImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter.LiveTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter.LiveVideoItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.contract.LiveCallback;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.contract.LiveListPresenter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class TeleTextLiveFragment extends ViewPageFragment implements CommentCallback, LiveCallback {

    @BindView(R.id.teletext_listview)
    RecyclerView teletextRecycleView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout liveRefresh;
    @BindView(R.id.live_layout)
    LoadingLayout liveLayout;
    private MultiItemTypeAdapter adapter;
    /**
     * This single list instance is handed to the adapter and every delegate, so they all see the
     * same items.
     */
    private List<TeleTextLiveBean> liveList = new ArrayList<>();
    private String liveId;
    private LiveListPresenter presenter;
    /**
     * Set to "0" to use the plain adapter with nested scrolling on; any other value, including
     * null, selects the header-wrapped adapter with nested scrolling off.
     */
    private String pageType;
    private LiveImageItemDelegate teletextAdapter;
    /**
     * Stays null when pageType is "0", since the wrapper is only built in the other branch.
     */
    private HeaderAndFooterWrapper headerWrapper;

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Stores liveId and pageType in fields that initView and every load call read, so they are set
     * before the view is created.
     */
    public static TeleTextLiveFragment newInstance(String liveId, String pageType) {
        TeleTextLiveFragment teleTextLiveFragment = new TeleTextLiveFragment();
        teleTextLiveFragment.setLiveId(liveId);
        teleTextLiveFragment.setPageType(pageType);
        return teleTextLiveFragment;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    @Override
    public void onCreate(@aa Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated rootView is cached, so binding and the divider happen only once. initView
        // still runs on every call, which builds a new presenter and new adapters each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_live, container, false);
            ButterKnife.bind(this, rootView);
            teletextRecycleView.a(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        initView();
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除， 要不然会发生这个rootView已有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        if ("0".equals(pageType)) {
            teletextRecycleView.setNestedScrollingEnabled(true);
        } else {
            teletextRecycleView.setNestedScrollingEnabled(false);
        }
        // The page stays in the loading state until the presenter reports data, empty, or an
        // error.
        liveLayout.setStatus(LoadingLayout.Loading);
        // The presenter receives this fragment as its callback, so results come back through
        // showLiveList and the other callback methods.
        presenter = new LiveListPresenterImpl(this);
        //设置 Header 为 MaterialHeader
        liveRefresh.a((g) new MaterialHeader(getActivity()));
        liveRefresh.a((f) new ClassicsFooter(getActivity()));
        liveRefresh.r(true);
        liveRefresh.q(true);
        liveRefresh.i(true);
        liveRefresh.a(new com.scwang.smartrefresh.layout.b.d() {
            @Override
            public void b(j refreshLayout) {
                // This listener restarts paging: lastId goes back to 0 and isLoadMore is false, so
                // showLiveList replaces the list.
                lastId = 0;
                presenter.loadLiveList(liveId, "0", false);
            }
        });
        liveRefresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(j refreshlayout) {
                // Paging listener: the last item's id becomes the cursor. For example, lastId 57
                // sends "57" with isLoadMore true, so the results are appended.
                presenter.loadLiveList(liveId, lastId + "", true);
            }
        });
        teletextRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiItemTypeAdapter(getContext(), liveList);
        // The image delegate is kept in a field; the other three delegates are created inline and
        // registered only on the adapter.
        teletextAdapter = new LiveImageItemDelegate(getContext(), liveList);
        adapter.a(new LiveTextItemDelegate(getContext(), liveList));
        adapter.a(new LiveVideoItemDelegate(getContext(), liveList));
        adapter.a(teletextAdapter);
        adapter.a(new LiveAudioItemDelegate(getContext(), liveList));
        if ("0".equals(pageType)) {
            teletextRecycleView.setAdapter(adapter);
        } else {
            headerWrapper = new HeaderAndFooterWrapper(adapter);
            ImageView mockImage = new ImageView(getContext());
            mockImage.setBackgroundResource(R.color.white);
            // LayoutParams sizes are in pixels, so the blank header is 500 px tall at any screen
            // density.
            mockImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
            headerWrapper.b(mockImage);
            teletextRecycleView.setAdapter(headerWrapper);
        }
        liveLayout.a(new LoadingLayout.c() {
            @Override
            public void a(View v) {
                // The retry click in the error or empty state repeats a fresh load from "0".
                presenter.loadLiveList(liveId, "0", false);
            }
        });
        liveRefresh.k();
    }

    /**
     * Holds the id of the last item in the list, used as the paging cursor; 0 means start from the
     * beginning.
     */
    private int lastId = 0;

    @Override
    public void showLiveList(List<TeleTextLiveBean> data, boolean isLoadMore) {
        liveRefresh.h();
        liveRefresh.g();
        liveLayout.setStatus(LoadingLayout.Success);
        // Load-more appends and a fresh load replaces. For example, 10 items plus a 5-item page
        // gives 15, while a 5-item refresh leaves 5.
        if (isLoadMore) {
            liveList.addAll(data);
        } else {
            liveList.clear();
            liveList.addAll(data);
        }
        // Reads the last element, so data must hold at least one item.
        lastId = data.get(data.size() - 1).getId();
        // The adapter set on the RecyclerView is the one acted on. With the header wrapper, item
        // positions are shifted by one.
        if ("0".equals(pageType)) {
            adapter.f();
        } else {
            headerWrapper.f();
        }

    }

    @Override
    public void showLoadError(String msg) {
        liveRefresh.h();
        liveRefresh.g();
        // Switches the whole page to the error view, whose retry click calls loadLiveList again.
        liveLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty(String msg) {
        liveRefresh.g();
        liveRefresh.h();
        liveLayout.setStatus(LoadingLayout.Empty);
    }

    /**
     * Keeps the current list on screen and reports the message through showToast.
     */
    @Override
    public void showRefreshError(String msg) {
        liveRefresh.u(true);
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        liveRefresh.g();
        liveRefresh.h();
        // Concatenating with "" turns a null msg into the text "null" instead of throwing.
        Toasty.a(getContext(), "" + msg).show();
    }

    @Override
    public void resetState() {
        // The check always passes here, because initView sets a LinearLayoutManager, but it guards
        // the casts below.
        RecyclerView.LayoutManager layoutManager = teletextRecycleView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).b(0, 0);
            ((LinearLayoutManager) layoutManager).a(true);
        }
        liveRefresh.k();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment leaves view, for example when a ViewPager swipes away from it, any
        // playing audio is stopped. The player view is hidden and its content is reset to the
        // current audio's duration.
        if (!isVisibleToUser) {
            //停止音频播放
            AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
            if (audioPlayerManager.isPlaying()) {
                audioPlayerManager.stop();
                audioPlayerManager.getPlayerView().hide();
                audioPlayerManager.getPlayerView().setContent(audioPlayerManager.getCurrentAudio().getAudioDuration());
            }
        }
    }
}
