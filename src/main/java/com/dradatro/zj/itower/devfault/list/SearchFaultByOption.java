/*
 * Screen for editing fault search options, which returns them to the caller as an activity result.
 * onCreate takes a BaseRequest from the intent extra "request" and prefills the station code and
 * name fields from it. It also fills a time-limit spinner whose labels map to codes, preselecting
 * the entry whose code equals the incoming beginTimeType. A spinner listener keeps mBeginTimeType
 * in step with the chosen label. searchFsuIdClick checks the station code, writes code, name and
 * time code back into the same request, and finishes with RESULT_OK.
 */
package com.dradatro.zj.itower.devfault.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.fsu.search.bo.SearchOrgBO;
import com.dradatro.zj.itower.fsu.search.vo.SearchOrgVO;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.tool.StrKit;

import java.util.ArrayList;
import java.util.Map;

public class SearchFaultByOption extends BaseActivity {

    EditText mCode;
    EditText mName;
    private String mStationCode;
    private String mStationName;
    private BaseRequest request;
    private String mBeginTimeType;
    private CustomerSpinner state_spinner;
    private CustomerSpinner time_spinner;
    private ArrayList<String> cityList;
    private ArrayList<String> countyList;

    SearchOrgBO bo;
    SearchOrgVO selectVo = null;

    Intent it = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search_fault);

        it = getIntent();
        // The request extra must be present, because every later read and the result go through
        // this object.
        request = (BaseRequest) it.getSerializableExtra("request");
        mStationCode = request.get("stationcode");
        mStationName = request.get("stationname");
        // Whether this value is blank decides, in initSpinner, between preselecting a matching
        // entry and plain setup.
        mBeginTimeType = request.get("beginTimeType");

        initSpinner();

        // 控制文本显示
        TextView tvTopBarTitle = (TextView) findViewById(R.id.tv_topBar_title);
        tvTopBarTitle.setText(R.string.query);
        // 控制导航
        Button btnBack = (Button) findViewById(R.id.btn_topBar_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initSpinner() {
        mCode = (EditText) findViewById(R.id.station_code);
        mName = (EditText) findViewById(R.id.station_name);

        mCode.setText(mStationCode);
        mName.setText(mStationName);

        ((TextView) findViewById(R.id.time_text)).setText("时间期限: ");
        time_spinner = (CustomerSpinner) findViewById(R.id.time_spinner);
        time_spinner.setPrompt("请选择时间期限");
        // Keys of this map are the labels shown in the spinner and values are the codes stored in
        // mBeginTimeType. timeListener and the loop below both look up a label from the list to
        // get its code.
        Map<String, String> timeMap = FormsUtils.array2map(R.array.search_time, "=");
        if (StrKit.notBlank(mBeginTimeType)) {
            ArrayList<String> timeList = FormsUtils.mapToList(timeMap);
            dataAdapter(time_spinner, timeList);
            // Each label's code is compared with the incoming mBeginTimeType, and a match is
            // selected and gets the listener. If no code matches, no listener is attached, so
            // later selections leave mBeginTimeType unchanged.
            for (int i = 0; i < timeList.size(); i++) {
                if (timeMap.get(timeList.get(i)).equals(mBeginTimeType)) {
                    time_spinner.setSelection(i, true);
                    timeListener(timeMap);
                }
            }

        } else {
            timeSpinner(timeMap);
        }
    }

    private void timeSpinner(Map<String, String> map) {
        ArrayList<String> list = FormsUtils.mapToList(map);
        dataAdapter(time_spinner, list);
        timeListener(map);
    }

    /**
     * The same list goes to the CustomerSpinner via setList and to the adapter that renders it.
     */
    private void dataAdapter(CustomerSpinner spin, ArrayList<String> list) {
        spin.setList(list);
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(this, R.layout.common_veiw_customspinner_tx, list);
        spin.setAdapter(dataAdapter);
    }

    private void timeListener(final Map<String, String> map) {
        time_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Converts the selected label back to its code through the map captured when the
                // listener was set.
                String time = time_spinner.getSelectedItem().toString();
                mBeginTimeType = map.get(time);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    public void searchFsuIdClick(View view) {
        mStationCode = mCode.getText().toString().trim();
        mStationName = mName.getText().toString().trim();

        Intent intent = new Intent(this, FaultListActivity.class);
        // An empty code passes. A 5-character code such as "12345" shows a toast, clears the field
        // and keeps the screen open, while a 14-character code is accepted. The name is never
        // checked.
        if (!mStationCode.equals("") && mStationCode.length() != 14) {
            Toast.makeText(SearchFaultByOption.this, "站址编码必须为14位", Toast.LENGTH_SHORT).show();
            mCode.setText("");
        } else {
            // The trimmed values go into the request received from the caller, and that object is
            // sent back in the result intent.
            request.put("stationcode", mStationCode);
            request.put("stationname", mStationName);
            request.put("beginTimeType", mBeginTimeType);
            intent.putExtra("request", request);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
