/*
 * Binds NewModifyActivity's four text fields and two buttons by id. Clicks on confirm, the code
 * button and the back view all go to the activity's single onClick through debouncing listeners.
 * Each lookup fails if the id is missing or has the wrong type. unbind clears every field and
 * listener it set, and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class NewModifyActivity_ViewBinding<T extends NewModifyActivity> implements Unbinder {
	protected T target;
	/**
	 * These views are kept apart from the target's fields so unbind can still detach their
	 * listeners after those fields are nulled.
	 */
	private View confirm;
	private View btncode;
	private View loginBack;

	@UiThread
	public NewModifyActivity_ViewBinding(final T target, View source) {
		this.target = target;
		target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
		target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
		target.editpassword = Utils.findRequiredViewAsType(source, R.id.editpassword, "field 'editpassword'", EditText.class);
		target.editconfirmpassword = Utils.findRequiredViewAsType(source, R.id.editconfirmpassword, "field 'editconfirmpassword'", EditText.class);
		View view;
		// The variable view is reused for each button: one lookup serves both the field assignment
		// and the listener.
		view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
		target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
		confirm = view;
		// The debouncing listener drops clicks that arrive before the current one has been
		// dispatched. This keeps a double tap from reaching submitPassword or sendCode twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
		target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
		btncode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// The back view is bound only for its click and gets no field in the activity.
		loginBack = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
		loginBack.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target becomes null at the end of unbind, which makes this the guard against a repeated
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.phononum = null;
		target.editcode = null;
		target.editpassword = null;
		target.editconfirmpassword = null;
		target.confirm = null;
		target.btncode = null;

		// Listeners are removed before the references are dropped so the views stop calling into
		// the activity.
		confirm.setOnClickListener(null);
		confirm = null;
		btncode.setOnClickListener(null);
		btncode = null;
		loginBack.setOnClickListener(null);
		loginBack = null;

		this.target = null;
	}
}
