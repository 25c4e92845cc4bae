/*
 * Lists fault alarms through BaseListFragment. A single FSU_ALARM_LIST request is created in the
 * constructor and reused by initData, sendRequestData and refresh, and setReq can replace it. Rows
 * are read from the "alarmList" key of the response, and compareTo detects duplicates by id.
 * Tapping a row opens AlarmDetailActivity with that alarm's fields.
 */
package com.dradatro.zj.itower.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.adapter.AlarmListAdapter;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.AlarmDetailActivity;

import java.util.List;

/**
 * 故障告警列表的Fragment
 */
public class AlarmListFragment extends BaseListFragment<AlarmInfo>{
    
    protected static final String TAG = AlarmListFragment.class.getSimpleName();
    private static final String ALARM_CACHE_KEY = "alarm_list_";
    
    private BaseRequest req;
    
    public AlarmListFragment(){
    	req = BaseRequest.create("FSU_ALARM_LIST");
    }
    
    @Override
    protected void executeOnLoadDataSuccess(List<AlarmInfo> data) {
        // Only delegates to the base class.
        super.executeOnLoadDataSuccess(data);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return ALARM_CACHE_KEY;
    }

    @Override
    protected boolean compareTo(List<AlarmInfo> data, AlarmInfo enity) {
        // Returns true at the first entry whose id matches. A null entity or an empty list gives
        // false.
        int s = data.size();
        if (enity != null) {
            for (int i = 0; i < s; i++) {
                if (enity.getid() == data.get(i).getid()) {
                    return true;
                }
            }
        }
        return false;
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
    	AlarmInfo entity = mAdapter.getItem(position);
    	// A null item opens nothing.
    	if(entity != null){
			Intent intent = new Intent(getActivity(), AlarmDetailActivity.class);
			// Keys "id", "stationId", "alarmlevel" and "faultid" are the ones the receiving screen
			// has to read.
			intent.putExtra("id", entity.getid());
			intent.putExtra("stationId", entity.getSt_id());
			intent.putExtra("alarmlevel", entity.getalarmlevel());
			intent.putExtra("faultid", entity.getFaultid());
			getActivity().startActivity(intent);
    	}
    }
    
	@Override
	protected AlarmListAdapter getListAdapter() {
		return new AlarmListAdapter();
	}

	@Override
	protected String getResponseModelKey() {
		return "alarmList";
	}

	public BaseRequest getReq() {
		return req;
	}

	public void setReq(BaseRequest req) {
		this.req = req;
	}
	
	public void refresh(){
        // Shows the error layout and sets its type to 2 before the same request is sent again.
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(2);
		sendRequestData(req);
		
	}

}
