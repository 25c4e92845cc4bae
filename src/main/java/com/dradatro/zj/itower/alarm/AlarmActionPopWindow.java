/*
 * Shows a drop-down popup menu of alarm actions below an anchor view. The constructor inflates the
 * menu layout and makes one named entry visible. A click on that entry passes the entry's tag, as
 * a menu code, to the given listener and closes the popup. showPopupWindow toggles the popup open
 * or closed.
 */
package com.dradatro.zj.itower.alarm;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.devfault.detail.viewPageDetail.OnBillActionClickListener;

public class AlarmActionPopWindow extends PopupWindow {
	private View conentView;
	/**
	 * Set on the first handled click and never cleared, so each popup instance forwards at most
	 * one action to the listener.
	 */
	private boolean isClick = false;
	final OnBillActionClickListener listener;

	/**
	 * 构造方法控制弹出内容的动作
	 * 
	 * @param context
	 * @param listener
	 */
	public AlarmActionPopWindow(Activity context, OnBillActionClickListener listener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.alarm_detail_top_right_dialog, null);
		this.listener = listener;
		setContentView(conentView);
		showViewVisiably("alarm_detail_top_btn_send");

		// 設置彈出窗體的寬
		this.setWidth(LayoutParams.WRAP_CONTENT);
		// 設置彈出窗體的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 設置彈出窗體可點擊
		this.setBackgroundDrawable(new BitmapDrawable());
		// The background drawable together with outside-touchable and focusable lets taps outside
		// the popup dismiss it.
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.update();
		// 設置彈出窗體動畫效果
		this.setAnimationStyle(R.style.AnimationPreview);
	}

	private void showViewVisiably(String idName) {
		// The entry id is resolved from its name at runtime, so the name must match a LinearLayout
		// id in the inflated layout.
		int viewId = GlobalInfo.getResourceId(idName, "id");
		LinearLayout layout = (LinearLayout) conentView.findViewById(viewId);
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String menuCode = v.getTag().toString();				
				if (!isClick) {
					isClick = true;
					listener.onBillActionClick(menuCode);
					dismiss();
				}
			}
		});
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}
}
