/*
 * Shows a search form prefilled from the BaseRequest passed in the "request" extra. On submit it
 * writes the entered station code and name back into that same request and returns it as the
 * RESULT_OK result. The caller starts this screen for a result and refreshes its list with the
 * returned request. An empty code is accepted as is, while a non-empty code is checked for length
 * before anything is returned.
 */
package com.dradatro.zj.itower.xunjian.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.fsu.search.bo.SearchOrgBO;
import com.dradatro.zj.itower.fsu.search.vo.SearchOrgVO;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.XunJianListActivity;

import java.util.ArrayList;

public class SearchXunjByOption extends BaseActivity {
    private CustomerSpinner state_spinner;

    private ArrayList<String> cityList;
    private ArrayList<String> countyList;
    private String mStationCode;
    private String mStationName;
    EditText mCode;
    EditText mName;
    SearchOrgBO bo;
    SearchOrgVO selectVo = null;
    Intent it = null;
    private BaseRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.search_xunjian);
        it = this.getIntent();
        // The caller must supply the "request" extra, because getSerializableExtra returns null
        // when it is absent and the next line would then throw a NullPointerException.
        request = (BaseRequest) it.getSerializableExtra("request");
        // These two values become the form's initial text, so reopening the search shows the
        // filter that was last applied.
        mStationCode = request.get("stationcode");
        mStationName = request.get("stationname");

        initSpinner();

        ((TextView) findViewById(R.id.tv_topBar_title)).setText(R.string.query);
        Button btnBack = (Button) findViewById(R.id.btn_topBar_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                SearchXunjByOption.this.finish();
            }
        });
    }

    /**
     * Binds only the two text fields and fills them with the code and name read in onCreate, so it
     * must run after those fields are set.
     */
    private void initSpinner() {
        mCode = (EditText) findViewById(R.id.xunjian_station_code);
        mName = (EditText) findViewById(R.id.xunjian_station_name);
        mCode.setText(mStationCode);
        mName.setText(mStationName);
    }

    /**
     * Both fields are trimmed, so input made only of spaces counts as empty. For example, a code
     * of "  " becomes "" and takes the else branch, which returns the request with an empty
     * stationcode.
     */
    public void searchFsuIdClick(View view) {
        mStationCode = mCode.getText().toString().trim();
        mStationName = mName.getText().toString().trim();
        // This intent is never started; it only carries the "request" extra back to the caller
        // through setResult.
        Intent intent = new Intent(this, XunJianListActivity.class);
        if (!mStationCode.equals("")) {
            // a non-empty station code must be exactly 14 characters
            if (mStationCode.length() == 14) {
                // The request object received in onCreate is changed in place before it is put
                // into the result.
                request.put("stationcode", mStationCode);
                request.put("stationname", mStationName);

                intent.putExtra("request", request);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
            } else {
                // With a wrong length, such as 13 characters, the screen stays open, shows a toast
                // and clears only the code field. The name is kept and no result is set.
                Toast.makeText(SearchXunjByOption.this, "站址编码必须为14位", Toast.LENGTH_SHORT).show();
                mCode.setText("");
            }

        } else {
            // With an empty code, the request carries an empty stationcode plus whatever name was
            // typed, and no length check applies.
            request.put("stationcode", mStationCode);
            request.put("stationname", mStationName);

            intent.putExtra("request", request);
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }

    }
}
