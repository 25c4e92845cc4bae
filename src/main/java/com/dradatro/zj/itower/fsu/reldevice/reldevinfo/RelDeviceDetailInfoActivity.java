/*
 * Loads the detail record of one related device in the background and shows its fields as
 * title/value rows in a single list. initData reads the device and FSU objects from the launching
 * Intent and starts RelDevDetailInfoAsynRequest. On success it inflates the list layout and calls
 * showInfo. showInfo builds rows from the record's getters annotated with Display, then adds rows
 * from a string-array resource chosen by device type. The extra menu entry opens
 * DeviceSemaphoreList with the same two objects.
 */
package com.dradatro.zj.itower.fsu.reldevice.reldevinfo;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseDetailActivity;
import com.dradatro.zj.itower.common.baselist.BillDetailItemAdapter;
import com.dradatro.zj.itower.common.dataconvert.Display;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DeviceSemaphoreList;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.ixdevia.uilistview.ui.UiListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RelDeviceDetailInfoActivity extends BaseDetailActivity {

    private UiListView listView;
    private BillDetailItemAdapter adapter;
    private List<String> itemList;

    List<MenuVO> operatorList = new ArrayList<MenuVO>();
    private RelDeviceInfo relDevInfoVO;
    private FsuInfoVO fsuInfoVO;
    private RelDevDetailInfo relDevDetailInfo;

    private int reqCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        initDetailUi();
        Intent intent = getIntent();
        // The request below and showInfo both read relDevInfoVO, and showInfo calls getdeviceType
        // on it, so the launching Intent must supply this extra.
        relDevInfoVO = (RelDeviceInfo) intent.getSerializableExtra("relDevInfoVO");
        fsuInfoVO = (FsuInfoVO) intent.getSerializableExtra("fsuInfoVO");

        createMenuWithKey("");
        // Everything that builds the list happens in onSuccessful; onFail is empty, so a failed
        // request leaves the screen without a list.
        RelDevDetailInfoAsynRequest fsuReq = new RelDevDetailInfoAsynRequest(this, relDevInfoVO, new IRequestCallBack() {

            @Override
            public void onSuccessful(Object result) {
                relDevDetailInfo = (RelDevDetailInfo) result;
                View itemView0 = LayoutInflater.from(RelDeviceDetailInfoActivity.this).inflate(R.layout.bill_simple_uilistview, null, false);
                // One inflated view is registered at positions 0 and 1 and then set as the content
                // view. listView must be looked up from it before showInfo runs, because showInfo
                // adds its rows there.
                addContentView(0, itemView0);

                addContentView(1, itemView0);
                listView = (UiListView) itemView0.findViewById(R.id.ulist);

                setContentView(itemView0);
                showInfo(relDevDetailInfo);
            }

            @Override
            public void onFail(Object result) {
            }
        });
        fsuReq.setLoadingDialogVisible(true);
        fsuReq.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a returning result matches reqCode, this acts as a click on the left menu item at
        // index 0, passing no item.
        if (requestCode == reqCode) {
            onLeftMenuItemClick(null, 0);
        }
    }

    private void initDetailUi() {
        setRightMenuVisible(R.drawable.nav_setting);
        setCenterScroll();
    }

    @Override
    public List<String> getRemoveMenu() {
        List<String> removeMenu = super.getRemoveMenu();
        // Takes the base class's list of menus to hide and adds one more code before returning it.
        removeMenu.add("IDM_PDA_ANDROID_BILL_OPEN_RETURNNORMAL");
        return removeMenu;
    }

    @Override
    public List<MenuVO> getAddMoreMenu() {
        // The list is cleared first, so repeated calls still return exactly one "semaphore" entry
        // instead of adding duplicates.
        operatorList.clear();
        MenuVO semaphoreMenuVO = new MenuVO();
        semaphoreMenuVO.menuCode = "semaphore";
        semaphoreMenuVO.menuName = "信号列表";
        operatorList.add(semaphoreMenuVO);
        return operatorList;
    }

    @Override
    public void onMenuItemCilck(MenuVO menuVO, int postion) {
        // The constant is compared first, so a null menuCode fails the match instead of throwing.
        if ("semaphore".equals(menuVO.menuCode)) {
            Intent enterIntent = new Intent(this, DeviceSemaphoreList.class);
            enterIntent.putExtra("REL_DEVINFO", this.relDevInfoVO);
            enterIntent.putExtra("FSU_VO", this.fsuInfoVO);
            startActivity(enterIntent);
        }
    }

    public void loadContentView(int position) {
        super.loadContentView(position);
        // Returns while itemList is null. Otherwise position indexes into itemList, and the rows
        // are refilled only when that entry's title is 信号列表.
        if (itemList == null) {
            return;
        }
        String titleName = itemList.get(position);
        if ("信号列表".equalsIgnoreCase(titleName)) {
            this.showInfo(relDevDetailInfo);
        }

    }

    private void showInfo(Object rdd) {
        List<String[]> strArray = new ArrayList<String[]>();
        if (rdd != null) {
            // getDeclaredMethods returns methods in no set order, so the order of these rows
            // follows the runtime, not the source. Methods without a Display annotation are
            // skipped.
            Method[] methods = rdd.getClass().getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                Display display = (Display) method.getAnnotation(Display.class);
                if (display != null) {
                    // Getters are called with no arguments, and their result is used as the row
                    // value. If invoke throws one of the three caught exceptions, only that row is
                    // dropped.
                    try {
                        String val = (String) method.invoke(rdd);
                        String[] item = {display.name(), val};
                        strArray.add(item);
                    } catch (IllegalAccessException e) {
                    } catch (IllegalArgumentException e) {
                    } catch (InvocationTargetException e) {
                    }
                }
            }
        }
        // A null record, or one with no annotated getters, returns here, so the cast, the type
        // lookup and the list update are all skipped.
        if (strArray.isEmpty()) return;
        RelDevDetailInfo model = (RelDevDetailInfo) rdd;

        String type = relDevInfoVO.getdeviceType();

        Resources res = this.getResources();
        String packageName = this.getPackageName();
        try {
            // The array resource name is built from the device type: type "17" looks up
            // fsu_device_type_17. Any exception in this block is logged with the type and device
            // id, and the rows already collected are still shown.
            int devArrayId = res.getIdentifier("fsu_device_type_" + type, "array", packageName);
            Map<String, String> voMap = FormsUtils.array2map(devArrayId, "=");
            if (voMap != null) {
                // The map is built from the array with "=" as separator. autoFill then turns the
                // map and the record into more title/value pairs, which are added after the
                // annotated rows.
                List<String[]> otherArray = FormsUtils.autoFill(voMap, model);

                for (String[] arr : otherArray) {
                    strArray.add(arr);
                }
            }

        } catch (Exception ex) {
            Log.e("deviceType parse", type + "," + model.getDeviceid() + "," + ex.toString());
        }

        // Each pair becomes one basic item, title first and value second. commit is called once,
        // after all items have been added.
        for (String[] array : strArray) {
            String title = array[0];
            String value = array[1];
            listView.addBasicItem(title, null, value);
        }
        listView.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
