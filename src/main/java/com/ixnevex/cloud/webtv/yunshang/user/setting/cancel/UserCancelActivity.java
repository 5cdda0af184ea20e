/*
 * Screen where the logged-in user asks to cancel the account using an SMS code. initView fills and
 * locks the phone field with the stored userName and builds a 60-second countdown for the code
 * button, and initData makes the commit button depend on a non-empty code. Clicks send the code
 * request or the cancellation request through UserCancelPresenter, which reports back through the
 * UserCancelView callbacks. On success a LoginEvent(false) is posted, and UserCancelTipActivity
 * closes when it receives it.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.setting.cancel.contract.UserCancelView;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;

/**
 * 申请注销
 */
@Route("user_cancel")
public class UserCancelActivity extends NewBaseActivity implements UserCancelView {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    /**
     * Created in initView, before any click can reach the presenter calls below.
     */
    private UserCancelPresenter presenter;
    /**
     * Shared by the click handler, the reset path and onDestroy. It is null after destroy, which
     * resetCodeButton tolerates.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_cancel;
    }

    @Override
    protected void initView() {
        presenter = new UserCancelPresenter(this);

        // 获取并填充当前登录用户的手机号
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        phone.setText(userName);
        phone.setSelection(phone.getText().length());
        // The number comes from config and cannot be edited, so both the code request and the
        // commit request always use the stored userName.
        phone.setEnabled(false);

        // 原生CountDownTimer实现获取验证码按钮的倒计时功能
        /*
         * 参数1：倒计时时间(ms)
         * 参数2：设置倒计时间隔时间(ms)
         * 每个间隔通过onTick回调，倒计时结束后通过onFinish回调。
         */
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {// 每一个间隔，显示xx秒后重新获取
                // Integer division rounds the remaining time down, so 59999 ms left shows 59s. The
                // button stays disabled on every tick.
                setCodeButtonText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {// 结束，显示获取验证码
                resetCodeButton();
            }
        };
    }

    @Override
    protected void initData() {
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Commit is enabled only while the code box holds text, and the click handler
                // checks again anyway.
                if (StringUtils.isEmpty(s.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * 设置验证码按钮文字并禁用按钮
     */
    private void setCodeButtonText(String value) {
        codeBtn.setText(value);
        codeBtn.setEnabled(false);
    }

    /**
     * 重置验证码按钮
     */
    private void resetCodeButton() {
        // Cancelling stops pending ticks from overwriting the restored label, and the null check
        // covers calls made after onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        codeBtn.setText("获取验证码");
        codeBtn.setEnabled(true);
    }

    @OnClick({R.id.code_btn, R.id.commit_btn, R.id.cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn://获取验证码
                // The phone is checked before the timer starts, so an invalid number never locks
                // the button.
                if (!StringUtils.isMobileNO(phone.getText().toString())) {
                    showToast("请填写正确的手机号码！");
                    return;
                }
                // The countdown starts before the request returns. If the presenter reports
                // showError, the button is reset early.
                countDownTimer.start();
                presenter.sendCode(phone.getText().toString());
                break;
            case R.id.commit_btn://注销
                if (!StringUtils.isMobileNO(phone.getText().toString())) {
                    showToast("请填写正确的手机号码！");
                    return;
                }
                if (StringUtils.isEmpty(code.getText().toString())) {
                    showToast("请填写验证码！");
                    return;
                }
                // Both onCancelSuccess and onCancelFailure dismiss this dialog, so one of them has
                // to follow every cancelAccount call.
                showDefaultProgressDialog();
                presenter.cancelAccount(phone.getText().toString(), code.getText().toString());
                break;
            case R.id.cancel_btn://取消
                finish();
                break;
        }
    }

    /**
     * 验证码已发送
     */
    @Override
    public void showCodeSent() {
        showToast("验证码已发送，请耐心等待...");
    }

    @Override
    public void showError(String message) {
        showToast(message);
        // Resetting lets the user request a new code right after a failure instead of waiting out
        // the countdown.
        resetCodeButton();
    }

    /**
     * 注销成功
     */
    @Override
    public void onCancelSuccess() {
        dismissProgressDialog();
        showToast("注销成功！");
        // Tells subscribers such as UserCancelTipActivity that the user is logged out before this
        // screen closes.
        EventBusHelper.getInstance().post(new LoginEvent(false));
        finish();
    }

    /**
     * 注销失败
     */
    @Override
    public void onCancelFailure(String message) {
        dismissProgressDialog();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops ticks from touching the button once the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
