/*
 * Shows the followed users or the fans in a pull-to-refresh list with a loading/error mask and an
 * empty view. onCreateView reads the type, creates the presenter and starts the first load;
 * pull-to-refresh and reload repeat that load. The presenter answers through setDatas, setError or
 * setNetError, and each of these stops the refresh animation. The adapter shares the users list,
 * so setDatas rewrites that list in place and follow results patch one entry, which keeps the
 * stored follow flag and the row icon in step.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.userlist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * 关注 / 粉丝列表：type 0 为我的关注，1 为我的粉丝。每行的关注按钮切换关注状态，点击行打开用户主页。
 */
public class UserListFragment extends BaseFragment implements UserListContract.UserListView {

    private LoadingLayout loadMask;
    private SmartRefreshLayout refresh;
    private RecyclerView mRecyclerView;

    private int type;
    private UserListPresenter mPresenter;
    /**
     * The same list object is handed to the adapter, so it must only be changed in place;
     * replacing it would leave the adapter showing the old list.
     */
    private List<CircleHomeBean.User> users = new ArrayList<>();
    /**
     * Set as the RecyclerView adapter in place of the inner one; change notices go to it so it can
     * switch between the rows and the empty view.
     */
    private EmptyWrapper emptyWrapper;

    public static UserListFragment newInstance(int type) {
        UserListFragment fragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        loadMask = (LoadingLayout) view.findViewById(R.id.load_mask);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        // The presenter must exist before initView and getData, since the first load and the click
        // handlers use it.
        mPresenter = new UserListPresenter(this);
        initView();
        getData();
        return view;
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(mContent));
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button reads as loading while the request runs; setError and setNetError put
                // the retry text back.
                loadMask.setReloadButtonText("加载中...");
                getData();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                1, ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        CommonAdapter<CircleHomeBean.User> adapter = new CommonAdapter<CircleHomeBean.User>(getActivity(), R.layout.item_circle_shield, users) {
            @Override
            protected void convert(ViewHolder holder, final CircleHomeBean.User user, final int position) {
                ImageView headIcon = holder.getView(R.id.head_icon);
                TextView nickName = holder.getView(R.id.nickName);
                final ImageView status = holder.getView(R.id.status);

                Glide.with(UserListFragment.this).load(user.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default).circleCrop())
                        .into(headIcon);
                nickName.setText(user.getNickName());
                status.setImageResource(user.isFollow() ? R.drawable.circle_home_follow_on : R.drawable.circle_home_follow_off);
                // The captured status view and position travel with the request, so the reply
                // updates the icon and entry of this row without rebinding the list.
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 当前行的关注状态决定这次点击是关注还是取关
                        if (user.isFollow()) {
                            mPresenter.undoFollow(user.getUsername(), status, position);
                        } else {
                            mPresenter.doFollow(user.getUsername(), status, position);
                        }
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the user's page for the tapped row, passing that user's name as
                // dstusername.
                Router.build("circle_user").with("dstusername", users.get(position).getUsername()).go(UserListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_circleuser_emptyview);
        mRecyclerView.setAdapter(emptyWrapper);
    }

    private void getData() {
        if (type == 0) {
            mPresenter.getFollow();
        } else {
            mPresenter.getFans();
        }
    }

    @Override
    public void setDatas(List<CircleHomeBean.User> datas) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // The old rows are dropped before the new ones are added, so a refresh replaces the list
        // rather than appending to it; a null list leaves it empty.
        users.clear();
        if (datas != null) {
            users.addAll(datas);
        }
        // Notifying the wrapper, not the inner adapter, lets it check again whether the list is
        // empty and show or hide the empty view.
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        // The Error state covers server and parse failures; setNetError below uses the no-network
        // state with its own text.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void followSuccess(String msg, ImageView follow, int position) {
        Toasty.success(getContext(), msg).show();
        // Updating the stored flag matters because the row's click handler reads it. For example,
        // after following the user at position 2, users.get(2).isFollow() is true, so a second tap
        // calls undoFollow.
        users.get(position).setFollow(true);
        follow.setImageResource(R.drawable.circle_home_follow_on);
    }

    @Override
    public void followError(String msg) {
        // On failure neither the flag nor the icon changes, so the row still shows the state it
        // had before the tap.
        Toasty.error(getContext(), msg).show();
    }

    @Override
    public void unFollowSuccess(String msg, ImageView follow, int position) {
        Toasty.success(getContext(), msg).show();
        users.get(position).setFollow(false);
        follow.setImageResource(R.drawable.circle_home_follow_off);
    }

    @Override
    public void unFollowError(String msg) {
        Toasty.error(getContext(), msg).show();
    }
}
