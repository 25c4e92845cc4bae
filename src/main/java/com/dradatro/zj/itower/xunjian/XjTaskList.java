/*
 * Fetches task rows in pages of twenty through XjTaskListAsynRequest and shows them in a
 * pull-to-refresh list, loading the first page at start. mStart is the next start offset:
 * pull-down resets it to 1 so the rows are replaced, and pull-up keeps it so the rows are
 * appended.
 */
package com.dradatro.zj.itower.xunjian;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class XjTaskList extends BaseListViewActivity<XjTaskListVO>{
	private int mStart = 1;
	private int limit = 20;
	private XjTaskListAdapter mListAdapter;
	@Override
	public void initViewData() {
		setTitle(R.string.xunjian_task_bill);
		setMenuButton(true);
		setBackButton(true);
		reqASyData(null);
	}
	@Override
	public void pullDownRefresh(PullToRefreshBase refreshView) {
		mStart = 1;
		reqASyData(refreshView);
	}

	@Override
	public void pullUpRefresh(PullToRefreshBase refreshView) {
		reqASyData(refreshView);
	}
	
	/**
	 * Only the initial load, which has no refresh view, shows the loading dialog.
	 */
	private void reqASyData(final PullToRefreshBase refreshView){
		boolean isShowLoadingDialog = true;
		if (refreshView==null) {
			isShowLoadingDialog = true;		
		}
		else {
			isShowLoadingDialog = false;
		}
		XjTaskListAsynRequest fsuReq = new XjTaskListAsynRequest(mContext,String.valueOf(mStart), new IRequestCallBack() {
			@Override
			public void onSuccessful(Object result) {
				if (refreshView!=null) {
					refreshView.onRefreshComplete();
				}
				if (null != result) {
					List<XjTaskListVO> fsuList = (List<XjTaskListVO>) result;
					// Start 1 rebuilds the adapter, which drops the old rows.
					if (mStart == 1 || mListAdapter == null) {
						mListAdapter = new XjTaskListAdapter(mContext);
					}
					mListAdapter.addAllData(fsuList);
					setListAdapter(mListAdapter);
					completeRefresh();
					// The offset advances only on success, e.g. 1 to 21 to 41, so a failed pull-up
					// retries the same offset.
					mStart = mStart+20;
				}
			}
			@Override
			public void onFail(Object result) {
				if (refreshView!=null) {
					refreshView.onRefreshComplete();
				}
			}
		});
		
		fsuReq.setLoadingDialogVisible(isShowLoadingDialog);
		fsuReq.execute();
	}
}
