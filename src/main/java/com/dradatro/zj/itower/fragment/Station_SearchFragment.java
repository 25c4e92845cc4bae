/*
 * Edits a station search request passed in the fragment arguments and returns it to the hosting
 * activity. onCreate copies province, city, area, registration status, station code and station
 * name out of the BaseRequest. initSpinner then fills cascading province, city and county spinners
 * from the local organisation store in SearchOrgBO, preselecting the names that match the saved
 * ids, and fills a status spinner from a string-array resource. Each selection listener writes the
 * chosen id back into a field, and choosing a province or city reloads the level below with "全部"
 * first. With no saved province, provinceSpinner uses locally stored provinces for the same user,
 * or otherwise fetches them with AreaAsyncTask. The search button checks the code length, writes
 * the fields into the request and finishes the activity with RESULT_OK.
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

public class Station_SearchFragment  extends BaseFragment implements View.OnClickListener{

    private CustomerSpinner alarmLevel_spinner, province_spinner, city_spinner, county_spinner, time_spinner, state_spinner;

    private View view;

    private Button searchFsuIdClick;

    /**
     * These lists are filled only when initSpinner restores a saved province or city.
     */
    private ArrayList<String> cityList;

    private ArrayList<String> countyList;

    /**
     * These ids are set to an empty string whenever "全部" is selected, and they are sent as-is in
     * the result.
     */
    private String mProvinceCodeId;

    private String mStateCode;

    private String mCityCodeId;

    private String mCountyCodeid;

    private EditText mCode;

    private EditText mName;

    private SearchOrgBO bo;

    /**
     * Holds the organisation whose children are loaded into the next spinner down.
     */
    private SearchOrgVO selectVo = null;

    private String mStationCode;

    private String mStationName;
    /**
     * Comes from the "request" argument; it is changed in place and returned in the result intent.
     */
    private BaseRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must contain a serializable "request"; without it getArguments() or
        // request is null and the calls below throw.
        request = (BaseRequest)getArguments().getSerializable("request");
        mProvinceCodeId = request.get("provinceId");
        mCityCodeId = request.get("cityId");
        mCountyCodeid = request.get("areaId");
        mStateCode = request.get("registstatus");
        mStationCode = request.get("stationcode");
        mStationName = request.get("stationname");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.seach_fsu_provice, container, false);
        searchFsuIdClick = (Button) view.findViewById(R.id.doorkey_fsuid_searchBtn);
        searchFsuIdClick.setOnClickListener(this); //监听查询按钮是否点击
        initView(view);
        return view;
    }

    /**
     * The parameter is ignored; initSpinner reads the view field, so onCreateView must assign view
     * before calling this.
     */
    @Override
    public void initView(View inflater) {
        initSpinner();
    }

    private void initSpinner() {
        mCode = (EditText) view.findViewById(R.id.station_code);
        mName = (EditText) view.findViewById(R.id.station_name);
        // The text fields are prefilled so that a reopened search shows the previous code and
        // name.
        mCode.setText(mStationCode);
        mName.setText(mStationName);
        bo = new SearchOrgBO();
        province_spinner = (CustomerSpinner) view.findViewById(R.id.province_spinner);
        province_spinner.setPrompt("请选择省份");
        city_spinner = (CustomerSpinner) view.findViewById(R.id.city_spinner);
        city_spinner.setPrompt("请选择城市");
        county_spinner = (CustomerSpinner) view.findViewById(R.id.county_spinner);
        county_spinner.setPrompt("请选择区域");
        if ( StrKit.notBlank(mProvinceCodeId) ){
            String provinceName = bo.findOrgVOByOrgid(mProvinceCodeId).getOrgname();
            // Provinces are listed as type "3"; the name lookups in the listeners use levels 3, 4
            // and 5 for province, city and county.
            ArrayList<String> provincelist = bo.findOrgInfoByArgsType("orgname", "3");
            // Putting "全部" at index 0 keeps each list index equal to its spinner position, which
            // setSelection(i) relies on.
            provincelist.add(0, "全部");
            dataAdapter(province_spinner, provincelist);
            for (int i = 0; i < provincelist.size(); i++) {
                if (provincelist.get(i).equals(provinceName)) {
                    province_spinner.setSelection(i, true);
                    // The listener is installed only when a saved name matches, so an id whose
                    // name is not in the list leaves the province spinner without a listener.
                    provinceListener();
                }
            }
            cityList = bo.findArgsByParent("orgname",mProvinceCodeId);
            // A null child list is treated as empty, so the spinner still offers "全部".
            if (cityList == null) {
                cityList = new ArrayList<String>();
            }
            cityList.add(0, "全部");
            if ( StrKit.notBlank(mCityCodeId) ){
                String cityName = bo.findOrgVOByOrgid(mCityCodeId).getOrgname();
                // The city list is shown and preselected only when a city was saved; otherwise
                // citySpinner below rebuilds it from the province.
                dataAdapter(city_spinner, cityList);
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).equals(cityName)) {
                        city_spinner.setSelection(i, true);
                        cityListener();
                    }
                }
                countyList = bo.findArgsByParent("orgname",mCityCodeId);
                if (countyList == null) {
                    countyList = new ArrayList<String>();
                }
                countyList.add(0, "全部");
                if ( StrKit.notBlank(mCountyCodeid) ){
                    String coutyName = bo.findOrgVOByOrgid(mCountyCodeid).getOrgname();
                    dataAdapter(county_spinner, countyList);
                    for (int i = 0; i < countyList.size(); i++) {
                        if (countyList.get(i).equals(coutyName)) {
                            county_spinner.setSelection(i, true);
                            countyListener();
                        }
                    }
                }else{
                     // With no saved county, the county list is loaded from the saved city's
                     // organisation, looked up by name.
                     selectVo = bo.findOrgVOByOrgName(cityName);
                    countySpinner(selectVo);
                }
            }else{
                // With no saved city, the city list is loaded from the saved province's children.
                selectVo = bo.findOrgVOByOrgName(provinceName);
                citySpinner(selectVo);
            }
        }else{
            provinceSpinner();
        }

        state_spinner = (CustomerSpinner) view.findViewById(R.id.fsu_search_state_spinner);
        state_spinner.setPrompt("请选择状态");
        // Each array entry is split at "=". The spinner shows the map keys, and map.get turns a
        // chosen key back into the status code kept in mStateCode.
        final Map<String, String> map = FormsUtils.array2map(R.array.arrays_fsu_search_state, "=");
        if( StrKit.notBlank(mStateCode) ){
            final ArrayList<String> stateList = FormsUtils.mapToList(map);
            dataAdapter(state_spinner, stateList);
            for (int i = 0; i < stateList.size(); i++) {
                // The status listener is attached only when a key maps to the saved code, so an
                // unmatched code leaves the spinner without one.
                if (map.get(stateList.get(i)).equals(mStateCode)) {
                    state_spinner.setSelection(i, true);
                    state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            String state = state_spinner.getSelectedItem().toString();
                            mStateCode = map.get(state);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }

                    });
                }
            }
        }else{
            stateSpinner(map);
        }
    }

    /**
     * Used when no status was saved: the spinner starts at its first entry and is not preselected.
     */
    private void stateSpinner(final Map<String, String> map) {
        final ArrayList<String> stateList = FormsUtils.mapToList(map);
        dataAdapter(state_spinner, stateList);
        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String state = state_spinner.getSelectedItem().toString();
                mStateCode = map.get(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });
    }

    SharedPreferences sharedPreferences;

    private void provinceSpinner() {
        // The "share" preferences remember which user the stored province data belongs to.
        sharedPreferences = getActivity().getSharedPreferences("share", getActivity().MODE_PRIVATE);
        // The default is the current user's id, so when nothing is stored the check below depends
        // only on whether provinces exist locally.
        String str = sharedPreferences.getString("userId", Session.getSession().getCurrUserVO().userId);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored provinces are reused only when some type "3" organisation exists and the saved
        // user id is the current one; otherwise the list is fetched.
        String currentId = Session.getSession().getCurrUserVO().userId;
        // 以前保存有省份信息 且本地保存的数据为本用户的就把之前存的取出
        if (bo.findOrgVOByType("3") != null && currentId.equals(str)) {
            ArrayList<String> provincelist = bo.findOrgInfoByArgsType("orgname", "3");
            provincelist.add(0, "全部");
            // This selection is made before the new adapter is set, so it applies to whatever
            // adapter the spinner had before.
            province_spinner.setSelection(0, true);
            dataAdapter(province_spinner, provincelist);
            provinceListener();
        } else {
            // 若之前没有保存数据 进行获取数据 并把userId保存
            editor.putString("userId", Session.getSession().getCurrUserVO().userId);
            // The user id is committed before the fetch starts, so the provinceSpinner call from
            // onPostExecute takes the local branch instead of fetching again.
            editor.commit();
            // When the fetch saves a province, onPostExecute calls provinceSpinner again to fill
            // the spinner from the saved data.
            new AreaAsyncTask(getActivity()).execute();
        }
    }

    private void provinceListener() {

        province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String province = province_spinner.getSelectedItem().toString();
                if ("全部".equals(province)) {
                    mProvinceCodeId = "";
                    selectVo = new SearchOrgVO();
                    selectVo.setOrgid("");
                    selectVo.setOrgname("全部");
                } else {
                    // An unknown province name returns early, leaving mProvinceCodeId and the city
                    // spinner unchanged.
                    selectVo = bo.findOrgVOByOrgName(province, 3);
                    if (selectVo == null) {
                        return;
                    } else {
                        mProvinceCodeId = selectVo.getOrgid();
                    }
                }
                // For "全部", the placeholder's empty orgid is what citySpinner uses as the parent
                // id.
                citySpinner(selectVo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

    }

    /**
     * Each call replaces the city adapter and installs a new listener on it.
     */
    private void citySpinner(SearchOrgVO vos) {
        // 根据父级查询地区信息
        ArrayList<String> result = bo.findArgsByParent("orgname", vos.getOrgid());
        if (result == null) {
            result = new ArrayList<String>();
        }
        result.add(0, "全部");
        dataAdapter(city_spinner, result);
        cityListener();
    }

    private void cityListener() {
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // 通过城市名称回去城市对象
                SearchOrgVO vo;
                String cityName = city_spinner.getSelectedItem().toString();
                if ("全部".equals(cityName)) {
                    mCityCodeId = "";
                    vo = new SearchOrgVO();
                    vo.setOrgid("");
                    vo.setOrgname("全部");
                } else {
                    // This mirrors the province listener at level 4; an unknown city leaves
                    // mCityCodeId and the county spinner as they were.
                    vo = bo.findOrgVOByOrgName(cityName, 4);
                    if (vo == null) {
                        return;
                    } else {
                        mCityCodeId = vo.getOrgid();
                    }
                }

                // 动态加载区县第一位全部
                countySpinner(vo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * For "全部" the county list is just ["全部"]. For a real city its children are loaded, and a null
     * result returns early, leaving the county spinner as it was.
     */
    private void countySpinner(SearchOrgVO vo) {
        ArrayList<String> result;
        // 动态加载区县第一位全部
        if ("全部".equals(vo.getOrgname())) {
            result = new ArrayList<String>();
            result.add(0, "全部");
        } else {
            result = bo.findArgsByParent("orgname", vo.getOrgid());
            if (result == null) {
                return;
            }
        }
        // This check keeps a single "全部" at the front, because the "全部" branch above has already
        // added one; for example, children ["A","B"] become ["全部","A","B"].
        if (!"全部".equals(result.get(0))) {
            result.add(0, "全部");
        }
        dataAdapter(county_spinner, result);
        countyListener();
    }

    private void countyListener() {
        county_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String strCounty = county_spinner.getSelectedItem().toString();
                if ("全部".equals(strCounty)) {
                    mCountyCodeid = "";
                } else {
                    // An unknown county name leaves the previous mCountyCodeid in place.
                    SearchOrgVO vo = bo.findOrgVOByOrgName(strCounty, 5);
                    if (vo != null) {
                        mCountyCodeid = vo.getOrgid();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    private void dataAdapter(CustomerSpinner spin, ArrayList<String> list) {
        // The spinner's list and its adapter are given the same list object.
        spin.setList(list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.common_veiw_customspinner_tx, list);
        spin.setAdapter(adapter);
    }
    @Override
    public void onClick(View viewClick) {


        if (viewClick.getId() == R.id.doorkey_fsuid_searchBtn) {
            mStationCode = mCode.getText().toString().trim();
            mStationName = mName.getText().toString().trim();
            Intent data = new Intent();
            // An empty code is allowed; any other code must be exactly 14 characters. A
            // 13-character code shows a toast, clears the field and leaves the request and the
            // activity as they were.
            if (!mStationCode.equals("") && mStationCode.length()!= 14) {
                Toast.makeText(getActivity(), "站址编码必须为14位", Toast.LENGTH_SHORT).show();
                mCode.setText("");
            } else {
                // Every field is written even when empty, so "全部" selections are returned as empty
                // strings.
                request.put("provinceId",mProvinceCodeId);
                request.put("cityId",mCityCodeId);
                request.put("areaId",mCountyCodeid);
                request.put("stationcode",mStationCode);
                request.put("stationname",mStationName);
                request.put("stationname",mStationName);
                request.put("registstatus",mStateCode);
                data.putExtra("request", request);
                // The caller reads the updated request from the "request" extra.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
             }
        }
    }

    /**
     * Fetches the province list from the web service and saves it into bo in the background. On
     * the UI thread it then dismisses the loading dialog and, if provinces are now stored, refills
     * the province spinner.
     */
    private class AreaAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
        private Context mContext;
        LoadingAcDialog confirmDialog;
        public AreaAsyncTask(Context context) {
            this.mContext = context;
        }

        /**
         * 该方法并不运行在UI线程当中，主要用于异步操作，不能更新UI
         * 在该方法中的操作，已经运行在子线程当中了
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("portType", ItowerConstants.GET_PRIVINCE_LIST);
            templateData.putString("userID", Session.getSession().getCurrUserVO().userId);

            // The parser is built with "org", and the port type is both put in the template data
            // and passed to invoke.
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.userId, new BillDealParser("org"));
            BaseWsResponse response = (BaseWsResponse) wsCaller.invoke(ItowerConstants.GET_PRIVINCE_LIST);
            HashMap<String, Object> resultMap = response.getHashMap();
            String statusStr = (String) resultMap.get("status");
            // Data is saved only when status is "OK", compared case-insensitively; a missing
            // objectList yields null from the converter, and nothing is saved.
            if (statusStr != null && statusStr.equalsIgnoreCase("OK")) {
                List<SearchOrgVO> vos = DataConvertUtils
                        .mapList2VOList(resultMap.get("objectList") == null ? null
                                : (List<Map<String, Object>>) resultMap.get("objectList"), SearchOrgVO.class);
                if (vos != null) {
                    // 异步方式进行保存数据
                    if (null == bo) {
                        // bo is normally already created by initSpinner; this covers the case
                        // where it is null.
                        bo = new SearchOrgBO();
                    }
                    bo.save(vos);
                }
            }
            // The raw response is returned in every case, and onPostExecute checks the fault code
            // and status again.
            return response;
        }

        /**
         * 这里的Result参数对应AsyncTask中的第三个参数（也就是接收doInBackground的返回值）
         * 在doInBackground方法执行结束之后在运行，并且运行在UI线程当中 可以对UI空间进行设置
         */
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            // The dialog is dismissed before this check, so a detached fragment still loses its
            // loading dialog.
            if (getActivity() == null) {
                return;
            }
            // Any non-empty fault code is reported as a failure, and the province list is not
            // reloaded.
            if (result.getFaultCode() != null
                    && !"".equals(result.getFaultCode())) {
                SysDialogUtils.showToastMsg(mContext, "获取失败！");
            } else {
                HashMap<String, Object> resultMap = result.getHashMap();
                String statusStr = (String) resultMap.get("status");
                if (statusStr != null && statusStr.equalsIgnoreCase("OK")) {
                    List<SearchOrgVO> vos = DataConvertUtils
                            .mapList2VOList(resultMap.get("objectList") == null ? null
                                    : (List<Map<String, Object>>) resultMap.get("objectList"), SearchOrgVO.class);
                    // provinceSpinner is called again only when type "3" data now exists, so a
                    // response without provinces does not start another fetch.
                    if (bo.findOrgVOByType("3") != null) {
                        provinceSpinner();
                    }
                    // The empty-list toast can appear even after the spinner has been refilled
                    // from provinces stored earlier.
                    if (vos == null || vos.size() == 0) {
                        SysDialogUtils.showToastMsg(mContext, "获取公告列表为空！");
                    }
                } else {
                    SysDialogUtils.showToastMsg(mContext, "获取状态码不正确！");
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the UI thread before doInBackground starts, so
            // onPostExecute can dismiss it.
            this.confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }

    }
}
