/*
 * Shows a Baidu map with a circle and a marker around a center point, plus one marker for each
 * nearby result. initLocation starts the shared MapTracker and registers two listeners that each
 * hold this activity. Outside code sets the center and the nearby list through the static setters,
 * and drawSafeRange and drawNearbyMarkers draw from those fields. drawSafeRange clears the map, so
 * it has to run before drawNearbyMarkers for both layers to show. Lifecycle calls are forwarded to
 * MapView, and onDestroy releases the tracker.
 */
package com.zalriro.skidding.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.zalriro.skidding.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import unnamed.AppContext;
import unnamed.MapTracker;
import unnamed.SafeRangeLocationListener;
import unnamed.SafeRangeSearchListener;

public class SafeRangeActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_title_text)
    private TextView titleView;// 标题文本

    @ViewInject(R.id.iv_title_back)
    private ImageView backView;// 返回按钮

    public MapView mapView;
    public BaiduMap baiduMap;
    public boolean showRange = true;

    @ViewInject(R.id.safe_range_marker_view)
    private RelativeLayout markerLayout;

    @ViewInject(R.id.safe_range_marker_distance)
    private TextView distanceView;

    @ViewInject(R.id.safe_range_marker_icon)
    private ImageView markerIconView;

    @ViewInject(R.id.safe_range_marker_status_icon)
    private ImageView statusIconView;

    @ViewInject(R.id.safe_range_student_state)
    private TextView studentStateView;

    @ViewInject(R.id.safe_range_close)
    private TextView closeView;

    /**
     * Null until setCenter is called. drawSafeRange uses it for both the circle and the marker.
     */
    private LatLng center;

    private MapTracker locationHelper;

    /**
     * Null until setNearbyList is called. drawNearbyMarkers adds one marker for each entry.
     */
    private List<RadarNearbyInfo> nearbyList;


    @Override
    public void initView() {
        setContentView(R.layout.activity_safe_range);
        ViewUtils.inject(this);

        titleView.setText(AppContext.getString(R.string.label_safe_range));
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        studentStateView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.safe_range_map_view);
        baiduMap = mapView.getMap();
        // The built-in my-location layer is turned off, so positions appear only as the markers
        // drawn here.
        baiduMap.setMyLocationEnabled(false);

        initLocation();
    }

    private void initLocation() {
        // getInstance returns a shared tracker, so onDestroy must release it and stop its radar
        // search.
        locationHelper = MapTracker.getInstance();
        locationHelper.startLocation();
        locationHelper.setLocationCallback(new SafeRangeLocationListener(this));
        locationHelper.setNearbyCallback(new SafeRangeSearchListener(this));
    }

    public void drawSafeRange() {
        // Clearing removes every overlay, including earlier nearby markers, so those have to be
        // drawn again afterwards.
        mapView.getMap().clear();
        // The radius is 1000 metres. The top byte 0x66 of the ARGB fill is the alpha, so the
        // circle is partly transparent.
        CircleOptions circleOptions = new CircleOptions().center(center).radius(1000).fillColor(0x6600A197);
        baiduMap.addOverlay(circleOptions);

        distanceView.setText(AppContext.getString(R.string.map_window_distance));
        statusIconView.setImageResource(R.mipmap.icon_status_lost_2x);
        markerIconView.setImageResource(R.mipmap.icon_point_student_lost_2x);
        // fromView takes a snapshot of markerLayout as it is now, so its text and icons must be
        // set before this call.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromView(markerLayout);
        MarkerOptions option = new MarkerOptions().position(center).icon(bitmap).zIndex(9).draggable(true);
        baiduMap.addOverlay(option);
    }

    private void drawNearbyMarkers() {
        for (int i = 0; i < nearbyList.size(); i++) {
            // The one shared layout is changed and then snapshotted for each entry. For example,
            // distances 120 and 340 give two markers, each keeping its own text.
            distanceView.setText("距离：" + nearbyList.get(i).distance);
            statusIconView.setImageResource(R.mipmap.icon_status_normal_2x);
            markerIconView.setImageResource(R.mipmap.icon_point_student_safe_2x);
            // 生成一个图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromView(markerLayout);
            MarkerOptions option = new MarkerOptions().position(nearbyList.get(i).pt).icon(bitmap).zIndex(9).draggable(true);
            baiduMap.addOverlay(option);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.safe_range_student_state:
                startActivity(new Intent(this, StudentStateActivity.class));
                break;
            case R.id.safe_range_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The tracker is released before the map view is destroyed. mapView is nulled afterwards.
        locationHelper.release();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        locationHelper.stopRadarSearch();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // MapView needs these lifecycle calls forwarded, just like onPause below.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    public static MapTracker getLocationHelper(SafeRangeActivity a) {
        return a.locationHelper;
    }

    public static void setCenter(SafeRangeActivity a, LatLng center) {
        a.center = center;
    }

    public static LatLng getCenter(SafeRangeActivity a) {
        return a.center;
    }

    public static void setNearbyList(SafeRangeActivity a, List<RadarNearbyInfo> nearbyList) {
        a.nearbyList = nearbyList;
    }

    public static List<RadarNearbyInfo> getNearbyList(SafeRangeActivity a) {
        return a.nearbyList;
    }

    public static void drawNearbyMarkers(SafeRangeActivity a) {
        a.drawNearbyMarkers();
    }
}
