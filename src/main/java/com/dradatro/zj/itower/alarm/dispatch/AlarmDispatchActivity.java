/*
 * Lets the user pick a receiver for an alarm and dispatch it. onCreate reads the AlarmInfo and
 * AlarmDetailVO extras and sets up the top bar. It then starts GetNotifyUserDataAsyncTask, which
 * asks the GET_STATION_USER service for the users of the alarm's site and fills the spinner with
 * their names. A username-to-userid map keeps notifyUserId in step with the selected name.
 * ev_confirm sends the alarm id and notifyUserId through AlarmDispatchAsynRequest. On success it
 * returns the response map to the caller as the resultMap extra with RESULT_OK.
 */
package com.dradatro.zj.itower.alarm.dispatch;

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
import com.dradatro.zj.itower.alarm.AlarmDetailVO;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.devfault.detail.StationUserParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmDispatchActivity extends BaseActivity {

    private CustomerSpinner sp_notify_user;

    private AlarmInfo alarmInfoVO;
    private AlarmDetailVO alarmDetailVO;
    private String notifyUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alaram_dispatch);

        Intent intent = getIntent();
        // alarmInfoVO later supplies the alarm id for the dispatch call, and alarmDetailVO
        // supplies the site id for the user lookup.
        alarmInfoVO = (AlarmInfo) intent.getSerializableExtra("alarmInfoVO");
        alarmDetailVO = (AlarmDetailVO) intent.getSerializableExtra("alarmDetailVO");


        initUIComponent();
        TextView title_tv = (TextView) findViewById(R.id.tv_topBar_title);
        title_tv.setText(R.string.dispatch);
        Button back_btn = (Button) findViewById(R.id.btn_topBar_back);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // 获取站点接收人，形成列表
        new GetNotifyUserDataAsyncTask(this).execute();
    }


    private void initUIComponent() {

        sp_notify_user = (CustomerSpinner) findViewById(R.id.sp_notify_user);

        sp_notify_user.setPrompt("请选择接收人");
    }


    /**
     * Called only from the user lookup's onPostExecute, after the map is built. It reads the
     * current selection right away, so notifyUserId is set even before any selection event
     * arrives.
     */
    private void initNotifyUserSpinner(final Map<String, String> userMap) {

        ArrayList<String> list = FormsUtils.mapToList(userMap);
        dataAdapter(sp_notify_user, list);

        Object selectObj = sp_notify_user.getSelectedItem();
        if (selectObj != null) {
            String notifyUserName = selectObj.toString();
            notifyUserId = userMap.get(notifyUserName);
        }

        sp_notify_user.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Resolves the id from the displayed name, so the spinner items must be exactly
                // the keys of userMap.
                String notifyUserName = sp_notify_user.getSelectedItem().toString();
                notifyUserId = userMap.get(notifyUserName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * 确认派发
     *
     * @param view
     */
    public void ev_confirm(View view) {

        // A null or empty id means no receiver has been resolved yet, and no request is sent.
        if (notifyUserId == null || notifyUserId.length() == 0) {
            Toast.makeText(this, "请先选择【接收人】", Toast.LENGTH_LONG).show();
            return;
        }

        // AlarmDispatchAsynRequest calls only onSuccessful, and only when no fault code is set and
        // the status is OK. All other outcomes are reported there by toast, so onFail is never
        // reached from this path.
        AlarmDispatchAsynRequest asynReq = new AlarmDispatchAsynRequest(this, alarmInfoVO, notifyUserId, new IRequestCallBack() {
            @Override
            public void onSuccessful(Object result) {
                if (result != null) {
                    // The map comes from the dispatch response, and a HashMap can travel as a
                    // Serializable extra.
                    HashMap<String, Object> resultMap = (HashMap<String, Object>) result;
                    Intent it = new Intent();
                    it.putExtra("resultMap", resultMap);
                    setResult(RESULT_OK, it);
                    finish();

                }
            }

            @Override
            public void onFail(Object result) {
            }
        });
        asynReq.execute();
    }


    /**
     * 设置Spinner适配器
     *
     * @param spin
     * @param items
     */
    private void dataAdapter(CustomerSpinner spin, ArrayList<String> items) {
        // The same items go both to the CustomerSpinner's own list and to the adapter that renders
        // each row with the custom text layout.
        spin.setList(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.common_veiw_customspinner_tx, items);

        spin.setAdapter(adapter);
    }

    /**
     * 通过网络获取站点接收人列表
     */
    private class GetNotifyUserDataAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        private Context mContext;

        /**
         * Shown in onPreExecute and dismissed at the start of onPostExecute.
         */
        LoadingAcDialog confirmDialog;//等待窗口

        public GetNotifyUserDataAsyncTask(Context context) {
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

            // Runs off the main thread. It sends the service name, the current user and the site
            // id of the alarm. StationUserParser parses the reply, and onPostExecute then reads
            // status and userList from the response map.
            TemplateData templateData = new TemplateData();
            templateData.putString("portType", "GET_STATION_USER");
            templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
            templateData.putString("siteId", alarmDetailVO.getSt_id());

            BaseWsResponse response = new WsCaller<List<HashMap<String, String>>>(templateData, Session.currUserVO.userId, new StationUserParser()).invoke("GET_STATION_USER");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {

            // Dismissed before any check, so the dialog also closes on the fault path that returns
            // early.
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            super.onPostExecute(resultResponse);
            // Treated as a failed call only when both the fault code and the fault description are
            // set.
            if (resultResponse.getFaultCode() != null && resultResponse.getFaultDesc() != null) {
                Toast.makeText(AlarmDispatchActivity.this, mContext.getString(R.string.sys_interfaceInvoke_fail), Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, Object> resultMap = resultResponse.getHashMap();
            if (resultMap != null) {
                String status = (String) resultMap.get("status");
                List<HashMap<String, String>> userMapList = (List<HashMap<String, String>>) resultResponse.getHashMap().get("userList");
                // The status is compared ignoring case, so "ok" and "OK" both count as success.
                if ("OK".equalsIgnoreCase(status)) {
                    Toast.makeText(mContext, "获取数据成功!", Toast.LENGTH_SHORT).show();
                    Map<String, String> userMap = new HashMap<String, String>();
                    // Each entry adds username to userid. When two entries share a username, the
                    // later userid wins; for example, ids 7 and then 9 under one name leave 9.
                    for (int i = 0; i < userMapList.size(); i++) {
                        Map<String, String> map = (Map<String, String>) userMapList.get(i);
                        userMap.put(map.get("username"), map.get("userid"));
                    }
                    initNotifyUserSpinner(userMap);

                } else {
                    // The raw status is appended to the message, so a missing status shows as
                    // "null".
                    Toast.makeText(mContext, "获取数据失败：" + status, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
