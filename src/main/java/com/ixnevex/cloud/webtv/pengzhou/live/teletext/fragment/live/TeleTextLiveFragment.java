/*
 * Shows a scene's teletext live posts in a pull-to-refresh list headed by an online-count view,
 * acting as the view for the presenter and model in this package. init builds the presenter,
 * adapter and refresh handlers and asks for the first page. Results come back through setDatas,
 * setEmpty, setError, setNoMore and setNum. contentId holds the id of the last post shown and is
 * sent as the cursor for the next load-more; a refresh resets it to 0 and asks for the first page
 * again.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class TeleTextLiveFragment extends ViewPageFragment implements TeleTextLiveContract.TeleTextLiveView {

    @BindView(R.id.teletext_listview)
    ListView teletextListview;
    @BindView(R.id.live_refresh)
    QRefreshLayout liveRefresh;
    @BindView(R.id.live_layout)
    LoadingLayout liveLayout;
    @BindView(R.id.teletext_to_top)
    ImageView teletextToTop;
    private TeleTextLiveContract.TeleTextLivePresenter mPresenter;
    private String sceneId;
    private List<TeleTextLiveBean> mBeanList = new ArrayList<>();
    private TeleTextLiveAdapter mAdapter;
    /**
     * Paging cursor: 0 asks for the first page; otherwise it is the id of the last post loaded.
     */
    private int contentId = 0;
    private String onlineNum;
    private TextView onlineNumText;
    private View headerView;

    /**
     * Stores the values both as arguments and directly in the fields, so they survive when the
     * system recreates the fragment without this factory.
     */
    public static TeleTextLiveFragment newInstance(String sceneId, String onlineNum) {
        TeleTextLiveFragment fragment = new TeleTextLiveFragment();
        Bundle args = new Bundle();
        args.putString("sceneId", sceneId);
        args.putString("onlineNum", onlineNum);
        fragment.setArguments(args);
        fragment.setSceneId(sceneId);
        fragment.setOnlineNum(onlineNum);
        return fragment;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fields were not set, as in an instance the system recreated, they are read back
        // from the arguments.
        if (sceneId == null && getArguments() != null) {
            sceneId = getArguments().getString("sceneId");
            onlineNum = getArguments().getString("onlineNum");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so it is inflated, bound and initialised only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_live, container, false);
            ButterKnife.bind(this, rootView);
            // Builds the presenter and adapter and adds the header view once for the kept root view.
            init();
        }
        // A kept root view may still be attached to the container it was last added to, and a view
        // can have only one parent, so it is detached before being returned.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    private void init() {
        mPresenter = new TeleTextLivePresenter(this);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_teletext_live_header, null);
        onlineNumText = (TextView) headerView.findViewById(R.id.teletext_follownum);
        onlineNumText.setText(onlineNum);
        // The header holds the online count and scrolls as the list's first row; it is added
        // before setAdapter, which older Android versions require.
        teletextListview.addHeaderView(headerView);
        teletextListview.setDividerHeight(0);
        mAdapter = new TeleTextLiveAdapter(getActivity());
        teletextListview.setAdapter(mAdapter);
        liveRefresh.setResistance(0.6f);
        liveRefresh.setLoadMoreEnable(true);
        liveRefresh.setHeaderView(new HeaderView(getActivity()));
        liveRefresh.setFooterView(new FooterView(getActivity()));
        liveRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refreshLayout) {
                // Pull-down restarts paging from 0 and also refreshes the online count.
                contentId = 0;
                mPresenter.getDatas(sceneId, "0", false);
                mPresenter.getNum(sceneId);
            }

            @Override
            public void onLoadMore(QRefreshLayout refreshLayout) {
                // Load-more sends the last shown post id; for example, if the last post has id 57,
                // the request carries contentId 57.
                mPresenter.getDatas(sceneId, contentId + "", true);
            }
        });
        liveLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liveLayout.showLoading();
                mPresenter.getDatas(sceneId, "0", false);
                mPresenter.getNum(sceneId);
            }
        });
        liveLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liveLayout.showLoading();
                mPresenter.getDatas(sceneId, "0", false);
                mPresenter.getNum(sceneId);
            }
        });
        // The first load fetches posts only, so the header shows the onlineNum passed in until a
        // refresh or retry calls getNum.
        mPresenter.getDatas(sceneId, "0", false);
    }

    @Override
    public void setDatas(List<TeleTextLiveBean> s, boolean isMore) {
        liveLayout.showContent();
        if (isMore) {
            liveRefresh.loadMoreComplete();
            // Appends to the list from an earlier first-page load, or to the initial empty list.
            mBeanList.addAll(s);
            // s is never empty here, because the model turns an empty page into setNoMore or
            // setError instead, so the last item always exists.
            contentId = s.get(s.size() - 1).getId();
            mAdapter.setList(mBeanList);
            mAdapter.notifyDataSetChanged();
        } else {
            liveRefresh.refreshComplete();
            // A first-page load replaces the list with the one received, and later load-more
            // results are appended to that same list object.
            mBeanList = s;
            contentId = mBeanList.get(s.size() - 1).getId();
            mAdapter.setList(mBeanList);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setError(String message) {
        // Both indicators are stopped because an error can end either a refresh or a load-more;
        // the message view retries through the state listener set in init.
        liveRefresh.refreshComplete();
        liveRefresh.loadMoreComplete();
        liveLayout.showState(message);
    }

    @Override
    public void setEmpty(String message) {
        liveRefresh.refreshComplete();
        liveRefresh.loadMoreComplete();
        liveLayout.showEmpty(message);
    }

    @Override
    public void setNum(String num) {
        onlineNumText.setText(num);
    }

    @Override
    public void setNoMore(String message) {
        liveRefresh.loadMoreComplete();
        // Load-more stops and the message appears as a toast, leaving the posts already listed in
        // place.
        showMessage(message);
    }

    @Override
    public void setPresenter(TeleTextLiveContract.TeleTextLivePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
