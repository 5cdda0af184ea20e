/*
 * Password login screen: it checks the phone number and password, then sends the trimmed phone
 * number and an encoded password through LoginPresenter, and reacts to the presenter's answers
 * through the LoginNormalContract.LoginView methods. A successful login takes two requests in a
 * row. onLoginSuccess stores the token and asks for the user's profile, and onUserInfoLoaded
 * stores the profile fields in the application config, announces the login and closes the screen.
 * The loading dialog is shown on submit and stays up across both requests; only onUserInfoLoaded
 * and the two failure callbacks dismiss it. Other links lead to registration, code login and
 * password change.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.normal;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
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
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushManager;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.PasswordEncoder;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@Route("login_normal")
public class LoginNormalActivity extends BaseActivity implements LoginNormalContract.LoginView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.code_login)
    TextView codeLogin;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.cancel_phone)
    ImageView cancelPhone;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.show_pwd)
    ImageView showPwd;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.toRegister)
    TextView toRegister;
    @BindView(R.id.toModify)
    TextView toModify;
    @BindView(R.id.commit)
    Button commit;

    /**
     * True while the password field shows plain text; the showPwd click handler flips it together
     * with the icon and the input type, so the three always agree.
     */
    private boolean passwordVisible;
    private LoginPresenter presenter;
    /**
     * Built once in initViews and reused for every submit, so show and dismiss always act on the
     * same dialog.
     */
    private LoadingDialog.Builder loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_normal);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initViews and initListeners, which use the bound views; the
        // presenter is created before the listeners so the submit handler always has one.
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        title.setText("登录");
        // Portrait is locked on every API level except 26 (Android O), where the requested
        // orientation is left unchanged.
        if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("登录中...");
        // Not cancelable, so the user cannot close it while a request runs; it goes away only
        // through the presenter callbacks below.
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
    }

    private void initListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordVisible) {
                    passwordVisible = false;
                    showPwd.setImageResource(R.drawable.login_pwd_off);
                    loginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordVisible = true;
                    showPwd.setImageResource(R.drawable.login_pwd_on);
                    loginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                }
            }
        });
        toRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens registration for a result with request code 1; this screen stays open
                // underneath.
                Router.build("register").requestCode(1).go(LoginNormalActivity.this);
            }
        });
        codeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginNavigator.redirect("login_code", LoginNormalActivity.this);
                // Finishing after the redirect replaces this screen with the code-login screen
                // instead of stacking both.
                finish();
            }
        });
        toModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the code-login link, this keeps the screen open so the user can return to
                // it and log in.
                LoginNavigator.navigate("modify", LoginNormalActivity.this);
            }
        });
        loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button follows the raw text, so a password of only spaces enables it;
                // the click handler then trims that text and rejects it as empty.
                if (StringUtils.isEmpty(s.toString())) {
                    commit.setBackgroundResource(R.drawable.button_bg_off);
                    commit.setEnabled(false);
                } else {
                    commit.setBackgroundResource(R.drawable.button_bg_on);
                    commit.setEnabled(true);
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: phone format, empty trimmed
                // password, then a minimum of 6 characters; for example a valid phone with "abc12"
                // passes the first two and fails only the length check.
                if (!StringUtils.isPhoneNumber(phone.getText().toString())) {
                    es.dmoral.toasty.b.a(LoginNormalActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String input = loginPwd.getText().toString().trim();
                if (StringUtils.isEmpty(input)) {
                    es.dmoral.toasty.b.a(LoginNormalActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (input.length() < 6) {
                    es.dmoral.toasty.b.a(LoginNormalActivity.this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog.show();
                /* 对密码进行加密，然后再与服务器进行校验 */
                String md5Password = PasswordEncoder.encode(input);
                // The phone number is trimmed only here, for sending; the format check above sees
                // the untrimmed text.
                presenter.login(phone.getText().toString().trim(), md5Password);
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the phone field has text; INVISIBLE keeps its
                // space in the layout so nothing shifts.
                if (StringUtils.isEmpty(s.toString())) {
                    cancelPhone.setVisibility(View.INVISIBLE);
                } else {
                    cancelPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        cancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the phone watcher, which hides the clear icon again.
                phone.setText("");
            }
        });
    }

    /**
     * First stage of a login: keeps the returned token in the application config, then asks for
     * the profile of the returned user name; the screen and the loading dialog stay up until that
     * second request answers.
     */
    @Override
    public void onLoginSuccess(UserBean userBean) {
        ((AppContext) getApplication()).getConfig().put("loginToken", userBean.getToken());
        h.a("token", userBean.getToken());
        presenter.getUserInfo(userBean.getUsername());
        EventTracker.getInstance().onEvent("accountLogin");
    }

    /**
     * Second stage: dismisses the dialog, writes the profile fields into the application config,
     * posts LoginEvent(true) for listeners, sets the push alias to the phone number, schedules the
     * scene rebinding and finishes the screen.
     */
    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
        loadingDialog.dismiss();
        es.dmoral.toasty.b.a(this, "登录成功！", Toast.LENGTH_SHORT).show();
        // With no nickname, the stored nickname is the user name with characters 3 to 6 masked;
        // for "13812345678", substring(3, 7) is "1234", giving "138****5678".
        if (StringUtils.isEmpty(userInfoBean.getNickName())) {
            ((AppContext) getApplication()).getConfig().put("nickName", userInfoBean.getUsername().substring(0, 3) + "****" + userInfoBean.getUsername().substring(7));
        } else {
            ((AppContext) getApplication()).getConfig().put("nickName", userInfoBean.getNickName());
        }
        ((AppContext) getApplication()).getConfig().put("userName", userInfoBean.getUsername());
        ((AppContext) getApplication()).getConfig().put("headicon", userInfoBean.getLogo());
        ((AppContext) getApplication()).getConfig().put("email", userInfoBean.getEmail());
        ((AppContext) getApplication()).getConfig().put("code", userInfoBean.getCode());
        ((AppContext) getApplication()).getConfig().put("inviteCode", userInfoBean.getInviteCode());
        // An empty sex value is stored as "C", so the "sex" key always gets a non-empty value.
        String sex = StringUtils.isEmpty(userInfoBean.getSex()) ? "C" : userInfoBean.getSex();
        ((AppContext) getApplication()).getConfig().put("sex", sex);
        ((AppContext) getApplication()).getConfig().put("phoneNum", userInfoBean.getTelphone()); // 获取当前登录用户的手机号
        h.a("login", userInfoBean);
        EventBusHelper.getInstance().post(new LoginEvent(true));
        PushManager.setAlias(userInfoBean.getTelphone());
        // The runnable is posted on a view and runs about 2000 ms later, after finish() below has
        // already been called; it uses only the presenter and static helpers, not the screen's
        // views.
        phone.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList arrayList = (ArrayList) h.a("scene_list");
                if (arrayList != null) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        // For each saved entry, the tag "Scene_164_" plus that entry is removed
                        // and then added again, and the same entry goes to presenter.bindScene; an
                        // entry 7 gives tag "Scene_164_7" and bindScene("7").
                        PushManager.removeTag("Scene_164_" + arrayList.get(i));
                        PushManager.addTag("Scene_164_" + arrayList.get(i));
                        presenter.bindScene("" + arrayList.get(i));
                    }
                }
                h.b("scene_list");
            }
        }, 2000);
        finish();
    }

    /**
     * Both failure paths close the loading dialog, so a later submit can show it again, and then
     * show the message text as given.
     */
    @Override
    public void onLoginFailure(String errorMessage) {
        loadingDialog.dismiss();
        es.dmoral.toasty.b.a(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFailure(String errorMessage) {
        loadingDialog.dismiss();
        es.dmoral.toasty.b.a(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both analytics services get the same page label on resume and on pause; the start and end
     * calls must stay paired, with matching labels.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "普通登录");
        MobclickAgent.onPageStart("普通登录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "普通登录");
        MobclickAgent.onPageEnd("普通登录");
        MobclickAgent.onPause(this);
    }

}
