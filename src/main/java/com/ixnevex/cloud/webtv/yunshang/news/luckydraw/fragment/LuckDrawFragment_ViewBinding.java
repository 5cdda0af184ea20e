/*
 * Binds the views of the lucky-draw fragment's layout to that fragment's fields, and releases them
 * again. The constructor finds each view by its resource id under the given root view and writes
 * it straight into a field of the target. unbind clears those same fields and then drops the
 * target. The constructor must run before the fragment uses any of these fields, and unbind may
 * run only once for each binding.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * The type parameter lets the same binding fill a subclass of the fragment, and the stored target
 * is what unbind later reaches back into.
 */
public class LuckDrawFragment_ViewBinding<T extends LuckDrawFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind relies on this to detect
   * a second call.
   */
  protected T target;

  @UiThread
  public LuckDrawFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: Utils throws when an id is missing or its view is not of the given
    // class, and the quoted field name appears in that error. A layout that drops or retypes one
    // of these ids therefore fails here at bind time, not later with a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.phase = Utils.findRequiredViewAsType(source, R.id.phase, "field 'phase'", TextView.class);
    target.invoiceScan = Utils.findRequiredViewAsType(source, R.id.invoice_scan, "field 'invoiceScan'", TextView.class);
    target.invoiceCode = Utils.findRequiredViewAsType(source, R.id.invoice_code, "field 'invoiceCode'", EditText.class);
    target.invoiceNum = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'invoiceNum'", EditText.class);
    target.invoiceSum = Utils.findRequiredViewAsType(source, R.id.invoice_sum, "field 'invoiceSum'", EditText.class);
    target.invoiceDatetime = Utils.findRequiredViewAsType(source, R.id.invoice_datetime, "field 'invoiceDatetime'", TextView.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoicePhone'", EditText.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.queryPhone = Utils.findRequiredViewAsType(source, R.id.query_phone, "field 'queryPhone'", EditText.class);
    target.queryCommit = Utils.findRequiredViewAsType(source, R.id.query_commit, "field 'queryCommit'", TextView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", ImageView.class);
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.live_tag, "field 'liveTag'", TextView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
    target.luckdrawLiveLayout = Utils.findRequiredViewAsType(source, R.id.luckdraw_live_layout, "field 'luckdrawLiveLayout'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Bound as a plain View through findRequiredView with no cast, so any view type with this id
    // is accepted. The same holds for businessDivider below.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceBusiness = Utils.findRequiredViewAsType(source, R.id.invoice_business, "field 'invoiceBusiness'", EditText.class);
    target.complain = Utils.findRequiredViewAsType(source, R.id.complain, "field 'complain'", ImageView.class);
    target.invocieEmptyTv = Utils.findRequiredViewAsType(source, R.id.invocie_empty_tv, "field 'invocieEmptyTv'", TextView.class);
    target.queryTicketsPhone = Utils.findRequiredViewAsType(source, R.id.query_tickets_phone, "field 'queryTicketsPhone'", EditText.class);
    target.queryTicketsCommit = Utils.findRequiredViewAsType(source, R.id.query_tickets_commit, "field 'queryTicketsCommit'", TextView.class);
    target.businessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'businessLayout'", LinearLayout.class);
    target.businessDivider = Utils.findRequiredView(source, R.id.business_divider, "field 'businessDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here so the fragment holds no views once it lets
    // go of its layout. A field added to the constructor must also be cleared in this list.
    target.banner = null;
    target.phase = null;
    target.invoiceScan = null;
    target.invoiceCode = null;
    target.invoiceNum = null;
    target.invoiceSum = null;
    target.invoiceDatetime = null;
    target.invoicePhone = null;
    target.reset = null;
    target.commit = null;
    target.queryPhone = null;
    target.queryCommit = null;
    target.liveTitle = null;
    target.liveCover = null;
    target.liveTag = null;
    target.scanNum = null;
    target.luckdrawLiveLayout = null;
    target.refresh = null;
    target.loadMask = null;
    target.dividerLine = null;
    target.invoiceLayout = null;
    target.invoiceBusiness = null;
    target.complain = null;
    target.invocieEmptyTv = null;
    target.queryTicketsPhone = null;
    target.queryTicketsCommit = null;
    target.businessLayout = null;
    target.businessDivider = null;

    // Cleared last, after the fields, so any later call hits the check above.
    this.target = null;
  }
}
