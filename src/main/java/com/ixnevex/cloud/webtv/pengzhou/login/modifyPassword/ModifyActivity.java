/*
 * Runs the password-change screen: the user enters a phone number, requests an SMS code, types the
 * new password twice and submits. onCreate builds a ModifyPresenter whose start calls back into
 * init to wire the listeners. Button taps hand network work to the presenter, which reports back
 * through getCodeSuccess, getCodeError, setTimer, timeUp, showSuccess and showError. The presenter
 * owns the 60-second countdown, and this activity cancels it whenever it resets the code button or
 * is destroyed.
 */
package com.ixnevex.cloud.webtv.pengzhou.login.modifyPassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.RegisterBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.webview.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class ModifyActivity extends BaseActivity implements ModifyContract.ModifyView {


    @BindView(R.id.register_title)
    TitlebarView registerTitle;
    @BindView(R.id.modify_phone)
    EditText modifyPhone;
    @BindView(R.id.modify_getcode)
    TextView modifyGetcode;
    @BindView(R.id.modify_code)
    EditText modifyCode;
    @BindView(R.id.modify_pwd)
    EditText modifyPwd;
    @BindView(R.id.modify_pwd_commit)
    EditText modifyPwdCommit;
    @BindView(R.id.modify_commit)
    Button modifyCommit;
    /**
     * Shown when the confirmation text differs from the password.
     */
    @BindView(R.id.modify_tips)
    TextView modifyTips;
    /**
     * Shown when the confirmation is edited while the password field is still empty.
     */
    @BindView(R.id.modify_tip)
    TextView modifyTip;
    /**
     * Visible only while the phone field has text; tapping it empties that field.
     */
    @BindView(R.id.modify_cancel_phone)
    ImageView modifyCancelPhone;
    private ModifyPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        // Must run before start, because start calls init, which sets listeners on these bound
        // views.
        ButterKnife.bind(this);
        mPresenter = new ModifyPresenter(this);
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not keep calling setTimer after the screen is gone.
        if (mPresenter.getCountDownTimer() != null) {
            mPresenter.getCountDownTimer().cancel();
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        registerTitle
                .setTitle("修改密码")
                .showMore(false)
                .getBackBtn()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancels any running countdown before the screen closes.
                                resetCodeBtn();
                                finish();
                            }
                        }
                );
        //获取验证码
        modifyGetcode.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The countdown starts before the request is sent. If the request fails,
                        // getCodeError calls resetCodeBtn, which cancels the countdown and
                        // re-enables the button.
                        if (StringUtils.isMobileNO(modifyPhone.getText().toString())) {
                            mPresenter.startCountDownTimer();
                            mPresenter.getCodeHttpInvoke(modifyPhone.getText().toString().trim());
                        } else {
                            showToast("请输入正确的手机号码！");
                        }
                    }
                }
        );
        //确认密码
        modifyPwdCommit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after each edit of the confirmation field. An empty password shows
                        // modifyTip and disables submit. Otherwise submit is enabled only on an
                        // exact match, so "abc" against "abc " keeps it disabled and shows
                        // modifyTips.
                        if (StringUtils.isEmpty(modifyPwd.getText().toString())) {
                            modifyTip.setVisibility(View.VISIBLE);
                            resetBtn();
                        } else {
                            if (s.toString().equals(modifyPwd.getText().toString())) {
                                modifyTips.setVisibility(View.INVISIBLE);
                                modifyTip.setVisibility(View.INVISIBLE);
                                setBtn();
                            } else {
                                modifyTips.setVisibility(View.VISIBLE);
                                modifyTip.setVisibility(View.INVISIBLE);
                                resetBtn();
                            }
                        }
                    }
                }
        );
        //提交
        modifyCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order phone, code, match, and only the first failure is
                // reported. The match test compares untrimmed text, while the password sent is
                // trimmed and passed through Md5Builder.encode.
                if (!StringUtils.isMobileNO(modifyPhone.getText().toString())) {
                    showToast("请填写正确的手机号！");
                } else if (StringUtils.isEmpty(modifyCode.getText().toString())) {
                    showToast("验证码不能为空！");
                } else if (!modifyPwd.getText().toString().equals(modifyPwdCommit.getText().toString())) {
                    modifyTips.setVisibility(View.VISIBLE);
                    resetBtn();
                } else {
                    // The loading dialog is dismissed by showSuccess or showError.
                    showSimpleLoading();
                    String pwd = Md5Builder.encode(modifyPwd.getText().toString().trim());
                    mPresenter.modifyHttpInvoke(modifyPhone.getText().toString().trim(), pwd, modifyCode.getText().toString().trim());
                }
            }
        });
        //手机号输入框监听
        modifyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    modifyCancelPhone.setVisibility(View.INVISIBLE);
                } else {
                    modifyCancelPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        modifyCancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPhone.setText("");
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
        resetCodeBtn();
    }

    @Override
    public void setTimer(String time) {
        setCodeBtn(time);
    }

    @Override
    public void timeUp() {
        resetCodeBtn();
    }

    /**
     * Deletes the stored token and login entries so the user must sign in again with the new
     * password, then replaces this screen with LoginActivity.
     */
    @Override
    public void showSuccess(RegisterBean bean) {
        showToast("修改成功，请重新登录！");
        dismissSimpleLoading();
        Hawk.delete("token");
        Hawk.delete("login");
        openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        dismissSimpleLoading();
    }

    /**
     * Left empty because onCreate creates the presenter directly.
     */
    @Override
    public void setPresenter(ModifyContract.ModifyPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Enables submit; resetBtn below reverses it, and the confirmation watcher and submit check
     * switch between the two.
     */
    private void setBtn() {
        modifyCommit.setBackgroundResource(R.drawable.login_on);
        modifyCommit.setEnabled(true);
    }

    private void resetBtn() {
        modifyCommit.setBackgroundResource(R.drawable.login_off);
        modifyCommit.setEnabled(false);
    }

    /**
     * Called on each countdown tick with text such as "42s后重新获取". Disabling the button blocks a
     * second request during the countdown.
     */
    private void setCodeBtn(String time) {
        modifyGetcode.setText(time);
        modifyGetcode.setBackgroundResource(R.color.login_off);
        modifyGetcode.setEnabled(false);
    }

    /**
     * Handles a null timer, which is the case before the first code request. It then restores the
     * label and background and re-enables the button.
     */
    private void resetCodeBtn() {
        if (mPresenter.getCountDownTimer() != null) {
            mPresenter.getCountDownTimer().cancel();
        }
        modifyGetcode.setText("获取验证码");
        modifyGetcode.setBackgroundResource(R.color.login_code);
        modifyGetcode.setEnabled(true);
    }
}
