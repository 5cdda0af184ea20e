/*
 * Shows one vote campaign: its poster, detail fields, catalog entry points, player list with
 * voting, a sign-up button and sharing. onCreate registers a receiver for "signup" and "login"
 * broadcasts and creates the presenter. init resolves the campaign id from the launch extras and
 * asks the presenter for detail, catalog and player data. The presenter answers through the view
 * callbacks. The campaign id and the detail bean mBean are shared state: every request uses id,
 * and the sign-up button and share popup read mBean once detailSuccess has stored it.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayerdetail.VotePlayerDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.ufreedom.uikit.FloatingText;
import com.ufreedom.uikit.effect.CurveFloatingPathEffect;
import com.ufreedom.uikit.effect.CurvePathFloatingAnimator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.List;

public class VoteCampaignActivity extends BaseActivity implements VoteCampaignContract.VoteCampaignView {


    @BindView(R.id.campaign_vote_signup)
    TextView campaignVoteSignup;
    @BindView(R.id.campaign_vote_titlebar)
    TitlebarView campaignVoteTitlebar;
    @BindView(R.id.campaign_vote_poster)
    ImageView campaignVotePoster;
    @BindView(R.id.campaign_vote_time)
    TextView campaignVoteTime;
    @BindView(R.id.campaign_vote_person)
    TextView campaignVotePerson;
    @BindView(R.id.campaign_vote_address)
    TextView campaignVoteAddress;
    @BindView(R.id.campaign_vote_lv)
    MyListView campaignVoteLv;
    @BindView(R.id.campaign_vote_loadmask)
    LoadingLayout campaignVoteLoadmask;
    @BindView(R.id.campaign_vote_spot)
    LinearLayout campaignVoteSpot;
    @BindView(R.id.campaign_vote_activity)
    LinearLayout campaignVoteActivity;
    @BindView(R.id.campaign_vote_players)
    LinearLayout campaignVotePlayers;

    @BindView(R.id.campaigndetail_title)
    TextView campaigndetailTitle;
    @BindView(R.id.campaigndetail_summary)
    TextView campaigndetailSummary;


    /**
     * Participant count as text, taken from the "person" extra or from activityJson; detailSuccess
     * compares it with MyConfig.minLike before showing it.
     */
    private String joinNum;
    /**
     * Each navigation handler assigns a fresh Bundle here, so extras from an earlier click are
     * never carried into the next one.
     */
    private Bundle bundle;
    /**
     * Set once in init and sent as a String with every presenter request; the player detail screen
     * receives it as an int.
     */
    private int id;    //活动id
    /**
     * Null when the screen was opened with a "votejson" extra instead of a "campaign" extra; init
     * branches on this.
     */
    private CampaignBean campaignBeanbean;
    /**
     * Adapter vote callbacks and list item clicks both index into this list by position, so it
     * must be the same list the adapter was given.
     */
    private List<VotePlayerBean> votePlayerBeanList;
    private VoteCamPaignPresenter voteCamPaignPresenter;
    private VotePlayerAdapter votePlayerAdapter;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts while this screen
     * exists.
     */
    private MyBraodcastReciver myBraodcastReciver;
    private IntentFilter intentFilter;

    /**
     * Built and attached once in init; showVoteInfo animates it from the sign-up button after each
     * successful vote.
     */
    private FloatingText floatingText;

    /**
     * Null until detailSuccess runs; showSharePop checks for that, and setSignUpBtn is only called
     * after the assignment.
     */
    private OffLineCampaignDetailBean mBean;
    private HomeBean.TopNews.ActivityJson activityJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_vote);
        ButterKnife.bind(this);

        // Only the two custom action strings are listened for; MyBraodcastReciver handles each one
        // separately.
        intentFilter = new IntentFilter();
        myBraodcastReciver = new MyBraodcastReciver();
        intentFilter.addAction("signup");
        intentFilter.addAction("login");
        registerReceiver(myBraodcastReciver, intentFilter);

        // The activity keeps this reference itself, which is why setPresenter stores nothing.
        voteCamPaignPresenter = new VoteCamPaignPresenter(this);
        voteCamPaignPresenter.start();
    }

    /**
     * Left empty because the presenter is already held in voteCamPaignPresenter from onCreate.
     */
    @Override
    public void setPresenter(VoteCampaignContract.VoteCampaignPresenter voteCampaignPresenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void init() {
        // The loading state stays until detailSuccess, detailError or showEmpty replaces it.
        campaignVoteLoadmask.showLoading();

        campaignVoteTitlebar.showMore(true).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        floatingText = new FloatingText
                .FloatingTextBuilder(VoteCampaignActivity.this)
                .floatingAnimatorEffect(new CurvePathFloatingAnimator())
                .floatingPathEffect(new CurveFloatingPathEffect())
                .textColor(Color.RED)
                .textSize(60)
                .textContent("投票成功！")
                .build();
        floatingText.attach2Window();

        // A "campaign" extra takes priority; when it is absent, the id, title and join count come
        // from the "votejson" extra instead.
        campaignBeanbean = (CampaignBean) getIntent().getExtras().getSerializable("campaign");

        activityJson = (HomeBean.TopNews.ActivityJson) getIntent().getExtras().getSerializable("votejson");

        if (campaignBeanbean == null) {
            joinNum = activityJson.getJoinNumber();
            campaignVoteTitlebar.setTitle(activityJson.getName());
            // The id arrives as text in this branch and is parsed, e.g. "42" becomes 42, then
            // turned back into "42" for the requests below.
            id = Integer.parseInt(activityJson.getID());
        } else {
            joinNum = getIntent().getExtras().getString("person");
            id = campaignBeanbean.getID();
            campaignVoteTitlebar.setTitle(campaignBeanbean.getName());
        }

        // All three requests are sent with the same id string; each result comes back through its
        // own success or error callback.
        voteCamPaignPresenter.getDetailHttpInvoke(String.valueOf(id));
        voteCamPaignPresenter.getCatalogHttpInvoke(String.valueOf(id));
        voteCamPaignPresenter.getPlayerListHttpInvoke(String.valueOf(id));

        campaignVoteTitlebar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 on, the share popup opens only if write-storage permission is
                // already granted; otherwise this tap only triggers the permission request, and
                // the user must tap again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = ActivityCompat.checkSelfPermission(VoteCampaignActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(VoteCampaignActivity.this);

                    } else {//有权限去启动弹窗
                        showSharePop();
                    }
                } else {
                    showSharePop();
                }
            }
        });
        voteCamPaignPresenter.scanActivity(String.valueOf(id));
    }

    @Override
    public void detailError() {
        // A failed detail load replaces the loading view with the state view, so the content never
        // shows.
        campaignVoteLoadmask.showState();
    }


    //通过Presenter获得数据
    @Override
    public void detailSuccess(OffLineCampaignDetailBean bean) {
        // Stored for setSignUpBtn, the sign-up click handler and showSharePop, which all read it
        // after this point.
        mBean = bean;
        Glide.with(this).load(bean.getHeaderImgUrl()).error(R.drawable.adv_big_no_image).into(campaignVotePoster);
        // Each optional text field is hidden when the server sends it empty, instead of showing a
        // blank row.
        if (StringUtils.isEmpty(bean.getTitle())) {
            campaigndetailTitle.setVisibility(View.GONE);
        } else {
            campaigndetailTitle.setText(bean.getTitle());
        }
        if (StringUtils.isEmpty(bean.getDetailsSum())) {
            campaigndetailSummary.setVisibility(View.GONE);
        } else {
            campaigndetailSummary.setText(bean.getDetailsSum());
        }

        if (StringUtils.isEmpty(bean.getTime())) {
            campaignVoteTime.setVisibility(View.GONE);
        } else {
            campaignVoteTime.setText(bean.getTime());
        }
        //同上
        if (StringUtils.isEmpty(joinNum)) {
            campaignVotePerson.setVisibility(View.GONE);
        } else if (Integer.parseInt(joinNum) < MyConfig.minLike) {
            campaignVotePerson.setVisibility(View.GONE);
        } else {
            campaignVotePerson.setText(joinNum);
        }

        if (StringUtils.isEmpty(bean.getAddress())) {
            campaignVoteAddress.setVisibility(View.GONE);
        } else {
            campaignVoteAddress.setText(bean.getAddress());
        }
        // Must follow the mBean assignment because setSignUpBtn reads mBean; the content is
        // revealed only after every field is filled.
        setSignUpBtn();
        campaignVoteLoadmask.showContent();
    }

    @Override
    public void showEmpty() {

        campaignVoteLoadmask.showEmpty();

    }

    @Override
    public void catalogError() {
        // Without a catalog, both entry points are hidden.
        campaignVoteSpot.setVisibility(View.GONE);
        campaignVoteActivity.setVisibility(View.GONE);
    }

    @Override
    public void showCatalog(final List<VoteCampaignCatalogBean> beanList) {
        //处理栏目
        //获取栏目
        for (int i = 0; i < beanList.size(); i++) {
            String name = beanList.get(i).getCatalogname();
            switch (name) {
                case "现场":
                    campaignVoteSpot.setVisibility(View.VISIBLE);
                    // The loop index is copied into a final local so the anonymous listener can
                    // capture it and open the matching catalog item.
                    final int finalI = i;
                    campaignVoteSpot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bundle = new Bundle();
                            bundle.putSerializable("vote", (Serializable) beanList.get(finalI));
                            openActivity(NewsListActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        }
                    });
                    break;
                case "活动":
                    campaignVoteActivity.setVisibility(View.VISIBLE);
                    final int finalI1 = i;
                    campaignVoteActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bundle = new Bundle();
                            bundle.putSerializable("vote", (Serializable) beanList.get(finalI1));
                            openActivity(NewsListActivity.class, bundle, PendingUtils.PendingType.MOVE);

                        }
                    });
                    break;
            }
        }
    }


    @Override
    public void showPlayerList(List<VotePlayerBean> beanList) {
        // A new adapter is built on every call; showVoteInfo re-requests the list after a vote, so
        // the list is rebuilt with fresh counts.
        votePlayerBeanList = beanList;
        votePlayerAdapter = new VotePlayerAdapter(this);
        votePlayerAdapter.setList(votePlayerBeanList);
        campaignVoteLv.setAdapter(votePlayerAdapter);

        // Voting needs a valid token; otherwise the user is sent to login and no vote request is
        // made. A valid vote passes the campaign id, player name and player id to the presenter.
        votePlayerAdapter.setVoteInterFace(new VotePlayerAdapter.VoteInterFace() {
            @Override
            public void voteClick(int position) {
                VotePlayerBean bean = votePlayerBeanList.get(position);
                if (!CompareToken.isTokenValid(VoteCampaignActivity.this)) {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                } else {
                    voteCamPaignPresenter.voteForPlayer(String.valueOf(id), bean.getName(), bean.getId());
                }
            }
        });

        // The lambda parameter id (row id) shadows the field, which is why the campaign id is read
        // through VoteCampaignActivity.this.id below.
        campaignVoteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bundle = new Bundle();
                VotePlayerBean bean = votePlayerBeanList.get(position);
                bundle.putSerializable("voteplayer", bean);
                bundle.putInt("activityId", VoteCampaignActivity.this.id);
                openActivity(VotePlayerDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });
    }

    @Override
    public void playerListError() {
        campaignVotePlayers.setVisibility(View.GONE);
    }


    @Override
    public void showVoteInfo(VoteInfoBean bean) {

        // Status "1" counts as a successful vote: the animation plays and the player list is
        // reloaded. Any other status shows the server message.
        if (bean.getStatus().equals("1")) {
            floatingText.startFloating(campaignVoteSignup);
            //重新请求数据,更新ListView
            voteCamPaignPresenter.getPlayerListHttpInvoke(String.valueOf(id));
        } else {
            showToast(bean.getMessage());
        }
    }


    //处理报名按钮显示
    private void setSignUpBtn() {
        // When status is "1", signUpStatus "0", "1" and "2" map to open, already signed up and
        // closed. Any other value, or an empty one, leaves the button as the layout defines it.
        // Any status other than "1" marks the campaign as ended.
        String status = mBean.getStatus();
        String signUpStatus = mBean.getSignUpStatus();

        if (status.equals("1")) {  //活动进行中
            if (!StringUtils.isEmpty(signUpStatus)) {
                if (signUpStatus.equals("0")) {
                    campaignVoteSignup.setText("立即报名");
                    campaignVoteSignup.setBackgroundResource(R.drawable.campaigndetail_on);
                    campaignVoteSignup.setEnabled(true);
                } else if (signUpStatus.equals("1")) {
                    campaignVoteSignup.setText("已报名");
                    campaignVoteSignup.setBackgroundResource(R.drawable.campaigndetail_off);
                    campaignVoteSignup.setEnabled(false);
                } else if (signUpStatus.equals("2")) {
                    campaignVoteSignup.setText("报名已结束");
                    campaignVoteSignup.setBackgroundResource(R.drawable.campaigndetail_off);
                    campaignVoteSignup.setEnabled(false);
                }
            } else {
                Log.i("SignUpStatus", "SignUpStatus为空");
            }
        } else {  //活动结束
            campaignVoteSignup.setText("活动已结束");
            campaignVoteSignup.setBackgroundResource(R.drawable.campaigndetail_off);
            campaignVoteSignup.setEnabled(false);
        }

        // The listener is replaced each time detailSuccess runs. Login is checked here by the
        // presence of the Hawk "login" key, not by the token check used for voting.
        campaignVoteSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Hawk.contains("login")) {
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                } else {
                    bundle = new Bundle();
                    // The sign-up screen receives the current user name, the campaign id and the
                    // server's sign-up properties JSON from mBean.
                    SignUpDetailBean signUpDetailBean = new SignUpDetailBean(MyConfig.userName, String.valueOf(id), mBean.getSignUpPropsJson());
                    bundle.putSerializable("signupdetail", signUpDetailBean);
                    openActivity(SignUpDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
                }
            }
        });
    }

    /**
     * Sharing needs the detail bean. The link is MyConfig.SHARE_URL followed by the activity ID
     * and ".html", e.g. ID 42 gives SHARE_URL + "42.html". The title, header image and summary
     * come from mBean too.
     */
    public void showSharePop() {
        if (mBean == null) {
            showToast("当前分享异常！");
        } else {
            String shareUrl = MyConfig.SHARE_URL + mBean.getActivityID() + ".html";
            ShareUtils.getInstance().doShare(this, shareUrl, mBean.getTitle(), mBean.getHeaderImgUrl(), mBean.getDetailsSum(), new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    showToast("分享成功！");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    showToast("分享失败！");
                    // A throwable can carry no message, so a placeholder is logged in that case.
                    Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    //分享界面被取消
                    Log.i("@@@投票活动分享", "取消了！");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(myBraodcastReciver);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is started here and ended in onPause, so each visible period is reported
        // as one page view.
        MobclickAgent.onPageStart("投票活动");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("投票活动");
        MobclickAgent.onPause(this);
    }

    /**
     * The two actions are checked independently. "signup" puts the button into the same disabled
     * state as signUpStatus "1". "login" reloads the detail, so setSignUpBtn redraws the button
     * for the newly logged-in user.
     */
    class MyBraodcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("signup")) {
                campaignVoteSignup.setText("已报名");
                campaignVoteSignup.setBackgroundResource(R.drawable.campaigndetail_off);
                campaignVoteSignup.setEnabled(false);
            }
            if (action.equals("login")) {
                voteCamPaignPresenter.getDetailHttpInvoke(String.valueOf(id));
            }
        }
    }
}
