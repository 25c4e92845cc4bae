/*
 * Shows the details of one FSU. It reads an FsuInfoVO from the launching Intent, fetches that
 * unit's FsuDetailInfo in the background by its fsuid, and fills a list view from a string-array
 * resource once the result arrives. The overflow menu adds four entries whose clicks open other
 * screens, passing on the basic VO, its fsuid or the fetched detail. fsuDetailInfo stays null
 * until the request's success callback sets it.
 */
package com.dradatro.zj.itower.fsu.fsudetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.zj.itower.alarm.AlarmBillList;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseDetailActivity;
import com.dradatro.zj.itower.fsu.devicewatt.TWattBillList;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.RelDeviceBillList;
import com.dradatro.zj.itower.map.FsuPositionOverlay;
import com.dradatro.zj.itower.tool.StrKit;
import com.ixdevia.uilistview.ui.UiListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: FSU详细信息界面
 */
public class FsuDetailActivity extends BaseDetailActivity {

    /**
     * Inflated and bound in initDetailUi; listView is the target that showInfo fills.
     */
    private View mainView;
    private UiListView listView = null;

    /**
     * Taken from the "FSUINFOVO" extra. Its fsuid keys the detail request and the alarm screen.
     */
    private FsuInfoVO fsuInfoVO;
    /**
     * Set only by the request's success callback, and rewritten in place by showInfo.
     */
    private FsuDetailInfo fsuDetailInfo;

    private int reqCode;

    /**
     * Reused across calls; getAddMoreMenu clears it first, so building the menu twice does not
     * double the entries.
     */
    List<MenuVO> operatorList = new ArrayList<MenuVO>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // The layout and listView must exist before the request's callback tries to fill them.
        initDetailUi();
        fsuInfoVO = (FsuInfoVO) getIntent().getSerializableExtra("FSUINFOVO");
        createMenuWithKey("");
        FsuDetailInfoAsynRequest fsuReq = new FsuDetailInfoAsynRequest(FsuDetailActivity.this, fsuInfoVO.getFsuid(), new IRequestCallBack() {
            @Override
            public void onSuccessful(Object result) {
                fsuDetailInfo = (FsuDetailInfo) result;
                showInfo(R.array.arrays_st_detail);
            }

            // Left empty because FsuDetailInfoAsynRequest reports its own failures with dialogs.
            @Override
            public void onFail(Object result) {

            }
        });
        // Must come before execute(), because onPreExecute reads this flag to decide whether to
        // show the loading dialog.
        fsuReq.setLoadingDialogVisible(true);
        fsuReq.execute();
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(getString(R.string.fsu_detail_title));
    }

    private void initDetailUi() {
        mainView = LayoutInflater.from(this).inflate(R.layout.bill_simple_uilistview, null, false);
        listView = (UiListView) mainView.findViewById(R.id.ulist);

        setContentView(mainView);

         setRightMenuVisible(R.drawable.nav_setting);
         setCenterScroll();
    }

    @Override
    public List<String> getRemoveMenu() {
        List<String> removeMenu = super.getRemoveMenu();
        // Drops an inherited menu entry by its code before the base class builds the menu.
        removeMenu.add("IDM_PDA_ANDROID_BILL_OPEN_RETURNNORMAL");
        return removeMenu;
    }


    @Override
    public List<MenuVO> getAddMoreMenu() {
        operatorList.clear();
        MenuVO vo = new MenuVO();
        vo.menuCode = "map";
        vo.menuName = "地图";
        
        MenuVO vo2 = new MenuVO();
        vo2.menuCode = "wat";
        vo2.menuName = "上传电表值";
        
        MenuVO device = new MenuVO();
        device.menuCode = "device";
        device.menuName = "设备";
        
        MenuVO alarm = new MenuVO();
        alarm.menuCode = "alarm";
        alarm.menuName = "告警";
        
        // The menu shows entries in this add order (map, alarm, device, meter upload), not in the
        // order they were created.
        operatorList.add(vo);
        operatorList.add(alarm);
        operatorList.add(device);
        operatorList.add(vo2);
        return operatorList;
    }
    
    @Override
    public void onMenuItemCilck(MenuVO menuVO, int postion) {
        
        // Dispatches on menuCode. A code that matches none of the four branches does nothing.
        if("map".equals(menuVO.menuCode)){
            Intent intent = new Intent(this, FsuPositionOverlay.class);
            intent.putExtra("FSU_DETAILI_VO", fsuDetailInfo);
            startActivity(intent);
        }else if("wat".equals(menuVO.menuCode)){
            Intent watIntent = new Intent(this, TWattBillList.class);
            watIntent.putExtra("FSU_VO", fsuInfoVO);
            // The list screen receives the VO plus the fixed TYPE "DeviceWattAc".
            watIntent.putExtra("TYPE", "DeviceWattAc");
            startActivity(watIntent);
        }else if("alarm".equals(menuVO.menuCode)){
            Intent intent = new Intent(this, AlarmBillList.class);
            // Only the fsuid string is passed here, unlike the other screens, which receive whole
            // objects.
            intent.putExtra("FSUID", fsuInfoVO.getFsuid());
            startActivity(intent);
        }else if("device".equals(menuVO.menuCode)){
            Intent enterIntent = new Intent(this, RelDeviceBillList.class);
            enterIntent.putExtra("FSU_VO", fsuInfoVO);
            startActivity(enterIntent);
        }
    }

    
    @Override
    public void loadContentView(int position) {
        super.loadContentView(position);
        // Re-renders the same array on every content load, whatever the position.
        showInfo(R.array.arrays_st_detail);
    }
    
    /**
     * Rewrites registstatus in place from a code to a display label: blank, "0" or "离线" becomes "离线",
     * and any other value, such as "1", becomes "在线". It then fills listView using the given array
     * resource.
     */
    private void showInfo(int resource) {

        // Because the label replaces the code in the shared object, a later call sees "离线" or
        // "在线". Each maps to itself, so repeated renders keep the same label.
        String register = fsuDetailInfo.getRegiststatus();
        if (StrKit.isBlank(register) || "0".equals(register) || "离线".equals(register)) {
            fsuDetailInfo.setRegiststatus("离线");
        } else {
            fsuDetailInfo.setRegiststatus("在线");
        }
        FormsUtils.autoFill(resource, fsuDetailInfo, listView, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
