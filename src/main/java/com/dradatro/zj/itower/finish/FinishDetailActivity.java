/*
 * Shows the details of one finished fault work order in a side-menu layout. initData reads the
 * BILLID and BillSN extras, builds the left menu, then runs FinishDetailInfoAsynRequest. On
 * success it stores the FaultDetailInfoVO, inflates the list layout and fills it with the work
 * order section. Each left-menu entry picks a string-array resource whose entries FormsUtils fills
 * from billVO into the UiListView; the "处理步骤" entry instead opens FaultDealStepActivity. Until the
 * request succeeds, billVO and listView are null and showInfo fills nothing.
 */
package com.dradatro.zj.itower.finish;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseDetailActivity;
import com.dradatro.zj.itower.common.baselist.BillDetailItemAdapter;
import com.dradatro.zj.itower.devfault.step.FaultDealStepActivity;
import com.dradatro.zj.itower.devfault.vo.FaultDetailInfoVO;
import com.dradatro.zj.itower.tool.StrKit;
import com.ixdevia.uilistview.ui.UiListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FinishDetailActivity extends BaseDetailActivity {
	/**
	 * billId starts as the BILLID extra and is replaced by the id from the loaded detail record.
	 */
	private String billSn, billId; // billId:工单id
	private List<String> itemList;
	private List<MenuVO> operatorList = new ArrayList<MenuVO>();
	private BillDetailItemAdapter adapter;

	/**
	 * Assigned only in the success callback, so it is null while the request is in flight or after
	 * it fails.
	 */
	private FaultDetailInfoVO billVO;

	private UiListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initData() {
		super.initData();

		Intent intent = getIntent();
		billId = intent.getStringExtra("BILLID");
		billSn = intent.getStringExtra("BillSN");

		initLeftMenu();

		FinishDetailInfoAsynRequest detailReq = new FinishDetailInfoAsynRequest(
				FinishDetailActivity.this, billSn, new IRequestCallBack() {
					@Override
					public void onSuccessful(Object result) {
						if (result != null) {
							billVO = (FaultDetailInfoVO) result;
							// Takes the id from the server record, so the processing-steps screen
							// receives that id rather than the intent extra.
							billId = billVO.getBillId();

							createMenuWithKey("IDM_BILL_FAULTBILL");

							View itemView = LayoutInflater.from(
									FinishDetailActivity.this).inflate(
									R.layout.bill_simple_uilistview, null,
									false);
							// The same view is registered for sections 0 to 3, so those sections
							// share one list and differ only in which array showInfo loads into
							// it.
							addContentView(0, itemView);
							addContentView(1, itemView);
							addContentView(2, itemView);
							addContentView(3, itemView);

							setContentView(itemView);
							listView = (UiListView) itemView
									.findViewById(R.id.ulist);
							listView.setClickable(true);

							// The work order section is shown first, matching the first left-menu
							// entry.
							showInfo(R.array.arrays_fault_detail);
						}
					}

					// FinishDetailInfoAsynRequest reports its failures with its own dialogs and
					// never calls onFail, so this body is not reached.
					@Override
					public void onFail(Object result) {

					}
				});

		detailReq.setVisibleState(true);
		detailReq.execute();

	}

	/**
	 * 初始化左边栏的菜单内容
	 */
	private void initLeftMenu() {
		// The order of these entries fixes the positions used by onLeftMenuItemClick and
		// loadContentView; "处理步骤" is position 4.
		String[] leftItemString = {"工单详情",
				"站址信息",
				"故障信息",
				"受理信息","处理步骤"};
		itemList = new ArrayList<String>();
		for (int i = 0; i < leftItemString.length; i++) {
			itemList.add(leftItemString[i]);
		}
		setLeftMenuItemData(itemList);
		setLeftMenuListVisible();
		setLeftMenuTitle("全部详情");

		setRightMenuListVisible(false);
		setCenterScroll();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public List<MenuVO> getAddMoreMenu() {
		// Clearing first and returning the list means no extra menu items are added, even on
		// repeated calls.
		operatorList.clear();
		return operatorList;
	}

	@Override
	public List<String> getRemoveMenu() {
		List<String> removeKey = new ArrayList<String>();
		return removeKey;
	}

	@Override
	public void onLeftMenuItemClick(View view, int position) {
		String titleName = itemList.get(position);
		// The processing-steps entry bypasses the base class, so loadContentView can open a
		// separate activity instead of switching the content pane.
		if ("处理步骤"
				.equalsIgnoreCase(titleName)) {
			loadContentView(position);
		} else {
			super.onLeftMenuItemClick(view, position);
		}
	}

	@Override
	public void loadContentView(int position) {
		String titleName = itemList.get(position);
		if ("处理步骤"
				.equalsIgnoreCase(titleName)) {
			Intent intent = new Intent(FinishDetailActivity.this, FaultDealStepActivity.class);
			intent.putExtra("BILLID", billId);
			startActivity(intent);
		} else {
			super.loadContentView(position);

			if ("工单详情"
					.equalsIgnoreCase(titleName)) {
				showInfo(R.array.arrays_fault_detail);
			} else if ("站址信息"
					.equalsIgnoreCase(titleName)) {
				showInfo(R.array.arrays_st_detail);
			} else if ("故障信息".equals(titleName)) {
				// billVO is null if this section is chosen before the request returns, and then
				// the non-manual array is used.
				String businessType = billVO == null ? null : billVO.getBusinessType();
				// Only the business type "人工受单" selects the manual-acceptance field list; blank
				// and all other types use the alarm field list.
				if (!StrKit.isBlank(businessType)
						&& businessType.equals("人工受单")) {
					showInfo(R.array.arrays_fault_person_ala_detail);
				} else {
					showInfo(R.array.arrays_fault_ala_detail);
				}
			} else if ("受理信息"
					.equalsIgnoreCase(titleName)) {
				showInfo(R.array.arrays_fault_handle_detail);
			}
		}
	}

	@Override
	public void onMenuItemCilck(MenuVO menuVO, int postion) {

	}

	/**
	 * 公共方法显示信息列表
	 */
	private void showInfo(int resource) {
		// The list is cleared before the data check, so a section switch never leaves rows from
		// the previous section behind.
		if (listView != null) {
			listView.clear();
		}

		// Splits each array entry on "=" into a map; autoFill then turns it and billVO into
		// [title, value] pairs, and each pair becomes one row.
		Map<String, String> voMap = FormsUtils.array2map(resource,
				"=");
		if (billVO == null || voMap == null) {
			return;
		}
		List<String[]> strArray = FormsUtils.autoFill(voMap, billVO);

		for (String[] array : strArray) {
			String title = array[0];
			String value = array[1];
			listView.addBasicItem(title, null, value);
		}
		// Rows added above are only applied to the list when commit runs.
		listView.commit();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClickBackButton() {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
	}
}
