/*
 * Home screen grid. It builds menu entries from the locally stored menu list, pads them to twelve
 * cells, shows them in a GridView and opens the class named by an entry's linkTarget when the
 * entry is tapped. After building the grid it asks a web service for pending counts and pins them
 * as badges on the fault, fault monitor and xunjian cells. It finds those cells through views the
 * adapter records by menu name while rendering. A handler repeats the count load every minute
 * while MainActivity is the top activity, and onDestroy clears it. The menu is built in
 * onActivityCreated, after onCreateView has inflated pageView.
 */
package com.dradatro.zj.itower.index;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.IndexModel;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridFragment extends Fragment implements OnItemClickListener {
    /**
     * The same list object is handed to the adapter, so a click position maps directly to an entry
     * here.
     */
    List<MenuVO> list;
    GridView gridview;
    FragmentActivity mContext;
    View pageView;
    ImageAdapter imageAdapter;
    /**
     * Badges from the latest count load. They are null until the first successful load and are
     * replaced by new BadgeView objects on each later one.
     */
    BadgeView badge;
    BadgeView badge1;
    BadgeView badge2;
    String name; //最上面Activity的名字；

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 导入布局
        pageView = inflater.inflate(R.layout.home_grid_main, container, false);
        return pageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored before icon() runs, because the adapter and the badges use it as their context.
        mContext = getActivity();
        icon();// 添加菜单

        // 要时刻监听程序所在的状态
        initTimeRefresh();
    }

    private void initTimeRefresh() {
        final ActivityManager manager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        // name is still null at this print; the runnable sets it only once it has run.
        System.out.println("------------" + name + "------------");

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 每分钟检查一次，首页在最上面时刷新待办数
                name = manager.getRunningTasks(1).get(0).topActivity.getClassName();
                if (name.equals("com.dradatro.zj.itower.ui.MainActivity")) {
                    refresh();
                }
                // Reposting from inside run keeps the check going every 60000 ms (one minute)
                // until onDestroy removes the callbacks.
                refreshHandler.postDelayed(this, 60000);
            }
        };
        // The first check runs one minute after the menu is built, since icon() has already loaded
        // the counts once.
        refreshHandler.postDelayed(runnable, 60000);
    }

    private void icon() {
        /**
         * 生成首页菜单项，按权限添加到GridView的adapter上，不足12项时用空格补齐
         */

        // 公告
        MenuVO prereadMenuVo = new MenuVO();
        prereadMenuVo.menuName = this.getString(R.string.module_announce);
        prereadMenuVo.iconName = "home_gv_preread";
        prereadMenuVo.linkTarget = "com.dradatro.zj.itower.ui.BulleListActivity";

        // 在途
        MenuVO preworkMenuVo = new MenuVO();
        preworkMenuVo.menuName = this.getString(R.string.module_fault);
        preworkMenuVo.iconName = "home_gv_prework";
        preworkMenuVo.linkTarget = "com.dradatro.zj.itower.ui.BillListView_FaultActivity";
        preworkMenuVo.isShow = "N";

        // 已完成
        MenuVO workedMenuVo = new MenuVO();
        workedMenuVo.menuName = this.getString(R.string.module_finish);
        workedMenuVo.iconName = "home_gv_worker";
        workedMenuVo.linkTarget = "com.dradatro.zj.itower.ui.BillListView_FinishActivity";

        // 告警列表
        MenuVO alarmMenuVo = new MenuVO();
        alarmMenuVo.menuName = this.getString(R.string.module_alarm);
        alarmMenuVo.iconName = "home_gv_alarm";
        alarmMenuVo.linkTarget = "com.dradatro.zj.itower.ui.AlarmListActivity";

        // FSU管理
        MenuVO fsuMenuVo = new MenuVO();
        fsuMenuVo.menuName = this.getString(R.string.module_fsu);
        fsuMenuVo.iconName = "home_gv_fsu";
        fsuMenuVo.linkTarget = "com.dradatro.zj.itower.ui.StationListActivity";

        // 基站地图
        MenuVO itowerMenuVo = new MenuVO();
        itowerMenuVo.menuName = this.getString(R.string.module_itower_map);
        itowerMenuVo.iconName = "home_gv_itower";
        itowerMenuVo.linkTarget = "com.dradatro.zj.itower.map.ItowerManagerInMap";

        // 联系人管理
        MenuVO contactorMenVo = new MenuVO();
        contactorMenVo.menuName = this.getString(R.string.module_contactor);
        contactorMenVo.iconName = "home_gv_contactor";
        contactorMenVo.linkTarget = "com.dradatro.zj.itower.ui.ContactorActivity";

        // 巡检单
        MenuVO xunjianMenuVo = new MenuVO();
        xunjianMenuVo.menuName = this.getString(R.string.module_xunjian);
        xunjianMenuVo.iconName = "home_gv_xunjian";
        xunjianMenuVo.linkTarget = "com.dradatro.zj.itower.ui.XunJianListActivity";

        // 派单
        MenuVO sendBillMenuVo = new MenuVO();
        sendBillMenuVo.menuName = this.getString(R.string.module_sendbill);
        sendBillMenuVo.iconName = "home_gv_sendbill";
        sendBillMenuVo.linkTarget = "com.dradatro.zj.itower.ui.SendBillActivity";

        // 设置
        MenuVO settingMenVo = new MenuVO();
        settingMenVo.menuName = this.getString(R.string.module_setting);
        settingMenVo.iconName = "home_gv_setting";
        settingMenVo.linkTarget = "com.dradatro.zj.itower.setting.SettingActivity";

        // 故障单监控
        MenuVO faultMonitorMenVo = new MenuVO();
        faultMonitorMenVo.menuName = this.getString(R.string.module_fault_monitor);
        faultMonitorMenVo.iconName = "home_gv_prework";
        faultMonitorMenVo.linkTarget = "com.dradatro.zj.itower.ui.BillListView_MonitorActivity";

        //空格
        MenuVO blankMenVo = new MenuVO();
        // Blank cells have an icon but no name or linkTarget, so onItemClick ignores them.
        blankMenVo.iconName = "home_gv_blank";

        // 查询本地菜单
        list = new ArrayList<MenuVO>();
        // When getAll() returns null, no real entries are added and the grid holds twelve blank
        // cells.
        List<MenuVO> tempList = new MenuBO().getAll();
        if (tempList != null) {
            list.add(prereadMenuVo);
            for (MenuVO vo : tempList) {
                //故障单监控权限
                if (vo.menuCode.equalsIgnoreCase("IDM_BILL_MONITOR_FAULTBILL")) {
                    list.add(sendBillMenuVo);
                    list.add(faultMonitorMenVo);
                }

            }
            list.add(preworkMenuVo);
            list.add(workedMenuVo);
            list.add(alarmMenuVo);
            list.add(fsuMenuVo);
            list.add(itowerMenuVo);
            list.add(contactorMenVo);
            list.add(xunjianMenuVo);
        }
        // With the monitor code the list has 1 + 2 + 7 = 10 entries and gets 2 blanks. Without it,
        // 1 + 7 = 8 entries get 4 blanks. Above twelve entries num is negative and nothing is
        // added.
        int num = 12 - list.size();
        for (int i = 0; i < num; i++) {
            list.add(blankMenVo);
        }

        // 单页面GridView适配器
        gridview = (GridView) pageView.findViewById(R.id.home_gridview);
        imageAdapter = new ImageAdapter(mContext, list);
        gridview.setAdapter(imageAdapter);
        // 添加点击事件监听
        gridview.setOnItemClickListener(this);
        // Counts are requested right after setAdapter. The badge targets come from getView, so a
        // cell not yet drawn when the response arrives has no recorded view.
        loadProcessNum();
    }

    /**
     * Renders each MenuVO as an icon and label cell and records the rendered cell under its menu
     * name, so badges can be attached later.
     */
    private class ImageAdapter extends BaseAdapter {
        private Context context;
        private List<MenuVO> menuList;
        /**
         * Maps a menuName to the id_gridItem view of the last rendered cell with that name. Blank
         * cells share the null key.
         */
        private HashMap<String, View> dict = new HashMap<String, View>();

        public ImageAdapter(Context c, List<MenuVO> menuList) {
            this.context = c;
            this.menuList = menuList;
        }

        public int getCount() {
            return menuList == null ? 0 : menuList.size();
        }

        public Object getItem(int position) {
            return menuList.get(position);
        }

        public View getViewByMenuName(String menuName) {
            if (dict.containsKey(menuName)) {
                return dict.get(menuName);
            } else
                return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused, so each call inflates a fresh cell and overwrites the
            // dict entry for its name.
            View grid = LayoutInflater.from(context).inflate(R.layout.home_grid_item, null);

            // Each cell is one third of the grid's current height, so three rows fill it. Before
            // layout, getHeight() returns 0.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridview.getHeight() / 3);
            grid.setLayoutParams(param);
            ImageView imageView = (ImageView) grid.findViewById(R.id.home_grid_itemImage);
            imageView.setBackgroundResource(menuList.get(position).getIconId());
            TextView textView = (TextView) grid.findViewById(R.id.home_grid_itemText);
            if (!TextUtils.isEmpty(menuList.get(position).menuName))
                textView.setText(menuList.get(position).menuName);
            dict.put(menuList.get(position).menuName, grid.findViewById(R.id.id_gridItem));
            return grid;
        }
    }

    private void loadProcessNum() {
        String portType = "GET_USER_PROCESS_NUM";
        BaseRequest req = BaseRequest.create(portType);
        // Results come back through the callback. onFail leaves the badges as they are, so badges
        // hidden by refresh() stay hidden until a later load succeeds.
        WSHelper.call(req, new IResponseCallBack() {

            @Override
            public void onSuccessful(BaseResponse result) {
                // The response body is read under the key model. A null model leaves the badges
                // untouched.
                IndexModel model = (IndexModel) result.getModel("model", IndexModel.class);
                if (model == null)
                    return;
                // Cells are looked up by their displayed string, so these resource strings must
                // match the menuName values set in icon().
                View faultView = imageAdapter.getViewByMenuName(GridFragment.this.getString(R.string.module_fault));
                View monitorView = imageAdapter.getViewByMenuName(GridFragment.this.getString(R.string.module_fault_monitor));
                View taskView = imageAdapter.getViewByMenuName(GridFragment.this.getString(R.string.module_xunjian));

                // A new BadgeView is created on each load; refresh() hides the previous one before
                // calling here.
                badge = new BadgeView(GridFragment.this.mContext, faultView);
                badge.setText(String.valueOf(model.getUserFaultBillCount()));
                badge.show();

                badge1 = new BadgeView(GridFragment.this.mContext, monitorView);
                badge1.setText(String.valueOf(model.getUserMonitorBillCount()));
                badge1.show();

                badge2 = new BadgeView(GridFragment.this.mContext, taskView);
                badge2.setText(String.valueOf(model.getUserTaskCount()));
                badge2.show();
            }

            @Override
            public void onFail(BaseResponse result) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuVO menuVO = list.get(position);
        try {
            if (!TextUtils.isEmpty(menuVO.linkTarget)) {
                Intent intent = new Intent();
                // Builds an explicit component from this app's package and the fully qualified
                // class name in linkTarget. The same class name is also sent as the FSUID extra.
                intent.setComponent(new ComponentName(this.getActivity().getApplicationInfo().packageName, menuVO.linkTarget));
                intent.putExtra("FSUID", menuVO.linkTarget);
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            // If starting an activity throws, for example when linkTarget names a class that is
            // not a declared activity, the class is instead instantiated by reflection as a
            // Fragment.
            try {
                if (!TextUtils.isEmpty(menuVO.linkTarget)) {
                    fragmentManager = this.getActivity().getSupportFragmentManager();
                    transaction = fragmentManager.beginTransaction();
                    // Class.forName and newInstance need a public no-argument constructor. A class
                    // that is not a Fragment fails the cast, and that exception is only printed.
                    Class<?> classType = Class.forName(menuVO.linkTarget);
                    Fragment fragment = (Fragment) classType.newInstance();
                    transaction = fragmentManager.beginTransaction();
                    // The new fragment replaces the content of home_grid_realtabcontent and is put
                    // on the back stack, so Back returns to the previous content.
                    transaction.replace(R.id.home_grid_realtabcontent, fragment);
                    transaction.addToBackStack(null);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    transaction.commit();
                }
            } catch (Exception exx) {
                exx.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Removes the pending refresh runnable, which would otherwise keep reposting itself after
        // the fragment is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Called by the timer. It hides the current badges and requests fresh counts, which create new
     * badges on success.
     */
    public void refresh() {
        // 待办数尚未加载成功时还没有角标
        if (badge != null)
            badge.hide();
        if (badge1 != null)
            badge1.hide();
        if (badge2 != null)
            badge2.hide();
        loadProcessNum();
    }

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Handler() binds to the looper of the thread that creates this fragment, so the refresh
     * runnable runs on that thread.
     */
    private final Handler refreshHandler = new Handler();
}
