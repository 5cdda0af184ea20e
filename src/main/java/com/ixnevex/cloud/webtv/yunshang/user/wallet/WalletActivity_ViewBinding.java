/*
 * Connects a WalletActivity to its inflated layout: the constructor looks up each view by id into
 * the activity's fields and sets click listeners on the back and exchange buttons, both calling
 * the activity's onClick, which tells them apart by view id. unbind reverses this and may run only
 * once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can take their listeners off again.
   */
  private View viewBack;

  private View viewExchangegold;

  @UiThread
  public WalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.wallertab = Utils.findRequiredViewAsType(source, R.id.wallertab, "field 'wallertab'", SlidingTabLayout.class);
    target.waller_vp = Utils.findRequiredViewAsType(source, R.id.waller_vp, "field 'waller_vp'", ViewPager.class);
    target.yesterdayGold = Utils.findRequiredViewAsType(source, R.id.yesterdayGold, "field 'yesterdayGold'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.todayGold = Utils.findRequiredViewAsType(source, R.id.todayGold, "field 'todayGold'", TextView.class);
    target.myGold = Utils.findRequiredViewAsType(source, R.id.myGold, "field 'myGold'", TextView.class);
    target.myMoney = Utils.findRequiredViewAsType(source, R.id.myMoney, "field 'myMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangegold, "method 'onClick'");
    viewExchangegold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wallertab = null;
    target.waller_vp = null;
    target.yesterdayGold = null;
    target.introduce = null;
    target.todayGold = null;
    target.myGold = null;
    target.myMoney = null;

    // Listeners are removed from the views as well, so the views no longer reach the activity
    // through them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExchangegold.setOnClickListener(null);
    viewExchangegold = null;

    this.target = null;
  }
}
