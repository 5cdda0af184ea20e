/*
 * Binding form opened through the "wblogin_binding" route with uid, name, gender and iconurl
 * extras. The user confirms a nickname, enters a phone number and an SMS code, and may add an
 * invitation code. The presenter sends the code and binds the account. The code button locks for a
 * 60-second countdown that is reset on error, on finish or on destroy. A successful bind saves the
 * user info, sets result 666 and finishes, which lets the calling login fragment close its own
 * activity.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding.contract.BindingPresenter;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding.contract.BindingView;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

@Route("wblogin_binding")
public class BindingActivity extends BaseActivity implements BindingView {
    @BindView(R.id.editname)
    EditText editname;
    @BindView(R.id.phononum)
    EditText phononum;
    @BindView(R.id.editcode)
    EditText editcode;
    @BindView(R.id.editinvitation)
    EditText editinvitation;
    @BindView(R.id.btncode)
    Button btncode;
    @BindView(R.id.binding)
    Button binding;
    /**
     * uid, userName, gender and iconUrl are filled once from the intent extras in initData and
     * forwarded unchanged to bindAccount.
     */
    private BindingPresenter presenter;
    private String uid;
    private String userName;
    /**
     * Always holds one of "M", "F" or "C" after initData; see the mapping there.
     */
    private String gender;//性别
    private String iconUrl;//头像
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFFFFFFFF);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_binding);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        presenter = new BindingPresenterImpl(this);
        // getExtras() is used without a null check, so this screen expects to be started with the
        // extras bundle.
        uid = getIntent().getExtras().getString("uid");
        userName = getIntent().getExtras().getString("name");
        gender = getIntent().getExtras().getString("gender");
        // Maps the incoming gender text: "男" becomes "M", "女" becomes "F", and null, empty or any
        // other value becomes "C".
        if (TextUtils.isEmpty(gender)) {
            gender = "C";
        } else if (gender.equals("男")) {
            gender = "M";
        } else if (gender.equals("女")) {
            gender = "F";
        } else {
            gender = "C";
        }
        iconUrl = getIntent().getExtras().getString("iconurl");//头像地址
        // The name is pre-filled before the watcher is attached, so this setText does not change
        // the bind button's state; until the first edit, that state comes from the layout.
        editname.setText(userName);
        //监听EditText变化
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables binding only when name, phone and code are all non-empty; the invitation
                // code is optional and is not checked. Whitespace-only text counts as non-empty
                // here.
                if (!TextUtils.isEmpty(editname.getText().toString()) && !TextUtils.isEmpty(phononum.getText().toString()) && !TextUtils.isEmpty(editcode.getText().toString())) {
                    binding.setEnabled(true);
                } else {
                    binding.setEnabled(false);
                }
            }
        };
        editname.addTextChangedListener(textWatcher);
        phononum.addTextChangedListener(textWatcher);
        editcode.addTextChangedListener(textWatcher);

        // Counts down 60 seconds in 1-second ticks. For example, 59999 ms left shows "59s后重新获取"
        // because of integer division, and onFinish restores the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btncode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetCodeButton();
            }
        };
    }

    /**
     * Shared by onFinish, showError and the countdown path. Cancelling first stops a running
     * countdown from overwriting the restored text on its next tick.
     */
    private void resetCodeButton() {
        // 停止倒计时并恢复按钮
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }


    @OnClick({R.id.login_back, R.id.binding, R.id.btncode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.binding:
                // The nickname check runs on the untrimmed text, while the value sent to the
                // presenter is trimmed.
                if (StringUtils.hasIllegalChars(editname.getText().toString())) {
                    Toast.makeText(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Binding is sent only for a number that passes isMobileNO after trimming. The
                // loading view stays up until onBindFailed or onBindSuccess hides it.
                if (StringUtils.isMobileNO(phononum.getText().toString().trim())) {
                    showLoading();
                    // The invitation code is passed untrimmed, unlike the name, phone and code.
                    presenter.bindAccount(uid, editname.getText().toString().trim(), phononum.getText().toString().trim(), editcode.getText().toString().trim(), editinvitation.getText().toString(), gender, iconUrl);//绑定账号操作
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.btncode:
                requestVerifyCode();//获取验证码
                break;
        }
    }

    private void requestVerifyCode() {
        String mobile = phononum.getText().toString();
        if (StringUtils.isMobileNO(mobile)) {
            // The countdown starts and the button is disabled before the request is sent, so
            // repeated taps cannot issue a second request while the first is pending. Here the
            // number is read untrimmed.
            countDownTimer.start();
            btncode.setEnabled(false);
            presenter.getVerifyCode(mobile);//请求验证码
        } else {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Besides showing the message, re-enables the code button and stops its countdown so the user
     * can request a code again at once.
     */
    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        resetCodeButton();
    }

    @Override
    public void showCodeSent() {
        Toast.makeText(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBindFailed(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 绑定账号成功
     */
    @Override
    public void onBindSuccess(UserInfoBean userInfoBean) {
        hideLoading();
        Toast.makeText(this, "登录成功！", Toast.LENGTH_SHORT).show();
        LoginChecker.saveLoginInfo(userInfoBean,"accountLogin");
        // Result code 666 is what WXLoginFragment.onActivityResult waits for before finishing its
        // own activity.
        setResult(666);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs page-start and resume tracking for two analytics services with the matching
        // page-end and pause calls in onPause, using the same page name.
        com.baidu.mobstat.StatService.onResume(this);
        com.baidu.mobstat.StatService.onPageStart(this, "微信绑定");
        MobclickAgent.onPageStart("微信绑定");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
        com.baidu.mobstat.StatService.onPageEnd(this, "微信绑定");
        MobclickAgent.onPageEnd("微信绑定");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick or finish callback touches btncode after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
