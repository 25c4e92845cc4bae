/*
 * Lists all base stations. One GET_BASE_STATION_LIST request object is sent by initData,
 * sendRequestData and refresh, each through the base class's sendRequestData(req). setReq can swap
 * in another request, and the next send uses it. The list is read under "stationList" and shown
 * with a StationListAdapter. Tapping a station opens StationDetailActivity with its id, area
 * manager and the Station itself.
 */
package com.dradatro.zj.itower.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.adapter.StationListAdapter;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.StationDetailActivity;

import java.util.List;

/*-------------------------------------------
 * 所有基站信息列表
 *-------------------------------------------*/
public class StationListFragment extends BaseListFragment<Station> {

	protected static final String 	TAG = StationListFragment.class.getSimpleName();

	private static final String 	STATION_CACHE_KEY = "station_list_";

	
	/**
	 * Created once per instance. Replacing it with setReq changes what every later initData,
	 * sendRequestData or refresh call sends.
	 */
	private BaseRequest req = BaseRequest.create("GET_BASE_STATION_LIST");//构造访问webservice方法

	@Override
	protected String getCacheKeyPrefix() {
		return STATION_CACHE_KEY;
	}

	@Override
	public void initData() {
		sendRequestData(req);
	}

	@Override
	protected void sendRequestData() {
		sendRequestData(req);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Station item = mAdapter.getItem(position);
		if (item != null) {
			Intent intent = new Intent(getActivity(),StationDetailActivity.class);
			// The id and the area manager are passed as separate extras, next to the full Station.
			intent.putExtra("id", item.getst_id());
			intent.putExtra("st_areamanager", item.getst_areamanager());
			
			intent.putExtra("station", item);
			getActivity().startActivity(intent);
		}
	}

	@Override
	protected StationListAdapter getListAdapter() {
		return new StationListAdapter();
	}

	@Override
	protected String getResponseModelKey() {
		return "stationList";
	}

	public BaseRequest getReq() {
		return req;
	}

	public void setReq(BaseRequest req) {
		this.req = req;
	}
	
	public void refresh(){

		// refresh shows the error layout in state 2 before sending the current request again.
		mErrorLayout.setVisibility(View.VISIBLE);
		
		mErrorLayout.setErrorType(2);
		//发送网络请求
		sendRequestData(this.req);

	};

	@Override
	protected boolean compareTo(List<Station> data, Station enity) {
		final int s = data.size();
		if (enity != null) {
			for (int i = 0; i < s; i++) {
				// Same scan as in the device list: true at the first station whose st_id matches
				// under ==, and false for a null entity or an empty list.
				if (enity.getst_id() == data.get(i).getst_id()) {
					return true;
				}
			}
		}
		return false;
	}
}
