/*
 * Device detail with two tabs: info and signals. Both get the intent's device under "deviceInfo".
 * After the base tabs are built, init checks the device type: types "17" and "05" get a top-right
 * button. Clicking it builds a fixed signal for that type and opens the open command screen with
 * the device code and FSU id. Devices without an FSU only get a toast.
 */
package com.dradatro.zj.itower.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.fragment.SignalFragment;
import com.dradatro.zj.itower.fragment.StationDeviceDetailFragment;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfoVO;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.tool.UIHelper;

/**
 * 设备详情：设备信息、信号；门禁(17)、油机(05)设备右上角可下发开启命令
 */
public class StationDeviceDetailActivity extends TabsActivity {

    @Override
    protected int getTitleId() {
        return R.string.title_device_detail;
    }

    @Override
    protected int[] getTabNames() {
        return new int[]{R.string.device_tab_info, R.string.device_tab_signal};
    }

    @Override
    protected Fragment[] createTabs() {
        return new Fragment[]{new StationDeviceDetailFragment(), new SignalFragment()};
    }

    @Override
    protected Bundle getTabArguments() {
        Bundle args = super.getTabArguments();
        // The intent key "relDevInfoVO" is stored as "deviceInfo" for the tab fragments.
        args.putSerializable("deviceInfo", getIntent().getSerializableExtra("relDevInfoVO"));
        return args;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Builds the tabs and title before the button is configured.
        super.init(savedInstanceState);
        final RelDeviceInfo device = (RelDeviceInfo) getIntent().getSerializableExtra("relDevInfoVO");
        final String type = device.getdeviceType();
        // Only these two device types get the command button; others leave it untouched.
        if ("17".equals(type) || "05".equals(type)) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageResource(R.drawable.nav_setting);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time: a blank FSU id shows a toast and sends nothing.
                    if (StrKit.isBlank(device.getfsuId())) {
                        SysDialogUtils.showToastMsg(mContext, "该设备尚未关联FSU,无法下发命令");
                        return;
                    }
                    DevSemaphoreInfoVO devSemapInfo = new DevSemaphoreInfoVO();
                    // Each type uses its own fixed signal id and name; every type other than "17"
                    // here is "05".
                    if ("17".equals(type)) {
                        devSemapInfo.setSemaphoreId("0417201001");
                        devSemapInfo.setSemaphoreName("机房门禁");
                    } else {
                        devSemapInfo.setSemaphoreId("0405203001");
                        devSemapInfo.setSemaphoreName("机房油机");
                    }
                    // Opens the command screen with the signal, the device code and the FSU id.
                    UIHelper.showOpenDoor(mContext, devSemapInfo, device.getdeviceCode(), device.getfsuId());
                }
            });
        }
    }
}
