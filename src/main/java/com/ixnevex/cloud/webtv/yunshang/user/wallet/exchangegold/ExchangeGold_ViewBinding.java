/*
 * Connects an ExchangeGold activity to its layout: the constructor fills the four view fields by
 * id and wires the back, exchange-all and commit buttons to the activity's onclick, which switches
 * on view id. unbind clears those fields and listeners and fails if it is run twice.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ExchangeGold_ViewBinding<T extends ExchangeGold> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the three click listeners.
   */
  private View viewBack;

  private View viewExchangeall;

  private View viewCommit;

  @UiThread
  public ExchangeGold_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.exchangehave = Utils.findRequiredViewAsType(source, R.id.exchangehave, "field 'exchangehave'", TextView.class);
    target.exchangeabout = Utils.findRequiredViewAsType(source, R.id.exchangeabout, "field 'exchangeabout'", TextView.class);
    target.exchangecoinRate = Utils.findRequiredViewAsType(source, R.id.exchangecoinRate, "field 'exchangecoinRate'", TextView.class);
    // The view has to be an EditText, the type the activity's text watcher and setSelection need;
    // a missing or mistyped view throws here.
    target.exchangeedit = Utils.findRequiredViewAsType(source, R.id.exchangeedit, "field 'exchangeedit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangeall, "method 'onclick'");
    viewExchangeall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onclick'");
    viewCommit = view;
    // Like the other two buttons, commit uses a debouncing listener before calling onclick, so
    // repeated taps in quick succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exchangehave = null;
    target.exchangeabout = null;
    target.exchangecoinRate = null;
    target.exchangeedit = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExchangeall.setOnClickListener(null);
    viewExchangeall = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    // Clearing target last makes any later unbind throw at the null check.
    this.target = null;
  }
}
