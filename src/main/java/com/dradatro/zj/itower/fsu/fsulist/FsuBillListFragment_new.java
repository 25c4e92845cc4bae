/*
 * Shows a paged FSU list fetched by FsuInfoAsynRequest, with pull-to-refresh paging from
 * BaseListViewActivity. Filters travel to and from SearchFsuByOption_new inside one serialized
 * BaseRequest, and a confirmed search resets the offset and reloads. The intent of the last load
 * is kept in a field so a null page can be read two ways: with no intent it is the end of the
 * list, and with a search reply it is a failed query.
 */
package com.dradatro.zj.itower.fsu.fsulist;

import android.content.Intent;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewActivity;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.fsu.search.SearchFsuByOption_new;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FsuBillListFragment_new extends BaseListViewActivity<FsuInfoVO> {
	private boolean first = true;
	/**
	 * Page offset sent as the page start. It is 1 for a fresh query, then 21, 41 and so on as
	 * pages arrive.
	 */
	private int mStart = 1;
	/**
	 * Set by every reqASyData call. Pulls pass this field back in, so it keeps the reply of the
	 * last search, or null before any search.
	 */
	Intent intent;
	/**
	 * Filter codes. They are null until a search reply fills them, then sent unchanged with every
	 * request.
	 */
	private String mProvinceCodeId;
	private String mCityCodeId;
	private String mCountyCodeid;
	private String mStateCode;
	private FsuInfoListAdapter_new fsbBillListdapter;

	@Override
	public void initViewData() {
		setTitle(R.string.tab_fsu_bill);
		setMenuButton(true);
		setBackButton(true);
		setMenuBackGround(R.drawable.itower_select);
		if (first) {
			reqASyData(null, intent);
			first = false;
		}
	}

	@Override
	public void pullDownRefresh(PullToRefreshBase refreshView) {
		mStart = 1;
		reqASyData(refreshView, intent);
	}

	@Override
	public void pullUpRefresh(PullToRefreshBase refreshView) {
		reqASyData(refreshView, intent);
	}

	private void reqASyData(final PullToRefreshBase refreshView, Intent intent) {
		this.intent = intent;
		boolean isShowLoadingDialog = refreshView == null ? true : false;

		FsuInfoAsynRequest asynReq = new FsuInfoAsynRequest(this,
				mProvinceCodeId, mCityCodeId, mCountyCodeid,
				String.valueOf(mStart), mStateCode, new IRequestCallBack() {

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccessful(Object result) {
						// A null page with no search intent is treated as the end of the list.
						// After a search it is reported as a failed query.
						if (null == result) {
							if (FsuBillListFragment_new.this.intent == null) {
								SysDialogUtils
										.showToastMsg(FsuBillListFragment_new.this,
												"已是最后一页!");

								first = false;
							} else if (FsuBillListFragment_new.this.intent != null) {
								SysDialogUtils.showToastMsg(
										FsuBillListFragment_new.this, "查询失败");
								first = false;
							}

						} else {
							ArrayList<FsuInfoVO> fsuList = (ArrayList<FsuInfoVO>) result;
							sort(fsuList);
							// A fresh query (offset 1) gets a new adapter so earlier rows are
							// dropped. Later pages append to the current adapter.
							if (mStart == 1 || fsbBillListdapter == null) {
								fsbBillListdapter = new FsuInfoListAdapter_new(
										mContext);
							}
							fsbBillListdapter.addAllData(fsuList);
							setListAdapter(fsbBillListdapter);
							completeRefresh();
							// Moves only after rows arrive, so a failed or null load leaves the
							// offset unchanged for the next pull up.
							mStart += 20;
						}
					}

					@Override
					public void onFail(Object result) {
						if (null != refreshView) {
							refreshView.onRefreshComplete();
						}
					}
				});
		asynReq.setLoadingDialogVisible(isShowLoadingDialog);
		asynReq.execute();
	}

	/**
	 * 点击顶部菜单
	 */
	@Override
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a confirmed search reloads. A cancelled one keeps the current filters and rows.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null) {
				BaseRequest request = (BaseRequest) data.getSerializableExtra("request");
				mProvinceCodeId = request.get("provinceId");
				mCityCodeId = request.get("cityId");
				mCountyCodeid = request.get("areaId");
				mStateCode = request.get("registstatus");
			}
			// Resets the offset even when no data came back. It then loads the first page with the
			// reply intent, so a null page reads as a failed query.
			mStart = 1;
			reqASyData(null, data);
		}
	}

	/**
	 * 将 registstatus 为 "1" 的FSU 放在前端
	 */
	private void sort(List<FsuInfoVO> fsuList) {

		// The sort is stable, so within each registstatus group records keep their server order.
		Collections.sort(fsuList, new Comparator<FsuInfoVO>() {
			@Override
			public int compare(FsuInfoVO arg0, FsuInfoVO arg1) {
				boolean first0 = "1".equals(arg0.getRegiststatus());
				boolean first1 = "1".equals(arg1.getRegiststatus());
				return first0 == first1 ? 0 : (first0 ? -1 : 1);
			}
		});

	}

}
