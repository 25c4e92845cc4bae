/*
 * Screen for uploading one electricity reading for a device attached to an FSU. The FSU and device
 * objects come from the launching intent, and their names fill the two fields. Pressing the button
 * takes both IDs from those objects and the value typed by the user, and checks that all three are
 * non-empty. It then starts a DevWattAsynRequest with the upload port type and reports the parsed
 * status in a toast.
 */
package com.dradatro.zj.itower.fsu.devicewatt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.RelDevInfoVO;

/**
 * FSU下挂设备用电量上传
 */
public class DeviceWattAc extends BaseActivity {
    // FSU ID
    private EditText fsuidEdt;
    // 设备ID
    private EditText deviceIdEdt;
    //电量值
    private EditText wattValueEt;

    private Button upLoadWattBtn;
    private RelDevInfoVO deviceInfo;
    private FsuInfoVO fsuInfoVO;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fsu_reldev_watt);

        // Must run after setContentView because it looks up top-bar views, and before the lines
        // below read fsuInfoVO. fsuInfoVO is used without a null check, so the "FSU_VO" extra is
        // required.
        getIntentData();

        fsuidEdt = (EditText) findViewById(R.id.fsu_watt_fsuname);
        fsuidEdt.setText(fsuInfoVO.getName());

        deviceIdEdt = (EditText) findViewById(R.id.fsu_watt_devname);
        // The device extra is optional. Its name is preferred and the ID is shown only when the
        // name is null, so an empty name still wins.
        if(deviceInfo!=null){
            if(deviceInfo.getDeviceName()!=null){
                deviceIdEdt.setText(deviceInfo.getDeviceName());
            }else{
                deviceIdEdt.setText(deviceInfo.getDeviceId());
            }
        }
        wattValueEt=(EditText)findViewById(R.id.fsu_watt_value);
        upLoadWattBtn = (Button) findViewById(R.id.fsu_fsuid_searchBtn);
        upLoadWattBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The IDs sent come from the intent objects, not from the text in the two fields.
                // Only the reading is taken from user input.
                String fsuId = fsuInfoVO.getFsuid();
                String devId = deviceInfo != null ? deviceInfo.getDeviceId() : null;
                String wattValue = wattValueEt.getText().toString();
                // TextUtils.isEmpty treats both null and "" as empty, so a missing device extra or
                // a blank reading leads to the prompt toast instead of an upload.
                if (!TextUtils.isEmpty(fsuId) && !TextUtils.isEmpty(devId) && !TextUtils.isEmpty(wattValue)) {
                    upLoad(fsuId, devId, wattValue);
                } else {
                    Toast.makeText(DeviceWattAc.this, "请输入值!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getIntentData() {
        // These keys must match the extras put by the screen that launches this one.
        deviceInfo = (RelDevInfoVO) getIntent().getSerializableExtra("REL_DEVINFO");
        fsuInfoVO =  (FsuInfoVO) getIntent().getSerializableExtra("FSU_VO");

        ImageView backBtn = (ImageView) findViewById(R.id.btn_topBar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView content = (TextView) findViewById(R.id.tv_topBar_title);
        content.setText(getString(R.string.dev_watt_record));
        // Hides the sys_opt view in the top bar, leaving only the back button and the title.
        findViewById(R.id.sys_opt).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upLoad(String fsuId, String devId, String wattValue) {
        // The port type goes first so that DevWattAsynRequest maps the remaining three values to
        // fsuid, deviceId and watt.
        new DevWattAsynRequest(this, new IRequestCallBack() {
            @Override
            public void onSuccessful(Object result) {
                BaseWsResponse resultResponse = (BaseWsResponse) result;
                // A fault is recognised only when both the code and the description are non-null.
                // Otherwise the "status" entry of the response map decides the message.
                if (resultResponse.getFaultCode() != null
                        && resultResponse.getFaultDesc() != null) {
                    Toast.makeText(DeviceWattAc.this, getString(R.string.sys_interfaceInvoke_fail), Toast.LENGTH_SHORT).show();
                } else {
                    // When the response has no map, no toast is shown at all.
                    if (resultResponse.getHashMap() != null) {
                        String statue = (String) resultResponse.getHashMap().get("status");
                        // The comparison starts from the constant, so a null status falls to the
                        // failure toast, which then shows "null".
                        if("OK".equalsIgnoreCase(statue)){
                            Toast.makeText(DeviceWattAc.this, "上传成功"+statue,
                                    Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(DeviceWattAc.this, "上传失败："+statue,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFail(Object result) {
            }
        })
                .execute(new String[]{ItowerConstants.UPLOAD_DEVICE_WATT, fsuId, devId, wattValue});


    }

}
