/*
 * Alarm list screen: ListSearchActivity hosts an AlarmListFragment and uses ALARM_SERACH as its
 * search page. The search condition is read and written through the fragment's getReq/setReq, so a
 * returned condition replaces it before refresh.
 */
package com.dradatro.zj.itower.ui;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.AlarmListFragment;
import com.dradatro.zj.itower.model.SimpleBackPage;
import com.dradatro.zj.itower.model.base.BaseRequest;

/**
 * 告警列表
 */
public class AlarmListActivity extends ListSearchActivity<AlarmListFragment> {

    @Override
    protected AlarmListFragment createFragment() {
        return new AlarmListFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.fsu_tab_alarm_bill;
    }

    @Override
    protected SimpleBackPage getSearchPage() {
        return SimpleBackPage.ALARM_SERACH;
    }

    @Override
    protected BaseRequest getRequest() {
        // Handed to the search page as its starting condition.
        return fragment.getReq();
    }

    @Override
    protected void setRequest(BaseRequest request) {
        fragment.setReq(request);
    }

    @Override
    protected void refresh() {
        fragment.refresh();
    }
}
