/*
 * Collects a nickname and an optional invitation code after a phone-code login. It sends them,
 * together with the phone number and verification code taken from the launching Intent, to the
 * presenter. A text watcher disables the completion button whenever the nickname is empty. A tap
 * checks the nickname, shows a non-cancelable loading dialog and calls submitInfo. The presenter
 * answers through showError or showLoginSuccess, and both dismiss the dialog. Success saves the
 * user info, returns result code 777 and closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

@Route("perfect")
public class PerfectActivity extends BaseActivity implements PerfectContract.PerfectView {

	@BindView(R.id.editinvitation)
	EditText       editinvitation;
	@BindView(R.id.editname)
	EditText       editname;
	@BindView(R.id.complete)
	Button         complete;
	/**
	 * Read once in initViews from the extras "phone" and "code" and forwarded unchanged to every
	 * submitInfo call.
	 */
	private String phone;
	private String verifyCode;
	private PerfectContract.PerfectPresenter presenter;
	/**
	 * A single builder is reused for every attempt: it is shown on each tap and dismissed by both
	 * callbacks, so a failed submit can be retried.
	 */
	private LoadingDialog.Builder loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The white status bar with the light-status-bar flag needs API 23, so older devices keep
		// the theme's default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		setContentView(R.layout.activity_aerfect2);
		// Binding must come before initViews, which attaches a watcher to editname and reads
		// complete; both fields are null until bound.
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		presenter = new PerfectPresenterImpl(this);
		// The launching Intent must carry extras; the values are not checked here.
		phone = getIntent().getExtras().getString("phone");
		verifyCode = getIntent().getExtras().getString("code");
		loadingDialog = new LoadingDialog.Builder(this);
		loadingDialog.setMessage("登录中...");
		loadingDialog.setCancelable(false);
		loadingDialog.setShowMessage(true);
		editname.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// TextUtils.isEmpty only tests for length zero, so a nickname of spaces still
				// enables the button.
				if (TextUtils.isEmpty(editname.getText().toString())) {
					complete.setEnabled(false);
				} else {
					complete.setEnabled(true);
				}
			}
		});
	}

	@OnClick({R.id.complete, R.id.login_back})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_back:
			finish();
			break;
		case R.id.complete:
			// A nickname rejected here never reaches the presenter and no dialog is shown.
			if (StringUtils.hasIllegalChars(editname.getText().toString())) {
				Toast.makeText(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
			} else {
				loadingDialog.show();
				String invitation = editinvitation.getText().toString();
				// The nickname goes out untrimmed while the invitation is trimmed, e.g. "  AB12 "
				// becomes "AB12" and an empty field is sent as "".
				presenter.submitInfo(phone, verifyCode, editname.getText().toString(), TextUtils.isEmpty(invitation) ? "" : invitation.trim());
			}
			break;
		}
	}

	@Override
	public void showError(String error) {
		loadingDialog.dismiss();
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showLoginSuccess(UserInfoBean bean) {
		loadingDialog.dismiss();
		Toast.makeText(this, "登录成功！", Toast.LENGTH_SHORT).show();
		// The returned user is stored with the label "phoneLogin" before the result is set and the
		// activity finishes.
		LoginChecker.saveLoginInfo(bean, "phoneLogin");
		// Code 777 lets the caller tell a completed login from a back press, which leaves the
		// default canceled result.
		setResult(777);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//百度
		StatService.onResume(this);
		StatService.onPageStart(this, "完善资料");
		//友盟
		MobclickAgent.onPageStart("完善资料");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//百度
		StatService.onPause(this);
		// The page name matches the one passed in onResume so each SDK pairs the start and end of
		// the visit.
		StatService.onPageEnd(this, "完善资料");
		//友盟
		MobclickAgent.onPageEnd("完善资料");
		MobclickAgent.onPause(this);
	}
}
