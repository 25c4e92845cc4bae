/*
 * Search screen that collects an alarm level and a province, city and county, and returns the
 * matching alarms to the calling activity. Organisation records are held locally by SearchOrgBO;
 * when no records of type "3" exist, AreaAsyncTask downloads and saves the list and then rebuilds
 * the province spinner. Choosing a province fills the city spinner, choosing a city fills the
 * county spinner, and each choice writes its org id into a field. searchFsuIdClick runs
 * AlarmBillListTask with those fields; on status OK the alarm list goes into the result Intent
 * under ALARMNFOVO_LIST and the activity finishes.
 */
package com.dradatro.zj.itower.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.dataconvert.BillDealParser;
import com.dradatro.zj.itower.common.dataconvert.DataConvertUtils;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.fsu.search.bo.SearchOrgBO;
import com.dradatro.zj.itower.fsu.search.vo.SearchOrgVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAlarmByOption extends BaseActivity {
	private CustomerSpinner alarmLevel_spinner;
	private CustomerSpinner province_spinner;
	private CustomerSpinner city_spinner;
	private CustomerSpinner county_spinner;
	/**
	 * Selected filter codes sent with the alarm query; each is null until its spinner reports a
	 * selection, and the city or county code is an empty string when that choice is 全部.
	 */
	private String malarmLevel;
	private String mProvinceCodeId;
	private String mCityCodeId;
	private String mCountyCodeid;
	SearchOrgBO bo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.doorkey_fsuid_provice);
		// Must run before provinceSpinner, which uses the spinner views and the bo instance
		// created here.
		initSpinner();
		TextView textView = (TextView) findViewById(R.id.tv_topBar_title);
		textView.setText(R.string.query);
		Button btnBack = (Button) findViewById(R.id.btn_topBar_back);
		ImageView mImageView = (ImageView) findViewById(R.id.btn_topBar_funcR);
		mImageView.setVisibility(View.VISIBLE);
		mImageView.setBackgroundResource(R.drawable.shangchuan);
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The right top-bar button downloads the organisation list again; on success the
				// province spinner is rebuilt.
				new AreaAsyncTask(SearchAlarmByOption.this).execute();
			}
		});

		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		provinceSpinner();

	}

	private void initSpinner() {
		province_spinner = (CustomerSpinner) this.findViewById(R.id.province_spinner);
		province_spinner.setPrompt("请选择省份");

		city_spinner = (CustomerSpinner) this.findViewById(R.id.city_spinner);
		city_spinner.setPrompt("请选择城市");

		county_spinner = (CustomerSpinner) this.findViewById(R.id.county_spinner);
		county_spinner.setPrompt("请选择区域");

		TextView text = (TextView) this.findViewById(R.id.fsu_search_state_text);
		text.setText("告警级别: ");
		alarmLevel_spinner = (CustomerSpinner) this.findViewById(R.id.fsu_search_state_spinner);
		alarmLevel_spinner.setPrompt("请选择告警级别");

		// Maps each displayed level label to the level code sent to the service.
		Map<String, String> stateMap = FormsUtils.array2map(R.array.arrays_alarm_search_level, "=");
		stateSpinner(stateMap);

		bo = new SearchOrgBO();

	}

	private void stateSpinner(final Map<String, String> stateMap) {
		ArrayList<String> list = FormsUtils.mapToList(stateMap);
		dataAdapter(alarmLevel_spinner, list);
		alarmLevel_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String state = alarmLevel_spinner.getSelectedItem().toString();
				// The selected text is used as a key, so malarmLevel is null for any item that is
				// not a key of stateMap.
				malarmLevel = stateMap.get(state);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private void provinceSpinner() {
		// With no stored organisation of type "3", the list is fetched first. AreaAsyncTask calls
		// this method again only when the fetch saved a province.
		List<SearchOrgVO> vo = bo.findOrgVOByType("3");
		if (vo == null) {
			new AreaAsyncTask(this).execute();
			return;
		}
		ArrayList<String> list = bo.findOrgInfoByArgsType("orgname", "3");
		province_spinner.setSelection(0, true);
		dataAdapter(province_spinner, list);

		province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				String province = province_spinner.getSelectedItem().toString();
				// The selection is resolved by display name, not by position; a name with no
				// stored record leaves mProvinceCodeId and the city spinner unchanged.
				SearchOrgVO selectVo = bo.findOrgVOByOrgName(province);
				if (selectVo != null) { // 设置省份编码
					mProvinceCodeId = selectVo.getOrgid();
					citySpinner(selectVo);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private void citySpinner(SearchOrgVO vos) {

		// Cities are the stored children of the chosen province; a null result becomes an empty
		// list so the city spinner still offers 全部.
		ArrayList<String> result = bo.findArgsByParent("orgname", vos.getOrgid());

		if (result == null) {
			result = new ArrayList<String>();
		}

		// 全部 always heads the list and stands for no city filter.
		result.add(0, "全部");

		dataAdapter(city_spinner, result);
		city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

				String cityName = city_spinner.getSelectedItem().toString();
				SearchOrgVO selectVo = null;
				// Choosing 全部 clears the city code and hands countySpinner a VO named 全部 with an
				// empty orgid, which countySpinner answers with a single 全部 item.
				if ("全部".equals(cityName)) {
					mCityCodeId = "";
					selectVo = new SearchOrgVO();
					selectVo.setOrgid("");
					selectVo.setOrgname("全部");
				} else {
					selectVo = bo.findOrgVOByOrgName(cityName);
					// An unknown name leaves mCityCodeId and the county spinner as they were.
					if (selectVo == null) {
						return;
					}
					mCityCodeId = selectVo.getOrgid();
				}
				countySpinner(selectVo);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private void countySpinner(SearchOrgVO vo) {
		ArrayList<String> result = null;
		// 城市选中全部时，区域只提供全部一项
		if ("全部".equals(vo.getOrgname())) {
			result = new ArrayList<String>();
			result.add(0, "全部");
		} else {
			result = bo.findArgsByParent("orgname", vo.getOrgid());
			// With no stored children, the county spinner keeps its previous items and listener.
			if (result == null) {
				return;
			}
		}

		// Prevents a second 全部 in the list built above for the 全部 city, while child lists get it
		// prepended.
		if (!"全部".equals(result.get(0))) {
			result.add(0, "全部");
		}

		dataAdapter(county_spinner, result);
		county_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

				String strCounty = county_spinner.getSelectedItem().toString();
				SearchOrgVO selectVo = null;
				if ("全部".equals(strCounty)) {
					// 全部 clears the county filter; a name with no stored record leaves the
					// previous code in place.
					mCountyCodeid = "";
				} else {

					selectVo = bo.findOrgVOByOrgName(strCounty);
					if (selectVo != null) {
						mCountyCodeid = selectVo.getOrgid();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	public void searchFsuIdClick(View v) {

		new AlarmBillListTask().execute();
	}

	/**
	 * Runs the alarm query off the UI thread; service is a field so onPostExecute can call getMap
	 * on the same instance that holds the parsed reply.
	 */
	private class AlarmBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
		QueryAlarmService service = null;
		LoadingAcDialog confirmDialog;

		public AlarmBillListTask() {
			super();
		}

		@Override
		protected BaseWsResponse doInBackground(String... arg0) {
			service = new QueryAlarmService();
			// FSU id and station id are left empty and paging starts at 1; level and area codes
			// are null if their spinners never reported a selection.
			BaseWsResponse response = service.queryTask("", String.valueOf(1), malarmLevel, mProvinceCodeId, mCityCodeId,
					mCountyCodeid, "");
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			confirmDialog = new LoadingAcDialog(SearchAlarmByOption.this);
			confirmDialog.show();
		}

		@Override
		protected void onPostExecute(BaseWsResponse response) {
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
			super.onPostExecute(response);
			// A non-empty fault code means the call failed; otherwise the map published by
			// QueryAlarmTaskParser is read.
			if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
				SysDialogUtils.showSingleDialog(SearchAlarmByOption.this, "获取信息失败!");
			} else {
				// 正常解析到值的情况
				HashMap<String, Object> resultMap = service.getMap();

				String status = (String) resultMap.get("status");
				if (status != null && status.equalsIgnoreCase("OK")) {
					// BillList is absent when the reply had no alarmList element, so the returned
					// extra may be null.
					ArrayList<AlarmInfoVO> alarmInfoList = (ArrayList<AlarmInfoVO>) resultMap.get("BillList");
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.putExtra("ALARMNFOVO_LIST", alarmInfoList);
					// RESULT_OK with the list lets the starting activity show the alarms once this
					// screen finishes.
					setResult(RESULT_OK, intent);
					finish();
				} else {
					// 返回的状态码状态不正确
					SysDialogUtils.showSingleDialog(SearchAlarmByOption.this, "获取状态码不正确!");
				}
			}
		}
	}

	/**
	 * The same list object is given to the custom spinner and to the adapter, so both show
	 * identical items.
	 */
	private void dataAdapter(CustomerSpinner spin, ArrayList<String> items) {
		spin.setList(items);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.common_veiw_customspinner_tx, items);
		spin.setAdapter(adapter);
	}

	/**
	 * 获取省市区组织列表并保存到本地
	 */
	private class AreaAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
		private Context mContext;
		LoadingAcDialog confirmDialog;

		public AreaAsyncTask(Context context) {
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			confirmDialog = new LoadingAcDialog(mContext);
			confirmDialog.show();
		}

		@Override
		protected BaseWsResponse doInBackground(String... arg0) {
			// Runs off the UI thread, so the organisation records are saved here and the spinners
			// are touched only in onPostExecute.
			TemplateData templateData = new TemplateData();
			templateData.putString("portType", ItowerConstants.GET_PRIVINCE_LIST);
			templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
			BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
					new BillDealParser("org")).invoke(ItowerConstants.GET_PRIVINCE_LIST);

			HashMap<String, Object> resultMap = (HashMap<String, Object>) response.getHashMap();
			String status = (String) resultMap.get("status");
			if (status != null && status.equalsIgnoreCase("OK")) {
				List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
						resultMap.get("objectList") == null ? null : (List) resultMap.get("objectList"),
						SearchOrgVO.class);
				if (vos != null) {
					if (bo == null) {
						bo = new SearchOrgBO();
					}
					// These stored records are what provinceSpinner, citySpinner and countySpinner
					// later query.
					bo.save(vos);
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse response) {
			super.onPostExecute(response);
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
			if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
				SysDialogUtils.showSingleDialog(mContext, "获取失败！");
			} else {
				HashMap<String, Object> resultMap = response.getHashMap();
				String status = (String) resultMap.get("status");
				if (status != null && status.equalsIgnoreCase("OK")) {
					// The list is converted again here only to decide which message to show.
					List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
							resultMap.get("objectList") == null ? null : (List) resultMap.get("objectList"),
							SearchOrgVO.class);
					if (vos == null || vos.size() == 0) {
						SysDialogUtils.showSingleDialog(mContext, "获取公告列表为空！");
					} else if (bo.findOrgVOByType("3") != null) {
						provinceSpinner();
					}
				} else {
					SysDialogUtils.showSingleDialog(mContext, "获取状态码不正确！");
				}

			}
		}
	}
}
