/*
 * Shows the processing steps of one fault bill. initData reads the bill id from the "BILLID" extra
 * and starts FaultDealStepDetailAsynRequest. On success it builds a ListView backed by
 * FaultDealStepAdapter and makes that list the whole content view. On failure nothing happens
 * here, because the request shows its own message. Both back actions simply close the screen.
 */
package com.dradatro.zj.itower.devfault.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseDetailActivity;
import com.dradatro.zj.itower.devfault.vo.BillStepListVO;

import java.util.List;

public class FaultDealStepActivity extends BaseDetailActivity {
    private ListView listView;
    private FaultDealStepAdapter adapter;
    private String billId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        this.setTopTitle(this.getString(R.string.fault_step));
        Intent intent = this.getIntent();
        billId = intent.getStringExtra("BILLID");

        // The callback is invoked from the task's onPostExecute, so it runs on the UI thread and
        // may touch views directly.
        FaultDealStepDetailAsynRequest detailReq = new FaultDealStepDetailAsynRequest(this,billId, new IRequestCallBack() {

            @SuppressWarnings("unchecked")
            public void onSuccessful(Object result) {
                if (result != null) {
                    List<BillStepListVO> stepDetailVOs = (List<BillStepListVO>) result;
                    createMenuWithKey("IDM_BILL_FAULTBILL");

                    // The layout is inflated without a parent and only becomes visible through
                    // setContentView, after data has arrived.
                    View itemView = LayoutInflater.from(FaultDealStepActivity.this).inflate(R.layout.fault_deal_step_main, null, false);
                    listView = (ListView) itemView.findViewById(R.id.fault_deal_step_list);
                    adapter = new FaultDealStepAdapter(FaultDealStepActivity.this, stepDetailVOs);
                    listView.setAdapter(adapter);
                    listView.setDividerHeight(0);
                    listView.setClickable(true);

                    setContentView(itemView);
                }
            }

            // Left empty: the request has already shown a failure dialog before calling this.
            public void onFail(Object errorCode) {
            }
        });
        detailReq.execute();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
