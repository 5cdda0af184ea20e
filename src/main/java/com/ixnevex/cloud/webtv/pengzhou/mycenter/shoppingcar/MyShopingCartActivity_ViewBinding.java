/*
 * Binds the views of the shopping-cart activity's layout into the activity's fields, and hooks up
 * two click handlers. On unbind it undoes all of this. The constructor looks up each required view
 * by id under the source view and casts it to its field's type. The loading layout and the submit
 * button also get click listeners that forward to the activity's onClick. Those two views are kept
 * in fields so unbind can detach their listeners. Unbind may run only once, because a second call
 * throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.shoppingcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class MyShopingCartActivity_ViewBinding<T extends MyShopingCartActivity> implements Unbinder {
  protected T target;

  private View view2131820930;

  private View view2131820981;

  @UiThread
  public MyShopingCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mShoppingCarTitle = Utils.findRequiredViewAsType(source, R.id.shopping_car_title, "field 'mShoppingCarTitle'", TitlebarView.class);
    target.mShoppingCarListview = Utils.findRequiredViewAsType(source, R.id.shopping_car_listview, "field 'mShoppingCarListview'", ListView.class);
    target.mShoppingRefresh = Utils.findRequiredViewAsType(source, R.id.shopping_refresh, "field 'mShoppingRefresh'", QRefreshLayout.class);
    target.mAllShopCartCb = Utils.findRequiredViewAsType(source, R.id.all_shop_cart_cb, "field 'mAllShopCartCb'", CheckBox.class);
    target.mAllShopCartTv = Utils.findRequiredViewAsType(source, R.id.all_shop_cart_tv, "field 'mAllShopCartTv'", TextView.class);
    target.mAllSelectLl = Utils.findRequiredViewAsType(source, R.id.all_select_ll, "field 'mAllSelectLl'", LinearLayout.class);
    target.mAllPriceTv = Utils.findRequiredViewAsType(source, R.id.all_price_tv, "field 'mAllPriceTv'", TextView.class);
    // The view is fetched uncast here because it is needed both as the field and as the click
    // source. The description names both uses so that a lookup failure message mentions them.
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout' and method 'onClick'");
    target.mLoadingLayout = Utils.castView(view, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    // The view is kept so unbind can remove the listener later, after the target's fields have
    // been nulled.
    view2131820930 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick. Both views
    // share the activity's single onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit_btn, "field 'submit'", TextView.class);
    view2131820981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so any later call lands here and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShoppingCarTitle = null;
    target.mShoppingCarListview = null;
    target.mShoppingRefresh = null;
    target.mAllShopCartCb = null;
    target.mAllShopCartTv = null;
    target.mAllSelectLl = null;
    target.mAllPriceTv = null;
    target.mLoadingLayout = null;
    target.submit = null;

    // Listeners are cleared so that these views can no longer call back into an activity whose
    // bindings are gone.
    view2131820930.setOnClickListener(null);
    view2131820930 = null;
    view2131820981.setOnClickListener(null);
    view2131820981 = null;

    this.target = null;
  }
}
