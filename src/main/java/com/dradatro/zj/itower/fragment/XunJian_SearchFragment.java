/*
 * Lets the user edit a station code and name and hands them back to the calling activity. onCreate
 * reads a BaseRequest passed under "request" and prefills both fields from its "stationcode" and
 * "stationname" values. The search button checks the code, writes both values into that same
 * request, and returns it to the calling activity as RESULT_OK before finishing it.
 */
package com.dradatro.zj.itower.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseFragment;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.XunJianListActivity;

//查询页面
public class XunJian_SearchFragment extends BaseFragment implements
        OnClickListener {

    private View view;
    private Button searchFsuIdClick;

    private BaseRequest request;

    private EditText mCode;
    private EditText mName;

    private String mStationCode;
    private String mStationName;

    public XunJian_SearchFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present and carry the request, since getArguments() is used without a
        // check.
        request = (BaseRequest) getArguments().getSerializable("request");
        mStationCode = request.get("stationcode");
        mStationName = request.get("stationname");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_xunjian, container, false);
        searchFsuIdClick = (Button) view
                .findViewById(R.id.doorkey_fsuid_searchBtn);
        searchFsuIdClick.setOnClickListener(XunJian_SearchFragment.this);

        // initView must run after view is assigned, because initSpinner looks up the text fields
        // through that field rather than through its parameter.
        initView(view);

        return view;
    }

    @Override
    public void initView(View view) {
        initSpinner();

    }

    private void initSpinner() {

        mCode = (EditText) view.findViewById(R.id.xunjian_station_code);
        mName = (EditText) view.findViewById(R.id.xunjian_station_name);

        mCode.setText(mStationCode);
        mName.setText(mStationName);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.doorkey_fsuid_searchBtn:

                mStationCode = mCode.getText().toString().trim();
                mStationName = mName.getText().toString().trim();

                Intent intent = new Intent(getActivity(),
                        XunJianListActivity.class);

                // An empty code passes, as does any 14-character code. For example, "12345" has
                // length 5, so a toast shows, the code field is cleared and the screen stays open.
                if (!mStationCode.equals("") && mStationCode.length() != 14) {
                    Toast.makeText(getActivity(), "站址编码必须为14位",
                            Toast.LENGTH_SHORT).show();
                    mCode.setText("");
                } else {
                    // Both values go into the request received in onCreate, which is then returned
                    // under the same "request" key.
                    request.put("stationcode", mStationCode);
                    request.put("stationname", mStationName);
                    intent.putExtra("request", request);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                break;
        }
    }


}
