/*
 * Base for activity groups that host nested activities. onCreate locks the screen to portrait,
 * drops the window title and passes the group to BaseActivity.join. The scanner, camera and
 * GPS-settings screens are opened with startActivityForResult, each under its own request code,
 * and onActivityResult sends the returned data to the onScanned and onPhotoed hooks that
 * subclasses override. The options menu is built from menuList, which setMenuCode or setMenuList
 * fills, minus any codes that getDisabledMenuItem returns; a chosen item maps back to its MenuVO
 * by position. startGPS registers a LocationReceiver whose non-zero fixes reach onLocationChanged,
 * and onDestroy unregisters it.
 */
package com.dradatro.framework.base;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.framework.location.LocationService;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.CameraActivity;

import java.util.List;

/**
 * Activity模块组，嵌套Activity必须从此类继承
 */
public class BaseActivityGroup extends ActivityGroup {

    /**
     * Created and registered lazily by startGPS and null until then; onDestroy checks it to decide
     * whether there is a receiver to unregister.
     */
    private LocationReceiver locationReceiver;
    // 选项菜单列表
    private List<MenuVO> menuList;
    // 二维码等扫描返回码
    private int REQUEST_SCAN = 1111;
    // 打开GPS返回码
    private int REQUEST_GPS = 2222;
    // 拍照保存返回码
    private int REQUEST_PHOTO = 3333;

    // 拍摄完毕后保存路径
    public final static String PHOTO_ABSOLUTEPATH = "absolutePath";
    // 拍摄完毕后照片文件名
    public final static String PHOTO_FILENAME = "fileName";

    /**
     * The orientation and the no-title feature are set here, before any content view;
     * requestWindowFeature must run before setContentView, so subclasses should set their content
     * only after calling super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 默认设置为垂直显示，而不是横向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 自定义标题条
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        BaseActivity.join(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped only when LocationUtils reports that no collection is running, so a
        // collection still in progress keeps its timer after this group is gone; the receiver is
        // unregistered in both cases.
        if (locationReceiver != null) {
            if (!LocationUtils.isCollecting()) { //采集GPS完成或未开始采集时关闭
                LocationUtils.stopAlarmTimer();
            }
            unregisterReceiver(locationReceiver);
        }
    }

    /**
     * REQUEST_SCAN, REQUEST_GPS and REQUEST_PHOTO are the only means of telling the three launches
     * apart here, so they must keep distinct values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 如果没打开GPS
        if (requestCode == REQUEST_GPS) {
            // The GPS branch ignores resultCode and asks LocationUtils directly whether the
            // provider is now on; if it is still off, the early return also skips
            // super.onActivityResult.
            if (!LocationUtils.isProviderEnabled()) {
                Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"),
                    Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Cancelled or failed scans and photos fall through to super without calling any hook.
        if (resultCode == RESULT_OK) {

            // 扫描完毕后
            if (requestCode == REQUEST_SCAN) {

                // The scanned text is read from the "SCAN_RESULT" extra of the Intent that the
                // scanner returns.
                String barCode = data.getStringExtra("SCAN_RESULT");

                onScanned(barCode);
            }
            // 拍摄照片完毕
            else if (requestCode == REQUEST_PHOTO) {
                // The keys are the public constants, so the camera screen can store the path and
                // file name under the same names.
                String absolutePath = data.getStringExtra(PHOTO_ABSOLUTEPATH);
                String fileName = data.getStringExtra(PHOTO_FILENAME);

                onPhotoed(absolutePath, fileName);
            }
        }

        // Reached for every result except the early return when GPS is still off.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty hook; subclasses override it to receive the text scanned after startScanner.
     */
    public void onScanned(String barCode) {

    }

    /**
     * Empty hook that receives the saved photo's path and file name after startCamera ends with
     * RESULT_OK.
     */
    public void onPhotoed(String absolutePath, String fileName) {

    }

    /**
     * Works only when the current layout has a view whose id resolves from "sys$tv_title"; without
     * it, neither the title nor the return button is touched.
     */
    public void setModuleTitle(String title, boolean hidenButton) {
        TextView titleView = (TextView) this.findViewById(GlobalInfo.getResourceId("sys$tv_title", "id"));
        if (titleView != null) {
            titleView.setText(title);
            initButton(hidenButton);
        }
    }

    /**
     * Same as the String overload, but title is a string resource id.
     */
    public void setModuleTitle(int title, boolean hidenButton) {
        TextView titleView = (TextView) this.findViewById(GlobalInfo.getResourceId("sys$tv_title", "id"));
        if (titleView != null) {
            titleView.setText(title);
            initButton(hidenButton);
        }
    }

    /**
     * When hidenButton is true the return button is set to GONE; when false it is wired to finish
     * the whole group, and its visibility is left unchanged.
     */
    public void initButton(boolean hidenButton) {
        Button rtnButton = (Button) this.findViewById(GlobalInfo.getResourceId("sys$btn_return", "id"));
        if (rtnButton != null) {
            if (!hidenButton) {
                rtnButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        BaseActivityGroup.this.finish();
                    }
                });
            } else {
                rtnButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back finishes the whole group at once instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The menu is rebuilt on every prepare. Each item's id and order equal its index in menuList,
     * and onOptionsItemSelected relies on that to find the entry. Disabled codes are skipped but
     * the indexes are kept: with entries 0, 1 and 2 and entry 1 disabled, the items get ids 0 and
     * 2. Returns false, so no menu is shown, when menuList is null or empty.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean optionOK = false;
        menu.clear();

        List<String> disabledMenuList = getDisabledMenuItem();

        if (menuList != null && menuList.size() > 0) {
            MenuVO menuVO;
            for (int i = 0; i < menuList.size(); i++) {
                menuVO = menuList.get(i);
                if (disabledMenuList == null || !disabledMenuList.contains(menuVO.menuCode)) {
                    int iconId = android.R.drawable.ic_menu_send;
                    // Any exception from getIconId leaves the default send icon.
                    try {
                        iconId = menuVO.getIconId();
                    } catch (Exception e) {
                        // ignore
                    }
                    menu.add(0, i, i, menuVO.menuName).setIcon(iconId);
                }
            }

            optionOK = true;
        }

        return optionOK;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is the menuList index assigned in onPrepareOptionsMenu.
        MenuVO menuVO = menuList.get(item.getItemId());
        onOptionsItemSelected(menuVO);
        return false;
    }

    /**
     * Replaces any list set earlier with the child menus of menuCode; the change shows at the next
     * onPrepareOptionsMenu.
     */
    public void setMenuCode(String menuCode) {
        this.menuList = new MenuBO().findChildren(menuCode);
    }

    public void setMenuList(List<MenuVO> menuList) {
        this.menuList = menuList;
    }

    public void onOptionsItemSelected(MenuVO menuVO) {

    }

    /**
     * Returning null disables no item; subclasses return menu codes to leave out of the options
     * menu.
     */
    public List<String> getDisabledMenuItem() {
        return null;
    }

    public void startGPS() {
        // The field check registers the receiver at most once per group.
        if (locationReceiver == null) {
            locationReceiver = new LocationReceiver();
            registerReceiver(locationReceiver, new IntentFilter(LocationUtils.LOCATION_ACTION));
        }
        // When the provider is off, the user is sent to the location settings screen; the return
        // is checked in onActivityResult under REQUEST_GPS.
        if (!LocationUtils.isProviderEnabled()) {
            Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"),
                Toast.LENGTH_LONG).show();
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_GPS);
        }
    }

    public void startScanner() {
        // 包名
        String packageName = "zxing";

        // The scanner is started through OutSystemBO with REQUEST_SCAN, so its result comes back
        // through onActivityResult to onScanned.
        new OutSystemBO().startApk(this, packageName, null, REQUEST_SCAN);
    }

    /**
     * Passes the five values as extras to CameraActivity and waits for a result under
     * REQUEST_PHOTO; onPhotoed then gets the path and file name from the returned Intent.
     */
    public void startCamera(String photoName, boolean preView, String businessDataId,
            String systemTag, String photoType) {

        // 启动拍照界面
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("businessDataId", businessDataId); // 业务数据ID
        intent.putExtra("photoName", photoName); // 照片名称
        intent.putExtra("preView", preView);     // 是否预览
        intent.putExtra("systemTag", systemTag); // 照片存储主目录
        intent.putExtra("photoType", photoType); // 照片存储子目录

        startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * 定位服务定位结果广播收听者
     */
    private class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with action "com.dradatro.location.location" are handled. The
            // coordinates are read from LocationService's static getters, not from the Intent, and
            // a fix where either value is the string "0" is logged but not passed on.
            if ("com.dradatro.location.location".equals(intent.getAction())) {
                String longitude = LocationService.getLongitude(); // 经度
                String latitude = LocationService.getLatitude();// 纬度

                Logger.debug("longitude: " + longitude + "  latitude: " + latitude);
                if (!"0".equals(longitude) && !"0".equals(latitude)) {
                    onLocationChanged(latitude, longitude);
                }
            }
        }
    }

    /**
     * Empty hook that takes latitude first and longitude second, the reverse of the order in which
     * the receiver reads them.
     */
    public void onLocationChanged(String latitude, String longitude) {

    }
}
