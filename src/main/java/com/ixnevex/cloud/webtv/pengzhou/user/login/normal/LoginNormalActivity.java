/*
 * Runs the password login screen. It checks the phone number and password, then sends the MD5 of
 * the trimmed password through LoginNormalPresenter. On success it chains a profile fetch before
 * finishing. loginSuccess saves the token and asks for user info. userInfoSuccess fills the
 * MyConfig globals, stores the profile with Hawk, posts a sticky login event, binds the push alias
 * and, two seconds later, moves any saved scene follows onto the account.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.login.normal;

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

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/****
 * 普通页面登录入口
 */


@Route("login_normal")
public class LoginNormalActivity extends BaseActivity implements LoginNormalContract.LoginView {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.cancel_phone)
    ImageView cancelPhone;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.toRegister)
    TextView toRegister;
    @BindView(R.id.code_login)
    TextView codeLogin;
    @BindView(R.id.normal_login)
    TextView normalLogin;
    @BindView(R.id.toModify)
    TextView toModify;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.show_pwd)
    ImageView showPwd;

    /**
     * Shown when the user submits and dismissed in userInfoSuccess, loginError or userInfoError;
     * loginSuccess leaves it open while the profile request runs.
     */
    private LoadingDialog.Builder builder;
    private LoginNormalPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_normal);
        // The light status-bar flag exists only from API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views must be bound before initView and setListener touch them, and the presenter must
        // exist before any listener can fire.
        ButterKnife.bind(this);
        mPresenter = new LoginNormalPresenter(this);
        initView();
        setListener();
    }

    private void initView() {
        title.setText("登录");
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("登录中...");
        builder.setCanceledOnTouchOutside(false);
        // Tapping outside the dialog does not close it, but the back key does.
        builder.setCancelable(true);
    }

    /**
     * Starts false, which matches the masked password; each tap on showPwd flips it and switches
     * the input type between password and plain text.
     */
    private boolean pwdShown;

    private void setListener() {
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwdShown) {
                    pwdShown = false;
                    showPwd.setImageResource(R.drawable.login_pwd_off);
                    loginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    pwdShown = true;
                    showPwd.setImageResource(R.drawable.login_pwd_on);
                    loginPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        //注册
        toRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens registration for a result with request code 1.
                Router.build("register").requestCode(1).go(LoginNormalActivity.this);
            }
        });

        //验证码登录
        codeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.alphaRouter("login_code", LoginNormalActivity.this);
                // Finishing here makes the code-login screen replace this one instead of stacking
                // on top of it.
                finish();
            }
        });

        toModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.router("modify", LoginNormalActivity.this);
            }
        });
        //密码监听
        loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the password field controls the button; the phone number is checked only on
                // click.
                if (StringUtils.isEmpty(s.toString())) {
                    commit.setBackgroundResource(R.drawable.button_bg_off);
                    commit.setEnabled(false);
                } else {
                    commit.setBackgroundResource(R.drawable.button_bg_on);
                    commit.setEnabled(true);
                }
            }
        });

        //登录
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: phone format first, then empty password, and only input
                // that passes both shows the dialog and sends a request.
                if (!StringUtils.isMobileNO(phone.getText().toString())) {
                    Toasty.error(LoginNormalActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT, true).show();
                } else if (StringUtils.isEmpty(loginPwd.getText().toString())) {
                    Toasty.error(LoginNormalActivity.this, "密码不能为空！", Toast.LENGTH_SHORT, true).show();
                } else {
                    builder.show();
                    // The typed password is trimmed and hashed, so only the MD5 leaves this
                    // screen; the phone number is trimmed too, but isMobileNO checked the
                    // untrimmed text.
                    String pwd = Md5Builder.encode(loginPwd.getText().toString().trim());
                    mPresenter.goLogin(phone.getText().toString().trim(), pwd);
                }
            }
        });

        //手机号

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the phone field has text.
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
                phone.setText("");
            }
        });
    }

    @Override
    public void loginSuccess(UserBean bean) {
        // The token is kept in memory and saved under "token", and the profile is then fetched
        // with the username from the reply, not the typed number.
        MyConfig.loginToken = bean.getToken();

        Hawk.put("token", MyConfig.loginToken);//保存登录token
        mPresenter.getUserInfo(bean.getUsername());
    }

    @Override
    public void userInfoSuccess(final UserInfoBean bean) {
        builder.dismiss();
        Toasty.success(this, "登录成功！", Toast.LENGTH_SHORT, true).show();
        // With no nickname the middle digits are masked: "13812345678" gives "138" + "****" +
        // "5678".
        if (StringUtils.isEmpty(bean.getNickName())) {
            MyConfig.nickName = bean.getUsername().substring(0, 3) + "****" + bean.getUsername().substring(7);
        } else {
            MyConfig.nickName = bean.getNickName();
        }
        MyConfig.userName = bean.getUsername();
        MyConfig.headicon = bean.getLogo();
        // An empty sex value is stored as "C".
        if (StringUtils.isEmpty(bean.getSex())) {
            MyConfig.sex = "C";
        } else {
            MyConfig.sex = bean.getSex();
        }
        MyConfig.email = bean.getEmail();
        MyConfig.phoneNum = bean.getTelphone();
        Hawk.put("login", bean);
        // Sticky posting lets subscribers that register later still receive the login event.
        BusFactory.getBus().postSticky(new Event.LoginMessage(true));

        /**
         * 设置别名
         */
        PushTools.BindAccount(bean.getTelphone());

        /**
         * 绑定tag
         */
        phone.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<Integer> sceneList = (ArrayList<Integer>) Hawk.get("scene_list");
                if (sceneList != null) {
                    for (int a = 0; a < sceneList.size(); a++) {
                        Log.e("BindTag", "绑定用户已关注直播" + String.valueOf(sceneList.get(a)));
                        PushTools.unBindTagByDevice("Scene_164_" + String.valueOf(sceneList.get(a)));
                        PushTools.BindTag("Scene_164_" + String.valueOf(sceneList.get(a)));
                        mPresenter.dofollow(sceneList.get(a) + "");
                    }
                }
                // The list is cleared whether or not it was present.
                Hawk.delete("scene_list");
            }
        }, 2000);
        // The screen finishes right away, before the delayed task runs.
        finish();
    }

    @Override
    public void loginError(String msg) {
        // Both error callbacks close the dialog and show the message from the presenter.
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void userInfoError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause use the same page label so that each start pairs with an end.
        StatService.onResume(this);
        //百度统计
        StatService.onPageStart(this, "普通登录");
        //友盟统计
        MobclickAgent.onPageStart("普通登录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计
        StatService.onPause(this);
        StatService.onPageEnd(this, "普通登录");
        //友盟统计
        MobclickAgent.onPageEnd("普通登录");
        MobclickAgent.onPause(this);
    }
}
