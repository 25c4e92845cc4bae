/*
 * Shows one alarm's details. It takes the list entry passed in the launching intent and fetches
 * the full detail asynchronously by its id. On success it builds the list view, rewrites coded
 * fields in the detail object into display text and fills the list from a resource array. A
 * two-entry left menu refills that same list with either the alarm fields or the site fields. The
 * "more" menu offers a dispatch entry based on the alarm level and fault id, and choosing it opens
 * the dispatch screen with the alarm id and the detail object.
 */
package com.dradatro.zj.itower.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.zj.itower.alarm.dispatch.AlarmDispatchActivity;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseDetailActivity;
import com.dradatro.zj.itower.common.baselist.BillDetailItemAdapter;
import com.dradatro.zj.itower.tool.StrKit;
import com.ixdevia.uilistview.ui.UiListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 告警详情界面
 * </pre>
 */
public class AlarmDetailActivity extends BaseDetailActivity {
    /**
     * Reused across calls; getAddMoreMenu clears it first, so entries never accumulate when the
     * menu is rebuilt.
     */
    private List<MenuVO> operatorList = new ArrayList<MenuVO>();
    /**
     * Null until the detail request succeeds; transfer and showInfo then modify this object in
     * place.
     */
    private AlarmDetailVO alarmDetailVO;
    /**
     * Read from the intent in initData; its id drives the detail request and is forwarded to the
     * dispatch screen.
     */
    private AlarmInfoVO alarmListVO;
    /**
     * Left-menu titles in display order; loadContentView maps a clicked position back to its title
     * through this list.
     */
    private List<String> itemList;
    /**
     * Stays null until the success callback inflates the layout.
     */
    private UiListView listView = null;
    BillDetailItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initData() {
        super.initData();

        // The left menu and title bar are configured before the request starts, so the frame is in
        // place while the detail loads.
        initDetailUi();

        Intent intent = this.getIntent();
        String flag = "ARLARM_VO";
        // The extra key is used exactly as spelled; the list screen must put the alarm under this
        // same key or the cast yields null.
        alarmListVO = (AlarmInfoVO) intent.getSerializableExtra(flag);

        AlarmDetailInfoAsynRequest detailReq = new AlarmDetailInfoAsynRequest(this, alarmListVO.getId(), new IRequestCallBack() {

            @Override
            public void onSuccessful(Object result) {
                // A null result, like any failure, leaves the content area unfilled, because
                // onFail is empty.
                if (result != null) {
                    alarmDetailVO = (AlarmDetailVO) result;

                    createMenuWithKey("IDM_BILL_FAULTBILL");
                    View itemView = LayoutInflater.from(AlarmDetailActivity.this).inflate(R.layout.bill_simple_uilistview, null, false);
                    listView = (UiListView) itemView.findViewById(R.id.ulist);
                    // The same inflated view is passed for positions 0 and 1, matching the two
                    // left-menu entries, and loadContentView refills its single list for each
                    // section.
                    addContentView(0, itemView);
                    addContentView(1, itemView);
                    setContentView(itemView);

                    // transfer must run before the first showInfo so the list shows text such as
                    // "三级告警" rather than the raw code "3".
                    transfer();

                    showInfo(R.array.arrays_fault_new_ala_detail);

                }
            }

            @Override
            public void onFail(Object result) {

            }
        });
        detailReq.setVisibleState(true);
        detailReq.execute();
    }

    // 初始化菜单
    private void initDetailUi() {
        // The order here fixes the positions: 0 is alarm detail, 1 is site info.
        String[] leftItemString = { "告警详情", "站址信息" };
        itemList = new ArrayList<String>();
        for (int i = 0; i < leftItemString.length; i++) {
            itemList.add(leftItemString[i]);
        }
        setLeftMenuItemData(itemList);
        setLeftMenuListVisible();
        setLeftMenuTitle("全部详情");
        setRightMenuVisible(R.drawable.nav_setting);
        setCenterScroll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<MenuVO> getAddMoreMenu() {
        // Expects both alarmListVO and alarmDetailVO to be set, which happens in initData and its
        // success callback.
        operatorList.clear();

        // The level is read from the list entry, not the detail, because transfer has rewritten
        // the detail's level to text. For example, "3" becomes "三级告警", which would never equal
        // "3".
        String level = alarmListVO.getAlarmlevel();
        String faultId = alarmDetailVO.getFaultid();

        // 三级告警，或尚未派单的四级告警，可以派单
        if ("3".equals(level) || ("4".equals(level) && StrKit.isBlank(faultId))) {
            MenuVO taskListItem = new MenuVO();
            taskListItem.menuCode = "ALARM_CREATE_BILL_MENUCODE";
            taskListItem.menuName = "派单";
            operatorList.add(taskListItem);
        }

        return operatorList;
    }

    public List<String> getRemoveMenu() {
        List<String> removeKey = new ArrayList<String>();
        return removeKey;
    }

    @Override
    public void loadContentView(int position) {
        super.loadContentView(position);
        // The position indexes itemList, and the title is matched against the same literals used
        // in initDetailUi. Any other title loads nothing beyond the base behaviour.
        String titleName = itemList.get(position);
        if ("告警详情".equalsIgnoreCase(titleName)) {
            showInfo(R.array.arrays_fault_new_ala_detail);
        } else if ("站址信息".equalsIgnoreCase(titleName)) {
            showInfo(R.array.arrays_st_detail);
        }
    }

    /*
     * 按资源数组填充告警信息
     */
    private void showInfo(int raid) {
        // The parsed map is only tested for null here. Together with the detail check, this means
        // showInfo does nothing until the request has succeeded.
        Map<String, String> voMap = FormsUtils.array2map(raid, "=");
        if (alarmDetailVO != null && voMap != null) {
            String faultId = alarmDetailVO.getFaultid();
            // The placeholder is written into the VO itself, so every later getFaultid call on
            // this object returns "[尚未派单]" instead of a blank value. That includes the check in
            // getAddMoreMenu and the detail sent to dispatch.
            if (StrKit.isBlank(faultId)) {
                alarmDetailVO.setFaultid("[尚未派单]");
            }

            FormsUtils.autoFill(raid, alarmDetailVO, listView, true);
        }
    }

    @Override
    public void onMenuItemCilck(MenuVO menuVO, int postion) {

        if ("ALARM_CREATE_BILL_MENUCODE".equals(menuVO.menuCode)) {
            Intent intent = new Intent(this, AlarmDispatchActivity.class);
            // 派单界面按 AlarmInfo 读取告警 id
            intent.putExtra("alarmInfoVO", new AlarmInfo().set("id", alarmListVO.getId()));
            // The detail is passed after transfer and showInfo have changed it, so its coded
            // fields hold display text.
            intent.putExtra("alarmDetailVO", alarmDetailVO);
            this.startActivity(intent);
        }
    }

    /**
     * <pre>
     * 编码转换为中文
     * </pre>
     */
    private void transfer() {
        // Each field follows the same rule. Null becomes "", a known code becomes its label, and
        // any other value is kept unchanged. A second run therefore changes nothing, since labels
        // never match the codes.
        String alarmLevel = alarmDetailVO.getAlarmlevel();
        if (alarmLevel == null)
            alarmLevel = "";
        else if (alarmLevel.equals("1"))
            alarmLevel = "一级告警";
        else if (alarmLevel.equals("2"))
            alarmLevel = "二级告警";
        else if (alarmLevel.equals("3"))
            alarmLevel = "三级告警";
        else if (alarmLevel.equals("4"))
            alarmLevel = "四级告警";
        alarmDetailVO.setAlarmlevel(alarmLevel);

        String alarmType = alarmDetailVO.getAlarmtype();
        if (alarmType == null)
            alarmType = "";
        else if (alarmType.equals("1"))
            alarmType = "设备告警";
        else if (alarmType.equals("2"))
            alarmType = "其它告警";
        alarmDetailVO.setAlarmtype(alarmType);

        String cateGory = alarmDetailVO.getCategory();
        if (cateGory == null)
            cateGory = "";
        else if (cateGory.equals("1"))
            cateGory = "动环告警";
        else if (cateGory.equals("2"))
            cateGory = "其它告警";
        alarmDetailVO.setCategory(cateGory);

        String objType = alarmDetailVO.getObjtype();
        if (objType == null)
            objType = "";
        else if (objType.equals("1"))
            objType = "FSU";
        else if (objType.equals("2"))
            objType = "其它类型";
        alarmDetailVO.setObjtype(objType);

        String origLevel = alarmDetailVO.getOriglevel();
        if (origLevel == null)
            origLevel = "";
        else if (origLevel.equals("1"))
            origLevel = "一级告警";
        else if (origLevel.equals("2"))
            origLevel = "二级告警";
        else if (origLevel.equals("3"))
            origLevel = "三级告警";
        else if (origLevel.equals("4"))
            origLevel = "四级告警";
        alarmDetailVO.setOriglevel(origLevel);

        // Source and the other two-valued fields below follow the same pattern with codes "1" and
        // "2". Values other than these pass through as stored.
        String Source = alarmDetailVO.getSource();
        if (Source == null)
            Source = "";
        else if (Source.equals("1"))
            Source = "动环网管平台";
        else if (Source.equals("2"))
            Source = "其它来源";
        alarmDetailVO.setSource(Source);

        String subobjType = alarmDetailVO.getSubobjtype();
        if (subobjType == null)
            subobjType = "";
        else if (subobjType.equals("1"))
            subobjType = "动环设备";
        else if (subobjType.equals("2"))
            subobjType = "其它类型";
        alarmDetailVO.setSubobjtype(subobjType);

        String st_property_Right = alarmDetailVO.getSt_property_right();
        if (st_property_Right == null)
            st_property_Right = "";
        else if (st_property_Right.equals("1"))
            st_property_Right = "铁塔自有";
        else if (st_property_Right.equals("2"))
            st_property_Right = "租赁";
        alarmDetailVO.setSt_property_right(st_property_Right);

        String st_powersupplyWay = alarmDetailVO.getSt_powersupplyway();
        if (st_powersupplyWay == null)
            st_powersupplyWay = "";
        else if (st_powersupplyWay.equals("1"))
            st_powersupplyWay = "直供电";
        else if (st_powersupplyWay.equals("2"))
            st_powersupplyWay = "转供电";
        alarmDetailVO.setSt_powersupplyway(st_powersupplyWay);

        // These flag fields use "Y"/"N" instead of numbers and map to "是"/"否". Lowercase or other
        // values are left as they are.
        String ifConfirm = alarmDetailVO.getIfconfirm();
        if (ifConfirm == null)
            ifConfirm = "";
        else if (ifConfirm.equals("N"))
            ifConfirm = "否";
        else if (ifConfirm.equals("Y"))
            ifConfirm = "是";
        alarmDetailVO.setIfconfirm(ifConfirm);

        String ifConvertfault = alarmDetailVO.getIfconvertfault();
        if (ifConvertfault == null)
            ifConvertfault = "";
        else if (ifConvertfault.equals("N"))
            ifConvertfault = "否";
        else if (ifConvertfault.equals("Y"))
            ifConvertfault = "是";
        alarmDetailVO.setIfconvertfault(ifConvertfault);

        String ifRecover = alarmDetailVO.getIfrecover();
        if (ifRecover == null)
            ifRecover = "";
        else if (ifRecover.equals("N"))
            ifRecover = "否";
        else if (ifRecover.equals("Y"))
            ifRecover = "是";
        alarmDetailVO.setIfrecover(ifRecover);

        String ifAttention = alarmDetailVO.getIfattention();
        if (ifAttention == null)
            ifAttention = "";
        else if (ifAttention.equals("N"))
            ifAttention = "否";
        else if (ifAttention.equals("Y"))
            ifAttention = "是";
        alarmDetailVO.setIfattention(ifAttention);
    }

    @Override
    public void onBackPressed() {
        // The activity closes directly instead of going through the default back handling, and the
        // back button in the title bar does the same.
        finish();
    }

    @Override
    public void onClickBackButton() {
        finish();
    }
}
