/*
 * Connects CashActivity's fields and clicks to its layout. The constructor finds each required
 * view inside the source view, casts it and assigns it to the matching activity field. It also
 * attaches debounced click listeners that send taps on the account row and the submit button to
 * onViewClicked. unbind undoes this by clearing the fields and detaching the listeners, and it can
 * run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Keeps the target and both clickable views so unbind can reach them after binding.
 */
public class CashActivity_ViewBinding<T extends CashActivity> implements Unbinder {

    protected T target;
    private View accountSetView;
    private View commitView;

    @UiThread public CashActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.cashTitle = Utils.findRequiredViewAsType(source, R.id.cash_title, "field 'cashTitle'", TextView.class);
        target.cashToolbar = Utils.findRequiredViewAsType(source, R.id.cash_toolbar, "field 'cashToolbar'", Toolbar.class);
        target.cashCurrent = Utils.findRequiredViewAsType(source, R.id.cash_current, "field 'cashCurrent'", TextView.class);
        target.cashStyleRadioGroup = Utils.findRequiredViewAsType(source, R.id.cash_style_radioGroup, "field 'cashStyleRadioGroup'", RadioGroup.class);
        // The account row is both a field and a click target, so it is found once, cast separately
        // and kept in accountSetView.
        View view = Utils.findRequiredView(source, R.id.cash_account_set, "field 'cashAccountSet' and method 'onViewClicked'");
        target.cashAccountSet = Utils.castView(view, R.id.cash_account_set, "field 'cashAccountSet'", TextView.class);
        accountSetView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cashRecyclerView = Utils.findRequiredViewAsType(source, R.id.cash_recyclerView, "field 'cashRecyclerView'", RecyclerView.class);
        target.cashTip1 = Utils.findRequiredViewAsType(source, R.id.cash_tip1, "field 'cashTip1'", TextView.class);
        target.cashTip2 = Utils.findRequiredViewAsType(source, R.id.cash_tip2, "field 'cashTip2'", TextView.class);
        target.cashTip4 = Utils.findRequiredViewAsType(source, R.id.cash_tip4, "field 'cashTip4'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.cashTip3 = Utils.findRequiredViewAsType(source, R.id.cash_tip3, "field 'cashTip3'", TextView.class);
        target.cashNumCard = Utils.findRequiredViewAsType(source, R.id.cash_num_card, "field 'cashNumCard'", CardView.class);
        target.cashStyleWechat = Utils.findRequiredViewAsType(source, R.id.cash_style_wechat, "field 'cashStyleWechat'", RadioButton.class);
        // The submit button has no field; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.cash_commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        final T target = this.target;
        // A second call throws, because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        {
            target.cashTitle = null;
            target.cashToolbar = null;
            target.cashCurrent = null;
            target.cashStyleRadioGroup = null;
            target.cashAccountSet = null;
            target.cashRecyclerView = null;
            target.cashTip1 = null;
            target.cashTip2 = null;
            target.cashTip4 = null;
            target.rootLayout = null;
            target.cashTip3 = null;
            target.cashNumCard = null;
            target.cashStyleWechat = null;
            // Removing the listeners drops their hold on the target, so the activity is no longer
            // reachable through these views.
            accountSetView.setOnClickListener(null);
            accountSetView = null;
            commitView.setOnClickListener(null);
            commitView = null;
        }
        this.target = null;
    }
}
