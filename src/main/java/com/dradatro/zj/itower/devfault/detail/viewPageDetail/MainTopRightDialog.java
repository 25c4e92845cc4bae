/*
 * Shows bill actions as a separate activity and returns the chosen action to its caller as a
 * result. It reads the bill status, the module and the area-manager flag from intent extras. It
 * reveals entries by the same rules as BillActionPopWindow but handles only the ACCEPT, REVERT and
 * AUDIT statuses. It finishes with an "action" extra holding the tapped entry's tag, and touches
 * outside the entries close it without a result.
 */
package com.dradatro.zj.itower.devfault.detail.viewPageDetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.tool.StrKit;

public class MainTopRightDialog extends Activity {

    private LinearLayout layout;
    private String action = "";
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.bill_detail_top_right_dialog, null);
        setContentView(view);
        String billStatus = getIntent().getStringExtra("billStatus");
        // billModule must be present, since it is compared before any null check.
        String billModule = getIntent().getStringExtra(ItowerConstants.BILL_MODULE);
        String isAreaManager = getIntent().getStringExtra("isAreaManager");
        PopupWindow pop = new PopupWindow(view, 200, 100);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Example: a module other than finish or monitor with status AUDIT reveals only the audit
        // entry; statuses other than ACCEPT, REVERT and AUDIT reveal nothing.
        if (!billModule.equals(ItowerConstants.BILL_MODULE_FINISH)) {
            if (billModule.equals(ItowerConstants.BILL_MODULE_MONITOR)) {
                showViewVisiably("bill_detail_top_btn_reminder");
            } else {
                if (billStatus.equals("ACCEPT")) { // 待接单
                    showViewVisiably("bill_detail_top_btn_accept");
                } else if (billStatus.equals("REVERT")) { // 待反馈
                    showViewVisiably("bill_detail_top_btn_revert");
                    showViewVisiably("bill_detail_top_btn_feedback");
                    if (!getIsAreaManager(isAreaManager)) { // 区域经理不显示
                        showViewVisiably("bill_detail_top_btn_upgrape");
                        showViewVisiably("bill_detail_top_btn_transform");
                    }
                } else if (billStatus.equals("AUDIT")) { // 待审核
                    showViewVisiably("bill_detail_top_btn_audit");
                }
            }
        }
    }

    private boolean getIsAreaManager(String isAreaManager) {
        if (StrKit.isBlank(isAreaManager) || !isAreaManager.equalsIgnoreCase("true")) {
            return false;
        }
        return true;
    }

    private void showViewVisiably(String idName) {
        int viewId = GlobalInfo.getResourceId(idName, "id");
        LinearLayout layout = (LinearLayout) findViewById(viewId);
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                // The first tap latches isClick, so later taps are ignored; only an entry with a
                // tag sets RESULT_OK and finishes.
                if (!isClick) {
                    isClick = true;
                    if (obj != null) {
                        Intent intent = new Intent(MainTopRightDialog.this, BillDetailActivity.class);
                        // The caller reads the chosen action from the "action" extra.
                        intent.putExtra("action", obj.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
