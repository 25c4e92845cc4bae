/*
 * Lets the user pick a province, city, county and FSU state, then searches for FSUs and returns
 * the list to the calling activity. Areas load in a cascade: onCreate fetches provinces with
 * AreaAsyncTask type "1", picking a province fetches its cities with type "2", and picking a city
 * fetches its counties with type "3". Each result is bound to its spinner, and each spinner
 * listener looks up the code for the shown text and stores it in the matching m* field.
 * searchFsuIdClick passes those codes to FsuInfoAsynRequest and, when the list is not null,
 * finishes with RESULT_OK and the list under "FSUINFOVO_LIST".
 */
package com.dradatro.zj.itower.doorkey;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoAsynRequest;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;

import java.util.ArrayList;
import java.util.Map;

public class SelectFsuidByAdr extends BaseActivity {

    private CustomerSpinner province_spinner;// 省份
    private CustomerSpinner city_spinner; // 地市
    private CustomerSpinner county_spinner;// 区县
    private CustomerSpinner state_spinner;// 状态

    // 定义一个全局变量，保存查询FSU的数据
    private String mProvinceCodeId;// 省编码
    /**
     * Set by the city listener and used both for the county query and for the FSU search.
     */
    private String mCityCodeId;// 市编码
    /**
     * Cleared to null when the chosen city has no counties, so the search may send null here.
     */
    private String mCountyCodeid;// 区县
    /**
     * Code looked up from the state map built out of an array resource.
     */
    private String mStateCode; // 状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.doorkey_fsuid_provice);

        // Spinner下拉列表初始化
        initSpinner();

        // 设置标题
        TextView titleText = (TextView) findViewById(R.id.tv_topBar_title);
        titleText.setText(R.string.query);
        Button backBtn = (Button) findViewById(R.id.btn_topBar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // 开始获取省的数据
        new AreaAsyncTask(SelectFsuidByAdr.this, "1", "", "").execute();

    }

    /**
     * 控件初始化
     */
    private void initSpinner() {
        // 省
        province_spinner = (CustomerSpinner) findViewById(R.id.province_spinner);
        province_spinner.setPrompt("请选择省份");
        // 市
        city_spinner = (CustomerSpinner) findViewById(R.id.city_spinner);
        city_spinner.setPrompt("请选择城市");
        // 区
        county_spinner = (CustomerSpinner) findViewById(R.id.county_spinner);
        county_spinner.setPrompt("请选择区域");

        // 状态
        state_spinner = (CustomerSpinner) findViewById(R.id.fsu_search_state_spinner);
        state_spinner.setPrompt("请选择状态");
        // Builds the state map from an array resource with "=" as the separator; the listener uses
        // the shown text as the key to find the code.
        stateSpinner(FormsUtils.array2map(R.array.arrays_fsu_search_state, "="));

    }

    // **************************************** 各Spinner Start*************************************
    // 状态Spinner
    private void stateSpinner(final Map<String, String> stateMap) {
        ArrayList<String> list = FormsUtils.mapToList(stateMap);

        dataAdapter(state_spinner, list);
        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapetView, View view,
                    int position, long id) {
                // 状态
                String state = state_spinner.getSelectedItem().toString();
                // The spinner shows display text, while the code sent to the server is the map
                // value for that text.
                mStateCode = stateMap.get(state);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    // 省份
    private void provinceSpinner(final Map<String, String> provinceMap) {

        ArrayList<String> list = FormsUtils.mapToList(provinceMap);

        dataAdapter(province_spinner, list);
        // 注册监听事件
        province_spinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> arg0, View view,
                            int position, long id) {
                        // 省份
                        String strProvince = province_spinner
                                .getSelectedItem().toString();
                        // Every province selection starts a new city query, which leads to a fresh
                        // county list once a city is chosen.
                        mProvinceCodeId = provinceMap.get(strProvince);

                        // 点选省后查询
                        new AreaAsyncTask(SelectFsuidByAdr.this, "2",
                                mProvinceCodeId, "").execute();
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
    }

    // 城市
    private void citySpinner(final Map<String, String> cityMap) {

        ArrayList<String> list = FormsUtils.mapToList(cityMap);

        dataAdapter(city_spinner, list);
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View view,
                    int position, long id) {
                // 市
                String strCity = city_spinner.getSelectedItem().toString();
                mCityCodeId = cityMap.get(strCity);

                // The county query sends an empty provinceId and only the city code.
                new AreaAsyncTask(SelectFsuidByAdr.this, "3", "", mCityCodeId)
                        .execute();
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    // 区县
    private void countySpinner(final Map<String, String> countyMap) {

        ArrayList<String> list = FormsUtils.mapToList(countyMap);
        // With an empty list, the prompt shows that there is no data. mCountyCodeid is cleared so
        // no county from an earlier city remains.
        if (list.size() <= 0) {
            county_spinner.setPrompt("无区域数据");
            mCountyCodeid = null;
        }

        // Binding a list, even an empty one, replaces the previous county entries, so counties
        // from an earlier city do not remain.
        dataAdapter(county_spinner, list);
        county_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View view,
                    int position, long id) {
                // 区县
                String strCounty = county_spinner.getSelectedItem().toString();
                mCountyCodeid = countyMap.get(strCounty);

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    // *********************************** Spinner End******************************************

    /**
     * 获取不同单位数据 Spinner设置数据
     */
    private class AreaAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        private Context mContext;
        private String objectType;
        private String provinceId;
        private String cityId;

        /**
         * Shown in onPreExecute for every area load and dismissed in onPostExecute.
         */
        LoadingAcDialog confirmDialog;

        public AreaAsyncTask(Context context, String objectType,
                String provinceId, String cityId) {
            this.mContext = context;
            // "1", "2" or "3"; it is sent as objectType, and onPostExecute uses it to choose which
            // spinner to fill.
            this.objectType = objectType;
            this.provinceId = provinceId;
            this.cityId = cityId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // 初始化TemplateData模板数据
            TemplateData templateData = new TemplateData();
            // The port type is fixed, and the params given to execute are ignored; every input
            // comes from the constructor.
            templateData.putString("portType", ItowerConstants.FSU_REL_UNIT);
            templateData.putString("userID", Session.getSession().getCurrUserVO().userId);

            templateData.putString("objectType", objectType);
            templateData.putString("provinceId", provinceId);
            templateData.putString("cityId", cityId);

            // 初始化WsAdapter，第二次参数传递的为登录账号
            WsCaller<BaseWsResponse> adpter = new WsCaller<>(templateData,
                    Session.currUserVO.userId, new QueryAreaParser());

            return adpter.invoke(ItowerConstants.FSU_REL_UNIT);
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            if (confirmDialog != null)
                confirmDialog.dismiss();

            super.onPostExecute(resultResponse);
            // As elsewhere, a fault needs both the code and the description; otherwise the status
            // is checked.
            if (resultResponse.getFaultCode() != null
                    && resultResponse.getFaultDesc() != null)

                Toast.makeText(SelectFsuidByAdr.this,
                        mContext.getString(R.string.sys_interfaceInvoke_fail),
                        Toast.LENGTH_SHORT).show();
            else {
                if (resultResponse.getHashMap() != null) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> queryRelDevMap = (Map<String, Object>) resultResponse.getHashMap().get("AreaResultMap");
                    // Relies on QueryAreaParser having stored "AreaResultMap", which it does only
                    // when the closing service tag is parsed.
                    String status = (String) queryRelDevMap.get("status");

                    @SuppressWarnings("unchecked")
                    Map<String, String> areaListMap = (Map<String, String>) queryRelDevMap.get("AreaList_key");
                    // Only an OK status, in any case, fills a spinner; areaListMap is null if the
                    // response had no unitList.
                    if ("OK".equalsIgnoreCase(status)) {
                        Toast.makeText(mContext, "获取数据成功!", Toast.LENGTH_SHORT).show();

                        // Any objectType other than "1", "2" or "3" shows the success toast but
                        // fills no spinner.
                        if ("1".equals(objectType)) {
                            provinceSpinner(areaListMap);// 省

                        } else if ("2".equals(objectType)) {
                            citySpinner(areaListMap); // 市
                        } else if ("3".equals(objectType)) {
                            countySpinner(areaListMap); // 区
                        }

                    } else {
                        Toast.makeText(mContext, "获取数据失败：" + status,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * 搜索按钮
     * @param view
     */
    public void searchFsuIdClick(View view) {

        // Codes the user never selected are passed as null, for example mCountyCodeid after a city
        // with no counties.
        FsuInfoAsynRequest asynReq = new FsuInfoAsynRequest(SelectFsuidByAdr.this,
                mProvinceCodeId, mCityCodeId, mCountyCodeid, "1", mStateCode,
                new IRequestCallBack() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccessful(Object result) {

                        // A null result leaves the screen open and shows nothing.
                        if (result != null) {
                            ArrayList<FsuInfoVO> fsuList = (ArrayList<FsuInfoVO>) result;
                            Intent it = new Intent();
                            it.putExtra("FSUINFOVO_LIST", fsuList);
                            // Returns the list to the activity that started this one for a result.
                            setResult(RESULT_OK, it);
                            finish();// 关闭页面
                        }

                    }

                    @Override
                    public void onFail(Object result) {

                    }
                });
        asynReq.execute();

    }

    /**
     * The same list goes to the spinner's setList and to the new adapter, so both hold the same
     * items; setting the adapter replaces the earlier entries.
     */
    private void dataAdapter(CustomerSpinner spin, ArrayList<String> items){
        spin.setList(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectFsuidByAdr.this,
                R.layout.common_veiw_customspinner_tx, items);

        spin.setAdapter(adapter);
    }
}
