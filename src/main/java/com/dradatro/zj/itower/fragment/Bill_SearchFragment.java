/*
 * Shows a work-order search form, fills it from a BaseRequest passed in the fragment arguments
 * under "request", and hands the edited criteria back to the host activity as its result. onCreate
 * reads the station code, station name and time-range type from that request. onCreateView
 * inflates the form, and initView fills the text fields and the time spinner, whose choices come
 * from the search_time array split on "=". A selection listener keeps mBeginTimeType in step with
 * the spinner, and the search button writes all three values back into the same request before
 * finishing the activity.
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

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的工单查找界面
 */

public class Bill_SearchFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Root of the inflated form; initSpinner finds its child views through this field rather than
	 * through the initView argument, so onCreateView must set it before calling initView.
	 */
	private View view;
	private EditText mCode;
	private EditText mName;
	private Button searchFsuIdClick;
	
	private CustomerSpinner time_spinner;
	
	// 站址编码
	private String mStationCode;
	private String mStationName;
	/**
	 * Holds the value side of a search_time entry, not the label shown in the spinner; the
	 * selection listener updates it and the search button sends it back under "beginTimeType".
	 */
	private String mBeginTimeType;
	
	/**
	 * The request received in the arguments is itself filled in and returned, so keys that the
	 * caller set and this form does not touch pass through unchanged.
	 */
	private BaseRequest request;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = this.getArguments();
		// Needs arguments holding a "request" entry; if they are missing, this throws before any
		// view is built.
		request = (BaseRequest) arguments.getSerializable("request");
		mStationCode = request.get("stationcode");
		mStationName = request.get("stationname");
		mBeginTimeType = request.get("beginTimeType");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.search_fault, container, false);
		// 点击搜索事件
		searchFsuIdClick = (Button) view.findViewById(R.id.doorkey_fsuid_searchBtn);
		searchFsuIdClick.setOnClickListener(this);
		initView(view);
		return view;
	}

	@Override
	public void initView(View view) {
		initSpinner();
	}
	
	private void initSpinner() {
		mCode = (EditText) view.findViewById(R.id.station_code);
		mName = (EditText) view.findViewById(R.id.station_name);
		//初始化数据
		mCode.setText(mStationCode);
		mName.setText(mStationName);
		
		final TextView name_text = (TextView) view.findViewById(R.id.time_text);
		name_text.setText("时间期限: ");
		//时间控制
		time_spinner = (CustomerSpinner) view.findViewById(R.id.time_spinner);
		time_spinner.setPrompt("请选择时间期限");
		// Maps the label before "=" in each array entry to the value after it; the spinner shows
		// labels, and values are what get stored.
		Map<String, String> timeMap = FormsUtils.array2map(R.array.search_time, "=");
		// 保存的不为空，同时显示
		if (StrKit.notBlank(mBeginTimeType)) {
			ArrayList<String> timeList = FormsUtils.mapToList(timeMap);
			dataAdapter(time_spinner, timeList);
			// Each matching entry selects again and attaches the listener again, so if two labels
			// share one value the later one ends up selected.
			for (int i = 0; i < timeList.size(); i++) {
				if (timeMap.get(timeList.get(i)).equals(mBeginTimeType)) {
					time_spinner.setSelection(i, true);
					timeListener(timeMap);
				}
			}
		} else {
			// With no saved value, the list is filled and the listener attached without picking an
			// item here.
			timeSpinner(timeMap);
		}
	}
	
	
	/**
	 * 设置时间点的值
	 * @param map
	 */
	private void timeSpinner(final Map<String,String> map){
		ArrayList<String> list = FormsUtils.mapToList(map);
		dataAdapter(time_spinner,list);
		timeListener(map);
	}
	
	
	/**
	 * Gives the spinner its items both through setList and through an ArrayAdapter that uses the
	 * custom text layout.
	 */
	private void dataAdapter(CustomerSpinner spin,ArrayList<String> itemsList) {
		spin.setList(itemsList);
		ArrayAdapter<String> mspinnerAdapter = new ArrayAdapter<String>(this.getActivity(),R.layout.common_veiw_customspinner_tx,itemsList);
		spin.setAdapter(mspinnerAdapter);
	}
	
	/**
	 * On each selection, the chosen label is turned back into its mapped value through the map, so
	 * mBeginTimeType holds a value rather than a label.
	 */
	private void timeListener(final Map<String, String> timeMap){
		time_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// view是被选择的项目
				String time = time_spinner.getSelectedItem().toString();
				mBeginTimeType = timeMap.get(time);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.doorkey_fsuid_searchBtn:
			// The text is trimmed before it is checked and stored, so leading or trailing spaces
			// do not count toward the length.
			mStationCode = mCode.getText().toString().trim();
			mStationName = mName.getText().toString().trim();
			
			Intent intentto = new Intent();
			// An empty code is allowed; any other code must be exactly 14 characters. For example,
			// a 13-character entry shows the toast, clears the field and leaves the form open.
			if (!mStationCode.equals("") && mStationCode.length() != 14) {
				Toast.makeText(this.getActivity(), "站址编码必须为14位", Toast.LENGTH_SHORT).show();
				mCode.setText("");
			} else {
				// Writes into the original request, returns it with RESULT_OK and closes the host
				// activity, so the caller reads the criteria from the result intent.
				request.put("stationcode", mStationCode);
				request.put("stationname", mStationName);
				request.put("beginTimeType", mBeginTimeType);
				intentto.putExtra("request", request);
				getActivity().setResult(Activity.RESULT_OK, intentto);
				getActivity().finish();
			}
			break;

		default:
			break;
		}
	}

	

}
