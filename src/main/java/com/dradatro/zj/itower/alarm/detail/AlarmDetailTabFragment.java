/*
 * Shows one tab of an alarm detail screen as a filled form list. onCreateView reads a tab title
 * string resource id and a serialized AlarmDetailVO from the fragment arguments. It picks a field
 * array by that title and passes the array and the model to FormsUtils.autoFill, which fills the
 * UiListView in the inflated layout. Both tabs handled here use the same layout and list id and
 * differ only in the array resource.
 */
package com.dradatro.zj.itower.alarm.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.alarm.AlarmDetailVO;
import com.dradatro.zj.itower.common.FormsUtils;
import com.ixdevia.uilistview.ui.UiListView;

public class AlarmDetailTabFragment extends Fragment {
    /**
     * Argument keys: TITLE carries the tab title as a string resource id, and MODEL carries the
     * AlarmDetailVO to display.
     */
    public static final String TITLE = "TITLE";
    public static final String MODEL = "model";
    private int titleId = 0;
    private View view = null;

    private AlarmDetailVO detail = null;

    private ListView stepListView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            titleId = getArguments().getInt(TITLE);
            detail = (AlarmDetailVO) getArguments().getSerializable(MODEL);
        }

        // The tab is chosen by comparing the title resource id, so callers must pass exactly one
        // of these two string ids.
        if (titleId == R.string.detail_tab_alarm) {
            view = inflater.inflate(R.layout.bill_simple_uilistview, null, false);
            setListView(R.id.ulist, R.array.arrays_fault_new_ala_detail);
        } else if (titleId == R.string.bill_detail_tab_station) {
            view = inflater.inflate(R.layout.bill_simple_uilistview, null, false);
            setListView(R.id.ulist, R.array.arrays_st_detail);
        }


        return view;
    }

    /**
     * Must run after view has been inflated, because the list is looked up inside view.
     */
    private void setListView(int listViewId, int arrayId) {
        UiListView baseInfoListView = (UiListView) view.findViewById(listViewId);
        FormsUtils.autoFill(arrayId, detail, baseInfoListView, true);
    }
}
