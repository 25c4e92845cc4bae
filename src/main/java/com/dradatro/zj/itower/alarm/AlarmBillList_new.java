/*
 * Shows a paged, pull-to-refresh list of alarms for one FSU, whose id comes from the launching
 * intent's "FSUID" extra. Each page is fetched by an AlarmBillListTask, which queries
 * QueryAlarmService off the UI thread with the shared offset start and the location and level
 * filters, then on the UI thread installs or extends the list adapter. Pulling down resets start
 * to 1; pulling up fetches the next block of 20. The top-right button opens
 * SearchAlarmByOption_new with the current filters. Its result replaces the filters, restarts at
 * offset 1 and bumps loadGeneration, so tasks still running drop their results.
 */
package com.dradatro.zj.itower.alarm;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.tool.XmlTool;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmBillList_new extends BaseActivity implements View.OnClickListener {

    /**
     * Holds only the rows of the most recently received page, not everything shown; the adapter
     * holds the accumulated rows.
     */
    List<AlarmInfoVO> alarmInfoList;
    /**
     * The FSU the list belongs to, read once from the "FSUID" extra in intData and copied into
     * every task.
     */
    String fsuId;

    PullToRefreshListView mPullList;

    /**
     * Passed as data to tasks from onCreate and from both pulls. This class never assigns it, so
     * those tasks get null, which onPostExecute reads as "not a new search".
     */
    Intent intent;

    /**
     * Location filters stay null until a search result sets them; they are then sent with every
     * query and back to the search screen.
     */
    private String mProvinceCodeId;

    private String mCityCodeId;

    private String mCountyCodeid;

    private String malarmLevel; // 告警等级编号
    
    private ImageView menuButton; // 菜单按钮

    /**
     * While true, each task shows a LoadingAcDialog. It turns false after the first response with
     * status OK, so later loads show only the pull-to-refresh indicator.
     */
    boolean firse = true;

    /**
     * The 1-based offset of the next page to request. Each OK response adds 20, so successive
     * pull-ups ask for 1, 21, 41 and so on; a pull-down or a new search puts it back to 1.
     */
    int start = 1;

    /**
     * This grows each time a new filter resets the list. A task whose value differs when it
     * finishes belongs to the old filters and leaves the list and the offset alone.
     */
    int loadGeneration = 0;

    /** Adapter of the shown list; pages after the first are appended to it. */
    private AlarmBillListdapter pagedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alarm_billlist);
        join(this);
        pullToRefreshListView();
        // Must run before the first task is built, because the task copies fsuId in its
        // constructor.
        intData();
        // The first load passes an empty alarm level rather than malarmLevel, which is still null
        // here.
        new AlarmBillListTask(fsuId, "", intent).execute();
        setMenuBackGround(R.drawable.itower_select);
    }

    /**
     * 设置右上角菜单
     */
    public void setMenuBackGround(int background) {
        menuButton = (ImageView) this.findViewById(R.id.btn_topBar_funcR);
        menuButton.setBackgroundResource(background);
        menuButton.setOnClickListener(AlarmBillList_new.this);
        menuButton.setVisibility(View.VISIBLE);
    }

    private void pullToRefreshListView() {

        mPullList = (PullToRefreshListView) this.findViewById(R.id.pl_refresh);
        mPullList.setMode(Mode.BOTH); // 设置可以上拉 或 下拉
        mPullList.setMode(Mode.BOTH);

        // The (false, true) proxy is the bottom loading layout used for pull-up; the (true, false)
        // proxy below is the top one used for pull-down.
        mPullList.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载...");// 刚上拉时显示的文本
        mPullList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "正在加载...");// 加载过程中显示的文本
        mPullList.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "松开加载更多...");// 松手时显示的文本
        mPullList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时显示的文本
        mPullList.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                "正在加载...");// 加载过程中显示的文本
        mPullList.getLoadingLayoutProxy(true, false).setReleaseLabel(
                "松开加载更多...");// 松手时显示的文本

        // 设置下拉刷新和上拉加载事件监听器
        mPullList
        .setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The reset makes the response count as a first page, so it replaces the adapter
                // instead of appending. loadGeneration is left alone, so any task already running
                // still applies its result.
                start = 1;
                new AlarmBillListTask(fsuId, malarmLevel, intent)
                .execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Uses start as the last OK response left it, so this asks for the next 20 rows.
                new AlarmBillListTask(fsuId, malarmLevel, intent)
                .execute();
            }
        });

    }

    private void intData() {

        TextView title = (TextView) findViewById(R.id.tv_topBar_title);
        title.setText("告警信息");
        Button leftButton = (Button) findViewById(R.id.btn_topBar_back);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        fsuId = getIntent().getStringExtra("FSUID");

    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_topBar_back:
            finish();
            break;
        case R.id.btn_topBar_funcR:
            // Only the right menu button is routed here; the back button gets its own listener in
            // intData.
            rightMenuBar(v);
            break;
        }

    }
    
    /**
     * 菜单跳转
     * @param v
     */
	public void rightMenuBar(View v) {
		// The current filters go to the search screen as its "request". Request code 1 is the
		// value onActivityResult checks for.
		Intent myIntent = new Intent(this, SearchAlarmByOption_new.class);
		BaseRequest request = BaseRequest.create("FSU_ALARM_LIST");
		request.put("provinceId", mProvinceCodeId);
		request.put("cityId", mCityCodeId);
		request.put("areaId", mCountyCodeid);
		request.put("alarmlevel", malarmLevel);
		myIntent.putExtra("request", request);
		startActivityForResult(myIntent, 1);
	}

	/**
	 * ActivityResult方法用于接受其他的activity请求 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code is accepted; only the request code and a non-null intent are checked.
		if (requestCode == 1 && data != null) {
			// All four filters are replaced from the returned "request".
			BaseRequest request = (BaseRequest) data.getSerializableExtra("request");
			mProvinceCodeId = request.get("provinceId");
			mCityCodeId = request.get("cityId");
			mCountyCodeid = request.get("areaId");
			malarmLevel = request.get("alarmlevel");
			// Restarting at offset 1 makes the new result replace the list. Bumping the generation
			// makes any task started under the old filters drop its result when it finishes.
			start = 1;
			loadGeneration++;
			// The returned intent is passed as data. An empty result then shows an emptied list
			// and a "no results" toast instead of the "last page" toast.
			new AlarmBillListTask(fsuId, malarmLevel, data).execute();
		}
	}


    /**
     * Fetches one page. doInBackground runs the service query with the current start and filters;
     * onPostExecute, on the UI thread, applies the rows to the list and advances start.
     */
    private class AlarmBillListTask extends
    AsyncTask<String, Void, BaseWsResponse> {

        // FSU ID
        String mFsuId;

        //告警等级
        String alarmLevel;

        Intent data;

        /**
         * Created in doInBackground and read in onPostExecute through getMap, which carries the
         * status and the rows of the query.
         */
        QueryAlarmService service = null;

        LoadingAcDialog confirmDialog;

        /**
         * Snapshot of loadGeneration, taken when the task is constructed on the UI thread and
         * compared again in onPostExecute.
         */
        int generation = loadGeneration;

        public AlarmBillListTask(String fsuId, String alarmLevel, Intent data) {
            super();
            this.mFsuId = fsuId;
            this.alarmLevel = alarmLevel;
            this.data = data;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            service = new QueryAlarmService();
            // start and the location filters are read from the activity when the task runs, not
            // when it was created.
            BaseWsResponse response = service.queryTask(mFsuId, String
                    .valueOf(start), alarmLevel, mProvinceCodeId,
                    mCityCodeId, mCountyCodeid, "");
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (firse) {
                confirmDialog = new LoadingAcDialog(AlarmBillList_new.this);
                confirmDialog.show();
            }

        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            super.onPostExecute(response);
            // 刷新完成后必须调onRefreshComplete
            mPullList.onRefreshComplete();
            // The dialog and the refresh indicator are closed before this check, so a stale task
            // still stops the spinner but leaves the list and the offset alone.
            if (generation != loadGeneration) {
                return;
            }
            // A non-empty fault code only raises a toast; processing goes on with whatever status
            // the service map holds.
            if (response.getFaultCode() == null
                    || "".equals(response.getFaultCode())) {
            } else {
                SysDialogUtils.showToastMsg(AlarmBillList_new.this, "获取信息失败!");
            }

            HashMap<String, Object> resultMap = service.getMap();
            String status = (String) resultMap.get("status");
            if (status != null && status.equalsIgnoreCase("OK")) {
                // Taken before start advances, so it records whether this response is the first
                // page. With start at 1, firstPage is true and start becomes 21.
                boolean firstPage = start == 1;
                start += 20;
                alarmInfoList = (List<AlarmInfoVO>) resultMap.get("BillList");
                if (alarmInfoList != null) {
                    System.out.println(alarmInfoList.size());
                }
                // There are three outcomes. If rows came back, they are shown. If no rows came
                // back but the task came from a search (data is non-null), an empty adapter is
                // installed with a "nothing found" toast. If no rows came back otherwise, or the
                // list is null, a "last page" toast is shown and the list is unchanged.
                if (alarmInfoList != null
                        && (alarmInfoList.size() != 0 || data != null)) {
                    if (alarmInfoList != null
                            && (alarmInfoList.size() != 0 || data == null)) {
                        // The first page installs a new adapter; later pages are appended to it.
                        if (firstPage || pagedAdapter == null) {
                            // The pagedAdapter null check covers a later page arriving before any
                            // adapter exists.
                            pagedAdapter = new AlarmBillListdapter(
                                    AlarmBillList_new.this);
                            pagedAdapter.addAllData(alarmInfoList);
                            mPullList.setAdapter(pagedAdapter);
                        } else {
                            pagedAdapter.addAllData(alarmInfoList);
                        }
                        pagedAdapter.notifyDataSetChanged();
                        firse = false;
                    } else {
                        // Reached only with an empty list from a search, so this clears the view.
                        // Keeping it as pagedAdapter lets a later pull-up append to it.
                        AlarmBillListdapter fsbBillListdapter = new AlarmBillListdapter(
                                AlarmBillList_new.this);
                        fsbBillListdapter.addAllData(alarmInfoList);
                        mPullList.setAdapter(fsbBillListdapter);
                        fsbBillListdapter.notifyDataSetChanged();
                        pagedAdapter = fsbBillListdapter;
                        SysDialogUtils.showToastMsg(AlarmBillList_new.this,
                                "查询不到相关的告警信息！");
                        firse = false;
                    }

                } else {
                    SysDialogUtils.showToastMsg(AlarmBillList_new.this, "已是最后一页!");
                    firse = false;
                }

            } else {
                // When the status is missing or not OK, start, firse and the list stay as they
                // were.
                SysDialogUtils.showToastMsg(AlarmBillList_new.this, "获取状态码不正确!");
            }

        }
    }

    /**
     * This member class shadows the package's top-level AlarmBillListdapter inside this activity,
     * so the list here uses this copy. Its detail button opens AlarmDetailActivity_new.
     */
    private class AlarmBillListdapter extends BaseListViewAdapter<AlarmInfoVO> {

        public AlarmBillListdapter(Activity context) {

            super(context);
        }

        @Override
        public View getView(int position, View mConvertView, ViewGroup parent) {
            final AlarmInfoVO billVO = mList.get(position);

            final ViewHolder holder;
            // Views are inflated and looked up only for a new row; recycled rows reuse the
            // ViewHolder stored in the view's tag.
            if (mConvertView == null) {
                holder = new ViewHolder();
                mConvertView = mInflater.inflate(R.layout.bill_listview_item,
                        null);
                holder.objNameTv = (TextView) mConvertView
                .findViewById(R.id.bill_tv_mainSn);
                holder.areaNameTv = (TextView) mConvertView
                .findViewById(R.id.bill_tv_endTime);
                holder.showDetailsBtn = (ImageButton) mConvertView
                .findViewById(R.id.bill_bt_showdetail);
                holder.telPhone = (TextView) mConvertView
                .findViewById(R.id.bill_tv_billOpt); // 设备类型图标
                holder.billLayoutStatus = (LinearLayout) mConvertView
                .findViewById(R.id.bill_ly_state_list);
                holder.billLayoutBtns = (MultiLineView) mConvertView
                .findViewById(R.id.bill_layout_btns);
                holder.billLayoutCommon = (LinearLayout) mConvertView
                .findViewById(R.id.bill_ly_common);
                holder.billLayoutOther = (LinearLayout) mConvertView
                .findViewById(R.id.bill_ly_other);
                holder.billLayoutItem = (LinearLayout) mConvertView
                .findViewById(R.id.bill_ly_item_layout);
                holder.telPhone.setBackgroundResource(R.drawable.alarm_list_dev01);
                // 默认只显示5项内容
                for (int i = 0; i < 5; i++) {
                    // Tags "tag0" to "tag4" must match the tags passed to setLayoutData below,
                    // which fills these five rows on every bind.
                    View layout = creatLayout("tag" + i, null, null);
                    holder.billLayoutCommon.addView(layout);
                }

                mConvertView.setTag(holder);
            } else {
                holder = (ViewHolder) mConvertView.getTag();
            }

            // Set on every bind, recycled rows included, so a click opens the detail for the row's
            // current item.
            holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent enterIntent = new Intent(mContext,
                            AlarmDetailActivity_new.class);
                    // Only the alarm id is sent, wrapped in an AlarmInfo under "item".
                    enterIntent.putExtra("item", new AlarmInfo().set("id", billVO.getId()));
                    mContext.startActivity(enterIntent);
                }

            });

            ColorStateList csl = resource.getColorStateList(titleColorRes);

            holder.objNameTv.setTextColor(csl);
            holder.objNameTv.setText(XmlTool.escape(billVO.getSt_name()));
            holder.areaNameTv.setText(billVO.getAreaName());
            setLayoutData(holder.billLayoutCommon, "tag0", "设备名", billVO.getDeviceName());
            setLayoutData(holder.billLayoutCommon, "tag1", "首次告警时间", billVO.getFirstAlarmTime());
            setLayoutData(holder.billLayoutCommon, "tag2", "末次告警时间", billVO.getLastAlarmTime());
            setLayoutData(holder.billLayoutCommon, "tag3", "告警次数", billVO.getTimes());
            setLayoutData(holder.billLayoutCommon, "tag4", "告警内容", billVO.getCause());

            setStatusIcons(holder, billVO);
            // Replaces the placeholder background set at inflation.
            setDeviceIconByType(holder, billVO.getDeviceType());
            return mConvertView;
        }

        private void setStatusIcons(ViewHolder holder, AlarmInfoVO billVO) {
            // Cleared first because a recycled row still holds the previous item's icon. Levels
            // other than "1" to "4", or null, leave the row without an icon.
            holder.billLayoutStatus.removeAllViews();
            if ("1".equalsIgnoreCase(billVO.getAlarmlevel())) {
                holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_one));
            }
            else if ("2".equalsIgnoreCase(billVO.getAlarmlevel())) {
                holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_two));
            }
            else if ("3".equalsIgnoreCase(billVO.getAlarmlevel())) {
                holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_three));
            }
            else if ("4".equalsIgnoreCase(billVO.getAlarmlevel())) {
                holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_four));
            }
        }

        private void setDeviceIconByType(ViewHolder holder, final String devType) {

            // Entries of arrays_fsu_reldev_type are split on "=" into device type and drawable
            // name. The name is resolved to an id at run time, and unmapped types fall back to
            // dev_gaoyapeidian.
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
     * listView item显示信息从模块。
     */
    private final class ViewHolder {

        /**
         * Caches the views of one inflated row; getView stores it with setTag and reads it back
         * for recycled rows.
         */
        public TextView objNameTv;// 1基站名称
        public TextView areaNameTv;// 2基站地市
        public TextView alarmlevelTv;// 告警等级
        public TextView firstAlarmTimeTv;// 首次告警时间
        public TextView lastAlarmTimeTv;// 末次告警时间
        public ImageButton showDetailsBtn;// 跳转到详细信息
        public TextView telPhone;// 设备类型图标
        public LinearLayout billLayoutStatus;
        public MultiLineView billLayoutBtns;
        public LinearLayout billLayoutCommon;
        public LinearLayout billLayoutOther;
        public LinearLayout billLayoutItem;
    }



}
