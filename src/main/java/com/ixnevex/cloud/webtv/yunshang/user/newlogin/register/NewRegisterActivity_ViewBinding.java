/*
 * Connects NewRegisterActivity's annotated fields to views in a source view. Clicks on register,
 * btncode and login_back go to the activity's onClick through DebouncingOnClickListener. The
 * constructor fills six input and text fields and two button fields, then attaches the three
 * listeners. unbind sets all eight fields to null, removes the listeners, and clears target. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class NewRegisterActivity_ViewBinding<T extends NewRegisterActivity> implements Unbinder {
	/**
	 * Holds the bound activity until unbind; null afterwards means the bindings were already
	 * cleared.
	 */
	protected T target;

	/**
	 * Each clicked view is kept so unbind can detach its listener; login_back has no activity
	 * field, so this is its only reference.
	 */
	private View viewRegister;

	private View viewBtncode;

	private View viewLoginBack;

	@UiThread
	public NewRegisterActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// A missing id or wrong view type fails with an error naming the quoted field.
		target.clause = Utils.findRequiredViewAsType(source, R.id.clause, "field 'clause'", TextView.class);
		target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
		target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
		target.editpassword = Utils.findRequiredViewAsType(source, R.id.editpassword, "field 'editpassword'", EditText.class);
		target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
		target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
		// The register view is both a field and a click source, so it is found once, cast for the
		// field, then given its listener.
		view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
		target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
		viewRegister = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// btncode is handled the same way, so the activity can change its label and enabled state
		// from the countdown.
		view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
		target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
		viewBtncode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// login_back only needs a click handler, so it is never assigned to the activity.
		view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
		viewLoginBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a repeated unbind, which would otherwise fail on the nulled views below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.clause = null;
		target.phononum = null;
		target.editcode = null;
		target.editpassword = null;
		target.editname = null;
		target.editinvitation = null;
		target.register = null;
		target.btncode = null;

		// Removing the listeners keeps a later tap from calling onClick on an activity whose
		// fields are now null.
		viewRegister.setOnClickListener(null);
		viewRegister = null;
		viewBtncode.setOnClickListener(null);
		viewBtncode = null;
		viewLoginBack.setOnClickListener(null);
		viewLoginBack = null;

		this.target = null;
	}
}
