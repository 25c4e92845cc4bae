/*
 * Lists completed work orders page by page. The first initViewData call loads the page at offset 1
 * with a loading dialog. Pull-down resets the offset to 1 and reloads, and pull-up requests the
 * page at the current offset. Each successful page is appended to mListAdapter, which is recreated
 * for the first page, and the offset then advances by 20. A failure only ends the refresh
 * animation.
 */
package com.dradatro.zj.itower.finish;

import android.content.Intent;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 查询已完成工单
 */
public class FinishFragment extends BaseListViewActivity<FinishVO> {

	/**
	 * Keeps the initial load to a single request even if initViewData runs again.
	 */
	private boolean first = true;
	/**
	 * Offset of the next page to request, starting at 1: after two successful pages it is 1 + 20 +
	 * 20 = 41.
	 */
	private int mStart = 1;
	/**
	 * The attached adapter; later pages are appended to it.
	 */
	private FinishListAdapter_new mListAdapter;

	@Override
	public void initViewData() {
		setTitle(R.string.home_tab_finish);
		setMenuButton(false);
		setBackButton(true);
		
		setMenuBackGround(R.drawable.itower_select);
		// 第一次进来执行该方法，获取网络数据
		if (first) {
			reqASyData(null);

			first = false;
		}
	}

	@Override
	public void rightMenuBar(View view) {

	}

	/**
	 * 下拉刷新，更新listview
	 */
	@Override
	public void pullDownRefresh(final PullToRefreshBase refreshView) {
		mStart = 1;
		reqASyData(refreshView);
	}

	/**
	 * 上拉加载，从网络请求获取后台的数据
	 */
	@Override
	public void pullUpRefresh(final PullToRefreshBase refreshView) {
		reqASyData(refreshView);
	}

	private void reqASyData(final PullToRefreshBase refreshView) {
		boolean isShowLoadingDialog;
		// The loading dialog appears only for the initial load; pull gestures already show the
		// pull-to-refresh indicator.
		if (refreshView == null) {
			isShowLoadingDialog = true;
		} else {
			isShowLoadingDialog = false;
		}
		// Captured when the request is made, because mStart changes after each success and the
		// callback needs to know whether this request was for the first page.
		final boolean isFirstPage = mStart == 1;

		FinishAsynRequest finishAsynRequest = new FinishAsynRequest(mContext,
				String.valueOf(mStart), new IRequestCallBack() {
					@Override
					public void onSuccessful(Object result) {
						if(refreshView!=null){
							refreshView.onRefreshComplete();
						}
						if (result != null) {
							List<FinishVO> finishVOs = (List<FinishVO>) result;
							// Building a new adapter for the first page drops the old rows on
							// pull-down refresh instead of appending duplicates.
							if (isFirstPage || mListAdapter == null) {
								mListAdapter = new FinishListAdapter_new(mContext);
							}
							mListAdapter.addAllData(finishVOs);
							setListAdapter(mListAdapter);
							
							completeRefresh();
							// Advances by the page size only after a non-empty page; an empty page
							// goes to onFail, so the offset stays put.
							mStart += 20;
						}
					}

					@Override
					public void onFail(Object result) {
						if(refreshView!=null){
							refreshView.onRefreshComplete();
						}
					}
				});
		finishAsynRequest.setLoadingDialogVisible(isShowLoadingDialog);
		finishAsynRequest.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
