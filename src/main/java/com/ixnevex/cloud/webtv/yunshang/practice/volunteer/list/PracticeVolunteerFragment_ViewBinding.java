/*
 * Binds PracticeVolunteerFragment's views for ButterKnife. The constructor finds each required
 * view in the source view by id, assigns the six annotated fields, and wires the search, become
 * and delete buttons to the fragment's single onViewClicked(View) through debouncing listeners.
 * The three clickable views are kept in their own fields so that unbind can detach their
 * listeners. unbind then nulls the fragment's fields and the target.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolunteerFragment_ViewBinding<T extends PracticeVolunteerFragment> implements Unbinder {
  protected T target;

  private View viewSearchBtn;

  private View viewBecomeBtn;

  private View viewSearchDelete;

  @UiThread
  public PracticeVolunteerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // search_btn is both a field and a click target. It is found once as a plain View, cast to
    // TextView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
    // become_btn and search_delete have no fields on the fragment; only their views are kept here,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
    viewBecomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
    viewSearchDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields become null, so any fragment code that touches them after unbind
    // would find null.
    target.recycleView = null;
    target.loadMask = null;
    target.bottomLayout = null;
    target.refresh = null;
    target.searchBtn = null;
    target.searchTxt = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // fragment.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewBecomeBtn.setOnClickListener(null);
    viewBecomeBtn = null;
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;

    this.target = null;
  }
}
