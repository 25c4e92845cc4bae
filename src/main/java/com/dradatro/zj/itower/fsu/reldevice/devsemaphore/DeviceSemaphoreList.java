/*
 * Shows the signal list of one device attached to an FSU, and offers a settings button that opens
 * the door screen for two device types. onCreate reads the device and FSU objects from the
 * launching Intent, sets up the title bar, then starts a background task. The task shows a loading
 * dialog and calls the query service off the UI thread. It then checks the fault code, the status
 * and the list before handing the list to the adapter. The adapter inflates each row once, keeps
 * its views in a ViewHolder and fills three label-value slots per signal.
 */
package com.dradatro.zj.itower.fsu.reldevice.devsemaphore;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.doorkey.OpenDoorActivity;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.RelDevInfoVO;

import java.util.HashMap;
import java.util.List;

/**
 * 设备信号量列表
 */
public class DeviceSemaphoreList extends ListActivity implements View.OnClickListener {

    PopupWindow popupWindow = null;
    /**
     * Both are set once in onCreate from the Intent extras and are then read by intData, showBtn
     * and the task's request id, so both extras are expected to be present.
     */
    private RelDevInfoVO devInfoVO;
    private FsuInfoVO fsuInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.reldevice_billlist);
        devInfoVO = (RelDevInfoVO) this.getIntent().getSerializableExtra("REL_DEVINFO");
        fsuInfoVO = (FsuInfoVO) this.getIntent().getSerializableExtra("FSU_VO");
        // intData reads devInfoVO, so the extras are read before it runs.
        intData();
        // The request id joins the FSU id and the device id with an underscore, e.g. FSU id 12 and
        // device id "D3" give "12_D3". It travels through the task constructor rather than through
        // execute's arguments.
        new DevSemaphoreListTask(this, String.valueOf(fsuInfoVO.getFsuid()) + "_" + devInfoVO.getDeviceId()).execute();
    }

    private void intData() {

        // 设置标题栏
        Button backBtn = (Button) this.findViewById(R.id.btn_topBar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        // 标题
        TextView content = (TextView) this.findViewById(R.id.tv_topBar_title);
        content.setText(getString(R.string.fsu_dev_semaphore));

        // 标题右侧按钮，切换
        ImageView opt = (ImageView) this.findViewById(R.id.btn_topBar_funcR);
        opt.setBackgroundResource(R.drawable.nav_setting);
        opt.setVisibility(View.VISIBLE);
        // The button is shown for every device type, but only types "17" and "05" get past this
        // check and get a click handler, so on other devices a tap does nothing.
        if (!"17".equals(devInfoVO.getDeviceType()) && !"05".equals(devInfoVO.getDeviceType())) {
            return;
        }
        opt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBtn(v, devInfoVO.getDeviceType());
            }
        });

    }

    /**
     * Both branches build a DevSemaphoreInfoVO that carries only a fixed signal id and name, and
     * open OpenDoorActivity with it, the device code under "DEV_VO" and the FSU id under "FSU_VO".
     * Any other type opens nothing. Here "FSU_VO" holds the FSU id, not the FsuInfoVO this screen
     * received under that name.
     */
    private void showBtn(View v, String type) {
        if ("17".equals(type)) {
            DevSemaphoreInfoVO devSemapInfo = new DevSemaphoreInfoVO();
            devSemapInfo.setSemaphoreId("0417201001");
            devSemapInfo.setSemaphoreName("门禁信号");
            Intent enterIntent = new Intent(this, OpenDoorActivity.class);
            enterIntent.putExtra("DEV_SEMAPHORE_VO", devSemapInfo);
            enterIntent.putExtra("DEV_VO", devInfoVO.getDevicecode());
            enterIntent.putExtra("FSU_VO", fsuInfoVO.getFsuid());
            this.startActivity(enterIntent);
        } else if ("05".equals(type)) {
            DevSemaphoreInfoVO devSemapInfo = new DevSemaphoreInfoVO();
            devSemapInfo.setSemaphoreId("0405203001");
            devSemapInfo.setSemaphoreName("油机信号量");
            Intent enterIntent = new Intent(this, OpenDoorActivity.class);
            enterIntent.putExtra("DEV_SEMAPHORE_VO", devSemapInfo);
            enterIntent.putExtra("DEV_VO", devInfoVO.getDevicecode());
            enterIntent.putExtra("FSU_VO", fsuInfoVO.getFsuid());
            this.startActivity(enterIntent);
        }
    }

    /**
     * 获取列表并绑定到Adapter
     */
    private class DevSemaphoreListTask extends AsyncTask<String, Void, BaseWsResponse> {

        // 接口对象
        QueryDevSemaphoreService service = null;
        // 等待dialog
        LoadingAcDialog confirmDialog;
        Context mContext;
        /**
         * Filled in onPostExecute from the result map; it stays null when the fault code or the
         * status check fails.
         */
        List<DevSemaphoreInfoVO> list;
        String deviceId;

        public DevSemaphoreListTask(Context context, String deviceId) {
            this.deviceId = deviceId;
            this.mContext = context;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Kept in a field because onPostExecute reads the parsed map from this same instance
            // through getMap.
            service = new QueryDevSemaphoreService();
            BaseWsResponse response = service.queryTask(deviceId);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is up for
            // the whole request.
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            // Dismissed before any check, so the dialog closes on every outcome, including the
            // error returns below.
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            // A non-empty fault code means the call failed, and the result map is not read then.
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
                SysDialogUtils.showSingleDialog(mContext, "接口异常!");
                return;
            }
            HashMap<String, Object> resultMap = service.getMap();
            String status = (String) resultMap.get("status");
            // The compare ignores case, so "ok" passes too; a missing status counts as a failure.
            if (status == null || !status.equalsIgnoreCase("OK")) {
                SysDialogUtils.showSingleDialog(mContext, "服务端返回状态码不正确!");
                return;
            }
            // "BillList" is the key under which the parser stores the signal list at the closing
            // semaphoreList tag.
            list = (List<DevSemaphoreInfoVO>) resultMap.get("BillList");
            // An absent or empty list shows a notice and leaves the list view without an adapter.
            if (list == null || list.size() == 0) {
                SysDialogUtils.showSingleDialog(mContext, "无相关信息!");
                return;
            }
            // 绑定数据
            DevSemaphoreListdapter listdapter = new DevSemaphoreListdapter((Activity) mContext);
            listdapter.addAllData(list);
            // This calls the outer ListActivity's setListAdapter; onPostExecute runs on the UI
            // thread, where views may be changed.
            setListAdapter(listdapter);
        }

    }

    /**
     * 自定义适配器
     * <p/>
     * 两大功能：
     * 1、为了复用convertView
     * 2、如果convertView不为空，则不需要重新inflate布局，节省资源
     * <p/>
     * <p/>
     * 重写getView()方法：（重点）
     * <p/>
     * getView()方法在listView每次显示内容时都需要重新调用，来为每一项创建显示的view。所以我们把他重写，进行自定义。
     * getView()这个方法里面的代码主要是用来赋值的。
     */

    private class DevSemaphoreListdapter extends BaseListViewAdapter<DevSemaphoreInfoVO> {

        public DevSemaphoreListdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // mList, mInflater, resource and titleColorRes come from BaseListViewAdapter.
            DevSemaphoreInfoVO billVO = mList.get(position);
            ViewHolder holder = null;
            // 如果convertView为空，说明listView的item还没有inflate，需要先inflate，再设置值
            // 如果convertView不为空，说明listView的item已经inflate，可以直接复用，再设置值
            // 通过判断convertView可以减少重复inflate的次数，以提高效率
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.bill_listview_item, null);
                holder.semaphoreName = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
                holder.semaphoreType = (TextView) convertView.findViewById(R.id.bill_tv_endTime);
                holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
                holder.telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
                holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
                holder.billLayoutBtns = (MultiLineView) convertView.findViewById(R.id.bill_layout_btns);
                holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
                holder.billLayoutOther = (LinearLayout) convertView.findViewById(R.id.bill_ly_other);
                holder.billLayoutItem = (LinearLayout) convertView.findViewById(R.id.bill_ly_item_layout);
                TextView telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
                // The icon is set only when the row is inflated, since it is the same for every
                // row and survives reuse.
                telPhone.setBackgroundResource(R.drawable.list_dev_semaphore_icon);
                // 初始化常态显示布局，占3个位置
                for (int i = 0; i < 3; i++) {
                    // The same tag strings "tag0" to "tag2" are passed to setLayoutData below, so
                    // the tags and the count must change together.
                    holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
                }
                // Storing the holder lets a recycled row skip the findViewById lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // This is set on every bind, not only at inflate, because a recycled view keeps
            // whatever state it had.
            holder.showDetailsBtn.setVisibility(View.INVISIBLE);
            holder.semaphoreName.setText(billVO.getSemaphoreName());
            ColorStateList csl = resource.getColorStateList(titleColorRes);
            holder.semaphoreName.setTextColor(csl);
            // 设置数据
            setLayoutData(holder.billLayoutCommon, "tag0", "信号指标类型", billVO.getSemaphoreType());
            setLayoutData(holder.billLayoutCommon, "tag1", "信号指标状态", billVO.getSemaphoreStatus());
            setLayoutData(holder.billLayoutCommon, "tag2", "信号指标值", billVO.getMeasuredVal());
            return convertView;
        }
    }

    // 定义ViewHolder对象,对控件进行实例化
    private final class ViewHolder {
        /**
         * Cached views of one row; getView assigns them on inflate and reads them back from the
         * view's tag on reuse.
         */
        public TextView semaphoreName;
        public TextView semaphoreType;
        public TextView semaphoreStatus;
        public TextView measuredVal;
        public TextView telPhone;
        public ImageButton showDetailsBtn;
        public LinearLayout billLayoutStatus;
        public MultiLineView billLayoutBtns;
        public LinearLayout billLayoutCommon;
        public LinearLayout billLayoutItem;
        public LinearLayout billLayoutOther;
    }

    /**
     * Taps on list items do nothing.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

    }

    /**
     * Only the back button is handled, and it closes this screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_topBar_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * This only delegates to the base class; showBtn starts the door screen with startActivity, so
     * no result is expected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
