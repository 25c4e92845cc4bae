/*
 * Shows the records returned for one FSU in a list, where the FSU comes from the FsuInfoVO passed
 * in the "FSU_VO" intent extra. onCreate reads that object first and then starts
 * RelDevBillListTask with its id. The task shows a loading dialog and runs
 * TQueryWattService.queryTask off the UI thread. Back on the UI thread, it reads the service's
 * result map and either fills the list or shows a dialog whose button closes the screen. Each
 * row's detail button opens DeviceWattAc and passes it both that row's RelDevInfoVO and the same
 * FsuInfoVO.
 */
package com.dradatro.zj.itower.fsu.devicewatt;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.SysDialogUtils.SingleDialogEvent;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.RelDevInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TWattBillList extends ListActivity implements OnClickListener {

    /**
     * Set once in intData from the intent and read by onCreate for the query id and by every row's
     * detail click; the intent must carry "FSU_VO", because onCreate dereferences it right away.
     */
    private FsuInfoVO fsuInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order
        // cannot be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reldevice_billlist);
        // intData must run first, because the task below takes its id from the fsuInfoVO that
        // intData fills in.
        intData();
        new RelDevBillListTask(fsuInfoVO.getFsuid()).execute();
    }

    private void intData() {
        // The same key is used again when a row hands this object on to DeviceWattAc.
        fsuInfoVO = (FsuInfoVO) getIntent().getSerializableExtra("FSU_VO");
        Button backBtn = (Button) findViewById(R.id.btn_topBar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView tilteTv = (TextView) findViewById(R.id.tv_topBar_title);
        tilteTv.setText(getString(R.string.fsu_dev_watt_bill));
        tilteTv.setText(getString(R.string.fsu_dev_watt_bill));
    }

    /**
     * Rows react only through their detail button, so tapping the row itself does nothing.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

    /**
     * 根据设备类型，设置图标背景资源
     * @param tv
     * @param devType
     */
    private void setDeviceIconByType(TextView tv, String devType) {
        // Rebuilds the type-to-drawable-name map from the string array, split on "=", on every
        // call, so each row bind parses the array again.
        Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
        String drawableName = voMap.get(devType); // arrays中的定义，与drawable中的图片name一致。
        if (drawableName != null) {
            // Resolves the drawable by its name at run time, so the name in the array must match a
            // drawable resource.
            tv.setBackgroundResource(GlobalInfo.getResourceId(drawableName, "drawable"));
        } else {
            // A device type with no entry in the map gets this fixed icon.
            tv.setBackgroundResource(R.drawable.dev_gaoyapeidian);
        }
    }

    /**
     * button onClick
     */
    public void onClick(View v) {
        // Only the top-bar back button is wired to this listener, and it closes the screen.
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
        // No screen is started for a result here, so this only defers to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ListView的Adapter（ViewHolder）
     */
    private class RelDevBillListdapter extends BaseListViewAdapter<RelDevInfoVO> {

        public RelDevBillListdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Declared final so the click listener below captures the record for this position.
            final RelDevInfoVO billVO = mList.get(position);
            ViewHolder holder;

            // The holder is built and stored as the tag only when a row is first inflated; a
            // recycled row reuses its tag and skips the lookups.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.bill_listview_item, null);
                holder.deviceName = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
                holder.deviceType = (TextView) convertView.findViewById(R.id.bill_tv_endTime);
                holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
                holder.telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
                holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
                holder.billLayoutBtns = (MultiLineView) convertView.findViewById(R.id.bill_layout_btns);
                holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
                holder.billLayoutOther = (LinearLayout) convertView.findViewById(R.id.bill_ly_other);
                holder.billLayoutItem = (LinearLayout) convertView.findViewById(R.id.bill_ly_item_layout);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The listener is set again on every bind, so a recycled row opens the record for its
            // current position rather than the one it was built for.
            holder.showDetailsBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent enterIntent = new Intent(mContext, DeviceWattAc.class);
                    enterIntent.putExtra("REL_DEVINFO", billVO);
                    enterIntent.putExtra("FSU_VO", fsuInfoVO);
                    mContext.startActivity(enterIntent);
                }
            });
            // resource and titleColorRes come from the base adapter, so the title color is shared
            // by all rows.
            ColorStateList csl = resource.getColorStateList(titleColorRes);
            // 设置title
            if (!TextUtils.isEmpty(billVO.getDeviceName())) {
                holder.deviceName.setText(billVO.getDeviceName());
            } else {
                // With no device name, a fixed label is shown and also written back into the
                // record.
                holder.deviceName.setText("智能电表");
                // Because the record itself changes, DeviceWattAc receives the same name the row
                // showed.
                billVO.setDeviceName("智能电表");
            }
            holder.deviceName.setTextColor(csl);

            // 设置设备类型图标
            setDeviceIconByType(holder.telPhone, billVO.getDeviceType());

            return convertView;
        }

    }

    /**
     * holder
     */
    private final class ViewHolder {
        /**
         * Cached per inflated row and reached again through the row's tag.
         */
        public TextView deviceName;
        public TextView deviceType;
        public TextView telPhone;
        public LinearLayout billLayoutStatus; // LinearLayout 状态图标（图片+文本）
        public MultiLineView billLayoutBtns;
        public LinearLayout billLayoutCommon; // LinearLayout 公共部分明细（文本）
        public LinearLayout billLayoutOther; // LinearLayout 其它部分明细（文本）
        public LinearLayout billLayoutItem;
        public ImageButton showDetailsBtn;
    }

    /**
     * RelDevBillListTask电表信息查询异步执行类
     *
     */
    private class RelDevBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Kept as a field because onPostExecute must read getMap from the same instance that ran
         * the query in doInBackground.
         */
        TQueryWattService service = null;
        LoadingAcDialog confirmDialog;
        List<RelDevInfoVO> list;
        String mFsuId;

        RelDevBillListTask(String fsuid) {
            // The id is fixed when the task is built, not read from the activity later.
            this.mFsuId = fsuid;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // A fresh service is made on each run, so its map holds only this query's result.
            service = new TQueryWattService();
            // 查询
            BaseWsResponse response = service.queryTask(mFsuId,""); 
            return response;
        }

        /**
         * Runs on the UI thread before doInBackground, so the loading dialog is showing while the
         * query runs.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(TWattBillList.this);
            confirmDialog.show();
        }

        @SuppressWarnings("unchecked")
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            // The dialog is dismissed before any branch, so it closes on every outcome.
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            // A non-empty fault code means the call failed, and closing the dialog also closes the
            // screen.
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
                SysDialogUtils.showSingleDialog(TWattBillList.this, "获取信息失败！", new SingleDialogEvent() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        TWattBillList.this.finish();
                    }
                });

            } else {
                HashMap<String, Object> resultMap = service.getMap();
                String status = (String) resultMap.get("status");

                // Only the status "OK", in any letter case, counts as success; a missing status
                // goes to the wrong-status branch.
                if (status != null && status.equalsIgnoreCase("OK")) {

                    // An unchecked cast; a missing or empty "BillList" leads to the "no info"
                    // dialog, which also closes the screen.
                    list = (List<RelDevInfoVO>) resultMap.get("BillList");
                    if (list != null && list.size() != 0) {
                        RelDevBillListdapter listdapter = new RelDevBillListdapter(TWattBillList.this);
                        listdapter.addAllData(list);
                        setListAdapter(listdapter);

                    } else {
                        SysDialogUtils.showSingleDialog(TWattBillList.this, "无相关信息!", new SingleDialogEvent() {
                            @Override
                            public void onClick(Dialog dialog, View v) {
                                TWattBillList.this.finish();
                            }
                        });
                    }
                } else {
                    // Any other status also ends by closing the screen once the dialog is
                    // confirmed.
                    SysDialogUtils.showSingleDialog(TWattBillList.this, "获取状态码不正确！", new SingleDialogEvent() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            TWattBillList.this.finish();
                        }
                    });
                }
            }
        }
    }
}
