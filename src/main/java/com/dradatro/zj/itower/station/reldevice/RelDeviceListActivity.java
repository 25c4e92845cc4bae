/*
 * Shows a pull-to-refresh list of station devices. onCreate turns on the back button, builds the
 * list and its row adapter, then loads data. initListView must run before loadData because
 * loadData calls refresh on the listView field. Each row shows a RelDeviceInfo's name, room, code,
 * indicator count and two icons. The list reports empty results, finished refreshes and item
 * clicks back through the PushListViewEvent methods. The right top-bar button becomes active only
 * after setMenuBackGround is called, and it then opens the search screen for a result.
 */
package com.dradatro.zj.itower.station.reldevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baseActivityPackage.BaseActivity;
import com.dradatro.zj.itower.common.baseActivityPackage.BasePushToRefreshListView;
import com.dradatro.zj.itower.common.baseActivityPackage.PushListViewEvent;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.fsu.search.SearchFsuByOption_new;
import com.dradatro.zj.itower.model.base.BaseModel;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;

import java.util.Map;

public class RelDeviceListActivity extends BaseActivity implements View.OnClickListener, PushListViewEvent{

	Intent intent;
	
	private BasePushToRefreshListView<RelDeviceInfo> listView;
	private BaseRequest request;
	private ImageView menuButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		setBackBtn(true);
		
		initListView();
		loadData();

	}
	
	private void initListView(){
		
		// This activity is passed as the PushListViewEvent listener, and RelDeviceInfo.class sets
		// the model type used for each row.
		listView = new BasePushToRefreshListView<RelDeviceInfo>(this, R.id.pushListView, 
				"deviceList", true, this, RelDeviceInfo.class, new CommonAdapter<RelDeviceInfo>(this,R.layout.rel_listview_item) {
                	
					@Override
					public void convert(ViewHolder holder, RelDeviceInfo item) {
						holder.setText(R.id.fsu_dev_name, item.getname());
						holder.setText(R.id.fsu_home_name, item.getroomName());
						holder.setText(R.id.fsu_dev_id, item.getdeviceCode());
						holder.setText(R.id.fsu_indicatorcount, String.valueOf(item.getindicatorCount()));
						ImageView ready = holder.setImageView(R.id.fsu_ready_state);
						ImageView status = holder.setImageView(R.id.fsu_status);
						// The device-type icon is chosen from a resource array, falling back to a
						// default icon when the type is unknown.
						setDeviceIconByType(status, item.getdeviceType());
						// Only ready == 1 shows the ready icon, and any other value clears that
						// view's background.
						if(item.getready() == 1){
							ready.setBackgroundResource(R.drawable.bill_fault_bill_revert);
						}else{
							ready.setBackgroundResource(0);
						}
					}
				});
	}
	
	
	
	private void setDeviceIconByType(ImageView statusImage,String devType){
		// The array is split on "=" into a map from device type to drawable name, and the map is
		// rebuilt on every row bind. The drawable is then found by name through
		// GlobalInfo.getResourceId. A type not in the array, or a null type, gets
		// dev_gaoyapeidian.
		Map<String,String> voMap=FormsUtils.array2map(R.array.arrays_fsu_reldev_type,"=");
		String drawableName=voMap.get(devType);
		if(drawableName!=null){
			statusImage.setBackgroundResource( GlobalInfo.getResourceId(drawableName, "drawable"));
		}else{
			statusImage.setBackgroundResource( R.drawable.dev_gaoyapeidian);
		}
	}
	
	public void loadData() {
		
		// A new request is built on each load and kept in the field. The second argument of
		// refresh is passed as true here and in initListView.
		request = BaseRequest.create("GET_STATION_DEVICE_LIST");
		request.put("areaId", "0239260");
		listView.refresh(request, true);
	}
	
	
	public void setMenuBackGround(int background) {
		// The button is looked up again on each call. Until this method runs, the button has no
		// listener, so the btn_topBar_funcR case in onClick cannot fire.
		menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
		menuButton.setBackgroundResource(background);
		menuButton.setOnClickListener(this);
		menuButton.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_topBar_funcR:
			rightMenuBar(v);
			break;
		default:
			// Every other view id is handed to BaseActivity's own click handling.
			super.onClick(v);
			break;
		}
	}
	
	public void rightMenuBar(View v) {
		
		Intent intent = new Intent(this,SearchFsuByOption_new.class);
		// Request code 1 marks this launch when a result comes back.
		startActivityForResult(intent, 1);
	}

   
	@Override
	public void onListViewEmpty() {
		SysDialogUtils.showToastMsg(mContext, "没有数据！");
	}
	
	@Override
	public void onItemClick(CommonAdapter adapter,BaseModel item, int position) {
	
	}

	@Override
	public void onRefreshChanged(BaseResponse response) {
		SysDialogUtils.showToastMsg(mContext, "刷新数据完成！");
	}

	@Override
	public int getContentViewId() {
		// BaseActivity inflates this layout, and it must contain R.id.pushListView for
		// initListView to find the list.
		return R.layout.base_listview;
	}
}
