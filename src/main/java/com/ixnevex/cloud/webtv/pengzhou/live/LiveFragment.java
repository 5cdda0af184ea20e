/*
 * Fragment that lists live rooms in a pull-to-refresh list and opens a player screen when one is
 * tapped. onCreateView binds the views, then onActivityCreated runs init(), which creates a
 * LivesListPresenter and calls getLivs("164") on start, on pull-to-refresh and on taps of the
 * loading layout's error and empty states. The presenter answers through the
 * LivesListContract.View methods: setLivesData() refills mLivesData, the list behind the adapter,
 * while showPro() and getDataFailure() switch the loading layout's state. A tap sends interactive
 * rooms to RoomActivity by room id, and any other room with a non-empty type to OtherLiveActivity
 * with its stream details.
 */
package com.ixnevex.cloud.webtv.pengzhou.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.mvpDemo.DemoContract;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class LiveFragment extends BaseFragment implements LivesListContract.View {
    @BindView(R.id.lives_title)
    TitlebarView livesTitle;
    @BindView(R.id.lives_list)
    ListView mLivesList;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.activity_lives_list)
    LinearLayout activityLivesList;
    @BindView(R.id.livelist_refresh)
    QRefreshLayout livelistRefresh;
    private Intent intent;
    /**
     * This list is shared with the adapter and updated in place with clear and addAll, so the
     * adapter always sees the same list object.
     */
    private List<LiveRoomBean> mLivesData = new ArrayList<>();
    private CommonAdapter<LiveRoomBean> mAdatapter;

    private LivesListPresenter mLivesPresenter;

    View view;

    /**
     * The title travels in the arguments bundle; onCreateView reads it back, and init() falls back
     * to "直播" when it is missing or empty.
     */
    public static LiveFragment newInstance(String title) {
        LiveFragment liveFragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        liveFragment.setArguments(bundle);
        return liveFragment;
    }

    private String title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container.
        view = inflater.inflate(R.layout.activity_lives_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are already bound by onCreateView at this point, and init() needs them.
        init();
    }

    private void init() {
        mLivesPresenter = new LivesListPresenter(this);
        if (StringUtils.isEmpty(title)) {
            title = "直播";
        }
        livesTitle.setTitle(title);
        livesTitle.showMore(false);
        livesTitle.getBackBtn().setVisibility(View.GONE);

        // This is the first fetch; the same getLivs("164") call is repeated for refresh and for
        // both retry states below.
        mLivesPresenter.getLivs(String.valueOf(164));
        livelistRefresh.setHeaderView(new HeaderView(getActivity()));
        livelistRefresh.setResistance(0.6f);
        // Only pull-to-refresh is used, which is why onLoadMore below is empty.
        livelistRefresh.setLoadMoreEnable(false);

        // Each row shows the title, the hit count as "N位小伙伴", a type tag and the logo. Because
        // ListView recycles rows, convert() sets the hit count back to VISIBLE before the
        // interactive branch may hide it.
        mLivesList.setAdapter(mAdatapter = new CommonAdapter<LiveRoomBean>(getActivity(), R.layout.item_live, mLivesData) {
            @Override
            protected void convert(ViewHolder viewHolder, LiveRoomBean item, int position) {
                viewHolder.setText(R.id.item_live_title, item.getTitle());
                viewHolder.setText(R.id.item_live_friends, item.getHitcount() + "位小伙伴");
                TextView tagTe = viewHolder.getView(R.id.item_live_tagtype);
                final TextView look = viewHolder.getView(R.id.item_live_friends);
                ImageView bg = viewHolder.getView(R.id.item_live_logo);
                look.setVisibility(View.VISIBLE);
                // An unrecognised livetype is tagged as unknown, like an empty one.
                if (StringUtils.isEmpty(item.getLivetype())) {
                    tagTe.setText("未知直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv0);
                } else if (item.getLivetype().equals("media")) {
                    tagTe.setText("电视直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv);
                } else if (item.getLivetype().equals("camera")) {
                    tagTe.setText("移动直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv2);
                } else if (item.getLivetype().equals("interactive")) {
                    tagTe.setText("互动直播");
                    look.setVisibility(View.GONE);
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv3);
                } else if (item.getLivetype().equals("audio")) {
                    tagTe.setText("电台直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv4);
                } else {
                    tagTe.setText("未知直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv0);
                }
                // A logo that fails to load is replaced by icon_live_no_img.
                Glide.with(getActivity())
                        .load(item.getLogo())
                        .error(R.drawable.icon_live_no_img)
                        .into(bg);
            }
        });


        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLivesPresenter.getLivs(String.valueOf(164));
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLivesPresenter.getLivs(String.valueOf(164));
            }
        });

        mLivesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mLivesData directly, because the adapter renders that same
                // list.
                LiveRoomBean liveRoom = mLivesData.get(i);
                // An empty type blocks entry with a toast, whereas an unrecognised non-empty type
                // still opens OtherLiveActivity, even though its row is tagged as unknown.
                if (StringUtils.isEmpty(liveRoom.getLivetype())) {
                    Toast.makeText(getActivity(), "该直播信息有误，无法进入直播间！", Toast.LENGTH_SHORT).show();
                } else {
                    if (liveRoom.getLivetype().equals("interactive")) {
                            Bundle bundle = new Bundle();
                            // RoomActivity receives only the integer room id, under "roomId".
                            bundle.putInt("roomId", liveRoom.getRoomId());
                            intent = new Intent(getActivity(), RoomActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                    } else {
                        // OtherLiveActivity receives the summary, title, player URL, logo and type
                        // under the keys sub, title, liveUrl, cover and livetype.
                        Bundle bundle = new Bundle();
                        bundle.putString("sub", liveRoom.getSummary());
                        bundle.putString("title", liveRoom.getTitle());
                        bundle.putString("liveUrl", liveRoom.getPlayerurl());
                        bundle.putString("cover", liveRoom.getLogo());
                        bundle.putString("livetype", liveRoom.getLivetype());
                        intent = new Intent(getActivity(), OtherLiveActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        livelistRefresh.setRefreshHandler(new RefreshHandler() {

            @Override
            public void onRefresh(QRefreshLayout refresh) {
                mLivesPresenter.getLivs(String.valueOf(164));
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
            }
        });
    }

    @Override
    public void setLivesData(List<LiveRoomBean> lives) {
        livelistRefresh.refreshComplete();

        if (lives.size() == 0 && mLivesData.size() == 0) {
            mLoadingLayout.showEmpty("暂无任何直播内容,点击刷新看看！");
        } else {
            if (lives.size() != 0) {
                mLoadingLayout.showContent();
                mLivesData.clear();
                mLivesData.addAll(lives);
                mAdatapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void showPro() {
        mLoadingLayout.showLoading("加载中...");
    }

    @Override
    public void hidePro() {

    }

    @Override
    public void getDataFailure(int errCode) {
        livelistRefresh.refreshComplete();
        if (errCode == 0) {
            mLoadingLayout.showEmpty("暂无数据...");
        } else {
            mLoadingLayout.showState("出错啦！点击重新加载...");
        }
    }



    @Override
    public void setPresenter(DemoContract.Presenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
