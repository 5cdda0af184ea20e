/*
 * Hosts the vote list for one activity and link. It builds the adapter over a list it owns, and
 * asks the presenter to load the votes on first lazy load, on pull-to-refresh, on the error view's
 * reload and after a login event. The presenter reports back through onLoadSuccess, which refills
 * the shared list, or onLoadError, which shows the error state. The presenter and the EventBus
 * registration are set up in initData and released in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleVoteBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.mvp.VoteView;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.mvp.VotePresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeleVoteFragment extends ActivityBaseFragment implements VoteView {

    /**
     * These three views are filled in by TeleVoteFragment_ViewBinding.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout)
    LoadingLayout layout;

    private TeleVoteAdapter adapter;

    /**
     * This is the same list object the adapter renders, so refilling it here changes what the
     * adapter shows.
     */
    private ArrayList<TeleVoteBean.EntityListBean> entityList;
    private VotePresenter presenter;

    /**
     * The ids are stored as strings because the adapter and loadVote both take strings. For
     * example, actId 12 is stored as "12".
     */
    public static TeleVoteFragment newInstance(int actId, int linkId) {
        TeleVoteFragment teleVoteFragment = new TeleVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("actId", String.valueOf(actId));
        bundle.putString("linkId", String.valueOf(linkId));
        teleVoteFragment.setArguments(bundle);
        return teleVoteFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_tele_vote, viewGroup, false);
    }


    @Override
    protected void initData() {
        // Registering here lets a login that finishes elsewhere trigger getMessage and a reload.
        EventBusHelper.getInstance().register(this);
        presenter = new VotePresenterImpl(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent message) {
        if (message != null) {
            // A logout event, or any event with isLogin false, is ignored.
            if (message.isLogin()) {
                layout.setStatus(LoadingLayout.Loading);
                presenter.loadVote(getActivity(), getArguments().getString("actId"), getArguments().getString("linkId"));
            }
        }
    }

    @Override
    protected void lazyLoad() {
        layout.setStatus(LoadingLayout.Loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        entityList = new ArrayList<>();
        // The adapter receives entityList itself, so onLoadSuccess must mutate this list and not
        // replace it.
        adapter = new TeleVoteAdapter(getActivity(), entityList, getArguments().getString("actId"), getArguments().getString("linkId"));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                20, ContextCompat.getColor(getActivity(), R.color.global_background)));
        recyclerView.setAdapter(adapter);

        // Load-more is turned off, and the content ignores touches while a refresh runs.
        refresh.setEnableLoadmore(false);
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));            //下拉刷新控件
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));            //上拉加载控件
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override                                                               //下拉刷新
            public void onRefresh(RefreshLayout refreshlayout) {
                    presenter.loadVote(getActivity(), getArguments().getString("actId"), getArguments().getString("linkId"));
                }
        });

        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                layout.setStatus(LoadingLayout.Loading);
                presenter.loadVote(getActivity(), getArguments().getString("actId"), getArguments().getString("linkId"));
            }
        });

        // This first load shows the loading state set at the top of this method until the
        // presenter calls back.
        presenter.loadVote(getActivity(), getArguments().getString("actId"), getArguments().getString("linkId"));
    }

    /**
     * 拉取投票信息失败调用
     */
    @Override
    public void onLoadError(String info) {
        // The refresh is finished on both outcomes so the pull header never stays open.
        refresh.finishRefresh();
        layout.setErrorText(info);
        layout.setStatus(LoadingLayout.Error);
    }

    /**
     * 拉取投票信息成功调用
     */
    @Override
    public void onLoadSuccess(TeleVoteBean teleVote) {
        refresh.finishRefresh();
        // Clearing and refilling keeps the adapter's list reference valid, and the notify call
        // redraws every row.
        this.entityList.clear();
        this.entityList.addAll(teleVote.getEntityList());
        adapter.notifyDataSetChanged();
        layout.setStatus(LoadingLayout.Success);
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {}

    @Override
    public void onDestroy() {
        // Unregistering comes first so that no login event reaches this fragment after its
        // presenter is destroyed.
        EventBusHelper.getInstance().unregister(this);
        presenter.destroy();
        super.onDestroy();
    }
}
