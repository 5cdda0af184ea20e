/*
 * Drives sign-in with a phone number and SMS code, acting as the view side of LoginCodeContract
 * and handing every network step to LoginCodePresenter, whose results arrive through the LoginView
 * callbacks below. Control runs in a fixed chain: the code button starts a 60-second countdown and
 * requests a code; submit checks whether the phone is registered; an existing user logs in
 * directly while a new user must first enter a nickname; a successful login stores the token and
 * fetches the profile; the profile is copied into MyConfig and Hawk before the screen closes. The
 * countdown timer and the loading dialog builder are shared across all these callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.login.code;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.LoginFirstBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

@Route("login_code")
public class LoginCodeActivity extends BaseActivity implements LoginCodeContract.LoginView {

    /**
     * Receives this activity in its constructor; every request method called below goes through
     * it.
     */
    private LoginCodePresenter mPresenter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.login_normal_div)
    ImageView loginNormalDiv;
    @BindView(R.id.normal_login)
    TextView normalLogin;
    @BindView(R.id.phone_login)
    TextView phoneLogin;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_cancel_phone)
    ImageView loginCancelPhone;
    @BindView(R.id.login_getcode)
    TextView loginGetcode;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_commit)
    Button loginCommit;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.login_nickname)
    EditText loginNickname;
    @BindView(R.id.login_nickname_on)
    Button loginNicknameOn;
    @BindView(R.id.login_nickname_off)
    Button loginNicknameOff;
    @BindView(R.id.login_addname_layout)
    RelativeLayout loginAddnameLayout;
    /**
     * Built once in initView and reused: start() on each code request, then cancel plus onFinish
     * on a code error or on destroy to restore the button.
     */
    private CountDownTimer mTimer;
    /**
     * One loading dialog shared by the submit, login and profile steps; it is dismissed by each
     * error callback and by the profile success.
     */
    private LoadingDialog.Builder builder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);

        // The light status bar flag needs API 23, so the white bar with dark icons only applies
        // from M up and older versions keep the theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run after setContentView because the bound fields are looked up in the inflated
        // layout, and initView and setListener both use those fields.
        ButterKnife.bind(this);
        mPresenter = new LoginCodePresenter(this);
        initView();
        setListener();
    }

    private void initView() {
        title.setText("登录");
        // 60 000 ms in total with one tick per second; each tick locks the button through
        // setCodeBtn and onFinish unlocks it.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, e.g. 45 300 ms left gives 45, which is
                // placed before the retry text.
                setCodeBtn((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetCodeBtn();
            }
        };


        builder = new LoadingDialog.Builder(this);
        builder.setTitle("登录中...");
        // The back key may cancel the dialog, but touching outside it may not.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);

    }

    private void setListener() {
        loginGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isMobileNO(loginPhone.getText().toString())) {

                    // The countdown starts before the request is sent so the button locks at once;
                    // if the request fails, codeError stops it and unlocks the button.
                    mTimer.start();
                    mPresenter.getCode(loginPhone.getText().toString().trim());
                } else {
                    Toasty.error(LoginCodeActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Commit is enabled only while the code field has text; the phone number is not
                // checked here but when commit is clicked.
                if (StringUtils.isEmpty(s.toString())) {
                    loginCommit.setBackgroundResource(R.drawable.button_bg_off);
                    loginCommit.setEnabled(false);
                } else {
                    loginCommit.setBackgroundResource(R.drawable.button_bg_on);
                    loginCommit.setEnabled(true);
                }
            }
        });

        normalLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the code button before switching to the password login route and
                // closing this screen.
                resetCodeBtn();
                RouterManager.alphaRouter("login_normal", LoginCodeActivity.this);
                finish();
            }
        });

        loginCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run phone first, then code, and only the first failure is shown; on
                // success the dialog stays up until a later callback dismisses it.
                if (!StringUtils.isMobileNO(loginPhone.getText().toString())) {
                    Toasty.error(LoginCodeActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT, true).show();
                } else if (StringUtils.isEmpty(loginCode.getText().toString())) {
                    Toasty.error(LoginCodeActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT, true).show();
                } else {
                    builder.show();
                    // The existence check comes before login so a new user can be asked for a
                    // nickname; its result arrives in userExistSuccess or userExistError.
                    mPresenter.isUserExist(loginPhone.getText().toString().trim());
                }
            }
        });

        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is made INVISIBLE rather than GONE, so it keeps its space and the
                // phone field does not shift when the icon appears.
                if (StringUtils.isEmpty(s.toString())) {
                    loginCancelPhone.setVisibility(View.INVISIBLE);
                } else {
                    loginCancelPhone.setVisibility(View.VISIBLE);
                }
            }
        });

        loginCancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPhone.setText("");
            }
        });

    }

    @Override
    public void codeSuccess(String msg) {
        // The message argument is ignored and a fixed confirmation toast is shown.
        Toasty.success(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void codeError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        // cancel alone would leave the button disabled with its last countdown text, so onFinish
        // is called directly to run resetCodeBtn at once.
        mTimer.cancel();
        mTimer.onFinish();
    }

    @Override
    public void loginSuccess(UserBean bean) {
        // The token is kept in MyConfig for the running process and in Hawk under token, both set
        // before the profile request is sent.
        MyConfig.loginToken = bean.getToken();
        Hawk.put("token", MyConfig.loginToken);

        // The loading dialog stays open here; getInfoSuccess or getInfoError closes it.
        mPresenter.getUserInfo(bean.getUsername());
    }

    @Override
    public void loginError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void getInfoSuccess(UserInfoBean bean) {
        builder.dismiss();
        Toasty.success(this, "登录成功！", Toast.LENGTH_SHORT, true).show();
        // With no nickname, the fourth to seventh characters of the username are masked: for
        // 13812345678, substring(3, 7) is 1234, giving 138****5678.
        if (StringUtils.isEmpty(bean.getNickName())) {
            MyConfig.nickName = bean.getUsername().length() >= 7 ? bean.getUsername().substring(0, 3) + "****" + bean.getUsername().substring(7) : bean.getUsername();
        } else {
            MyConfig.nickName = bean.getNickName();
        }
        MyConfig.userName = bean.getUsername();
        MyConfig.headicon = bean.getLogo();
        // An empty sex is stored as C, so after this method MyConfig.sex is never empty.
        if (StringUtils.isEmpty(bean.getSex())) {
            MyConfig.sex = "C";
        } else {
            MyConfig.sex = bean.getSex();
        }

        MyConfig.email = bean.getEmail();
        MyConfig.phoneNum = bean.getTelphone();
        // The whole profile bean is persisted under login, alongside the token saved earlier.
        Hawk.put("login", bean);

        BusFactory.getBus().postSticky(new Event.LoginMessage(true));
        PushTools.BindAccount(bean.getTelphone());

        // Runs 2000 ms later, after finish() below has already been called; for each stored scene
        // id it rebinds the push tag built from the prefix and that id and sends a follow request.
        loginPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<Integer> data = Hawk.get("scene_list");
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        PushTools.unBindTagByDevice("Scene_164_" + data.get(i));
                        PushTools.BindTag("Scene_164_" + data.get(i));
                        mPresenter.dofollow(String.valueOf(data.get(i)) + "");
                    }
                }
                // Deleted even when the list was absent, so this step never leaves a scene_list
                // entry behind.
                Hawk.delete("scene_list");
            }
        }, 2000);


        finish();
    }

    @Override
    public void getInfoError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void userExistError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void userExistSuccess(LoginFirstBean bean) {
        // Existing users log in straight away with an empty nickname; new users see the nickname
        // panel, and login waits for its confirm button.
        if (bean.isExist()) {
            builder.show();
            mPresenter.goLogin(loginPhone.getText().toString().trim(), loginCode.getText().toString().trim(), "");
        } else {
            builder.dismiss();
            loginAddnameLayout.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so repeated submits by a new user
            // do not stack handlers.
            loginNicknameOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(loginNickname.getText().toString())) {
                        Toasty.error(LoginCodeActivity.this, "昵称不能为空", Toast.LENGTH_SHORT, true).show();
                    } else {
                        builder.show();
                        loginAddnameLayout.setVisibility(View.GONE);
                        // The same login call as the existing-user branch, but carrying the
                        // trimmed nickname.
                        mPresenter.goLogin(loginPhone.getText().toString().trim(), loginCode.getText().toString().trim(), loginNickname.getText().toString().trim());

                    }

                }
            });

            loginNicknameOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling clears the nickname and hides the panel without calling login.
                    loginNickname.setText("");
                    loginAddnameLayout.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Grey, disabled state applied on every countdown tick; the argument is the remaining-seconds
     * label.
     */
    private void setCodeBtn(String time) {
        loginGetcode.setText(time);
        loginGetcode.setBackgroundResource(R.color.global_gray_lv3);
        loginGetcode.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        loginGetcode.setEnabled(false);
    }


    /**
     * Enabled state, applied by the timer's onFinish, by codeError and when leaving for password
     * login.
     */
    private void resetCodeBtn() {
        loginGetcode.setText("获取验证码");
        loginGetcode.setTextColor(getResources().getColor(R.color.global_base));
        loginGetcode.setBackgroundResource(R.drawable.button_bg_border);
        loginGetcode.setEnabled(true);

    }


    @Override
    protected void onResume() {
        super.onResume();
        //百度统计
        StatService.onResume(this);
        // The same page name is used here and in onPause for both the Baidu and Umeng page
        // tracking.
        StatService.onPageStart(this, "验证码登录");
        //友盟统计
        MobclickAgent.onPageStart("验证码登录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计
        StatService.onPause(this);
        StatService.onPageEnd(this, "验证码登录");
        //友盟统计
        MobclickAgent.onPageEnd("验证码登录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks, and the direct onFinish call then resets the button, as in
        // codeError.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
    }
}
