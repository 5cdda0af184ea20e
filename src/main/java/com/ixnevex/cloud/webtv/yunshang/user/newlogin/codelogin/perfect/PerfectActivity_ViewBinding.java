/*
 * Binds PerfectActivity's views by id and routes clicks on the completion button and the back view
 * to the activity's onClick. Each lookup fails if the id is missing or has the wrong type. unbind
 * undoes every field and listener set here and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PerfectActivity_ViewBinding<T extends PerfectActivity> implements Unbinder {
	protected T target;
	/**
	 * The button is also held here so unbind can detach its listener after target.complete has
	 * been nulled.
	 */
	private View complete;
	private View loginBack;

	@UiThread
	public PerfectActivity_ViewBinding(final T target, View source) {
		this.target = target;
		target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
		target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
		View view;
		// One lookup serves both the complete field and its click handler.
		view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
		target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
		complete = view;
		// DebouncingOnClickListener drops further clicks until the current one has been
		// dispatched, so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// The back view has no field in the activity, only a click handler, so it stays a plain
		// View.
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
		// target is nulled at the end of this method, so a second call throws instead of touching
		// freed views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.editinvitation = null;
		target.editname = null;
		target.complete = null;

		// Listeners are detached before the references are dropped so the views no longer call
		// into the activity.
		complete.setOnClickListener(null);
		complete = null;
		loginBack.setOnClickListener(null);
		loginBack = null;

		this.target = null;
	}
}
