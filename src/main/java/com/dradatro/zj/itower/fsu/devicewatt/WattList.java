/*
 * Lists electricity records for an FSU id from the "FSUID" extra in a pull-to-refresh list.
 * Pulling down or up starts a GetBillListTask, which calls QueryWattService.queryWattListTask in
 * the background. On success, the task puts a new adapter holding only the returned rows into the
 * list. The listener and the task share two fields. firse decides whether a loading dialog appears
 * and whether an empty result closes the screen. start is reset on pull-down and moved forward
 * after each OK response.
 */
package com.dradatro.zj.itower.fsu.devicewatt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class WattList extends BaseActivity implements OnClickListener {
    /**
     * Becomes an empty string when the extra is missing or empty, so the task never gets null.
     */
    String fsuId;
    PullToRefreshListView mPullList;
    /**
     * Stays true until the first non-empty list is shown; while true, each run shows a loading
     * dialog, and an empty result closes the screen.
     */
    boolean firse = true;
    /**
     * Starts at 1 and goes up by 20 after each OK response, so two pull-ups after the first load
     * give 1, 21, 41, 61; a pull-down sets it back to 1.
     */
    int start = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
        setContentView(R.layout.all_billlist);
        // The list is set up before the first task, because every onPostExecute calls
        // mPullList.onRefreshComplete.
        pullToRefreshListView();
        // intData fills fsuId, which the task below reads when it is built.
        intData();
        new GetBillListTask(fsuId).execute();
    }

    private void pullToRefreshListView() {
        mPullList = (PullToRefreshListView) findViewById(R.id.all_pl_refresh);
        // Mode.BOTH turns on both pull-down and pull-up refresh.
        mPullList.setMode(Mode.BOTH); // 设置可以下拉刷新
        mPullList.setMode(Mode.BOTH); //设置下拉模式
        // The (false, true) proxy sets the labels for the bottom pull-up indicator; the (true,
        // false) calls below set the top pull-down labels.
        mPullList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mPullList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mPullList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        mPullList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mPullList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        mPullList.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");
        mPullList.setOnRefreshListener(new OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Only pull-down resets start; pull-up leaves it where the last OK response left
                // it.
                start = 1;
                new GetBillListTask(fsuId).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Runs the same query again; the result replaces the shown rows rather than adding
                // to them.
                new GetBillListTask(fsuId).execute();
            }
        });
    }

    private void intData() {
        ImageView backBtn = (ImageView) findViewById(R.id.btn_topBar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView tilteTv = (TextView) findViewById(R.id.tv_topBar_title);
        tilteTv.setText(getString(R.string.tab_alarm_bill));
        ImageView opt = (ImageView) findViewById(R.id.sys_opt);
        opt.setVisibility(View.GONE);
        fsuId = getIntent().getStringExtra("FSUID");
        // With no FSU id, the back button is hidden, so the screen can only be left by other
        // means.
        if (TextUtils.isEmpty(fsuId)) {
            fsuId = "";
            backBtn.setVisibility(View.GONE);
        }

    }

    /**
     * button onClick
     */
    public void onClick(View v) {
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
     * ListView的Adapter（ViewHolder）
     */
    private class BillListdapter extends BaseListViewAdapter<WattListInfoVO> {

        public BillListdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final WattListInfoVO billVO = mList.get(position);
            // Only the title and date are set on each bind; the other holder fields are filled
            // only as the code below shows.
            ViewHolder holder = null;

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
                // Every row uses the same icon, so it is set once when the row is inflated rather
                // than on each bind.
                holder.telPhone.setBackgroundResource(R.drawable.alarm_list_dev01);
                // 公共信息区预置4行布局
                for (int i = 0; i < 4; i++) {
                    holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Hidden on each bind, so rows in this list offer no detail button.
            holder.showDetailsBtn.setVisibility(View.GONE);
            ColorStateList csl = resource.getColorStateList(titleColorRes);
            holder.objNameTv.setTextColor(csl);

            holder.objNameTv.setText(billVO.getDeviceName());
            holder.areaNameTv.setText(billVO.getReading_date());
            // 设置状态栏小图标
            setStatusIcons(holder, billVO);

            return convertView;
        }

        /**
         * Clears the status area on each bind so a recycled row never keeps icons from its earlier
         * record.
         */
        private void setStatusIcons(final ViewHolder holder, final WattListInfoVO billVO) {
            holder.billLayoutStatus.removeAllViews();
        }
    }

    /**
     * holder
     */
    private final class ViewHolder {
        /**
         * Cached per inflated row and reached again through the view tag.
         */
        public TextView objNameTv;
        public TextView areaNameTv;
        public TextView alarmlevelTv;
        public TextView firstAlarmTimeTv;
        public TextView lastAlarmTimeTv;
        public TextView telPhone;
        public LinearLayout billLayoutStatus; // LinearLayout 状态图标（图片+文本）
        public MultiLineView billLayoutBtns;
        public LinearLayout billLayoutCommon; // LinearLayout 公共部分明细（文本）
        public LinearLayout billLayoutOther; // LinearLayout 其它部分明细（文本）
        public LinearLayout billLayoutItem;
        public ImageButton showDetailsBtn;
    }

    /**
     * GetBillListTask电量列表查询异步执行类
     *
     */
    private class GetBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * A field so onPostExecute can read getMap from the instance that ran the query.
         */
        QueryWattService service = null;
        LoadingAcDialog confirmDialog;
        List<WattListInfoVO> infoList;
        String mFsuId;

        public GetBillListTask(String fsuId) {
            mFsuId = fsuId;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new QueryWattService();
            // 查询
            BaseWsResponse response = service.queryWattListTask(mFsuId);
            return response;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Only the first load shows a dialog; later runs rely on the pull indicator, and
            // confirmDialog stays null, so the dismiss below is skipped.
            if (firse) {
                confirmDialog = new LoadingAcDialog(WattList.this);
                confirmDialog.show();
            }
        }

        @SuppressWarnings("unchecked")
        protected void onPostExecute(BaseWsResponse response) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            super.onPostExecute(response);
            // Called on every result, success or failure, so the pull indicator always stops.
            mPullList.onRefreshComplete();
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
                // Unlike the first-load empty case, a failure leaves the screen open so the user
                // can pull again.
                SysDialogUtils.showSingleDialog(WattList.this, "获取信息失败！");
            } else {
                HashMap<String, Object> resultMap = service.getMap();
                String status = (String) resultMap.get("status");

                if (status != null && status.equalsIgnoreCase("OK")) {
                    // Moved forward before the list is checked, so an OK response with no rows
                    // still adds 20.
                    start += 20;
                    infoList = (List<WattListInfoVO>) resultMap.get("BillList");
                    if (infoList != null && infoList.size() != 0) {
                        // A new adapter holds only this response's rows, so the list shows the
                        // latest result and drops the earlier rows.
                        BillListdapter listdapter = new BillListdapter(WattList.this);
                        listdapter.addAllData(infoList);
                        mPullList.setAdapter(listdapter);
                        listdapter.notifyDataSetChanged();
                        // Cleared only after rows are shown, so later empty results keep the
                        // screen open.
                        firse = false;
                    } else {
                        // Tapping the warning closes the screen only when no list has been shown
                        // yet.
                        DialogUtil.displayWarning(WattList.this, "系统信息", "无列表信息!", false, new View.OnClickListener() {// 首次加载无数据时关闭页面
                            @Override
                            public void onClick(View v) {
                                if (firse) {
                                    finish();
                                }
                            }
                        });
                    }
                } else {
                    // A status other than OK shows a dialog but leaves the screen open.
                    SysDialogUtils.showSingleDialog(WattList.this, "获取状态码不正确！");
                }
            }
        }
    }
}
