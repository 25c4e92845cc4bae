/*
 * Shows one station's position on a Baidu map inside a fragment. initData reads the StationDetail
 * given through setDetail. It runs once during onCreateView and again on refresh. When both Baidu
 * coordinate strings are non-blank, it sets the empty layout to type 4 and calls loadMap, which
 * zooms the map, draws a single marker centred on the station and installs a marker-click popup
 * showing the station's name and address in red. In every other case the layout gets type 3. The
 * fragment forwards its resume, pause and view-destruction callbacks to the MapView, and recycles
 * the marker icon when the fragment itself is destroyed.
 */
package com.dradatro.zj.itower.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseFragment;
import com.dradatro.zj.itower.model.StationDetail;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;

public class StationMapFragment extends BaseFragment implements View.OnClickListener {
    protected static final String TAG = StationMapFragment.class.getSimpleName();
    public String mStationId;
    @InjectView(R.id.bmapView)
    public MapView mMapView;
    @InjectView(R.id.error_layout)
    protected EmptyLayout mEmptyLayout;
    /**
     * Stays null until setDetail is called; initData treats null the same way as missing
     * coordinates.
     */
    StationDetail detail;
    private BaiduMap mBaiduMap;
    private static final String STATION_DETAIL_CACHE_KEY = "station_detail_";
    private InfoWindow mInfoWindow;
    /**
     * One icon is shared by every marker this fragment adds, and onDestroy recycles it.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.map_position_icon);
    /**
     * Holds the marker most recently added by initOverlay; the click listener compares the clicked
     * marker against it by identity.
     */
    private Marker mMarkerA;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_map, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The station id is used only to build getCacheKey.
            mStationId = bundle.getString("station_id");
        }
        // Injection must come before initData, because initData reads mEmptyLayout and loadMap
        // reads mMapView.
        ButterKnife.inject(this, view);
        initView(view);
        // Because this runs during view creation, detail must be set before the view is created;
        // otherwise the map stays empty until refresh is called.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment, which is the reverse of the order used in
        // onResume.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            // The MapView is destroyed with the view, not with the fragment, so a recreated view
            // gets a new map.
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bdA is a field initialised with the fragment, so once it is recycled here no later view
        // of this instance can draw the marker icon.
        bdA.recycle();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Type 3 covers both a missing detail and blank coordinates; type 4 is set only on the
        // path that draws the map.
        if (detail == null) {
            mEmptyLayout.setErrorType(3);
        } else  if(!StrKit.isBlank(detail.getBaidux()) && !StrKit.isBlank(detail.getBaiduy())){
            mEmptyLayout.setErrorType(4);
            loadMap(detail);
        }else{
            mEmptyLayout.setErrorType(3);
        }
    }
    private void loadMap(final StationDetail detail){
        mBaiduMap = mMapView.getMap();
        // The zoom is applied first; initOverlay then only moves the centre, so the zoom level of
        // 14 is kept.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
        initOverlay(detail);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {

                // A new Button is built on each click and serves only as the image for the info
                // window.
                Button button = new Button(getActivity());

                button.setBackgroundResource(R.drawable.map_pop_dialog);
                // A click on any other marker still returns true, which consumes the event, but
                // shows no window.
                if(marker == mMarkerA ){
                    StringBuffer strBuffer = new StringBuffer();
                    strBuffer.append("\n");
                    strBuffer.append("站址名字:" + detail.getName() + "\n");
                    strBuffer.append("站址地址:" + detail.getAddress() + "\n");
                    String content  = strBuffer.toString();
                    SpannableString ss = new SpannableString(content);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    // The span covers the whole string, so the leading newline and both labelled
                    // lines are all drawn in red.
                    ss.setSpan(colorSpan, 0, content.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    button.setText(ss);
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        public void onInfoWindowClick() {
                            // Tapping the window hides it; it reappears on the next marker click.
                            mBaiduMap.hideInfoWindow();
                        }
                    };
                    LatLng ll = marker.getPosition();
                    mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -47, listener);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                }
                return true;
            }
        });
    }
    // 初始化图层
    public void initOverlay(StationDetail station) {
        // add marker overlay
        LatLng llA = new LatLng(Double.parseDouble(station.getBaiduy()), Double.parseDouble(station.getBaidux()));

        // getBaiduy is parsed as latitude and getBaidux as longitude; initData only checks that
        // they are non-blank, so a non-numeric value makes parseDouble throw above.
        OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                .zIndex(9).draggable(true);
        // Clearing before adding means each refresh leaves exactly one marker on the map.
        mBaiduMap.clear();
        mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(llA);
        mBaiduMap.setMapStatus(msu);
    }

    protected String getCacheKey() {
        // For example, station id "123" gives "station_detail_123", and a null id gives
        // "station_detail_null".
        return STATION_DETAIL_CACHE_KEY + mStationId;
    }

    public StationDetail getDetail() {
        return detail;
    }

    public void setDetail(StationDetail detail) {
        this.detail = detail;
    }

    /**
     * Each refresh with valid coordinates replaces the previous marker. The click listener is replaced, so
     * only the newest marker opens the popup.
     */
    public void refresh(){
        initData();
    }
}
