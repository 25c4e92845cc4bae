/*
 * Shows the fields of one process step, received as a serialized BillStepListVO under "ARLARM_VO".
 * initData first clears and escapes the step's deal text. It then inflates a list layout with a
 * BillDetailItemAdapter and makes it the content view. showInfo fills that adapter with rows
 * produced by matching the R.array.arrays_step_detail entries against the VO. If the intent or the
 * extra is missing, no content is built.
 */
package com.dradatro.zj.itower.devfault.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baselist.BaseDetailActivity;
import com.dradatro.zj.itower.common.baselist.BillDetailItemAdapter;
import com.dradatro.zj.itower.devfault.vo.BillStepListVO;
import com.dradatro.zj.itower.tool.XmlTool;

import java.util.List;
import java.util.Map;

/**
 * 故障流程详情界面
 *
 */
public class FaultStepDetailActivity extends BaseDetailActivity {
    private ListView listView;
    private BillDetailItemAdapter adapter;
    private BillStepListVO list_billVO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = this.getIntent();

        if (intent != null) {
            list_billVO = (BillStepListVO) intent.getSerializableExtra("ARLARM_VO");
        }
        if (list_billVO != null) {
        	// Every "null" substring is removed before escaping, e.g. "派单给：null。" becomes "派单给：。".
        	// The change is made on this screen's deserialized VO, not on the object in the list
        	// row.
        	list_billVO.setDeal_info(XmlTool.escape(list_billVO.getDeal_info().replace("null", "")));
            View itemView = LayoutInflater.from(this).inflate(R.layout.bill_simple_listview, null, false);
            this.addContentView(0, itemView);
            this.addContentView(1, itemView);
            this.addContentView(2, itemView);
            this.addContentView(3, itemView);

            // The adapter has to exist before showInfo runs, because showInfo skips filling rows
            // when the adapter is null.
            listView = (ListView) itemView.findViewById(R.id.listview);
            adapter = new BillDetailItemAdapter(this);
            listView.setAdapter(adapter);
            listView.setDividerHeight(0);
            listView.setClickable(true);

            setContentView(itemView);

            showInfo(R.array.arrays_step_detail);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }





    /**
     * Entries in the resource are split on "=", and FormsUtils.autoFill pairs them with the VO's
     * values into String arrays. The adapter is then refreshed so the list redraws with the new
     * rows.
     */
    private void showInfo(int resource) {
        Map<String, String> voMap = FormsUtils.array2map(resource, "=");

        if (null != list_billVO && null != voMap) {
            List<String[]> strArray = FormsUtils.autoFill(voMap, list_billVO);
            if (adapter != null) {
                adapter.setDataList(strArray);
                adapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public void onMenuItemCilck(MenuVO menuVO, int postion) {


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClickBackButton() {
        finish();
    }

}
