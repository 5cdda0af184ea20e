/*
 * Shows the detail page for one offline campaign: poster, title, summary, time, address,
 * participant count, a sign-up button, up to three album thumbnails and a comment list with a
 * bottom edit bar for posting and sharing. In onCreate a presenter is built and asked to record
 * the visit and to load the detail, comments and albums for the id read from the intent. The
 * presenter answers through the view callbacks (showSuccess, showCommentSuccess, showAlbums and
 * their error and empty variants), which fill the views and switch the loading mask. A local
 * "signup" broadcast and an EventBus login message later refresh the sign-up button or reload the
 * detail.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.offlinecampaign;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.OffLineCampaignContract;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.OffLineCampaignPresenter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail.OffLineCampaignAlbumsActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail.OffLineCampaignDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线下活动详情页
 */
@Route(value = "activity_offline")
public class OffLineCampaignActivity extends BaseActivity implements OffLineCampaignContract.OffLineCampaignView {

    private static final String TAG = "OffLineCampaignActivity";//log标签

    /**
     * The loading mask covers the page and is switched between Loading, Error, Empty and Success
     * by the presenter callbacks below.
     */
    @BindView(R.id.campaigndetail_mask)
    LoadingLayout campaigndetailMask;

    @BindView(R.id.campaigndetail_detail_rl)
    RelativeLayout campaigndetailDetailRl;

    @BindView(R.id.campaigndetai_signUp)
    TextView campaigndetaiSignUp;

    @BindView(R.id.campaigndetail_poster)//海报
    ImageView campaigndetailPoster;

    @BindView(R.id.campaigndetail_title)//标题
            TextView campaigndetailTitle;

    @BindView(R.id.campaigndetail_summary)//简介
            TextView campaigndetailSummary;

    @BindView(R.id.campaigndetail_time)//举办时间
            TextView campaigndetailTime;

    @BindView(R.id.campaigndetail_address)//举办地址
            TextView campaigndetailAddress;

    @BindView(R.id.campaigndetail_person)//参与人数
            TextView campaigndetailPerson;

    @BindView(R.id.title)//标题栏标题
            TextView campaigndetailTitlebar;

    @BindView(R.id.campaigndetail_album_one)
    ImageView campaigndetailAlbumOne;

    @BindView(R.id.campaigndetail_album_two)
    ImageView campaigndetailAlbumTwo;

    @BindView(R.id.campaigndetail_album_three)
    ImageView campaigndetailAlbumThree;

    @BindView(R.id.campaigndetail_album_ll)
    LinearLayout campaigndetailAlbumLl;

    @BindView(R.id.campagin_detail_comment_lv)
    MyListView campaginDetailCommentLv;

    @BindView(R.id.campagin_detail_comment_ll)
    LinearLayout campaginDetailCommentLl;

    @BindView(R.id.campagin_detail_layout)
    RelativeLayout campaginDetailLayout;

    @BindView(R.id.offline_editbar)
    EditBar offlineEditbar;//编辑框

    @BindView(R.id.offline_detail_scroll)
    ScrollView offlineDetailScroll;


    /**
     * Shared by the click handlers, each of which replaces it with a new Bundle before filling it,
     * so no extras carry over between screens.
     */
    private Bundle bundle;
    /**
     * Poster URL and participant count come from the launching intent, not from the detail
     * response, so showSuccess uses these even though the response is available.
     */
    private String cover;
    private String personNum;
    private String title;//标题，用来显示在标题栏
    private String type;//评论時需要的type
    private String newsId;//当前资讯的newsId
    /**
     * Never changes in this class, so the first comment request always asks for page "0".
     */
    private int page = 0;//第几页的评论
    /**
     * Stays null until showSuccess runs; the share handler checks for null, while setSignUpBtn and
     * the click listeners set in showSuccess run only after it is assigned.
     */
    private OffLineCampaignDetailBean detailBean;//offlinecampaigndetail返回的对象
    private OffLineCampaignPresenter offLineCampaignPresenter;
    /**
     * The adapter keeps this same list, so updates must clear and refill it in place rather than
     * replace the reference.
     */
    private List<CampaignCommentBean> mList;//评论列表

    private IntentFilter intentFilter;//注册广播
    /**
     * Registered in init and unregistered in onDestroy; both steps must stay paired or the
     * receiver leaks or unregistering throws.
     */
    private MyBraodcastReciver myBraodcastReciver;//广播接收者

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind below, otherwise the bound views would
        // not be found.
        setContentView(R.layout.activity_campaign_detail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android系统大于等于6.0，改变状态栏颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏文字颜色及图标为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding fills every @BindView field; the presenter calls that follow may call back into
        // these views, so binding has to come first.
        ButterKnife.bind(this);
        // Registers for the @Subscribe login handler at the bottom of the class; onDestroy
        // unregisters it.
        BusFactory.getBus().register(this);
        offLineCampaignPresenter = new OffLineCampaignPresenter(this);
        offLineCampaignPresenter.start();
        // newsId and type used here and below are read from the intent in init().
        offLineCampaignPresenter.scanActivity(newsId);
        offLineCampaignPresenter.detailHttpInvoke(newsId);
        //第一次调用评论接口，该活动特别情况，commentID和newsID一样
        offLineCampaignPresenter.commentHttpInvoke(newsId, page + "", newsId, type);
        offLineCampaignPresenter.albumsHttpInvoke(newsId);

    }

    @Override
    public void init() {
        // Start with the loading state; the detail callbacks switch it to Success, Error or Empty.
        campaigndetailMask.setStatus(LoadingLayout.Loading);
        //BroadcastReceiver实例，注册广播
        intentFilter = new IntentFilter();
        myBraodcastReciver = new MyBraodcastReciver();
        intentFilter.addAction("signup");
        registerReceiver(myBraodcastReciver, intentFilter);
        // The extras "id", "cover", "person", "title" and "type" set all per-page state; a missing
        // extra leaves its field null.
        newsId = getIntent().getStringExtra("id");
        cover = getIntent().getStringExtra("cover");
        personNum = getIntent().getStringExtra("person");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        campaigndetailTitlebar.setText(title);
        //初始化底部栏
        offlineEditbar.hideCollect(true);
        offlineEditbar.hideComment(true);
        offlineEditbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void toEdit(EditText editText) {//弹出键盘

                // Switches the bar into its editing state; onKeyDown later checks for EDITING so
                // that Back leaves this state before closing the page.
                offlineEditbar.initEditState();
                // 请求获得焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();// 如果获得焦点就开启键盘
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                // Keeps the keyboard tied to focus: gaining focus shows it again, losing focus
                // hides it through hideInput.
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        } else {
                            hideInput();
                        }
                    }
                });
                editText.performClick();
            }

            @Override
            public void toComment() { }

            @Override
            public void collection(ImageView img) {}

            @Override
            public void sendMessage() {
                // Posting needs a valid login token; without one the user gets a toast and is
                // routed to the "login_normal" page instead of sending.
                if(LoginUtils.isTokenValid(OffLineCampaignActivity.this)){
                    String comment = offlineEditbar.getContent();
                    if (StringUtils.isEmpty(comment)) {
                        Toasty.error(OffLineCampaignActivity.this, "评论不能为空！").show();
                    } else {
                        // The comment goes out under the global nickname with this page's newsId
                        // and type; hiding the keyboard here does not clear the text, which is
                        // cleared in sendCommentSuccess or sendCommentError.
                        offLineCampaignPresenter.sendComment(MyConfig.nickName, comment, newsId, type);
                        hideInput();
                    }
                }else {
                    Toasty.info(OffLineCampaignActivity.this,"尚未登录或登录已失效，请重新登录！").show();
                    RouterManager.router("login_normal",OffLineCampaignActivity.this);
                }

            }

            @Override
            public void doShare() {
                //请求数据读写权限
                MPermissionUtils.requestPermissionsResult(OffLineCampaignActivity.this, 1, new String[]{WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The detail may not have loaded yet, and every share field below
                                // is read from detailBean.
                                if (detailBean == null) {
                                    showToast("当前分享异常！", 1);
                                    return;
                                }
                                // Builds the share link from the configured base URL plus the
                                // activity id, for example an id of "42" gives SHARE_URL +
                                // "42.html".
                                String clickUrl = MyConfig.SHARE_URL + detailBean.getActivityID() + ".html";
                                ShareUtils.getInstance()
                                        .doShare(OffLineCampaignActivity.this, clickUrl,
                                                detailBean.getTitle(),
                                                detailBean.getHeaderImgUrl(),
                                                detailBean.getDetailsSum(), new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        showToast("分享成功！", 3);
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                        showToast("分享失败！", 1);
                                                        // The throwable message can be null, so "无" is
                                                        // logged in its place.
                                                        Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null
                                                                ? "无" : throwable.getMessage());
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                        Log.i("@@@线下活动分享", "取消了！");
                                                    }
                                                });

                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(OffLineCampaignActivity.this);
                            }
                        });


            }
        });
        mList = new ArrayList<>();
        // Each comment row shows nickname, text and display time, with an avatar loaded into the
        // row's custom image view.
        campaginDetailCommentLv.setAdapter(new CommonAdapter<CampaignCommentBean>(this, R.layout.item_comment, mList) {
            @Override
            protected void convert(ViewHolder holder, CampaignCommentBean item, int position) {
                holder.setText(R.id.nickName, item.getName());
                holder.setText(R.id.content, item.getComment());
                holder.setText(R.id.publish_date, item.getShowcreatetime());

                DIYImageView v = holder.getView(R.id.head_icon);

                // Avatars load through the application context; the default head image is shown
                // both while loading and when the load fails.
                Glide.with(getApplicationContext())
                        .load(item.getLogo())//地址
                        .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default))
                        .into(v);
            }
        });
    }


    @Override
    public void showLog(String s) {
        Log.i(TAG, s);
    }

    /*---------------------异常处理，空处理，成功反馈------------------*/
    @Override
    public void showError() {
        // Only the whole-page mask changes; comment and album failures have their own callbacks
        // below.
        campaigndetailMask.setStatus(LoadingLayout.Error);
    }


    @Override
    public void showSuccess(OffLineCampaignDetailBean bean) {
        // Keeps the response for the share handler, the sign-up button and the detail click
        // handler.
        detailBean = bean;
        Glide.with(this)
                .load(cover)
                .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                .into(campaigndetailPoster);

        // Each optional text field follows the same rule: an empty value hides its view, otherwise
        // the text is set.
        if (StringUtils.isEmpty(detailBean.getTitle())) {
            campaigndetailTitle.setVisibility(View.GONE);
        } else {
            campaigndetailTitle.setText(detailBean.getTitle());
        }

        if (StringUtils.isEmpty(detailBean.getDetailsSum())) {
            campaigndetailSummary.setVisibility(View.GONE);
        } else {
            campaigndetailSummary.setText(detailBean.getDetailsSum());
        }

        if (StringUtils.isEmpty(detailBean.getTime())) {
            campaigndetailTime.setVisibility(View.GONE);
        } else {
            campaigndetailTime.setText(detailBean.getTime());
        }

        if (StringUtils.isEmpty(personNum)) {
            campaigndetailPerson.setVisibility(View.GONE);
        } else {
            // The count is shown only when it reaches MyConfig.minLike; if that minimum were 10, a
            // count of "7" would hide the view and "12" would show it.
            if (Integer.parseInt(personNum) < MyConfig.minLike) {
                campaigndetailPerson.setVisibility(View.GONE);
            } else {
                campaigndetailPerson.setText(personNum);
            }
        }

        if (StringUtils.isEmpty(detailBean.getAddress())) {
            campaigndetailAddress.setVisibility(View.GONE);
        } else {
            campaigndetailAddress.setText(detailBean.getAddress());
        }

        // Must run after detailBean is assigned, because it reads both status fields from it.
        setSignUpBtn();

        campaigndetailDetailRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                // Only time, address, title and the HTML body are packed into a serializable bean
                // for the full detail screen.
                OffLineDetailBean offLineDetailBean = new OffLineDetailBean(detailBean.getTime(), detailBean.getAddress(), detailBean.getTitle(), detailBean.getActivityDetailsHtml());
                bundle.putSerializable("offlinedetail", offLineDetailBean);
                openActivity(OffLineCampaignDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });

        // Success is set last so the page is revealed only after every field is filled.
        campaigndetailMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showEmpty() {
        campaigndetailMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void setSignUpBtn() {
        // The button is chosen from two fields: any status other than "1" always ends in the ended
        // state, whatever the sign-up status is.
        String status = detailBean.getStatus();//1活动进行中，其他为活动已结束
        String signUpStatus = detailBean.getSignUpStatus();//0报名，1已报名，2报名已结束
        if (status.equals("1")) {

            // When signUpStatus is empty, or holds a value other than "0", "1" or "2" (say "3"),
            // the button keeps its layout defaults and only a log line is written.
            if (!StringUtils.isEmpty(signUpStatus)) {
                if (signUpStatus.equals("0")) {
                    campaigndetaiSignUp.setText("立即报名");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_on);
                    campaigndetaiSignUp.setEnabled(true);
                } else if (signUpStatus.equals("1")) {
                    campaigndetaiSignUp.setText("已报名");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
                    campaigndetaiSignUp.setEnabled(false);
                } else if (signUpStatus.equals("2")) {
                    campaigndetaiSignUp.setText("报名已结束");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
                    campaigndetaiSignUp.setEnabled(false);
                }


            } else {
                Log.i("SignUpStatus", "SignUpStatus为空");

            }

        } else {
            campaigndetaiSignUp.setText("活动已结束");
            campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
            campaigndetaiSignUp.setEnabled(false);
        }

        // The listener is attached whatever the chosen state; a disabled button does not report
        // clicks, so only the "0" state reaches it in practice.
        campaigndetaiSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up needs a valid token; otherwise the user is sent to login and nothing is
                // opened.
                if(!LoginUtils.isTokenValid(OffLineCampaignActivity.this)){
                    Toasty.info(OffLineCampaignActivity.this,"尚未登录或登录已失效，请重新登录！").show();
                    RouterManager.router("login_normal",OffLineCampaignActivity.this);
                    return;
                }
                bundle = new Bundle();
                // The sign-up screen gets the logged-in user name, the campaign id and the form
                // field definitions JSON from the detail.
                SignUpDetailBean signUpDetailBean = new SignUpDetailBean(MyConfig.userName,newsId,detailBean.getSignUpPropsJson());
                bundle.putSerializable("signupdetail", signUpDetailBean);
                openActivity(SignUpDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });

    }

    @Override
    public void showCommentSuccess(List<CampaignCommentBean> beanList) {
        // An empty first comment counts as "no comments" and hides the whole comment section.
        if (StringUtils.isEmpty(beanList.get(0).getComment())) {
            campaginDetailCommentLl.setVisibility(View.GONE);
        } else {
            // Replaces the shown comments with the new page, then tells the adapter to redraw.
            mList.clear();
            mList.addAll(beanList);
            ((CommonAdapter) campaginDetailCommentLv.getAdapter()).notifyDataSetChanged();
            campaginDetailCommentLl.setVisibility(View.VISIBLE);
            // Adding rows can move the scroll view, so it is reset to the top.
            offlineDetailScroll.scrollTo(0, 0);
        }
        // Also marks the page as loaded, even when the detail callback has not run yet.
        campaigndetailMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showCommentError() {
        // A failed comment load only hides the comment section and still reveals the page.
        campaginDetailCommentLl.setVisibility(View.GONE);
        campaigndetailMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showAlbumsError() {
        // With no albums the whole thumbnail row is hidden.
        campaigndetailAlbumLl.setVisibility(View.GONE);
    }

    @Override
    public void showAlbums(final List<OffLineCampaignAlbumsBean> beanList) {

        // Up to three thumbnails are filled by list size: a list of 2 fills the first two, and a
        // list of 5 falls to the last branch and shows items 0 to 2.
        if (beanList.size() == 1) {
            Glide.with(this)
                    .load(beanList.get(0).getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.cover_large_default))
                    .into(campaigndetailAlbumOne);
        } else if (beanList.size() == 2) {
            Glide.with(this)
                    .load(beanList.get(0).getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.cover_large_default))
                    .into(campaigndetailAlbumOne);
            Glide.with(this)
                    .load(beanList.get(1).getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.cover_large_default))
                    .into(campaigndetailAlbumTwo);
        } else {
            Glide.with(this)
                    .load(beanList.get(0).getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.cover_large_default))
                    .into(campaigndetailAlbumOne);
            Glide.with(this)
                    .load(beanList.get(1).getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.cover_large_default))
                    .into(campaigndetailAlbumTwo);
            Glide.with(this)
                    .load(beanList.get(2).getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.cover_large_default))
                    .into(campaigndetailAlbumThree);
        }

        // The row opens the album screen with the full list, not just the three thumbnails shown.
        campaigndetailAlbumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到活动相册
                bundle = new Bundle();
                // The list is cast to Serializable for the bundle, so the concrete list built by
                // the presenter has to be serializable.
                bundle.putSerializable("albums", (Serializable) beanList);
                openActivity(OffLineCampaignAlbumsActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });
    }

    @Override
    public void sendCommentError() {
        // The draft is cleared even on failure, so the user must retype the comment.
        offlineEditbar.clearContent();
        Toasty.error(this, "发送评论失败，请稍后再试！").show();
    }

    @Override
    public void sendCommentSuccess() {
        offlineEditbar.clearContent();
        // After a successful post the comments are fetched again from page "0" so the new comment
        // shows.
        offLineCampaignPresenter.commentHttpInvoke(newsId, "0", newsId, type);
        hideInput();
        Toasty.success(this, "发送评论成功！").show();
    }

    /**
     * The presenter is created directly in onCreate, so nothing is stored here.
     */
    @Override
    public void setPresenter(OffLineCampaignContract.OffLineCampaignPresenter presenter) {

    }

    public void showMessage(String txt) {
        Toasty.info(OffLineCampaignActivity.this, txt).show();
    }

    /*--------------EventBus接收登录退出消息------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程处理
    public void getMessage(Event.LoginMessage event) {
        // Login and logout both reload the detail, which redraws the sign-up button for the new
        // account state.
        if (null != event) {
            if (event.isLogin()) {
                offLineCampaignPresenter.detailHttpInvoke(newsId);
            } else {
                offLineCampaignPresenter.detailHttpInvoke(newsId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus and the receiver are released here to match the registrations in onCreate and
        // init.
        super.onDestroy();
        //取消EventBus对象注册
        BusFactory.getBus().unregister(this);
        //销毁广播
        unregisterReceiver(myBraodcastReciver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page name and session tracking for the analytics SDK; onPause sends the matching end
        // calls.
        MobclickAgent.onPageStart("线下活动");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("线下活动");
        MobclickAgent.onPause(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back while editing only resets the edit bar and consumes the key; otherwise the page
        // finishes and control falls through to default so the parent class also handles the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (offlineEditbar.getState() == EditBar.BottomBarState.EDITING) {
                    offlineEditbar.initState();
                    handled = true;
                    break;
                }
                finish();
                // 结束页面后仍交给父类处理
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    /**
     * Listens for the "signup" action registered in init and marks the button as signed up without
     * reloading the detail.
     */
    class MyBraodcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same "已报名" state as signUpStatus "1" in setSignUpBtn: disabled with the off
            // background.
            if (intent.getAction().equals("signup")) {
                campaigndetaiSignUp.setText("已报名");
                campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
                campaigndetaiSignUp.setEnabled(false);
            }
        }
    }

}
