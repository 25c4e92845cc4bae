/*
 * Drives the alarm search filter screen, which edits a serialized BaseRequest and hands it back to
 * the calling activity. onCreate copies the previous filter values out of the request. initSpinner
 * rebuilds the province, city and county spinners from local org data in SearchOrgBO, and the
 * time-period and alarm-level spinners from string arrays, preselecting the restored values.
 * Selection listeners write the chosen ids and codes into the m* fields, and onClick writes them
 * back into the request before finishing. When no province is stored and no usable local province
 * data exists, AreaAsyncTask fetches the list, saves it into bo and rebuilds the province spinner.
 */
package com.dradatro.zj.itower.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.base.BaseFragment;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Alarm_SearchFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private CustomerSpinner city_spinner; //地市
    private CustomerSpinner county_spinner; //区县
    private CustomerSpinner province_spinner;  //省
    private CustomerSpinner alarmLevel_spinner; //告警级别
    private CustomerSpinner time_spinner; //时间期限
    /**
     * Org id fields hold an empty string when "全部" is chosen; the listeners update them and
     * onClick copies them into the request.
     */
    private String mProvinceCodeId;// 省
    private String mCityCodeId;// 地市
    private String mCountyCodeid;// 区县
    private String malarmLevel;// 告警级别
    private String mStationCode;// 站址编码
    private String mStationName;// 站址名称
    private String mBeginTimeType;//查询时间期限
    private ArrayList<String> cityList;
    /**
     * Org picked at province level (or a "全部" placeholder with an empty id); it is passed to
     * citySpinner to load that province's children.
     */
    private SearchOrgVO selectVo = null;
    private ArrayList<String> countyList;
    private EditText mCode, mName;
    private SearchOrgBO bo;
    private Button searchFsuIdClick;
    private BaseRequest request;
    /**
     * Preferences file "share1" keeps the userId whose province data was last fetched, so
     * provinceSpinner can tell whether local org data belongs to the current user.
     */
    SharedPreferences sharedPreferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys are the same ones onClick writes, so reopening the screen with the returned
        // request restores the previous filter.
        request = (BaseRequest) getArguments().getSerializable("request");
        mProvinceCodeId = request.get("provinceId");
        mCityCodeId = request.get("cityId");
        mCountyCodeid = request.get("areaId");
        malarmLevel = request.get("alarmlevel");
        mStationCode = request.get("stationcode");
        mStationName = request.get("stationname");
        mBeginTimeType = request.get("beginTimeType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.seach_alarm_provice, container, false);
        searchFsuIdClick = (Button) view.findViewById(R.id.doorkey_fsuid_searchBtn);
        searchFsuIdClick.setOnClickListener(this);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        initSpinner();
    }

    /**
     * Fills each org level in turn: if an id is stored, it looks up the name, shows the list with
     * "全部" at index 0, selects the matching entry and attaches that level's listener. The first
     * level without a stored id is built from its parent instead. Example: province and city ids
     * set, county blank → the county list comes from countySpinner(city org).
     */
    private void initSpinner(){
        mCode = (EditText)view.findViewById(R.id.station_code); //站址编码
        mName = (EditText)view.findViewById(R.id.station_name); //站址名称
        mCode.setText(mStationCode);
        mName.setText(mStationName);
        bo = new SearchOrgBO();
        province_spinner = (CustomerSpinner)view.findViewById(R.id.province_spinner);//省
        province_spinner.setPrompt("请选择省份");
        city_spinner = (CustomerSpinner)view.findViewById(R.id.city_spinner); //地市
        city_spinner.setPrompt("请选择城市");
        county_spinner = (CustomerSpinner)view.findViewById(R.id.county_spinner); //区县
        county_spinner.setPrompt("请选择区域");
        if(StrKit.notBlank(mProvinceCodeId)){
            String provinceName = bo.findOrgVOByOrgid(mProvinceCodeId).getOrgname();
            // Same type "3" query that provinceSpinner uses to detect local province data.
            ArrayList<String> provincelist=bo.findOrgInfoByArgsType("orgname", "3");
            provincelist.add(0,"全部");
            dataAdapter(province_spinner,provincelist);
            // The listener is attached only when a list entry matches the restored name; if none
            // matches, the province spinner gets no listener.
            for(int i=0;i<provincelist.size();i++){
                if(provincelist.get(i).equals(provinceName)){
                    province_spinner.setSelection(i, true);
                    provinceListener();
                }
            }
            // Children of the restored province; a null result becomes an empty list, so the
            // spinner still shows "全部".
            cityList=bo.findArgsByParent("orgname", mProvinceCodeId);
            if (cityList==null) {
                cityList = new ArrayList<String>();
            }
            cityList.add(0,"全部");
            if(StrKit.notBlank(mCityCodeId)){
                String cityName = bo.findOrgVOByOrgid(mCityCodeId).getOrgname();
                dataAdapter(city_spinner,cityList);
                for(int i=0;i<cityList.size();i++){
                    if(cityList.get(i).equals(cityName)){
                        city_spinner.setSelection(i, true);
                        cityListener();
                    }
                }
                countyList=bo.findArgsByParent("orgname", mCityCodeId);
                if (countyList==null) {
                    countyList = new ArrayList<String>();
                }
                countyList.add(0,"全部");
                if(StrKit.notBlank(mCountyCodeid)){
                    String coutyName = bo.findOrgVOByOrgid(mCountyCodeid).getOrgname();
                    dataAdapter(county_spinner, countyList);
                    for(int i=0;i<countyList.size();i++){
                        if(countyList.get(i).equals(coutyName)){
                            county_spinner.setSelection(i, true);
                            countyListener();
                        }
                    }
                }else{
                    // County id is blank, so the county list is built from the city org found by
                    // name rather than by id.
                    selectVo=bo.findOrgVOByOrgName(cityName);
                    countySpinner(selectVo);
                }
            } else {
                // City id is blank, so only the city list is built, from the province org found by
                // name.
                selectVo=bo.findOrgVOByOrgName(provinceName);
                citySpinner(selectVo);
            }
        } else {
            provinceSpinner();
        }
        TextView time_text= (TextView)view.findViewById(R.id.time_text);
        time_text.setText("时间期限: ");
        time_spinner=(CustomerSpinner)view.findViewById(R.id.time_spinner); //时间期限
        time_spinner.setPrompt("请选择时间期限");
        // Entries are split on "="; the keys are the labels shown in the spinner, and the values
        // are the codes kept in mBeginTimeType.
        Map<String, String> timeMap=FormsUtils.array2map(R.array.search_time,"=");
        if(StrKit.notBlank(mBeginTimeType)){
            ArrayList<String> timeList = FormsUtils.mapToList(timeMap);
            dataAdapter(time_spinner,timeList);
            for(int i=0;i<timeList.size();i++){
                // The restored code is matched against map values, because the list holds the keys
                // (labels).
                if(timeMap.get(timeList.get(i)).equals(mBeginTimeType)){
                    time_spinner.setSelection(i, true);
                    timeListener(timeMap);
                }
            }
        } else {
            timeSpinner(timeMap);
        }
        TextView state_title= (TextView)view.findViewById(R.id.fsu_search_state_text);
        state_title.setText("告警级别: ");
        alarmLevel_spinner=(CustomerSpinner)view.findViewById(R.id.fsu_search_state_spinner); //告警级别
        alarmLevel_spinner.setPrompt("请选择告警级别");
        // Same label-to-code split as the time map, with the alarm-level codes kept in
        // malarmLevel.
        Map<String,String> map=FormsUtils.array2map(R.array.arrays_alarm_search_level, "=");

        if(StrKit.notBlank(malarmLevel)){
            ArrayList<String> alarmList = FormsUtils.mapToList(map);
            dataAdapter(alarmLevel_spinner,alarmList);
            for(int i=0;i<alarmList.size();i++){
                if(map.get(alarmList.get(i)).equals(malarmLevel)){
                    alarmLevel_spinner.setSelection(i, true);
                    alarmLevelListener(map);
                }
            }
        } else {
            stateSpinner(map);
        }

    }
	/*
	 * 告警级别选择监听
	 */
    private void alarmLevelListener(final Map<String, String> map){
        alarmLevel_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Turns the displayed label back into its code through the map.
                String state=alarmLevel_spinner.getSelectedItem().toString();
                malarmLevel=map.get(state);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void timeListener(final Map<String, String> timeMap){
        time_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Turns the displayed label back into its code through the map.
                String time=time_spinner.getSelectedItem().toString();
                mBeginTimeType = timeMap.get(time);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    /**
     * 省份下拉框选择监听
     */
    private void provinceListener(){
        // Picking "全部" clears the province id and passes a placeholder org with an empty id to
        // citySpinner. A named province rebuilds the city list from its children.
        province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String province=province_spinner.getSelectedItem().toString();
                if("全部".equals(province)){
                    mProvinceCodeId = "";
                    selectVo=new SearchOrgVO();
                    selectVo.setOrgid("");
                    selectVo.setOrgname("全部");
                } else {
                    selectVo=bo.findOrgVOByOrgName(province);
                    // A name not found locally leaves the ids and the city list unchanged.
                    if(selectVo == null){
                        return;
                    }
                    // Reselecting the current province keeps the city list and its selection.
                    if(selectVo.getOrgid() != null && selectVo.getOrgid().equals(mProvinceCodeId)){
                        return;
                    }
                    mProvinceCodeId = selectVo.getOrgid();
                }
                citySpinner(selectVo);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Last level of the cascade: it only records the county id and rebuilds nothing.
     */
    private void countyListener(){
        county_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String strCounty=county_spinner.getSelectedItem().toString();
                if("全部".equals(strCounty)) {
                    mCountyCodeid = "";
                } else {
                    SearchOrgVO vo = bo.findOrgVOByOrgName(strCounty);
                    if(vo == null){
                        return;
                    }
                    mCountyCodeid = vo.getOrgid();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void stateSpinner(Map<String,String> map){
        ArrayList<String> list = FormsUtils.mapToList(map);
        dataAdapter(alarmLevel_spinner,list);
        alarmLevelListener(map);
    }
    private void timeSpinner(Map<String,String> map){
        ArrayList<String> list = FormsUtils.mapToList(map);
        dataAdapter(time_spinner,list);
        timeListener(map);
    }
    /**
     * The stored userId defaults to the current one, so a first run with no stored id counts as
     * the same user. Example: stored "u1", current "u2" → the fetch runs even if province data
     * exists locally, and "u2" is stored first.
     */
    private void provinceSpinner(){
        sharedPreferences = getActivity().getSharedPreferences("share1", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("userId", Session.getSession().getCurrUserVO().userId);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String currentUserId = Session.getSession().getCurrUserVO().userId;
        // 本地已有省份数据且为同一用户时直接使用，否则重新从服务端获取
        if(bo.findOrgVOByType("3")!=null&&currentUserId.equals(userId)){
            ArrayList<String> list=bo.findOrgInfoByArgsType("orgname", "3");
            list.add(0,"全部");
            dataAdapter(province_spinner,list);
            provinceListener();
        } else {
            // The id is committed before the fetch starts, so the rebuild in onPostExecute sees
            // the same user and takes the local-data branch.
            editor.putString("userId",  Session.getSession().getCurrUserVO().userId);
            editor.commit();
            AreaAsyncTask areaAsyncTask= new AreaAsyncTask(getActivity());
            areaAsyncTask.execute();
        }
    }

    /**
     * Replaces the city adapter and re-attaches cityListener; the county spinner keeps its old
     * list until a city is selected.
     */
    private void citySpinner(SearchOrgVO vos){
        ArrayList<String> result = bo.findArgsByParent("orgname", vos.getOrgid());
        if (result==null) {
            result = new ArrayList<String>();
        }
        result.add(0,"全部");
        dataAdapter(city_spinner,result);
        cityListener();
    }

    /**
     * Same pattern as provinceListener, one level down: "全部" clears the city id and hands
     * countySpinner a placeholder org.
     */
    private void cityListener() {
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String cityName=city_spinner.getSelectedItem().toString();
                SearchOrgVO vo;
                if("全部".equals(cityName)){
                    mCityCodeId = "";
                    vo=new SearchOrgVO();
                    vo.setOrgid("");
                    vo.setOrgname("全部");
                } else {
                    vo=bo.findOrgVOByOrgName(cityName);
                    if(vo == null){
                        return;
                    }
                    // Reselecting the current city keeps the county list and its selection.
                    if(vo.getOrgid() != null && vo.getOrgid().equals(mCityCodeId)){
                        return;
                    }
                    mCityCodeId = vo.getOrgid();
                }
                countySpinner(vo);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * For the "全部" placeholder the list holds only "全部". For a named city with a null child list
     * it returns early, leaving the previous county list and listener in place.
     */
    private void countySpinner(SearchOrgVO vo){
        ArrayList<String> result;
        if ("全部".equals(vo.getOrgname())) {
            result = new ArrayList<String>();
            result.add(0, "全部");
        } else {
            result = bo.findArgsByParent("orgname", vo.getOrgid());
            if (result==null) {
                return;
            }
        }
        // Prepends "全部" only when it is not already first, so the placeholder branch does not get
        // it twice.
        if (!"全部".equals(result.get(0))) {
            result.add(0, "全部");
        }
        dataAdapter(county_spinner,result);
        countyListener();
    }

    /**
     * The same list instance is given to both the spinner's setList and the ArrayAdapter, drawn
     * with the common_veiw_customspinner_tx row layout.
     */
    private void dataAdapter(CustomerSpinner spin, ArrayList<String> items){
        spin.setList(items);
        ArrayAdapter<String> adapter= new ArrayAdapter<String>(getActivity(),R.layout.common_veiw_customspinner_tx,items);
        spin.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doorkey_fsuid_searchBtn: // 搜索按钮
                mStationCode = mCode.getText().toString().trim();
                mStationName = mName.getText().toString().trim();
                Intent intent = new Intent();
                // The station code is accepted when it is empty or exactly 14 characters after
                // trimming. Example: "12345" shows the toast, clears the field and leaves the
                // request and the screen unchanged.
                if (mStationCode.equals("")
                        || mStationCode.length() == 14) {
                    // All seven filter keys are written back, including unchanged ones, so the
                    // caller always gets a complete filter.
                    request.put("provinceId", mProvinceCodeId);
                    request.put("cityId", mCityCodeId);
                    request.put("areaId", mCountyCodeid);
                    request.put("alarmlevel", malarmLevel);
                    request.put("stationcode", mStationCode);
                    request.put("stationname", mStationName);
                    request.put("beginTimeType",mBeginTimeType);
                    intent.putExtra("request", request);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(),"站址编码必须为14位", Toast.LENGTH_SHORT).show();
                    mCode.setText("");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Fetches the province org list for the current user off the UI thread, saves it into bo, then
     * refreshes the province spinner on the UI thread.
     */
    private class AreaAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Loading dialog shown in onPreExecute and dismissed first thing in onPostExecute.
         */
        LoadingAcDialog confirmDialog;
        private Context mContext;

        public AreaAsyncTask(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            // The port type goes both into the request template and into invoke, and the response
            // is parsed by BillDealParser with "org".
            templateData.putString("portType", ItowerConstants.GET_PRIVINCE_LIST);
            templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
            BaseWsResponse response = new WsCaller<List<SearchOrgVO>>(templateData,
                    Session.currUserVO.userId, new BillDealParser("org")).invoke(ItowerConstants.GET_PRIVINCE_LIST);
            HashMap<String, Object> resultMap = response.getHashMap();
            String status = (String) resultMap.get("status");
            // Data is saved only when status equals "OK" ignoring case; other responses are
            // returned unchanged for onPostExecute to report.
            if (status != null && status.equalsIgnoreCase("OK")) {

                List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
                        (resultMap.get("objectList")) == null ? null
                                : (List<Map<String, String>>) resultMap
                                .get("objectList"),
                        SearchOrgVO.class);
                if (vos != null) {
                    // bo is normally set by initSpinner before this task runs; the check creates
                    // one if it is still null.
                    if (bo == null)
                        bo = new SearchOrgBO();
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
            // Stops when the fragment has no activity, since the dialogs and provinceSpinner need
            // one.
            if (getActivity() == null) {
                return;
            }
            // A non-empty fault code is reported as a failure, and the status is then not checked.
            if (response.getFaultCode() != null
                    && !"".equals(response.getFaultCode())) {
                // 业务异常
                SysDialogUtils.showSingleDialog(mContext, "获取失败！");

            } else {
                HashMap<String, Object> resultMap = response.getHashMap();
                String status = (String) resultMap.get("status");
                if (status != null && status.equalsIgnoreCase("OK")) {

                    List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
                            (resultMap.get("objectList")) == null ? null
                                    : (List<Map<String, String>>) resultMap
                                    .get("objectList"),
                            SearchOrgVO.class);
                    // After a successful save this takes provinceSpinner's local branch; if no
                    // province-level data was saved, the spinner is not rebuilt, so the fetch is
                    // not repeated in a loop.
                    if (bo.findOrgVOByType("3") != null) {
                        provinceSpinner();
                    }
                    // The empty-list message is shown even when the spinner was rebuilt from
                    // earlier local data.
                    if (vos == null || vos.size() == 0) {
                        SysDialogUtils.showSingleDialog(mContext, "获取公告列表为空！");
                    }
                } else {
                    SysDialogUtils.showSingleDialog(mContext, "获取状态码不正确！");
                }
            }
        }
    }
}
