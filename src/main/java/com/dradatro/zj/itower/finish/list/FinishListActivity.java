/*
 * Shows the finished work-order list in a pull-to-refresh list and opens the filter screen or a
 * bill's detail screen. On create it builds the list and its row adapter, then fetches with a
 * fresh "GET_BILL_FINISH_LIST" request. The request field is the shared state: the filter button
 * passes it to SearchFinishByOption, and an OK result replaces it and refreshes the list with the
 * returned copy. Tapping a row starts BillDetailActivity with the finish-module marker and the
 * row's ids.
 */
package com.dradatro.zj.itower.finish.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baseActivityPackage.BaseListActivity;
import com.dradatro.zj.itower.common.baseActivityPackage.BasePushToRefreshListView;
import com.dradatro.zj.itower.common.baseActivityPackage.PushListViewEvent;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.devfault.list.FaultListInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.ui.BillDetailActivity;

import java.util.Map;

//已完成工单列表
public class FinishListActivity extends BaseListActivity implements View.OnClickListener, PushListViewEvent<FaultListInfo> {
	/**
	 * Typed on FaultListInfo, so each row's fields are read through that class's getters.
	 */
	private BasePushToRefreshListView<FaultListInfo> listView;

	private ImageView		menuButton;
	Intent intent;
	/**
	 * The current query; a new filter result replaces it, and loadData overwrites it with an
	 * unfiltered request.
	 */
	private BaseRequest request;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tv_topBar_title)).setText(R.string.home_tab_finish);
		setBackBtn(true);
		
		// 创建ListView
		initListView();
		
		// 加载数据显示
		loadData();
		
		// 设置右上角筛选按钮
		setMenuBtn(R.drawable.itower_select);
	}

	public void  setMenuBtn(int i){
		menuButton = (ImageView)findViewById(R.id.btn_topBar_funcR);
		menuButton.setBackgroundResource(i);
		menuButton.setOnClickListener(this);
		menuButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The "billList" key and FaultListInfo.class are handed to the list, which uses them to turn
	 * responses into rows; this activity receives row taps through onItemClick.
	 */
	private void initListView() {
		this.listView = new BasePushToRefreshListView<FaultListInfo>(this, R.id.pushListView,
				"billList", true, this, FaultListInfo.class,
				new CommonAdapter<FaultListInfo>(this, R.layout.bill_normal_listview_item) {
					@Override
					public void convert(ViewHolder holder, FaultListInfo item) {
						holder.setText(R.id.bill_list_title,	item.getBillTitle());
						holder.setText(R.id.bill_sn,			item.getBillSn());
						holder.setText(R.id.bill_station_name,	item.getStationName());
						holder.setText(R.id.bill_handlerTime,	item.getHandlerTime());
						
						ImageView statusImage = holder.setImageView(R.id.bill_status);
						setStatusIcons(statusImage, item);
					}
				});
	}
	 //根据工单状态显示不同的图标，映射关系取自arrays_faultbill_status_icon
	private void setStatusIcons(ImageView statusImage, FaultListInfo item) {
		// The icon map is built again from the array resource on each call, so once for every row
		// bound.
		Map<String, String> iconMap = FormsUtils.array2map(R.array.arrays_faultbill_status_icon, "=");
		String iconName = null;
		if(!TextUtils.isEmpty(item.getBillStatus())) {
			iconName = iconMap.get(item.getBillStatus());
		}
		
		// Covers both an empty status and a status missing from the map, so every row still gets
		// an icon.
		if(iconName == null) {
			iconName = "bill_status_support";
		}
		int iconId = GlobalInfo.getResourceId(iconName, "drawable");
		statusImage.setBackgroundResource(iconId);
	}
	
	
	/**
	 * 查询工单列表
	 */
	public void loadData() {
		// Starts from an unfiltered request, so any filters set earlier through the search screen
		// are dropped.
		request = BaseRequest.create("GET_BILL_FINISH_LIST");
		
		listView.refresh(request, true);
	}
	
	//设置背景图片
	public void setMenuBackGround(int background){
		menuButton = (ImageView)findViewById(R.id.btn_topBar_funcR);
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
				super.onClick(v);
				break;
		}
	}
	
	public void rightMenuBar(View v){
		// 跳页
		Intent intent = new Intent(this, SearchFinishByOption.class);
		// Passes the current request, letting the search screen prefill its fields from the
		// filters already in use.
		intent.putExtra("request", request);
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 1 from the filter screen is handled; the code 2 results from the detail screen
		// fall through here with no effect.
		if(requestCode == 1 && resultCode == RESULT_OK) {
			if(data != null) {
				// The filter screen sends back the same request with its filter keys written into
				// it, and the list is reloaded with it.
				request = (BaseRequest) data.getSerializableExtra("request");
				listView.refresh(request, true);
			}
		}
	}
	
	@Override
	public void onListViewEmpty() {
	}
	
	@Override
	public void onRefreshChanged(BaseResponse response) {
	}
	
	@Override
	public void onItemClick(CommonAdapter<FaultListInfo> adapter, FaultListInfo item, int position) {
		// The whole row is passed as "item", and its station id, bill id and serial number are
		// also passed as separate extras.
		Intent intent = new Intent(mContext, BillDetailActivity.class);
		intent.putExtra(ItowerConstants.BILL_MODULE, ItowerConstants.BILL_MODULE_FINISH);
		intent.putExtra("item", item);
		intent.putExtra("st_id", item.getStationId());
		intent.putExtra("billId", item.getBillId());
		intent.putExtra("billSn", item.getBillSn());
		mContext.startActivityForResult(intent, 2);
	}

	@Override
	public int getContentViewId() {
		return R.layout.base_listview;
	}
}
