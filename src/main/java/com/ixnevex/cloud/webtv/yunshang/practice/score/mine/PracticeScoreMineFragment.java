/*
 * Shows the user's score profile and loads it lazily. onCreateView inflates and binds once, and
 * loadIfReady runs loadData only when the fragment is visible, its view exists, and nothing has
 * been loaded yet, whichever of onCreateView or setUserVisibleHint comes last. loadData lays out
 * the screen by identityType. Type 1 shows the volunteer rows and asks the presenter for details,
 * which come back through showVolunteerDetail or showLoadError. Other types hide those rows and
 * fill the head image and name from AppContext config. onViewClicked sends row taps to other
 * routed screens, passing volunteerId and userName.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 个人积分页Fragment
 */
public class PracticeScoreMineFragment extends BaseFragment implements PracticeScoreMineContract.ScoreMineView {


    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.total_score)
    TextView totalScore;
    @BindView(R.id.year_score)
    TextView yearScore;
    @BindView(R.id.rank_score)
    TextView rankScore;
    @BindView(R.id.captain_tag)
    TextView captainTag;
    @BindView(R.id.identity_tag)
    ImageView identityTag;
    @BindView(R.id.score_service_team)
    TextView scoreServiceTeam;
    @BindView(R.id.score_upload)
    TextView scoreUpload;
    @BindView(R.id.score_exchange)
    TextView scoreExchange;
    @BindView(R.id.score_integral)
    TextView scoreIntegral;
    @BindView(R.id.score_rank)
    RelativeLayout scoreRank;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.divider5)
    View divider5;
    @BindView(R.id.divider6)
    View divider6;

    /**
     * Cached so that a repeated onCreateView returns the same view, without binding again or
     * creating a second presenter.
     */
    private View rootView;
    private String volunteerId;
    //当前登录人角色标识,对于志愿者1；评委2；
    private int identityType;
    private String userName;
    private ScoreMinePresenter presenter;
    /**
     * Used only when opening the service team detail screen.
     */
    private String instId;

    // 标记：View是否已创建完成
    private boolean viewCreated = false;
    // 标记：数据是否已加载（防止重复请求）
    private boolean dataLoaded = false;

    /**
     * Null until showVolunteerDetail runs. The score_service_team click reads its org.
     */
    private PracticeVolunteerDetailBean volunteerDetail;
    //当前登录人是否是志愿者
    private boolean isVolunteer;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
            rootView = inflater.inflate(R.layout.fragment_practice_score_mine, null);
            ButterKnife.bind(this, rootView);
            // The presenter exists only from this point. The viewCreated flag set next keeps
            // loadData, which uses the presenter and the bound views, from running any earlier.
            presenter = new ScoreMinePresenter(this);
            viewCreated = true;
            // Covers the case where the fragment was marked visible before its view existed.
            // Without this call, that earlier hint would never load the data.
            loadIfReady(); // 尝试加载数据（若此时已可见）
        }
        return rootView;
    }

    /**
     * Sets the four values through setters on a fresh instance. The activity passes its intent
     * extras here, so identityType is 0 when "status" was absent.
     */
    public static PracticeScoreMineFragment newInstance(String userName, String volunteerId, int identityType, String instId) {
        PracticeScoreMineFragment fragment = new PracticeScoreMineFragment();
        fragment.setUserName(userName);
        fragment.setVolunteerId(volunteerId);
        fragment.setIdentityType(identityType);
        fragment.setInstId(instId);
        return fragment;
    }

    // 统一检查加载条件
    public void loadIfReady() {
        // Example: setUserVisibleHint(true) arrives first while viewCreated is false, so nothing
        // happens. onCreateView then loads. Any later true hint finds dataLoaded set and is
        // ignored.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before any work, so later visibility changes never repeat the request,
        // even if it fails. After a failure, a new request only comes from the reload listener.
        dataLoaded = true;
        // The views are laid out before the reload listener is attached.
        updateIdentityView();
        setupRetryClick();
    }

    // 监听Fragment可见性变化
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a load. Being hidden does nothing.
        if (isVisibleToUser) {
            loadIfReady(); // 尝试加载数据
        }
    }

    private void updateIdentityView() {
        // The mask status is set before branching. Branch 2 and the default branch reset it to Success
        // at the end, while branch 1 leaves it for showVolunteerDetail or showLoadError to change.
        loadMask.setStatus(LoadingLayout.Loading);
        switch (identityType) {
            // captainTag is not touched here. For volunteers, showVolunteerDetail decides it from
            // the returned role.
            case 1:
                //在此标记当前志愿者，其他身份角色无需加载
                isVolunteer = true;
                identityTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
                scoreServiceTeam.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
                scoreUpload.setVisibility(View.VISIBLE);
                divider3.setVisibility(View.VISIBLE);
                scoreExchange.setVisibility(View.VISIBLE);
                divider5.setVisibility(View.VISIBLE);
                scoreIntegral.setVisibility(View.VISIBLE);
                divider6.setVisibility(View.VISIBLE);
                scoreRank.setVisibility(View.VISIBLE);
                // The header, the scores and the captain tag stay unfilled until the presenter
                // calls back into showVolunteerDetail.
                presenter.getVolunteerDetail(volunteerId);
                break;
            case 2:
                isVolunteer = false;
                identityTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
                captainTag.setVisibility(View.GONE);
                scoreServiceTeam.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                scoreUpload.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                scoreExchange.setVisibility(View.GONE);
                divider5.setVisibility(View.GONE);
                scoreIntegral.setVisibility(View.GONE);
                divider6.setVisibility(View.GONE);
                scoreRank.setVisibility(View.GONE);
                // The head image and name come from local config, so this identity makes no
                // network request and shows no score values.
                String headiconStr = (String) AppContext.getInstance().getConfigValue("headicon");
                Glide.with(this).load(headiconStr).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                String nameStr = (String) AppContext.getInstance().getConfigValue("nickName");
                nickName.setText(nameStr);
                loadMask.setStatus(LoadingLayout.Success);

                break;
            // Covers 0, the value a missing extra gives, and any value other than 1 or 2. It
            // matches case 2 except for the tag icon.
            default:
                isVolunteer = false;
                identityTag.setImageResource(R.drawable.practice_score_people_tag_icon);
                captainTag.setVisibility(View.GONE);
                scoreServiceTeam.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                scoreUpload.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                scoreExchange.setVisibility(View.GONE);
                divider5.setVisibility(View.GONE);
                scoreIntegral.setVisibility(View.GONE);
                divider6.setVisibility(View.GONE);
                scoreRank.setVisibility(View.GONE);
                String headicon = (String) AppContext.getInstance().getConfigValue("headicon");
                Glide.with(this).load(headicon).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                String nickNameStr = (String) AppContext.getInstance().getConfigValue("nickName");
                nickName.setText(nickNameStr);
                loadMask.setStatus(LoadingLayout.Success);
                break;
        }
    }

    private void setupRetryClick() {
        // Installed once per fragment, because loadData runs only once. Every reload asks again
        // for volunteer detail with the same volunteerId.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                presenter.getVolunteerDetail(volunteerId);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetail) {
        // Sets the mask status to Success, the same value the non-volunteer branches end with.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.volunteerDetail = volunteerDetail;
        //加载头像
        Glide.with(this).load(volunteerDetail.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
        nickName.setText(volunteerDetail.getName());
        // Appending "" turns the numeric scores into strings for setText.
        totalScore.setText(volunteerDetail.getTotalScore() + "");
        yearScore.setText(volunteerDetail.getAnnualScore() + "");
        rankScore.setText(volunteerDetail.getRanking());

        // The isNotEmpty check runs first, so a null role never reaches equals. Any role other
        // than exactly "CAPTAIN" hides the tag, which also clears a tag left by an earlier result.
        if (StringUtils.isNotEmpty(volunteerDetail.getRole()) && volunteerDetail.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // The order matters: no connection wins whatever msg says. Example: online with msg "暂无数据"
        // gives the empty_content image; online with any other msg gives error_content.
        if (!NetworkUtils2.isNetworkConnected(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    /**
     * Upload callbacks required by the contract. This screen starts no uploads, so they do
     * nothing.
     */
    @Override
    public void onUploadStateChanged(boolean uploading) {

    }

    @Override
    public void onUpTokenResult(UpTokenBean upTokenBean, boolean result) {

    }

    @Override
    public void onUploadFailure(String path) {

    }

    @Override
    public void onUploadMessage(String message) {

    }

    @OnClick({R.id.score_upload, R.id.score_exchange, R.id.score_integral, R.id.score_act, R.id.score_rank, R.id.score_order, R.id.score_service_team,
            R.id.head_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.score_upload:
                //上传时长
                Router.build("practice_apply")
                        .with("volId", volunteerId)
                        .with("userName", userName)
                        .with("actId", "")
                        .go(this);
                break;
            case R.id.score_exchange:
                //积分兑换
                Router.build("practice_score_my_shop")
                        .with("id", volunteerId)
                        .go(this);
                break;
            case R.id.score_integral:
                //积分账单
                Router.build("practice_score_bill")
                        .with("id", volunteerId)
                        .go(this);
                break;
            case R.id.score_act:
                //志愿活动
                Router.build("practice_score_my_act")
                        .with("id", volunteerId)
                        .with("userName", userName)
                        .with("isVolunteer", isVolunteer)
                        .go(this);
                break;
            case R.id.score_rank:
                //只有志愿者可以查看个人榜单
                if (identityType == 1) {
                    Router.build("practice_score_rank")
                            .with("id", volunteerId)
                            .go(this);
                }
                break;
            case R.id.score_order:
                //我的订单
                Router.build("practice_order_mine")
                        .with("id", volunteerId)
                        .with("userName", userName)
                        .with("isVolunteer", isVolunteer)
                        .go(this);
                break;
            case R.id.score_service_team:
                //我的服务队
                if (volunteerDetail == null) {
                    break;
                }
                if (volunteerDetail.getOrg() != null) {
                    Router.build("practice_team_detail")
                            .with("volId",volunteerId)
                            .with("orgId",volunteerDetail.getOrg().getId()+"")
                            .with("instId",instId)
                            .with("title", "我的服务队")
                    .go(this);
                } else {
                    showToast("您尚未加入任何服务队", 4);
                }
                break;
            case R.id.head_icon:
                //查看榜单
                if (identityType == 1) {
                    Router.build("practice_score_rank")
                            .with("id", volunteerId)
                            .go(this);
                }
                break;
        }
    }
}
