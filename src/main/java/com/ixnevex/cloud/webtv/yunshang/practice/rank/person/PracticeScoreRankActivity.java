/*
 * Shows one of three volunteer rankings (service time, service count or score, chosen by the
 * intent's "type" extra) as a paged list with pull-to-refresh and load-more. A header row above
 * the list describes the signed-in user's own standing. initView builds the list and the header,
 * sets the header's starting Status from the stored user name and the intent's "id" extra, and
 * requests page 1. initData then attaches the reload, refresh, load-more and header-tap listeners.
 * A presenter makes the requests and answers through showRankList, showLoadError,
 * showVolunteerDetail and showVolunteerStatus, which update the rows, the page counter and the
 * header Status. Login and RefreshEvent2 events arrive on an event bus that is registered in
 * initView and unregistered in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.RefreshEvent2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

@Route("practice_score_rank")
public class PracticeScoreRankActivity extends NewBaseActivity
        implements PracticeScoreRankContract.PracticeScoreRankView {


    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Selects the metric used by the title, the row values and the header rank: 1 for service
     * time, 2 for service count, 3 for total score. Any other value sets neither a title nor any
     * row value text.
     */
    private int rankType;
    /**
     * Holds the next page to request, counting from 1. Each successful showRankList increments it,
     * and a pull refresh or reload resets it to 1 first. Example: the first load asks for "1" and
     * leaves 2, a load-more asks for "2" and leaves 3, and a pull refresh asks for "1" again.
     */
    private int page = 1;
    private PracticeScoreRankPresenter presenter;
    /**
     * The wrapper puts the user header at adapter position 0, ahead of every rank row, so the rows
     * start at position 1.
     */
    private HeaderAndFooterWrapper<PracticeVolunteerBean> adapter;
    /**
     * This backing list is shared with the inner adapter. It is changed in place and never
     * replaced, so the adapter always sees the current rows.
     */
    private List<PracticeVolunteerBean> rankList = new ArrayList<>();
    /**
     * Starts from the "id" extra and may later be replaced by showVolunteerStatus. 0 means not a
     * volunteer, -1 means the application is under review, and any other value is the volunteer's
     * id, used both to fetch the header details and to highlight the user's own row.
     */
    private int volunteerId;
    private String userName;
    android.widget.LinearLayout tipLayout;
    android.widget.LinearLayout valueLayout;
    com.makeramen.roundedimageview.RoundedImageView headIcon;
    android.widget.TextView nameText;
    android.widget.TextView rankNum;
    android.widget.TextView actNum;
    android.widget.TextView actTime;
    android.widget.TextView scoreNum;

    /**
     * Decides what a tap on the head icon does. NOT_LOGIN opens login, NOT_VOL opens volunteer
     * sign-up, VOL_JUDGE shows a toast, ERROR retries the detail request and ERROR1 retries the
     * volunteer check. NORMAL has no case, so a tap does nothing.
     */
    private enum Status {
        NOT_LOGIN,
        NOT_VOL,
        VOL_JUDGE,
        NORMAL,
        ERROR,
        ERROR1,
    }

    private Status status = Status.NOT_LOGIN;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_score_rank;
    }

    @Override
    protected void initView() {
        // The mask stays in the loading state until the first showRankList or showLoadError
        // replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        userName = (String) AppContext.getInstance().getConfigValue("userName");
        EventBusHelper.getInstance().register(this);
        presenter = new PracticeScoreRankPresenter(this);
        volunteerId = getIntent().getIntExtra("id", 0);
        rankType = getIntent().getIntExtra("type", 1);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);
        // Inflated without a parent; adapter.addHeaderView attaches it as the list header further
        // down.
        View view = LayoutInflater.from(this).inflate(R.layout.item_practice_rank_header, null);
        headIcon = (RoundedImageView) view.findViewById(R.id.head_icon);
        nameText = (TextView) view.findViewById(R.id.name);
        rankNum = (TextView) view.findViewById(R.id.rank_num);
        actNum = (TextView) view.findViewById(R.id.act_num);
        actTime = (TextView) view.findViewById(R.id.act_time);
        scoreNum = (TextView) view.findViewById(R.id.score_num);
        tipLayout = (LinearLayout) view.findViewById(R.id.tip_layout);
        valueLayout = (LinearLayout) view.findViewById(R.id.value_layout);
        switch (rankType) {
            case 1:
                backBtn.setText("志愿者服务时长排行");
                break;
            case 2:
                backBtn.setText("志愿者服务项目排行");
                break;
            case 3:
                backBtn.setText("志愿者服务积分排行");
                break;
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(dividerItemDecoration);
        adapter = new HeaderAndFooterWrapper<>(new CommonAdapter<PracticeVolunteerBean>(this, R.layout.item_practice_rank, rankList) {
            @Override
            protected void convert(ViewHolder holder, final PracticeVolunteerBean bean, final int position) {
                holder.setText(R.id.name, bean.getName());
                switch (rankType) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatServiceTime(bean.getServiceTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, bean.getServiceNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, bean.getTotalScore() + "");
                        break;
                }
                final RoundedImageView view = (RoundedImageView) holder.getView(R.id.head_icon);
                Glide.with(PracticeScoreRankActivity.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(view);
                // position 0 is taken by the header view
                switch (position - 1) {
                    // The first three ranks show medal icons instead of the number text. With the
                    // header at position 0, the top row arrives as position 1 and so lands in case
                    // 0.
                    case 0:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_one_icon);
                        // Holders are recycled, so every branch sets both the highlighted and the
                        // plain colours as well as the myself tag. Dropping an else would leave a
                        // highlight on whichever row reuses this holder.
                        if (bean.getId() == volunteerId) {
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
                        if (bean.getId() == volunteerId) {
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
                        if (bean.getId() == volunteerId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    // Ranks from four onward show their number. Because position already counts
                    // the header, it equals the rank: the fourth row has position 4 and shows
                    // "No.4".
                    default:
                        holder.setVisible(R.id.head_tag, false);
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        if (bean.getId() == volunteerId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                            // Only this branch colours rank_num, because the top three rows hide
                            // it.
                            holder.setTextColorRes(R.id.rank_num, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.rank_num, R.color.global_black_lv1);
                        }
                        holder.setText(R.id.rank_num, "No." + position);
                        break;
                }
            }
        });
        adapter.addHeaderView(view);
        recycleView.setAdapter(adapter);
        // Sets the starting header state. No stored user name means not logged in; otherwise the
        // id tells apart a non-volunteer (0), a pending application (-1) and a volunteer whose
        // details are then fetched.
        if (StringUtils.isEmpty(userName)) {
            status = Status.NOT_LOGIN;
            nameText.setText("点击登录！");
            tipLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.GONE);
            headIcon.setImageResource(R.drawable.comment_head_default);
        } else {
            if (volunteerId == 0) {
                status = Status.NOT_VOL;
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                nameText.setText("点击成为志愿者！");
                headIcon.setImageResource(R.drawable.comment_head_default);
            } else if (volunteerId == -1) {
                status = Status.VOL_JUDGE;
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                nameText.setText("您的志愿者资格审核中！");
                headIcon.setImageResource(R.drawable.comment_head_default);
            } else {
                status = Status.NORMAL;
                presenter.getVolunteerDetail(volunteerId + "");
            }
        }
        // The list loads whatever the header state is.
        presenter.getRankList(page + "", rankType);
    }

    @Override
    protected void initData() {
        // Retry from the error mask. The button shows a loading label until showRankList restores
        // it, and page is reset so the list starts over.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.getRankList(page + "", rankType);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getRankList(page + "", rankType);
            }
        });
        // Load-more sends the current page without changing it; only a successful result advances
        // it, so a failed load-more asks for the same page again.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                presenter.getRankList(page + "", rankType);
            }
        });
        // headIcon is assigned in initView, so this listener needs initView to have run first.
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (status) {
                    case NOT_LOGIN:
                        LoginNavigator.toLogin(PracticeScoreRankActivity.this, 0);
                        break;
                    case NOT_VOL:
                        Router.build("practice_volunteer_sign").with("isVolunteer", true).go(PracticeScoreRankActivity.this);
                        break;
                    case VOL_JUDGE:
                        showToast("您的志愿者资格审核中！");
                        break;
                    case ERROR:
                        // The progress dialog opened here is closed at the start of
                        // showVolunteerDetail.
                        showDefaultProgressDialog();
                        presenter.getVolunteerDetail(volunteerId + "");
                        break;
                    case ERROR1:
                        presenter.checkVolunteer(userName);
                        break;
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean bean) {
        // Dismissed on every answer, success or failure, to close the dialog that a retry from the
        // ERROR state opens.
        dismissProgressDialog();
        if (bean != null) {
            status = Status.NORMAL;
            Glide.with(this)
                    .load(bean.getLogo())
                    .apply(new RequestOptions().error(R.drawable.comment_head_default)
                            .placeholder(R.drawable.comment_head_default))
                    .into(headIcon);
            nameText.setText(bean.getName());
            // The header rank matches the list's metric, because the detail bean carries a
            // separate ranking for each of the three types.
            switch (rankType) {
                case 1:
                    rankNum.setText(bean.getRankingByTime());
                    break;
                case 2:
                    rankNum.setText(bean.getRankingByActNum());
                    break;
                case 3:
                    rankNum.setText(bean.getRanking());
                    break;
            }
            actNum.setText(bean.getServiceNums() + "");
            actTime.setText(DateUtils.formatServiceTime(bean.getServiceTimes()));
            scoreNum.setText(bean.getTotalScore() + "");
            tipLayout.setVisibility(View.VISIBLE);
            valueLayout.setVisibility(View.VISIBLE);
        } else {
            // A null result switches to ERROR, so the next head tap asks for the details again.
            status = Status.ERROR;
            tipLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.GONE);
            nameText.setText("获取志愿者信息失败，点击头像重试！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @Override
    public void showVolunteerStatus(PracticeIsVolunteerBean bean) {
        if (bean != null) {
            // The checked id replaces the intent value, so later detail requests and own-row
            // highlighting use it.
            volunteerId = bean.getVolId();
            if (volunteerId == 0) {
                status = Status.NOT_VOL;
                nameText.setText("点击成为志愿者！");
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                headIcon.setImageResource(R.drawable.comment_head_default);
            } else {
                // Only "PASS" leads to loading the details. "NOT_VERIFY" shows the pending state,
                // and any other status is treated as not a volunteer.
                switch (bean.getStatus()) {
                    case "NOT_VERIFY":
                        status = Status.VOL_JUDGE;
                        nameText.setText("您的志愿者资格审核中！");
                        tipLayout.setVisibility(View.GONE);
                        valueLayout.setVisibility(View.GONE);
                        headIcon.setImageResource(R.drawable.comment_head_default);
                        break;
                    case "PASS":
                        status = Status.NORMAL;
                        presenter.getVolunteerDetail(volunteerId + "");
                        break;
                    default:
                        status = Status.NOT_VOL;
                        nameText.setText("点击成为志愿者！");
                        tipLayout.setVisibility(View.GONE);
                        valueLayout.setVisibility(View.GONE);
                        headIcon.setImageResource(R.drawable.comment_head_default);
                        break;
                }
            }
        } else {
            // A failed check moves to ERROR1, where a head tap repeats checkVolunteer instead of
            // the detail request.
            status = Status.ERROR1;
            nameText.setText("获取志愿者信息失败，点击头像重试！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void showRankList(List<PracticeVolunteerBean> list, boolean isLoadMore) {
        // Restores the retry label that the reload listener replaced with its loading text.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Incremented for both refresh and load-more, so page always points at the next page not
        // yet requested.
        page++;
        if (isLoadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            // A refresh replaces the whole list, so the old rows are cleared before the new page
            // is added; load-more only appends.
            rankList.clear();
        }
        rankList.addAll(list);
        // The wrapper is notified because it is the adapter set on the RecyclerView.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(String error, boolean isLoadMore) {
        // A failed load-more only stops the footer and keeps the rows already shown. A failed
        // first load or refresh covers the list with the error mask.
        if (isLoadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Being offline is checked first. Otherwise an error text containing the marker
            // substring gets the empty-content image, and any other text gets the generic error
            // image; both cases show the text itself.
            if (!NetworkUtils2.isConnected(this)) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        // After login the user's volunteer status is unknown, so the header is set to VOL_JUDGE
        // until checkVolunteer answers through showVolunteerStatus.
        if (event != null && event.isLogin()) {
            status = Status.VOL_JUDGE;
            userName = (String) AppContext.getInstance().getConfigValue("userName");
            presenter.checkVolunteer(userName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(RefreshEvent2 event) {
        if (event != null) {
            // Any RefreshEvent2 moves the header to the pending-review state without making a
            // request.
            status = Status.VOL_JUDGE;
            nameText.setText("您的志愿者资格审核中！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView, so the bus stops delivering events to a
        // destroyed activity.
        EventBusHelper.getInstance().unregister(this);
    }
}
