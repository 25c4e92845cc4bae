/*
 * Edits the search criteria of a monitor list (station code, station name and a time-range type)
 * and hands them back to the screen that opened it. onCreate takes a BaseRequest from the
 * launching Intent under "request" and reads its three keys. initSpinner pre-fills the two text
 * fields and builds the time spinner from R.array.search_time. A selection listener keeps
 * mBeginTimeType equal to the value behind the chosen label. searchFsuIdClick checks the code
 * length, writes all three values back into the same request object and returns it as the
 * RESULT_OK result.
 */
package com.dradatro.zj.itower.devfault.monitor.list;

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

/**
 * 查询条件-站址、告警时间
 */
public class SearchMonitorByOption extends BaseActivity {

    private BaseRequest request;
    EditText mCode, mName;
    Intent it = null;

    private ArrayList<String> countyList;
    private ArrayList<String> cityList;

    private CustomerSpinner state_spinner;
    private CustomerSpinner time_spinner;

    SearchOrgVO selectVo = null;

    private String mStationCode;
    private String mStationName;
    private String mBeginTimeType;
    SearchOrgBO bo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 无TitleBar */
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.search_fault);

        it = this.getIntent();
        // The caller must put a BaseRequest under "request"; the keys "stationcode", "stationname"
        // and "beginTimeType" pre-fill the form and are written back under the same names on
        // submit.
        request = (BaseRequest) it.getSerializableExtra("request");
        mStationCode = request.get("stationcode");
        mStationName = request.get("stationname");
        mBeginTimeType = request.get("beginTimeType");
        initSpinner();

        ((TextView) this.findViewById(R.id.tv_topBar_title)).setText(R.string.query);
        Button btnBack = (Button) this.findViewById(R.id.btn_topBar_back);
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
        // The map is used as label to value: the spinner shows the list built from it, and both
        // the preselection loop and the listener look up a label to get the stored type.
        Map<String, String> timeMap = FormsUtils.array2map(R.array.search_time, "=");
        // When a type was passed in, the entry whose value equals it is preselected, e.g. a match
        // on the third label gives setSelection(2). The listener is attached only after that
        // selection.
        if (StrKit.notBlank(mBeginTimeType)) {
            ArrayList<String> timeList = FormsUtils.mapToList(timeMap);
            dataAdapter(time_spinner, timeList);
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

    /**
     * Used when no type was passed in: fills the spinner and attaches the listener without
     * choosing an entry first.
     */
    private void timeSpinner(Map<String, String> timeMap) {
        ArrayList<String> list = FormsUtils.mapToList(timeMap);
        dataAdapter(time_spinner, list);
        timeListener(timeMap);
    }

    /**
     * The same list is given both to the CustomerSpinner and to an ArrayAdapter that uses the
     * custom row layout.
     */
    private void dataAdapter(CustomerSpinner spin, ArrayList<String> items) {
        spin.setList(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.common_veiw_customspinner_tx, items);
        spin.setAdapter(adapter);
    }

    private void timeListener(Map<String, String> timeMap) {
        time_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Converts the displayed label back into the type value that is later written to
                // the request.
                String time = time_spinner.getSelectedItem().toString();
                mBeginTimeType = timeMap.get(time);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Takes a View, the signature Android uses for a click handler named in a layout's
     * android:onClick attribute.
     */
    public void searchFsuIdClick(View view) {
        mStationCode = mCode.getText().toString().trim();
        mStationName = mName.getText().toString().trim();

        Intent intent = new Intent(SearchMonitorByOption.this, MonitorListActivity.class);
        // An empty code is allowed; any other code must be exactly 14 characters. For example,
        // "12345" shows the toast, clears the field and keeps the screen open.
        if (!mStationCode.equals("") && mStationCode.length() != 14) {
            Toast.makeText(SearchMonitorByOption.this, "站址编码必须为14位", Toast.LENGTH_SHORT).show();
            mCode.setText("");
        } else {
            // Writes into the request received in onCreate, so keys the caller set beyond these
            // three are returned unchanged.
            request.put("stationcode", mStationCode);
            request.put("stationname", mStationName);
            request.put("beginTimeType", mBeginTimeType);
            intent.putExtra("request", request);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}
