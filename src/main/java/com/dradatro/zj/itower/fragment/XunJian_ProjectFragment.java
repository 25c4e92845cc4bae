/*
 * Shows the projects of one inspection task a page at a time and lets the user open each project
 * for recording. onCreate takes the task id and task object from the arguments. sendRequestData
 * sends the shared ProjectDownload request for the current page, and the base list code fills
 * mAdapter from the "projectInfoList" part of the reply. After each load, executeOnLoadFinish
 * checks whether every loaded project is finished. If so, it offers a dialog that confirms the
 * whole task and closes the host activity on success.
 */
package com.dradatro.zj.itower.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.adapter.XunJian_ProjectAdapter;
import com.dradatro.zj.itower.asynctask.XunJianAsynRequest;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.XunJianListActivity;
import com.dradatro.zj.itower.xunjian.list.XunJianInfo;
import com.dradatro.zj.itower.xunjian.list.project.ProjectInfo;
import com.dradatro.zj.itower.xunjian.record.activity.RecordActivity;

import java.util.List;

//巡检任务 分页 支持
public class XunJian_ProjectFragment extends BaseListFragment<ProjectInfo> {

    protected static final String TAG = StationDeviceListFragment.class
            .getSimpleName();

    // 数据缓存key
    private static final String XUNJIAN_PROJECT_CACHE_KEY = "xunjian_project_device_";

    /**
     * One request object serves every page and every refresh; start, limit and taskId are
     * overwritten on each send.
     */
    public BaseRequest req = BaseRequest.create("ProjectDownload");

    private String taskId;
    private XunJianInfo xunJianInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        // Without arguments, taskId and xunJianInfo stay null.
        if (mBundle != null) {
            taskId = mBundle.getString("taskId");
            xunJianInfo = (XunJianInfo) mBundle.getSerializable("xunJianInfo");
        }
    }

    @Override
    public void sendRequestData() {
        // Pages hold 20 rows and start is 1-based: page 0 asks for rows 1–20, and page 2 asks for
        // rows 41–60.
        req.setStart(mCurrentPage * 20 + 1);
        req.setLimit(20);
        req.put("taskId", taskId);
        WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return XUNJIAN_PROJECT_CACHE_KEY;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ProjectInfo pro = mAdapter.getItem(position);
        if (pro != null) {
            Intent intent = new Intent(getActivity(), RecordActivity.class);
            intent.putExtra("projectInfo", pro);
            // Started through the host activity with request code 1, so the result goes to that
            // activity rather than to this fragment.
            getActivity().startActivityForResult(intent, 1);
        }
    }

    @Override
    protected ListBaseAdapter<ProjectInfo> getListAdapter() {
        return new XunJian_ProjectAdapter();
    }

    @Override
    protected String getResponseModelKey() {
        return "projectInfoList";
    }

    @Override
    protected boolean compareTo(List<ProjectInfo> data, ProjectInfo enity) {
        int s = data.size();
        if (enity != null) {
            for (int i = 0; i < s; i++) {
                if (enity.getid() == data.get(i).getid()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeOnLoadFinish() {
        List<ProjectInfo> list = mAdapter.getData();
        // temp ends as the number of loaded items whose isfinish equals "Y", ignoring case. For
        // example, 3 of 3 finished gives 3 == size and the dialog opens, while an empty list
        // leaves 0 and no dialog opens.
        int temp = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getisfinish().equalsIgnoreCase("Y")) {
                temp++;
            }
        }

        // 所有项目都已完成时，提示确认任务
        if (temp == list.size() && temp != 0) {
            // The local task object is marked done before the user confirms, and it stays marked
            // if the dialog is cancelled.
            xunJianInfo.setTaskstatus("Y");

            final AlertDialog mDialog = new AlertDialog.Builder(getActivity())
                    .create();
            // show() comes before setContentView so the custom layout replaces the content the
            // dialog installs when it is first shown.
            mDialog.show();
            Window window = mDialog.getWindow();
            window.setContentView(R.layout.xunjian_dialog);
            window.setGravity(Gravity.CENTER);// 设置显示在中间
            window.setWindowAnimations(R.style.dialog_animation_bot);// 添加动画

            Button btn = (Button) window.findViewById(R.id.func_btn);
            btn.setText("确定");
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the request starts; on failure a message is shown and
                    // this screen stays open.
                    mDialog.dismiss();

                        // Confirms the task by its taskId; on success the host activity returns
                        // RESULT_OK with an intent for XunJianListActivity and finishes.
                        XunJianAsynRequest asynRequest = new XunJianAsynRequest(getActivity(), taskId, new IRequestCallBack() {
                            @Override
                            public void onSuccessful(Object data) {
                                Toast.makeText(getActivity(), "确认成功", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(getActivity(), XunJianListActivity.class);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }

                            @Override
                            public void onFail(Object data) {

                            }
                        });
                        asynRequest.execute();

                }
            });

            btn = (Button) window.findViewById(R.id.cancel_btn);
            btn.setText("取消");
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        // Runs whether or not the dialog appeared, so the refresh state is reset and mState
        // cleared after every load.
        setSwipeRefreshLoadedState();
        mState = 0;
    }

    public void refresh() {
        // Shows the error layout with type 2 and resends the same req, keeping its current start,
        // limit and taskId.
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(2);
        sendRequestData(req);
    }
}
