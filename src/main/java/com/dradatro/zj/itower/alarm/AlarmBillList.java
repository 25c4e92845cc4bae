/*
 * Lists alarms for the FSU id passed in the launching intent, paging them from a query service
 * into a pull-to-refresh list. onCreate sets up the list and top bar, reads the FSU id, then
 * starts an AlarmBillListTask. Pulling down restarts from the first page and pulling up fetches
 * the next, both through the same task. Each task runs the query off the main thread, then on the
 * main thread either shows an error dialog or installs or extends the paged adapter. The top-right
 * button opens an alarm search whose returned list replaces the paged list.
 */
package com.dradatro.zj.itower.alarm;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.tool.XmlTool;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmBillList extends BaseActivity implements OnClickListener {

	private ImageView menuButton;
	PullToRefreshListView mPullList;
	/**
	 * Stays true until a load or search yields at least one alarm; while true each task shows a
	 * blocking loading dialog, and later loads rely on the pull indicator alone.
	 */
	boolean firse = true;
	/**
	 * Row offset sent with each query; it starts at 1 and moves forward by 20 after every response
	 * with status OK, e.g. 1, then 21, then 41.
	 */
	int start = 1;
	private String privinceId = "";
	private String cityId = "";
	private String countryId = "";
	private String state = "";
	String fsuId;
	/** Adapter of the paged list, extended by each later page. */
	private AlarmBillListdapter pagedAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alarm_billlist);
		BaseActivity.join(AlarmBillList.this);

		pullToRefreshListView();
		intData();

		// intData must run first because the task copies fsuId when it is constructed; built
		// earlier it would query with a null id.
		AlarmBillListTask task = new AlarmBillListTask(fsuId, "");
		task.execute();
		setMenuBackGround(R.drawable.itower_select);
	}

	public void setMenuBackGround(int background) {
		menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
		menuButton.setBackgroundResource(background);
		menuButton.setOnClickListener(this);
		menuButton.setVisibility(View.VISIBLE);
	}

	private void pullToRefreshListView() {
		mPullList = (PullToRefreshListView) findViewById(R.id.pl_refresh);
		mPullList.setMode(Mode.BOTH);
		mPullList.setMode(Mode.BOTH);

		mPullList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
		mPullList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
		mPullList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示

		mPullList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		mPullList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时
		mPullList.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");// 下来达到一定距离时，显示的提示

		mPullList.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				// Resetting the offset makes the next OK response count as the first page, which
				// replaces the adapter instead of appending.
				start = 1;
				AlarmBillListTask task = new AlarmBillListTask(fsuId, "");
				task.execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载
				AlarmBillListTask task = new AlarmBillListTask(fsuId, "");
				// Pull-up keeps the current offset, so the returned rows are appended to the paged
				// adapter when one is shown.
				task.execute();
			}
		});
	}

	private void intData() {
		TextView title = (TextView) findViewById(R.id.tv_topBar_title);
		title.setText("告警信息");
		Button backButton = (Button) findViewById(R.id.btn_topBar_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Null when the launching intent carries no FSUID extra.
		fsuId = getIntent().getStringExtra("FSUID");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_topBar_back:
			finish();
			break;
		case R.id.btn_topBar_funcR:
			rightMenuBar(view);
			break;
		default:
			break;
		}
	}

	public void rightMenuBar(View view) {
		Intent intent = new Intent(this, SearchAlarmByOption.class);
		// Request code 1 identifies this search when its result comes back in onActivityResult.
		startActivityForResult(intent, 1);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are used only for request 1, an OK result and non-null data; a missing list is
		// ignored and an empty one shows the no-alarm dialog, leaving the current rows in place.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			if (null != data.getSerializableExtra("ALARMNFOVO_LIST")) {
				List<AlarmInfoVO> alarmInfoList = (List<AlarmInfoVO>) data.getSerializableExtra("ALARMNFOVO_LIST");
				if (alarmInfoList != null && alarmInfoList.size() != 0) {
					// 设置数据
					AlarmBillListdapter fsbBillListdapter = new AlarmBillListdapter(AlarmBillList.this);
					fsbBillListdapter.cleanData();
					fsbBillListdapter.addAllData(alarmInfoList);
					mPullList.setAdapter(fsbBillListdapter);
					fsbBillListdapter.notifyDataSetChanged();
					// Dropping the paged adapter makes the next successful page load install a
					// fresh paged adapter rather than appending to one that is no longer shown.
					pagedAdapter = null;

					firse = false;

				} else {
					SysDialogUtils.showSingleDialog(AlarmBillList.this, "无告警信息!");
				}
			}
		}
	}

	/**
	 * Row adapter for AlarmInfoVO items; each row shows station name, area, five labelled detail
	 * rows, an alarm-level icon, a device-type icon and a button that opens the alarm detail
	 * screen.
	 */
	private class AlarmBillListdapter extends BaseListViewAdapter<AlarmInfoVO> {
		public AlarmBillListdapter(Activity context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final AlarmInfoVO billVO = mList.get(position);
			ViewHolder holder = null;
			// Child views are looked up and the five detail rows created only when a row view is
			// first inflated; recycled views get their cached holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.bill_listview_item, null);

				holder.objNameTv = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
				holder.areaNameTv = (TextView) convertView.findViewById(R.id.bill_tv_endTime);
				holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
				holder.telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);

				holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
				holder.billLayoutBtns = (MultiLineView) convertView.findViewById(R.id.bill_layout_btns);
				holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
				holder.billLayoutOther = (LinearLayout) convertView.findViewById(R.id.bill_ly_other);
				holder.billLayoutItem = (LinearLayout) convertView.findViewById(R.id.bill_ly_item_layout);

				holder.telPhone.setBackgroundResource(R.drawable.alarm_list_dev01);

				// Rows are tagged tag0 to tag4 so setLayoutData can find and refill them by tag on
				// every bind.
				for (int i = 0; i < 5; i++) {
					holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is set on every bind so a recycled row opens the detail for the alarm
			// now at that position, not the one it first showed.
			holder.showDetailsBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent enterIntent = new Intent(mContext, AlarmDetailActivity.class);
					enterIntent.putExtra("ARLARM_VO", billVO);
					mContext.startActivity(enterIntent);
				}
			});
			ColorStateList csl = resource.getColorStateList(titleColorRes);
			holder.objNameTv.setTextColor(csl);
			holder.objNameTv.setText(XmlTool.escape(billVO.getSt_name()));
			holder.areaNameTv.setText(billVO.getAreaName());

			// These tags must match the tag0 to tag4 rows created when the row view was inflated.
			setLayoutData(holder.billLayoutCommon, "tag0", "设备名", billVO.getDeviceName());
			setLayoutData(holder.billLayoutCommon, "tag1", "首次告警时间", billVO.getFirstAlarmTime());
			setLayoutData(holder.billLayoutCommon, "tag2", "末次告警时间", billVO.getLastAlarmTime());
			setLayoutData(holder.billLayoutCommon, "tag3", "告警次数", billVO.getTimes());
			setLayoutData(holder.billLayoutCommon, "tag4", "告警内容", billVO.getCause());

			setStatusIcons(holder, billVO);
			setDeviceIconByType(holder, billVO.getDeviceType());
			return convertView;
		}

		private void setStatusIcons(ViewHolder holder, AlarmInfoVO alarmInfo) {
			// Cleared first so a recycled row does not keep the previous alarm's icon; levels
			// other than 1 to 4 leave the area empty.
			holder.billLayoutStatus.removeAllViews();
			if ("1".equalsIgnoreCase(alarmInfo.getAlarmlevel())) {
				holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_one));
			} else if ("2".equalsIgnoreCase(alarmInfo.getAlarmlevel())) {
				holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_two));
			} else if ("3".equalsIgnoreCase(alarmInfo.getAlarmlevel())) {
				holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_three));
			} else if ("4".equalsIgnoreCase(alarmInfo.getAlarmlevel())) {
				holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_four));
			}
		}

		private void setDeviceIconByType(ViewHolder holder, String devType) {
			// The device type is looked up in a map built from the device-type array split on the
			// equals sign; a matched drawable name is resolved by name, and a type with no entry
			// gets the default device drawable.
			Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
			String drawableName = voMap.get(devType);
			if (drawableName != null) {
				holder.telPhone.setBackgroundResource(GlobalInfo.getResourceId(drawableName, "drawable"));
			} else {
				holder.telPhone.setBackgroundResource(R.drawable.dev_gaoyapeidian);
			}
		}
	}

	/**
	 * Runs one alarm query: doInBackground calls the service with the FSU id, the current offset
	 * as text and the alarm level, and onPostExecute reads the parsed map held by that same
	 * service instance.
	 */
	private class AlarmBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
		LoadingAcDialog confirmDialog;
		QueryAlarmService service = null;
		List<AlarmInfoVO> alarmInfoList;
		String mFsuId;
		String alarmLevel;

		public AlarmBillListTask(String fsuId, String alarmLevel) {
			super();
			this.mFsuId = fsuId;
			this.alarmLevel = alarmLevel;

		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			service = new QueryAlarmService();
			// start is read when the task runs, not when it is created, so the query sends
			// whatever offset the last OK response left.
			BaseWsResponse response = service.queryTask(mFsuId, String.valueOf(start), alarmLevel, "", "", "", "");
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created only for loads started while firse is true, so confirmDialog
			// stays null otherwise and is not dismissed.
			if (firse) {
				confirmDialog = new LoadingAcDialog(AlarmBillList.this);
				confirmDialog.show();
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			if (confirmDialog != null)
				confirmDialog.dismiss();
			super.onPostExecute(result);

			// The refresh indicator is stopped before any result check so it also stops on the
			// error paths.
			mPullList.onRefreshComplete();
			// A non-empty fault code ends handling with the failure dialog, leaving the offset and
			// adapter unchanged.
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				SysDialogUtils.showSingleDialog(AlarmBillList.this, "获取信息失败!");
				return;
			}

			// parser data
			HashMap<String, Object> map = service.getMap();
			// judge stateCode
			String status = (String) map.get("status");
			// Only a status of OK, ignoring case, counts as success; any other status shows the
			// wrong-status dialog.
			if (status != null && status.equalsIgnoreCase("OK")) {
				// Whether this is the first page is captured before the offset moves, e.g. start 1
				// gives true and leaves start at 21.
				boolean firstPage = start == 1;
				start = start + 20;
				// 设置数据
				alarmInfoList = (List<AlarmInfoVO>) map.get("BillList");
				if (alarmInfoList != null && alarmInfoList.size() != 0) {
					// The first page gets a new adapter; later pages are appended to the shown one.
					if (firstPage || pagedAdapter == null) {
						// A new adapter is also built when a search result has cleared
						// pagedAdapter, so paging never appends to the search list.
						pagedAdapter = new AlarmBillListdapter(AlarmBillList.this);
						pagedAdapter.addAllData(alarmInfoList);
						mPullList.setAdapter(pagedAdapter);
					} else {
						pagedAdapter.addAllData(alarmInfoList);
					}
					pagedAdapter.notifyDataSetChanged();

					firse = false;

				} else {
					// An empty page, including one past the last alarm, shows the no-alarm dialog
					// and leaves the shown rows as they are.
					SysDialogUtils.showSingleDialog(AlarmBillList.this, "无告警信息!");
				}

			} else {

				SysDialogUtils.showSingleDialog(AlarmBillList.this, "获取状态码不正确!");
			}
		}
	}

	/**
	 * Per-row cache of child views, stored as the row view's tag by the adapter.
	 */
	private final class ViewHolder {
		/** 监控点、杆、塔 **/
		public TextView objNameTv;
		/** 区域名称 **/
		public TextView areaNameTv;
		public ImageButton showDetailsBtn;
		public TextView telPhone;
		/** 状态区域布局 **/
		public LinearLayout billLayoutStatus;
		/** 按钮区域布局 **/
		public MultiLineView billLayoutBtns;
		/** 工单详细信息区域布局 **/
		public LinearLayout billLayoutCommon;
		/** 其他信息区域布局 **/
		public LinearLayout billLayoutOther;
		public LinearLayout billLayoutItem;
		/** 告警级别 **/
		public TextView alarmlevelTv;

		public TextView firstAlarmTimeTv;

		public TextView lastAlarmTimeTv;
	}
}
