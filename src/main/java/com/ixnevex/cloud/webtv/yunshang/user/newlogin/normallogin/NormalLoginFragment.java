/*
 * Runs the phone-and-password login screen. It enables the login button only while both fields
 * hold text, validates the input on click, and hands the phone number and an Md5Builder-encoded
 * password to a NormalLoginPresenter. The presenter answers through showError or onLoginSuccess,
 * and both dismiss the loading dialog shown at submit. The register screen is opened with request
 * code 888, and a matching result code 888 finishes the host activity, as a successful login does.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;

public class NormalLoginFragment extends Fragment implements
		NormalLoginContract.LoginView {

	@BindView(R.id.phononum)
	EditText phononum;
	@BindView(R.id.edipassword)
	EditText edipassword;
	@BindView(R.id.login)
	Button login;

	/**
	 * Created in initView with this fragment as its view, so the presenter reports back through
	 * showError and onLoginSuccess.
	 */
	private NormalLoginContract.Presenter presenter;
	/**
	 * Shown in attemptLogin just before the presenter call and dismissed by either presenter
	 * callback.
	 */
	private LoadingDialog.Builder progressDialog;

	/**
	 * Cached so that, while it stays non-null, a repeated onCreateView returns the same view
	 * instead of inflating and binding again.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState) {
		// Binding and initView run only on first inflation, so the presenter, dialog and text
		// watchers are created once per cached view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_normal_login, container, false);
			ButterKnife.bind(this, rootView);
			initView();
		}
		return rootView;
	}

	private void initView() {
		presenter = new NormalLoginPresenter(this);
		progressDialog = new LoadingDialog.Builder(getActivity());
		progressDialog.setMessage("登录中...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(true);
		// One watcher is shared by both fields and rechecks both on every edit. Clearing the
		// password with a phone number present therefore disables the button again.
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(edipassword.getText().toString()) && !TextUtils.isEmpty(phononum.getText().toString())) {
					login.setEnabled(true);
				} else {
					login.setEnabled(false);
				}
			}
		};
		edipassword.addTextChangedListener(textWatcher);
		phononum.addTextChangedListener(textWatcher);
	}

	@OnClick({R.id.register, R.id.modifypwd, R.id.login})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.register:
				// Request code 888 is the value onActivityResult checks. The modify-password
				// screen is opened without a code, so nothing comes back from it.
				LoginNavigator.navigate("newregister", this, 888);
				break;
			case R.id.modifypwd:
				LoginNavigator.navigate("newmodify", this);
				break;
			case R.id.login:
				attemptLogin();
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 888. NewRegisterActivity, routed as newregister, calls setResult(888)
		// after saving the new user, so the login screen closes along with it.
		if (requestCode == 888 && resultCode == 888) {
			getActivity().finish();
		}
	}

	private void attemptLogin() {
		String phone = phononum.getText().toString();
		// The phone number is checked first, so a bad phone number is reported even when the
		// password is also too short.
		if (!StringUtils.isMobileNO(phone)) {
			Toast.makeText(getContext(), "请输入正确的手机号！",Toast.LENGTH_SHORT).show();
			return;
		}
		String password = edipassword.getText().toString();
		// The button was enabled on non-empty text alone. A 5-character password reaches this
		// point and is rejected here with a toast.
		if (password.length() < 6) {
			Toast.makeText(getContext(), "密码应为6-20位", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog stays up until the presenter calls showError or onLoginSuccess.
		progressDialog.show();
		// Only the encoded form is passed on; the typed text stays in the field.
		password = Md5Builder.encode(password);
		presenter.login(phone,password);
	}

	@Override
	public void showError(String error) {
		progressDialog.dismiss();
		Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoginSuccess(UserInfoBean bean) {
		progressDialog.dismiss();
		Toast.makeText(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
		// The "accountLogin" label goes with the saved info; registration passes "register"
		// instead.
		LoginChecker.saveUserInfo(bean, "accountLogin");
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached view is detached from its old parent and the reference dropped, so the next
		// onCreateView inflates afresh.
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		rootView = null;
	}
}
