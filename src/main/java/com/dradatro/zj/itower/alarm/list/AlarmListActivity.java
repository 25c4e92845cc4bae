/*
 * Shows a refreshable list of alarms loaded with an FSU_ALARM_LIST request. onCreate builds the
 * list, sends the first request and shows a filter button. That button opens a search screen that
 * carries the current request, and the filtered request it returns replaces the stored one and
 * refreshes the list. Each row shows the text fields of an AlarmInfo with a level icon and a
 * device-type icon, and tapping a row opens the detail screen with the alarm's ids.
 */
package com.dradatro.zj.itower.alarm.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.alarm.SearchAlarmByOption_new;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baseActivityPackage.BaseListActivity;
import com.dradatro.zj.itower.common.baseActivityPackage.BasePushToRefreshListView;
import com.dradatro.zj.itower.common.baseActivityPackage.PushListViewEvent;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.ui.AlarmDetailActivity;

import java.util.Map;

public class AlarmListActivity extends BaseListActivity implements View.OnClickListener, PushListViewEvent<AlarmInfo>{

	private  ImageView menuButton;
	/**
	 * Loads the rows and must exist before loadData or onActivityResult calls refresh on it.
	 */
	private BasePushToRefreshListView<AlarmInfo> listView;
	/**
	 * The request last sent to the list. loadData, the filter button and onActivityResult all
	 * share it, so a new filter starts from the current one.
	 */
	private BaseRequest request;
	Intent intent;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView topBarTitle = (TextView)findViewById(R.id.tv_topBar_title);
		topBarTitle.setText("告警信息");
		setBackBtn(true);
		// initListView must run before loadData, which refreshes the list it creates.
		initListView();
		loadData();
		setMenuBtn(R.drawable.itower_select);
    }


	public void setMenuBtn(int iconId){
		menuButton=(ImageView)findViewById(R.id.btn_topBar_funcR);
		menuButton.setBackgroundResource(iconId);
		menuButton.setOnClickListener(this);
		menuButton.setVisibility(View.VISIBLE);
	}

	/**
	 * convert fills one alarm_listview_item row from an AlarmInfo. This activity is passed as the
	 * PushListViewEvent listener, so row taps reach onItemClick.
	 */
	private void initListView() {
		listView = new BasePushToRefreshListView<AlarmInfo>(this,
				R.id.pushListView, "alarmList", true, this, AlarmInfo.class,
				new CommonAdapter<AlarmInfo>(this, R.layout.alarm_listview_item) {
				@Override
				public void convert(ViewHolder holder, final AlarmInfo item) {

					holder.setText(R.id.st_name, item.getst_name());
					holder.setText(R.id.area_name_txt, item.getareaName());
					holder.setText(R.id.reldevice_name_txt, item.getdeviceName());
					holder.setText(R.id.firsttime_txt,item.getfirstAlarmTime());
					holder.setText(R.id.lasttime_txt, item.getlastAlarmTime());
					holder.setText(R.id.times_txt, item.gettimes());
					holder.setText(R.id.alarm_cause_txt, item.getcause());

					ImageView alarmImage = holder.setImageView(R.id.alarm_state);
					ImageView alarmState=holder.setImageView(R.id.fsu_alarm_status);

					setStatusIcons(alarmImage,item);
					setDeviceIconByType(alarmState,item.getdeviceType());
				}
			});
	}


	private void setDeviceIconByType(ImageView alarmState, String deviceType) {
		// The type-to-drawable-name map is built from the string array, with "=" as the separator,
		// on every call, which means once for each bound row.
		Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
		String drawableName=voMap.get(deviceType);
		// A type with no entry in the map falls back to the fixed dev_gaoyapeidian icon.
		if(drawableName!=null){
			alarmState.setBackgroundResource(GlobalInfo.getResourceId(drawableName,"drawable"));
		}else {
			alarmState.setBackgroundResource(R.drawable.dev_gaoyapeidian);
		}
	}

	private void setStatusIcons(ImageView alarmImage, AlarmInfo item) {
		// Only levels "1" to "4" set an icon. Any other value, including null, clears the icon.
		if ("1".equalsIgnoreCase(item.getalarmlevel())) {
			alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_one);
		} else if ("2".equalsIgnoreCase(item.getalarmlevel())) {
			alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_two);
		} else if ("3".equalsIgnoreCase(item.getalarmlevel())) {
			alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_three);
		} else if ("4".equalsIgnoreCase(item.getalarmlevel())){
			alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_four);
		} else {
			alarmImage.setBackgroundResource(0);
		}
	}

	/* 加载查询 告警信息 */

	public void loadData() {
		// Starts over from an unfiltered FSU_ALARM_LIST request and drops any filter held in
		// request.
		request = BaseRequest.create("FSU_ALARM_LIST");
		listView.refresh(request, true);
	}

	/**
	 * Does the same steps as setMenuBtn. Either one binds the top-bar button to this activity's
	 * onClick.
	 */
	public void setMenuBackGround(int background){
		menuButton=(ImageView)findViewById(R.id.btn_topBar_funcR);
		menuButton.setBackgroundResource(background);
		menuButton.setOnClickListener(this);
		menuButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_topBar_funcR:
				rightMenuBar(v);
				break;

			// Any other view id goes to the base class handler.
			default:
				super.onClick(v);
				break;
		}

	}
		public void rightMenuBar(View view) {
		Intent intent = new Intent(this, SearchAlarmByOption_new.class);
		// Request code 1 is the one onActivityResult checks. The search screen receives the
		// current request so it can edit it.
		intent.putExtra("request", request);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return for request code 1 that carries data is applied. A cancel or
		// missing data leaves the current list and request unchanged.
		if(requestCode==1&&resultCode==RESULT_OK){
			if(data!=null){
				request= (BaseRequest) data.getSerializableExtra("request");
				listView.refresh(request, true);
			}
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.base_listview;
	}

	@Override
	public void onRefreshChanged(BaseResponse response) {

	}

	@Override
	public void onListViewEmpty() {

	}

	@Override
	public void onItemClick(CommonAdapter<AlarmInfo> adapter, AlarmInfo item ,int position) {
		Intent intent = new Intent(mContext, AlarmDetailActivity.class);
		// Passes the alarm id, station id, level and fault id as string extras under these keys.
		intent.putExtra("id",item.getid());
		intent.putExtra("stationId", item.getSt_id());
		intent.putExtra("alarmlevel",item.getalarmlevel());
		intent.putExtra("faultid",item.getFaultid());
		mContext.startActivity(intent);
	}

}
