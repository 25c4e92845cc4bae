/*
 * Stand-in for the Baidu map SDK's BaiduMap (not served by any registry): keeps the map status,
 * the markers and the shown info window of one MapView, and the app's listeners, which the
 * MapView fires on taps and drags.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12f;
    final List<Marker> markers = new ArrayList<Marker>();
    InfoWindow infoWindow;
    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        changed();
    }

    public Marker addOverlay(OverlayOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("option can not be null");
        }
        Marker marker = options.createOverlay();
        markers.add(marker);
        changed();
        return marker;
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
        changed();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        changed();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        changed();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    private void changed() {
        mapView.postInvalidate();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }
}
