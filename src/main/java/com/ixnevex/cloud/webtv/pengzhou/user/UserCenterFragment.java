/*
 * Builds the personal-center tab of the app. It shows or hides entries based on the cached app
 * config and login state, and it handles taps on those entries by routing to other screens. The
 * view is set up lazily, only once the fragment is both inflated and visible to the user. After
 * that, a UserCenterPresenter does the network work and calls back into the view methods here.
 * Those calls fill in fan and follow counts, report the result of an invite-code submission, and
 * answer a version check. A version-check answer can lead to downloading the APK through
 * VersionService or to installing an APK already on disk.
 */
package com.ixnevex.cloud.webtv.pengzhou.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;
import com.ixnevex.cloud.webtv.pengzhou.user.service.VersionService;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UserCenterContract.UserCenterView, so mPresenter drives the fan/follow counts,
 * invite-code results and version checks back through the overridden callbacks below. It also
 * subscribes to login and follow-count events on the bus registered in initView.
 */
public class UserCenterFragment extends BaseFragment implements UserCenterContract.UserCenterView {

    @BindView(R.id.head_icon)
    DIYImageView headIcon;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;
    @BindView(R.id.user_my_scoop_txt)
    TextView userMyScoopTxt;
    @BindView(R.id.user_my_scoop)
    LinearLayout userMyScoop;
    @BindView(R.id.user_my_follow_txt)
    TextView userMyFollowTxt;
    @BindView(R.id.user_scoop_follow)
    LinearLayout userScoopFollow;
    @BindView(R.id.user_my_collection)
    LinearLayout userMyCollection;
    @BindView(R.id.user_my_activity)
    LinearLayout userMyActivity;
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.check_version)
    LinearLayout checkVersion;
    @BindView(R.id.user_setting)
    LinearLayout userSetting;
    @BindView(R.id.user_my_home_txt)
    TextView userMyHomeTxt;
    @BindView(R.id.user_my_home)
    LinearLayout userMyHome;
    @BindView(R.id.user_my_home_layout)
    LinearLayout userMyHomeLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Its text decides whether commitCodeButton is enabled: the watcher added in initView disables
     * the button while the field is empty.
     */
    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.commit_code_button)
    TextView commitCodeButton;
    @BindView(R.id.user_invite_code)
    LinearLayout userInviteCode;

    @BindView(R.id.to_edit)
    TextView toEdit;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_tip)
    TextView userTip;
    @BindView(R.id.my_fans)
    TextView myFans;
    @BindView(R.id.my_follow)
    TextView myFollow;
    /**
     * Holds the fan and follow counters. It is shown only when the config has the tab that sets
     * hasCircle.
     */
    @BindView(R.id.bottom_layout)
    CardView bottomLayout;


    private View view;
    private RequestOptions options;
    private String versionName;
    /**
     * Installed versionCode read in initView. versionSuccess compares it against the server's code
     * to decide whether an update exists.
     */
    private int versionCode;
    private String newVersionName;
    private VersionBean mBean;
    /**
     * Directory at PATH where downloaded APKs are looked for. It is created on demand in
     * versionSuccess and scanned by isDownLoad.
     */
    private File apkFile;
    /**
     * The APK chosen by isDownLoad that installApk hands to the package installer. It is only set
     * when isDownLoad returns true.
     */
    private File newApkFile;
    /**
     * Computed once, when the class loads, from the external storage root. It therefore points to
     * the same directory for the life of the process.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/apk";
    /**
     * Absolute paths of every .apk file in apkFile. The list is rebuilt from scratch on each
     * isDownLoad call.
     */
    private List<String> pathList;
    private UserCenterPresenter mPresenter;
    /**
     * Loading dialog shown while an invite code is being sent. sendSuccess and sendError dismiss
     * it.
     */
    private LoadingDialog.Builder builder;
    /**
     * Set by initView when a tab menu has type id 13. It controls the two scoop entries.
     */
    private boolean hasScoop = false;
    /**
     * Set by initView when a tab menu has type id 17. It gates the fan/follow layout and every
     * presenter fans/follow request in this class. Because it only becomes true inside initView,
     * mPresenter already exists whenever it is true.
     */
    private boolean hasCircle = false;
    /**
     * True once onCreateView has bound the views. lazyLoad checks it so that initView never
     * touches unbound views.
     */
    private boolean mIsPrepared;
    /**
     * Guards initView so that it runs at most once per fragment instance.
     */
    private boolean mIsInited;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates without a parent. ButterKnife then binds every @BindView field to this tree, so
        // the fields are only usable after this point.
        view = inflater.inflate(R.layout.fragment_user_center, null);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        return view;
    }

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the fragment is already visible when its activity is created. In
        // that case setUserVisibleHint may have fired before the views existed, and its lazyLoad
        // call would have done nothing.
        lazyLoad();
    }

    public void lazyLoad() {
        // All three conditions are needed. If the fragment is visible but not yet inflated, or was
        // already initialised, nothing happens. Init happens on whichever of onActivityCreated or
        // setUserVisibleHint(true) comes last.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before initView, so a visibility change during setup cannot start a
        // second init.
        mIsInited = true;
        Log.e("loadData","loadData");
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on each time the tab becomes visible, not just the first. After the lazy init it
        // refreshes the counts each time, so values changed elsewhere show up when the user
        // returns.
        if (isVisibleToUser) {
            lazyLoad();
            // Still false on the first visibility call before initView. This keeps the block from
            // touching mPresenter or views that do not exist yet.
            if (hasCircle) {
                bottomLayout.setVisibility(View.VISIBLE);
                if (LoginUtils.isTokenValid(getContext())) {
                    mPresenter.getFans();
                    mPresenter.getFollow();
                }else{
                    // Without a valid token, no request is made. Both counters are drawn locally
                    // as a label, a 20-unit space and the number 0, in two different text styles.
                    myFans.setText(new SpanUtils(getContext()).append("我的粉丝")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                            .appendSpace(20)
                            .append("0")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                            .create());
                    myFollow.setText(new SpanUtils(getContext()).append("我的关注")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                            .appendSpace(20)
                            .append("0")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                            .create());
                }
            }
        }
    }

    //初始化控件
    private void initView() {
        // The presenter holds this view, and its callbacks (setFans, setFollow, sendSuccess,
        // versionSuccess and the rest) land back in this fragment.
        mPresenter = new UserCenterPresenter(this);
        // Subscribes getMessage and refreshFollowNum. The matching unregister is in onDestroy.
        BusFactory.getBus().register(this);
        // The ripple background is applied only on Lollipop and later. Older devices keep the
        // background from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            userMyScoop.setBackgroundResource(R.drawable.center_item_ripple);
            userScoopFollow.setBackgroundResource(R.drawable.center_item_ripple);
            userMyCollection.setBackgroundResource(R.drawable.center_item_ripple);
            userMyActivity.setBackgroundResource(R.drawable.center_item_ripple);
            checkVersion.setBackgroundResource(R.drawable.center_item_ripple);
            userSetting.setBackgroundResource(R.drawable.center_item_ripple);
            toEdit.setBackgroundResource(R.drawable.center_item_ripple);
            userMyHome.setBackgroundResource(R.drawable.center_item_ripple);
        }

        userMyScoopTxt.setText("民生报料");
        userMyFollowTxt.setText("民生关注");
        // Reads the config object cached under the key "config". Each tab menu's type id is
        // checked against 13 and 17.
        AppConfigBean bean = (AppConfigBean) Hawk.get("config");
        List<AppConfigBean.tabMenus> tabMenusLists = bean.getTabMenus();
        // The flags are only ever set to true here, never cleared. A type id appearing more than
        // once has the same effect as appearing once.
        for (int i = 0; i < tabMenusLists.size(); i++) {
            if (tabMenusLists.get(i).getTypeId() == 13) {
                hasScoop = true;
            }
            if (tabMenusLists.get(i).getTypeId() == 17) {
                hasCircle = true;
            }
        }
        // The two scoop entries appear or disappear together.
        if (hasScoop) {
            userMyScoop.setVisibility(View.VISIBLE);
            userScoopFollow.setVisibility(View.VISIBLE);
        } else {
            userMyScoop.setVisibility(View.GONE);
            userScoopFollow.setVisibility(View.GONE);
        }
        // The counters layout is shown only for the type-17 tab. If the token is valid, the real
        // counts are requested; otherwise zero placeholders are drawn at once.
        if (hasCircle) {
            userMyHomeLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            if (LoginUtils.isTokenValid(getContext())) {
                mPresenter.getFans();
                mPresenter.getFollow();
            }else{
                myFans.setText(new SpanUtils(getContext()).append("我的粉丝")
                        .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                        .appendSpace(20)
                        .append("0")
                        .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                        .create());
                myFollow.setText(new SpanUtils(getContext()).append("我的关注")
                        .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                        .appendSpace(20)
                        .append("0")
                        .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                        .create());
            }
        } else {
            userMyHomeLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }


        // Built once here and reused for every invite-code submission. Tapping outside does not
        // close it, but the back key does.
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("请稍等...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        // The same options are used for every avatar load. The default head drawable is shown
        // while loading and on error.
        options = new RequestOptions().centerCrop().placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default).priority(Priority.HIGH);
        inviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit. Clearing the field greys out the button and disables it, so
            // an empty code cannot be submitted by tapping.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    commitCodeButton.setEnabled(false);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_gray_lv2));
                } else {
                    commitCodeButton.setEnabled(true);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                }
            }
        });

        // Reads this app's own package info. Both the version label and the versionCode used later
        // in versionSuccess come from here.
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
            mVersionName.setText("当前版本V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Restores the logged-in header from the "login" key in Hawk and the nickname and avatar
        // in MyConfig. It then repeats the fans/follow setup, because this path may run before any
        // login event arrives.
        if (Hawk.contains("login")) {
            userNickname.setText(MyConfig.nickName);
            userNickname.setTextColor(getResources().getColor(R.color.global_black_lv1));
            userTip.setVisibility(View.INVISIBLE);
            Glide.with(this).load(MyConfig.headicon).apply(options).into(headIcon);
            if (hasCircle) {
                bottomLayout.setVisibility(View.VISIBLE);
                if (LoginUtils.isTokenValid(getContext())) {
                    mPresenter.getFans();
                    mPresenter.getFollow();
                }else{
                    myFans.setText(new SpanUtils(getContext()).append("我的粉丝")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                            .appendSpace(20)
                            .append("0")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                            .create());
                    myFollow.setText(new SpanUtils(getContext()).append("我的关注")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                            .appendSpace(20)
                            .append("0")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                            .create());
                }
            }
        }
    }

    /**
     * One handler for every tappable entry, which switches on the view id. The intercepterRouter
     * and "login" interceptor routes let the router's login interceptor step in. Plain router
     * calls for login and settings do not add one.
     */
    @OnClick({R.id.to_edit, R.id.user_layout, R.id.user_my_home, R.id.my_follow, R.id.my_fans, R.id.user_my_scoop, R.id.user_scoop_follow,
            R.id.user_my_collection, R.id.user_my_activity, R.id.check_version, R.id.user_setting, R.id.commit_code_button})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.to_edit:
                RouterManager.intercepterRouter("userinfo", this);
                break;
            case R.id.user_layout:
                // Opens login only while the header still shows the logged-out placeholder and no
                // user name is stored. Tapping the header when logged in does nothing.
                if (userNickname.getText().toString().equals("登录 / 注册") && StringUtils.isEmpty(MyConfig.userName)) {
                    RouterManager.router("login_normal", this);
                }
                break;
            case R.id.my_follow:
                // The same "user_list" route serves both lists. Type 0 is used here for follows,
                // and type 1 below for fans.
                Router.build("user_list")
                        .with("type", 0)
                        .addInterceptors("login")
                        .go(this);
                break;
            case R.id.my_fans:
                Router.build("user_list")
                        .with("type", 1)
                        .addInterceptors("login")
                        .go(this);
                break;
            case R.id.user_my_home:
                // Opens the circle page of the current user, keyed by MyConfig.userName.
                Router.build("circle_user")
                        .with("dstusername", MyConfig.userName)
                        .addInterceptors("login")
                        .go(this);
                break;
            case R.id.user_my_scoop:
                RouterManager.intercepterRouter("scoop_mine", this);
                break;
            case R.id.user_scoop_follow:
                RouterManager.intercepterRouter("scoop_attention", this);
                break;
            case R.id.user_my_collection:
                RouterManager.intercepterRouter("collect", this);
                break;
            case R.id.user_my_activity:
                RouterManager.intercepterRouter("activity_mine", this);
                break;
            case R.id.check_version:
                // MyConfig.isLoading is set by downLoad. While it is true, another check is
                // refused, so a second download is not started on top of a running one.
                if (MyConfig.isLoading) {
                    Toasty.info(getContext(), "正在下载中...", Toast.LENGTH_SHORT, true).show();
                } else {
                    mPresenter.compareVersion();
                }
                break;
            case R.id.user_setting:
                RouterManager.router("setting", this);
                break;
            case R.id.commit_code_button:
                // The token is checked first and the code second. An invalid token sends the user
                // to login with an error toast; a valid one shows the loading dialog before
                // sendCode so the callback can dismiss it.
                if (LoginUtils.isTokenValid(getContext())) {
                    String code = inviteCode.getText().toString();
                    if (StringUtils.isNotEmpty(code)) {
                        builder.show();
                        mPresenter.sendCode(code);
                    } else {
                        Toasty.error(getContext(), "邀请码不能为空！", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    RouterManager.router("login_normal", this);
                    Toasty.error(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                }
                break;
        }
    }

    //获取登陆/退出登陆事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        // A login event fills the header from MyConfig and requests the counts without checking
        // the token. A logout event resets the counters to 0 and clears the stored session before
        // showing the logged-out header.
        if (event != null) {
            if (event.isLogin()) {
                userNickname.setText(MyConfig.nickName);
                userNickname.setTextColor(getResources().getColor(R.color.global_black_lv1));
                userTip.setVisibility(View.INVISIBLE);
                Glide.with(this).load(MyConfig.headicon).apply(options).into(headIcon);
                if (hasCircle) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    mPresenter.getFans();
                    mPresenter.getFollow();
                }
            } else {
                if (hasCircle) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    myFans.setText(new SpanUtils(getContext()).append("我的粉丝")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                            .appendSpace(20)
                            .append("0")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                            .create());
                    myFollow.setText(new SpanUtils(getContext()).append("我的关注")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                            .appendSpace(20)
                            .append("0")
                            .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                            .create());
                }
                // Removes the token and login keys from Hawk. Only keys that exist are deleted.
                if (Hawk.contains("token")) {
                    Hawk.delete("token");
                }
                if (Hawk.contains("login")) {
                    Hawk.delete("login");
                }
                // Clears the in-memory session fields. The header-tap check in onClick depends on
                // userName being empty after logout.
                MyConfig.nickName = "";
                MyConfig.loginToken = "";
                MyConfig.userName = "";
                userNickname.setText("登录 / 注册");
                userNickname.setTextColor(getResources().getColor(R.color.global_base));
                userTip.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.comment_head_default).apply(options).into(headIcon);

                //解绑推送账号
                PushTools.unBindAccount();
            }
        }
    }

    //获取刷新关注数量接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowNum(Event.followNumRefresh event) {
        if (event != null) {
            // Refreshes the counts only when the circle tab exists and the token is still valid.
            // Otherwise the event is ignored.
            if (hasCircle && LoginUtils.isTokenValid(getContext())) {
                mPresenter.getFans();
                mPresenter.getFollow();
            }
        }
    }

    @Override
    public void sendSuccess(String msg) {
        // Dismisses the dialog shown in onClick and then clears the field. Clearing it also
        // disables the button through the text watcher.
        builder.dismiss();
        Toasty.success(getContext(), msg, Toast.LENGTH_SHORT, true).show();
        inviteCode.setText("");
    }

    @Override
    public void sendError(String msg) {
        // On failure the field is cleared too, so the user must type the code again.
        builder.dismiss();
        Toasty.error(getContext(), msg, Toast.LENGTH_SHORT, true).show();
        inviteCode.setText("");
    }

    @Override
    public void versionSuccess(VersionBean bean) {
        mBean = bean;
        newVersionName = mBean.getVersionname();
        if (versionCode < Integer.parseInt(mBean.getVersioncode())) {
            apkFile = new File(PATH);
            // Creates the APK directory if needed, so that isDownLoad can always list it.
            if (!apkFile.exists()) {
                apkFile.mkdirs();
            }
            // If an APK of at least the new code is already there, the dialog offers to install
            // it. If not, the dialog offers to download it. In both dialogs the negative button
            // only closes the dialog.
            if (isDownLoad(Integer.parseInt(mBean.getVersioncode()))) {
                new CommonDialog.Builder(getActivity())
                        .setTitle("安装提示", R.color.global_black_lv1).setMessage("安装包已经下载，是否立即安装？", R.color.global_black_lv2)
                        .setPositiveButton("立即安装", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installApk();
                            }
                        }, R.color.global_base).setNegativeButton("以后再说", null, R.color.global_gray_lv2).show();
            } else {
                new CommonDialog.Builder(getActivity())
                        .setTitle("发现新版本,V" + newVersionName + "来了", R.color.global_black_lv1).setMessage("是否立即更新，体验最新版本？", R.color.global_black_lv2)
                        .setPositiveButton("立即下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downLoad();
                            }
                        }, R.color.global_base).setNegativeButton("以后更新", null, R.color.global_gray_lv2).show();
            }
        } else {
            Toasty.info(getContext(), "当前已是最新版本！", Toast.LENGTH_SHORT, true).show();
        }

    }

    /**
     * Lists the .apk files in apkFile and returns true at the first one whose version code is at
     * least code and whose signature check passes. The order of the candidates is the order that
     * File.listFiles returns. For example, with code 21, files at 19 and 22 lead to the 22 file
     * being chosen.
     */
    private boolean isDownLoad(int code) {
        boolean isHasThisAPK = false;
        pathList = new ArrayList<>();
        if (apkFile.exists() && apkFile.isDirectory()) {
            File[] fList = apkFile.listFiles();
            if (fList != null && fList.length > 0) {
                for (File file : fList) {
                    if (file.getName().endsWith(".apk")) {
                        pathList.add(file.getAbsolutePath());
                    }
                }
                // Stays false when the directory is missing or empty or has no .apk files. In that
                // case newApkFile is left unchanged.
                if (pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        int indexCode = getVersionCodeFromApk(pathList.get(i));
                        // A file with a higher code than the one requested also qualifies, so a
                        // newer download that is already on disk counts as present.
                        if (indexCode >= code && isSignedLikeThisApp(pathList.get(i))) {
                            isHasThisAPK = true;
                            newApkFile = new File(pathList.get(i));
                            break;
                        }
                    }
                }
            }
        }

        return isHasThisAPK;
    }

    /**
     * Parses the archive with PackageManager. An unreadable file gives 0, which fails the
     * comparison in isDownLoad against any positive required code.
     */
    public int getVersionCodeFromApk(String path) {
        //path是你的APK的path路径
        PackageManager pm = getContext().getPackageManager();
        PackageInfo packInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packInfo != null) {
            return packInfo.versionCode;
        }
        return 0;
    }

    /**
     * Accepts the archive only if it parses, has signatures, and declares this app's package name.
     * Its signature array must also equal the installed app's signature array element by element,
     * in the same order. Any missing piece, or a lookup failure for the installed package, returns
     * false.
     */
    private boolean isSignedLikeThisApp(String path) {
        PackageManager pm = getContext().getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        String packageName = getContext().getPackageName();
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 下载新版本APK
     */
    private void downLoad() {
        // The flag is set in memory and also saved to Hawk under "isLoading" before the service
        // starts. This is the flag checked by the check-version entry.
        MyConfig.isLoading = true;
        Hawk.put("isLoading", MyConfig.isLoading);
        // VersionService receives the download URL and the version name from the bean saved by
        // versionSuccess.
        Intent intent = new Intent(getActivity(), VersionService.class);
        intent.putExtra("loadUrl", mBean.getUrl());
        intent.putExtra("versionName", mBean.getVersionname());
        getActivity().startService(intent);
    }

    /**
     * 安装APK
     */
    private void installApk() {
        String type = "application/vnd.android.package-archive";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later, the intent built above is replaced, so the default category
            // is not carried over. The file is shared through a FileProvider with the authority
            // packageName + ".provider" and a read-permission grant.
            intent = new Intent();
            // 执行动作
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // 执行的数据类型
            Uri uriForFile = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", newApkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the content resolver for the provider Uri. The constant
            // type string is only used on the pre-N branch.
            intent.setDataAndType(uriForFile, getContext().getContentResolver().getType(uriForFile));//设置Uri和类型
        } else {
            // Before N, a direct file Uri with the package-archive type is used.
            Uri uri = Uri.fromFile(newApkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, type);
        }
        startActivity(intent);
    }

    @Override
    public void versionError(String msg) {
        Toasty.error(getContext(), msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void setFans(List<CircleHomeBean.User> beanList) {
        String fansNum;
        if (beanList != null && beanList.size() > 0) {
            fansNum = StringUtils.transformNum(beanList.size() + "");
        } else {
            fansNum = "0";
        }
        myFans.setText(new SpanUtils(getContext()).append("我的粉丝")
                .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                .appendSpace(20)
                .append(fansNum)
                .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                .create());
    }

    @Override
    public void setFollow(List<CircleHomeBean.User> beanList) {
        String followNum;
        if (beanList != null && beanList.size() > 0) {
            followNum = StringUtils.transformNum(beanList.size() + "");
        } else {
            followNum = "0";
        }
        myFollow.setText(new SpanUtils(getContext()).append("我的关注")
                .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_txt))
                .appendSpace(20)
                .append(followNum)
                .setSpans(new TextAppearanceSpan(getContext(), R.style.circle_userlist_num))
                .create());
    }

    @Override
    public void onResume() {
        super.onResume();
        //百度统计
        StatService.onResume(this);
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
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus registration made in initView, so no login or refresh events reach the
        // fragment after it is destroyed.
        BusFactory.getBus().unregister(this);
    }
}
