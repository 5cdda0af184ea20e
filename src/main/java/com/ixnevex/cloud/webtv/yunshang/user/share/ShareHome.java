/*
 * Runs the invite screen: a two-tab pager of fragments, the user's avatar and invite code read
 * from the app config, and buttons that copy the code, share through a helper or open another
 * route. One ShareHelper is built in initView, used by both the page buttons and the bottom-sheet
 * dialog, and released in onDestroy. The dialog is inflated on first use and reused after that.
 * ButterKnife.bind injects the views through ShareHome_ViewBinding, so onCreate must set the
 * layout, then bind, then call initView, in that order.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;

import java.util.ArrayList;
import java.util.List;

@Route("share_Home")
public class ShareHome extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPagerForNS viewPager;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.share_code)
    TextView share_code;

    private ShareHelper shareHelper;
    private BottomSheetDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_home);
        // This block runs only on API 23 and up, where the light status bar flag exists; older
        // devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 由窗口绘制状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 状态栏底色设为白色
            window.setStatusBarColor(Color.WHITE);
            // 浅色状态栏：状态栏文字和图标变为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come after setContentView, because it looks views up in the inflated
        // layout. It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // List order sets tab order: index 0 is TeachFragment and index 1 is FriendListFragment,
        // which matches the per-position titles from ShareVPAdapter.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TeachFragment.newInstance(""));
        fragments.add(FriendListFragment.newInstance());

        viewPager.setAdapter(new ShareVPAdapter(getSupportFragmentManager(), fragments));
        // setViewPager builds one tab per adapter page, so the adapter must be set first or there
        // is no tab for getTitleView(0) below.
        tablayout.setViewPager(viewPager);
        tablayout.setTextSelectColor(ContextCompat.getColor(AppContext.getContext(), R.color.global_base_0));
        tablayout.setTextUnselectColor(ThemeColors.getUnselectedTextColor());
        // Only the first tab's title is made bold here; nothing in this class changes it when
        // another tab is selected.
        tablayout.getTitleView(0).getPaint().setFakeBoldText(true);

        // Config values come back untyped and are cast, so a non-string value would throw
        // ClassCastException, while a null passes the cast unchanged.
        String headIcon = (String) AppContext.getInstance().getConfigValue("headicon");
        // centerCrop followed by circleCrop gives a round avatar; if loading fails, the default
        // head drawable is shown instead.
        Glide.with(this).load(headIcon).apply(
                new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.comment_head_default)
                        .circleCrop()).into(userImg);
        String code = (String) AppContext.getInstance().getConfigValue("code");
        share_code.setText(code);

        // The helper is given this activity and released in onDestroy; every share, copy and
        // message action, both on the page and in the dialog, goes through this one instance.
        shareHelper = new ShareHelper(ShareHome.this, 50, null);
    }

    /**
     * One handler serves the eight ids wired by ShareHome_ViewBinding. The string passed to share
     * selects the channel inside ShareHelper, and share_facinttow opens the share_Facingtwo route
     * through LoginNavigator.
     */
    @OnClick({R.id.back, R.id.share_code_copy, R.id.share_facinttow, R.id.share_wechat, R.id.nowInvitation,
            R.id.share_circle, R.id.share_qq, R.id.share_message})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_code_copy:
                shareHelper.copyCode();
                break;
            case R.id.share_facinttow:
                LoginNavigator.navigate("share_Facingtwo", this);
                break;
            case R.id.share_wechat:
                shareHelper.share("WeiXin");
                break;
            case R.id.nowInvitation:
                showShareDialog();
                break;
            case R.id.share_circle:
                shareHelper.share("Circle");
                break;
            case R.id.share_qq:
                shareHelper.share("QQ");
                break;
            case R.id.share_message:
                shareHelper.shareByMessage();
                break;
        }
    }

    /**
     * The dialog and its listener are built on the first call and cached in shareDialog; later
     * calls only show it again, so listeners are never attached twice.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this);
            // Inflated with no parent; the dialog becomes its parent through setContentView below.
            View dialog = LayoutInflater.from(this).inflate(R.layout.share_home_dialoglayout, null);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.share_friend_cicle:
                            shareHelper.share("Circle");
                            break;
                        case R.id.share_wechat:
                            shareHelper.share("WeiXin");
                            break;
                        case R.id.share_facingtwo:
                            LoginNavigator.navigate("share_Facingtwo", ShareHome.this);
                            break;
                        case R.id.share_message:
                            shareHelper.shareByMessage();
                            break;
                        case R.id.share_QZ:
                            shareHelper.share("QZ");
                            break;
                        case R.id.share_qq:
                            shareHelper.share("QQ");
                            break;

                        case R.id.cancle:

                            break;
                    }
                    // Every choice ends by dismissing the dialog, including the cancle id, which
                    // does nothing else. The isShowing check skips a dialog that is already
                    // closed.
                    if (shareDialog.isShowing())
                        shareDialog.dismiss();
                }
            };
            dialog.findViewById(R.id.share_friend_cicle).setOnClickListener(clickListener);
            dialog.findViewById(R.id.share_wechat).setOnClickListener(clickListener);
            dialog.findViewById(R.id.share_facingtwo).setOnClickListener(clickListener);
            dialog.findViewById(R.id.share_message).setOnClickListener(clickListener);
            dialog.findViewById(R.id.share_QZ).setOnClickListener(clickListener);
            dialog.findViewById(R.id.share_qq).setOnClickListener(clickListener);
            dialog.findViewById(R.id.cancle).setOnClickListener(clickListener);
            shareDialog.setContentView(dialog);
        }
        shareDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy and relies on shareHelper having been set by initView during
        // onCreate.
        shareHelper.release();
        super.onDestroy();
    }
}
