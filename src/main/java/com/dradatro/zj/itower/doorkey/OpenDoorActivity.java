/*
 * Screen for running a door-access set-point operation on one device semaphore that is passed in
 * through the launching Intent. onCreate reads the Intent extras, fills the semaphore field and
 * wires the button. A click asks for confirmation; confirming starts a DoorKeyAsynRequest with
 * SETPOINT plus the FSU, device and semaphore ids, then makes the button pulse. The callback stops
 * the pulse and, depending on the fault fields and the returned status, disables the button
 * through setDoorClose or resets it through setOpenStatus. checkDoorState sends a GET_DOORSTATUS
 * query the same way, with the loading dialog shown.
 */
package com.dradatro.zj.itower.doorkey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfoVO;

public class OpenDoorActivity extends BaseActivity {
    /**
     * Its current text is placed into the confirmation message, so the label also shapes the
     * prompt.
     */
    private Button opendoorBtn; // 开锁按钮,显示设备信号量状态
    private EditText fsuidEdt;
    private EditText semaphoreIdEdt; // 信号量

    /**
     * Device id from the "DEV_VO" extra, sent as the DeviceID parameter.
     */
    private String deviceInfo;
    /**
     * FSU id from the "FSU_VO" extra, sent as the FSUID parameter.
     */
    private String fsuInfoVO;

    /**
     * Read from the "DEV_SEMAPHORE_VO" extra and dereferenced right away in onCreate, so the
     * launching Intent must carry it.
     */
    DevSemaphoreInfoVO devSempahoreVO; // 序列化传递过来的信号量的对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.doorkey_opendoor);

        // Must run before the semaphore field is filled below, because that step reads
        // devSempahoreVO.
        getIntentData(); // 接收传递过来的信号量及FSUID、DeviceID

        ImageView leftBtn = (ImageView) findViewById(R.id.sys$btn_return);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        semaphoreIdEdt = (EditText) findViewById(R.id.doorkey_opendoor_semaphoreId);
        semaphoreIdEdt.setText(devSempahoreVO.getSemaphoreName());

        opendoorBtn = (Button) findViewById(R.id.doorkey_open_btn);

        opendoorBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //弹出确认框(被点击的按钮：开 or 关  设备状态)
                if(TextUtils.isEmpty(devSempahoreVO.getSemaphoreName())){
                    devSempahoreVO.setSemaphoreName("机房门"); //不应该走这
                }
                // The prompt is the semaphore name + "即将" + the button text + ",请确认!"; with the
                // name 机房门 and the label 打开 it reads 机房门即将打开,请确认!.
                DialogUtil.displayQuestion(OpenDoorActivity.this, "温馨提示",
                        new StringBuilder().append(devSempahoreVO
                                .getSemaphoreName()).append("即将")
                                .append(opendoorBtn.getText()).append(",")
                                .append("请确认!").toString(), new View.OnClickListener() {
                            public void onClick(View v) {
                                // false means no loading dialog; the pulsing button started below
                                // shows progress instead.
                                new DoorKeyAsynRequest(OpenDoorActivity.this, false,
                                        new IRequestCallBack() {
                                            @Override
                                            public void onSuccessful(Object result) {
                                                // 停止动画
                                                opendoorBtn.clearAnimation();
                                                BaseWsResponse resultResponse = (BaseWsResponse) result;
                                                // A fault counts only when both code and description
                                                // are set; a response with just one of them goes on
                                                // to the status check.
                                                if (resultResponse.getFaultCode() != null
                                                        && resultResponse.getFaultDesc() != null) {

                                                    Toast.makeText(
                                                            OpenDoorActivity.this,
                                                            getString(R.string.sys_interfaceInvoke_fail),
                                                            Toast.LENGTH_SHORT).show();

                                                    // Re-enables the button and resets it to the 打开
                                                    // label, which also drops the "处理中..." suffix that
                                                    // openDoorAnimation added.
                                                    setOpenStatus(opendoorBtn);
                                                }
                                                else {
                                                    // With a null hash map nothing else changes: the
                                                    // pulse is already cleared, but the label keeps its
                                                    // "处理中..." suffix.
                                                    if (resultResponse.getHashMap() != null) {
                                                        String status = (String) resultResponse
                                                                .getHashMap().get("status");
                                                        // The status is compared ignoring case, so "ok" also
                                                        // counts as success.
                                                        if ("OK".equalsIgnoreCase(status)) {
                                                            Toast.makeText(
                                                                    OpenDoorActivity.this,
                                                                    "操作成功!",
                                                                    Toast.LENGTH_SHORT).show();
                                                            // After a success the button is disabled, so the
                                                            // operation cannot be sent again from this screen.
                                                            setDoorClose(opendoorBtn);
                                                        }
                                                        else {
                                                            Toast.makeText(
                                                                    OpenDoorActivity.this,
                                                                    "服务器返回状态失败："
                                                                            + status,
                                                                    Toast.LENGTH_SHORT)
                                                                    .show();
                                                            setOpenStatus(opendoorBtn);
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Object result) {
                                            }
                                        }).execute(
                                        ItowerConstants.SETPOINT,
                                        fsuInfoVO,
                                        deviceInfo,
                                        devSempahoreVO
                                                .getSemaphoreId());
                                
                                // Starts on the UI thread right after execute returns, so it is
                                // running before onPostExecute delivers the callback that clears
                                // it.
                                openDoorAnimation();

                            }
                        }, null);
            }
        });

        // Initial state before any request: enabled and labelled 打开.
        setOpenStatus(opendoorBtn);
    }

    /**
     * Also looks up the button; onCreate looks it up again later and gets the same view.
     */
    private void getIntentData() {
        // 获取BTN
        opendoorBtn = (Button) findViewById(R.id.doorkey_open_btn);

        // 获取传参
        devSempahoreVO = (DevSemaphoreInfoVO) getIntent().getSerializableExtra("DEV_SEMAPHORE_VO");
        deviceInfo = getIntent().getStringExtra("DEV_VO");
        fsuInfoVO = getIntent().getStringExtra("FSU_VO");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passing true shows the loading dialog during the query. Only an OK status together with
     * doorStatus "0" re-enables the button.
     */
    private void checkDoorState(String fsuId,String devId, String semaphoreId) {
        // 检查状态(异步) -----> 门禁状态查询
        new DoorKeyAsynRequest(this, true, new IRequestCallBack() {
            @Override
            public void onSuccessful(Object result) {
                BaseWsResponse resultResponse = (BaseWsResponse) result;
                if (resultResponse.getFaultCode() != null
                        && resultResponse.getFaultDesc() != null)

                    Toast.makeText(OpenDoorActivity.this,
                            getString(R.string.sys_interfaceInvoke_fail),
                            Toast.LENGTH_SHORT).show();
                else {
                    if (resultResponse.getHashMap() != null) {
                        String statue = (String) resultResponse.getHashMap()
                                .get("status");
                        if ("OK".equalsIgnoreCase(statue)) {
                            // status为OK,获取返回的设备状态
                            String doorStatus = (String) resultResponse
                                    .getHashMap().get("doorStatus");
                            // "0" is the only value treated as closed; any other doorStatus, null
                            // included, shows the long toast and leaves the button unchanged.
                            if ("0".equals(doorStatus)) {
                                // 已经处于关闭状态
                                setOpenStatus(opendoorBtn);// 打开按钮
                            }
                            else {
                                Toast.makeText(OpenDoorActivity.this,
                                        "不能打开,设备状态处于打开状态!" + statue,
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        else {
                            Toast.makeText(OpenDoorActivity.this, "查看设备状态失败："+statue,
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }

            @Override
            public void onFail(Object result) {
            }
        }).execute(ItowerConstants.GET_DOORSTATUS, fsuId, devId,
                semaphoreId);
    }

    /**
     * 打开门禁按钮动画
     */
    private void openDoorAnimation() {
        // Alpha goes from 1 to 0.5 over 300 ms and then reverses, repeating without end, so the
        // button pulses until clearAnimation is called in the callback.
        Animation animation = new AlphaAnimation(1, 0.5f);

        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);

        // Appends to the current label, so 打开 becomes 打开处理中...; setOpenStatus and setDoorClose
        // later replace the whole text.
        opendoorBtn.setText(opendoorBtn.getText() + "处理中...");
        opendoorBtn.startAnimation(animation);
    }

    /**
     * 初始化Button的打开状态
     * @param opendoorBtn2
     */
    private void setOpenStatus(Button opendoorBtn2) {
        opendoorBtn2.setEnabled(true);
        opendoorBtn2.setText("打开");
        opendoorBtn2.setBackgroundResource(R.drawable.btn_doorkey_yes);
    }
    
    /**
     * 操作成功后禁用按钮
     * @param opendoorBtn2
     */
    private void setDoorClose(Button opendoorBtn2){
        // Disabling the button blocks further clicks, so the set-point cannot be sent twice.
        opendoorBtn2.setEnabled(false);
        opendoorBtn2.setText("设备按钮");
        opendoorBtn2.setBackgroundResource(R.drawable.btn_doorkey_no);
    }
    
    /**
     * 暂未使用
     * @param opendoorBtn2
     */
    private void setOilClose(Button opendoorBtn2){
        opendoorBtn2.setEnabled(true);
        opendoorBtn2.setText("关闭");
        opendoorBtn2.setBackgroundResource(R.drawable.btn_doorkey_no);
    }
}
