/*
 * Shows one ranking page with three lists: practice units, teams and volunteers. Each list's
 * heading and value column depend on type (1 service hours, 2 service project counts, 3 love
 * points). Loading is lazy: the view is inflated once, and the first time the page is both created
 * and visible it builds the lists and listeners and asks PracticeRankPresenter for data. The
 * presenter's answer arrives through showRank or showError. The three backing lists are shared by
 * the adapters and the click handlers, so results replace their contents in place. Pull-to-refresh
 * and the error screen's reload button send the same request again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeRankFragment extends BaseFragment implements PracticeRankContract.PracticeRankView {

    @BindView(R.id.street_type)
    TextView streetType;
    @BindView(R.id.team_type)
    TextView teamType;
    @BindView(R.id.person_type)
    TextView personType;
    @BindView(R.id.street_recyclerView)
    RecyclerView streetRecyclerView;
    @BindView(R.id.team_recyclerView)
    RecyclerView teamRecyclerView;
    @BindView(R.id.person_recyclerView)
    RecyclerView personRecyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Created in initViews, so they stay null until the first load has run; showRank and the click
     * listeners depend on that.
     */
    private CommonAdapter<PracticeTeamBean> teamAdapter;
    private CommonAdapter<PracticeListBean> streetAdapter;
    private CommonAdapter<PracticeVolunteerBean> personAdapter;

    /**
     * Each list is handed to its adapter by reference, so it has to be changed in place with clear
     * and addAll rather than reassigned.
     */
    private List<PracticeListBean> streetList = new ArrayList<>();
    private List<PracticeTeamBean> teamList = new ArrayList<>();
    private List<PracticeVolunteerBean> personList = new ArrayList<>();

    /**
     * Cached so that when the pager recreates this fragment's view, onCreateView returns the
     * already bound and loaded view instead of inflating and loading again.
     */
    private View rootView;

    private PracticeRankPresenter presenter;

    /**
     * lazyLoad acts only when viewCreated is true, loaded is false and the page is visible; loaded
     * then stays true for this instance.
     */
    private boolean loaded;
    private boolean viewCreated;

    private int type;// 1 2 3
    /**
     * Compared with each volunteer's id to highlight the viewer's own row.
     */
    private int userId;
    private String instId;

    /**
     * These setters only assign fields, so calling them after the page has loaded does not reload
     * it.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Arguments are stored in fields and saved with the instance state, so they are restored if
     * the system recreates the fragment.
     */
    public static PracticeRankFragment newInstance(String id, int userId,int type) {

        PracticeRankFragment rankFragment = new PracticeRankFragment();
        rankFragment.setInstId(id);
        rankFragment.setUserId(userId);
        rankFragment.setType(type);
        return rankFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values are read only on recreation; on first creation the fields already hold what
        // newInstance set.
        if (savedInstanceState != null) {
            instId = savedInstanceState.getString("instId");
            userId = savedInstanceState.getInt("userId");
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onCreate.
        outState.putString("instId", instId);
        outState.putInt("userId", userId);
        outState.putInt("type", type);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            // The layout is inflated without a parent, which is why the lint warning is
            // suppressed; the root's layout_ attributes are not resolved against the container.
            rootView = inflater.inflate(R.layout.fragment_practice_rank, null);
            ButterKnife.bind(this, rootView);
            // The presenter gets this fragment as its view and answers later through showRank or
            // showError.
            presenter = new PracticeRankPresenter(this);
            viewCreated = true;

            // Handles the case where the page was already visible before its view existed;
            // otherwise setUserVisibleHint(true) starts the load later.
            lazyLoad();
        }
        return rootView;
    }

    public void lazyLoad() {

        // A pager builds neighbouring pages off screen with a false hint, so those pages wait
        // until they are swiped to. The loaded flag stops a second setup when the user swipes away
        // and back.
        if (getUserVisibleHint() && viewCreated && !loaded) {
            loadData();
        }
    }

    private void loadData() {

        // The flag is set first; from here on, lazyLoad does nothing for this instance.
        loaded = true;

        // initViews must run before initListeners, because the listeners attach to adapters that
        // initViews creates.
        initViews();
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A true hint that arrives before onCreateView is ignored by lazyLoad, because viewCreated
        // is still false.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initViews() {

        // The loading mask stays until the presenter answers, and then showRank or showError
        // changes its status.
        loadMask.setStatus(LoadingLayout.Loading);

        // Only pull-down refresh sends a request here; load-more is turned off.
        refresh.setEnableLoadmore(false);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));

        // Section headings show the unit of the ranking: type 1 hours of service, 2 number of
        // service projects, 3 love points; any other type leaves the headings from the layout.
        switch (type) {

            case 1:
                streetType.setText("实践单位服务时长排行（小时）");
                teamType.setText("团体服务时长排行（小时）");
                personType.setText("志愿者服务时长排行（小时）");
                break;
            case 2:
                streetType.setText("实践单位服务项目排行（个）");
                teamType.setText("团体服务项目排行（个）");
                personType.setText("志愿者服务项目排行（个）");
                break;
            case 3:
                streetType.setText("实践单位爱心积分排行");
                teamType.setText("团体爱心积分排行");
                personType.setText("志愿者爱心积分排行");
                break;
        }


        // One decoration instance is added to all three lists and draws the shared divider
        // drawable between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));

        streetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        streetRecyclerView.addItemDecoration(dividerItemDecoration);
        // Each unit row shows a name, a logo (the default cover while loading or on failure) and a
        // value picked by type; type 1 times are formatted with DateUtils.formatTime.
        streetAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_rank_street, streetList) {

            @Override
            protected void convert(ViewHolder holder, PracticeListBean practiceListBean, int position) {

                holder.setText(R.id.title, practiceListBean.getName());
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                Glide.with(PracticeRankFragment.this)
                        .load(practiceListBean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(cover);

                switch (type) {

                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatTime(practiceListBean.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, practiceListBean.getActNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, practiceListBean.getScore() + "");
                        break;
                }

                // Positions 0 to 2 show a medal icon instead of text. From position 3 on, the text
                // is position + 1, so position 3 shows "No.4". Every branch sets both visibilities
                // because a recycled row may carry the other state.
                switch (position) {

                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:

                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }
            }
        };

        streetRecyclerView.setAdapter(streetAdapter);

        teamRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        teamRecyclerView.addItemDecoration(dividerItemDecoration);
        // Team rows have no image; they read the type 3 value from getActScore.
        teamAdapter = new CommonAdapter<PracticeTeamBean>(getContext(), R.layout.item_practice_rank_team, teamList) {

            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean practiceTeamBean, int position) {
                holder.setText(R.id.title, practiceTeamBean.getName());

                switch (type) {

                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatTime(practiceTeamBean.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, practiceTeamBean.getActNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, practiceTeamBean.getActScore() + "");
                        break;
                }
                // Teams use the same medal and numbering rule as the unit list.
                switch (position) {

                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:

                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }

            }

        };
        teamRecyclerView.setAdapter(teamAdapter);

        personRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        personRecyclerView.addItemDecoration(dividerItemDecoration);
        // Volunteer rows also show a head badge for the top three and highlight the row that
        // belongs to userId.
        personAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_rank, personList) {

            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean practiceVolunteerBean, int position) {

                holder.setText(R.id.name, practiceVolunteerBean.getName());

                switch (type) {

                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatTime(practiceVolunteerBean.getServiceTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, practiceVolunteerBean.getServiceNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, practiceVolunteerBean.getTotalScore() + "");
                        break;
                }

                // The avatar falls back to the default head drawable while loading or on error.
                RoundedImageView roundedImageView = (RoundedImageView) holder.getView(R.id.head_icon);

                Glide.with(PracticeRankFragment.this)
                        .load(practiceVolunteerBean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))

                        .into(roundedImageView);

                // Positions 0 to 2 show the head badge and the medal icon. Later positions hide
                // both and show the "No." text instead.
                switch (position) {

                    case 0:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);

                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_one_icon);

                        // When the row's id equals userId, the name and value take the base color
                        // and the myself tag appears. The else branch resets them, since a
                        // recycled row may have been highlighted before.
                        if (practiceVolunteerBean.getId() == userId) {

                            holder.setTextColorRes(R.id.value_num, R.color.global_base);

                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);

                        }

                        break;
                    case 1:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_two_icon);
                        if (practiceVolunteerBean.getId() == userId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);

                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);

                        }
                        break;
                    case 2:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_three_icon);
                        if (practiceVolunteerBean.getId() == userId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);

                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);

                        }
                        break;
                    default:

                        holder.setVisible(R.id.head_tag, false);
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);

                        // Past the top three, the rank number text is recolored too, because only
                        // this branch shows it.
                        if (practiceVolunteerBean.getId() == userId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);

                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                            holder.setTextColorRes(R.id.rank_num, R.color.global_base);

                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.rank_num, R.color.global_black_lv1);

                        }

                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }

            }

        };
        personRecyclerView.setAdapter(personAdapter);

        // This request runs last, after all three adapters exist, because showRank notifies them
        // when the result arrives.
        presenter.loadRank(instId, type);
    }

    private void initListeners() {

        // Retrying from the error screen changes the button text to a loading label until showRank
        // or showError sets it back.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {

                loadMask.setReloadButtonText("加载中...");

                presenter.loadRank(instId, type);
            }
        });

        // Pull-down refresh reuses the same request, and both result callbacks call finishRefresh
        // to end the animation.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                presenter.loadRank(instId, type);

            }
        });

        streetAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // position indexes streetList, the same list the adapter shows; the numeric id is
                // sent as text, so id 12 becomes "12".
                Router.build("practice_street_detail")
                        .with("id", instId)
                        .with("streetId", streetList.get(position).getId() + "")
                        .with("title", streetList.get(position).getName())
                        .go(PracticeRankFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        teamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Team detail receives the team id and the current user id as strings, plus the
                // institution id.
                Router.build("practice_team_detail")
                        .with("orgId",teamList.get(position).getId() + "")
                        .with("volId", userId+"")
                        .with("instId", instId)
                        .go(PracticeRankFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The "more" buttons open the full ranking for the same type. The unit and team pages get
     * instId, while the volunteer page gets the user id as an int under "id".
     */
    @OnClick({R.id.street_more, R.id.person_more, R.id.team_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.street_more:

                Router.build("practice_rank_inst")
                        .with("type",type)
                        .with("instId", instId)
                        .go(PracticeRankFragment.this);
                break;
            case R.id.person_more:

                Router.build("practice_score_rank")
                        .with("id",userId)
                        .with("type",type)
                        .go(PracticeRankFragment.this);

                break;
            case R.id.team_more:

                Router.build("practice_rank_team")
                        .with("type",type)
                        .with("instId", instId)
                        .go(PracticeRankFragment.this);

                break;
        }
    }

    @Override
    public void showRank(PracticeRankBean rankBean) {

        // Ends any pull-to-refresh animation and restores the reload text that a retry replaced.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // Old rows are cleared before the new ones are added, so a refresh never appends
        // duplicates.
        personList.clear();
        teamList.clear();
        streetList.clear();

        personList.addAll(rankBean.getVolList());
        teamList.addAll(rankBean.getOrgList());
        streetList.addAll(rankBean.getInsList());

        // Each list is fully refreshed, since its size and order can change entirely between
        // loads.
        personAdapter.notifyDataSetChanged();
        teamAdapter.notifyDataSetChanged();
        streetAdapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String error) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");

        // When offline, the network error is shown no matter what the message says. Otherwise a
        // message containing "暂无" (nothing yet) is shown as an empty state with the server's text,
        // and any other message uses the generic content error image. The error string is read
        // only when the network is up, and it must not be null in that case.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (error.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(error);

        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(error);
        }
    }
}
