/*
 * Finished bill list: a BillList_FinishFragment is hosted by ListSearchActivity with FINISH_SERACH
 * as the search page. Search conditions go to and from the fragment through getRequest/setRequest,
 * and refresh reloads it once a search comes back OK.
 */
package com.dradatro.zj.itower.ui;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.BillList_FinishFragment;
import com.dradatro.zj.itower.model.SimpleBackPage;
import com.dradatro.zj.itower.model.base.BaseRequest;

/**
 * 已完成工单列表
 */
public class BillListView_FinishActivity extends ListSearchActivity<BillList_FinishFragment> {

    @Override
    protected BillList_FinishFragment createFragment() {
        return new BillList_FinishFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.title_bill_list_finish;
    }

    @Override
    protected SimpleBackPage getSearchPage() {
        return SimpleBackPage.FINISH_SERACH;
    }

    @Override
    protected BaseRequest getRequest() {
        // Passed to the search page so it starts from the current filter.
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
