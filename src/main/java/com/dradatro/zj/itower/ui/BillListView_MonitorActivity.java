/*
 * Fault bill monitoring list: ListSearchActivity hosts a BillList_MonitorFragment and uses
 * MONITOR_SERACH for searching. The fragment holds the request, exchanged through
 * getRequest/setRequest, and refresh reloads the list after an OK result from search or detail.
 */
package com.dradatro.zj.itower.ui;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.BillList_MonitorFragment;
import com.dradatro.zj.itower.model.SimpleBackPage;
import com.dradatro.zj.itower.model.base.BaseRequest;

/**
 * 故障单监控列表
 */
public class BillListView_MonitorActivity extends ListSearchActivity<BillList_MonitorFragment> {

    @Override
    protected BillList_MonitorFragment createFragment() {
        return new BillList_MonitorFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.title_bill_list_monitor;
    }

    @Override
    protected SimpleBackPage getSearchPage() {
        return SimpleBackPage.MONITOR_SERACH;
    }

    @Override
    protected BaseRequest getRequest() {
        // The search page receives this as its initial condition.
        return fragment.getRequest();
    }

    @Override
    protected void setRequest(BaseRequest request) {
        fragment.setRequest(request);
    }

    @Override
    protected void refresh() {
        fragment.refresh();
    }
}
