/*
 * Station list: ListSearchActivity hosts a StationListFragment and opens STATION_SERACH for
 * searching. The fragment's getReq/setReq carry the condition to and from the search page, and
 * refresh reloads the list after an OK result.
 */
package com.dradatro.zj.itower.ui;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.StationListFragment;
import com.dradatro.zj.itower.model.SimpleBackPage;
import com.dradatro.zj.itower.model.base.BaseRequest;

/**
 * 站址列表
 */
public class StationListActivity extends ListSearchActivity<StationListFragment> {

    @Override
    protected StationListFragment createFragment() {
        return new StationListFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.title_station_list;
    }

    @Override
    protected SimpleBackPage getSearchPage() {
        return SimpleBackPage.STATION_SERACH;
    }

    @Override
    protected BaseRequest getRequest() {
        // Given to the search page as the starting condition.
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
