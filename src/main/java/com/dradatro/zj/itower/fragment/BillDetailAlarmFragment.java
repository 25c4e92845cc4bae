/*
 * Shows an alarm work order's details in a UiListView. It takes the BillDetail from the "model"
 * argument, chooses the field array by business type, and rewrites coded fields to display text
 * before FormsUtils.autoFill fills the list.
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
import com.dradatro.zj.itower.model.BillDetail;
import com.dradatro.zj.itower.tool.StrKit;
import com.ixdevia.uilistview.ui.UiListView;

public class BillDetailAlarmFragment extends Fragment {

    private View view;

    private BillDetail mBillDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_simple_uilistview, container, false);
        Bundle bundle = getArguments();
        // With no arguments, the inflated layout is returned with its list left empty.
        if (bundle != null){
            mBillDetail = (BillDetail) bundle.getSerializable("model");
            String bussType = mBillDetail.getBusinesstype();
            // 人工受单使用单独的字段列表
            if (StrKit.isBlank(bussType) || !bussType.equals("人工受单")){
                setListView(R.id.id_ulist, R.array.arrays_fault_ala_detail);
            }else {
                setListView(R.id.id_ulist, R.array.arrays_fault_person_ala_detail);
            }
        }
        return view;
    }

    /**
     * 告警工单基本信息的ListView
     */
    private void setListView(int resId, int resArray) {
        UiListView baseInfoListView = (UiListView) view.findViewById(resId);
        // showDetail changes the passed BillDetail in place, so the model object holds display
        // text after this point.
        showDetail(mBillDetail);
        FormsUtils.autoFill(resArray, mBillDetail, baseInfoListView, true);
    }

    /**
     * Maps Y/N and "1"/"2" codes to Chinese labels, matching case-insensitively. Unknown values
     * and values already converted, such as "是", are left as they are, so calling it twice changes
     * nothing.
     */
    private void showDetail(BillDetail billDetail){
        if ("Y".equalsIgnoreCase(billDetail.getAlaifconfirm())) {
            billDetail.setAla_ifconfirm("是");
        } else if ("N".equalsIgnoreCase(billDetail.getAlaifconfirm())) {
            billDetail.setAla_ifconfirm("否");
        }
        if ("1".equalsIgnoreCase(billDetail.getAla_subobjtype())) {
            billDetail.setAla_subobjtype("设备告警");
        } else if ("2".equalsIgnoreCase(billDetail.getAla_subobjtype())) {
            billDetail.setAla_subobjtype("其他告警");
        }
        if ("1".equalsIgnoreCase(billDetail.getAla_source())) {
            billDetail.setAla_source("环网管平台");
        } else if ("2".equalsIgnoreCase(billDetail.getAla_source())) {
            billDetail.setAla_source("其他来源");
        }
    }
}
