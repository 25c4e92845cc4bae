/*
 * Screen that lists the devices related to one FSU. onCreate reads the FSU value object from the
 * launching intent, sets up the top bar, and starts an AsyncTask that queries the service off the
 * UI thread behind a loading dialog. onPostExecute checks the fault code and then the reply
 * status. It either fills an inner adapter with the devices or shows a dialog whose button closes
 * the screen. Each row's detail button opens RelDeviceDetailInfoActivity with the device and the
 * FSU.
 */
package com.dradatro.zj.itower.fsu.reldevice;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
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
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.reldevinfo.RelDeviceDetailInfoActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelDeviceBillList extends ListActivity implements View.OnClickListener {
    final String wattType = "DeviceWattAc";
    /**
     * Read from the FSU_VO intent extra. It supplies the id to query and is attached to every
     * detail intent.
     */
    private FsuInfoVO fsuInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reldevice_billlist);
        // Must run before the task starts, because the task is built from fsuInfoVO.getFsuid();
        // without the FSU_VO extra this line throws.
        intData();
        new RelDevBillListTask(this.fsuInfoVO.getFsuid()).execute();
    }

    private void intData() {
        fsuInfoVO = (FsuInfoVO) getIntent().getSerializableExtra("FSU_VO");
        final Button backBtn = (Button) findViewById(R.id.btn_topBar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView content = (TextView) findViewById(R.id.tv_topBar_title);
        content.setText(getString(R.string.fsu_dev_bill));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

    }

    /**
     * Shows a loading dialog, runs the query in the background, then turns the reply into the list
     * or into a dialog that ends the activity.
     */
    private class RelDevBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
        QueryRelDevService service = null;
        String mFsuId;
        LoadingAcDialog confirmDialog;
        List<RelDevInfoVO> list;

        RelDevBillListTask(String fsuId) {
            mFsuId = fsuId;
        }

        @Override
        protected BaseWsResponse doInBackground(String... paramArrayOfParams) {
            // Kept in a field so onPostExecute can read the parsed map from the same instance that
            // made the call.
            service = new QueryRelDevService();
            // The FSU id is passed as the service's areaId argument, which is sent as the areaId
            // request field.
            BaseWsResponse response = service.queryTask(mFsuId, "");
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground starts, and dismissed first thing in
            // onPostExecute whatever the outcome.
            confirmDialog = new LoadingAcDialog(RelDeviceBillList.this);
            confirmDialog.show();
        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }

            // An absent or empty fault code counts as success; any other value is reported as a
            // network failure.
            if (response.getFaultCode() == null || "".equals(response.getFaultCode())) {
                HashMap<String, Object> resultMap = service.getMap();

                String status = (String) resultMap.get("status");

                // Compared without regard to case, so "ok" passes as well. A missing status leads
                // to the wrong-status dialog.
                if (status != null && status.equalsIgnoreCase("OK")) {
                    list = (List<RelDevInfoVO>) resultMap.get("BillList");
                    // An empty list and a missing BillList key both end in the no-devices dialog,
                    // whose button closes the screen.
                    if (list == null || list.size() == 0) {
                        SysDialogUtils.showSingleDialog(RelDeviceBillList.this, "无关联设备信息!", new SysDialogUtils.SingleDialogEvent() {

                            @Override
                            public void onClick(Dialog popDialog, View contentView) {
                                RelDeviceBillList.this.finish();
                            }
                        });
                    } else {
                        // This is the inner adapter declared below, which shadows the
                        // package-level class of the same name inside this activity.
                        RelDevBillListdapter listdapter = new RelDevBillListdapter(RelDeviceBillList.this);
                        listdapter.addAllData(list);
                        setListAdapter(listdapter);
                    }
                } else {
                    SysDialogUtils.showSingleDialog(RelDeviceBillList.this, "获取状态码不正确!", new SysDialogUtils.SingleDialogEvent() {

                        @Override
                        public void onClick(Dialog popDialog, View contentView) {
                            RelDeviceBillList.this.finish();
                        }
                    });
                }

            } else {
                SysDialogUtils.showSingleDialog(RelDeviceBillList.this, "获取相关信息失败,请检查网络!", new SysDialogUtils.SingleDialogEvent() {

                    @Override
                    public void onClick(Dialog popDialog, View contentView) {
                        RelDeviceBillList.this.finish();
                    }
                });
            }

        }

    }

    /**
     * Row adapter built on BaseListViewAdapter, which supplies mList, mInflater, mContext,
     * resource and titleColorRes used below. It can reach fsuInfoVO and setDeviceIconByType of the
     * enclosing activity.
     */
    private class RelDevBillListdapter extends BaseListViewAdapter<RelDevInfoVO> {
        public RelDevBillListdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RelDevInfoVO billVO = mList.get(position);

            ViewHolder holder = null;
            // Views are looked up only for a new row; a recycled row reuses the holder stored in
            // its tag.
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
                // This cast is to the inner ViewHolder, which shadows the package-level ViewHolder
                // here.
                holder = (ViewHolder) convertView.getTag();
            }
            // Rebound on each call so a recycled button opens the device now shown in the row.
            holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    // Unlike the package-level adapters, this one opens
                    // RelDeviceDetailInfoActivity.
                    Intent enterIntent = new Intent(mContext, RelDeviceDetailInfoActivity.class);
                    enterIntent.putExtra("relDevInfoVO", billVO);
                    enterIntent.putExtra("fsuInfoVO", fsuInfoVO);
                    mContext.startActivity(enterIntent);
                }
            });
            // The name colour is reapplied on each bind so recycled rows keep the title colour.
            ColorStateList csl = resource.getColorStateList(titleColorRes);
            holder.deviceName.setTextColor(csl);
            holder.deviceName.setText(billVO.getDeviceName());
            setDeviceIconByType(holder.telPhone, billVO.getDeviceType());
            return convertView;
        }
    }

    /**
     * Builds the type-to-drawable map from arrays_fsu_reldev_type with the "=" separator on every
     * call; an unmapped type shows dev_gaoyapeidian.
     */
    private void setDeviceIconByType(TextView tv, String devType) {
        Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
        String drawableName = voMap.get(devType);
        if (drawableName != null) {
            tv.setBackgroundResource(GlobalInfo.getResourceId(drawableName, "drawable"));
        } else {
            tv.setBackgroundResource(R.drawable.dev_gaoyapeidian);
        }
    }

    /** ListItem View Holder */
    private final class ViewHolder {
        /**
         * Of these fields, only deviceName, showDetailsBtn and telPhone are written after lookup.
         */
        public TextView deviceName;// 设备名称
        public TextView deviceType;
        public ImageButton showDetailsBtn;// 监控信息按钮
        /**
         * Holds the device type icon as its background.
         */
        public TextView telPhone;// 设备类型

        public MultiLineView billLayoutBtns;// 按钮布局

        public LinearLayout billLayoutCommon;// 普通施工布局
        public LinearLayout billLayoutOther;// 其他布局
        public LinearLayout billLayoutItem;// 二级施工布局
        public LinearLayout billLayoutStatus;
    }

    /**
     * Handles the top bar's back button, the only view registered with this listener, by closing
     * the screen.
     */
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.btn_topBar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
