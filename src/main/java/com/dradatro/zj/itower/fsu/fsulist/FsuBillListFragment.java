/*
 * Shows a paged list of FSU records fetched by FsuInfoAsynRequest, with pull-to-refresh paging
 * from BaseListViewActivity. Every load goes through reqASyData. Its callback sorts the page so
 * registstatus "1" entries come first and appends it to a shared adapter. The search screen opened
 * from the top menu returns filters that replace the fields sent by every later request, and the
 * list then restarts at the first page.
 */
package com.dradatro.zj.itower.fsu.fsulist;

import android.content.Intent;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewActivity;
import com.dradatro.zj.itower.fsu.search.SearchFsuByOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FsuBillListFragment extends BaseListViewActivity<FsuInfoVO> {

    /**
     * Makes sure repeated calls of initViewData start only one initial load.
     */
    private boolean first = true;
    /**
     * Page offset sent to the server. It starts at 1 and grows by 20 after each non-null page, so
     * loads ask for 1, 21, 41 and so on.
     */
    private int mStart = 1;

    /**
     * Filters sent with every request. They stay empty until a search result replaces them.
     */
    private String privinceId = "";
    private String cityId = "";
    private String countryId = "";
    private String state = "";

    private FsuInfoListAdapter_new mBillAdapter;

    @Override
    public void initViewData() {
        setTitle(R.string.tab_fsu_bill);
        setMenuButton(true);
        setBackButton(true);
        setMenuBackGround(R.drawable.itower_select);
        if (first) {
            reqASyData(null);
            first = false;
        }
    }

    @Override
    public void pullDownRefresh(PullToRefreshBase refreshView) {
        mStart = 1;
        reqASyData(refreshView);
    }

    @Override
    public void pullUpRefresh(PullToRefreshBase refreshView) {
        reqASyData(refreshView);
    }

    private void reqASyData(final PullToRefreshBase refreshView) {
        // A load without a refresh view (the first load or a search result) shows the loading
        // dialog. Pull gestures rely on the list's own indicator instead.
        boolean isShowLoadingDialog = refreshView == null ? true : false;

        FsuInfoAsynRequest fsuReq = new FsuInfoAsynRequest(this, privinceId, cityId, countryId,
                String.valueOf(mStart), state, new IRequestCallBack() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccessful(Object result) {
                        if (null != refreshView) {
                            refreshView.onRefreshComplete();
                        }

                        if (null != result) {
                            List<FsuInfoVO> fsuList = (List<FsuInfoVO>) result;
                            sort(fsuList);
                            // Offset 1 means a fresh query, so a new adapter drops the old rows.
                            // Later pages append to the existing adapter.
                            if (mStart == 1 || mBillAdapter == null) {
                                mBillAdapter = new FsuInfoListAdapter_new(mContext);
                            }
                            mBillAdapter.addAllData(fsuList);
                            setListAdapter(mBillAdapter);
                            completeRefresh();
                            // Advances only after a page arrives, so a failed or null load retries
                            // the same offset on the next pull up.
                            mStart += 20;
                        } else if (mStart == 1) {
                            FsuInfoListAdapter fsbBillListdapter = new FsuInfoListAdapter(mContext);
                            fsbBillListdapter.cleanData();
                            setListAdapter(fsbBillListdapter);
                            completeRefresh();
                        }

                    }

                    @Override
                    public void onFail(Object result) {
                        if (null != refreshView) {
                            refreshView.onRefreshComplete();
                        }
                    }
                });
        fsuReq.setLoadingDialogVisible(isShowLoadingDialog);
        fsuReq.execute();
    }

    /**
     * 点击顶部菜单
     */
    @Override
    public void rightMenuBar(View view) {
        Intent intent = new Intent(this, SearchFsuByOption.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && data != null) {
            privinceId = data.getStringExtra("privinceId");
            cityId = data.getStringExtra("cityId");
            // The search answers the county under the key "countyId".
            countryId = data.getStringExtra("countyId");
            state = data.getStringExtra("state");
            // Passing null resets the offset to 1 and shows the loading dialog, as on a first
            // load.
            pullDownRefresh(null);
        }
    }

    /**
     * 将 registstatus 为 "1" 的FSU 放在前端
     */
    private void sort(List<FsuInfoVO> fsuList) {

        // Collections.sort is stable, so records keep their server order within each group. For
        // example, statuses 0, 1, null, 1 become 1, 1, 0, null.
        Collections.sort(fsuList, new Comparator<FsuInfoVO>() {
            @Override
            public int compare(FsuInfoVO arg0, FsuInfoVO arg1) {
                boolean first0 = "1".equals(arg0.getRegiststatus());
                boolean first1 = "1".equals(arg1.getRegiststatus());
                return first0 == first1 ? 0 : (first0 ? -1 : 1);
            }
        });

    }

}
