/*
 * Shows the detail screen for one activity whose id comes from the launching intent. The presenter
 * fetches the details and calls back into showDetail, which fills the header and tabs and sets up
 * the bottom InputLayout's vote, sign-up and comment controls from the activity's flags and
 * statuses. Taps on that bar pass through LoginChecker and then either call the presenter or post
 * CommentSendEvent or VoteSubmitEvent on the EventBus for subscribers elsewhere. The flags
 * collected and collectClickable track the favourite toggle, and signUpPending separates a user's
 * sign-up tap from the automatic status check. A LoginEvent or a finished sign-up reloads the
 * details.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityStatus;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.CommentSendEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.VoteSubmitEvent;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("activity_newdetail")
public class ActivityNewDetailActivity extends BaseActivity implements InputLayout.InputListener,
        ActivityDetailContract.View2,
        BaseActivity.BaseActivityCallback {

    /**
     * Extra key read in onCreate. Bundle.getInt returns 0 when the key is absent, so a missing
     * extra would request id 0.
     */
    private static final String KEY_ACT_ID = "actId";

    /**
     * Request code given to the sign_up_act route in onSignUpAvailable and checked in
     * onActivityResult.
     */
    private static final int KEY_CODE_SIGN_UP = 999;
    /**
     * Result code that, together with KEY_CODE_SIGN_UP, makes onActivityResult reload the details.
     */
    private static final int KEY_CODE_SIGN_UP_MANUALLY = 666;
    @BindView(R.id.load_mask)
    LoadingLayout mActDetailsLoading;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.inputlayout)
    InputLayout inputlayout;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.act_cover)
    ImageView act_cover;
    @BindView(R.id.act_name)
    TextView act_name;
    @BindView(R.id.comment_num)
    TextView comment_num;
    @BindView(R.id.activity_time)
    TextView activity_time;
    @BindView(R.id.collection_num)
    TextView collection_num;
    @BindView(R.id.interest_num)
    TextView interest_num;
    @BindView(R.id.applylayout)
    RelativeLayout applylayout;
    @BindView(R.id.signup_time)
    TextView signup_time;
    @BindView(R.id.vote_max)
    TextView vote_max;
    @BindView(R.id.vote_status)
    TextView vote_status;
    @BindView(R.id.actlivelayout)
    RelativeLayout actlivelayout;
    @BindView(R.id.live_cover)
    ImageView live_cover;
    @BindView(R.id.live_name)
    TextView live_name;
    @BindView(R.id.vote_time)
    TextView vote_time;
    @BindView(R.id.vote_address)
    TextView vote_address;
    @BindView(R.id.colleciton)
    ImageView colleciton;
    @BindView(R.id.tidbit)
    RelativeLayout tidbit;
    @BindView(R.id.tidbittext)
    TextView tidbittext;

    /**
     * Page index that showDetail restores. It starts at 0 and is saved by getMessage before a
     * login-triggered reload, so the user stays on the same tab.
     */
    private int currentTab = 0;
    private int actId;
    /**
     * True only while a sign-up check started by the user's tap is in flight. onSignUpAvailable
     * opens the sign-up screen only when this is set, and both presenter callbacks clear it.
     */
    private boolean signUpPending = false;
    private boolean resultOk = false;
    private ActivityDetailPresenter presenter;
    private ActDetailsBean actDetails;
    private ActivityListTempBean activityListBean;
    /**
     * Favourite state. It is set from getIsCollection in showDetail and flipped in
     * onCollectSuccess, and it decides whether a tap sends "0" or "1".
     */
    private boolean collected = false;
    private ActivityDetailPresenter.TabPagerAdapter tabAdapter;
    /**
     * Blocks repeated favourite taps while a login check or collect request is pending. It is
     * reset on the not-logged-in, login-error, collect-error and collect-success paths.
     */
    private boolean collectClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23 (M), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_newdetail);
        // Views must be bound before init, which uses the bound views.
        ButterKnife.bind(this);
        actId = getIntent().getExtras().getInt(KEY_ACT_ID);
        // The presenter and the EventBus registration must exist before init, because init calls
        // loadDetail, which uses the presenter.
        presenter = new ActivityDetailPresenter(this);
        EventBusHelper.getInstance().register(this);
        init();
    }


    private void init() {
        rootLayout.addOnLayoutChangeListener(this);
        // The keyboard listener added here drives onKeyboardShow and onKeyboardHide, and onDestroy
        // removes it.
        addKeyboardListener(this);
        inputlayout.setActivity(this);
        inputlayout.setInputListener(this);
        // The error state's reload button repeats the same fetch as the first load.
        mActDetailsLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadDetail();
            }
        });
        loadDetail();
    }

    @OnClick({R.id.back, R.id.colleciton, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.colleciton:
                // Ignores taps until the previous attempt has reported an outcome.
                if (collectClickable) {
                    collectClickable = false;
                    LoginChecker.check(this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean isLoggedIn) {
                            if (isLoggedIn) {
                                // Sends "0" when the activity is already a favourite and "1" when
                                // it is not. The UI changes only in onCollectSuccess.
                                if (collected) {
                                    presenter.collect(actId, "0");
                                } else {
                                    presenter.collect(actId, "1");
                                }
                            } else {
                                Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！").show();
                                LoginNavigator.toLogin(ActivityNewDetailActivity.this, 0);
                                // Re-enables the button so the user can try again after logging
                                // in.
                                collectClickable = true;
                            }
                        }

                        @Override
                        public void onError(String reason) {
                            collectClickable = true;
                        }
                    });
                }
                break;
            case R.id.share:
                // Share does nothing until showDetail has stored the details, and it uses the id,
                // name, poster and digest of the inner activity.
                if (actDetails != null) {
                    new ShareDialog(this, String.valueOf(actDetails.getActivity().getActivity().getId()), actDetails.getActivity().getActivity().getActName(), actDetails.getActivity().getActivity().getPosterUrl(), actDetails.getActivity().getActivity().getDigest(), "", 19).showDialog();
                }
                break;
        }
    }

    /**
     * Shows the loading mask, then asks for details. The result comes back through showDetail or
     * showError.
     */
    public void loadDetail() {
        mActDetailsLoading.setStatus(LoadingLayout.Loading);
        presenter.getDetail(actId, 0);
    }

    @Override
    public void showError(int code, String msg) {
        // Code 1 replaces the screen with an error page and a retry button. Code 2 keeps the
        // content and shows a toast. Any other code leaves the mask as it is.
        if (code == 1) {
            mActDetailsLoading.setErrorText(msg);
            mActDetailsLoading.setReloadButtonText("点击重试");
            mActDetailsLoading.setErrorImage(R.drawable.error_content);
            mActDetailsLoading.setStatus(LoadingLayout.Error);
        } else if (code == 2) {
            mActDetailsLoading.setStatus(LoadingLayout.Success);
            Toasty.normal(this, msg).show();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDetail(final ActDetailsBean details, CharSequence title, ActivityDetailPresenter.TabPagerAdapter adapter) {
        // The presenter can answer after the activity has started finishing, and such a response
        // is dropped.
        if (!isFinishing()) {
            actDetails = details;
            tabAdapter = adapter;
            activityListBean = actDetails.getActivity();
            // Only the value 1 marks the activity as a favourite and swaps in the selected icon.
            if (actDetails.getIsCollection() == 1) {
                collected = true;
                colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection_selected));
            }
            ActivityBean activity = activityListBean.getActivity();
            Glide.with(this).load(activity.getPosterUrl()).into(act_cover);
            act_name.setText(title);
            activity_time.setText("活动时间: " + activity.getStartTime() + "-" + activity.getEndTime());
            // The vote time row appears only when the activity has a vote.
            if (activityListBean.getVote() != null) {
                vote_time.setVisibility(View.VISIBLE);
                vote_time.setText("投票时间: " + activityListBean.getVote().getStartTime() + "-" + activityListBean.getVote().getEndTime());
            }
            if (!TextUtils.isEmpty(activity.getAddress())) {
                vote_address.setVisibility(View.VISIBLE);
                vote_address.setText("活动地址: " + activity.getAddress());
            }
            if (activityListBean.getVote() != null) {
                // The vote button is configured only when a vote exists, its extraRule is 1 and
                // the activity's isVote is 1. Mode 0 is used when the vote or the activity has
                // ended, mode 2 with the formatted start time when the vote has not started, and
                // mode 1 otherwise.
                if (activityListBean.getVote().getExtraRule() == 1) {
                    if (activity.getIsVote() == 1) {
                        inputlayout.setVoteVisibility(true);
                        inputlayout.setNew(true);
                        if (activityListBean.getVoteStatus() == ActivityStatus.VOTE_ENDED || activityListBean.getActStatus() == ActivityStatus.ACTIVITY_ENDED) {
                            inputlayout.updateVoteButton(0, "");
                        } else if (activityListBean.getVoteStatus() == ActivityStatus.VOTE_NOT_STARTED) {
                            inputlayout.updateVoteButton(2, "  " + DateUtils.formatTime(activityListBean.getVote().getStartTime()) + " 投票  ");
                        } else {
                            inputlayout.updateVoteButton(1, "");
                        }
                    } else {
                        inputlayout.setVoteVisibility(false);
                    }
                }
            }

            collection_num.setText(details.getSumCollection() + "人收藏");
            interest_num.setText(activity.getPageViews() + "人感兴趣");

            // The live block opens the teletext_video route with the live id. It is hidden when
            // the details have no live entry.
            if (actDetails.getActivityLive() != null) {
                Glide.with(this).load(actDetails.getActivityLive().getCoverPic()).into(live_cover);
                live_name.setText(actDetails.getActivityLive().getTitle());
                actlivelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("teletext_video").with("id", details.getActivityLive().getId() + "").go(ActivityNewDetailActivity.this);
                    }
                });
            } else {
                actlivelayout.setVisibility(View.GONE);
            }


            // The catalog row stays hidden unless the details carry a catalog. A tap opens
            // newslist with that catalog's id and name.
            if (details.getCatalog() != null) {
                tidbit.setVisibility(View.VISIBLE);
                tidbittext.setText(details.getCatalog().getName());
                tidbit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //轶闻栏目
                        Router.build("newslist").with("id", details.getCatalog().getId()).with("title",
                                details.getCatalog().getName()).go(ActivityNewDetailActivity.this);
                    }
                });
            }

            // Reflection writes 15dp into the tab layout's private mTabPadding field. If that
            // fails, for example because the field is not found, the error is only printed and the
            // library's default padding stays.
            try {
                Field mTabPadding = tabLayout.getClass().getDeclaredField("mTabPadding");
                mTabPadding.setAccessible(true);
                mTabPadding.set(tabLayout, StringUtils.dp2px(this, 15.0F));
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setTextSelectColor(ThemeColors.getSelectedColor());
            tabLayout.setTextUnselectColor(ThemeColors.getNormalColor());
            // Bolds the first tab title. This works only after setViewPager has built the titles
            // from an adapter with at least one page.
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            // Jumps without animation to page 0 on the first load, or to the page saved by
            // getMessage.
            viewPager.setCurrentItem(currentTab, false);

            // Everything in this branch runs only for activities that take sign-ups. Otherwise the
            // sign-up button and the apply row are hidden.
            if (activity.getIsApply() == 1) {
                signup_time.setVisibility(View.VISIBLE);
                signup_time.setText("报名截止: " + activity.getApplyEndTime());
                // A peopleNumber of 0 is shown as no limit. For example, with a limit of 50,
                // isExcess not 0, not full and 12 players signed up, the text reads "尚有38".
                int max = activity.getPeopleNumber();
                if (max == 0) {
                    vote_max.setText("报名限额: 不限");
                    vote_status.setVisibility(View.GONE);
                } else {
                    vote_max.setText("报名限额: " + max);
                    if (activity.getIsExcess() == 0) {
                        vote_status.setVisibility(View.GONE);
                    } else {
                        if (details.getIsFull() == 0) {
                            vote_status.setText("尚有" + (max - details.getSumPlayer()));
                        } else {
                            vote_status.setText("名额已满");
                        }
                    }
                }

                // While the activity is ongoing, applyStatus 1 and any value other than 0 ask the
                // server for this user's sign-up state. Status 0 shows the formatted start time on
                // the button instead.
                if (activityListBean.getActStatus() == ActivityStatus.ACTIVITY_ONGOING) {
                    if (activityListBean.getApplyStatus() == 1) {
                        requestSignUp();
                    } else if (activityListBean.getApplyStatus() == 0) {
                        inputlayout.updateSignUpButton(activityListBean.getApplyStatus(), "  " + formatApplyStart(activity.getApplyStartTime()) + " 开始  ");
                        vote_status.setVisibility(View.GONE);
                    } else {
                        requestSignUp();
                        vote_status.setVisibility(View.GONE);
                    }
                } else {
                    //活动过期或结束
                    if (activityListBean.getActStatus() == ActivityStatus.ACTIVITY_ENDED) {
                        // Once the activity has ended, the sign-up button gets state 2 and the
                        // remaining-places text is hidden.
                        inputlayout.setSingUpEnable(2);
                        vote_status.setVisibility(View.GONE);
                    }
                }
            } else {
                inputlayout.setSingUpVisibility(false);
                applylayout.setVisibility(View.GONE);
            }

            if (activity.getIsComment() == 1) {
                inputlayout.showTextInput();
                comment_num.setVisibility(View.VISIBLE);
                comment_num.setText(details.getCommentCount() + "人评论");
            } else {
                comment_num.setVisibility(View.GONE);
            }
            // The whole bar is hidden only when comments are off, sign-up is off, and voting is
            // off or has ended. For example, isComment 0, isApply 0, isVote 1 and a vote still
            // running keeps the bar visible.
            if (activity.getIsComment() != 1 && activity.getIsApply() != 1 && (activity.getIsVote() != 1 || activityListBean.getVoteStatus() == ActivityStatus.VOTE_ENDED)) {
                inputlayout.setVisibility(View.GONE);
            }
            // The loading mask is cleared only after every view above has been filled.
            mActDetailsLoading.setStatus(LoadingLayout.Success);
        }
    }

    /**
     * Automatic status check run from showDetail. signUpPending stays false, so the response only
     * updates the button and never opens the sign-up screen. When the user is not logged in or the
     * check fails, the button gets state -1.
     */
    private void requestSignUp() {
        LoginChecker.check(this, new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLoggedIn) {
                if (isLoggedIn) {
                    presenter.checkSignUp(actDetails.getActivity().getActivity().getId());
                } else {
                    inputlayout.setSingUpEnable(-1);
                }
            }

            @Override
            public void onError(String reason) {
                inputlayout.setSingUpEnable(-1);
            }
        });
    }

    /**
     * Formats the apply start time ("yyyy-MM-dd HH:mm:ss") for the button. In the current year it
     * gives "HH:mm" on the same day and "MM/dd" on any other day. In another year, or if parsing
     * fails, the default text "报名未开始" comes back unchanged.
     */
    private String formatApplyStart(String time) {
        String statusStr = "报名未开始";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = sdf1.parse(time);
            calendar.setTime(date);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                // Zero means the same calendar day.
                int dayDiff = now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
                SimpleDateFormat sdf2;
                // Only a difference of exactly 0 gives the clock time, and a start day before or
                // after today both give the month/day form.
                if (dayDiff == 0) {
                    sdf2 = new SimpleDateFormat("HH:mm", Locale.US);
                    statusStr = sdf2.format(date);
                } else {
                    sdf2 = new SimpleDateFormat("MM/dd", Locale.US);
                    statusStr = sdf2.format(date);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return statusStr;
    }

    /**
     * Hands the presenter's status code to the input layout. Code 222 also shows "名额已满". Clearing
     * the pending flag and the loading dialog ends a user-started check without opening the
     * sign-up screen.
     */
    @Override
    public void onSignUpStatus(int dispatchCode) {
        if (dispatchCode == 222) {
            vote_status.setText("名额已满");
        }
        inputlayout.setSingUpEnable(dispatchCode);
        signUpPending = false;
        hideLoading();
    }

    /**
     * Sign-up is open, so the button gets state -1. Only a user-started check goes on to open
     * sign_up_act, passing actId and IsAlbum and waiting for a result with KEY_CODE_SIGN_UP.
     */
    @Override
    public void onSignUpAvailable() {
        inputlayout.setSingUpEnable(-1);
        if (signUpPending) {
            hideLoading();
            Bundle bundle = new Bundle();
            bundle.putInt("actId", actDetails.getActivity().getActivity().getId());
            bundle.putInt("IsAlbum", actDetails.getActivity().getActivity().getIsAlbum());
            Router.build("sign_up_act").with(bundle).anim(R.anim.open_up, R.anim.close_down).requestCode(KEY_CODE_SIGN_UP).go(this);
            signUpPending = false;
        }
    }

    @Override
    public void onCollectError(String reason) {
        collectClickable = true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCollectSuccess() {
        collectClickable = true;
        collected = !collected;
        // Reads the current count back from the label set in showDetail, taking the digits before
        // "人". For example, "12人收藏" becomes 13 after a successful favourite and 11 after an
        // unfavourite. The label must keep that format for parseInt to succeed.
        String s = collection_num.getText().toString();
        int count = Integer.parseInt(s.substring(0, s.indexOf("人")));
        if (collected) {
            showToast("收藏成功", 2);
            collection_num.setText((count + 1) + "人收藏");
            colleciton.setImageDrawable(ContextCompat.getDrawable(ActivityNewDetailActivity.this, R.drawable.active_nav_icon_collection_selected));
        } else {
            showToast("取消成功", 2);
            collection_num.setText((count - 1) + "人收藏");
            colleciton.setImageDrawable(ContextCompat.getDrawable(ActivityNewDetailActivity.this, R.drawable.active_nav_icon_collection));
        }
    }

    @Override
    public void onKeyboardShow() {

    }

    @Override
    public void onSignUpClick() {
        // Sign-up codes 0 and 211 show a not-started toast with the apply start time. Any other
        // code shows the loading dialog, checks login, marks the request as pending and asks the
        // presenter, which answers through onSignUpStatus or onSignUpAvailable.
        if (inputlayout.getSingUpCode() == 0 || inputlayout.getSingUpCode() == 211) {
            showToast("报名将于" + actDetails.getActivity().getActivity().getApplyStartTime() + "开始，敬请期待", 2);
        } else {
            showLoading();
            LoginChecker.check(this, new LoginChecker.LoginCallback() {
                @Override
                public void onResult(boolean isLoggedIn) {
                    if (isLoggedIn) {
                        signUpPending = true;
                        presenter.checkSignUp(actDetails.getActivity().getActivity().getId());
                    } else {
                        hideLoading();
                        Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！").show();
                        LoginNavigator.toLogin(ActivityNewDetailActivity.this, 0);
                    }
                }

                @Override
                public void onError(String reason) {
                    hideLoading();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair sets the button to state 214 and fetches the
        // details again.
        if (requestCode == KEY_CODE_SIGN_UP && resultCode == KEY_CODE_SIGN_UP_MANUALLY) {
            inputlayout.setSingUpEnable(214);
            resultOk = true;
            presenter.getDetail(actId, 0);
        }
    }

    @Override
    public void onSend(String content) {
        // Switches to the comment tab even when the input is rejected.
        viewPager.setCurrentItem(tabAdapter.getCommentTabIndex(), false);
        // Empty and whitespace-only text is refused. Valid text is posted as a CommentSendEvent
        // for whichever subscriber sends it.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            Toasty.normal(this, "评论内容不能为空").show();
        } else {
            EventBusHelper.getInstance().post(new CommentSendEvent(content));
        }
    }

    @Override
    public void onVoteClick() {
        // A vote tap that arrives before showDetail has stored the details only shows an error
        // toast.
        if (activityListBean == null) {
            showToast("出错啦", 4);
            return;
        }
        viewPager.setCurrentItem(tabAdapter.getVoteTabIndex(), false);
        // A vote that has not started shows its start time. Otherwise, a logged-in user's tap
        // posts VoteSubmitEvent for the vote page, and a logged-out user is sent to login.
        if (activityListBean.getVote() != null && activityListBean.getVoteStatus() == ActivityStatus.VOTE_NOT_STARTED) {
            showToast("投票将于" + activityListBean.getVote().getStartTime() + "开始，敬请期待！", 4);
        } else {
            LoginChecker.check(this, new LoginChecker.LoginCallback() {
                @Override
                public void onResult(boolean isLoggedIn) {
                    if (isLoggedIn) {
                        EventBusHelper.getInstance().post(new VoteSubmitEvent());
                    } else {
                        LoginNavigator.toLogin(ActivityNewDetailActivity.this, 0);
                        Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                @Override
                public void onError(String reason) {
                }
            });
        }
    }

    /**
     * Runs on the main thread. The current page is saved for every event, but details are fetched
     * again only when the event reports a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent loginEvent) {
        currentTab = viewPager.getCurrentItem();
        if (loginEvent != null && loginEvent.isLogin()) {
            AppContext.getInstance().setRequestTag(this);
            presenter.getDetail(actId, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttp requests under the app's current request tag, then unregisters
        // the EventBus registration made in onCreate, so no callbacks reach this destroyed screen.
        OkHttpUtils.getInstance().cancelTag(AppContext.getInstance().getRequestTag());
        EventBusHelper.getInstance().unregister(this);
        removeKeyboardListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the "activityDetail" page timing, which onPause ends with the same name.
        EventTracker.getInstance().onPageStart(this, "activityDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.getInstance().onPageEnd(this, "activityDetail");
    }

    @Override
    public void onKeyboardHide() {
        // When the keyboard closes while the input bar is in STATUS_EDITING, the bar goes back to
        // text mode.
        if (inputlayout.getStatus() == InputLayout.STATUS_EDITING) {
            inputlayout.resetToTextMode();
        }
    }
}
