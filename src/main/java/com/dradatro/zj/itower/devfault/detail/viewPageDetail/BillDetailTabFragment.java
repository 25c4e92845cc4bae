/*
 * Renders one tab of a bill detail screen, chosen by the string resource id passed as the TITLE
 * argument, with the bill passed as the serializable MODEL argument. The base info, alarm and
 * station tabs inflate a layout and let FormsUtils.autoFill populate UiListView rows from a field
 * array and the bill. The step tab fetches step records asynchronously and binds them to a plain
 * ListView. Rows that name a person open that user's detail screen.
 */
package com.dradatro.zj.itower.devfault.detail.viewPageDetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.devfault.fragment.BillInfo;
import com.dradatro.zj.itower.devfault.step.FaultDealStepAdapter;
import com.dradatro.zj.itower.devfault.step.FaultDealStepDetailAsynRequest;
import com.dradatro.zj.itower.devfault.vo.BillStepListVO;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.tool.UIHelper;
import com.ixdevia.uilistview.ui.UiListView;

import java.util.List;

public class BillDetailTabFragment extends Fragment {

    public static final String TITLE = "TITLE";
    public static final String MODEL = "model";

    /**
     * Stays 0 when there are no arguments, and 0 matches no tab.
     */
    private int titleId = 0;
    /**
     * Holds the inflated tab layout; setListView and the step callbacks search it, so it must be
     * assigned before they run.
     */
    private View view = null;
    private BillInfo billDetail = null;
    private ListView stepListView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            titleId = getArguments().getInt(TITLE);
            billDetail = (BillInfo) getArguments().getSerializable(MODEL);
        }

        // An unknown title id inflates nothing and returns null, so the fragment has no view.
        // Every known tab reads billDetail, so MODEL must be supplied for those tabs.
        if (titleId == R.string.bill_detail_tab_baseInfo) {
            view = inflater.inflate(R.layout.bill_detail_tab_baseinfo, null, false);
            // The base info tab fills two lists from the same bill: general fields and handling
            // fields.
            setListView(R.id.base_info_list, R.array.arrays_fault_detail);
            setListView(R.id.bill_option_list, R.array.arrays_fault_handle_detail);
        } else if (titleId == R.string.bill_detail_tab_step) {
            view = inflater.inflate(R.layout.fault_deal_step_main, null, false);
            loadStepView(inflater);
        } else if (titleId == R.string.bill_detail_tab_alarm) {
            view = inflater.inflate(R.layout.bill_simple_uilistview, null, false);
            String businessType = billDetail.getBusinesstype();
            // Bills of that one business type use a separate alarm field array; a blank or
            // different type falls back to the default array.
            if (!StrKit.isBlank(businessType) && businessType.equals("人工受单")) {
                setListView(R.id.ulist, R.array.arrays_fault_person_ala_detail);
            } else {
                setListView(R.id.ulist, R.array.arrays_fault_ala_detail);
            }
        } else if (titleId == R.string.bill_detail_tab_station) {
            view = inflater.inflate(R.layout.bill_simple_uilistview, null, false);
            setListView(R.id.ulist, R.array.arrays_st_detail);
        }
        return view;
    }

    /**
     * Makes the same step request as loadStepView, but keeps the list only locally and leaves its
     * rows clickable.
     */
    private void showStepView() {

        String billId = this.billDetail.getBillid();
        FaultDealStepDetailAsynRequest detailReq = new FaultDealStepDetailAsynRequest(getActivity(), billId, new IRequestCallBack() {

            @Override
            public void onFail(Object result) {
            }

            @Override
            public void onSuccessful(Object result) {

                if (result == null) {
                    return;
                }

                List<BillStepListVO> stepDetailVOs = (List<BillStepListVO>) result;
                ListView listView = (ListView) view.findViewById(R.id.fault_deal_step_list);

                FaultDealStepAdapter adapter = new FaultDealStepAdapter(getActivity(), stepDetailVOs);
                listView.setAdapter(adapter);
                listView.setDividerHeight(0);
                listView.setClickable(true);
            }
        });
        detailReq.execute();
    }

    /**
     * Binds one UiListView: installs the person-row click handler, then asks FormsUtils.autoFill
     * to populate it from the field array resource and billDetail.
     */
    private void setListView(int listViewId, int arrayId) {

        UiListView baseInfoListView = (UiListView) view.findViewById(listViewId);

        baseInfoListView.setClickListener(new UiListView.ClickListener() {

            @Override
            public void onClick(int position, String clickId) {

                // Click ids are matched ignoring case. Each of the three maps to a different bill
                // field holding the person passed to the user detail screen, and any other id is
                // ignored.
                if (clickId.equalsIgnoreCase("st_areamanager_name")) {
                    String areamanager = billDetail.getSt_areamanager();
                    UIHelper.showUserDetail(getActivity(), areamanager);
                } else if (clickId.equalsIgnoreCase("st_maintenance_roomperson")) {
                    String maintenance_roomperson = billDetail.getSt_maintenance_roompersonid();
                    UIHelper.showUserDetail(getActivity(), maintenance_roomperson);
                } else if (clickId.equalsIgnoreCase("st_maintenance_person")) {
                    String maintenance_roomperson = billDetail.getSt_maintenance_personid();
                    UIHelper.showUserDetail(getActivity(), maintenance_roomperson);
                }
            }

            @Override
            public void onClick(int position) {

            }
        });

        FormsUtils.autoFill(arrayId, billDetail, baseInfoListView, true);
    }

    private void loadStepView(final LayoutInflater inflater) {
        String billId = this.billDetail.getBillid();
        // The request runs asynchronously, so the step list stays empty until onSuccessful; a
        // failure or a null result leaves it empty.
        FaultDealStepDetailAsynRequest detailReq = new FaultDealStepDetailAsynRequest(inflater.getContext(), billId, new IRequestCallBack() {

            @Override
            public void onFail(Object result) {

            }

            @Override
            public void onSuccessful(Object result) {

                if (result == null) {
                    return;
                }

                List<BillStepListVO> stepDetailVOs = (List<BillStepListVO>) result;
                // Looked up in view, the step layout inflated just before this request was
                // started.
                stepListView = (ListView) view.findViewById(R.id.fault_deal_step_list);

                FaultDealStepAdapter adapter = new FaultDealStepAdapter(getActivity(), stepDetailVOs);
                stepListView.setAdapter(adapter);
                stepListView.setDividerHeight(0);
                // Step rows are display-only.
                stepListView.setClickable(false);
            }
        });
        detailReq.execute();
    }
}
