/*
 * A search form that edits the filter values held in a BaseRequest: station code, station name and
 * a time-range type. onCreate takes the request from the fragment arguments and reads the three
 * current values. onCreateView inflates the form, and initSpinner pre-fills the text fields and
 * the time spinner. The spinner listener keeps mBeginTimeType set to the mapped value of the
 * chosen label. When the search button is pressed, the code is checked, the three values are
 * written back into the same request, and that request is returned as the host activity's result
 * before the activity finishes.
 */
package com.dradatro.zj.itower.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.dradatro.zj.itower.base.BaseFragment;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.ui.BillListView_MonitorActivity;

import java.util.ArrayList;
import java.util.Map;

public class Monitor_SearchFragment extends BaseFragment implements View.OnClickListener {

    private View view;

    /**
     * The same request object is read in onCreate and modified in onClick. Any keys it carries
     * beyond the three filters go back to the caller unchanged.
     */
    private BaseRequest request;

    private Button searchFsuIdClick;

    private EditText mCode;

    private EditText mName;

    // 查询参数
    private CustomerSpinner time_spinner;

    private String mStationCode;

    private String mStationName;

    /**
     * Holds the value from the time map, not the label shown in the spinner.
     */
    private String mBeginTimeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must contain a serializable "request" entry. Without it, the next line
        // throws a NullPointerException.
        request = (BaseRequest) getArguments().getSerializable("request");
        mStationCode = request.get("stationcode");
        mStationName = request.get("stationname");
        mBeginTimeType = request.get("beginTimeType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_fault, container, false);
        searchFsuIdClick = (Button) view.findViewById(R.id.doorkey_fsuid_searchBtn);
        searchFsuIdClick.setOnClickListener(this);
        initView(view);
        return view;
    }

    /**
     * The parameter is not used; initSpinner reads the view field that onCreateView assigned just
     * before this call.
     */
    @Override
    public void initView(View view) {
        // 初始化查询参数
        initSpinner();
    }

    private void initSpinner() {
        mCode = (EditText) view.findViewById(R.id.station_code);
        mName = (EditText) view.findViewById(R.id.station_name);
        mCode.setText(mStationCode);
        mName.setText(mStationName);

        TextView tv = (TextView) view.findViewById(R.id.time_text);
        tv.setText("时间期限: ");

        time_spinner = (CustomerSpinner) view.findViewById(R.id.time_spinner);
        time_spinner.setPrompt("请选择时间期限");

        // The list built from this map holds its keys, which are the spinner labels, while the map
        // values are what gets stored in mBeginTimeType.
        Map<String, String> timeMap = FormsUtils.array2map(R.array.search_time, "=");
        // 设置默认的时间选中时间类型
        if (StrKit.notBlank(mBeginTimeType)) {
            ArrayList<String> timeList = FormsUtils.mapToList(timeMap);
            dataAdapter(time_spinner, timeList);
            // Selects the label whose mapped value equals the stored type. For example, if it
            // matches the third entry, i = 2 is selected. If no entry matches, no listener is
            // attached, so later choices do not change mBeginTimeType.
            for (int i = 0; i < timeList.size(); i++) {
                if (timeMap.get(timeList.get(i)).equals(mBeginTimeType)) {
                    time_spinner.setSelection(i, true);
                    timeListener(timeMap);
                }
            }
        } else {
            // 未选择过滤条件
            timeSpinner(timeMap);
        }
    }

    // 时间
    private void timeSpinner(final Map<String, String> timeMap) {
        ArrayList<String> list = FormsUtils.mapToList(timeMap);
        dataAdapter(time_spinner, list);
        timeListener(timeMap);
    }

    private void dataAdapter(CustomerSpinner spin, ArrayList<String> items) {
        spin.setList(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.common_veiw_customspinner_tx, items);
        spin.setAdapter(adapter);
    }

    private void timeListener(final Map<String, String> timeMap) {
        time_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the displayed label back into its mapped value through timeMap.
                String time = time_spinner.getSelectedItem().toString();
                mBeginTimeType = timeMap.get(time);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.doorkey_fsuid_searchBtn) {
            mStationCode = mCode.getText().toString().trim();
            mStationName = mName.getText().toString().trim();
            Intent intent = new Intent(getActivity(),
                    BillListView_MonitorActivity.class);
            // The code is accepted only when it is empty or exactly 14 characters after trimming.
            // For example, a 13-character code shows the toast and clears the field. The name is
            // not checked.
            if (mStationCode.equals("") || mStationCode.length() == 14) {
                request.put("stationcode", mStationCode);
                request.put("stationname", mStationName);
                request.put("beginTimeType", mBeginTimeType);
                intent.putExtra("request", request);
                // The caller receives this intent, with the updated request, in onActivityResult
                // together with RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                Toast.makeText(getActivity(), "站址编码必须为14位", Toast.LENGTH_SHORT).show();
                mCode.setText("");
            }
        }
    }

}
