/*
 * Shows the alarm section of a bill using the cache rather than the arguments. It builds the key
 * from BillDetailActivity.CACHE_KEY plus the billSn argument, reads the BillDetail through
 * CacheManager.readObject, and fills id_ulist with one of two field arrays. The detail must
 * already be cached under that key before this view is created.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.cache.CacheManager;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.model.BillDetail;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.ixdevia.uilistview.ui.UiListView;

public class BillFaultFragment_new extends Fragment{

    private View view;
    private BillDetail billDetail;
    private String billSn;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_simple_uilistview,container,false);
        Bundle bundle = this.getArguments();
        if(bundle != null){
            billSn = bundle.getString("billSn");
        }
        // Without arguments, billSn stays null and the concatenated key ends in "null".
        String cacheKey = BillDetailActivity.CACHE_KEY + billSn;
        billDetail = (BillDetail) CacheManager.readObject(getActivity(), cacheKey);

        String businessType = billDetail.getBusinesstype();
        // A business type equal to the "人工受单" literal picks arrays_fault_person_ala_detail. Any
        // other value, including a blank one, picks arrays_fault_ala_detail.
        if(!(StrKit.isBlank(businessType)) && businessType.equals("人工受单")){
            setListView(R.id.id_ulist,R.array.arrays_fault_person_ala_detail);
        }else {
            setListView(R.id.id_ulist, R.array.arrays_fault_ala_detail);
        }
        return view;
    }

    private void setListView(int listViewId, int arrayId) {
        final UiListView baseInfoListView = (UiListView) view.findViewById(listViewId);
        FormsUtils.autoFill(arrayId, billDetail, baseInfoListView, true);
    }
}
