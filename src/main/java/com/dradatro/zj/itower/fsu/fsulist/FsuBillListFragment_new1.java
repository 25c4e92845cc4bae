/*
 * Shows the paged FSU list as a standalone activity that wires its own title bar and
 * PullToRefreshListView. Each load is a FsuBillListTask. The task reads the page offset from the
 * shared start field on the background thread and runs QueryTaskService, which fills a result map.
 * onPostExecute then checks the status, advances start by 20 and adds rows to the adapter. The
 * filter fields are read when the task runs, while the state code and intent are fixed when it is
 * built.
 */
package com.dradatro.zj.itower.fsu.fsulist;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.fsu.search.SearchFsuByOption_new;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class FsuBillListFragment_new1 extends BaseActivity implements
		View.OnClickListener {

	private ImageView menuButton;
	String fsuId;
	/**
	 * True until the first load with an OK status finishes. While it is set, each task shows a
	 * loading dialog.
	 */
	boolean firse = true;
	/**
	 * Next page offset shared by every task. It is 1 for a fresh query and is raised by 20 after
	 * each OK reply.
	 */
	int start = 1;
	/**
	 * Nothing in this class assigns this field, so the first load and pull gestures pass null, and
	 * an empty page then reads as the last page. Search results pass their own reply instead.
	 */
	Intent intent;
	PullToRefreshListView mPullList;
	FsuInfoListAdapter_new mAdapter;

	private String mProvinceCodeId;
	private String mCityCodeId;
	private String mCountyCodeid;
	private String mStateCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alarm_billlist);
		join(this);
		pullToRefreshListView();
		intData();
		// 默认加载查询结果
		new FsuBillListTask(fsuId, "", intent).execute();

		setMenuBackGround(R.drawable.itower_select);

	}

	// 设置右侧菜单按钮
	public void setMenuBackGround(int background) {
		menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
		menuButton.setBackgroundResource(background);
		menuButton.setOnClickListener(this);
		menuButton.setVisibility(View.VISIBLE);
	}

	private void pullToRefreshListView() {
		mPullList = (PullToRefreshListView) findViewById(R.id.pl_refresh);
		mPullList.setMode(PullToRefreshBase.Mode.BOTH);
		mPullList.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置拖动标头的文字,上拉加载更多
		mPullList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		mPullList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		mPullList.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");
		// 下拉刷新
		mPullList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		mPullList.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");
		mPullList.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开加载更多...");
		// 设置PullToRefresh监听器

		mPullList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					// 下拉刷新
					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						// A pull down restarts at offset 1 so the task builds a new adapter.
						start = 1;
						new FsuBillListTask(fsuId, mStateCode, intent)
								.execute();
					}

					// 上提加载
					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						new FsuBillListTask(fsuId, mStateCode, intent)
								.execute();
					}

				});
	}

	private void intData() {
		TextView titleTeView = (TextView) findViewById(R.id.tv_topBar_title);
		titleTeView.setText(R.string.tab_fsu_bill);

		Button btn_topBarBack = (Button) findViewById(R.id.btn_topBar_back);
		btn_topBarBack.setVisibility(View.VISIBLE);
		btn_topBarBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// 获取传递过来的FSU ID
		fsuId = getIntent().getStringExtra("FSUID");
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn_topBar_back:
			finish();
			break;

		case R.id.btn_topBar_funcR:
			rightMenuBar(paramView);
			break;

		default:
			break;
		}
	}

	/**
	 * 点击顶部菜单
	 */
	public void rightMenuBar(View view) {
		Intent intent = new Intent(this, SearchFsuByOption_new.class);
		// the search reads and answers its filters in one request under "request"
		BaseRequest request = BaseRequest.create("GET_FSU_LIST");
		request.put("provinceId", mProvinceCodeId);
		request.put("cityId", mCityCodeId);
		request.put("areaId", mCountyCodeid);
		request.put("registstatus", mStateCode);
		intent.putExtra("request", request);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any reply carrying data reloads, whatever the result code. The filters come back in the
		// serialized "request" extra.
		if (requestCode == 1 && data != null) {
			BaseRequest request = (BaseRequest) data.getSerializableExtra("request");
			mProvinceCodeId = request.get("provinceId");
			mCityCodeId = request.get("cityId");
			mCountyCodeid = request.get("areaId");
			mStateCode = request.get("registstatus");
			// Resetting the offset makes the task start a new adapter. Passing the reply marks an
			// empty page as a search with no matches.
			start = 1;
			new FsuBillListTask(fsuId, mStateCode, data).execute();
		}
	}

	private class FsuBillListTask extends
			AsyncTask<String, Void, BaseWsResponse> {

		String mFsuId;
		List<FsuInfoVO> fsuInfoList;
		QueryTaskService service = null;
		LoadingAcDialog confirmDialog;
		String stateCode;
		Intent data;
		int pageStart;

		public FsuBillListTask(String fsuId, String mstateCode, Intent data) {
			mFsuId = fsuId;
			this.stateCode = mstateCode;
			this.data = data;
		}

		@Override
		protected BaseWsResponse doInBackground(String... paramArrayOfParams) {
			// Captured once so onPostExecute can tell whether this reply was the first page, even
			// after start has moved.
			pageStart = start;
			service = new QueryTaskService(mProvinceCodeId, mCityCodeId,
					mCountyCodeid, String.valueOf(pageStart), stateCode);
			BaseWsResponse response = service.queryTask();
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (firse) {
				confirmDialog = new LoadingAcDialog(
						FsuBillListFragment_new1.this);
				confirmDialog.show();
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse response) {
			// The dialog and the pull indicator are cleared before any result check, so they end
			// on every outcome.
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
			super.onPostExecute(response);
			mPullList.onRefreshComplete();
			// A fault code only shows a toast. The status in the service map still decides what
			// happens next.
			if (response.getFaultCode() != null
					&& !"".equals(response.getFaultCode())) {
				SysDialogUtils.showToastMsg(FsuBillListFragment_new1.this,
						"获取信息失败!");
			}
			HashMap<String, Object> resultMap = service.getMap();

			String status = (String) resultMap.get("status");
			// start advances on any OK status, even when the list comes back empty or null.
			if (status != null && status.equalsIgnoreCase("OK")) {
				start += 20;
				fsuInfoList = (List<FsuInfoVO>) resultMap.get("BillList");
				if (fsuInfoList != null) {
					System.out.println(fsuInfoList.size());
				}
				// A null list, or an empty one outside a search, ends paging with a last-page
				// toast.
				if (fsuInfoList == null
						|| (fsuInfoList.size() == 0 && data == null)) {
					SysDialogUtils
							.showToastMsg(FsuBillListFragment_new1.this, "已是最后一页!");
					firse = false;
				} else {

					// The list is non-null here, so this branch handles an empty page from a
					// search. An empty adapter replaces the old rows and a no-match toast is
					// shown.
					if (fsuInfoList == null
							|| (fsuInfoList.size() == 0 && data != null)) {
						// 这个条件中查询结果总数为0
						FsuInfoListAdapter_new fsbBillListdapter = new FsuInfoListAdapter_new(
								FsuBillListFragment_new1.this);
						fsbBillListdapter.addAllData(fsuInfoList);
						mPullList.setAdapter(fsbBillListdapter);
						fsbBillListdapter.notifyDataSetChanged();
						SysDialogUtils.showToastMsg(
								FsuBillListFragment_new1.this, "查询不到相关的站址信息！");
						firse = false;

					} else {
						// On the first page of a query, or when there is no adapter yet, a new
						// adapter is attached. Later pages append to the current one.
						if (pageStart == 1 || mAdapter == null) {
							mAdapter = new FsuInfoListAdapter_new(
									FsuBillListFragment_new1.this);
							mPullList.setAdapter(mAdapter);
						}
						mAdapter.addAllData(fsuInfoList);
						mAdapter.notifyDataSetChanged();
						firse = false;
					}
				}
			} else {
				// Any status other than OK leaves start and firse unchanged, so the next load
				// retries the same offset with the dialog.
				SysDialogUtils.showToastMsg(FsuBillListFragment_new1.this,
						"获取状态码不正确!");
			}
		}
	}
}
