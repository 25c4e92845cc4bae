/*
 * Lets the user choose province, city, county and FSU state filters through cascading spinners,
 * and returns them through setResult. Organisation data is read from a local store held by
 * SearchOrgBO. AreaAsyncTask downloads and saves it when no type "3" entries exist, or when the
 * top-bar button is tapped. Choosing a province rebuilds the city spinner, and choosing a city
 * rebuilds the county spinner. Each choice records its org id in a field. The results go back
 * either as raw codes (searchFsuIdClick) or as a fetched FsuInfoVO list (searchFsuIdClick_back).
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
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.dataconvert.BillDealParser;
import com.dradatro.zj.itower.common.dataconvert.DataConvertUtils;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoAsynRequest;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.search.bo.SearchOrgBO;
import com.dradatro.zj.itower.fsu.search.vo.SearchOrgVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class SearchFsuByOption extends BaseActivity {

    // Chosen codes. A code is null until its spinner reports a selection, and city or county
    // becomes "" when "全部" (all) is picked.
    private String mProvinceCodeId; 
    private String mCityCodeId; 
    private String mCountyCodeid;
    private String mStateCode; 
    private CustomerSpinner province_spinner,city_spinner,county_spinner,state_spinner;

	// Shared by the UI thread and AreaAsyncTask.doInBackground, which saves the downloaded
	// organisations into it.
	SearchOrgBO bo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.doorkey_fsuid_provice);

        // Must run before provinceSpinner, which dereferences the bo created here.
        initSpinner();
        TextView tvTitle = (TextView) findViewById(R.id.tv_topBar_title);
        tvTitle.setText(R.string.query);
        Button btnBack = (Button) findViewById(R.id.btn_topBar_back);

        // 同步按钮
        ImageView imageView = (ImageView) findViewById(R.id.btn_topBar_funcR);
        imageView.setVisibility(View.VISIBLE);
        imageView.setBackgroundResource(R.drawable.shangchuan);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Downloads the area list again even when data is stored, and rebuilds the
                // province spinner on success.
                new AreaAsyncTask(SearchFsuByOption.this).execute();

            }
        });
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchFsuByOption.this.finish();
            }
        });
        
        provinceSpinner();

    }
    
    private void initSpinner() {
    	province_spinner = (CustomerSpinner) findViewById(R.id.province_spinner);
        province_spinner.setPrompt("请选择省份");
        city_spinner = (CustomerSpinner) findViewById(R.id.city_spinner);
        city_spinner.setPrompt("请选择城市");
        county_spinner = (CustomerSpinner) findViewById(R.id.county_spinner);
        county_spinner.setPrompt("请选择区域");
        state_spinner = (CustomerSpinner) findViewById(R.id.fsu_search_state_spinner);
        state_spinner.setPrompt("请选择状态");
        // The state options come from an array resource split on "=". The displayed labels must be
        // keys of the map, because the listener looks the code up by label.
        stateSpinner(FormsUtils.array2map(R.array.arrays_fsu_search_state, "="));
        bo = new SearchOrgBO();
    }
    
	private void stateSpinner(Map<String, String> stateMap){
    	ArrayList<String> list = FormsUtils.mapToList(stateMap);
    	dataAdapter(state_spinner, list);
    	state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                String state = state_spinner.getSelectedItem().toString();
                // A label that is not a key leaves mStateCode null.
                mStateCode = stateMap.get(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }
	
	private void provinceSpinner(){
    	// If no organisations of type "3" are stored locally, they are fetched first. The task's
    	// onPostExecute calls this method again only once some are stored.
    	if(bo.findOrgVOByType("3")==null){
    	  new AreaAsyncTask(this).execute();
      }else{
    	  ArrayList<String> list = bo.findOrgInfoByArgsType("orgname", "3");
    	  // On Android, the selection set here applies only if the spinner already holds items;
    	  // the adapter is attached on the next line.
    	  province_spinner.setSelection(0, true);
    	  dataAdapter(province_spinner, list);
    	  province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

              @Override
              public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                  // Provinces are matched by display name, so the org id depends on
                  // findOrgVOByOrgName for that name.
                  String province = province_spinner.getSelectedItem().toString();
                  SearchOrgVO selectVo = bo.findOrgVOByOrgName(province);
                  // An unknown name keeps the previous province id and city list.
                  if(selectVo!=null){
                    mProvinceCodeId = selectVo.getOrgid();
                    citySpinner(selectVo);
                  }
              }

              @Override
              public void onNothingSelected(AdapterView<?> arg0) {
              }

          });
      }
    }
    
    // Lists the children of the chosen province and puts "全部" at index 0. If there are no
    // children, the list holds only "全部".
    private void citySpinner(SearchOrgVO vos){
        ArrayList<String> result = bo.findArgsByParent("orgname", vos.getOrgid());
        if (result == null) {
            result = new ArrayList<String>();
        }
        result.add(0, "全部");
        dataAdapter(city_spinner, result);

        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                SearchOrgVO selectVo;
                String cityName = city_spinner.getSelectedItem().toString();
                // "全部" clears the city code, and passes on a VO with an empty id named "全部", so
                // the county spinner offers only "全部".
                if ("全部".equals(cityName)) {
                    mCityCodeId = "";
                    selectVo = new SearchOrgVO();
                    selectVo.setOrgid("");
                    selectVo.setOrgname("全部");
                } else {
                    selectVo = bo.findOrgVOByOrgName(cityName);
                    if (selectVo == null) {
                        // An unknown city name returns early, leaving mCityCodeId and the county
                        // spinner as they were.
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
    
    // Fills the county spinner from the chosen city's children. With no children the method
    // returns and the spinner keeps its old list.
    private void countySpinner(SearchOrgVO vo) {
    	ArrayList<String> result = null;
    	if ("全部".equals(vo.getOrgname())) {
    		result = new ArrayList<String>();
    		result.add(0, "全部");
        } else {
        	result = bo.findArgsByParent("orgname", vo.getOrgid());
        	 if (result == null) {
                 return;
             }
        }
        // Prevents a second "全部", so children ["A","B"] become ["全部","A","B"], while the all-city
        // list stays ["全部"].
        if (!"全部".equals(result.get(0))) {
            result.add(0, "全部");
        }
        dataAdapter(county_spinner, result);
        county_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                
                String strCounty = county_spinner.getSelectedItem().toString();
                // "全部" sends an empty county code. An unknown name keeps the previous code.
                if ("全部".equals(strCounty)) {
                    mCountyCodeid = "";
                } else {
                	SearchOrgVO selectVo = bo.findOrgVOByOrgName(strCounty);
                    if(selectVo!=null){
                      mCountyCodeid = selectVo.getOrgid();
                    }
                }
            }

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
        });
    }

    // Returns the chosen codes without querying, using the extra keys exactly as spelled here.
    public void searchFsuIdClick(View view) {
        Intent it = new Intent();

        it.putExtra("privinceId", mProvinceCodeId);
        it.putExtra("cityId", mCityCodeId);
        it.putExtra("countyId", mCountyCodeid);
        it.putExtra("state", mStateCode);
        setResult(RESULT_OK, it);
        finish();
    }

    public void searchFsuIdClick_back(View view) {

        // Queries FSUs with the current filters. On success the list is returned under
        // FSUINFOVO_LIST and the activity closes; a null result or onFail leaves it open with no
        // message.
        FsuInfoAsynRequest asynReq = new FsuInfoAsynRequest(this, mProvinceCodeId, mCityCodeId, mCountyCodeid, "1", mStateCode,
            new IRequestCallBack() {
        
                @Override
                public void onSuccessful(Object result) {
                	if (result != null) {
						ArrayList<FsuInfoVO> fsuList = (ArrayList<FsuInfoVO>) result;
						Intent it = new Intent();
						it.putExtra("FSUINFOVO_LIST", fsuList);
						setResult(RESULT_OK, it);
						finish();
					} 
                }
        
                @Override
                public void onFail(Object result) {
                }
            });
        asynReq.execute();
    }

    // Stores the items on the spinner and builds an ArrayAdapter over the same list object, in the
    // shared spinner text layout.
    private void dataAdapter(CustomerSpinner spin, ArrayList<String> items) {
        spin.setList(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.common_veiw_customspinner_tx, items);
        spin.setAdapter(adapter);
    }

    // 获取行政区域列表并保存到本地
    private class AreaAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Shown before the request on the UI thread and dismissed in onPostExecute.
         */
        LoadingAcDialog confirmDialog;
        private Context mContext;

        public AreaAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Builds the request with the port type and the current user's id, and parses the
            // reply with BillDealParser("org").
            TemplateData templateData = new TemplateData();
            // 设置类型
            templateData.putString("portType", ItowerConstants.GET_PRIVINCE_LIST);
            
            templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
            
            BaseWsResponse response = new WsCaller<List<SearchOrgVO>>(templateData, Session.currUserVO.userId, new BillDealParser("org")).invoke(ItowerConstants.GET_PRIVINCE_LIST);
            
            HashMap<String, Object> resultMap = response.getHashMap();
            String status = (String) resultMap.get("status");
            // Saving happens here in the background, so onPostExecute can rebuild the spinner from
            // the local store. Data is saved only when the status is OK and a list was parsed.
            if (status != null && status.equalsIgnoreCase("OK")) {
                List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
                        resultMap.get("objectList") == null ? null : (List) resultMap.get("objectList"), SearchOrgVO.class);
                if (vos != null){
                	if(bo==null){
                		bo = new SearchOrgBO();
                	}
                	bo.save(vos);
                }
            }
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();

        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {

            super.onPostExecute(response);
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }

            // A non-empty fault code shows an error and skips the rebuild.
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {

                SysDialogUtils.showSingleDialog(mContext, "获取失败！");// Exception
            } else {
                HashMap<String, Object> resultMap = response.getHashMap();
                String status = (String) resultMap.get("status");
                if (status != null && status.equalsIgnoreCase("OK")) {
                    // The list is parsed again here only to decide whether to show the empty-list
                    // notice.
                    List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
                            resultMap.get("objectList") == null ? null : (List) resultMap.get("objectList"),SearchOrgVO.class);
                    // The province spinner is rebuilt before the empty-list check, but only when
                    // province-level organisations are stored locally.
                    if (bo.findOrgVOByType("3") != null) {
                        provinceSpinner();
                    }
                    if (vos == null || vos.size() == 0) {
                        SysDialogUtils.showSingleDialog(mContext, "获取公告列表为空！");
                        return;
                    }
                } else {
                    // A non-OK status leaves the spinners as they were.
                    SysDialogUtils.showSingleDialog(mContext, "获取状态码不正确！");

                }
            }
        }
    }

}
