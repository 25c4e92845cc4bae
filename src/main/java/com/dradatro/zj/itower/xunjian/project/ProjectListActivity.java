/*
 * A second inspection-project list, built on BaseListViewActivity. It loads ProjectVO items for
 * the "taskID" extra through ProjectListAsynRequest and installs a fresh ProjectListAdapter on
 * each success. The first load and the reload after the record screen pass a null refreshView,
 * which shows the loading dialog. Pull-down and pull-up pass the gesture's view instead, so the
 * dialog is hidden and the view is completed when the request returns. finish returns to
 * MainActivity when the screen was opened from a notice.
 */
package com.dradatro.zj.itower.xunjian.project;

import android.content.Intent;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewActivity;
import com.dradatro.zj.itower.ui.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 页面描述：巡检项目列表
 */
public class ProjectListActivity extends BaseListViewActivity<ProjectVO> {

    /**
     * When this extra is true, finish also starts MainActivity before closing the activity.
     */
    public static final String INTENT_PARAM_FROM_NOTICE = "fromNotice";
    private boolean fromNotice;

    private String taskId;

    @Override
    public void initViewData() {
        // Read once here, defaulting to false, and used only by finish.
        fromNotice = getIntent().getBooleanExtra(INTENT_PARAM_FROM_NOTICE, false);
        setTitle(R.string.xunjian_project_bill);
        setMenuButton(true);
        setBackButton(true);
        // This screen reads "taskID", while the other project list reads "id"; callers must use
        // the key of the screen they open.
        taskId = getIntent().getStringExtra("taskID");
        reqASyData(null);
    }

    @Override
    public void pullDownRefresh(PullToRefreshBase refreshView) {
        reqASyData(refreshView);
    }

    @Override
    public void pullUpRefresh(PullToRefreshBase refreshView) {
        reqASyData(refreshView);
    }

    /**
     * 请求网络数据
     * 
     * @param refreshView
     */
    private void reqASyData(final PullToRefreshBase refreshView) {
        boolean isShowLoadingDialog;
        // A null refreshView means no pull gesture is showing progress, so the request shows its
        // own loading dialog; during a pull the gesture's indicator is used instead.
        if (refreshView == null) {
            isShowLoadingDialog = true;
        } else {
            isShowLoadingDialog = false;
        }
        ProjectListAsynRequest fsuReq = new ProjectListAsynRequest(mContext, taskId, new IRequestCallBack() {

            @Override
            public void onSuccessful(Object result) {
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
                if (result != null) {
                    // The cast holds because the request calls onSuccessful only with its
                    // non-empty List<ProjectVO>.
                    List<ProjectVO> fsuList = (List<ProjectVO>) result;
                    // Every success builds a new adapter, so both pull-down and pull-up replace
                    // the whole list rather than append. For example, a pull-up over 10 rows that
                    // returns the same 10 still shows 10.
                    ProjectListAdapter billListdapter = new ProjectListAdapter(mContext);
                    billListdapter.addAllData(fsuList);
                    setListAdapter(billListdapter);
                    completeRefresh();// 重置状态
                }
            }

            @Override
            public void onFail(Object result) {
                // 请求失败时结束刷新状态
                if (refreshView != null) {
                    // The list keeps its previous rows on failure; the error toast is shown by the
                    // request itself.
                    refreshView.onRefreshComplete();
                }
            }
        });
        fsuReq.setLoadingDialogVisible(isShowLoadingDialog);
        fsuReq.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the record screen, opened by the adapter with this request code,
        // returns non-null data; a plain back press with no data leaves the list as it is.
        if (requestCode == ItowerConstants.XUNJIAN_PROJECT_TO_RECORD_CODE) {
            if (data != null) {
                reqASyData(null);
            }
        }
    }

    @Override
    public void finish() {
        // When opened from a notice, MainActivity is started in a new task and this activity is
        // then closed.
        if (!fromNotice) {
            super.finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            super.finish();
        }
    }
}
