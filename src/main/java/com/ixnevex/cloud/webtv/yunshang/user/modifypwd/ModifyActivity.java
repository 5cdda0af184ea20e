/*
 * Drives a screen where a user resets the password with a phone number, an SMS verification code
 * and a new password typed twice. Input is checked locally and then handed to ModifyPresenter,
 * which reports back through the ModifyContract.ModifyView callbacks below. A 60-second
 * CountDownTimer locks the get-code button after each request. resetGetCodeButton is the one place
 * that unlocks the button and stops the timer, whether the countdown ends or a request fails. On
 * success the "token" and "login" keys are handed to h.b, LoginEvent(false) is posted and the
 * screen closes.
 */
package com.ixnevex.cloud.webtv.yunshang.user.modifypwd;

import android.content.pm.ActivityInfo;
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

import com.a.a.h;
import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.utils.PasswordEncoder;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

/**
 * @显示&处理忘记密码界面
 */
@Route("modify")
public class ModifyActivity extends BaseActivity implements ModifyContract.ModifyView {
    @BindView(R.id.modify_phone)
    EditText modifyPhone;
    @BindView(R.id.modify_cancel_phone)
    ImageView modifyCancelPhone;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.modify_getcode)
    TextView modifyGetcode;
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
    /**
     * Created in onCreate with this view and receives every send-code and modify request.
     */
    private ModifyPresenter presenter;
    /**
     * Built once in setupViews, shown on submit, and dismissed by onPasswordChanged or
     * onCodeError.
     */
    private LoadingDialog.Builder loadingDialog;
    /**
     * Shared by the get-code click, resetGetCodeButton and onDestroy; it is created in setupViews,
     * so it is null until then.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // The light status bar flag needs API 23 (M), so the white bar with dark icons is only
        // applied from there up; older releases keep the theme's bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            //状态栏图标使用深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views must be bound before the presenter or listeners use them, and setupViews must come
        // before bindListeners because the get-code listener starts countDownTimer.
        ButterKnife.bind(this);
        presenter = new ModifyPresenter(this);
        setupViews();
        bindListeners();
    }

    private void setupViews() {
        // Portrait is requested on every release except API 26 (O), where the requested
        // orientation is left untouched.
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Counts down 60000 ms in 1000 ms steps, and integer division truncates the remaining time
        // to whole seconds, e.g. 42500 ms gives "42s后重新获取".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                updateCountdownText(l / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // When the minute is up, the button is restored through the same path used on
                // request failure.
                resetGetCodeButton();
            }
        };
        // The dialog is not cancelable, so it stays up until a presenter callback dismisses it.
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("正在提交...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
    }

    private void bindListeners() {
        //退出页面
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击获取验证码
        modifyGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer starts only for a valid number and before the request, so the button
                // locks at once; if the presenter calls onRequestFailed, resetGetCodeButton
                // cancels it. The check reads the raw text, while the request sends it trimmed.
                if (StringUtils.isPhoneNumber(modifyPhone.getText().toString())) {
                    countDownTimer.start();
                    presenter.sendCode(modifyPhone.getText().toString().trim());
                } else {
                    Toasty.a(ModifyActivity.this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //确认密码和密码是否一致
        modifyPwdCommit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit of the confirm field. With an empty password, modifyTip is
                // shown and submit is disabled. With a password, submit is enabled only when both
                // texts match exactly; otherwise modifyTips is shown.
                if (!StringUtils.isEmpty(modifyPwd.getText().toString())) {
                    if (editable.toString().equals(modifyPwd.getText().toString())) {
                        modifyTips.setVisibility(View.INVISIBLE);
                        modifyTip.setVisibility(View.INVISIBLE);
                        enableCommit();
                    } else {
                        modifyTips.setVisibility(View.VISIBLE);
                        modifyTip.setVisibility(View.INVISIBLE);
                        disableCommit();
                    }
                } else {
                    modifyTip.setVisibility(View.VISIBLE);
                    disableCommit();
                }
            }
        });
        //提交修改请求
        modifyCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order phone, code, password length, then the match with the
                // confirmation, and the first failure shows its message and stops. Only the lower
                // bound of 6 characters is checked, after trimming.
                if (!StringUtils.isPhoneNumber(modifyPhone.getText().toString())) {
                    showToast("请输入正确的手机号", 1);
                    return;
                }
                if (StringUtils.isEmpty(modifyCode.getText().toString())) {
                    showToast("验证码不能为空！", 1);
                    return;
                }
                String mPwd = modifyPwd.getText().toString().trim();
                if (mPwd.length() < 6) {
                    Toasty.a(ModifyActivity.this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!modifyPwd.getText().toString().equals(modifyPwdCommit.getText().toString())) {
                    modifyTips.setVisibility(View.VISIBLE);
                    return;
                }
                // The dialog goes up before the request, so the screen stays blocked until
                // onPasswordChanged or onCodeError dismisses it.
                loadingDialog.show();
                // Only the encoded form of the trimmed password is passed on; the phone and code
                // are trimmed as well.
                String pwd = PasswordEncoder.encode(mPwd);
                presenter.modifyPassword(modifyPhone.getText().toString().trim(), pwd, modifyCode.getText().toString().trim());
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
                // The clear icon is visible only while the phone field has text; tapping it
                // empties the field, and that edit hides the icon again.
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
    public void showToast(String msg) {
        Toasty.a(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFailed(String msg) {
        showToast(msg);
        resetGetCodeButton();
    }

    @Override
    public void onPasswordChanged(UserBean bean) {
        loadingDialog.dismiss();
        Toasty.a(this, "密码修改成功！", Toast.LENGTH_SHORT).show();
        if (h.c("token")) {
            h.b("token");
        }
        if (h.c("login")) {
            h.b("login");
        }
        EventBusHelper.getInstance().post(new LoginEvent(false));
        finish();
    }

    @Override
    public void onCodeError(String msg) {
        loadingDialog.dismiss();
        Toasty.a(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Background and enabled state change together, so the button's look always matches whether it
     * accepts clicks.
     */
    private void enableCommit() {
        modifyCommit.setBackgroundResource(R.drawable.button_bg_on);
        modifyCommit.setEnabled(true);
    }

    private void disableCommit() {
        modifyCommit.setBackgroundResource(R.drawable.button_bg_off);
        modifyCommit.setEnabled(false);
    }

    /**
     * Called on every timer tick; it also disables the button, so no second code request can start
     * during the countdown.
     */
    private void updateCountdownText(String text) {
        modifyGetcode.setText(text);
        modifyGetcode.setBackgroundResource(R.color.global_gray_lv3);
        modifyGetcode.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        modifyGetcode.setEnabled(false);
    }

    /**
     * Cancelling here also stops a countdown still running when a request fails early, so a later
     * onTick cannot lock the button again.
     */
    private void resetGetCodeButton() {
        modifyGetcode.setText("获取验证码");
        modifyGetcode.setTextColor(getResources().getColor(R.color.global_base));
        modifyGetcode.setBackgroundResource(R.drawable.button_bg_border);
        modifyGetcode.setEnabled(true);
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "修改密码");
        MobclickAgent.a("修改密码");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "修改密码");
        MobclickAgent.b("修改密码");
        MobclickAgent.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick and finish callbacks from touching views after the activity is
        // gone. The null check covers destruction before setupViews ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
