/*
 * Password login screen. The commit handler checks the phone number and that the password is not
 * empty, shows a loading dialog, MD5-hashes the trimmed password and passes phone and hash to
 * LoginPresenter. On showSuccess the token goes into MyConfig and into the Hawk cache under
 * "token", and the presenter then fetches user info by username. getUserInfoSuccess copies that
 * profile into MyConfig's static fields, caches it as JSON under "login", broadcasts the "login"
 * action and closes the screen. A successful registration comes back through onActivityResult and
 * runs the same login call, while errors show a toast and dismiss the loading dialog.
 */
package com.ixnevex.cloud.webtv.pengzhou.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.RegisterBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.login.modifyPassword.ModifyActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.register.RegisterActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.HawkCacheUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.webview.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * Its showSuccess, showError, showMessage and getUserInfo methods implement
 * LoginContract.LoginNormalView, the callbacks for the login and user-info requests made through
 * mPresenter.
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginNormalView {

    @BindView(R.id.login_title)
    TitlebarView loginTitle;
    @BindView(R.id.login_normal_div)
    ImageView loginNormalDiv;
    @BindView(R.id.normal_login)
    TextView normalLogin;
    @BindView(R.id.phone_login)
    TextView phoneLogin;
    @BindView(R.id.login_show_pwd)
    ImageView loginShowPwd;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.login_toRegister)
    TextView loginToRegister;
    @BindView(R.id.login_modify)
    TextView loginModify;
    @BindView(R.id.login_commit)
    Button loginCommit;
    @BindView(R.id.login_cancel_phone)
    ImageView loginCancelPhone;
    @BindView(R.id.login_phone)
    EditText loginPhone;

    /**
     * Built in onCreate and used for every request; setPresenter is left empty, so this field is
     * the only presenter reference the activity keeps.
     */
    private LoginPresenter mPresenter;

    /**
     * 密码是否可见
     */
    private boolean isPwdVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_normal);
        // Views are bound before the presenter is created and started, so the @BindView fields are
        // already set before any presenter code can reach this view.
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter(this);
        mPresenter.start();

    }

    @Override
    public void init() {
        // The back arrow only closes this screen and sets no result.
        loginTitle.setTitle("登录").showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 显示密码
        loginShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts false, matching a masked field; each tap flips the flag, the eye icon and
                // the input type together so the three stay in step.
                if (isPwdVisible) {
                    isPwdVisible = false;
                    loginShowPwd.setImageResource(R.drawable.login_pwd_off);
                    // TYPE_CLASS_TEXT with the PASSWORD variation masks the characters, while
                    // plain TYPE_CLASS_TEXT in the other branch shows them.
                    loginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isPwdVisible = true;
                    loginShowPwd.setImageResource(R.drawable.login_pwd_on);
                    loginPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });

        // 跳转到用户注册
        loginToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1; on RESULT_OK the registration screen's "user" extras arrive in
                // onActivityResult and trigger a login.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 1);
            }
        });

        // 跳转到手机验证码登录
        phoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after opening the code screen makes the two login screens replace each
                // other instead of stacking; LoginCodeActivity does the reverse from its own
                // button.
                openActivity(LoginCodeActivity.class, PendingUtils.PendingType.ALPHA);
                finish();
            }
        });

        // 跳转到修改密码模块
        loginModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ModifyActivity.class, PendingUtils.PendingType.MOVE);
            }
        });

        // 验证密码
        loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The commit button is enabled only while the password field holds text, and
                // clearing the field disables it again.
                if (StringUtils.isEmpty(s.toString())) {
                    loginCommit.setBackgroundResource(R.drawable.login_off);
                    loginCommit.setEnabled(false);
                } else {
                    loginCommit.setBackgroundResource(R.drawable.login_on);
                    loginCommit.setEnabled(true);
                }
            }
        });


        // 点击登录
        loginCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is checked on click rather than in a watcher, so a badly formed
                // number only shows a toast and no request is sent.
                if (!StringUtils.isMobileNO(loginPhone.getText().toString())) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                if (StringUtils.isEmpty(loginPwd.getText().toString())) {
                    showToast("密码不能为空！");
                    return;
                }
                showSimpleLoading();
                // Only the MD5 of the trimmed password is sent, together with the trimmed phone
                // number.
                String pwd = Md5Builder.encode(loginPwd.getText().toString().trim());
                mPresenter.loginHttpInvoke(loginPhone.getText().toString().trim(), pwd);
            }
        });

        // 输入手机号，动态改变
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

        // 点击清除手机输入框内容
        loginCancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPhone.setText("");
            }
        });

    }


    @Override
    public void showSuccess(RegisterBean bean) {
        // The token is saved in memory and in the cache before the follow-up user-info request,
        // which uses the username from the same response.
        MyConfig.loginToken = bean.getToken();
        HawkCacheUtil.getInstance().putCache("token", MyConfig.loginToken);
        mPresenter.getUserInfoHttpInvoke(bean.getUsername());
    }

    @Override
    public void showError(String msg) {
        // Dismisses the loading dialog shown by the commit handler; showMessage below leaves it
        // up.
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
        // Without a nickname the username is masked: for username 13800001111, substring(0, 3)
        // gives 138 and substring(7) gives 1111, so the nickname becomes 138****1111.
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
        // The whole bean is cached as JSON under "login", next to the "token" entry written in
        // showSuccess.
        String gsonString = new Gson().toJson(bean);
        HawkCacheUtil.getInstance().putCache("login", gsonString);
        // 需要发送广播，更新用户头像等信息
        Intent intent = new Intent();
        // The intent carries only the action string, with no extras, so the profile itself is
        // available from MyConfig and the cache rather than from the broadcast.
        intent.setAction("login");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void getUserInfoError(String msg) {
        showToast(msg);
        dismissSimpleLoading();
    }

    /**
     * Left empty because the presenter is built directly in onCreate.
     */
    @Override
    public void setPresenter(LoginContract.LoginPresenter presenter) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode alone and ignores requestCode, so any RESULT_OK result returning
        // to this activity lands here.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle bundle = data.getExtras();
                String[] user = bundle.getStringArray("user");
                // Elements 0 and 1 of the "user" array are passed to loginHttpInvoke as received,
                // as username and password.
                mPresenter.loginHttpInvoke(user[0], user[1]);
                break;
        }
    }
}
