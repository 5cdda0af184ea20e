/*
 * Resets a password through an SMS verification code. A shared watcher enables confirm only while
 * all four fields are non-empty. The code button starts a 60-second countdown, disables itself and
 * asks the presenter for a code; the countdown's end or showError restores it. Confirm checks the
 * phone number, the minimum length and that both password entries match. It then sends an MD5
 * digest of the password with the trimmed phone and code, behind a loading dialog. Success deletes
 * the stored "token" and "login" keys, posts a LoginEvent built with false and closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.umeng.analytics.MobclickAgent;

@Route("newmodify")
public class NewModifyActivity extends BaseActivity implements NewModifyContract.NewModifyView {

	@BindView(R.id.phononum)
	EditText      phononum;
	@BindView(R.id.editcode)
	EditText      editcode;
	@BindView(R.id.editpassword)
	EditText      editpassword;
	@BindView(R.id.editconfirmpassword)
	EditText      editconfirmpassword;
	@BindView(R.id.confirm)
	Button        confirm;
	@BindView(R.id.btncode)
	Button        btncode;
	private NewModifyContract.NewModifyPresenter presenter;
	private LoadingDialog.Builder loadingDialog;
	/**
	 * Created once in initViews; each start() restarts from the full 60 seconds. It is cancelled
	 * and nulled in onDestroy.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		setContentView(R.layout.activity_new_modify);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		presenter = new NewModifyPresenterImpl(this);
		loadingDialog = new LoadingDialog.Builder(this);
		loadingDialog.setMessage("正在提交...");
		loadingDialog.setCancelable(false);
		loadingDialog.setShowMessage(true);
		// 60 000 ms total with 1 000 ms ticks; the label shows whole seconds by integer division,
		// e.g. 59 400 ms left shows "59".
		countDownTimer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btncode.setText(millisUntilFinished / 1000 + "s后重新获取");
			}

			@Override
			public void onFinish() {
				resetCodeButton();
			}
		};
		// One watcher instance on all four fields, so an edit in any of them re-evaluates all
		// four.
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only emptiness is checked here; phone format, length and matching are left to
				// submitPassword.
				if (!TextUtils.isEmpty(editconfirmpassword.getText().toString()) && !TextUtils.isEmpty(phononum
						.getText()
						.toString()) && !TextUtils
						.isEmpty(editpassword.getText().toString()) && !TextUtils
						.isEmpty(editcode.getText().toString())) {
					confirm.setEnabled(true);
				} else {
					confirm.setEnabled(false);
				}
			}
		};
		editconfirmpassword.addTextChangedListener(textWatcher);
		phononum.addTextChangedListener(textWatcher);
		editcode.addTextChangedListener(textWatcher);
		editpassword.addTextChangedListener(textWatcher);
	}

	/**
	 * Shared by the countdown's onFinish and showError; the cancel lets an error stop a running
	 * countdown early so a new code can be requested at once.
	 */
	private void resetCodeButton() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		btncode.setText("获取验证码");
		btncode.setEnabled(true);
	}

	@OnClick({R.id.confirm, R.id.login_back, R.id.btncode})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_back:
			finish();
			break;
		case R.id.confirm:
			submitPassword();
			break;
		case R.id.btncode:
			sendCode();
			break;
		}
	}

	/**
	 * Each failed check shows a toast and returns before the dialog is shown, so the dialog
	 * appears only when a request is actually sent.
	 */
	private void submitPassword() {
		if (!StringUtils.isMobileNO(phononum.getText().toString())) {
			showToast("请输入正确的手机号", 1);
			return;
		}
		String password = editpassword.getText().toString();
		// A password shorter than 6 characters stops here, e.g. "abc12" with length 5.
		if (password.length() < 6) {
			Toast.makeText(this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
			return;
		}
		// The comparison is exact with no trimming, so a trailing space in only one field counts
		// as a mismatch.
		if (!password.equals(editconfirmpassword.getText().toString())) {
			Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		// Only the digest leaves the device. The password is hashed untrimmed, while phone and
		// code are trimmed before sending.
		String encodedPassword = Md5Builder.encode(password);
		presenter.resetPassword(phononum.getText().toString().trim(), encodedPassword, editcode.getText().toString().trim());
	}

	private void sendCode() {
		// The countdown starts and the button is disabled before the request goes out, so further
		// taps cannot send another request during the wait.
		if (StringUtils.isMobileNO(phononum.getText().toString())) {
			countDownTimer.start();
			btncode.setEnabled(false);
			presenter.requestCode(phononum.getText().toString());
		} else {
			Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Error path for code requests: it re-enables the code button but leaves the loading dialog
	 * alone, which showSubmitError handles.
	 */
	@Override
	public void showError(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
		resetCodeButton();
	}

	@Override
	public void showCodeSent() {
		Toast.makeText(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showSubmitError(String error) {
		loadingDialog.dismiss();
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResetSuccess() {
		loadingDialog.dismiss();
		Toast.makeText(this, "密码修改成功！", Toast.LENGTH_SHORT).show();
		// Each key is deleted only if present, so a reset with no stored session skips both
		// deletions.
		if (Hawk.contains("token")) {
			Hawk.delete("token");
		}
		if (Hawk.contains("login")) {
			Hawk.delete("login");
		}
		// The event is posted through EventBusHelper's shared instance before the activity
		// finishes.
		EventBusHelper.getInstance().post(new LoginEvent(false));
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 百度
		StatService.onResume(this);
		StatService.onPageStart(this, "找回密码");
		// 友盟
		MobclickAgent.onPageStart("找回密码");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 百度
		StatService.onPause(this);
		StatService.onPageEnd(this, "找回密码");
		// 友盟
		MobclickAgent.onPageEnd("找回密码");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the countdown from ticking and writing to btncode after the
		// activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}
}
