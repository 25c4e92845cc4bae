/*
 * Shows the site section of a bill. onCreateView reads the serialized BillDetail from the
 * arguments, attaches a row click listener and fills the list from arrays_st_detail. The listener
 * opens a user's detail page for three person rows. The maintenance room person row can hold
 * several people joined by dots; in that case a dialog lists the names and opens the id at the
 * chosen position. When the arguments bundle is missing, the list is neither wired nor filled.
 */
package com.dradatro.zj.itower.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.model.BillDetail;
import com.dradatro.zj.itower.tool.UIHelper;
import com.ixdevia.uilistview.ui.UiListView;


public class BillDetailStationFragment extends Fragment{

    private View view;
    private BillDetail mBillDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_simple_uilistview,container,false);
        Bundle bundle = this.getArguments();
        if(bundle != null){
            mBillDetail = (BillDetail) bundle.getSerializable("model");
            final UiListView baseInfoListView = (UiListView) view.findViewById(R.id.id_ulist);
            // The listener is attached before autoFill. The row's tag name selects which person
            // field is passed to UIHelper.showUserDetail, and any other tag is ignored.
            baseInfoListView.setClickListener(new UiListView.ClickListener() {
                @Override
                public void onClick(int index, String tagName) {
                    if(tagName.equalsIgnoreCase("st_areamanager_name")){
                        // The area manager field itself is passed as the user key; no separate id
                        // field is read for this row.
                        String areamanager = mBillDetail.getSt_areamanager();
                        UIHelper.showUserDetail(getActivity(), areamanager);

                    }else if(tagName.equalsIgnoreCase("st_maintenance_roomperson")){
                        String maintenance_roomperson_id = mBillDetail.getSt_maintenance_roompersonid();
                        String maintenance_roomperson     = mBillDetail.getSt_maintenance_roomperson();
                        // The strings are split only when both the id string and the name string
                        // contain a dot; otherwise the whole id string is opened directly. The
                        // split uses an escaped dot because split takes a regex. Names and ids
                        // pair by index: with ids "u1.u2" and names "A.B", tapping B opens u2.
                        if(maintenance_roomperson_id.contains(".")&&maintenance_roomperson.contains(".")) {
                            final String[] roomNameId = maintenance_roomperson_id.split("\\.");
                            String[] roomName = maintenance_roomperson.split("\\.");
                            Dialog alertDialog = new AlertDialog.Builder(getActivity()).
                                    setTitle("请选择要访问的人员").
                                    setItems(roomName, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // which is the index of the tapped name and is used to
                                            // index roomNameId, so both strings must list their
                                            // parts in the same order.
                                            UIHelper.showUserDetail(getActivity(), roomNameId[which]);
                                        }
                                    }).
                                    setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).
                                    create();
                            alertDialog.show();

                        }else{
                            UIHelper.showUserDetail(getActivity(), maintenance_roomperson_id);
                        }
                    }else if(tagName.equalsIgnoreCase("st_maintenance_person")){
                        // Despite the local name, this holds the maintenance person id, not the
                        // room person.
                        String maintenance_roomperson = mBillDetail.getSt_maintenance_personid();
                        UIHelper.showUserDetail(getActivity(), maintenance_roomperson);

                    }
                }

                // The id-only callback is required by the interface but does nothing here.
                @Override
                public void onClick(int id) {
                }
            });
            FormsUtils.autoFill(R.array.arrays_st_detail, mBillDetail,baseInfoListView,true);
        }
        return view;
    }
}
