/*
 * Drives an older user-center screen: it builds its UI lazily, shows or hides menu rows based on
 * the cached app config, mirrors the login state, submits an invite code through
 * UserCenterPresenter and shows an advertisement banner. Setup runs once per view through
 * loadDataIfReady, which needs both a bound view from onCreateView and a visible page, and is
 * tried from onActivityCreated and whenever the page becomes visible. initViews then creates the
 * presenter, registers for LoginEvent messages on the event bus and fills the views; the presenter
 * answers through the UserCenterView callbacks. onDestroyView clears the flags and unregisters, so
 * the next view goes through setup again.
 */
package com.ixnevex.cloud.webtv.yunshang.user.old;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterPresenter;
import com.ixnevex.cloud.webtv.yunshang.user.contract.UserCenterView;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.pengzhou.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be HomeActivity, because clicking the invite-code field casts
 * getActivity() to it.
 */
public class UserCenterOldFragment extends BaseFragment implements UserCenterView {


    /**
     * Set by startLoad and cleared in onDestroyView; it keeps initViews from running a second time
     * for the same view, for example when the page turns visible again.
     */
    private boolean dataRequested;
    /**
     * True from the end of onCreateView until onDestroyView; loadDataIfReady will not set up views
     * that are not yet bound.
     */
    private boolean viewCreated;

    /**
     * Bound by ButterKnife to the listed ids. Most branches open a LoginNavigator route with a
     * route name, an optional Bundle and -1, often followed by an analytics event; the invite-code
     * and header branches behave differently.
     */
    @OnClick({R.id.to_edit, R.id.user_my_activity, R.id.user_my_scoop, R.id.commit_code_button,
            R.id.user_my_collection, R.id.recommend, R.id.friend_fans, R.id.user_scoop_follow, R.id.user_layout,
            R.id.user_setting, R.id.user_my_home})
    public void onClick(View view) {
        Bundle bundle;

        switch (view.getId()) {
            case R.id.commit_code_button:
                // canSubmitCode blocks a second submit while one is running. Each path here that
                // does not reach the presenter resets it, and onInviteCodeSuccess or
                // onInviteCodeError resets it otherwise.
                if (canSubmitCode) {
                    canSubmitCode = false;
                    LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean isLoggedIn) {
                            if (isLoggedIn) {
                                String code = inviteCode.getText().toString();
                                // An empty code shows a toast and allows submitting again. A
                                // non-empty code shows the loading dialog, which only the
                                // presenter callbacks dismiss.
                                if (StringUtils.isNotEmpty(code)) {
                                    progressDialog.show();
                                    presenter.submitInviteCode(code);
                                } else {
                                    Toast.makeText(getContext(), "邀请码不能为空！", Toast.LENGTH_SHORT).show();
                                    canSubmitCode = true;
                                }
                            } else {
                                // When not logged in, this opens the login screen with 0 and
                                // re-enables submitting, so the user can retry after logging in.
                                LoginNavigator.open(getContext(), 0);
                                Toast.makeText(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                canSubmitCode = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // A failed login check only re-enables submitting; no message is
                            // shown.
                            canSubmitCode = true;

                        }
                    });
                }
                break;
            case R.id.to_edit: //去编辑
                LoginNavigator.open("userinfo", null, -1, getActivity());
                EventTracker.getInstance().onEvent("flowScene","home", "editUserInfo");

                break;

            case R.id.user_my_scoop: //我的爆料
                LoginNavigator.open("scoop_mine", null, -1, getActivity());
                EventTracker.getInstance().onEvent("flowScene","home", "brokeMine");
                break;

            case R.id.user_scoop_follow: //我关注的爆料
                LoginNavigator.open("scoop_attention", null, -1, getActivity());
                EventTracker.getInstance().onEvent("flowScene","home", "brokeMyConcern");
                break;
            case R.id.user_my_collection: //我的收藏
                LoginNavigator.open("collect", null, -1, getActivity());
                EventTracker.getInstance().onEvent("flowScene","home", "collect");

                break;
            case R.id.user_my_activity:
                //activity_mine
                LoginNavigator.open("activity_mine", null, -1, getActivity());
                break;

            case R.id.recommend: //推荐朋友
                LoginNavigator.open("share_Home", null, -1, getActivity());
                EventTracker.getInstance().onEvent("flowScene","home", "shareQRcode");
                break;
            case R.id.friend_fans: //朋友和粉丝
                // The int type 0 is passed to the user_list route as its only extra.
                bundle = new Bundle();
                bundle.putInt("type", 0);
                LoginNavigator.open("user_list", bundle, -1, getActivity());
                EventTracker.getInstance().onEvent("flowScene","home", "circleFans");
                break;

            case R.id.user_my_home: //个人中心
                bundle = new Bundle();

                //从本地拿用户名
                bundle.putString("dstusername", ((String) AppContext.getInstance().getConfigValue("userName")));
                // The user name comes from the app config, and getMessage sets it to an empty
                // string on logout.
                LoginNavigator.open("circle_user", bundle, -1, getActivity());
                EventTracker.getInstance().onEvent("flowScene","home", "circleUser");
                break;
            case R.id.user_layout: //用户头像 跳转到用户登录
                //判断是否已登录
                //登录的用户名
                String loginUserName = ((String) AppContext.getInstance().getConfigValue("userName"));

                // Login opens only while the nickname still shows the placeholder text that
                // getMessage sets on logout and no user name is stored. Once logged in, tapping
                // the header does nothing.
                if ("登录 / 注册".equals(userNickname.getText().toString()) && StringUtils.isEmpty(loginUserName)) {
                    LoginNavigator.open(getContext(), 0);

                }
                break;
            case R.id.user_setting:      //普通设置
                //普通状态下从个人中心进入

                LoginNavigator.open("setting",this);
                EventTracker.getInstance().onEvent("flowScene","home", "setting");


                break;


            default:
                break;
        }
    }

    @BindView(R.id.head_icon)
    CircleImageView headIcon;

    @BindView(R.id.user_nickname)
    TextView userNickname;

    @BindView(R.id.user_tip)
    TextView userTip;


    @BindView(R.id.checkoutNew)
    TextView checkoutNew;

    @BindView(R.id.user_my_scoop_txt)
    TextView userMyScoopTxt;

    @BindView(R.id.user_my_follow_txt)
    TextView userMyFollowTxt;

    @BindView(R.id.user_my_scoop)
    RelativeLayout userMyScoop;

    @BindView(R.id.user_layout)
    RelativeLayout userLayout;

    @BindView(R.id.user_setting)
    RelativeLayout userSetting;   //普通设置

    @BindView(R.id.user_scoop_follow)
    RelativeLayout userScoopFollow;

    @BindView(R.id.user_my_collection)
    RelativeLayout userMyCollection;

    @BindView(R.id.user_my_activity)
    RelativeLayout userMyActivity;

    @BindView(R.id.recommend)
    RelativeLayout recommend;
    @BindView(R.id.friend_fans)
    RelativeLayout friend_fans;
    @BindView(R.id.user_my_home)
    RelativeLayout userMyHome;
    @BindView(R.id.adv_banner)
    SimpleBannerView mAdvBanner;
    @BindView(R.id.heshan_number_layout)
    LinearLayout heshan_layout;
    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.user_invite_code)
    LinearLayout user_invite_code;
    @BindView(R.id.commit_code_button)
    TextView commitCodeButton;
    @BindView(R.id.adv_layout)
    LinearLayout advLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.fengexian)
    View fengexian;

    /**
     * Set only to true, inside initViews, from the cached config menus; together with hasHomeMenu
     * it decides which rows are visible.
     */
    private boolean hasScoopMenu = false; //判断有没有大家爆料
    private boolean hasHomeMenu = false; //判断有没有个人中心
    private LoadingDialog.Builder progressDialog;
    private UserCenterPresenter presenter;
    private RequestOptions headIconOptions;
    /**
     * Guards invite-code submission; see the commit_code_button branch in onClick.
     */
    private boolean canSubmitCode = true; // 是否允许重复提交
    /**
     * Holds a copy of the list last passed to showAdv; the banner click listener reads from it by
     * page position.
     */
    private List<LuckDrawAdvBean> advList = new ArrayList<>();
    /**
     * The lowest alpha the banner page transformer gives a page; pages fully off screen get
     * exactly this value.
     */
    private static final float DEFAULT_ALPHA =0;


    @Override
    public void showError(String msg) {


    }

    @Override
    public void showEmpty() {

    }

    public static UserCenterOldFragment newInstance() {
        return new UserCenterOldFragment();
    }

    /**
     * One of the two triggers for lazy setup; it covers a page that is already visible when its
     * activity is created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDataIfReady();
    }

    /**
     * Runs setup only when the page is visible, its view is bound and setup has not yet run for
     * this view; any other call returns without effect.
     */
    public void loadDataIfReady() {
        if (getUserVisibleHint() && viewCreated && !dataRequested) {
            startLoad();
        }
    }

    private void startLoad() {
        // The flag is set before initViews, so later visibility changes for this view skip setup.
        dataRequested = true;
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible, this retries lazy setup and starts analytics page
        // tracking for userCenter; hiding the page ends that tracking.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadDataIfReady();
            EventTracker.getInstance().onPageStart(getActivity(), "userCenter");

        } else {
            EventTracker.getInstance().onPageEnd(getActivity(), "userCenter");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center_old, null);

        ButterKnife.bind(this, view);
        // Set after binding, so loadDataIfReady runs initViews only once the ButterKnife fields
        // exist.
        viewCreated = true;
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // A new presenter is made once per created view. The invite-code click handler and the
        // presenter callbacks depend on it and on progressDialog, so both expect setup to have
        // run.
        presenter = new UserCenterPresenter(this);

        //注册事件订阅
        EventBusHelper.getInstance().register(this);

        // Ripple drawables need API 21; older devices keep the backgrounds from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            userMyScoop.setBackgroundResource(R.drawable.center_item_ripple);
            userScoopFollow.setBackgroundResource(R.drawable.center_item_ripple);
            userMyCollection.setBackgroundResource(R.drawable.center_item_ripple);
            userMyActivity.setBackgroundResource(R.drawable.center_item_ripple);
            userSetting.setBackgroundResource(R.drawable.center_item_ripple);
            userMyHome.setBackgroundResource(R.drawable.center_item_ripple);
            friend_fans.setBackgroundResource(R.drawable.center_item_ripple);
            recommend.setBackgroundResource(R.drawable.center_item_ripple);

        }
        heshan_layout.setVisibility(View.GONE);

        //是否爆料和个人中心
        AppConfigBean configBean = (AppConfigBean) Hawk.get("config");
        // Expects an AppConfigBean cached under the Hawk key config, because its menu lists are
        // read directly.
        List<AppConfigBean.tabMenus> tabMenusList = configBean.getTabMenus();
        List<AppConfigBean.SecMenus> secStringList = configBean.getSeconedMenus();


        // Any tab menu with type id 13 turns on the scoop rows, and any with 17 turns on the home
        // and fans rows. For example, tab ids [5, 13] show the scoop rows and hide the home and
        // fans rows.
        for (int i = 0; i < tabMenusList.size(); i++) {
            //判断有没有大家爆料
            if (tabMenusList.get(i).getTypeId() == 13) {
                hasScoopMenu = true;
            }
            //判断有没有个人中心
            if (tabMenusList.get(i).getTypeId() == 17) {
                hasHomeMenu = true;
            }
        }

        // A secondary menu with type id 19 or 23 also turns on the scoop rows, even when no tab
        // has id 13.
        for (int i = 0; i < secStringList.size(); i++) {

            if (secStringList.get(i).getTypeId() == 19 || secStringList.get(i).getTypeId() == 23) { //从二级标签中读取有没有爆料的新闻类型id
                hasScoopMenu = true;
            }
        }

        if (hasScoopMenu) {
            userMyScoop.setVisibility(View.VISIBLE);
            userScoopFollow.setVisibility(View.VISIBLE);
        } else {
            userMyScoop.setVisibility(View.GONE);
            userScoopFollow.setVisibility(View.GONE);
        }
        if (hasHomeMenu) {
            userMyHome.setVisibility(View.VISIBLE);
            friend_fans.setVisibility(View.VISIBLE);
        } else {
            userMyHome.setVisibility(View.GONE);
            friend_fans.setVisibility(View.GONE);
        }


        // A single dialog builder is reused for every invite-code submission; since it is set
        // non-cancelable, the presenter callbacks are what close it.
        progressDialog = new LoadingDialog.Builder(getActivity());
        progressDialog.setMessage("请稍等...");
        progressDialog.setCancelable(false);
        progressDialog.setShowMessage(true);

        // Head-icon loads use a circular crop, show the default head image while loading and on
        // failure, and run at high priority; getMessage reuses these options.
        headIconOptions = new RequestOptions().circleCrop().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).priority(Priority.HIGH);
        inviteCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText handle the touch as usual; this only requests
                // focus on the press.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    inviteCode.requestFocus();
                }
                return false;
            }
        });
        inviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        inviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The submit button is enabled and colored only while the field holds text. For
                // example, deleting the last character disables it and turns it gray.
                String content = editable.toString();
                if (StringUtils.isEmpty(content)) {
                    commitCodeButton.setEnabled(false);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_gray_lv2));
                } else {
                    commitCodeButton.setEnabled(true);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                }
            }
        });
        //获取登录标识
        boolean isLogin = Hawk.contains("login");

        // Login is judged by whether the Hawk key login exists. When it is absent, the layout's
        // default nickname, tip and icon stay as they are.
        if (isLogin) {
            String nickName = (String) AppContext.getInstance().getConfigValue("nickName");
            String logoUrl = (String) AppContext.getInstance().getConfigValue("headicon");

            userNickname.setText(nickName);
            userNickname.setTextColor(getResources().getColor(R.color.global_black_lv1));

            userTip.setVisibility(View.INVISIBLE);
            Glide.with(this).load(logoUrl).apply(headIconOptions).into(headIcon);

        }


        //只要本地存有版本信息，就证明有新版本
        VersionBean dataBean = ((VersionBean) AppContext.getInstance().getConfigValue("versionBean"));
        if (dataBean != null) {
            // This only ever shows the badge; nothing in this class hides it again.
            checkoutNew.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Runs on the main thread while registered, from initViews until onDestroyView. A logged-in
     * event refreshes the header from the config. A logged-out event removes the stored session
     * data, resets the header and unbinds push.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent loginEvent) {
        if (loginEvent != null) {
            String nickName = ((String) AppContext.getInstance().getConfigValue("nickName"));
            String logoUrl = ((String) AppContext.getInstance().getConfigValue("headicon"));
            if (loginEvent.isLoggedIn()) {

                userNickname.setText(nickName);

                userNickname.setTextColor(getResources().getColor(R.color.global_black_lv1));
                userTip.setVisibility(View.INVISIBLE);
                Glide.with(this).load(logoUrl).apply(headIconOptions).into(headIcon);
            } else {
                /*删除本地缓存的登录信息*/
                if (Hawk.contains("token")) {
                    Hawk.delete("token");
                }
                if (Hawk.contains("login")) {
                    Hawk.delete("login");
                }
                ((AppContext) getActivity().getApplication()).getConfig().put("nickName", "");
                ((AppContext) getActivity().getApplication()).getConfig().put("userName", "");
                ((AppContext) getActivity().getApplication()).getConfig().put("loginToken","");

                // The user_layout click compares against this same placeholder text to decide
                // whether to open login.
                userNickname.setText("登录 / 注册");
                userNickname.setTextColor(getResources().getColor(R.color.global_base));
                userTip.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.comment_head_default).apply(headIconOptions).into(headIcon);

                //用户注销后解绑推送
                PushTools.unBindAccount();
            }
        }


    }

    /**
     * The invite-code row and its divider are shown only while the config holds no invite code.
     * onInviteCodeSuccess stores one, so the row stays hidden on later resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断是否输入了邀请码 输入了不显示  没有输入显示
        if (!TextUtils.isEmpty(((String) AppContext.getInstance().getConfigValue("inviteCode")))) {
            user_invite_code.setVisibility(View.GONE);
            fengexian.setVisibility(View.GONE);
        } else {
            user_invite_code.setVisibility(View.VISIBLE);
            fengexian.setVisibility(View.VISIBLE);
        }
        //百度统计
        StatService.onResume(this);
        // Page tracking is done in pairs with the two analytics libraries under one page name;
        // onPause closes the same pages.
        StatService.onPageStart(getContext(), "个人中心");
        //友盟统计
        MobclickAgent.onPageStart("个人中心");
        MobclickAgent.onResume(getContext());
    }


    @Override
    public void onPause() {
        super.onPause();
        //百度统计
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "个人中心");
        //友盟统计
        MobclickAgent.onPageEnd("个人中心");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view must be set up again by initViews, which registers on the event bus anew.
        viewCreated = false;
        dataRequested = false;
        // Pairs with the registration in initViews; onDestroy also unregisters.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        EventBusHelper.getInstance().unregister(this);
    }


    @Override
    public void showExchangeRate(ExchangerRateBean data) {

    }

    @Override
    public void showIntegralInfo(IntegralUserInfoBean data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowNum(Event.followNumRefresh followChangedEvent) {
    }

    /**
     * Order matters: the typed code is written into the cached login object and the config before
     * the field is cleared. This needs a UserInfoBean cached under the key login.
     */
    @Override
    public void onInviteCodeSuccess(String msg) {
        user_invite_code.setVisibility(View.GONE);
        fengexian.setVisibility(View.GONE);
        UserInfoBean userInfoBean = (UserInfoBean) Hawk.get("login");
        userInfoBean.setInviteCode(inviteCode.getText().toString());
        ((AppContext) getActivity().getApplication()).getConfig().put("inviteCode", inviteCode.getText().toString());
        Hawk.put("login", userInfoBean);
        progressDialog.dismiss();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        inviteCode.setText("");
        canSubmitCode = true;
    }

    @Override
    public void onInviteCodeError(String msg) {
        // Clears the field and re-enables submitting, so the user can enter another code.
        progressDialog.dismiss();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        inviteCode.setText("");
        canSubmitCode = true;
    }

    /**
     * A banner page holder: each page is one ImageView that stretches to fill, and UpdateUI loads
     * the ad's logo into it.
     */
    class BannerAdvHolder implements com.qinanyu.bannerview.holder.SimpleHolder<LuckDrawAdvBean> {
        private ImageView adCover;

        @Override
        public View createView(Context context) {
            adCover = new ImageView(context);
            adCover.setScaleType(ImageView.ScaleType.FIT_XY);
            return adCover;
        }

        @Override
        public void UpdateUI(Context context, int position, LuckDrawAdvBean data) {
            // Loading through the application context ties the image request to the application
            // rather than to this fragment.
            Glide.with(context.getApplicationContext()).load(data.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img)).into(adCover);
        }
    }


    @Override
    public void showAdv(List<LuckDrawAdvBean> advs) {

        // advList is replaced on every call, so click positions match the newest list. A null list
        // hides the layout and leaves advList empty. An empty list also hides it, one ad turns
        // looping off, and two or more turn it on.
        advList.clear();
        if (advs != null) {
            advList.addAll(advs);
            advLayout.setVisibility(View.VISIBLE);
            if (advs.size() == 0) {
                advLayout.setVisibility(View.GONE);
            } else if (advs.size() == 1) {
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(false);

            } else {
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(true);
            }

            // Pages turn automatically with the indicator dots hidden and touch scrolling off, so
            // only the automatic turning changes pages.
            mAdvBanner.setPages(new com.qinanyu.bannerview.holder.SimpleHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerAdvHolder();
                        }
                    }, advs)
                    .startTurning(4000L)
                    .setPointViewVisible(false)
                    .canTouchScroll(false).setPageTransformer(new ViewPager.PageTransformer() {


                @Override
                public void transformPage(View page, float position) {
                    // A translation of -pageWidth * position offsets the page's own sliding, so
                    // pages fade in place. For example, with width 1080 and position -0.5,
                    // translationX is 540 and alpha is 0.5; at position 0.25, translationX is -270
                    // and alpha is 0.75.
                    int pageWidth = page.getWidth();

                    if (position < -1f) { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        page.setAlpha(DEFAULT_ALPHA);
                    } else if (position <= 1f) { // [-1,1]
                        if (position < 0f) { // [-1,0]
                            //noinspection SuspiciousNameCombination
                            page.setTranslationX(-pageWidth * position);
                        } else {//[0,1]
                            page.setTranslationX(pageWidth);
                            page.setTranslationX(-pageWidth * position);
                        }
                        page.setAlpha(Math.max(DEFAULT_ALPHA, 1 - Math.abs(position)));

                    } else { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        page.setAlpha(DEFAULT_ALPHA);
                    }
                }
            }).hideBannerText(true);

        } else {
            advLayout.setVisibility(View.GONE);
        }

        // The listener is set whether or not ads were passed. It reads advList at the tapped
        // position and opens the nine_luck_draw route with that ad's act id and the stored user
        // name.
        mAdvBanner.setOnItemClickListener(new com.qinanyu.bannerview.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", (String) AppContext.getInstance()
                        .getConfigValue("userName"));
                bundle.putInt("id", advList.get(position).getActId());
                LoginNavigator.open("nine_luck_draw", bundle, -1, getActivity());
            }
        });

    }


}
