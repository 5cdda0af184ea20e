/*
 * Shows the daily sign-in screen: a grid of per-day coin rewards, a sign-in button whose label
 * doubles as its state, and the coin amounts for other tasks. Data from TaskCenterPresenter
 * arrives in showTaskCenter, which refills the grid in place and rewrites every label. The
 * button's current text then decides what a click does. A LoginEvent on the EventBus triggers a
 * reload, and showSignDialog reloads again before showing a coupon dialog with the coins earned.
 */
package com.ixnevex.cloud.webtv.yunshang.user.taskcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TaskCenterBean;
import com.ixnevex.cloud.webtv.yunshang.user.taskcenter.contract.TaskCenterView;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CustomDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("task_center")
public class TaskCenterActivity extends BaseActivity implements TaskCenterView {

    @BindView(R.id.taskcenter_title)
    TextView taskcenterTitle;
    @BindView(R.id.taskcenter_toolbar)
    Toolbar taskcenterToolbar;
    @BindView(R.id.taskcenter_tip_rule)
    TextView taskcenterTipRule;
    @BindView(R.id.taskcenter_signed_btn)
    Button taskcenterSignedBtn;
    @BindView(R.id.taskcenter_continuous_day)
    TextView taskcenterContinuousDay;
    @BindView(R.id.taskcenter_signed_recyclerview)
    RecyclerView taskcenterSignedRecyclerview;
    @BindView(R.id.taskcenter_head_layout)
    ConstraintLayout taskcenterHeadLayout;
    @BindView(R.id.taskcenter_divider_line)
    View taskcenterDividerLine;
    @BindView(R.id.taskcenter_tip_title)
    TextView taskcenterTipTitle;
    @BindView(R.id.taskcenter_divider_line2)
    View taskcenterDividerLine2;
    @BindView(R.id.taskcenter_read_reward)
    TextView taskcenterReadReward;
    @BindView(R.id.taskcenter_read_tip_message)
    TextView taskcenterReadTipMessage;
    @BindView(R.id.taskcenter_live_reward)
    TextView taskcenterLiveReward;
    @BindView(R.id.taskcenter_live_tip_message)
    TextView taskcenterLiveTipMessage;
    @BindView(R.id.taskcenter_comment_reward)
    TextView taskcenterCommentReward;
    @BindView(R.id.taskcenter_comment_tip_message)
    TextView taskcenterCommentTipMessage;
    @BindView(R.id.taskcenter_share_reward)
    TextView taskcenterShareReward;
    @BindView(R.id.taskcenter_share_tip_message)
    TextView taskcenterShareTipMessage;
    @BindView(R.id.taskcenter_circle_reward)
    TextView taskcenterCircleReward;
    @BindView(R.id.taskcenter_circle_tip_message)
    TextView taskcenterCircleTipMessage;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.taskcenter_sign_reward)
    TextView taskcenterSignReward;

    /**
     * The adapter was given this exact list, so it must be cleared and refilled, never replaced;
     * until showTaskCenter runs it holds seven placeholder entries.
     */
    private List<String> signCoins = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Count of leading grid cells drawn as signed. It stays 0 until parsed, and it is also used as
     * an index into the coin list.
     */
    private int signedDays = 0;
    /**
     * Read from the app config and possibly empty; showTaskCenter uses it to choose between the
     * logged-out and sign-in labels.
     */
    private String userName;
    private TaskCenterPresenter presenter;
    /**
     * couponTips holds eight entries and couponIcons nine; showSignDialog draws random indices
     * bounded by exactly these sizes.
     */
    private String[] couponTips;
    private int[] couponIcons;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, hence the check; it turns the status
        // bar icons dark so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must come first because initData uses the bound views, and the presenter must
        // exist before initData calls loadUserData.
        ButterKnife.bind(this);
        presenter = new TaskCenterPresenter(this);
        initData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {

        // Registered here and unregistered in onDestroy, so getMessage receives login events only
        // while this activity exists.
        EventBusHelper.getInstance().register(this);
        taskcenterTitle.setText("任务中心");
        getViewTop(taskcenterToolbar);
        couponTips = new String[]{"这波优惠很有态度，立戳可领", "不用东奔西走，要优惠点我，应有尽有", "优惠人人有哦，你的券，到手了吗？", "天下是没有免费的午餐，但你可以去领张优惠券", "你优惠，我优惠，来了就优惠", "快来，看看你购物车里哪些宝贝还能省钱", "越用越省惊喜不断，沉迷优惠不可自拔", "爱团购，爱秒杀，更爱优惠劵"};
        couponIcons = new int[]{R.drawable.coupon_1_icon, R.drawable.coupon_2_icon, R.drawable.coupon_3_icon, R.drawable.coupon_4_icon, R.drawable.coupon_5_icon,
                R.drawable.coupon_6_icon, R.drawable.coupon_7_icon, R.drawable.coupon_8_icon, R.drawable.coupon_9_icon};
        // Seven spans with seven items give a single row, one cell per day; a longer coin list
        // from the server wraps onto further rows.
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        taskcenterSignedRecyclerview.setLayoutManager(manager);
        for (int i = 0; i < 7; i++) {//初始化7天展示
            signCoins.add("15");
        }
        taskcenterSignedRecyclerview.setAdapter(adapter = new CommonAdapter<String>(this, R.layout.item_task_center, signCoins) {
            @Override
            protected void convert(ViewHolder holder, String coin, int i) {
                TextView tv = holder.getView(R.id.taskcenter_coin);
                tv.setText(coin);
                // Cells before position signedDays get the signed style; e.g. signedDays 3 marks
                // positions 0, 1 and 2 and leaves the rest unsigned. The value is read at bind
                // time, so it must be set before the grid is redrawn.
                if (i < signedDays) {
                    tv.setBackgroundResource(R.drawable.taskcenter_signed_success);
                    tv.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                } else {
                    tv.setBackgroundResource(R.drawable.taskcenter_signed_fail);
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        // The stored name is passed to loadUserData even when empty.
        userName = (String) AppContext.getInstance().getConfigValue("userName");
        presenter.loadUserData(userName);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTaskCenter(final TaskCenterBean taskCenterBean) {

        try {
            // A null or non-numeric sign-day string makes parseInt throw, and the fallback of 0
            // shows no signed cells.
            signedDays = Integer.parseInt(taskCenterBean.getSignDays());
        } catch (Exception e) {
            signedDays = 0;
        }

        boolean signIn = taskCenterBean.isSignIn();

        // Refilled in place because the adapter holds this same list; its length now follows the
        // server's coin list rather than the initial seven.
        signCoins.clear();
        for (int i = 0; i < taskCenterBean.getCoinList().length; i++) {
            signCoins.add(taskCenterBean.getCoinList()[i] + "");
        }
        adapter.notifyDataSetChanged();

        // Both labels in this block are matched literally in onViewClicked, so changing either
        // text changes what a click does.
        if (signIn) {
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("明日签到可获取")
                    .setSpans(new TextAppearanceSpan(this, R.style.task_center_normal))
                    .append(taskCenterBean.getTomorrow() + "")
                    .setSpans(new TextAppearanceSpan(this, R.style.task_center_special_two))
                    .append("金币")
                    .setSpans(new TextAppearanceSpan(this, R.style.task_center_normal));
            taskcenterSignedBtn.setText(spanUtils.create());
            taskcenterSignedBtn.setBackgroundResource(R.drawable.taskcenter_signed_btn_bg_on);//签完了

        } else {
            if (StringUtils.isEmpty(userName)) {
                taskcenterSignedBtn.setBackgroundResource(R.drawable.taskcenter_signed_btn_bg_off);
                taskcenterSignedBtn.setText("未登录");
            } else {
                taskcenterSignedBtn.setText("签到");
                taskcenterSignedBtn.setBackgroundResource(R.drawable.taskcenter_signed_btn_bg_off);//未签到
            }
        }

        // The day count shown is the raw getSignDays string, not the parsed signedDays, so it can
        // differ from what the grid marks when parsing failed.
        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append("已连续签到")
                .setSpans(new TextAppearanceSpan(this, R.style.task_center_normal))
                .append(taskCenterBean.getSignDays())
                .setSpans(new TextAppearanceSpan(this, R.style.task_center_special_one))
                .append("天")
                .setSpans(new TextAppearanceSpan(this, R.style.task_center_normal));
        taskcenterContinuousDay.setText(spanUtils.create());

        // After signing, signedDays already counts today, so today's reward sits at index
        // signedDays - 1; before signing it is the next entry. With signedDays 3, a signed user
        // sees coinList[2] and an unsigned one sees coinList[3].
        if (signIn) {//已签到
            taskcenterSignReward.setText("+" + taskCenterBean.getCoinList()[Math.max(signedDays - 1, 0)]);
        } else {
            taskcenterSignReward.setText("+" + taskCenterBean.getCoinList()[signedDays]);
        }

        // The getCoinLimit values fill both the reward badges and the share and circle tip
        // sentences, so those sentences repeat the badge numbers.
        taskcenterReadReward.setText("+" + taskCenterBean.getCoinLimit().getNews());
        taskcenterCommentReward.setText("+" + taskCenterBean.getCoinLimit().getComment());
        taskcenterLiveReward.setText("+" + taskCenterBean.getCoinLimit().getLive());
        taskcenterShareReward.setText("+" + taskCenterBean.getCoinLimit().getShare());
        taskcenterShareTipMessage.setText("当您阅读到认同或有趣的资讯时，分享到朋"
                + "友圈或微信好友，均可获得一定的金币奖励，每日最多可通过分享获得" + taskCenterBean.getCoinLimit().getShare() + "金币。");
        taskcenterCircleReward.setText("+" + taskCenterBean.getCoinLimit().getSociety());
        taskcenterCircleTipMessage.setText("在本地圈发布积极健康的内容，即可获得" + taskCenterBean.getCoinLimit().getSociety() + "金币，每天仅限一次。");

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSnackbar(String msg) {
        // Anchored to rootLayout; its action opens the system Wi-Fi settings screen.
        Snackbar.make(rootLayout, msg,
                Snackbar.LENGTH_LONG).setAction("设置", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
            }
        }).show();
    }

    @Override
    public void showSignDialog(SignBean signBean) {
        // Records the sign-in, then reloads with the name read fresh from the config rather than
        // from the userName field.
        AnalyticsManager.EventTracker.getInstance().trackEvent("Signin");
        String currentUserName = (String) AppContext.getInstance().getConfigValue("userName");
        presenter.loadUserData(currentUserName);//重新加载，加载的新的金币

        // Tip and icon are drawn independently: nextInt(8) gives 0 to 7 for the eight tips and
        // nextInt(9) gives 0 to 8 for the nine icons, so a given tip is not tied to a matching
        // icon.
        new CustomDialog.Builder(this)
                .setLayout(R.layout.dialog_tastcenter_layout)
                .setCancelView(R.id.dialog_cancel)
                .setWidthRatio(0.8f)
                .setAdvertisement(R.id.adv_layout, this, "")
                .setText(R.id.dialog_coin_add, "+" + signBean.getCoin())
                .setText(R.id.dialog_ticket_content, couponTips[new Random().nextInt(8)])
                .setImageResource(R.id.dialog_ticket_cover, couponIcons[new Random().nextInt(9)])
                .setCancelable(false)
                .setButton(R.id.dialog_ticket_commit, "去领券", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the jump from the signInHome page to couponHome right after
                        // starting navigation.
                        LoginNavigator.navigate("coupon_home_activity", TaskCenterActivity.this);
                        AnalyticsManager.EventTracker.getInstance().trackEvent("flowScene", "signInHome", "couponHome");
                    }
                })
                .show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        // userName is refreshed on every event, even a failed one, but data is reloaded only on
        // success.
        userName = (String) AppContext.getInstance().getConfigValue("userName");
        if (event != null) {
            if (event.isSuccess()) {
                presenter.loadUserData(userName);
            }
        }
    }

    @OnClick(R.id.taskcenter_signed_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taskcenter_signed_btn:
                String bname = taskcenterSignedBtn.getText().toString();
                // "未登录" starts login with request code 0, and "签到" asks the presenter to sign in.
                // The spanned tomorrow-reward text of a signed button matches neither label and
                // falls to default.
                switch (bname) {
                    case "未登录":
                        LoginNavigator.loginForResult(this, 0);
                        break;
                    case "签到":
                        // Read from the config again here rather than taken from userName.
                        String currentUserName = (String) AppContext.getInstance().getConfigValue("userName");
                        presenter.signIn(currentUserName);//请求刷新数据及签到
                        break;
                    default://签过了，不在有点击事件
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause ends the same page name, so each resume is paired with its pause.
        AnalyticsManager.EventTracker.getInstance().onPageStart(this, "signInHome");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.EventTracker.getInstance().onPageEnd(this,"signInHome");
    }
}
