/*
 * SMS-code login screen. Requesting a code checks the phone number, starts the presenter's
 * countdown and sends the code request; the presenter reports the remaining time through setTimer
 * and the end through timeUp, which restores the button. Submitting checks the phone and code,
 * then asks whether the user exists. An existing user logs in straight away with an empty
 * nickname, while a new user first enters a nickname in an overlay panel. A successful login then
 * stores the token, loads the profile into MyConfig and the cache, broadcasts "login" and
 * finishes, and the countdown is cancelled whenever the screen leaves or resets.
 */
package com.ixnevex.cloud.webtv.pengzhou.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.LoginCodeFirstBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.RegisterBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.login.register.RegisterActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.HawkCacheUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class LoginCodeActivity extends BaseActivity implements LoginContract.LoginCodeView {

    @BindView(R.id.login_title)
    TitlebarView loginTitle;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.login_normal_div)
    ImageView loginNormalDiv;
    @BindView(R.id.normal_login)
    TextView normalLogin;
    @BindView(R.id.phone_login)
    TextView phoneLogin;
    @BindView(R.id.login_getcode)
    TextView loginGetcode;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_toRegister)
    TextView loginToRegister;
    @BindView(R.id.login_commit)
    Button loginCommit;
    @BindView(R.id.login_nickname)
    EditText loginNickname;
    @BindView(R.id.login_nickname_off)
    Button loginNicknameOff;
    @BindView(R.id.login_nickname_on)
    Button loginNicknameOn;
    @BindView(R.id.login_addname_layout)
    RelativeLayout loginAddnameLayout;
    @BindView(R.id.login_cancel_phone)
    ImageView loginCancelPhone;
    @BindView(R.id.login_phone)
    EditText loginPhone;

    /**
     * Owns the countdown timer as well as the requests; every caller checks getCountDownTimer for
     * null before cancelling it.
     */
    private LoginCodePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        ButterKnife.bind(this);
        mPresenter = new LoginCodePresenter(this);
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's countdown before teardown so it does not keep running after the
        // screen is gone.
        if (mPresenter.getCountDownTimer() != null) {
            mPresenter.getCountDownTimer().cancel();
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        loginTitle.setTitle("登录").showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the countdown and restores the code button before leaving.
                resetCodeBtn();
                finish();
            }
        });

        // 点击发送验证码
        loginGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isMobileNO(loginPhone.getText().toString())) {
                    // The countdown starts before the request is sent; if the request fails,
                    // getCodeError cancels the timer and frees the button.
                    mPresenter.startCountDownTimer();
                    mPresenter.getCodeHttpInvoke(loginPhone.getText().toString().trim());
                } else {
                    showToast("请输入正确的手机号！");
                }
            }
        });

        // 验证验证码
        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Commit is enabled only while the code field holds text; the phone field has no
                // such gate and is checked on click instead.
                if (StringUtils.isEmpty(s.toString())) {
                    loginCommit.setBackgroundResource(R.drawable.login_off);
                    loginCommit.setEnabled(false);
                } else {
                    loginCommit.setBackgroundResource(R.drawable.login_on);
                    loginCommit.setEnabled(true);
                }
            }
        });

        // 跳转到用户注册
        loginToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens on top of this screen, which stays open; the countdown is
                // reset so it does not keep running behind it.
                openActivity(RegisterActivity.class, PendingUtils.PendingType.MOVE);
                resetCodeBtn();
            }
        });

        // 跳转登录界面
        normalLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two login screens replace each other here: open the password screen, stop
                // the countdown, then finish.
                openActivity(LoginActivity.class, PendingUtils.PendingType.ALPHA);
                resetCodeBtn();
                finish();
            }
        });

        // 点击登录，先查询用户是否存在
        loginCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isMobileNO(loginPhone.getText().toString())) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                if (StringUtils.isEmpty(loginCode.getText().toString())) {
                    showToast("验证码不能为空！");
                    return;
                }
                // No loading dialog is shown yet; firstSuccess chooses between a direct login and
                // the nickname panel once the existence check returns.
                mPresenter.getUserExistHttpInvoke(loginPhone.getText().toString().trim());

            }
        });

        // 验证手机号
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    loginCancelPhone.setVisibility(View.INVISIBLE);
                } else {
                    loginCancelPhone.setVisibility(View.VISIBLE);
                }
            }
        });

        // 清除手机号码
        loginCancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPhone.setText("");
            }
        });

    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送，请耐心等待...");
    }

    @Override
    public void getCodeError(String msg) {
        showToast(msg);
        // A failed code request frees the button at once instead of waiting out the countdown.
        resetCodeBtn();
    }

    @Override
    public void setTimer(String time) {
        // The presenter supplies the text already formatted, and it is shown as the button label.
        setCodeBtn(time);
    }

    @Override
    public void timeUp() {
        resetCodeBtn();
    }

    @Override
    public void showSuccess(RegisterBean bean) {
        MyConfig.loginToken = bean.getToken();
        HawkCacheUtil.getInstance().putCache("token", MyConfig.loginToken);
        // The token is stored before the user-info request, which uses the username returned with
        // it.
        mPresenter.getUserInfoHttpInvoke(bean.getUsername());
    }

    @Override
    public void showError(String msg) {
        // Hides the loading dialog that firstSuccess shows before calling loginHttpInvoke.
        showToast(msg);
        dismissSimpleLoading();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        showToast("登录成功！");
        // Without a nickname the username is masked: for username 13800001111 the result is 138 +
        // **** + 1111, giving 138****1111.
        dismissSimpleLoading();
        // 昵称
        if (StringUtils.isEmpty(bean.getNickName())) {
            // 如果昵称为空,则替换手机号设置为默认昵称
            MyConfig.nickName = bean.getUsername().substring(0, 3) + "****" + bean.getUsername().substring(7);
        } else {
            // 昵称不为空，设置为昵称
            MyConfig.nickName = bean.getNickName();
        }
        // 用户名称
        MyConfig.userName = bean.getUsername();
        // 用户头像
        MyConfig.headicon = bean.getLogo();
        // 性别
        if (StringUtils.isEmpty(bean.getSex())) {
            // An empty sex value is replaced with "C"; otherwise the server value is kept.
            MyConfig.sex = "C";
        } else {
            MyConfig.sex = bean.getSex();
        }
        // 邮箱
        MyConfig.email = bean.getEmail();
        // 手机号码
        MyConfig.phoneNum = bean.getTelphone();
        String gsonString = new Gson().toJson(bean);
        // The profile is cached as JSON under "login", next to the "token" entry written in
        // showSuccess.
        HawkCacheUtil.getInstance().putCache("login", gsonString);
        // 需要发送广播，更新用户头像等信息
        Intent intent = new Intent();
        // The intent carries only the "login" action with no extras; receivers find the profile in
        // MyConfig and the cache.
        intent.setAction("login");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void getUserInfoError(String msg) {
        showToast(msg);
        dismissSimpleLoading();
    }

    @Override
    public void firstError(String msg) {
        // Reports a failure of the existence check made by the commit handler.
        showToast(msg);
        dismissSimpleLoading();
    }

    @Override
    public void firstSuccess(LoginCodeFirstBean bean) {
        // Existing users log in with phone, code and an empty nickname; the third argument is
        // filled only on the new-user path below.
        if (bean.isExist()) {
            showSimpleLoading();
            mPresenter.loginHttpInvoke(loginPhone.getText().toString().trim(), loginCode.getText().toString().trim(),"");
        } else {
            // The listeners are set again on each new-user response, and setOnClickListener
            // replaces the previous ones, so repeated submits do not stack handlers.
            loginAddnameLayout.setVisibility(View.VISIBLE);
            loginNicknameOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty nickname only shows a toast and leaves the panel open.
                    if (StringUtils.isEmpty(loginNickname.getText().toString())) {
                        showToast("昵称不能为空");
                    } else {
                        showSimpleLoading();
                        // The panel hides before the request returns; on failure showError only
                        // shows a toast, and the user must submit again from the commit button.
                        loginAddnameLayout.setVisibility(View.GONE);
                        mPresenter.loginHttpInvoke(loginPhone.getText().toString().trim(), loginCode.getText().toString().trim(), loginNickname.getText().toString().trim());
                    }
                }
            });
            loginNicknameOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel clears the nickname and hides the panel without logging in.
                    loginNickname.setText("");
                    loginAddnameLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setPresenter(LoginContract.LoginCodePresenter presenter) {

    }

    /**
     * 设置timer，显示剩余时间
     */
    private void setCodeBtn(String time) {
        loginGetcode.setText(time);
        loginGetcode.setBackgroundResource(R.color.login_off);
        // Disabling the button during the countdown blocks another code request until timeUp or
        // resetCodeBtn re-enables it.
        loginGetcode.setEnabled(false);
    }

    /**
     * 重置倒计时
     */
    private void resetCodeBtn() {
        // Shared by the back, register, screen-switch and error paths; it cancels any running
        // countdown before restoring the label, background and enabled state.
        if (mPresenter.getCountDownTimer() != null) {
            mPresenter.getCountDownTimer().cancel();
        }
        loginGetcode.setText("获取验证码");
        loginGetcode.setBackgroundResource(R.color.login_code);
        loginGetcode.setEnabled(true);
    }


}
