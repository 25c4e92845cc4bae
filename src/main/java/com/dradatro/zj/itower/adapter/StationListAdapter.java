/*
 * Binds each Station to one row of the station list layout: name, code, city, labelled type and
 * status, area manager, maintainers, and the counts of online FSUs, offline FSUs and devices.
 */
package com.dradatro.zj.itower.adapter;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.tool.StrKit;

public class StationListAdapter extends ListBaseAdapter<Station> {

	@Override
	public int getListItemLayoutId() {
		return R.layout.station_list_listview_item;
	}

	@Override
	public void convert(ViewHolder helper, Station item, int position) {
		helper.setText(R.id.txt_title, item.getst_name());
		helper.setText(R.id.txt_code, item.getst_code());
		helper.setText(R.id.txt_city, item.getst_cityid());
		// A blank type or status sets empty text instead of showing the label with nothing after
		// it.
		if(StrKit.isBlank(item.getst_type())){
			helper.setText(R.id.txt_type,"");
		}else{
			helper.setText(R.id.txt_type,"类型："+item.getst_type());
		}
		if(StrKit.isBlank(item.getst_status())){
			helper.setText(R.id.txt_status,"");
		}else{
			helper.setText(R.id.txt_status,"状态："+item.getst_status());
		}
		
		helper.setText(R.id.txt_areaManager, "经理："+item.getst_areamanager_name());
		helper.setText(R.id.txt_manitainer, "维护："+item.getst_maintenance_person_names());
		helper.setText(R.id.txt_room_online_count, String.valueOf(item.getfsuOnlineCount()));
		// The offline count is total minus online, e.g. 10 FSUs with 7 online shows 3.
		helper.setText(R.id.txt_room_offline_count, String.valueOf(item.getfsuCount()-item.getfsuOnlineCount()));
		helper.setText(R.id.txt_deviceCount, String.valueOf(item.getDeviceCount()));
		
	}

}
