/*
 * Phone-number and SMS-code login form acting as the LoginView of CodeLoginContract. Button clicks
 * go to sendCode or submitLogin, which check the number and call the presenter, and the presenter
 * reports back through the LoginView callbacks. A 60-second countdown on the code button prevents
 * repeat requests. One loading dialog is shown on submit and dismissed by every login outcome. A
 * new user is routed to the "perfect" page with request code 777, and the host activity finishes
 * on login success or when that page returns 777.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.CodeLoginContract.LoginPresenter;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.CodeLoginContract.LoginView;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;

import es.dmoral.toasty.Toasty;

public class CodeLoginFragment extends Fragment implements LoginView {

    @BindView(R.id.phononum)
    EditText phononum;
    @BindView(R.id.editcode)
    EditText editcode;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.btncode)
    Button btncode;
    private View rootView;
    private CountDownTimer countDownTimer;
    /** 加载进度条 */
    private LoadingDialog.Builder loadingDialog;
    private LoginPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialised only when none is cached. onDestroyView clears
        // rootView and countDownTimer, so a later onCreateView rebuilds both together.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_code_login, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    private void initView() {
        presenter = new CodeLoginPresenter(this);

        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setMessage("登录中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
        // A single watcher is shared by both fields. Each edit to either field re-checks both, so
        // login is enabled only while the code and the number are both non-empty.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(editcode.getText().toString()) || TextUtils.isEmpty(phononum.getText().toString())) {
                    login.setEnabled(false);
                } else {
                    login.setEnabled(true);
                }
            }
        };
        editcode.addTextChangedListener(textWatcher);
        phononum.addTextChangedListener(textWatcher);
        // 60 000 ms counted down in 1 000 ms steps. onTick divides with integer truncation, so 45
        // 500 ms left shows "45s后重新获取".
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

    private void resetCodeButton() {
        // Cancelling here matters when a send fails partway through the countdown. Otherwise a
        // later tick would overwrite the restored label and the button would stay enabled while
        // the countdown text still runs.
        if (countDownTimer != null) countDownTimer.cancel();
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }

    @OnClick({R.id.login, R.id.btncode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                submitLogin();
                break;

            case R.id.btncode:
                sendCode();
                break;
        }
    }

    private void sendCode() {
        String phoneNum = phononum.getText().toString();
        if (StringUtils.isMobileNO(phoneNum)) {
            // The countdown starts and the button is disabled before the request goes out, so
            // repeated taps during the wait cannot send again. onCodeSendFailed re-enables it.
            countDownTimer.start();
            btncode.setEnabled(false);
            presenter.sendCode(phoneNum);
        } else {
            Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCodeSendFailed(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
        resetCodeButton();
    }

    @Override
    public void onCodeSent() {
        Toast.makeText(getContext(), "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交快速登录
     */
    private void submitLogin() {
        // Only the number is checked here, because the text watcher already keeps login disabled
        // while the code field is empty.
        if (!StringUtils.isMobileNO(phononum.getText().toString())) {
            Toast.makeText(getContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every presenter outcome (failure, error, success or the perfect-info route) dismisses
        // this dialog. It is not cancelable, so a path that skipped the dismiss would leave it on
        // screen.
        loadingDialog.show();
        presenter.login(phononum.getText().toString().trim(), editcode.getText().toString().trim());
    }

    @Override
    public void onLoginFailed(String s) {
        loadingDialog.dismiss();
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToPerfectInfo() {
        loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        // The same trimmed phone and code that were submitted are passed on, so the "perfect" page
        // can complete registration without asking again.
        bundle.putString("phone", phononum.getText().toString().trim());
        bundle.putString("code", editcode.getText().toString().trim());
        Router.build("perfect")
                .anim(R.anim.open_next, R.anim.close_main)
                .skipInterceptors()
                .with(bundle)
                .requestCode(777)
                .go(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 777. Other results, such as backing out of the perfect-info page,
        // leave the user on this form.
        if(requestCode == 777 && resultCode==777) {
            getActivity().finish();
        }
    }

    @Override
    public void onLoginError(String errMsg) {
        loadingDialog.dismiss();
        Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(UserInfoBean bean) {
        loadingDialog.dismiss();
        Toast.makeText(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
        // The login is stored under "accountLogin" before the host activity closes.
        LoginChecker.saveLogin(bean, "accountLogin");
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The cached root is detached from its old parent so that a later inflate and add does not
        // find it still attached.
        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        rootView = null;
    }
}
