/*
 * Drives a phone-number registration screen: it binds its views with ButterKnife, wires listeners
 * for the clear icons, the terms panel and the submit button, and passes the code request and the
 * filled-in form to a RegisterPresenter. The presenter answers through the RegisterView callbacks.
 * These dismiss the loading dialog and show a toast, and on success they return the phone number
 * and encoded password to the caller as the activity result. One CountDownTimer locks the get-code
 * button for 60 seconds after a request. The send-code click, the failure and success callbacks
 * and onDestroy all share that timer.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.user.register.contract.RegisterView;
import com.ixnevex.cloud.webtv.yunshang.utils.PasswordEncoder;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.tracking.EventTracker;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

/**
 * Registers the screen with the router under the path "register", so other screens can open it by
 * that name.
 */
@Route("register")
public class RegisterActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.cancel_phone)
    ImageView cancelPhone;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.cancel_pwd)
    ImageView cancelPwd;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.register_rule_tg)
    ToggleButton registerRuleTg;
    @BindView(R.id.register_rule_tv)
    TextView registerRuleTv;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rule_message)
    TextView ruleMessage;
    @BindView(R.id.rule_commit)
    Button ruleCommit;
    @BindView(R.id.rule_layout)
    RelativeLayout ruleLayout;
    @BindView(R.id.invite_code)
    EditText inviteCode;


    /**
     * Created in onCreate after the views are bound and before any listener can call it.
     */
    private RegisterPresenter presenter;
    /**
     * Built once in initView and started by the get-code click. It is cancelled by resetCodeButton
     * and onDestroy.
     */
    private CountDownTimer countDownTimer;
    private LoadingDialog.Builder loadingDialog;
    /**
     * Written twice: untrimmed by the get-code click, then trimmed by the submit click.
     * onRegisterSuccess reads whichever value was written last.
     */
    private String phoneNumber;
    private String userNickname;
    /**
     * Holds the value PasswordEncoder.encode returned for the trimmed password. It is set just
     * before the register call so onRegisterSuccess can hand it back.
     */
    private String hashedPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. setStatusBarColor takes effect
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // dark status bar icons on the white background
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Fills every @BindView field. It must run before initView and initListeners, because
        // those fields are null until then.
        ButterKnife.bind(this);

        presenter = new RegisterPresenter(this);

        initView();
        initListeners();

    }

    private void initView() {
        title.setText("注册");
        // Locks portrait on every API level except 26 (O). On 26 the orientation is left as the
        // manifest or system decides.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Lets the long terms text scroll inside its own TextView instead of being clipped.
        ruleMessage.setMovementMethod(new ScrollingMovementMethod());
        // Runs for 60000 ms with a tick every 1000 ms. Integer division drops the remainder, so a
        // tick with l = 45300 shows "45s后重新获取".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                showCountdownText((l / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Runs when the 60 seconds elapse without an earlier cancel, and re-enables the
                // button.
                resetCodeButton();
            }
        };
        // Keeps the Builder rather than a built dialog; show and dismiss are called on it.
        // setCancelable(false) keeps the back key from closing it while a request runs.
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("注册中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCancelOutside(true);
    }

    private void initListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon appears only while the field has text. INVISIBLE keeps its layout
                // space, so the field does not shift.
                if (StringUtils.isEmpty(editable.toString())) {
                    cancelPhone.setVisibility(View.INVISIBLE);
                } else {
                    cancelPhone.setVisibility(View.VISIBLE);
                }
            }
        });

        cancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone.setText("");
            }
        });

        // The submit button's enabled state and background follow the terms toggle. Before the
        // first change, they are whatever the layout sets.
        registerRuleTg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    commit.setEnabled(true);
                    commit.setBackgroundResource(R.drawable.button_bg_on);
                } else {
                    commit.setEnabled(false);
                    commit.setBackgroundResource(R.drawable.button_bg_off);
                }
            }
        });

        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils.isEmpty(editable.toString())) {
                    cancelPwd.setVisibility(View.INVISIBLE);
                } else {
                    cancelPwd.setVisibility(View.VISIBLE);
                }
            }
        });

        cancelPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwd.setText("");
            }
        });

        // The terms panel overlays the form. The link shows it and ruleCommit hides it again; the
        // toggle's state is not changed.
        registerRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ruleLayout.setVisibility(View.VISIBLE);
            }
        });

        ruleCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ruleLayout.setVisibility(View.GONE);
            }
        });

        // The timer starts before the request so the button is disabled at once. If the number
        // fails isMobileNumber, nothing is sent and only a toast appears.
        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumber = phone.getText().toString();
                if (StringUtils.isMobileNumber(phoneNumber)) {
                    countDownTimer.start();
                    presenter.sendCode(phoneNumber);
                } else
                    Toasty.a(RegisterActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            }
        });


        // The dialog is shown first. Every check that fails then dismisses it and returns, so only
        // the first failing rule is reported and the presenter is never called.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.show();
                if (!registerRuleTg.isChecked()) {
                    Toasty.a(RegisterActivity.this, "请勾选并同意使用条款！", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                if (!StringUtils.isMobileNumber(phone.getText().toString())) {
                    Toasty.a(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                if (StringUtils.isEmpty(code.getText().toString())) {
                    Toasty.a(RegisterActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                // The password is trimmed before both checks, so "   " counts as empty and gets
                // the empty-password toast.
                String userPwd = pwd.getText().toString().trim();
                if (StringUtils.isEmpty(userPwd)) {
                    Toasty.a(RegisterActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                // Length is measured after trimming. For example, " abc12 " becomes "abc12", which
                // is 5 characters and is rejected.
                if (userPwd.length() < 6) {
                    Toasty.a(RegisterActivity.this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                if (StringUtils.isEmpty(nickname.getText().toString())) {
                    Toasty.a(RegisterActivity.this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }

                // Only the encoded password reaches the presenter. The invite code is passed
                // untrimmed and may be empty.
                hashedPassword = PasswordEncoder.encode(userPwd);
                phoneNumber = phone.getText().toString().trim();
                userNickname = nickname.getText().toString().trim();
                presenter.register(phoneNumber, hashedPassword, userNickname, code.getText().toString().trim(), inviteCode.getText().toString());
            }
        });
    }


    /**
     * Reached after a successful register call. It stops the countdown, returns a String[] extra
     * "user" holding {phone, encoded password} with RESULT_OK, records a "register" event, and
     * closes the screen.
     */
    @Override
    public void onRegisterSuccess(UserBean user) {
        loadingDialog.dismiss();
        Toasty.a(this, "注册成功！", Toast.LENGTH_SHORT).show();
        resetCodeButton();
        // hand phone number and hashed password back to the caller
        String[] user1 = {phoneNumber, hashedPassword};
        Intent intent = new Intent();
        intent.putExtra("user", user1);
        setResult(RESULT_OK, intent);
        EventTracker.getInstance().track("register");
        finish();
    }

    /**
     * The fields keep their contents, so the user can correct them and submit again.
     */
    @Override
    public void onRegisterFailed(String message) {
        Toasty.a(this, message, Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss();
    }


    /**
     * A failed code request re-enables the get-code button at once. No dialog was shown for that
     * request, so none is dismissed.
     */
    @Override
    public void onCodeFailed(String message) {
        Toasty.a(this, message, Toast.LENGTH_SHORT).show();
        resetCodeButton();
    }


    /**
     * Handles failures reported on the submit path. The dialog opened by the submit click is
     * closed here.
     */
    @Override
    public void onCommitFailed(String message) {
        Toasty.a(this, message, Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss();
    }


    /**
     * Called on every tick. It sets the text and grey colours each second and keeps the button
     * disabled so no second request can start.
     */
    private void showCountdownText(String s) {
        getcode.setText(s);
        getcode.setBackgroundResource(R.color.global_gray_lv3);
        getcode.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        getcode.setEnabled(false);
    }

    /**
     * Cancelling first stops any pending tick from overwriting the restored text and disabling the
     * button again.
     */
    private void resetCodeButton() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        getcode.setText("获取验证码");
        getcode.setTextColor(getResources().getColor(R.color.global_base));
        getcode.setBackgroundResource(R.drawable.button_bg_border);
        getcode.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start call here and the page-end call in onPause use the same name, "注册", so
        // the two must be changed together.
        StatService.onResume(this);
        StatService.onPageStart(this, "注册");

        MobclickAgent.a("注册");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "注册");

        MobclickAgent.b("注册");
        MobclickAgent.a(this);
    }

    /**
     * Cancelling stops any further onTick from touching views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
