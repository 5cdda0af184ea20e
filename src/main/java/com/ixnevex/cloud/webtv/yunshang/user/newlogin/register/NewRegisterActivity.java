/*
 * Runs the sign-up screen. It takes a phone number, an SMS code, a password, a nickname and an
 * optional invitation code, and sends them to a RegisterPresenter with the password encoded by
 * Md5Builder. The code button starts a 60-second countdown and stays disabled until the countdown
 * ends or showError resets it. The register button is enabled only while nickname, phone, password
 * and code all hold text. A successful sign-up saves the user info, sets result 888 and finishes.
 * NormalLoginFragment reads that result and closes the login screen too. Page views are reported
 * to Baidu StatService and Umeng MobclickAgent between onResume and onPause.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * NormalLoginFragment opens this screen through this route name with request code 888.
 */
@Route("newregister")
public class NewRegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

	@BindView(R.id.clause)
	TextView clause;
	@BindView(R.id.phononum)
	EditText phononum;
	@BindView(R.id.editcode)
	EditText editcode;
	@BindView(R.id.editpassword)
	EditText editpassword;
	@BindView(R.id.editname)
	EditText editname;
	@BindView(R.id.editinvitation)
	EditText editinvitation;
	@BindView(R.id.register)
	Button register;
	@BindView(R.id.btncode)
	Button btncode;

	/**
	 * Created in initView and started by requestVerifyCode. resetCodeButton and onDestroy cancel
	 * it, and only onDestroy sets it to null.
	 */
	private CountDownTimer countDownTimer;
	private RegisterContract.Presenter presenter;
	private LoadingDialog.Builder progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The light-status-bar flag needs API 23, so older devices keep the default bar rather
		// than white with icons they cannot darken.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			View decorView = window.getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		setContentView(R.layout.activity_new_register);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		presenter  = new RegisterPresenter(this);
		progressDialog = new LoadingDialog.Builder(this);
		progressDialog.setMessage("注册中...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(true);
		// Builds the terms line with a bold, styled, clickable title that opens the clause route.
		SpanUtils spanUtils = new SpanUtils(this);
		spanUtils.append("登录即代表您已阅读并同意").append("《使用条款》").setBold().
				setSpans(new TextAppearanceSpan(this, R.style.clause)).
				setClickSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						LoginNavigator.navigate("clause", NewRegisterActivity.this);
					}
				});
		clause.setText(spanUtils.create());
		// Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
		// highlight hides the pressed-link background.
		clause.setMovementMethod(LinkMovementMethod.getInstance());
		clause.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
		// Runs 60000 ms with a tick each 1000 ms. The label shows whole seconds by integer
		// division, e.g. 42500 ms left gives "42s…".
		countDownTimer = new CountDownTimer(1000 * 60, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btncode.setText(millisUntilFinished / 1000 + "s后重新获取");
			}

			@Override
			public void onFinish() {
				// On finish the button gets its default label back and is enabled again.
				resetCodeButton();
			}
		};
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The invitation field is left out of this check, so it may stay empty when
				// registering.
				if (!TextUtils.isEmpty(editname.getText().toString())&&!TextUtils.isEmpty(phononum.getText().toString())
						&&!TextUtils.isEmpty(editpassword.getText().toString())&&!TextUtils.isEmpty(editcode.getText().toString())) {
					register.setEnabled(true);
				} else {
					register.setEnabled(false);
				}
			}
		};
		editname.addTextChangedListener(textWatcher);
		phononum.addTextChangedListener(textWatcher);
		editcode.addTextChangedListener(textWatcher);
		editpassword.addTextChangedListener(textWatcher);
	}

	/**
	 * 重置获取验证码按钮的状态
	 */
	private void resetCodeButton() {
		// Guarded because the timer is set to null in onDestroy.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		btncode.setText("获取验证码");
		btncode.setEnabled(true);
	}

	@OnClick({R.id.login_back, R.id.btncode, R.id.register})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btncode:
				requestVerifyCode();
				break;
			case R.id.register:
				submitRegister();
				break;
			case R.id.login_back:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 用户注册
	 */
	private void submitRegister() {
		// Checks run in order: phone format, then minimum password length of 6, then illegal
		// characters in the nickname. The first failure shows a toast and stops.
		if (!StringUtils.isMobileNO(phononum.getText().toString())) {
			Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (editpassword.getText().toString().length() < 6) {
			Toast.makeText(this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.hasIllegalChars(editname.getText().toString())) {
			Toast.makeText(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog stays up until onRegisterSuccess or onRegisterFailed dismisses it.
		progressDialog.show();
		String password = Md5Builder.encode(editpassword.getText().toString());
		// Arguments go as phone, encoded password, nickname, code, then invitation, which may be
		// an empty string.
		presenter.register(phononum.getText().toString(),password,editname.getText().toString(),editcode.getText().toString(),editinvitation.getText().toString());
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifyCode() {
		String phone = phononum.getText().toString();
		if (StringUtils.isMobileNO(phone)) {
			// The countdown starts and the button is disabled before the request is sent, so
			// repeat taps are blocked. If the request fails, showError re-enables the button.
			countDownTimer.start();
			btncode.setEnabled(false);
			presenter.sendVerifyCode(phone);
		}else{
			Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 错误处理
	 */
	@Override
	public void showError(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
		// Any reported error stops the countdown and re-enables the code button, so the user can
		// ask for another code at once.
		resetCodeButton();
	}

	/**
	 * 发送验证码成功
	 */
	@Override
	public void onCodeSent() {
		Toast.makeText(this,"验证码已发送，请耐心等待...",Toast.LENGTH_SHORT).show();
	}

	/**
	 * 注册失败
	 */
	@Override
	public void onRegisterFailed(String message) {
		progressDialog.dismiss();
		Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
	}

	/**
	 * 注册成功
	 */
	@Override
	public void onRegisterSuccess(UserInfoBean bean) {
		progressDialog.dismiss();
		Toast.makeText(this, "登录成功！", Toast.LENGTH_SHORT).show();
		LoginChecker.saveUserInfo(bean, "register");
		// Result 888 matches the value NormalLoginFragment.onActivityResult checks before
		// finishing its own activity.
		setResult(888);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one ended in onPause so both services pair the start and
		// end of the visit.
		StatService.onResume(this);
		String pageName = "注册";
		StatService.onPageStart(this, pageName);
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		String pageName = "注册";
		StatService.onPageEnd(this, pageName);
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelled here so no tick updates btncode after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}
}
