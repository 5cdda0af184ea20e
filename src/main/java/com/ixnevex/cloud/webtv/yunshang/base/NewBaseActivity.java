/*
 * Base activity that runs a fixed setup order on create: layout, view binding, immersion bar,
 * registration with AppContext, then the subclass's initView and initData. onDestroy undoes the
 * bar, the dialog and the registration. The show and dismiss helpers share one
 * LoadingDialog.Builder reference. A touch that lands outside the focused EditText hides the soft
 * keyboard.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;

public abstract class NewBaseActivity extends AppCompatActivity {

	private ImmersionBar immersionBar;
	private LoadingDialog.Builder progressDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An intent flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes the activity before any setup.
		// That leaves immersionBar and progressDialog null, which the null checks in onDestroy
		// allow for.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		setContentView(getLayoutId());
		// Binding must follow setContentView so the views exist. initView runs later, so
		// subclasses can already use the bound fields there.
		ButterKnife.bind(this);

		immersionBar = ImmersionBar.with(this);
		// The subclass configures the bar that ImmersionBar.with returned. The bar is kept in the
		// field so onDestroy can destroy it.
		initImmersionBar(immersionBar);
		AppContext.getInstance().addActivity(this);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (immersionBar != null) {
			immersionBar.destroy();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		AppContext.getInstance().removeActivity(this);
	}

	protected abstract void initImmersionBar(ImmersionBar immersionBar);

	protected abstract int getLayoutId();

	protected abstract void initView();

	protected abstract void initData();

	protected void showToast(String content) {
		 Toast.makeText(AppContext.getInstance(), content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 默认进度框对话框
	 */
	protected void showDefaultProgressDialog() {
		// Each show call replaces progressDialog, so a dialog still showing is dismissed first.
		dismissProgressDialog();
		progressDialog = new LoadingDialog.Builder(this, true);
		progressDialog.setCancelable(false);
		progressDialog.setCancelOutside(true);
		progressDialog.show();
	}

	protected void showProgressDialogWithMessage(String message) {
		progressDialog = new LoadingDialog.Builder(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.setCancelOutside(true);
		progressDialog.show();
	}

	protected void showProgressDialogWithMessageRes(int messageRes) {
		progressDialog = new LoadingDialog.Builder(this);
		progressDialog.setResId(messageRes);
		progressDialog.setCancelable(false);
		progressDialog.setCancelOutside(true);
		progressDialog.show();
	}

	protected void showProgressDialogWithMessageAndTime(String message, int drawableRes) {
		progressDialog = new LoadingDialog.Builder(this);
		progressDialog.setMessage(message);
		progressDialog.setResId(drawableRes);
		progressDialog.setCancelable(false);
		progressDialog.setCancelOutside(true);
		progressDialog.show();
	}

	/**
	 * The reference is kept after dismissing, so onDestroy calls dismiss on the same builder
	 * again. Nothing happens only when no dialog was ever shown.
	 */
	protected void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 隐藏键盘
	 * @param  token 当前焦点View的窗口token
	 */
	public void hideKeyboard(IBinder token) {
		// A null token, for example when no view has focus, does nothing.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (im != null) {
				im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, so the later events of one gesture do not repeat the check.
		// The event always goes on to super, so the touch still reaches its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// v is null when nothing has focus. instanceof then fails, so the method returns false
			// and getWindowToken is never called on null.
			if (isTouchOutsideEditText(v, ev))
				hideKeyboard(v.getWindowToken());
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 判断触摸点是否在当前获得焦点的EditText区域之外
	 *
	 * @return 是EditText且触摸点在其区域外时返回true
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
		if (v instanceof EditText) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The bounds are strict. For an EditText at (20,100) of size 200x50, the inside runs x
			// 20..220 and y 100..150. A touch at (30,160) is outside and returns true, and a touch
			// exactly at x=20 also counts as outside.
			return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
		}
		return false;
	}
}
