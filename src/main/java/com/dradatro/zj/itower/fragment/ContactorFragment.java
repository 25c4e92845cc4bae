/*
 * Shows the contact directory through the base list fragment, fetching it with a GET_MAIL_LIST
 * request through WSHelper and placing a call when a row with a number is tapped. The base class
 * reads entries from the response under "list" and is given "contactor_" as its cache key prefix.
 */
package com.dradatro.zj.itower.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dradatro.framework.util.StringUtils;
import com.dradatro.zj.itower.adapter.ContactorAdapter;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.ContactorInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;

/**
 * @Description: 通讯录
 */
public class ContactorFragment extends BaseListFragment<ContactorInfo> {

	protected static final String TAG = ContactorFragment.class.getSimpleName();
	
	/**
	 * Rebuilt on every sendRequestData call, so it stays null until the first load is started.
	 */
	public BaseRequest req;

	private static final String CONTACTOR_CACHE_KEY = "contactor_";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void sendRequestData() {
		// Unlike the paged announcement list, no start or limit is set on this request.
		req = BaseRequest.create("GET_MAIL_LIST");
		WSHelper.call(req, mHandler);
	}

	@Override
	protected String getCacheKeyPrefix() {
		return CONTACTOR_CACHE_KEY;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ContactorInfo contactorInfo = mAdapter.getItem(position);
		if (contactorInfo != null) {
			String telNo = StringUtils.trimToEmpty(contactorInfo.getTelNo());
			// A number that is empty after trimming shows a toast instead of dialing.
			if (!"".equals(telNo)) {
				// The CALL action dials at once rather than opening the dialer, which on Android
				// needs the CALL_PHONE permission.
				Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + telNo));
				getActivity().startActivity(intent);
			} else {
				Toast.makeText(getActivity(), "没有号码，无法拨号！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected ContactorAdapter getListAdapter() {
		return new ContactorAdapter();
	}

	@Override
	protected String getResponseModelKey() {
		return "list";
	}

}
