/*
 * Screen for editing alarm search filters: a province, city and county cascade, a time range, an
 * alarm level, and a station code and name. It starts from a BaseRequest passed in the launching
 * intent, writes the edits back into that same request, and returns it with setResult. Picking a
 * province refills the city spinner, and picking a city refills the county spinner. Each list is
 * read from the local SearchOrgBO store. Spinner listeners keep the selection fields current, and
 * searchFsuIdClick reads them. When the store has no type "3" orgs, AreaAsyncTask downloads them,
 * saves them and then rebuilds the province spinner.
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
import com.dradatro.zj.itower.ui.AlarmListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**接口,查询条件的查询
 */
public class SearchAlarmByOption_new extends BaseActivity {
    /**
     * Local org store used for lookups by id, by name, by parent and by type. AreaAsyncTask
     * creates one if it is still null.
     */
    SearchOrgBO bo;

    /**
     * For the three area ids, an empty string means the "全部" (all) entry was picked.
     */
    private String mProvinceCodeId;//省编码
    private String mCityCodeId;//市编码
    private String mCountyCodeid;//县编码
    /**
     * Holds the mapped value from arrays_alarm_search_level, not the label shown in the spinner.
     */
    private String malarmLevel;
    private EditText mCode, mName;
    private String mBeginTimeType;//时间期限
    private String mStationCode, mStationName;

    private CustomerSpinner province_spinner;//省
    private CustomerSpinner city_spinner;//城市
    private CustomerSpinner county_spinner;//区域
    private CustomerSpinner time_spinner;
    private CustomerSpinner alarmLevel_spinner;
    /**
     * Mutated in place by searchFsuIdClick and handed back as the result, so keys not set there
     * pass through unchanged.
     */
    private BaseRequest request;   // 前一个页面请求参数
    private ArrayList<String> cityList;
    /**
     * The org whose children feed the next spinner down. Both initSpinner and the province
     * listener replace it.
     */
    SearchOrgVO selectVo = null;
    Intent it;
    ArrayList<String> countyList;/* 县列表*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.seach_alarm_provice);

        it = getIntent();
        /*获取所有前一activity的请求参数*/
        this.request = (BaseRequest) it.getSerializableExtra("request");
        // These reads need a "request" extra in the launching intent; with none, request is null
        // and the calls fail.
        this.mProvinceCodeId = request.get("provinceId");
        this.mCityCodeId = request.get("cityId");
        this.mCountyCodeid = request.get("areaId");
        this.malarmLevel = request.get("alarmlevel");
        this.mStationCode = request.get("stationcode");
        this.mStationName = request.get("stationname");
        this.mBeginTimeType = request.get("beginTimeType");
        // 初始化控件
        this.initSpinner();

        TextView titleTx = (TextView) findViewById(R.id.tv_topBar_title);
        titleTx.setText(R.string.query);
        Button backBtn = (Button) findViewById(R.id.btn_topBar_back);
        final ImageView imageView = (ImageView) findViewById(R.id.btn_topBar_funcR);
        imageView.setVisibility(View.GONE);
        imageView.setBackgroundResource(R.drawable.shangchuan);
        // The handler re-runs the province download, whose completion rebuilds the province
        // spinner from the store.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新获取省份列表
                new AreaAsyncTask(SearchAlarmByOption_new.this).execute();
            }
        });

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Walks the area levels top-down. At each level with a preset id, it fills the list, selects
     * the entry whose name matches the id's org, and attaches the listener. At the first level
     * without an id, it fills that level from its parent and stops. For example, a province id
     * with a blank city id gives a filled city spinner and an empty county spinner.
     */
    private void initSpinner() {
        // 地址编码
        mCode = (EditText) findViewById(R.id.station_code);
        mName = (EditText) findViewById(R.id.station_name);

        mCode.setText(mStationCode);
        mName.setText(mStationName);
        bo = new SearchOrgBO();
        //																	省
        province_spinner = (CustomerSpinner) findViewById(R.id.province_spinner);
        province_spinner.setPrompt("请选择省份");
        //																	城市
        city_spinner = (CustomerSpinner) findViewById(R.id.city_spinner);
        city_spinner.setPrompt("请选择城市");
        // 																区域
        county_spinner = (CustomerSpinner) findViewById(R.id.county_spinner);
        county_spinner.setPrompt("请选择区域");

        // spinner们给数据初始化
        if (StrKit.notBlank(mProvinceCodeId)) {
            // Spinners hold names only, so the preset id is resolved to a name before it can be
            // matched against the list.
            String provinceName = bo.findOrgVOByOrgid(mProvinceCodeId).getOrgname();
            // Uses the same type "3" query that provinceSpinner uses.
            ArrayList<String> provincelist = this.bo.findOrgInfoByArgsType("orgname", "3");
            // Index 0 is the no-filter entry; each listener turns "全部" into an empty id.
            provincelist.add(0, "全部");
            dataAdapter(province_spinner, provincelist);
            for (int i = 0; i < provincelist.size(); i++) {
                if (provincelist.get(i).equals(provinceName)) {
                    // The listener is attached from inside the match, so it is set up only when
                    // the stored name appears in the list.
                    province_spinner.setSelection(i, true);
                    provinceListener();
                }
            }

            // 市初始化
            cityList = bo.findArgsByParent("orgname", mProvinceCodeId);
            // A null child list becomes empty so the "全部" entry can still be added.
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
                // 区域初始化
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
                    // No preset county, so the county list is filled from the selected city's
                    // children.
                    selectVo = bo.findOrgVOByOrgName(cityName);
                    countySpinner(selectVo);// 增加区域选择
                }
            } else {
                // No preset city, so the city list is filled from the selected province's
                // children.
                selectVo = bo.findOrgVOByOrgName(provinceName);
                citySpinner(selectVo);// 增加市选择
            }
        } else {
            provinceSpinner();
        }

        ((TextView) findViewById(R.id.time_text)).setText("时间期限: ");
        time_spinner = (CustomerSpinner) findViewById(R.id.time_spinner);
        time_spinner.setPrompt("请选择时间期限");
        // Each "=" split entry in search_time maps a spinner label to the value stored in
        // beginTimeType.
        final Map<String, String> timeMap = FormsUtils.array2map(R.array.search_time, "=");

        if (StrKit.notBlank(mBeginTimeType)) {
            final ArrayList<String> timeList = FormsUtils.mapToList(timeMap);
            dataAdapter(time_spinner, timeList);
            for (int i = 0; i < timeList.size(); i++) {
                // The preset holds a mapped value, so the index is found by comparing each label's
                // value, not the label itself.
                if (timeMap.get(timeList.get(i)).equals(mBeginTimeType)) {
                    time_spinner.setSelection(i, true);
                    timeListener(timeMap);
                }
            }
        } else {
            this.timeSpinner(timeMap);
        }

        // 告警级别
        ((TextView) findViewById(R.id.fsu_search_state_text)).setText("告警级别: ");
        this.alarmLevel_spinner = (CustomerSpinner) findViewById(R.id.fsu_search_state_spinner);
        alarmLevel_spinner.setPrompt("请选择告警级别");
        // Works like the time map: labels are shown, and the matching values go into alarmlevel.
        final Map<String, String> map = FormsUtils.array2map(R.array.arrays_alarm_search_level, "=");

        if (StrKit.notBlank(malarmLevel)) {
            final ArrayList<String> alarmList = FormsUtils.mapToList(map);
            dataAdapter(alarmLevel_spinner, alarmList);

            for (int i = 0; i < alarmList.size(); i++) {
                if (map.get(alarmList.get(i)).equals(malarmLevel)) {
                    alarmLevel_spinner.setSelection(i, true);
                    alarmLevelListener(map);
                }
            }
        } else {
            this.stateSpinner(map);
        }

    }

    /**
     * Stores the mapped value of the picked label, so the request always receives values, never
     * labels.
     */
    private void alarmLevelListener(final Map<String, String> map) {
        // 告警级别设置
        alarmLevel_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String state = alarmLevel_spinner.getSelectedItem().toString();
                malarmLevel = map.get(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same label-to-value mapping as the alarm level listener, written to mBeginTimeType.
     */
    private void timeListener(final Map<String, String> timeMap) {
        time_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String time = time_spinner.getSelectedItem().toString();
                mBeginTimeType = timeMap.get(time);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * The city list is rebuilt on every province pick. If a name has no org in the store, the
     * handler returns early and the city spinner keeps its previous list.
     */
    private void provinceListener() {
        province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String province = province_spinner.getSelectedItem().toString();
                if ("全部".equals(province)) {
                    mProvinceCodeId = "";
                    // Placeholder org with an empty id, so citySpinner queries children of "".
                    selectVo = new SearchOrgVO();
                    selectVo.setOrgid("");
                    selectVo.setOrgname("全部");
                } else {
                    selectVo = bo.findOrgVOByOrgName(province);
                    if (selectVo == null) {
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
     * Only the county id changes here. An unknown county name leaves the previous id in place.
     */
    private void countyListener() {
        county_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String strCounty = county_spinner.getSelectedItem().toString();
                if ("全部".equals(strCounty)) {
                    mCountyCodeid = "";
                } else {
                    SearchOrgVO selectVo = bo.findOrgVOByOrgName(strCounty);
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

    /**
     * Default fill when no alarm level was preset: no item is selected explicitly, and the
     * listener records whatever the spinner settles on.
     */
    private void stateSpinner(Map<String, String> stateMap) {
        ArrayList<String> list = FormsUtils.mapToList(stateMap);
        dataAdapter(alarmLevel_spinner, list);
        this.alarmLevelListener(stateMap);// 增加条件选择
    }

    /**
     * Default fill for the time spinner when beginTimeType was not preset.
     */
    private void timeSpinner(Map<String, String> timeMap) {
        ArrayList<String> list = FormsUtils.mapToList(timeMap);
        dataAdapter(time_spinner, list);
        this.timeListener(timeMap);// 增加条件选择
    }

    /**
     * When the store has no type "3" orgs, the download runs asynchronously and its onPostExecute
     * calls back into this method once provinces are stored.
     */
    private void provinceSpinner() {
        // 判断是否需要到服务器获取
        if (bo.findOrgVOByType("3") == null) {
            // 省份获取
            new AreaAsyncTask(SearchAlarmByOption_new.this).execute();
        } else {
            ArrayList<String> list = bo.findOrgInfoByArgsType(
                    "orgname", "3");
            list.add(0, "全部");
            dataAdapter(province_spinner, list);
            this.provinceListener();// 增加省选择
        }

    }

    /**
     * vos must be non-null, since its id is read straight away.
     */
    private void citySpinner(SearchOrgVO vos) {
        ArrayList<String> result = this.bo.findArgsByParent("orgname", vos.getOrgid());
        if (result == null) {
            result = new ArrayList<String>();
        }
        result.add(0, "全部");
        dataAdapter(city_spinner, result);
        this.cityListener();// 增加市选择
    }

    private void cityListener() {

        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String cityName = city_spinner.getSelectedItem().toString();
                SearchOrgVO selectVo;
                if ("全部".equals(cityName)) {
                    mCityCodeId = "";
                    selectVo = new SearchOrgVO();
                    selectVo.setOrgid("");
                    selectVo.setOrgname("全部");
                } else {
                    //根据城市名称找到对应对象
                    selectVo = bo.findOrgVOByOrgName(cityName);
                    if (selectVo == null) return;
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
        ArrayList<String> result;
        // The "全部" city has no children to look up, so the county list holds only the "全部" entry.
        if ("全部".equals(vo.getOrgname())) {
            result = new ArrayList<String>();
            result.add(0, "全部");
        } else {
            //由vo得到下级对象
            result = bo.findArgsByParent("orgname", vo.getOrgid());
            // With no children found, the county spinner keeps whatever list and listener it had
            // before.
            if (result == null) return;
        }
        // Stops a second "全部" being added when the list already starts with it.
        if (!"全部".equals(result.get(0))) {
            result.add(0, "全部");
        }
        dataAdapter(county_spinner, result);
        this.countyListener();// 增加区域选择
    }

    //查询
    public void searchFsuIdClick(View v) {
        Intent itnext = new Intent(this, AlarmListActivity.class);

        // Trimmed, so a code padded with spaces is judged by its real length.
        mStationCode = mCode.getText().toString().trim();
        mStationName = mName.getText().toString().trim();

        //站址编码非空时必须为14位
        if (!mStationCode.equals("") && mStationCode.length() != 14) {
            Toast.makeText(this, "站址编码必须为14位", Toast.LENGTH_SHORT).show();
            mCode.setText("");
        } else {
            // All seven keys are written, including ones the user did not touch, so the caller
            // gets the full current filter set.
            request.put("provinceId", mProvinceCodeId);//省
            request.put("cityId", mCityCodeId);//市
            request.put("areaId", mCountyCodeid);//区
            request.put("alarmlevel", malarmLevel);//告警等级
            request.put("stationcode", mStationCode);//站址编码
            request.put("stationname", mStationName);//站址名称
            request.put("beginTimeType", mBeginTimeType);

            // AlarmListActivity is not started here; the intent only carries the request back to
            // the caller through setResult.
            itnext.putExtra("request", request);
            setResult(RESULT_OK, itnext);
            finish();
        }
    }

    // 适配数据
    private void dataAdapter(CustomerSpinner spin, ArrayList<String> items) {
        // The spinner's own list and the ArrayAdapter receive the same ArrayList instance.
        spin.setList(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.common_veiw_customspinner_tx, items);

        spin.setAdapter(adapter);
    }

    /**
     * 告警单列表查询
     */
    private class AlarmBillListTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Kept as a field because onPostExecute reads the parsed map from this same service
         * instance.
         */
        QueryAlarmService service = null;
        LoadingAcDialog confirmDialog;

        public AlarmBillListTask() {

        }

        @Override
        protected BaseWsResponse doInBackground(String... defaultMsg) {
            service = new QueryAlarmService();
            // The area ids and level are read from the activity fields when the task runs on the
            // worker thread.
            BaseWsResponse response = service.queryTask("", String.valueOf(1), malarmLevel,
                    mProvinceCodeId, mCityCodeId, mCountyCodeid, "");
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(SearchAlarmByOption_new.this);
            confirmDialog.show();

        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            // The loading dialog is closed before either outcome is handled, so it never stays
            // open over an error dialog.
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            super.onPostExecute(result);
            // A non-empty fault code takes priority; the status in the service map is checked only
            // when there is none.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                SysDialogUtils.showSingleDialog(SearchAlarmByOption_new.this, "获取信息失败!");
            } else {
                HashMap<String, Object> resultMap = service.getMap();
                String status = (String) resultMap.get("status");

                // An "OK" status in any letter case returns the current area ids and level in the
                // result intent, then closes the screen.
                if (status != null && status.equalsIgnoreCase("OK")) {//获得状态ok
                    ArrayList billList = (ArrayList) resultMap.get("BillList");
                    Intent intent = new Intent(SearchAlarmByOption_new.this, AlarmListActivity.class);
                    intent.putExtra("mProvinceCodeId", mProvinceCodeId);
                    intent.putExtra("mCityCodeId", mCityCodeId);
                    intent.putExtra("mCountyCodeid", mCountyCodeid);
                    intent.putExtra("malarmLevel", malarmLevel);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    SysDialogUtils.showSingleDialog(SearchAlarmByOption_new.this, "获取状态码不正确!");
                }
            }
        }
    }

    /**
     * 地区树结构的异步查询
     */

    private class AreaAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        LoadingAcDialog confirmDialog;
        private Context mContext;

        /**
         * The context is used for the loading dialog and the message dialogs.
         */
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
            TemplateData templateData = new TemplateData();

            // The request carries the province-list port type and the current user's id.
            templateData.putString("portType", ItowerConstants.GET_PRIVINCE_LIST);
            templateData.putString("userID", Session.getSession().getCurrUserVO().userId);

            // The reply is parsed with BillDealParser("org") and invoked synchronously, which is
            // acceptable here because doInBackground runs off the UI thread.
            WsCaller<List<SearchOrgVO>> ws = new WsCaller<List<SearchOrgVO>>(templateData, Session.currUserVO.userId, new BillDealParser("org"));
            BaseWsResponse result = ws.invoke(ItowerConstants.GET_PRIVINCE_LIST);  //相应地址得到省份列表的iface

            HashMap<String, Object> resultMap = result.getHashMap();
            String status = (String) resultMap.get("status");
            // Results are converted and saved on the worker thread, so the store already holds new
            // provinces when onPostExecute rebuilds the spinner.
            if (status != null && status.equalsIgnoreCase("OK")) {//获得状态ok
                List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(resultMap.get("objectList") == null ? null
                                : (List<Map<String, Object>>) resultMap.get("objectList"),
                        SearchOrgVO.class);
                if (vos != null) { //如果非空，则写入数据库
                    // Guards against the task running before initSpinner has created the store.
                    if (bo == null) {
                        bo = new SearchOrgBO();
                    }
                    bo.save(vos);
                }
            }
            return result;
        }

        // 数据查询后调用
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            // Failure paths only show a dialog and leave the province spinner as it was.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                SysDialogUtils.showSingleDialog(mContext, "获取失败！");
            } else {
                HashMap<String, Object> resultMap = result.getHashMap();
                String status = (String) resultMap.get("status");
                if (status != null && status.equalsIgnoreCase("OK")) {//获得状态ok
                    // Converted again only to count the entries for the empty-list message; saving
                    // already happened in doInBackground.
                    List<SearchOrgVO> vos = DataConvertUtils.mapList2VOList(resultMap.get("objectList") == null ? null
                                    : (List<Map<String, Object>>) resultMap.get("objectList"),
                            SearchOrgVO.class);
                    // 获取到最新数据后，重置省份spinner
                    if (bo.findOrgVOByType("3") != null) {
                        provinceSpinner();
                    }

                    // The province spinner is rebuilt before this check only when the store holds
                    // provinces, so an empty reply does not start another fetch.
                    if (vos == null || vos.size() == 0) {
                        SysDialogUtils.showSingleDialog(mContext, "获取公告列表为空！");//如果为空，pop空
                    }
                } else {
                    SysDialogUtils.showSingleDialog(mContext, "获取状态码不正确！");
                }
            }
        }
    }
}
