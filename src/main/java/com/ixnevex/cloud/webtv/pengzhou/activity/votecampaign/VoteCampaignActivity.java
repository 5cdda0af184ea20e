/*
 * Shows one vote campaign: header details, a sign-up button, two optional catalog links and a
 * player list the user can vote on. Presenter callbacks fill each part after init() fires requests
 * with the id from the launching intent. mBean, set by detailSuccess, is shared state that
 * setSignUpBtn, the sign-up click and sharing read later, so those paths need the detail to have
 * loaded first. A broadcast receiver and an event bus subscription, both registered in onCreate
 * and released in onDestroy, update the sign-up button or refetch the detail. A successful vote
 * shows floating text and reloads the player list.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign;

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
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign.voteplayerdetail.VotePlayerDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.VoteCamPaignPresenter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.VoteCampaignContract;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.VotePlayerAdapter;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ufreedom.uikit.FloatingText;
import com.ufreedom.uikit.effect.CurveFloatingPathEffect;
import com.ufreedom.uikit.effect.CurvePathFloatingAnimator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under the route name "activity_vote", so the router library can open this screen by
 * that string.
 */
@Route(value = "activity_vote")
public class VoteCampaignActivity extends BaseActivity implements VoteCampaignContract.VoteCampaignView {

  @BindView(R.id.title) TextView campaignVoteTitlebar;
  @BindView(R.id.campaign_vote_poster) ImageView campaignVotePoster;
  @BindView(R.id.campaigndetail_title) TextView campaigndetailTitle;
  @BindView(R.id.campaigndetail_summary) TextView campaigndetailSummary;
  @BindView(R.id.campaign_vote_time) TextView campaignVoteTime;
  @BindView(R.id.campaign_vote_person) TextView campaignVotePerson;
  @BindView(R.id.campaign_vote_address) TextView campaignVoteAddress;
  @BindView(R.id.campaign_vote_signup) TextView campaignVoteSignup;
  @BindView(R.id.campaign_vote_lv) MyListView campaignVoteLv;
  @BindView(R.id.campaign_vote_loadmask) LoadingLayout campaignVoteLoadmask;
  @BindView(R.id.campaign_vote_spot) LinearLayout campaignVoteSpot;
  @BindView(R.id.campaign_vote_activity) LinearLayout campaignVoteActivity;
  @BindView(R.id.campaign_vote_players) LinearLayout campaignVotePlayers;
  @BindView(R.id.share_btn) ImageView shareBtn;

  /**
   * Created in onCreate with this view and started there, then started again on every onRestart.
   */
  private VoteCamPaignPresenter voteCamPaignPresenter;
  /**
   * Copied from intent extras in init(). newsId is the campaign id sent with every request and is
   * parsed to an int for the player detail screen.
   */
  private String newsId, personNum, title, type, isOpenSign;
  private String cover;
  /**
   * Kept so that list positions from adapter and item clicks can be mapped back to beans; it is
   * replaced on each showPlayerList.
   */
  private List<VotePlayerBean> votePlayerBeanList;
  private VotePlayerAdapter votePlayerAdapter;
  /**
   * Rebuilt on every click that opens another screen.
   */
  private Bundle bundle;
  private MyBraodcastReciver myBraodcastReciver;        //广播接收器
  private IntentFilter intentFilter;            //意图过滤器
  /**
   * Null until detailSuccess runs; showSharePop checks for that.
   */
  private OffLineCampaignDetailBean mBean;

  /**
   * One floating text is shared by all votes and starts from the sign-up button after each
   * accepted vote.
   */
  private FloatingText floatingText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_campaign_vote);
    // On API 23 and above, paints the status bar white and sets the light-status-bar flag so its
    // icons draw dark and stay visible.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.WHITE);
      window.getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    ButterKnife.bind(this);
    // Receives the "signup" broadcast and switches the button to the signed-up state; this must be
    // paired with unregisterReceiver in onDestroy.
    intentFilter = new IntentFilter();
    myBraodcastReciver = new MyBraodcastReciver();
    intentFilter.addAction("signup");
    registerReceiver(myBraodcastReciver, intentFilter);
    // Subscribes getMessage to login events; the matching unregister is in onDestroy.
    BusFactory.getBus().register(this);
    voteCamPaignPresenter = new VoteCamPaignPresenter(VoteCampaignActivity.this);
    voteCamPaignPresenter.start();
  }

  @Override
  public void setPresenter(VoteCampaignContract.VoteCampaignPresenter presenter) {

  }

  public void showMessage(String msg) {
    showToast(msg, 2);
  }

  @Override
  public void init() {
    campaignVoteLoadmask.setStatus(LoadingLayout.Loading);
    // Built on the first init() only, so one floating text stays on the window.
    if (floatingText == null) {
      floatingText = new FloatingText.FloatingTextBuilder(this)
          .floatingAnimatorEffect(new CurvePathFloatingAnimator())
          .floatingPathEffect(new CurveFloatingPathEffect())
          .textColor(Color.RED)
          .textSize(60)
          .textContent("投票成功！")
          .build();
      floatingText.attach2Window();
    }
    // Extras are read again each time init() runs, and any missing extra stays null.
    newsId = getIntent().getStringExtra("id");
    cover = getIntent().getStringExtra("cover");
    personNum = getIntent().getStringExtra("person");
    title = getIntent().getStringExtra("title");
    type = getIntent().getStringExtra("type");
    isOpenSign = getIntent().getStringExtra("isopen");
    campaignVoteTitlebar.setText(title);
    // Three independent requests, each answered through its own success or error callback, so the
    // parts of the page can fill in any order.
    voteCamPaignPresenter.getDetailHttpInvoke(newsId);
    voteCamPaignPresenter.getCatalogHttpInvoke(newsId);
    voteCamPaignPresenter.getPlayerListHttpInvoke(newsId);
    shareBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sharing only proceeds once WRITE_EXTERNAL_STORAGE is granted; a denial shows a tips
        // dialog instead.
        MPermissionUtils.requestPermissionsResult(VoteCampaignActivity.this, 1,
            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
            new MPermissionUtils.OnPermissionListener() {
              @Override
              public void onPermissionGranted() {
                showSharePop();
              }

              @Override
              public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(VoteCampaignActivity.this);
              }
            });
      }
    });
    voteCamPaignPresenter.scanActivity(newsId);
  }

  @Override
  public void detailError() {
    // The error state of the loading mask covers the whole page, not just the detail fields.
    campaignVoteLoadmask.setStatus(LoadingLayout.Error);
  }

  @Override
  public void detailSuccess(OffLineCampaignDetailBean bean) {
    // Stored first so that setSignUpBtn, the sign-up click and sharing can read it.
    mBean = bean;
    // The default large cover is shown if the header image fails to load.
    Glide.with(VoteCampaignActivity.this).load(bean.getHeaderImgUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(campaignVotePoster);

    // Each optional field is hidden rather than left blank when the server value is empty.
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

    // personNum comes from the intent, not the bean, and is shown only when it parses to at least
    // MyConfig.minLike; e.g. "8" is hidden when minLike is 10.
    if (StringUtils.isEmpty(personNum)) {
      campaignVotePerson.setVisibility(View.GONE);
    } else if (Integer.parseInt(personNum) < MyConfig.minLike) {
      campaignVotePerson.setVisibility(View.GONE);
    } else {
      campaignVotePerson.setText(personNum);
    }

    if (StringUtils.isEmpty(bean.getAddress())) {
      campaignVoteAddress.setVisibility(View.GONE);
    } else {
      campaignVoteAddress.setText(bean.getAddress());
    }
    // Runs after mBean is set, because setSignUpBtn reads it.
    setSignUpBtn();
    // Only here does the mask switch to Success, so the page stays masked until the detail
    // arrives.
    campaignVoteLoadmask.setStatus(LoadingLayout.Success);
  }

  @Override
  public void showEmpty() {
    campaignVoteLoadmask.setStatus(LoadingLayout.Empty);
  }

  @Override
  public void catalogError() {
    // Without a catalog, both link rows are hidden.
    campaignVoteSpot.setVisibility(View.GONE);
    campaignVoteActivity.setVisibility(View.GONE);
  }

  @Override
  public void showCatalog(final List<VoteCampaignCatalogBean> beanList) {
    // Only catalogs named "现场" and "活动" are used and other names are skipped. If a name repeats,
    // the later entry's listener replaces the earlier one.
    for (int i = 0; i < beanList.size(); i++) {
      String name = beanList.get(i).getCatalogname();
      switch (name) {
        case "现场":
          campaignVoteSpot.setVisibility(View.VISIBLE);
          // The index is copied to a final local so the click listener can read it.
          final int finalI = i;
          campaignVoteSpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Router.build("newslist").with("title", beanList.get(finalI).getCatalogname()).with("id", beanList.get(finalI).getId())
                  .go(VoteCampaignActivity.this);
            }
          });
          break;
        case "活动":
          campaignVoteActivity.setVisibility(View.VISIBLE);
          final int finalI1 = i;
          campaignVoteActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Router.build("newslist").with("id", beanList.get(finalI1).getId()).with("title", beanList.get(finalI1).getCatalogname()).go(VoteCampaignActivity.this);
            }
          });
          break;
      }
    }
  }

  @Override
  public void showPlayerList(List<VotePlayerBean> beanList) {
    votePlayerBeanList = beanList;
    // A new adapter is built on each call, including the reload after a vote, so the list shows
    // the latest response.
    votePlayerAdapter = new VotePlayerAdapter(VoteCampaignActivity.this);
    votePlayerAdapter.setList(votePlayerBeanList);
    campaignVoteLv.setAdapter(votePlayerAdapter);
    /*
    投票
     */
    votePlayerAdapter.setVoteInterFace(new VotePlayerAdapter.VoteInterFace() {
      @Override
      public void voteClick(int position) {
        VotePlayerBean bean = votePlayerBeanList.get(position);

        // Voting needs a valid token. Without one the user is sent to login and no vote request is
        // made.
        if (!LoginUtils.isTokenValid(VoteCampaignActivity.this)) {
          showToast("尚未登录或登录已失效，请重新登录！", 1);
          VoteCampaignActivity.this.openActivity(LoginNormalActivity.class, PendingUtils.PendingType.MOVE);
          return;
        }
        voteCamPaignPresenter.voteForPlayer(newsId, bean.getName(), bean.getId());
      }
    });

    /*
    点击进入详情
     */
    campaignVoteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        bundle = new Bundle();
        VotePlayerBean bean = votePlayerBeanList.get(i);
        bundle.putSerializable("voteplayer", bean);
        // newsId is parsed as an int here, so it must be numeric.
        bundle.putInt("activityId", Integer.parseInt(newsId));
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
    // Status "1" means the vote was accepted, so the floating text starts at the sign-up button
    // and the player list is fetched again. Any other status shows the server's message.
    if (bean.getStatus().equals("1")) {
      floatingText.startFloating(campaignVoteSignup);
      voteCamPaignPresenter.getPlayerListHttpInvoke(newsId);
    } else {
      showToast(bean.getMessage(), 2);
    }
  }

  /*
  控制报名按钮
   */
  private void setSignUpBtn() {
    // A status of "1" keeps the campaign open; any other value marks it as ended.
    String status = mBean.getStatus();
    String signUpStatus = mBean.getSignUpStatus();
    if (status.equals("1")) {
      // With no sign-up status, the button is left unchanged and only a log line is written.
      if (!StringUtils.isEmpty(signUpStatus)) {
        // Opening sign-up also needs the intent's isopen extra to be "1" (case ignored); otherwise
        // the button is hidden.
        if (isOpenSign.equalsIgnoreCase("1")) {
          // "0" allows sign-up, "1" means already signed up, "2" means sign-up is closed; any
          // other value leaves the button as laid out.
          if (signUpStatus.equals("0")) {
            campaignVoteSignup.setText("立即报名");
            campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_on);
            campaignVoteSignup.setEnabled(true);
          } else if (signUpStatus.equals("1")) {
            campaignVoteSignup.setText("已报名");
            campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
            campaignVoteSignup.setEnabled(false);
          } else if (signUpStatus.equals("2")) {
            campaignVoteSignup.setText("报名已结束");
            campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
            campaignVoteSignup.setEnabled(false);
          }
        } else {
          campaignVoteSignup.setVisibility(View.GONE);
        }
      } else {
        Log.i("SignUpStatus", "SignUpStatus为空");
      }
    } else {
      campaignVoteSignup.setText("活动已结束");
      campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
      campaignVoteSignup.setEnabled(false);
    }

    // The listener is set in every case, and a button disabled above does not respond to clicks.
    campaignVoteSignup.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Checks only for the "login" key in Hawk storage, unlike the token check on the vote
        // path.
        if (!Hawk.contains("login")) {
          openActivity(LoginNormalActivity.class, PendingUtils.PendingType.MOVE);
        } else {
          bundle = new Bundle();
          // Passes the user name from MyConfig, the campaign id and the sign-up props JSON to the
          // sign-up screen.
          SignUpDetailBean signUpDetailBean = new SignUpDetailBean(MyConfig.userName, newsId, mBean.getSignUpPropsJson());
          bundle.putSerializable("signupdetail", signUpDetailBean);
          openActivity(SignUpDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
        }
      }
    });
  }

  public void showSharePop() {
    // mBean is null until the detail loads, so sharing before then only shows a toast.
    if (mBean == null) {
      showToast("当前分享异常！", 2);
    } else {
      // e.g. an activity id of 42 gives MyConfig.SHARE_URL followed by "42.html".
      String shareUrl = MyConfig.SHARE_URL + mBean.getActivityID() + ".html";
      ShareUtils.getInstance().doShare(this, shareUrl, mBean.getTitle(), mBean.getHeaderImgUrl(), mBean.getDetailsSum(), new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
          showToast("分享成功！", 3);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
          showToast("分享失败！", 2);
          // The throwable's message can be null, so "无" is logged in that case.
          Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
          Log.i("@@@投票活动分享", "取消了！");
        }
      });
    }
  }

  /*
  接收登录状态变化信息：
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getMessage(Event.LoginMessage event) {
    // Both login and logout refetch the detail, so the sign-up button is rebuilt for the new login
    // state.
    if (event != null) {
      if (event.isLogin()) {
        voteCamPaignPresenter.getDetailHttpInvoke(newsId);
      } else {
        voteCamPaignPresenter.getDetailHttpInvoke(newsId);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Undoes the two registrations made in onCreate.
    unregisterReceiver(myBraodcastReciver);
    BusFactory.getBus().unregister(this);
  }

  /**
   * Handles only the "signup" action and sets the same disabled "已报名" state as signUpStatus "1".
   */
  class MyBraodcastReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals("signup")) {
        campaignVoteSignup.setText("已报名");
        campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
        campaignVoteSignup.setEnabled(false);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The page start and end calls pair up across onResume and onPause for the analytics page
    // "投票活动".
    MobclickAgent.onPageStart("投票活动");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("投票活动");
    MobclickAgent.onPause(this);
  }

  @Override protected void onRestart() {
    super.onRestart();
    // Calls start() again whenever the activity comes back from the stopped state, in addition to
    // the call in onCreate.
    voteCamPaignPresenter.start();
  }
}
