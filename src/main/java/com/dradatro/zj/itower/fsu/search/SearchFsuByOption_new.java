/*
 * Lets the user choose province, city, county and registration status, plus a station code and
 * name, as FSU search filters, then hands them back to the calling screen. onCreate reads the
 * current filters from the serializable "request" extra. initSpinner then either restores those
 * choices in the cascading spinners or builds fresh ones. Each area spinner's listener stores the
 * chosen org id and refills the next spinner from org records held locally by SearchOrgBO. When no
 * province records are stored, AreaAsyncTask fetches the org list from the web service, saves it
 * and rebuilds the province spinner. searchFsuIdClick writes the fields back into the same request
 * and finishes with RESULT_OK.
 */
package com.dradatro.zj.itower.fsu.search;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.ui.StationListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFsuByOption_new extends BaseActivity{
	
	
	private EditText mCode;
	private EditText mName;
	private CustomerSpinner province_spinner;
	private CustomerSpinner city_spinner;
	private CustomerSpinner county_spinner;
	private CustomerSpinner state_spinner;
	
	/**
	 * These two lists are filled only on the restore path in initSpinner; the fresh path builds
	 * its lists as locals.
	 */
	private ArrayList<String> countyList;
	private ArrayList<String> cityList;
	
	
	/**
	 * Holds the org picked in the province spinner, or a placeholder with an empty id and the name
	 * "全部". The city listener declares its own local of the same name and leaves this field
	 * untouched.
	 */
	SearchOrgVO selectVo = null;
	SearchOrgBO bo; 
	
	/**
	 * Filter codes later sent back through the request. An empty string means the "全部" entry was
	 * chosen.
	 */
	private String mStateCode;
	private String mProvinceCodeId;
	private String mCityCodeId;
	private String mCountyCodeid;
	private String mStationCode;
	private String mStationName;
	/**
	 * This is the caller's own filter request. It is updated in place and returned, so entries
	 * this screen does not set go back as they came.
	 */
	private BaseRequest request;
	Intent it=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.seach_fsu_provice);
		
		it = this.getIntent();
		// Every field read below depends on the caller always sending a "request" extra.
		request = (BaseRequest) it.getSerializableExtra("request");
        mProvinceCodeId=request.get("provinceId");
        mCityCodeId=request.get("cityId");
        mCountyCodeid=request.get("areaId");
        mStateCode=request.get("registstatus");
        mStationCode=request.get("stationcode");
        mStationName=request.get("stationname");
        // This must run after the six fields above are read, because it uses them to decide
        // whether to restore earlier choices or start fresh.
        initSpinner();
       
		TextView title = (TextView) findViewById(R.id.tv_topBar_title);
		title.setText(R.string.query);
		final Button   btnBack=(Button)findViewById(R.id.btn_topBar_back);
		ImageView right = (ImageView) findViewById(R.id.btn_topBar_funcR);
		// The button is hidden here, so its fetch handler only runs if the button is made visible.
		right.setVisibility(View.GONE);
		right.setBackgroundResource(R.drawable.shangchuan);
		right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//获取地区
				new AreaAsyncTask(SearchFsuByOption_new.this).execute();
			}
		});
		
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SearchFsuByOption_new.this.finish();
			}
		});
	}
	/**
	 * Binds the two text boxes and the four spinners. When a province id was passed in, each level
	 * is filled and its saved name is selected, down to the deepest saved level. The next level
	 * below that is then filled from stored child records. With no province id, only the plain
	 * province spinner is built.
	 */
	private void initSpinner() {
		mCode = (EditText)this.findViewById(R.id.station_code);
		mName = (EditText)this.findViewById(R.id.station_name);
		mCode.setText(mStationCode);
		mName.setText(mStationName);
		
		bo=new SearchOrgBO();
		province_spinner = (CustomerSpinner) this.findViewById(R.id.province_spinner);
		province_spinner.setPrompt("请选择省份");
		city_spinner = (CustomerSpinner) this.findViewById(R.id.city_spinner);
		city_spinner.setPrompt("请选择城市");
		county_spinner = (CustomerSpinner) this.findViewById(R.id.county_spinner);
		county_spinner.setPrompt("请选择区域");
		   //得到省份名称
		if(StrKit.notBlank(mProvinceCodeId)){
			String provinceName=bo.findOrgVOByOrgid(mProvinceCodeId).getOrgname();
			  //省份数据
			ArrayList<String> provincelist = bo.findOrgInfoByArgsType("orgname", "3");
  			provincelist.add(0, "全部");
			dataAdapter(province_spinner,provincelist);
			// The province listener is attached only when the saved name is found in the list. If
			// it is missing, changing the province will not refill the city spinner.
			for(int i = 0; i< provincelist.size() ; i++) { 
				  if(provincelist.get(i).equals(provinceName)) { 
					 province_spinner.setSelection(i, true);
					 provinceListener();
					}
			}
			//城市数据
			cityList=bo.findArgsByParent("orgname", mProvinceCodeId);
			if (cityList == null) {
				cityList = new ArrayList<String>();
			}
			cityList.add(0, "全部");
			if(StrKit.notBlank(mCityCodeId)){//得到城市名称
				String cityName=bo.findOrgVOByOrgid(mCityCodeId).getOrgname();
				dataAdapter(city_spinner,cityList);
				for(int i = 0; i< cityList.size() ; i++) { 
					 
					  if(cityList.get(i).equals(cityName)) {
						  city_spinner.setSelection(i, true);
						  cityListener();
						}
				}
				countyList=bo.findArgsByParent("orgname", mCityCodeId);
				if (countyList == null) {
					countyList = new ArrayList<String>();
				}
				countyList.add(0, "全部");
				if(StrKit.notBlank(mCountyCodeid)){
					//得到区域名称
					String coutyName=bo.findOrgVOByOrgid(mCountyCodeid).getOrgname();
					dataAdapter(county_spinner,countyList);
					for(int i = 0; i< countyList.size() ; i++) { 
						  if(countyList.get(i).equals(coutyName)) { //区域
							  county_spinner.setSelection(i, true);
							  countyListener();
							}
					}
				}else{
					// A city was saved but no county was, so the county spinner is built from the
					// children of that city's record.
					selectVo = bo.findOrgVOByOrgName(cityName);
			        countySpinner(selectVo);
				}
			}else{
				// No city was saved, so the city spinner is built from the saved province's
				// record.
				selectVo = bo.findOrgVOByOrgName(provinceName);
		        citySpinner(selectVo);
			}
		}else{
			provinceSpinner();
		}
		
		state_spinner = (CustomerSpinner) this.findViewById(R.id.fsu_search_state_spinner);
		state_spinner.setPrompt("请选择状态");
		// Array entries have the form "label=code". The map goes from label to code, and mapToList
		// gives the labels that are shown.
		final Map<String, String> map = FormsUtils.array2map(R.array.arrays_fsu_search_state,"=");
		if(StrKit.notBlank(mStateCode)){
			ArrayList<String> stateList = FormsUtils.mapToList(map);
			dataAdapter(state_spinner,stateList);
			for(int i = 0; i< stateList.size() ; i++) { 
				// The selection listener is attached only when a label's code matches the saved
				// status.
				if(map.get(stateList.get(i)).equals(mStateCode)){
					state_spinner.setSelection(i, true);
					state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
							String state = state_spinner.getSelectedItem().toString();
							mStateCode = map.get(state);
						}

						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}
			}
		}else{
			stateSpinner(map);
		}
	}
	
	/**
	 * This is the fresh path: the labels are shown with the spinner's default first item, and each
	 * pick stores that label's code.
	 */
	private void stateSpinner(final Map<String, String> stateMap) {
		ArrayList<String> stateList = FormsUtils.mapToList(stateMap);
		dataAdapter(state_spinner,stateList);
		state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				String state = state_spinner.getSelectedItem().toString();
				mStateCode = stateMap.get(state);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	/**省份列表*/
	private void provinceSpinner() {
		// If no record of type "3" is stored, the list is fetched instead. The task's
		// onPostExecute calls this method again once such records exist.
		if(bo.findOrgVOByType("3")==null){
			//没有数据
			new AreaAsyncTask(this).execute();
		}else{
			ArrayList<String> list = bo.findOrgInfoByArgsType("orgname", "3");
			list.add(0, "全部");
			province_spinner.setSelection(0, true);
			dataAdapter(province_spinner,list);
			provinceListener();
		}
	}
	 
	/**省份选择*/
	private void provinceListener() {
		// On each pick, the province code is updated and the city spinner is rebuilt.
		province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String province = province_spinner.getSelectedItem().toString();
				if("全部".equals(province)){
					mProvinceCodeId = "";
					selectVo = new SearchOrgVO();
					selectVo.setOrgid("");
					selectVo.setOrgname("全部");
				}else{
					// The name is looked up with the same type "3" used to fill this list. If no
					// record matches, the code and the city spinner keep their previous state.
					selectVo = bo.findOrgVOByOrgName(province,3);
					if(selectVo==null){return;}
					mProvinceCodeId = selectVo.getOrgid();
				}
				citySpinner(selectVo);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}


	/**城市选择*/
	private void citySpinner(SearchOrgVO vos) {
		ArrayList<String> result = null;
		// For the "全部" placeholder the parent id is "", so the result depends on how the store
		// treats an empty parent. A null result falls back to a list holding only "全部".
		result = bo.findArgsByParent("orgname", vos.getOrgid());
		if(result==null){result=new ArrayList<String>();}
		result.add(0, "全部");
		dataAdapter(city_spinner,result);
		cityListener();
	}
	/**城市选择事件*/
	private void cityListener() {
		city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String city = city_spinner.getSelectedItem().toString();
				// This local shadows the field, so picking a city never changes the province
				// selection held in selectVo.
				SearchOrgVO selectVo ;
				// Choosing "全部" clears only the city code. The county code is cleared only by the
				// county listener.
				if("全部".equals(city)){
					mCityCodeId= "";
					selectVo = new SearchOrgVO();
					selectVo.setOrgid("");
					selectVo.setOrgname("全部");
				}else{
					selectVo =bo.findOrgVOByOrgName(city,4);
					if(selectVo==null){return;}
					mCityCodeId = selectVo.getOrgid();
				}
				countySpinner(selectVo);
           }

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**区域选择*/
	private void countySpinner(SearchOrgVO vo) {
		ArrayList<String> list = null;
		// For "全部", the county list is just that one entry, with no store lookup.
		if("全部".equals(vo.getOrgname())){
			list =new ArrayList<String>();
			list.add(0, "全部");
		}else{
			list = bo.findArgsByParent("orgname", vo.getOrgid());
			// With no stored children the method returns early, and the county spinner keeps its
			// old items and listener.
			if(list==null) {
				return;
			}
		}
		// This guard keeps the list from gaining a second "全部" when the entry is already first, as
		// it is in the branch above.
		if(!"全部".equals(list.get(0))) list.add(0, "全部");
		dataAdapter(county_spinner,list);
		countyListener();
	}

	private void countyListener() {
		county_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String strCounty = county_spinner.getSelectedItem().toString();
				if("全部".equals(strCounty)){
					mCountyCodeid = "";
				}else{
					// The lookup uses type 5, unlike the city lookup, which uses type 4. A failed
					// match keeps the previous county code.
					SearchOrgVO selectVo =bo.findOrgVOByOrgName(strCounty,5);
					if(selectVo==null){return;}
					mCountyCodeid = selectVo.getOrgid();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	 
	 /**
	  * A non-empty station code must be exactly 14 characters long. For example, "12345" has
	  * length 5, so it shows a toast, clears the box and stays on screen. An empty code or one of
	  * length 14 sends all six filters back.
	  */
	 public void searchFsuIdClick(View view){
		 Intent intent =new Intent(SearchFsuByOption_new.this,StationListActivity.class);
		 mStationCode = mCode.getText().toString().trim();
		 mStationName = mName.getText().toString().trim();
		 if(!mStationCode.equals("")&&mStationCode.length()!=14){
			 Toast.makeText(SearchFsuByOption_new.this, "站址编码必须为14位", Toast.LENGTH_SHORT).show();
			 mCode.setText("");
		 }
		 else{
			 //传递数据
			request.put("provinceId",mProvinceCodeId);
			request.put("cityId",mCityCodeId );
			request.put("areaId",mCountyCodeid);
			request.put("registstatus",mStateCode );
			request.put("stationcode",mStationCode);
			request.put("stationname",mStationName );
			// The same request object that came in is returned, now holding the latest codes,
			// where "" stands for "全部".
			intent.putExtra("request",request);
			// The result is delivered only if the caller started this screen for a result.
			this.setResult(RESULT_OK, intent);
			this.finish();
		 }
	 }
	
	/**
	 * The CustomerSpinner receives the same list instance that backs the adapter, so both refer to
	 * one list.
	 */
	private void dataAdapter(CustomerSpinner spin, ArrayList<String> items){
		spin.setList(items);
		ArrayAdapter<String> dateAdapter = new ArrayAdapter<String> (SearchFsuByOption_new.this,R.layout.common_veiw_customspinner_tx, items);
		spin.setAdapter(dateAdapter);
		
	}
	/**
	 * 获取地市
	 * 
	 */
	private class AreaAsyncTask extends AsyncTask<String,Void,BaseWsResponse> {

		private Context mContext;
		/**
		 * The dialog is created and shown in onPreExecute on the UI thread, and dismissed in
		 * onPostExecute.
		 */
		LoadingAcDialog confirmDialog ;
		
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
		protected BaseWsResponse doInBackground(String... params) {
			//参数
			TemplateData templateData = new TemplateData();
			// The request carries the port type and the session user's id. The response is parsed
			// by BillDealParser with the "org" tag.
			templateData.putString("portType", ItowerConstants.GET_PRIVINCE_LIST);
			templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
			BaseWsResponse response = new WsCaller<String>(templateData, 
					Session.currUserVO.userId,new BillDealParser("org")).invoke(ItowerConstants.GET_PRIVINCE_LIST);
			
			HashMap<String, Object> resultMap = response
					.getHashMap();
			String status = (String) resultMap.get("status");
			// Records are saved on the background thread, so the store is filled before
			// onPostExecute rebuilds the spinner.
			if (status!=null && status.equalsIgnoreCase("OK")) {
				List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
						resultMap.get("objectList") == null ? null :
							(List) resultMap.get("objectList"),
						SearchOrgVO.class);
				if (vos != null) {
					// The store is created if missing, so saving works even when initSpinner has
					// not run.
					if(bo==null)
					 bo = new SearchOrgBO();
					 bo.save(vos);
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse response) {
			super.onPostExecute(response);
			// The dialog is closed before any early return, so it never stays on screen after a
			// fault.
			if(confirmDialog!=null)
				confirmDialog.dismiss();
			//当获取错误时
			if(response.getFaultCode()!=null && !"".equals(response.getFaultCode())){
				// A non-empty fault code stops here, and the response map is not read.
				SysDialogUtils.showToastMsg(mContext, "获取失败！");
				return;
			}
			
			HashMap<String, Object> resultMap = response.getHashMap();
			String status = (String) resultMap.get("status");
			// The status is checked again here, since a fault-free response can still carry a
			// status other than OK.
			if (status!=null && status.equalsIgnoreCase("OK")) {
				List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
						resultMap.get("objectList") == null ? null :
							(List) resultMap.get("objectList"),
						SearchOrgVO.class);
				// This runs before the empty check. The province spinner is rebuilt only when the
				// store now holds a province, so it does not fetch again.
				if(bo.findOrgVOByType("3")!=null){
					provinceSpinner();
				}
				// A null or empty object list still shows this toast, even when the spinner was
				// rebuilt from records already stored.
				if(vos == null || vos.size() == 0){
					SysDialogUtils.showToastMsg(mContext, "获取公告列表为空！");
					return;
				}
			}else{
				SysDialogUtils.showToastMsg(mContext, "获取状态码不正确！");
				return;
			}
		}
	}
	
	 
	 
	
}
