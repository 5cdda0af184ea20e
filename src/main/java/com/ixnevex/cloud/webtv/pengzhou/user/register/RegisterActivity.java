/*
 * Runs the sign-up screen: it binds the form views, checks input locally and hands requests to a
 * RegisterPresenter, which reports back through the four RegisterView callbacks. Asking for a code
 * starts a 60-second countdown that locks the code button; a code failure cancels it early, and
 * onDestroy stops it. Submitting shows a loading dialog that each failed check and each register
 * reply dismisses. On success the phone number and encoded password go back to the calling screen
 * as the activity result, and onResume and onPause report page views to two analytics libraries.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.register;

import android.content.Intent;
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
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

/**
 * 注册
 */
@Route("register")
public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.cancel_phone)
    ImageView cancelPhone;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.cancel_pwd)
    ImageView cancelPwd;
    @BindView(R.id.register_rule_tg)
    ToggleButton registerRuleTg;
    @BindView(R.id.register_rule_tv)
    TextView registerRuleTv;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.rule_commit)
    Button ruleCommit;
    @BindView(R.id.rule_message)
    TextView ruleMessage;
    @BindView(R.id.rule_layout)
    RelativeLayout ruleLayout;
    @BindView(R.id.nickname)
    EditText nickname;

    /**
     * Locks the get-code button for a minute after a request; it is built in initView and
     * restarted by each valid get-code tap.
     */
    private CountDownTimer mTimer;

    /**
     * Loading dialog for registration; every exit path of the commit handler, and both register
     * callbacks, must dismiss it or it stays on screen.
     */
    private LoadingDialog.Builder builder;

    private RegisterPresenter mPresenter;

    /**
     * userName is set on a get-code tap and overwritten on commit; password holds the encoded
     * value, not the typed one, and registerSuccess returns both to the caller.
     */
    private String userName, password, nickName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The light status bar flag exists only from API 23, so the white bar with dark icons is
        // applied only on M and later; older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //允许绘制状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views must be bound before initView and setListener touch them, so this call has to come
        // before both.
        ButterKnife.bind(this);
        mPresenter=new RegisterPresenter(this);
        initView();
        setListener();
    }

    private void initView(){
        title.setText("注册");
        //用户协议可滚动
        ruleMessage.setMovementMethod(new ScrollingMovementMethod());

        //计时器，规定一分钟内不能重复发起请求
        mTimer=new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is truncated to whole seconds, so 45300 ms left shows 45s.
                // Each tick also disables the button again.
                setCodeBtn(String.valueOf(millisUntilFinished/1000)+"s后重新获取");
            }

            @Override
            public void onFinish() {
            // Restores the button once the 60 s have run out so a new code can be requested.
            resetCodeBtn();
            }
        };

        builder = new LoadingDialog.Builder(this);
        builder.setTitle("注册中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
    }

    private void setListener(){
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; the password field below
                // uses the same pattern.
                if (StringUtils.isEmpty(s.toString())) {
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

        registerRuleTg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Submit is enabled only while the terms toggle is checked; the commit handler
                // still checks the toggle again before sending.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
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

        registerRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The terms text opens as an overlay layout, not as a new screen; ruleCommit hides
                // it again.
                ruleLayout.setVisibility(View.VISIBLE);
            }
        });

        ruleCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ruleLayout.setVisibility(View.GONE);
            }
        });

        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userName = phone.getText().toString();
                // The countdown starts only for a number that passes StringUtils.isMobileNO. It
                // starts before the request is sent, so the button is locked while the call is in
                // flight; codeError unlocks it.
                if (StringUtils.isMobileNO(userName)) {
                    mTimer.start();
                    mPresenter.getCode(userName);
                } else {
                    Toasty.warning(RegisterActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown first and each failed check below dismisses it, so every
                // branch must end with a dismiss or a presenter call whose callback dismisses it.
                builder.show();
                // Checks run in the order terms, phone, code, password, nickname, and only the
                // first failure is reported. They test the raw text, while the values sent below
                // are trimmed.
                if (!registerRuleTg.isChecked()) {
                    Toasty.error(RegisterActivity.this, "请勾选并同意使用条款！", Toast.LENGTH_SHORT, true).show();
                    builder.dismiss();
                }else if (!StringUtils.isMobileNO(phone.getText().toString())) {
                    Toasty.error(RegisterActivity.this, "请填写正确的手机号！", Toast.LENGTH_SHORT, true).show();
                    builder.dismiss();
                }else if (StringUtils.isEmpty(code.getText().toString())) {
                    Toasty.error(RegisterActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT, true).show();
                    builder.dismiss();
                }else if(StringUtils.isEmpty(pwd.getText().toString())){
                    Toasty.error(RegisterActivity.this, "密码不能为空！", Toast.LENGTH_SHORT, true).show();
                    builder.dismiss();
                }else if(StringUtils.isEmpty(nickname.getText().toString())){
                    Toasty.error(RegisterActivity.this, "昵称不能为空！", Toast.LENGTH_SHORT, true).show();
                    builder.dismiss();
                }else{
                    // Only the encoded password leaves the screen, and that same encoded value is
                    // what registerSuccess hands back to the caller.
                    password=Md5Builder.encode(pwd.getText().toString().trim());
                    userName=phone.getText().toString().trim();
                    nickName=nickname.getText().toString().trim();
                    mPresenter.goRegister(userName,password,nickName,code.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void registerSuccess(UserBean bean) {
        builder.dismiss();
        Toasty.success(RegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT, true).show();
        resetCodeBtn();
        // The result extra "user" is a two-element String array: index 0 is the phone number and
        // index 1 is the encoded password. It is delivered with RESULT_OK to the screen that
        // started this one for a result.
        String[] result=new String[]{userName,password};
        Intent intent=new Intent();
        intent.putExtra("user",result);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void codeSuccess(String msg) {
        // Leaves the countdown running so the button stays locked for the rest of the minute.
        Toasty.success(RegisterActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        builder.dismiss();
    }

    @Override
    public void codeError(String msg) {
        Toasty.error(RegisterActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        // CountDownTimer.cancel does not trigger onFinish, so the button is reset here so the user
        // can retry at once.
        mTimer.cancel();
        resetCodeBtn();
    }

    @Override
    public void registerError(String msg) {
        // Only the dialog is closed; the form contents and the countdown stay as they are, so the
        // user can correct the input and submit again.
        Toasty.error(RegisterActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        builder.dismiss();
    }

    /**
     * 按钮设置为不可点击
     */
    private void setCodeBtn(String time){
        getcode.setText(time);
        getcode.setBackgroundResource(R.color.global_gray_lv3);
        getcode.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        // The disabled state blocks repeated taps until resetCodeBtn runs from onFinish,
        // codeError, registerSuccess or onDestroy.
        getcode.setEnabled(false);
    }

    /**
     * 重置按钮为初始状态
     */
    private void resetCodeBtn(){
        getcode.setText("获取验证码");
        getcode.setTextColor(getResources().getColor(R.color.global_base));
        getcode.setBackgroundResource(R.drawable.button_bg_border);
        getcode.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page start here is paired with a page end in onPause under the same page name, so
        // the two names must stay in step.
        StatService.onResume(this);
        StatService.onPageStart(this,"注册");
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this,"注册");
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView created the timer. cancel stops further
        // ticks, and the direct onFinish call puts the button back, since cancel does not invoke
        // it.
        if(mTimer!=null){
            mTimer.cancel();
            mTimer.onFinish();
        }
    }
}
