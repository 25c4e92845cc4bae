/*
 * Activity that shows stations on a Baidu map. init sets the map to zoom 11, installs a
 * marker-click handler, then requests GET_BASE_STATION_LIST. On success, each station with both
 * baiduX and baiduY set becomes a marker and is remembered in stations, so a later click can find
 * it. Clicking a marker opens a red-text info window with the station's name and address, which
 * closes when tapped. The MapView receives the activity's pause, resume and destroy calls, and the
 * shared marker icon is released at destroy.
 */
package com.dradatro.zj.itower.map;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseActivity;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基站地图：站址列表中有百度坐标的站址标在地图上，点标记显示站址名字和地址
 */
public class ItowerManagerInMap extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * One descriptor is shared by every marker; it is recycled only in onDestroy, after the map
     * view has been destroyed.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.map_position_icon);
    /**
     * Keyed by the Marker returned from addOverlay, so a click finds its station directly; skipped
     * stations never enter it.
     */
    private final Map<Marker, Station> stations = new HashMap<Marker, Station>();

    @Override
    protected int getLayoutId() {
        return R.layout.map_fsu_overlay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.module_itower_map);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(11.0f));
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // A marker not in stations gets no window, but the click is still reported as
                // handled.
                Station station = stations.get(marker);
                if (station != null) {
                    String content = "\n站址名字:" + station.getst_name() + "\n站址地址:" + station.getst_address() + "\n";
                    SpannableString ss = new SpannableString(content);
                    // The span runs from 0 to content.length(), so both lines of text are red.
                    ss.setSpan(new ForegroundColorSpan(Color.RED), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Button button = new Button(mContext);
                    button.setBackgroundResource(R.drawable.map_pop_dialog);
                    button.setText(ss);
                    // fromView renders the button into a bitmap, so the window shows a picture of
                    // the button, not a live view; -47 is the vertical offset passed for the
                    // window.
                    mBaiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(button), marker.getPosition(), -47,
                            new InfoWindow.OnInfoWindowClickListener() {
                                public void onInfoWindowClick() {
                                    mBaiduMap.hideInfoWindow();
                                }
                            }));
                }
                // Returning true marks the click as consumed.
                return true;
            }
        });
        WSHelper.call(BaseRequest.create("GET_BASE_STATION_LIST"), new IResponseCallBack() {
            @Override
            public void onSuccessful(BaseResponse result) {
                List<Station> list = result.getModelList("stationList", Station.class);
                for (Station station : list) {
                    // A station missing either coordinate is skipped entirely: it gets no marker
                    // and no entry in stations.
                    if (!TextUtils.isEmpty(station.getbaiduX()) && !TextUtils.isEmpty(station.getbaiduY())) {
                        // LatLng takes latitude first, so baiduY becomes the latitude and baiduX
                        // the longitude; for example, baiduX "120.1" and baiduY "30.2" give
                        // LatLng(30.2, 120.1).
                        LatLng ll = new LatLng(Double.parseDouble(station.getbaiduY()), Double.parseDouble(station.getbaiduX()));
                        stations.put((Marker) mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(bdA).zIndex(9)), station);
                        // A size of 1 means this is the first marker added, so the view centres on
                        // the first placed station only and later stations do not move it.
                        if (stations.size() == 1) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                        }
                    }
                }
            }

            @Override
            public void onFail(BaseResponse result) {
            }
        });
    }

    @Override
    protected void onPause() {
        // Forwarding the lifecycle calls keeps the MapView in step with the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
        bdA.recycle();
    }
}
