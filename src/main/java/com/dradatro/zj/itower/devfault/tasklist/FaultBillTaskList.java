/*
 * Shows the tasks of one fault bill in a pull-to-refresh list. onCreate sets up the list and top
 * bar, reads the bill serial from the launching intent, then starts a FaultBillTaskListTask. Each
 * later pull down or pull up starts another task with the same serial. Each task shows a loading
 * dialog and calls QueryTaskListService on a background thread. Back on the UI thread it does one
 * of three things: reports an error, shows a warning that closes the screen when no tasks come
 * back, or puts the tasks into a freshly built adapter.
 */
package com.dradatro.zj.itower.devfault.tasklist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.devfault.vo.FaultTaskListVO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class FaultBillTaskList extends BaseActivity implements View.OnClickListener {
    /**
     * Set up in pullToRefreshListView; the async task later ends its refresh animation and sets
     * its adapter.
     */
    PullToRefreshListView mPullList;
    /**
     * Bill serial from the "BillSN" intent extra; null if the extra is absent, and passed
     * unchanged to every query.
     */
    String billSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; the platform throws if a feature
        // is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alarm_billlist);
        pullToRefreshListView();
        intData();
        // This has to come after intData, because intData is where billSn is read; with the order
        // swapped the first query would be sent with a null serial.
        new FaultBillTaskListTask(billSn).execute();
    }

    private void pullToRefreshListView() {
        mPullList = (PullToRefreshListView) findViewById(R.id.pl_refresh);
        mPullList.setMode(PullToRefreshBase.Mode.BOTH);// 设置上拉下拉刷新
        mPullList.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy addresses the bottom loading layout used for pull-up; the (true,
        // false) calls below address the top one used for pull-down.
        mPullList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 设置上拉刷新文本
        mPullList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 设置上拉开始刷新文本
        mPullList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 设置上拉放开开始刷新文本
        mPullList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mPullList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        mPullList.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");

        // 设置刷新监听
        mPullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Both directions run the same full query for the same serial with no offset, so a
                // pull up reloads the whole list rather than appending a page.
                new FaultBillTaskListTask(billSn).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                new FaultBillTaskListTask(billSn).execute();
            }
        });
    }

    private void intData() {
        Button backBtn = (Button) this.findViewById(R.id.btn_topBar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        TextView content = (TextView) this.findViewById(R.id.tv_topBar_title);
        content.setText(getString(R.string.fault_task_list));
        // The extra key must match the caller's exactly, case included; a mismatch leaves billSn
        // null.
        billSn = getIntent().getStringExtra("BillSN");
    }

    @Override
    public void onClick(View v) {
        // Only the top-bar back button is handled; any other view id falls through to the empty
        // default.
        switch (v.getId()) {
        case R.id.btn_topBar_back:
            this.finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One query round trip. An AsyncTask instance can run only once, so every refresh constructs a
     * new one. The service is created in doInBackground and kept in a field so onPostExecute can
     * read the parsed map from the same instance.
     */
    private class FaultBillTaskListTask extends AsyncTask<String, Void, BaseWsResponse> {

        QueryTaskListService service = null;
        LoadingAcDialog confirmDialog;
        String billId;
        List<FaultTaskListVO> faultInfoList;
        String alarmLevel;

        public FaultBillTaskListTask(String billId) {
            this.billId = billId;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new QueryTaskListService(billId);
            BaseWsResponse response = service.queryTask();
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created and shown on the UI thread before the background work starts, and dismissed
            // first thing in onPostExecute.
            confirmDialog = new LoadingAcDialog(FaultBillTaskList.this);
            confirmDialog.show();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(BaseWsResponse response) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            super.onPostExecute(response);
            // Ends the pull animation in every outcome, errors included, so the list never stays
            // stuck in the refreshing state.
            mPullList.onRefreshComplete();
            // A non-empty fault code means the web service call itself failed; in that case the
            // parsed map is not consulted at all.
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
                SysDialogUtils.showSingleDialog(FaultBillTaskList.this, "获取信息失败！");
            } else {
                // Map built by QueryFaultTaskListParser, holding the keys status, TotalCount and
                // BillList.
                HashMap<String, Object> resultMap = service.getMap();
                String status = (String) resultMap.get("status");
                // Compared case-insensitively, so "ok" passes as well as "OK"; a missing status
                // counts as a bad status code.
                if (status != null && status.equalsIgnoreCase("OK")) {
                    faultInfoList = (List<FaultTaskListVO>) resultMap.get("BillList");

                    // A missing or empty list shows a warning whose button closes this screen, so
                    // the user goes back rather than staying on an empty list.
                    if (faultInfoList == null || faultInfoList.size() == 0) {
                        DialogUtil.displayWarning(FaultBillTaskList.this, "系统信息", "无列表信息!", false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FaultBillTaskList.this.finish();
                            }
                        });
                    } else {
                        // A new adapter per response replaces the old rows instead of appending to
                        // them, which matches the full reload done by both pull directions.
                        FaultBillTaskListdapter fsbBillListdapter = new FaultBillTaskListdapter(FaultBillTaskList.this);
                        fsbBillListdapter.addAllData(faultInfoList);
                        mPullList.setAdapter(fsbBillListdapter);
                        fsbBillListdapter.notifyDataSetChanged();

                    }
                } else {
                    SysDialogUtils.showSingleDialog(FaultBillTaskList.this, "获取状态码不正确！");
                }
            }
        }
    }

    /**
     * Row adapter for this screen: a title with the task serial, four label/value template rows
     * and one status icon per task.
     */
    private class FaultBillTaskListdapter extends BaseListViewAdapter<FaultTaskListVO> {

        public FaultBillTaskListdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FaultTaskListVO billVO = (FaultTaskListVO) mList.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.bill_listview_item, null);

                holder.objNameTv = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
                holder.areaNameTv = (TextView) convertView.findViewById(R.id.bill_tv_endTime);
                holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);

                holder.telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
                holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
                holder.billLayoutBtns = (com.dradatro.zj.itower.common.view.MultiLineView) convertView.findViewById(R.id.bill_layout_btns);
                holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
                holder.billLayoutOther = (LinearLayout) convertView.findViewById(R.id.bill_ly_other);
                holder.billLayoutItem = (LinearLayout) convertView.findViewById(R.id.bill_ly_item_layout);

                // The four template rows are added only when a row view is first inflated.
                // Recycled views keep them through the holder, so adding them on every bind would
                // stack duplicates. Their tags tag0 to tag3 are the keys later passed to
                // setLayoutData.
                for (int i = 0; i < 4; i++) {
                    // 设置模板
                    holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
                }

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Set on every bind, not only at inflation, so a recycled row is in the same state as
            // a fresh one.
            holder.showDetailsBtn.setVisibility(View.GONE);

            ColorStateList csl = resource.getColorStateList(titleColorRes);
            holder.objNameTv.setTextColor(csl);
            holder.objNameTv.setText(billVO.getTaskSn());
            setLayoutData(holder.billLayoutCommon, "tag0", "任务编码", billVO.getTaskSn());

            // Rows are addressed by tag, not by call order: tag0 holds the task code, tag1 the
            // handler ID, tag2 the dispatch time and tag3 the task status.
            setLayoutData(holder.billLayoutCommon, "tag2", "处理时间", billVO.getDispatchTime());
            setLayoutData(holder.billLayoutCommon, "tag1", "处理人ID", billVO.getDealObjectId());
            setLayoutData(holder.billLayoutCommon, "tag3", "任务工单状态", billVO.getTaskStatus());
            setStatusIcons(holder, billVO);// 状态图标
            return convertView;
        }

        /**
         * Clears old icons first because the row may be recycled; this leaves exactly one icon.
         * Status "0" gets the offline drawable; any other value, null included, gets the online
         * one.
         */
        private void setStatusIcons(ViewHolder holder, FaultTaskListVO billVO) {
            holder.billLayoutStatus.removeAllViews();
            if ("0".equalsIgnoreCase(billVO.getTaskStatus())) {
                holder.billLayoutStatus.addView(createImageView("", R.drawable.fsu_offline));
            } else {
                holder.billLayoutStatus.addView(createImageView("", R.drawable.fsu_online));
            }
        }

    }

    /**
     * Caches the child views of one inflated row in the view's tag so that getView can skip
     * findViewById on recycled rows.
     */
    private final class ViewHolder {
        public TextView objNameTv;
        public TextView areaNameTv;
        public TextView telPhone;
        public TextView lastAlarmTimeTv;
        public TextView firstAlarmTimeTv;
        public TextView alarmlevelTv;
        public ImageButton showDetailsBtn;
        public LinearLayout billLayoutStatus;
        public LinearLayout billLayoutOther;
        public LinearLayout billLayoutCommon;
        public LinearLayout billLayoutItem;
        public MultiLineView billLayoutBtns;
    }
}
