/*
 * Hosts the login screen, which has three modes (WeChat, account password and phone code) and two
 * tab buttons for switching between them. Each button's tag records the mode it currently offers.
 * A click reads that tag, sets the title, and hands R.id.frameLayout with that mode's fragment to
 * fragmentManager. It then relabels both buttons so that together they offer the two modes not
 * chosen. The WeChat fragment is created once in setupViews, and the password and code fragments
 * are created on first use and then reused. onResume and onPause open and close the "登录" page for
 * the analytics services.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.CodeLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin.NormalLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.WXLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.umeng.analytics.MobclickAgent;

@Route("newlogin_code")
public class NewLoginActivity extends BaseActivity {

    @BindView(R.id.wxandcode)
    TextView wxandcode;
    @BindView(R.id.userandcode)
    TextView userandcode;
    @BindView(R.id.clause)
    TextView clause;
    @BindView(R.id.title)
    TextView title;

    private NormalLoginFragment normalLoginFragment;
    private CodeLoginFragment codeLoginFragment;
    private WXLoginFragment wxLoginFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag, which gives dark icons on a light bar, exists only from API
        // 23, so the colour change is kept to those versions as well. The
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag is required for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
        setContentView(R.layout.activity_wxlogin);
        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and setupViews must come after binding because it writes to the bound clause view.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        fragmentManager = getSupportFragmentManager();
        // The WeChat fragment is kept in wxLoginFragment so a later click back to WeChat reuses
        // this same instance instead of creating another.
        fragmentManager.beginTransaction().replace(R.id.frameLayout, wxLoginFragment = new WXLoginFragment()).commit();
        SpanUtils spanUtils = new SpanUtils(this);
        // The plain lead-in is followed by the bracketed terms title, which gets bold, the clause
        // text style and a click handler that navigates to the "clause" page.
        spanUtils.append("登录即代表您已阅读并同意").append("《使用条款》").setBold()
                .setSpans(new TextAppearanceSpan(this, R.style.clause)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LoginNavigator.navigate("clause", NewLoginActivity.this);
            }
        });
        clause.setText(spanUtils.create());
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so without
        // this line the terms link would not respond.
        clause.setMovementMethod(LinkMovementMethod.getInstance());
        clause.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));

    }

    @OnClick({R.id.login_back, R.id.wxandcode, R.id.userandcode})
    public void onClick(View view) {
        // One handler serves all three bound views and dispatches on id.
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.wxandcode:
                onWxTabClick(view);
                break;
            case R.id.userandcode:
                onUserTabClick(view);
                break;
        }
    }

    /**
     * Example: if userandcode carries tag "user", a click shows the password form and relabels the
     * button to offer the code login. wxandcode is reset to "wx", so the two buttons now offer the
     * code and WeChat modes.
     */
    private void onUserTabClick(View view) {
        String tag = (String) view.getTag();
        if (tag.equals("user")) {
            title.setText("账号密码登录");
            setCodeTab(userandcode);
            if (normalLoginFragment == null)
                normalLoginFragment = new NormalLoginFragment();
            fragmentManager.beginTransaction().replace(R.id.frameLayout, normalLoginFragment).commit();
        } else if (tag.equals("code")) {
            title.setText("手机验证登录");
            setUserTab(userandcode);
            if (codeLoginFragment == null) {
                codeLoginFragment = new CodeLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, codeLoginFragment).commit();
        }
        setWxTab(wxandcode);
    }

    /**
     * Mirrors onUserTabClick: whichever mode is picked here, userandcode is reset to offer
     * password login afterwards.
     */
    private void onWxTabClick(View view) {
        String tag = (String) view.getTag();
        if (tag.equals("wx")) {
            title.setText("快捷登录");
            setCodeTab(wxandcode);
            fragmentManager.beginTransaction().replace(R.id.frameLayout, wxLoginFragment).commit();
        } else if (tag.equals("code")) {
            title.setText("手机验证登录");
            setWxTab(wxandcode);
            if (codeLoginFragment == null) {
                codeLoginFragment = new CodeLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, codeLoginFragment).commit();
        }
        setUserTab(userandcode);
    }

    /**
     * Each setter changes text, tag and top icon together, so a button's label always matches the
     * tag the click handlers compare against.
     */
    private void setWxTab(TextView wxandcode) {
        wxandcode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_wechat_icon), null, null);
        wxandcode.setTag("wx");
        wxandcode.setText("微信登录");
    }

    private void setUserTab(TextView textView) {
        textView.setText("账号密码登录");
        textView.setTag("user");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_password_icon), null, null);
    }

    private void setCodeTab(TextView textView) {
        textView.setText("手机验证码登录");
        textView.setTag("code");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_mobilecode_icon), null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start and page-end calls use the same "登录" name so the analytics services can
        // pair them into one visit.
        StatService.onResume(this);
        StatService.onPageStart(this, "登录");
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "登录");
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);

    }
}
