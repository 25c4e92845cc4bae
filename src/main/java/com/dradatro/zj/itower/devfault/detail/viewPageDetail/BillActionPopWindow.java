/*
 * Builds a drop-down menu of bill actions whose visible entries depend on the bill's module, its
 * status and whether the user is an area manager. The constructor inflates the menu layout,
 * reveals the matching entries through initView, and then configures the window. showPopupWindow
 * toggles the menu under an anchor view. A tapped entry passes its tag to the
 * OnBillActionClickListener once and closes the window.
 */
package com.dradatro.zj.itower.devfault.detail.viewPageDetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.tool.StrKit;

public class BillActionPopWindow extends PopupWindow {

    /**
     * Latches after the first handled tap, so one popup instance reports at most one action;
     * nothing resets it.
     */
    private boolean isClick = false;
    private View conentView;
    final OnBillActionClickListener listener;

    public BillActionPopWindow(Activity context, final OnBillActionClickListener listener, String billStatus, String billModule, String isAreaManager) {

        this.conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_main_top_right_dialog, null);

        this.listener = listener;

        // 设置弹出窗体的View
        this.setContentView(conentView);

        // Needs conentView assigned first, since the entries are looked up inside it.
        initView(billStatus, billModule, isAreaManager);

        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // With focus and outside touch enabled, a tap outside the menu dismisses it.
        this.setOutsideTouchable(true);

        this.update();

        // A fully transparent background, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置背景动画
        this.setAnimationStyle(R.style.AnimationPreview);
    }

    protected void initView(String billStatus, String billModule, String isAreaManager) {

        // Nothing is revealed for a finish-module bill, and only the reminder for a monitor-module
        // bill; other modules pick entries by status, and an unmatched status reveals none.
        // Example: status REVERT with isAreaManager "TRUE" reveals revert and feedback but not
        // upgrade or transform.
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
                } else if (billStatus.equals("SUPPORTCONFIRM")) { // 待运支确认
                    showViewVisiably("bill_detail_top_btn_confirm");
                } else if (billStatus.equals("ELECTRIC_JUDGE")) { // 电力判定中
                    showViewVisiably("bill_detail_top_btn_genelec");
                }
            }
        }

    }

    /**
     * True only for a non-blank value equal to "true" ignoring case; null, blank or any other
     * value counts as not a manager.
     */
    private boolean getIsAreaManager(String isAreaManager) {
        if (StrKit.isBlank(isAreaManager) || !isAreaManager.equalsIgnoreCase("true")) {
            return false;
        }
        return true;
    }

    private void showViewVisiably(String idName) {
        // Resolves the id from its resource name, so the name must match a LinearLayout in the
        // menu layout.
        int viewId = GlobalInfo.getResourceId(idName, "id");
        LinearLayout layout = (LinearLayout) conentView.findViewById(viewId);
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action code comes from the entry's tag.
                String menuCode = v.getTag().toString();

                if (!isClick) {
                    isClick = true;
                    listener.onBillActionClick(menuCode);
                    BillActionPopWindow.this.dismiss();
                }
            }
        });
    }

    /**
     * Acts as a toggle: shows the menu below parent with no offset, or dismisses it if it is
     * already visible.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
