/*
 * Filter screen for the finished-order list: it reads the caller's request, prefills the
 * station-code and station-name fields and the time-range spinner from it, and on search writes
 * them back. The time spinner shows the labels of the search_time array, while the request holds
 * the matching value; a selection listener maps each chosen label to its value in mBeginTimeType.
 * searchFsuIdClick checks the code length, puts the three filters into the request and returns it
 * with RESULT_OK.
 */
package com.dradatro.zj.itower.finish.list;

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

public class SearchFinishByOption extends BaseActivity {
	EditText mCode;	// 站址编码
	EditText mName;
	
	SearchOrgBO bo;
	private BaseRequest request;
	private CustomerSpinner state_spinner;
	private CustomerSpinner time_spinner;
	
	private String mStationCode;
	private String mStationName;
	private String mBeginTimeType;
	
	private ArrayList<String> cityList;
	private ArrayList<String> countyList;

	SearchOrgVO selectVo = null;
	Intent it = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_fault);
		
		// Requires a "request" extra; without one, request is null and the get calls below throw.
		it = getIntent();
		request = (BaseRequest) it.getSerializableExtra("request");
		mStationCode  = request.get("stationcode");
		mStationName  = request.get("stationname");
		mBeginTimeType = request.get("beginTimeType");
		
		// 创建下拉列表
		initSpinner();
		// 初始化UI
		((TextView) findViewById(R.id.tv_topBar_title)).setText(R.string.query);
		Button btnBack = (Button) findViewById(R.id.btn_topBar_back);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 初始化下拉列表
	 */
	private void initSpinner() {
		mCode = (EditText)findViewById(R.id.station_code);
		mName = (EditText)findViewById(R.id.station_name);
		mCode.setText(mStationCode);
		mName.setText(mStationName);
		((TextView) findViewById(R.id.time_text)).setText("时间期限: ");
		time_spinner = (CustomerSpinner) findViewById(R.id.time_spinner);
		time_spinner.setPrompt("请选择时间期限");
		
		Map<String, String> timeMap = FormsUtils.array2map(R.array.search_time, "=");
		// With a saved time value, the spinner is moved to the label whose value matches it, so
		// the screen reopens with the last filter selected.
		if( StrKit.notBlank(mBeginTimeType)){
			ArrayList<String> timeList = FormsUtils.mapToList(timeMap);
			dataAdapter(time_spinner, timeList);
			for(int i=0;i<timeList.size();i++){
				// Compares mapped values, not labels, because the request stores the value side of
				// each "label=value" pair.
				if(timeMap.get(timeList.get(i)).equals(mBeginTimeType)){
					// The listener is set only after the matching index is selected.
					time_spinner.setSelection(i,true);
					timeListener(timeMap);
				}
			}
		}else{
			timeSpinner(timeMap);
		}
	}

	private void timeSpinner(Map<String, String> timeMap) {
		ArrayList<String> list = FormsUtils.mapToList(timeMap);
		dataAdapter(time_spinner, list);
		timeListener(timeMap);
	}
	
	private void dataAdapter(CustomerSpinner spin,ArrayList<String> items) {
		spin.setList(items);;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.common_veiw_customspinner_tx, items);
		spin.setAdapter(adapter);
	}
	
	private void timeListener(final Map<String, String> timeMap) {
		time_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String time = time_spinner.getSelectedItem().toString();
				// Converts the chosen label back to the value that searchFsuIdClick later writes
				// into the request.
				mBeginTimeType = timeMap.get(time);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	public void searchFsuIdClick(View v) {
		mStationCode = mCode.getText().toString().trim();
		mStationName = mName.getText().toString().trim();
		
		Intent intent = new Intent(this, FinishListActivity.class);
		// An empty code passes as "no code filter"; any other length than 14 is refused, for
		// example a 13-character code shows the toast, clears the field and keeps this screen
		// open.
		if(!mStationCode.equals("") && mStationCode.length()!=14){
			Toast.makeText(this, "站址编码必须为14位", Toast.LENGTH_SHORT).show();
			mCode.setText("");
		}else{
			// The three keys are written into the request received from the caller, so any other
			// keys it already held are kept.
			request.put("stationcode", mStationCode);
			request.put("stationname", mStationName);
			request.put("beginTimeType", mBeginTimeType);
			// The Intent only carries the result; startActivityForResult in FinishListActivity
			// reads it in onActivityResult, and the class named here is not started.
			intent.putExtra("request", request);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
