/*
 * Stand-in for the Baidu map SDK's MapView (not served by any registry): draws its BaiduMap's
 * markers and info window on a plain Web-Mercator grid; a tap on the info window or a marker
 * fires the app's listener, dragging a draggable marker moves it and fires the drag listener.
 * Its content description tells what it shows (markers, info window text), for the test host.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private static final int TILE = 256;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint gridPaint = new Paint();
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean destroyed;

    private float downX;
    private float downY;
    private boolean moved;
    private Marker pressedMarker;
    private float grabDx;
    private float grabDy;
    private boolean dragging;
    private float tapX = Float.NaN;
    private float tapY = Float.NaN;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        gridPaint.setColor(0xFFD6D2C8);
        gridPaint.setStrokeWidth(1f);
        pinPaint.setColor(Color.RED);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    /**
     * An empty body here, while the Baidu MapView's onPause pauses its map rendering; onResume
     * here only redraws.
     */
    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        map.clear();
    }

    /** The markers' positions and the info window's text, as a screen reader would hear them. */
    @Override
    public CharSequence getContentDescription() {
        StringBuilder sb = new StringBuilder();
        for (Marker marker : markersInDrawingOrder()) {
            sb.append(sb.length() == 0 ? "标记 " : "; ").append(marker.position.latitude).append(',')
                    .append(marker.position.longitude);
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.bitmap != null && window.bitmap.view instanceof TextView) {
            sb.append(" | 信息窗 ").append(String.valueOf(((TextView) window.bitmap.view).getText()).trim().replace('\n', ' '));
        }
        return sb.toString();
    }

    // ---- projection ----

    private double worldSize() {
        return TILE * Math.pow(2, map.zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize();
    }

    private double worldY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize();
    }

    private float screenX(LatLng p) {
        return (float) (worldX(p.longitude) - worldX(map.target.longitude) + getWidth() / 2.0);
    }

    private float screenY(LatLng p) {
        return (float) (worldY(p.latitude) - worldY(map.target.latitude) + getHeight() / 2.0);
    }

    private LatLng fromScreen(float x, float y) {
        double wx = x - getWidth() / 2.0 + worldX(map.target.longitude);
        double wy = y - getHeight() / 2.0 + worldY(map.target.latitude);
        double lng = wx / worldSize() * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
        return new LatLng(lat, lng);
    }

    // ---- geometry of what is drawn ----

    private Rect markerRect(Marker marker) {
        int[] size = marker.icon.size(getContext());
        int x = Math.round(screenX(marker.position));
        int y = Math.round(screenY(marker.position));
        return new Rect(x - size[0] / 2, y - size[1], x - size[0] / 2 + size[0], y);
    }

    private Rect infoWindowRect(InfoWindow window) {
        int[] size = window.bitmap.size(getContext());
        int x = Math.round(screenX(window.position));
        int y = Math.round(screenY(window.position)) + window.yOffset;
        return new Rect(x - size[0] / 2, y - size[1], x - size[0] / 2 + size[0], y);
    }

    private List<Marker> markersInDrawingOrder() {
        List<Marker> sorted = new ArrayList<Marker>(map.markers);
        Collections.sort(sorted, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return sorted;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        if (destroyed) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float startX = (float) (((width / 2.0 - worldX(map.target.longitude)) % TILE + TILE) % TILE);
        float startY = (float) (((height / 2.0 - worldY(map.target.latitude)) % TILE + TILE) % TILE);
        for (float x = startX; x < width; x += TILE) {
            canvas.drawLine(x, 0, x, height, gridPaint);
        }
        for (float y = startY; y < height; y += TILE) {
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        for (Marker marker : markersInDrawingOrder()) {
            Rect r = markerRect(marker);
            if (!marker.icon.draw(getContext(), canvas, r.left, r.top)) {
                canvas.drawCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 3f, pinPaint);
            }
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.bitmap != null) {
            Rect r = infoWindowRect(window);
            window.bitmap.draw(getContext(), canvas, r.left, r.top);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                dragging = false;
                pressedMarker = markerAt(x, y);
                if (pressedMarker != null) {
                    grabDx = screenX(pressedMarker.position) - x;
                    grabDy = screenY(pressedMarker.position) - y;
                }
                return true;
            // A move that does not drag a draggable marker leaves the map where it is. The Baidu
            // MapView pans on such drags and zooms on pinches, which this stub does not do.
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!moved && Math.hypot(x - downX, y - downY) > slop) {
                    moved = true;
                    if (pressedMarker != null && pressedMarker.draggable) {
                        dragging = true;
                        if (map.markerDragListener != null) {
                            map.markerDragListener.onMarkerDragStart(pressedMarker);
                        }
                    }
                }
                if (dragging) {
                    pressedMarker.position = fromScreen(x + grabDx, y + grabDy);
                    invalidate();
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDrag(pressedMarker);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    pressedMarker.position = fromScreen(x + grabDx, y + grabDy);
                    invalidate();
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDragEnd(pressedMarker);
                    }
                } else if (!moved) {
                    tapX = x;
                    tapY = y;
                    performClick();
                }
                pressedMarker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                pressedMarker = null;
                return true;
            default:
                return true;
        }
    }

    /** A click without a touch point (key press, accessibility) taps the centre of the map. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float x = Float.isNaN(tapX) ? getWidth() / 2f : tapX;
        float y = Float.isNaN(tapY) ? getHeight() / 2f : tapY;
        tapX = Float.NaN;
        tapY = Float.NaN;
        return tap(x, y) || handled;
    }

    private boolean tap(float x, float y) {
        if (destroyed) {
            return false;
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.bitmap != null && infoWindowRect(window).contains((int) x, (int) y)) {
            if (window.listener != null) {
                window.listener.onInfoWindowClick();
            }
            return true;
        }
        // A tap on neither the info window nor a marker reaches no listener here. The Baidu map
        // reports such taps to its OnMapClickListener, which this stub does not have.
        Marker marker = markerAt(x, y);
        if (marker != null && map.markerClickListener != null) {
            return map.markerClickListener.onMarkerClick(marker);
        }
        return false;
    }

    private Marker markerAt(float x, float y) {
        List<Marker> sorted = markersInDrawingOrder();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Rect r = markerRect(sorted.get(i));
            if (x >= r.left && x <= r.right && y >= r.top && y <= r.bottom) {
                return sorted.get(i);
            }
        }
        return null;
    }
}
