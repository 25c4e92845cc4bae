/*
 * Shows one step of a bill's history as a read-only list. onCreateView reads the serialized
 * BillStepInfo from the "billStepInfo" argument and fills id_ulist from arrays_step_detail through
 * FormsUtils.autoFill.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.model.BillStepInfo;
import com.ixdevia.uilistview.ui.UiListView;

public class BillDetailStepDetailFragment extends Fragment {

    private View view;
    private BillStepInfo billStepInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_simple_uilistview,container,false);
        Bundle bundle = this.getArguments();
        if(bundle != null){
            billStepInfo = (BillStepInfo) this.getArguments().getSerializable("billStepInfo");
        }
        // Runs even when the arguments are missing; in that case billStepInfo is still null when
        // it reaches autoFill.
        setListView(R.id.id_ulist,R.array.arrays_step_detail);
        return view;

    }

    private void setListView(int listViewId, int arrayId) {
        final UiListView baseInfoListView = (UiListView) view.findViewById(listViewId);
        FormsUtils.autoFill(arrayId, billStepInfo, baseInfoListView, true);
    }

}
