/*
 * Drives the phone-number sign-up screen. onCreate binds the views with ButterKnife, creates a
 * RegisterPresenter and calls start(), which calls back into init() to wire every listener. The
 * get-code and commit buttons check input locally, then pass requests to the presenter, which
 * reports back through the RegisterView callbacks. The presenter's CountDownTimer is shared state:
 * the presenter creates it, and the activity cancels it through getCountDownTimer() in
 * resetCodeBtn() and onDestroy(). After a successful registration, the phone number and encoded
 * password go back to the caller as a result intent before the screen closes.
 */
package com.ixnevex.cloud.webtv.pengzhou.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.RegisterBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.webview.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * 功能描述 :注册页面
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

    @BindView(R.id.register_title)
    TitlebarView registerTitle;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_getcode)
    TextView registerGetcode;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_pwd)
    EditText registerPwd;
    @BindView(R.id.register_nickname)
    EditText registerNickname;
    @BindView(R.id.register_rule_tg)
    ToggleButton registerRuleTg;
    @BindView(R.id.register_rule_tv)
    TextView registerRuleTv;
    @BindView(R.id.register_commit)
    Button registerCommit;
    @BindView(R.id.register_rule_ll)
    RelativeLayout registerRuleLl;
    @BindView(R.id.register_rule_message)
    TextView registerRuleMessage;
    @BindView(R.id.register_rule_commit)
    Button registerRuleCommit;
    @BindView(R.id.register_cancel_phone)
    ImageView registerCancelPhone;
    @BindView(R.id.register_cancel_pwd)
    ImageView registerCancelPwd;
    /**
     * Phone number and encoded password captured at commit time; showSuccess returns these exact
     * values, so both must be set before registerHttpInvoke is called.
     */
    private String username;
    private String pwd;

    private RegisterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        ButterKnife.bind(this);
        // The presenter must exist before start(), because start() calls init(), and the listeners
        // wired there use mPresenter.
        mPresenter = new RegisterPresenter(this);
        mPresenter.start();

    }

    @Override
    protected void onDestroy() {
        // The timer exists only after the get-code button has been tapped once, hence the null
        // check; cancelling stops later onTick and onFinish calls from updating views of a
        // destroyed activity.
        if (mPresenter != null && mPresenter.getCountDownTimer() != null) {
            mPresenter.getCountDownTimer().cancel();
        }
        super.onDestroy();
    }

    /**
     * Left empty because the presenter is created directly in onCreate, not passed in through this
     * callback.
     */
    @Override
    public void setPresenter(RegisterContract.RegisterPresenter presenter) {

    }

    /**
     * Left empty; each result callback below shows its own toast instead.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void init() {
        registerTitle.setTitle("注册").showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the running countdown before leaving, so its ticks no longer update this
                // closing screen.
                resetCodeBtn();
                finish();
            }
        });

        // The commit button is enabled only while the terms toggle is checked, and its background
        // drawable switches to match.
        registerRuleTg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //当前为选中状态
                    registerCommit.setEnabled(true);
                    registerCommit.setBackgroundResource(R.drawable.login_on);
                } else {
                    //当前为非选中状态
                    registerCommit.setEnabled(false);
                    registerCommit.setBackgroundResource(R.drawable.login_off);
                }
            }
        });

        // Lets the long terms text scroll inside its own TextView.
        registerRuleMessage.setMovementMethod(new ScrollingMovementMethod());

        registerRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms panel is shown over the form here and hidden again by its confirm
                // button below.
                registerRuleLl.setVisibility(View.VISIBLE);
            }
        });

        registerRuleCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerRuleLl.setVisibility(View.GONE);
            }
        });

        registerGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is validated but the trimmed text is sent. The timer starts before
                // the request so the button locks at once; if the request fails, getCodeError
                // resets the button.
                if (StringUtils.isMobileNO(registerPhone.getText().toString())) {
                    mPresenter.startCountDownTimer();
                    mPresenter.registerGetCodeHttpInvoke(registerPhone.getText().toString().trim());
                } else {
                    showToast("请输入正确的手机号码！");
                }
            }
        });

        registerCommit.setOnClickListener(new View.OnClickListener() {

            // Checks run in order and stop at the first failure, so only one toast appears; the
            // toggle check repeats the guard already enforced by disabling the button.
            @Override
            public void onClick(View v) {
                //进行注册
                if (!registerRuleTg.isChecked()) {
                    showToast("请勾选并同意使用条款！");
                } else if (!StringUtils.isMobileNO(registerPhone.getText().toString())) {
                    showToast("请填写正确的手机号！");
                } else if (StringUtils.isEmpty(registerCode.getText().toString())) {
                    showToast("验证码不能为空！");
                } else if (StringUtils.isEmpty(registerPwd.getText().toString())) {
                    showToast("密码不能为空！");
                } else if (StringUtils.isEmpty(registerNickname.getText().toString())) {
                    showToast("昵称不能为空！");
                } else {
                    // The loading indicator stays up until showSuccess or showError dismisses it.
                    showSimpleLoading();
                    // Only the encoded password is sent and kept; it is stored in pwd with
                    // username so that showSuccess can return both.
                    pwd = Md5Builder.encode(registerPwd.getText().toString().trim());
                    username = registerPhone.getText().toString().trim();
                    mPresenter.registerHttpInvoke(username, pwd, registerNickname.getText().toString().trim(), registerCode.getText().toString().trim());
                }
            }
        });

        //手机号码记录输入框监听
        registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; INVISIBLE keeps its space in
                // the layout, so the field does not shift.
                if (StringUtils.isEmpty(s.toString())) {
                    registerCancelPhone.setVisibility(View.INVISIBLE);
                } else {
                    registerCancelPhone.setVisibility(View.VISIBLE);
                }
            }
        });

        //手机号码清空监听
        registerCancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged above, which hides this icon again.
                registerPhone.setText("");
            }
        });

        //密码记录输入框监听
        registerPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same show-or-hide rule as the phone field, applied to the password clear icon.
                if (StringUtils.isEmpty(s.toString())) {
                    registerCancelPwd.setVisibility(View.INVISIBLE);
                } else {
                    registerCancelPwd.setVisibility(View.VISIBLE);
                }
            }
        });

        //密码清空监听
        registerCancelPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerPwd.setText("");
            }
        });

    }

    @Override
    public void showSuccess(RegisterBean data) {
        dismissSimpleLoading();
        showToast("注册成功！");
        //停止验证码倒计时
        resetCodeBtn();
        // The "user" extra is a two-element array: index 0 is the phone number and index 1 is the
        // encoded password, not the typed one.
        String[] result = {username, pwd};
        Intent intent = new Intent();
        intent.putExtra("user", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String message) {
        // Dismisses the loading indicator from the commit step; the countdown keeps running, so
        // the code button stays locked.
        showToast(message);
        dismissSimpleLoading();
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送，请耐心等待...");
    }

    @Override
    public void getCodeError(String message) {
        // Resetting the button after a failed request lets the user ask for a code again right
        // away instead of waiting out the countdown.
        showToast(message);
        resetCodeBtn();
    }

    @Override
    public void setTimer(String value) {
        // Called on every tick with text such as "59s后重新获取"; setCodeBtn keeps the button disabled
        // while it counts.
        setCodeBtn(value);
    }

    @Override
    public void timeUp() {
        resetCodeBtn();
    }

    private void setCodeBtn(String value) {
        registerGetcode.setText(value);
        registerGetcode.setBackgroundResource(R.color.login_off);
        registerGetcode.setEnabled(false);
    }

    /**
     * Restores the button's enabled label and colour and cancels any timer; used by back, success,
     * code error and timer finish.
     */
    private void resetCodeBtn() {
        if (mPresenter.getCountDownTimer() != null) {
            mPresenter.getCountDownTimer().cancel();
        }

        registerGetcode.setText("获取验证码");
        registerGetcode.setBackgroundResource(R.color.login_code);
        registerGetcode.setEnabled(true);
    }
}
