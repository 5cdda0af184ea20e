/*
 * Password-reset screen. The user enters a phone number, requests a verification code, types the
 * new password twice and submits. Text watchers enable the submit button only when both password
 * fields are non-empty and equal. A 60-second countdown locks the get-code button after each
 * request. On submit the password is MD5-hashed and sent with the phone and code to
 * ModifyPresenter, whose callbacks dismiss the loading dialog and show toasts. On success they
 * also clear the stored token and login keys, post a logged-out event and close the screen.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.modifypwd;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

/**
 * Registered with the router under the path "modify".
 */
@Route("modify")
public class ModifyActivity extends BaseActivity implements ModifyContract.ModifyView {

    @BindView(R.id.modify_cancel_phone)
    ImageView modifyCancelPhone;
    @BindView(R.id.modify_getcode)
    TextView modifyGetcode;
    @BindView(R.id.modify_phone)
    EditText modifyPhone;
    @BindView(R.id.modify_code)
    EditText modifyCode;
    @BindView(R.id.modify_tip)
    TextView modifyTip;
    @BindView(R.id.modify_pwd)
    EditText modifyPwd;
    @BindView(R.id.modify_tips)
    TextView modifyTips;
    @BindView(R.id.modify_pwd_commit)
    EditText modifyPwdCommit;
    @BindView(R.id.modify_commit)
    Button modifyCommit;
    @BindView(R.id.title)
    TextView title;

    private ModifyPresenter mPresenter;
    /**
     * Loading dialog shown while a submission is pending; both modifySuccess and modifyError
     * dismiss it.
     */
    private LoadingDialog.Builder builder;
    /**
     * Created in initView, started on each code request, and cancelled on a code error or when the
     * activity is destroyed.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // The light status-bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run before initView and setListener, which both use the bound view fields.
        ButterKnife.bind(this);
        mPresenter = new ModifyPresenter(this);
        initView();
        setListener();
    }

    private void initView() {
        title.setText("登录");
        // Runs for 60000 ms in 1000 ms ticks; for example, 45000 ms remaining is shown as 45s in
        // the button text.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setCodeBtn(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetCodeBtn();
            }
        };
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("正在提交...");
        builder.setCanceledOnTouchOutside(false);
        // The dialog can be dismissed with back but not by touching outside it.
        builder.setCancelable(true);
    }

    private void setListener() {
        modifyGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates the untrimmed text, but the trimmed value is what gets sent.
                if (StringUtils.isMobileNO(modifyPhone.getText().toString())) {
                    // Started before the request so the button locks at once; codeError cancels it
                    // if the request fails.
                    mTimer.start();
                    mPresenter.getCode(modifyPhone.getText().toString().trim());
                } else {
                    Toasty.error(ModifyActivity.this, "请输入正确的手机号码!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        modifyPwdCommit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirmation watcher. An empty first password shows modifyTip; otherwise a
                // mismatch shows modifyTips. Every case except a match leaves submit disabled.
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
        });

        modifyPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields need a watcher because either one may be edited last; submit is
                // enabled only when the password is non-empty and equals the confirmation.
                if (!StringUtils.isEmpty(s.toString()) && s.toString().equals(modifyPwdCommit.getText().toString())) {
                    setBtn();
                } else {
                    resetBtn();
                }
            }
        });

        modifyCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password equality is already enforced by the button's enabled state, so only the
                // phone and the code are checked here.
                if (!StringUtils.isMobileNO(modifyPhone.getText().toString())) {
                    showToast("请填写正确的手机号！", 1);
                } else if (StringUtils.isEmpty(modifyCode.getText().toString())) {
                    showToast("验证码不能为空！", 1);
                } else {
                    builder.show();
                    // The password is trimmed and then hashed, so leading and trailing spaces are
                    // dropped and only the hash goes to the presenter.
                    String pwd = Md5Builder.encode(modifyPwd.getText().toString().trim());
                    mPresenter.goModify(modifyPhone.getText().toString().trim(), pwd, modifyCode.getText().toString().trim());
                }
            }
        });

        modifyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the phone field has text.
                if (StringUtils.isEmpty(s.toString())) modifyCancelPhone.setVisibility(View.INVISIBLE);
                else {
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
    public void codeSuccess(String msg) {
        Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void codeError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        // Stops the countdown and restores the button so the user can ask again at once.
        mTimer.cancel();
        resetCodeBtn();
    }

    @Override
    public void modifySuccess(UserBean bean) {
        builder.dismiss();
        Toasty.success(this, "密码修改成功！", Toast.LENGTH_SHORT, true).show();
        // Removing these Hawk keys leaves the app without a stored session after the password
        // change.
        if (Hawk.contains("token")) {
            Hawk.delete("token");
        }
        if (Hawk.contains("login")) {
            Hawk.delete("login");
        }
        // Posts a logged-out message so bus subscribers can update before this screen closes.
        BusFactory.getBus().post(new Event.LoginMessage(false));
        finish();
    }

    @Override
    public void modifyError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }


    /**
     * Enabled style and state for submit; resetBtn below is its exact opposite.
     */
    private void setBtn() {
        modifyCommit.setBackgroundResource(R.drawable.button_bg_on);
        modifyCommit.setEnabled(true);
    }

    private void resetBtn() {
        modifyCommit.setBackgroundResource(R.drawable.button_bg_off);
        modifyCommit.setEnabled(false);
    }

    /**
     * Shows the countdown text and makes the get-code button gray and unclickable.
     */
    private void setCodeBtn(String time) {
        modifyGetcode.setText(time);
        modifyGetcode.setBackgroundResource(R.color.global_gray_lv3);
        modifyGetcode.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        modifyGetcode.setEnabled(false);
    }

    /**
     * Restores the get-code button's label, colours and clickability.
     */
    private void resetCodeBtn() {
        modifyGetcode.setText("获取验证码");
        modifyGetcode.setTextColor(getResources().getColor(R.color.global_base));
        modifyGetcode.setBackgroundResource(R.drawable.button_bg_border);
        modifyGetcode.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The page name matches the one ended in onPause, so each visit is recorded as a start/end
        // pair in both analytics services.
        StatService.onPageStart(this, "修改密码");
        MobclickAgent.onPageStart("修改密码");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "修改密码");
        MobclickAgent.onPageEnd("修改密码");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            // Cancels the countdown so it stops ticking and no longer touches this destroyed
            // activity's views.
            mTimer.cancel();
        }
    }
}
