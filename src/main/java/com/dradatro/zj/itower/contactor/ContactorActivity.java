/*
 * Shows the contact list, loading it in pages of twenty through ContactorAsynRequest and sorting
 * each page by name. The first load happens once from initViewData with a loading dialog.
 * Pull-down restarts from offset 1 and pull-up asks for the next offset. The request callback ends
 * the pull gesture, builds or extends the adapter and moves the offset forward.
 */
package com.dradatro.zj.itower.contactor;

import android.content.Intent;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ContactorActivity extends BaseListViewActivity<ContactorVO> {

    /**
     * Offset sent as the request's start value; it begins at 1 and grows by 20 after each page
     * that loads, e.g. 1, 21, 41.
     */
    private int mStart = 1;
    /**
     * Keeps initViewData from fetching again if it is called more than once.
     */
    private boolean first = true;
    private ContactorListAdapter mListAdapter;

    @Override
    public void initViewData() {
        setTitle(R.string.home_tab_contactor);
        setMenuButton(false);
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
        // A null refreshView means the call came from initViewData, which has no pull gesture to
        // show progress, so the dialog is shown instead.
        boolean isShowLoadingDialog = refreshView == null ? true : false;

        ContactorAsynRequest contactorAsynRequest = new ContactorAsynRequest(mContext, String.valueOf(mStart),
                new IRequestCallBack() {

                    @Override
                    public void onSuccessful(Object result) {
                        if (refreshView != null) {
                            // Ends the pull animation on success and on failure, so the list is
                            // not left in the refreshing state.
                            refreshView.onRefreshComplete();
                        }
                        if (result != null) {
                            @SuppressWarnings("unchecked")
                            List<ContactorVO> contactorVOs = (List<ContactorVO>) result;
                            // Each page is sorted on its own before it is appended, so the order
                            // holds within a page but not across pages.
                            sort(contactorVOs);
                            // The first page gets a new adapter; later pages are appended to the
                            // attached one, so the list keeps its scroll position.
                            if (mStart == 1 || mListAdapter == null) {
                                mListAdapter = new ContactorListAdapter(mContext);
                            }
                            mListAdapter.addAllData(contactorVOs);
                            setListAdapter(mListAdapter);
                            completeRefresh();
                            // Advanced only after a non-null result; a failed request leaves the
                            // offset as it is, so the next pull-up asks for the same page again.
                            mStart += 20;
                        }
                    }

                    @Override
                    public void onFail(Object result) {
                        if (refreshView != null) {
                            refreshView.onRefreshComplete();
                        }
                    }
                });

        contactorAsynRequest.setLoadingDialogVisible(isShowLoadingDialog);
        contactorAsynRequest.execute();
    }

    // 右位按钮事件
    @Override
    public void rightMenuBar(View view) {}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 按姓名排序
    private void sort(List<ContactorVO> contactorVOs) {
        Collections.sort(contactorVOs, new Comparator<ContactorVO>() {

            @Override
            public int compare(ContactorVO contactorVO, ContactorVO arg1) {
                StringUtils.trimToEmpty(arg1.getTelno());
                // The Collator for the Chinese locale orders names by that locale's rules rather
                // than by raw char values.
                return Collator.getInstance(Locale.CHINESE).compare(contactorVO.getName(), arg1.getName());
            }
        });
    }

}
