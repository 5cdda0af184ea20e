/*
 * Shows one offline campaign. onCreate binds the views, registers for login events and asks an
 * OffLineCampaignPresenter for the detail, the first page of comments and the albums; the
 * presenter answers through the OffLineCampaignView callbacks in this class. initData reads the
 * campaign id, cover, person count, title and type from the launching intent and wires the edit
 * bar for sending comments and sharing. showDetail keeps the returned bean in detailBean, which
 * the share handler, the sign-up button and the detail link all read later. A broadcast receiver
 * and a LoginEvent subscriber keep the sign-up button current, and both are released in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.Manifest;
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
import android.widget.BaseAdapter;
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
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.contract.OffLineCampaignView;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail.OffLineCampaignAlbumsActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail.OffLineCampaignDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.activity.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareHelper;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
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
 * Registered with the router under activity_offline, so other screens can open it by that name;
 * callers are expected to pass the id, cover, person, title and type extras that initData reads.
 */
@Route("activity_offline")
public class OffLineCampaignActivity extends BaseActivity implements OffLineCampaignView {

    private static final String TAG = "OffLineCampaignActivity";
    @BindView(R.id.campagin_detail_layout)
    RelativeLayout campaginDetailLayout;
    @BindView(R.id.title)
    TextView campaigndetailTitlebar;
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
    @BindView(R.id.campaigndetai_signUp)
    TextView campaigndetaiSignUp;
    @BindView(R.id.campaigndetail_detail_rl)
    RelativeLayout campaigndetailDetailRl;
    @BindView(R.id.campagin_detail_comment_ll)
    LinearLayout campaginDetailCommentLl;
    @BindView(R.id.campaigndetail_mask)
    LoadingLayout campaigndetailMask;
    @BindView(R.id.offline_editbar)
    EditBar offlineEditbar;
    @BindView(R.id.offline_detail_scroll)
    ScrollView offlineDetailScroll;
    @BindView(R.id.campaigndetail_album_ll)
    LinearLayout campaigndetailAlbumLl;
    @BindView(R.id.campaigndetail_album_one)
    ImageView campaigndetailAlbumOne;
    @BindView(R.id.campaigndetail_album_two)
    ImageView campaigndetailAlbumTwo;
    @BindView(R.id.campaigndetail_album_three)
    ImageView campaigndetailAlbumThree;
    @BindView(R.id.campagin_detail_comment_lv)
    MyListView campaginDetailCommentLv;

    /**
     * Copied from the launching intent in initData. id goes with every presenter request, type
     * goes with comment loads and sends, and person is the participant count kept as text.
     */
    private String id, cover, title, type, person;
    private OffLineCampaignPresenter presenter;
    /**
     * Null until showDetail runs. onShare checks it, but updateSignUpButton and the click handlers
     * use it without a check, so they rely on the detail having loaded.
     */
    private OffLineCampaignDetailBean detailBean;
    /**
     * Backing list handed to the comment adapter; showComments replaces its contents in place so
     * the adapter keeps seeing the same list.
     */
    private List<CampaignCommentBean> comments;
    /**
     * Reused for every screen opened from here; each click creates a fresh Bundle, so extras from
     * an earlier navigation are not carried along.
     */
    private Bundle bundle;
    /**
     * Only this first page is requested, passed as its string form "0".
     */
    private int pageIndex = 0;
    // 是否能够重新点击发送评论按钮。
    private boolean canComment = true;

    /**
     * On API 23 and above the status bar is painted white with the light-status-bar flag, so its
     * icons and text turn dark and stay readable. ButterKnife.bind runs before the presenter is
     * built because presenter callbacks touch the bound views. The four presenter calls read id
     * and type, so they depend on initData having already copied those from the intent.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_campaign_detail);
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置黑色字体
        }
        ButterKnife.bind(this);
        // Unregistered in onDestroy, so getMessage receives LoginEvent posts only while this
        // screen exists.
        EventBusHelper.getInstance().register(this);
        presenter = new OffLineCampaignPresenter(this);
        presenter.start();
        presenter.reportOpen(id);
        presenter.loadDetail(id);
        presenter.loadComments(id, pageIndex + "", id, type);
        presenter.loadAlbums(id);
    }

    /**
     * The mask shown here is switched to success by showDetail, showComments and hideComments, and
     * to error by showError.
     */
    @Override
    public void initData() {
        // 加载loding。
        campaigndetailMask.setStatus(LoadingLayout.Loading);
        // Registered for the signup action only, and unregistered in onDestroy.
        intentFilter = new IntentFilter();
        signUpReceiver = new SignUpReceiver();
        intentFilter.addAction("signup");
        registerReceiver(signUpReceiver, intentFilter);
        id = getIntent().getStringExtra("id");
        cover = getIntent().getStringExtra("cover");
        person = getIntent().getStringExtra("person");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // The title bar gets the intent's title at once, before the detail response arrives.
        campaigndetailTitlebar.setText(title);
        // Collect and comment buttons are hidden, so the edit bar offers only send and share.
        offlineEditbar.setCollectHidden(true);
        offlineEditbar.setCommentHidden(true);
        offlineEditbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSend() {
                // canComment blocks repeat taps while a send is in progress. It is reset on an
                // empty comment, when the user is not logged in, when the login check fails, and
                // by onCommentFailed or onCommentSuccess; on the send path it stays false until
                // the presenter answers.
                if (canComment) {
                    canComment = false;
                    LoginChecker.check(OffLineCampaignActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean isLoggedIn) {
                            if (isLoggedIn) {
                                String comment = offlineEditbar.getContent();
                                if (StringUtils.isEmpty(comment)) {
                                    Toasty.a(OffLineCampaignActivity.this, "评论不能为空！").show();
                                    canComment = true;
                                } else {
                                    // The nickname from app config becomes the comment's author
                                    // name. The input is cleared and the keyboard hidden right
                                    // away, before the presenter reports a result.
                                    String name = (String) AppContext.getInstance().getConfigValue("nickName");
                                    presenter.sendComment(name, comment, id, type);
                                    offlineEditbar.clearText();
                                    hideSoftInput();
                                }
                            } else {
                                Toasty.a(OffLineCampaignActivity.this, "尚未登录或登录已失效！").show();
                                LoginNavigator.goLogin(OffLineCampaignActivity.this, 0);
                                canComment = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            canComment = true;
                        }
                    });
                }

            }

            @Override
            public void onShare() {
                // Sharing first asks for storage permission with request code 1; on denial
                // PermissionUtils shows its denied notice and nothing is shared.
                PermissionUtils.request(OffLineCampaignActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // detailBean is still null if the detail has not loaded or failed, so
                        // sharing reports an error instead of building a link from missing fields.
                        if (detailBean == null) {
                            showMessage("当前分享异常！", 1);
                        } else {
                            // For activity ID 42 the link is the configured shareUrl prefix
                            // followed by "42.html"; the loaded title, header image and summary
                            // fill the rest of the share.
                            String shareUrl = (String) AppContext.getInstance().getConfigValue("shareUrl") + detailBean.getActivityID() + ".html";
                            ShareHelper.getInstance().share(OffLineCampaignActivity.this, shareUrl, detailBean.getTitle(),
                                    detailBean.getHeaderImgUrl(), detailBean.getDetailsSum(), new UMShareListener() {
                                        // Starting and cancelling a share show nothing; only
                                        // onResult and onError give the user feedback.
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            showMessage("分享成功！", 3);
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            showMessage("分享失败！", 1);
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.showDenied(OffLineCampaignActivity.this);
                    }
                });
            }
        });
        // 设置评论列表。
        comments = new ArrayList<>();
        // Each row shows the commenter's name, comment text and display time, and loads the
        // commenter's logo through Glide into the head icon with comment_head_default given in the
        // request options.
        campaginDetailCommentLv.setAdapter(new CommonAdapter<CampaignCommentBean>(OffLineCampaignActivity.this, R.layout.item_comment, comments) {
            @Override
            protected void convert(ViewHolder holder, CampaignCommentBean bean, int position) {
                holder.setText(R.id.nickName, bean.getName());
                holder.setText(R.id.content, bean.getComment());
                holder.setText(R.id.publish_date, bean.getShowcreatetime());
                ImageView headIcon = holder.getView(R.id.head_icon);
                // The application context ties these loads to the app rather than to this
                // activity.
                Glide.with(getApplicationContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .h(R.drawable.comment_head_default)
                                .f(R.drawable.comment_head_default)
                                .s()
                        )
                        .into(headIcon);
            }
        });
    }

    /**
     * Presenter diagnostics go to logcat under TAG.
     */
    @Override
    public void showLog(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Only the mask changes; whatever content is underneath stays as it was.
     */
    @Override
    public void showError() {
        campaigndetailMask.setStatus(LoadingLayout.Error);
    }

    /**
     * The poster comes from the cover extra of the launching intent, not from the bean. Each text
     * field is hidden when its value is empty, so no blank rows appear.
     */
    @Override
    public void showDetail(final OffLineCampaignDetailBean bean) {
        detailBean = bean;
        // 加载海报图片。
        Glide.with(getApplicationContext())
                .load(cover)
                .apply(new RequestOptions()
                        .f(R.drawable.cover_large_default)
                        .h(R.drawable.cover_large_default)
                )
                .into(campaigndetailPoster);
        // 判断标题是否为null。
        if (StringUtils.isEmpty(detailBean.getTitle())) {
            campaigndetailTitle.setVisibility(View.GONE);
        } else {
            campaigndetailTitle.setText(detailBean.getTitle());
        }
        // 判断简介是否为null。
        if (StringUtils.isEmpty(detailBean.getDetailsSum())) {
            campaigndetailSummary.setVisibility(View.GONE);
        } else {
            campaigndetailSummary.setText(detailBean.getDetailsSum());
        }
        // 判断时间是否为null。
        if (StringUtils.isEmpty(detailBean.getTime())) {
            campaigndetailTime.setVisibility(View.GONE);
        } else {
            campaigndetailTime.setText(detailBean.getTime());
        }
        // 判断参与人数是否为null。
        final int minLike = (Integer) AppContext.getInstance().getConfigValue("minLike");
        if (StringUtils.isEmpty(person)) {
            campaigndetailPerson.setVisibility(View.GONE);
        } else {
            if (Integer.parseInt(person) < minLike) {
                campaigndetailPerson.setVisibility(View.GONE);
            } else {
                campaigndetailPerson.setText(person);
            }
        }
        // 判断活动地址是否为null。
        if (StringUtils.isEmpty(detailBean.getAddress())) {
            campaigndetailAddress.setVisibility(View.GONE);
        } else {
            campaigndetailAddress.setText(detailBean.getAddress());
        }
        // 判断报名按钮状态。
        updateSignUpButton();
        // 跳转点前往详情页
        campaigndetailDetailRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                OffLineDetailBean offLineDetailBean = new OffLineDetailBean(detailBean.getTime(), detailBean.getAddress(),
                        detailBean.getTitle(), detailBean.getActivityDetailsHtml());
                bundle.putSerializable("offlinedetail", offLineDetailBean);
                openActivity(OffLineCampaignDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });
        // The mask is cleared only after every field has been filled.
        campaigndetailMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showLoading() {
        campaigndetailMask.setStatus(LoadingLayout.Loading);
    }

    /**
     * A status of "1" is treated as the campaign being open; any other value, null included, shows
     * the ended label and disables the button. For an open campaign signUpStatus picks the label:
     * "0" enables it, "1" and "2" disable it, and an empty value only logs, leaving the button as
     * it was. showDetail calls this each time the detail arrives, so a reload after login
     * refreshes it.
     */
    @Override
    public void updateSignUpButton() {
        String state = detailBean.getStatus();
        String signUpStatus = detailBean.getSignUpStatus();
        // 配置报名按钮。signUpStatus：0 未报名，1已报名，2报名结束
        if ("1".equals(state)) {
            if (!StringUtils.isEmpty(signUpStatus)) {
                if ("0".equals(signUpStatus)) {
                    campaigndetaiSignUp.setText("立即报名");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_on);
                    campaigndetaiSignUp.setEnabled(true);
                } else if ("1".equals(signUpStatus)) {
                    campaigndetaiSignUp.setText("已报名");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
                    campaigndetaiSignUp.setEnabled(false);
                } else if ("2".equals(signUpStatus)) {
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
        // The listener is attached on every call whatever the state; a disabled button delivers no
        // clicks, so it acts only in the "0" case or when the button was left enabled.
        campaigndetaiSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginChecker.check(OffLineCampaignActivity.this, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLoggedIn) {
                        if (isLoggedIn) {
                            // The sign-up screen gets the config userName, the campaign id and the
                            // sign-up properties JSON under "signupdetail". The "signup" broadcast
                            // handled by SignUpReceiver is what turns this button to signed up
                            // while the screen stays open.
                            bundle = new Bundle();
                            String userName = (String) AppContext.getInstance().getConfigValue("userName");
                            SignUpDetailBean bean = new SignUpDetailBean(userName, id, detailBean.getSignUpPropsJson());
                            bundle.putSerializable("signupdetail", bean);
                            openActivity(SignUpDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        } else {
                            Toasty.a(OffLineCampaignActivity.this, "尚未登录或登录已失效！").show();
                            LoginNavigator.goLogin(OffLineCampaignActivity.this, 0);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        Toasty.a(OffLineCampaignActivity.this, msg).show();
                    }
                });
            }
        });
    }

    /**
     * Expects at least one entry: an empty comment text on the first entry is read as no comments
     * and hides the whole section. Otherwise the list is replaced in place, the adapter notified
     * and the scroll view returned to the top. The mask is cleared either way.
     */
    @Override
    public void showComments(List<CampaignCommentBean> list) {
        if (StringUtils.isEmpty(list.get(0).getComment())) {
            campaginDetailCommentLl.setVisibility(View.GONE);
        } else {
            comments.clear();
            comments.addAll(list);
            ((BaseAdapter) campaginDetailCommentLv.getAdapter()).notifyDataSetChanged();
            campaginDetailCommentLl.setVisibility(View.VISIBLE);
            offlineDetailScroll.scrollTo(0, 0);
        }
        campaigndetailMask.setStatus(LoadingLayout.Success);
    }

    /**
     * Also clears the mask, so an empty or failed comment load does not leave the loading state
     * showing.
     */
    @Override
    public void hideComments() {
        campaginDetailCommentLl.setVisibility(View.GONE);
        campaigndetailMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void hideAlbums() {
        campaigndetailAlbumLl.setVisibility(View.GONE);
    }

    /**
     * Skipped once the activity is finishing, since these Glide requests are bound to this
     * activity. One album fills the first slot and two fill the first two; any other size takes
     * the last branch, which reads three entries and so expects at least three. Further entries
     * reach only the album screen, which receives the whole list under "albums" cast to
     * Serializable.
     */
    @Override
    public void showAlbums(final List<OffLineCampaignAlbumsBean> albums) {
        if (!isFinishing()) {
            if (albums.size() == 1) {
                Glide.with(OffLineCampaignActivity.this).load(albums.get(0).
                        getImgUrl()).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(campaigndetailAlbumOne);
            } else if (albums.size() == 2) {
                Glide.with(OffLineCampaignActivity.this).load(albums.get(0).
                        getImgUrl()).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(campaigndetailAlbumOne);
                Glide.with(OffLineCampaignActivity.this).load(albums.get(1).
                        getImgUrl()).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(campaigndetailAlbumTwo);
            } else {
                Glide.with(OffLineCampaignActivity.this).load(albums.get(0).
                        getImgUrl()).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(campaigndetailAlbumOne);
                Glide.with(OffLineCampaignActivity.this).load(albums.get(1).
                        getImgUrl()).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(campaigndetailAlbumTwo);
                Glide.with(OffLineCampaignActivity.this).load(albums.get(2).
                        getImgUrl()).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(campaigndetailAlbumThree);
            }
            campaigndetailAlbumLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle = new Bundle();
                    bundle.putSerializable("albums", (Serializable) albums);
                    openActivity(OffLineCampaignAlbumsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                }
            });
        }
    }

    /**
     * Clears the input and re-enables sending so the user can try again.
     */
    @Override
    public void onCommentFailed() {
        offlineEditbar.clearText();
        Toasty.a(OffLineCampaignActivity.this, "发送评论失败，请稍后再试！").show();
        canComment = true;
    }

    /**
     * Reloads comment page "0" so the new comment appears through showComments, then re-enables
     * sending.
     */
    @Override
    public void onCommentSuccess() {
        offlineEditbar.clearText();
        presenter.loadComments(id, "0", id, type);
        hideSoftInput();
        Toasty.a(OffLineCampaignActivity.this, "发送评论成功！").show();
        canComment = true;
    }

    /**
     * A plain toast helper for messages not covered by the view callbacks.
     */
    public void showToast(String info) {
        Toasty.a(OffLineCampaignActivity.this, info).show();
    }

    /**
     * Delivered on the main thread. Any non-null event reloads the detail whether the user logged
     * in or out, so the sign-up status matches the current account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        if (event != null) {
            if (event.isLoggedIn()) {
                presenter.loadDetail(id);
            } else {
                presenter.loadDetail(id);
            }
        }
    }

    /**
     * Undoes the EventBus registration from onCreate and the receiver registration from initData;
     * unregisterReceiver throws if the receiver was never registered, so initData must have run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        unregisterReceiver(signUpReceiver);
    }

    /**
     * Marks analytics page start under the label also used in onPause, so the two calls pair up
     * for this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.a("线下活动");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.b("线下活动");
        MobclickAgent.a(this);
    }

    /**
     * When the edit bar reports type 1, back hides its input and is consumed; otherwise back
     * finishes the activity and still passes the key to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (offlineEditbar.getType() == 1) {
                offlineEditbar.hideInput(this);
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private IntentFilter intentFilter;
    private SignUpReceiver signUpReceiver;

    /**
     * Sets the same signed-up state that signUpStatus "1" gives, without reloading, so detailBean
     * keeps its old status until the next showDetail.
     */
    class SignUpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("signup".equals(intent.getAction())) {
                campaigndetaiSignUp.setText("已报名");
                campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
                campaigndetaiSignUp.setEnabled(false);
            }

        }
    }
}
