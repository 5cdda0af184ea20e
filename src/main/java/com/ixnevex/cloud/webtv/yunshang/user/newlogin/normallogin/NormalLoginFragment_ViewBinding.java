/*
 * Connects NormalLoginFragment's annotated fields to views found in a source view, and sends
 * clicks on the login, register and modifypwd views to the fragment's onClick through
 * DebouncingOnClickListener. The constructor does all lookups and listener setup. unbind reverses
 * it by clearing the fragment's fields and the three listeners, then marks itself cleared so a
 * second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class NormalLoginFragment_ViewBinding<T extends NormalLoginFragment> implements Unbinder {
	/**
	 * Non-null while bound; unbind sets it to null and uses that as the already-cleared flag.
	 */
	protected T target;

	/**
	 * The clicked views are kept here so unbind can remove their listeners, including register and
	 * modifypwd, which have no fragment field.
	 */
	private View viewLogin;

	private View viewRegister;

	private View viewModifypwd;

	@UiThread
	public NormalLoginFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// A required lookup fails with an error that names the quoted field when the id is missing
		// or the view has the wrong type.
		target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
		target.edipassword = Utils.findRequiredViewAsType(source, R.id.edipassword, "field 'edipassword'", EditText.class);
		// The login view is both a field and a click source, so it is looked up once, then cast
		// for the field and given the listener.
		view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
		target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
		viewLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Register has only a click handler, so the view is kept locally and never assigned to the
		// fragment.
		view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
		viewRegister = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.modifypwd, "method 'onClick'");
		viewModifypwd = view;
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
		// A second unbind stops here instead of failing on the already-nulled views below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.phononum = null;
		target.edipassword = null;
		target.login = null;

		// Listeners are removed before the references are dropped, so a later tap cannot call
		// onClick on an unbound fragment.
		viewLogin.setOnClickListener(null);
		viewLogin = null;
		viewRegister.setOnClickListener(null);
		viewRegister = null;
		viewModifypwd.setOnClickListener(null);
		viewModifypwd = null;

		this.target = null;
	}
}
