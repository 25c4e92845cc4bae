/*
 * Monitor-box bill list screen built on BasePushToRefreshListView, with a CommonAdapter that draws
 * each row. onCreate sets up the top bar and the list, then loads with a fresh
 * GET_BILL_MONITOR_LIST request. The right menu button opens SearchMonitorByOption with the
 * current request. An OK result hands back a request that replaces the field and refreshes the
 * list, so `request` is the state shared by loading, search and refresh. Tapping an item opens the
 * detail screen with the bill and its ids.
 */
package com.dradatro.zj.itower.devfault.monitor.list;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baseActivityPackage.BaseListActivity;
import com.dradatro.zj.itower.common.baseActivityPackage.BasePushToRefreshListView;
import com.dradatro.zj.itower.common.baseActivityPackage.PushListViewEvent;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.devfault.list.FaultListInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.ui.BillDetailActivity;

import java.util.Map;

/**
 * 类的功能描述：监控箱工单列表界面
 */
public class MonitorListActivity extends BaseListActivity implements View.OnClickListener, PushListViewEvent<FaultListInfo> {

    private BasePushToRefreshListView<FaultListInfo> listView;
    /**
     * Current query. loadData replaces it with an unfiltered one, and a search result replaces it
     * with the filtered version.
     */
    private BaseRequest request;
    private ImageView menuButton;

    Intent intent;
    protected LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.tv_topBar_title)).setText("监控箱");
        setBackBtn(true);
        // Must run before loadData, which calls listView.refresh and needs the list view to exist.
        initListView();
        loadData();
        setMenuBtn(R.drawable.itower_select);
    }

    /**
     * Points the top-bar right button at this activity's onClick, which sends taps to
     * rightMenuBar.
     */
    public void setMenuBtn(int iconId) {
        this.menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
        this.menuButton.setBackgroundResource(iconId);
        this.menuButton.setOnClickListener(this);
        this.menuButton.setVisibility(View.VISIBLE);
    }


    private void initListView() {
        listView = new BasePushToRefreshListView<FaultListInfo>(this, R.id.pushListView, "billList", true, this, FaultListInfo.class,
                new CommonAdapter<FaultListInfo>(MonitorListActivity.this,
                        R.layout.bill_normal_listview_item) {

                    // Binds one row. The status image comes from the holder and gets the same
                    // status-to-icon mapping as the bill adapters.
                    @Override
                    public void convert(ViewHolder holder, FaultListInfo item) {

                        holder.setText(R.id.bill_list_title, item.getBillTitle());
                        holder.setText(R.id.bill_sn, item.getBillSn());
                        holder.setText(R.id.bill_station_name, item.getStationName());
                        holder.setText(R.id.bill_handlerTime, item.getHandlerTime());

                        ImageView statusImage = holder.setImageView(R.id.bill_status);
                        setStatusIcons(statusImage, item);

                    }
                });
    }

    /**
     * Maps the bill status to a drawable name through the "="-split array, falling back to
     * "bill_status_support" when the status is empty or unmapped.
     */
    private void setStatusIcons(ImageView statusImage, FaultListInfo item) {
        Map<String, String> iconMap = FormsUtils.array2map(R.array.arrays_faultbill_status_icon, "=");

        String iconName = null;
        if (!TextUtils.isEmpty(item.getBillStatus())) {
            iconName = iconMap.get(item.getBillStatus());
        }
        if (iconName == null) {
            iconName = "bill_status_support";
        }
        int iconId = GlobalInfo.getResourceId(iconName, "drawable");
        statusImage.setBackgroundResource(iconId);
    }

    /**
     * Left empty, so an empty result shows no extra message here.
     */
    @Override
    public void onListViewEmpty() {

    }

    public void loadData() {
        // Builds a new request each time, which drops any filter set by a search.
        request = BaseRequest.create("GET_BILL_MONITOR_LIST");
        listView.refresh(request, true);
    }
    /**
     * Same setup as setMenuBtn, but with the background id supplied by the caller.
     */
    public void setMenuBackGround(int background) {
        this.menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
        this.menuButton.setBackgroundResource(background);
        this.menuButton.setOnClickListener(this);
        this.menuButton.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View view) {
        // The right top-bar button opens the search screen; any other view id is left to the base
        // class.
        switch (view.getId()) {
            case R.id.btn_topBar_funcR:
                rightMenuBar(view);
                break;
            default:
                super.onClick(view);
        }
    }
    @Override
    public int getContentViewId() {
        return R.layout.base_listview;
    }
    @Override
    public void onRefreshChanged(BaseResponse response) {

    }

    /**
     * Sends the whole item plus its station id, bill id and serial number as separate extras,
     * together with the monitor module marker.
     */
    @Override
    public void onItemClick(CommonAdapter<FaultListInfo> adapter, FaultListInfo item, int position) {

        Intent intent = new Intent(mContext, BillDetailActivity.class);
        intent.putExtra(ItowerConstants.BILL_MODULE, ItowerConstants.BILL_MODULE_MONITOR);
        intent.putExtra("item", item);
        intent.putExtra("st_id", item.getStationId());
        intent.putExtra("billId", item.getBillId());
        intent.putExtra("billSn", item.getBillSn());
        mContext.startActivityForResult(intent, 2);
    }

    /**
     * Passes the current request so the search screen can work from the active query. Request code
     * 1 is matched in onActivityResult.
     */
    public void rightMenuBar(View v) {


        Intent intent = new Intent(MonitorListActivity.this, SearchMonitorByOption.class);
        intent.putExtra("request",request);
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data changes the query; a cancel leaves the request and the
        // list as they were.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            request = (BaseRequest) data.getSerializableExtra("request");

            listView.refresh(request, true);
        }
    }
}
