/*
 * Shows one offline campaign: its poster, text details, participant count, comments, up to three
 * album thumbnails and a sign-up button whose state comes from the server. Intent extras supply
 * the campaign id, type and join count, and the presenter fetches detail, comment and album data
 * using that id. The presenter reports back through the view callbacks, which fill the layout and
 * switch the loading mask. A broadcast receiver lives from onCreate to onDestroy; it updates the
 * sign-up button after a sign-up and reloads the details after a login. Detail, album and sign-up
 * screens are opened with data packed into a shared Bundle field.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail.OffLineCampaignAlbumsActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail.OffLineCampaignDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.List;

/**
 * Acts as the view for OffLineCampaignPresenter, which calls the show* methods below once each
 * request finishes.
 */
public class OffLineCampaignActivity extends BaseActivity implements OffLineCampaignContract.OffLineCampaignView, View.OnLayoutChangeListener {

    private static final String TAG = "OffLineCampaignActivity";
    @BindView(R.id.campaigndetail_mask)
    LoadingLayout campaigndetailMask;
    @BindView(R.id.campaigndetail_titlebar)
    TitlebarView campaigndetailTitlebar;
    @BindView(R.id.campaigndetail_poster)
    ImageView campaigndetailPoster;
    @BindView(R.id.campaigndetail_title)
    TextView campaigndetailTitle;
    @BindView(R.id.campaigndetail_summary)
    TextView campaigndetailSummary;
    @BindView(R.id.campaigndetail_time)
    TextView campaigndetailTime;
    @BindView(R.id.campaigndetail_person)
    TextView campaigndetailPerson;
    @BindView(R.id.campaigndetail_address)
    TextView campaigndetailAddress;
    @BindView(R.id.campaigndetail_detail_rl)
    RelativeLayout campaigndetailDetailRl;
    @BindView(R.id.campagin_detail_comment_ll)
    LinearLayout campaginDetailCommentLl;
    @BindView(R.id.campagin_detail_comment_lv)
    MyListView campaginDetailCommentLv;
    @BindView(R.id.offline_editbar)
    EditBar offlineEditbar;
    @BindView(R.id.campaigndetai_signUp)
    TextView campaigndetaiSignUp;
    @BindView(R.id.campaigndetail_album_ll)
    LinearLayout campaigndetailAlbumLl;
    @BindView(R.id.campaigndetail_album_one)
    ImageView campaigndetailAlbumOne;
    @BindView(R.id.campaigndetail_album_two)
    ImageView campaigndetailAlbumTwo;
    @BindView(R.id.campaigndetail_album_three)
    ImageView campaigndetailAlbumThree;
    @BindView(R.id.offline_detail_scroll)
    ScrollView offlineDetailScroll;
    @BindView(R.id.campagin_detail_layout)
    RelativeLayout campaginDetailLayout;


    /**
     * The campaign category, sent with comment requests so the server can tell which kind of item
     * the comments belong to.
     */
    private String type;
    /**
     * The participant count as text, taken from the intent rather than from the detail response,
     * and parsed as an int in showSuccess.
     */
    private String joinNum;
    /**
     * The campaign id, set by init() and sent as a string in every presenter request.
     */
    private int id;

    private OffLineCampaignPresenter offLineCampaignPresenter;
    /**
     * Comes from the "campaign" extra; when it is null, init() reads the same values from
     * activityJson instead.
     */
    private CampaignBean campaignBeanbean;
    private HomeBean.TopNews.ActivityJson activityJson;
    private String headImage;
    private OffLineCommetAdapter commetAdapter;
    /**
     * The comment page sent with the first comment request; it is never changed, and reloads after
     * posting request page "0" directly.
     */
    private int page = 0;

    private MyBraodcastReciver myBraodcastReciver;
    private IntentFilter intentFilter;

    /**
     * Holds null until showSuccess runs, which is why showSharePop checks it before building a
     * link.
     */
    private OffLineCampaignDetailBean detailBean;
    /**
     * Replaced with a new Bundle on every navigation, so extras from one screen never carry over
     * to the next.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_detail);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        intentFilter = new IntentFilter();
        myBraodcastReciver = new MyBraodcastReciver();
        intentFilter.addAction("signup");
        intentFilter.addAction("login");
        registerReceiver(myBraodcastReciver, intentFilter);

        offLineCampaignPresenter = new OffLineCampaignPresenter(this);
        offLineCampaignPresenter.start();
        // These requests read id and type, which init() assigns from the intent extras; if init()
        // has not run yet, id is still 0 and type is null.
        offLineCampaignPresenter.scanActivity(String.valueOf(id));

        offLineCampaignPresenter.detailHttpInvoke(String.valueOf(id));
        offLineCampaignPresenter.commentHttpInvoke(String.valueOf(id), String.valueOf(page), String.valueOf(id), type);
        offLineCampaignPresenter.albumsHttpInvoke(String.valueOf(id));

    }

    @Override
    public void init() {
        campaigndetailMask.showLoading();
        // Two launch paths are supported: a "campaign" CampaignBean with a separate "person"
        // extra, or an "offlinejson" ActivityJson that carries the join number itself.
        campaignBeanbean = (CampaignBean) getIntent().getExtras().getSerializable("campaign");
        activityJson = (HomeBean.TopNews.ActivityJson) getIntent().getExtras().getSerializable("offlinejson");
        headImage = getIntent().getExtras().getString("headimage");
        // On this path activityJson must be present, and its ID must be numeric, or
        // Integer.parseInt throws NumberFormatException.
        if (campaignBeanbean == null) {
            joinNum = activityJson.getJoinNumber();
            type = activityJson.getType();
            campaigndetailTitlebar.setTitle(activityJson.getName());
            id = Integer.parseInt(activityJson.getID());
        } else {
            joinNum = getIntent().getExtras().getString("person");
            type = campaignBeanbean.getType();
            id = campaignBeanbean.getID();
            campaigndetailTitlebar.setTitle(campaignBeanbean.getName());
        }
        campaigndetailTitlebar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        campaigndetailTitlebar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs external-storage write access on Android 6.0 and later; if it is
                // not granted, this tap only asks for the permission, and the user must tap again
                // to share.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(OffLineCampaignActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(OffLineCampaignActivity.this);
                    } else
                        showSharePop();
                } else
                    showSharePop();
            }
        });


        offlineEditbar.setEditBar();
        offlineEditbar.setClickListener(new EditBar.ClickInterface() {
            @Override
            public void chickPraise() {

            }

            @Override
            public void sendContent() {
                // Posting needs a valid login token; otherwise the user is sent to LoginActivity
                // and the text stays in the edit bar.
                if (CompareToken.isTokenValid(OffLineCampaignActivity.this)) {
                    String comment = offlineEditbar.getContent();
                    if (StringUtils.isEmpty(comment))
                        showToast("评论不能为空！");
                    else
                        offLineCampaignPresenter.sendComment(MyConfig.nickName, comment, String.valueOf(id), type);
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                }
            }

            @Override
            public void showShare() {

            }

            @Override
            public void normalEidt() {

            }
        });
        commetAdapter = new OffLineCommetAdapter(this);
        campaginDetailCommentLv.setAdapter(commetAdapter);
    }


    @Override
    public void showLog(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public void showError() {
        campaigndetailMask.showState();
    }

    @Override
    public void showSuccess(final OffLineCampaignDetailBean bean) {
        detailBean = bean;
        // The poster comes from the "headimage" extra, not from the detail response, so it can
        // load even if the response has no image.
        Glide.with(this).load(headImage).error(R.drawable.adv_big_no_image).into(campaigndetailPoster);
        // Each text field is hidden when its value is empty, so the layout closes up instead of
        // showing blank rows.
        if (StringUtils.isEmpty(detailBean.getTitle()))
            campaigndetailTitle.setVisibility(View.GONE);
        else
            campaigndetailTitle.setText(detailBean.getTitle());
        if (StringUtils.isEmpty(detailBean.getDetailsSum()))
            campaigndetailSummary.setVisibility(View.GONE);
        else
            campaigndetailSummary.setText(detailBean.getDetailsSum());
        if (StringUtils.isEmpty(detailBean.getTime()))
            campaigndetailTime.setVisibility(View.GONE);
        else
            campaigndetailTime.setText(detailBean.getTime());
        // The count is shown only when it reaches MyConfig.minLike; for example, with minLike 10,
        // "3" hides the row and "25" shows "25". Text that is not a number makes parseInt throw.
        if (StringUtils.isEmpty(joinNum))
            campaigndetailPerson.setVisibility(View.GONE);
        else if (Integer.parseInt(joinNum) < MyConfig.minLike)
            campaigndetailPerson.setVisibility(View.GONE);
        else
            campaigndetailPerson.setText(joinNum);
        if (StringUtils.isEmpty(detailBean.getAddress()))
            campaigndetailAddress.setVisibility(View.GONE);
        else
            campaigndetailAddress.setText(detailBean.getAddress());

        // This must run after detailBean is assigned, because setSignUpBtn reads its status
        // fields.
        setSignUpBtn();

        campaigndetailDetailRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                // Copies only the time, address, title and HTML body into a serializable bean for
                // the full-detail screen.
                OffLineDetailBean offLineDetailBean = new OffLineDetailBean(detailBean.getTime(), detailBean.getAddress(), detailBean.getTitle(), detailBean.getActivityDetailsHtml());
                bundle.putSerializable("offlinedetail", offLineDetailBean);
                openActivity(OffLineCampaignDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });

        // Switches the mask from loading to content, which the comment callbacks also do, so
        // whichever request finishes first reveals the page.
        campaigndetailMask.showContent();
    }

    @Override
    public void showEmpty() {
        campaigndetailMask.showEmpty();
    }

    @Override
    public void setSignUpBtn() {

        // status decides whether the campaign is open; signUpStatus decides the button inside an
        // open campaign. Both are compared as strings.
        String status = detailBean.getStatus();
        String signUpStatus = detailBean.getSignUpStatus();

        // Only status "1" leads on to the sign-up checks; any other value shows "活动已结束" with the
        // button disabled.
        if (status.equals("1")) {
            if (!StringUtils.isEmpty(signUpStatus)) {
                // "0" enables sign-up; "1" and "2" disable it with different labels. Any other
                // non-empty value leaves the button as it was.
                if (signUpStatus.equals("0")) {
                    campaigndetaiSignUp.setText("立即报名");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.campaigndetail_on);
                    campaigndetaiSignUp.setEnabled(true);
                } else if (signUpStatus.equals("1")) {
                    campaigndetaiSignUp.setText("已报名");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.campaigndetail_off);
                    campaigndetaiSignUp.setEnabled(false);
                } else if (signUpStatus.equals("2")) {
                    campaigndetaiSignUp.setText("报名已结束");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.campaigndetail_off);
                    campaigndetaiSignUp.setEnabled(false);
                }
            } else {
                Log.i("SignUpStatus", "SignUpStatus为空");
            }
        } else {
            campaigndetaiSignUp.setText("活动已结束");
            campaigndetaiSignUp.setBackgroundResource(R.drawable.campaigndetail_off);
            campaigndetaiSignUp.setEnabled(false);
        }

        // The listener is set in every case, but a disabled view does not deliver clicks, so it
        // only fires while the button is enabled.
        campaigndetaiSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CompareToken.isTokenValid(OffLineCampaignActivity.this)) {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                } else {
                    bundle = new Bundle();
                    // Passes the user name, the campaign id and the server's sign-up form
                    // definition to the form screen.
                    SignUpDetailBean signUpDetailBean = new SignUpDetailBean(MyConfig.userName, String.valueOf(id), detailBean.getSignUpPropsJson());
                    bundle.putSerializable("signupdetail", signUpDetailBean);
                    openActivity(SignUpDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
                }
            }
        });
    }

    @Override
    public void showCommentSuccess(final List<CampaignCommentBean> beanList) {
        // An empty createtime on the first entry is treated as "no comments", and the whole
        // comment section is hidden; the list must hold at least one entry.
        if (StringUtils.isEmpty(beanList.get(0).getCreatetime())) {
            campaginDetailCommentLl.setVisibility(View.GONE);
        } else {
            commetAdapter.setList(beanList);
            commetAdapter.notifyDataSetChanged();
            // Resets the scroll near the top, so the view does not jump down to the list after it
            // fills.
            offlineDetailScroll.scrollTo(10, 10);
        }
        campaigndetailMask.showContent();
    }

    @Override
    public void showCommentError() {
        campaginDetailCommentLl.setVisibility(View.GONE);
        campaigndetailMask.showContent();
    }

    @Override
    public void showAlbumsError() {
        campaigndetailAlbumLl.setVisibility(View.GONE);
    }

    @Override
    public void showAlbums(final List<OffLineCampaignAlbumsBean> beanList) {
        // One or two entries fill that many slots; any other size fills all three slots from the
        // first three entries, and the list needs at least three entries in that case.
        if (beanList.size() == 1) {
            Glide.with(this).load(beanList.get(0).getImgUrl()).error(R.drawable.adv_big_no_image).into(campaigndetailAlbumOne);
        } else if (beanList.size() == 2) {
            Glide.with(this).load(beanList.get(0).getImgUrl()).error(R.drawable.adv_big_no_image).into(campaigndetailAlbumOne);
            Glide.with(this).load(beanList.get(1).getImgUrl()).error(R.drawable.adv_big_no_image).into(campaigndetailAlbumTwo);
        } else {
            Glide.with(this).load(beanList.get(0).getImgUrl()).error(R.drawable.adv_big_no_image).into(campaigndetailAlbumOne);
            Glide.with(this).load(beanList.get(1).getImgUrl()).error(R.drawable.adv_big_no_image).into(campaigndetailAlbumTwo);
            Glide.with(this).load(beanList.get(2).getImgUrl()).error(R.drawable.adv_big_no_image).into(campaigndetailAlbumThree);
        }
        campaigndetailAlbumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                // The full list is passed, so the album screen can show more images than the three
                // thumbnails.
                bundle.putSerializable("albums", (Serializable) beanList);
                openActivity(OffLineCampaignAlbumsActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });
    }

    @Override
    public void sendCommentError() {
        // The edit bar is cleared on failure too, so the user has to type the comment again to
        // retry.
        offlineEditbar.clearContent();
        showToast("发送评论失败，请稍后再试！");
    }

    @Override
    public void sendCommentSuccess() {
        offlineEditbar.clearContent();
        // Reloads from page "0" so the new comment appears in the list.
        offLineCampaignPresenter.commentHttpInvoke(String.valueOf(id), "0", String.valueOf(id), type);
        hideInput();
        showToast("发送评论成功！");
    }

    @Override
    public void setPresenter(OffLineCampaignContract.OffLineCampaignPresenter presenter) {

    }

    @Override
    public void showMessage(final String msg) {
        showToast(msg);
    }


    public void showSharePop() {
        if (detailBean == null) {
            showToast("当前分享异常！");
        } else {
            // The share link is SHARE_URL followed by the activity id and ".html"; for example,
            // activity id 42 gives SHARE_URL + "42.html".
            final String shareUrl = MyConfig.SHARE_URL + detailBean.getActivityID() + ".html";
            ShareUtils.getInstance().doShare(this, shareUrl, detailBean.getTitle(),
                    detailBean.getHeaderImgUrl(), detailBean.getDetailsSum(), new UMShareListener() {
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
                            // getMessage() can be null, so "无" is logged in its place.
                            Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.i("@@@线下活动分享", "取消了！");
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(myBraodcastReciver);
    }

    /**
     * Listens for the "signup" and "login" actions registered in onCreate, so other screens can
     * update this page without restarting it.
     */
    class MyBraodcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("signup")) {
                // Puts the button in the same state as signUpStatus "1", without asking the server
                // again.
                campaigndetaiSignUp.setText("已报名");
                campaigndetaiSignUp.setBackgroundResource(R.drawable.campaigndetail_off);
                campaigndetaiSignUp.setEnabled(false);
            }
            if (action.equals("login")) {
                // After a login, the details are fetched again so that showSuccess and
                // setSignUpBtn reflect the user who is now signed in.
                offLineCampaignPresenter.detailHttpInvoke(String.valueOf(id));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are recorded under the same name in onResume and onPause, so each
        // visit is timed as one page view.
        MobclickAgent.onPageStart("线下活动");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("线下活动");
        MobclickAgent.onPause(this);
    }

}
