/*
 * Shows the fault bill list through a BasePushToRefreshListView that loads a GET_BILL_LIST request
 * and fills rows of FaultListInfo with a CommonAdapter. The current BaseRequest is kept in
 * request. The search button passes it to SearchFaultByOption with request code 1, and an OK
 * result replaces it with the returned request and refreshes the list. Row clicks arrive through
 * PushListViewEvent.onItemClick and open the ui-package BillDetailActivity with the item, its
 * station id, bill id and serial number, using request code 2.
 */
package com.dradatro.zj.itower.devfault.list;

import android.app.Activity;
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
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.ui.BillDetailActivity;

import java.util.Map;

public class FaultListActivity extends BaseListActivity implements View.OnClickListener, PushListViewEvent<FaultListInfo> {
    private BasePushToRefreshListView<FaultListInfo> listView;
    Intent intent;
    protected LocationManager locationManager;
    private ImageView menuButton;//右上菜单按钮
    /**
     * Holds the request the list was last loaded with; it stays null until loadData runs, and the
     * search screen starts from it.
     */
    private BaseRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_topBar_title)).setText(R.string.tab_devfault_bill);
        setBackBtn(true);
        // initListView must run before loadData, because loadData calls refresh on listView.
        initListView();
        loadData();
        // Set after loadData, so request is already set by the time the search button can be
        // pressed.
        setMenuBtn(R.drawable.actionbar_search_icon);
    }

    public void setMenuBtn(int id) {
        menuButton = (ImageView) this.findViewById(R.id.btn_topBar_funcR);
        menuButton.setBackgroundResource(id);
        menuButton.setOnClickListener(this);
        menuButton.setVisibility(View.VISIBLE);
    }

    private void initListView() {
        // This activity is passed as the PushListViewEvent, so item clicks and refresh changes
        // come back to onItemClick and onRefreshChanged.
        listView = new BasePushToRefreshListView<FaultListInfo>(this, R.id.pushListView, "billList", true, this, FaultListInfo.class, new CommonAdapter<FaultListInfo>(this, R.layout.bill_normal_listview_item) {
            @Override
            public void convert(ViewHolder holder, FaultListInfo item) {
                holder.setText(R.id.bill_list_title, item.getBillTitle());
                holder.setText(R.id.bill_sn, item.getBillSn());
                holder.setText(R.id.bill_station_name, item.getStationName());
                holder.setText(R.id.bill_handlerTime, item.getHandlerTime());
                //工单状态显示
                ImageView statusImage = holder.setImageView(R.id.bill_status);
                setStatusIcons(statusImage, item);
            }
        });
    }

    private void setStatusIcons(ImageView statusImage, FaultListInfo item) {
        // Same lookup as FaultInfoListAdapter_new: an empty or unmapped status shows
        // bill_status_support.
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

    public void loadData() {
        request = BaseRequest.create("GET_BILL_LIST");
        listView.refresh(request, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.base_listview;
    }

    public void setMenuBackGround(int id) {
        menuButton = (ImageView) this.findViewById(R.id.btn_topBar_funcR);
        menuButton.setBackgroundResource(id);
        menuButton.setOnClickListener(this);
        menuButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the search button is handled here; clicks on other ids go to the base class.
            case R.id.btn_topBar_funcR:// 右上角搜索菜单
                rightMenuBar(v);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    public void rightMenuBar(View v) {
        Intent intent = new Intent(this, SearchFaultByOption.class);
        intent.putExtra("request", request);
        // Request code 1 is matched in onActivityResult to take back the edited request.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or one that returns no data, keeps the previous request and the list
        // as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The returned request replaces the stored one, so a later search starts from these
            // filters.
            request = (BaseRequest) data.getSerializableExtra("request");
            listView.refresh(request, true);
        }
    }

    @Override
    public void onListViewEmpty() {

    }

    @Override
    public void onItemClick(CommonAdapter<FaultListInfo> adapter, FaultListInfo item, int position) {
        // Opens the ui-package BillDetailActivity, not the one FaultInfoListAdapter_new uses, and
        // passes the whole item as well as its ids as separate extras.
        Intent intent = new Intent(mContext, BillDetailActivity.class);
        intent.putExtra(ItowerConstants.BILL_MODULE, ItowerConstants.BILL_MODULE_FAULT);
        //转到故障单模块的工单
        intent.putExtra("item", item);
        intent.putExtra("st_id", item.getStationId());
        intent.putExtra("billId", item.getBillId());
        intent.putExtra("billSn", item.getBillSn());
        // Uses request code 2, the same code as the other fault bill list screens.
        mContext.startActivityForResult(intent, 2);
    }

    @Override
    public void onRefreshChanged(BaseResponse response) {

    }
}
