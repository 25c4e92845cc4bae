/*
 * Activity that shows one FSU's location on a Baidu map as a draggable marker and pops up its
 * details in red text when that marker is tapped. onCreate loads the layout, zooms to level 14,
 * calls initOverlay, then installs the marker click listener. initOverlay reads the FsuDetailInfo
 * from the launching Intent and adds the marker only when both coordinate strings are non-empty.
 * The click listener reads fsuDetailVO and compares against mMarkerA, both set by initOverlay.
 * resetOverlay clears the map and runs initOverlay again, and the map view's lifecycle is driven
 * from onPause, onResume and onDestroy.
 */
package com.dradatro.zj.itower.map;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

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
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.zj.itower.fsu.fsudetail.FsuDetailInfo;

/**
 * FSU点标记Overlay --MarkerA
 */

public class FsuPositionOverlay extends BaseActivity {

	private MapView mMapView;
	private BaiduMap mBaiduMap;

	// 图标
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.map_position_icon);

	private InfoWindow mInfoWindow;
	// 标记
	private Marker mMarkerA;

	/**
	 * Null until initOverlay reads it from the Intent; the popup text is built from it on each
	 * marker click.
	 */
	FsuDetailInfo fsuDetailVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_fsu_overlay);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Zoom is set before initOverlay, which only recenters with newLatLng, so level 14 is kept
		// when the marker is placed.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(msu);

		initOverlay();

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(final Marker marker) {

				// The button is never added to a layout; it is only drawn into a bitmap for the
				// InfoWindow.
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.map_pop_dialog);

				// Only the FSU marker gets a popup, but the listener returns true for every marker
				// it receives.
				if (marker == mMarkerA) {
					StringBuffer strBuffer = new StringBuffer();

					strBuffer.append("\n");
					strBuffer.append("品牌简称:" + fsuDetailVO.getBrand() + "\n");
					strBuffer
							.append("设备厂家:" + fsuDetailVO.getFactoryName() + "\n");
					strBuffer
							.append("设备型号:" + fsuDetailVO.getCatalog() + "\n");
					strBuffer
							.append("名称:" + fsuDetailVO.getName() + "\n");
					strBuffer
							.append("注册时间:" + fsuDetailVO.getRegisttime() + "\n");
					String rstatus = fsuDetailVO.getRegiststatus();
					// Any status other than the string "0", including null or "1", is shown as
					// online.
					if ("0".equals(rstatus)) {
						strBuffer.append("注册状态:离线\n");
					} else {
						strBuffer.append("注册状态:在线\n");
					}
					strBuffer.append("\n");

					String content = strBuffer.toString(); 
					SpannableString ss = new SpannableString(content);
					// The span runs from 0 to content.length(), so every line, including the blank
					// first and last lines, is red.
					ss.setSpan(new ForegroundColorSpan(Color.RED), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					button.setText(ss);

					InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
						@Override
						public void onInfoWindowClick() {
							// Tapping the popup only hides it.
							mBaiduMap.hideInfoWindow();
						}
					};
					LatLng ll = marker.getPosition();
					// The popup is a snapshot bitmap of the button, anchored at the marker's
					// position with a y offset of -47.
					mInfoWindow = new InfoWindow(
							BitmapDescriptorFactory.fromView(button), ll, -47,
							listener);
					mBaiduMap.showInfoWindow(mInfoWindow);
				}
				return true;
			}
		});

	}

	public void initOverlay() {
		// The extra must be put under exactly this key by the launching code and hold a serialized
		// FsuDetailInfo.
		fsuDetailVO = (FsuDetailInfo) getIntent().getSerializableExtra(
				"FSU_DETAILI_VO");
		// Both strings must be non-empty; they are then parsed with Double.parseDouble, which
		// throws NumberFormatException on non-numeric text. If either is empty no marker is added
		// and the map keeps its default center.
		if (!TextUtils.isEmpty(fsuDetailVO.getLat()) && !TextUtils.isEmpty(fsuDetailVO.getLon())) {
			// add marker overlay
			LatLng llA = new LatLng(Double.parseDouble(fsuDetailVO.getLat()), Double.parseDouble(fsuDetailVO.getLon()));
			// draggable(true) lets the user move the marker; zIndex 9 sets its drawing order among
			// overlays.
			OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
					.zIndex(9).draggable(true);
			// addOverlay is given MarkerOptions, so the returned overlay is cast to Marker and
			// kept for the click listener's identity check.
			mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));

			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(llA);
			mBaiduMap.setMapStatus(msu);
		}

		// Installed whether or not a marker was added.
		mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
			public void onMarkerDrag(Marker marker) {
				// 拖拽中
			}

			// Reports the dropped position as "latitude, longitude" in a long toast; fsuDetailVO
			// is not changed, so resetOverlay puts the marker back at the original coordinates.
			public void onMarkerDragEnd(Marker marker) {
				Toast.makeText(
						FsuPositionOverlay.this,
						"拖拽结束，新位置：" + marker.getPosition().latitude + ", "
								+ marker.getPosition().longitude,
						Toast.LENGTH_LONG).show();
			}

			public void onMarkerDragStart(Marker marker) {
				// 拖拽开始
			}
		});
	}

	/**
	 * Removes every overlay from the map, the FSU marker included.
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
	}

	/**
	 * The View parameter fits a layout onClick handler; it is not read, which is why clearOverlay
	 * is called with null.
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		initOverlay();
	}

	@Override
	protected void onPause() {
		// The map view is paused before the activity's own onPause runs.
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
		// Recycled after the map view is destroyed, so the map no longer draws with it.
		bdA.recycle();
	}

}
