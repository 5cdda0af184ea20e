/*
 * Shows one voting campaign: its poster and details, up to two catalog links, a list of players
 * with per-player voting, a sign-up button and a share action. The show, hide and result methods
 * implement VoteCampaignView and only draw what they are handed, while initViews reads the intent
 * extras and sends the presenter requests for detail, catalogs, vote state and players.
 * campaignDetail stays null until showCampaignDetail runs, and both updateSignUpButton and share
 * depend on it. The sign-up button's state is set in two places: updateSignUpButton, on each
 * detail load (including the reload after a LoginEvent), and the "signup" broadcast handled by
 * SignUpReceiver.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign.voteplayerdetail.VotePlayerDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareHelper;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusManager;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.storage.local.LocalStore;
import com.ufreedom.uikit.FloatingText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers the activity under the route name activity_vote, so Router.build can open it the same
 * way this class opens newslist.
 */
@Route("activity_vote")
public class VoteCampaignActivity extends BaseActivity implements VoteCampaignContract.VoteCampaignView {

    @BindView(R.id.title)
    TextView campaignVoteTitlebar;
    @BindView(R.id.campaign_vote_poster)
    ImageView campaignVotePoster;
    @BindView(R.id.campaigndetail_title)
    TextView campaigndetailTitle;
    @BindView(R.id.campaigndetail_summary)
    TextView campaigndetailSummary;
    @BindView(R.id.campaign_vote_time)
    TextView campaignVoteTime;
    @BindView(R.id.campaign_vote_person)
    TextView campaignVotePerson;
    @BindView(R.id.campaign_vote_address)
    TextView campaignVoteAddress;
    @BindView(R.id.campaign_vote_signup)
    TextView campaignVoteSignup;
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
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.catalog_one)
    TextView catalogOne;
    @BindView(R.id.catalog_two)
    TextView catalogTwo;

    private VoteCampaignPresenter presenter;
    /**
     * Filled from intent extras in initViews; person is a numeric string compared against minLike,
     * and isOpen is compared with "1".
     */
    private String campaignId, cover, person, campaignTitle, campaignType, isOpen;
    /**
     * Null until the first showCampaignDetail call; share checks for this, and updateSignUpButton
     * assumes it is already set.
     */
    private OffLineCampaignDetailBean campaignDetail;
    /**
     * Rebuilt on every player or sign-up click before it is handed to openActivity, so no extras
     * carry over between launches.
     */
    private Bundle bundle;
    private SignUpReceiver signUpReceiver;
    private IntentFilter signUpFilter;
    private VotePlayerAdapter playerAdapter;
    /**
     * The last list passed to showPlayers; vote and item-click callbacks index into it using the
     * adapter position.
     */
    private List<VotePlayerBean> players;
    /**
     * Floating text that rises from the sign-up button after a successful vote.
     */
    private FloatingText toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_vote);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the M check; older
        // devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            // 设置状态栏颜色
            window.setStatusBarColor(0xFFFFFFFF);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must come after setContentView, because the bound views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        signUpFilter = new IntentFilter();
        signUpReceiver = new SignUpReceiver();
        signUpFilter.addAction("signup");
        // Listens only for the "signup" action; onDestroy unregisters it, which keeps the pair
        // balanced.
        registerReceiver(signUpReceiver, signUpFilter);
        // Delivers LoginEvent to getMessage on the main thread; onDestroy unregisters it.
        EventBusManager.getInstance().register(this);
        presenter = new VoteCampaignPresenter(this);
        // initViews calls presenter methods, so the presenter field has to be assigned before this
        // call.
        presenter.start();
    }

    public void showMessage(String str) {
        showToast(str, 2);
    }

    @Override
    public void initViews() {
        // Same loading-mask status that showLoading sets; showCampaignDetail changes it once the
        // detail is drawn.
        campaignVoteLoadmask.setStatus(4);
        toast = new FloatingText.FloatingTextBuilder(this)
                .a(new com.ufreedom.uikit.a.b())
                .a(new com.ufreedom.uikit.a.a())
                .c(Color.RED)
                .d(60)
                .textContent("投票成功！")
                .i();
        toast.a();

        // Any extra may be null; person is later parsed as an int, and campaignId is parsed when a
        // player is tapped.
        campaignId = getIntent().getStringExtra("id");
        cover = getIntent().getStringExtra("cover");
        person = getIntent().getStringExtra("person");
        campaignTitle = getIntent().getStringExtra("title");
        campaignType = getIntent().getStringExtra("type");
        isOpen = getIntent().getStringExtra("isopen");

        campaignVoteTitlebar.setText(campaignTitle);
        presenter.loadCampaignDetail(campaignId);
        presenter.loadCatalogs(campaignId);
        presenter.checkVoteState(campaignId);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing runs only after the storage permission request (request code 1) is
                // granted; a refusal sends the user to the app's settings instead.
                PermissionUtils.requestPermission(VoteCampaignActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        share();
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.openAppSettings(VoteCampaignActivity.this);
                    }
                });
            }
        });
        presenter.loadPlayers(campaignId);
    }

    @Override
    public void showError() {
        campaignVoteLoadmask.setStatus(2);
    }

    @Override
    public void showCampaignDetail(final OffLineCampaignDetailBean bean) {
        this.campaignDetail = bean;
        Glide.with(this).load(bean.getHeaderImgUrl()).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(campaignVotePoster);
        // Each optional field hides its view when empty, but the else branches only set text, so a
        // view hidden by an earlier call stays hidden when the detail reloads after login.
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
        // The config value is unboxed through the int cast, so it must be a non-null Integer or
        // this line throws.
        final int minLike = (int) AppContext.getInstance().getConfigValue("minLike");
        if (StringUtils.isEmpty(person)) {
            campaignVotePerson.setVisibility(View.GONE);
        } else {
            // person must parse as an int, or NumberFormatException is thrown; with minLike 50,
            // "35" hides the count and "80" shows it.
            if (Integer.parseInt(person) >= minLike) {
                campaignVotePerson.setText(person);
            } else campaignVotePerson.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(bean.getAddress())) {
            campaignVoteAddress.setVisibility(View.GONE);
        } else {
            campaignVoteAddress.setText(bean.getAddress());
        }
        // Relies on campaignDetail being assigned at the top of this method.
        updateSignUpButton();
        campaignVoteLoadmask.setStatus(0);
    }

    @Override
    public void showLoading() {
        campaignVoteLoadmask.setStatus(4);
    }

    @Override
    public void hideCatalogs() {
        campaignVoteSpot.setVisibility(View.GONE);
        campaignVoteActivity.setVisibility(View.GONE);
    }

    @Override
    public void showCatalogs(final List<VoteCampaignCatalogBean> catalogs) {
        // Only indices 0 and 1 have cases, so catalogs past the second are ignored; an empty list
        // leaves both rows as they were.
        for (int i = 0; i < catalogs.size(); i++) {
            switch (i) {
                case 0:
                    campaignVoteSpot.setVisibility(View.VISIBLE);
                    catalogOne.setText(catalogs.get(0).getCatalogname());
                    // A final copy is needed for capture by the anonymous listener; in this case
                    // it is always 0.
                    final int position2 = i;
                    campaignVoteSpot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both rows open the same newslist route and pass the catalog's title
                            // and id.
                            Router.build("newslist")
                                    .with("title", catalogs.get(position2).getCatalogname())
                                    .with("id", catalogs.get(position2).getId())
                                    .go(VoteCampaignActivity.this);
                        }
                    });
                    break;
                case 1:
                    campaignVoteActivity.setVisibility(View.VISIBLE);
                    catalogTwo.setText(catalogs.get(1).getCatalogname());
                    final int position = i;
                    campaignVoteActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.build("newslist")
                                    .with("id", catalogs.get(position).getId())
                                    .with("title", catalogs.get(position).getCatalogname())
                                    .go(VoteCampaignActivity.this);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void showPlayers(List<VotePlayerBean> players) {
        // A new adapter is built on every call; the field is kept so the callbacks below resolve
        // positions against the newest list.
        this.players = players;
        playerAdapter = new VotePlayerAdapter(this);
        playerAdapter.setList(this.players);
        campaignVoteLv.setAdapter(playerAdapter);
        playerAdapter.setVoteInterFace(new VotePlayerAdapter.VoteCallback() {
            @Override
            public void onVote(int position) {

                // The player is looked up before the login check, so the asynchronous callback
                // votes for the row that was tapped.
                final VotePlayerBean bean = VoteCampaignActivity.this.players.get(position);

                LoginChecker.checkLogin(VoteCampaignActivity.this, new LoginChecker.LoginCallback() {
                    @Override
                    public void onLoginResult(boolean isLogin) {
                        if (isLogin) {
                            // The vote sends the campaign id together with the player's name and
                            // id.
                            presenter.vote(campaignId, bean.getName(), bean.getId());
                        } else {
                            showToast("尚未登录或登录已失效！", 1);
                            openActivity(LoginNormalActivity.class, PendingUtils.PendingType.MOVE);
                        }
                    }

                    // Login errors are ignored: the user gets no toast and is not navigated
                    // anywhere.
                    @Override
                    public void onLoginError(String errorMsg) {

                    }
                });
            }
        });
        campaignVoteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VoteCampaignActivity.this.bundle = new Bundle();
                VotePlayerBean bean = VoteCampaignActivity.this.players.get(position);
                VoteCampaignActivity.this.bundle.putSerializable("voteplayer", bean);
                // campaignId must be numeric; a null or non-numeric id throws
                // NumberFormatException on tap.
                VoteCampaignActivity.this.bundle.putInt("activityId", Integer.parseInt(campaignId));
                VoteCampaignActivity.this.openActivity(VotePlayerDetailActivity.class, VoteCampaignActivity.this.bundle, PendingUtils.PendingType.MOVE);
            }
        });
    }

    @Override
    public void hidePlayers() {
        campaignVotePlayers.setVisibility(View.GONE);
    }

    @Override
    public void onVoteResult(VoteInfoBean voteInfo) {
        // Status "1" counts as success: the floating text plays, and the vote state is checked
        // again. Any other status shows the server's message instead.
        if ("1".equals(voteInfo.getStatus())) {
            toast.startFloating(campaignVoteSignup);
            presenter.checkVoteState(campaignId);
        } else showToast(voteInfo.getMessage(), 2);
    }

    /**
     * Decision order: campaign status first, then sign-up status, then isOpen. For example, status
     * "1", sign-up status "0" and isOpen "1" give an enabled "立即报名" button, while any status other
     * than "1" gives a disabled "活动已结束" button. An empty sign-up status, or a value other than 0,
     * 1 or 2, leaves the button unchanged.
     */
    private void updateSignUpButton() {
        String isEnd = campaignDetail.getStatus();
        String status = campaignDetail.getSignUpStatus();
        if ("1".equals(isEnd)) {
            if (!StringUtils.isEmpty(status)) {
                if ("1".equalsIgnoreCase(isOpen)) {
                    if ("0".equals(status)) {
                        campaignVoteSignup.setText("立即报名");
                        campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_on);
                        campaignVoteSignup.setEnabled(true);
                    } else if ("1".equals(status)) {
                        campaignVoteSignup.setText("已报名");
                        campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
                        campaignVoteSignup.setEnabled(false);
                    } else if ("2".equals(status)) {
                        campaignVoteSignup.setText("报名已结束");
                        campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
                        campaignVoteSignup.setEnabled(false);
                    }
                } else campaignVoteSignup.setVisibility(View.GONE);
            }
        } else {
            campaignVoteSignup.setText("活动已结束");
            campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
            campaignVoteSignup.setEnabled(false);
        }
        // Replaces the listener on every call; a disabled button gets no clicks, so this fires
        // only while the button is enabled.
        campaignVoteSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is judged here by the "login" key in LocalStore, not by LoginChecker as in
                // voting.
                if (LocalStore.contains("login")) {
                    String userName = (String) AppContext.getInstance().getConfigValue("userName");
                    VoteCampaignActivity.this.bundle = new Bundle();
                    // Carries the user name, the campaign id and the campaign's sign-up field JSON
                    // to the sign-up form.
                    SignUpDetailBean detail = new SignUpDetailBean(userName, VoteCampaignActivity.this.campaignId, VoteCampaignActivity.this.campaignDetail.getSignUpPropsJson());
                    VoteCampaignActivity.this.bundle.putSerializable("signupdetail", detail);
                    VoteCampaignActivity.this.openActivity(SignUpDetailActivity.class, VoteCampaignActivity.this.bundle, PendingUtils.PendingType.MOVE);
                } else {
                    openActivity(LoginNormalActivity.class, PendingUtils.PendingType.MOVE);
                }
            }
        });
    }

    public void share() {
        // campaignDetail is null until the detail has loaded, so an early tap shows an error
        // instead of sharing.
        if (campaignDetail == null) showToast("当前分享异常！", 2);
        else {
            // The share URL is the configured prefix, then the activity ID, then ".html"; for
            // example, prefix "S/" and ID 42 give "S/42.html". The config value must be a String
            // for the cast.
            String shareURL = (String) AppContext.getInstance().getConfigValue("shareUrl") + campaignDetail.getActivityID() + ".html";
            ShareHelper.getInstance().share(VoteCampaignActivity.this, shareURL, campaignDetail.getTitle(), campaignDetail.getHeaderImgUrl(), campaignDetail.getDetailsSum(), new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // Success and failure get toasts, onStart does nothing, and a cancel is only
                    // logged.
                    VoteCampaignActivity.this.showToast("分享成功！", 3);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    VoteCampaignActivity.this.showToast("分享失败！", 2);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.i("@@@投票活动分享", "取消了！");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        // Both branches reload the detail, so both login and logout redraw the sign-up button with
        // fresh state. A null event is ignored.
        if (event != null) {
            if(event.isLogin()){
                presenter.loadCampaignDetail(campaignId);
            }else presenter.loadCampaignDetail(campaignId);
        }
    }

    /**
     * An inner class, so it can reach the activity's bound views directly.
     */
    class SignUpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("signup".equals(intent.getAction())) {
                // Applies the same signed-up look as sign-up status "1" in updateSignUpButton,
                // without reloading the detail.
                campaignVoteSignup.setText("已报名");
                campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
                campaignVoteSignup.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate.
        unregisterReceiver(signUpReceiver);
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-name string here matches the one used in onPause.
        MobclickAgent.a("投票活动");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.b("投票活动");
        MobclickAgent.a(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs presenter.start again each time the activity returns from being stopped, not only
        // at creation.
        presenter.start();
    }
}
