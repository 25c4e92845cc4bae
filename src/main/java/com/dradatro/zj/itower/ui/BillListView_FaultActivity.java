/*
 * In-progress fault bill list: ListSearchActivity hosts a BillList_FaultFragment and opens
 * BILL_SERACH for searching. The condition lives in the fragment, accessed through
 * getRequest/setRequest, and refresh reloads the list after a search returns.
 */
package com.dradatro.zj.itower.ui;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.BillList_FaultFragment;
import com.dradatro.zj.itower.model.SimpleBackPage;
import com.dradatro.zj.itower.model.base.BaseRequest;

/**
 * 在途故障工单列表
 */
public class BillListView_FaultActivity extends ListSearchActivity<BillList_FaultFragment> {

    @Override
    protected BillList_FaultFragment createFragment() {
        return new BillList_FaultFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.title_bill_list_fault;
    }

    @Override
    protected SimpleBackPage getSearchPage() {
        return SimpleBackPage.BILL_SERACH;
    }

    @Override
    protected BaseRequest getRequest() {
        // The search page opens with this condition already filled in.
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
