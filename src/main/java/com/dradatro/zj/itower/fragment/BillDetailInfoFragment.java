/*
 * Builds the read-only detail tabs for one bill. onCreateView reads the serialized BillDetail and
 * the parent module name from the arguments, then picks the field array for the base info list and
 * always fills the handling list. It shows the revert section only for the finish module. Every
 * fill goes through setListView, which first rewrites coded fields of the shared mBillDetail into
 * display text with showDetail and then passes the model to FormsUtils.autoFill. setBillStatus can
 * later change the status on the same model and refill the base list.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.model.BillDetail;
import com.dradatro.zj.itower.tool.StrKit;
import com.ixdevia.uilistview.ui.UiListView;

public class BillDetailInfoFragment extends Fragment{

    private View view;
    /**
     * Shared by every setListView call. showDetail rewrites its code fields in place, so after the
     * first fill this object holds display labels, not raw codes.
     */
    private BillDetail mBillDetail;
    /**
     * Compared with ItowerConstants.BILL_MODULE_FINISH to decide whether the revert section is
     * shown.
     */
    private String parentModule;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bill_detail_tab_baseinfo,container,false);
        Bundle bundle = this.getArguments();
        if(bundle != null){
            mBillDetail = (BillDetail) this.getArguments().getSerializable("model");
            parentModule = (String)this.getArguments().getSerializable("parentModule");
        }

        // Both values are read before any setListView call, so alarm_isrecovery still holds the
        // raw code here, not the label that showDetail writes later.
        String businessType = mBillDetail.getBusinesstype();
        String alarm_isrecovery = mBillDetail.getAlarm_isrecovery();

        // A business type equal to the "人工受单" literal uses arrays_fault_detail. Otherwise a
        // non-blank recovery flag other than "Y" picks the no-recovery array, and a blank or "Y"
        // flag picks arrays_guzhang_detail. Example: business type blank and flag "N" gives
        // arrays_guzhang_norecovery_detail.
        if(!(StrKit.isBlank(businessType)) && businessType.equals("人工受单")){
            setListView(R.id.base_info_list,R.array.arrays_fault_detail);
        }else {
            if(!(StrKit.isBlank(alarm_isrecovery)) && !(alarm_isrecovery.equals("Y"))) {
                setListView(R.id.base_info_list,R.array.arrays_guzhang_norecovery_detail);
            }else {
                setListView(R.id.base_info_list,R.array.arrays_guzhang_detail);
            }
        }
        setListView(R.id.bill_option_list,R.array.arrays_fault_handle_detail);

        // The revert list sits inside recover_linearlayout, so that container is made visible
        // before the list is filled.
        if (parentModule.equals(ItowerConstants.BILL_MODULE_FINISH)) {
            LinearLayout recovert = (LinearLayout)view.findViewById(R.id.recover_linearlayout);
            recovert.setVisibility(View.VISIBLE);
            setListView(R.id.bill_revert_list,R.array.arrays_fault_revert_info);
        }
        return view;

    }

    /**
     * Calls showDetail before autoFill so the list shows converted labels. Repeating the call is
     * harmless, because converted values no longer match any of the codes.
     */
    private void setListView(int listViewId, int arrayId) {
        final UiListView baseInfoListView = (UiListView) view.findViewById(listViewId);
        showDetail(mBillDetail,arrayId);
        FormsUtils.autoFill(arrayId, mBillDetail, baseInfoListView, true);
    }

    /**
     * Each of the three groups matches codes ignoring case and leaves unmatched values unchanged.
     * arrayId is not used. Example: faultType "nosignal" becomes the "无信号" label, while
     * rev_liability_type "3" stays "3".
     */
    private void showDetail(BillDetail entity,int arrayId) {
        if("Y".equalsIgnoreCase(entity.getAlarm_isrecovery())){
            entity.setAlarm_isrecovery("是");
        }else if("N".equalsIgnoreCase(entity.getAlarm_isrecovery())){
            entity.setAlarm_isrecovery("否");
        }

        if("GENERELEC".equalsIgnoreCase(entity.getFaultType())){
            entity.setFaultType("停电");
        }else if("NOSIGNAL".equalsIgnoreCase(entity.getFaultType())){
            entity.setFaultType("无信号");
        }else if("OTHER".equalsIgnoreCase(entity.getFaultType())){
            entity.setFaultType("其他");
        }

        if("0".equalsIgnoreCase(entity.getRev_liability_type())){
            entity.setRev_liability_type("无");
        }else if("1".equalsIgnoreCase(entity.getRev_liability_type())){
            entity.setRev_liability_type("不可抗力导致业务中断");
        }else if("2".equalsIgnoreCase(entity.getRev_liability_type())){
            entity.setRev_liability_type("客户原因导致业务中断");
        }
    }

    /**
     * Stores the raw status code and its label, then refills only the base info list, always with
     * arrays_fault_detail whichever array onCreateView chose. It relies on onCreateView having set
     * view and mBillDetail.
     */
    public void setBillStatus(String billStatus){
        mBillDetail.setBillstatus(billStatus);
        mBillDetail.setBillstatusName(getBillStatusName(billStatus));
        setListView(R.id.base_info_list,R.array.arrays_fault_detail);
    }

    /**
     * Matches status codes exactly and case-sensitively to display labels. A blank input and any
     * unknown code both give "其他", and REVERTED and RETURNED share one label. Example: "ACCEPT"
     * gives "待接单", but "accept" falls through to "其他".
     */
    private static String getBillStatusName(String billstatus) {
        return StrKit.isBlank(billstatus) ? "其他"
                : billstatus.equals("SUPPORTCONFIRM") ? "待确认" : billstatus.equals("ACCEPT") ? "待接单" : billstatus.equals("VERIFY") ? "待验证"
                        : billstatus.equals("CANCEL") ? "已撤单" : billstatus.equals("ARCHIVE") ? "已归档" : billstatus.equals("AUDIT") ? "待审核"
                                : billstatus.equals("REVERT") ? "待回单" : billstatus.equals("REQUEST") ? "请求"
                                        : billstatus.equals("NETVERIFY") ? "待本地网验证"
                                                : billstatus.equals("HANGUP") ? "挂起" :
                                                        billstatus.equals("DRAFT") ? "草稿" : billstatus.equals("REVERTED")||billstatus.equals("RETURNED") ? "已退单" :
                                                                billstatus.equals("ELECTRIC_JUDGE") ? "待发电设置"
                                                                        :"其他";
    }
}
