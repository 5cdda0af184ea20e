/*
 * Shows a map of practice sites for the id passed in the "instId" extra, together with the user's
 * own location. initView asks the presenter to load the list and sets up the map and its
 * listeners. The presenter answers through showMarkers, which places one marker per site that has
 * coordinates and records its position in latLngs. onMapLoaded then fits the camera around those
 * positions, and the map view's lifecycle is forwarded from the activity's own callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践地图
 */
@Route("practice_map")
public class PracticeMapActivity extends NewBaseActivity implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, PracticeMapContract.PracticeMapView {

    @BindView(R.id.map)
    MapView mMapView;
    private AMap aMap;

    /**
     * Positions of the markers placed so far, filled by showMarkers and read by onMapLoaded.
     * The camera is fitted to them when the map loads and again after each later batch of markers.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    private boolean mapLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_map;
    }

    @Override
    protected void initView() {
        String userId = getIntent().getStringExtra("instId");
        PracticeMapPresenter practiceMapPresenter = new PracticeMapPresenter(this);
        practiceMapPresenter.loadPracticeList(userId);

        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.setOnMarkerClickListener(this);
        }

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);

        // Both circle colors have zero alpha, so the accuracy circle is invisible and only the
        // location marker shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色

        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs onCreate with the saved state before it can draw. This relies on
        // mMapView already being bound when super.onCreate returns.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        PracticeMapActivity.this.finish();
    }

    @Override
    public void showMarkers(List<PracticeListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            // A site with an empty latitude or longitude gets no marker and no bounds entry. A
            // non-empty value must parse as a double.
            if (StringUtils.isEmpty(data.get(i).getLatitude()) || StringUtils.isEmpty(data.get(i).getLongitude())) {
                continue;
            }
            int icon;
            // Level 1 uses the first icon; every other level, including 0 or a negative value,
            // uses the second.
            if (data.get(i).getLevel() == 1) {
                icon = R.drawable.practice_map_icon;
            } else {
                icon = R.drawable.practice_map_icon2;
            }

            LatLng latLng = new LatLng(Double.parseDouble(data.get(i).getLatitude()), Double.parseDouble(data.get(i).getLongitude()));

            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(data.get(i).getName()).draggable(false).
                    icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), icon))));

            // Anchoring at 0.5, 0.5 centers the icon on the coordinate instead of hanging it from
            // the point.
            marker.setAnchor(0.5f, 0.5f);
            marker.showInfoWindow();
            latLngs.add(latLng);
        }
        if (mapLoaded && !latLngs.isEmpty()) {
            onMapLoaded();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        if (latLngs.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        LatLngBounds bounds = builder.build();
        // The 10 is padding around the bounds. For example, two sites give the smallest box
        // holding both, and the camera zooms to fit that box plus the padding.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the default marker click handling in place.
        return false;
    }
}
