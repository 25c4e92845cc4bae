/*
 * Builds a station search form from cascading province, city and county spinners, a
 * registration-state spinner, and code and name fields, using the organisation data stored in
 * SearchOrgBO. Each spinner's selection listener writes the chosen org id into a field and refills
 * the next level's spinner, so the id fields follow the latest choice down the chain. The search
 * button sends those fields as a GET_BASE_STATION_LIST request and fills the station spinner from
 * the reply. The next button opens the bill detail for the station picked there. When no province
 * data is stored, or a different user was stored last, AreaAsyncTask downloads the data first and
 * then rebuilds the province spinner.
 */
package com.dradatro.zj.itower.fragment;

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
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.fsu.search.bo.SearchOrgBO;
import com.dradatro.zj.itower.fsu.search.vo.SearchOrgVO;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.tool.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：封装查询选定条件的Fragment
 */
public class SendBillStation_SearchFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view kept in a field because initSpinner finds its widgets through this field, not
     * through the parameter passed to initView.
     */
    private View view;
    private ArrayList<String> cityList, countyList;
    Station station;

    private CustomerSpinner province_spinner, city_spinner, county_spinner, state_spinner, station_spinner;
    private SearchOrgBO bo;

    // 根据选择的市县或者区域获取对应的code
    private String mProvinceCodeId, mCityCodeId, mCountyCodeid, mStationCode, mStationName, mStateCode;
    private EditText mCode, mName;

    int count;

    private Button searchFsuIdClick;

    /**
     * One request object is reused for every search; each search puts the same keys again before
     * sending.
     */
    private BaseRequest request = BaseRequest.create("GET_BASE_STATION_LIST");

    /**
     * Org last chosen at province level, or at city level while restoring; an id of "" with the
     * name 全部 stands for no filter.
     */
    private SearchOrgVO selectVo = null;

    SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field must be set before initView runs, because initSpinner reads it.
        view = inflater.inflate(R.layout.seach_sendbill_station, container, false);

        searchFsuIdClick = (Button) view.findViewById(R.id.doorkey_fsuid_searchBtn);
        searchFsuIdClick.setOnClickListener(this);

        Button stationNext = (Button) view.findViewById(R.id.station_next);
        stationNext.setOnClickListener(this);

        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        initSpinner();
    }

    private void initSpinner() {

        // Refills the text fields from mStationCode and mStationName, which still hold the last
        // search's values if this fragment instance builds its view again.
        mCode = (EditText) view.findViewById(R.id.station_code);
        mName = (EditText) view.findViewById(R.id.station_name);
        mCode.setText(mStationCode);
        mName.setText(mStationName);

        bo = new SearchOrgBO();

        province_spinner = (CustomerSpinner) view.findViewById(R.id.province_spinner);
        province_spinner.setPrompt("请选择省份");

        city_spinner = (CustomerSpinner) view.findViewById(R.id.city_spinner);
        city_spinner.setPrompt("请选择城市");

        county_spinner = (CustomerSpinner) view.findViewById(R.id.county_spinner);
        county_spinner.setPrompt("请选择区域");

        // 站址
        station_spinner = (CustomerSpinner) view.findViewById(R.id.sendbill_station);
        station_spinner.setText("请选择");

        // A stored province id means an earlier selection exists, so each level is rebuilt and its
        // previous entry reselected; otherwise the province list starts fresh.
        if (StrKit.notBlank(mProvinceCodeId)) { // 回填已选择的内容

            String provinceName = bo.findOrgVOByOrgid(mProvinceCodeId).getOrgname();
            ArrayList<String> provincelist = bo.findOrgInfoByArgsType("orgname", "3");
            // 全部 at index 0 is the no-filter entry; every level's list gets it first, so real
            // names start at index 1.
            provincelist.add(0, "全部");
            dataAdapter(province_spinner, provincelist);
            // Matches by display name, and the province listener is attached only when some entry
            // equals the stored province's name.
            for (int i = 0; i < provincelist.size(); i++) {
                if (provincelist.get(i).equals(provinceName)) {
                    province_spinner.setSelection(i, true);
                    provinceListener();
                }
            }

            // findArgsByParent can return null when no children are stored; an empty list then
            // leaves 全部 as the only choice.
            cityList = bo.findArgsByParent("orgname", mProvinceCodeId);
            if (cityList == null) {
                cityList = new ArrayList<String>();
            }
            cityList.add(0, "全部");
            if (StrKit.notBlank(mCityCodeId)) {
                String cityName = bo.findOrgVOByOrgid(mCityCodeId).getOrgname();
                dataAdapter(city_spinner, cityList);
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).equals(cityName)) {
                        city_spinner.setSelection(i, true);
                        cityListener();
                    }
                }

                // Same null handling as for cities, so the county list holds at least 全部.
                countyList = bo.findArgsByParent("orgname", mCityCodeId);
                if (countyList == null) {
                    countyList = new ArrayList<String>();
                }
                countyList.add(0, "全部");

                if (StrKit.notBlank(mCountyCodeid)) {
                    String coutyName = bo.findOrgVOByOrgid(mCountyCodeid).getOrgname();
                    dataAdapter(county_spinner, countyList);
                    for (int i = 0; i < countyList.size(); i++) {
                        if (countyList.get(i).equals(coutyName)) {
                            county_spinner.setSelection(i, true);
                            countyListener();
                        }
                    }
                } else {
                    // No county was chosen before, so the county spinner is filled from the city
                    // looked up by its name.
                    selectVo = bo.findOrgVOByOrgName(cityName);
                    countySpinner(selectVo);
                }
            } else {
                // No city was chosen before, so the city spinner is filled from the province's
                // children.
                selectVo = bo.findOrgVOByOrgName(provinceName);
                citySpinner(selectVo);
            }

        } else { // 默认页面加载
            // No earlier choice: load the stored province list, or download it first.
            provinceSpinner();
        }

        state_spinner = (CustomerSpinner) view.findViewById(R.id.fsu_search_state_spinner);
        state_spinner.setPrompt("请选择状态");

        // 状态
        final Map<String, String> map = FormsUtils.array2map(R.array.arrays_fsu_search_state, "=");
        // The resource entries are split on "=" into display text mapped to a state code; the
        // spinner shows the keys and a selection stores the matching value in mStateCode.
        if (StrKit.notBlank(mStateCode)) {
            ArrayList<String> list = FormsUtils.mapToList(map);
            dataAdapter(state_spinner, list);
            for (int i = 0; i < list.size(); i++) {
                // Compares codes, not names; the listener that keeps mStateCode current is
                // attached only when an entry's code equals the stored one.
                if ((map.get(list.get(i))).equals(mStateCode)) {
                    state_spinner.setSelection(i, true); // 回填选中的条目
                    // 状态改变后重新设置mStateCode
                    state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String state = state_spinner.getSelectedItem().toString();
                            mStateCode = map.get(state);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }
        } else {
            stateSpinner(map);
        }
    }

    /**
     * 根据条件设置状态
     *
     * @param stateMap
     */
    private void stateSpinner(final Map<String, String> stateMap) {
        ArrayList<String> list = FormsUtils.mapToList(stateMap);
        dataAdapter(state_spinner, list);
        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String state = state_spinner.getSelectedItem().toString();
                mStateCode = stateMap.get(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // 省
    private void provinceSpinner() {
        sharedPreferences = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
        // The stored userId defaults to the current user, so on first run the ids match and only a
        // missing province list forces a download.
        String userId = sharedPreferences.getString("userId", Session.getSession().getCurrUserVO().userId);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String currentUserId = Session.getSession().getCurrUserVO().userId;
        // Downloads when no org of type "3" is stored or the stored user differs. The current id
        // is written first, so when AreaAsyncTask calls this method again the ids match and the
        // else branch uses the freshly saved data.
        if (null == bo.findOrgVOByType("3") || !currentUserId.equals(userId)) {
            edit.putString("userId", Session.getSession().getCurrUserVO().userId);
            edit.commit();
            new AreaAsyncTask(getActivity()).execute();
        } else {
            ArrayList<String> list = bo.findOrgInfoByArgsType("orgname", "3");
            list.add(0, "全部");
            province_spinner.setSelection(0, true);
            dataAdapter(province_spinner, list);
            provinceListener();
        }
    }

    private void provinceListener() {
        province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String province = province_spinner.getSelectedItem().toString();
                // 全部 clears the province filter and passes a placeholder org with id "" to
                // citySpinner, which then asks for children of an empty id; a null result still
                // gives a list holding only 全部.
                if ("全部".equals(province)) {
                    mProvinceCodeId = "";
                    // 选择全部时赋默认对象值
                    selectVo = new SearchOrgVO();
                    selectVo.setOrgid("");
                    selectVo.setOrgname("全部");
                } else {
                    // Passes level 3, matching the "3" used to list provinces; an unmatched name
                    // leaves mProvinceCodeId and the city spinner unchanged.
                    selectVo = bo.findOrgVOByOrgName(province, 3);
                    if (selectVo == null) {
                        return;
                    }
                    mProvinceCodeId = selectVo.getOrgid(); // 设置省的ID
                }
                citySpinner(selectVo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // 市
    private void citySpinner(SearchOrgVO vos) {

        // A null result becomes an empty list, so the spinner always holds at least 全部; the city
        // listener is then attached again.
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String cityName = city_spinner.getSelectedItem().toString();
                // This local shadows the field, so a city choice never changes the field selectVo.
                SearchOrgVO selectVo;
                if ("全部".equals(cityName)) {
                    mCityCodeId = "";
                    selectVo = new SearchOrgVO();
                    selectVo.setOrgid("");
                    selectVo.setOrgname("全部");
                } else {
                    // Level 4 for cities; an unmatched name returns without touching mCityCodeId
                    // or the county spinner.
                    selectVo = bo.findOrgVOByOrgName(cityName, 4);
                    if (selectVo == null) {
                        return;
                    }
                    mCityCodeId = selectVo.getOrgid();

                }
                countySpinner(selectVo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // 区县
    private void countySpinner(SearchOrgVO vo) {

        ArrayList<String> result;
        // City set to 全部: the county list is only 全部, so no county can be chosen without a city.
        if ("全部".equals(vo.getOrgname())) {
            result = new ArrayList<String>();
            result.add(0, "全部");
        } else {
            result = bo.findArgsByParent("orgname", vo.getOrgid());

            // With no stored children the county spinner keeps its previous list and listener.
            if (result == null) {

                return;
            }

        }
        // Adds 全部 only if it is not already first, so the 全部-only list from the branch above is
        // not doubled.
        if (!"全部".equals(result.get(0))) {
            result.add(0, "全部");
        }

        dataAdapter(county_spinner, result);
        countyListener();
    }

    private void countyListener() {

        county_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String strCounty = county_spinner.getSelectedItem().toString();

                // 全部 clears the county filter; otherwise the id is looked up with level 5, and an
                // unmatched name leaves mCountyCodeid as it was.
                if ("全部".equals(strCounty)) {
                    mCountyCodeid = "";
                } else {
                    SearchOrgVO selectVo = bo.findOrgVOByOrgName(strCounty, 5);
                    if (selectVo == null) {
                        return;
                    }
                    mCountyCodeid = selectVo.getOrgid();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // ------------------------ Spinner数据填充适配器 -----------------------------
    private void dataAdapter(CustomerSpinner spin, ArrayList<String> items) {

        // The same ArrayList instance goes to CustomerSpinner.setList and to a new ArrayAdapter.
        spin.setList(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.common_veiw_customspinner_tx,
                items);
        spin.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.doorkey_fsuid_searchBtn) {
            // Both text fields are copied into fields so they are restored when the view is
            // rebuilt.
            mStationCode = mCode.getText().toString().trim();
            mStationName = mName.getText().toString().trim();
            Intent intent = new Intent();
            // An empty code searches by the other filters alone. A non-empty code must be exactly
            // 14 characters, else the field is cleared and nothing is sent.
            if (!mStationCode.equals("")) {
                if (mStationCode.length() != 14) {
                    Toast.makeText(getActivity(), "站址编码必须为14位", Toast.LENGTH_SHORT).show();
                    mCode.setText("");
                } else {
                    request.put("provinceId", mProvinceCodeId);
                    request.put("cityId", mCityCodeId);
                    request.put("areaId", mCountyCodeid);
                    request.put("stationcode", mStationCode);
                    request.put("stationname", mStationName);
                    request.put("stationname", mStationName);
                    request.put("registstatus", mStateCode);
                    // Start 1 with limit 1000 asks for the first page of up to 1000 stations in
                    // one call.
                    request.setStart(1);
                    request.setLimit(1000);
                    WSHelper.call(getActivity(), request, new IResponseCallBack() {

                        @Override
                        public void onSuccessful(BaseResponse result) {
                            // Station names fill the station spinner; a failed call leaves the
                            // spinner as it was.
                            List<Station> stationList = result.getModelList("stationList", Station.class);
                            stationSpinner(stationList);
                        }

                        @Override
                        public void onFail(BaseResponse result) {
                        }
                    });
                }
            } else {
                request.put("provinceId", mProvinceCodeId);
                request.put("cityId", mCityCodeId);
                request.put("areaId", mCountyCodeid);
                request.put("stationcode", mStationCode);
                request.put("stationname", mStationName);
                request.put("stationname", mStationName);
                request.put("registstatus", mStateCode);
                request.setStart(1);
                request.setLimit(1000);
                WSHelper.call(getActivity(), request, new IResponseCallBack() {

                    @Override
                    public void onSuccessful(BaseResponse result) {
                        List<Station> stationList = result.getModelList("stationList", Station.class);
                        stationSpinner(stationList);
                    }

                    @Override
                    public void onFail(BaseResponse result) {
                    }
                });

            }
        } else if (v.getId() == R.id.station_next) {
            // Requires stationId and stationName, which only the station spinner's listener sets.
            if (StrKit.notBlank(stationId) && StrKit.notBlank(stationName)) {
                UIHelper.showSendBillDetail(getActivity(), stationId, stationName);
            } else {
                Toast.makeText(getActivity(), "站址名不能为空", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 根据条件设置站址
    String stationId, stationName;

    private void stationSpinner(List<Station> stationList) {

        ArrayList<String> result = new ArrayList<String>();
        // Spinner position i holds station i of the reply; the listener relies on this to map a
        // selection back to its station.
        for (int i = 0; i < stationList.size(); i++) {
            result.add(stationList.get(i).getst_name());
        }
        dataAdapter(station_spinner, result);
        stationListener(stationList);
    }

    private void stationListener(final List<Station> stationList) {
        station_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stationName = station_spinner.getSelectedItem().toString();
                // ArrayAdapter reports an item's position as its id, so this index picks the
                // Station whose name is shown.
                long selectedItemId = station_spinner.getSelectedItemId();
                stationId = stationList.get((int) selectedItemId).getst_id();
                // The placeholder text counts as no station, so the next button then refuses to
                // continue.
                if ("请选择".equals(stationName)) {
                    stationName = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // ------------------------网络请求------------------------------

    // 请求城市区域
    private class AreaAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Loading dialog shown from onPreExecute until onPostExecute.
         */
        LoadingAcDialog confirmDialog;
        private Context mContext = null;

        public AreaAsyncTask(Context context) {
            super();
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
            // Runs on a background thread: asks the web service for the current user's province
            // list and, when the status is OK, stores the converted orgs in bo before the UI
            // thread sees the result.
            TemplateData templateData = new TemplateData();
            templateData.putString("portType", ItowerConstants.GET_PRIVINCE_LIST);
            templateData.putString("userID", Session.getSession().getCurrUserVO().userId);

            // 初始化调用Web Service入口
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new BillDealParser("org"));
            BaseWsResponse response = caller.invoke(ItowerConstants.GET_PRIVINCE_LIST);

            HashMap<String, Object> resultMap = response.getHashMap();
            String status = (String) resultMap.get("status");
            if (status != null && status.equalsIgnoreCase("OK")) {
                @SuppressWarnings("unchecked")
                List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
                        resultMap.get("objectList") == null ? null : (List<Map<String, String>>) resultMap
                                .get("objectList"), SearchOrgVO.class);
                if (vos != null) {
                    // Creates bo if the field is still null so the save has a target.
                    if (bo == null) {
                        bo = new SearchOrgBO();
                    }
                    bo.save(vos);
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            if (confirmDialog != null)
                confirmDialog.dismiss();
            // The fragment may have been detached during the download; then no UI is touched.
            if (getActivity() == null) {
                return;
            }
            // A non-empty fault code means the call itself failed; otherwise the status decides.
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
                SysDialogUtils.showToastMsg(mContext, "获取失败！");
            } else {
                HashMap<String, Object> resultMap = response.getHashMap();
                String status = (String) resultMap.get("status");
                if (status != null && status.equalsIgnoreCase("OK")) {
                    // Converted again only to detect an empty reply for the toast.
                    @SuppressWarnings("unchecked")
                    List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(
                            resultMap.get("objectList") == null ? null : (List<Map<String, String>>) resultMap
                                    .get("objectList"), SearchOrgVO.class);
                    // Rebuilds the province spinner from stored data when the save produced
                    // province orgs; the user id written earlier keeps that call from downloading
                    // again.
                    if (bo.findOrgVOByType("3") != null) {
                        provinceSpinner();
                    }
                    if (vos == null || vos.size() == 0) {
                        SysDialogUtils.showToastMsg(mContext, "获取公告列表为空！");
                    }
                } else {
                    SysDialogUtils.showToastMsg(mContext, "获取状态码不正确！");
                }
            }
        }
    }
}
