/*
 * Connects the sign-in screen's layout to its activity. The constructor assigns each widget to a
 * field of the target and attaches debouncing click listeners that pass the clicked view to the
 * single onViewClicked handler; unbind clears every field and listener. The sign-in and sign-out
 * halves mirror each other, each with a clickable button, area label and restart-location label.
 * Views that only show text or images get a field but no listener.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeSignHomeActivity_ViewBinding<T extends PracticeSignHomeActivity> implements Unbinder {
  protected T target;

  /**
   * These eight private fields hold only the clickable views, because unbind must still remove
   * their listeners after the target's fields are cleared.
   */
  private View viewSignInBtn;

  private View viewSignInArea;

  private View viewSignInRestartLocation;

  private View viewSignOutBtn;

  private View viewSignOutArea;

  private View viewSignOutRestartLocation;

  private View viewSignBtn;

  private View viewBackBtn;

  @UiThread
  public PracticeSignHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup uses a required finder, so a layout that lacks any of these ids, or holds a
    // view of a different class than requested, stops binding with an exception.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.signInDot = Utils.findRequiredViewAsType(source, R.id.sign_in_dot, "field 'signInDot'", RoundedImageView.class);
    target.signInTxt = Utils.findRequiredViewAsType(source, R.id.sign_in_txt, "field 'signInTxt'", TextView.class);
    target.signInTime = Utils.findRequiredViewAsType(source, R.id.sign_in_time, "field 'signInTime'", TextView.class);
    target.signInAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_address, "field 'signInAddress'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    // Each clickable view is looked up once as a plain View and then cast for the typed field, so
    // the same instance backs both the target field and the listener holder.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onViewClicked'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", TextView.class);
    viewSignInBtn = view;
    // Every listener forwards the clicked view, so onViewClicked must tell the buttons apart by
    // id. Rapid repeated taps are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // signInTip is a display-only TextView between two clickable views and gets no listener.
    target.signInTip = Utils.findRequiredViewAsType(source, R.id.sign_in_tip, "field 'signInTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_area, "field 'signInArea' and method 'onViewClicked'");
    // signInArea is cast to TextView, so the layout must declare sign_in_area as a TextView or a
    // subclass of it.
    target.signInArea = Utils.castView(view, R.id.sign_in_area, "field 'signInArea'", TextView.class);
    viewSignInArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signInLocation = Utils.findRequiredViewAsType(source, R.id.sign_in_location, "field 'signInLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_restart_location, "field 'signInRestartLocation' and method 'onViewClicked'");
    target.signInRestartLocation = Utils.castView(view, R.id.sign_in_restart_location, "field 'signInRestartLocation'", TextView.class);
    viewSignInRestartLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // indexView stays a plain View with no type check, so any view class is accepted for
    // index_view.
    target.indexView = Utils.findRequiredView(source, R.id.index_view, "field 'indexView'");
    target.signOutDot = Utils.findRequiredViewAsType(source, R.id.sign_out_dot, "field 'signOutDot'", RoundedImageView.class);
    target.signOutTxt = Utils.findRequiredViewAsType(source, R.id.sign_out_txt, "field 'signOutTxt'", TextView.class);
    target.signOutTime = Utils.findRequiredViewAsType(source, R.id.sign_out_time, "field 'signOutTime'", TextView.class);
    target.signOutAddress = Utils.findRequiredViewAsType(source, R.id.sign_out_address, "field 'signOutAddress'", TextView.class);
    // The sign-out button, area and restart-location views repeat the sign-in wiring with their
    // own ids and holder fields.
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "field 'signOutBtn' and method 'onViewClicked'");
    target.signOutBtn = Utils.castView(view, R.id.sign_out_btn, "field 'signOutBtn'", TextView.class);
    viewSignOutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signOutTip = Utils.findRequiredViewAsType(source, R.id.sign_out_tip, "field 'signOutTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_area, "field 'signOutArea' and method 'onViewClicked'");
    target.signOutArea = Utils.castView(view, R.id.sign_out_area, "field 'signOutArea'", TextView.class);
    viewSignOutArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signOutLocation = Utils.findRequiredViewAsType(source, R.id.sign_out_location, "field 'signOutLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_restart_location, "field 'signOutRestartLocation' and method 'onViewClicked'");
    target.signOutRestartLocation = Utils.castView(view, R.id.sign_out_restart_location, "field 'signOutRestartLocation'", TextView.class);
    viewSignOutRestartLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding only stores the map view; forwarding its lifecycle calls is left to the activity.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", RelativeLayout.class);
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
    // signBtn is the one clickable view outside the sign-in and sign-out halves, and it also
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    viewSignBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // back_btn is bound for its click only, with no field on the target, and it is the last
    // listener attached.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the check and the field clears use one value. A
    // second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's widget fields drops its references to the layout, so code that touches
    // them after unbind sees null.
    target.title = null;
    target.headIcon = null;
    target.name = null;
    target.date = null;
    target.signInDot = null;
    target.signInTxt = null;
    target.signInTime = null;
    target.signInAddress = null;
    target.divider = null;
    target.signInBtn = null;
    target.signInTip = null;
    target.signInArea = null;
    target.signInLocation = null;
    target.signInRestartLocation = null;
    target.indexView = null;
    target.signOutDot = null;
    target.signOutTxt = null;
    target.signOutTime = null;
    target.signOutAddress = null;
    target.signOutBtn = null;
    target.signOutTip = null;
    target.signOutArea = null;
    target.signOutLocation = null;
    target.signOutRestartLocation = null;
    target.mMapView = null;
    target.mapLayout = null;
    target.currentLocation = null;
    target.signBtn = null;
    target.titleName = null;

    // Listeners are removed through the stored views rather than the target fields, which are
    // already null at this point. Each holder is then cleared.
    viewSignInBtn.setOnClickListener(null);
    viewSignInBtn = null;
    viewSignInArea.setOnClickListener(null);
    viewSignInArea = null;
    viewSignInRestartLocation.setOnClickListener(null);
    viewSignInRestartLocation = null;
    viewSignOutBtn.setOnClickListener(null);
    viewSignOutBtn = null;
    viewSignOutArea.setOnClickListener(null);
    viewSignOutArea = null;
    viewSignOutRestartLocation.setOnClickListener(null);
    viewSignOutRestartLocation = null;
    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    // Clearing target last marks the binding as used, which the check at the top relies on.
    this.target = null;
  }
}
