/*
 * Connects fourteen view fields of a CityFragment to views found by id under a given root view,
 * and clears them again. These are the refresh layout, loading mask, header grid, list and the
 * weather panel's texts and layout. The constructor runs on the UI thread and must finish before
 * the fragment reads these fields. unbind may be called once; after it, this binding holds no
 * target.
 */
package com.ixnevex.cloud.webtv.pengzhou.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of CityFragment to its layout by id and
 * clears them on unbind.
 */
public class CityFragment_ViewBinding<T extends CityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted field name appears in that error.
    target.cityRefresh = Utils.findRequiredViewAsType(source, R.id.city_refresh, "field 'cityRefresh'", SmartRefreshLayout.class);
    target.cityLoadmask = Utils.findRequiredViewAsType(source, R.id.city_loadmask, "field 'cityLoadmask'", LoadingLayout.class);
    target.cityHeaderGv = Utils.findRequiredViewAsType(source, R.id.city_header_gv, "field 'cityHeaderGv'", MyGridView.class);
    // listView is bound to city_fragment_lv, so renaming either the field or the id must keep this
    // pair.
    target.listView = Utils.findRequiredViewAsType(source, R.id.city_fragment_lv, "field 'listView'", MyListView.class);
    target.weatherState = Utils.findRequiredViewAsType(source, R.id.weather_state, "field 'weatherState'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.weatherWindPower = Utils.findRequiredViewAsType(source, R.id.weather_wind_power, "field 'weatherWindPower'", TextView.class);
    target.weatherWind = Utils.findRequiredViewAsType(source, R.id.weather_wind, "field 'weatherWind'", TextView.class);
    target.weatherWaterPower = Utils.findRequiredViewAsType(source, R.id.weather_water_power, "field 'weatherWaterPower'", TextView.class);
    target.weatherUpdateTime = Utils.findRequiredViewAsType(source, R.id.weather_update_time, "field 'weatherUpdateTime'", TextView.class);
    target.currentTemperature = Utils.findRequiredViewAsType(source, R.id.current_temperature, "field 'currentTemperature'", TextView.class);
    target.weatherWater = Utils.findRequiredViewAsType(source, R.id.weather_water, "field 'weatherWater'", TextView.class);
    target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weather_layout, "field 'weatherLayout'", RelativeLayout.class);
    target.weatherUpdate = Utils.findRequiredViewAsType(source, R.id.weather_update, "field 'weatherUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the fourteen fields set above is nulled here, so the fragment keeps no view
    // references after unbind.
    target.cityRefresh = null;
    target.cityLoadmask = null;
    target.cityHeaderGv = null;
    target.listView = null;
    target.weatherState = null;
    target.location = null;
    target.weatherWindPower = null;
    target.weatherWind = null;
    target.weatherWaterPower = null;
    target.weatherUpdateTime = null;
    target.currentTemperature = null;
    target.weatherWater = null;
    target.weatherLayout = null;
    target.weatherUpdate = null;

    // Nulling the target releases the fragment and marks the binding as spent.
    this.target = null;
  }
}
